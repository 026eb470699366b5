/*
 * Checks the 480x320 camera size and that the splash layer gives way to the main menu between 1.9
 * and 2.1 s of Looper time.
 */
package org.VelraRex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest extends GameTest {
	@Test
	public void splashGivesWayToTheMainMenuAfterTwoSeconds() {
		assertEquals(480, VelraRex.camera_width, 0);
		assertEquals(320, VelraRex.camera_height, 0);
		assertTrue(layer() instanceof FirstLayer);
		idle(1900);
		assertTrue(layer() instanceof FirstLayer);
		idle(200);
		assertTrue(layer() instanceof MainMenuScene);
	}
}
