/*
 * Stand-in for the cocos2d engine's move in from right transition, which no registry serves: a plain TransitionScene.
 */
package org.cocos2d.transitions;

import org.cocos2d.nodes.Scene;

public class MoveInRTransition extends TransitionScene {
	public MoveInRTransition(float duration, Scene scene) {
		super(duration, scene);
	}
}
