/*
 * Stand-in for the cocos2d engine's shrink grow transition, which no registry serves: a plain TransitionScene.
 */
package org.cocos2d.transitions;

import org.cocos2d.nodes.Scene;

public class ShrinkGrowTransition extends TransitionScene {
	public ShrinkGrowTransition(float duration, Scene scene) {
		super(duration, scene);
	}
}
