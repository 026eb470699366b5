/*
 * Stand-in for the cocos2d engine's Sprite, which no registry serves. It draws nothing; its size is
 * its texture's, so layouts and hit tests work as the game expects.
 */
package org.cocos2d.nodes;

import org.cocos2d.opengl.Texture2D;

public class Sprite extends CocosNode {
	private Sprite(Texture2D texture) {
		width = texture.getWidth();
		height = texture.getHeight();
	}

	/** Loads the image at {@code path} in the assets, through the TextureManager's cache. */
	public static Sprite sprite(String path) {
		return new Sprite(TextureManager.sharedTextureManager().addImage(path));
	}

	public static Sprite sprite(Texture2D texture) {
		return new Sprite(texture);
	}
}
