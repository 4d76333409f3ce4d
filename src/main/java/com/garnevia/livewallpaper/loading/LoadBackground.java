/*
 * Loads an image asset and returns it as a texture scaled to cover a screen of the given size with
 * its aspect ratio kept, then enlarged by 1.2; the caller owns the texture.
 */
package com.garnevia.livewallpaper.loading;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;

public class LoadBackground {

    public static Texture load(int mWidthO, int mHeightO, String background) {

        Pixmap pixmapBasic = new Pixmap(Gdx.files.internal(background));

        float mWidth = mWidthO;
        float mHeight = mHeightO;

        float scaleX = pixmapBasic.getWidth() / mWidth;
        float scaleY = pixmapBasic.getHeight() / mHeight;

        // Taking the smaller ratio makes both sides cover the screen: 1000x2000 on 500x500 gives
        // ratios 2 and 4, scale 2, size 600x1200.
        float scale = scaleX;

        if (scaleX > scaleY) {
            scale = scaleY;
        }

        int pixmapWidth = (int)(pixmapBasic.getWidth() / scale * 1.2);
        int pixmapHeight = (int)(pixmapBasic.getHeight() / scale * 1.2);

        Pixmap pixmapBackground = new Pixmap(pixmapWidth, pixmapHeight, pixmapBasic.getFormat());
        pixmapBackground.drawPixmap(pixmapBasic, 0, 0, pixmapBasic.getWidth(), pixmapBasic.getHeight(), 0, 0, pixmapBackground.getWidth(), pixmapBackground.getHeight());
        Texture texture = new Texture(pixmapBackground);
        pixmapBasic.dispose();
        pixmapBackground.dispose();

        return texture;
    }

}
