/*
 * Stand-in for the cocos2d engine's CCSize, which no registry serves.
 */
package org.cocos2d.types;

public class CCSize {
	public float width, height;

	public static CCSize make(float width, float height) {
		CCSize size = new CCSize();
		size.width = width;
		size.height = height;
		return size;
	}
}
