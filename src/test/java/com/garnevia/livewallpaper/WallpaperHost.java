/*
 * Harness that runs the wallpaper's libGDX code in a HeadlessApplication, with Gdx.gl, Gdx.files,
 * Gdx.graphics and Gdx.input replaced by java.lang.reflect.Proxy objects. Tests reach the
 * wallpaper only through onGdx, which posts each call to the libGDX thread and waits, so the
 * starter's create, resize and render run on the backend's thread. The GL proxy records what tests
 * assert on: uniform values by name, texture uploads, and a sprite count taken from draw calls.
 * The input proxy reads volatile fields that tests set from their own thread.
 */
package com.garnevia.livewallpaper;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;

import com.garnevia.livewallpaper.functions.drawbackground.DrawBackground;
import com.garnevia.livewallpaper.other.ShaderBatch;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

/**
 * Runs the wallpaper as LiveWallpaperAndroid.onCreateApplication wires it (a LiveWallpaperStarter
 * whose callback is the service), on libGDX's headless backend. The GL surface, the screen and the
 * sensors are stood in for: GL20 hands out handles, reports shaders compiled and linked, and counts
 * the sprites drawn; the screen is 360 x 640 at 160 ppi.
 */
class WallpaperHost {
    static final int WIDTH = 360, HEIGHT = 640;

    /**
     * A service built by Robolectric, which the constructor then makes the starter's callback.
     */
    final LiveWallpaperAndroid service = Robolectric.buildService(LiveWallpaperAndroid.class).create().get();
    final LiveWallpaperStarter starter = new LiveWallpaperStarter();
    final List<String> filesRead = new ArrayList<>();
    final List<int[]> texturesUploaded = new ArrayList<>(); // width, height, first pixel RGB
    final Map<String, Float> uniforms = new HashMap<>();
    /**
     * volatile because the test thread writes these and render reads them on the libGDX thread.
     */
    volatile float accelerometerX;
    volatile boolean touched;
    /**
     * Reset and read only inside frames(), on the libGDX thread, where glDrawElements adds to it.
     */
    int sprites;
    private final Map<Integer, String> uniformNames = new HashMap<>();
    /**
     * One counter for every GL handle and uniform location, starting at 1 so that no handle is 0.
     */
    private int handles = 1;
    private final HeadlessApplication application;

    WallpaperHost() throws Exception {
        starter.setLiveWallpaperStarterCallback(service);
        // One proxy serves as both Gdx.gl and Gdx.gl20, with every call answered by gl().
        Gdx.gl = Gdx.gl20 = standIn(GL20.class, this::gl);
        application = new HeadlessApplication(new ApplicationAdapter() {}, new HeadlessApplicationConfiguration());
        // Files, graphics and input are replaced on the libGDX thread once the application runs;
        // then the wallpaper is created and sized to 360 x 640 on that thread.
        onGdx(() -> {
            final Files files = Gdx.files;
            Gdx.files = standIn(Files.class, (name, args) -> {
                if (name.equals("internal")) filesRead.add((String) args[0]);
                // Every Files call is forwarded to the backend's own Files, and only internal()
                // paths are recorded in filesRead.
                return Files.class.getMethod(name, types(args)).invoke(files, args);
            });
            Gdx.graphics = standIn(Graphics.class, (name, args) -> {
                switch (name) {
                    case "getWidth": case "getBackBufferWidth": return WIDTH;
                    case "getHeight": case "getBackBufferHeight": return HEIGHT;
                    case "getPpiX": case "getPpiY": return 160f;
                    case "getDensity": return 1f;
                    // A fixed 0.025 s per frame makes per-frame motion exact: 10 frames give 10
                    // equal steps, and 40 frames make one second.
                    case "getDeltaTime": case "getRawDeltaTime": return 0.025f;
                    default: return null;
                }
            });
            Gdx.input = standIn(Input.class, (name, args) -> {
                switch (name) {
                    case "getAccelerometerX": return accelerometerX;
                    case "isTouched": return touched;
                    // A touch always reports the screen centre, (180, 320).
                    case "getX": return WIDTH / 2;
                    case "getY": return HEIGHT / 2;
                    default: return null;
                }
            });
            starter.create();
            starter.resize(WIDTH, HEIGHT);
            return null;
        });
    }

    /** Draws frames and returns the number of sprites they drew. */
    int frames(int count) throws Exception {
        return onGdx(() -> {
            // Renders count frames in a row and returns the sprites drawn across all of them.
            sprites = 0;
            for (int i = 0; i < count; i++) starter.render();
            return sprites;
        });
    }

    Color batchColor() throws Exception {
        Field batch = DrawBackground.class.getDeclaredField("shaderBatch");
        batch.setAccessible(true);
        // Reads DrawBackground's static batch and copies its colour, so later frames don't change
        // the returned value.
        return ((ShaderBatch) batch.get(null)).getColor().cpy();
    }

    InputProcessor input() {
        return (InputProcessor) starter.getScreen();
    }

    OrthographicCamera camera() throws Exception {
        Field camera = LiveWallpaperScreen.class.getDeclaredField("camera");
        camera.setAccessible(true);
        // The camera of the current screen instance; tests keep this reference and watch it change
        // as input arrives.
        return (OrthographicCamera) camera.get(starter.getScreen());
    }

    void exit() {
        application.exit();
    }

    /** Runs the call on the libGDX thread, where the listener runs, and hands back its result. */
    <T> T onGdx(Callable<T> call) throws Exception {
        CompletableFuture<T> result = new CompletableFuture<>();
        application.postRunnable(() -> {
            try {
                // A failure on the libGDX thread is handed back, and get() rethrows it wrapped in
                // ExecutionException; a call that never finishes fails after 20 seconds with
                // TimeoutException.
                result.complete(call.call());
            } catch (Throwable t) {
                result.completeExceptionally(t);
            }
        });
        return result.get(20, TimeUnit.SECONDS);
    }

    private Object gl(String name, Object[] args) {
        switch (name) {
            case "glGenTexture": case "glGenBuffer": case "glCreateShader": case "glCreateProgram": case "glGenFramebuffer":
                // Every created object takes the next number from handles.
                return handles++;
            // Writes 1 into every shader query's result, including compile status, so each shader
            // counts as compiled.
            case "glGetShaderiv":
                ((IntBuffer) args[2]).put(0, 1);
                return null;
            // Program queries read 1 only for GL_LINK_STATUS, so programs link while other counts
            // read as 0.
            case "glGetProgramiv":
                ((IntBuffer) args[2]).put(0, (Integer) args[1] == GL20.GL_LINK_STATUS ? 1 : 0);
                return null;
            case "glGetUniformLocation":
                // The location and the name are stored under the same counter value, so
                // glUniform1f can map a location back to its uniform's name.
                uniformNames.put(handles, (String) args[1]);
                return handles++;
            case "glUniform1f":
                uniforms.put(uniformNames.get(args[0]), (Float) args[1]);
                return null;
            case "glDrawElements":
                // Each sprite is a quad of 6 indices, so a call with 60 indices adds 10 sprites.
                sprites += (Integer) args[1] / 6;
                return null;
            case "glTexImage2D":
                ByteBuffer pixels = (ByteBuffer) args[8];
                // Records width, height, and the first pixel's RGB, packed as 0xRRGGBB from the
                // upload's first three bytes.
                texturesUploaded.add(new int[] {(Integer) args[3], (Integer) args[4],
                        ((pixels.get(0) & 0xff) << 16) | ((pixels.get(1) & 0xff) << 8) | (pixels.get(2) & 0xff)});
                return null;
            default:
                return null;
        }
    }

    interface Answer {
        Object answer(String name, Object[] args) throws Exception;
    }

    /**
     * Builds a proxy of an interface that answers each call through the given Answer by method
     * name. A null answer passes through for object return types. For primitive return types it
     * becomes false, 0, 0L, 0f or 0d, since a proxy cannot hand back null where a primitive is
     * expected.
     */
    @SuppressWarnings("unchecked")
    static <T> T standIn(Class<T> type, Answer answer) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            // Calls without arguments arrive with args null, and the empty array spares each
            // Answer a null check.
            Object value = answer.answer(method.getName(), args == null ? new Object[0] : args);
            if (value != null || !method.getReturnType().isPrimitive()) return value;
            Class<?> t = method.getReturnType();
            if (t == boolean.class) return false;
            if (t == void.class) return null;
            if (t == float.class) return 0f;
            if (t == long.class) return 0L;
            if (t == double.class) return 0d;
            return 0;
        });
    }

    /**
     * Rebuilds parameter types for the reflective lookup: a String argument maps to String and any
     * other argument to Files.FileType, matching the Files methods that take a path and a file
     * type.
     */
    private static Class<?>[] types(Object[] args) {
        Class<?>[] types = new Class<?>[args.length];
        for (int i = 0; i < args.length; i++) types[i] = args[i] instanceof String ? String.class : Files.FileType.class;
        return types;
    }
}
