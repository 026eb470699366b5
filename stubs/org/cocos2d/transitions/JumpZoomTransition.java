/*
 * Stand-in for the cocos2d engine's jump zoom transition, which no registry serves: a plain TransitionScene.
 */
package org.cocos2d.transitions;

import org.cocos2d.nodes.Scene;

public class JumpZoomTransition extends TransitionScene {
	public JumpZoomTransition(float duration, Scene scene) {
		super(duration, scene);
	}
}
