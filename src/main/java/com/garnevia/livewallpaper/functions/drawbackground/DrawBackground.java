/*
 * Loads the wallpaper background texture, prepares a shader batch with fixed brightness and
 * contrast, optionally attaches one of two color-tinting helpers, and draws the texture centered
 * on the screen each frame. All state sits in static fields, so every instance shares one
 * background, one batch and one color mode. Calls must go loadBackground, then settings, then
 * settingsColors, then draw: settings returns the background stored by loadBackground, and
 * settingsColors and draw work on the batch that settings creates.
 */
package com.garnevia.livewallpaper.functions.drawbackground;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.garnevia.app.AppData;
import com.garnevia.livewallpaper.loading.LoadBackground;
import com.garnevia.livewallpaper.objects.Background;
import com.garnevia.livewallpaper.other.ShaderBatch;
import com.garnevia.settings.SettingsObject;

public class DrawBackground {

    //background
    private static Background background;
    //mWidth and mHeight
    private static int mWidthT, mHeightT;
    //brightness and contrast
    private static float brightness, contrast;
    //batch
    private static ShaderBatch shaderBatch;
    //background change color
    private static int backgroundChangeColor = 0;
    /**
     * Only the helper that matches the chosen mode gets created; the other one keeps whatever an
     * earlier call left in it.
     */
    private static DrawBackgroundColorAccelerometer drawBackgroundColorAccelerometer;
    private static DrawBackgroundColorAuto drawBackgroundColorAuto;

    /**
     * Load background.
     *
     * @param mWidth  screen width.
     * @param mHeight screen height.
     */
    public void loadBackground(int mWidth, int mHeight) {
        //mWidth and mHeight
        mWidthT = mWidth;
        mHeightT = mHeight;

        //load
        String backgroundPath;
        // A stored background path takes priority; when none is stored, the app's built-in
        // background path is loaded instead.
        if (SettingsObject.getBackground() != null) {
            backgroundPath = SettingsObject.getBackground();
        } else {
            backgroundPath = AppData.BASIC_BACKGROUND;
        }
        Texture textureBg = LoadBackground.load(mWidthT, mHeightT, backgroundPath);
        // Linear filtering on both minification and magnification smooths the texture when it is
        // drawn at a different scale.
        textureBg.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        background = new Background(textureBg);
    }

    /**
     * Background settings.
     *
     * @param mWidth  screen width.
     * @param mHeight screen height.
     */
    public Background settings(int mWidth, int mHeight) {
        //mWidth and mHeight
        mWidthT = mWidth;
        mHeightT = mHeight;

        //batch
        shaderBatch = new ShaderBatch(100);
        //brightness or contrast
        brightness = 0f;
        // Both values are reset on every settings call and copied onto the new batch, so nothing
        // carries over from a previous batch.
        contrast = 1f;
        shaderBatch.brightness = brightness;
        shaderBatch.contrast = contrast;

        return background;
    }

    /**
     * Background settings colors.
     *
     * @param settings colors type.
     */
    public void settingsColors(int settings) {
        //background change color
        backgroundChangeColor = settings;
        // Mode 1 follows device tilt and mode 2 cycles colors over time; any other value creates
        // no helper, and draw then skips the tint step.
        if (backgroundChangeColor == 1) {
            drawBackgroundColorAccelerometer = new DrawBackgroundColorAccelerometer();
            drawBackgroundColorAccelerometer.settings(shaderBatch);
        } else if (backgroundChangeColor == 2) {
            drawBackgroundColorAuto = new DrawBackgroundColorAuto();
            drawBackgroundColorAuto.settings(shaderBatch);
        }
    }

    /**
     * Draw background.
     */
    public void draw(OrthographicCamera camera) {
        shaderBatch.setProjectionMatrix(camera.combined);
        shaderBatch.begin();
        // The tint helper sets the batch color first, then the texture is drawn with its center on
        // the screen center using integer division; e.g. a 1200-px-wide texture on a 1080-px
        // screen gets x = (1080 − 1200) / 2 = −60, overhanging 60 px on each side.
        shaderBatch.disableBlending();

        //background changes color
        if (backgroundChangeColor == 1) drawBackgroundColorAccelerometer.draw();
        else if (backgroundChangeColor == 2) drawBackgroundColorAuto.draw();

        //background
        shaderBatch.draw(background.getTexture(),
                (mWidthT - background.getTexture().getWidth()) / 2,
                (mHeightT - background.getTexture().getHeight()) / 2);

        shaderBatch.end();
    }

}
