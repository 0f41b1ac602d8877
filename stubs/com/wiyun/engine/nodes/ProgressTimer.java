/* Stand-in for WiEngine (com.wiyun.engine): a sprite shown in part, by percentage. See README.md. */
package com.wiyun.engine.nodes;

public class ProgressTimer extends Node {

	private int style;
	private float percentage;

	private ProgressTimer(Sprite sprite) {
		setContentSize(sprite.getWidth(), sprite.getHeight());
	}

	public static ProgressTimer make(Sprite sprite) {
		return new ProgressTimer(sprite);
	}

	public void setStyle(int style) {
		this.style = style;
	}

	public void setPercentage(float percentage) {
		this.percentage = percentage;
	}

	public float getPercentage() {
		return percentage;
	}
}
