/*
 * Texture-backed sprite with a public canUse flag that starts out true.
 */
package com.tortetec.tafang2.model;

import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;

/**
 * 技能精灵
 */
public class JiNeng extends Sprite{
	
	/**
	 * 是否能使用
	 */
	public boolean canUse=true;
	
	public JiNeng(Texture2D texture) {
		super(texture);
		
	}

}
