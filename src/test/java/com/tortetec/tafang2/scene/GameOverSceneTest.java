/*
 * Reaches the game-over scene by letting gate 1's enemies walk off, with saved life levels
 * choosing how much life is left. The scene's title, money, three star sprites and buttons are
 * checked, along with what it saves. A win saves the next gate's money, levels and unlock; a loss
 * saves nothing.
 */
package com.tortetec.tafang2.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tortetec.tafang2.GameTestSupport;
import com.tortetec.tafang2.R;
import com.tortetec.tafang2.model.Lv;
import com.wiyun.engine.nodes.AtlasLabel;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Sprite;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class GameOverSceneTest extends GameTestSupport {

	/** Lets gate 1's twenty enemies walk off (each costs 100 life) until the game is over. */
	private static GameOverScene playUntilOver() {
		// Up to 100 rounds of 5 s each, so a gate that never ends fails after 500 s of game time.
		for (int i = 0; i < 100 && !(running() instanceof GameOverScene); i++) {
			idle(5);
		}
		assertTrue(running() instanceof GameOverScene);
		return (GameOverScene) running();
	}

	private static List<Integer> stars(GameOverScene over) {
		List<Integer> stars = new ArrayList<Integer>();
		for (Sprite sprite : find(over, Sprite.class)) {
			stars.add(sprite.getTexture().getResId());
		}
		// The star sprites are taken to be the last three sprites in tree order.
		return stars.subList(stars.size() - 3, stars.size());
	}

	private static List<Button> buttons() {
		return find(running(), Button.class);
	}

	@Test
	public void aWinShowsMoneyAndStarsSavesProgressAndLeadsOn() throws InterruptedException {
		launchToMenu();
		// Life 1800 + 100 * 30 = 4800 keeps 2800 after all twenty escape: three stars.
		prefs().edit().putInt("lifeLv1", 30).putInt("userScore1", 120).commit();
		tap(label(running(), "新的游戏"));
		GameOverScene over = playUntilOver();

		label(over, "恭喜，过关啦");
		assertEquals("120", find(over, AtlasLabel.class).get(0).getText());
		assertEquals(List.of(R.drawable.star_full, R.drawable.star_full, R.drawable.star_full), stars(over));
		// Winning gate 1 moves the current gate to 2 and copies money and every level to keys
		// ending in 2, with untouched levels at 1.
		assertEquals(2, prefs().getInt("userCurrentGate", 0));
		assertEquals(120, prefs().getInt("userScore2", 0));
		assertEquals(30, prefs().getInt("lifeLv2", 0));
		for (String level : new String[] { "fireLv", "iceLv", "lightLv", "powerLv", "speedLv", "multipleLv" }) {
			assertEquals(level, 1, prefs().getInt(level + "2", 0));
		}
		assertEquals(3, prefs().getInt("gatepoint1", 0));
		assertTrue(prefs().getBoolean("gate2", false));
		// Gate 2 is opened with 0 stars.
		assertEquals(0, prefs().getInt("gatepoint2", -1));

		assertEquals("menu, replay and next", 3, buttons().size());
		// The third button leads on to the upgrade scene.
		tap(buttons().get(2));
		assertTrue(running() instanceof UpdateSence);
	}

	@Test
	public void starsFollowLifeLeftTheBestIsKeptAndALossSavesNothing() throws InterruptedException {
		launchToMenu();
		// 2000 life: the last escape takes it to 0 as the gate empties, which is a loss.
		prefs().edit().putInt("lifeLv1", 2).commit();
		tap(label(running(), "新的游戏"));
		GameOverScene over = playUntilOver();
		label(over, "任务失败！");
		assertEquals(List.of(R.drawable.star_empty, R.drawable.star_empty, R.drawable.star_empty), stars(over));
		// A loss writes neither a current gate nor gate 2's unlock.
		assertFalse(prefs().contains("userCurrentGate"));
		assertFalse(prefs().contains("gate2"));
		assertEquals("menu and replay", 2, buttons().size());

		// 3000 life keeps 1000, at least a third: two stars.
		prefs().edit().putInt("lifeLv1", 12).commit();
		// The second button replays the same gate with the newly saved life level.
		tap(buttons().get(1));
		over = playUntilOver();
		assertEquals(List.of(R.drawable.star_full, R.drawable.star_full, R.drawable.star_empty), stars(over));
		assertEquals(2, prefs().getInt("gatepoint1", 0));

		// 2100 life keeps 100: one star, and the two already earned stay.
		prefs().edit().putInt("lifeLv1", 3).putInt("gatepoint2", 1).commit();
		tap(buttons().get(1));
		over = playUntilOver();
		assertEquals(List.of(R.drawable.star_full, R.drawable.star_empty, R.drawable.star_empty), stars(over));
		// Best kept: one star now doesn't lower the two stars already held.
		assertEquals(2, prefs().getInt("gatepoint1", 0));
		assertEquals("gate 2 was unlocked before", 1, prefs().getInt("gatepoint2", 0));

		tap(buttons().get(0));
		assertTrue(running() instanceof MenuScene);
	}

	@Test
	public void theLastGateHasNoNextButton() throws InterruptedException {
		launchToMenu();
		// Built directly as the last gate, won with 3 stars and 0 money.
		Director.getInstance().replaceScene(new GameOverScene(65, true, 3, 0, new Lv()));
		label(running(), "恭喜，您通关了");
		assertEquals("menu and replay", 2, buttons().size());
	}
}
