/*
 * Loads the fixed smoke image asset and returns a texture scaled to cover a screen of the given
 * size, aspect ratio kept, then enlarged by 1.5; the caller owns the texture.
 */
package com.garnevia.livewallpaper.loading;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;

public class LoadSmoke {

    public static Texture scale(int mWidthO, int mHeightO) {

        Pixmap pixmapBasic = new Pixmap(Gdx.files.internal("smoke.png"));

        float mWidth = mWidthO;
        float mHeight = mHeightO;

        float scaleX = pixmapBasic.getWidth() / mWidth;
        float scaleY = pixmapBasic.getHeight() / mHeight;

        float scale = scaleX;

        if (scaleX > scaleY) {
            scale = scaleY;
        }

        // A 512x512 image on a 256x1024 screen gives ratios 2 and 0.5, scale 0.5, and a 1536x1536
        // texture that covers the taller side.
        int pixmapWidth = (int)(pixmapBasic.getWidth() / scale * 1.5);
        int pixmapHeight = (int)(pixmapBasic.getHeight() / scale * 1.5);

        Pixmap pixmapBackground = new Pixmap(pixmapWidth, pixmapHeight, pixmapBasic.getFormat());
        pixmapBackground.drawPixmap(pixmapBasic, 0, 0, pixmapBasic.getWidth(), pixmapBasic.getHeight(), 0, 0, pixmapBackground.getWidth(), pixmapBackground.getHeight());
        Texture textureCircle = new Texture(pixmapBackground);

        pixmapBasic.dispose();
        pixmapBackground.dispose();

        return textureCircle;
    }

}
