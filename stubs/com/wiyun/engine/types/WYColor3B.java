/* Stand-in for WiEngine (com.wiyun.engine): an RGB colour, kept only. See README.md. */
package com.wiyun.engine.types;

public class WYColor3B {

	public final int r;
	public final int g;
	public final int b;

	private WYColor3B(int r, int g, int b) {
		this.r = r;
		this.g = g;
		this.b = b;
	}

	public static WYColor3B make(int r, int g, int b) {
		return new WYColor3B(r, g, b);
	}
}
