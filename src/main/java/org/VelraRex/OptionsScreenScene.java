/*
 * Shows the options screen with two on/off toggles, one for background music and one for sound
 * effects, plus a back button. Each toggle is a pair of menu items, one on and one off, placed at
 * the same point. SetupMenu shows the item that matches VelraRex.bgmValue or
 * VelraRex.soundEffectsValue, and the handlers flip the stored value and swap which item is
 * visible. backToMainMenu clears this layer's children and returns to the main menu through
 * VelraRex.newScene.
 */
package org.VelraRex;

import org.cocos2d.layers.Layer;
import org.cocos2d.menus.Menu;
import org.cocos2d.menus.MenuItemImage;
import org.cocos2d.menus.MenuItemSprite;
import org.cocos2d.nodes.Director;
import org.cocos2d.nodes.Label;
import org.cocos2d.nodes.Scene;
import org.cocos2d.nodes.Sprite;

public class OptionsScreenScene extends Layer {
	
	Menu options1Menu;
	Menu options2Menu;
	
	Layer optionsLayer;
	
	Sprite spriteOn;
	Sprite spriteOn_sel;
	Sprite spriteOff;
	Sprite spriteOff_sel;
	
	Sprite spriteOff2;
	Sprite spriteOff2_sel;
	Sprite spriteOn2;
	Sprite spriteOn2_sel;
	
	
	MenuItemSprite bgmItemOn;
	MenuItemSprite bgmItemOff;
	
	MenuItemSprite soundEffectsItemOn;
	MenuItemSprite soundEffectsItemOff;
	
	float fx;
	float fy;
	float size_width;
	float size_height;
	
	public OptionsScreenScene(){
		isTouchEnabled_ = true;
		
		fx = VelraRex.scaled_width;
		fy = VelraRex.scaled_height;
		size_width = VelraRex.camera_width;
		size_height = VelraRex.camera_height;
		
		SetupBackgrounds();
		SetupMenu();
	
	}
	
	public void SetupBackgrounds(){
		Sprite layer1 = Sprite.sprite("gfx/fondo-options.png");
		
		layer1.setPosition(240*fx,150*fy);
		layer1.setScaleX(fx);
		layer1.setScaleY(fy);
		
  		addChild(layer1);
  		
  		// The labels sit at x 160 on rows 180 and 100, the same rows the matching toggles use at x
  		// 335.
  		Label bgmLabel = Label.label("Background music", "Marker Felt", fy*20);
		bgmLabel.setPosition(fx*160, fy*180);
		addChild(bgmLabel);
		
		Label soundEffectsLabel = Label.label("Sound effects", "Marker Felt", fy*20);
		soundEffectsLabel.setPosition(fx*160, fy*100);
		addChild(soundEffectsLabel);
	}
	
	
	public void SetupMenu(){
		MenuItemImage item_backMenu = MenuItemImage.item("gfx/btn_back.png", "gfx/btn_back_sel.png", this, "backToMainMenu");
			
		item_backMenu.setScale(0.8f*fy);
		
		item_backMenu.setPosition(240*fx, 20*fy);
		
		spriteOn = Sprite.sprite("gfx/btn_options_on.png");
		spriteOn_sel = Sprite.sprite("gfx/btn_options_on_sel.png");
		spriteOff = Sprite.sprite("gfx/btn_options_off.png");
		spriteOff_sel = Sprite.sprite("gfx/btn_options_off_sel.png");
		
		bgmItemOn = MenuItemSprite.item(spriteOn, spriteOn_sel, null, this, "onBGMValue");
		bgmItemOff = MenuItemSprite.item(spriteOff, spriteOff_sel, null, this, "onBGMValue");
		
		bgmItemOn.setPosition(fx*335, fy*180);
		bgmItemOn.setScale(fy*0.65f);
		bgmItemOff.setPosition(fx*335, fy*180);
		bgmItemOff.setScale(fy*0.65f);
		
		// The sound-effects pair gets its own four sprites instead of reusing the music ones; in
		// cocos2d a node can have only one parent.
		spriteOn2 = Sprite.sprite("gfx/btn_options_on.png");
		spriteOn2_sel = Sprite.sprite("gfx/btn_options_on_sel.png");
		spriteOff2 = Sprite.sprite("gfx/btn_options_off.png");
		spriteOff2_sel = Sprite.sprite("gfx/btn_options_off_sel.png");
		
		soundEffectsItemOn = MenuItemSprite.item(spriteOn2, spriteOn2_sel, null, this, "onSoundEffectsValue");
		soundEffectsItemOff = MenuItemSprite.item(spriteOff2, spriteOff2_sel, null, this, "onSoundEffectsValue");
		
		soundEffectsItemOn.setPosition(fx*335, fy*100);
		soundEffectsItemOn.setScale(fy*0.65f);
		soundEffectsItemOff.setPosition(fx*335, fy*100);
		soundEffectsItemOff.setScale(fy*0.65f);

		// Both items of a pair call the same handler, so a tap on either one flips the stored
		// value; the handler reads VelraRex's value, not which item was hit.
		Menu menu = Menu.menu(item_backMenu, bgmItemOn, bgmItemOff, soundEffectsItemOn, soundEffectsItemOff);
		
		menu.setPosition(0,0);
		addChild(menu);
		
		// Only exactly 1 counts as on; any other value, such as 0.5, shows the off item.
		if(VelraRex.bgmValue == 1f){
			bgmItemOn.setVisible(true);
			bgmItemOff.setVisible(false);
		}
		else{
			bgmItemOn.setVisible(false);
			bgmItemOff.setVisible(true);
		}
		
		if(VelraRex.soundEffectsValue == 1f){
			soundEffectsItemOn.setVisible(true);
			soundEffectsItemOff.setVisible(false);
		}
		else{
			soundEffectsItemOn.setVisible(false);
			soundEffectsItemOff.setVisible(true);
		}
	
		
	}
	
	public void backToMainMenu()
	{
		// Removing the children with cleanup before the switch stops their scheduled actions; the
		// main menu that follows is a fresh instance.
		removeAllChildren(true);
		System.gc();
		Scene newScene = Scene.node();
		newScene.addChild(new MainMenuScene(),0);
		
		VelraRex.nSceneIdx = 5;
		
		Director.sharedDirector().replaceScene(VelraRex.newScene(GameConfig.TRANSITION_DURATION, newScene));
	}
	
	
	public void onBGMValue()
	{
		// Example: a bgmValue of 0 goes to the else branch and becomes 1, with the on item shown;
		// a value like 0.5 also lands there and is set to 1.
		if (VelraRex.bgmValue == 1){
			bgmItemOff.setVisible(true);
			bgmItemOn.setVisible(false);
		
			VelraRex.bgmValue = 0f;
		}
		else{
			bgmItemOff.setVisible(false);
			bgmItemOn.setVisible(true);
		
			VelraRex.bgmValue = 1f;
		}		
	}
	
	/**
	 * Same toggle as onBGMValue, applied to VelraRex.soundEffectsValue: 1 becomes 0, and anything
	 * else becomes 1.
	 */
	public void onSoundEffectsValue(){
		if (VelraRex.soundEffectsValue == 1f){
			soundEffectsItemOff.setVisible(true);
			soundEffectsItemOn.setVisible(false);
		
			VelraRex.soundEffectsValue = 0f;
		}
		else{
			soundEffectsItemOff.setVisible(false);
			soundEffectsItemOn.setVisible(true);
		
			VelraRex.soundEffectsValue = 1f;
		}
		
	}
	
}
