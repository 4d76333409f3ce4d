/*
 * Rectangle that also hands out a texture; the field is static, so every instance returns the one
 * passed to the latest constructor.
 */
package com.garnevia.livewallpaper.objects;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Rectangle;

public class Background extends Rectangle {

    private static final long serialVersionUID = 1L;

    private static Texture texture;

    public Background(Texture ltexture) {
        texture = ltexture;
    }

    public Texture getTexture() {
        return texture;
    }

}
