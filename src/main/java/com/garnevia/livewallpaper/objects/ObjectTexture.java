/*
 * Rectangle that carries its own texture, set once in the constructor and returned by the getter.
 */
package com.garnevia.livewallpaper.objects;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Rectangle;

public class ObjectTexture extends Rectangle {

    private static final long serialVersionUID = 2L;

    private Texture texture;

    public ObjectTexture(Texture ltexture) {
        texture = ltexture;
    }

    public Texture getTexture() {
        return texture;
    }

}
