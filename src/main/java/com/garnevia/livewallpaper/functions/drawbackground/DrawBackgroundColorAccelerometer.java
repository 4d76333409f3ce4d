/*
 * Tints the background batch from phone tilt. settings records the batch's starting color and the
 * current accelerometer reading as a reference. Each draw then moves that reference toward the
 * live reading by at most 0.5 and adds the same step to a running total. accel() turns the total
 * into a tint: positive values lower red and green together, and negative values lower red and
 * blue. The axis that is read depends on the screen rotation captured in settings, so settings
 * must run before draw.
 */
package com.garnevia.livewallpaper.functions.drawbackground;

import com.badlogic.gdx.Gdx;
import com.garnevia.livewallpaper.other.ShaderBatch;

public class DrawBackgroundColorAccelerometer {

    private static ShaderBatch shaderBatch;
    private static float gRGBbasic, bRGBbasic;
    private static float rRGB, gRGB, bRGB, aRGB;
    private static float accelerometerX, accelerometerY;
    private static float accel;
    private static int deviceAngle;

    public void settings(ShaderBatch batch) {
        shaderBatch = batch;
        // The starting green and blue are kept so accel() can restore the untouched channel when
        // the tilt direction flips.
        gRGBbasic = shaderBatch.getColor().g;
        bRGBbasic = shaderBatch.getColor().b;
        rRGB = shaderBatch.getColor().r;
        gRGB = shaderBatch.getColor().g;
        bRGB = shaderBatch.getColor().b;
        aRGB = shaderBatch.getColor().a;

        //set accelerometer data
        accelerometerX = Gdx.input.getAccelerometerX();
        accelerometerY = Gdx.input.getAccelerometerY();

        //phone rotate
        deviceAngle = Gdx.input.getRotation();
        accel = 0f;
    }

    public void draw() {
        //device accelerometer normal
        if (deviceAngle == 0 || deviceAngle == 180) {
            float accelerometerXnew = Gdx.input.getAccelerometerX() - accelerometerX;
            // The step is capped at 0.5 per frame, so a jump of 3.2 is followed over 7 frames (six
            // steps of 0.5, then the remaining 0.2) and the tint changes gradually.
            if (accelerometerXnew >= 0.5f) {
                accel += 0.5f;
                accelerometerX += 0.5f;
            } else if (accelerometerXnew <= -0.5f) {
                accel -= 0.5f;
                accelerometerX -= 0.5f;
            } else {
                accelerometerX += accelerometerXnew;
                accel += accelerometerXnew;
            }
            accel();

            //device accelerometer rotated
        } else if (deviceAngle == 90 || deviceAngle == 270) {
            float accelerometerYnew = Gdx.input.getAccelerometerY() - accelerometerY;
            if (accelerometerYnew >= 0.5f) {
                accel += 0.5f;
                accelerometerY += 0.5f;
            } else if (accelerometerYnew <= -0.5f) {
                accel -= 0.5f;
                accelerometerY -= 0.5f;
            } else {
                accelerometerY += accelerometerYnew;
                accel += accelerometerYnew;
            }
            accel();
        }
        shaderBatch.setColor(rRGB, gRGB, bRGB, aRGB);
    }

    private void accel() {
        // A total of exactly 0 changes no channel, so the last tint stays in place.
        if (accel > 0) {
            // The tint is 1 − |accel| / 10, clamped to 0.01..0.99; e.g. accel 4 gives 0.6, accel
            // 12 gives −0.2 and is raised to 0.01, and accel 0.05 gives 0.995 and is lowered to
            // 0.99.
            float znak = 1 - Math.abs((accel / 10));
            if (znak > 0.99f) {
                znak = 0.99f;
            } else if (znak < 0.01) {
                znak = 0.01f;
            }
            rRGB = znak;
            gRGB = znak;
            bRGB = bRGBbasic;
        } else if (accel < 0) {
            float znak = 1 - Math.abs((accel / 10));
            if (znak > 0.99f) {
                znak = 0.99f;
            } else if (znak < 0.01) {
                znak = 0.01f;
            }
            rRGB = znak;
            gRGB = gRGBbasic;
            bRGB = znak;
        }
    }

}
