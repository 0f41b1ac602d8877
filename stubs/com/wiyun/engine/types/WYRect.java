/* Stand-in for WiEngine (com.wiyun.engine): a rectangle, origin at its lower left. See README.md. */
package com.wiyun.engine.types;

public class WYRect {

	public final WYPoint origin;
	public final WYSize size;

	private WYRect(float x, float y, float width, float height) {
		origin = new WYPoint(x, y);
		size = new WYSize(width, height);
	}

	public static WYRect make(float x, float y, float width, float height) {
		return new WYRect(x, y, width, height);
	}

	public boolean containsPoint(WYPoint point) {
		return containsPoint(point.x, point.y);
	}

	public boolean containsPoint(float x, float y) {
		return x >= origin.x && x <= origin.x + size.width && y >= origin.y && y <= origin.y + size.height;
	}
}
