/*
 * Stand-in for WiEngine (com.wiyun.engine), a native engine that no registry serves. It draws
 * nothing and plays nothing; it keeps the state the game reads back. See README.md.
 */
package com.wiyun.engine;

/**
 * Common base of nodes, actions, textures and timers. Objects are plain Java here, so releasing
 * is left to the garbage collector.
 */
public class BaseObject {

	@SuppressWarnings("unchecked")
	public <T extends BaseObject> T autoRelease() {
		return (T) this;
	}
}
