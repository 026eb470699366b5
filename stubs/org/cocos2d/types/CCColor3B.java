/*
 * Stand-in for the cocos2d engine's CCColor3B, which no registry serves.
 */
package org.cocos2d.types;

public class CCColor3B {
	public final int r, g, b;

	public CCColor3B(int r, int g, int b) {
		this.r = r;
		this.g = g;
		this.b = b;
	}
}
