/*
 * Queues each given path as a Texture in its own AssetManager, which holds the loaded textures
 * until dispose releases them.
 */
package com.garnevia.livewallpaper.functions.snowflake3d;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.Disposable;

public class Snowflake3DAsset implements Disposable {

	public final AssetManager manager = new AssetManager();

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
