package org.VelraRex;

import android.view.MotionEvent;

import org.cocos2d.layers.Layer;
import org.cocos2d.menus.Menu;
import org.cocos2d.menus.MenuItemImage;
import org.cocos2d.nodes.Director;
import org.cocos2d.nodes.Label;
import org.cocos2d.nodes.Sprite;
import org.cocos2d.types.CCColor3B;
import org.cocos2d.types.CCPoint;
import org.cocos2d.types.CCRect;

/**
 * HUD layer over the game. It turns touches on the steering wheel and the gear slider into an
 * engine speed and a steering angle, and pushes both to VelraRex every frame.
 */
public class InterfaceLayer extends Layer 
{	
	public final static float M_PI = (float) 3.14;
	/**
	 * A touch counts as steering when its distance from the wheel centre lies in the ring from
	 * steeringWheelRadius - INNER_RADIUS to steeringWheelRadius + OUTER_RADIUS.
	 */
	public final static float INNER_RADIUS = 35;
	public final static float OUTER_RADIUS = 30;
	static final int PTM_RATIO = 32;
	
	float engineSpeed;
	
	float steeringWheelAngle;
	int steeringWheelRadius;
	float theta_f;
	float theta_i;
	float theta_diff;
	int wheelRotationCount;
	boolean firstRotation;
	
	float size_height;
	float size_width;
	
	boolean isAccelerating;
	boolean isSteering;
	boolean bSelFlag;
	boolean bPauseFlag;
	
	float fx;
	float fy;
	
	Label 	_timeLabel;
	Label	_scoreLabel;
	
	Sprite 	slider;
	Sprite 	sliderSel;
	Sprite 	steeringWheel;
	Sprite life1;
	Sprite life2;
	Sprite life3;
	int lifeCount;
	
	 PauseMenuLayer pauseLayer;
	
	public InterfaceLayer()
	{
		isTouchEnabled_ = true;
		
		isSteering = false;
		isAccelerometerEnabled_ = false;
		bSelFlag = false;
		bPauseFlag = false;
		
		size_width = VelraRex.camera_width;
		size_height = VelraRex.camera_height;
		
		fx = VelraRex.scaled_width;
		fy = VelraRex.scaled_height;
		
		// Ahora creamos la interfaz
		theta_i = (float) 0.0;
		
		// The pause layer sits at z 6, above the HUD controls at z 1. It stays hidden and disabled
		// until PauseMenu runs.
		pauseLayer = new PauseMenuLayer();
		pauseLayer.SetEnable(false);
		pauseLayer.setVisible(false);
		addChild(pauseLayer,6);
		
		// Borramos la velocidad y el angulo de giro del auto, que estaban almaceados de la anterior corrida,.... igual van a ser 0 peeeeero
		// por las dudas
		VelraRex.setCarEngineSpeed(0);
		VelraRex.setCarSteeringAngle(0);
				
		// Sprites must exist before schedule, because update reads sliderSel and steeringWheel on
		// its first frame.
		SetupElements();
		SetupMenu();
		schedule("update");
	}
	
	public void SetupElements(){
		steeringWheel = Sprite.sprite("gfx/steeringWheel.png");
  		// Positions are written in base units and multiplied by fx and fy, so the layout follows
  		// the screen size.
  		steeringWheel.setPosition(fx*410, fy*80);
  		steeringWheel.setScale(fy);
  		steeringWheelAngle = 0;
  		addChild(steeringWheel, 1);	
  		// The cast binds before the division, so this is integer halving. A width of 101 gives 50.
  		steeringWheelRadius = (int) steeringWheel.getWidth()/2;
	    
	    wheelRotationCount = 0;
	    
	    firstRotation = false;
	    
	    slider = Sprite.sprite("gfx/cajacambios.png");
  			slider.setPosition(fx*50, size_height/2);
  			slider.setScaleX(fx);
  			slider.setScaleY(fy);
  			addChild(slider);
  			
  		sliderSel = Sprite.sprite("gfx/cambio.png");
  			sliderSel.setPosition(fx*50, size_height/2);
  			sliderSel.setScale(fy);
  			addChild(sliderSel);
  			
  		Sprite dashboard = Sprite.sprite("gfx/dashboardBkg.png");
  			// With the default centred anchor, this puts the dashboard's left edge at 5*fx and its
  			// bottom edge at 0.
  			dashboard.setPosition(5*fx + (dashboard.getWidth()*fx)/2, (dashboard.getHeight()*fy)/2);
  			dashboard.setScaleX(fx);
  			dashboard.setScaleY(fy);
  			addChild(dashboard);
  			
  		life1 = Sprite.sprite("gfx/crashed.png");
  			life1.setPosition(243*fx, fy*28);
  			life1.setScaleX(fx);
  			life1.setScaleY(fy);
  		life2 = Sprite.sprite("gfx/crashed.png");
  			life2.setPosition(270*fx, fy*28);
  			life2.setScaleX(fx);
  			life2.setScaleY(fy);
  		life3 = Sprite.sprite("gfx/crashed.png");
  			life3.setPosition(297*fx, fy*28);
  			life3.setScaleX(fx);
  			life3.setScaleY(fy);
  			
  			
  		addChild(life1);
		addChild(life2);
		addChild(life3);
		
		_timeLabel = Label.label(" ", "Roman", fy*20);
		_timeLabel.setColor(new CCColor3B(255, 255, 255));
		_timeLabel.setPosition(343*fx, 15*fy);
		addChild(_timeLabel);

		_scoreLabel = Label.label(" ", "Roman", 24*fy);
		_scoreLabel.setColor(new CCColor3B(255, 255, 255));
		_scoreLabel.setPosition(190*fx, fy*20);
		addChild(_scoreLabel);
		
	}
	
	public void SetupMenu()
	{
		// Ahora creamos nada mas que el menu de pausa
		MenuItemImage item_pause = MenuItemImage.item("gfx/btn_pause.png", "gfx/btn_play.png", this, "PauseMenu");
		item_pause.setPosition(40*fx, 20*fy);
		item_pause.setScaleX(fx);
		item_pause.setScaleY(fy);
		Menu myMenu = Menu.menu(item_pause);
		myMenu.setPosition(0, 0);
	  	addChild(myMenu, 1);

	}
	
	/**
	 * Reached only through the "PauseMenu" selector string in SetupMenu, so the name must stay in
	 * step with it. Pausing the Director also stops update.
	 */
	public void PauseMenu ()
	{
  		// Pause Logic
  		Director.sharedDirector().pause();
  		
  		pauseLayer.setVisible(true);
  		pauseLayer.SetEnable(true);
	
	}
	
	public void update(float dt) {
//		 0 - Pack the speed parameters into your hidden variable, run update logic
		
		// como el cursor se mueve en el eje y, entonces
		float thumbValue = sliderSel.getPositionY() - size_height/2;
		
		// Speed is the square of (thumbValue - 0.5) with the sign of the slider offset, so pulling
		// the slider down drives backwards. An offset of 40.5 gives 1600/32 = 50; an offset of
		// -39.5 gives -50.
		if (thumbValue - 0.5 < 0)
			engineSpeed = - (float) ((thumbValue - 0.5)*(thumbValue - 0.5));	// (- x^2 + x - 0.25) -- la pendiente es al reves, sino
			else 
				engineSpeed = (float) ((thumbValue - 0.5)*(thumbValue - 0.5));
		
		
		engineSpeed = engineSpeed/32 ;
		
		// With the wheel released, its rotation springs back 1.35 degrees per frame. Anything
		// within ±1.35 snaps to exactly 0, so it never oscillates around zero.
		if (!isSteering){
			if (steeringWheel.getRotation() < (float) 1.35 && steeringWheel.getRotation() > (float) -1.35){
				steeringWheel.setRotation(0);
				wheelRotationCount = 0;
				firstRotation = false;
			}
			else{
				if (steeringWheel.getRotation() > 0){
						steeringWheel.setRotation(steeringWheel.getRotation() - (float) 1.35);
					}
				if (steeringWheel.getRotation() < 0){
						steeringWheel.setRotation(steeringWheel.getRotation() + (float) 1.35);
					}
				}
			}
		
		// A slider that is not held creeps back toward the screen's vertical centre by fy per
		// frame.
		if (!bSelFlag){
			if (sliderSel.getPositionY() > size_height/2)
				sliderSel.setPosition(sliderSel.getPositionX(), sliderSel.getPositionY() - fy);
			else 
				if (sliderSel.getPositionY() < size_height/2)
					sliderSel.setPosition(sliderSel.getPositionX(), sliderSel.getPositionY() + fy);
		}
		
//		 3 - Update hidden variable to store current speed for next frame's logic
		VelraRex.setCarEngineSpeed(engineSpeed);
		VelraRex.setCarSteeringAngle(steeringWheelAngle); // en radianes
	}
	
	/**
	 * This only detaches the sprite; the field still refers to it.
	 */
	public void hideThirdLife(){
		removeChild(life3, false);
	}
	
	public void hideSecondLife(){
		removeChild(life2, false);
	}
	
	
	public void hideFirstLife(){
		removeChild(life1, false);
	}
	
	/**
	 * A null string is ignored and the previous text stays.
	 */
	public void setTimeLabelString(String label){
		if(label != null)
			_timeLabel.setString(label);
	}
	
	public void setScoreLabelString(String label){
		if(label != null)
			_scoreLabel.setString(label);
	}

	
	@Override
	public boolean ccTouchesMoved(MotionEvent event) {
		CCRect SelRect;
		
		
		// Each pointer is handled on its own. Events with more than two pointers fall through both
		// branches and change nothing.
		for (int i = 0; i < event.getPointerCount(); i++){
			int nCountNum = event.getPointerCount();
				
			// Obtengo las coordenadas del Touch sobre la pantalla
			CCPoint location = CCPoint.make(event.getX(i), size_height - event.getY(i));
	    
			float rX = location.x - steeringWheel.getPositionX();
			float rY = location.y - steeringWheel.getPositionY();
		
			float Length = rX*rX + rY*rY;
			Length = (float) Math.sqrt(Length);
			
			if(nCountNum == 2){
			
				if(((Length <= (steeringWheelRadius + OUTER_RADIUS)) && (Length >= (steeringWheelRadius - INNER_RADIUS))))
				{
	       	
	    		isSteering = true;
	    		// 1 - Find position or touch in CCNode coordinates
	    		float x = location.x - steeringWheel.getPositionX();
	    		float y = location.y - steeringWheel.getPositionY();
    
	    		// 2 - Compute the angle in between pi and -pi (using atan2)
	    		if(y >= 0)
	    			theta_f = (float) Math.atan2(y, x);	// (-pi ; pi] 
		    		if(y < 0)
		    			theta_f = -(float) Math.atan2(y, x);
	    		theta_diff = theta_f - theta_i;

	    		// 3 - update CCSprite's rotation in degrees
	    		if(theta_i != 0){
	    			// The angle is kept within ±6.28 rad, about one full turn each way.
			    		if (y<0)
			    			steeringWheelAngle+= theta_diff;
		    			else
			    			steeringWheelAngle-= theta_diff;
	    			steeringWheelAngle = Math.max((float) -6.28, Math.min((float) 6.28, steeringWheelAngle));
		    		// steeringWheelAngle is kept in radians; the sprite wants degrees.
		    		steeringWheel.setRotation(GameConfig.CC_RADIANS_TO_DEGREES(steeringWheelAngle));
	    		}
	    		theta_i = theta_f;
    
	    		}
	    		// Aca tengo que fijarme si estaba sobre un cambio
		    	else{
		    		if (i == 1 && !isSteering){
		    			isSteering = false;
		    			theta_i = 0;
		    			steeringWheelAngle =0;
		    		}
		    		
		    	}
		    
	    		// The slider is tested for every pointer, so one finger can steer while another
	    		// shifts gear.
	    		SelRect = sliderSel.getBoundingBox();
				
	    		if (SelRect.contains(location.x, location.y)){
	    			// The slider knob is capped at 240*fy.
	    			if (location.y > 240*fy)
	    			location.y = 240*fy;
	    			bSelFlag = true;
	    			sliderSel.setPosition(sliderSel.getPositionX(), location.y);
	    		}
	    		else{
	    			if (i == 1){
	    				if(!bSelFlag)
	    					bSelFlag = false;
	    			}
	    		}
			}
			else if(nCountNum == 1){
				if(((Length <= (steeringWheelRadius + OUTER_RADIUS)) && (Length >= (steeringWheelRadius - INNER_RADIUS))))
				{
		    		isSteering = true;
		    		// 1 - Find position or touch in CCNode coordinates
		    		float x = location.x - steeringWheel.getPositionX();
		    		float y = location.y - steeringWheel.getPositionY();
	    
		    		// 2 - Compute the angle in between pi and -pi (using atan2)
		    		if(y >= 0)
		    			theta_f = (float) Math.atan2(y, x);	// (-pi, pi)
		    		if(y < 0)
		    			theta_f = -(float) Math.atan2(y, x);
		    		
		    		theta_diff = theta_f - theta_i;

		    		// 3 - update CCSprite's rotation in degrees
		    		if(theta_i != 0){
			    			if (y<0)
			    				steeringWheelAngle+= theta_diff;
			    			else
			    				steeringWheelAngle-= theta_diff;
		    			steeringWheelAngle = Math.max((float) -6.28, Math.min((float) 6.28, steeringWheelAngle));
		    			
			    		steeringWheel.setRotation(GameConfig.CC_RADIANS_TO_DEGREES(steeringWheelAngle));
		    		}
		    		theta_i = theta_f;
	    	
	    		}
	    		// Aca tengo que fijarme si estaba sobre un cambio nada mas
		    	else{
		    		// With one finger, leaving the ring drops the steering at once and zeroes the
		    		// angle.
		    		isSteering = false;
		    		theta_i = 0;
					steeringWheelAngle = 0;
		    		}
		    
	    		SelRect = sliderSel.getBoundingBox();
				
	    		if (SelRect.contains(location.x, location.y)){
	    			if (location.y > 240*fy)
	    				location.y = 240*fy;
	    			bSelFlag = true;
	    			sliderSel.setPosition(sliderSel.getPositionX(), location.y);
	    		}
	    		else{
	    			// With one finger, touching outside the knob releases the slider, so update
	    			// pulls it back.
	    			bSelFlag = false;
	    		}
			}

	    }// FIN for(int i = 0; i < event.getPointerCount(); ...)

		return true;
	}
	/**
	 * Any touch end releases both the wheel and the slider; update then springs both back.
	 */
	@Override
	public boolean ccTouchesEnded(MotionEvent event) {
	
		isSteering = false;
		theta_i = 0;
		steeringWheelAngle =0;
		bSelFlag = false;
		return true;
	}
	
}
