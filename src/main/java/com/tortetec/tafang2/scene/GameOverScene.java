/*
 * Builds the screen shown when a gate ends, either won or lost. It plays a win or fail sound and
 * shows a blinking title, the money total drawn with a digit atlas, and three star sprites. It
 * adds menu and replay buttons, plus a next button when a later gate exists. The constructor calls
 * initResource first, which loads shared textures and the digit map into static fields once. On
 * success it also writes progress to shared preferences. Buttons reach their handlers by method
 * name through TargetSelector, each receiving the gateId, and each handler replaces the current
 * scene.
 */
package com.tortetec.tafang2.scene;

import android.content.Context;
import android.content.SharedPreferences;

import com.tortetec.tafang2.R;
import com.tortetec.tafang2.model.Lv;
import com.tortetec.tafang2.model.OptionEnum;
import com.tortetec.tafang2.util.SystemUtil;
import com.wiyun.engine.actions.Blink;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.actions.ScaleBy;
import com.wiyun.engine.actions.Sequence;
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
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.ResolutionIndependent;
import com.wiyun.engine.utils.TargetSelector;

/**
 * 游戏过关状态显示以及评分，有下一关,选关，重玩三个选择按钮
 * 
 * 游戏失败，有选关，重玩两个选择按钮
 * 
 * 参数中会传入通关状态，星级，当前积分
 * 
 */
public class GameOverScene extends Scene {

	/**
	 * Overwritten on every construction with the current window size, then used for all layout in
	 * that constructor.
	 */
	private static WYSize wySize;
	/**
	 * Size of one button frame; each button texture holds its normal frame at y 0 and its pressed
	 * frame offset by item_height on the y axis.
	 */
	private static Float item_width = ResolutionIndependent.resolveDp(116);
	private static Float item_height = ResolutionIndependent.resolveDp(60);
	/**
	 * Shared by every instance and created lazily by initResource; nothing here sets them back to
	 * null.
	 */
	private static Texture2D backTexture2D;
	private static Texture2D menuTexture2D;
	private static Texture2D nextTexture2D;
	private static Texture2D replayTexture2D;
	private static Texture2D starFullTexture2D;
	private static Texture2D starEmptyTexture2D;
	private static Texture2D currentGoalTexture2D;
	private static Texture2D numbertTexture2D;
	/**
	 * Maps the characters '0' to '9' onto 33 by 38 dp cells of numbertTexture2D.
	 */
	private static CharMap charMap;
	public static int score = 0;

	/**
	 * When isSuccess is true, star must be 1, 2 or 3, because only those branches create the three
	 * star sprites used after that block.
	 */
	public GameOverScene(final int gateId, final boolean isSuccess, int star,
			int currentGoal, final Lv lv) {
		autoRelease(true);
		if (SystemUtil.isSondOpen) {// 声音控制

			if (isSuccess) {
				AudioManager.playEffect(R.raw.win);
			} else {
				AudioManager.playEffect(R.raw.fail);
			}
		}

		// Must run before any Sprite or AtlasLabel below is made, since they read the static
		// textures and charMap.
		initResource();
		wySize = Director.getInstance().getWindowSize();

		TiledSprite backgroundSprite = TiledSprite.make(backTexture2D)
				.autoRelease();
		backgroundSprite.setTileDirection(false, false);
		backgroundSprite.setStretch(true);
		addChild(backgroundSprite);

		String titleText = "任务失败！";
		if (isSuccess) {
			titleText = "恭喜，过关啦";
		}

		// Checked after the plain success title so that winning the last gate replaces it.
		if (gateId == GateScene.GATE_COUNT && isSuccess)
			titleText = "恭喜，您通关了";

		Blink blink = Blink.make(1, 2).autoRelease();
		// Wrapping the blink in RepeatForever keeps the title blinking for as long as the scene is
		// shown.
		RepeatForever repeatForever = RepeatForever.make(blink).autoRelease();
		Label successLabel = Label.make(titleText, 33, 1).autoRelease();
		successLabel.setColor(WYColor3B.make(0, 0, 0));
		// Rows are placed at fractions of the height: 15/20, 12/20, 9/20 and 4/20, so a 480-high
		// window gives y 360, 288, 216 and 96.
		successLabel.setPosition(wySize.width / 2, wySize.height
				/ 20 * 15);
		successLabel.runAction(repeatForever);
		addChild(successLabel);

		Label currentGoalLabel = Label.make("钱数", 30, 0).autoRelease();
		currentGoalLabel.setColor(WYColor3B.make(0, 0, 0));
		currentGoalLabel.setAnchor(1, 0.5f);
		currentGoalLabel.setPosition(wySize.width / 2 - 50, wySize.height
				/ 20 * 12);
		addChild(currentGoalLabel);

		// The atlas label is made with "0" and then given the real total through setText.
		AtlasLabel currentGoalAtLabel = AtlasLabel.make("0",
				numbertTexture2D, charMap).autoRelease();
		currentGoalAtLabel.setAnchor(0, 0.5f);
		// The label is anchored at its right edge and the number at its left edge, so with a
		// 800-wide window the text ends at x 350 and the digits start at x 380.
		currentGoalAtLabel.setPosition(currentGoalLabel.getPositionX() + 30,
				currentGoalLabel.getPositionY());
		currentGoalAtLabel.setText(currentGoal + "");
		currentGoalAtLabel.setScale(0.7f);
		addChild(currentGoalAtLabel);

		Label gatePointLabel = Label.make("星级", 30, 0).autoRelease();
		gatePointLabel.setColor(WYColor3B.make(0, 0, 0));
		gatePointLabel.setAnchor(1, 0.5f);
		gatePointLabel.setPosition(wySize.width / 2 - 50, wySize.height
				/ 20 * 9);
		addChild(gatePointLabel);

		Sprite starSprite1 = null;
		Sprite starSprite2 = null;
		Sprite starSprite3 = null;
		float scale = 0.7f;

		// The three pulses last 0.15, 0.30 and 0.45 seconds, so filled stars scale to double size
		// and back one after another instead of together.
		ScaleBy scaleBy1 = ScaleBy.make(0.15f, 2).autoRelease();
		ScaleBy scaleBy1_r = (ScaleBy) scaleBy1.reverse().autoRelease();
		Sequence sequence1_s = Sequence.make(scaleBy1, scaleBy1_r).autoRelease();

		ScaleBy scaleBy2 = ScaleBy.make(0.30f, 2).autoRelease();
		ScaleBy scaleBy2_r = (ScaleBy) scaleBy2.reverse().autoRelease();
		Sequence sequence2_s = Sequence.make(scaleBy2, scaleBy2_r).autoRelease();

		ScaleBy scaleBy3 = ScaleBy.make(0.45f, 2).autoRelease();
		ScaleBy scaleBy3_r = (ScaleBy) scaleBy3.reverse().autoRelease();
		Sequence sequence3_s = Sequence.make(scaleBy3, scaleBy3_r).autoRelease();

		if (isSuccess) {
			if (star == 1) {
				starSprite1 = Sprite.make(starFullTexture2D).autoRelease();
				starSprite2 = Sprite.make(starEmptyTexture2D).autoRelease();
				starSprite3 = Sprite.make(starEmptyTexture2D).autoRelease();
				starSprite1.runAction(sequence1_s);
				if (SystemUtil.isSondOpen)// 是否开启声效
					AudioManager.playEffect(R.raw.blink);
			} else if (star == 2) {
				starSprite1 = Sprite.make(starFullTexture2D).autoRelease();
				starSprite2 = Sprite.make(starFullTexture2D).autoRelease();
				starSprite3 = Sprite.make(starEmptyTexture2D).autoRelease();
				starSprite1.runAction(sequence1_s);
				starSprite2.runAction(sequence2_s);
				// Two quick blink sounds, 150 ms apart, match the two filled stars.
				if (SystemUtil.isSondOpen)
					repeatPlayEffect(R.raw.blink, 2, 150);

			} else if (star == 3) {
				starSprite1 = Sprite.make(starFullTexture2D).autoRelease();
				starSprite2 = Sprite.make(starFullTexture2D).autoRelease();
				starSprite3 = Sprite.make(starFullTexture2D).autoRelease();
				starSprite1.runAction(sequence1_s);
				starSprite2.runAction(sequence2_s);
				starSprite3.runAction(sequence3_s);
				if (SystemUtil.isSondOpen)
					repeatPlayEffect(R.raw.blink, 3, 150);
			}
		} else {
			starSprite1 = Sprite.make(starEmptyTexture2D).autoRelease();
			starSprite2 = Sprite.make(starEmptyTexture2D).autoRelease();
			starSprite3 = Sprite.make(starEmptyTexture2D).autoRelease();
		}

		// Scale is applied before positioning because the x offsets below use width times this
		// same scale.
		starSprite1.setScale(scale);
		starSprite2.setScale(scale);
		starSprite3.setScale(scale);

		starSprite1.setAnchor(0, 0.5f);
		starSprite2.setAnchor(0, 0.5f);
		starSprite3.setAnchor(0, 0.5f);

		starSprite1.setPosition(gatePointLabel.getPositionX() + 20,
				gatePointLabel.getPositionY());
		// Each star starts at the previous star's x plus its scaled width plus 10; a 60-wide star
		// at 0.7 gives a step of 52.
		starSprite2.setPosition(starSprite1.getPositionX()
				+ starSprite1.getWidth() * scale + 10,
				gatePointLabel.getPositionY());
		starSprite3.setPosition(starSprite2.getPositionX()
				+ starSprite1.getWidth() * scale + 10,
				gatePointLabel.getPositionY());
		addChild(starSprite1);
		addChild(starSprite2);
		addChild(starSprite3);

		// For each button, the normal sprite takes the first frame and the pressed sprite takes
		// the frame offset by item_height.
		Sprite normal1_s = Sprite.make(menuTexture2D,
				WYRect.make(0, 0, item_width, item_height)).autoRelease();
		Sprite selected1_s = Sprite.make(menuTexture2D,
				WYRect.make(0, item_height, item_width, item_height))
				.autoRelease();

		Sprite normal2_s = Sprite.make(nextTexture2D,
				WYRect.make(0, 0, item_width, item_height)).autoRelease();
		Sprite selected2_s = Sprite.make(nextTexture2D,
				WYRect.make(0, item_height, item_width, item_height))
				.autoRelease();
		Sprite normal3_s = Sprite.make(replayTexture2D,
				WYRect.make(0, 0, item_width, item_height)).autoRelease();
		Sprite selected3_s = Sprite.make(replayTexture2D,
				WYRect.make(0, item_height, item_width, item_height))
				.autoRelease();

		// The method strings must match the public handlers below exactly, including the
		// (float,int) signature; the Object array supplies 0f and the gateId as their arguments.
		TargetSelector selector1 = new TargetSelector(this,
				"onMenuButtonClicked(float,int)", new Object[] { 0f, gateId });
		TargetSelector selector2 = new TargetSelector(this,
				"onNextButtonClicked(float,int)", new Object[] { 0f, gateId });
		TargetSelector selector3 = new TargetSelector(this,
				"onReplayButtonClicked(float,int)", new Object[] { 0f, gateId });
		// The pressed frame is passed for all three slots after the normal one.
		Button menu = Button.make(normal1_s, selected1_s, selected1_s,
				selected1_s, selector1).autoRelease();
		Button next = Button.make(normal2_s, selected2_s, selected2_s,
				selected2_s, selector2).autoRelease();
		Button replay = Button.make(normal3_s, selected3_s, selected3_s,
				selected3_s, selector3).autoRelease();

		menu.setClickScale(1.4f);
		next.setClickScale(1.4f);
		replay.setClickScale(1.4f);

		// With next shown, menu sits centred and replay and next hang off its left and right edges
		// with 10-pixel gaps. Otherwise menu and replay sit 10 pixels to each side of the centre
		// line.
		if (isSuccess && gateId < GateScene.GATE_COUNT) {

			menu.setPosition(wySize.width / 2, wySize.height
					/ 20 * 4);
			replay.setAnchor(1, 0.5f);
			replay.setPosition(menu.getPositionX() - menu.getWidth() / 2 - 10,
					menu.getPositionY());
			next.setAnchor(0, 0.5f);
			next.setPosition(
					menu.getPositionX() + menu.getWidth() / 2 + 10,
					menu.getPositionY());
			addChild(menu);
			addChild(replay);
			addChild(next);

		} else {

			menu.setAnchor(1, 0.5f);
			menu.setPosition(wySize.width / 2 - 10, wySize.height
					/ 20 * 4);

			replay.setAnchor(0, 0.5f);
			replay.setPosition(wySize.width / 2 + 10, menu.getPositionY());

			addChild(menu);
			addChild(replay);

		}

		// Each value is written through its own edit and commit, so every put is saved before the
		// next one starts.
		if (isSuccess) {
			SharedPreferences sharedPreferences = Director.getInstance()
					.getContext()
					.getSharedPreferences(OptionEnum.PREFS_NAME.getName(), Context.MODE_PRIVATE);

			// Stored as gateId + 1 whatever value was saved before, so winning gate 2 stores 3
			// even after later gates were reached.
			sharedPreferences.edit()
					.putInt(OptionEnum.USER_CURRENT_GATE.getName(),
							gateId + 1).commit();

			// Per-gate keys append the next gate number to the option name; winning gate 4 writes
			// keys ending in "5".
			sharedPreferences.edit()
					.putInt(OptionEnum.USER_SCORE.getName() + (gateId + 1),
							currentGoal).commit();

			sharedPreferences.edit()
					.putInt(OptionEnum.FIRE_LV.getName() + (gateId + 1),
							lv.fireLv).commit();

			sharedPreferences.edit()
					.putInt(OptionEnum.ICE_LV.getName() + (gateId + 1),
							lv.iceLv).commit();
			sharedPreferences.edit()
					.putInt(OptionEnum.LIGHT_LV.getName() + (gateId + 1),
							lv.lightLv).commit();

			sharedPreferences.edit()
					.putInt(OptionEnum.POWER_LV.getName() + (gateId + 1),
							lv.powerLv).commit();
			sharedPreferences.edit()
					.putInt(OptionEnum.SPEED_LV.getName() + (gateId + 1),
							lv.speedLv).commit();
			sharedPreferences.edit()
					.putInt(OptionEnum.MULTIPLE_LV.getName() + (gateId + 1),
							lv.multipleLv).commit();

			sharedPreferences.edit()
					.putInt(OptionEnum.LIFE_LV.getName() + (gateId + 1),
							lv.lifeLv).commit();

			// Keeps the best star count for this gate: with 2 stored, a 3-star win writes 3 while
			// a 1-star win leaves 2.
			int pointTemp = sharedPreferences.getInt(GateScene.GATE_POINT + (gateId), 0);// 保存每关的星数
			if (star > pointTemp) {
				sharedPreferences.edit()
						.putInt(GateScene.GATE_POINT + (gateId), star).commit();
			}

			// The next gate is unlocked only the first time, and its star count starts at 0; later
			// wins keep whatever stars it has earned.
			if (sharedPreferences.getBoolean(GateScene.GATE + (gateId + 1), false) == false) {

				sharedPreferences.edit()
						.putBoolean(GateScene.GATE + (gateId + 1), true).commit();
				sharedPreferences.edit()
						.putInt(GateScene.GATE_POINT + (gateId + 1), 0).commit();
			}

		}
	}

	/**
	 * Every field is checked for null, so repeated calls only create what is missing, and being
	 * public static it can be called before any scene exists.
	 */
	public static void initResource() {
		if (backTexture2D == null) {
			backTexture2D = Texture2D.make(R.drawable.startbg);
		}
		if (menuTexture2D == null) {
			menuTexture2D = Texture2D.make(R.drawable.menu);
		}

		if (nextTexture2D == null) {
			nextTexture2D = Texture2D.make(R.drawable.next);
		}

		if (replayTexture2D == null) {
			replayTexture2D = Texture2D.make(R.drawable.replay);
		}

		if (starFullTexture2D == null) {
			starFullTexture2D = Texture2D.make(R.drawable.star_full);
		}

		if (starEmptyTexture2D == null) {
			starEmptyTexture2D = Texture2D.make(R.drawable.star_empty);
		}
		if (currentGoalTexture2D == null)
			currentGoalTexture2D = Texture2D.make(R.drawable.money);
		if (numbertTexture2D == null)
			numbertTexture2D = Texture2D.make(R.drawable.add_num);

		if (charMap == null) {
			charMap = CharMap.make();
			// Digit n uses the cell at x = 33 × n dp with width 33 and height 38, so '7' starts at
			// 231 dp.
			charMap.mapChar(
					WYRect.make(0, 0, ResolutionIndependent.resolveDp(33),
							ResolutionIndependent.resolveDp(38)), '0');
			charMap.mapChar(
					WYRect.make(ResolutionIndependent.resolveDp(33), 0, ResolutionIndependent
							.resolveDp(33), ResolutionIndependent.resolveDp(38)),
					'1');
			charMap.mapChar(
					WYRect.make(ResolutionIndependent.resolveDp(66), 0, ResolutionIndependent
							.resolveDp(33), ResolutionIndependent.resolveDp(38)),
					'2');
			charMap.mapChar(
					WYRect.make(ResolutionIndependent.resolveDp(99), 0, ResolutionIndependent
							.resolveDp(33), ResolutionIndependent.resolveDp(38)),
					'3');

			charMap.mapChar(
					WYRect.make(ResolutionIndependent.resolveDp(132), 0, ResolutionIndependent
							.resolveDp(33), ResolutionIndependent.resolveDp(38)),
					'4');

			charMap.mapChar(
					WYRect.make(ResolutionIndependent.resolveDp(165), 0, ResolutionIndependent
							.resolveDp(33), ResolutionIndependent.resolveDp(38)),
					'5');

			charMap.mapChar(
					WYRect.make(ResolutionIndependent.resolveDp(198), 0, ResolutionIndependent
							.resolveDp(33), ResolutionIndependent.resolveDp(38)),
					'6');

			charMap.mapChar(
					WYRect.make(ResolutionIndependent.resolveDp(231), 0, ResolutionIndependent
							.resolveDp(33), ResolutionIndependent.resolveDp(38)),
					'7');

			charMap.mapChar(
					WYRect.make(ResolutionIndependent.resolveDp(264), 0, ResolutionIndependent
							.resolveDp(33), ResolutionIndependent.resolveDp(38)),
					'8');

			charMap.mapChar(
					WYRect.make(ResolutionIndependent.resolveDp(297), 0, ResolutionIndependent
							.resolveDp(33), ResolutionIndependent.resolveDp(38)),
					'9');

		}
	}

	/**
	 * Plays the click sound when sound is on, then shows a new MenuScene; gateId is received but
	 * not read.
	 */
	public void onMenuButtonClicked(float dt, int gateId) {
		if (SystemUtil.isSondOpen)
			AudioManager.playEffect(R.raw.buttonclick);// 播放点击音效
		Director.getInstance().replaceScene(
				new MenuScene());
	}

	/**
	 * Goes to an UpdateSence for the following gate, so gate 3 leads to UpdateSence(4); at
	 * GATE_COUNT it reuses the same gate number.
	 */
	public void onNextButtonClicked(float dt, int gateId) {
		if (SystemUtil.isSondOpen)
			AudioManager.playEffect(R.raw.buttonclick);// 播放点击音效
		if (gateId < GateScene.GATE_COUNT) {
			int nextId = gateId + 1;
			Director.getInstance().replaceScene(
					new UpdateSence(nextId));
		} else {
			Director.getInstance().replaceScene(
					new UpdateSence(gateId));
		}

	}

	/**
	 * Restarts the same gate by replacing this scene with a new GameScene built for gateId.
	 */
	public void onReplayButtonClicked(float dt, int gateId) {
		if (SystemUtil.isSondOpen)
			AudioManager.playEffect(R.raw.buttonclick);// 播放点击音效
		Director.getInstance().replaceScene(
				new GameScene(gateId));
	}

	/**
	 * Plays a sound count times on a background thread, waiting duration milliseconds after each
	 * play. The caller returns at once, so the constructor is not held up; three plays at 150 ms
	 * span about 450 ms.
	 */
	public void repeatPlayEffect(final int resId, final int count,
			final int duration) {

		Thread thread = new Thread() {
			@Override
			public void run() {
				for (int i = 1; i <= count; i++) {
					// Stopping first restarts the effect instead of layering a new copy over one
					// still playing.
					AudioManager.stopEffect(resId);
					AudioManager.playEffect(resId);
					try {
						Thread.sleep(duration);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		};
		thread.start();

	}

}
