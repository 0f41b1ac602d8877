/*
 * Builds a level-selection screen for 65 gates. It reads each gate's open flag and point count
 * from shared preferences into a map, then lays out one page of gates as buttons, each open gate
 * with a number label and a star sprite. The page number decides which gates appear. The previous
 * and next buttons clear every child and rebuild the background, the map and the page in the same
 * order the constructor uses. Pressing an open gate's button replaces this scene with a game scene
 * for that gate number.
 */
package com.tortetec.tafang2.scene;

import android.content.Context;
import android.content.SharedPreferences;

import com.tortetec.tafang2.R;
import com.tortetec.tafang2.model.Gate;
import com.tortetec.tafang2.model.OptionEnum;
import com.tortetec.tafang2.model.Page;
import com.tortetec.tafang2.util.SystemUtil;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.nodes.TiledSprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.transitions.FlipAngularTransition;
import com.wiyun.engine.transitions.TransitionScene;
import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.TargetSelector;

import java.util.HashMap;
import java.util.Map;

public class GateScene extends Scene {
	public static final long GATE_COUNT = 65;
	public static final String GATE = "gate";
	public static final String GATE_POINT = "gatepoint";
	public static final String GATE_TARGET = "gateTarget";
	/**
	 * Page shown now; starts at 1 and is changed only by the previous and next handlers, just
	 * before they rebuild the screen.
	 */
	private Long curentPageNo = 1l;
	/**
	 * Keyed by GATE plus the gate number, e.g. "gate7"; cleared and refilled from preferences on
	 * every rebuild.
	 */
	private Map<String, Gate> gateMap = new HashMap<String, Gate>();
	private WYSize wySize;
	/**
	 * Static, so the texture is made once and shared by every instance; initResource fills it only
	 * while it is null.
	 */
	private static Texture2D backTexture2D;
	private Page page;
	private SharedPreferences sharedPreferences;

	public GateScene() {
		super();
		initResource();
		setKeyEnabled(true);
		setTouchEnabled(true);
		wySize = Director.getInstance().getWindowSize();
		initBack();
		// The map must be filled before initCurrentPageGate runs, because that method reads each
		// gate's open flag and points from it.
		initGateMap();
		initCurrentPageGate();
	}

	public static void initResource() {
		if (backTexture2D == null)
			backTexture2D = Texture2D.make(R.drawable.startbg);
	}

	public void initBack() {
		TiledSprite tiledSprite = (TiledSprite) TiledSprite.make(backTexture2D).autoRelease();
		tiledSprite.setTileDirection(false, false);
		tiledSprite.setStretch(true);
		addChild(tiledSprite);
	}

	public void initGateMap() {
		sharedPreferences = Director.getInstance().getContext()
				.getSharedPreferences(OptionEnum.PREFS_NAME.getName(), Context.MODE_PRIVATE);
		gateMap.clear();
		for (int i = 1; i <= GATE_COUNT; i++) {
			String gateName = GATE + i;
			String gatePointName = GATE_POINT + i;
			// Gate 1 is open whatever is stored; any other gate is locked when its "gateN" key is
			// absent, and points default to 0.
			Boolean isOpen = false;
			if (i == 1)
				isOpen = true;
			else
				isOpen = sharedPreferences.getBoolean(gateName, false);
			int gatePoint = sharedPreferences.getInt(gatePointName, 0);
			Gate gate = new Gate(i, isOpen, gatePoint);
			gateMap.put(gateName, gate);
		}
	}

	public void initCurrentPageGate() {
		page = new Page(curentPageNo, GATE_COUNT);
		Button btn;
		Texture2D texture2d;
		Sprite sprite;
		// k is the first gate number on the page, one past getPageRecordNo(); end is k plus
		// getPageRecordCount(). For example, record number 8 and count 8 give k = 9 and end = 17,
		// so gates 9 through 16 are drawn.
		int k = page.getPageRecordNo().intValue() + 1;
		int end = Long.valueOf(k + page.getPageRecordCount()).intValue();
		int i = 0;
		// The GATE_COUNT bound stops the last page from looking up gate numbers past 65, which
		// have no entry in the map.
		for (int gateNo = k; gateNo < end && gateNo <= GATE_COUNT; gateNo++) {
			// i is the 1-based slot on this page. Slots 1 to 4 sit on the row at 5/7 of the height
			// and slots 5 to 8 at 3/7, in columns at 1/5 to 4/5 of the width.
			i++;
			// Flow the form from left to right of the top to down.
			TargetSelector ts = null;
			String gateName = GATE + gateNo;
			Gate gate = gateMap.get(gateName);
			// The selector passes gateNo on to onButtonClicked. It is built for every gate, but
			// only an open gate's button is given it.
			ts = new TargetSelector(this, "onButtonClicked(float,int)", new Object[] { 0f, gateNo });
			if (gate.getIsOpen()) {
				btn = (Button) Button.make(R.drawable.level_selection,
						R.drawable.level_selection, R.drawable.level_selection,
						R.drawable.level_selection, ts).autoRelease();
				btn.setClickScale(1.4f);
				
			} else {
				// A locked button is made without a selector, so tapping it starts nothing.
				btn = (Button) Button.make(R.drawable.level_selection_locked,
						R.drawable.level_selection_locked, R.drawable.level_selection_locked,
						R.drawable.level_selection_locked).autoRelease();
			}
			btn.setScale(0.8f);
			switch (i) {
			case 1:
				btn.setPosition(wySize.width / 5, wySize.height / 7 * 5);
				break;
			case 2:
				btn.setPosition(wySize.width / 5 * 2, wySize.height / 7 * 5);
				break;
			case 3:
				btn.setPosition(wySize.width / 5 * 3, wySize.height / 7 * 5);
				break;
			case 4:
				btn.setPosition(wySize.width / 5 * 4, wySize.height / 7 * 5);
				break;
			case 5:
				btn.setPosition(wySize.width / 5, wySize.height / 7 * 3);
				break;
			case 6:
				btn.setPosition(wySize.width / 5 * 2, wySize.height / 7 * 3);
				break;
			case 7:
				btn.setPosition(wySize.width / 5 * 3, wySize.height / 7 * 3);
				break;
			case 8:
				btn.setPosition(wySize.width / 5 * 4, wySize.height / 7 * 3);
				break;
			}
			addChild(btn);
			if (gate.getIsOpen()) {
				Label label = (Label) Label.make(gate.getId() + "", 25, 1).autoRelease();
				label.setPosition(btn.getPositionX(), btn.getPositionY());
				addChild(label);
				texture2d = null;
				// Points 0 to 3 pick the star image with the same number.
				switch (gate.getPoint()) {
				case 0:
					texture2d = (Texture2D) Texture2D.make(R.drawable.star_0).autoRelease();
					break;
				case 1:
					texture2d = (Texture2D) Texture2D.make(R.drawable.star_1).autoRelease();
					break;
				case 2:
					texture2d = (Texture2D) Texture2D.make(R.drawable.star_2).autoRelease();
					break;
				case 3:
					texture2d = (Texture2D) Texture2D.make(R.drawable.star_3).autoRelease();
					break;
				default:
					break;
				}
				sprite = (Sprite) Sprite.make(texture2d).autoRelease();
				sprite.setScale(0.8f);
				// The star sits 10 to the right of the button's centre, with its bottom edge on
				// the button's bottom edge: y = buttonY - buttonHeight/2 + spriteHeight/2.
				sprite.setPosition(btn.getPositionX() + 10, btn.getPositionY()
						- btn.getHeight() / 2 + sprite.getHeight() / 2);
				addChild(sprite);
			}
		}
		// The back button appears only when this is not the first page; its selector carries
		// page.getPrev() as the page to open.
		if (page.getCurentPageNo() != page.getFirst()) {
			TargetSelector tsPrev = new TargetSelector(this, "onPrevButtonClicked(float,long)",
					new Object[] { 0f, page.getPrev() });
			Button backBtn = (Button) Button.make(R.drawable.back_button,
					R.drawable.back_button_pressed, R.drawable.back_button,
					R.drawable.back_button, tsPrev).autoRelease();
			backBtn.setPosition(backBtn.getWidth() / 2 + 50, wySize.height / 7);
			addChild(backBtn);
		}
		if (page.getCurentPageNo() != page.getLast()) {
			TargetSelector tsNext = new TargetSelector(this, "onNextButtonClicked(float,long)",
					new Object[] { 0f, page.getNext() });
			Button nextBtn = (Button) Button.make(R.drawable.back_button,
					R.drawable.back_button_pressed, R.drawable.back_button,
					R.drawable.back_button, tsNext).autoRelease();
			// The next button reuses the back-button images turned 180 degrees, and is placed 50
			// in from the right edge, mirroring the back button.
			nextBtn.setRotation(180);
			nextBtn.setPosition(wySize.width - nextBtn.getWidth() / 2 - 50, wySize.height / 7);
			addChild(nextBtn);
		}
	}

	/**
	 * Plays the click only when the sound flag is set, then swaps in a GameScene for the chosen
	 * gate number.
	 */
	public void onButtonClicked(float dt, int curentGateNo) {
		if (SystemUtil.isSondOpen)
			AudioManager.playEffect(R.raw.buttonclick);
		Director.getInstance().replaceScene(new GameScene(curentGateNo));
	}

	/**
	 * Scenes that use this transition flip angularly over 1 second.
	 */
	protected TransitionScene getTransition(Scene incoming) {
		return (TransitionScene) FlipAngularTransition.make(1f, incoming, true)
				.autoRelease();
	}

	public void onPrevButtonClicked(float dt, long prevPageNo) {
		if (SystemUtil.isSondOpen)
			AudioManager.playEffect(R.raw.buttonclick);
		// Clearing all children drops the old buttons, labels and background. The background is
		// re-added first so it lies beneath the new buttons, and the gate map is reloaded so any
		// changed preferences show.
		removeAllChildren(true);
		curentPageNo = prevPageNo;
		initBack();
		initGateMap();
		initCurrentPageGate();
	}

	public void onNextButtonClicked(float dt, long nextPageNo) {
		if (SystemUtil.isSondOpen)
			AudioManager.playEffect(R.raw.buttonclick);
		// Same rebuild as the previous-page handler, moving to the next page number instead.
		removeAllChildren(true);
		curentPageNo = nextPageNo;
		initBack();
		initGateMap();
		initCurrentPageGate();
	}
}
