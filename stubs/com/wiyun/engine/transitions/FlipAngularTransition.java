/* Stand-in for WiEngine (com.wiyun.engine): a flip transition, not played. See README.md. */
package com.wiyun.engine.transitions;

import com.wiyun.engine.nodes.Scene;

public class FlipAngularTransition extends TransitionScene {

	private FlipAngularTransition(Scene inScene) {
		super(inScene);
	}

	public static FlipAngularTransition make(float duration, Scene inScene, boolean left) {
		return new FlipAngularTransition(inScene);
	}
}
