/*
 * Stand-in for JBox2D 2.0's MassData (Maven Central serves only 2.2 and later, whose API differs).
 */
package org.jbox2d.collision;

public class MassData {
	public float mass;
	/** Rotational inertia about the centre of mass. */
	public float I;
}
