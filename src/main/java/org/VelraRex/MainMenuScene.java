/*
 * Builds the main menu: a background with three image buttons in one column for play, options and
 * instructions. Each button's handler builds a new Scene holding the target layer (WorldLayer,
 * OptionsScreenScene or InstructionsScreenScene) and sets VelraRex.nSceneIdx. It then passes the
 * scene to VelraRex.newScene with GameConfig.TRANSITION_DURATION, and the Director replaces the
 * running scene with the result.
 */
package org.VelraRex;

import org.cocos2d.layers.Layer;
import org.cocos2d.menus.Menu;
import org.cocos2d.menus.MenuItemImage;
import org.cocos2d.nodes.Director;
import org.cocos2d.nodes.Scene;
import org.cocos2d.nodes.Sprite;

public class MainMenuScene extends Layer {
	
	float fx;
	float fy;
	float size_width;
	float size_height;
	
	public MainMenuScene(){
		// fx and fy scale positions given in a fixed base layout; the play button's 350 and 210,
		// for example, are multiplied by them in SetupMenu.
		isTouchEnabled_ = true;
		
		fx = VelraRex.scaled_width;
		fy = VelraRex.scaled_height;
		size_width = VelraRex.camera_width;
		size_height = VelraRex.camera_height;
		
		SetupSounds();
		// Seteo el background.
		SetupBackgrounds();
		// Y por ultimo seteo el menu
		SetupMenu();
	}
	
	public void SetupSounds(){
		
	}
	public void SetupBackgrounds(){
		Sprite layer1 = Sprite.sprite("gfx/fondo-main-menu.png");
		
		layer1.setPosition(240*fx,150*fy);
		layer1.setScaleX(fx);
		layer1.setScaleY(fy);
		addChild(layer1);
	}
	
	public void SetupMenu(){
		MenuItemImage item_loadLevel = MenuItemImage.item("gfx/btn_play_now.png", "gfx/btn_play_now_sel.png", this, "loadLevel");
		MenuItemImage item_loadOptions = MenuItemImage.item("gfx/btn_options.png", "gfx/btn_options_sel.png", this, "loadOptions");
		MenuItemImage item_loadInstructions = MenuItemImage.item("gfx/btn_instructions.png", "gfx/btn_instructions_sel.png", this, "loadInstructions");
		// All three rows sit at x 350 and are 70 units apart in the base layout (210, 140, 70)
		// before fx and fy are applied.
		item_loadLevel.setPosition(fx*350, fy*210);
		item_loadOptions.setPosition(fx*350, fy*140);
		item_loadInstructions.setPosition(fx*350, fy*70);
		// Scale uses fy alone, so the buttons keep their aspect ratio and follow the screen
		// height.
		item_loadLevel.setScale(fy*0.8f);
		item_loadOptions.setScale(fy*0.8f);
		item_loadInstructions.setScale(fy*0.8f);
		
		Menu myMenu = Menu.menu(item_loadLevel, item_loadOptions, item_loadInstructions);

	  	// Placing the menu at the origin makes the item positions above count from the layer's
	  	// corner rather than from the menu's own default position.
	  	myMenu.setPosition(0, 0);
	  	addChild(myMenu);
	}
	
	
	public void loadLevel()
	{
		System.gc();
		Scene level_scene = Scene.node();
		level_scene.addChild(new WorldLayer(),0);
		// Every scene switch here sets nSceneIdx to 5 before calling VelraRex.newScene.
		VelraRex.nSceneIdx = 5;
		Director.sharedDirector().replaceScene( VelraRex.newScene( GameConfig.TRANSITION_DURATION, level_scene));
	}
	
	
	public void loadOptions()
	{
		System.gc();
		Scene options_scene = Scene.node();
		options_scene.addChild(new OptionsScreenScene(),0);
		VelraRex.nSceneIdx = 5;
		Director.sharedDirector().replaceScene( VelraRex.newScene( GameConfig.TRANSITION_DURATION, options_scene));
	}
	
	public void loadInstructions()
	{
		System.gc();
		Scene instructions_scene = Scene.node();
		instructions_scene.addChild(new InstructionsScreenScene(),0);
		VelraRex.nSceneIdx = 5;
		Director.sharedDirector().replaceScene( VelraRex.newScene( GameConfig.TRANSITION_DURATION, instructions_scene));
	}
	
		
	
	public void update(float dt) 
	{
	}
}
