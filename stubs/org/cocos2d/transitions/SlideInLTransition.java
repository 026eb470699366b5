/*
 * Stand-in for the cocos2d engine's slide in from left transition, which no registry serves: a plain TransitionScene.
 */
package org.cocos2d.transitions;

import org.cocos2d.nodes.Scene;

public class SlideInLTransition extends TransitionScene {
	public SlideInLTransition(float duration, Scene scene) {
		super(duration, scene);
	}
}
