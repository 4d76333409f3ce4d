/*
 * Queues each colour path as a Texture in its own AssetManager. Queuing does not load anything:
 * the caller must finish loading before fetching, and dispose frees the manager with its textures.
 */
package com.garnevia.livewallpaper.functions.itemslights;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.Disposable;

public class ItemLightAssets implements Disposable
{
	public final AssetManager manager = new AssetManager();

	public void load(String[] listSparksColor)
	{
		for (int i = 0; i < listSparksColor.length; i++)
		{
			manager.load(listSparksColor[i], Texture.class);
		}
	}

	@Override
	public void dispose()
	{
		manager.dispose();
	}

}
