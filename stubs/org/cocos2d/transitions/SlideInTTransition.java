/*
 * Stand-in for the cocos2d engine's slide in from top transition, which no registry serves: a plain TransitionScene.
 */
package org.cocos2d.transitions;

import org.cocos2d.nodes.Scene;

public class SlideInTTransition extends TransitionScene {
	public SlideInTTransition(float duration, Scene scene) {
		super(duration, scene);
	}
}
