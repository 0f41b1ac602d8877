package com.tortetec.tafang2;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.tortetec.tafang2.model.OptionEnum;
import com.tortetec.tafang2.scene.MenuScene;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.types.WYRect;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the game the way the phone does (GameActivity), then plays it: time passes by idling the
 * main Looper, taps go to the game view.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestSupport {

	protected ActivityController<GameActivity> controller;
	protected GameActivity activity;

	/** Launches GameActivity and waits, idling, until the loading scene hands over to the menu. */
	protected MenuScene launchToMenu() throws InterruptedException {
		launch();
		return waitForMenu();
	}

	/** Creates GameActivity; the loading scene runs until the main Looper is idled. */
	protected void launch() {
		controller = Robolectric.buildActivity(GameActivity.class).create();
		activity = controller.get();
	}

	protected MenuScene waitForMenu() throws InterruptedException {
		// The loading scene only moves on while the main Looper is idled, so each round sleeps 10
		// ms and idles 50 ms, for up to 500 rounds (about 25 s of game time) before failing.
		controller.start().resume().visible();
		for (int i = 0; i < 500 && !(running() instanceof MenuScene); i++) {
			Thread.sleep(10);
			idle(0.05f);
		}
		assertTrue("menu never came: " + running(), running() instanceof MenuScene);
		return (MenuScene) running();
	}

	@After
	public void destroyActivity() {
		// Skipped when the test never launched the activity.
		if (controller != null) {
			controller.destroy();
		}
	}

	protected static void idle(float seconds) {
		// Seconds become whole milliseconds, truncated: 0.05f is 50 ms, and anything under 1 ms
		// idles for nothing.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	protected static Scene running() {
		return Director.getInstance().getRunningScene();
	}

	protected SharedPreferences prefs() {
		return activity.getSharedPreferences(OptionEnum.PREFS_NAME.getName(), 0);
	}

	/** A tap (down, then up) on the game view at game coordinates (origin at the bottom left). */
	protected void tap(float x, float y) {
		View view = activity.findViewById(R.id.gameview);
		// View y grows down from the top and game y grows up, so it is flipped: in a 480-high
		// window, game y 100 is view y 380.
		float viewY = Director.getInstance().getWindowSize().height - y;
		long now = SystemClock.uptimeMillis();
		MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, viewY, 0);
		MotionEvent up = MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, viewY, 0);
		view.dispatchTouchEvent(down);
		view.dispatchTouchEvent(up);
		// Both events are dispatched before being recycled and are not touched again.
		down.recycle();
		up.recycle();
	}

	protected void tap(Node node) {
		WYRect box = node.getBoundingBoxRelativeToWorld();
		// Taps the centre of the node's box in world coordinates.
		tap(box.origin.x + box.size.width / 2, box.origin.y + box.size.height / 2);
	}

	/** Every node of the type in the tree, back to front. */
	protected static <T> List<T> find(Node root, Class<T> type) {
		List<T> found = new ArrayList<T>();
		for (Node child : root.getChildren()) {
			if (type.isInstance(child)) {
				found.add(type.cast(child));
			}
			// A node's own matches come right after it, ahead of its later siblings.
			found.addAll(find(child, type));
		}
		return found;
	}

	/** The sprites in the tree that show the drawable. */
	protected static List<Sprite> sprites(Node root, int drawable) {
		List<Sprite> found = new ArrayList<Sprite>();
		for (Sprite sprite : find(root, Sprite.class)) {
			// Sprites are matched by the resource id of their texture.
			if (sprite.getTexture().getResId() == drawable) {
				found.add(sprite);
			}
		}
		return found;
	}

	protected static Label label(Node root, String text) {
		for (Label label : find(root, Label.class)) {
			if (text.equals(label.getText())) {
				return label;
			}
		}
		// Fails with the text that was sought.
		throw new AssertionError("no label " + text);
	}
}
