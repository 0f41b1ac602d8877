/*
 * Plays the menu through taps, the back key and dialog answers, checking the running scene and
 * saved preferences each time. The sound toggle flips a shared flag, the icon, the background
 * music and a saved option, and a freshly built menu reads the saved option back. New game asks
 * before overwriting saved progress, resume caps the saved gate at 65, and quit ends the Director
 * and kills the process. The progress dialog wrapper is checked on its own.
 */
package com.tortetec.tafang2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.KeyEvent;

import com.tortetec.tafang2.dialog.UiProgressDialog;
import com.tortetec.tafang2.model.OptionEnum;
import com.tortetec.tafang2.scene.GameScene;
import com.tortetec.tafang2.scene.MenuScene;
import com.tortetec.tafang2.util.SystemUtil;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.sound.AudioManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

public class MenuTest extends GameTestSupport {

	private static final String CURRENT_GATE = OptionEnum.USER_CURRENT_GATE.getName();

	/**
	 * Finds the speaker by its texture, which is one of two drawables depending on the sound
	 * state; it fails the test if neither is present.
	 */
	private static Sprite soundIcon(Scene menu) {
		for (Sprite sprite : find(menu, Sprite.class)) {
			int id = sprite.getTexture().getResId();
			if (id == R.drawable.sound_open || id == R.drawable.sound_close) {
				return sprite;
			}
		}
		throw new AssertionError("no sound icon");
	}

	/** The gate that the running GameScene plays, from the gate number its layer shows. */
	private static String runningGate() {
		// Relies on the game scene's first label in tree order being the gate number.
		assertTrue("not a game: " + running(), running() instanceof GameScene);
		return find(running(), Label.class).get(0).getText();
	}

	/**
	 * Checks that the newest alert asks the expected question, then clicks the given button.
	 * Idling the main Looper afterwards lets the click's work run before the caller asserts.
	 */
	private static AlertDialog answer(String message, int button) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(message, shadowOf(dialog).getMessage().toString());
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return dialog;
	}

	@Test
	public void speakerIconSwitchesSoundOffAndOnAndIsRemembered() throws InterruptedException {
		MenuScene menu = launchToMenu();
		Sprite icon = soundIcon(menu);
		assertEquals(R.raw.bgmusic, AudioManager.getBackgroundMusic());

		tap(icon);
		assertFalse(SystemUtil.isSondOpen);
		assertEquals(R.drawable.sound_close, icon.getTexture().getResId());
		// With sound off, the background music id reads 0.
		assertEquals(0, AudioManager.getBackgroundMusic());
		assertFalse(prefs().getBoolean(OptionEnum.SOUND_OPTION.getName(), true));
		// A new menu built after the toggle reads the saved option and starts with the closed
		// icon.
		assertEquals(R.drawable.sound_close, soundIcon(new MenuScene()).getTexture().getResId());

		tap(icon);
		assertTrue(SystemUtil.isSondOpen);
		assertEquals(R.drawable.sound_open, icon.getTexture().getResId());
		assertEquals(R.raw.bgmusic, AudioManager.getBackgroundMusic());
		assertTrue(prefs().getBoolean(OptionEnum.SOUND_OPTION.getName(), false));
	}

	@Test
	public void newGameStartsGateOneAtOnceWithoutSavedProgress() throws InterruptedException {
		MenuScene menu = launchToMenu();
		tap(label(menu, "新的游戏"));
		assertEquals("1", runningGate());
		// With no saved gate, the game starts at once and no alert was ever shown.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void newGameOverSavedProgressAsksFirst() throws InterruptedException {
		MenuScene menu = launchToMenu();
		// Any saved current gate, here 5, makes new game ask first.
		prefs().edit().putInt(CURRENT_GATE, 5).commit();
		String question = "您确定要重新开始吗?旧的记录将会被删除";

		tap(label(menu, "新的游戏"));
		answer(question, DialogInterface.BUTTON_NEGATIVE);
		assertEquals(menu, running());
		// Cancelling keeps the menu running and leaves the saved gate at 5; confirming starts gate
		// 1 and resets the save to 1.
		assertEquals(5, prefs().getInt(CURRENT_GATE, 0));

		tap(label(menu, "新的游戏"));
		answer(question, DialogInterface.BUTTON_POSITIVE);
		assertEquals("1", runningGate());
		assertEquals(1, prefs().getInt(CURRENT_GATE, 0));
	}

	@Test
	public void resumeStartsTheSavedGateAtMostSixtyFive() throws InterruptedException {
		MenuScene menu = launchToMenu();
		prefs().edit().putInt(CURRENT_GATE, 7).commit();
		tap(label(menu, "旧的回忆"));
		assertEquals("7", runningGate());
		// Popping returns to the menu so it can be tapped again.
		Director.getInstance().popScene();

		// A saved gate of 66 is past the last gate, so resume starts gate 65.
		prefs().edit().putInt(CURRENT_GATE, 66).commit();
		tap(label(menu, "旧的回忆"));
		assertEquals("65", runningGate());
	}

	@Test
	public void quitAndTheBackKeyAskFirst() throws InterruptedException {
		MenuScene menu = launchToMenu();
		String question = "您确定要退出吗?";

		// The back key needs both down and up to raise the quit question.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		answer(question, DialogInterface.BUTTON_NEGATIVE);
		assertEquals(menu, running());
		assertFalse(activity.isFinishing());

		tap(label(menu, "退出游戏"));
		answer(question, DialogInterface.BUTTON_POSITIVE);
		// Confirming quit leaves no running scene, finishes the activity and kills this process.
		assertNull(running());
		assertTrue(activity.isFinishing());
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}

	@Test
	public void progressDialogShowsAnUncancelableSpinnerUntilCancelled() throws InterruptedException {
		launchToMenu();
		UiProgressDialog progress = new UiProgressDialog(activity);

		progress.show();
		ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("正在读取数据，请稍候...", shadowOf(dialog).getMessage().toString());
		// The default message appears, and the dialog cannot be cancelled by the user; only
		// cancel() hides it.
		assertFalse(shadowOf(dialog).isCancelable());
		progress.cancel();
		assertFalse(dialog.isShowing());

		// show(String) replaces the default message with the one given.
		progress.show("保存中");
		dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertEquals("保存中", shadowOf(dialog).getMessage().toString());
		progress.cancel();
		assertFalse(dialog.isShowing());
	}
}
