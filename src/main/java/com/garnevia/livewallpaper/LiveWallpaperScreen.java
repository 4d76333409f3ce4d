/*
 * Draws the wallpaper each frame and feeds touches to LiveWallpaperScreenSettings, which does the
 * actual drawing. Rather than rebuilding effects directly, it raises "new …" flags on
 * SettingsObject for each enabled effect, and the settings object reacts when resize passes it the
 * camera and size. The static newSettings and newCamera flags, set at construction, make the first
 * resize build the camera; after that only a change in device rotation rebuilds it. The camera
 * exists only once resize has run, so render and touchDragged depend on that order.
 */
package com.garnevia.livewallpaper;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.garnevia.livewallpaper.functions.LiveWallpaperScreenSettings;
import com.garnevia.settings.SettingsObject;

/**
 * The Class LiveWallpaperScreen.
 */
public class LiveWallpaperScreen implements Screen, InputProcessor
{

	/** The game. */
	private Game game;

	/** The camera. */
	private OrthographicCamera camera;

	/** The live wallpaper screen settings. */
	private LiveWallpaperScreenSettings liveWallpaperScreenSettings;

	/** The new settings. */
	public static boolean newSettings;

	/** The new camera. */
	public static boolean newCamera;

	/** The m width. */
	private int mWidth;

	/** The m height. */
	private int mHeight;

	/** The device angle. */
	private static int deviceAngle;

	/**
	 * Instantiates a new live wallpaper screen.
	 *
	 * @param game
	 *            the game
	 */
	public LiveWallpaperScreen(final Game game)
	{
		this.game = game;
		// Registers this screen for input so the touch methods below receive events.
		Gdx.input.setInputProcessor(this);
		loadBasicSettings();
	}

	/**
	 * Load basic settings.
	 */
	private void loadBasicSettings()
	{
		liveWallpaperScreenSettings = new LiveWallpaperScreenSettings();
		// Stored so resize can detect a later rotation change by comparing against it.
		deviceAngle = Gdx.input.getRotation();
		// Both flags true make the first resize create the camera and size the settings.
		newSettings = true;
		newCamera = true;
		loadBackground();
		loadColors();
		loadSettings();
	}

	/**
	 * Load colors.
	 */
	private void loadColors()
	{
		// Only enabled effects are flagged; smoke, rain, drops and snowfall get no colour flag
		// here.
		if (SettingsObject.getLights()) SettingsObject.setNewLightsColors(true);
		if (SettingsObject.getSparks()) SettingsObject.setNewSparksColors(true);
		if (SettingsObject.getOnTouchSparks()) SettingsObject.setNewOnTouchSparksColors(true);
		if (SettingsObject.getSnowflake2d()) SettingsObject.setNewSnowflake2dColors(true);
		if (SettingsObject.getSnowflake3d()) SettingsObject.setNewSnowflake3dColors(true);
	}

	/**
	 * Load background.
	 */
	private void loadBackground()
	{
		SettingsObject.setNewBackgrounds(true);
	}

	/**
	 * Load settings.
	 */
	private void loadSettings()
	{
		// Re-flags settings for each currently enabled effect; disabled effects are left
		// untouched. Called on start, on rotation and on resume.
		if (SettingsObject.getLights()) SettingsObject.setNewLightsSettings(true);
		if (SettingsObject.getSparks()) SettingsObject.setNewSparksSettings(true);
		if (SettingsObject.getOnTouchSparks()) SettingsObject.setNewOnTouchSparksSettings(true);
		if (SettingsObject.getSmoke()) SettingsObject.setNewSmokeSettings(true);
		if (SettingsObject.getRain()) SettingsObject.setNewRainSettings(true);
		if (SettingsObject.getDrops()) SettingsObject.setNewDropsSettings(true);
		if (SettingsObject.getSnowfall()) SettingsObject.setNewSnowfallSettings(true);
		if (SettingsObject.getSnowflake2d()) SettingsObject.setNewSnowflake2dSettings(true);
		if (SettingsObject.getSnowflake3d()) SettingsObject.setNewSnowflake3dSettings(true);
	}

	/* (non-Javadoc)
	 * @see com.badlogic.gdx.Screen#dispose()
	 */
	@Override
	public void dispose()
	{
		liveWallpaperScreenSettings.dispose();
		// Disposes the owning Game as well, so disposing this screen ends the whole application
		// listener.
		game.dispose();
	}

	/* (non-Javadoc)
	 * @see com.badlogic.gdx.Screen#hide()
	 */
	@Override
	public void hide()
	{

	}

	/* (non-Javadoc)
	 * @see com.badlogic.gdx.Screen#pause()
	 */
	@Override
	public void pause()
	{

	}

	/**
	 * Draw.
	 *
	 * @param delta
	 *            the delta
	 */
	private void draw(final float delta)
	{
		final GL20 gl = Gdx.gl;
		gl.glViewport(0, 0, mWidth, mHeight);
		// Clears to opaque red, which shows wherever the settings object draws nothing over it.
		gl.glClearColor(1, 0, 0, 1);
		gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		liveWallpaperScreenSettings.draw(camera);
	}

	/**
	 * Update.
	 *
	 * @param delta
	 *            the delta
	 */
	private void update(final float delta)
	{
		// Recomputes the camera matrices before drawing; camera is null until resize has created
		// it.
		camera.update();
	}

	/* (non-Javadoc)
	 * @see com.badlogic.gdx.Screen#render(float)
	 */
	@Override
	public void render(final float delta)
	{
		update(delta);
		draw(delta);
	}

	/* (non-Javadoc)
	 * @see com.badlogic.gdx.Screen#resize(int, int)
	 */
	@Override
	public void resize(final int width, final int height)
	{
		// Size is read from Gdx.graphics rather than from the width and height parameters.
		mWidth = Gdx.graphics.getWidth();
		mHeight = Gdx.graphics.getHeight();
		// First resize after construction, or after newSettings is set true from outside: build
		// the camera if asked, then size the effects once.
		if (newSettings)
		{
			if (newCamera)
			{
				cameraStart();
			}
			liveWallpaperScreenSettings.resize(mWidth, mHeight, camera);
			newSettings = false;
		}
		else
		{
			// Later resizes only act when rotation changed, e.g. 0 to 90; a resize with the same
			// rotation leaves camera and effects as they are.
			if (deviceAngle != Gdx.input.getRotation())
			{
				newCamera = true;
				// Camera is rebuilt for the new width and height before the effects are re-flagged
				// and resized with it.
				cameraStart();
				SettingsObject.setNewBackgrounds(true);
				loadSettings();
				loadBackground();
				liveWallpaperScreenSettings.resize(mWidth, mHeight, camera);
				// Updated last, so the next resize compares against the rotation just handled.
				deviceAngle = Gdx.input.getRotation();
			}
		}
	}

	/**
	 * Camera start.
	 */
	private void cameraStart()
	{
		// Viewport equals the screen in pixels, one world unit per pixel.
		camera = new OrthographicCamera(mWidth, mHeight);
		// Centring at half the viewport puts world (0,0) at the bottom-left; for 1080x1920 the
		// centre is (540,960), showing x 0 to 1080 and y 0 to 1920.
		camera.position.set(camera.viewportWidth / 2, camera.viewportHeight / 2, 0);
	}

	/* (non-Javadoc)
	 * @see com.badlogic.gdx.Screen#resume()
	 */
	@Override
	public void resume()
	{
		// Re-flags enabled effects on resume so they pick up settings that may have changed while
		// paused.
		loadSettings();
	}

	/* (non-Javadoc)
	 * @see com.badlogic.gdx.Screen#show()
	 */
	@Override
	public void show()
	{

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.badlogic.gdx.InputProcessor#keyDown(int)
	 */
	@Override
	public boolean keyDown(final int keycode)
	{
		return false;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.badlogic.gdx.InputProcessor#keyTyped(char)
	 */
	@Override
	public boolean keyTyped(final char character)
	{
		return false;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.badlogic.gdx.InputProcessor#keyUp(int)
	 */
	@Override
	public boolean keyUp(final int keycode)
	{
		return false;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.badlogic.gdx.InputProcessor#mouseMoved(int, int)
	 */
	@Override
	public boolean mouseMoved(final int screenX, final int screenY)
	{
		return false;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.badlogic.gdx.InputProcessor#scrolled(float, float)
	 */
	@Override
	public boolean scrolled(final float amountX, final float amountY)
	{
		return false;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.badlogic.gdx.InputProcessor#touchDown(int, int, int, int)
	 */
	@Override
	public boolean touchDown(final int screenX, final int screenY, final int pointer, final int button)
	{
		// Screen coordinates go through unchanged; returning true marks the touch as handled.
		liveWallpaperScreenSettings.touchDown(screenX, screenY);
		return true;
	}

	/* (non-Javadoc)
	 * @see com.badlogic.gdx.InputProcessor#touchDragged(int, int, int)
	 */
	@Override
	public boolean touchDragged(final int screenX, final int screenY, final int pointer)
	{
		// The camera is passed so the drag can be related to world coordinates.
		liveWallpaperScreenSettings.touchDragged(screenX, screenY, camera);
		return true;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.badlogic.gdx.InputProcessor#touchUp(int, int, int, int)
	 */
	@Override
	public boolean touchUp(final int screenX, final int screenY, final int pointer, final int button)
	{
		// Releases are not handled, so false lets any other processor see them.
		return false;
	}
}
