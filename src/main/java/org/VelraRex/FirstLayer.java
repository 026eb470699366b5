/*
 * Shows a centred logo scaled to the screen, then after two seconds runs a new scene holding the
 * main menu through the shared director.
 */
package org.VelraRex;

import org.cocos2d.layers.Layer;
import org.cocos2d.nodes.Director;
import org.cocos2d.nodes.Scene;
import org.cocos2d.nodes.Sprite;

public class FirstLayer extends Layer {
	Sprite bgSprite;
	float fx,fy;
	float size_width,size_height;

	public FirstLayer() {
		isTouchEnabled_ = true;

		// Scale factors and camera size are VelraRex statics set in onStart just before this layer
		// is built; if they were still 0 the logo would have zero scale.
		fx=VelraRex.scaled_width;
	fy=VelraRex.scaled_height;	
	size_width=VelraRex.camera_width;
	size_height=VelraRex.camera_height;	

		bgSprite = Sprite.sprite("gfx/logo.png");
		bgSprite.setPosition(size_width/2,size_height/2);
		
		bgSprite.setScaleX(fx);
		bgSprite.setScaleY(fy);
		addChild(bgSprite);

		schedule("update", 2.0f);
	}
	
	public void update(float dt) {
		Scene scene = Scene.node();
		scene.addChild(new MainMenuScene());
		Director.sharedDirector().runWithScene(scene);
	}
}
