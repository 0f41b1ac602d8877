/*
 * Plays gate 1 through GameLayer, with time passed by idling and taps sent to the view. Arrows,
 * coins, escapes, skills, multi-arrow spread and slowing are each checked through the nodes and
 * saved values they change. Upgrade levels are written to preferences before the menu's new-game
 * tap, because gate 1 reads them when it starts.
 */
package com.tortetec.tafang2.layer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;

import com.tortetec.tafang2.GameTestSupport;
import com.tortetec.tafang2.R;
import com.tortetec.tafang2.model.Enemy;
import com.tortetec.tafang2.model.Gold;
import com.tortetec.tafang2.model.JiNeng;
import com.tortetec.tafang2.util.SystemUtil;
import com.wiyun.engine.nodes.AtlasLabel;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.ProgressTimer;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.sound.AudioManager;

import org.junit.Test;

import java.util.List;

public class GameLayerTest extends GameTestSupport {

	/** Starts gate 1 from the menu, with the given saved levels ("powerLv", 8, ...). */
	private GameLayer startGateOne(Object... levels) throws InterruptedException {
		launchToMenu();
		// Arguments come in pairs of key prefix and level; each is saved under its prefix plus
		// "1", the gate-1 suffix, before the game starts.
		for (int i = 0; i < levels.length; i += 2) {
			prefs().edit().putInt(levels[i] + "1", (Integer) levels[i + 1]).commit();
		}
		tap(label(running(), "新的游戏"));
		// The game scene's first child is taken to be the layer.
		return (GameLayer) running().getChildren().get(0);
	}

	private static String money(Node layer) {
		// The money display is the first AtlasLabel in the layer.
		return find(layer, AtlasLabel.class).get(0).getText();
	}

	private static int lastEffect() {
		List<Integer> effects = AudioManager.getPlayedEffects();
		// The most recently played sound effect id; it fails if none has played.
		return effects.get(effects.size() - 1);
	}

	/** Taps where the enemy will be when an arrow from the hero (350 px/s at speed level 1) gets there. */
	private void shootAt(Node layer, Enemy enemy) {
		Sprite hero = sprites(layer, R.drawable.hero).get(0);
		float x = enemy.getPositionX();
		float y = enemy.getPositionY();
		// Three rounds refine the lead. Each one times the arrow's flight to the last guess at 350
		// px/s, then moves the guess to where the enemy will be after that time.
		for (int i = 0; i < 3; i++) {
			double time = SystemUtil.distance(hero.getPositionX(), hero.getPositionY(), x, y) / 350;
			x = (float) (enemy.getPositionX() + enemy.getVelocityX() * time);
			y = (float) (enemy.getPositionY() + enemy.getVelocityY() * time);
		}
		tap(x, y);
	}

	@Test
	public void enemiesWalkInArrowsKillThemCoinsPayAndEscapesCostLife() throws InterruptedException {
		// Power level 8 hurts 25 + 80 = 105, so one arrow kills gate 1's 100-life enemies.
		GameLayer layer = startGateOne("powerLv", 8);
		// About one second in, one enemy has entered from the right, between x 760 and 800,
		// walking left at 26 px/s.
		idle(1.1f);
		assertEquals(1, find(layer, Enemy.class).size());
		Enemy first = find(layer, Enemy.class).get(0);
		assertTrue(first.getPositionX() > 760 && first.getPositionX() < 800);
		assertEquals(-26, first.getVelocityX(), 0.01);
		idle(5);
		assertEquals("gate 1 has at most two on screen", 2, find(layer, Enemy.class).size());
		Enemy second = find(layer, Enemy.class).get(1);

		// Forcing a 7-coin drop on the first enemy makes the coin path testable.
		first.hasGold = true;
		first.goldNum = 7;
		Sprite hero = sprites(layer, R.drawable.hero).get(0);
		shootAt(layer, first);
		assertNotEquals(0, hero.getRotation(), 0.01);
		assertEquals(1, sprites(layer, R.drawable.bullet).size());
		// A second tap while an arrow flies only plays the empty-shot sound.
		tap(400, 400);
		assertEquals("an arrow is still in flight", R.raw.nobuttle, lastEffect());
		for (int i = 0; i < 30 && find(layer, Enemy.class).contains(first); i++) {
			idle(0.1f);
		}
		assertFalse(find(layer, Enemy.class).contains(first));
		idle(0.1f);
		// The kill itself pays 10, shown once the blast appears.
		assertEquals("10", money(layer));
		assertEquals(1, sprites(layer, R.drawable.blast).size());
		assertEquals(1, find(layer, Gold.class).size());

		Gold gold = find(layer, Gold.class).get(0);
		tap(gold);
		// The coin is tapped twice, but money rises by 7 only once, from 10 to 17, and the coin is
		// removed.
		tap(gold);
		idle(0.1f);
		assertEquals("a coin pays once", "17", money(layer));
		assertEquals(0, find(layer, Gold.class).size());

		ProgressTimer lifeBar = null;
		for (Node child : layer.getChildren()) {
			// Takes the first ProgressTimer among the layer's direct children as the life bar.
			if (child instanceof ProgressTimer && lifeBar == null) {
				lifeBar = (ProgressTimer) child;
			}
		}
		assertEquals(100, lifeBar.getPercentage(), 0.01);
		for (int i = 0; i < 400 && find(layer, Enemy.class).contains(second); i++) {
			idle(0.1f);
		}
		idle(0.3f);
		// Gate 1 here starts at 1900 life and an escape costs 100, so the bar shows 1800/1900,
		// about 94.74 percent, and the phone vibrates for 50 ms.
		assertEquals(100f * (1900 - 100) / 1900, lifeBar.getPercentage(), 0.01);
		Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
		assertEquals(50, shadowOf(vibrator).getMilliseconds());
	}

	@Test
	public void skillsHitEveryEnemyOnScreenThenLockForAMinute() throws InterruptedException {
		GameLayer layer = startGateOne();
		// After 2.2 s both of gate 1's first enemies are on screen; the icon order is fire, ice,
		// light.
		idle(2.2f);
		List<Enemy> enemies = find(layer, Enemy.class);
		assertEquals(2, enemies.size());
		List<JiNeng> icons = find(layer, JiNeng.class);
		JiNeng fire = icons.get(0);
		JiNeng ice = icons.get(1);
		JiNeng light = icons.get(2);

		tap(fire);
		assertEquals(R.raw.daoju_boom, lastEffect());
		assertEquals(1, sprites(layer, R.drawable.daoju_bomb).size());
		tap(ice);
		// Ice stays usable while the fire is in flight, so that tap is ignored.
		assertTrue("taps wait until the fire lands", ice.canUse);
		idle(1.4f);
		// Fire lands between 1.4 s and 1.6 s and halves each enemy's 100 life to 50.
		assertEquals(100, enemies.get(0).life);
		idle(0.2f);
		for (Enemy enemy : enemies) {
			assertEquals(50, enemy.life);
		}

		tap(ice);
		idle(1.7f);
		for (Enemy enemy : enemies) {
			// Ice halves the walk speed from 26 to 13 px/s.
			assertEquals(-13, enemy.getVelocityX(), 0.01);
		}

		tap(light);
		idle(1.1f);
		for (Enemy enemy : enemies) {
			// Lightning takes 40, leaving 10 of the 50.
			assertEquals(10, enemy.life);
		}

		assertFalse(fire.canUse || ice.canUse || light.canUse);
		tap(fire);
		assertEquals(R.raw.nobuttle, lastEffect());
		// After 50 s the skills are still locked; by 60 s all three are free again and the ready
		// sound plays.
		idle(50);
		assertFalse(fire.canUse);
		idle(10);
		assertTrue(fire.canUse && ice.canUse && light.canUse);
		assertEquals(R.raw.cdready, lastEffect());
	}

	@Test
	public void extraArrowsFanOutAroundTheAim() throws InterruptedException {
		GameLayer layer = startGateOne("multipleLv", 3);
		Sprite hero = sprites(layer, R.drawable.hero).get(0);
		// Aiming straight up from the hero with three arrows.
		tap(hero.getPositionX(), 300);
		List<Sprite> arrows = sprites(layer, R.drawable.bullet);
		assertEquals(3, arrows.size());
		idle(0.5f);
		// Aimed straight up (270 clockwise); the others fly at 268 and 274.
		int[] expected = { 270, 268, 274 };
		for (int i = 0; i < 3; i++) {
			double dx = arrows.get(i).getPositionX() - hero.getPositionX();
			double dy = arrows.get(i).getPositionY() - hero.getPositionY();
			// Converts each arrow's offset from the hero into clockwise degrees from the x axis,
			// within half a degree.
			assertEquals(expected[i], (360 - Math.toDegrees(Math.atan2(dy, dx))) % 360, 0.5);
		}
	}

	@Test
	public void slowCompoundsAndGoRestoresTheSpeed() throws InterruptedException {
		GameLayer layer = startGateOne();
		idle(1.1f);
		Enemy enemy = find(layer, Enemy.class).get(0);
		// Each slow halves the current speed, 26 to 13 to 6.5; go() restores the full 26 rather
		// than undoing one step.
		enemy.slow(1);
		assertEquals(-13, enemy.getVelocityX(), 0.01);
		enemy.slow(1);
		assertEquals(-6.5, enemy.getVelocityX(), 0.01);
		enemy.go();
		assertEquals(-26, enemy.getVelocityX(), 0.01);
	}
}
