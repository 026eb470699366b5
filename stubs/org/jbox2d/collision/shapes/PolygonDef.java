/*
 * Stand-in for JBox2D 2.0's PolygonDef (Maven Central serves only 2.2 and later, whose API differs).
 */
package org.jbox2d.collision.shapes;

import org.jbox2d.common.Vec2;

public class PolygonDef extends ShapeDef {
	/** A box of half-width hx and half-height hy, centred on the body. */
	public void setAsBox(float hx, float hy) {
		vertices.clear();
		vertices.add(new Vec2(-hx, -hy));
		vertices.add(new Vec2(hx, -hy));
		vertices.add(new Vec2(hx, hy));
		vertices.add(new Vec2(-hx, hy));
	}
}
