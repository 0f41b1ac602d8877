/*
 * Checks the paging figures for page count, first record, previous and next pages, and the visible
 * page range. These come from the constructors or from setters followed by calcuate().
 */
package com.tortetec.tafang2.model;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PageTest {

	private static String summary(Page page) {
		return "pages " + page.getPageCount() + ", first record " + page.getPageRecordNo()
				+ ", prev " + page.getPrev() + ", next " + page.getNext()
				+ ", scope " + page.getScopeStart() + ".." + page.getScopeLast();
	}

	@Test
	public void pagesFromEitherConstructorOrFromCalcuate() {
		// Page 3 of 25 records at the default eight per page: 25/8 rounds up to 4 pages, and the
		// first record is (3-1)*8 = 16.
		assertEquals("pages 4, first record 16, prev 2, next 4, scope 1..4",
				summary(new Page(3, 25L)));
		// Ten per page over 100 records gives 10 pages; page 5 starts at record 40 and shows pages
		// 3 to 7.
		assertEquals("pages 10, first record 40, prev 4, next 6, scope 3..7",
				summary(new Page(5, 10L, 100L, 4L)));

		Page page = new Page();
		page.setRecordCount(65L);
		page.setCurentPageNo(2L);
		// Setters alone leave the derived fields unset until calcuate() runs.
		page.calcuate();
		assertEquals("pages 9, first record 8, prev 1, next 3, scope 1..9", summary(page));
	}

	@Test
	public void prevAndNextStopAtTheFirstAndLastPage() {
		assertEquals("pages 9, first record 0, prev 1, next 2, scope 1..9", summary(new Page(1, 65L)));
		assertEquals("pages 9, first record 64, prev 8, next 9, scope 1..9", summary(new Page(9, 65L)));
	}

	@Test
	public void scopeSlidesBackNearTheEnd() {
		// Near the end the range is shifted back so it still ends at page 30.
		assertEquals("pages 30, first record 224, prev 28, next 30, scope 20..30",
				summary(new Page(29, 240L)));
	}
}
