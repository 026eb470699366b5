/*
 * Builds a game-over screen from two scaled background sprites and one menu button; tapping the
 * button clears this layer and moves to the main menu with a transition.
 */
package org.VelraRex;

import org.cocos2d.layers.Layer;
import org.cocos2d.menus.Menu;
import org.cocos2d.menus.MenuItemImage;
import org.cocos2d.nodes.Director;
import org.cocos2d.nodes.Scene;
import org.cocos2d.nodes.Sprite;

public class GameOverScreenScene extends Layer 
	{
		Menu myMenu;
float fx,fy;
float size_width,size_height;
public GameOverScreenScene() {
fx=VelraRex.scaled_width;
	fy=VelraRex.scaled_height;	
	size_width=VelraRex.camera_width;
	size_height=VelraRex.camera_height;		
			Sprite sprite=Sprite.sprite("gfx/blue_bkg.png");
		    // Positions are in a 480x320 design space multiplied by the scale factors, so
		    // (240,160) lands on the screen centre on any display.
		    sprite.setPosition(fx*240,fy*160);
			sprite.setScaleX(fx);
			sprite.setScaleY(fy);
			addChild(sprite);
			
			sprite=Sprite.sprite("gfx/fondo-game-over.png");		    
			sprite.setPosition(fx*240,fy*190);
			sprite.setScaleX(fx);
			sprite.setScaleY(fy);
			addChild(sprite);
			
		MenuItemImage btnMenu_Menu = MenuItemImage.item("gfx/btn_menu.png", "gfx/btn_menu_sel.png", this, "backToMainMenu");
			
		myMenu = Menu.menu(btnMenu_Menu);
		// With the menu at the origin, the button's own position is in screen coordinates:
		// horizontally centred and 25 design units up.
		myMenu.setPosition(0, 0);
		btnMenu_Menu.setScale(0.8f*fy);
		btnMenu_Menu.setPosition(size_width/2,25*fy);
			
		addChild(myMenu,1);
		}
		
		public void backToMainMenu() {		
			removeAllChildren(true);
			System.gc();		
			Scene scene = Scene.node();
			scene.addChild(new MainMenuScene(),0);
			
			// Index 5 picks RotoZoomTransition; if newScene cannot build it, it returns null and
			// that null is passed to replaceScene.
			VelraRex.nSceneIdx = 5;
			Director.sharedDirector().replaceScene(VelraRex.newScene(GameConfig.TRANSITION_DURATION,  scene));
		}
	}
