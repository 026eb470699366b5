/*
 * Sets up a jbox2d world with zero gravity bounded by the screen, places a randomly chosen 32x32
 * block sprite at the centre and at each touch, and every frame copies each body's position and
 * rotation onto its sprite. The sprite is tied to its body through the body's user data, which
 * tick reads back. Physics coordinates are screen pixels divided by PTM_RATIO.
 */
package org.VelraRex;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.MotionEvent;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.layers.Layer;
import org.cocos2d.nodes.Director;
import org.cocos2d.nodes.Label;
import org.cocos2d.nodes.Sprite;
import org.cocos2d.opengl.Texture2D;
import org.cocos2d.types.CCColor3B;
import org.cocos2d.types.CCPoint;
import org.cocos2d.types.CCSize;
import org.jbox2d.collision.AABB;
import org.jbox2d.collision.shapes.EdgeChainDef;
import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.Body;
import org.jbox2d.dynamics.BodyDef;
import org.jbox2d.dynamics.World;

public class HelloWorldLayer extends Layer {
	public static final int kTagBatchNode = 1;
	public static final int kTagAnimation1 = 1;
    /**
     * Pixels per physics meter: a 480-pixel-wide screen becomes 15 meters.
     */
    public static final int PTM_RATIO = 32;
    World world;
    public static final int kTagTileMap = 1;
   /**
    * Margin added around the screen size to form the world's bounding box in the constructor.
    */
   public static final float BUFFER = 1.0f;

	
	public HelloWorldLayer() {
		
		isTouchEnabled_ = true;
		isAccelerometerEnabled_ = true;
		CCSize screenSize = Director.sharedDirector().winSize();
		Vec2 gravity = new Vec2(0.0f, 0.0f);
		Vec2 worldLB = new Vec2(-BUFFER, -BUFFER);
		Vec2 worldRT = new Vec2(screenSize.width + BUFFER, screenSize.height + BUFFER);
		world = new World(new AABB(worldLB, worldRT), gravity, true);
		world.setContinuousPhysics(true);		
		// define the ground
		BodyDef groundBodyDef = new BodyDef();
		groundBodyDef.position.set(0, 0);
		Body groundBody = world.createBody(groundBodyDef);
		EdgeChainDef groundBoxEdgeDef = new EdgeChainDef();

		// The five vertices trace the screen rectangle in meters and return to the origin to close
		// it; on 480x320 they are (0,0), (15,0), (15,10), (0,10), (0,0).
		groundBoxEdgeDef.addVertex(new Vec2(0,0));
		groundBoxEdgeDef.addVertex(new Vec2(screenSize.width / PTM_RATIO,0));
		groundBoxEdgeDef.addVertex(new Vec2(screenSize.width / PTM_RATIO,screenSize.height / PTM_RATIO));
		groundBoxEdgeDef.addVertex(new Vec2(0,screenSize.height / PTM_RATIO));
		groundBoxEdgeDef.addVertex(new Vec2(0,0));

		groundBody.createShape(groundBoxEdgeDef);
		addNewSpriteWithCoords(CCPoint.make(screenSize.width / 2, screenSize.height / 2));
		Label label = Label.label("Tap screen", "Marker Felt", 32);
		addChild(label, 0);
		label.setColor(new CCColor3B(0,0,255));
		label.setPosition( screenSize.width / 2, screenSize.height - 50);
		
	// Schedules tick for every frame so sprites follow their bodies.
	schedule("tick");
}
	// Nothing is drawn by this layer itself.
	@Override
	public void draw(GL10 gl) {
		}

/**
 * Loads a new sprite given coordinates of touch.
 */
	public void addNewSpriteWithCoords(CCPoint p) {

		// Pick a random 32x32 cell of the block image.
		int idx;if( Math.random() >0.5) idx = 0; else idx = 1;
		// Each of idx and idy is 0 or 1 with equal odds, choosing one of the four 32x32 cells in
		// the top-left 64x64 area of the image.
		int idy;if( Math.random() >0.5) idy = 0; else idy = 1;
		Bitmap bitmap;
		// The asset is decoded again on every call; a read failure becomes an
		// IllegalStateException that propagates out of the constructor or touch handler.
		try (InputStream in = Director.sharedDirector().getActivity().getAssets().open("gfx/blocks.png")) {
			bitmap = BitmapFactory.decodeStream(in);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		// Cell (1,0), for example, is cropped from x=32, y=0.
		bitmap = Bitmap.createBitmap(bitmap, idx*32, idy*32, 32, 32);
		Texture2D tex = new Texture2D(bitmap,CCSize.make(32,32));
		Sprite sprite = Sprite.sprite(tex);
		sprite.setPosition(p.x,p.y);
		addChild(sprite);
		// Define the body.
		BodyDef bodyDef = new BodyDef();
		// Body position is in meters: a touch at (240,160) gives (7.5,5).
		bodyDef.position.set(p.x/PTM_RATIO, p.y/PTM_RATIO);
		// tick finds this sprite through the user data to move it.
		bodyDef.userData = sprite;	
		world.createBody(bodyDef);		   
		EdgeChainDef dynamicBox = new EdgeChainDef();
		dynamicBox.addVertex(new Vec2(0.5f, 0.5f));	   	   	
	}

	public void tick(float dt) {
		for (Body body = world.getBodyList(); body != null; body = body.getNext()) {
			if (body.getUserData() != null) {
				//Synchronize the Sprites position and rotation with the corresponding body
				Sprite myActor = (Sprite)body.getUserData();
				// Meters are converted back to pixels; the angle is negated because cocos2d
				// rotation runs clockwise while the physics angle runs counterclockwise.
				myActor.setPosition(body.getPosition().x * PTM_RATIO, body.getPosition().y * PTM_RATIO);
				myActor.setRotation(-1 *GameConfig.CC_RADIANS_TO_DEGREES(body.getAngle()));
			}
		}
	}

	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		// Android touch y grows downward from the top, so it is flipped against the screen height:
		// with height 320, a touch at y=20 becomes 300.
		CCPoint touchPoint = CCPoint.make(event.getX(), VelraRex.camera_height - event.getY());
		addNewSpriteWithCoords(touchPoint);
		// Returning true reports the touch as handled.
		return true;
	}	     
}
