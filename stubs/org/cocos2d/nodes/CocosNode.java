/*
 * Stand-in for the cocos2d engine's node, which no registry serves. It draws nothing: it keeps the
 * tree of children (z order, position, scale, rotation, visibility), tells each node when its scene
 * starts or stops running, and calls the methods that a node schedules on the Director's frames.
 */
package org.cocos2d.nodes;

import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.types.CCRect;

public class CocosNode {
	private final List<CocosNode> children = new ArrayList<>();
	/** Scheduled method name to {interval, time gathered since its last call}. */
	private final Map<String, float[]> timers = new LinkedHashMap<>();
	private CocosNode parent;
	private int zOrder;
	private boolean running;
	private boolean visible = true;
	private float positionX, positionY, rotation;
	private float scaleX = 1, scaleY = 1;
	protected float width, height;

	public void addChild(CocosNode child) {
		addChild(child, 0);
	}

	/** Children stay sorted by z; among equal z the one added last comes last. */
	public void addChild(CocosNode child, int z) {
		int i = children.size();
		while (i > 0 && children.get(i - 1).zOrder > z)
			i--;
		child.zOrder = z;
		child.parent = this;
		children.add(i, child);
		if (running)
			child.enter();
	}

	/** A removed node stops running, so its scheduled methods stop with it. */
	public void removeChild(CocosNode child, boolean cleanup) {
		if (children.remove(child)) {
			child.parent = null;
			child.exit();
		}
	}

	public void removeAllChildren(boolean cleanup) {
		for (CocosNode child : new ArrayList<>(children))
			removeChild(child, cleanup);
	}

	public List<CocosNode> getChildren() {
		return children;
	}

	public CocosNode getParent() {
		return parent;
	}

	public void setPosition(float x, float y) {
		positionX = x;
		positionY = y;
	}

	public float getPositionX() {
		return positionX;
	}

	public float getPositionY() {
		return positionY;
	}

	public void setScale(float scale) {
		scaleX = scaleY = scale;
	}

	public void setScaleX(float scale) {
		scaleX = scale;
	}

	public void setScaleY(float scale) {
		scaleY = scale;
	}

	public void setRotation(float degrees) {
		rotation = degrees;
	}

	public float getRotation() {
		return rotation;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean getVisible() {
		return visible;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	/** The node's scaled size around its position (the anchor is its centre), in its parent's space. */
	public CCRect getBoundingBox() {
		float w = width * Math.abs(scaleX), h = height * Math.abs(scaleY);
		return CCRect.make(positionX - w / 2, positionY - h / 2, w, h);
	}

	/** Calls the public method {@code name(float dt)} on every frame. */
	public void schedule(String name) {
		schedule(name, 0);
	}

	/** Calls the public method {@code name(float dt)} every {@code interval} seconds. */
	public void schedule(String name, float interval) {
		timers.put(name, new float[] {interval, 0});
	}

	public void unschedule(String name) {
		timers.remove(name);
	}

	public void onEnter() {
	}

	public void onExit() {
	}

	public void draw(GL10 gl) {
	}

	/** Offered a touch when this node is topmost; true when it took the touch. */
	protected boolean handleTouch(MotionEvent event) {
		return false;
	}

	void enter() {
		running = true;
		onEnter();
		for (CocosNode child : new ArrayList<>(children))
			child.enter();
	}

	void exit() {
		if (!running)
			return;
		running = false;
		onExit();
		for (CocosNode child : new ArrayList<>(children))
			child.exit();
	}

	void tick(float dt) {
		for (String name : new ArrayList<>(timers.keySet())) {
			float[] timer = timers.get(name);
			if (!running || timer == null || (timer[1] += dt) < timer[0])
				continue;
			timer[1] = timer[0] > 0 ? timer[1] - timer[0] : 0;
			try {
				getClass().getMethod(name, float.class).invoke(this, timer[0] > 0 ? timer[0] : dt);
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(name, e);
			}
		}
		for (CocosNode child : new ArrayList<>(children))
			if (child.running)
				child.tick(dt);
	}

	/** Children first, the highest z first, then the node itself; a hidden node hides its children. */
	boolean dispatchTouch(MotionEvent event) {
		if (!visible)
			return false;
		List<CocosNode> topmostLast = new ArrayList<>(children);
		for (int i = topmostLast.size() - 1; i >= 0; i--)
			if (topmostLast.get(i).dispatchTouch(event))
				return true;
		return handleTouch(event);
	}
}
