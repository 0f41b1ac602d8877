/* Stand-in for WiEngine (com.wiyun.engine): toggles its node's visibility, ending visible. See README.md. */
package com.wiyun.engine.actions;

public class Blink extends Action {

	private final int times;

	private Blink(float duration, int times) {
		super(duration);
		this.times = times;
	}

	public static Blink make(float duration, int times) {
		return new Blink(duration, times);
	}

	@Override
	protected void update(float t) {
		float slice = 1f / times;
		target.setVisible(t >= 1 || t % slice >= slice / 2);
	}
}
