/*
 * Stand-in for JBox2D 2.0's ShapeDef (Maven Central serves only 2.2 and later, whose API differs):
 * the outline and material of a shape to attach to a body.
 */
package org.jbox2d.collision.shapes;

import java.util.ArrayList;
import java.util.List;

import org.jbox2d.common.Vec2;

public class ShapeDef {
	public float density, friction, restitution;
	public final List<Vec2> vertices = new ArrayList<>();
}
