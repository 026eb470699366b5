/*
 * Plays level 1 through GameTest's touches and the Looper's clock and checks the timer and score
 * labels, driving, steering, crashes, sounds, parking, the next level and activity pause. time
 * reads the timer label as a number, and started asks whether any media player created since
 * launch plays a given raw resource. crash and park move the gear knob at x 50 from its rest y of
 * 160, down to back up or up to drive, and release it afterwards.
 */
package org.VelraRex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import org.cocos2d.nodes.Label;
import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer.State;

import zaltaTia.org.R;

public class LevelTest extends GameTest {
	/**
	 * Throws NumberFormatException if the label ever holds non-numeric text.
	 */
	static float time(WorldLayer level) {
		return Float.parseFloat(level.controlsLayer._timeLabel.getString());
	}

	boolean started(int sound) {
		return players.stream().anyMatch(p -> p.getSourceResId() == sound && p.getState() == State.STARTED);
	}

	/** Backs the car off the road at the left edge, then lets go of the gear knob. */
	void crash(WorldLayer level) {
		int crashes = level.collisionCount;
		// The finger stays down, so the car keeps backing until it crashes.
		drag(50, 160, 100);
		// At most 300 frames of 16 ms, 4.8 s of game time.
		for (int frame = 0; frame < 300 && level.collisionCount == crashes; frame++)
			idle(16);
		touch(MotionEvent.ACTION_UP, 50, 160);
		// Exactly one crash must have been counted.
		assertEquals(crashes + 1, level.collisionCount);
	}

	LevelCompleteScene park() {
		play();
		drag(50, 160, 240);
		LevelCompleteScene complete = waitFor(LevelCompleteScene.class);
		// Released only once the complete scene shows, so the car drives until it parks.
		touch(MotionEvent.ACTION_UP, 50, 240);
		return complete;
	}

	@Test
	public void gearKnobDrivesWheelSteersAndLabelsCountDown() {
		WorldLayer level = play();
		idle(750);
		assertEquals(13.4f, time(level), 0.15f);
		assertEquals("+130", level.controlsLayer._scoreLabel.getString());

		float startX = level._teslaCar._carBody.getPosition().x;
		drag(50, 160, 240);
		idle(500);
		touch(MotionEvent.ACTION_UP, 50, 240);
		// Without steering the car moves straight, so its angle stays exactly 0.
		assertTrue(level._teslaCar._carBody.getPosition().x > startX + 30);
		assertEquals(0, level._teslaCar._carBody.getAngle(), 0);

		// The down and first move land on the wheel; the move to 445,115 turns it.
		touch(MotionEvent.ACTION_DOWN, 410, 130);
		touch(MotionEvent.ACTION_MOVE, 410, 130);
		touch(MotionEvent.ACTION_MOVE, 445, 115);
		idle(300);
		assertTrue(level._teslaCar._carBody.getAngle() > 0.01f);
		touch(MotionEvent.ACTION_UP, 445, 115);
		// After release the wheel and knob return to rest: rotation 0, knob y 160.
		idle(1500);
		assertEquals(0, level.controlsLayer.steeringWheel.getRotation(), 0);
		assertEquals(160, level.controlsLayer.sliderSel.getPositionY(), 0);
		assertTrue(time(level) < 12);
	}

	@Test
	public void crashHidesALifeAndPlaysTheCrashSoundWithMusicOn() {
		WorldLayer level = play();
		assertTrue(started(R.raw.bgm_1));
		assertFalse(started(R.raw.car_crash));
		crash(level);
		assertFalse(shown(level.controlsLayer.life3));
		assertTrue(shown(level.controlsLayer.life2));
		assertTrue(started(R.raw.car_crash));
	}

	@Test
	public void withSoundOffThereIsNoMusicNoCrashSoundAndTheThirdCrashEndsTheGame() {
		waitFor(MainMenuScene.class);
		// Options, then switch music and effects off and go back, as MenuTest checks.
		tap(350, 140);
		waitFor(OptionsScreenScene.class);
		tap(335, 180);
		tap(335, 100);
		tap(240, 20);
		WorldLayer level = play();
		assertFalse(started(R.raw.bgm_1));
		crash(level);
		crash(level);
		// Two crashes leave life2 hidden; the third ends the game.
		assertFalse(shown(level.controlsLayer.life2));
		crash(level);
		assertNotNull(waitFor(GameOverScreenScene.class));
		assertFalse(started(R.raw.car_crash));
	}

	@Test
	public void timeRunningOutEndsTheGameAndMenuReturns() {
		WorldLayer level = play();
		// 13.5 s later the level still runs; game over follows a few frames on.
		idle(13500);
		assertTrue(layer() == level);
		waitFor(GameOverScreenScene.class);
		// The first player created since launch.
		assertEquals(State.PAUSED, players.get(0).getState());
		tap(240, 25);
		assertNotNull(waitFor(MainMenuScene.class));
	}

	@Test
	public void parkingInTheBayCompletesTheLevelAndMenuReturns() {
		LevelCompleteScene complete = park();
		assertTrue(VelraRex._currentScore > 0);
		// Child 1 shows the score and child 2 the level number.
		assertEquals(String.valueOf(VelraRex._currentScore), ((Label) complete.getChildren().get(1)).getString());
		assertEquals("1", ((Label) complete.getChildren().get(2)).getString());
		tap(370, 70);
		assertNotNull(waitFor(MainMenuScene.class));
	}

	@Test
	public void nextPlaysTheNextLevel() {
		park();
		int score = VelraRex._currentScore;
		tap(370, 130);
		WorldLayer level = waitFor(WorldLayer.class);
		assertEquals(1, VelraRex._lastLevel);
		assertEquals(1, level.levelIndex);
		assertEquals(score, VelraRex._currentScore);
	}

	@Test
	public void nextAfterTheLastLevelStartsLevelOneWithScoresAtZero() {
		park();
		// Index 6 is the last level, so Next must wrap to index 0 and reset both scores.
		VelraRex._lastLevel = 6;
		tap(370, 130);
		WorldLayer level = waitFor(WorldLayer.class);
		assertEquals(0, level.levelIndex);
		assertEquals(0, VelraRex._currentScore);
		assertEquals(0, VelraRex._lastLevelScore);
	}

	@Test
	public void activityPauseStopsMusicAndTimeUntilResume() {
		WorldLayer level = play();
		idle(200);
		// Activity pause stops the music and freezes the timer until resume.
		controller.pause();
		assertEquals(State.STOPPED, players.get(0).getState());
		float paused = time(level);
		idle(1000);
		assertEquals(paused, time(level), 0);
		controller.resume();
		idle(1000);
		assertTrue(time(level) < paused - 0.5f);
	}
}
