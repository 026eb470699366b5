/*
 * Stand-in for the cocos2d engine's move in from top transition, which no registry serves: a plain TransitionScene.
 */
package org.cocos2d.transitions;

import org.cocos2d.nodes.Scene;

public class MoveInTTransition extends TransitionScene {
	public MoveInTTransition(float duration, Scene scene) {
		super(duration, scene);
	}
}
