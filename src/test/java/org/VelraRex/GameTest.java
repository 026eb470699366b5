package org.VelraRex;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.cocos2d.nodes.CocosNode;
import org.cocos2d.nodes.Director;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Starts the game as the launcher does and plays it with touches on its GL view and the Looper's clock. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
	final List<ShadowMediaPlayer> players = new ArrayList<>();
	ActivityController<VelraRex> controller;

	@Before
	public void launch() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("zaltaTia.org");
		controller = Robolectric.buildActivity(VelraRex.class, launcher).setup();
	}

	static void idle(long millis) {
		ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
	}

	static CocosNode layer() {
		List<CocosNode> children = Director.sharedDirector().getRunningScene().getChildren();
		return children.isEmpty() ? null : children.get(0);
	}

	/** Runs frames until the running scene shows a layer of that class, for 20 s of game time at most. */
	static <T> T waitFor(Class<T> layerClass) {
		for (int frame = 0; frame < 1250 && !layerClass.isInstance(layer()); frame++)
			idle(16);
		return layerClass.cast(layer());
	}

	/** Whether the node and all its parents are visible in the running scene. */
	static boolean shown(CocosNode node) {
		for (; node.getParent() != null; node = node.getParent())
			if (!node.getVisible())
				return false;
		return node == Director.sharedDirector().getRunningScene();
	}

	/** x and y in the game's 480x320 design space, y up from the bottom. */
	void touch(int action, float x, float y) {
		View view = ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0);
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, 320 - y, 0));
	}

	void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	/** Puts a finger down and moves it in small steps, leaving it down. */
	void drag(float x, float fromY, float toY) {
		touch(MotionEvent.ACTION_DOWN, x, fromY);
		for (float y = fromY; y != toY; ) {
			y += Math.max(-10, Math.min(10, toY - y));
			touch(MotionEvent.ACTION_MOVE, x, y);
		}
	}

	WorldLayer play() {
		waitFor(MainMenuScene.class);
		tap(350, 210);
		return waitFor(WorldLayer.class);
	}
}
