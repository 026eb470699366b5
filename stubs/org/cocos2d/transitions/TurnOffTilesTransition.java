/*
 * Stand-in for the cocos2d engine's turn off tiles transition, which no registry serves: a plain TransitionScene.
 */
package org.cocos2d.transitions;

import org.cocos2d.nodes.Scene;

public class TurnOffTilesTransition extends TransitionScene {
	public TurnOffTilesTransition(float duration, Scene scene) {
		super(duration, scene);
	}
}
