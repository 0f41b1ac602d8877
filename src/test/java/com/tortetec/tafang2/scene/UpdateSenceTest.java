/*
 * Wins gate 1 through a constructed game-over scene and follows the next button into gate 2's
 * upgrade scene. Selecting, paying for and saving an upgrade, refusing when money runs short, and
 * how prices grow are all checked. Playing then starts gate 2 with the bought level.
 */
package com.tortetec.tafang2.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tortetec.tafang2.GameTestSupport;
import com.tortetec.tafang2.R;
import com.tortetec.tafang2.model.Lv;
import com.wiyun.engine.nodes.AtlasLabel;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Label;

import org.junit.Test;

import java.util.List;

public class UpdateSenceTest extends GameTestSupport {

	/** Wins gate 1 with the money and levels given, then takes the next button to gate 2's shop. */
	private UpdateSence shopAfterWinning(int money, Lv lv) throws InterruptedException {
		launchToMenu();
		// The arguments are gate 1, won, 3 stars, then the money and levels handed on.
		Director.getInstance().replaceScene(new GameOverScene(1, true, 3, money, lv));
		tap(find(running(), Button.class).get(2));
		return (UpdateSence) running();
	}

	private static Lv levelsOfOne() {
		Lv lv = new Lv();
		lv.fireLv = lv.iceLv = lv.lightLv = lv.lifeLv = lv.speedLv = lv.powerLv = lv.multipleLv = 1;
		return lv;
	}

	@Test
	public void upgradesAreSelectedPaidSavedAndPlayed() throws InterruptedException {
		UpdateSence shop = shopAfterWinning(3000, levelsOfOne());
		List<AtlasLabel> prices = find(shop, AtlasLabel.class);
		assertEquals("3000", prices.get(0).getText());
		// Power, speed, arrows, life, fire, ice, light: base price doubled for level 2.
		String[] next = { "440", "320", "2400", "280", "400", "300", "360" };
		for (int i = 0; i < next.length; i++) {
			assertEquals(next[i], prices.get(i + 1).getText());
		}
		List<Button> buttons = find(shop, Button.class);
		Button play = buttons.get(0);
		Button upgrade = buttons.get(1);
		Label explain = find(shop, Label.class).get(0);

		tap(upgrade);
		assertEquals("请选择要升级的项目", explain.getText());

		tap(sprites(shop, R.drawable.logo_multiple_arrows).get(0));
		assertEquals("增加子弹的射出数量！", explain.getText());
		tap(upgrade);
		// Level 2 arrows cost 2400, leaving 600 of 3000; the next price doubles to 4800.
		assertEquals("600", prices.get(0).getText());
		assertEquals("4800", prices.get(3).getText());
		// The fourth label shows the arrow level.
		assertEquals("2", find(shop, Label.class).get(3).getText());
		assertEquals(600, prefs().getInt("userScore2", 0));
		assertEquals(2, prefs().getInt("multipleLv2", 0));

		tap(upgrade);
		// 600 is below 4800, so the upgrade is refused and money stays.
		assertEquals("您的金钱不足！", explain.getText());
		assertEquals("600", prices.get(0).getText());

		tap(play);
		assertTrue(running() instanceof GameScene);
		tap(400, 400);
		assertEquals("gate 2 shoots two arrows now", 2, sprites(running(), R.drawable.bullet).size());
	}

	@Test
	public void pricesDoublePerLevel() throws InterruptedException {
		UpdateSence shop = shopAfterWinning(0, levelsOfOne());
		// Price is base times 2^(level-1): power's base 220 gives 440 at level 2 and 220 × 8 =
		// 1760 at level 4. Index 6 has base 180.
		assertEquals(220, shop.calcuateUpdateMoney(UpdateSence.POWER_INDEX, 1));
		assertEquals(440, shop.calcuateUpdateMoney(UpdateSence.POWER_INDEX, 2));
		assertEquals(1760, shop.calcuateUpdateMoney(UpdateSence.POWER_INDEX, 4));
		assertEquals(180 * 8, shop.calcuateUpdateMoney(6, 4));
	}
}
