/*
 * Wraps an AssetManager and queues each given path as a Texture; the caller runs the loading and
 * reads textures from manager, and dispose releases them all.
 */
package com.garnevia.livewallpaper.functions.snowfall;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.Disposable;

public class SnowfallAsset implements Disposable {

    public final AssetManager manager = new AssetManager();

    public void load(String[] stringList){

        for(int i=0; i<stringList.length; i++){
            manager.load(stringList[i], Texture.class);
        }
    }

    @Override
    public void dispose(){

        manager.dispose();
    }
}
