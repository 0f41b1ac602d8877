/*
 * Sprite that carries a gold amount, set at construction, and a display duration of five GameLayer
 * time intervals.
 */
package com.tortetec.tafang2.model;

import com.tortetec.tafang2.layer.GameLayer;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;

/**
 * 金币精灵
 */
public class Gold extends Sprite{

	/**
	 * 共显示的时间
	 */
	public int showInterval=GameLayer.timeInterval*5;
	
	/**
	 * 金币数量
	 */
	public int goldNum;
	
	
	public Gold(Texture2D texture,int num) {
		super(texture);
		goldNum=num;
	}

	
	
}
