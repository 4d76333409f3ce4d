/*
 * Animates rising, rotating, fading smoke sprites laid out over a grid of cells that covers the
 * background. Static fields hold what every instance shares: the texture list, sprite batch, dpi,
 * grid sizes, start and exit lines, and the widened camera bounds. setSettings must run and load
 * must supply textures before any Smoke is built, because each constructor takes the next grid
 * cell and picks a texture. Each frame, draw moves the instance, respawns it once it passes
 * endPosY, and draws it only while it is inside the camera bounds.
 */
package com.garnevia.livewallpaper.functions.smoke;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;

import java.util.List;

public class Smoke {

    /**
     * Index of the last texture handed out. It is shared, so successive spawns cycle round-robin
     * through textureRegionList.
     */
    private static int lightTexture;
    private static List<TextureRegion> textureRegionList;
    private static SpriteBatch spriteBatch;
    private static float dpi;


    private float movePosX;
    private float movePosY;

    private float posX;
    private float posY;
    /**
     * Height gained relative to the spawn reference line; draw turns it into the fade and scale.
     */
    private float posYfrom0;

    private static int startPosX, startPosY;

    private static int endPosY;


    private float rotate;
    private float rotateSet;

    private TextureRegion textureRegion;

    public Smoke() {
        init();
    }

    /**
     * Takes the centre of the current grid cell, then advances the shared cursor along the row and
     * wraps to the next row after squareXMax cells, so instances fill the grid row by row in
     * construction order.
     */
    private void init() {

        posXCenter = startPosX + (squareXNum * pixelsSquare) + pixelsSquareHalf;
        posYCenter = startPosY + (squareYLine * pixelsSquare) + pixelsSquareHalf;

        squareXNum++;

        if (squareXNum >= squareXMax) {
            squareYLine++;
            squareXNum = 0;
        }

        initNew();

    }

    private void initNew() {
        // A random offset inside the cell keeps the smoke from looking gridded.
        int randomX = MathUtils.random(-pixelsSquareHalf, pixelsSquareHalf);
        int randomY = MathUtils.random(-pixelsSquareHalf, pixelsSquareHalf);

        movePosX = MathUtils.random(-0.8f, 0.8f) * dpi;
        // Speeds are per unit of fpsChange and scaled by dpi, so the motion looks alike across
        // screen densities.
        movePosY = 4 * dpi;

        posX = posXCenter + randomX - pngSizeHalf;
        // The first spawn is placed pixelsY plus one sprite below its cell centre, which staggers
        // instances by row. Every later respawn starts near startPosY.
        if (isItNew) {
            posY = posYCenter - randomY - pixelsY - pngSize;
            posYfrom0 = (0 - pngSize) - pixelsY + posYCenter;
            isItNew = false;
        } else {
            posY = startPosY - randomY;
            posYfrom0 = (0 - pngSize);
        }

        lightTexture++;
        if (lightTexture >= textureRegionList.size()) {
            lightTexture = 0;
        }
        textureRegion = textureRegionList.get(lightTexture);

        // Spin is 0.4 to 0.8 degrees per fpsChange unit in either direction, from a random start
        // angle.
        if (Math.random() > 0.5) {
            rotate = MathUtils.random(-0.8f, -0.4f);
        } else {
            rotate = MathUtils.random(0.4f, 0.8f);
        }
        rotateSet = MathUtils.random(0f, 360f);
    }


    public void draw(float fpsChange) {

        // The check runs before moving, so an instance that passed endPosY is reset on its next
        // frame.
        if (posY >= endPosY) {
            initNew();
        }

        rotateSet = (rotateSet + (rotate * fpsChange));

        float moveX = movePosX * fpsChange;
        float moveY = movePosY * fpsChange;

        posX = posX + moveX;
        posY = posY + moveY;
        posYfrom0 = posYfrom0 + moveY;

        // The bounds were already widened by pngSize, so partly visible sprites still draw.
        if (posCamXMin < posX && posX < posCamXMax && posCamYMin < posY && posY < posCamYMax) {

            // Fade is 0.8 minus posYfrom0 over pixelsY, clamped to 0..1. With pixelsY 2000 and
            // posYfrom0 800 it gives 0.4, and a negative posYfrom0 caps at 1. The same value
            // scales the sprite, so smoke shrinks as it fades.
            float alphaSet = .8f - (posYfrom0 / pixelsY);
            if (alphaSet >= 1) {
                alphaSet = 1;
            } else if (alphaSet <= 0) {
                alphaSet = 0;
            }
            spriteBatch.setColor(1, 1, 1, alphaSet);
            spriteBatch.draw(textureRegion, posX, posY, pngSizeHalf, pngSizeHalf, pngSize, pngSize, alphaSet, alphaSet, rotateSet);
        }
    }

    /**
     * Свое значение для каждого Smoke
     */
    private boolean isItNew = true;
    private int posXCenter, posYCenter;


    private static int pixelsX;
    private static int pixelsY;
    private static int pixelsSquare;
    private static int pixelsSquareHalf;
    private static int squareXNum;
    private static int squareYLine;
    private static int squareXMax;
    private static int squareYMax;
    private static float pngSize;
    private static float pngSizeHalf;

    private static int posCamXMin;
    private static int posCamXMax;
    private static int posCamYMin;
    private static int posCamYMax;

    /**
     * Получаем границы видимой области камеры
     */
    public static void updateCamPos(int xMin, int xMax, int yMin, int yMax) {
        // Widens the visible rectangle by one sprite on every side; pngSize must already be set by
        // setSettings.
        posCamXMin = (int) (xMin - pngSize);
        posCamXMax = (int) (xMax + pngSize);
        posCamYMin = (int) (yMin - pngSize);
        posCamYMax = (int) (yMax + pngSize);
    }

    /**
     * Загружаем текстуры, батч и dpi
     */
    public static void load(int minPosX, int minPosY, int maxPosX, int maxPosY, List<TextureRegion> textureRegions, SpriteBatch batch, int sparkCount, float dpi) {
        textureRegionList = textureRegions;
        spriteBatch = batch;
        lightTexture = 0;

        Smoke.dpi = dpi;
    }

    /**
     * Проставляю и высчитываю размеры
     * минимальная точка, когда все искры исчезают
     */
    public static int setSettings(int minPosX, int minPosY, int maxPosX, int maxPosY, int sparkCount, float dpi) {

        pngSize = 300 * dpi;
        pngSizeHalf = (pngSize / 2);

        // Lowering the start line by one sprite makes smoke spawn fully below the bottom edge.
        minPosY = (int) (minPosY - pngSize);

        setStaringPos(minPosX, minPosY, maxPosX, maxPosY);

        // The returned cell count is how many Smoke instances the caller creates.
        return getSquareSize(minPosX, minPosY, maxPosX, maxPosY, sparkCount);
    }

    /**
     * Задаем начальные позиции и конечную
     */
    private static void setStaringPos(int minPosX, int minPosY, int maxPosX, int maxPosY) {
        startPosX = minPosX;
        startPosY = minPosY;
        endPosY = maxPosY;
    }

    /**
     * Разбиваем весь экран на квадраты в зависимысти от плотности искр
     */
    private static int getSquareSize(int minPosX, int minPosY, int maxPosX, int maxPosY, int sparkCount) {
        // For example, min X -260, max X 1340, pixelsY 2000 and sparkCount 50 give pixelsX 1600
        // and 64000 per spark. That makes pixelsSquare 253, a 7 by 8 grid of 56 cells, and a half
        // size of 127.
        pixelsX = Math.abs(minPosX) + Math.abs(maxPosX);
        pixelsY = Math.abs(minPosY) + Math.abs(maxPosY);

        int pixelsXY = pixelsX * pixelsY;
        int pixelsXYSquare = (int) Math.ceil((pixelsXY / sparkCount));
        pixelsSquare = (int) Math.ceil(Math.sqrt(pixelsXYSquare));
        squareXMax = (int) Math.ceil((double) pixelsX / pixelsSquare);
        squareYMax = (int) Math.ceil((double) pixelsY / pixelsSquare);

        int lightCount = squareXMax * squareYMax;

        // Resets the shared cursor so instances built after this call start again at the first
        // cell.
        squareXNum = 0;
        squareYLine = 0;

        pixelsSquareHalf = (int) Math.ceil(pixelsSquare / 2.0);

        return lightCount;
    }


    /**
     * Disposes the shared batch that was passed to load.
     */
    public static void dispose() {
        spriteBatch.dispose();
    }
}
