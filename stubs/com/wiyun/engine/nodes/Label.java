/*
 * Stand-in for WiEngine (com.wiyun.engine): a text node. Nothing is drawn; its size is one font
 * size per character, so it can be tapped. See README.md.
 */
package com.wiyun.engine.nodes;

import com.wiyun.engine.types.WYColor3B;

public class Label extends Node {

	private final float fontSize;
	private volatile String text;
	private WYColor3B color;

	protected Label(String text, float fontSize) {
		this.fontSize = fontSize;
		setText(text);
	}

	public static Label make(String text, float fontSize) {
		return new Label(text, fontSize);
	}

	/**
	 * The style is ignored here, unlike the real Label.
	 */
	public static Label make(String text, float fontSize, int style) {
		return new Label(text, fontSize);
	}

	public void setText(String text) {
		this.text = text;
		setContentSize(fontSize * text.length(), fontSize);
	}

	public String getText() {
		return text;
	}

	public void setColor(WYColor3B color) {
		this.color = color;
	}
}
