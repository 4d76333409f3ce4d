/*
 * Queues each given texture path on its own AssetManager; callers must finish or poll the loading
 * before getting the textures, and dispose releases them all.
 */
package com.garnevia.livewallpaper.functions.touchsparks;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.Disposable;

public class TouchSparkAsset implements Disposable {


	public final AssetManager manager = new AssetManager();

	public TouchSparkAsset(){

	}

	public void load(String[] stringList) {
		for(int i = 0; i < stringList.length; i++){
			manager.load(stringList[i], Texture.class);
		}
	}

	
	@Override
	public void dispose() {
		manager.dispose();
	}
}
