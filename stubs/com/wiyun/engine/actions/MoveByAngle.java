/*
 * Stand-in for WiEngine (com.wiyun.engine): moves its node at a speed (pixels a second) along an
 * angle in degrees, measured clockwise from +x like a rotation. See README.md.
 */
package com.wiyun.engine.actions;

public class MoveByAngle extends MoveBy {

	private float pinX;
	private float pinY;
	private float pinAngleDelta;

	private MoveByAngle(float duration, int angle, int speed) {
		super(duration, (float) (speed * duration * Math.cos(Math.toRadians(angle))),
				(float) (-speed * duration * Math.sin(Math.toRadians(angle))));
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
}
