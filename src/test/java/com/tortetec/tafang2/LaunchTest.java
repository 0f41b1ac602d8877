/*
 * Checks that launching starts the loading scene, whose label counts up to 100 percent before the
 * menu takes over. The scene keeps the activity it was given.
 */
package com.tortetec.tafang2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tortetec.tafang2.scene.LoadSence;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Scene;

import org.junit.Test;

public class LaunchTest extends GameTestSupport {

	@Test
	public void loadingClimbsToAHundredThenTheMenuRuns() throws InterruptedException {
		launch();
		Scene loading = running();
		assertTrue(loading instanceof LoadSence);
		// The hint label is kept so that, once the menu is running, its final text can still be
		// read from the old scene.
		Label hint = find(loading, Label.class).get(0);
		assertTrue(hint.getText().startsWith("正在读取: "));

		waitForMenu();
		assertEquals("正在读取: 100%", hint.getText());
		assertEquals(activity, ((LoadSence) loading).activity);
	}
}
