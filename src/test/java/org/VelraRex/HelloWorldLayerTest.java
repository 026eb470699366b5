/*
 * Puts a fresh HelloWorldLayer in a scene of its own and checks that one tap adds a visible
 * 32-wide sprite centred where the finger touched.
 */
package org.VelraRex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.cocos2d.nodes.CocosNode;
import org.cocos2d.nodes.Director;
import org.cocos2d.nodes.Scene;
import org.cocos2d.nodes.Sprite;
import org.junit.Test;

public class HelloWorldLayerTest extends GameTest {
	@Test
	public void aTapAddsABlockWhereTheFingerIs() {
		Scene scene = Scene.node();
		scene.addChild(new HelloWorldLayer());
		// Replaces the splash scene GameTest launched, so touches reach this layer.
		Director.sharedDirector().replaceScene(scene);
		HelloWorldLayer layer = waitFor(HelloWorldLayer.class);
		int blocks = layer.getChildren().size();
		tap(100, 60);
		// Lets frames run so any work the tap schedules gets done.
		idle(100);
		assertEquals(blocks + 1, layer.getChildren().size());
		// With equal z the node added last sorts last, so the new block sits at the old count.
		CocosNode block = layer.getChildren().get(blocks);
		assertTrue(block instanceof Sprite && shown(block));
		assertEquals(32, block.getWidth(), 0);
		// touch sends view y 320 - 60 = 260, so the layer must flip it back to 60.
		assertEquals(100, block.getPositionX(), 0.01f);
		assertEquals(60, block.getPositionY(), 0.01f);
	}
}
