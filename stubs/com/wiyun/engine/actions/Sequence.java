/* Stand-in for WiEngine (com.wiyun.engine): runs actions one after another. See README.md. */
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

public class Sequence extends Action {

	private final Action[] actions;
	private int index;

	private Sequence(Action[] actions, float duration) {
		super(duration);
		this.actions = actions;
	}

	public static Sequence make(Action first, Action... rest) {
		Action[] actions = new Action[rest.length + 1];
		actions[0] = first;
		System.arraycopy(rest, 0, actions, 1, rest.length);
		float duration = 0;
		for (Action action : actions) {
			duration += action.duration;
		}
		return new Sequence(actions, duration);
	}

	@Override
	public void start(Node target) {
		super.start(target);
		index = 0;
		actions[0].start(target);
	}

	@Override
	public float step(float delta) {
		float left = delta;
		while (index < actions.length) {
			left = actions[index].step(left);
			if (left < 0) {
				return -1;
			}
			if (++index < actions.length) {
				actions[index].start(target);
			}
		}
		return left;
	}
}
