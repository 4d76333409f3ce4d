/*
 * Sets up and runs the smoke effect, with all state in static fields. loadAsset creates the batch
 * and loads the smoke texture synchronously. settings then sizes the effect to the background and
 * screen, configures Smoke and builds the instance list. Drawing is enabled only once the assets
 * are ready. Each frame, draw passes the camera rectangle to Smoke and renders every instance in
 * one batch.
 */
package com.garnevia.livewallpaper.functions.smoke;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.garnevia.livewallpaper.objects.Background;
import com.garnevia.settings.SettingsObject;

import java.util.ArrayList;
import java.util.List;

public class SmokeController {

    private static List<Smoke> smokeList;

    private static String[] stringList;

    private static SmokeAsset assets;
    private static SpriteBatch spriteBatch;

    private static boolean work;

    public void loadAsset() {
        spriteBatch = new SpriteBatch();
        stringList();
        assets = new SmokeAsset();
        assets.load(stringList);
        assets.manager.finishLoading();
    }

    private void stringList() {
        stringList = new String[1];
        stringList[0] = "smoke/1.png";
    }


    public void settings(int mWidth, int mHeight, Background background, float screenInches, float dpi) {
        int SETTINGS_COUNT = SettingsObject.getSmokeQuantify();

        // Drawing stays off while rebuilding, and also stays off if the assets are not yet loaded,
        // so draw skips the list.
        work = false;

        if (assets.manager.update()) {

            List<TextureRegion> textureRegionList = new ArrayList<>();


            // Background bounds relative to a centred screen: a 1600-wide background on a 1080
            // screen gives a start of -260 and an end of 1340, a span of 1600.
            int bWidthS = (mWidth - background.getTexture().getWidth()) / 2;
            int bHeightS = (mHeight - background.getTexture().getHeight()) / 2;
            int bWidthE = background.getTexture().getWidth() - Math.abs(bWidthS);
            int bHeightE = background.getTexture().getHeight() - Math.abs(bHeightS);


            Texture texture;
            for (int i = 0; i < stringList.length; i++) {
                texture = assets.manager.get(stringList[i], Texture.class);
                texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
                textureRegionList.add(new TextureRegion(texture, 0, 0, texture.getWidth(), texture.getHeight()));
            }

            // The setting is a percentage. 100 on a 6-inch screen gives 5 per inch times 6, which
            // is 30. A result of 0 is raised to 1 so the grid division never divides by zero.
            int count = (int) ((SETTINGS_COUNT / 100f * 5) * screenInches);

            if (count <= 0) {
                count = 1;
            }

            int smokeCountOnScreen = setSmokeCount(mWidth, mHeight, background, count);
            Smoke.load(bWidthS, bHeightS, bWidthE, bHeightE, textureRegionList, spriteBatch, smokeCountOnScreen, dpi);
            // The instance count comes from the grid, not smokeCountOnScreen, because rounding
            // cells up can add a few.
            int smokeCounts = Smoke.setSettings(bWidthS, bHeightS, bWidthE, bHeightE, smokeCountOnScreen, dpi);


            // добавляем в наш пул нужное количество частиц
            smokeList = new ArrayList<>();
            for (int i = 0; i < smokeCounts; i++) {
                smokeList.add(new Smoke());
            }

            // Начинаем рисовать
            work = true;
        }
    }


    public int setSmokeCount(int mWidth, int mHeight, Background background, int sparksCount) {
        // Multiplies the density by how many screens fit across plus down, each rounded up. A 1600
        // by 2400 background on a 1080 by 1920 screen gives (2 + 2) times 30, which is 120.
        double sparksX = Math.ceil((double) background.getTexture().getWidth() / mWidth);
        double sparksY = Math.ceil((double) background.getTexture().getHeight() / mHeight);
        return (int) ((sparksX + sparksY) * sparksCount);
    }


    public void draw(OrthographicCamera camera) {
        if (work) {
            update(camera);
            render(camera);
        }
    }

    /**
     * Builds the camera rectangle from its centre and half the viewport, truncated to ints.
     * Running this before render lets the frame use current bounds.
     */
    public void update(OrthographicCamera camera) {
        // передаем новые значения позиции камеры
        int posCamXMin = (int) ((int) camera.position.x - (camera.viewportWidth / 2));
        int posCamXMax = (int) ((int) camera.position.x + (camera.viewportWidth / 2));
        int posCamYMin = (int) ((int) camera.position.y - (camera.viewportHeight / 2));
        int posCamYMax = (int) ((int) camera.position.y + (camera.viewportHeight / 2));
        Smoke.updateCamPos(posCamXMin, posCamXMax, posCamYMin, posCamYMax);
    }

    public void render(OrthographicCamera camera) {
        // fpsChange is 1 at 40 frames per second and about 0.67 at 60, which keeps speed tied to
        // time.
        float fpsChange = Gdx.graphics.getRawDeltaTime() * 40;
        spriteBatch.setProjectionMatrix(camera.combined);
        // Smoke.draw expects the batch to be active, so all instances draw between one begin and
        // end.
        spriteBatch.begin();
        for (int i = 0; i < smokeList.size(); i++) {
            smokeList.get(i).draw(fpsChange);
        }
        spriteBatch.end();
    }


    /**
     * Releases the shared batch through Smoke, then the asset manager and its textures.
     */
    public void dispose() {
        Smoke.dispose();
        assets.dispose();
    }
}
