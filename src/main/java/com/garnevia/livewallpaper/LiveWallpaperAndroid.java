/*
 * Runs the wallpaper as a libGDX Android live wallpaper service, and is the callback through which
 * the rendering side opens the settings screen or reloads stored settings. On creation it
 * configures input, registers itself on a LiveWallpaperStarter and passes a starter to initialize.
 */
package com.garnevia.livewallpaper;

import android.content.Intent;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.AndroidLiveWallpaperService;
import com.garnevia.Settings;
import com.garnevia.settings.SettingsEditor;

/**
 * The Class LiveWallpaperAndroid.
 */
public class LiveWallpaperAndroid extends AndroidLiveWallpaperService implements LiveWallpaperStarter.LiveWallpaperStarterCallback
{

	/* (non-Javadoc)
	 * @see com.badlogic.gdx.backends.android.AndroidLiveWallpaperService#onCreateApplication()
	 */
	@Override
	public void onCreateApplication()
	{
		super.onCreateApplication();
		// Wakelock off, accelerometer and compass on, and touches forwarded to the wallpaper so
		// the screen's touch handlers receive them.
		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		cfg.useWakelock = false;
		cfg.useAccelerometer = true;
		cfg.useCompass = true;
		cfg.getTouchEventsForLiveWallpaper = true;		
		LiveWallpaperStarter liveWallpaperStarter = new LiveWallpaperStarter();
		liveWallpaperStarter.setLiveWallpaperStarterCallback(this);
		// The callback field in LiveWallpaperStarter is static, so the registration above also
		// reaches this second instance passed to initialize.
		ApplicationListener listener = new LiveWallpaperStarter();
		initialize(listener, cfg);
	}

	/* (non-Javadoc)
	 * @see com.garnevia.livewallpaper.LiveWallpaperStarter.LiveWallpaperStarterCallback#openSettings()
	 */
	@Override
	public void openSettings()
	{
		Intent settings = new Intent(this, Settings.class);

		/**
		 * If FLAG_ACTIVITY_NEW_TASK flag wasn't added, error will appear.
		 * Something like "... requires a new task to be started".
		 */
		settings.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(settings);
	}

	/* (non-Javadoc)
	 * @see com.garnevia.livewallpaper.LiveWallpaperStarter.LiveWallpaperStarterCallback#loadSettings()
	 */
	@Override
	public void loadSettings()
	{
		// Uses this service as the context for reading the stored settings.
		SettingsEditor.load(this);
	}
}
