package com.tortetec.tafang2.model;

/**
 * 描述: 游戏状态, 用来识别当前游戏状态
 */
public enum GameState {

	/**
	 * Game state machine values used to tell which phase the game is in.
	 */
	READY,	// 准备中
	RUN,	// 运行中
	PAUSE,	// 游戏暂停中
	STOP,	// 游戏结束（游戏状态机）
	
}
