/*
 * Builds an upgrade screen where the player spends saved money to raise seven levels, each shown
 * as an icon with a price, a level badge and a level number. The constructor loads shared textures
 * through initResource, reads the money and the seven levels from SharedPreferences under keys
 * ending in id, and lays out the fixed widgets. addIcon then places seven matching widget sets,
 * all indexed by the same *_INDEX constants. Touching an icon stores its index in currentIndex and
 * moves a selection marker. Pressing the upgrade button prices that item's next level with
 * calcuateUpdateMoney and, if the money covers it, calls update, which deducts the money,
 * refreshes the labels and writes both values back; the play button replaces this scene with a
 * GameScene for the same id.
 */
package com.tortetec.tafang2.scene;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.MotionEvent;

import com.tortetec.tafang2.R;
import com.tortetec.tafang2.model.Lv;
import com.tortetec.tafang2.model.OptionEnum;
import com.tortetec.tafang2.util.SystemUtil;
import com.wiyun.engine.nodes.AtlasLabel;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.CharMap;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.nodes.TiledSprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.ResolutionIndependent;
import com.wiyun.engine.utils.TargetSelector;

/**
 * 升级场景
 */
public class UpdateSence extends Scene {

	// 标志常量
	public static final int POWER_INDEX = 0;
	/**
	 * Indices 0 to 6 address the same slot in iconSprite, updateSprite, moneyAtlasLabel, lvSprite,
	 * lvLabel and UPDATE_MONEY. A new upgrade item therefore needs an entry in each seven-element
	 * array, plus branches in addIcon, the touch handler and both switch statements.
	 */
	private static final int SPEED_INDEX = 1;
	private static final int MULI_INDEX = 2;
	private static final int LIFE_INDEX = 3;
	private static final int FIRE_INDEX = 4;
	private static final int ICE_INDEX = 5;
	private static final int LIGHT_INDEX = 6;
	// 初始升级金钱数目
	private static Integer[] UPDATE_MONEY = { 220, 160, 1200, 140, 200, 150, 180 };
	/**
	 * Layout maths multiplies getWidth() and getHeight() by these same factors, so changing a
	 * scale here also moves every widget positioned relative to the scaled node. UPDATE_MONEY
	 * above holds the base price per index, which calcuateUpdateMoney doubles once per level.
	 */
	private static Float iconScale = 0.5f;
	private static Float updateScale = 0.4f;
	private static Float lvScale = 0.8f;
	/**
	 * Digit labels are drawn at 30% of the 33x38 dp glyph cells defined in initResource.
	 */
	private static Float atlasLabekScale = 0.3f;
	// 定义控件
	private Sprite selectIconSprite;
	// 定义资源
	private static Texture2D backTexture2D;
	/**
	 * These are static, so every UpdateSence instance reuses the textures loaded the first time
	 * initResource runs; nothing in this class resets them to null.
	 */
	private static Texture2D currentGoalTexture2D;
	private static Texture2D numbertTexture2D;
	/**
	 * One glyph map is shared by every AtlasLabel here. It maps only the characters '0' to '9', so
	 * these labels are always given text built from int values.
	 */
	private static CharMap charMap;
	private static Texture2D updateTexture2D;
	private static Texture2D lvTexture2D;
	private static Texture2D iconSelectTexture2D;
	private static Texture2D iconPowerTexture2D;
	private static Texture2D iconSpeedTexture2D;
	private static Texture2D iconLifeTexture2D;
	private static Texture2D iconMultipleTexture2D;
	private static Texture2D iconFireTexture2D;
	private static Texture2D iconIceTexture2D;
	private static Texture2D iconLightTexture2D;
	// 当前选择的索引
	private Integer currentIndex;
	// 颜色
	private WYColor3B wYColor3B = WYColor3B.make(0, 0, 0);
	// 游戏级别
	private int id;
	// 游戏屏幕大小
	private WYSize wySize;
	// 本地数据库对象
	private SharedPreferences sharedPreferences;
	// 金钱币
	private int currentGoal;
	// 文本标签
	private Label updateExplainLabel;
	// 金钱币变化标签
	private AtlasLabel currentGoalAtlasLabel;

	// 各项主干道等级
	private Lv lv;
	// 对应的升级图标
	private Sprite iconSprite[] = new Sprite[7];
	// 升级按钮
	private Sprite updateSprite[] = new Sprite[7];
	// 金钱币
	private AtlasLabel moneyAtlasLabel[] = new AtlasLabel[7];
	// 级别标签
	private Sprite lvSprite[] = new Sprite[7];
	/**
	 * Each lvLabel shows the bare number of the matching level, to the right of its lvSprite
	 * badge.
	 */
	private Label lvLabel[] = new Label[7];

	/**
	 * 初始化游戏图片
	 */
	public static void initResource() {
		// Each texture and the char map is created only while its static field is still null. The
		// constructor calls this for every new scene, but each resource is still loaded only once.
		if (null == backTexture2D) {
			backTexture2D = Texture2D.make(R.drawable.shop_bg);
		}
		if (null == currentGoalTexture2D) {
			currentGoalTexture2D = Texture2D.make(R.drawable.money);
		}
		if (null == numbertTexture2D) {
			numbertTexture2D = Texture2D.make(R.drawable.add_num);
		}
		if (null == charMap) {
			// 设置数字对应的图片
			charMap = CharMap.make();
			// The digit image is one row of 33x38 dp cells in the order 0 to 9, so digit d starts
			// at x = 33*d dp; for example, '7' starts at 231 dp. resolveDp converts each value to
			// pixels for the current screen density.
			charMap.mapChar(WYRect.make(0, 0, ResolutionIndependent
					.resolveDp(33), ResolutionIndependent.resolveDp(38)),
					'0');
			charMap.mapChar(WYRect.make(ResolutionIndependent.resolveDp(33), 0,
					ResolutionIndependent.resolveDp(33), ResolutionIndependent
							.resolveDp(38)), '1');
			charMap.mapChar(WYRect.make(ResolutionIndependent.resolveDp(66), 0,
					ResolutionIndependent.resolveDp(33), ResolutionIndependent
							.resolveDp(38)), '2');
			charMap.mapChar(WYRect.make(ResolutionIndependent.resolveDp(99), 0,
					ResolutionIndependent.resolveDp(33), ResolutionIndependent
							.resolveDp(38)), '3');
			charMap.mapChar(WYRect.make(ResolutionIndependent.resolveDp(132), 0,
					ResolutionIndependent.resolveDp(33), ResolutionIndependent
							.resolveDp(38)), '4');
			charMap.mapChar(WYRect.make(ResolutionIndependent.resolveDp(165), 0,
					ResolutionIndependent.resolveDp(33), ResolutionIndependent
							.resolveDp(38)), '5');
			charMap.mapChar(WYRect.make(ResolutionIndependent.resolveDp(198), 0,
					ResolutionIndependent.resolveDp(33), ResolutionIndependent
							.resolveDp(38)), '6');
			charMap.mapChar(WYRect.make(ResolutionIndependent.resolveDp(231), 0,
					ResolutionIndependent.resolveDp(33), ResolutionIndependent
							.resolveDp(38)), '7');
			charMap.mapChar(WYRect.make(ResolutionIndependent.resolveDp(264), 0,
					ResolutionIndependent.resolveDp(33), ResolutionIndependent
							.resolveDp(38)), '8');
			charMap.mapChar(WYRect.make(ResolutionIndependent.resolveDp(297), 0,
					ResolutionIndependent.resolveDp(33), ResolutionIndependent
							.resolveDp(38)), '9');
		}
		if (null == updateTexture2D) {
			updateTexture2D = Texture2D.make(R.drawable.target);
		}
		if (null == lvTexture2D) {
			lvTexture2D = Texture2D.make(R.drawable.lv);
		}
		if (null == iconSelectTexture2D) {
			iconSelectTexture2D = Texture2D.make(R.drawable.logo_select);
		}
		if (null == iconPowerTexture2D) {
			iconPowerTexture2D = Texture2D.make(R.drawable.logo_strength);
		}
		if (null == iconSpeedTexture2D) {
			iconSpeedTexture2D = Texture2D.make(R.drawable.logo_agility);
		}
		if (null == iconLifeTexture2D) {
			iconLifeTexture2D = Texture2D.make(R.drawable.logo_defender);
		}
		if (null == iconMultipleTexture2D) {
			iconMultipleTexture2D = Texture2D
					.make(R.drawable.logo_multiple_arrows);
		}
		if (null == iconFireTexture2D) {
			iconFireTexture2D = Texture2D.make(R.drawable.logo_fire);
		}
		if (null == iconIceTexture2D) {
			iconIceTexture2D = Texture2D.make(R.drawable.logo_ice);
		}
		if (null == iconLightTexture2D) {
			iconLightTexture2D = Texture2D.make(R.drawable.logo_light);
		}
	}

	/**
	 * 构造函数
	 */
	public UpdateSence(int id) {
		// initResource runs before any Sprite.make or AtlasLabel.make below, because the static
		// textures and charMap are null until it has run once.
		autoRelease(true);
		// 初始化资源
		initResource();
		// 设置触摸使能
		setTouchEnabled(true);

		// id is appended to every SharedPreferences key read and written in this class, so money
		// and each level are stored separately per id. A missing key gives 0 money and level 1.
		this.id = id;

		// 得到窗口尺寸大小
		wySize = Director.getInstance().getWindowSize();

		// 得到本地数据库对象
		sharedPreferences = Director.getInstance().getContext()
				.getSharedPreferences(OptionEnum.PREFS_NAME.getName(), Context.MODE_PRIVATE);
		// 得到保存的金钱数目
		currentGoal = sharedPreferences.getInt(OptionEnum.USER_SCORE.getName()
				+ id, 0);
		// 得到游戏主干道级别
		lv = new Lv();// 初始化
		// Level 1 is the starting value. From level 1, the first price shown is
		// calcuateUpdateMoney(index, 2), which is twice the base; for fire that is 200*2 = 400.
		lv.fireLv = sharedPreferences.getInt(OptionEnum.FIRE_LV.getName() + id,
				1);
		lv.iceLv = sharedPreferences.getInt(OptionEnum.ICE_LV.getName() + id, 1);
		lv.lightLv = sharedPreferences.getInt(OptionEnum.LIGHT_LV.getName()
				+ id, 1);
		lv.speedLv = sharedPreferences.getInt(
				OptionEnum.SPEED_LV.getName() + id, 1);
		lv.powerLv = sharedPreferences.getInt(
				OptionEnum.POWER_LV.getName() + id, 1);
		lv.multipleLv = sharedPreferences.getInt(OptionEnum.MULTIPLE_LV
				.getName()
				+ id, 1);
		lv.lifeLv = sharedPreferences.getInt(OptionEnum.LIFE_LV.getName() + id,
				1);

		// 设置背景图片
		TiledSprite back = (TiledSprite) TiledSprite.make(backTexture2D)
				.autoRelease();
		// 设置纹理拉伸填充
		back.setTileDirection(false, false);
		// With tiling off in both directions and stretching on, the background texture is scaled
		// to fill the node rather than repeated.
		back.setStretch(true);
		addChild(back);
		// 添加当前拥有的金钱图标
		Float currentGoalScale = 0.4f;
		Sprite currentGoalSprite = (Sprite) Sprite
				.make(currentGoalTexture2D)
				.autoRelease();
		currentGoalSprite.setScale(currentGoalScale);
		// Vertical positions are written against a 480-unit-tall layout and scaled by height/480.
		// So y = height - height/480*48 sits 48 reference units below the top; on an
		// 800-pixel-tall window that is 800 - 80 = 720.
		currentGoalSprite.setPosition(wySize.width / 15, wySize.height
				- (wySize.height / 480.0f) * 48);
		addChild(currentGoalSprite);
		// 添加金钱数目标签
		currentGoalAtlasLabel = (AtlasLabel) AtlasLabel.make("0",
				numbertTexture2D, charMap).autoRelease();
		currentGoalAtlasLabel.setAnchor(0, 0.5f);
		// Adding half the coin's scaled width and then 15 pixels places the digits past the coin's
		// right half. The left-centre anchor makes longer amounts grow to the right from that
		// point, on the coin's centre line.
		currentGoalAtlasLabel.setPosition(currentGoalSprite.getPositionX()
				+ currentGoalSprite.getWidth() * currentGoalScale / 2 + 15,
				currentGoalSprite.getPositionY());
		currentGoalAtlasLabel.setScale(atlasLabekScale);
		// The label is created with "0" and immediately given the stored money as decimal text.
		currentGoalAtlasLabel.setText("" + currentGoal);
		addChild(currentGoalAtlasLabel);

		// 创建触摸效果
		TargetSelector playTarget = new TargetSelector(this,
				"onPlayButtonClicked(float,int)", new Object[] { 0.0f, id });
		// 设置按钮外形
		Button playButton = (Button) Button.make(R.drawable.button_next_up,
				R.drawable.button_next_down, R.drawable.button_next_up,
				R.drawable.button_next_up, playTarget).autoRelease();
		// The selector string must match onPlayButtonClicked's parameter list. Its argument array
		// supplies 0.0f and this scene's id, which the callback passes on to GameScene.
		playButton.setAnchor(1, 0.5f);
		playButton.setScale(0.41f);
		// With a right-centre anchor, x = width - 20 puts the button's right edge 20 pixels inside
		// the screen, on the same row as the money display.
		playButton.setPosition(wySize.width - 20, currentGoalSprite
				.getPositionY());
		addChild(playButton);

		// 设置升级按钮
		TargetSelector upateTarget = new TargetSelector(this,
				"onUpdateButtonClicked(float)", new Object[] { 0.0f });
		// The scale is kept in a local because the explanation label's x position below is derived
		// from the button's scaled width.
		Float updateButtonScale = 0.7f;
		Button updateButton = (Button) Button.make(
				R.drawable.button_upgrade_up, R.drawable.button_upgrade_down,
				R.drawable.button_upgrade_up, R.drawable.button_upgrade_up,
				upateTarget).autoRelease();
		updateButton.setAnchor(0, 0.5f);
		updateButton.setScale(updateButtonScale);
		// 441 of 480 reference units down places the upgrade button near the bottom; on a 480-tall
		// window its y is 39.
		updateButton.setPosition(wySize.width / 15, wySize.height
				- (wySize.height / 480.0f) * 441);
		addChild(updateButton);

		// 添加文本标签
		updateExplainLabel = (Label) Label.make("", 17).autoRelease();
		updateExplainLabel.setColor(WYColor3B.make(0, 0, 0));
		updateExplainLabel.setAnchor(0, 0.5f);
		// The explanation label starts empty and sits 20 pixels right of the upgrade button's
		// scaled right edge. The touch handler and onUpdateButtonClicked overwrite its text with
		// hints and results.
		updateExplainLabel.setPosition(updateButton.getPositionX()
				+ updateButton.getWidth() * updateButtonScale + 20, updateButton
				.getPositionY());
		addChild(updateExplainLabel);

		// 添加各个可以升级项目图标
		addIcon();

	}

	/**
	 * 添加各个升级图标
	 */
	public void addIcon() {
		// 添加力量图标
		iconSprite[POWER_INDEX] = (Sprite) Sprite.make(iconPowerTexture2D)
				.autoRelease();
		// addIcon depends on wySize and lv already being set, since positions use wySize and the
		// price and level labels read lv. The constructor calls it last for that reason.
		iconSprite[POWER_INDEX].setScale(iconScale);
		iconSprite[POWER_INDEX].setAnchor(0, 0.5f);
		// The icons form a grid. Columns sit at width/18, width/18*6.5 and width/18*12, and rows
		// at 130, 230 and 330 reference units from the top. Power, speed and multiple fill the
		// first column, life, fire and ice the second, and light occupies only the top of the
		// third.
		iconSprite[POWER_INDEX].setPosition(wySize.width / 18, wySize.height
				- (wySize.height / 480.0f) * 130);
		addChild(iconSprite[POWER_INDEX]);
		// 添加速度图标
		iconSprite[SPEED_INDEX] = (Sprite) Sprite.make(iconSpeedTexture2D)
				.autoRelease();
		iconSprite[SPEED_INDEX].setScale(iconScale);
		iconSprite[SPEED_INDEX].setAnchor(0, 0.5f);
		iconSprite[SPEED_INDEX].setPosition(wySize.width / 18, wySize.height
				- (wySize.height / 480.0f) * 230);
		addChild(iconSprite[SPEED_INDEX]);
		// 添加子弹倍增图标
		iconSprite[MULI_INDEX] = (Sprite) Sprite.make(iconMultipleTexture2D)
				.autoRelease();
		iconSprite[MULI_INDEX].setScale(iconScale);
		iconSprite[MULI_INDEX].setAnchor(0, 0.5f);
		iconSprite[MULI_INDEX].setPosition(wySize.width / 18, wySize.height
				- (wySize.height / 480.0f) * 330);
		addChild(iconSprite[MULI_INDEX]);
		// 添加生命图标
		iconSprite[LIFE_INDEX] = (Sprite) Sprite.make(iconLifeTexture2D)
				.autoRelease();
		iconSprite[LIFE_INDEX].setScale(iconScale);
		iconSprite[LIFE_INDEX].setAnchor(0, 0.5f);
		iconSprite[LIFE_INDEX].setPosition(wySize.width / 18 * 6.5f, wySize.height
				- (wySize.height / 480.0f) * 130);
		addChild(iconSprite[LIFE_INDEX]);
		// 添加火属性图标
		iconSprite[FIRE_INDEX] = (Sprite) Sprite.make(iconFireTexture2D)
				.autoRelease();
		iconSprite[FIRE_INDEX].setScale(iconScale);
		iconSprite[FIRE_INDEX].setAnchor(0, 0.5f);
		iconSprite[FIRE_INDEX].setPosition(wySize.width / 18 * 6.5f, wySize.height
				- (wySize.height / 480.0f) * 230);
		addChild(iconSprite[FIRE_INDEX]);
		// 添加冰冻图标
		iconSprite[ICE_INDEX] = (Sprite) Sprite.make(iconIceTexture2D)
				.autoRelease();
		iconSprite[ICE_INDEX].setScale(iconScale);
		iconSprite[ICE_INDEX].setAnchor(0, 0.5f);
		iconSprite[ICE_INDEX].setPosition(wySize.width / 18 * 6.5f, wySize.height
				- (wySize.height / 480.0f) * 330);
		addChild(iconSprite[ICE_INDEX]);
		// 添加电系图标
		iconSprite[LIGHT_INDEX] = (Sprite) Sprite.make(iconLightTexture2D)
				.autoRelease();
		iconSprite[LIGHT_INDEX].setScale(iconScale);
		iconSprite[LIGHT_INDEX].setAnchor(0, 0.5f);
		iconSprite[LIGHT_INDEX].setPosition(wySize.width / 18 * 12, wySize.height
				- (wySize.height / 480.0f) * 130);
		addChild(iconSprite[LIGHT_INDEX]);

		// 添加升级按钮
		// 力量图标
		updateSprite[POWER_INDEX] = (Sprite) Sprite.make(updateTexture2D)
				.autoRelease();
		updateSprite[POWER_INDEX].setScale(updateScale);
		updateSprite[POWER_INDEX].setAnchor(0, 0.5f);
		// Each upgrade badge sits under its icon. x is indented by a fifth of the icon's scaled
		// width. y subtracts half the icon's scaled height and half the badge's scaled height, so
		// with both nodes anchored at vertical centre, the badge's top edge lies 2 pixels below
		// the icon's bottom edge.
		updateSprite[POWER_INDEX].setPosition(iconSprite[POWER_INDEX]
				.getPositionX()
				+ iconSprite[POWER_INDEX].getWidth() * iconScale / 5,
				iconSprite[POWER_INDEX].getPositionY()
						- iconSprite[POWER_INDEX].getHeight() * iconScale / 2
						- updateSprite[POWER_INDEX].getHeight() * updateScale
						/ 2 - 2);
		addChild(updateSprite[POWER_INDEX]);
		// 速度图标
		updateSprite[SPEED_INDEX] = (Sprite) Sprite.make(updateTexture2D)
				.autoRelease();
		updateSprite[SPEED_INDEX].setScale(updateScale);
		updateSprite[SPEED_INDEX].setAnchor(0, 0.5f);
		updateSprite[SPEED_INDEX].setPosition(iconSprite[SPEED_INDEX]
				.getPositionX()
				+ iconSprite[SPEED_INDEX].getWidth() * iconScale / 5,
				iconSprite[SPEED_INDEX].getPositionY()
						- iconSprite[SPEED_INDEX].getHeight() * iconScale / 2
						- updateSprite[SPEED_INDEX].getHeight() * updateScale
						/ 2 - 2);
		addChild(updateSprite[SPEED_INDEX]);
		// 子弹倍增
		updateSprite[MULI_INDEX] = (Sprite) Sprite.make(updateTexture2D)
				.autoRelease();
		updateSprite[MULI_INDEX].setScale(updateScale);
		updateSprite[MULI_INDEX].setAnchor(0, 0.5f);
		updateSprite[MULI_INDEX].setPosition(iconSprite[MULI_INDEX]
				.getPositionX()
				+ iconSprite[MULI_INDEX].getWidth() * iconScale / 5,
				iconSprite[MULI_INDEX].getPositionY()
						- iconSprite[MULI_INDEX].getHeight() * iconScale / 2
						- updateSprite[MULI_INDEX].getHeight() * updateScale
						/ 2 - 2);
		addChild(updateSprite[MULI_INDEX]);
		// 生命
		updateSprite[LIFE_INDEX] = (Sprite) Sprite.make(updateTexture2D)
				.autoRelease();
		updateSprite[LIFE_INDEX].setScale(updateScale);
		updateSprite[LIFE_INDEX].setAnchor(0, 0.5f);
		updateSprite[LIFE_INDEX].setPosition(iconSprite[LIFE_INDEX]
				.getPositionX()
				+ iconSprite[LIFE_INDEX].getWidth() * iconScale / 5,
				iconSprite[LIFE_INDEX].getPositionY()
						- iconSprite[LIFE_INDEX].getHeight() * iconScale / 2
						- updateSprite[LIFE_INDEX].getHeight() * updateScale
						/ 2 - 2);
		addChild(updateSprite[LIFE_INDEX]);
		// 火系
		updateSprite[FIRE_INDEX] = (Sprite) Sprite.make(updateTexture2D)
				.autoRelease();
		updateSprite[FIRE_INDEX].setScale(updateScale);
		updateSprite[FIRE_INDEX].setAnchor(0, 0.5f);
		updateSprite[FIRE_INDEX].setPosition(iconSprite[FIRE_INDEX]
				.getPositionX()
				+ iconSprite[FIRE_INDEX].getWidth() * iconScale / 5,
				iconSprite[FIRE_INDEX].getPositionY()
						- iconSprite[FIRE_INDEX].getHeight() * iconScale / 2
						- updateSprite[FIRE_INDEX].getHeight() * updateScale
						/ 2 - 2);
		addChild(updateSprite[FIRE_INDEX]);
		// 冰冻
		updateSprite[ICE_INDEX] = (Sprite) Sprite.make(updateTexture2D)
				.autoRelease();
		updateSprite[ICE_INDEX].setScale(updateScale);
		updateSprite[ICE_INDEX].setAnchor(0, 0.5f);
		updateSprite[ICE_INDEX].setPosition(iconSprite[ICE_INDEX]
				.getPositionX()
				+ iconSprite[ICE_INDEX].getWidth() * iconScale / 5,
				iconSprite[ICE_INDEX].getPositionY()
						- iconSprite[ICE_INDEX].getHeight() * iconScale / 2
						- updateSprite[ICE_INDEX].getHeight() * updateScale /
						2 - 2);

		addChild(updateSprite[ICE_INDEX]);
		// 电系
		updateSprite[LIGHT_INDEX] = (Sprite) Sprite.make(updateTexture2D)
				.autoRelease();
		updateSprite[LIGHT_INDEX].setScale(updateScale);
		updateSprite[LIGHT_INDEX].setAnchor(0, 0.5f);
		updateSprite[LIGHT_INDEX].setPosition(iconSprite[LIGHT_INDEX]
				.getPositionX()
				+ iconSprite[LIGHT_INDEX].getWidth() * iconScale / 5,
				iconSprite[LIGHT_INDEX].getPositionY()
						- iconSprite[LIGHT_INDEX].getHeight() * iconScale / 2
						- updateSprite[LIGHT_INDEX].getHeight() * updateScale
						/ 2 - 2);
		addChild(updateSprite[LIGHT_INDEX]);

		// 添加升级数字标签
		// 力量
		moneyAtlasLabel[POWER_INDEX] = (AtlasLabel) AtlasLabel.make("0",
				numbertTexture2D, charMap).autoRelease();
		moneyAtlasLabel[POWER_INDEX].setAnchor(0, 0.5f);
		// The price digits start 5 pixels past the badge's scaled width, on the badge's centre
		// line.
		moneyAtlasLabel[POWER_INDEX]
				.setPosition(updateSprite[POWER_INDEX].getPositionX()
						+ updateSprite[POWER_INDEX].getWidth() * updateScale
						+ 5, updateSprite[POWER_INDEX].getPositionY());
		// The text is the price of the next level, lv.powerLv + 1; while power is at level 1 it
		// shows 440. update rewrites it after each purchase.
		moneyAtlasLabel[POWER_INDEX].setScale(atlasLabekScale);
		// 计算下一等级所需的金钱
		moneyAtlasLabel[POWER_INDEX].setText(""
				+ calcuateUpdateMoney(POWER_INDEX, lv.powerLv + 1));
		addChild(moneyAtlasLabel[POWER_INDEX]);
		// 速度
		moneyAtlasLabel[SPEED_INDEX] = (AtlasLabel) AtlasLabel.make("0",
				numbertTexture2D, charMap).autoRelease();
		moneyAtlasLabel[SPEED_INDEX].setAnchor(0, 0.5f);
		moneyAtlasLabel[SPEED_INDEX].setPosition(updateSprite[SPEED_INDEX]
				.getPositionX()
				+ updateSprite[SPEED_INDEX].getWidth() * updateScale + 5,
				updateSprite[SPEED_INDEX].getPositionY());
		moneyAtlasLabel[SPEED_INDEX].setScale(atlasLabekScale);
		moneyAtlasLabel[SPEED_INDEX].setText(""
				+ calcuateUpdateMoney(SPEED_INDEX, lv.speedLv + 1));
		addChild(moneyAtlasLabel[SPEED_INDEX]);
		// 子弹倍增
		moneyAtlasLabel[MULI_INDEX] = (AtlasLabel) AtlasLabel.make("0",
				numbertTexture2D, charMap).autoRelease();
		moneyAtlasLabel[MULI_INDEX].setAnchor(0, 0.5f);
		moneyAtlasLabel[MULI_INDEX].setPosition(updateSprite[MULI_INDEX]
				.getPositionX()
				+ updateSprite[MULI_INDEX].getWidth() * updateScale + 5,
				updateSprite[MULI_INDEX].getPositionY());
		moneyAtlasLabel[MULI_INDEX].setScale(atlasLabekScale);
		moneyAtlasLabel[MULI_INDEX].setText(""
				+ calcuateUpdateMoney(MULI_INDEX, lv.multipleLv + 1));
		addChild(moneyAtlasLabel[MULI_INDEX]);
		// 生命
		moneyAtlasLabel[LIFE_INDEX] = (AtlasLabel) AtlasLabel.make("0",
				numbertTexture2D, charMap).autoRelease();
		moneyAtlasLabel[LIFE_INDEX].setAnchor(0, 0.5f);
		moneyAtlasLabel[LIFE_INDEX].setPosition(updateSprite[LIFE_INDEX]
				.getPositionX()
				+ updateSprite[LIFE_INDEX].getWidth() * updateScale + 5,
				updateSprite[LIFE_INDEX].getPositionY());
		moneyAtlasLabel[LIFE_INDEX].setScale(atlasLabekScale);
		moneyAtlasLabel[LIFE_INDEX].setText(""
				+ calcuateUpdateMoney(LIFE_INDEX, lv.lifeLv + 1));
		addChild(moneyAtlasLabel[LIFE_INDEX]);
		// 火系
		moneyAtlasLabel[FIRE_INDEX] = (AtlasLabel) AtlasLabel.make("0",
				numbertTexture2D, charMap).autoRelease();
		moneyAtlasLabel[FIRE_INDEX].setAnchor(0, 0.5f);
		moneyAtlasLabel[FIRE_INDEX].setPosition(updateSprite[FIRE_INDEX]
				.getPositionX()
				+ updateSprite[FIRE_INDEX].getWidth() * updateScale + 5,
				updateSprite[FIRE_INDEX].getPositionY());
		moneyAtlasLabel[FIRE_INDEX].setScale(atlasLabekScale);
		moneyAtlasLabel[FIRE_INDEX].setText(""
				+ calcuateUpdateMoney(FIRE_INDEX, lv.fireLv + 1));
		addChild(moneyAtlasLabel[FIRE_INDEX]);
		// 冰冻
		moneyAtlasLabel[ICE_INDEX] = (AtlasLabel) AtlasLabel.make("0",
				numbertTexture2D, charMap).autoRelease();
		moneyAtlasLabel[ICE_INDEX].setAnchor(0, 0.5f);
		moneyAtlasLabel[ICE_INDEX]
				.setPosition(updateSprite[ICE_INDEX].getPositionX()
						+ updateSprite[ICE_INDEX].getWidth() * updateScale + 5,
						updateSprite[ICE_INDEX].getPositionY());
		moneyAtlasLabel[ICE_INDEX].setScale(atlasLabekScale);
		moneyAtlasLabel[ICE_INDEX].setText(""
				+ calcuateUpdateMoney(ICE_INDEX, lv.iceLv + 1));
		addChild(moneyAtlasLabel[ICE_INDEX]);
		// 电系
		moneyAtlasLabel[LIGHT_INDEX] = (AtlasLabel) AtlasLabel.make("0",
				numbertTexture2D, charMap).autoRelease();
		moneyAtlasLabel[LIGHT_INDEX].setAnchor(0, 0.5f);
		moneyAtlasLabel[LIGHT_INDEX]
				.setPosition(updateSprite[LIGHT_INDEX].getPositionX()
						+ updateSprite[LIGHT_INDEX].getWidth() * updateScale
						+ 5, updateSprite[LIGHT_INDEX].getPositionY());
		moneyAtlasLabel[LIGHT_INDEX].setScale(atlasLabekScale);
		moneyAtlasLabel[LIGHT_INDEX].setText(""
				+ calcuateUpdateMoney(LIGHT_INDEX, lv.lightLv + 1));
		addChild(moneyAtlasLabel[LIGHT_INDEX]);

		// 添加级别图标
		// 力量级别图标
		lvSprite[POWER_INDEX] = (Sprite) Sprite.make(lvTexture2D)
				.autoRelease();
		lvSprite[POWER_INDEX].setScale(lvScale);
		lvSprite[POWER_INDEX].setAnchor(0, 0.5f);
		// Level badges start 3 pixels past the icon's scaled right edge, vertically centred on the
		// icon.
		lvSprite[POWER_INDEX].setPosition(iconSprite[POWER_INDEX]
				.getPositionX()
				+ iconSprite[POWER_INDEX].getWidth() * iconScale + 3,
				iconSprite[POWER_INDEX].getPositionY());
		addChild(lvSprite[POWER_INDEX]);
		// 速度级别图标
		lvSprite[SPEED_INDEX] = (Sprite) Sprite.make(lvTexture2D).autoRelease();
		lvSprite[SPEED_INDEX].setScale(lvScale);
		lvSprite[SPEED_INDEX].setAnchor(0, 0.5f);
		lvSprite[SPEED_INDEX].setPosition(iconSprite[SPEED_INDEX]
				.getPositionX()
				+ iconSprite[SPEED_INDEX].getWidth() * iconScale + 3,
				iconSprite[SPEED_INDEX].getPositionY());
		addChild(lvSprite[SPEED_INDEX]);
		// 倍增级别图标
		lvSprite[MULI_INDEX] = (Sprite) Sprite.make(lvTexture2D).autoRelease();
		lvSprite[MULI_INDEX].setScale(lvScale);
		lvSprite[MULI_INDEX].setAnchor(0, 0.5f);
		lvSprite[MULI_INDEX].setPosition(iconSprite[MULI_INDEX].getPositionX()
				+ iconSprite[MULI_INDEX].getWidth() * iconScale + 3,
				iconSprite[MULI_INDEX].getPositionY());
		addChild(lvSprite[MULI_INDEX]);
		// 生命级别图标
		lvSprite[LIFE_INDEX] = (Sprite) Sprite.make(lvTexture2D).autoRelease();
		lvSprite[LIFE_INDEX].setScale(lvScale);
		lvSprite[LIFE_INDEX].setAnchor(0, 0.5f);
		lvSprite[LIFE_INDEX].setPosition(iconSprite[LIFE_INDEX].getPositionX()
				+ iconSprite[LIFE_INDEX].getWidth() * iconScale + 3,
				iconSprite[LIFE_INDEX].getPositionY());
		addChild(lvSprite[LIFE_INDEX]);
		// 火系级别图标
		lvSprite[FIRE_INDEX] = (Sprite) Sprite.make(lvTexture2D).autoRelease();
		lvSprite[FIRE_INDEX].setScale(lvScale);
		lvSprite[FIRE_INDEX].setAnchor(0, 0.5f);
		lvSprite[FIRE_INDEX].setPosition(iconSprite[FIRE_INDEX].getPositionX()
				+ iconSprite[FIRE_INDEX].getWidth() * iconScale + 3,
				iconSprite[FIRE_INDEX].getPositionY());
		addChild(lvSprite[FIRE_INDEX]);
		// 冰冻级别图标
		lvSprite[ICE_INDEX] = (Sprite) Sprite.make(lvTexture2D).autoRelease();
		lvSprite[ICE_INDEX].setScale(lvScale);
		lvSprite[ICE_INDEX].setAnchor(0, 0.5f);
		lvSprite[ICE_INDEX].setPosition(iconSprite[ICE_INDEX].getPositionX()
				+ iconSprite[ICE_INDEX].getWidth() * iconScale + 3,
				iconSprite[ICE_INDEX].getPositionY());
		addChild(lvSprite[ICE_INDEX]);
		// 电系级别图标
		lvSprite[LIGHT_INDEX] = (Sprite) Sprite.make(lvTexture2D).autoRelease();
		lvSprite[LIGHT_INDEX].setScale(lvScale);
		lvSprite[LIGHT_INDEX].setAnchor(0, 0.5f);
		lvSprite[LIGHT_INDEX].setPosition(iconSprite[LIGHT_INDEX]
				.getPositionX()
				+ iconSprite[LIGHT_INDEX].getWidth() * iconScale + 3,
				iconSprite[LIGHT_INDEX].getPositionY());
		addChild(lvSprite[LIGHT_INDEX]);

		// 添加具体的级别数目标签
		// 力量
		lvLabel[POWER_INDEX] = (Label) Label.make("" + id, 16).autoRelease();
		// All seven level numbers share the single black wYColor3B instance.
		lvLabel[POWER_INDEX].setColor(wYColor3B);
		lvLabel[POWER_INDEX].setAnchor(0, 0.5f);
		// Level numbers follow their badge with a 2-pixel gap. The text built from id at creation
		// is replaced straight away by the current level below.
		lvLabel[POWER_INDEX].setPosition(lvSprite[POWER_INDEX].getPositionX()
				+ lvSprite[POWER_INDEX].getWidth() * lvScale + 2,
				lvSprite[POWER_INDEX].getPositionY());
		lvLabel[POWER_INDEX].setText("" + lv.powerLv);
		addChild(lvLabel[POWER_INDEX]);
		// 速度
		lvLabel[SPEED_INDEX] = (Label) Label.make("" + id, 16).autoRelease();
		lvLabel[SPEED_INDEX].setColor(wYColor3B);
		lvLabel[SPEED_INDEX].setAnchor(0, 0.5f);
		lvLabel[SPEED_INDEX].setPosition(lvSprite[SPEED_INDEX].getPositionX()
				+ lvSprite[SPEED_INDEX].getWidth() * lvScale + 2,
				lvSprite[SPEED_INDEX].getPositionY());
		lvLabel[SPEED_INDEX].setText("" + lv.speedLv);
		addChild(lvLabel[SPEED_INDEX]);
		// 倍增
		lvLabel[MULI_INDEX] = (Label) Label.make("" + id, 16).autoRelease();
		lvLabel[MULI_INDEX].setColor(wYColor3B);
		lvLabel[MULI_INDEX].setAnchor(0, 0.5f);
		lvLabel[MULI_INDEX].setPosition(lvSprite[MULI_INDEX].getPositionX()
				+ lvSprite[MULI_INDEX].getWidth() * lvScale + 2,
				lvSprite[MULI_INDEX].getPositionY());
		lvLabel[MULI_INDEX].setText("" + lv.multipleLv);
		addChild(lvLabel[MULI_INDEX]);
		// 生命
		lvLabel[LIFE_INDEX] = (Label) Label.make("" + id, 16).autoRelease();
		lvLabel[LIFE_INDEX].setColor(wYColor3B);
		lvLabel[LIFE_INDEX].setAnchor(0, 0.5f);
		lvLabel[LIFE_INDEX].setPosition(lvSprite[LIFE_INDEX].getPositionX()
				+ lvSprite[LIFE_INDEX].getWidth() * lvScale + 2,
				lvSprite[LIFE_INDEX].getPositionY());
		lvLabel[LIFE_INDEX].setText("" + lv.lifeLv);
		addChild(lvLabel[LIFE_INDEX]);
		// 火系
		lvLabel[FIRE_INDEX] = (Label) Label.make("" + id, 16).autoRelease();
		lvLabel[FIRE_INDEX].setColor(wYColor3B);
		lvLabel[FIRE_INDEX].setAnchor(0, 0.5f);
		lvLabel[FIRE_INDEX].setPosition(lvSprite[FIRE_INDEX].getPositionX()
				+ lvSprite[FIRE_INDEX].getWidth() * lvScale + 2,
				lvSprite[FIRE_INDEX].getPositionY());
		lvLabel[FIRE_INDEX].setText("" + lv.fireLv);
		addChild(lvLabel[FIRE_INDEX]);
		// 冰冻
		lvLabel[ICE_INDEX] = (Label) Label.make("" + id, 16).autoRelease();
		lvLabel[ICE_INDEX].setColor(wYColor3B);
		lvLabel[ICE_INDEX].setAnchor(0, 0.5f);
		lvLabel[ICE_INDEX].setPosition(lvSprite[ICE_INDEX].getPositionX()
				+ lvSprite[ICE_INDEX].getWidth() * lvScale + 2,
				lvSprite[ICE_INDEX].getPositionY());
		lvLabel[ICE_INDEX].setText("" + lv.iceLv);
		addChild(lvLabel[ICE_INDEX]);
		// 电系
		lvLabel[LIGHT_INDEX] = (Label) Label.make("" + id, 16).autoRelease();
		lvLabel[LIGHT_INDEX].setColor(wYColor3B);
		lvLabel[LIGHT_INDEX].setAnchor(0, 0.5f);
		lvLabel[LIGHT_INDEX].setPosition(lvSprite[LIGHT_INDEX].getPositionX()
				+ lvSprite[LIGHT_INDEX].getWidth() * lvScale + 2,
				lvSprite[LIGHT_INDEX].getPositionY());
		lvLabel[LIGHT_INDEX].setText("" + lv.lightLv);
		addChild(lvLabel[LIGHT_INDEX]);
	}

	/**
	 * 触屏事件
	 */
	@Override
	public boolean wyTouchesBegan(MotionEvent event) {
		// 转化为OpenGL坐标系坐标
		WYPoint touchPoint = Director.getInstance().convertToGL(event.getX(),
				event.getY());
		// 判断被点击
		if (iconSprite[POWER_INDEX].getBoundingBoxRelativeToWorld()
				.containsPoint(touchPoint)) {
			// The touch is converted to GL coordinates (origin at bottom-left) and tested against
			// each icon's world bounding box in index order. Only the first icon hit is handled; a
			// touch that hits no icon changes neither the text nor the selection.
			if (SystemUtil.isSondOpen)// 播放按钮音效
				AudioManager.playEffect(R.raw.buttonclick);
			// Only currentIndex carries the choice to onUpdateButtonClicked. The hint text is
			// purely for the player.
			updateExplainLabel.setText("增加子弹的威力！");
			// 更换当前选择的图标
			currentIndex = POWER_INDEX;
			// The marker is placed at the icon's own position, with the same anchor and scale as
			// the icon, so it overlays it.
			addSelectIcon(iconSprite[POWER_INDEX].getPositionX(),
					iconSprite[POWER_INDEX].getPositionY());
		} else if (iconSprite[SPEED_INDEX].getBoundingBoxRelativeToWorld()
				.containsPoint(touchPoint)) {
			if (SystemUtil.isSondOpen)// 播放按钮音效
				AudioManager.playEffect(R.raw.buttonclick);
			updateExplainLabel.setText("增加子弹的速度！");
			// 更换当前选择的图标
			currentIndex = SPEED_INDEX;
			addSelectIcon(iconSprite[SPEED_INDEX].getPositionX(),
					iconSprite[SPEED_INDEX].getPositionY());
		} else if (iconSprite[MULI_INDEX].getBoundingBoxRelativeToWorld()
				.containsPoint(touchPoint)) {
			if (SystemUtil.isSondOpen)// 播放按钮音效
				AudioManager.playEffect(R.raw.buttonclick);
			updateExplainLabel.setText("增加子弹的射出数量！");
			// 更换当前选择的图标
			currentIndex = MULI_INDEX;
			addSelectIcon(iconSprite[MULI_INDEX].getPositionX(),
					iconSprite[MULI_INDEX].getPositionY());
		} else if (iconSprite[LIFE_INDEX].getBoundingBoxRelativeToWorld()
				.containsPoint(touchPoint)) {
			if (SystemUtil.isSondOpen)// 播放按钮音效
				AudioManager.playEffect(R.raw.buttonclick);
			updateExplainLabel.setText("增加您的生命值！");
			// 更换当前选择的图标
			currentIndex = LIFE_INDEX;
			addSelectIcon(iconSprite[LIFE_INDEX].getPositionX(),
					iconSprite[LIFE_INDEX].getPositionY());
		} else if (iconSprite[FIRE_INDEX].getBoundingBoxRelativeToWorld()
				.containsPoint(touchPoint)) {
			if (SystemUtil.isSondOpen)// 播放按钮音效
				AudioManager.playEffect(R.raw.buttonclick);
			updateExplainLabel.setText("火系魔法威力加倍！");
			// 更换当前选择的图标
			currentIndex = FIRE_INDEX;
			addSelectIcon(iconSprite[FIRE_INDEX].getPositionX(),
					iconSprite[FIRE_INDEX].getPositionY());
		} else if (iconSprite[ICE_INDEX].getBoundingBoxRelativeToWorld()
				.containsPoint(touchPoint)) {
			if (SystemUtil.isSondOpen)// 播放按钮音效
				AudioManager.playEffect(R.raw.buttonclick);
			updateExplainLabel.setText("冰系减速效果加倍！");
			// 更换当前选择的图标
			currentIndex = ICE_INDEX;
			addSelectIcon(iconSprite[ICE_INDEX].getPositionX(),
					iconSprite[ICE_INDEX].getPositionY());
		} else if (iconSprite[LIGHT_INDEX].getBoundingBoxRelativeToWorld()
				.containsPoint(touchPoint)) {
			if (SystemUtil.isSondOpen)// 播放按钮音效
				AudioManager.playEffect(R.raw.buttonclick);
			updateExplainLabel.setText("电系魔法威力加倍！");
			// 更换当前选择的图标
			currentIndex = LIGHT_INDEX;
			addSelectIcon(iconSprite[LIGHT_INDEX].getPositionX(),
					iconSprite[LIGHT_INDEX].getPositionY());
		}
		// Returning true reports the touch as handled even when no icon was hit.
		return true;
	}

	/**
	 * 更换当前选择的额图标
	 * 
	 * @param x
	 * @param y
	 */
	public void addSelectIcon(float x, float y) {
		// At most one marker exists at a time. The previous marker is removed from the scene
		// before a new one is made, so repeated touches do not stack markers.
		if (null != selectIconSprite) {
			removeChild(selectIconSprite, true);
			selectIconSprite = null;
		}
		selectIconSprite = (Sprite) Sprite.make(iconSelectTexture2D)
				.autoRelease();
		selectIconSprite.setScale(iconScale);
		selectIconSprite.setAnchor(0, 0.5f);
		// x and y are the icon's anchor point; the left-centre anchor set above is what lines the
		// marker up with the icon.
		selectIconSprite.setPosition(x, y);
		addChild(selectIconSprite);
	}

	/**
	 * 计算下次升级所需的金钱
	 * 
	 * @param index
	 * @param updateLv
	 * @return
	 */
	public int calcuateUpdateMoney(int index, int updateLv) {
		// The price is the base for the index doubled updateLv - 1 times, i.e. base * 2^(updateLv
		// - 1). For speed (base 160) going to level 3, that is 160*2*2 = 640. An updateLv of 1 or
		// less returns the base unchanged, and index must be 0 to 6 or the array lookup throws.
		int updateMoney = UPDATE_MONEY[index];
		// 每升一级翻倍
		for (int i = 1; i < updateLv; i++) {
			updateMoney = updateMoney * 2;
		}
		return updateMoney;
	}

	// 按钮回调函数 -----------------------------------------------------
	/**
	 * 播放游戏按钮回调函数
	 * 
	 * @param dt
	 */
	public void onPlayButtonClicked(float dt, int id) {
		// id is the value stored in the selector's argument array when the button was built, which
		// equals this scene's id. replaceScene swaps this scene out for a new GameScene.
		if (SystemUtil.isSondOpen)// 播放按钮音效
			AudioManager.playEffect(R.raw.buttonclick);
		// 切换到游戏场景
		Director.getInstance().replaceScene(new GameScene(id));
	}

	/**
	 * 升级按钮回调函数
	 * 
	 * @param dt
	 */
	public void onUpdateButtonClicked(float dt) {
		// With nothing selected, only a prompt is shown. Otherwise the price of the selected
		// item's next level is compared against currentGoal, and update runs only when the money
		// is at least that price.
		if (SystemUtil.isSondOpen)// 播放按钮音效
			AudioManager.playEffect(R.raw.buttonclick);
		// 判断是否有选择当前需要升级的项目
		if (null == currentIndex) {
			updateExplainLabel.setText("请选择要升级的项目");
		} else {
			// The switch selects which stored level to price. If currentIndex matched no case,
			// needMoney would stay 0, which the check below reports as an error instead of
			// granting a free upgrade.
			int needMoney = 0;
			// 先计算所需的金钱
			switch (currentIndex) {
			case POWER_INDEX:
				needMoney = calcuateUpdateMoney(currentIndex,
						(lv.powerLv + 1));
				break;
			case SPEED_INDEX:
				needMoney = calcuateUpdateMoney(currentIndex,
						(lv.speedLv + 1));
				break;
			case MULI_INDEX:
				needMoney = calcuateUpdateMoney(currentIndex,
						(lv.multipleLv + 1));
				break;
			case LIFE_INDEX:
				needMoney = calcuateUpdateMoney(currentIndex,
						(lv.lifeLv + 1));
				break;
			case FIRE_INDEX:
				needMoney = calcuateUpdateMoney(currentIndex,
						(lv.fireLv + 1));
				break;
			case ICE_INDEX:
				needMoney = calcuateUpdateMoney(currentIndex,
						(lv.iceLv + 1));
				break;
			case LIGHT_INDEX:
				needMoney = calcuateUpdateMoney(currentIndex,
						(lv.lightLv + 1));
				break;
			}
			// 判断所需金钱是否为零
			if (needMoney == 0) {
				updateExplainLabel.setText("升级出现异常！");
			} else if (currentGoal < needMoney) {
				// Only currentGoal strictly below the price is refused. Equal money is enough: 440
				// coins buy the 440 power upgrade and leave 0.
				updateExplainLabel.setText("您的金钱不足！");
			} else {
				// 立即升级
				update(currentIndex, needMoney);
			}
		}
	}

	/**
	 * 升级主干道
	 * 
	 * @param index
	 */
	public void update(int index, int needMoney) {
		// 扣除所需的金钱
		currentGoal -= needMoney;
		// The same digits-only text as in the constructor keeps the money label's format the same
		// after an upgrade.
		currentGoalAtlasLabel.setText("" + currentGoal);
		// 发布当前的金钱
		sharedPreferences.edit().putInt(
				OptionEnum.USER_SCORE.getName() + id, currentGoal).commit();
		// 判断需要升级的项目
		switch (index) {
		// update does not check the money itself, so callers must have compared currentGoal with
		// needMoney first. Money is deducted, shown and committed before the level changes. Each
		// case then raises one level, redraws its number and next price, and commits the level
		// under its own key in a separate write. The upgrade sound plays after the switch.
		case POWER_INDEX:
			// 升级力量
			lv.powerLv += 1;
			// The level text is refreshed first, then the price for the new level + 1. For power
			// going from 1 to 2, the shown price moves from 440 to 880.
			lvLabel[POWER_INDEX].setText("" + lv.powerLv);
			// 改变所需的金钱数目
			moneyAtlasLabel[POWER_INDEX].setText(""
					+ calcuateUpdateMoney(POWER_INDEX, (lv.powerLv + 1)));
			// 发布到数据库
			sharedPreferences.edit().putInt(
					OptionEnum.POWER_LV.getName() + id, lv.powerLv).commit();
			break;
		case SPEED_INDEX:
			// 升级速度
			lv.speedLv += 1;
			lvLabel[SPEED_INDEX].setText("" + lv.speedLv);
			// 改变所需的金钱数目
			moneyAtlasLabel[SPEED_INDEX].setText(""
					+ calcuateUpdateMoney(SPEED_INDEX, (lv.speedLv + 1)));
			// 发布到数据库
			sharedPreferences.edit().putInt(
					OptionEnum.SPEED_LV.getName() + id, lv.speedLv).commit();
			break;
		// Multiple starts at 1200, so its prices climb fastest: 2400 for level 2, 4800 for level
		// 3, 9600 for level 4.
		case MULI_INDEX:
			// 升级倍增
			lv.multipleLv += 1;
			lvLabel[MULI_INDEX].setText("" + lv.multipleLv);
			// 改变所需的金钱数目
			moneyAtlasLabel[MULI_INDEX].setText(""
					+ calcuateUpdateMoney(MULI_INDEX, (lv.multipleLv + 1)));
			// 发布到数据库
			sharedPreferences.edit().putInt(
					OptionEnum.MULTIPLE_LV.getName() + id, lv.multipleLv)
					.commit();
			break;
		case LIFE_INDEX:
			// 升级生命
			lv.lifeLv += 1;
			lvLabel[LIFE_INDEX].setText("" + lv.lifeLv);
			// 改变所需的金钱数目
			moneyAtlasLabel[LIFE_INDEX].setText(""
					+ calcuateUpdateMoney(LIFE_INDEX, (lv.lifeLv + 1)));
			// 发布到数据库
			sharedPreferences.edit().putInt(
					OptionEnum.LIFE_LV.getName() + id, lv.lifeLv).commit();
			break;
		case FIRE_INDEX:
			// 升级火系
			lv.fireLv += 1;
			lvLabel[FIRE_INDEX].setText("" + lv.fireLv);
			// 改变所需的金钱数目
			moneyAtlasLabel[FIRE_INDEX].setText(""
					+ calcuateUpdateMoney(FIRE_INDEX, (lv.fireLv + 1)));
			// 发布到数据库
			sharedPreferences.edit().putInt(
					OptionEnum.FIRE_LV.getName() + id, lv.fireLv).commit();
			break;
		case ICE_INDEX:
			// 升级冰冻
			lv.iceLv += 1;
			lvLabel[ICE_INDEX].setText("" + lv.iceLv);
			// 改变所需的金钱数目
			moneyAtlasLabel[ICE_INDEX].setText(""
					+ calcuateUpdateMoney(ICE_INDEX, (lv.iceLv + 1)));
			// 发布到数据库
			sharedPreferences.edit().putInt(
					OptionEnum.ICE_LV.getName() + id, lv.iceLv).commit();
			break;
		// Light has only this one branch, like the others. A value of index outside 0 to 6 matches
		// no case, so money is deducted but no level changes.
		case LIGHT_INDEX:
			// 升级电系
			lv.lightLv += 1;
			lvLabel[LIGHT_INDEX].setText("" + lv.lightLv);
			// 改变所需的金钱数目
			moneyAtlasLabel[LIGHT_INDEX].setText(""
					+ calcuateUpdateMoney(LIGHT_INDEX, (lv.lightLv + 1)));
			// 发布到数据库
			sharedPreferences.edit().putInt(
					OptionEnum.LIGHT_LV.getName() + id, lv.lightLv).commit();
			break;
		}
		// 播放升级音效
		if (SystemUtil.isSondOpen)
			AudioManager.playEffect(R.raw.get2);
	}
}
