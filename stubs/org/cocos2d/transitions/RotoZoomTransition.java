/*
 * Stand-in for the cocos2d engine's roto zoom transition, which no registry serves: a plain TransitionScene.
 */
package org.cocos2d.transitions;

import org.cocos2d.nodes.Scene;

public class RotoZoomTransition extends TransitionScene {
	public RotoZoomTransition(float duration, Scene scene) {
		super(duration, scene);
	}
}
