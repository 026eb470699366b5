/*
 * Stand-in for the cocos2d engine's TextureManager, which no registry serves: it decodes each image
 * from the running activity's assets once and keeps it until removeAllTextures.
 */
package org.cocos2d.nodes;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.cocos2d.opengl.Texture2D;
import org.cocos2d.types.CCSize;

public class TextureManager {
	private static final TextureManager shared = new TextureManager();
	private final Map<String, Texture2D> textures = new HashMap<>();

	public static TextureManager sharedTextureManager() {
		return shared;
	}

	public Texture2D addImage(String path) {
		Texture2D texture = textures.get(path);
		if (texture == null) {
			try (InputStream in = Director.sharedDirector().getActivity().getAssets().open(path)) {
				Bitmap bitmap = BitmapFactory.decodeStream(in);
				texture = new Texture2D(bitmap, CCSize.make(bitmap.getWidth(), bitmap.getHeight()));
			} catch (IOException e) {
				throw new IllegalArgumentException(path, e);
			}
			textures.put(path, texture);
		}
		return texture;
	}

	public void removeAllTextures() {
		textures.clear();
	}
}
