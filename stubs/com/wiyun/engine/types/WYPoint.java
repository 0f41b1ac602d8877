/* Stand-in for WiEngine (com.wiyun.engine): a point. See README.md. */
package com.wiyun.engine.types;

public class WYPoint {

	public float x;
	public float y;

	public WYPoint(float x, float y) {
		this.x = x;
		this.y = y;
	}
}
