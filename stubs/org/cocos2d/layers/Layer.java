/*
 * Stand-in for the cocos2d engine's Layer, which no registry serves: a node that, when touch is
 * enabled, is offered the GL view's touches as ccTouchesBegan, ccTouchesMoved and ccTouchesEnded.
 */
package org.cocos2d.layers;

import android.view.MotionEvent;

import org.cocos2d.nodes.CocosNode;

public class Layer extends CocosNode {
	protected boolean isTouchEnabled_;
	protected boolean isAccelerometerEnabled_;

	public static Layer node() {
		return new Layer();
	}

	public void setIsTouchEnabled(boolean enabled) {
		isTouchEnabled_ = enabled;
	}

	public boolean ccTouchesBegan(MotionEvent event) {
		return false;
	}

	public boolean ccTouchesMoved(MotionEvent event) {
		return false;
	}

	public boolean ccTouchesEnded(MotionEvent event) {
		return false;
	}

	@Override
	protected boolean handleTouch(MotionEvent event) {
		if (!isTouchEnabled_)
			return false;
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_POINTER_DOWN:
				return ccTouchesBegan(event);
			case MotionEvent.ACTION_MOVE:
				return ccTouchesMoved(event);
			default:
				return ccTouchesEnded(event);
		}
	}
}
