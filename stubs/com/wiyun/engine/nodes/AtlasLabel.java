/* Stand-in for WiEngine (com.wiyun.engine): text drawn from a character map; nothing is drawn. See README.md. */
package com.wiyun.engine.nodes;

import com.wiyun.engine.opengl.Texture2D;

public class AtlasLabel extends Node {

	private String text;

	private AtlasLabel(String text) {
		this.text = text;
	}

	public static AtlasLabel make(String text, Texture2D tex, CharMap map) {
		return new AtlasLabel(text);
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getText() {
		return text;
	}
}
