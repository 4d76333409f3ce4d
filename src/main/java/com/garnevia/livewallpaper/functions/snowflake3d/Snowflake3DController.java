/*
 * Builds and drives the snowflake layer. loadAsset creates the batch and queues the chosen
 * textures. settings derives the area bounds from the background and screen, configures
 * Snowflake3D and creates the flakes. draw then pushes the camera bounds and renders every flake
 * each frame. The static work flag keeps draw idle until settings completes.
 */
package com.garnevia.livewallpaper.functions.snowflake3d;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.garnevia.livewallpaper.objects.Background;
import com.garnevia.settings.SettingsObject;

import java.util.ArrayList;
import java.util.List;

public class Snowflake3DController {
	private static Snowflake3DAsset assets;

	private static SpriteBatch spriteBatch;

	private static boolean work;

	private static List<Snowflake3D> snowflakeList;

	public void loadAsset() {

		spriteBatch = new SpriteBatch();
		assets = new Snowflake3DAsset();
		assets.load(SettingsObject.getSnowflake3dColors());
		assets.manager.finishLoading();

	}

	public void settings(int mWidth, int mHeight, Background background,
			float screenInches, float dpi) {
		int bWidthS, bHeightS, bWidthE, bHeightE;
		int SETTINGS_SPEED = SettingsObject.getSnowflake3dSpeed();
		int SETTINGS_SIZE = SettingsObject.getSnowflake3dSize();
		int SETTINGS_COUNT = SettingsObject.getSnowflake3dQuantify();
		float size, speed;
		int snowflakesCounts;

		// Cleared first so draw stays idle when settings returns early, either with no colours
		// chosen or with textures still loading.
		work = false;

		String[] stringList = SettingsObject.getSnowflake3dColors();

		if (stringList.length == 0) {
			return;
		}

		// update returns true only once every queued asset is loaded.
		if (!assets.manager.update()) {
			return;
		}

		List<TextureRegion> textureRegionList = new ArrayList<TextureRegion>();

		int snowflakesCountOnScreen;

		// The start offsets centre the background on the screen; e.g. a 1080 screen and a 1440
		// background give -180, with end 1440 - 180 = 1260.
		bWidthS = (mWidth - background.getTexture().getWidth()) / 2;
		bHeightS = (mHeight - background.getTexture().getHeight()) / 2;
		bWidthE = background.getTexture().getWidth() - Math.abs(bWidthS);
		bHeightE = background.getTexture().getHeight() - Math.abs(bHeightS);

		Texture texture;
		for (int i = 0; i < stringList.length; i++) {

			texture = assets.manager.get(stringList[i], Texture.class);
			texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

			textureRegionList.add(new TextureRegion(texture, 0, 0,
					texture.getWidth(), texture.getHeight()));

		}

		// Quantity percent scaled by screen size in inches, with a floor of 1; e.g. 100% on a
		// 5-inch screen gives 20.
		int count = (int) (SETTINGS_COUNT / 100f * 4f * screenInches);
		if (count <= 0) {
			count = 1;
		}

		size = SETTINGS_SIZE / 100f;
		speed = SETTINGS_SPEED / 100f;

		// Scales the count by the sum of the screens the background spans per axis; e.g. a
		// 1440x2400 background on 1080x1920 gives (2 + 2) * 20 = 80.
		snowflakesCountOnScreen = setSnowflakesCount(mWidth, mHeight, background, count);

		Snowflake3D.load(bWidthS, bHeightS, bWidthE, bHeightE,
				textureRegionList, spriteBatch, snowflakesCountOnScreen, dpi);

		snowflakesCounts = Snowflake3D.setSettings(bWidthS, bHeightS, bWidthE,
				bHeightE, snowflakesCountOnScreen, dpi, size, speed);

		snowflakeList = new ArrayList<Snowflake3D>();

		// These must follow setSettings, which resets the shared grid cursor that each constructor
		// advances.
		for (int i = 0; i < snowflakesCounts; i++) {
			snowflakeList.add(new Snowflake3D());
		}

		work = true;
	}

	private int setSnowflakesCount(int mWidth, int mHeight, Background background,
			int sparksCountO) {
		double sparksX, sparksY;
		sparksX = Math.ceil((double) background.getTexture().getWidth() / mWidth);
		sparksY = Math.ceil((double) background.getTexture().getHeight() / mHeight);
		return (int) ((sparksX + sparksY) * sparksCountO);
	}

	public void draw(OrthographicCamera camera) {
		if (work) {
			update(camera);
			render(camera);
		}
	}

	private void update(OrthographicCamera camera) {
		int posCamXMin, posCamXMax, posCamYMin, posCamYMax;

		// Camera view rectangle in world units, truncated to int.
		posCamXMin = (int) ((int) camera.position.x - camera.viewportWidth / 2f);
		posCamXMax = (int) ((int) camera.position.x + camera.viewportWidth / 2f);
		posCamYMin = (int) ((int) camera.position.y - camera.viewportHeight / 2f);
		posCamYMax = (int) ((int) camera.position.y + camera.viewportHeight / 2f);

		Snowflake3D.updateCamPos(posCamXMin, posCamXMax, posCamYMin,
				posCamYMax);
	}

	private void render(OrthographicCamera camera) {
		// Frame time scaled so that 1 equals one 40 fps frame, keeping motion speed independent of
		// frame rate.
		float fpsChange = Gdx.graphics.getRawDeltaTime() * 40f;

		spriteBatch.setProjectionMatrix(camera.combined);
		spriteBatch.begin();

		for (int i = 0; i < snowflakeList.size(); i++) {

			snowflakeList.get(i).draw(fpsChange);
		}

		spriteBatch.end();
	}

	public void dispose() {
		Snowflake3D.dispose();

		assets.dispose();
	}
}
