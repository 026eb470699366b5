/*
 * Stand-in for the cocos2d engine's split columns transition, which no registry serves: a plain TransitionScene.
 */
package org.cocos2d.transitions;

import org.cocos2d.nodes.Scene;

public class SplitColsTransition extends TransitionScene {
	public SplitColsTransition(float duration, Scene scene) {
		super(duration, scene);
	}
}
