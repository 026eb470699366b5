/*
 * Stand-in for the cocos2d engine's fade transition, which no registry serves: a plain TransitionScene.
 */
package org.cocos2d.transitions;

import org.cocos2d.nodes.Scene;

public class FadeTransition extends TransitionScene {
	public FadeTransition(float duration, Scene scene) {
		super(duration, scene);
	}
}
