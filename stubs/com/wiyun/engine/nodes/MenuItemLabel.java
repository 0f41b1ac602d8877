/* Stand-in for WiEngine (com.wiyun.engine): a menu entry that calls a no-argument method. See README.md. */
package com.wiyun.engine.nodes;

import com.wiyun.engine.utils.TargetSelector;

public class MenuItemLabel extends Label {

	private static final float FONT_SIZE = 32;

	private final TargetSelector selector;

	private MenuItemLabel(String text, Node target, String selector) {
		super(text, FONT_SIZE);
		this.selector = new TargetSelector(target, selector, new Object[0]);
	}

	public static MenuItemLabel make(String text, Node target, String selector) {
		return new MenuItemLabel(text, target, selector);
	}

	void activate() {
		selector.invoke(0);
	}
}
