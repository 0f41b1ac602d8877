package com.tortetec.tafang2;

import android.app.Activity;
import android.os.Bundle;

import com.tortetec.tafang2.scene.LoadSence;
import com.tortetec.tafang2.util.SystemUtil;
import com.wiyun.engine.nodes.Director;

/**
 * 游戏入口: shows the game view, hands it to the Director and starts with the loading scene.
 */
public class GameActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before the loading scene is built below, so scenes reach this activity through
		// SystemUtil.
		SystemUtil.activity = this;
		setContentView(R.layout.main);
		Director.getInstance().attachInView(findViewById(R.id.gameview));
		Director.getInstance().runWithScene(new LoadSence(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the Director along with the activity.
		Director.getInstance().end();
	}
}
