/*
 * Holds one process-wide set of display settings in static fields, with a plain getter and setter
 * for each field. Every field is static, so all callers share one copy, and an instance of the
 * class carries no state of its own. The values fall into groups: background, lights, sparks,
 * touch sparks, double tap, drops, rain, smoke, snowfall and two snowflake kinds. Each group has
 * an on/off switch or a string, plus numbers, and every group but double tap has at least one
 * matching boolean "new" flag. No method checks, clamps or derives anything, and no call order is
 * enforced; a getter called before its setter returns the Java default.
 */
package com.garnevia.settings;

/**
 * The class has no constructor or instance fields, so all use goes through the static methods.
 * These read and write the fields directly, with no synchronization or volatile, so visibility
 * between threads rests on the callers.
 */
public class SettingsObject {

    /**
     * Background name as a string. It is null until setBackground is called, and it accepts any
     * string, including null or empty, without checks.
     */
    private static String background;
    /**
     * Brightness and contrast are the only float values. They start at 0.0f and accept any float,
     * including negative, NaN or infinite, because the setters store their argument unchanged.
     */
    private static float backgroundBrightness;
    private static float backgroundContrast;
    /**
     * Scrolling and coloring are plain ints with no range or allowed set enforced here; both start
     * at 0.
     */
    private static int backgroundScrolling;
    private static int backgroundColoring;
    /**
     * Lights group: an on/off switch plus count, size and speed ints and a colour array. The
     * switch and the numbers are independent, so turning lights off keeps the numbers, and a later
     * setLights(true) finds them as they were.
     */
    private static boolean lights;
    private static int lightsQuantify;
    private static int lightsSize;
    private static int lightsSpeed;
    /**
     * Colour arrays hold strings in whatever form callers put in. The class does not parse them,
     * check their length or replace null entries.
     */
    private static String[] lightsColors;
    /**
     * Sparks and touch sparks repeat the lights layout of switch, count, size, speed and colours.
     */
    private static boolean sparks;
    private static int sparksQuantify;
    private static int sparksSize;
    private static int sparksSpeed;
    private static String[] sparksColors;
    private static boolean onTouchSparks;
    private static int onTouchSparksQuantify;
    private static int onTouchSparksSize;
    private static int onTouchSparksSpeed;
    private static String[] onTouchSparksColors;
    /**
     * Double tap is a lone switch, with no numbers and no matching new flag.
     */
    private static boolean doubleTap;
    /**
     * Drops carry count, size and speed but no colour array, so they have no colours flag.
     */
    private static boolean drops;
    private static int dropsQuantify;
    private static int dropsSize;
    private static int dropsSpeed;
    /**
     * Rain, smoke and snowfall each have only a switch and a count, and the count is kept even
     * while the switch is false.
     */
    private static boolean rain;
    private static int rainQuantify;
    private static boolean smoke;
    private static int smokeQuantify;
    private static boolean snowfall;
    private static int snowfallQuantify;
    /**
     * The two snowflake groups match the lights layout, and each has its own settings flag and
     * colours flag.
     */
    private static boolean snowflake2d;
    private static int snowflake2dQuantify;
    private static int snowflake2dSize;
    private static int snowflake2dSpeed;
    private static String[] snowflake2dColors;
    private static boolean snowflake3d;
    private static int snowflake3dQuantify;
    private static int snowflake3dSize;
    private static int snowflake3dSpeed;
    private static String[] snowflake3dColors;

    /**
     * Flags kept beside the values: one per settings group, plus one per colour array. Nothing
     * here ties a flag to its values: a value setter never changes a flag, and a flag setter never
     * changes a value. Any link between them, such as raising or clearing a flag when values
     * change, is left to callers. All flags start false.
     */
    private static boolean newBackgrounds;
    private static boolean newLightsSettings;
    private static boolean newLightsColors;
    private static boolean newSparksSettings;
    private static boolean newSparksColors;
    private static boolean newOnTouchSparksSettings;
    private static boolean newOnTouchSparksColors;
    private static boolean newDropsSettings;
    private static boolean newRainSettings;
    private static boolean newSmokeSettings;
    private static boolean newSnowfallSettings;
    private static boolean newSnowflake2dSettings;
    private static boolean newSnowflake2dColors;
    private static boolean newSnowflake3dSettings;
    private static boolean newSnowflake3dColors;

    /**
     * Each getter and setter below is a single read or write of one static field. They sit in no
     * fixed order and may be called in any order.
     */
    public static boolean getSnowflake2d() {
        return SettingsObject.snowflake2d;
    }

    public static void setSnowflake2d(boolean snowflake2d) {
        SettingsObject.snowflake2d = snowflake2d;
    }

    public static boolean getNewSnowflake2dSettings() {
        return SettingsObject.newSnowflake2dSettings;
    }

    public static void setNewSnowflake2dSettings(boolean newSnowflake2dSettings) {
        SettingsObject.newSnowflake2dSettings = newSnowflake2dSettings;
    }

    public static int getSnowflake2dQuantify() {
        return SettingsObject.snowflake2dQuantify;
    }

    public static void setSnowflake2dQuantify(int snowflake2dQuantify) {
        SettingsObject.snowflake2dQuantify = snowflake2dQuantify;
    }

    public static int getSnowflake2dSize() {
        return SettingsObject.snowflake2dSize;
    }

    public static void setSnowflake2dSize(int snowflake2dSize) {
        SettingsObject.snowflake2dSize = snowflake2dSize;
    }

    public static int getSnowflake2dSpeed() {
        return SettingsObject.snowflake2dSpeed;
    }

    public static void setSnowflake2dSpeed(int snowflake2dSpeed) {
        SettingsObject.snowflake2dSpeed = snowflake2dSpeed;
    }

    /**
     * Returns the stored array itself, not a copy, so a caller that changes an element changes it
     * for every other reader. For example, after setSnowflake2dColors(a) and a[0] = "x",
     * getSnowflake2dColors()[0] is "x". Returns null if no array was ever set.
     */
    public static String[] getSnowflake2dColors() {
        return SettingsObject.snowflake2dColors;
    }

    /**
     * Keeps the caller's array reference, so later changes the caller makes to that array show
     * through the getter. Passing null clears the stored colours.
     */
    public static void setSnowflake2dColors(String[] snowflake2dColors) {
        SettingsObject.snowflake2dColors = snowflake2dColors;
    }

    public static boolean getNewSnowflake2dColors() {
        return SettingsObject.newSnowflake2dColors;
    }

    public static void setNewSnowflake2dColors(boolean newSnowflake2dColors) {
        SettingsObject.newSnowflake2dColors = newSnowflake2dColors;
    }

    public static boolean getSnowflake3d() {
        return SettingsObject.snowflake3d;
    }

    public static void setSnowflake3d(boolean snowflake3d) {
        SettingsObject.snowflake3d = snowflake3d;
    }

    public static boolean getNewSnowflake3dSettings() {
        return SettingsObject.newSnowflake3dSettings;
    }

    public static void setNewSnowflake3dSettings(boolean newSnowflake3dSettings) {
        SettingsObject.newSnowflake3dSettings = newSnowflake3dSettings;
    }

    public static int getSnowflake3dQuantify() {
        return SettingsObject.snowflake3dQuantify;
    }

    public static void setSnowflake3dQuantify(int snowflake3dQuantify) {
        SettingsObject.snowflake3dQuantify = snowflake3dQuantify;
    }

    public static int getSnowflake3dSize() {
        return SettingsObject.snowflake3dSize;
    }

    public static void setSnowflake3dSize(int snowflake3dSize) {
        SettingsObject.snowflake3dSize = snowflake3dSize;
    }

    public static int getSnowflake3dSpeed() {
        return SettingsObject.snowflake3dSpeed;
    }

    public static void setSnowflake3dSpeed(int snowflake3dSpeed) {
        SettingsObject.snowflake3dSpeed = snowflake3dSpeed;
    }

    public static String[] getSnowflake3dColors() {
        return SettingsObject.snowflake3dColors;
    }

    public static void setSnowflake3dColors(String[] snowflake3dColors) {
        SettingsObject.snowflake3dColors = snowflake3dColors;
    }

    public static boolean getNewSnowflake3dColors() {
        return SettingsObject.newSnowflake3dColors;
    }

    public static void setNewSnowflake3dColors(boolean newSnowflake3dColors) {
        SettingsObject.newSnowflake3dColors = newSnowflake3dColors;
    }

    public static boolean getSnowfall() {
        return SettingsObject.snowfall;
    }

    public static void setSnowfall(boolean snowfall) {
        SettingsObject.snowfall = snowfall;
    }

    public static boolean getNewSnowfallSettings() {
        return SettingsObject.newSnowfallSettings;
    }

    public static void setNewSnowfallSettings(boolean newSnowfallSettings) {
        SettingsObject.newSnowfallSettings = newSnowfallSettings;
    }

    public static int getSnowfallQuantify() {
        return SettingsObject.snowfallQuantify;
    }

    /**
     * The snowfall count is stored exactly as given; zero or a negative number is kept unchanged,
     * so any meaning of such values is up to callers.
     */
    public static void setSnowfallQuantify(int snowfallQuantify) {
        SettingsObject.snowfallQuantify = snowfallQuantify;
    }

    /**
     * getDrops reports only the switch. The drop numbers are read through their own getters and
     * keep their values whatever the switch says.
     */
    public static boolean getDrops() {
        return SettingsObject.drops;
    }

    public static void setDrops(boolean drops) {
        SettingsObject.drops = drops;
    }

    public static boolean getNewDropsSettings() {
        return SettingsObject.newDropsSettings;
    }

    public static void setNewDropsSettings(boolean newDropsSettings) {
        SettingsObject.newDropsSettings = newDropsSettings;
    }

    public static int getDropsQuantify() {
        return SettingsObject.dropsQuantify;
    }

    public static void setDropsQuantify(int dropsQuantify) {
        SettingsObject.dropsQuantify = dropsQuantify;
    }

    public static int getDropsSize() {
        return SettingsObject.dropsSize;
    }

    public static void setDropsSize(int dropsSize) {
        SettingsObject.dropsSize = dropsSize;
    }

    public static int getDropsSpeed() {
        return SettingsObject.dropsSpeed;
    }

    public static void setDropsSpeed(int dropsSpeed) {
        SettingsObject.dropsSpeed = dropsSpeed;
    }

    public static boolean getRain() {
        return SettingsObject.rain;
    }

    public static void setRain(boolean rain) {
        SettingsObject.rain = rain;
    }

    public static boolean getNewRainSettings() {
        return SettingsObject.newRainSettings;
    }

    public static void setNewRainSettings(boolean newRainSettings) {
        SettingsObject.newRainSettings = newRainSettings;
    }

    public static int getRainQuantify() {
        return SettingsObject.rainQuantify;
    }

    public static void setRainQuantify(int rainQuantify) {
        SettingsObject.rainQuantify = rainQuantify;
    }

    /**
     * For smoke, the flag accessors come before the switch accessors; the order of the methods has
     * no effect.
     */
    public static boolean getNewSmokeSettings() {
        return SettingsObject.newSmokeSettings;
    }

    public static void setNewSmokeSettings(boolean newSmokeSettings) {
        SettingsObject.newSmokeSettings = newSmokeSettings;
    }

    public static boolean getSmoke() {
        return SettingsObject.smoke;
    }

    public static void setSmoke(boolean smoke) {
        SettingsObject.smoke = smoke;
    }

    public static int getSmokeQuantify() {
        return SettingsObject.smokeQuantify;
    }

    public static void setSmokeQuantify(int smokeQuantify) {
        SettingsObject.smokeQuantify = smokeQuantify;
    }

    /**
     * Returns false until setDoubleTap(true) is called, since the field has no initializer.
     */
    public static boolean getDoubleTap() {
        return SettingsObject.doubleTap;
    }

    public static void setDoubleTap(boolean doubleTap) {
        SettingsObject.doubleTap = doubleTap;
    }

    public static boolean getNewLightsSettings() {
        return SettingsObject.newLightsSettings;
    }

    public static void setNewLightsSettings(boolean newLightsSettings) {
        SettingsObject.newLightsSettings = newLightsSettings;
    }

    public static boolean getNewSparksSettings() {
        return SettingsObject.newSparksSettings;
    }

    public static void setNewSparksSettings(boolean newSparksSettings) {
        SettingsObject.newSparksSettings = newSparksSettings;
    }

    public static boolean getNewOnTouchSparksSettings() {
        return SettingsObject.newOnTouchSparksSettings;
    }

    public static void setNewOnTouchSparksSettings(boolean newOnTouchSparksSettings) {
        SettingsObject.newOnTouchSparksSettings = newOnTouchSparksSettings;
    }

    /**
     * newBackgrounds pairs with the background fields as a whole. setBackground,
     * setBackgroundBrightness and the other background setters leave it as it is.
     */
    public static boolean getNewBackgrounds() {
        return SettingsObject.newBackgrounds;
    }

    public static void setNewBackgrounds(boolean newBackgrounds) {
        SettingsObject.newBackgrounds = newBackgrounds;
    }

    public static boolean getNewLightsColors() {
        return SettingsObject.newLightsColors;
    }

    public static void setNewLightsColors(boolean newLightsColors) {
        SettingsObject.newLightsColors = newLightsColors;
    }

    public static boolean getNewSparksColors() {
        return SettingsObject.newSparksColors;
    }

    public static void setNewSparksColors(boolean newSparksColors) {
        SettingsObject.newSparksColors = newSparksColors;
    }

    public static boolean getNewOnTouchSparksColors() {
        return SettingsObject.newOnTouchSparksColors;
    }

    public static void setNewOnTouchSparksColors(boolean newOnTouchSparksColors) {
        SettingsObject.newOnTouchSparksColors = newOnTouchSparksColors;
    }

    /**
     * Returns the last string passed to setBackground, or null before the first call.
     */
    public static String getBackground() {
        return SettingsObject.background;
    }

    public static void setBackground(String background) {
        SettingsObject.background = background;
    }

    /**
     * Returns 0.0f before any call to setBackgroundBrightness, since the field has no initializer;
     * the same holds for contrast.
     */
    public static float getBackgroundBrightness() {
        return SettingsObject.backgroundBrightness;
    }

    public static void setBackgroundBrightness(float backgroundBrightness) {
        SettingsObject.backgroundBrightness = backgroundBrightness;
    }

    public static float getBackgroundContrast() {
        return SettingsObject.backgroundContrast;
    }

    public static void setBackgroundContrast(float backgroundContrast) {
        SettingsObject.backgroundContrast = backgroundContrast;
    }

    /**
     * Returns 0 until set, and returns the int as stored with no mapping.
     */
    public static int getBackgroundScrolling() {
        return SettingsObject.backgroundScrolling;
    }

    public static void setBackgroundScrolling(int backgroundScrolling) {
        SettingsObject.backgroundScrolling = backgroundScrolling;
    }

    public static int getBackgroundColoring() {
        return SettingsObject.backgroundColoring;
    }

    public static void setBackgroundColoring(int backgroundColoring) {
        SettingsObject.backgroundColoring = backgroundColoring;
    }

    public static boolean getLights() {
        return SettingsObject.lights;
    }

    public static void setLights(boolean lights) {
        SettingsObject.lights = lights;
    }

    public static int getLightsQuantify() {
        return SettingsObject.lightsQuantify;
    }

    public static void setLightsQuantify(int lightsQuantify) {
        SettingsObject.lightsQuantify = lightsQuantify;
    }

    public static int getLightsSize() {
        return SettingsObject.lightsSize;
    }

    public static void setLightsSize(int lightsSize) {
        SettingsObject.lightsSize = lightsSize;
    }

    public static int getLightsSpeed() {
        return SettingsObject.lightsSpeed;
    }

    public static void setLightsSpeed(int lightsSpeed) {
        SettingsObject.lightsSpeed = lightsSpeed;
    }

    /**
     * Like the other colour getters, this hands out the shared stored array. Callers that need to
     * change colours without affecting other readers must copy it first.
     */
    public static String[] getLightsColors() {
        return SettingsObject.lightsColors;
    }

    /**
     * Stores the reference, not a copy, and does not call setNewLightsColors. A caller that
     * changes colours and relies on the flag has to set both.
     */
    public static void setLightsColors(String[] lightsColors) {
        SettingsObject.lightsColors = lightsColors;
    }

    public static boolean getSparks() {
        return SettingsObject.sparks;
    }

    public static void setSparks(boolean sparks) {
        SettingsObject.sparks = sparks;
    }

    public static int getSparksQuantify() {
        return SettingsObject.sparksQuantify;
    }

    public static void setSparksQuantify(int sparksQuantify) {
        SettingsObject.sparksQuantify = sparksQuantify;
    }

    public static int getSparksSize() {
        return SettingsObject.sparksSize;
    }

    public static void setSparksSize(int sparksSize) {
        SettingsObject.sparksSize = sparksSize;
    }

    /**
     * The touch-spark count, size and speed accessors sit apart from their switch further down.
     * They behave the same as the other groups' accessors.
     */
    public static int getOnTouchSparksQuantify() {
        return SettingsObject.onTouchSparksQuantify;
    }

    public static void setOnTouchSparksQuantify(int onTouchSparksQuantify) {
        SettingsObject.onTouchSparksQuantify = onTouchSparksQuantify;
    }

    public static int getOnTouchSparksSize() {
        return SettingsObject.onTouchSparksSize;
    }

    public static void setOnTouchSparksSize(int onTouchSparksSize) {
        SettingsObject.onTouchSparksSize = onTouchSparksSize;
    }

    public static int getOnTouchSparksSpeed() {
        return SettingsObject.onTouchSparksSpeed;
    }

    public static void setOnTouchSparksSpeed(int onTouchSparksSpeed) {
        SettingsObject.onTouchSparksSpeed = onTouchSparksSpeed;
    }

    public static String[] getOnTouchSparksColors() {
        return SettingsObject.onTouchSparksColors;
    }

    public static void setOnTouchSparksColors(String[] onTouchSparksColors) {
        SettingsObject.onTouchSparksColors = onTouchSparksColors;
    }

    /**
     * The sparks speed and colour accessors appear here, after the touch-spark ones, and work like
     * the lights accessors.
     */
    public static int getSparksSpeed() {
        return SettingsObject.sparksSpeed;
    }

    public static void setSparksSpeed(int sparksSpeed) {
        SettingsObject.sparksSpeed = sparksSpeed;
    }

    public static String[] getSparksColors() {
        return SettingsObject.sparksColors;
    }

    public static void setSparksColors(String[] sparksColors) {
        SettingsObject.sparksColors = sparksColors;
    }

    /**
     * Reads the touch-spark switch alone. Its count, size, speed and colours keep their values
     * while it is false.
     */
    public static boolean getOnTouchSparks() {
        return SettingsObject.onTouchSparks;
    }

    public static void setOnTouchSparks(boolean onTouchSparks) {
        SettingsObject.onTouchSparks = onTouchSparks;
    }
}
