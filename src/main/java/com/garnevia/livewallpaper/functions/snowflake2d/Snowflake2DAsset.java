/*
 * Queues each given texture path on its own AssetManager and, when disposed, disposes the manager
 * with everything it loaded; callers drive or finish the loading through the public manager.
 */
package com.garnevia.livewallpaper.functions.snowflake2d;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.Disposable;

public class Snowflake2DAsset implements Disposable {

    public final AssetManager manager = new AssetManager();

    public void load(String[] stringList)
    {
        for (int i = 0; i < stringList.length; i++)
        {
            manager.load(stringList[i], Texture.class);
        }
    }

    @Override
    public void dispose() {
        manager.dispose();
    }
}
