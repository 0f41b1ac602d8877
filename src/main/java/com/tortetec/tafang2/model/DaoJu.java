/*
 * Item sprite of a given DaoJuEnum kind, placed at a random point inside a band narrower than
 * BaseSprite's and watched by the inherited position handler.
 */
package com.tortetec.tafang2.model;

import com.tortetec.tafang2.util.SystemUtil;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYRect;

/**
 * 描述:道具
 */
public class DaoJu extends BaseSprite{
	
	public boolean isGet = false;			// 是否被击中
	public DaoJuEnum daoJuType;				// 道具类型
	
	public DaoJu(Texture2D tex, WYRect texRect, DaoJuEnum daoJuType) {
		super(tex, texRect);
		
		this.daoJuType = daoJuType;

		this.weight = 50;
		
		xMax = Float.valueOf(wySize.width - 200f).intValue();
		xMin = 200;
		// Overrides BaseSprite's limit with 60% of the height.
		yMax = Float.valueOf(wySize.height).intValue() - Float.valueOf(wySize.height * 0.4f).intValue();
		yMin = 120;
		
		// nextInt(max - min + 1) + min is inclusive, so x falls in [200, width - 200].
		int x = SystemUtil.RANDOM.nextInt(xMax - xMin + 1)+xMin;
		int y = SystemUtil.RANDOM.nextInt(yMax - yMin + 1)+yMin;
		setPosition(x, y);
		setPositionListener(this);
		
		setScale(scale);
	}
	
}
