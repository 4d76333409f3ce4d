package com.garnevia.livewallpaper.functions.drops;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.garnevia.livewallpaper.objects.Background;
import com.garnevia.settings.SettingsObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Owns the drop list and its batch. Drops are drawn only after settings() has found the textures
 * loaded.
 */
public class DropsController {

    //list
    private static String[] stringList;
    private static List<Drops> dropsList;
    //batch
    private static SpriteBatch spriteBatch;
    //assets
    private static DropsAsset assets;
    //work
    private static boolean work;

    /**
     * Load only once.
     */
    public void loadAsset() {
        spriteBatch = new SpriteBatch();
        stringList();

        // initial loading
        assets = new DropsAsset();
        assets.load(stringList);
        assets.manager.finishLoading();
    }

    /**
     * List of materials.
     */
    private void stringList() {
        stringList = new String[3];
        stringList[0] = "drops/1.png";
        stringList[1] = "drops/2.png";
        stringList[2] = "drops/3.png";
    }

    /**
     * Settings.
     *
     * @param mWidth           screen width.
     * @param mHeight          screen height.
     * @param background       background
     * @param screenSize       inch screen size.
     * @param mDisplayDensity  screen dpi.
     */
    public void settings(int mWidth, int mHeight, Background background, float screenSize, float mDisplayDensity) {
        //settings
        int SETTINGS_COUNT = SettingsObject.getDropsQuantify();
        int SETTINGS_SIZE = SettingsObject.getDropsSize();
        int SETTINGS_SPEED = SettingsObject.getDropsSpeed();

        //TRUE when ready to draw
        work = false;

        //check if loaded
        if (assets.manager.update()) {
            List<TextureRegion> textureRegionList = new ArrayList<>();

            //background size
            int bWidthS = (mWidth - background.getTexture().getWidth()) / 2;
            int bHeightS = (mHeight - background.getTexture().getHeight()) / 2;
            int bWidthE = background.getTexture().getWidth() - Math.abs(bWidthS);
            int bHeightE = background.getTexture().getHeight() - Math.abs(bHeightS);

            //adding images
            for (int i = 0; i < stringList.length; i++) {
                Texture texture = assets.manager.get(stringList[i], Texture.class);
                texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
                textureRegionList.add(new TextureRegion(texture, 0, 0, texture.getWidth(), texture.getHeight()));
            }

            //count to draw and show
            int countOnScreen = (int) ((SETTINGS_COUNT / 100f * 4) * screenSize);
            if (countOnScreen <= 0) countOnScreen = 1;

            //size and speed share
            float sizePer = ((float) SETTINGS_SIZE) / 100f;
            float speedPer = ((float) SETTINGS_SPEED) / 100f;

            //all count on screen
            int countAll = setDropsCount(mWidth, mHeight, background, countOnScreen);

            //load data
            Drops.load(bWidthS, bHeightS, bWidthE, bHeightE, textureRegionList, spriteBatch, countAll, mDisplayDensity);
            // The grid may produce more drops than requested, so this returned count is the one
            // used.
            int countTrue = Drops.setSettings(bWidthS, bHeightS, bWidthE, bHeightE, countAll, mDisplayDensity, sizePer, speedPer);

            //list of bits
            dropsList = new ArrayList<>();

            //adding a new drawing
            for (int i = 0; i < countTrue; i++) {
                dropsList.add(new Drops());
            }

            //draw
            work = true;
        }
    }

    /**
     * Count of drops.
     *
     * @param mWidth          screen width.
     * @param mHeight         screen height.
     * @param background      background to measure.
     * @param countOnScreen  count bits on screen.
     */
    public int setDropsCount(int mWidth, int mHeight, Background background, int countOnScreen) {
        //calculate x
        double dropsX = Math.ceil((double) background.getTexture().getWidth() / mWidth);
        //calculate y
        double dropsY = Math.ceil((double) background.getTexture().getHeight() / mHeight);
        //sparks count
        return (int) ((dropsX + dropsY) * countOnScreen);
    }

    /**
     * Draw.
     *
     * @param camera camera to settings.
     */
    public void draw(OrthographicCamera camera) {
        if (work) {
            update(camera);
            render(camera);
        }
    }

    /**
     * Update begin.
     *
     * @param camera camera to settings.
     */
    public void update(OrthographicCamera camera) {
        //basic position of camera
        int posCamXMin = (int) (((int) camera.position.x) - (camera.viewportWidth / 2));
        int posCamXMax = (int) (((int) camera.position.x) + (camera.viewportWidth / 2));
        int posCamYMin = (int) (((int) camera.position.y) - (camera.viewportHeight / 2));
        int posCamYMax = (int) (((int) camera.position.y) + (camera.viewportHeight / 2));
        Drops.updateCamPos(posCamXMin, posCamXMax, posCamYMin, posCamYMax);
    }

    /**
     * Update draw.
     *
     * @param camera camera to settings.
     */
    public void render(OrthographicCamera camera) {
        // fpsChange is 1 per 1/40 s, so motion speed does not depend on frame rate.
        float fpsChange = 40 * Gdx.graphics.getRawDeltaTime();

        spriteBatch.setProjectionMatrix(camera.combined);
        spriteBatch.begin();

        //walking
        for (int i = 0; i < dropsList.size(); i++) {
            dropsList.get(i).draw(fpsChange);
        }

        spriteBatch.end();
    }

    /**
     * Clean objects.
     */
    public void dispose() {
        Drops.dispose();
        assets.dispose();
    }

}
