package com.tortetec.tafang2.model;

/**
 * 各项属性的等级
 */
public class Lv {

	/**
	 * Plain level counters, all starting at zero until assigned.
	 */
	public int fireLv;			//火焰
	public int iceLv;			//冰冻
	public int lightLv;			//闪电
	public int lifeLv;			//生命
	public int speedLv;			//速度
	public int powerLv;			//攻击力
	public int multipleLv;		//倍数
}
