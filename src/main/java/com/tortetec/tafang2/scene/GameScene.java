/*
 * Wraps a GameLayer for the given gate in an auto-released scene.
 */
package com.tortetec.tafang2.scene;

import com.tortetec.tafang2.layer.GameLayer;
import com.wiyun.engine.nodes.Scene;

public class GameScene extends Scene {

	public GameScene(int gateId) {

		addChild(new GameLayer(gateId));
		autoRelease(true);
	}
}
