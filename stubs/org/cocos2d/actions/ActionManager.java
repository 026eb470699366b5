/*
 * Stand-in for the cocos2d engine's ActionManager, which no registry serves. The game runs no
 * actions, so there are none to remove.
 */
package org.cocos2d.actions;

public class ActionManager {
	private static final ActionManager shared = new ActionManager();

	public static ActionManager sharedManager() {
		return shared;
	}

	public void removeAllActions() {
	}
}
