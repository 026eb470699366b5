/*
 * Stand-in for the cocos2d engine's TransitionScene, which no registry serves: it shows nothing, runs
 * for its duration, then has the Director run its incoming scene.
 */
package org.cocos2d.transitions;

import org.cocos2d.nodes.Director;
import org.cocos2d.nodes.Scene;

public class TransitionScene extends Scene {
	private final Scene inScene;

	public TransitionScene(float duration, Scene scene) {
		inScene = scene;
		schedule("finish", duration);
	}

	public void finish(float dt) {
		Director.sharedDirector().replaceScene(inScene);
	}
}
