/*
 * Pagination state derived from three inputs: a current page number, a page size and a total
 * record count. From these it works out the page count, the current page's first record offset,
 * previous and next pages kept inside the range, and a window of page numbers around the current
 * page. The two argument-taking constructors compute all of this at once. After the no-argument
 * constructor plus setters, calcuate must be called, and until then the derived getters return
 * null.
 */
package com.tortetec.tafang2.model;

public class Page {

	private Long curentPageNo = new Long(1);

	private Long pageRecordCount = new Long(8); // 默认每页显示的记录数

	private Long recordCount; // 总记录数

	private Long scopeSize = new Long(10); // 默认显示的页码区间大小

	// 总页数
	private Long pageCount;

	// 每页开始的记录
	private Long pageRecordNo;

	// 默认从第一页开始
	private Long first = 1L;

	// 最后一页为pageCount
	private Long last;

	// 上一页，不小于第一页
	private Long prev;

	// 下一页，不大于最后一页
	private Long next;

	// 页码区间起始页
	private Long scopeStart;

	// 页码区间结束页
	private Long scopeLast;

	public Page() {

	}

	/**
	 * Uses the default page size of 8 and window size of 10; recordCount is unboxed, so it must
	 * not be null.
	 */
	public Page(long curentPageNo, Long recordCount) {
		this.curentPageNo = curentPageNo;
		this.recordCount = recordCount;
		pageCount = (long) Math.ceil(recordCount
				/ (double) pageRecordCount);
		pageRecordNo = (curentPageNo - 1) * pageRecordCount;
		last = pageCount;
		prev = Math.max(curentPageNo - 1, 1L);
		next = Math.min(curentPageNo + 1, last);
		scopeStart = Math.max(curentPageNo - scopeSize / 2, 1L);
		scopeLast = Math.min(scopeStart + scopeSize, last);
		if (scopeLast - scopeStart < scopeSize) {
			scopeStart = Math.max(scopeLast - scopeSize, 1L);
		}
	}

	/**
	 * Same derivation with a caller-chosen page size and window size; all three Long arguments are
	 * unboxed and must be non-null.
	 */
	public Page(long curentPageNo, Long pageRecordCount, Long recordCount,
			Long scopeSize) {
		this.curentPageNo = curentPageNo;
		this.pageRecordCount = pageRecordCount;
		this.recordCount = recordCount;
		this.scopeSize = scopeSize;
		pageCount = (long) Math.ceil(recordCount
				/ (double) pageRecordCount);
		pageRecordNo = (curentPageNo - 1) * pageRecordCount;
		last = pageCount;
		prev = Math.max(curentPageNo - 1, 1L);
		next = Math.min(curentPageNo + 1, last);
		scopeStart = Math.max(curentPageNo - scopeSize / 2, 1L);
		scopeLast = Math.min(scopeStart + scopeSize, last);
		if (scopeLast - scopeStart < scopeSize) {
			scopeStart = Math.max(scopeLast - scopeSize, 1L);
		}
	}

	/**
	 * Recomputes every derived field from curentPageNo, pageRecordCount, recordCount and
	 * scopeSize. For example, page 3 of 50 records at 8 per page gives 7 pages, record offset 16,
	 * prev 2, next 4 and a window of 1 to 7.
	 */
	public void calcuate() {
		pageCount = (long) Math.ceil(recordCount
				/ (double) pageRecordCount);
		// Zero-based offset of the current page's first record.
		pageRecordNo = (curentPageNo - 1) * pageRecordCount;
		last = pageCount;
		prev = Math.max(curentPageNo - 1, 1L);
		// With zero records last is 0, so next also becomes 0 while prev stays at least 1.
		next = Math.min(curentPageNo + 1, last);
		scopeStart = Math.max(curentPageNo - scopeSize / 2, 1L);
		scopeLast = Math.min(scopeStart + scopeSize, last);
		// If the window was cut short at the last page, it slides back by up to scopeSize pages
		// without passing page 1. For example, page 23 of 25 first gives 18 to 25, then 15 to 25.
		if (scopeLast - scopeStart < scopeSize) {
			scopeStart = Math.max(scopeLast - scopeSize, 1L);
		}
	}

	public Long getPageRecordCount() {
		return pageRecordCount;
	}

	public void setPageRecordCount(Long pageRecordCount) {
		this.pageRecordCount = pageRecordCount;
	}

	public Long getRecordCount() {
		return recordCount;
	}

	public void setRecordCount(Long recordCount) {
		this.recordCount = recordCount;
	}

	public Long getScopeSize() {
		return scopeSize;
	}

	public void setScopeSize(Long scopeSize) {
		this.scopeSize = scopeSize;
	}

	public Long getPageCount() {
		return pageCount;
	}

	public void setPageCount(Long pageCount) {
		this.pageCount = pageCount;
	}

	public Long getPageRecordNo() {
		return pageRecordNo;
	}

	public void setPageRecordNo(Long pageRecordNo) {
		this.pageRecordNo = pageRecordNo;
	}

	public Long getFirst() {
		return first;
	}

	public void setFirst(Long first) {
		this.first = first;
	}

	public Long getLast() {
		return last;
	}

	public void setLast(Long last) {
		this.last = last;
	}

	public Long getNext() {
		return next;
	}

	public void setNext(Long next) {
		this.next = next;
	}

	public Long getPrev() {
		return prev;
	}

	public void setPrev(Long prev) {
		this.prev = prev;
	}

	public Long getScopeStart() {
		return scopeStart;
	}

	public void setScopeStart(Long scopeStart) {
		this.scopeStart = scopeStart;
	}

	public Long getScopeLast() {
		return scopeLast;
	}

	public void setScopeLast(Long scopeLast) {
		this.scopeLast = scopeLast;
	}

	public Long getCurentPageNo() {
		return curentPageNo;
	}

	public void setCurentPageNo(Long curentPageNo) {
		this.curentPageNo = curentPageNo;
	}
}
