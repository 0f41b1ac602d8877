/*
 * Base sprite for moving game objects. init runs inside the constructors, reads the window size,
 * sets directionX to 0 (LEFT) and picks a random vertical facing. As a position listener, it flips
 * a node's vertical velocity to ±speedY whenever the node leaves the band between yMin and yMax.
 * Subclasses change bounds, speeds and velocities after calling super, so their values overwrite
 * those set in init.
 */
package com.tortetec.tafang2.model;

import com.tortetec.tafang2.util.SystemUtil;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.types.WYSize;

public class BaseSprite extends Sprite implements Node.IPositionListener {	
	
	public static final int LEFT = 0;
	public static final int RIGHT = 1;	
	
	protected WYSize wySize;
	
	protected Float scale = 0.35f;	
	protected int xMax;
	protected int xMin;
	protected int yMax;
	protected int yMin;
	
	public int weight = 0;
	public int defaultDirection = RIGHT;
	public int directionX = 0;// 朝向, 在X坐标轴的朝向 
	public int directionY = 0;// 朝向, 在Y坐标轴的朝向
	
	public static final int UP = 0;  
    public static final int DOWN = 1;
	
	/**
	 * 速度
	 */
	protected int speedX = 0;
	protected int speedY = 0;
	protected int addspeedX = 0;	
	protected int addspeedY = 0;
	
	/**
	 * 物理速度
	 */
	protected int velocityX = 0;
	protected int velocityY = 0;
	protected int accelerationX = 0;
	protected int accelerationY = 0;
	
	
	protected BaseSprite(Texture2D tex, WYRect texRect) {
		super(tex, texRect);
		init();
	}
	
	protected BaseSprite(Texture2D tex) {
		super(tex);
		init();
	}
	
	public void init() {
		wySize = Director.getInstance().getWindowSize();
		
		directionX = 0;
		// nextInt(2) yields 0 (UP) or 1 (DOWN).
		directionY = SystemUtil.RANDOM.nextInt(2);
		
		// yMax keeps the top 30% of the window free, truncated; e.g. a height of 480 gives 480 -
		// 144 = 336.
		yMax = Float.valueOf(wySize.height).intValue() - Float.valueOf(wySize.height * 0.3f).intValue();
		yMin = 120;
	}

	@Override
	public void onPositionChanged(int nodePointer) {
		Node node = Node.from(nodePointer);
        float y = node.getPositionY();
		
        // Above yMax the node is sent down at speedY, and below yMin it is sent up; inside the
        // band the velocity is left as it is.
        if(y > yMax) {
        	node.setVelocityY(-speedY);
        	directionY = DOWN;
        	
        }else if (y < yMin) {
        	node.setVelocityY(speedY);
        	directionY = UP;
        	
        }
	}
}
