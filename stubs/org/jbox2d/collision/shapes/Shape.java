/*
 * Stand-in for JBox2D 2.0's Shape (Maven Central serves only 2.2 and later, whose API differs). The
 * stand-in world does not collide shapes: the game tests its own collisions.
 */
package org.jbox2d.collision.shapes;

public class Shape {
	private final ShapeDef def;

	public Shape(ShapeDef def) {
		this.def = def;
	}
}
