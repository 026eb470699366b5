/*
 * Holds one car's sprite with its physics references and driving values. The constructor loads the
 * sprite, leaves the body, mass and shape null, and sets every number to zero.
 */
package org.VelraRex;

import org.cocos2d.nodes.Sprite;
import org.jbox2d.collision.MassData;
import org.jbox2d.collision.shapes.Shape;
import org.jbox2d.dynamics.Body;

public class RacingCar {

	public Sprite racing_car;
	public Body _carBody;
	public MassData _carMass;
	public Shape _carFixture;
	public float _carEngineSpeed;
	public float _carEnginePower;
	public float _carSteeringAngle;
	public float _carGBTransmission;
	
	public RacingCar()
	{
		racing_car = Sprite.sprite("gfx/custom_sedan.png");
		_carBody = null;
		_carMass = null;
		_carFixture = null;
		_carEngineSpeed = 0.0f;
		_carEnginePower = 0.0f;
		_carSteeringAngle = 0.0f;
		_carGBTransmission = 0.0f;		
	}
}
