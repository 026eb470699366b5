/*
 * Stand-in for JBox2D 2.0's Body (Maven Central serves only 2.2 and later, whose API differs): a
 * rigid body that moves by its velocity once it has mass.
 */
package org.jbox2d.dynamics;

import org.jbox2d.collision.MassData;
import org.jbox2d.collision.shapes.Shape;
import org.jbox2d.collision.shapes.ShapeDef;
import org.jbox2d.common.Vec2;

public class Body {
	private final Vec2 position = new Vec2();
	private final Vec2 linearVelocity = new Vec2();
	private final Object userData;
	private float angle, angularVelocity, mass, inertia;
	Body next;

	Body(BodyDef def) {
		position.set(def.position.x, def.position.y);
		angle = def.angle;
		userData = def.userData;
	}

	/** Still answers after the body is destroyed, so a loop can destroy the list as it walks it. */
	public Body getNext() {
		return next;
	}

	public void setMass(MassData massData) {
		mass = massData.mass;
		inertia = massData.I;
	}

	public Shape createShape(ShapeDef def) {
		return new Shape(def);
	}

	public Vec2 getLinearVelocity() {
		return linearVelocity;
	}

	public void setLinearVelocity(Vec2 velocity) {
		linearVelocity.set(velocity.x, velocity.y);
	}

	/** The impulse at a point changes the velocity by impulse / mass and the spin by its torque / I. */
	public void applyImpulse(Vec2 impulse, Vec2 point) {
		if (mass == 0)
			return;
		linearVelocity.x += impulse.x / mass;
		linearVelocity.y += impulse.y / mass;
		if (inertia != 0)
			angularVelocity += ((point.x - position.x) * impulse.y - (point.y - position.y) * impulse.x) / inertia;
	}

	/** The centre of mass is the body's origin. */
	public Vec2 getWorldCenter() {
		return new Vec2(position.x, position.y);
	}

	public float getInertia() {
		return inertia;
	}

	public void setAngularVelocity(float omega) {
		angularVelocity = omega;
	}

	public Vec2 getPosition() {
		return position;
	}

	public float getAngle() {
		return angle;
	}

	public Object getUserData() {
		return userData;
	}

	void advance(float dt, Vec2 gravity) {
		if (mass == 0)
			return;
		linearVelocity.x += gravity.x * dt;
		linearVelocity.y += gravity.y * dt;
		position.x += linearVelocity.x * dt;
		position.y += linearVelocity.y * dt;
		angle += angularVelocity * dt;
	}
}
