/*
 * Stand-in for the cocos2d engine's move in from bottom transition, which no registry serves: a plain TransitionScene.
 */
package org.cocos2d.transitions;

import org.cocos2d.nodes.Scene;

public class MoveInBTransition extends TransitionScene {
	public MoveInBTransition(float duration, Scene scene) {
		super(duration, scene);
	}
}
