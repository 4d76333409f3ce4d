package com.garnevia.livewallpaper.other;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;

/**
 * A SpriteBatch whose shader also applies brightness (added to the colour) and contrast (scaled
 * around mid-grey). Both are sent at each begin(), so they may be changed after construction.
 * Brightness 0 and contrast 1 leave the image as it is.
 */
public class ShaderBatch extends SpriteBatch {

    public float brightness = 0f;
    public float contrast = 1f;

    public ShaderBatch(int size) {
        super(size, createShader());
    }

    @Override
    public void begin() {
        super.begin();
        getShader().setUniformf("u_brightness", brightness);
        getShader().setUniformf("u_contrast", contrast);
    }

    /**
     * SpriteBatch's own shader, with the two uniforms added to its fragment stage.
     */
    private static ShaderProgram createShader() {
        String vertexShader = "attribute vec4 " + ShaderProgram.POSITION_ATTRIBUTE + ";\n"
                + "attribute vec4 " + ShaderProgram.COLOR_ATTRIBUTE + ";\n"
                + "attribute vec2 " + ShaderProgram.TEXCOORD_ATTRIBUTE + "0;\n"
                + "uniform mat4 u_projTrans;\n"
                + "varying vec4 v_color;\n"
                + "varying vec2 v_texCoords;\n"
                + "\n"
                + "void main()\n"
                + "{\n"
                + "   v_color = " + ShaderProgram.COLOR_ATTRIBUTE + ";\n"
                + "   v_color.a = v_color.a * (255.0/254.0);\n"
                + "   v_texCoords = " + ShaderProgram.TEXCOORD_ATTRIBUTE + "0;\n"
                + "   gl_Position =  u_projTrans * " + ShaderProgram.POSITION_ATTRIBUTE + ";\n"
                + "}\n";
        String fragmentShader = "#ifdef GL_ES\n"
                + "#define LOWP lowp\n"
                + "precision mediump float;\n"
                + "#else\n"
                + "#define LOWP \n"
                + "#endif\n"
                + "varying LOWP vec4 v_color;\n"
                + "varying vec2 v_texCoords;\n"
                + "uniform sampler2D u_texture;\n"
                + "uniform float u_brightness;\n"
                + "uniform float u_contrast;\n"
                + "void main()\n"
                + "{\n"
                + "  vec4 color = v_color * texture2D(u_texture, v_texCoords);\n"
                + "  color.rgb = (color.rgb - 0.5) * u_contrast + 0.5 + u_brightness;\n"
                + "  gl_FragColor = color;\n"
                + "}";

        ShaderProgram shader = new ShaderProgram(vertexShader, fragmentShader);
        if (!shader.isCompiled()) throw new IllegalArgumentException("Error compiling shader: " + shader.getLog());
        return shader;
    }
}
