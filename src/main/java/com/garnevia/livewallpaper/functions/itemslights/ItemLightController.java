/*
 * Runs the floating lights layer through shared static state. loadAsset creates the batch and
 * blocks until the colour textures are loaded. settings measures the background area, works out
 * how many lights to use, sets up ItemLight and builds the instances. draw, called once per frame,
 * passes the camera bounds to ItemLight and renders every light. The work flag stays false when no
 * colours are chosen or textures are not ready, and then draw does nothing.
 */
package com.garnevia.livewallpaper.functions.itemslights;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.garnevia.livewallpaper.objects.Background;
import com.garnevia.settings.SettingsObject;

import java.util.ArrayList;
import java.util.List;

public class ItemLightController
{
	private static List<ItemLight> itemLightList;
	private static SpriteBatch spriteBatch;
	private static ItemLightAssets assets;
	private static boolean work;

	public void loadAsset()
	{
		spriteBatch = new SpriteBatch();
		assets = new ItemLightAssets();
		assets.load(SettingsObject.getLightsColors());
		assets.manager.finishLoading();
	}

	/**
	 * loadAsset must run first, because this method reads assets and passes on the batch it
	 * created.
	 */
	public void settings(int mWidth, int mHeight, Background background, float screenInches, float dpi)
	{
		int SETTINGS_SPEED = SettingsObject.getLightsSpeed();
		int SETTINGS_SIZE = SettingsObject.getLightsSize();
		int SETTINGS_COUNT = SettingsObject.getLightsQuantify();
		String[] listSparksColor = SettingsObject.getLightsColors();

		work = false;

		if (listSparksColor.length == 0)
		{
			return;
		} else
		{
			// update() returns true only when every queued texture is loaded. Until then the
			// lights stay off for this call.
			if (!assets.manager.update())
				return;
		}

		List<TextureRegion> textureRegionList = new ArrayList<TextureRegion>();

		// These offsets centre the background on the screen. They are negative when the background
		// is bigger than the screen, as with 1080 - 1280 = -200, halved to -100.
		int staringPosX = (mWidth - background.getTexture().getWidth()) / 2;
		int staringPosY = (mHeight - background.getTexture().getHeight()) / 2;

		// The far edge of the background in the same coordinates, e.g. 1280 - 100 = 1180.
		int staringPosXPlus = background.getTexture().getWidth() - Math.abs(staringPosX);
		int staringPosYPlus = background.getTexture().getHeight() - Math.abs(staringPosY);

		int i;
		for (i = 0; i < listSparksColor.length; i++)
		{
			Texture texture = assets.manager.get(listSparksColor[i], Texture.class);
			texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
			textureRegionList.add(new TextureRegion(texture, 0, 0, texture.getWidth(), texture.getHeight()));
		}

		// With quantity 100 on a 5-inch screen this gives 100/100 * 2 * 5 = 10 lights. It is
		// clamped to at least 1 because the grid divides by it.
		int sparksCount = (int) ((SETTINGS_COUNT / 100f) * 2f * screenInches);

		if (sparksCount <= 0)
		{
			sparksCount = 1;
		}

		float sparkSize = SETTINGS_SIZE / 100f;

		float sparkSpeed = SETTINGS_SPEED / 100f;

		// The count is scaled by how many screens the background covers on each axis. A 1280×1920
		// background on a 1080×1920 screen gives 2 + 1 = 3, so 30.
		int sparksCountFinal = setSparksCount(mWidth, mHeight, background, sparksCount);
		ItemLight.load(staringPosX, staringPosY, staringPosXPlus, staringPosYPlus, textureRegionList, spriteBatch,
				sparksCountFinal, dpi);

		// The count returned can be larger than the one asked for because cells round up. Building
		// exactly that many lights fills every grid cell.
		int sparksCountCalc = ItemLight.setSettings(staringPosX, staringPosY, staringPosXPlus, staringPosYPlus,
				sparksCountFinal, dpi, sparkSize, sparkSpeed);

		itemLightList = new ArrayList<ItemLight>();
		for (i = 0; i < sparksCountCalc; i++)
		{
			itemLightList.add(new ItemLight());
		}

		work = true;
	}

	private int setSparksCount(int mWidth, int mHeight, Background background, int sparksCount)
	{
		double sparksCountWidth = Math.ceil((double) background.getTexture().getWidth() / mWidth);
		double sparksCountHeight = Math.ceil((double) background.getTexture().getHeight() / mHeight);
		return (int) ((sparksCountWidth + sparksCountHeight) * sparksCount);
	}

	public void draw(OrthographicCamera camera)
	{
		if (work)
		{
			update(camera);
			render(camera);
		}
	}

	private void update(OrthographicCamera camera)
	{
		// The visible world rectangle, from the camera centre plus or minus half the viewport,
		// truncated to whole pixels.
		int camPosMinX = (int) ((int) camera.position.x - (camera.viewportWidth / 2f));
		int camPosMaxX = (int) ((int) camera.position.x + (camera.viewportWidth / 2f));
		int camPosMinY = (int) ((int) camera.position.y - (camera.viewportHeight / 2f));
		int camPosMaxY = (int) ((int) camera.position.y + (camera.viewportHeight / 2f));

		ItemLight.updateCamPos(camPosMinX, camPosMaxX, camPosMinY, camPosMaxY);
	}

	private void render(OrthographicCamera camera)
	{
		// This scales movement so that a frame at 40 fps counts as 1. At 60 fps, 0.0167 * 40 gives
		// about 0.67.
		float fpsChange = Gdx.graphics.getRawDeltaTime() * 40;

		// The projection must be set before begin so that this frame is drawn with the camera's
		// current matrix.
		spriteBatch.setProjectionMatrix(camera.combined);
		spriteBatch.begin();

		for (int i = 0; i < itemLightList.size(); i++)
		{
			itemLightList.get(i).draw(fpsChange);
		}

		spriteBatch.end();
	}

	/**
	 * ItemLight.dispose frees the batch made in loadAsset, and assets frees the textures.
	 */
	public void dispose()
	{
		ItemLight.dispose();
		assets.dispose();
	}
}
