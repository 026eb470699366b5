/*
 * Stand-in for the cocos2d engine's move in from left transition, which no registry serves: a plain TransitionScene.
 */
package org.cocos2d.transitions;

import org.cocos2d.nodes.Scene;

public class MoveInLTransition extends TransitionScene {
	public MoveInLTransition(float duration, Scene scene) {
		super(duration, scene);
	}
}
