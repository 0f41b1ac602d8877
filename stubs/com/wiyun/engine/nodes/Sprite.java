/* Stand-in for WiEngine (com.wiyun.engine): a textured node; nothing is drawn. See README.md. */
package com.wiyun.engine.nodes;

import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYRect;

public class Sprite extends Node {

	private Texture2D texture;
	private boolean flipX;
	private boolean autoFit;

	protected Sprite(Texture2D tex) {
		setTexture(tex);
	}

	/** Shows a part of the texture, so the sprite takes the rect's size. */
	protected Sprite(Texture2D tex, WYRect texRect) {
		texture = tex;
		setContentSize(texRect.size.width, texRect.size.height);
	}

	public static Sprite make(Texture2D tex) {
		return new Sprite(tex);
	}

	public static Sprite make(Texture2D tex, WYRect texRect) {
		return new Sprite(tex, texRect);
	}

	public void setTexture(Texture2D tex) {
		texture = tex;
		setContentSize(tex.getWidth(), tex.getHeight());
	}

	public Texture2D getTexture() {
		return texture;
	}

	public void setFlipX(boolean flipX) {
		this.flipX = flipX;
	}

	public void setAutoFit(boolean autoFit) {
		this.autoFit = autoFit;
	}
}
