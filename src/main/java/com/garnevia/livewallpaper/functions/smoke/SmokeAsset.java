/*
 * Queues each given path as a Texture in its own AssetManager; dispose releases the manager and
 * what it loaded.
 */
package com.garnevia.livewallpaper.functions.smoke;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.Disposable;

public class SmokeAsset implements Disposable {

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
