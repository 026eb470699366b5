/*
 * Stand-in for the cocos2d engine's CCRect, which no registry serves.
 */
package org.cocos2d.types;

public class CCRect {
	public final CCPoint origin;
	public final CCSize size;

	private CCRect(float x, float y, float width, float height) {
		origin = CCPoint.make(x, y);
		size = CCSize.make(width, height);
	}

	public static CCRect make(float x, float y, float width, float height) {
		return new CCRect(x, y, width, height);
	}

	/** Edges count as inside. */
	public boolean contains(float x, float y) {
		return x >= origin.x && x <= origin.x + size.width && y >= origin.y && y <= origin.y + size.height;
	}
}
