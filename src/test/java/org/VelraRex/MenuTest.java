/*
 * Drives the main menu with taps in design space: play at 350,210 through play(), options at
 * 350,140 and instructions at 350,70. Each tap on the options items flips a value between 1 and 0
 * and swaps which of its on and off items is shown, and 240,20 leads back.
 */
package org.VelraRex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MenuTest extends GameTest {
	@Test
	public void playNowOpensTheLevelWithItsControls() {
		WorldLayer level = play();
		assertNotNull(level);
		assertTrue(shown(level.controlsLayer));
	}

	@Test
	public void optionsSwitchMusicAndEffectsAndGoBack() {
		waitFor(MainMenuScene.class);
		tap(350, 140);
		OptionsScreenScene options = waitFor(OptionsScreenScene.class);
		assertTrue(shown(options.bgmItemOn) && !shown(options.bgmItemOff));

		tap(335, 180);
		// Music off: bgmValue is 0, and the off item replaces the on item.
		assertEquals(0, VelraRex.bgmValue, 0);
		assertTrue(shown(options.bgmItemOff) && !shown(options.bgmItemOn));
		tap(335, 180);
		assertEquals(1, VelraRex.bgmValue, 0);
		assertTrue(shown(options.bgmItemOn));

		// The effects item sits at 335,100, below the music item.
		tap(335, 100);
		assertEquals(0, VelraRex.soundEffectsValue, 0);
		assertTrue(shown(options.soundEffectsItemOff) && !shown(options.soundEffectsItemOn));
		tap(335, 100);
		assertEquals(1, VelraRex.soundEffectsValue, 0);

		tap(240, 20);
		assertNotNull(waitFor(MainMenuScene.class));
	}

	@Test
	public void instructionsGoBackToTheMenu() {
		waitFor(MainMenuScene.class);
		tap(350, 70);
		waitFor(InstructionsScreenScene.class);
		// The back item is at the top right of the instructions.
		tap(410, 290);
		assertNotNull(waitFor(MainMenuScene.class));
	}
}
