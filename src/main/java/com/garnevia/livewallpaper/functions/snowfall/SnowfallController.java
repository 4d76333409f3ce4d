/*
 * Drives the snowfall effect: loadAsset creates the sprite batch and loads five flake textures,
 * settings sizes the flake grid and builds the flakes, and draw runs each frame. All fields are
 * static, so every controller instance shares one batch, asset set and flake list. draw does
 * nothing until settings finds the textures loaded and sets work to true. settings clears work
 * first, so drawing stays off during a rebuild that cannot proceed.
 */
package com.garnevia.livewallpaper.functions.snowfall;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.garnevia.livewallpaper.objects.Background;
import com.garnevia.settings.SettingsObject;

import java.util.ArrayList;
import java.util.List;

public class SnowfallController {

    private static SnowfallAsset assets;
    private static String[] stringList;
    private static SpriteBatch spriteBatch;
    private static List<Snowfall> snowfallList;
    private static boolean work;

    public void loadAsset(){

        spriteBatch = new SpriteBatch();

        stringList();

        assets = new SnowfallAsset();
        assets.load(stringList);

        // Blocks until every queued texture is loaded, so the update() check in settings then
        // reports completion.
        assets.manager.finishLoading();
    }


    private void stringList(){

        stringList = new String[5];
        stringList[0] = "snowfall/1.png";
        stringList[1] = "snowfall/2.png";
        stringList[2] = "snowfall/3.png";
        stringList[3] = "snowfall/4.png";
        stringList[4] = "snowfall/5.png";
    }

    public void settings(int mWidth, int mHeight, Background background, float screenInches, float dpi){

        final int SETTINGS_COUNT = SettingsObject.getSnowfallQuantify();

        work = false;

        if (assets.manager.update()){

            List<TextureRegion> textureRegionList = new ArrayList<>();

            // Centres the background on the screen: a 1440-wide background on a 1080-wide screen
            // gives bWidthS -180 and bWidthE 1260, which Snowfall reads as a 1440-unit span.
            int bWidthS = (mWidth - background.getTexture().getWidth()) / 2;
            int bHeightS = (mHeight - background.getTexture().getHeight()) / 2;
            int bWidthE = background.getTexture().getWidth() - Math.abs(bWidthS);
            int bHeightE = background.getTexture().getHeight() - Math.abs(bHeightS);

            for(int i = 0; i < stringList.length; i++){

                final Texture texture = assets.manager.get(stringList[i], Texture.class);
                texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

                textureRegionList.add(new TextureRegion(texture, 0, 0, texture.getWidth(), texture.getHeight()));
            }

            // Quantity percent times 4 per screen inch: 50 on a 5.5 inch screen gives 0.5 * 4 *
            // 5.5 = 11 after truncation, and anything below 1 is raised to 1.
            int count = (int)(((float)SETTINGS_COUNT / 100) * 4 * screenInches);

            if(count <= 0){

                count = 1;
            }

            int snowfallCountOnScreen = setSnowfallCount(mWidth, mHeight, background, count);

            Snowfall.load(bWidthS, bHeightS, bWidthE, bHeightE, textureRegionList, spriteBatch, snowfallCountOnScreen, dpi);

            // Snowfall rounds its grid up, so the flakes built number its returned cell count,
            // which can exceed the requested count.
            int snowfallCounts = Snowfall.setSettings(bWidthS, bHeightS, bWidthE, bHeightE, snowfallCountOnScreen, dpi);

            snowfallList = new ArrayList<>();
            for (int i = 0; i < snowfallCounts; i++) {
                snowfallList.add(new Snowfall());
            }

            work = true;
        }
    }

    public int setSnowfallCount(int mWidth, int mHeight, Background background, int sparksCount){

        // Each partly covered screen counts whole. For example, 1440 / 1080 gives 2.
        double sparksX = Math.ceil((double) background.getTexture().getWidth() / mWidth);
        double sparksY = Math.ceil((double) background.getTexture().getHeight() / mHeight);

        // Adds the screen counts rather than multiplying them: 2 screens wide and 1 high with
        // count 11 gives (2 + 1) * 11 = 33.
        return (int)((sparksX+sparksY) * sparksCount);
    }

    public void draw(OrthographicCamera camera){

        if(work) {
            update(camera);
            render(camera);
        }
    }

    public void update(OrthographicCamera camera){

        // The camera position is truncated to int before the half viewport is subtracted, giving
        // the visible rectangle used for culling.
        int posCamXMin = (int)((int)camera.position.x - (camera.viewportWidth / 2));
        int posCamXMax = (int)((int)camera.position.x + (camera.viewportWidth / 2));
        int posCamYMin = (int)((int)camera.position.y - (camera.viewportHeight / 2));
        int posCamYMax = (int)((int)camera.position.y + (camera.viewportHeight / 2));

        Snowfall.updateCamPos(posCamXMin, posCamXMax, posCamYMin, posCamYMax);
    }

    public void render(OrthographicCamera camera){

        // Scales motion relative to 40 fps: at 40 fps the factor is 1 and at 60 fps about 0.67, so
        // flakes move at the same speed per second.
        final float fpsChange = Gdx.graphics.getRawDeltaTime() * 40;

        spriteBatch.setProjectionMatrix(camera.combined);
        // Every flake draws into this shared batch, so all draws must sit between begin and end.
        spriteBatch.begin();

        for(int i=0; i<snowfallList.size(); i++){
            snowfallList.get(i).draw(fpsChange);
        }

        spriteBatch.end();
    }

    public void dispose(){

        Snowfall.dispose();
        assets.dispose();
    }
}
