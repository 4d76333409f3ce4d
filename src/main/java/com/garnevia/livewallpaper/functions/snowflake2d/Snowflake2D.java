/*
 * Animates one falling snowflake sprite, while every flake shares static state: the drawing area,
 * a grid of cells, base size and speed, the sprite batch, the texture list and the visible camera
 * rectangle. The static setters run first. load stores the textures and the batch, and setSettings
 * sizes the grid, resets its cursor and returns how many flakes fit. Each constructor then claims
 * the next grid cell, so flakes must be built after setSettings and in order. Each frame,
 * updateCamPos refreshes the visible rectangle and draw moves, respawns and renders each flake
 * inside an already begun batch.
 */
package com.garnevia.livewallpaper.functions.snowflake2d;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;

import java.util.List;

public class Snowflake2D
{
    /**
     * True until the first placement. The first spawn keeps its grid row's spacing but is lifted
     * above the area, and later respawns start at the top edge.
     */
    private boolean isItNew = true;

    private static SpriteBatch spriteBatch;
    private static List<TextureRegion> textureRegionList;
    private TextureRegion textureRegion;

    /**
     * Round-robin index into the texture list, shared by all flakes, so consecutively created or
     * respawned flakes get consecutive textures.
     */
    private static int lightTexture;

    /**
     * These grid fields are written by setSettings, and squareXNum and squareYLine act as a cursor
     * that each new flake advances.
     */
    private static int startPosX;
    private static int posCamXMin;
    private static int posCamXMax;
    private static int posCamYMin;
    private static int posCamYMax;
    private static int squareXMax;

    private static float size;
    private static float speed;
    private static int startPosY;
    private static int pixelsSquareHalf;
    private static int squareYLine;

    private static int pixelsX;
    private static int pixelsY;
    private static int endPosY;
    private static int squareXNum;

    private static int pixelsSquare;
    private static int squareYMax;
    /**
     * posX and posY are the sprite's bottom-left corner, not its centre; draw rotates it around
     * the half sizes.
     */
    private float posX;
    private float posY;
    private int posXCenter;
    private int posYCenter;
    /**
     * rotate is the signed spin per unit of sideways drift; rotateSet is the current angle in
     * degrees.
     */
    private float rotate;
    private float rotateSet;
    private float sizeX;

    private float sizeXHalf;
    private float sizeY;
    private float sizeYHalf;
    private float movePosY;
    /**
     * Phase of the sideways sway, running up to movePosXMax; movePosXBoolean picks the direction,
     * with true moving right.
     */
    private float movePosXCount;
    private float movePosXMax;
    private float movePosXMaxHalf;

    private float movePosXValue;
    private boolean movePosXBoolean;

    public Snowflake2D()
    {
        init();
    }

    private void init()
    {
        // Cell centre from the grid cursor: with startPosX -180, a cell of 255 and column 2 this
        // gives -180 + 510 + 128 = 458.
        posXCenter = startPosX + (squareXNum * pixelsSquare) + pixelsSquareHalf;
        posYCenter = startPosY + (squareYLine * pixelsSquare) + pixelsSquareHalf;

        // Advance the shared cursor left to right, wrapping to the next row after squareXMax
        // columns; rows are not bounded here, and the controller creates only as many flakes as
        // setSettings reports cells.
        squareXNum++;
        if (squareXNum >= squareXMax)
        {
            squareYLine++;
            squareXNum = 0;
        }

        initNew();
    }

    /**
     * Randomises one flake's texture, size, fall speed, spawn point, spin and sway; it runs at
     * construction and again each time the flake falls out below the area.
     */
    private void initNew()
    {
        // Increment before wrapping, so after load resets the index with three textures the
        // sequence is 1, 2, 0, 1.
        lightTexture++;
        if (lightTexture >= textureRegionList.size())
        {
            lightTexture = 0;
        }
        textureRegion = textureRegionList.get(lightTexture);

        float randomSizeFactor = MathUtils.random(1.0f, 2.0f);

        sizeX = size * randomSizeFactor;
        sizeY = size * randomSizeFactor;
        sizeXHalf = sizeX / 2;
        sizeYHalf = sizeY / 2;

        float speedRandom = MathUtils.random(1.0f, 2.0f);
        // Larger flakes fall faster: size 30, random factor 1 and speed 2 give 30 / 40 * 1 * 2 =
        // 1.5 units per unit of frame step.
        movePosY = sizeY / 40.0f * speedRandom * speed;

        // Jitter of up to half a cell either way, so a flake can land anywhere in its cell.
        int randomPosX = MathUtils.random(-pixelsSquareHalf, +pixelsSquareHalf);
        int randomPosY = MathUtils.random(-pixelsSquareHalf, +pixelsSquareHalf);

        // Subtracting half the width centres the sprite on the jittered point.
        posX = posXCenter + randomPosX - (sizeX / 2.0f);

        if (isItNew)
        {
            // With the controller's bounds, adding the area height plus the sprite height puts
            // every first spawn above the top edge, so flakes drift in keeping their row spacing.
            posY = posYCenter - randomPosY + pixelsY + sizeY;
            isItNew = false;
        }
        else
        {
            // Respawns start within half a cell of endPosY, the top edge of the area.
            posY = endPosY + randomPosY;
        }

        // angle
        if (Math.random() > 0.5)
            rotate = MathUtils.random(-2.0f, -0.8f);
        else
            rotate = MathUtils.random(0.8f, 2.0f);

        // Random starting angle in degrees.
        rotateSet = MathUtils.random(0.0f, 360.0f);

        // wind angle
        movePosXBoolean = Math.random() > 0.5;
        // Sway width is four times the flake height and its base step one sixtieth of that; height
        // 30 gives a width of 120 and a step of 2, scaled by 0.7 to 1.3.
        movePosXMax = sizeY * 4.0f;
        movePosXMaxHalf = movePosXMax / 2.0f;
        // Random phase so flakes do not sway in step.
        movePosXCount = MathUtils.random(0.0f, movePosXMax);
        float randomWindSpeed = MathUtils.random(0.7f, 1.3f);
        movePosXValue = (movePosXMax / 60.0f) * randomWindSpeed;

    }

    /**
     * Moves the flake by one frame and draws it if it is visible; movePosYChange is the
     * controller's frame step, and the sprite batch must already be begun.
     */
    public void draw(float movePosYChange)
    {
        // if new snowflake can be set
        if (posY < startPosY - sizeY)
        {
            // Respawn once the sprite lies entirely below startPosY, the bottom edge of the area.
            initNew();
        }

        float movePosXValueNew = 0;

        // Sway speed follows a square-root hump over the phase, 0 at both ends and highest in the
        // middle; a phase at a quarter of the width gives sqrt(0.25) = 0.5, and the middle gives
        // about 0.71.
        if (movePosXCount > movePosXMaxHalf)
        {
            // right side - slow
            movePosXValueNew = (float) Math.sqrt(1 - movePosXCount / movePosXMax);
        }
        else
        {
            // left side - boost
            movePosXValueNew = (float) Math.sqrt(movePosXCount / movePosXMax);
        }

        // Scaling by the frame step makes sideways distance per second independent of frame rate.
        movePosXValueNew = movePosXValue * movePosYChange * movePosXValueNew;

        // =====================================================
        // get new pos
        // =====================================================
        posY -= movePosY * movePosYChange;
        // The phase only grows, and the direction flag alone decides whether posX gains or loses.
        movePosXCount += movePosXValueNew;

        if (movePosXBoolean)
        {
            posX += movePosXValueNew;
            // Spin is tied to the sideways step, so the flake turns fastest mid-sway and reverses
            // with the direction.
            rotateSet += rotate * movePosYChange * movePosXValueNew;

            // At the end of a sway, flip the direction and restart the phase at the last step
            // rather than 0, because sqrt(0 / max) would give a zero step and the phase would
            // never advance.
            if (movePosXCount >= movePosXMax)
            {
                movePosXBoolean = false;
                movePosXCount = movePosXValueNew;
            }
        }
        else
        {
            posX -= movePosXValueNew;
            rotateSet -= rotate * movePosYChange * movePosXValueNew;

            if (movePosXCount >= movePosXMax)
            {
                movePosXBoolean = true;
                movePosXCount = movePosXValueNew;
            }
        }

        // =====================================================
        // draw new pos
        // =====================================================

        // check if in screen
        if (posCamXMin - sizeX < posX && posX < posCamXMax && posCamYMin - sizeY < posY && posY < posCamYMax)
        {
            // Drawn only when the sprite's box overlaps the camera rectangle; the origin at the
            // half sizes rotates it about its centre, and the scale stays 1.
            spriteBatch.draw(
                    textureRegion,
                    posX,
                    posY,
                    sizeXHalf,
                    sizeYHalf,
                    sizeX,
                    sizeY,
                    1f,
                    1f,
                    rotateSet);
        }
    }

    /*
     * UPDATE CAM POS
     */
    public static void updateCamPos(int camXMin, int camXMax, int camYMin, int camYMax)
    {
        // Stored for draw's visibility test; the controller calls this every frame before drawing.
        posCamXMin = camXMin;
        posCamXMax = camXMax;
        posCamYMin = camYMin;
        posCamYMax = camYMax;
    }

    /*
     * SET TEXTURES AND SPRITE BATCH
     */
    public static void load(int startXPos, int startYPos, int endXPos, int endYPos, List<TextureRegion> textureRegion, SpriteBatch spriteBatchO, int snowflakesCountO, float dpiO)
    {
        // The list and batch are kept by reference and shared by all flakes; resetting
        // lightTexture restarts the texture cycle on each reload.
        textureRegionList = textureRegion;
        spriteBatch = spriteBatchO;
        lightTexture = 0;
    }

    /*
     * SETTINGS
     */
    public static int setSettings(int startXPos, int startYPos, int endXPos, int endYPos, int snowflakesCountOnOneScreen, float dpiO, float snowflakesSizeP, float speedO)
    {
        // Must run before any flake is created, since getSquareSize resets the grid cursor that
        // constructors read.
        setStaringPos(startXPos, startYPos, endXPos, endYPos);
        // For example, size factor 1 and dpi 2 give 30.
        size = 15.0f * snowflakesSizeP * dpiO;
        // Speed is scaled by dpi just as size is.
        speed = speedO * dpiO;

        // take number of snowflakes to add
        // One flake per grid cell. The caller creates exactly this many.
        return getSquareSize(startXPos, startYPos, endXPos, endYPos, snowflakesCountOnOneScreen);
    }

    /*
     * SET STARTING POSITIONS
     */
    private static void setStaringPos(int startXPos, int startYPos, int endXPos, int endYPos)
    {
        startPosX = startXPos;
        startPosY = startYPos;
        endPosY = endYPos;
    }

    /*
     * GET SQUARE SIZE
     */
    private static int getSquareSize(int startPosX, int startPosY, int endPosX, int endPosY, int snowflakesCount)
    {
        // take size of screen
        pixelsX = Math.abs(startPosX) + Math.abs(endPosX);
        // With the controller's bounds, where the end equals the background size minus the
        // absolute start, these sums equal the background's width and height.
        pixelsY = Math.abs(startPosY) + Math.abs(endPosY);
        // ------------------------------
        // take pixels in screen
        int pixelsXY = pixelsX * pixelsY;

        // ------------------------------
        // take pixels to one snowflake
        int pixelsXYSquare = (int) Math.ceil(pixelsXY / snowflakesCount);

        // ------------------------------
        // take square size to one snowflake
        pixelsSquare = (int) Math.ceil(Math.sqrt(pixelsXYSquare));

        // ------------------------------
        // take square size to entire screen
        squareXMax = (int) Math.ceil((double) pixelsX / pixelsSquare);
        // For 1080 x 1920 and 32 flakes: 2073600 / 32 = 64800 pixels each, a cell side of
        // ceil(254.6) = 255, and a grid of ceil(4.24) x ceil(7.53) = 5 x 8 = 40 cells, so the
        // result can exceed the requested count.
        squareYMax = (int) Math.ceil((double) pixelsY / pixelsSquare);

        // ------------------------------
        // calculate how many flakes can fly
        int percentCount = squareXMax * squareYMax;

        // set new settings
        squareXNum = 0;
        squareYLine = 0;
        // Half a cell rounds up, so 255 gives 128; it centres each flake in its cell and bounds
        // the random jitter.
        pixelsSquareHalf = (int) Math.ceil(pixelsSquare / 2.0);

        return percentCount;
    }

    public static void dispose()
    {
        // Disposes the shared batch that the controller created, after which no flake may draw.
        spriteBatch.dispose();
    }
}
