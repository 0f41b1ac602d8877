/*
 * Stand-in for WiEngine (com.wiyun.engine): a button of the normal image's size. A tap (down, then
 * up on it) fires its selector. Nothing is drawn. See README.md.
 */
package com.wiyun.engine.nodes;

import android.view.MotionEvent;

import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.utils.TargetSelector;

public class Button extends Node {

	private final TargetSelector selector;
	private boolean pressed;
	private float clickScale;

	private Button(Node normal, TargetSelector selector) {
		this.selector = selector;
		setContentSize(normal.getWidth(), normal.getHeight());
		setTouchEnabled(true);
	}

	public static Button make(int normal, int selected, int disabled, int focused) {
		return make(normal, selected, disabled, focused, null);
	}

	/**
	 * Both make forms ignore the selected, disabled and focused images, which WiEngine shows in
	 * those states.
	 */
	public static Button make(int normal, int selected, int disabled, int focused, TargetSelector selector) {
		return new Button(Sprite.make(Texture2D.make(normal)), selector);
	}

	public static Button make(Node normal, Node selected, Node disabled, Node focused, TargetSelector selector) {
		return new Button(normal, selector);
	}

	/**
	 * This is never applied here, while WiEngine scales a pressed button by it.
	 */
	public void setClickScale(float scale) {
		clickScale = scale;
	}

	private boolean contains(MotionEvent event) {
		return getBoundingBoxRelativeToWorld().containsPoint(
				Director.getInstance().convertToGL(event.getX(), event.getY()));
	}

	@Override
	public boolean wyTouchesBegan(MotionEvent event) {
		pressed = contains(event);
		return pressed;
	}

	@Override
	public boolean wyTouchesEnded(MotionEvent event) {
		boolean tapped = pressed && contains(event);
		pressed = false;
		if (tapped && selector != null) {
			selector.invoke(0);
		}
		return tapped;
	}
}
