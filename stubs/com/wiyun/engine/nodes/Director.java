/*
 * Stand-in for WiEngine (com.wiyun.engine): the scene stack and the frame loop. The main thread
 * stands in for the engine's GL thread: frames run on the main Looper about 60 times a second,
 * timed by SystemClock.uptimeMillis(). Touches and the back key come from the game view that the
 * start hands over. See README.md.
 */
package com.wiyun.engine.nodes;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.wiyun.engine.transitions.TransitionScene;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYSize;

import java.util.ArrayList;
import java.util.List;

public class Director {

	private static final long FRAME_MILLIS = 16;
	private static final Director instance = new Director();

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<Scene> scenes = new ArrayList<Scene>();
	private Context context;
	private long lastFrame;
	private boolean backHandled;

	private final Runnable frame = new Runnable() {
		@Override
		public void run() {
			long now = SystemClock.uptimeMillis();
			float delta = (now - lastFrame) / 1000f;
			lastFrame = now;
			Scene scene = getRunningScene();
			if (scene != null) {
				scene.tick(delta);
			}
			Scheduler.getInstance().tick(delta);
			handler.postDelayed(this, FRAME_MILLIS);
		}
	};

	public static Director getInstance() {
		return instance;
	}

	/** Takes touches and the back key from the game view; its context is the game's. */
	public void attachInView(View view) {
		context = view.getContext();
		view.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				Scene scene = getRunningScene();
				int action = event.getActionMasked();
				if (scene != null && (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP)) {
					scene.dispatchTouch(event, action == MotionEvent.ACTION_DOWN);
				}
				return true;
			}
		});
		view.setFocusable(true);
		view.setFocusableInTouchMode(true);
		view.requestFocus();
		view.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (keyCode != KeyEvent.KEYCODE_BACK) {
					return false;
				}
				if (event.getAction() == KeyEvent.ACTION_DOWN) {
					Scene scene = getRunningScene();
					backHandled = scene != null && scene.keyEnabled && scene.onBackButton();
				}
				return backHandled;
			}
		});
	}

	public Context getContext() {
		return context;
	}

	public WYSize getWindowSize() {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return new WYSize(metrics.widthPixels, metrics.heightPixels);
	}

	/** Touch coordinates have their origin at the top left, the game's at the bottom left. */
	public WYPoint convertToGL(float x, float y) {
		return new WYPoint(x, getWindowSize().height - y);
	}

	public void runOnGLThread(Runnable runnable) {
		handler.post(runnable);
	}

	public Scene getRunningScene() {
		return scenes.isEmpty() ? null : scenes.get(scenes.size() - 1);
	}

	public void runWithScene(Scene scene) {
		pushScene(scene);
		handler.removeCallbacks(frame);
		lastFrame = SystemClock.uptimeMillis();
		handler.postDelayed(frame, FRAME_MILLIS);
	}

	public void pushScene(Scene scene) {
		Scene old = getRunningScene();
		if (old != null) {
			old.onExit();
		}
		enter(scene);
	}

	public void replaceScene(Scene scene) {
		Scene old = getRunningScene();
		if (old != null) {
			old.onExit();
			scenes.remove(scenes.size() - 1);
		}
		enter(scene);
	}

	public void popScene() {
		Scene old = getRunningScene();
		if (old != null) {
			old.onExit();
			scenes.remove(scenes.size() - 1);
			if (getRunningScene() != null) {
				getRunningScene().onEnter();
			}
		}
	}

	/** A transition hands over to its incoming scene at once. */
	private void enter(Scene scene) {
		if (scene instanceof TransitionScene) {
			scene = ((TransitionScene) scene).getInScene();
		}
		scenes.add(scene);
		scene.onEnter();
	}

	/** Stops the frames and drops the scenes. */
	public void end() {
		handler.removeCallbacks(frame);
		Scene scene = getRunningScene();
		if (scene != null) {
			scene.onExit();
		}
		scenes.clear();
	}
}
