/*
 * Builds the main menu: a stretched background, four text items, a sound icon in the top-left
 * corner and a banner in the bottom-right corner. At construction it reads the saved sound flag
 * from shared preferences into the static SystemUtil.isSondOpen, picks the matching icon and
 * starts music if the flag is on. Touches on the icon flip that flag, the music and the icon, and
 * save the new value. Menu taps push a GameScene for the saved gate or a GateScene, and
 * confirmation dialogs are shown on the activity's UI thread.
 */
package com.tortetec.tafang2.scene;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.MotionEvent;

import com.tortetec.tafang2.R;
import com.tortetec.tafang2.model.OptionEnum;
import com.tortetec.tafang2.util.SystemUtil;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Menu;
import com.wiyun.engine.nodes.MenuItemLabel;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.nodes.TiledSprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.transitions.FlipAngularTransition;
import com.wiyun.engine.transitions.TransitionScene;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.types.WYSize;

/**
 * Main menu scene: background, four menu items, a sound toggle icon and a banner; sound state is
 * kept in shared preferences.
 */
public class MenuScene extends Scene {

	private Sprite sound;
	/**
	 * World-space hit area of the sound icon, taken once at construction and not refreshed
	 * afterwards.
	 */
	private WYRect soundWYRect;
	private SharedPreferences sharedPreferences;
	private int userCurrentGate;

	/**
	 * Shared by all MenuScene instances and created lazily in initResource, so a later menu reuses
	 * the same textures.
	 */
	private static Texture2D backTexture2D;
	private static Texture2D soundOnTexture2D;
	private static Texture2D soundOFFTexture2D;
	private static Texture2D wiengineTexture2D;

	/**
	 * Default gate when nothing is saved, and the value that means a new game can start without
	 * asking.
	 */
	private final static int FIRST_GATE = 1;


	public MenuScene() {

		autoRelease(true);
		// Must run before the Sprite.make and TiledSprite.make calls below, which read these
		// static textures.
		initResource();
		setKeyEnabled(true);
		setTouchEnabled(true);

		WYSize wySize = Director.getInstance().getWindowSize();
		
		//背景
		TiledSprite tiledSprite = TiledSprite.make(backTexture2D);
		tiledSprite.setTileDirection(false,false);
		tiledSprite.setStretch(true);
		addChild(tiledSprite);


		//菜单项
		MenuItemLabel menuItem1 = MenuItemLabel.make("新的游戏",this, "onNewGame");
		MenuItemLabel menuItem2 = MenuItemLabel.make("旧的回忆",this, "onResumeGame");
		MenuItemLabel menuItem3 = MenuItemLabel.make("退出游戏",this, "onQuit");
		MenuItemLabel menuItem4 = MenuItemLabel.make("荣誉墙",this, "onScore");
		menuItem1.setColor(WYColor3B.make(0, 0, 0));
		menuItem2.setColor(WYColor3B.make(0, 0, 0));
		menuItem3.setColor(WYColor3B.make(0, 0, 0));
		menuItem4.setColor(WYColor3B.make(0, 0, 0));

		// The items are listed in display order, so quit appears last even though it is made
		// third.
		Menu menu = Menu.make(menuItem1, menuItem2, menuItem4, menuItem3);
		menu.alignItemsVertically();
		addChild(menu);

		//声音选项
		sharedPreferences = SystemUtil.activity.getSharedPreferences(OptionEnum.PREFS_NAME.getName(), Context.MODE_PRIVATE);
		// Defaults to true when no value is saved, so sound starts on at first launch.
		SystemUtil.isSondOpen = sharedPreferences.getBoolean(OptionEnum.SOUND_OPTION.getName(), true);
		if (SystemUtil.isSondOpen) {
			sound = Sprite.make(soundOnTexture2D);
			playBackMusic();
		} else {
			sound = Sprite.make(soundOFFTexture2D);
		}
		Float soundScale = 0.7f;
		sound.setScale(soundScale);
		// Centres the scaled icon 10 units in from the top-left corner; for a 64-wide icon the
		// scaled width is 44.8, so x = 10 + 22.4 = 32.4.
		sound.setPosition(10 + sound.getWidth() * soundScale / 2f, wySize.height - sound.getHeight() * soundScale / 2f - 10);
		addChild(sound);
		// Read after scale and position are set, so the hit area matches the icon as drawn.
		soundWYRect = sound.getBoundingBoxRelativeToWorld();

		//Wiengine Banner
		Sprite wiEngineSprite = Sprite.make(wiengineTexture2D);
		Float wiEngineSpriteScale = 0.3f;
		wiEngineSprite.setScale(wiEngineSpriteScale);
		// Same margin rule as the sound icon, at scale 0.3 and anchored to the bottom-right
		// corner.
		wiEngineSprite.setPosition(wySize.width - wiEngineSprite.getWidth() * wiEngineSpriteScale / 2f - 10, 10 + wiEngineSprite.getHeight() * wiEngineSpriteScale / 2f);
		addChild(wiEngineSprite);
	}

	public static void initResource() {

		if (backTexture2D  == null) {
			backTexture2D = Texture2D.make(R.drawable.startbg);
		}

		if (soundOnTexture2D == null) {
			soundOnTexture2D = Texture2D.make(R.drawable.sound_open);
		}

		if (soundOFFTexture2D == null) {
			soundOFFTexture2D = Texture2D.make(R.drawable.sound_close);
		}

		if (wiengineTexture2D == null) {
			wiengineTexture2D = Texture2D.make(R.drawable.wiengine);
		}
	}

	@Override
	protected boolean onBackButton() {

		showExitConfirm();

		// Returning true consumes the back key, so only the exit dialog responds to it.
		return true;
	}

	@Override
	public boolean wyTouchesBegan(MotionEvent event) {
		// Converts the Android touch point, whose origin is the top-left, into GL coordinates,
		// whose origin is the bottom-left, so it can be compared with soundWYRect.
		WYPoint clickWYPoint = Director.getInstance().convertToGL(event.getX(), event.getY());

		//点击到声音图标后的响应
		if (soundWYRect.containsPoint(clickWYPoint)) {

			if (SystemUtil.isSondOpen) {
				SystemUtil.isSondOpen = false;
				stopBackMusic();
				sound.setTexture(soundOFFTexture2D);
			}else {
				SystemUtil.isSondOpen = true;
				playBackMusic();
				sound.setTexture(soundOnTexture2D);
			}

			// Saved on every toggle so the next MenuScene reads the same state when it is built.
			sharedPreferences.edit().putBoolean(OptionEnum.SOUND_OPTION.getName(), SystemUtil.isSondOpen).commit();
		}

		// Returns true whether or not the icon was hit.
		return true;
	}


	protected TransitionScene getTransition(Scene s) {
		return (TransitionScene) FlipAngularTransition.make(1.0f, s, true).autoRelease();

	}

	/**
	 * 新的游戏
	 */
	public void onNewGame() {
		// The gate is read again on every tap so it reflects any progress saved since the menu was
		// built; any value other than 1 asks before overwriting it.
		userCurrentGate = sharedPreferences.getInt(OptionEnum.USER_CURRENT_GATE.getName(), FIRST_GATE);
		if (FIRST_GATE == userCurrentGate) {
			Director.getInstance().pushScene(new GameScene(FIRST_GATE));
		}else {
			showPlanNewGameConfirm();
		}
	}

	/**
	 * 回忆
	 */
	public void onResumeGame() {
		userCurrentGate =  sharedPreferences.getInt(OptionEnum.USER_CURRENT_GATE.getName(), FIRST_GATE);
		//最多到第65关
		if (userCurrentGate <= 65) {
			Director.getInstance().pushScene(new GameScene(userCurrentGate));
		}else {
			Director.getInstance().pushScene(new GameScene(65));
		}
	}

	/**
	 * 荣誉墙
	 */
	public void onScore() {
		Director.getInstance().pushScene(new GateScene());
	}

	public void onQuit() {
		showExitConfirm();
	}
	
	public void playBackMusic(){
		AudioManager.playBackgroundMusic(R.raw.bgmusic, 3, -1);
	}
	
	public void stopBackMusic(){
		AudioManager.stopBackgroundMusic();
	}

    /**
     * 退出确认
     */
    private void showExitConfirm() {
		// The dialog is built through runOnUiThread because Android views must be created on the
		// UI thread.
		SystemUtil.activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				new AlertDialog.Builder(SystemUtil.activity).setMessage("您确定要退出吗?").
				setNegativeButton("否", null).
				setPositiveButton("是", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The scene is popped and the activity finished before the process is
						// killed, so nothing keeps running after the user confirms.
						Director.getInstance().popScene();
						SystemUtil.activity.finish();
						android.os.Process.killProcess(android.os.Process.myPid());
					}
				}).show();
			}
		});
    }


    /**
     * 游戏重新开始确认
     */
    private void showPlanNewGameConfirm() {
    	SystemUtil.activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// A null negative listener means "否" only dismisses the dialog and leaves the
				// saved gate as it was.
				new AlertDialog.Builder(SystemUtil.activity).setMessage("您确定要重新开始吗?旧的记录将会被删除").
				setNegativeButton("否", null).
				setPositiveButton("是", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The old record is deleted: the saved gate goes back to gate 1, which
						// then starts.
						sharedPreferences.edit().putInt(OptionEnum.USER_CURRENT_GATE.getName(), FIRST_GATE).commit();
						// The game is pushed on top of the menu, so the menu stays underneath it.
						Director.getInstance().pushScene(new GameScene(FIRST_GATE));
					}
				}).show();
			}
		});
    }
}
