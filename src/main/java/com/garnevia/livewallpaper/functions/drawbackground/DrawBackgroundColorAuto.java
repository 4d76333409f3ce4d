/*
 * Cycles a tint on the background batch one channel at a time: red fades down and back up, then
 * green, then blue, and then red again. settings records the batch's starting color and fixes the
 * step size and the length of each half-cycle. draw advances the active channel by an amount
 * scaled to frame time and pushes the color to the batch. A single counter and direction flag are
 * shared by all three channel methods, and each one, when its upward phase ends, restores its
 * channel and hands over to the next.
 */
package com.garnevia.livewallpaper.functions.drawbackground;

import com.badlogic.gdx.Gdx;
import com.garnevia.livewallpaper.other.ShaderBatch;

public class DrawBackgroundColorAuto {

    //batch
    private static ShaderBatch shaderBatch;
    //drawBackgroundColorAuto
    private static float rRGBbasic, gRGBbasic, bRGBbasic;
    private static float rRGB, gRGB, bRGB, aRGB;
    /**
     * Holds the active channel: 1 is red, 2 is green and 3 is blue.
     */
    private static int withRGB;

    //changes start
    private static float changeStart;
    //changes end
    private static int changeEnd;
    //changes down
    private static boolean changeDown;
    //change vector
    private static float changeVector;

    public void settings(ShaderBatch batch) {
        shaderBatch = batch;
        rRGBbasic = shaderBatch.getColor().r;
        gRGBbasic = shaderBatch.getColor().g;
        bRGBbasic = shaderBatch.getColor().b;
        rRGB = shaderBatch.getColor().r;
        gRGB = shaderBatch.getColor().g;
        bRGB = shaderBatch.getColor().b;
        aRGB = shaderBatch.getColor().a;
        withRGB = 1;
        float changeRGBtime = 1;
        float changeRGBcolor = 1;

        // With both factors at 1, the step is 0.001 * 1 / 1 = 0.001 of color per unit of time.
        changeVector = (0.001f * changeRGBtime) / changeRGBcolor;
        changeDown = true;
        changeStart = 0;
        // floor(500 / 1) = 500 units per half-cycle, so the channel falls by about 500 × 0.001 =
        // 0.5 and then rises back by the same amount.
        changeEnd = (int) Math.floor(500f / changeRGBtime);
    }

    public void draw() {
        // At 40 fps one frame counts as one unit, so a half-cycle lasts about 500 / 40 = 12.5 s
        // and each channel takes about 25 s.
        float multiply = 40 * Gdx.graphics.getRawDeltaTime();

        if (withRGB == 1) {
            rRGB(multiply);
        } else if (withRGB == 2) {
            gRGB(multiply);
        } else if (withRGB == 3) {
            bRGB(multiply);
        }

        shaderBatch.setColor(rRGB, gRGB, bRGB, aRGB);
    }

    private void rRGB(float multiply) {
        if (changeDown) {
            rRGB -= changeVector * multiply;
            changeStart += 1 * multiply;
            // The counter can overshoot changeEnd on a long frame, and resetting it to 0 drops
            // that excess.
            if (changeStart >= changeEnd) {
                changeStart = 0;
                changeDown = false;
            }
        } else {
            rRGB += changeVector * multiply;
            changeStart += 1 * multiply;
            if (changeStart >= changeEnd) {
                changeStart = 0;
                changeDown = true;
                withRGB = 2;
                // Snapping back to the starting red removes drift left by uneven frame steps
                // before green takes over.
                rRGB = rRGBbasic;
            }
        }
    }

    /**
     * Green follows the same steps as red and hands over to blue.
     */
    private void gRGB(float multiply) {
        if (changeDown) {
            gRGB -= changeVector * multiply;
            changeStart += 1 * multiply;
            if (changeStart >= changeEnd) {
                changeStart = 0;
                changeDown = false;
            }
        } else {
            gRGB += changeVector * multiply;
            changeStart += 1 * multiply;
            if (changeStart >= changeEnd) {
                changeStart = 0;
                changeDown = true;
                withRGB = 3;
                gRGB = gRGBbasic;
            }
        }
    }

    /**
     * Blue follows the same steps and hands back to red, which closes the cycle.
     */
    private void bRGB(float multiply) {
        if (changeDown) {
            bRGB -= changeVector * multiply;
            changeStart += 1 * multiply;
            if (changeStart >= changeEnd) {
                changeStart = 0;
                changeDown = false;
            }
        } else {
            bRGB += changeVector * multiply;
            changeStart += 1 * multiply;
            if (changeStart >= changeEnd) {
                changeStart = 0;
                changeDown = true;
                withRGB = 1;
                bRGB = bRGBbasic;
            }
        }
    }

}
