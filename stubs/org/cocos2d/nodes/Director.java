/*
 * Stand-in for the cocos2d engine's Director, which no registry serves. It runs one scene at a
 * time, hands it the GL view's touches, and once attached to a view runs about 60 frames a second
 * on the main thread's Looper, so game time follows the Looper's clock. It draws nothing.
 */
package org.cocos2d.nodes;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import org.cocos2d.types.CCSize;

public class Director {
	private static final long FRAME_MILLIS = 1000 / 60;
	private static final Director shared = new Director();

	private final Runnable frame = this::frame;
	private Handler handler;
	private View view;
	private Scene runningScene;
	private boolean paused;
	private long lastFrameMillis;

	public static Director sharedDirector() {
		return shared;
	}

	public void attachInView(View view) {
		this.view = view;
		if (handler != null)
			handler.removeCallbacks(frame);
		handler = new Handler(Looper.getMainLooper());
		lastFrameMillis = SystemClock.uptimeMillis();
		handler.postDelayed(frame, FRAME_MILLIS);
	}

	public Activity getActivity() {
		return (Activity) view.getContext();
	}

	public CCSize winSize() {
		DisplayMetrics metrics = view.getResources().getDisplayMetrics();
		return CCSize.make(metrics.widthPixels, metrics.heightPixels);
	}

	public Scene getRunningScene() {
		return runningScene;
	}

	public void runWithScene(Scene scene) {
		replaceScene(scene);
	}

	public void replaceScene(Scene scene) {
		if (runningScene != null)
			runningScene.exit();
		runningScene = scene;
		scene.enter();
	}

	/** Scheduled methods stop until resume; touches still reach the scene. */
	public void pause() {
		paused = true;
	}

	public void resume() {
		paused = false;
	}

	public boolean onTouchEvent(MotionEvent event) {
		return runningScene != null && runningScene.dispatchTouch(event);
	}

	private void frame() {
		long now = SystemClock.uptimeMillis();
		float dt = (now - lastFrameMillis) / 1000f;
		lastFrameMillis = now;
		handler.postDelayed(frame, FRAME_MILLIS);
		if (!paused && runningScene != null)
			runningScene.tick(dt);
	}
}
