/*
 * Runs one level of an arrow-shooting defense game on a WiEngine layer. The constructor loads
 * shared static textures, reads the player's saved upgrade levels and coin total from
 * SharedPreferences keyed by level id, builds the HUD, fills the level's enemy queue and last
 * schedules checkUpdate twenty times a second. Each tick moves enemies from the waiting queue
 * enemyList to the on-screen list currentEnemyList, tests arrows against enemy bounds and charges
 * the player for enemies that pass the left edge; once per second it replaces the scene with
 * GameOverScene on a win or loss. Touches collect gold, fire the three cooldown skills, or aim the
 * hero and launch a fan of arrows. Removals are gathered in the del* lists and applied after
 * iteration by the clea* and clear* helpers, and jOnExit unschedules the timer.
 */
package com.tortetec.tafang2.layer;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Vibrator;
import android.view.MotionEvent;

import com.tortetec.tafang2.R;
import com.tortetec.tafang2.model.DaoJuEnum;
import com.tortetec.tafang2.model.Enemy;
import com.tortetec.tafang2.model.EnemyEnum;
import com.tortetec.tafang2.model.Gold;
import com.tortetec.tafang2.model.JiNeng;
import com.tortetec.tafang2.model.Lv;
import com.tortetec.tafang2.model.OptionEnum;
import com.tortetec.tafang2.scene.GameOverScene;
import com.tortetec.tafang2.util.SystemUtil;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.Animate;
import com.wiyun.engine.actions.Hide;
import com.wiyun.engine.actions.MoveBy;
import com.wiyun.engine.actions.MoveByAngle;
import com.wiyun.engine.actions.ProgressTo;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.nodes.Animation;
import com.wiyun.engine.nodes.AtlasLabel;
import com.wiyun.engine.nodes.CharMap;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.INodeVirtualMethods;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.ProgressTimer;
import com.wiyun.engine.nodes.Scheduler;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.nodes.TiledSprite;
import com.wiyun.engine.nodes.Timer;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.ResolutionIndependent;
import com.wiyun.engine.utils.TargetSelector;

import java.util.ArrayList;
import java.util.List;

/**
 * The layer is its own virtual-method delegate (set in the constructor), so the engine routes
 * jOnEnter, jOnExit and the wy touch callbacks here; per-level game state lives in instance
 * fields, while textures, animations and the char map are static and shared by every instance.
 */
public class GameLayer extends Layer implements INodeVirtualMethods{

	
	//道具类型
	public static final int DAO_JU_LIGHT=1;//光
	/**
	 * Skill ids travel from showDaojuEffect to excuteDaojuAction inside the scheduled selector's
	 * argument array, and the switch there matches on these values, so each must stay distinct.
	 */
	public static final int DAO_JU_ICE=2;//冰
	public static final int DAO_JU_FIRE=3;//火
	public static final int[] DAOJU_TYPE=new int[]{0, DAO_JU_LIGHT, DAO_JU_FIRE};
	
	//爆炸类型
	public static final int  BLAST_TYPE_1=1; 
	/**
	 * Blast type numbers select both the sprite-sheet row passed to SystemUtil.frameAt and the
	 * matching blastNAnimation in showBlast; showEnemyBlast draws them from 1 to 6, so a new type
	 * needs a row in the blast texture, an Animation in initResource and a case in showBlast.
	 */
	public static final int  BLAST_TYPE_2=2; 
	public static final int  BLAST_TYPE_3=3; 
	public static final int  BLAST_TYPE_4=4; 
	public static final int  BLAST_TYPE_5=5; 
	public static final int  BLAST_TYPE_6=6; 
	/**
	 * Size of one cell in the blast sprite sheet, resolved from dp so frameAt slices the same
	 * cells at any screen density; every frame of every blast row uses it.
	 */
	public static Float BLAST_ITEM_WIDTH  = ResolutionIndependent.resolveDp(100f);
	public static Float BLAST_ITEM_HEIGHT = ResolutionIndependent.resolveDp(100f);
	//道具特效
	public static Float DaoJu_ITEM_WIDTH  = ResolutionIndependent.resolveDp(68f);
	public static Float DaoJu_ITEM_HEIGHT = ResolutionIndependent.resolveDp(68f);
	/**
	 * Each skill effect texture is sliced with its own cell size, so each width and height pair
	 * must match the layout of that texture; the skill animations in initResource and the first
	 * frame built in showDaojuEffect both read these.
	 */
	public static Float DaoJu_ICE_ITEM_WIDTH  = ResolutionIndependent.resolveDp(178.75F);
	public static Float DaoJu_ICE_ITEM_HEIGHT = ResolutionIndependent.resolveDp(203F);
	public static Float DaoJu_LIGHT_ITEM_WIDTH  = ResolutionIndependent.resolveDp(320F);
	public static Float DaoJu_LIGHT_ITEM_HEIGHT = ResolutionIndependent.resolveDp(450F);
	public static Float DaoJu_BOOM_ITEM_WIDTH  = ResolutionIndependent.resolveDp(144F);
	public static Float DaoJu_BOOM_ITEM_HEIGHT = ResolutionIndependent.resolveDp(203F);
	
	
	//关卡评分
	public static final int GATE_POINT_0=0;//失败
	/**
	 * Star ratings handed to GameOverScene; 0 is sent only on a loss, and a win yields 1 to 3
	 * according to the life left, as computed in checkUpdate.
	 */
	public static final int GATE_POINT_1=1;//1星
	public static final int GATE_POINT_2=2;//2星
	public static final int GATE_POINT_3=3;//3星
	
	//方向
	public static final int NONE=0;
	public static final int LEFT=1;
	public static final int RIGHT=2;
	
	/**
	 * Cooldown length in seconds for each of the three skills; the blank overlay's ProgressTo runs
	 * from 100 to 0 over this time, and checkUpdate makes the skill usable again near its end.
	 */
	private float cdTime=60f;
	private int id;
	private Lv lv;
	private Vibrator vibrator;
	private SharedPreferences   sharedPreferences;  
	/**
	 * Twelve enemy textures in one shared static array, loaded once by initResource and indexed by
	 * addEnemy.
	 */
	private static Texture2D[] enemyTexture2D;
	/**
	 * Ticks per second of checkUpdate: the timer period is 1/timeInterval seconds (0.05 s at 20),
	 * and timeCount%timeInterval==0 marks the once-per-second work of spawning, effect cleanup and
	 * the win or loss check.
	 */
	public static int timeInterval=20; //每秒刷新次数
	private WYSize wySize;
	
	
	/**
	 * Waiting queue of enemies not yet on screen; addEnemyById fills it, checkUpdate drains it one
	 * enemy at a time, and when it and currentEnemyList are both empty the level counts as won.
	 */
	private List<Enemy> enemyList = new ArrayList();  //总怪列表
	/**
	 * Enemies on screen; arrow hits, skills and the escape check look only at this list, and
	 * spawning stops while its size has reached allowScreenMaxBugNum.
	 */
	private List<Enemy> currentEnemyList = new ArrayList();  //屏幕上已出现怪列表
	/**
	 * Enemies to remove once the current loop ends; removing from currentEnemyList while a
	 * for-each walks it would throw ConcurrentModificationException, so cleaDelEnemy applies this
	 * list afterwards.
	 */
	private List<Enemy> delEnemyList = new ArrayList();  //待删除怪列表
	
	private static Texture2D heroTexture2D;
	private Sprite heroSprite;
	private float prevAngle;
	
	private static Texture2D jianTexture2D;
	/**
	 * Arrows in flight; a new volley is fired only when this list is empty, so at most one volley
	 * is on screen at a time.
	 */
	private List<Sprite> jianList= new ArrayList();   //箭列表
	private List<Sprite> delJianList= new ArrayList();   //待删除箭列表
	/**
	 * Base arrow speed before upgrades; each speed level adds 50, so speedLv 2 gives 400 before
	 * SystemUtil.calSpeed scales it with the window width.
	 */
	private static final int JIAN_BASE_SPEED = 300; //基础速度
	
	private static Texture2D goldTexture2D;
	private static Texture2D lvTexture2D;
	private static Texture2D backTexture2D;
	private static Texture2D gateTexture2D;
	private static Texture2D lifeProgessRedTexture2D;
	private static Texture2D lifeProgessGreenTexture2D;
	/**
	 * Green life bar drawn over the red background bar; its percentage is life/totalLife*100 and
	 * each change is animated over 0.2 s.
	 */
	private ProgressTimer progressTimer;
	
	/**
	 * Maximum life, fixed at construction from the life upgrade level; it is also the base of the
	 * star thresholds and of the bar percentage.
	 */
	private final int totalLife;
	private int life;
	
	private List<Gold> goldList = new ArrayList();  //金币列表
	private List<Gold> delGoldList = new ArrayList();  //删除金币列表
	
	/**
	 * Counts checkUpdate calls since the layer started; it is only read modulo timeInterval to
	 * pick the once-per-second work.
	 */
	private int timeCount=0;
	private Timer timer;
	
	private static Texture2D blastAnimTexture2D;
	/**
	 * Blast sprites still attached to the layer; clearBlast detaches those whose Hide action has
	 * run.
	 */
	private List<Sprite> blasts = new ArrayList<Sprite>();
	private List<Sprite> delBlasts = new ArrayList<Sprite>();
	private static Animation blast1Animation;
	private static Animation blast2Animation;
	private static Animation blast3Animation;
	private static Animation blast4Animation;
	private static Animation blast5Animation;
	private static Animation blast6Animation;
	
	private static CharMap charMap;
	
	private static Texture2D daojuLightTexture2D;
	private static Texture2D daojuIceTexture2D;
	private static Texture2D daojuBoomTexture2D;
	private static Animation daojuLightAnimation;
	private static Animation daojuIceAnimation;
	private static Animation daojuBoomAnimation;
	
	private static Texture2D currentGoalTexture2D;//当前目标(类似小金币)
	/**
	 * Coins earned: starts from the score saved for this level and grows with each kill price and
	 * each gold tap through showEnemyMoney; it is passed to GameOverScene with the result.
	 */
	private int currentGoal;//当前目标
	private static Texture2D numbertTexture2D;//数字
	private AtlasLabel currentGoalAtlasLabel;//实时显示金币数 类似小金币
	private static Float atlasLabekScale=0.3f;//数字缩放
	/**
	 * Floating reward labels, kept so hidden ones can be stopped and detached by
	 * clearMoneyAtlasLabel.
	 */
	private List<AtlasLabel> moneyAtlasLabels = new ArrayList<AtlasLabel>();
	private List<AtlasLabel> delMoneyAtlasLabels = new ArrayList<AtlasLabel>();
	
	/**
	 * Set by addEnemyById from the level id; checkUpdate spawns nothing while currentEnemyList
	 * holds this many enemies.
	 */
	private int allowScreenMaxBugNum;//当前关卡允许同时存在最大敌人数量
	
	/**
	 * Lower bound of the random spawn index; at 0 the draw covers the whole waiting queue.
	 */
	private int min = 0;
	
	private static Texture2D iconBaseTexture2D;
	private static Texture2D iconFireTexture2D;
	private static Texture2D iconIceTexture2D;
	private static Texture2D iconLightTexture2D;
	private static Texture2D iconFireBlankTexture2D;
	private static Texture2D iconIceBlankTexture2D;
	private static Texture2D iconLightBlankTexture2D;
	
	/**
	 * Skill icons; their canUse flags gate the touch handler and are set back to true by
	 * checkUpdate when the cooldown overlay ends.
	 */
	private JiNeng iconFireJiNeng;
	private JiNeng iconIceJiNeng;
	private JiNeng iconLightJiNeng;
	
	/**
	 * True while a skill animation plays; wyTouchesBegan ignores every touch until
	 * excuteDaojuAction clears it, so no shot, gold tap or second skill can start in the meantime.
	 */
	private boolean canNotTouchEvent=false;
	
	private static final Float iconScale=0.9f;
	
	/**
	 * Cooldown overlays; null means the skill is ready. Each is created when its skill is used and
	 * removed and nulled in checkUpdate.
	 */
	private ProgressTimer fireProgressTimer;
	private ProgressTimer iceProgressTimer;
	private ProgressTimer lightProgressTimer;
	
	
	/**
	 * Builds one level in a fixed order: textures first because every sprite below uses them, then
	 * saved progress, HUD, hero, skill icons and the enemy queue, and last the timer, so
	 * checkUpdate never runs on a half-built layer.
	 */
	public GameLayer(int id){
		autoRelease(true);
		
		// Each static resource is loaded only while still null, so later GameLayer instances reuse
		// the same objects.
		initResource();
		this.id=id;
		// Vibrator used for a 50 ms pulse whenever an enemy escapes off the left edge.
		vibrator=(Vibrator)Director.getInstance().getContext().getSystemService(Context.VIBRATOR_SERVICE); 
		// set the layer to delegate all virtual methods to "this".
		setJavaVirtualMethods(this);		
		
		setNoDraw(true);
		setTouchEnabled(true);
		
		 // Saved values for each level sit under a key name followed by the level id, so level 7's
		 // fire level is read from FIRE_LV's name plus "7"; a missing score reads as 0.
		 sharedPreferences=Director.getInstance().getContext()
	    		.getSharedPreferences(OptionEnum.PREFS_NAME.getName(), 
	    				Activity.MODE_PRIVATE); 
	   
	    currentGoal = 
	    		this.sharedPreferences.getInt(OptionEnum.USER_SCORE.getName()+id, 0);
	   //获得对应的等级
	    lv=new Lv();
	    // A missing upgrade level reads as 1; fireLv, iceLv and lightLv set skill strength,
	    // speedLv, powerLv and multipleLv shape the arrows, and lifeLv sets totalLife.
	    lv.fireLv=this.sharedPreferences.getInt(OptionEnum.FIRE_LV.getName()+id, 1);	    		
	    lv.iceLv=this.sharedPreferences.getInt(OptionEnum.ICE_LV.getName()+id, 1);	
	    lv.lightLv=this.sharedPreferences.getInt(OptionEnum.LIGHT_LV.getName()+id, 1);
	    lv.speedLv=this.sharedPreferences.getInt(OptionEnum.SPEED_LV.getName()+id, 1);
	    lv.powerLv=this.sharedPreferences.getInt(OptionEnum.POWER_LV.getName()+id, 1);
	    lv.multipleLv=this.sharedPreferences.getInt(OptionEnum.MULTIPLE_LV.getName()+id, 1);
	    lv.lifeLv=this.sharedPreferences.getInt(OptionEnum.LIFE_LV.getName()+id, 1);
	   
	    
	    // Life grows 100 per life level on a base of 1800: lifeLv 1 gives 1900 and lifeLv 5 gives
	    // 2300. The player starts at full life.
	    totalLife=lv.lifeLv*100+1800;
	    life=totalLife;
	    
		// Window size read once; HUD layout, the arrow bounds test and the skill effect sprites
		// all use it.
		wySize = Director.getInstance().getWindowSize();
		this.prevAngle=0;
		

		//加载背景
	     TiledSprite backTiledSprite=                   
	    		 (TiledSprite)TiledSprite.make(backTexture2D).autoRelease();
	     
	     // The background is stretched over the layer rather than tiled and added at z-order -1,
	     // behind HUD children added at the default order.
	     backTiledSprite.setTileDirection(false, false);
	     backTiledSprite.setStretch(true);
	     
	     this.addChild(backTiledSprite, -1);
	     
	     
	  //显示当前金币
	     Float scale=0.4F;
	     // HUD rows sit at 28/30 of the window height; adding the icon's scaled half width to 10
	     // places its left edge 10 px from the left edge.
	     Sprite currentGoalSprite=(Sprite)Sprite.make(currentGoalTexture2D).autoRelease();
	     currentGoalSprite.setScale(scale);
	     currentGoalSprite.setPosition(10+currentGoalSprite.getWidth()*scale/2, wySize.height/30f*28f);//30个单位中的第28个单位
	     addChild(currentGoalSprite);//小金币
	     
	     // Live coin count, left-anchored 15 px right of the icon so longer numbers grow to the
	     // right; checkUpdate rewrites its text on every tick.
	     currentGoalAtlasLabel = (AtlasLabel)AtlasLabel.make(
					"0", numbertTexture2D, charMap).autoRelease();
	     currentGoalAtlasLabel.setAnchor(0, 0.5f);
	     currentGoalAtlasLabel.setPosition(
	    		 currentGoalSprite.getPositionX()+currentGoalSprite.getWidth()*scale/2+15, //右移一些
	    		 currentGoalSprite.getPositionY() );
	     currentGoalAtlasLabel.setScale(atlasLabekScale);
	     this.addChild(currentGoalAtlasLabel);
	     
	   
	   
	  //显示关卡 
	    Float gateScale=0.3F;
        // The level badge is right-anchored 5 px from the right edge; the id label is centred half
        // the badge's scaled width left of that point, which is the badge's middle, and 2 px
        // lower.
        Sprite gateSprite=(Sprite)Sprite.make(gateTexture2D).autoRelease();
        gateSprite.setAnchor(1f, 0.5f);
        gateSprite.setPosition(wySize.width-5, wySize.height/30f*28f);//30个单位中的第28个单位
        gateSprite.setScale(gateScale);
        addChild(gateSprite);
        
        Label gateLabel=(Label)Label.make(""+id, 12).autoRelease();
        gateLabel.setPosition(
        		gateSprite.getPositionX()-gateSprite.getWidth()*gateScale/2, 
        		gateSprite.getPositionY()-2
        		);
        addChild(gateLabel);
       
       
        
	  //显示血量  
        Sprite lifeProigessRedSprite=(Sprite)Sprite.make(lifeProgessRedTexture2D).autoRelease();
        // The red bar hangs by its top edge 20 px below the coin icon; the green ProgressTimer
        // gets the same anchor, position and scale so it lies exactly over it.
        lifeProigessRedSprite.setAnchor(0.5f, 1f);
        lifeProigessRedSprite.setPosition(
        		currentGoalSprite.getPositionX(), 
        		currentGoalSprite.getPositionY()-currentGoalSprite.getHeight()*scale/2-20);
        lifeProigessRedSprite.setScale(0.6f);
        addChild(lifeProigessRedSprite);
        
        Sprite lifeProgessGreenSprite=(Sprite)Sprite.make(lifeProgessGreenTexture2D).autoRelease();
        progressTimer = (ProgressTimer)ProgressTimer.make(lifeProgessGreenSprite).autoRelease();
        progressTimer.setStyle(6);
        progressTimer.setAnchor(0.5f, 1f);
        progressTimer.setPosition(
        		lifeProigessRedSprite.getPositionX(), 
        		lifeProigessRedSprite.getPositionY());
        progressTimer.setScale(0.6f);
        addChild(progressTimer);
        // Animates the bar from 100 to 100 at start, so it shows full life before any damage.
        ProgressTo  progressTo = (ProgressTo) ProgressTo.make(0.2f, 100, 100).autoRelease();
        progressTimer.runAction(progressTo);
      
     //显示主角
        Float heroScale=0.7F;
		// The hero sits at the bottom centre with its scaled bottom edge on the window bottom;
		// arrows start and pivot at its position, and aiming touches rotate it.
		heroSprite=(Sprite)Sprite.make(heroTexture2D).autoRelease();
		heroSprite.setScale(heroScale);
		heroSprite.setAnchor(0.5f, 0.5f);
		//设置人物位置在屏幕底部中央
		heroSprite.setPosition( 
				wySize.width/2,
				0+heroSprite.getHeight()*heroScale/2
				);
		addChild(heroSprite);
		///////////////////////////////////////////////////////////
	  //显示技能图标
	//技能图标底座
       scale=0.9F;//更改缩放因子需要全部更改
       // The icon base is right-anchored at mid height; the three icons are centred on the base's
       // scaled middle, one third of its height above, at, and one third below its centre for
       // fire, ice and light.
       Sprite iconBaseSprite=(Sprite)Sprite.make(iconBaseTexture2D).autoRelease();
       iconBaseSprite.setAnchor(1f, 0.5f);
       iconBaseSprite.setPosition(wySize.width-5, wySize.height/2f);
       iconBaseSprite.setScale(scale);
       addChild(iconBaseSprite);
      
	//技能图标
      //火技能图标
       iconFireJiNeng = (JiNeng)(new JiNeng(iconFireTexture2D).autoRelease());
       iconFireJiNeng.setAnchor(0.5f, 0.5f);
       iconFireJiNeng.setPosition(
    		iconBaseSprite.getPositionX()-iconBaseSprite.getWidth()*scale/2, 
    		iconBaseSprite.getPositionY()+iconBaseSprite.getHeight()*scale/3);
       iconFireJiNeng.setScale(scale);           
       addChild(iconFireJiNeng);
      //冰技能图标
       iconIceJiNeng = (JiNeng)(new JiNeng(iconIceTexture2D).autoRelease());  
       iconIceJiNeng.setAnchor(0.5f, 0.5f);
       iconIceJiNeng.setPosition(
    		iconBaseSprite.getPositionX()-iconBaseSprite.getWidth()*scale/2, 
    		iconBaseSprite.getPositionY());
       iconIceJiNeng.setScale(scale);           
       addChild(iconIceJiNeng);
      //光技能图标
       iconLightJiNeng = (JiNeng)(new JiNeng(iconLightTexture2D).autoRelease());     
       iconLightJiNeng.setAnchor(0.5f, 0.5f);
       iconLightJiNeng.setPosition(
    		iconBaseSprite.getPositionX()-iconBaseSprite.getWidth()*scale/2, 
    		iconBaseSprite.getPositionY()-iconBaseSprite.getHeight()*scale/3);
       iconLightJiNeng.setScale(scale);        
       addChild(iconLightJiNeng);
    // 加载本关敌人列表
       addEnemyById(id);
		
			// The selector calls checkUpdate(float,int) by name with arguments 0f and 1 every 1/20
			// s, so that signature must stay as written; jOnExit unschedules this same timer.
			TargetSelector ts = new TargetSelector(this, "checkUpdate(float,int)", new Object[]{0f, 1});
			
			// 定时检查更新
			timer = (Timer)new Timer(ts, 1/(float)timeInterval).autoRelease();
			
			// 开始执行
			Scheduler.getInstance().schedule(timer);
	}
	
	/**
	 * Loads every shared texture, animation and the digit char map into static fields, each
	 * guarded by a null check, so repeated calls from several layers reuse what is already loaded.
	 */
	public static void initResource() {
		if (enemyTexture2D==null) {
			// Index 0 holds ENEMY1's texture through index 11 for ENEMY12; addEnemy relies on this
			// order.
			enemyTexture2D = new Texture2D[12];
			enemyTexture2D[0] =     
		        		 Texture2D.make(R.drawable.bug1_0);
			enemyTexture2D[1] =     
	        		 Texture2D.make(R.drawable.bug2_0);
			enemyTexture2D[2] =     
	        		 Texture2D.make(R.drawable.bug3_0);
			enemyTexture2D[3] =     
	        		 Texture2D.make(R.drawable.bug4_0);
			enemyTexture2D[4] =     
	        		 Texture2D.make(R.drawable.bug5_0);
			enemyTexture2D[5] =     
	        		 Texture2D.make(R.drawable.bug6_0);
			enemyTexture2D[6] =     
	        		 Texture2D.make(R.drawable.bug7_0);
			enemyTexture2D[7] =     
	        		 Texture2D.make(R.drawable.bug8_0);
			enemyTexture2D[8] =     
	        		 Texture2D.make(R.drawable.bug9_0);
			enemyTexture2D[9] =  
	        		 Texture2D.make(R.drawable.bug10_0);
			enemyTexture2D[10] =  
	        		 Texture2D.make(R.drawable.bug11_0);
			enemyTexture2D[11] =  
	        		 Texture2D.make(R.drawable.bug12_0);
		}
		if (heroTexture2D==null) {
			heroTexture2D = Texture2D.make(R.drawable.hero);
		}
		if (jianTexture2D==null) {
			jianTexture2D = Texture2D.make(R.drawable.bullet);
		}
		if (goldTexture2D==null) {//加载金币图片     
			goldTexture2D = Texture2D.make(R.drawable.jinbi);
		}
		if (lvTexture2D==null) {//加载等级图片     
			lvTexture2D = Texture2D.make(R.drawable.lv);
		}
		if (backTexture2D==null) {//加载背景图片     
			backTexture2D = Texture2D.make(R.drawable.bg_rungame);
		}
		if (gateTexture2D==null) {//加载关卡图片     
			gateTexture2D = Texture2D.make(R.drawable.level_selection);
		}
		if (lifeProgessRedTexture2D==null) {//加载血条底图     
			lifeProgessRedTexture2D = Texture2D.make(R.drawable.life);
		}
		if (lifeProgessGreenTexture2D==null) {//加载血条图片     
			lifeProgessGreenTexture2D = Texture2D.make(R.drawable.life_green);
		}
		
		if (blastAnimTexture2D==null) {//爆炸效果
			blastAnimTexture2D = Texture2D.make(R.drawable.blast);
		}
		
		// Each blast animation takes the four cells of one sprite-sheet row, columns 0 to 3 of row
		// N for type N, each added with a 0.1 duration argument.
		if (blast1Animation==null) {//A类型爆炸效果
			blast1Animation = new Animation(1);
			blast1Animation.addFrame(0.1f, 
					SystemUtil.frameAt(0,1,BLAST_ITEM_WIDTH,BLAST_ITEM_HEIGHT), 
					SystemUtil.frameAt(1,1,BLAST_ITEM_WIDTH,BLAST_ITEM_HEIGHT), 
					SystemUtil.frameAt(2,1,BLAST_ITEM_WIDTH,BLAST_ITEM_HEIGHT), 
					SystemUtil.frameAt(3,1,BLAST_ITEM_WIDTH,BLAST_ITEM_HEIGHT) 
			);
		}
		if (blast2Animation==null) {//B类型爆炸效果
			blast2Animation = new Animation(1);
			blast2Animation.addFrame(0.1f, 
					SystemUtil.frameAt(0,2,BLAST_ITEM_WIDTH,BLAST_ITEM_HEIGHT), 
					SystemUtil.frameAt(1,2,BLAST_ITEM_WIDTH,BLAST_ITEM_HEIGHT), 
					SystemUtil.frameAt(2,2,BLAST_ITEM_WIDTH,BLAST_ITEM_HEIGHT), 
					SystemUtil.frameAt(3,2,BLAST_ITEM_WIDTH,BLAST_ITEM_HEIGHT) 
			);
		}
		if (blast3Animation==null) {//C类型爆炸效果
			blast3Animation = new Animation(1);
			blast3Animation.addFrame(0.1f, 
					SystemUtil.frameAt(0,3,BLAST_ITEM_WIDTH,BLAST_ITEM_HEIGHT), 
					SystemUtil.frameAt(1,3,BLAST_ITEM_WIDTH,BLAST_ITEM_HEIGHT), 
					SystemUtil.frameAt(2,3,BLAST_ITEM_WIDTH,BLAST_ITEM_HEIGHT), 
					SystemUtil.frameAt(3,3,BLAST_ITEM_WIDTH,BLAST_ITEM_HEIGHT) 
			);
		}
		if (blast4Animation==null) {//D类型爆炸效果
			blast4Animation = new Animation(1);
			blast4Animation.addFrame(0.1f, 
					SystemUtil.frameAt(0,4,BLAST_ITEM_WIDTH,BLAST_ITEM_HEIGHT), 
					SystemUtil.frameAt(1,4,BLAST_ITEM_WIDTH,BLAST_ITEM_HEIGHT), 
					SystemUtil.frameAt(2,4,BLAST_ITEM_WIDTH,BLAST_ITEM_HEIGHT), 
					SystemUtil.frameAt(3,4,BLAST_ITEM_WIDTH,BLAST_ITEM_HEIGHT) 
			);
		}
		if (blast5Animation==null) {//E类型爆炸效果
			blast5Animation = new Animation(1);
			blast5Animation.addFrame(0.1f, 
					SystemUtil.frameAt(0,5,BLAST_ITEM_WIDTH,BLAST_ITEM_HEIGHT), 
					SystemUtil.frameAt(1,5,BLAST_ITEM_WIDTH,BLAST_ITEM_HEIGHT), 
					SystemUtil.frameAt(2,5,BLAST_ITEM_WIDTH,BLAST_ITEM_HEIGHT), 
					SystemUtil.frameAt(3,5,BLAST_ITEM_WIDTH,BLAST_ITEM_HEIGHT) 
			);
		}
		if (blast6Animation==null) {//F类型爆炸效果
			blast6Animation = new Animation(1);
			blast6Animation.addFrame(0.1f, 
					SystemUtil.frameAt(0,6,BLAST_ITEM_WIDTH,BLAST_ITEM_HEIGHT), 
					SystemUtil.frameAt(1,6,BLAST_ITEM_WIDTH,BLAST_ITEM_HEIGHT), 
					SystemUtil.frameAt(2,6,BLAST_ITEM_WIDTH,BLAST_ITEM_HEIGHT), 
					SystemUtil.frameAt(3,6,BLAST_ITEM_WIDTH,BLAST_ITEM_HEIGHT) 
			);
		}

		
		if (currentGoalTexture2D==null) {//缩小版本的money
			currentGoalTexture2D = Texture2D.make(R.drawable.money);
		}
		if (numbertTexture2D==null) {//数字		           
			numbertTexture2D = Texture2D.make(R.drawable.add_num);
		}
		// Digit glyphs sit side by side in one row of numbertTexture2D, each 33 by 38 dp, so digit
		// d starts at x = 33*d: '3' at 99 and '9' at 297. Only these ten characters are mapped,
		// and every AtlasLabel here shows digit strings only.
		if (charMap == null) {
            // Create a char map to indicate the relations between the digit
            // characters and the glyph in numberTexture2D
            charMap = CharMap.make();
            charMap.mapChar(WYRect.make(0, 0, 
            		ResolutionIndependent.resolveDp(33), 
            		ResolutionIndependent.resolveDp(38)), '0');            
            charMap.mapChar(WYRect.make(ResolutionIndependent.resolveDp(33), 
            			    0, 
            		ResolutionIndependent.resolveDp(33), 
            		ResolutionIndependent.resolveDp(38)), '1');
            charMap.mapChar(WYRect.make(ResolutionIndependent.resolveDp(66), 
		    0, 
            		ResolutionIndependent.resolveDp(33), 
            		ResolutionIndependent.resolveDp(38)), '2');
            charMap.mapChar(WYRect.make(ResolutionIndependent.resolveDp(99), 
		    0, 
            		ResolutionIndependent.resolveDp(33), 
            		ResolutionIndependent.resolveDp(38)), '3');
            charMap.mapChar(WYRect.make(ResolutionIndependent.resolveDp(132), 
            			    0, 
            		ResolutionIndependent.resolveDp(33), 
            		ResolutionIndependent.resolveDp(38)), '4');
            charMap.mapChar(WYRect.make(ResolutionIndependent.resolveDp(165), 
        		    0, 
            		ResolutionIndependent.resolveDp(33), 
            		ResolutionIndependent.resolveDp(38)), '5');
            charMap.mapChar(WYRect.make(ResolutionIndependent.resolveDp(198), 
		    0, 
            		ResolutionIndependent.resolveDp(33), 
            		ResolutionIndependent.resolveDp(38)), '6');
            charMap.mapChar(WYRect.make(ResolutionIndependent.resolveDp(231), 
            			    0, 
            		ResolutionIndependent.resolveDp(33), 
            		ResolutionIndependent.resolveDp(38)), '7');
            charMap.mapChar(WYRect.make(ResolutionIndependent.resolveDp(264), 
		    0, 
	            ResolutionIndependent.resolveDp(33), 
            		ResolutionIndependent.resolveDp(38)), '8');
            charMap.mapChar(WYRect.make(ResolutionIndependent.resolveDp(297), 
		    0, 
            		ResolutionIndependent.resolveDp(33), 
            		ResolutionIndependent.resolveDp(38)), '9');
        }
		
		//技能图标  
		if (iconBaseTexture2D==null) {
			// Normal and blank icon textures come in pairs: the normal ones build the JiNeng
			// icons, the blank ones build the cooldown overlays in wyTouchesBegan.
			iconBaseTexture2D = Texture2D.make(R.drawable.icon_base);
		}
		if (iconFireTexture2D==null) {
			iconFireTexture2D = Texture2D.make(R.drawable.icon_fire);
		}
		if (iconIceTexture2D==null) {
			iconIceTexture2D = Texture2D.make(R.drawable.icon_ice);
		}
		if (iconLightTexture2D==null) {
			iconLightTexture2D = Texture2D.make(R.drawable.icon_light);
		}
		if (iconFireBlankTexture2D==null) {
			iconFireBlankTexture2D = Texture2D.make(R.drawable.icon_fire_blank);
		}
		if (iconIceBlankTexture2D==null) {
			iconIceBlankTexture2D = Texture2D.make(R.drawable.icon_ice_blank);
		}
		if (iconLightBlankTexture2D==null) {
			iconLightBlankTexture2D = Texture2D.make(R.drawable.icon_light_blank);
		}
		
		//道具特效
		if (daojuLightTexture2D==null) {
			daojuLightTexture2D = Texture2D.make(R.drawable.daoju_light);
		}	
		if (daojuIceTexture2D==null) {
			daojuIceTexture2D = Texture2D.make(R.drawable.daoju_ice);
		}
		if (daojuBoomTexture2D==null) {
			daojuBoomTexture2D = Texture2D.make(R.drawable.daoju_bomb);
		}
		
		//道具动画
		if (daojuLightAnimation==null) {//光明圣剑
			// Skill animations read frames from row 0 of their own textures: light has 3 frames,
			// ice 4 and boom 6.
			daojuLightAnimation = new Animation(1);
			daojuLightAnimation.addFrame(0.1f, 
					SystemUtil.frameAt(0,0,DaoJu_LIGHT_ITEM_WIDTH,DaoJu_LIGHT_ITEM_HEIGHT), 
					SystemUtil.frameAt(1,0,DaoJu_LIGHT_ITEM_WIDTH,DaoJu_LIGHT_ITEM_HEIGHT), 
					SystemUtil.frameAt(2,0,DaoJu_LIGHT_ITEM_WIDTH,DaoJu_LIGHT_ITEM_HEIGHT) 
					);
		}
		if (daojuIceAnimation==null) {//冰冻术
			daojuIceAnimation = new Animation(1);
			daojuIceAnimation.addFrame(0.1f, 
					SystemUtil.frameAt(0,0,DaoJu_ICE_ITEM_WIDTH,DaoJu_ICE_ITEM_HEIGHT), 
					SystemUtil.frameAt(1,0,DaoJu_ICE_ITEM_WIDTH,DaoJu_ICE_ITEM_HEIGHT), 
					SystemUtil.frameAt(2,0,DaoJu_ICE_ITEM_WIDTH,DaoJu_ICE_ITEM_HEIGHT), 
					SystemUtil.frameAt(3,0,DaoJu_ICE_ITEM_WIDTH,DaoJu_ICE_ITEM_HEIGHT) 
			);
		}
		if (daojuBoomAnimation==null) {//烈火轰炸
			daojuBoomAnimation = new Animation(1);
			daojuBoomAnimation.addFrame(0.1f, 
					SystemUtil.frameAt(0,0,DaoJu_BOOM_ITEM_WIDTH,DaoJu_BOOM_ITEM_HEIGHT), 
					SystemUtil.frameAt(1,0,DaoJu_BOOM_ITEM_WIDTH,DaoJu_BOOM_ITEM_HEIGHT), 
					SystemUtil.frameAt(2,0,DaoJu_BOOM_ITEM_WIDTH,DaoJu_BOOM_ITEM_HEIGHT), 
					SystemUtil.frameAt(3,0,DaoJu_BOOM_ITEM_WIDTH,DaoJu_BOOM_ITEM_HEIGHT), 
					SystemUtil.frameAt(4,0,DaoJu_BOOM_ITEM_WIDTH,DaoJu_BOOM_ITEM_HEIGHT), 
					SystemUtil.frameAt(5,0,DaoJu_BOOM_ITEM_WIDTH,DaoJu_BOOM_ITEM_HEIGHT) 
			);
		}
	}
	
	/*
	 * 加载关卡
	 */
	public void addEnemyById(int id){
	        // Clearing first makes a repeated call replace the queue rather than append to it. Any
	        // id outside 1 to 65 adds nothing, which leaves both enemy lists empty, so the first
	        // once-per-second check in checkUpdate reports a win.
	        enemyList.clear();
	        // Counts shift toward stronger types as the id rises: level 1 queues 20 ENEMY1, level
	        // 5 queues 12 ENEMY1, 14 ENEMY2 and 2 ENEMY3 for 28 in all, and level 65 queues 24 +
	        // 24 + 100 = 148.
	        switch(id){
	        case 1:
	        	 addEnemy(20,EnemyEnum.ENEMY1);
	 	    	break;
	        case 2:
	        	 addEnemy(18,EnemyEnum.ENEMY1);
	        	 addEnemy(4,EnemyEnum.ENEMY2);
	        	break;
	        case 3:
	        	 addEnemy(16,EnemyEnum.ENEMY1);
	        	 addEnemy(8,EnemyEnum.ENEMY2);
	        	 break;
	        case 4:
	        	 addEnemy(14,EnemyEnum.ENEMY1);
	        	 addEnemy(12,EnemyEnum.ENEMY2);
	        	 break;
	        case 5:
	        	 addEnemy(12,EnemyEnum.ENEMY1);
	        	 addEnemy(14,EnemyEnum.ENEMY2);
	        	 addEnemy(2,EnemyEnum.ENEMY3);
	        	 break;
	        case 6:
	        	 addEnemy(10,EnemyEnum.ENEMY1);
	        	 addEnemy(16,EnemyEnum.ENEMY2);
	        	 addEnemy(4,EnemyEnum.ENEMY3);
	        	 break;
	        case 7:
	        	 addEnemy(8,EnemyEnum.ENEMY1);
	        	 addEnemy(18,EnemyEnum.ENEMY2);
	        	 addEnemy(6,EnemyEnum.ENEMY3);
	        	 break;
	        case 8:
	        	 addEnemy(6,EnemyEnum.ENEMY1);
	        	 addEnemy(20,EnemyEnum.ENEMY2);
	        	 addEnemy(8,EnemyEnum.ENEMY3);
	        	 break;
	        case 9:
	        	 addEnemy(4,EnemyEnum.ENEMY1);
	        	 addEnemy(20,EnemyEnum.ENEMY2);
	        	 addEnemy(12,EnemyEnum.ENEMY3);
	        	 break;
	        case 10:
	        	 addEnemy(2,EnemyEnum.ENEMY1);
	        	 addEnemy(20,EnemyEnum.ENEMY2);
	        	 addEnemy(16,EnemyEnum.ENEMY3);
	        	 break;
	        case 11:
	        	 addEnemy(2,EnemyEnum.ENEMY1);
	        	 addEnemy(18,EnemyEnum.ENEMY2);
	        	 addEnemy(20,EnemyEnum.ENEMY3);
	        	 break;
	        case 12:
	        	 addEnemy(2,EnemyEnum.ENEMY1);
	        	 addEnemy(16,EnemyEnum.ENEMY2);
	        	 addEnemy(20,EnemyEnum.ENEMY3);
	        	 addEnemy(4,EnemyEnum.ENEMY4);
	        	 break;
	        case 13:
	        	 addEnemy(2,EnemyEnum.ENEMY1);
	        	 addEnemy(14,EnemyEnum.ENEMY2);
	        	 addEnemy(20,EnemyEnum.ENEMY3);
	        	 addEnemy(8,EnemyEnum.ENEMY4);
	        	 break;
	        case 14:
	        	 addEnemy(2,EnemyEnum.ENEMY1);
	        	 addEnemy(12,EnemyEnum.ENEMY2);
	        	 addEnemy(20,EnemyEnum.ENEMY3);
	        	 addEnemy(12,EnemyEnum.ENEMY4);
	        	 break;
	        case 15:
	        	 addEnemy(2,EnemyEnum.ENEMY1);
	        	 addEnemy(10,EnemyEnum.ENEMY2);
	        	 addEnemy(20,EnemyEnum.ENEMY3);
	        	 addEnemy(16,EnemyEnum.ENEMY4);
	        	 break;
	        case 16:
	        	 addEnemy(2,EnemyEnum.ENEMY1);
	        	 addEnemy(8,EnemyEnum.ENEMY2);
	        	 addEnemy(20,EnemyEnum.ENEMY3);
	        	 addEnemy(20,EnemyEnum.ENEMY4);
	        	 break;
	        case 17:
	        	 addEnemy(2,EnemyEnum.ENEMY1);
	        	 addEnemy(6,EnemyEnum.ENEMY2);
	        	 addEnemy(20,EnemyEnum.ENEMY3);
	        	 addEnemy(20,EnemyEnum.ENEMY4);
	        	 addEnemy(4,EnemyEnum.ENEMY5);
	        	 break;
	        case 18:
	        	 addEnemy(2,EnemyEnum.ENEMY1);
	        	 addEnemy(4,EnemyEnum.ENEMY2);
	        	 addEnemy(20,EnemyEnum.ENEMY3);
	        	 addEnemy(20,EnemyEnum.ENEMY4);
	        	 addEnemy(8,EnemyEnum.ENEMY5);
	        	 break;
	        case 19:
	        	 addEnemy(2,EnemyEnum.ENEMY1);
	        	 addEnemy(2,EnemyEnum.ENEMY2);
	        	 addEnemy(20,EnemyEnum.ENEMY3);
	        	 addEnemy(20,EnemyEnum.ENEMY4);
	        	 addEnemy(12,EnemyEnum.ENEMY5);
	        	 break;
	        case 20:
	        	 addEnemy(2,EnemyEnum.ENEMY1);
	        	 addEnemy(2,EnemyEnum.ENEMY2);
	        	 addEnemy(18,EnemyEnum.ENEMY3);
	        	 addEnemy(20,EnemyEnum.ENEMY4);
	        	 addEnemy(16,EnemyEnum.ENEMY5);
	        	 break;
	        case 21:
	        	 addEnemy(2,EnemyEnum.ENEMY1);
	        	 addEnemy(2,EnemyEnum.ENEMY2);
	        	 addEnemy(16,EnemyEnum.ENEMY3);
	        	 addEnemy(20,EnemyEnum.ENEMY4);
	        	 addEnemy(20,EnemyEnum.ENEMY5);
	        	 break;
	        case 22:
	        	 addEnemy(2,EnemyEnum.ENEMY1);
	        	 addEnemy(2,EnemyEnum.ENEMY2);
	        	 addEnemy(14,EnemyEnum.ENEMY3);
	        	 addEnemy(20,EnemyEnum.ENEMY4);
	        	 addEnemy(20,EnemyEnum.ENEMY5);
	        	 addEnemy(4,EnemyEnum.ENEMY6);
	        	 break;
	        case 23:
	        	 addEnemy(2,EnemyEnum.ENEMY1);
	        	 addEnemy(2,EnemyEnum.ENEMY2);
	        	 addEnemy(12,EnemyEnum.ENEMY3);
	        	 addEnemy(20,EnemyEnum.ENEMY4);
	        	 addEnemy(20,EnemyEnum.ENEMY5);
	        	 addEnemy(8,EnemyEnum.ENEMY6);
	        	 break;
	        case 24:
	        	 addEnemy(2,EnemyEnum.ENEMY1);
	        	 addEnemy(2,EnemyEnum.ENEMY2);
	        	 addEnemy(10,EnemyEnum.ENEMY3);
	        	 addEnemy(20,EnemyEnum.ENEMY4);
	        	 addEnemy(20,EnemyEnum.ENEMY5);
	        	 addEnemy(12,EnemyEnum.ENEMY6);
	        	 break;
	        case 25:
	        	 addEnemy(2,EnemyEnum.ENEMY1);
	        	 addEnemy(2,EnemyEnum.ENEMY2);
	        	 addEnemy(8,EnemyEnum.ENEMY3);
	        	 addEnemy(20,EnemyEnum.ENEMY4);
	        	 addEnemy(20,EnemyEnum.ENEMY5);
	        	 addEnemy(16,EnemyEnum.ENEMY6);
	        	 break;
	        case 26:
	        	 addEnemy(2,EnemyEnum.ENEMY1);
	        	 addEnemy(2,EnemyEnum.ENEMY2);
	        	 addEnemy(6,EnemyEnum.ENEMY3);
	        	 addEnemy(20,EnemyEnum.ENEMY4);
	        	 addEnemy(20,EnemyEnum.ENEMY5);
	        	 addEnemy(20,EnemyEnum.ENEMY6);
	        	 break;
	        case 27:
	        	 addEnemy(2,EnemyEnum.ENEMY1);
	        	 addEnemy(2,EnemyEnum.ENEMY2);
	        	 addEnemy(4,EnemyEnum.ENEMY3);
	        	 addEnemy(20,EnemyEnum.ENEMY4);
	        	 addEnemy(20,EnemyEnum.ENEMY5);
	        	 addEnemy(20,EnemyEnum.ENEMY6);
	        	 addEnemy(4,EnemyEnum.ENEMY7);
	        	 break;
	        case 28:
	        	 addEnemy(2,EnemyEnum.ENEMY1);
	        	 addEnemy(2,EnemyEnum.ENEMY2);
	        	 addEnemy(2,EnemyEnum.ENEMY3);
	        	 addEnemy(20,EnemyEnum.ENEMY4);
	        	 addEnemy(20,EnemyEnum.ENEMY5);
	        	 addEnemy(20,EnemyEnum.ENEMY6);
	        	 addEnemy(8,EnemyEnum.ENEMY7);
	        	 break;
	        case 29:
	        	 addEnemy(2,EnemyEnum.ENEMY1);
	        	 addEnemy(2,EnemyEnum.ENEMY2);
	        	 addEnemy(2,EnemyEnum.ENEMY3);
	        	 addEnemy(18,EnemyEnum.ENEMY4);
	        	 addEnemy(20,EnemyEnum.ENEMY5);
	        	 addEnemy(20,EnemyEnum.ENEMY6);
	        	 addEnemy(12,EnemyEnum.ENEMY7);
	        	 break;
	        case 30:
	        	 addEnemy(2,EnemyEnum.ENEMY1);
	        	 addEnemy(2,EnemyEnum.ENEMY2);
	        	 addEnemy(2,EnemyEnum.ENEMY3);
	        	 addEnemy(16,EnemyEnum.ENEMY4);
	        	 addEnemy(20,EnemyEnum.ENEMY5);
	        	 addEnemy(20,EnemyEnum.ENEMY6);
	        	 addEnemy(16,EnemyEnum.ENEMY7);
	        	 break;
	        case 31:
	        	 addEnemy(2,EnemyEnum.ENEMY1);
	        	 addEnemy(2,EnemyEnum.ENEMY2);
	        	 addEnemy(2,EnemyEnum.ENEMY3);
	        	 addEnemy(14,EnemyEnum.ENEMY4);
	        	 addEnemy(20,EnemyEnum.ENEMY5);
	        	 addEnemy(20,EnemyEnum.ENEMY6);
	        	 addEnemy(20,EnemyEnum.ENEMY7);
	        	 break;
	        case 32:
	        	 addEnemy(2,EnemyEnum.ENEMY1);
	        	 addEnemy(2,EnemyEnum.ENEMY2);
	        	 addEnemy(2,EnemyEnum.ENEMY3);
	        	 addEnemy(12,EnemyEnum.ENEMY4);
	        	 addEnemy(20,EnemyEnum.ENEMY5);
	        	 addEnemy(20,EnemyEnum.ENEMY6);
	        	 addEnemy(20,EnemyEnum.ENEMY7);
	        	 addEnemy(4,EnemyEnum.ENEMY8);
	        	 break;
	        case 33:
	        	 addEnemy(2,EnemyEnum.ENEMY1);
	        	 addEnemy(2,EnemyEnum.ENEMY2);
	        	 addEnemy(2,EnemyEnum.ENEMY3);
	        	 addEnemy(10,EnemyEnum.ENEMY4);
	        	 addEnemy(20,EnemyEnum.ENEMY5);
	        	 addEnemy(20,EnemyEnum.ENEMY6);
	        	 addEnemy(20,EnemyEnum.ENEMY7);
	        	 addEnemy(8,EnemyEnum.ENEMY8);
	        	 break;
	        case 34:
	        	 addEnemy(2,EnemyEnum.ENEMY1);
	        	 addEnemy(2,EnemyEnum.ENEMY2);
	        	 addEnemy(2,EnemyEnum.ENEMY3);
	        	 addEnemy(8,EnemyEnum.ENEMY4);
	        	 addEnemy(20,EnemyEnum.ENEMY5);
	        	 addEnemy(20,EnemyEnum.ENEMY6);
	        	 addEnemy(20,EnemyEnum.ENEMY7);
	        	 addEnemy(12,EnemyEnum.ENEMY8);
	        	 break;
	        case 35:
	        	 addEnemy(2,EnemyEnum.ENEMY1);
	        	 addEnemy(2,EnemyEnum.ENEMY2);
	        	 addEnemy(2,EnemyEnum.ENEMY3);
	        	 addEnemy(6,EnemyEnum.ENEMY4);
	        	 addEnemy(20,EnemyEnum.ENEMY5);
	        	 addEnemy(20,EnemyEnum.ENEMY6);
	        	 addEnemy(20,EnemyEnum.ENEMY7);
	        	 addEnemy(16,EnemyEnum.ENEMY8);
	        	 break;
	        case 36:
	        	 addEnemy(2,EnemyEnum.ENEMY1);
	        	 addEnemy(2,EnemyEnum.ENEMY2);
	        	 addEnemy(2,EnemyEnum.ENEMY3);
	        	 addEnemy(4,EnemyEnum.ENEMY4);
	        	 addEnemy(20,EnemyEnum.ENEMY5);
	        	 addEnemy(20,EnemyEnum.ENEMY6);
	        	 addEnemy(20,EnemyEnum.ENEMY7);
	        	 addEnemy(20,EnemyEnum.ENEMY8);
	        	 break;
	        case 37:
	        	 addEnemy(2,EnemyEnum.ENEMY1);
	        	 addEnemy(2,EnemyEnum.ENEMY2);
	        	 addEnemy(2,EnemyEnum.ENEMY3);
	        	 addEnemy(2,EnemyEnum.ENEMY4);
	        	 addEnemy(20,EnemyEnum.ENEMY5);
	        	 addEnemy(20,EnemyEnum.ENEMY6);
	        	 addEnemy(20,EnemyEnum.ENEMY7);
	        	 addEnemy(20,EnemyEnum.ENEMY8);
	        	 addEnemy(4,EnemyEnum.ENEMY9);
	        	 break;
	        case 38:
	        	 addEnemy(2,EnemyEnum.ENEMY1);
	        	 addEnemy(2,EnemyEnum.ENEMY2);
	        	 addEnemy(2,EnemyEnum.ENEMY3);
	        	 addEnemy(2,EnemyEnum.ENEMY4);
	        	 addEnemy(18,EnemyEnum.ENEMY5);
	        	 addEnemy(20,EnemyEnum.ENEMY6);
	        	 addEnemy(20,EnemyEnum.ENEMY7);
	        	 addEnemy(20,EnemyEnum.ENEMY8);
	        	 addEnemy(8,EnemyEnum.ENEMY9);
	        	 break;
	        case 39:
	        	 addEnemy(2,EnemyEnum.ENEMY1);
	        	 addEnemy(2,EnemyEnum.ENEMY2);
	        	 addEnemy(2,EnemyEnum.ENEMY3);
	        	 addEnemy(2,EnemyEnum.ENEMY4);
	        	 addEnemy(16,EnemyEnum.ENEMY5);
	        	 addEnemy(20,EnemyEnum.ENEMY6);
	        	 addEnemy(20,EnemyEnum.ENEMY7);
	        	 addEnemy(20,EnemyEnum.ENEMY8);
	        	 addEnemy(12,EnemyEnum.ENEMY9);
	        	 break;
	        case 40:
	        	 addEnemy(2,EnemyEnum.ENEMY1);
	        	 addEnemy(2,EnemyEnum.ENEMY2);
	        	 addEnemy(2,EnemyEnum.ENEMY3);
	        	 addEnemy(2,EnemyEnum.ENEMY4);
	        	 addEnemy(14,EnemyEnum.ENEMY5);
	        	 addEnemy(20,EnemyEnum.ENEMY6);
	        	 addEnemy(20,EnemyEnum.ENEMY7);
	        	 addEnemy(20,EnemyEnum.ENEMY8);
	        	 addEnemy(16,EnemyEnum.ENEMY9);
	        	 break;
	        case 41:
	        	 addEnemy(2,EnemyEnum.ENEMY1);
	        	 addEnemy(2,EnemyEnum.ENEMY2);
	        	 addEnemy(2,EnemyEnum.ENEMY3);
	        	 addEnemy(2,EnemyEnum.ENEMY4);
	        	 addEnemy(12,EnemyEnum.ENEMY5);
	        	 addEnemy(20,EnemyEnum.ENEMY6);
	        	 addEnemy(20,EnemyEnum.ENEMY7);
	        	 addEnemy(20,EnemyEnum.ENEMY8);
	        	 addEnemy(20,EnemyEnum.ENEMY9);
	        	 break;
	        case 42:
	        	 addEnemy(2,EnemyEnum.ENEMY1);
	        	 addEnemy(2,EnemyEnum.ENEMY2);
	        	 addEnemy(2,EnemyEnum.ENEMY3);
	        	 addEnemy(2,EnemyEnum.ENEMY4);
	        	 addEnemy(10,EnemyEnum.ENEMY5);
	        	 addEnemy(20,EnemyEnum.ENEMY6);
	        	 addEnemy(20,EnemyEnum.ENEMY7);
	        	 addEnemy(20,EnemyEnum.ENEMY8);
	        	 addEnemy(20,EnemyEnum.ENEMY9);
	        	 addEnemy(4,EnemyEnum.ENEMY10);
	        	 break;
	        case 43:
	        	 addEnemy(2,EnemyEnum.ENEMY1);
	        	 addEnemy(2,EnemyEnum.ENEMY2);
	        	 addEnemy(2,EnemyEnum.ENEMY3);
	        	 addEnemy(2,EnemyEnum.ENEMY4);
	        	 addEnemy(8,EnemyEnum.ENEMY5);
	        	 addEnemy(20,EnemyEnum.ENEMY6);
	        	 addEnemy(20,EnemyEnum.ENEMY7);
	        	 addEnemy(20,EnemyEnum.ENEMY8);
	        	 addEnemy(20,EnemyEnum.ENEMY9);
	        	 addEnemy(8,EnemyEnum.ENEMY10);
	        	 break;
	        case 44:
	        	 addEnemy(2,EnemyEnum.ENEMY1);
	        	 addEnemy(2,EnemyEnum.ENEMY2);
	        	 addEnemy(2,EnemyEnum.ENEMY3);
	        	 addEnemy(2,EnemyEnum.ENEMY4);
	        	 addEnemy(6,EnemyEnum.ENEMY5);
	        	 addEnemy(20,EnemyEnum.ENEMY6);
	        	 addEnemy(20,EnemyEnum.ENEMY7);
	        	 addEnemy(20,EnemyEnum.ENEMY8);
	        	 addEnemy(20,EnemyEnum.ENEMY9);
	        	 addEnemy(12,EnemyEnum.ENEMY10);
	        	 break;
	        case 45:
	        	 addEnemy(2,EnemyEnum.ENEMY1);
	        	 addEnemy(2,EnemyEnum.ENEMY2);
	        	 addEnemy(2,EnemyEnum.ENEMY3);
	        	 addEnemy(2,EnemyEnum.ENEMY4);
	        	 addEnemy(4,EnemyEnum.ENEMY5);
	        	 addEnemy(20,EnemyEnum.ENEMY6);
	        	 addEnemy(20,EnemyEnum.ENEMY7);
	        	 addEnemy(20,EnemyEnum.ENEMY8);
	        	 addEnemy(20,EnemyEnum.ENEMY9);
	        	 addEnemy(16,EnemyEnum.ENEMY10);
	        	 break;
	        case 46:
	        	 addEnemy(2,EnemyEnum.ENEMY1);
	        	 addEnemy(2,EnemyEnum.ENEMY2);
	        	 addEnemy(2,EnemyEnum.ENEMY3);
	        	 addEnemy(2,EnemyEnum.ENEMY4);
	        	 addEnemy(2,EnemyEnum.ENEMY5);
	        	 addEnemy(20,EnemyEnum.ENEMY6);
	        	 addEnemy(20,EnemyEnum.ENEMY7);
	        	 addEnemy(20,EnemyEnum.ENEMY8);
	        	 addEnemy(20,EnemyEnum.ENEMY9);
	        	 addEnemy(20,EnemyEnum.ENEMY10);
	        	 break;
	        case 47:
	        	 addEnemy(2,EnemyEnum.ENEMY1);
	        	 addEnemy(2,EnemyEnum.ENEMY2);
	        	 addEnemy(2,EnemyEnum.ENEMY3);
	        	 addEnemy(2,EnemyEnum.ENEMY4);
	        	 addEnemy(2,EnemyEnum.ENEMY5);
	        	 addEnemy(18,EnemyEnum.ENEMY6);
	        	 addEnemy(20,EnemyEnum.ENEMY7);
	        	 addEnemy(20,EnemyEnum.ENEMY8);
	        	 addEnemy(20,EnemyEnum.ENEMY9);
	        	 addEnemy(20,EnemyEnum.ENEMY10);
	        	 addEnemy(4,EnemyEnum.ENEMY11);
	        	 break;
	        case 48:
	        	 addEnemy(2,EnemyEnum.ENEMY1);
	        	 addEnemy(2,EnemyEnum.ENEMY2);
	        	 addEnemy(2,EnemyEnum.ENEMY3);
	        	 addEnemy(2,EnemyEnum.ENEMY4);
	        	 addEnemy(2,EnemyEnum.ENEMY5);
	        	 addEnemy(16,EnemyEnum.ENEMY6);
	        	 addEnemy(20,EnemyEnum.ENEMY7);
	        	 addEnemy(20,EnemyEnum.ENEMY8);
	        	 addEnemy(20,EnemyEnum.ENEMY9);
	        	 addEnemy(20,EnemyEnum.ENEMY10);
	        	 addEnemy(8,EnemyEnum.ENEMY11);
	        	 break;
	        case 49:
	        	 addEnemy(2,EnemyEnum.ENEMY1);
	        	 addEnemy(2,EnemyEnum.ENEMY2);
	        	 addEnemy(2,EnemyEnum.ENEMY3);
	        	 addEnemy(2,EnemyEnum.ENEMY4);
	        	 addEnemy(2,EnemyEnum.ENEMY5);
	        	 addEnemy(14,EnemyEnum.ENEMY6);
	        	 addEnemy(20,EnemyEnum.ENEMY7);
	        	 addEnemy(20,EnemyEnum.ENEMY8);
	        	 addEnemy(20,EnemyEnum.ENEMY9);
	        	 addEnemy(20,EnemyEnum.ENEMY10);
	        	 addEnemy(12,EnemyEnum.ENEMY11);
	        	 break;
	        case 50:
	        	 addEnemy(2,EnemyEnum.ENEMY1);
	        	 addEnemy(2,EnemyEnum.ENEMY2);
	        	 addEnemy(2,EnemyEnum.ENEMY3);
	        	 addEnemy(2,EnemyEnum.ENEMY4);
	        	 addEnemy(2,EnemyEnum.ENEMY5);
	        	 addEnemy(12,EnemyEnum.ENEMY6);
	        	 addEnemy(20,EnemyEnum.ENEMY7);
	        	 addEnemy(20,EnemyEnum.ENEMY8);
	        	 addEnemy(20,EnemyEnum.ENEMY9);
	        	 addEnemy(20,EnemyEnum.ENEMY10);
	        	 addEnemy(16,EnemyEnum.ENEMY11);
	        	 break;
	        case 51:
	        	 addEnemy(2,EnemyEnum.ENEMY1);
	        	 addEnemy(2,EnemyEnum.ENEMY2);
	        	 addEnemy(2,EnemyEnum.ENEMY3);
	        	 addEnemy(2,EnemyEnum.ENEMY4);
	        	 addEnemy(2,EnemyEnum.ENEMY5);
	        	 addEnemy(10,EnemyEnum.ENEMY6);
	        	 addEnemy(20,EnemyEnum.ENEMY7);
	        	 addEnemy(20,EnemyEnum.ENEMY8);
	        	 addEnemy(20,EnemyEnum.ENEMY9);
	        	 addEnemy(20,EnemyEnum.ENEMY10);
	        	 addEnemy(20,EnemyEnum.ENEMY11);
	        	 break;
	        case 52:
	        	 addEnemy(2,EnemyEnum.ENEMY1);
	        	 addEnemy(2,EnemyEnum.ENEMY2);
	        	 addEnemy(2,EnemyEnum.ENEMY3);
	        	 addEnemy(2,EnemyEnum.ENEMY4);
	        	 addEnemy(2,EnemyEnum.ENEMY5);
	        	 addEnemy(8,EnemyEnum.ENEMY6);
	        	 addEnemy(20,EnemyEnum.ENEMY7);
	        	 addEnemy(20,EnemyEnum.ENEMY8);
	        	 addEnemy(20,EnemyEnum.ENEMY9);
	        	 addEnemy(20,EnemyEnum.ENEMY10);
	        	 addEnemy(20,EnemyEnum.ENEMY11);
	        	 addEnemy(4,EnemyEnum.ENEMY12);
	        	 break;
	        case 53:
	        	 addEnemy(2,EnemyEnum.ENEMY1);
	        	 addEnemy(2,EnemyEnum.ENEMY2);
	        	 addEnemy(2,EnemyEnum.ENEMY3);
	        	 addEnemy(2,EnemyEnum.ENEMY4);
	        	 addEnemy(2,EnemyEnum.ENEMY5);
	        	 addEnemy(6,EnemyEnum.ENEMY6);
	        	 addEnemy(20,EnemyEnum.ENEMY7);
	        	 addEnemy(20,EnemyEnum.ENEMY8);
	        	 addEnemy(20,EnemyEnum.ENEMY9);
	        	 addEnemy(20,EnemyEnum.ENEMY10);
	        	 addEnemy(20,EnemyEnum.ENEMY11);
	        	 addEnemy(8,EnemyEnum.ENEMY12);
	        	 break;
	        case 54:
	        	 addEnemy(2,EnemyEnum.ENEMY1); 
	        	 addEnemy(2,EnemyEnum.ENEMY2);
	        	 addEnemy(2,EnemyEnum.ENEMY3);
	        	 addEnemy(2,EnemyEnum.ENEMY4);
	        	 addEnemy(2,EnemyEnum.ENEMY5);
	        	 addEnemy(4,EnemyEnum.ENEMY6);
	        	 addEnemy(20,EnemyEnum.ENEMY7);
	        	 addEnemy(20,EnemyEnum.ENEMY8);
	        	 addEnemy(20,EnemyEnum.ENEMY9);
	        	 addEnemy(20,EnemyEnum.ENEMY10);
	        	 addEnemy(20,EnemyEnum.ENEMY11);
	        	 addEnemy(12,EnemyEnum.ENEMY12);
	        	 break;
	        case 55:
	        	 addEnemy(2,EnemyEnum.ENEMY1);
	        	 addEnemy(2,EnemyEnum.ENEMY2);
	        	 addEnemy(2,EnemyEnum.ENEMY3);
	        	 addEnemy(2,EnemyEnum.ENEMY4);
	        	 addEnemy(2,EnemyEnum.ENEMY5);
	        	 addEnemy(2,EnemyEnum.ENEMY6);
	        	 addEnemy(20,EnemyEnum.ENEMY7);
	        	 addEnemy(20,EnemyEnum.ENEMY8);
	        	 addEnemy(20,EnemyEnum.ENEMY9);
	        	 addEnemy(20,EnemyEnum.ENEMY10);
						addEnemy(20,EnemyEnum.ENEMY11);
						addEnemy(16,EnemyEnum.ENEMY12);
	        	 break;
	        case 56:
	        	 addEnemy(2,EnemyEnum.ENEMY2);
	        	 addEnemy(2,EnemyEnum.ENEMY3);
	        	 addEnemy(2,EnemyEnum.ENEMY4);
	        	 addEnemy(2,EnemyEnum.ENEMY5);
	        	 addEnemy(2,EnemyEnum.ENEMY6);
	        	 addEnemy(20,EnemyEnum.ENEMY7);
	        	 addEnemy(20,EnemyEnum.ENEMY8);
	        	 addEnemy(20,EnemyEnum.ENEMY9);
	        	 addEnemy(20,EnemyEnum.ENEMY10);
	        	 addEnemy(20,EnemyEnum.ENEMY11);
	        	 addEnemy(20,EnemyEnum.ENEMY12);
	        	 break;
	        case 57:
	        	 addEnemy(2,EnemyEnum.ENEMY3);
	        	 addEnemy(2,EnemyEnum.ENEMY4);
	        	 addEnemy(2,EnemyEnum.ENEMY5);
	        	 addEnemy(2,EnemyEnum.ENEMY6);
	        	 addEnemy(24,EnemyEnum.ENEMY7);
	        	 addEnemy(20,EnemyEnum.ENEMY8);
	        	 addEnemy(20,EnemyEnum.ENEMY9);
	        	 addEnemy(20,EnemyEnum.ENEMY10);
	        	 addEnemy(20,EnemyEnum.ENEMY11);
	        	 addEnemy(20,EnemyEnum.ENEMY12);
	        	 break;
	        case 58:
	        	 addEnemy(2,EnemyEnum.ENEMY4);
	        	 addEnemy(2,EnemyEnum.ENEMY5);
	        	 addEnemy(2,EnemyEnum.ENEMY6);
	        	 addEnemy(24,EnemyEnum.ENEMY7);
	        	 addEnemy(24,EnemyEnum.ENEMY8);
	        	 addEnemy(20,EnemyEnum.ENEMY9);
	        	 addEnemy(20,EnemyEnum.ENEMY10);
	        	 addEnemy(20,EnemyEnum.ENEMY11);
	        	 addEnemy(20,EnemyEnum.ENEMY12);
	        	 break;
	        case 59:
	        	 addEnemy(2,EnemyEnum.ENEMY5);
	        	 addEnemy(2,EnemyEnum.ENEMY6);
	        	 addEnemy(24,EnemyEnum.ENEMY7);
	        	 addEnemy(24,EnemyEnum.ENEMY8);
	        	 addEnemy(24,EnemyEnum.ENEMY9);
	        	 addEnemy(20,EnemyEnum.ENEMY10);
	        	 addEnemy(20,EnemyEnum.ENEMY11);
	        	 addEnemy(20,EnemyEnum.ENEMY12);
	        	 break;
	        case 60:
	        	 addEnemy(2,EnemyEnum.ENEMY6);
	        	 addEnemy(24,EnemyEnum.ENEMY7);
	        	 addEnemy(24,EnemyEnum.ENEMY8);
	        	 addEnemy(24,EnemyEnum.ENEMY9);
	        	 addEnemy(24,EnemyEnum.ENEMY10);
	        	 addEnemy(20,EnemyEnum.ENEMY11);
	        	 addEnemy(20,EnemyEnum.ENEMY12);
	        	 break;
	        case 61:
	        	 addEnemy(24,EnemyEnum.ENEMY7);
	        	 addEnemy(24,EnemyEnum.ENEMY8);
	        	 addEnemy(24,EnemyEnum.ENEMY9);
	        	 addEnemy(24,EnemyEnum.ENEMY10);
	        	 addEnemy(24,EnemyEnum.ENEMY11);
	        	 addEnemy(20,EnemyEnum.ENEMY12);
	        	 break;
	        case 62:
	        	 addEnemy(20,EnemyEnum.ENEMY7);
	        	 addEnemy(24,EnemyEnum.ENEMY8);
	        	 addEnemy(24,EnemyEnum.ENEMY9);
	        	 addEnemy(24,EnemyEnum.ENEMY10);
	        	 addEnemy(24,EnemyEnum.ENEMY11);
	        	 addEnemy(26,EnemyEnum.ENEMY12);
	        	 break;
	        case 63:
	        	 addEnemy(24,EnemyEnum.ENEMY8);
	        	 addEnemy(24,EnemyEnum.ENEMY9);
	        	 addEnemy(24,EnemyEnum.ENEMY10);
	        	 addEnemy(24,EnemyEnum.ENEMY11);
	        	 addEnemy(48,EnemyEnum.ENEMY12);
	        	 break;
	        case 64:
	        	 addEnemy(24,EnemyEnum.ENEMY9);
	        	 addEnemy(24,EnemyEnum.ENEMY10);
	        	 addEnemy(24,EnemyEnum.ENEMY11);
	        	 addEnemy(74,EnemyEnum.ENEMY12);
	        	 break;
	        case 65:
	        	 addEnemy(24,EnemyEnum.ENEMY10);
	        	 addEnemy(24,EnemyEnum.ENEMY11);
	        	 addEnemy(100,EnemyEnum.ENEMY12);
	        	 break;
	        default:
	        	break;
	        }
	        
		//设置当前关卡允许同时存在的最大敌人数量
		if(id<=1){
			// The on-screen cap rises in steps with the id: 2 for level 1 and any id below it, 3
			// for level 2, 4 for levels 3 and 4, and so on up to 15 from level 56; level 40 falls
			// in the id<=45 branch and gets 13.
			allowScreenMaxBugNum = 2;
		}else if(id<=2){
			allowScreenMaxBugNum = 3;
		}else if(id<=4){
			allowScreenMaxBugNum = 4;
		}else if(id<=6){
			allowScreenMaxBugNum = 5;	
		}else if(id<=8){
			allowScreenMaxBugNum = 6;	
		}else if(id<=11){
			allowScreenMaxBugNum = 7;
		}else if(id<=15){
			allowScreenMaxBugNum = 8;	
		}else if(id<=20){
			allowScreenMaxBugNum = 9;	
		}else if(id<=25){
			allowScreenMaxBugNum = 10;
		}else if(id<=30){
			allowScreenMaxBugNum = 11;
		}else if(id<=35){
			allowScreenMaxBugNum = 12;
		}else if(id<=45){
			allowScreenMaxBugNum = 13;
		}else if(id<=55){
			allowScreenMaxBugNum = 14;
		}else{
			allowScreenMaxBugNum = 15;
		}
	      
	}
	
	/**
	 * 按类型添加指定数量的敌人
	 * @param type 类型
	 */
	public void addEnemy(int num, EnemyEnum type){
	       // Builds num enemies of one type, each its own Enemy node with the texture at that
	       // type's index; num of zero or less adds nothing. New enemies join only the waiting
	       // queue, not the layer, until checkUpdate spawns them.
	       Enemy enemy = null;
		  for(int i = 0; i < num; i ++){
			  switch(type){
				 
			  	case ENEMY1:
			  		enemy = (Enemy)(new Enemy(EnemyEnum.ENEMY1,enemyTexture2D[0]).autoRelease(true));
			  		break;
				  case ENEMY2:
					 enemy = (Enemy)(new Enemy(EnemyEnum.ENEMY2,enemyTexture2D[1]).autoRelease(true));
					 break;
				  case ENEMY3:
					  enemy = (Enemy)(new Enemy(EnemyEnum.ENEMY3,enemyTexture2D[2]).autoRelease(true));
					 break;
				  case ENEMY4:
					 enemy = (Enemy)(new Enemy(EnemyEnum.ENEMY4,enemyTexture2D[3]).autoRelease(true));
					 break;
				  case ENEMY5:
					 enemy = (Enemy)(new Enemy(EnemyEnum.ENEMY5,enemyTexture2D[4]).autoRelease(true));	
					 break;
				  case ENEMY6:
					 enemy = (Enemy)(new Enemy(EnemyEnum.ENEMY6,enemyTexture2D[5]).autoRelease(true));
					 break;
				  case ENEMY7:
					 enemy = (Enemy)(new Enemy(EnemyEnum.ENEMY7,enemyTexture2D[6]).autoRelease(true));
					 break;
				  case ENEMY8:
					  enemy = (Enemy)(new Enemy(EnemyEnum.ENEMY8,enemyTexture2D[7]).autoRelease(true));
					 break;
				  case ENEMY9:
					 enemy = (Enemy)(new Enemy(EnemyEnum.ENEMY9,enemyTexture2D[8]).autoRelease(true));
					 break;
				  case ENEMY10:
					  enemy = (Enemy)(new Enemy(EnemyEnum.ENEMY10,enemyTexture2D[9]).autoRelease(true));
						 break;
				  case ENEMY11:
					  enemy = (Enemy)(new Enemy(EnemyEnum.ENEMY11,enemyTexture2D[10]).autoRelease(true));
						 break;
				  case ENEMY12:
					  enemy = (Enemy)(new Enemy(EnemyEnum.ENEMY12,enemyTexture2D[11]).autoRelease(true));
						 break;
				  }
				  // Types sit in enemyList in the order addEnemyById calls this method, but spawn
				  // order is random because checkUpdate draws a random index.
				  enemyList.add(enemy);
		  }
	
   }
	
	/**
	 * 游戏更新
	 * 屏幕刷新频率设置成20帧
	 */
	public void checkUpdate(float delta, int arg) {
		// Each tick runs in this order: spawn, arrow hits, removal of spent arrows and dead
		// enemies, the escape check on the survivors, gold expiry, cooldown ends, then the
		// once-per-second result check.
		timeCount++;
		
		//刷新当前的目标
		currentGoalAtlasLabel.setText(""+currentGoal);
		//周期刷新一次
		if(timeCount%timeInterval==0){
			// Hidden labels and blasts are swept only once per second, so a finished effect can
			// stay in its list for up to 20 ticks.
			clearMoneyAtlasLabel();
			clearBlast();
		}
		// At most one spawn per second, and only while the screen is below the cap and the queue
		// still holds enemies.
		if (timeCount%timeInterval==0 && 
				currentEnemyList.size() < allowScreenMaxBugNum && enemyList.size()>0){
			int max = enemyList.size()-1;
			// nextInt(max-min+1)+min yields min..max inclusive; with min 0 and 20 queued enemies,
			// max is 19 and the index falls in 0..19. The guard above keeps the queue non-empty,
			// so nextInt never receives zero.
			int random = SystemUtil.RANDOM.nextInt(max-min+1) + min;
			Enemy enemy = enemyList.get(random);
		    enemyList.remove(enemy );
		    currentEnemyList.add(enemy);
			//敌人准备出发    
			enemy.go();
	        // The enemy is started with go() and then attached at z-order -1; it stays on the
	        // layer until cleaDelEnemy removes it.
	        addChild(enemy,-1);
		}
		
		// 检查投射物与怪的冲突
		if (jianList.size()>0){
			for(Sprite jianSprite : jianList){
				// An arrow more than 10 px beyond any screen edge is queued for removal and not
				// tested against enemies.
				if(jianSprite.getPositionX() > wySize.width+10 
						|| jianSprite.getPositionX() < -10 
						|| jianSprite.getPositionY() > wySize.height+10 
						|| jianSprite.getPositionY() < -10){
					//出界
					delJianList.add(jianSprite);
				}else{					
					for(Enemy enemy : currentEnemyList){
						// The hit test checks only the arrow's position point against the enemy's
						// world bounding box, not the arrow's own box.
						WYRect enemyWYRect=enemy.getBoundingBoxRelativeToWorld();
						if (enemyWYRect.containsPoint(
								jianSprite.getPositionX(), 
								jianSprite.getPositionY())){
							// An enemy whose life is already 0 or less takes no damage and does
							// not consume the arrow. Damage per hit is 25 + 10*powerLv: 35 at
							// level 1, 75 at level 5.
							if(enemy.life>0){
								//发生碰撞
								enemy.hurtLife(25+lv.powerLv*10);
								 // The hit sound starts on a new thread each time it plays.
								 if(SystemUtil.isSondOpen){
										new Thread(){
								    		
											@Override
											public void run() {
												AudioManager.playEffect(R.raw.get1);
											}
								    	}.start();
									
								}
								
								// On a kill, showEnemyMoney credits the enemy's price to
								// currentGoal and floats the amount, then a random blast and an
								// optional gold coin appear at the enemy's position.
								if(enemy.life<=0){				
									//显示钱
									this.showEnemyMoney(enemy.getPositionX(), enemy.getPositionY(),enemy.price);   //主角显示钱
					            	//展示爆炸 
									this.showEnemyBlast(enemy.getPositionX(), enemy.getPositionY(),enemy.enemyType);
									//显示金币
									 this.makeGold(enemy);
									 if(SystemUtil.isSondOpen){
											new Thread(){
									    		
												@Override
												public void run() {
													AudioManager.playEffect(R.raw.get2);
												}
									    	}.start();
										}
									// The dead enemy is only queued here; cleaDelEnemy after the
									// loops removes it from currentEnemyList and from the layer.
									delEnemyList.add(enemy);
									
								}
								// The arrow is used up on any hit, even if the enemy survives; the
								// enemy loop keeps going, so an arrow overlapping two enemies
								// damages both.
								delJianList.add(jianSprite);
							}
						} 
					}
				}
			}
		}
		// Deletions are applied only after both for-each loops end, since changing jianList or
		// currentEnemyList during them would throw ConcurrentModificationException.
		cleaDelJian();
		// Removing dead enemies before the escape check stops a killed enemy past the edge from
		// also costing life.
		cleaDelEnemy();
		
		
		for(Enemy enemy : currentEnemyList){
			// An enemy escapes once its x drops below -10; the player loses that enemy's remaining
			// life, not a fixed amount.
			if(enemy.getPositionX() < -10){
				//生命值降低 
				 if(SystemUtil.isSondOpen){
					 AudioManager.playEffect(R.raw.taopao);
					}
				 vibrator.vibrate(50);
				 // With totalLife 1900, life 1900 and an escaping enemy with 190 life left, life
				 // becomes 1710 and the bar animates from 100 to 90 percent over 0.2 s. Life can
				 // go below zero; the loss check only tests <= 0.
				 int oldLife = life;
				life -= enemy.life;
				ProgressTo  progressTo = (ProgressTo)ProgressTo.make(0.2f,oldLife/(totalLife*1F)*100,life/(totalLife*1F)*100 ).autoRelease();
                // The running bar action is stopped first, so two ProgressTo actions never run at
                // once when enemies escape in quick succession.
                progressTimer.stopAllActions();
        		progressTimer.runAction(progressTo);
				
				// Queued like a dead enemy, so it cannot cost life twice; the cleaDelEnemy call
				// just after removes it.
				delEnemyList.add(enemy);
			}
		} 
		cleaDelEnemy();
		
		//金币只显示一段时间
		if(goldList.size()>0){
			// showInterval drops by one per tick, so a coin with a value of 60 would stay tappable
			// for about 3 s at 20 ticks per second.
			for(Gold gold : goldList){
				gold.showInterval--;
				if(gold.showInterval<=0){
					delGoldList.add(gold);
				}
			}	
		}
		cleaDelGold();
		
		//判断技能CD时间到
		if(fireProgressTimer!=null && fireProgressTimer.getPercentage()>0 && fireProgressTimer.getPercentage()<=0.5f ){
			// The overlay runs from 100 to 0 over cdTime, 60 s, so the (0, 0.5] window is its last
			// 0.3 s, about six 0.05 s ticks. The first tick inside it removes the overlay, nulls
			// the field and makes the fire skill usable again.
			fireProgressTimer.stopAllActions();
			removeChild(fireProgressTimer,true);
			fireProgressTimer=null;
			iconFireJiNeng.canUse=true;
			 if(SystemUtil.isSondOpen){
				 AudioManager.playEffect(R.raw.cdready);
					}
		}
		// Same cooldown-end check and reset for the ice skill.
		if(iceProgressTimer!=null && iceProgressTimer.getPercentage()>0 && iceProgressTimer.getPercentage()<=0.5f ){
			iceProgressTimer.stopAllActions();
			removeChild(iceProgressTimer,true);
			iceProgressTimer=null;
			iconIceJiNeng.canUse=true; 
			 if(SystemUtil.isSondOpen){
				 AudioManager.playEffect(R.raw.cdready);
					}
		}
		// Same cooldown-end check and reset for the light skill.
		if(lightProgressTimer!=null && lightProgressTimer.getPercentage()>0 && lightProgressTimer.getPercentage()<=0.5f ){
			lightProgressTimer.stopAllActions();
			removeChild(lightProgressTimer,true);
			lightProgressTimer=null;
			iconLightJiNeng.canUse=true;
			 if(SystemUtil.isSondOpen){
				 AudioManager.playEffect(R.raw.cdready);
					}
		}
		
		// The result is checked once per second: life at or below zero sends rating 0 as a loss,
		// and a win needs both enemy lists empty.
		if(timeCount%timeInterval==0){
			//判断当一局的状态是输还是赢
			if(life<=0){
				//跳转界面
				Director.getInstance().replaceScene(new GameOverScene(id,false,GATE_POINT_0,currentGoal,lv));
			}else if(enemyList.size()==0&&currentEnemyList.size()==0){
				//成功 失败
		         int gatePoint=GATE_POINT_0;
				// Stars come from the remaining life with integer division: for totalLife 1900 the
				// thresholds are 950 and 633, so 1000 left gives 3 stars, 700 gives 2 and 300
				// gives 1.
				if(life>=totalLife/2){
					gatePoint=GATE_POINT_3;
				}else if(life>=totalLife/3){
					gatePoint=GATE_POINT_2;
				}else{
					gatePoint=GATE_POINT_1;
				}
				// Life is tested before the win, so a tick where the last enemy escapes and life
				// also drops to zero or below counts as a failure.
				Director.getInstance().replaceScene(new GameOverScene(id,true,gatePoint,currentGoal,lv));
				
			}
		}
	}
	
	//money为怪物死亡后所掉钱数
	public void showEnemyMoney(float x, float y, int money){
		 // Kill rewards and gold taps both pass through here, and it is the only place this layer
		 // adds to currentGoal.
		 currentGoal+=money;//刷新累计获得的钱币数量
		
		 // The label is created with "0" and then given the real amount; it rises 80 over 1.2 s
		 // and is then hidden, which lets clearMoneyAtlasLabel detach it.
		 AtlasLabel getBugAtlasLabel = (AtlasLabel)AtlasLabel.make(
				"0", numbertTexture2D, charMap).autoRelease();
		 getBugAtlasLabel.setPosition(x,y);
		 getBugAtlasLabel.setScale(atlasLabekScale);		
		 getBugAtlasLabel.setText(String.valueOf(money));
		 addChild(getBugAtlasLabel);
		 
		 
		 MoveBy moveBy
         = (MoveBy) MoveBy.make(
                 1.2f,   //Move time
                 0f,   //Horizontal movement
                 80f).autoRelease();   //Vertical movement
		 
		 Hide hide = (Hide) Hide.make().autoRelease();
		 Sequence sequence = (Sequence) Sequence.make(moveBy,hide).
				 autoRelease();
		 getBugAtlasLabel.runAction(sequence);
		
		 // Tracked so the sweep can find it; untracked, the hidden label would remain a child of
		 // the layer.
		 moneyAtlasLabels.add(getBugAtlasLabel);		 
	}
	
	/**
	 * 清除已经不显示数字的标签
	 */
	public void clearMoneyAtlasLabel(){
		// Two passes: invisible labels are collected first, then removed from the tracking list
		// and the layer, so the tracking list is never changed while it is being iterated.
		if(moneyAtlasLabels.size() > 0){
			for(AtlasLabel al:moneyAtlasLabels){
				if(!al.isVisible()){
					delMoneyAtlasLabels.add(al);
				}
			}
		}
		if(delMoneyAtlasLabels.size() > 0){
			moneyAtlasLabels.removeAll(delMoneyAtlasLabels);
			for(AtlasLabel al:delMoneyAtlasLabels){
				// Actions are stopped before the label is removed with cleanup.
				al.stopAllActions();
				removeChild(al,true);
			}
			delMoneyAtlasLabels.clear();
		}
	}

	/**
	 * The enemy type is accepted but not used for the choice: nextInt(6)+1 picks a blast type from
	 * 1 to 6 at random.
	 */
	public void showEnemyBlast(float x, float y,EnemyEnum enemyType){
		int blastType=SystemUtil.RANDOM.nextInt(6)+1;
		this.showBlast(x, y,blastType);
	}
	
	public void showBlast(float x, float y,int blastType){
		Float blastScale=0.8F;//爆炸效果     
		 // The first frame is column 0 of the blast type's row, so the sprite shows the right
		 // explosion before the animation starts.
		 Sprite blastSprite = (Sprite)Sprite.make
		 (blastAnimTexture2D,SystemUtil.frameAt(0,blastType, BLAST_ITEM_WIDTH,BLAST_ITEM_HEIGHT)).autoRelease();
		 blastSprite.setScale(blastScale);
		 blastSprite.setPosition(x,y);
		 addChild(blastSprite);
		 Animate animate=null;
		// Each blast type has its own Animation built in initResource; the sequence below plays it
		// once and then hides the sprite.
		switch(blastType){
		case BLAST_TYPE_1:
			animate = (Animate) Animate.make(blast1Animation).
					autoRelease();	
			break;
		case BLAST_TYPE_2:
			animate = (Animate) Animate.make(blast2Animation).
					autoRelease();	
			break;
		case BLAST_TYPE_3:
			animate = (Animate) Animate.make(blast3Animation).
					autoRelease();	
			break;
		case BLAST_TYPE_4:
			animate = (Animate) Animate.make(blast4Animation).
					autoRelease();	
			break;
		case BLAST_TYPE_5:
			animate = (Animate) Animate.make(blast5Animation).
					autoRelease();	
			break;
		case BLAST_TYPE_6:
			animate = (Animate) Animate.make(blast6Animation).
					autoRelease();	
			break;
		
		}	 
		// The final Hide leaves the sprite invisible, which is the signal clearBlast uses to
		// detach it.
		Hide hide = (Hide) Hide.make().autoRelease();
		 Sequence sequence = (Sequence) Sequence.make(animate,hide).autoRelease();
		 blastSprite.runAction(sequence);
		 
		 //成员变量为了终止动画
		 blasts.add(blastSprite);
	}
	
	/**
	 * Same two-pass sweep as clearMoneyAtlasLabel, here for blast sprites whose sequence has
	 * finished.
	 */
	public void clearBlast(){
		if(blasts.size() > 0){
			for(Sprite sprite:blasts){
				if(!sprite.isVisible()){
					delBlasts.add(sprite);
				}
			}
		}
		if(delBlasts.size() > 0){
			blasts.removeAll(delBlasts);
			for(Sprite sprite:delBlasts){
				sprite.stopAllActions();
				removeChild(sprite,true);
			}
			delBlasts.clear();
		}
	}	

	/**
	 * Plays a full-screen skill animation, locks touches and schedules excuteDaojuAction after
	 * delayTime, so the damage or slowing lands once the animation has run rather than at the tap.
	 */
	public void showDaojuEffect(DaoJuEnum daoJuType,int daoJuLv){
		canNotTouchEvent=true;
		Sprite sprite=null;
		Sequence sequence=null;
		int daoJuId=0;
		float delayTime=1f;
		
		// DaoJuEnum light, ice and boom map to DAO_JU_LIGHT, DAO_JU_ICE and DAO_JU_FIRE for the
		// delayed call.
		switch(daoJuType){
			case light:
				daoJuId=DAO_JU_LIGHT;
				 sprite=(Sprite)Sprite.make(daojuLightTexture2D,WYRect.make(0,0,DaoJu_LIGHT_ITEM_WIDTH,DaoJu_LIGHT_ITEM_HEIGHT)).autoRelease();
				 sprite.setPosition(wySize.width/2,wySize.height/2);
				 // The sprite is centred and set to the window size with auto-fit, so the effect
				 // fills the screen whatever the texture cell size.
				 sprite.setContentSize(wySize.width,wySize.height);
					sprite.setAutoFit(true);
				Animate lightAnimate = (Animate) Animate.make(daojuLightAnimation).autoRelease();
				 // Light plays its animation twice before hiding, ice three times and boom twice.
				 sequence = (Sequence) Sequence.make(lightAnimate, lightAnimate,(Hide) Hide.make().autoRelease()).autoRelease();
				 
				 if(SystemUtil.isSondOpen){
					 AudioManager.playEffect(R.raw.daoju_light);
						}
				break;
			case ice:
				 daoJuId=DAO_JU_ICE;
				 sprite=(Sprite)Sprite.make(daojuIceTexture2D,WYRect.make(0,0,DaoJu_ICE_ITEM_WIDTH,DaoJu_ICE_ITEM_HEIGHT)).autoRelease();
				 sprite.setPosition(wySize.width/2,wySize.height/2);
				 sprite.setContentSize(wySize.width,wySize.height);
					sprite.setAutoFit(true);
				Animate iceAnimate = (Animate) Animate.make(daojuIceAnimation).autoRelease();
				 sequence = (Sequence) Sequence.make(iceAnimate, iceAnimate, iceAnimate,(Hide) Hide.make().autoRelease()).autoRelease();
				 // Delay before the effect applies: 1 s for light (the default), 1.6 s for ice and
				 // 1.5 s for boom.
				 delayTime=1.6F;
				 
				 if(SystemUtil.isSondOpen){
					 AudioManager.playEffect(R.raw.daoju_ice);
						}
					
				break;
			case boom:
				 daoJuId=DAO_JU_FIRE;
				 sprite=(Sprite)Sprite.make(daojuBoomTexture2D,WYRect.make(0,0,DaoJu_BOOM_ITEM_WIDTH,DaoJu_BOOM_ITEM_HEIGHT)).autoRelease();
				 sprite.setPosition(wySize.width/2,wySize.height/2);
				 sprite.setContentSize(wySize.width,wySize.height);
					sprite.setAutoFit(true);
				Animate boomAnimate = (Animate) Animate.make(daojuBoomAnimation).autoRelease();
				 sequence = (Sequence) Sequence.make(boomAnimate, boomAnimate,(Hide) Hide.make().autoRelease()).autoRelease();
				 delayTime=1.5F;
				 
				 if(SystemUtil.isSondOpen){
					 AudioManager.playEffect(R.raw.daoju_boom);
						}
				break;
		}

	 	 
		 // The action is started and then the sprite is attached; its sequence ends with a Hide.
		 sprite.runAction(sequence);			 
		 this.addChild(sprite);
		 
		 
		 // The selector resolves excuteDaojuAction(float,int,int) by name and passes the skill id
		 // and level; scheduleOnce calls it a single time after delayTime.
		 scheduleOnce(new TargetSelector(this, "excuteDaojuAction(float,int,int)", new Object[]{0f, daoJuId, daoJuLv}), delayTime);
	}
	
	/**
	 * Applies the skill to the enemies on screen when it fires, not to those present at the tap,
	 * then lifts the touch lock.
	 */
	public void excuteDaojuAction(float delta, int daoJuId,int daoJuLv) {
		
		// Light deals 40 per level (lightLv 3 gives 120) and fire deals 50 per level (fireLv 2
		// gives 100) to every on-screen enemy; ice hands its level to each enemy's slow.
		switch(daoJuId){
			case DAO_JU_LIGHT:
				//光明圣剑
				this.hurtAllCurrentEnemy(40*daoJuLv);
				break;
			case DAO_JU_ICE:
				//冰冻术
				for(Enemy enemy:currentEnemyList){
					// Only enemies on screen now are slowed; later spawns start at normal speed.
					enemy.slow(daoJuLv);
				}
				break;
			case DAO_JU_FIRE:
				//烈火轰炸
				this.hurtAllCurrentEnemy(50*daoJuLv);
					break;
		}
	
		// The touch lock set in showDaojuEffect is lifted only here, so touches stay ignored for
		// delayTime after a skill starts.
		canNotTouchEvent=false;
	}
	

	/**
	 * 让所有怪物都受攻击
	 */
	public void hurtAllCurrentEnemy(int hurtLife){
		 // The hit sound plays even when no enemy is on screen.
		 if(SystemUtil.isSondOpen){
			 AudioManager.playEffect(R.raw.get1);
		}
		if(currentEnemyList.size() > 0){
			for(Enemy enemy : currentEnemyList){
				// Each enemy takes the same damage, and a kill produces the reward, blast and
				// optional gold exactly as an arrow kill does.
				enemy.hurtLife(hurtLife);
				if(enemy.life<=0){							
						//显示钱
						this.showEnemyMoney(enemy.getPositionX(), enemy.getPositionY(),enemy.price);   //主角显示钱
		            	//展示爆炸 
						this.showEnemyBlast(enemy.getPositionX(), enemy.getPositionY(),enemy.enemyType);
						//显示金币
						this.makeGold(enemy);
						if(SystemUtil.isSondOpen){
							new Thread(){
							
							@Override
							public void run() {
								AudioManager.playEffect(R.raw.get2);
							}
						}.start();
					}
						// Dead enemies are only queued; the next checkUpdate tick removes them
						// from the list and the layer.
						delEnemyList.add(enemy);	
				}
		
			}
		}	
	}
	
	
	/**
	 * 生成一个掉金币
	 */
	public void makeGold(Enemy enemy){
		// Only enemies flagged hasGold drop a coin, worth the enemy's goldNum, which a tap later
		// credits through showEnemyMoney.
		if(enemy.hasGold){
			// The coin is drawn at half scale at the kill point and listed in goldList for expiry
			// and tap tests.
			Gold gold = (Gold)new Gold(goldTexture2D,enemy.goldNum).autoRelease();
			gold.setScale(0.5f);
			gold.setPosition(enemy.getPositionX(), enemy.getPositionY());
			this.addChild(gold);
			goldList.add(gold);
		}
	}

	/**
	 * 删除已经不可用的金币
	 */
	public void cleaDelGold(){
		// Shared removal for coins that expired in checkUpdate and coins tapped in wyTouchesBegan.
		if(delGoldList.size() > 0){
			goldList.removeAll(delGoldList);
			for(Gold gold:delGoldList){
				this.removeChild(gold,true);
			}
			delGoldList.clear();
		}
	}
	
	/**
	 * 删除已经不可用的敌人
	 */
	public void cleaDelEnemy(){
		// Only on-screen enemies are affected; queued enemies live in enemyList and are never in
		// this list.
		if(delEnemyList.size() > 0){
			currentEnemyList.removeAll(delEnemyList);
			for(Enemy e:delEnemyList){
				// Actions are stopped so the enemy's movement ends along with its removal.
				e.stopAllActions();
				removeChild(e,true);
			}
			delEnemyList.clear();
		}
	}
	
	/**
	 * 删除已经不可用的箭
	 */
	public void cleaDelJian(){
		// Arrows leave jianList here; once the last arrow of a volley is gone, the next aiming
		// touch can fire again.
		if(delJianList.size() > 0){
			jianList.removeAll(delJianList);
			for(Sprite sprite:delJianList){
				sprite.stopAllActions();
				removeChild(sprite,true);
			}
			delJianList.clear();
		}
	}

	
	/**
	 * Touch priority: nothing while a skill plays, then gold, then the skill icons in the order
	 * fire, ice, light, and only a touch on none of these aims and shoots.
	 */
	@Override
	public boolean wyTouchesBegan(MotionEvent e) {
		if(canNotTouchEvent){
		}else{
			// Converts the view's y-down touch point into the engine's GL space, where bounding
			// boxes and the hero position are measured.
			WYPoint wyPoint=Director.getInstance().convertToGL(e.getX(), e.getY());
			//检测碰撞了那块金币
			if (goldList.size()>0){
				for(Gold gold : goldList){
					WYRect wyrect=gold.getBoundingBoxRelativeToWorld();
					if (wyrect.containsPoint(wyPoint)){
						// A coin already tapped or expired stays in goldList until cleaDelGold
						// runs; this check stops it paying out twice.
						if(delGoldList.contains(gold)){
							return true;
						}
						 if(SystemUtil.isSondOpen){
							AudioManager.playEffect(R.raw.getmoney);
						}
						// Credits the coin's goldNum and floats the amount from the coin's
						// position.
						this.showEnemyMoney(gold.getPositionX(), gold.getPositionY(),gold.goldNum);   //主角显示钱
						delGoldList.add(gold);
						return true;
					}
				}
			}
			
			// A fire tap when ready starts the effect, lays a blank overlay over the icon and
			// marks the skill unusable; when not ready it only plays the refusal sound.
			if(iconFireJiNeng.getBoundingBoxRelativeToWorld().containsPoint(wyPoint)){
				if(iconFireJiNeng.canUse){
					//用爆炸
					this.showDaojuEffect(DaoJuEnum.boom,this.lv.fireLv);
					//增加CD
					 Sprite iconFireJiNengBlank = (Sprite)Sprite.make(iconFireBlankTexture2D).autoRelease();	     
					    fireProgressTimer = (ProgressTimer)ProgressTimer.make(iconFireJiNengBlank).autoRelease();	     
					    fireProgressTimer.setStyle(5);
					    fireProgressTimer.setAnchor(0.5f, 0.5f);
					    fireProgressTimer.setPosition(iconFireJiNeng.getPositionX(), iconFireJiNeng.getPositionY());
					    fireProgressTimer.setScale(iconScale);
				        addChild(fireProgressTimer);
				        // The overlay drains from 100 to 0 over cdTime; checkUpdate watches its
				        // percentage for the ready signal.
				        ProgressTo  progressTo = (ProgressTo) ProgressTo.make(cdTime, 100, 0).autoRelease();
				        fireProgressTimer.runAction(progressTo);
					iconFireJiNeng.canUse=false;
				}else{
					if(SystemUtil.isSondOpen){
						AudioManager.playEffect(R.raw.nobuttle);
					}
				}
			}else if(iconIceJiNeng.getBoundingBoxRelativeToWorld().containsPoint(wyPoint)){
				// Ice skill, same pattern as fire with the ice level, overlay and flag.
				if(iconIceJiNeng.canUse){
					//用冰冻
					this.showDaojuEffect(DaoJuEnum.ice,this.lv.iceLv);
					//增加CD
					 Sprite iconIceJiNengBlank = (Sprite)Sprite.make(iconIceBlankTexture2D).autoRelease();	     
					 iceProgressTimer = (ProgressTimer)ProgressTimer.make(iconIceJiNengBlank).autoRelease();	     
					 iceProgressTimer.setStyle(5);
					    iceProgressTimer.setAnchor(0.5f, 0.5f);
					    iceProgressTimer.setPosition(iconIceJiNeng.getPositionX(), iconIceJiNeng.getPositionY());
					    iceProgressTimer.setScale(iconScale);
				        addChild(iceProgressTimer);
				        ProgressTo  progressTo = (ProgressTo) ProgressTo.make(cdTime, 100, 0).autoRelease();
				        iceProgressTimer.runAction(progressTo);
					iconIceJiNeng.canUse=false;
				}else{
					if(SystemUtil.isSondOpen){
						AudioManager.playEffect(R.raw.nobuttle);
					}
				}
			}else if(iconLightJiNeng.getBoundingBoxRelativeToWorld().containsPoint(wyPoint)){
				// Light skill, same pattern as fire with the light level, overlay and flag.
				if(iconLightJiNeng.canUse){
					//用光明圣剑
					this.showDaojuEffect(DaoJuEnum.light,this.lv.lightLv);
					//增加CD
					 Sprite iconLightJiNengBlank = (Sprite)Sprite.make(iconLightBlankTexture2D).autoRelease();	     
					 lightProgressTimer = (ProgressTimer)ProgressTimer.make(iconLightJiNengBlank).autoRelease();	     
					 lightProgressTimer.setStyle(5);
					    lightProgressTimer.setAnchor(0.5f, 0.5f);
					    lightProgressTimer.setPosition(iconLightJiNeng.getPositionX(), iconLightJiNeng.getPositionY());
					    lightProgressTimer.setScale(iconScale);
				        addChild(lightProgressTimer);
				        ProgressTo  progressTo = (ProgressTo) ProgressTo.make(cdTime, 100, 0).autoRelease();
				        lightProgressTimer.runAction(progressTo);
					iconLightJiNeng.canUse=false;
				}else{
					if(SystemUtil.isSondOpen){
						AudioManager.playEffect(R.raw.nobuttle);
					}
				}
			}else{
				 //获得一个在源点(heroSprite.getPositionX(), heroSprite.getPositionY())，偏离x轴多少角度，指向点(wyPoint.x, wyPoint.y)的夹角
				 Float angle = Double.valueOf(SystemUtil.getAngle(heroSprite.getPositionX(), heroSprite.getPositionY(), wyPoint.x, wyPoint.y)).floatValue();
				//添加英雄对准
				 
				 //计算出来的角度均要加90度
				     if(angle>=0){
				          // The angle from getAngle is mapped by negation into 0..360: 30 becomes
				          // 330 and -45 becomes 45. The same value turns the hero and aims the
				          // arrows.
				          angle=360-angle;	 
				     }else{
				    	 angle=-angle;
				     }
			     	// The hero's rotation is the aim angle plus 90, so an angle of 45 gives a
			     	// rotation of 135.
			     	this.heroSprite.setRotation(angle+90f);
			     	
			     	// While any arrow of the last volley is still listed, the tap only turns the
			     	// hero and plays the refusal sound.
			     	if(jianList.size()==0){
			     		if(SystemUtil.isSondOpen){
				 			AudioManager.playEffect(R.raw.arrow_shot);
						}
					// Fires multipleLv arrows fanned around the aim: i=0 flies straight, odd i
					// turn by -2i and even i by +2i, so level 4 gives offsets 0, -2, +4 and -6
					// degrees. The angle is truncated to int first.
					for(int i=0;i<lv.multipleLv;i++){
					    int jianAngle;
					    if(i==0){
					    	jianAngle= angle.intValue();
					    }else{
					    	if(i%2==0){
					    		jianAngle=angle.intValue()+i*2;
					    	}else{
					    		jianAngle=angle.intValue()-i*2;
					    	}
					    }
					     
					    // Each arrow starts at the hero's centre at half scale.
					    Sprite jianSprite = (Sprite)Sprite.make(jianTexture2D).autoRelease();
					    jianSprite.setPosition(heroSprite.getPositionX(), heroSprite.getPositionY());
					    jianSprite.setScale(0.5f);
					    this.addChild(jianSprite);
					    // Speed is 300 plus 50 per speed level, passed through SystemUtil.calSpeed
					    // with the window width; 100f is the action's first argument.
					    MoveByAngle moveByAngle = (MoveByAngle) MoveByAngle.make(100f,  jianAngle ,SystemUtil.calSpeed(wySize.width,JIAN_BASE_SPEED+lv.speedLv*50)).autoRelease();
					    // The pin point is set to the hero's position, where the arrow starts.
					    moveByAngle.setPinPoint( heroSprite.getPositionX(),
								    heroSprite.getPositionY());
					    // The pin angle delta of 180 is set on the same move action.
					    moveByAngle.setPinAngleDelta(180f);
					    jianSprite.runAction(moveByAngle);      
					    // Listed so checkUpdate can test it for hits and bounds.
					    jianList.add(jianSprite);
					    }
			     	}else{
			     		if(SystemUtil.isSondOpen){
				     		AudioManager.playEffect(R.raw.nobuttle);
						}
			     	}
			}
			
		}
		 
		// True is returned for every touch, locked or not.
		return true;
	}

	/**
	 * Touch end does nothing; all input is handled when the touch begins.
	 */
	@Override
	public boolean wyTouchesEnded(MotionEvent event) {
		return true;
	}
	
	/**
	 * 循环播放动画效果
	 * @param sprite
	 */
	public void repeatForeverAnimation(Sprite sprite, Animation animation){
		// Wraps the animation in RepeatForever, so it runs until the sprite's actions are stopped
		// or the sprite is removed.
		Animate animate=(Animate)Animate.make(animation).autoRelease();
		sprite.runAction((Action)RepeatForever.make(animate).autoRelease());	
	}
	
	/**
	 * 只播放一次动画效果
	 * @param sprite，Animation
	 */
	public void playOnceAnimation(Sprite sprite, Animation animation){
		// Runs the animation once with no trailing Hide, unlike the blast and skill sequences.
		Animate animate=(Animate)Animate.make(animation).autoRelease();
		sprite.runAction(animate);	
	}


	@Override
	public void jDraw() {	}

	@Override
	public void jOnEnter() {}

	@Override
	public void jOnEnterTransitionDidFinish() {	}

	/**
	 * Stops the checkUpdate timer when the layer leaves the stage, so no ticks reach the layer
	 * afterwards; the print goes to standard output.
	 */
	@Override
	public void jOnExit() {
		System.out.println("jOnExit()");
		// disable the scheduled timer
		Scheduler.getInstance().unschedule(timer);
	}
	

}
