/*
 * Shows a scaled instructions image and a back button; tapping back clears this layer, builds a
 * fresh main menu scene and runs it with the transition chosen by index 5.
 */
package org.VelraRex;

import org.cocos2d.layers.Layer;
import org.cocos2d.menus.Menu;
import org.cocos2d.menus.MenuItemImage;
import org.cocos2d.nodes.Director;
import org.cocos2d.nodes.Scene;
import org.cocos2d.nodes.Sprite;

public class InstructionsScreenScene extends Layer {

    float fx,fy;
	float size_width,size_height;
	/**
	 * Constructor
	 */
	public InstructionsScreenScene() {
		
		fx=VelraRex.scaled_width;
	fy=VelraRex.scaled_height;	
	size_width=VelraRex.camera_width;
	size_height=VelraRex.camera_height;	
		Menu myMenu;
		
		Sprite sprite=Sprite.sprite("gfx/fondo-instructions.png");		    
		// The image sits at horizontal centre (240 of 480 design units) and 150 of 320 vertically.
		sprite.setPosition(fx*240, fy*150);
		sprite.setScaleX(fx);
		sprite.setScaleY(fy);
		addChild(sprite);

		// Back button menu
		MenuItemImage btnMenu_Menu = MenuItemImage.item("gfx/btn_back.png", "gfx/btn_back_sel.png", this,"backToMainMenu");
		btnMenu_Menu.setScale(0.65f*fy);
		// Design coordinates (410,290) put the button near the top-right corner; on an 800x480
		// display that is about (683,435).
		btnMenu_Menu.setPosition(fx*410, fy*290);

		myMenu = Menu.menu(btnMenu_Menu);
		myMenu.setPosition(0, 0);
		addChild(myMenu);
	}

    // Nothing to update on this screen.
    public void update(float dt) {
	}
    
	public void backToMainMenu() {
		
		// Children are removed with cleanup before the switch; System.gc only requests a
		// collection.
		removeAllChildren(true);
		System.gc();
		Scene scene = Scene.node();
		scene.addChild(new MainMenuScene(),0);
		
		VelraRex.nSceneIdx = 5;
		Director.sharedDirector().replaceScene(VelraRex.newScene(GameConfig.TRANSITION_DURATION,  scene));
	}
}
