/*
 * Stand-in for JBox2D 2.0's EdgeChainDef (Maven Central serves only 2.2 and later, whose API differs).
 */
package org.jbox2d.collision.shapes;

import org.jbox2d.common.Vec2;

public class EdgeChainDef extends ShapeDef {
	public void addVertex(Vec2 vertex) {
		vertices.add(vertex);
	}
}
