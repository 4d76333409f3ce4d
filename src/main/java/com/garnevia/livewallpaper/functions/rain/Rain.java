package com.garnevia.livewallpaper.functions.rain;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;

import java.util.List;

/**
 * One falling drop. The static fields hold the grid and camera state shared by all drops.
 */
public class Rain {

	private static List<TextureRegion> textureRegionList;
	private TextureRegion textureRegion;

	private static SpriteBatch spriteBatch;

	private float posX;
	private float posY;
	private float movePosY;

	private float sizeX;
	private float sizeY;
	private float sizeXHalf;
	private float sizeYHalf;

	private static int lightTexture = 0;

	private static int startPosX = 0;
	private static int startPosY = 0;

	private static int endPosY = 0;

	private static int pixelsX = 0;
	private static int pixelsY = 0;

	private static int posCamXMin = 0;
	private static int posCamYMin = 0;
	private static int posCamXMax = 0;
	private static int posCamYMax = 0;

	private static int pixelsSquare; //количество пикселей на квадрат
	private static int pixelsSquareHalf; //половина размера квадрата
	private static int squareXMax; //сколько квадратов влезет по х
	private static int squareYMax; //сколько квадратов влезет по у
	private int posXCenter; //центр квадрата
	private int posYCenter;

	private static int squareXNum = 0;
	private static int squareYLine = 0;

	private static float dpi;

	private boolean isItNew = true;

	//создание частицы
	public Rain() {
		init();
	}

	/**
	 * Takes the next grid cell in row order, so drops must be built after setSettings resets the
	 * counters.
	 */
	private void init() {
		//позыция центра квадрата по ху ()
		posXCenter = startPosX + squareXNum * pixelsSquare + pixelsSquareHalf;
		posYCenter = startPosY + squareYLine * pixelsSquare + pixelsSquareHalf;
		//двигаем позицыю квадрата (частицы)
		squareXNum++;
		if (squareXNum >= squareXMax) {
			squareYLine++;
			squareXNum = 0;
		}
		initNew();
	}

	private void initNew() {
		//устанавливаем позицию
		//текстура
		lightTexture++;
		// Textures are handed out in turn. After load, the first drop gets index 1.
		if (lightTexture >= textureRegionList.size()) lightTexture = 0;
		textureRegion = textureRegionList.get(lightTexture);
		//размеры
		sizeX = textureRegion.getRegionWidth() * dpi;
		// Height is half the texture height, scaled by a random 0.7–1.3, so drop lengths vary.
		sizeY = textureRegion.getRegionHeight() / 2 * dpi * MathUtils.random(0.7f, 1.3f);
		sizeXHalf = sizeX / 2;
		sizeYHalf = sizeY / 2;
		//позицыя
		movePosY = 10 * dpi * (sizeY / 144);
		int randomX = MathUtils.random(-pixelsSquareHalf, pixelsSquareHalf);
		int randomY = MathUtils.random(-pixelsSquareHalf, pixelsSquareHalf);
			posX = posXCenter + randomX - sizeX / 2;
			// The first spawn starts above its cell by the area height plus its own height, so the
			// area fills from the top.
			if (isItNew) {
				posY = posYCenter - randomY + pixelsY + sizeY;
				isItNew = false;
			} else {
				// Respawns start at the top edge, jittered by up to half a cell.
				posY = endPosY + randomY;
			}
	}

	/**
	 * Draws only drops that overlap the camera bounds. The left and bottom tests allow for the
	 * drop's size.
	 */
	public void draw(float fpsChange) {
		// Respawns only once the drop is entirely below the area.
		if (posY < startPosY - sizeY) initNew();
		float moveY = movePosY * fpsChange;
		posY -= moveY;
		//рисуем если попали во вьюху камеры
			if ((posCamXMin - sizeX < posX) && (posX < posCamXMax) && (posCamYMin - sizeY < posY) && (posY < posCamYMax))
		spriteBatch.draw(textureRegion, posX, posY, sizeXHalf, sizeYHalf, sizeX, sizeY, 1f, 1f, 0f);
	}

	//обновление настроек камеры
	public static void updateCamPos(int camXMin, int camXMax, int camYMin, int camYMax) {
		posCamXMin = camXMin;
		posCamXMax = camXMax;
		posCamYMin = camYMin;
		posCamYMax = camYMax;
	}

	//первые настройки
	public static void load(int minPosX, int minPosY, int maxPosX, int maxPosY, List<TextureRegion> textureRegions,
							SpriteBatch batch, int sparkCount, float dpi) {
		textureRegionList = textureRegions;
		spriteBatch = batch;
		lightTexture = 0;
		Rain.dpi = dpi;
	}

	//основные настройки
	public static int setSettings(int minPosX, int minPosY, int maxPosX, int maxPosY,
								  int sparkCount, float dpi) {
		//установить стартовые позиции
		setStaringPos(minPosX, minPosY, maxPosX, maxPosY);
		//получить размеры квадрата
		return getSquareSize(minPosX, minPosY, maxPosX, maxPosY, sparkCount);
	}

	//установить стартовые позиции
	private static void setStaringPos(int minPosX, int minPosY, int maxPosX, int maxPosY) {
		startPosX = minPosX;
		startPosY = minPosY;
		endPosY = maxPosY;
	}

	//получить размеры квадрата
	private static int getSquareSize(int minPosX, int minPosY, int maxPosX, int maxPosY, int sparkCount) {
		// This equals the texture size either way: min -180 and max 1260 give 1440, min 180 and
		// max 900 give 1080.
		pixelsX = Math.abs(minPosX) + Math.abs(maxPosX); //сколько пикселей по иксу
		pixelsY = Math.abs(minPosY) + Math.abs(maxPosY); //сколько пикселей по игреку

		int pixelsXY = pixelsX * pixelsY; //сколько всего пикселей
		// Area of one cell per drop. sparkCount must be positive.
		int pixelsXYSquare = (int)Math.ceil(pixelsXY / sparkCount); //допустимое количество пикселей на квадрат с учетом света на каждом

		// Example: 1080 x 1920 with 100 drops gives 20736 pixels per cell, a side of 144.
		pixelsSquare = (int) Math.ceil(Math.sqrt(pixelsXYSquare)); //размеры квадрата

		// Rounding up gives 8 x 14 = 112 cells, so there are at least as many drops as asked.
		squareXMax = (int) Math.ceil((double) pixelsX / pixelsSquare); //сколько квадратов влезет по х
		squareYMax = (int) Math.ceil((double) pixelsY / pixelsSquare); //сколько квадратов влезет по игреку

		int lightCount = squareXMax * squareYMax;

		squareXNum = 0; //номер квадрата по х
		squareYLine = 0; //номер квадрата по у

		pixelsSquareHalf = (int) Math.ceil((pixelsSquare / 2.0)); //половина размеров квадрата (для смещения центра)

		return lightCount;
	}

	public static void dispose() {
		spriteBatch.dispose();
	}

}
