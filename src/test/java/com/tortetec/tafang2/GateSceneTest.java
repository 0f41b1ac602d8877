/*
 * Drives the level-select scene from the menu, with saved preferences marking which gates are open
 * and how many stars each holds. Gate labels, their star sprites and the button count are checked
 * on the first and last pages. The test then pages back and starts a gate.
 */
package com.tortetec.tafang2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tortetec.tafang2.scene.GameScene;
import com.tortetec.tafang2.scene.GateScene;
import com.tortetec.tafang2.scene.MenuScene;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.types.WYSize;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class GateSceneTest extends GameTestSupport {

	/**
	 * Every label in the running scene, in tree order; this reads them all as gate numbers, so it
	 * relies on the level-select scene showing no other labels.
	 */
	private static List<String> gateNumbers() {
		List<String> numbers = new ArrayList<String>();
		for (Label label : find(running(), Label.class)) {
			numbers.add(label.getText());
		}
		return numbers;
	}

	/**
	 * The star sprite is matched by x alone: the first sprite whose x is the label's x plus 10
	 * counts as that gate's stars, and its drawable id is returned.
	 */
	private static int starsShown(String gate) {
		Label number = label(running(), gate);
		for (Sprite sprite : find(running(), Sprite.class)) {
			if (sprite.getPositionX() == number.getPositionX() + 10) {
				return sprite.getTexture().getResId();
			}
		}
		throw new AssertionError("no stars under gate " + gate);
	}

	@Test
	public void levelSelectShowsOpenGatesPagesAndStartsAGate() throws InterruptedException {
		MenuScene menu = launchToMenu();
		prefs().edit().putInt("gatepoint1", 3).putBoolean("gate2", true)
				.putBoolean("gate65", true).commit();
		WYSize size = Director.getInstance().getWindowSize();

		tap(label(menu, "荣誉墙"));
		assertTrue(running() instanceof GateScene);
		// Gate 65 is open too but sits on the last page, so page one shows labels only for gates 1
		// and 2. Locked gates still get buttons, giving nine with the next button.
		assertEquals("[1, 2]", gateNumbers().toString());
		assertEquals(R.drawable.star_3, starsShown("1"));
		assertEquals(R.drawable.star_0, starsShown("2"));
		assertEquals("8 gates and the next button", 9, find(running(), Button.class).size());

		GateScene gates = (GateScene) running();
		// Three fifths across and five sevenths up is where this test expects gate 3; it is
		// locked, so the tap leaves the same scene running.
		tap(size.width / 5 * 3, size.height / 7 * 5); // gate 3, locked
		assertEquals(gates, running());

		// The next button's centre, 48 plus 50 in from the right edge; the previous button mirrors
		// it on the left at x 98.
		float nextX = size.width - 48 - 50;
		// Eight taps go from page 1 to page 9, since 65 gates at eight per page round up to nine
		// pages.
		for (int page = 2; page <= 9; page++) {
			tap(nextX, size.height / 7);
		}
		assertEquals("[65]", gateNumbers().toString());
		assertEquals("gate 65 and the previous button", 2, find(running(), Button.class).size());

		tap(48 + 50, size.height / 7);
		assertEquals("8 gates, previous and next", 10, find(running(), Button.class).size());
		for (int page = 8; page > 1; page--) {
			tap(48 + 50, size.height / 7);
		}
		assertEquals("[1, 2]", gateNumbers().toString());

		tap(label(running(), "2"));
		assertTrue(running() instanceof GameScene);
		// In the game scene, the first label in the tree shows the gate number.
		assertEquals("2", find(running(), Label.class).get(0).getText());
	}
}
