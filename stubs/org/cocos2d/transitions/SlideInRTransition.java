/*
 * Stand-in for the cocos2d engine's slide in from right transition, which no registry serves: a plain TransitionScene.
 */
package org.cocos2d.transitions;

import org.cocos2d.nodes.Scene;

public class SlideInRTransition extends TransitionScene {
	public SlideInRTransition(float duration, Scene scene) {
		super(duration, scene);
	}
}
