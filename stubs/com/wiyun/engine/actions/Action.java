/*
 * Stand-in for WiEngine (com.wiyun.engine): something a node does over a duration, stepped by the
 * Director's frames. See README.md.
 */
package com.wiyun.engine.actions;

import com.wiyun.engine.BaseObject;
import com.wiyun.engine.nodes.Node;

public abstract class Action extends BaseObject {

	protected final float duration;
	protected Node target;
	private float elapsed;

	protected Action(float duration) {
		this.duration = duration;
	}

	/** Starts, or starts again, on the node. */
	public void start(Node target) {
		this.target = target;
		elapsed = 0;
	}

	/** Advances by delta; returns the time left over once done, or -1 while running. */
	public float step(float delta) {
		elapsed += delta;
		update(duration <= 0 ? 1 : Math.min(1, elapsed / duration));
		return elapsed >= duration ? elapsed - duration : -1;
	}

	/** Applies the share t (0 to 1) of the action done so far. */
	protected void update(float t) {
	}
}
