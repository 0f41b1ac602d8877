/*
 * Shows a loading percentage label and, on a background thread, preloads sound effects and
 * textures in batches, raising the label between batches. It then runs the static resource setup
 * of several other classes. When everything is loaded, it posts to the GL thread a replacement of
 * this scene by the menu scene, using a flip transition. The constructor starts the thread at
 * once, so the label must be created and added before loadResource is called.
 */
package com.tortetec.tafang2.scene;

import com.tortetec.tafang2.GameActivity;
import com.tortetec.tafang2.R;
import com.tortetec.tafang2.layer.GameLayer;
import com.tortetec.tafang2.model.Enemy;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.transitions.FlipXTransition;
import com.wiyun.engine.types.WYSize;

public class LoadSence extends Scene {

	public LoadSence(GameActivity gameActivity) {
		autoRelease(true);
		// Kept so other code can reach the game activity.
		this.activity = gameActivity;

		WYSize s = Director.getInstance().getWindowSize();

		// Label starts at 0% and shows the same text later, with only the number changing.
		mHintLabel = (Label) Label.make("正在读取: 0%", 20).autoRelease();
		mHintLabel.setPosition(s.width / 2, s.height / 2);
		addChild(mHintLabel);
		loadResource();
	}

	/**
	 * Called from the loader thread, not the GL thread; only the percentage in the text changes.
	 */
	private void updateLoadHintLabel(final int step) {
		mHintLabel.setText("正在读取: " + step + "%");
	}

	public void loadResource() {
		// Loading runs on its own thread, so the constructor returns and the label is drawn while
		// loading goes on.
		new Thread() {

			public void run() {
				// Effects are grouped by the second argument to preloadEffect: 1 for this batch, 3
				// for the next, and 2 for the last two.
				AudioManager.preloadEffect(R.raw.blink, 1);
				AudioManager.preloadEffect(R.raw.daoju_boom, 1);
				AudioManager.preloadEffect(R.raw.daoju_ice, 1);
				AudioManager.preloadEffect(R.raw.daoju_light, 1);
				AudioManager.preloadEffect(R.raw.daoju_time, 1);
				AudioManager.preloadEffect(R.raw.win, 1);
				AudioManager.preloadEffect(R.raw.fail, 1);
				AudioManager.preloadEffect(R.raw.nobuttle, 1);

				AudioManager.preloadEffect(R.raw.buttonclick, 3);
				AudioManager.preloadEffect(R.raw.arrow_shot, 3);
				AudioManager.preloadEffect(R.raw.getmoney, 3);
				AudioManager.preloadEffect(R.raw.cdready, 3);
				AudioManager.preloadEffect(R.raw.get1, 3);
				AudioManager.preloadEffect(R.raw.get2, 3);

				AudioManager.preloadEffect(R.raw.get3, 2);
				AudioManager.preloadEffect(R.raw.taopao, 2);

				// Percentages are fixed milestones set after each batch finishes, not measured
				// from work done.
				updateLoadHintLabel(10);
				// Each texture is made and loaded here, before any scene that draws it is shown.
				Texture2D.make(R.drawable.startbg).loadTexture();
				Texture2D.make(R.drawable.sound_open).loadTexture();
				Texture2D.make(R.drawable.sound_close).loadTexture();
				Texture2D.make(R.drawable.wiengine).loadTexture();

				updateLoadHintLabel(20);
				Texture2D.make(R.drawable.star_0).loadTexture();
				Texture2D.make(R.drawable.star_1).loadTexture();
				Texture2D.make(R.drawable.star_2).loadTexture();
				Texture2D.make(R.drawable.star_3).loadTexture();
				Texture2D.make(R.drawable.level_selection).loadTexture();
				Texture2D.make(R.drawable.level_selection_locked).loadTexture();
				Texture2D.make(R.drawable.back_button).loadTexture();
				Texture2D.make(R.drawable.back_button_pressed).loadTexture();

				updateLoadHintLabel(30);
				Texture2D.make(R.drawable.bg_rungame).loadTexture();
				// Enemy frames follow the pattern bugN_frame; the number of frames varies by
				// enemy.
				Texture2D.make(R.drawable.bug1_0).loadTexture();
				Texture2D.make(R.drawable.bug1_1).loadTexture();
				Texture2D.make(R.drawable.bug1_2).loadTexture();
				Texture2D.make(R.drawable.bug2_0).loadTexture();
				Texture2D.make(R.drawable.bug2_1).loadTexture();
				Texture2D.make(R.drawable.bug2_2).loadTexture();
				Texture2D.make(R.drawable.bug2_3).loadTexture();
				Texture2D.make(R.drawable.bug3_0).loadTexture();
				Texture2D.make(R.drawable.bug3_1).loadTexture();

				updateLoadHintLabel(40);
				Texture2D.make(R.drawable.bug4_0).loadTexture();
				Texture2D.make(R.drawable.bug4_1).loadTexture();
				Texture2D.make(R.drawable.bug5_0).loadTexture();
				Texture2D.make(R.drawable.bug5_1).loadTexture();
				Texture2D.make(R.drawable.bug5_2).loadTexture();
				Texture2D.make(R.drawable.bug6_0).loadTexture();
				Texture2D.make(R.drawable.bug6_1).loadTexture();
				Texture2D.make(R.drawable.bug6_2).loadTexture();

				updateLoadHintLabel(50);
				Texture2D.make(R.drawable.bug7_0).loadTexture();
				Texture2D.make(R.drawable.bug7_1).loadTexture();
				Texture2D.make(R.drawable.bug7_2).loadTexture();
				Texture2D.make(R.drawable.bug7_3).loadTexture();
				Texture2D.make(R.drawable.bug8_0).loadTexture();
				Texture2D.make(R.drawable.bug8_1).loadTexture();
				Texture2D.make(R.drawable.bug8_2).loadTexture();
				Texture2D.make(R.drawable.bug8_3).loadTexture();
				Texture2D.make(R.drawable.bug9_0).loadTexture();
				Texture2D.make(R.drawable.bug9_1).loadTexture();
				Texture2D.make(R.drawable.bug9_2).loadTexture();
				Texture2D.make(R.drawable.bug9_3).loadTexture();

				updateLoadHintLabel(60);
				Texture2D.make(R.drawable.bug10_0).loadTexture();
				Texture2D.make(R.drawable.bug10_1).loadTexture();
				Texture2D.make(R.drawable.bug10_2).loadTexture();
				Texture2D.make(R.drawable.bug10_3).loadTexture();
				Texture2D.make(R.drawable.bug11_0).loadTexture();
				Texture2D.make(R.drawable.bug11_1).loadTexture();
				Texture2D.make(R.drawable.bug11_2).loadTexture();
				Texture2D.make(R.drawable.bug11_3).loadTexture();
				Texture2D.make(R.drawable.bug12_0).loadTexture();
				Texture2D.make(R.drawable.bug12_1).loadTexture();
				Texture2D.make(R.drawable.bug12_2).loadTexture();
				Texture2D.make(R.drawable.bug12_3).loadTexture();

				updateLoadHintLabel(70);
				Texture2D.make(R.drawable.jinbi).loadTexture();
				Texture2D.make(R.drawable.hero).loadTexture();
				Texture2D.make(R.drawable.bullet).loadTexture();
				Texture2D.make(R.drawable.progress_green).loadTexture();
				Texture2D.make(R.drawable.progress_red).loadTexture();
				Texture2D.make(R.drawable.life).loadTexture();
				Texture2D.make(R.drawable.life_green).loadTexture();
				Texture2D.make(R.drawable.money).loadTexture();
				Texture2D.make(R.drawable.add_num).loadTexture();
				Texture2D.make(R.drawable.blast).loadTexture();

				updateLoadHintLabel(80);
				Texture2D.make(R.drawable.icon_base).loadTexture();
				Texture2D.make(R.drawable.icon_fire).loadTexture();
				Texture2D.make(R.drawable.icon_fire_blank).loadTexture();
				Texture2D.make(R.drawable.icon_ice).loadTexture();
				Texture2D.make(R.drawable.icon_ice_blank).loadTexture();
				Texture2D.make(R.drawable.icon_light).loadTexture();
				Texture2D.make(R.drawable.icon_light_blank).loadTexture();
				Texture2D.make(R.drawable.daoju_bomb).loadTexture();
				Texture2D.make(R.drawable.daoju_ice).loadTexture();
				Texture2D.make(R.drawable.daoju_light).loadTexture();
				Texture2D.make(R.drawable.menu).loadTexture();
				Texture2D.make(R.drawable.next).loadTexture();
				Texture2D.make(R.drawable.replay).loadTexture();
				Texture2D.make(R.drawable.star_full).loadTexture();
				Texture2D.make(R.drawable.star_empty).loadTexture();

				updateLoadHintLabel(90);
				Texture2D.make(R.drawable.button_next_up).loadTexture();
				Texture2D.make(R.drawable.button_next_down).loadTexture();
				Texture2D.make(R.drawable.button_upgrade_up).loadTexture();
				Texture2D.make(R.drawable.button_upgrade_down).loadTexture();
				Texture2D.make(R.drawable.shop_bg).loadTexture();
				Texture2D.make(R.drawable.logo_select).loadTexture();
				Texture2D.make(R.drawable.logo_agility).loadTexture();
				Texture2D.make(R.drawable.logo_multiple_arrows).loadTexture();
				Texture2D.make(R.drawable.logo_strength).loadTexture();
				Texture2D.make(R.drawable.logo_defender).loadTexture();
				Texture2D.make(R.drawable.logo_fire).loadTexture();
				Texture2D.make(R.drawable.logo_ice).loadTexture();
				Texture2D.make(R.drawable.logo_light).loadTexture();
				Texture2D.make(R.drawable.lv).loadTexture();
				Texture2D.make(R.drawable.target).loadTexture();

				updateLoadHintLabel(90);
				// Runs each listed class's static resource setup on the loader thread, so it is
				// finished before the menu scene is built.
				MenuScene.initResource();
				Enemy.initAnimation();
				GameLayer.initResource();
				GameOverScene.initResource();
				UpdateSence.initResource();

				updateLoadHintLabel(100);
				// The scene change is posted with runOnGLThread rather than made directly on this
				// loader thread.
				Director.getInstance().runOnGLThread(new Runnable() {
					@Override
					public void run() {
						// A new MenuScene is built and shown with a 1-second horizontal flip.
						Director.getInstance().replaceScene(
								FlipXTransition.make(1f, new MenuScene(), true));
					}
				});
			}
		}.start();
	}

	/**
	 * Created in the constructor and updated by the loader thread through updateLoadHintLabel.
	 */
	private Label mHintLabel;
	public GameActivity activity;
}
