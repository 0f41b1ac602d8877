/*
 * Setting constants, each carrying a string key returned by getName; seven of the keys match the
 * level fields of Lv.
 */
package com.tortetec.tafang2.model;

/**
 * 设置项
 */
public enum OptionEnum {

	PREFS_NAME("com.tortetec.option"),SOUND_OPTION("soundOption"),EFFECT_OPTION("effectOption")
	,USER_SCORE("userScore"),TARGET_SCORE("targetScore"),IS_GIVE_MONEY("isGiveMoney")
	,USER_CURRENT_GATE("userCurrentGate")
	,FIRE_LV("fireLv"),ICE_LV("iceLv"),LIGHT_LV("lightLv"),LIFE_LV("lifeLv")
	,SPEED_LV("speedLv"),POWER_LV("powerLv"),MULTIPLE_LV("multipleLv")
	;
	
	private String name;
	
	private OptionEnum(String name){
		this.name=name;
	}

	public String getName() {
		return name;
	}

	/**
	 * Each enum constant is one shared instance, so this changes its key everywhere it is used.
	 */
	public void setName(String name) {
		this.name = name;
	}
}
