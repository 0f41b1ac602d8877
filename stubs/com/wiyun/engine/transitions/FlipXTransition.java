/* Stand-in for WiEngine (com.wiyun.engine): a flip transition, not played. See README.md. */
package com.wiyun.engine.transitions;

import com.wiyun.engine.nodes.Scene;

public class FlipXTransition extends TransitionScene {

	private FlipXTransition(Scene inScene) {
		super(inScene);
	}

	public static FlipXTransition make(float duration, Scene inScene, boolean left) {
		return new FlipXTransition(inScene);
	}
}
