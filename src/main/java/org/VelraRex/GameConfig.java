/*
 * Holds shared constants and static settings: degree and radian conversion helpers, the transition
 * duration, and the table of transition classes that VelraRex.newScene picks from by index.
 */
package org.VelraRex;

import org.cocos2d.transitions.FadeTransition;
import org.cocos2d.transitions.JumpZoomTransition;
import org.cocos2d.transitions.MoveInBTransition;
import org.cocos2d.transitions.MoveInLTransition;
import org.cocos2d.transitions.MoveInRTransition;
import org.cocos2d.transitions.MoveInTTransition;
import org.cocos2d.transitions.RotoZoomTransition;
import org.cocos2d.transitions.ShrinkGrowTransition;
import org.cocos2d.transitions.SlideInBTransition;
import org.cocos2d.transitions.SlideInLTransition;
import org.cocos2d.transitions.SlideInRTransition;
import org.cocos2d.transitions.SlideInTTransition;
import org.cocos2d.transitions.SplitColsTransition;
import org.cocos2d.transitions.TurnOffTilesTransition;

public class GameConfig {

	static final int LOADING_DELAY_TIME = 50;

	static final int g_my_car_speed=500;
	static final float car_mass=500;

	/**
	 * Multiplies by pi/180, so 180 degrees gives about 3.14159 radians.
	 */
	public static float CC_DEGREES_TO_RADIANS(float ANGLE) { 
		return 0.017453292f * ANGLE; 
	} 

	/**
	 * Multiplies by 180/pi; HelloWorldLayer.tick uses it to turn a body's angle into a sprite
	 * rotation, so 1.5708 radians gives about 90 degrees.
	 */
	public static float CC_RADIANS_TO_DEGREES(float ANGLE) { 
		return 57.29578f * ANGLE; 
	} 

	/**
	 * Seconds passed to each transition the back-to-menu handlers build; those handlers set
	 * nSceneIdx to 5, which selects the sixth entry of the table below, RotoZoomTransition.
	 */
	static float TRANSITION_DURATION = (float)1.2;
	static float fx=0.46875f;
	static float fy=0.41666666f;
	static int kGameAutorotationNone = 0; 
	static int kGameAutorotationCCDirector = 1; 
	static int kGameAutorotationUIViewController = 2;

	// Transition classes, indexed by VelraRex.nSceneIdx
	static Class<?>[] transitions = new Class[] {
		SplitColsTransition.class,
		JumpZoomTransition.class,
		FadeTransition.class,
		TurnOffTilesTransition.class,
		ShrinkGrowTransition.class,
		RotoZoomTransition.class,
		MoveInLTransition.class,
		MoveInRTransition.class,
		MoveInTTransition.class,
		MoveInBTransition.class,
		SlideInLTransition.class,
		SlideInRTransition.class,
		SlideInTTransition.class,
		SlideInBTransition.class,
	};
}
