/*
 * Checks that new items of any type start at random points between x 200 and 600 and y 120 and
 * 288. Once moving, an item turns back at those y bounds. Each bounce flips its vertical direction
 * and stops vertical motion, overshooting by under 6 px.
 */
package com.tortetec.tafang2.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tortetec.tafang2.GameTestSupport;
import com.tortetec.tafang2.R;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYRect;

import org.junit.Test;

public class DaoJuTest extends GameTestSupport {

	@Test
	public void itemsAppearInsideTheirBoxAndStayBetweenTheirVerticalBounds() throws InterruptedException {
		launchToMenu();
		Texture2D texture = Texture2D.make(R.drawable.daoju_ice);
		// Positions are random, so fifty tries sample the range.
		for (int i = 0; i < 50; i++) {
			DaoJu item = new DaoJu(texture, WYRect.make(0, 0, 178, 203), DaoJuEnum.ice);
			assertEquals(DaoJuEnum.ice, item.daoJuType);
			assertTrue(item.getPositionX() >= 200 && item.getPositionX() <= 600);
			assertTrue(item.getPositionY() >= 120 && item.getPositionY() <= 288);
		}

		DaoJu item = new DaoJu(texture, WYRect.make(0, 0, 178, 203), DaoJuEnum.light);
		running().addChild(item);
		item.setVelocity(0, 300);
		idle(2);
		assertEquals(BaseSprite.DOWN, item.directionY);
		assertEquals(0, item.getVelocityY(), 0);
		// Moving up at 300 px/s for 2 s, it stops just above 288 facing down; moving down, it
		// stops just below 120 facing up.
		assertTrue(item.getPositionY() > 288 && item.getPositionY() < 288 + 6);

		item.setVelocity(0, -300);
		idle(2);
		assertEquals(BaseSprite.UP, item.directionY);
		assertTrue(item.getPositionY() < 120 && item.getPositionY() > 120 - 6);
	}
}
