/*
 * Enemy kinds; Enemy's constructor configures only ENEMY1 through ENEMY12.
 */
package com.tortetec.tafang2.model;

/**
 * 描述: 敌人枚举
 */
public enum EnemyEnum {

	ENEMY1,
	ENEMY2,
	ENEMY3,
	ENEMY4,
	ENEMY5,
	ENEMY6,
	ENEMY7,
	ENEMY8,
	ENEMY9,
	ENEMY10,
	ENEMY11,
	ENEMY12,
	ENEMY13,
	ENEMY14,
	ENEMY15,
	ENEMY16,
	ENEMY17

}
