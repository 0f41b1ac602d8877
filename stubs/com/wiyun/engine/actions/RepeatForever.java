/* Stand-in for WiEngine (com.wiyun.engine): runs an action again and again, never done. See README.md. */
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

public class RepeatForever extends Action {

	private final Action action;

	private RepeatForever(Action action) {
		super(Float.POSITIVE_INFINITY);
		this.action = action;
	}

	public static RepeatForever make(Action action) {
		return new RepeatForever(action);
	}

	@Override
	public void start(Node target) {
		super.start(target);
		action.start(target);
	}

	@Override
	public float step(float delta) {
		float left = action.step(delta);
		while (left >= 0 && action.duration > 0) {
			action.start(target);
			left = action.step(left);
		}
		return -1;
	}
}
