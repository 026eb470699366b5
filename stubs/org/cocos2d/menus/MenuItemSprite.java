/*
 * Stand-in for the cocos2d engine's MenuItemSprite, which no registry serves: an item the size of
 * its normal image that calls its target's method named by the selector when activated.
 */
package org.cocos2d.menus;

import org.cocos2d.nodes.CocosNode;
import org.cocos2d.nodes.Sprite;

public class MenuItemSprite extends CocosNode {
	private final CocosNode target;
	private final String selector;
	boolean isEnabled = true;

	MenuItemSprite(Sprite normal, CocosNode target, String selector) {
		width = normal.getWidth();
		height = normal.getHeight();
		this.target = target;
		this.selector = selector;
	}

	/** Nothing is drawn, so only the normal image's size counts. */
	public static MenuItemSprite item(Sprite normal, Sprite selected, Sprite disabled, CocosNode target,
			String selector) {
		return new MenuItemSprite(normal, target, selector);
	}

	public void setIsEnabled(boolean enabled) {
		isEnabled = enabled;
	}

	void activate() {
		try {
			target.getClass().getMethod(selector).invoke(target);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(selector, e);
		}
	}
}
