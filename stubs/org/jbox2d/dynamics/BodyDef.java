/*
 * Stand-in for JBox2D 2.0's BodyDef (Maven Central serves only 2.2 and later, whose API differs).
 */
package org.jbox2d.dynamics;

import org.jbox2d.common.Vec2;

public class BodyDef {
	public final Vec2 position = new Vec2();
	/** In radians. */
	public float angle;
	public Object userData;
}
