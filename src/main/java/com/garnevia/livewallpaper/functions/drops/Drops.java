package com.garnevia.livewallpaper.functions.drops;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;

import java.util.List;

/**
 * One falling drop. Static fields hold the layout shared by all drops. Instance fields hold each
 * drop's own position, size and wobble.
 */
public class Drops {

    //texture
    private TextureRegion textureRegion;
    //texture list
    private static List<TextureRegion> textureRegionList;
    //batch
    private static SpriteBatch spriteBatch;
    //camera bounds
    private static int posCamXMin, posCamXMax, posCamYMin, posCamYMax;
    //texture index
    private static int lightTexture;
    //center position in squere
    private int posXCenter, posYCenter;
    //x square num and line square num
    private static int squareXNum, squareXMax, squareYMax, squareYLine;
    private static int startPosX, startPosY, endPosY;
    private static int pixelsX, pixelsY, pixelsSquare, pixelsSquareHalf;
    private boolean isItNew = true;
    //size
    private static float size, speed;
    private float posX, posY, sizeX, sizeY;
    //change x,y
    private float movePosY, changeSizeCount, changeSizeCountMin, changeSizeCountMax, changeSizeValue;
    private boolean changeSizeBoolean;

    public Drops() {
        init();
    }

    /**
     * Each new drop takes the next grid cell, row by row. Construct drops only after
     * setSettings(), which resets the cell cursor.
     */
    private void init() {
        //set new position
        posXCenter = startPosX + (squareXNum * pixelsSquare) + pixelsSquareHalf;
        posYCenter = startPosY + (squareYLine * pixelsSquare) + pixelsSquareHalf;
        squareXNum++;
        if (squareXNum >= squareXMax) {
            squareYLine++;
            squareXNum = 0;
        }
        initNew();
    }

    /**
     * Textures are handed out in rotation across drops and respawns.
     */
    private void initNew() {
        lightTexture++;
        if (lightTexture >= textureRegionList.size()) lightTexture = 0;
        textureRegion = textureRegionList.get(lightTexture);

        // With size 36 (dpi 2, sizePer 1), height is 18..54 and width 0.7..1.3 times that. Larger
        // drops fall faster.
        float sizeMin = (size * MathUtils.random(0.5f, 1.5f));
        sizeX = sizeMin * MathUtils.random(0.7f, 1.3f);
        sizeY = sizeMin;
        movePosY = (sizeY + sizeX) / 100f * speed * MathUtils.random(0.8f, 1.2f);
        int randomX = MathUtils.random(-pixelsSquareHalf, pixelsSquareHalf);
        int randomY = MathUtils.random(-pixelsSquareHalf, pixelsSquareHalf);
        posX = (posXCenter + randomX) - (sizeX / 2);
        //posY
        if (isItNew) {
            posY = (posYCenter - randomY) + pixelsY + sizeY;
            isItNew = false;
        } else {
            posY = endPosY + randomY;
        }

        //change count and other
        changeSizeCount = sizeY * MathUtils.random(0.9f, 1.1f);
        changeSizeCountMin = sizeY * 0.9f;
        changeSizeCountMax = sizeY * 1.1f;
        changeSizeBoolean = Math.random() > 0.5;
        changeSizeValue = (sizeY / 200f) * MathUtils.random(0.7f, 1.3f);
    }

    /**
     * Width grows while height shrinks by the same amount, then reverses, so each drop pulses as
     * it falls.
     */
    public void draw(float fpsChange) {
        posY -= movePosY * fpsChange;
        //x & y
        if (changeSizeBoolean) {
            float sizeChange = changeSizeValue * fpsChange;
            changeSizeCount += sizeChange;
            sizeX += sizeChange;
            sizeY -= sizeChange;
            if (changeSizeCount >= changeSizeCountMax) changeSizeBoolean = false;
        } else {
            float sizeChange = changeSizeValue * fpsChange;
            changeSizeCount -= sizeChange;
            sizeX -= sizeChange;
            sizeY += sizeChange;
            if (changeSizeCount <= changeSizeCountMin) changeSizeBoolean = true;
        }

        // A drop is recycled once it is fully below the bottom edge.
        if (posY < startPosY - sizeY) {
            initNew();
        }

        // Drawn only when it overlaps the camera bounds set by updateCamPos().
        if (posCamXMin - sizeX < posX && posX < posCamXMax && posCamYMin - sizeY < posY && posY < posCamYMax) {
            spriteBatch.draw(textureRegion, posX, posY, sizeX / 2, sizeY / 2, sizeX, sizeY, 1, 1, 0);
        }
    }

    /**
     * Update camera position.
     *
     * @param xMin camera position x min.
     * @param xMax camera position x max.
     * @param yMin camera position y min.
     * @param yMax camera position y max.
     */
    public static void updateCamPos(int xMin, int xMax, int yMin, int yMax) {
        posCamXMin = xMin;
        posCamXMax = xMax;
        posCamYMin = yMin;
        posCamYMax = yMax;
    }

    /**
     * Load textureRegionList and batch.
     *
     * @param minPosX       min x position to drawing.
     * @param minPosY       min y position to drawing.
     * @param maxPosX       max x position to drawing.
     * @param maxPosY       max y position to drawing.
     * @param textureList   texture list.
     * @param batch         sprite batch.
     * @param countOnScreen count bits on screen.
     * @param dpi           screen dpi.
     */
    public static void load(int minPosX, int minPosY, int maxPosX, int maxPosY,
                            List<TextureRegion> textureList, SpriteBatch batch, int countOnScreen, float dpi) {
        textureRegionList = textureList;
        spriteBatch = batch;
        lightTexture = 0;
    }

    /**
     * Update settings.
     *
     * @param minPosX       min x position to drawing.
     * @param minPosY       min y position to drawing.
     * @param maxPosX       max x position to drawing.
     * @param maxPosY       max y position to drawing.
     * @param countOnScreen count bits on screen.
     * @param dpi           screen dpi.
     * @param sizePer       bit size.
     * @param speedPer      bit speed.
     */
    public static int setSettings(int minPosX, int minPosY, int maxPosX, int maxPosY, int countOnScreen, float dpi,
                                  float sizePer, float speedPer) {
        // size is 18 px per dpi unit scaled by sizePer. speed is dpi scaled by speedPer.
        setStaringPos(minPosX, minPosY, maxPosX, maxPosY);
        size = 18 * dpi * sizePer;
        speed = dpi * speedPer;
        return getSquareSize(minPosX, minPosY, maxPosX, maxPosY, countOnScreen);
    }

    /**
     * Position to start drawing.
     *
     * @param minPosX min x position to drawing.
     * @param minPosY min y position to drawing.
     * @param maxPosX max x position to drawing.
     * @param maxPosY max y position to drawing.
     */
    private static void setStaringPos(int minPosX, int minPosY, int maxPosX, int maxPosY) {
        startPosX = minPosX;
        startPosY = minPosY;
        endPosY = maxPosY;
    }

    /**
     * Create square size to place drops.
     *
     * @param minPosX       min x position to drawing.
     * @param minPosY       min y position to drawing.
     * @param maxPosX       max x position to drawing.
     * @param maxPosY       max y position to drawing.
     * @param countOnScreen count bits on screen.
     */
    private static int getSquareSize(int minPosX, int minPosY, int maxPosX, int maxPosY, int countOnScreen) {
        // Minimums are negative when the background is larger than the screen, so absolute values
        // add up to the full span.
        pixelsX = Math.abs(minPosX) + Math.abs(maxPosX);
        pixelsY = Math.abs(minPosY) + Math.abs(maxPosY);
        int pixelsXY = pixelsX * pixelsY;
        // Integer division; countOnScreen must be at least 1.
        int square = (int) Math.ceil(pixelsXY / countOnScreen);
        pixelsSquare = (int) Math.ceil(Math.sqrt(square));
        squareXMax = (int) Math.ceil((double) pixelsX / pixelsSquare);
        squareYMax = (int) Math.ceil((double) pixelsY / pixelsSquare);
        int countOnScreenTrue = squareXMax * squareYMax;
        squareXNum = 0;
        squareYLine = 0;
        pixelsSquareHalf = (int) Math.ceil(pixelsSquare / 2d);

        return countOnScreenTrue;
    }

    /**
     * Dispose.
     */
    public static void dispose() {
        spriteBatch.dispose();
    }

}
