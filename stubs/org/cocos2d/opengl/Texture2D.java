/*
 * Stand-in for the cocos2d engine's Texture2D, which no registry serves: nothing is uploaded to GL,
 * the texture only keeps the size it is drawn at.
 */
package org.cocos2d.opengl;

import android.graphics.Bitmap;

import org.cocos2d.types.CCSize;

public class Texture2D {
	private final float width, height;

	public Texture2D(Bitmap bitmap, CCSize size) {
		width = size.width;
		height = size.height;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}
}
