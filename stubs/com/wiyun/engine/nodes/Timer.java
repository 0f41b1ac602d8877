/* Stand-in for WiEngine (com.wiyun.engine): fires a selector at an interval once scheduled. See README.md. */
package com.wiyun.engine.nodes;

import com.wiyun.engine.BaseObject;
import com.wiyun.engine.utils.TargetSelector;

public class Timer extends BaseObject {

	private final TargetSelector selector;
	private final float interval;
	private float elapsed;

	public Timer(TargetSelector selector, float interval) {
		this.selector = selector;
		this.interval = interval;
	}

	void tick(float delta) {
		elapsed += delta;
		if (elapsed >= interval) {
			elapsed -= interval;
			selector.invoke(delta);
		}
	}
}
