/* Stand-in for WiEngine (com.wiyun.engine): a size. See README.md. */
package com.wiyun.engine.types;

public class WYSize {

	public float width;
	public float height;

	public WYSize(float width, float height) {
		this.width = width;
		this.height = height;
	}
}
