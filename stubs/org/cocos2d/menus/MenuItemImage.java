/*
 * Stand-in for the cocos2d engine's MenuItemImage, which no registry serves: a MenuItemSprite whose
 * images are loaded from the assets.
 */
package org.cocos2d.menus;

import org.cocos2d.nodes.CocosNode;
import org.cocos2d.nodes.Sprite;

public class MenuItemImage extends MenuItemSprite {
	private MenuItemImage(Sprite normal, CocosNode target, String selector) {
		super(normal, target, selector);
	}

	/** The selected image is loaded too, so a missing one fails here as it would in the engine. */
	public static MenuItemImage item(String normal, String selected, CocosNode target, String selector) {
		Sprite.sprite(selected);
		return new MenuItemImage(Sprite.sprite(normal), target, selector);
	}
}
