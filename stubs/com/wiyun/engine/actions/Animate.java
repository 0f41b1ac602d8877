/* Stand-in for WiEngine (com.wiyun.engine): plays an animation; no frames are drawn, its time passes. See README.md. */
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Animation;

public class Animate extends Action {

	private Animate(Animation animation) {
		super(animation.getDuration());
	}

	public static Animate make(Animation animation) {
		return new Animate(animation);
	}
}
