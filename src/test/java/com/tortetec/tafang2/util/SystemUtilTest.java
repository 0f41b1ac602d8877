/*
 * Checks the geometry helpers against hand-worked cases: the distance between two points, the
 * angle from one point to another, speed scaled to the screen width, and the rectangle of a
 * sprite-sheet cell.
 */
package com.tortetec.tafang2.util;

import static org.junit.Assert.assertEquals;

import com.wiyun.engine.types.WYRect;

import org.junit.Test;

public class SystemUtilTest {

	@Test
	public void distanceTakesPointOneThenPointTwo() {
		// From (1,2) to (4,6), the 3 and 4 offsets give 5.
		assertEquals(5, SystemUtil.distance(1, 2, 4, 6), 1e-9);
	}

	@Test
	public void angleRunsFromMinusToPlusOneEighty() {
		assertEquals(45, SystemUtil.getAngle(0, 0, 1, 1), 1e-4);
		assertEquals(-90, SystemUtil.getAngle(0, 0, 0, -1), 1e-4);
		assertEquals(-135, SystemUtil.getAngle(0, 0, -1, -1), 1e-4);
		// Straight left gives +180, not -180.
		assertEquals(180, SystemUtil.getAngle(0, 0, -1, 0), 1e-4);
	}

	@Test
	public void speedScalesWithTheScreenWidthAndTruncates() {
		assertEquals(350, SystemUtil.calSpeed(800, 350));
		// A 10 px/s speed on a 480-wide screen scales by 480/800 to 6.
		assertEquals(6, SystemUtil.calSpeed(480, 10));
	}

	@Test
	public void frameAtCutsTheCellAtColumnAndRow() {
		// Column 2 and row 1 of 33×38 cells start at (66, 38).
		WYRect frame = SystemUtil.frameAt(2, 1, 33, 38);
		assertEquals(66, frame.origin.x, 0);
		assertEquals(38, frame.origin.y, 0);
		assertEquals(33, frame.size.width, 0);
		assertEquals(38, frame.size.height, 0);
	}
}
