/*
 * Wraps a libGDX AssetManager that queues textures by path and releases them all together on
 * dispose.
 */
package com.garnevia.livewallpaper.functions.drops;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.Disposable;

public class DropsAsset implements Disposable {

    public final AssetManager manager;

    public DropsAsset() {
        manager = new AssetManager();
    }

    /**
     * Otwieranie materialow
     */
    public void load(String[] stringList) {
        for (int i = 0; i < stringList.length; i++) {
            // This only queues each path; the textures load when the caller runs finishLoading or
            // update on the manager.
            manager.load(stringList[i], Texture.class);
        }
    }

    /**
     * Zamykanie materialow
     */
    @Override
    public void dispose() {
        // Disposing the manager frees every texture it has loaded.
        manager.dispose();
    }

}
