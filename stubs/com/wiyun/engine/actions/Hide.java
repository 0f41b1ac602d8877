/* Stand-in for WiEngine (com.wiyun.engine): makes its node invisible. See README.md. */
package com.wiyun.engine.actions;

public class Hide extends Action {

	private Hide() {
		super(0);
	}

	public static Hide make() {
		return new Hide();
	}

	@Override
	protected void update(float t) {
		target.setVisible(false);
	}
}
