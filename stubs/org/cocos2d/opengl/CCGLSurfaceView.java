/*
 * Stand-in for the cocos2d engine's GL view, which no registry serves: it renders nothing and hands
 * each touch to the Director.
 */
package org.cocos2d.opengl;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;

import org.cocos2d.nodes.Director;

public class CCGLSurfaceView extends GLSurfaceView {
	public CCGLSurfaceView(Context context) {
		super(context);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		Director.sharedDirector().onTouchEvent(event);
		return true;
	}
}
