/*
 * Animates falling snowflakes through one shared SpriteBatch, with static fields holding the area,
 * grid and camera bounds common to every flake. Call load and then setSettings before constructing
 * any flake: setSettings resets the grid cursor and returns how many flakes fill the area, and
 * each constructor claims the next grid cell and takes the next texture in turn. Each frame,
 * updateCamPos receives the camera bounds and then draw runs on every flake. draw moves the flake
 * down, sways it sideways, narrows and widens it to fake a turn in depth, and draws it only when
 * it overlaps the camera.
 */
package com.garnevia.livewallpaper.functions.snowflake3d;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;

import java.util.List;

public class Snowflake3D {

	private static int startPosX, startPosY, endPosY;
	private static int pixelsX, pixelsY;
	private static int pixelsSquare, pixelsSquareHalf;
	/**
	 * Grid cursor (column squareXNum, row squareYLine) that each constructor advances, plus the
	 * grid's column and row counts.
	 */
	private static int squareXNum, squareYLine, squareXMax, squareYMax;
	private static float size, speed;
	private static int lightTexture;
	private static int posCamXMin, posCamXMax, posCamYMin, posCamYMax;

	private static SpriteBatch spriteBatch;
	private static List<TextureRegion> textureRegionList;

	// instance settings
	private TextureRegion textureRegion;
	private int posXCenter, posYCenter;
	private float posX, posY, movePosY;
	private float sizeX, sizeY, sizeBasic;

	/**
	 * True only until the first initNew, so a flake's first placement is above its grid cell
	 * rather than at endPosY.
	 */
	private boolean isItNew = true;

	private float rotateSet;
	private float rotate;
	private boolean movePosXBoolean;
	private float movePosXCount, movePosXMax, movePosXMaxHalf;
	private float movePosXValue, posXSave;
	private float rotate3dValue;
	private boolean rotate3dBoolean;

	public Snowflake3D() {
		init();
	}

	private void init() {
		// Centre of the grid cell this flake owns; e.g. startPosX 0, cell size 100 and column 2
		// give 0 + 200 + 50 = 250.
		posXCenter = startPosX + squareXNum * pixelsSquare
				+ pixelsSquareHalf;
		posYCenter = startPosY + squareYLine * pixelsSquare
				+ pixelsSquareHalf;

		// Advances the shared cursor row by row, wrapping to column 0 of the next row after the
		// last column, so constructor order decides each flake's cell.
		squareXNum++;
		if (squareXNum >= squareXMax) {
			squareYLine++;
			squareXNum = 0;
		}

		initNew();
	}

	/**
	 * Re-rolls texture, size, speed, position, spin and sway. draw also calls it once a flake
	 * falls below the area, so the same object is recycled.
	 */
	private void initNew() {
		lightTexture++;
		if (lightTexture >= textureRegionList.size()) {
			lightTexture = 0;
		}
		textureRegion = textureRegionList.get(lightTexture);

		float randomSize = MathUtils.random(1f, 2f);
		sizeX = size * randomSize;
		sizeY = size * randomSize;

		sizeBasic = (sizeY + sizeX) / 2;

		float randomSpeed = MathUtils.random(1f, 2f);
		// Fall speed grows with flake size, so larger flakes look nearer; e.g. size 15, both
		// randoms 1.5 and speed 1 give 22.5 / 80 * 1.5 ≈ 0.42 per frame unit.
		movePosY = sizeY / 80f * randomSpeed * speed;

		int randomX, randomY;

		randomX = MathUtils.random(-pixelsSquareHalf, pixelsSquareHalf);
		randomY = MathUtils.random(-pixelsSquareHalf, pixelsSquareHalf);

		posX = posXCenter + randomX - sizeX / 2f;
		if (isItNew) {
			// The first placement is raised by the area height plus the flake height, so new
			// flakes enter from above instead of appearing mid-screen.
			posY = posYCenter - randomY + pixelsY + sizeY;
			isItNew = false;
		} else {
			// Recycled flakes restart at the top edge, jittered by up to half a cell.
			posY = endPosY + randomY;
		}

		// Spin magnitude is at least 0.8, in a random direction.
		if (Math.random() > 0.5)
			rotate = MathUtils.random(-2f, -0.8f);
		else
			rotate = MathUtils.random(0.8f, 2f);

		posXSave = posX;
		rotateSet = MathUtils.random(0f, 360f);

		movePosXBoolean = Math.random() > 0.5;
		movePosXMax = sizeY * 4;
		movePosXMaxHalf = movePosXMax / 2;
		// Random start within the sway cycle, so flakes don't sway in step.
		movePosXCount = MathUtils.random(0, movePosXMax);

		movePosXValue = (movePosXMax / 60f * MathUtils.random(0.7f, 1.3f));
		rotate3dValue = 0.05f * MathUtils.random(1f, 2f);
		rotate3dBoolean = Math.random() > 0.5;

	}

	public void draw(float fpsChange) {

		// Recycles only once the flake is fully below the bottom edge.
		if (posY < startPosY - sizeY) {
			initNew();
		}

		posY -= movePosY * fpsChange;

		float valuePercent;

		// Sway step follows a square-root curve that peaks at the middle of the cycle; e.g.
		// movePosXMax 40 and count 10 give sqrt(0.25) = 0.5, and count 20 gives about 0.71.
		if (movePosXCount > movePosXMaxHalf)
			valuePercent = (float) Math.sqrt(1f - movePosXCount / movePosXMax);
		else
			valuePercent = (float) Math.sqrt(movePosXCount / movePosXMax);

		float value = movePosXValue * fpsChange * valuePercent;

		movePosXCount += value;

		if (movePosXBoolean) {
			posXSave += value;
			// Rotation is tied to sideways travel, so the flake turns only while it drifts.
			rotateSet += rotate * fpsChange * value;

			// At the end of a cycle the direction flips and the count restarts at this step's
			// value, not zero, because a zero count gives a zero step and the sway would stall.
			if (movePosXCount >= movePosXMax) {
				movePosXBoolean = false;
				movePosXCount = value;
			}

		} else {
			posXSave -= value;
			rotateSet -= rotate * fpsChange * value;

			if (movePosXCount >= movePosXMax) {
				movePosXBoolean = true;
				movePosXCount = value;
			}

		}

		// The width step shrinks as sizeX nears sizeBasic; the 1.01 keeps the root argument
		// positive when sizeX equals sizeBasic.
		float valueRotatePercent = (float) Math.sqrt(1.01f - sizeX / sizeBasic);

		if (rotate3dBoolean) {

			sizeX += rotate3dValue * sizeBasic * valueRotatePercent;
			posX = posXSave;
			// Shifts x by half the lost width, so the flake narrows around its centre.
			posX += (sizeBasic - sizeX) / 2;

			if (sizeX >= sizeBasic) {
				rotate3dBoolean = false;

				sizeX = sizeBasic;
			}
		} else {
			sizeX -= rotate3dValue * sizeBasic * valueRotatePercent;
			posX = posXSave;
			posX += (sizeBasic - sizeX) / 2;

			if (sizeX <= 0) {
				rotate3dBoolean = true;
				sizeX = 0;
			}
		}

		// Culls flakes outside the camera; the lower bounds are widened by the flake size so
		// partly visible flakes still draw.
		if (posCamXMin - sizeX < posX && posX < posCamXMax
				&& posCamYMin - sizeY < posY && posY < posCamYMax) {

			// Origin at half the size, so rotation turns around the flake's centre.
			spriteBatch.draw(textureRegion, posX, posY, sizeX / 2, sizeY / 2,
					sizeX, sizeY, 1, 1, rotateSet);
		}
	}

	public static void updateCamPos(int xMin, int xMax, int yMin, int yMax) {
		posCamXMin = xMin;
		posCamXMax = xMax;
		posCamYMin = yMin;
		posCamYMax = yMax;
	}

	/**
	 * Stores the texture list and batch that every flake shares and restarts the texture index.
	 */
	public static void load(int minPosX, int minPosY, int maxPosX, int maxPosY,
							List<TextureRegion> textureRegions,	SpriteBatch batch, int sparkCount,
							float dpi) {

		textureRegionList = textureRegions;

		spriteBatch = batch;

		lightTexture = 0;
	}

	public static int setSettings(int minPosX, int minPosY, int maxPosX,	int maxPosY, int sparkCount, float dpi,
			float sizeScale, float speedScale) {

		setStaringPos(minPosX, minPosY, maxPosX, maxPosY);

		// Base flake size is 15, scaled by the size setting and screen density.
		size = 15f * sizeScale * dpi;
		speed = speedScale * dpi;

		int lightCount = getSquareSize(minPosX, minPosY, maxPosX, maxPosY,
				sparkCount);

		return (lightCount);
	}

	private static void setStaringPos(int minPosX, int minPosY, int maxPosX,
									  int maxPosY) {
		startPosX = minPosX;
		startPosY = minPosY;


		endPosY = maxPosY;
	}

	/**
	 * Splits the area into square cells of about area/sparkCount pixels and returns the cell
	 * count, one flake per cell; e.g. 1000x2000 with 50 gives 40000 px², cell side 200, 5x10 = 50.
	 * sparkCount must be non-zero or the integer division throws.
	 */
	private static int getSquareSize(int minPosX, int minPosY, int maxPosX,
			int maxPosY, int sparkCount) {
		pixelsX = Math.abs(minPosX) + Math.abs(maxPosX);
		pixelsY = Math.abs(minPosY) + Math.abs(maxPosY);

		int pixelsXY = pixelsX * pixelsY;
		int pixelsXYSquare = (int) Math.ceil(pixelsXY / sparkCount);

		pixelsSquare = (int) Math.ceil(Math.sqrt(pixelsXYSquare));
		squareXMax = (int) Math.ceil((double) pixelsX / pixelsSquare);
		squareYMax = (int) Math.ceil((double) pixelsY / pixelsSquare);

		int lightCount = squareXMax * squareYMax;

		// Resets the cursor so the next constructors fill cells from the first one.
		squareXNum = 0;
		squareYLine = 0;

		pixelsSquareHalf = (int) Math.ceil(pixelsSquare / 2.0);

		return (lightCount);
	}

	public static void dispose() {
		spriteBatch.dispose();
	}
}
