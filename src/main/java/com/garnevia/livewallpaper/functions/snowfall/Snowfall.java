/*
 * Animates a field of snow flakes falling across a rectangular area, each flake a sprite that
 * drops, sways sideways and spins. Static fields hold what all flakes share: the area bounds, a
 * grid of square cells, the texture list, the sprite batch, the dpi and the current camera
 * rectangle. load and setSettings must both run before any flake is built, because the constructor
 * reads the grid counters and the textures they set. Each new flake claims the next grid cell.
 * draw is then called once per frame inside the batch's begin and end; it moves the flake and
 * respawns it at the top once it leaves the bottom.
 */
package com.garnevia.livewallpaper.functions.snowfall;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;

import java.util.List;

public class Snowfall {

    private static int posCamXMin;
    private static int posCamXMax;
    private static int posCamYMin;
    private static int posCamYMax;

    private static int startPosX;
    private static int startPosY;
    private static int endPosY;
    private static int pixelsX;
    private static int pixelsY;
    private static int pixelsSquare;
    private static int pixelsSquareHalf;
    private static int squareXNum;
    private static int squareYLine;
    private static int squareXMax;
    private static int squareYMax;
    /**
     * Round-robin index into textureRegionList, bumped before use, so after load resets it to 0
     * the first flake takes index 1 (or 0 with a single texture).
     */
    private static int lightTexture;
    private static SpriteBatch spriteBatch;
    private static List<TextureRegion> textureRegionList;
    private TextureRegion textureRegion;
    /**
     * Only the first spawn places the flake a whole area height above its cell; every later
     * respawn starts near endPosY.
     */
    private boolean isItNew = true;

    private int posXCenter;
    private int posYCenter;
    private float posX;
    private float posY;
    private float sizeX;
    private float sizeY;
    private float sizeXHalf;
    private float sizeYHalf;
    private float movePosY;
    private float rotate;
    private float rotateSet;
    private float movePosXMax;
    private float movePosXMaxHalf;
    private float movePosXValue;
    /**
     * Progress from 0 to movePosXMax through the current sideways swing; movePosXBoolean holds the
     * swing's direction.
     */
    private float movePosXCount;
    private boolean movePosXBoolean;


    private static float dpi;



    public Snowfall(){

        init();
    }

    private void init(){

        // each flake takes the next cell of the grid, row by row
        posXCenter = startPosX + (squareXNum * pixelsSquare) + pixelsSquareHalf;
        posYCenter = startPosY + (squareYLine * pixelsSquare) + pixelsSquareHalf;

        squareXNum++;
        if(squareXNum >= squareXMax){
            squareYLine++;
            squareXNum = 0;
        }

        initNew();
    }

    private void initNew() {

        lightTexture++;
        if (lightTexture >= textureRegionList.size()) {
            lightTexture = 0;
        }
        textureRegion = textureRegionList.get(lightTexture);

        float randomSize = MathUtils.random(0.8f, 2f);
        // getRegionWidth() / 6 is integer division: a 64 px region gives 10, so with dpi 2 and
        // random 1.5 the flake is 30 units wide.
        sizeX = ((textureRegion.getRegionWidth() / 6) * dpi) * randomSize;
        sizeY = ((textureRegion.getRegionHeight() / 6) * dpi) * randomSize;
        sizeXHalf = sizeX / 2;
        sizeYHalf = sizeY / 2;

        float randomSpeed = MathUtils.random(1f, 2f);
        // Larger flakes fall faster: sizeY 30 with speed 1.5 moves 2.25 units per frame unit.
        movePosY = (sizeY / 20) * randomSpeed;

        int randomX = MathUtils.random(-pixelsSquareHalf, pixelsSquareHalf);
        int randomY = MathUtils.random(-pixelsSquareHalf, pixelsSquareHalf);
        posX = posXCenter + randomX - (sizeX / 2);
        if (isItNew) {
            // Shifting by the area height plus the flake height puts every flake above the area at
            // first while keeping the grid spacing as they fall in.
            posY = posYCenter - randomY + pixelsY + sizeY;
            isItNew = false;
        } else {
            posY = endPosY + randomY;
        }

        if (Math.random() > 0.5) {
            rotate = MathUtils.random(-2f, -0.8f);
        } else {
            rotate = MathUtils.random(0.8f, 2f);
        }
        rotateSet = MathUtils.random(0f, 360f);

        movePosXBoolean = Math.random() > 0.5;
        // The swing spans four flake heights; the base step is 1/60 of that, scaled by 0.7 to 1.3,
        // and a random starting point keeps flakes out of step.
        movePosXMax = sizeY * 4;
        movePosXMaxHalf = movePosXMax / 2;
        movePosXCount = MathUtils.random(0f, movePosXMax);
        movePosXValue = (movePosXMax / 60) * MathUtils.random(0.7f, 1.3f);
    }

    public void draw(float fpsChange) {

        // Respawn once the flake is wholly below the area's lower edge, since posY only decreases.
        if(posY < startPosY - sizeY) {

            initNew();
        }

        rotateSet += (rotate * fpsChange);

        float valuePercent;
        // Easing: the step is the square root of the distance from the nearer end of the swing,
        // peaking near 0.71 of movePosXValue at mid swing and near zero at the ends. A count of 0
        // would give a zero step for good, so a reversal restarts the count at the last step.
        if (movePosXCount > movePosXMaxHalf) {
            valuePercent = (float)Math.sqrt(1 - (movePosXCount / movePosXMax));
        } else {
            valuePercent = (float)Math.sqrt(movePosXCount / movePosXMax);
        }

        float value = (movePosXValue * fpsChange) * valuePercent;

        posY -= (movePosY * fpsChange);

        movePosXCount += value;

        if (movePosXBoolean) {
            posX += value;
            if (movePosXCount >= movePosXMax) {
                movePosXBoolean = false;
                movePosXCount = value;
            }
        } else {
            posX -= value;
            if (movePosXCount >= movePosXMax) {
                movePosXBoolean = true;
                movePosXCount = value;
            }
        }

        // Culls sprites outside the camera rectangle; the left and bottom tests subtract the size
        // because posX and posY are the sprite's lower-left corner.
        if(posCamXMin - sizeX < posX && posX < posCamXMax && posCamYMin - sizeY < posY && posY < posCamYMax) {
            // The origin at half size makes the flake spin about its centre.
            spriteBatch.draw(textureRegion, posX, posY, sizeXHalf, sizeYHalf, sizeX, sizeY, 1, 1, rotateSet);
        }

    }

    /**
     * Shared by all flakes; the controller sets these each frame before drawing.
     */
    public static void updateCamPos(int minX, int maxX, int minY, int maxY){

        posCamXMin = minX;
        posCamXMax = maxX;
        posCamYMin = minY;
        posCamYMax = maxY;
    }

    public static void load(int minPosX, int minPosY, int maxPosX, int maxPosY, List<TextureRegion> textureRegions, SpriteBatch batch, int sparkCount, float dpi){

        textureRegionList = textureRegions;
        spriteBatch = batch;
        lightTexture = 0;

        Snowfall.dpi = dpi;
    }

    /**
     * Records the area and rebuilds the grid, returning its cell count, which is how many flakes
     * the caller should create. It also resets the cell counters, so the next constructions start
     * again at the first cell.
     */
    public static int setSettings(int minPosX, int minPosY, int maxPosX, int maxPosY, int sparkCount, float dpi){

        setStaringPos(minPosX, minPosY, maxPosX, maxPosY);
        return getSquareSize(minPosX, minPosY, maxPosX, maxPosY, sparkCount);
    }

    private static void setStaringPos(int minPosX, int minPosY, int maxPosX, int maxPosY){

        startPosX = minPosX;
        startPosY = minPosY;
        endPosY = maxPosY;
    }

    private static int getSquareSize(int minPosX, int minPosY, int maxPosX, int maxPosY, int sparkCount){

        // Example: a 1440 x 1920 area with sparkCount 33 gives 2764800 / 33 = 83781 (integer
        // division), so the cell side is 290. That makes 5 columns by 7 rows = 35 cells, with a
        // half cell of 145. A sparkCount of 0 throws ArithmeticException.
        pixelsX = Math.abs(minPosX) + Math.abs(maxPosX);
        pixelsY = Math.abs(minPosY) + Math.abs(maxPosY);
        int pixelsXY = pixelsX * pixelsY;
        int pixelsXYSquare = (int)Math.ceil(pixelsXY / sparkCount);
        pixelsSquare = (int)Math.ceil(Math.sqrt(pixelsXYSquare));
        squareXMax = (int)Math.ceil((double)pixelsX / pixelsSquare);
        squareYMax = (int)Math.ceil((double)pixelsY / pixelsSquare);
        int lightCount = (squareXMax * squareYMax);
        squareXNum = 0;
        squareYLine = 0;
        pixelsSquareHalf = (int)Math.ceil((double)pixelsSquare / 2);

        return lightCount;
    }

    /**
     * Disposes the batch passed to load, which is the controller's batch.
     */
    public static void dispose(){

        spriteBatch.dispose();
    }
}
