/* Stand-in for WiEngine (com.wiyun.engine): frames are not drawn, only their time is kept. See README.md. */
package com.wiyun.engine.nodes;

import com.wiyun.engine.types.WYRect;

public class Animation {

	private float duration;

	public Animation(int id) {
	}

	public Animation(int id, float delay, int[] frames) {
		duration = delay * frames.length;
	}

	public void addFrame(float delay, WYRect... frames) {
		duration += delay * frames.length;
	}

	public float getDuration() {
		return duration;
	}
}
