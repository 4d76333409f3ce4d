package com.garnevia.livewallpaper;

import android.util.Log;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.backends.android.AndroidWallpaperListener;

/**
 * The Class LiveWallpaperStarter.
 */
public class LiveWallpaperStarter extends Game implements AndroidWallpaperListener

{

	/**
	 * The Interface LiveWallpaperStarterCallback.
	 */
	public static interface LiveWallpaperStarterCallback
	{

		/**
		 * Open settings.
		 */
		void openSettings();

		/**
		 * Load settings.
		 */
		void loadSettings();
	}

	/** The Live wallpaper starter callback. */
	private static LiveWallpaperStarterCallback liveWallpaperStarterCallback;

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.badlogic.gdx.Game#create()
	 */
	@Override
	public void create()
	{
		// Each create builds a new screen, which takes over input and flags all enabled effects
		// for reloading.
		setScreen(new LiveWallpaperScreen(this));
		Log.e("@!@", "create");
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.badlogic.gdx.backends.android.AndroidWallpaperListener#offsetChange(float, float, float, float, int, int)
	 */
	@Override
	public void offsetChange(final float xOffset, final float yOffset, final float xOffsetStep, final float yOffsetStep, final int xPixelOffset, final int yPixelOffset)
	{

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.badlogic.gdx.backends.android.AndroidWallpaperListener#previewStateChange(boolean)
	 */
	@Override
	public void previewStateChange(final boolean isPreview)
	{

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.badlogic.gdx.backends.android.AndroidWallpaperListener#iconDropped(int, int)
	 */
	@Override
	public void iconDropped(final int x, final int y)
	{

	}

	/**
	 * Sets the live wallpaper starter callback.
	 *
	 * @param callback
	 *            the new live wallpaper starter callback
	 */
	public void setLiveWallpaperStarterCallback(final LiveWallpaperStarterCallback callback)
	{
		// The field is static, so every instance shares one callback and the last registration
		// wins.
		liveWallpaperStarterCallback = callback;
	}

	/**
	 * Open settings.
	 */
	public static void openSettings()
	{
		// Does nothing until a callback has been registered.
		if (liveWallpaperStarterCallback != null)
		{
			liveWallpaperStarterCallback.openSettings();
		}
	}

	/**
	 * Load settings.
	 */
	public static void loadSettings()
	{
		// Does nothing until a callback has been registered.
		if (liveWallpaperStarterCallback != null)
		{
			liveWallpaperStarterCallback.loadSettings();
		}
	}
}
