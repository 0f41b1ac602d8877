/*
 * Stand-in for WiEngine (com.wiyun.engine): moves its node at a speed (pixels a second) along an
 * angle in degrees, measured clockwise from +x like a rotation. See README.md.
 */
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

public class MoveByAngle extends Action {

	private final int angle;
	private final int speed;
	private float done;
	private float pinX;
	private float pinY;
	private float pinAngleDelta;

	private MoveByAngle(float duration, int angle, int speed) {
		super(duration);
		this.angle = angle;
		this.speed = speed;
	}

	public static MoveByAngle make(float duration, int angle, int speed) {
		return new MoveByAngle(duration, angle, speed);
	}

	public void setPinPoint(float x, float y) {
		pinX = x;
		pinY = y;
	}

	public void setPinAngleDelta(float delta) {
		pinAngleDelta = delta;
	}

	@Override
	public void start(Node target) {
		super.start(target);
		done = 0;
	}

	@Override
	protected void update(float t) {
		double distance = speed * duration * (t - done);
		double radians = Math.toRadians(angle);
		target.setPosition((float) (target.getPositionX() + distance * Math.cos(radians)),
				(float) (target.getPositionY() - distance * Math.sin(radians)));
		done = t;
	}
}
