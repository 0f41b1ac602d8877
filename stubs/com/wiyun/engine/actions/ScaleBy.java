/* Stand-in for WiEngine (com.wiyun.engine): multiplies its node's scale. See README.md. */
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

public class ScaleBy extends Action {

	private final float by;
	private float from;

	private ScaleBy(float duration, float by) {
		super(duration);
		this.by = by;
	}

	public static ScaleBy make(float duration, float by) {
		return new ScaleBy(duration, by);
	}

	public ScaleBy reverse() {
		return new ScaleBy(duration, 1 / by);
	}

	@Override
	public void start(Node target) {
		super.start(target);
		from = target.getScale();
	}

	@Override
	protected void update(float t) {
		target.setScale(from * (1 + (by - 1) * t));
	}
}
