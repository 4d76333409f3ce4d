/*
 * Runs the 2D snow layer. loadAsset creates the shared sprite batch and loads the chosen snow
 * textures. settings derives the flake area from the background size, configures Snowflake2D and
 * builds a fresh list of flakes. draw then passes the camera rectangle and draws every flake in
 * one batch pass each frame. Static state links these calls, so loadAsset must come before
 * settings, and draw does nothing until settings has succeeded and set work to true.
 */
package com.garnevia.livewallpaper.functions.snowflake2d;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.garnevia.livewallpaper.objects.Background;
import com.garnevia.settings.SettingsObject;

import java.util.ArrayList;
import java.util.List;

public class Snowflake2DController
{
    // snow
    private static SpriteBatch spriteBatch;
    private static Snowflake2DAsset assets;

    // settings
    private static boolean work;
    private static List<Snowflake2D> snowflakeList;

    public void loadAsset()
    {
        // snow spritesBatch - needs create first
        spriteBatch = new SpriteBatch();

        // snow assets loader
        assets = new Snowflake2DAsset();
        assets.load(SettingsObject.getSnowflake2dColors());
        // finishLoading blocks until every queued texture is ready, so settings can fetch them
        // directly.
        assets.manager.finishLoading();


    }

    public void settings(int mWidth, int mHeight, Background background, float screenInches, float dpi)
    {


        int SETTINGS_SPEED = SettingsObject.getSnowflake2dSpeed();
        int SETTINGS_SIZE = SettingsObject.getSnowflake2dSize();
        int SETTINGS_COUNT = SettingsObject.getSnowflake2dQuantify();
        // Cleared first so that a reload which returns early stops drawing instead of using the
        // old flakes.
        work = false;

        // get colors of snow textures
        String[] stringList = SettingsObject.getSnowflake2dColors();

        // check if no snow colors or asset is loaded
        if (stringList.length == 0 || !assets.manager.update())
        {
            // update returns true only once all queued assets are loaded; with no colors or with
            // assets still pending, no flakes are built.
            return;
        }

        List<TextureRegion> textureRegion = new ArrayList<TextureRegion>();

            // Area bounds centred on the screen: a 1440-wide background on a 1080 screen gives sxS
            // -180 and sxE 1260, whose absolute values sum to 1440.
            int sxS = (mWidth - background.getTexture().getWidth()) / 2;
            int syS = (mHeight - background.getTexture().getHeight()) / 2;
            int sxE = background.getTexture().getWidth() - Math.abs(sxS);
            int syE = background.getTexture().getHeight() - Math.abs(syS);


            // set snowflake texture
            for (int i = 0; i < stringList.length; i++)
            {
                Texture texture = assets.manager.get(stringList[i], Texture.class);
                // Linear filtering smooths flakes that are scaled and rotated.
                texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
                textureRegion.add(new TextureRegion(texture, 0, 0, texture.getWidth(), texture.getHeight()));
            }


            // snowflakes count
            int snowflakesCountOnOneScreen = (int) ((SETTINGS_COUNT / 100.0f) * 4.0f * screenInches);
            // Quantity 100 on a 2-inch screen gives 8. Low values truncate to 0 and are raised to 1.
            if (snowflakesCountOnOneScreen <= 0) snowflakesCountOnOneScreen = 1;
            // Settings are percentages, so 150 becomes 1.5.
            float snowflakesSize = SETTINGS_SIZE / 100.0f;
            float snowflakesSinus = SETTINGS_SPEED / 100.0f;

            // take number of snowflakes to show on screen
            int snowflakesCount = setSnowflakesCount(mWidth, mHeight, background, snowflakesCountOnOneScreen);

            // set snowflake textures and sprite batch
            Snowflake2D.load(
                    sxS,
                    syS,
                    sxE,
                    syE,
                    textureRegion,
                    spriteBatch,
                    snowflakesCount,
                    dpi);

            // set snowflake settings and take number of snowflakes to add
            int snowflakesCountReload = Snowflake2D.setSettings(
                    sxS,
                    syS,
                    sxE,
                    syE,
                    snowflakesCount,
                    dpi,
                    snowflakesSize,
                    snowflakesSinus);

            // ------------------------------
            // delete old snowflakes
            snowflakeList = new ArrayList<Snowflake2D>();

            // ------------------------------
            // add new snowflakes
            for (int i = 0; i < snowflakesCountReload; i++)
            {
                // Each constructor takes the next grid cell and a texture, so this must follow
                // Snowflake2D.load and setSettings, which resets the cursor.
                snowflakeList.add(new Snowflake2D());
            }


            // Set last so that draw only ever sees a complete list.
            work = true;
    }
    /*
     * SET SNOWFLAKES COUNT
     */
    private int setSnowflakesCount(int mWidth, int mHeight, Background background, int snowflakesCountOnOneScreen)
    {
        // A background of 1440 x 2560 on a 1080 x 1920 screen gives 2 + 2, so 8 per screen yields
        // 32.
        double snowflakesCountX = Math.ceil((double) background.getTexture().getWidth() / mWidth);
        double snowflakesCountY = Math.ceil((double) background.getTexture().getHeight() / mHeight);
        return (int) ((snowflakesCountX + snowflakesCountY) * snowflakesCountOnOneScreen);
    }

    public void draw(OrthographicCamera camera)
    {
        if (work)
        {
            // Camera bounds are refreshed before rendering so the visibility test uses this
            // frame's view.
            update(camera);
            render(camera);
        }
    }

    /*
     * MAIN UPDATE
     */
    private void update(OrthographicCamera camera)
    {
        // get current camera position
        int posCamXMin = (int) ((int) camera.position.x - (camera.viewportWidth / 2.0f));
        // Edges come from the camera centre plus or minus half the viewport, truncated to whole
        // units.
        int posCamXMax = (int) ((int) camera.position.x + (camera.viewportWidth / 2.0f));
        int posCamYMin = (int) ((int) camera.position.y - (camera.viewportHeight / 2.0f));
        int posCamYMax = (int) ((int) camera.position.y + (camera.viewportHeight / 2.0f));

        // set new snowflake settings
        Snowflake2D.updateCamPos(posCamXMin, posCamXMax, posCamYMin, posCamYMax);
    }

    /*
     * MAIN RENDER
     */
    private void render(OrthographicCamera camera)
    {
        // Raw frame time times 40: at 60 fps, about 0.0167 s, each step is about 0.67, so motion
        // speed stays the same at other frame rates.
        float movePosYChange = Gdx.graphics.getRawDeltaTime() * 40.0f;

        // draw snowflakes
        spriteBatch.setProjectionMatrix(camera.combined);
        // The projection is set before begin so every flake is drawn in world coordinates within a
        // single batch.
        spriteBatch.begin();

        for (int i = 0; i < snowflakeList.size(); i++)
        {
            snowflakeList.get(i).draw(movePosYChange);
        }


        spriteBatch.end();
    }



    public void dispose()
    {
        Snowflake2D.dispose();
        // The batch is disposed through Snowflake2D, which holds the same instance; disposing the
        // asset manager unloads its textures.
        assets.dispose();
    }
}
