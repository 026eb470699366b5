/*
 * Stand-in for JBox2D 2.0's World (Maven Central serves only 2.2 and later, whose API differs): it
 * keeps the bodies and moves them; it does not collide them, as the game tests its own collisions.
 */
package org.jbox2d.dynamics;

import org.jbox2d.collision.AABB;
import org.jbox2d.common.Vec2;

public class World {
	private final Vec2 gravity;
	private Body bodyList;

	public World(AABB worldAABB, Vec2 gravity, boolean doSleep) {
		this.gravity = gravity;
	}

	/** With no collisions there is nothing to sweep. */
	public void setContinuousPhysics(boolean flag) {
	}

	public void step(float dt, int iterations) {
		for (Body body = bodyList; body != null; body = body.next)
			body.advance(dt, gravity);
	}

	/** The newest body heads the list. */
	public Body createBody(BodyDef def) {
		Body body = new Body(def);
		body.next = bodyList;
		bodyList = body;
		return body;
	}

	public void destroyBody(Body body) {
		if (bodyList == body) {
			bodyList = body.next;
			return;
		}
		for (Body before = bodyList; before != null; before = before.next)
			if (before.next == body) {
				before.next = body.next;
				return;
			}
	}

	public Body getBodyList() {
		return bodyList;
	}
}
