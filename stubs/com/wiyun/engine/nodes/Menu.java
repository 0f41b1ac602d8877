/*
 * Stand-in for WiEngine (com.wiyun.engine): menu items at the window centre. A tap (down, then up
 * on the same item) calls the item's method. See README.md.
 */
package com.wiyun.engine.nodes;

import android.view.MotionEvent;

import com.wiyun.engine.types.WYSize;

public class Menu extends Node {

	private static final float PADDING = 5;

	private MenuItemLabel pressed;

	private Menu(MenuItemLabel[] items) {
		for (MenuItemLabel item : items) {
			addChild(item);
		}
		WYSize size = Director.getInstance().getWindowSize();
		setPosition(size.width / 2, size.height / 2);
		setTouchEnabled(true);
	}

	public static Menu make(MenuItemLabel... items) {
		return new Menu(items);
	}

	/** Stacks the items top to bottom, centred on the menu. */
	public void alignItemsVertically() {
		float total = -PADDING;
		for (Node item : getChildren()) {
			total += item.getHeight() + PADDING;
		}
		float top = total / 2;
		for (Node item : getChildren()) {
			item.setPosition(0, top - item.getHeight() / 2);
			top -= item.getHeight() + PADDING;
		}
	}

	private MenuItemLabel itemAt(MotionEvent event) {
		for (Node item : getChildren()) {
			if (item.getBoundingBoxRelativeToWorld().containsPoint(
					Director.getInstance().convertToGL(event.getX(), event.getY()))) {
				return (MenuItemLabel) item;
			}
		}
		return null;
	}

	@Override
	public boolean wyTouchesBegan(MotionEvent event) {
		pressed = itemAt(event);
		return pressed != null;
	}

	@Override
	public boolean wyTouchesEnded(MotionEvent event) {
		MenuItemLabel item = itemAt(event);
		boolean tapped = item != null && item == pressed;
		pressed = null;
		if (tapped) {
			item.activate();
		}
		return tapped;
	}
}
