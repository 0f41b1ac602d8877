/*
 * Holds one level-select gate as read-only values fixed at construction: its number, whether it is
 * open, and its star rating.
 */
package com.tortetec.tafang2.model;

/**
 * 关卡
 */
public class Gate {

	private int id;				// 关卡编号
	private Boolean isOpen;		// 是否开启
	private int point;			// 星级

	public Gate(int id, Boolean isOpen, int point) {
		this.id = id;
		this.isOpen = isOpen;
		this.point = point;
	}

	public int getId() {
		return id;
	}

	public Boolean getIsOpen() {
		return isOpen;
	}

	public int getPoint() {
		return point;
	}
}
