/*
 * Drives the spark layer. loadAsset creates the batch and loads every configured colour texture,
 * blocking until done. settings turns the user percentages into ItemSpark's static configuration
 * over the background and creates one spark per grid cell. draw passes the camera bounds to
 * ItemSpark and renders all sparks in one batch each frame. work stays false until settings
 * succeeds, so draw does nothing before then or when no colours are chosen. loadAsset must run
 * before settings, since settings reads assets.manager.
 */
package com.garnevia.livewallpaper.functions.itemsparks;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.garnevia.livewallpaper.objects.Background;
import com.garnevia.settings.SettingsObject;

import java.util.ArrayList;
import java.util.List;

public class ItemSparkController {

    private static SpriteBatch spriteBatch;
    private static ItemSparkAssets assets;
    private static List<ItemSpark> itemSparkList;

    private static boolean work = false;

    public void loadAsset() {
        spriteBatch = new SpriteBatch();

        assets = new ItemSparkAssets();
        assets.load( SettingsObject.getSparksColors() );
        assets.manager.finishLoading();
    }

    public void settings(int mWidth, int mHeight, Background background, float screenInches, float dpi) {

        int SETTINGS_SPEED = SettingsObject.getSparksSpeed();
        int SETTINGS_SIZE = SettingsObject.getSparksSize();
        int SETTINGS_COUNT = SettingsObject.getSparksQuantify();
        String[] stringList = SettingsObject.getSparksColors();

        // With no colours the layer is switched off. This also keeps ItemSpark from cycling an
        // empty texture list.
        if(stringList.length == 0) {
            work = false;
            return;
        }

        // update returns true once every queued texture is loaded. Otherwise settings changes
        // nothing and work keeps its previous value.
        if (assets.manager.update()) {
            List<TextureRegion> textureRegionList = new ArrayList<>();

            // Centres the background on the screen. For example a 1080 screen and a 1620
            // background give a start of -270 and an end of 1620-270 = 1350.
            int bWidthS = (mWidth - background.getTexture().getWidth())/2;
            int bHeightS = (mHeight - background.getTexture().getHeight())/2;

            int bWidthE = background.getTexture().getWidth() - Math.abs(bWidthS);
            int bHeightE = background.getTexture().getHeight() - Math.abs(bHeightS);

            for (int i = 0; i < stringList.length; i++) {
                Texture tex = assets.manager.get( stringList[i] , Texture.class );
                // Linear filtering keeps the sparks smooth while they scale.
                tex.setFilter( Texture.TextureFilter.Linear, Texture.TextureFilter.Linear );

                textureRegionList.add(new TextureRegion( tex, 0, 0,
                        tex.getWidth(), tex.getHeight()));
            }

            // Three sparks per screen inch at 100 percent, so a 6-inch screen gives 18. Clamping
            // to 1 keeps getSquareSize from dividing by zero.
            int count = (int) ((SETTINGS_COUNT/100f) * 3f * screenInches );
            if(count <= 0) { count = 1; }

            float size = SETTINGS_SIZE/100f;
            float speed = SETTINGS_SPEED/100f;

            int sparksCountOnScreen = setSparksCount(mWidth,mHeight,background,count);

            ItemSpark.load(bWidthS, bHeightS, bWidthE, bHeightE, textureRegionList, spriteBatch, sparksCountOnScreen, dpi);
            // The cell count returned here decides how many sparks exist. setSettings has just
            // reset the cell cursor, so the loop gives each cell exactly one spark.
            int sparksCount = ItemSpark.setSettings(bWidthS, bHeightS, bWidthE, bHeightE, count, dpi, size, speed);

            itemSparkList = new ArrayList<>();

            for(int i = 0; i < sparksCount; i++) {
                itemSparkList.add(new ItemSpark());
            }

            work = true;
        }

    }

    /**
     * Counts screens per axis, rounded up, and multiplies their sum by the base count. For example
     * a 1620 by 1920 background on a 1080 by 1920 screen gives (2+1)*count.
     */
    private int setSparksCount(int mWidth, int mHeight, Background b, int sparksCountO) {
        double sparksX = Math.ceil((double) b.getTexture().getWidth()/mWidth);
        double sparksY = Math.ceil((double) b.getTexture().getHeight()/mHeight);

        return (int) ((sparksX + sparksY) * sparksCountO);
    }


    public void draw(OrthographicCamera camera) {
        if(work) {
            update(camera);
            render(camera);
        }
    }

    private void update(OrthographicCamera camera) {
        // Visible world bounds: camera centre, truncated to int, plus or minus half the viewport.
        int posCamXMin = (int) ((int) camera.position.x - camera.viewportWidth/2f);
        int posCamXMax = (int) ((int) camera.position.x + camera.viewportWidth/2f);

        int posCamYMin = (int) ((int) camera.position.y - camera.viewportHeight/2f);
        int posCamYMax = (int) ((int) camera.position.y + camera.viewportHeight/2f);

        ItemSpark.updateCamPos(posCamXMin, posCamXMax, posCamYMin, posCamYMax);
    }

    private void render(OrthographicCamera camera) {

        // Scales raw frame time so that a 40 fps frame gives 1. At 60 fps it gives about 0.67.
        float fpsChange = Gdx.graphics.getRawDeltaTime() * 40f;

        spriteBatch.setProjectionMatrix(camera.combined);
        spriteBatch.begin();

        for(int i = 0; i < itemSparkList.size(); i++) {
            itemSparkList.get(i).draw(fpsChange);
        }

        spriteBatch.end();
    }

    /**
     * Disposes the batch through ItemSpark and then the textures held by the asset manager.
     */
    public void dispose() {
        ItemSpark.dispose();

        assets.dispose();
    }

}
