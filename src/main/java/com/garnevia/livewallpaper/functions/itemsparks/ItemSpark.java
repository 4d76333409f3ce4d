/*
 * Scatters one twinkling spark per cell of a grid laid over a rectangular area. Each spark grows
 * its scale from near zero to full size, shrinks back, and then respawns at a new random spot in
 * the same cell with the next texture. Static fields hold the state shared by every spark: the
 * grid from setSettings, the textures and batch from load, the camera bounds from updateCamPos,
 * and the cursors for the next cell and the next texture. The grid must be configured before any
 * spark is built, because each constructor claims the next cell in row order. draw must run
 * between batch begin and end, after updateCamPos.
 */
package com.garnevia.livewallpaper.functions.itemsparks;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;

import java.util.List;

public class ItemSpark {

    private int posXCenter;
    private int posYCenter;
    private float posX;
    private float posY;
    private TextureRegion textureRegion;
    private float scale;
    private boolean isScale;
    private float scaleCount;

    private static List<TextureRegion> textureRegionList;
    private static SpriteBatch spriteBatch;

    private static int posCamXMin, posCamXMax;
    private static int posCamYMin, posCamYMax;

    private static int pixelsSquare, pixelsSquareHalf;
    private static int startPosX, startPosY;
    private static int squareXMax, squareYMax, squareXNum, squareYLine;

    private static int sparkTexture;

    private static float speed;
    private static float pngSize;
    private static float pngSizeHalf;

    public ItemSpark() {
        init();
    }

    private void init() {
        // Cell centre, for example startPosX -100, pixelsSquare 50, squareXNum 2 and half 25 gives
        // -100+100+25 = 25.
        posXCenter = startPosX + squareXNum*pixelsSquare + pixelsSquareHalf;
        posYCenter = startPosY + squareYLine*pixelsSquare + pixelsSquareHalf;

        // Advances the shared cursor across the row and wraps to the next row at squareXMax, so
        // successive sparks fill the grid row by row.
        squareXNum ++;

        if(squareXNum >= squareXMax) {
            squareYLine++;
            squareXNum = 0;
        }

        initNew();
    }

    private void initNew() {
        // Random offset of up to half a cell each way, so a spark stays within roughly its own
        // cell.
        int randomX = MathUtils.random(-pixelsSquareHalf, pixelsSquareHalf);
        int randomY = MathUtils.random(-pixelsSquareHalf, pixelsSquareHalf);

        posX = posXCenter + randomX;
        posY = posYCenter + randomY;

        // Texture cursor advances before use, so after load resets it to 0 the first spark takes
        // index 1 when there are two or more textures.
        sparkTexture ++;

        if(sparkTexture >= textureRegionList.size()) {
            sparkTexture = 0;
        }

        textureRegion = textureRegionList.get(sparkTexture);

        float scaleStart = MathUtils.random(0.02f, 0.01f);
        // scale is the growth per frame unit and is multiplied by the speed factor.
        scale = speed*scaleStart;
        isScale = false;
        // Starts just above zero so the next draw does not treat the spark as finished and respawn
        // it at once.
        scaleCount = 0.01f;
    }

    public void draw(float fpsChange) {

        // Phase switch: once scaleCount reaches 1 the spark shrinks, and once it falls to 0 or
        // below it is respawned before this frame's step.
        if(scaleCount >= 1) {
            isScale = true;
        }else if(scaleCount <= 0) {
            initNew();
        }

        // Step scaled by frame time, so the animation rate does not depend on frame rate.
        float scaleSet = scale*fpsChange;

        if(isScale) {
            scaleCount -= scaleSet;
        }else {
            scaleCount += scaleSet;
        }

        int size = (int) (pngSize*scaleCount);

        // The lower bounds are widened by the current drawn size, so a spark that starts left of
        // or below the view but overlaps it is still drawn.
        if(posCamXMin - size < posX && posX < posCamXMax &&
                posCamYMin - size < posY && posY < posCamYMax) {
            // Draws a pngSize square at posX,posY, scaled about its centre by scaleCount.
            spriteBatch.draw(textureRegion, posX, posY, pngSizeHalf, pngSizeHalf,
                    pngSize, pngSize, scaleCount, scaleCount, 0);
        }

    }


    //region static

    public static void updateCamPos(int camXMin, int camXMax, int camYMin, int camYMax) {
        posCamXMin = camXMin; posCamXMax = camXMax;
        posCamYMin = camYMin; posCamYMax = camYMax;
    }

    /**
     * Stores the shared textures and batch, restarts texture cycling, and sets the grid origin.
     */
    public static void load(int minPosX, int minPosY, int maxPosX, int maxPosY,
                            List<TextureRegion> textureRegions, SpriteBatch batch , int sparkCount, float dpi) {
        textureRegionList = textureRegions;
        spriteBatch = batch;

        sparkTexture = 0;

        setStaringPos(minPosX, minPosY);
    }

    private static void setStaringPos(int minPosX, int minPosY) {
        startPosX = minPosX;
        startPosY = minPosY;
    }

    public static int setSettings(int minPosX, int minPosY, int maxPosX, int maxPosY,
                                  int count, float dpi, float sizeFactor, float speedFactor) {

        int sparkCount = getSquareSize(minPosX, minPosY, maxPosX, maxPosY, count);
        // For example dpi 2 and sizeFactor 1 give a 80-unit sprite with a half-size of 40.
        pngSize = 40f*dpi*sizeFactor;//DATA_SPARKS_SIZE
        pngSizeHalf = pngSize/2f;

        speed = speedFactor;

        return sparkCount;
    }

    // Splits the area into equal squares, one spark per square
    private static int getSquareSize(int minPosX, int minPosY, int maxPosX, int maxPosY, int count) {

        // Span as the sum of absolute bounds. For example min -270 and max 1350 give 1620.
        int pixelsX = Math.abs(minPosX)+Math.abs(maxPosX);
        int pixelsY = Math.abs(minPosY)+Math.abs(maxPosY);
        int pixelsXY = pixelsX*pixelsY;

        // Example: 1080 by 1920 with count 10 gives 207360 per cell, and the square root rounded
        // up gives a 456-unit cell. The result is 3 by 5 cells, so 15 sparks.
        int pixelsXYSquare = (int) Math.ceil(pixelsXY / count);
        pixelsSquare = (int) Math.ceil(Math.sqrt(pixelsXYSquare));

        squareXMax = (int) Math.ceil((double) pixelsX/pixelsSquare);
        squareYMax = (int) Math.ceil((double) pixelsY/pixelsSquare);

        int sparkCount = squareXMax * squareYMax;

        squareXNum = 0;
        squareYLine = 0;

        // Half a cell, rounded up. 456 gives 228, and 455 also gives 228.
        pixelsSquareHalf = (int) Math.ceil(pixelsSquare/2.);

        return sparkCount;
    }

    public static void dispose() {
        spriteBatch.dispose();
    }

    //endregion
}
