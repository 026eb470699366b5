/*
 * Shows the pause overlay: two stacked backgrounds and two buttons (resume and return to main
 * menu), all placed in base coordinates multiplied by the VelraRex scale factors. The buttons
 * start disabled and respond only after SetEnable(true) is called. Resume disables the buttons,
 * hides the layer and resumes the Director. Main menu pauses the music, removes this layer's
 * children, resumes the Director and replaces the running scene with a new MainMenuScene.
 */
package org.VelraRex;

import org.cocos2d.layers.Layer;
import org.cocos2d.menus.Menu;
import org.cocos2d.menus.MenuItemImage;
import org.cocos2d.nodes.Director;
import org.cocos2d.nodes.Scene;
import org.cocos2d.nodes.Sprite;

public class PauseMenuLayer extends Layer
{
	MenuItemImage 	item_resume, item_menu;
	float			fx, fy;
	float           size_width;
	float           size_height;
		

	public PauseMenuLayer()
	{
		this.isTouchEnabled_ = true;

		fx = VelraRex.scaled_width;
		fy = VelraRex.scaled_height;
		size_width = VelraRex.camera_width;
		size_height = VelraRex.camera_height;
		
		SetupBackgrounds();
		SetupMenu();
	}
	
	public void SetupBackgrounds()
	{
		 Sprite layer1 = Sprite.sprite("gfx/blue_bkg.png");
		 // Base coordinates are multiplied by fx and fy, so with fx = 2 the x position becomes
		 // 480.
		 layer1.setPosition(fx*240, fy*160);
		 layer1.setScaleX(fx);
		 layer1.setScaleY(fy);	    	
		 this.addChild(layer1);
		 
		 Sprite layer2 = Sprite.sprite("gfx/fondo-game-paused.png");
		 layer2.setPosition(fx*240, fy*160);
		 layer2.setScaleX(fx);
		 layer2.setScaleY(fy);	   	
		 this.addChild(layer2);
		 
	}
	
	public void SetupMenu()
	{
		item_resume = MenuItemImage.item("gfx/btn_resume.png",			
				   					   "gfx/btn_resume_sel.png",		
				   					   this,
				   					   "resumeGame");
		
		item_menu = MenuItemImage.item("gfx/btn_menu.png",			
				   					   "gfx/btn_menu_sel.png",		
				   					   this,
				   					   "returnToMainMenu");
		
		
		 // Both buttons use the vertical factor fy for a single uniform scale, so they keep their
		 // aspect ratio.
		 item_resume.setScale(fy*0.65f);
		 item_menu.setScale(fy*0.65f);
		 item_resume.setPosition(180*fx, 70*fy);
		 item_menu.setPosition(300*fx, 70*fy);
		 // Buttons stay disabled until SetEnable(true) is called
		 item_resume.setIsEnabled(false);
		 item_menu.setIsEnabled(false);
		 
		 Menu myMenu = Menu.menu(item_resume, item_menu);
		 // The menu sits at the origin, so the button positions set above are layer coordinates.
		 myMenu.setPosition(0, 0);
		 
		 addChild (myMenu);		
	}
	
	public void resumeGame()
	{
		
		this.SetEnable(false);
		System.gc();
		this.setVisible(false);
		Director.sharedDirector().resume();
	}
	
	
	
	
	public void returnToMainMenu()
	{
		WorldLayer.bgMusic.pause();
		// The item_resume and item_menu fields still point to the removed buttons, so SetEnable
		// below still has valid objects to act on.
		removeAllChildren(true);
		System.gc();
		this.SetEnable(false);
		// The Director is resumed before replaceScene so the transition runs under an unpaused
		// Director.
		Director.sharedDirector().resume();
		
		Scene scene = Scene.node();
		scene.addChild( new MainMenuScene(), 0);
		
		VelraRex.nSceneIdx = 5;
	    Director.sharedDirector().replaceScene(VelraRex.newScene(GameConfig.TRANSITION_DURATION, scene));
	}
	
	/**
	 * Toggles both buttons together, so neither can fire while the other is disabled.
	 */
	public void SetEnable(boolean bFlag)
	{
		item_resume.setIsEnabled(bFlag);
		item_menu.setIsEnabled(bFlag);
	}
}
