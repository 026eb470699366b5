package org.VelraRex;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.cocos2d.types.CCPoint;
import org.junit.Test;

/** WorldLayer.Collision's answers and the parking bays of levels 1 to 7 (indexes 0 to 6), unscrolled. */
public class LevelRulesTest extends GameTest {
	/** Level index, then x and y on the road, off it, and on an obstacle where the level has one. */
	static final float[][] POINTS = {
		{0, 300, 150, 300, 50},
		{1, 100, 100, 100, 300},
		{2, 100, 150, 100, 20, 430, 200},
		{3, 100, 100, 100, 300, 395, 215},
		{4, -300, -300, -300, 0},
		{5, 500, 100, 50, 0, 280, 55},
		{6, 60, 160, 0, 0, 300, 400},
	};
	/** Level index, then the middle of its parking bay. */
	static final float[][] BAYS = {
		{0, 570, 165}, {1, 480, 560}, {2, 2595, 154}, {3, 937, 492}, {4, -466, -290}, {5, 540, 100}, {6, 379.2f, 108.8f},
	};

	static WorldLayer level(float index) {
		VelraRex._lastLevel = (int) index;
		return new WorldLayer();
	}

	static boolean collides(WorldLayer level, float x, float y) {
		return level.Collision(CCPoint.make(x, y), 0, 0);
	}

	@Test
	public void eachLevelTellsTheRoadFromOffRoadAndObstacles() {
		for (float[] p : POINTS) {
			WorldLayer level = level(p[0]);
			String at = "level index " + (int) p[0];
			assertFalse(at, collides(level, p[1], p[2]));
			assertTrue(at, collides(level, p[3], p[4]));
			if (p.length > 5)
				assertTrue(at, collides(level, p[5], p[6]));
		}
	}

	@Test
	public void levelFiveRoadBendsThenRunsDiagonally() {
		WorldLayer level = level(4);
		assertFalse(collides(level, -100, -250));
		assertTrue(collides(level, -100, -100));
		assertFalse(collides(level, 100, -50));
		assertTrue(collides(level, 100, 100));
		assertTrue(collides(level, 500, 0));
	}

	@Test
	public void eachLevelHasItsParkingBayAndLevelSevenTwo() {
		for (float[] bay : BAYS) {
			WorldLayer level = level(bay[0]);
			collides(level, 0, 0);
			assertTrue(level.parkRect.contains(bay[1], bay[2]));
			assertFalse(level.parkRect.contains(bay[1], bay[2] + 100));
		}
		WorldLayer level = level(6);
		collides(level, 0, 0);
		assertTrue(level.parkRect1.contains(1163.2f, 422.4f));
	}

}
