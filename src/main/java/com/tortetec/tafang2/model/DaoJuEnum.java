/*
 * Kinds of item a DaoJu can carry.
 */
package com.tortetec.tafang2.model;

public enum DaoJuEnum {

	light,		// 光道具
	ice,
	time,
	boom,
	;
}
