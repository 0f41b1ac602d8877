/* Stand-in for WiEngine (com.wiyun.engine): a tiled or stretched texture; nothing is drawn. See README.md. */
package com.wiyun.engine.nodes;

import com.wiyun.engine.opengl.Texture2D;

public class TiledSprite extends Node {

	private boolean tileX;
	private boolean tileY;
	private boolean stretch;

	private TiledSprite(Texture2D tex) {
		setContentSize(tex.getWidth(), tex.getHeight());
	}

	public static TiledSprite make(Texture2D tex) {
		return new TiledSprite(tex);
	}

	public void setTileDirection(boolean tileX, boolean tileY) {
		this.tileX = tileX;
		this.tileY = tileY;
	}

	public void setStretch(boolean stretch) {
		this.stretch = stretch;
	}
}
