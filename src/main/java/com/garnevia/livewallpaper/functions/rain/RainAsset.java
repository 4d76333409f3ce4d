/*
 * Queues each given path as a Texture in one AssetManager, which callers drive to finish loading;
 * dispose() releases the manager and its textures.
 */
package com.garnevia.livewallpaper.functions.rain;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.Disposable;

public class RainAsset implements Disposable {
	public final AssetManager manager = new AssetManager();

	public RainAsset() {

	}

	public void load(String[] stringList) {
		for (int i = 0; i < stringList.length; i++) {
			manager.load(stringList[i], Texture.class);
		}
	}

	@Override
	public void dispose() {
		manager.dispose();
	}

}
