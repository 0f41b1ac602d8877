/*
 * Stand-in for WiEngine (com.wiyun.engine): plays no sound, but remembers what it was asked to
 * play. See README.md.
 */
package com.wiyun.engine.sound;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AudioManager {

	private static volatile int backgroundMusic;
	private static final List<Integer> playedEffects = new CopyOnWriteArrayList<Integer>();

	public static void playBackgroundMusic(int resId, int format, int loopCount) {
		backgroundMusic = resId;
	}

	public static void stopBackgroundMusic() {
		backgroundMusic = 0;
	}

	public static void preloadEffect(int resId, int format) {
	}

	public static void playEffect(int resId) {
		playedEffects.add(resId);
	}

	public static void stopEffect(int resId) {
	}

	/** The background music playing now, or 0. */
	public static int getBackgroundMusic() {
		return backgroundMusic;
	}

	/** Every effect played so far, in order. */
	public static List<Integer> getPlayedEffects() {
		return playedEffects;
	}
}
