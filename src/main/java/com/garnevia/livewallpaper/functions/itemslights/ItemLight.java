/*
 * A light is a sprite that drifts in a straight line while its scale grows to 1 and shrinks back
 * to 0, then respawns somewhere else in the same grid cell with a new direction and texture. The
 * static fields are shared by every instance: the textures, the batch, the camera bounds and a
 * grid cursor that hands each new light the next cell. Call load and then setSettings before
 * creating any instance, because setSettings sizes the grid and resets the cursor. Each frame,
 * call updateCamPos before draw, and call draw only between begin and end on the batch.
 */
package com.garnevia.livewallpaper.functions.itemslights;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;

import java.util.List;

public class ItemLight
{
	private float posX;
	private float posY;
	private float movePosX;
	private float movePosY;
	private TextureRegion textureRegion;
	private float scale;
	private boolean isScale;
	private float scaleCount;
	private int posXCenter;
	private int posYCenter;
	private static List<TextureRegion> textureRegionList;
	private static SpriteBatch spriteBatch;
	private static int lightTexture;

	private static int startPosX;
	private static int startPosY;
	private static int squareXNum;
	private static int squareXMax;
	private static int squareYMax;
	private static int squareYLine;
	private static int pixelsSquare;
	private static int pixelsSquareHalf;
	private static int posCamXMin;
	private static int posCamXMax;
	private static int posCamYMin;
	private static int posCamYMax;

	private static float pngSize;
	private static float pngSizeHalf;
	private static float speed;
	private static float dpi;
	private static double radians;

	/**
	 * The grid cursor moves on by one cell per instance, so lights must be built one at a time and
	 * in order.
	 */
	public ItemLight()
	{
		init();
	}

	private void init()
	{
		// Each light gets its own grid cell, filled row by row
		posXCenter = startPosX + (squareXNum * pixelsSquare) + pixelsSquareHalf;
		posYCenter = startPosY + (squareYLine * pixelsSquare) + pixelsSquareHalf;

		// The cursor advances along x and wraps to the next row at squareXMax, so a grid of 5
		// columns gives cells 0..4 on row 0, then 0..4 on row 1.
		squareXNum++;
		if (squareXNum >= squareXMax)
		{
			squareYLine++;
			squareXNum = 0;
		}

		initNew();
	}

	/**
	 * Also used for respawning. It keeps the cell centre and picks a new offset, direction,
	 * texture and growth rate.
	 */
	private void initNew()
	{
		// The offset can be up to half a cell either way, so a light may start partly over a
		// neighbouring cell.
		final int posX = MathUtils.random(-pixelsSquareHalf, pixelsSquareHalf);
		final int posY = MathUtils.random(-pixelsSquareHalf, pixelsSquareHalf);

		// A random angle in degrees becomes radians. Sine gives the x step and cosine the y step,
		// so each step is dpi * speed long.
		float direction = (float) (Math.random() * 360 % 360 * radians);

		movePosX = (float) (Math.sin(direction) * dpi * speed);
		movePosY = (float) (Math.cos(direction) * dpi * speed);

		this.posX = posXCenter + posX;
		this.posY = posYCenter + posY;

		// The texture index is incremented before it is used, so after load the first light gets
		// index 1 when there is more than one texture, and the index then cycles round.
		lightTexture++;
		if (lightTexture >= textureRegionList.size())
		{
			lightTexture = 0;
		}

		textureRegion = textureRegionList.get(lightTexture);

		// scaleStart ends up between 0.01 and 0.02. With speed 1, a rate of 0.015 and fpsChange 1,
		// the light needs about 66 frames to reach full size.
		float scaleStart = MathUtils.random(0.02f, 0.01f);
		scale = scaleStart * speed;
		isScale = false;
		// Counting starts just above zero. At exactly 0, the first draw would respawn the light at
		// once.
		scaleCount = 0.01f;
	}

	public void draw(float fpsChange)
	{
		// Once the scale reaches 1 the light starts shrinking. When it falls to 0 or below it
		// respawns, and the respawn resets it to the growing state.
		if (scaleCount >= 1)
		{
			isScale = true;
		} else if (scaleCount <= 0)
		{
			initNew();
		}

		float scaleSet = (scale * fpsChange);

		if (isScale)
		{
			scaleCount = scaleCount - scaleSet;
		} else
		{
			scaleCount = scaleCount + scaleSet;
		}

		posX = posX + (movePosX * fpsChange);
		posY = posY + (movePosY * fpsChange);

		// posX/posY is the bottom-left corner. Pushing the left and bottom limits out by the drawn
		// size keeps a light that is only partly on screen visible.
		int pngSizeCount = (int) (pngSize * scaleCount);

		if (posCamXMin - pngSizeCount < posX && posX < posCamXMax && posCamYMin - pngSizeCount < posY
				&& posY < posCamYMax)
		{
			// The origin sits at half of pngSize, so the sprite scales about its centre.
			spriteBatch.draw(textureRegion, posX, posY, pngSizeHalf, pngSizeHalf, pngSize, pngSize, scaleCount,
					scaleCount, 0);
		}
	}

	public static void updateCamPos(int posCamXMin, int posCamXMax, int posCamYMin, int posCamYMax)
	{
		ItemLight.posCamXMin = posCamXMin;
		ItemLight.posCamXMax = posCamXMax;
		ItemLight.posCamYMin = posCamYMin;
		ItemLight.posCamYMax = posCamYMax;
	}

	public static void load(int posStartX, int posStartY, int posEndX, int posEndY,
			List<TextureRegion> textureRegionListIn, SpriteBatch spriteBatchIn, int sparksCount, float dpiIn)
	{
		textureRegionList = textureRegionListIn;
		spriteBatch = spriteBatchIn;
		lightTexture = 0;
		dpi = dpiIn;
		radians = (Math.PI / 180);

		setStaringPos(posStartX, posStartY);
	}

	private static void setStaringPos(int posStartX, int posStartY)
	{
		startPosX = posStartX;
		startPosY = posStartY;
	}

	/**
	 * Sets the sprite size (40 px per dpi unit, times size) and the speed, then lays out the grid.
	 * It returns the number of lights needed to fill every cell.
	 */
	public static int setSettings(int posStartX, int posStartY, int posEndX, int posEndY, int sparksCount, float dpiIn,
			float sizeIn, float speedIn)
	{
		pngSize = 40f * dpiIn * sizeIn;
		pngSizeHalf = pngSize / 2f;

		speed = speedIn;

		return getSquareSize(posStartX, posStartY, posEndX, posEndY, sparksCount);
	}

	/**
	 * For example, with a span of 1280 by 1920 and 30 lights, each light gets 81920 px². That
	 * gives a cell of ceil(sqrt) = 287 px, which means 5 columns and 7 rows, so 35 lights with a
	 * half-cell of 144.
	 */
	private static int getSquareSize(int posStartX, int posStartY, int posEndX, int posEndY, int sparksCount)
	{
		int xPixels = Math.abs(posStartX) + Math.abs(posEndX);
		int yPixels = Math.abs(posStartY) + Math.abs(posEndY);
		int pixelsAll = xPixels * yPixels;

		int pixelsSquareCalc = (int) Math.ceil(pixelsAll / sparksCount);
		pixelsSquare = (int) Math.ceil(Math.sqrt(pixelsSquareCalc));

		squareXMax = (int) Math.ceil((double) xPixels / pixelsSquare);
		squareYMax = (int) Math.ceil((double) yPixels / pixelsSquare);
		int sparksFinalCount = squareXMax * squareYMax;

		squareXNum = 0;
		squareYLine = 0;

		pixelsSquareHalf = (int) Math.ceil(pixelsSquare / 2.0);

		return sparksFinalCount;
	}

	/**
	 * This disposes the shared batch that was passed to load.
	 */
	public static void dispose()
	{
		spriteBatch.dispose();
	}
}
