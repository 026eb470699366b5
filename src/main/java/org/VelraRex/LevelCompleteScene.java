/*
 * Shows the level-complete screen: a background, the running total score, the number of the level
 * just finished (shown 1-based) and two buttons. Building the layer adds VelraRex._lastLevelScore
 * into VelraRex._currentScore. nextLevel then advances VelraRex._lastLevel and opens a fresh
 * WorldLayer, while backToMainMenu swaps straight to a MainMenuScene with no transition.
 */
package org.VelraRex;

import org.cocos2d.layers.Layer;
import org.cocos2d.menus.Menu;
import org.cocos2d.menus.MenuItemImage;
import org.cocos2d.nodes.Director;
import org.cocos2d.nodes.Label;
import org.cocos2d.nodes.Scene;
import org.cocos2d.nodes.Sprite;
import org.cocos2d.types.CCColor3B;

public class LevelCompleteScene extends Layer {
	
	float fx;
	float fy;
	float size_width;
	float size_height;
	
	public LevelCompleteScene(){
		isTouchEnabled_ = true;
		
		fx = VelraRex.scaled_width;
		fy = VelraRex.scaled_height;
		
		size_width = VelraRex.camera_width;
		size_height = VelraRex.camera_height;
		
		Sprite layer1 = Sprite.sprite("gfx/fondo-level-complete.png");
		
		layer1.setPosition(240*fx,150*fy);
		layer1.setScaleX(fx);
		layer1.setScaleY(fy);
		addChild(layer1);
		
		// Accumulated score over all completed levels
		VelraRex._currentScore += VelraRex._lastLevelScore;
		
		// Runs after the score is added, so the label shows the new total; each construction of
		// this layer adds the last level's score once more.
		String scoreString = String.format("%d", VelraRex._currentScore );
		Label scoreLabel = Label.label(scoreString, "Marker Felt", fy*16);
		scoreLabel.setColor(new CCColor3B(255, 255, 255));
		scoreLabel.setPosition(fx*400, fy*200);
		this.addChild(scoreLabel);
		
		// The shown number is _lastLevel + 1, so _lastLevel 2 appears as "3".
		String levelNumber = String.format("%d", VelraRex._lastLevel + 1);
		Label levelLabel = Label.label(levelNumber, "Marker Felt", fy*16);
		levelLabel.setColor(new CCColor3B(255, 255, 255));
		levelLabel.setPosition(fx*400, fy*180);
		this.addChild(levelLabel);

		
		MenuItemImage item_next = MenuItemImage.item("gfx/btn_next.png", "gfx/btn_next_sel.png", this, "nextLevel");
		MenuItemImage item_menu = MenuItemImage.item("gfx/btn_menu.png", "gfx/btn_menu_sel.png", this, "backToMainMenu");
		item_next.setScale((float) 0.56*fy);
		item_menu.setScale((float) 0.65*fy);
		Menu myMenu = Menu.menu(item_next, item_menu);
	  	myMenu.setPosition(0, 0);
	  	myMenu.alignItemsVertically();
	  	// These explicit positions come after alignItemsVertically and replace the layout it set.
	  	item_next.setPosition(370*fx, fy*130);
	  	item_menu.setPosition(370*fx, fy*70);
	  	addChild(myMenu,1);
	}
	
	
	
	public void backToMainMenu()
	{
		System.gc();
		
		Scene newScene = Scene.node();
		newScene.addChild(new MainMenuScene(),0);
		
		Director.sharedDirector().replaceScene(newScene);
	}
	
	
	public void nextLevel()
	{
		System.gc();
				
		// After the last level the game restarts from the first one
		if(VelraRex._lastLevel < 6)
			VelraRex._lastLevel++;
		else{
			// Reached when _lastLevel is 6 or more: 5 becomes 6 in the branch above, but 6 wraps
			// to 0 here and both scores are cleared, so the run begins again from zero.
			VelraRex._lastLevel = 0;
			VelraRex._currentScore = 0;
			VelraRex._lastLevelScore = 0;
		}
			

		Scene gameLevelScene = Scene.node();
		gameLevelScene.addChild(new WorldLayer(),0);
		
		Director.sharedDirector().replaceScene(gameLevelScene);
	}
	
	
	public void update(float dt) 
	{
	}
}
