/*
 * Stand-in for the cocos2d engine's CCPoint, which no registry serves.
 */
package org.cocos2d.types;

public class CCPoint {
	public float x, y;

	public static CCPoint make(float x, float y) {
		CCPoint point = new CCPoint();
		point.x = x;
		point.y = y;
		return point;
	}
}
