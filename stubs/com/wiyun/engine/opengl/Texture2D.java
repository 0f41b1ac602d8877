/* Stand-in for WiEngine (com.wiyun.engine): a texture's size, read from the drawable. See README.md. */
package com.wiyun.engine.opengl;

import android.graphics.BitmapFactory;

import com.wiyun.engine.BaseObject;
import com.wiyun.engine.nodes.Director;

public class Texture2D extends BaseObject {

	private final int resId;
	private final float width;
	private final float height;

	private Texture2D(int resId, float width, float height) {
		this.resId = resId;
		this.width = width;
		this.height = height;
	}

	/**
	 * Only the size is read and loadTexture does nothing, while WiEngine loads the pixels into
	 * OpenGL.
	 */
	public static Texture2D make(int resId) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(Director.getInstance().getContext().getResources(), resId, options);
		return new Texture2D(resId, options.outWidth, options.outHeight);
	}

	public void loadTexture() {
	}

	public int getResId() {
		return resId;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}
}
