/*
 * Stand-in for the cocos2d engine's Menu, which no registry serves: a touch that goes down and up on
 * the same enabled, visible item activates it.
 */
package org.cocos2d.menus;

import android.view.MotionEvent;

import org.cocos2d.layers.Layer;
import org.cocos2d.nodes.CocosNode;
import org.cocos2d.nodes.Director;

public class Menu extends Layer {
	private static final float PADDING = 5;
	private MenuItemSprite selected;

	private Menu() {
		isTouchEnabled_ = true;
	}

	public static Menu menu(MenuItemSprite... items) {
		Menu menu = new Menu();
		for (MenuItemSprite item : items)
			menu.addChild(item);
		return menu;
	}

	/** Stacks the items top to bottom, centred on the menu's origin. */
	public void alignItemsVertically() {
		float height = -PADDING;
		for (CocosNode item : getChildren())
			height += item.getBoundingBox().size.height + PADDING;
		float top = height / 2;
		for (CocosNode item : getChildren()) {
			float itemHeight = item.getBoundingBox().size.height;
			item.setPosition(0, top - itemHeight / 2);
			top -= itemHeight + PADDING;
		}
	}

	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		selected = itemAt(event);
		return selected != null;
	}

	@Override
	public boolean ccTouchesMoved(MotionEvent event) {
		return selected != null;
	}

	@Override
	public boolean ccTouchesEnded(MotionEvent event) {
		MenuItemSprite item = selected;
		selected = null;
		if (item != null && item == itemAt(event))
			item.activate();
		return item != null;
	}

	/** The view's y runs down from the top; the menu's runs up from the bottom. */
	private MenuItemSprite itemAt(MotionEvent event) {
		int pointer = event.getActionIndex();
		float x = event.getX(pointer);
		float y = Director.sharedDirector().winSize().height - event.getY(pointer);
		for (CocosNode node = this; node != null; node = node.getParent()) {
			x -= node.getPositionX();
			y -= node.getPositionY();
		}
		for (CocosNode child : getChildren()) {
			MenuItemSprite item = (MenuItemSprite) child;
			if (item.getVisible() && item.isEnabled && item.getBoundingBox().contains(x, y))
				return item;
		}
		return null;
	}
}
