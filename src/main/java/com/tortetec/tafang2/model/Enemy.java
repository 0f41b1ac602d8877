/*
 * Enemy sprite whose constructor picks life, reward, speed, scale and walk animation by EnemyEnum
 * and converts speeds to screen units. It then spawns the enemy at the right edge at a random
 * height and attaches a two-layer health bar. The static initializer loads walk animations and bar
 * textures once into static fields. go applies the stored velocity, slow divides the current one,
 * and hurtLife lowers life and animates the bar. Roughly one enemy in ten also carries a random
 * gold amount.
 */
package com.tortetec.tafang2.model;

import com.tortetec.tafang2.R;
import com.tortetec.tafang2.util.SystemUtil;
import com.wiyun.engine.actions.Animate;
import com.wiyun.engine.actions.ProgressTo;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.nodes.Animation;
import com.wiyun.engine.nodes.ProgressTimer;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.utils.ResolutionIndependent;

/**
 * 描述: 敌人
 */
public class Enemy extends BaseSprite {
	
	public static Float		ENEMY_ITEM_WIDTH = ResolutionIndependent.resolveDp(50f);				// 敌人精灵宽度
	public static Float		ENEMY_ITEM_HEIGHT = ResolutionIndependent.resolveDp(52f);			// 敌人精灵高度

	/**
	 * Indexed from 0 for ENEMY1 to 11 for ENEMY12.
	 */
	private static Animation	enemyWalkAnimation[];
	
	private static Texture2D lifeProgessRedTexture2D;
	private static Texture2D lifeProgessGreenTexture2D;
	
	/**
	 * Green foreground layer of the health bar, updated by hurtLife.
	 */
	private ProgressTimer		progressTimer;					// 血条
	
	public int					x;
	public int					y;
	public int					totalLife;						// 总生命值
    public int 					life;							// 生命值
    public EnemyEnum			enemyType;						// 类型枚举
    public int                  price;                          // 敌人死亡后，获得的金币数
    
    
    static {
    	initAnimation();
    }

	public Enemy(EnemyEnum enemyType, Texture2D enemyTexture2D) {
		super(enemyTexture2D);

		// Default for types that set no scale of their own; it is applied by setScale further
		// down.
		scale = 0.6f;
		this.enemyType = enemyType;

        // Types without a case here (ENEMY13 and up) keep zero life, price, gold range and base
        // speed, and get no walk animation.
        switch (enemyType) {
            case ENEMY1:
				price = 10;
                totalLife = 100;
                life = 100;
            	speedX = 50;
            	speedY = 0;
                repeatForeverAnimation(enemyWalkAnimation[0]);
                goldMin = 5;
				goldMax = 10;
                break;
            case ENEMY2:
				scale = 0.65f;
				price = 11;
				totalLife = 140;
                life = 140;
            	speedX = 50;
            	speedY = 0;
                repeatForeverAnimation(enemyWalkAnimation[1]);
                goldMin = 6;
				goldMax = 11;
                break;
            case ENEMY3:
				price = 12;
				totalLife = 170;
                life = 170;
            	speedX = 50;
            	speedY = 10;
                repeatForeverAnimation(enemyWalkAnimation[2]);
                goldMin = 7;
				goldMax = 12;
                break;
            case ENEMY4:
				price = 13;
				totalLife = 200;
				life = 200;
				speedX = 60;
				speedY = 0;
				repeatForeverAnimation(enemyWalkAnimation[3]);
				goldMin = 8;
				goldMax = 13;
				break;
			case ENEMY5:
				price = 14;
				totalLife = 230;
				life = 230;
				speedX = 60;
				speedY = 10;
				repeatForeverAnimation(enemyWalkAnimation[4]);
				goldMin = 9;
				goldMax = 14;
				break;
			case ENEMY6:
				price = 15;
				totalLife = 260;
				life = 260;
				speedX = 70;
				speedY = 0;
				repeatForeverAnimation(enemyWalkAnimation[5]);
				goldMin = 10;
				goldMax = 15;
				break;
			case ENEMY7:
				price = 16;
				totalLife = 300;
				life = 300;
				speedX = 70;
				speedY = 10;
				repeatForeverAnimation(enemyWalkAnimation[6]);
				goldMin = 11;
				goldMax = 16;
				break;
			case ENEMY8:
				scale = 0.75f;
				price = 17;
				totalLife = 330;
				life = 330;
				speedX = 70;
				speedY = 10;
				repeatForeverAnimation(enemyWalkAnimation[7]);
				goldMin = 12;
				goldMax = 17;
				break;
			case ENEMY9:
				price = 18;
				totalLife = 360;
				life = 360;
				speedX = 70;
				speedY = 20;
				repeatForeverAnimation(enemyWalkAnimation[8]);
				goldMin = 13;
				goldMax = 18;
				break;
			case ENEMY10:
				price = 19;
				totalLife = 400;
				life = 400;
				speedX = 80;
				speedY = 0;
				repeatForeverAnimation(enemyWalkAnimation[9]);
				goldMin = 14;
				goldMax = 19;
				break;
			case ENEMY11:
				scale = 0.45f;
				price = 20;
				totalLife = 450;
				life = 450;
				speedX = 80;
				speedY = 10;
				repeatForeverAnimation(enemyWalkAnimation[10]);
				goldMin = 15;
				goldMax = 20;
				break;
			case ENEMY12:
				scale = 0.5f;
				price = 21;
				totalLife = 480;
				life = 480;
				speedX = 100;
				speedY = 0;
				repeatForeverAnimation(enemyWalkAnimation[11]);
				goldMin = 16;
				goldMax = 21;
				break;
			default:
                break;
        }
        
        // (s - 10) / 3 * 2 in integer arithmetic, e.g. 50 gives 40 / 3 = 13, then 26; 100 gives
        // 60.
        speedX -= 10;
        speedX /= 3;
        speedX *= 2;
        
        // 朝向
        if(directionX != defaultDirection) {
            // init leaves directionX at LEFT, so with defaultDirection RIGHT the texture is
            // flipped.
            setFlipX(true);
        }
		
		// 速度转化
		speedX = SystemUtil.calSpeed(wySize.width, speedX);
		speedY = SystemUtil.calSpeed(wySize.width, speedY);
		
		addspeedX = SystemUtil.calSpeed(wySize.width, addspeedX);
		addspeedY = SystemUtil.calSpeed(wySize.width, addspeedY);
		
		// The velocities are only stored here and go applies them; facing LEFT makes x negative,
		// and the random directionY from init sets the sign of y.
		if(directionX == LEFT) {
			velocityX = -speedX;
			accelerationX = -addspeedX;
		}else {
			velocityX = speedX;
			accelerationX = addspeedX;
		}
		
		if(directionY == UP) {
			velocityY = speedY;
			accelerationY = addspeedY;
		}else {
			velocityY = -speedY;
			accelerationY = -addspeedY;
		}
		
		// Spawns at the right window edge, at a random height in [120, yMax] taken from
		// BaseSprite.
		int x = Float.valueOf(wySize.width).intValue();
		int y = SystemUtil.RANDOM.nextInt(yMax - yMin + 1)+yMin;
		setPosition(x, y);
		setScale(scale);
		
		// With this listener BaseSprite reverses the vertical velocity at yMin and yMax.
		setPositionListener(this);
		
		addLifeProgess();

		// 十分之一的敌人携带金币
		hasGold = SystemUtil.RANDOM.nextInt(10) == 0;
		// goldNum is inclusive of both ends, e.g. ENEMY1 draws from 5 to 10.
		if(hasGold) {
			goldNum = SystemUtil.RANDOM.nextInt(goldMax - goldMin + 1) + goldMin;
		}
	}

	/**
	 * Places a red background and a green ProgressTimer at the same point, 60% across and level
	 * with the sprite's top edge, both at 0.15 scale, then fills the timer to 100% over 0.2 s.
	 */
	public void addLifeProgess() {
		/* 生命显示框 */
        Sprite progess = (Sprite) Sprite.make(lifeProgessRedTexture2D).autoRelease();
        progess.setAnchor(.5f, .5f);
        progess.setPosition(getWidth()/10f*6, getHeight());
        progess.setScale(0.15f);
        addChild(progess);
        /* 当前生命 */
        Sprite progress = (Sprite) Sprite.make(lifeProgessGreenTexture2D).autoRelease();
        progressTimer = (ProgressTimer) ProgressTimer.make(progress).autoRelease();
        progressTimer.setStyle(3);
        progressTimer.setAnchor(.5f, .5f);
        progressTimer.setPosition(progess.getPositionX(), progess.getPositionY());
        progressTimer.setScale(0.15f);
        addChild(progressTimer);
        
        ProgressTo ac_progress = (ProgressTo) ProgressTo.make(0.2f, 100f, 100f).autoRelease();
        progressTimer.runAction(ac_progress);
	}
	
	public void hurtLife(int num) {
        int oldLife = life;
        life -= num;
        // The percentage is life / totalLife * 100, e.g. 30 damage on 100 total animates from 100
        // to 70. life is not clamped, so it can drop below zero.
        ProgressTo ac_progress = (ProgressTo) ProgressTo.make(0.2f, oldLife/(totalLife*1f)*100, life/(totalLife*1f)*100).autoRelease();
        // Stopping the running action first keeps an unfinished animation from an earlier hit from
        // overriding this one.
        progressTimer.stopAllActions();
        progressTimer.runAction(ac_progress);
	}
	
	/**
	 * Loops the given frames on this sprite with no end.
	 */
	public void repeatForeverAnimation(Animation animation) {
		Animate animate = (Animate) Animate.make(animation).autoRelease();
		RepeatForever repeat = (RepeatForever) RepeatForever.make(animate).autoRelease();
		runAction(repeat);
	}

	/**
	 * Each field is loaded only while it is null, so later calls reuse the existing frames and
	 * textures.
	 */
	public static void initAnimation() {
		
		if(enemyWalkAnimation == null) {
			enemyWalkAnimation = new Animation[12];
			enemyWalkAnimation[0] = new Animation(1, 0.3f, new int[]{R.drawable.bug1_0, R.drawable.bug1_1, R.drawable.bug1_2});
			enemyWalkAnimation[1] = new Animation(1, 0.3f, new int[]{R.drawable.bug2_0, R.drawable.bug2_1, R.drawable.bug2_2, R.drawable.bug2_3});
			enemyWalkAnimation[2] = new Animation(1, 0.3f, new int[]{R.drawable.bug3_0, R.drawable.bug3_1});
			enemyWalkAnimation[3] = new Animation(1, 0.3f, new int[]{R.drawable.bug4_0, R.drawable.bug4_1});
			enemyWalkAnimation[4] = new Animation(1, 0.3f, new int[]{R.drawable.bug5_0, R.drawable.bug5_1, R.drawable.bug5_2});
			enemyWalkAnimation[5] = new Animation(1, 0.3f, new int[]{R.drawable.bug6_0, R.drawable.bug6_1, R.drawable.bug6_2});
			enemyWalkAnimation[6] = new Animation(1, 0.3f, new int[]{R.drawable.bug7_0, R.drawable.bug7_1, R.drawable.bug7_2, R.drawable.bug7_3});
			enemyWalkAnimation[7] = new Animation(1, 0.3f, new int[]{R.drawable.bug8_0, R.drawable.bug8_1, R.drawable.bug8_2, R.drawable.bug8_3});
			enemyWalkAnimation[8] = new Animation(1, 0.3f, new int[]{R.drawable.bug9_0, R.drawable.bug9_1, R.drawable.bug9_2, R.drawable.bug9_3});
			enemyWalkAnimation[9] = new Animation(1, 0.3f, new int[]{R.drawable.bug10_0, R.drawable.bug10_1, R.drawable.bug10_2, R.drawable.bug10_3});
			enemyWalkAnimation[10] = new Animation(1, 0.3f, new int[]{R.drawable.bug11_0, R.drawable.bug11_1, R.drawable.bug11_2, R.drawable.bug11_3});
			enemyWalkAnimation[11] = new Animation(1, 0.3f, new int[]{R.drawable.bug12_0, R.drawable.bug12_1, R.drawable.bug12_2, R.drawable.bug12_3});

		}

		if(lifeProgessRedTexture2D == null) {
			lifeProgessRedTexture2D = Texture2D.make(R.drawable.progress_red);
		}
		
		if(lifeProgessGreenTexture2D == null) {
			lifeProgessGreenTexture2D = Texture2D.make(R.drawable.progress_green);
		}
	}

	/**
	 * Applies the velocity computed in the constructor; after slow, this restores full speed.
	 */
	public void go() {
		setVelocity(velocityX, velocityY);
	}

	/**
	 * Divides the current velocity, not the stored one, by level + 1, so level 0 keeps it, level 1
	 * halves it, and repeated calls compound.
	 */
	public void slow(int level) {
		setVelocity(this.getVelocityX() / (level+1), this.getVelocityY() / (level+1));
	}

	/**
	 * Set once in the constructor; goldNum stays 0 when hasGold is false.
	 */
	public boolean hasGold = false;
	public int goldNum = 0;

	/**
	 * Inclusive bounds for goldNum, set per type.
	 */
	public int goldMin;				//随机出的最小值
	public int goldMax;

}
