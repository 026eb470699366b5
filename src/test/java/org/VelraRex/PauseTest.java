/*
 * Pauses and resumes the level twice to check that the pause layer works more than once, then
 * leaves through its menu item. Pausing freezes the timer label exactly, and resuming hides the
 * layer and restarts the count.
 */
package org.VelraRex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PauseTest extends GameTest {
	void pauseAndResume(WorldLayer level) {
		PauseMenuLayer pause = level.controlsLayer.pauseLayer;
		tap(40, 20);
		assertTrue(shown(pause.item_resume) && shown(pause.item_menu));
		float paused = LevelTest.time(level);
		idle(500);
		// Paused for 500 ms, the label must not change at all.
		assertEquals(paused, LevelTest.time(level), 0);
		tap(180, 70);
		assertFalse(shown(pause));
		idle(500);
		// 500 ms after resume it must have dropped by more than 0.3.
		assertTrue(LevelTest.time(level) < paused - 0.3f);
	}

	@Test
	public void pauseShowsResumeAndMenuEveryTime() {
		WorldLayer level = play();
		idle(300);
		pauseAndResume(level);
		pauseAndResume(level);
		tap(40, 20);
		tap(300, 70);
		assertNotNull(waitFor(MainMenuScene.class));
	}
}
