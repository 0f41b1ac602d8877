/*
 * Stand-in for WiEngine (com.wiyun.engine): a node of the scene tree, in game coordinates (origin
 * at the lower left). It draws nothing. See README.md.
 */
package com.wiyun.engine.nodes;

import android.view.MotionEvent;

import com.wiyun.engine.BaseObject;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.utils.TargetSelector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Node extends BaseObject {

	public interface IPositionListener {
		void onPositionChanged(int nodePointer);
	}

	private static final Map<Integer, Node> pointers = new HashMap<Integer, Node>();

	private final List<Node> children = new ArrayList<Node>();
	private final List<Action> actions = new ArrayList<Action>();
	private final Map<TargetSelector, Float> onceSelectors = new LinkedHashMap<TargetSelector, Float>();
	private Node parent;
	private int z;
	private int pointer;
	private float x, y, width, height, rotation, velocityX, velocityY;
	private float anchorX = 0.5f, anchorY = 0.5f, scale = 1;
	private boolean visible = true, noDraw;
	boolean touchEnabled, keyEnabled;
	private IPositionListener positionListener;
	private INodeVirtualMethods virtualMethods;

	public static Node from(int nodePointer) {
		return pointers.get(nodePointer);
	}

	/**
	 * This does nothing here, while in WiEngine it decides whether the native node is released
	 * automatically.
	 */
	public Node autoRelease(boolean release) {
		return this;
	}

	public void addChild(Node child) {
		addChild(child, 0);
	}

	/** Children are kept back to front: by z, then in the order they were added. */
	public void addChild(Node child, int z) {
		child.parent = this;
		child.z = z;
		int i = children.size();
		while (i > 0 && children.get(i - 1).z > z) {
			i--;
		}
		children.add(i, child);
	}

	public void removeChild(Node child, boolean cleanup) {
		if (children.remove(child)) {
			child.parent = null;
			if (cleanup) {
				child.stopAllActions();
			}
		}
	}

	public void removeAllChildren(boolean cleanup) {
		for (Node child : new ArrayList<Node>(children)) {
			removeChild(child, cleanup);
		}
	}

	public List<Node> getChildren() {
		return new ArrayList<Node>(children);
	}

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public float getPositionX() {
		return x;
	}

	public float getPositionY() {
		return y;
	}

	public void setContentSize(float width, float height) {
		this.width = width;
		this.height = height;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	public void setScale(float scale) {
		this.scale = scale;
	}

	public float getScale() {
		return scale;
	}

	public void setAnchor(float x, float y) {
		anchorX = x;
		anchorY = y;
	}

	public void setRotation(float rotation) {
		this.rotation = rotation;
	}

	public float getRotation() {
		return rotation;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setNoDraw(boolean noDraw) {
		this.noDraw = noDraw;
	}

	public void setTouchEnabled(boolean enabled) {
		touchEnabled = enabled;
	}

	public void setKeyEnabled(boolean enabled) {
		keyEnabled = enabled;
	}

	public void setVelocity(float x, float y) {
		velocityX = x;
		velocityY = y;
	}

	public void setVelocityY(float y) {
		velocityY = y;
	}

	public float getVelocityX() {
		return velocityX;
	}

	public float getVelocityY() {
		return velocityY;
	}

	public void setPositionListener(IPositionListener listener) {
		positionListener = listener;
		if (pointer == 0) {
			pointer = pointers.size() + 1;
			pointers.put(pointer, this);
		}
	}

	public void setJavaVirtualMethods(INodeVirtualMethods methods) {
		virtualMethods = methods;
	}

	public void runAction(Action action) {
		action.start(this);
		actions.add(action);
	}

	public void stopAllActions() {
		actions.clear();
	}

	public void scheduleOnce(TargetSelector selector, float delay) {
		onceSelectors.put(selector, delay);
	}

	/** The scaled box around the anchor, offset by the lower left corners of the parents. */
	public WYRect getBoundingBoxRelativeToWorld() {
		float offsetX = 0;
		float offsetY = 0;
		for (Node p = parent; p != null; p = p.parent) {
			offsetX += p.left();
			offsetY += p.bottom();
		}
		return WYRect.make(offsetX + left(), offsetY + bottom(), width * scale, height * scale);
	}

	private float left() {
		return x - anchorX * width * scale;
	}

	private float bottom() {
		return y - anchorY * height * scale;
	}

	public boolean wyTouchesBegan(MotionEvent event) {
		return false;
	}

	public boolean wyTouchesEnded(MotionEvent event) {
		return false;
	}

	protected boolean onBackButton() {
		return false;
	}

	/** Offers a touch front-most first: later children before earlier ones, children before this. */
	boolean dispatchTouch(MotionEvent event, boolean began) {
		List<Node> copy = getChildren();
		for (int i = copy.size() - 1; i >= 0; i--) {
			if (copy.get(i).dispatchTouch(event, began)) {
				return true;
			}
		}
		return touchEnabled && (began ? wyTouchesBegan(event) : wyTouchesEnded(event));
	}

	/** One frame: actions, velocity, then due selectors, then the children. */
	void tick(float delta) {
		for (Action action : new ArrayList<Action>(actions)) {
			if (actions.contains(action) && action.step(delta) >= 0) {
				actions.remove(action);
			}
		}
		if (velocityX != 0 || velocityY != 0) {
			x += velocityX * delta;
			y += velocityY * delta;
			if (positionListener != null) {
				positionListener.onPositionChanged(pointer);
			}
		}
		for (Map.Entry<TargetSelector, Float> once : new ArrayList<Map.Entry<TargetSelector, Float>>(onceSelectors.entrySet())) {
			float left = once.getValue() - delta;
			if (left > 0) {
				onceSelectors.put(once.getKey(), left);
			} else {
				onceSelectors.remove(once.getKey());
				once.getKey().invoke(delta);
			}
		}
		for (Node child : getChildren()) {
			child.tick(delta);
		}
	}

	void onEnter() {
		if (virtualMethods != null) {
			virtualMethods.jOnEnter();
		}
		for (Node child : getChildren()) {
			child.onEnter();
		}
	}

	void onExit() {
		if (virtualMethods != null) {
			virtualMethods.jOnExit();
		}
		for (Node child : getChildren()) {
			child.onExit();
		}
	}
}
