/* Stand-in for WiEngine (com.wiyun.engine): a screen the Director runs. See README.md. */
package com.wiyun.engine.nodes;

public class Scene extends Node {

	public Scene() {
	}
}
