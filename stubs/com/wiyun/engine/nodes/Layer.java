/* Stand-in for WiEngine (com.wiyun.engine): a layer of a scene. See README.md. */
package com.wiyun.engine.nodes;

public class Layer extends Node {

	public Layer() {
	}
}
