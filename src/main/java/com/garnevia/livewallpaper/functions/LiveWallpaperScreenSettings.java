/*
 * Manages every wallpaper effect from one place. The constructor loads the settings and builds one
 * controller per effect and one mover per camera mode. resize stores the screen size, reloads
 * assets whose flags in SettingsObject are set, builds the background, measures the screen and
 * then calls settings, which configures each enabled effect whose flag is set. Each flag is
 * cleared once it has been handled, so unchanged effects are not rebuilt on later calls. draw
 * moves the camera for the chosen mode, then paints the background and each enabled effect.
 */
package com.garnevia.livewallpaper.functions;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.garnevia.livewallpaper.LiveWallpaperScreen;
import com.garnevia.livewallpaper.LiveWallpaperStarter;
import com.garnevia.livewallpaper.functions.drawbackground.DrawBackground;
import com.garnevia.livewallpaper.functions.drops.DropsController;
import com.garnevia.livewallpaper.functions.itemslights.ItemLightController;
import com.garnevia.livewallpaper.functions.itemsparks.ItemSparkController;
import com.garnevia.livewallpaper.functions.movecamera.MoveCameraAccelerometer;
import com.garnevia.livewallpaper.functions.movecamera.MoveCameraAuto;
import com.garnevia.livewallpaper.functions.movecamera.MoveCameraResize;
import com.garnevia.livewallpaper.functions.movecamera.MoveCameraTouch;
import com.garnevia.livewallpaper.functions.rain.RainController;
import com.garnevia.livewallpaper.functions.smoke.SmokeController;
import com.garnevia.livewallpaper.functions.snowfall.SnowfallController;
import com.garnevia.livewallpaper.functions.snowflake2d.Snowflake2DController;
import com.garnevia.livewallpaper.functions.snowflake3d.Snowflake3DController;
import com.garnevia.livewallpaper.functions.touchsparks.TouchSparkController;
import com.garnevia.livewallpaper.objects.Background;
import com.garnevia.settings.SettingsObject;

/**
 * Every field except touchDownTime is static, so all instances share them, and each new instance
 * replaces the controllers.
 */
public class LiveWallpaperScreenSettings {
	private static DrawBackground drawBackground;
	private static ItemSparkController itemSparkController;
	private static ItemLightController itemLightController;
	private static TouchSparkController touchSparkController;
	private static SmokeController smokeController;
	private static RainController rainController;
	private static DropsController dropsController;
	private static SnowfallController snowfallController;
	private static Snowflake2DController snowflake2DController;
	private static Snowflake3DController snowflake3DController;
	private static MoveCameraAccelerometer moveCameraAccelerometer;
	private static MoveCameraAuto moveCameraAuto;
	private static MoveCameraResize moveCameraResize;
	private static MoveCameraTouch moveCameraTouch;
	
	/**
	 * Set only by resize; settings passes them on, so calling settings before any resize hands the
	 * controllers a size of 0 by 0.
	 */
	private static int mWidth;
	private static int mHeight;
	private static float screenInches;
	private static float dpi;
	private static Background background;
	/**
	 * Scrolling mode read by settings: 1 accelerometer, 2 auto, 3 resize and 4 touch; any other
	 * value leaves the camera where it is.
	 */
	private static int moveCamera;
	private static int backgroundChangeColor;
	
	/**
	 * Time in milliseconds of the last touch that was not the second tap of a pair; starting at 0
	 * means the first touch is always recorded and never counts as a double tap.
	 */
	private long touchDownTime = 0;
	
	/**
	 * Settings are loaded before the controllers are created, and nothing is sized until resize
	 * runs.
	 */
	public LiveWallpaperScreenSettings() {
		LiveWallpaperStarter.loadSettings();
		
		drawBackground = new DrawBackground();
		itemSparkController = new ItemSparkController();
		itemLightController = new ItemLightController();
		touchSparkController = new TouchSparkController();
		smokeController = new SmokeController();
		rainController = new RainController();
		dropsController = new DropsController();
		snowfallController = new SnowfallController();
		snowflake2DController = new Snowflake2DController();
		snowflake3DController = new Snowflake3DController();
		moveCameraAccelerometer = new MoveCameraAccelerometer();
		moveCameraAuto = new MoveCameraAuto();
		moveCameraResize = new MoveCameraResize();
		moveCameraTouch = new MoveCameraTouch();
	}
	
	/**
	 * Order matters: assets load first, then the background is built from them, and screenInches
	 * and dpi are measured before settings hands them and the background to the controllers.
	 */
	public void resize (int width, int height, OrthographicCamera camera) {

		mWidth = width;
		mHeight = height;

		load(width, height);
		
		background = drawBackground.settings(mWidth, mHeight);
		
		inchesAndDpi();
		
		settings(camera);
	}
	
	/**
	 * Each loader acts only when its effect is enabled and its reload flag is set.
	 */
	public void load(int mWidth, int mHeight){
		loadBackground(mWidth, mHeight);
		
		loadSparks();
		loadLight();
		loadOnTouchSpark();
		loadSmoke();
		loadSnowfall();
		loadSnowflake2d();
		loadSnowflake3d();
		loadRain();
		loadDrops();
	}
	
	private void loadBackground(int mWidth, int mHeight){
		if (SettingsObject.getNewBackgrounds()){
			drawBackground.loadBackground(mWidth, mHeight);
			
			SettingsObject.setNewBackgrounds(false);
		}
	}
	
	private void loadSparks(){
		if (SettingsObject.getSparks() && SettingsObject.getNewSparksColors()){
			itemSparkController.loadAsset();
			
			SettingsObject.setNewSparksColors(false);
		}
	}
	
	private void loadLight(){
		if (SettingsObject.getLights() && SettingsObject.getNewLightsColors()){
			itemLightController.loadAsset();
			
			SettingsObject.setNewLightsColors(false);
		}
	}
	
	private void loadOnTouchSpark(){
		if (SettingsObject.getOnTouchSparks() && SettingsObject.getNewOnTouchSparksColors()){
			touchSparkController.loadAsset();
			
			SettingsObject.setNewOnTouchSparksColors(false);
		}
	}
	
	/**
	 * This flag is not cleared here; settings clears it after configuring, so load must run before
	 * settings or the asset is never reloaded.
	 */
	private void loadSmoke(){
		if (SettingsObject.getSmoke() && SettingsObject.getNewSmokeSettings()){
			smokeController.loadAsset();
		}
	}
	
	private void loadRain() {
		if (SettingsObject.getRain() && SettingsObject.getNewRainSettings()) {
			rainController.loadAsset();
		}
	}
	
	private void loadDrops() {
		if (SettingsObject.getDrops() && SettingsObject.getNewDropsSettings()) {
			dropsController.loadAsset();
		}
	}
	
	private void loadSnowfall(){
		if (SettingsObject.getSnowfall() && SettingsObject.getNewSnowfallSettings()){
			snowfallController.loadAsset();
		}
	}
	
	private void loadSnowflake3d(){
		if (SettingsObject.getSnowflake3d() && SettingsObject.getNewSnowflake3dColors()){
			snowflake3DController.loadAsset();
			
			SettingsObject.setNewSnowflake3dColors(false);
		}
	}
	
	private void loadSnowflake2d(){
		if (SettingsObject.getSnowflake2d() && SettingsObject.getNewSnowflake2dColors()){
			snowflake2DController.loadAsset();
			
			SettingsObject.setNewSnowflake2dColors(false);
		}
	}
	
	/**
	 * A disabled effect keeps its flag, so it is configured once it is enabled on a later call.
	 */
	public void settings(OrthographicCamera camera){
		if (SettingsObject.getSparks() && SettingsObject.getNewSparksSettings()){
			itemSparkController.settings(mWidth, mHeight, background, screenInches, dpi);
			
			SettingsObject.setNewSparksSettings(false);
		}
		if (SettingsObject.getLights() && SettingsObject.getNewLightsSettings()){
			itemLightController.settings(mWidth, mHeight, background, screenInches, dpi);
			
			SettingsObject.setNewLightsSettings(false);
		}
		if (SettingsObject.getOnTouchSparks() && SettingsObject.getNewOnTouchSparksSettings()){
			touchSparkController.settings(screenInches, dpi);
			
			SettingsObject.setNewOnTouchSparksSettings(false);
		}
		if (SettingsObject.getSmoke() && SettingsObject.getNewSmokeSettings()){
			smokeController.settings(mWidth, mHeight, background, screenInches, dpi);
			
			SettingsObject.setNewSmokeSettings(false);
		}
		if (SettingsObject.getRain() && SettingsObject.getNewRainSettings()) {
			rainController.settings(mWidth, mHeight, background, screenInches, dpi);
			
			SettingsObject.setNewRainSettings(false);
		}
		if (SettingsObject.getDrops() && SettingsObject.getNewDropsSettings()) {
			dropsController.settings(mWidth, mHeight, background, screenInches, dpi);
			
			SettingsObject.setNewDropsSettings(false);
		}
		if (SettingsObject.getSnowfall() && SettingsObject.getNewSnowfallSettings()){
			snowfallController.settings(mWidth, mHeight, background, screenInches, dpi);
			
			SettingsObject.setNewSnowfallSettings(false);
		}
		if (SettingsObject.getSnowflake3d() && SettingsObject.getNewSnowflake3dSettings()){
			snowflake3DController.settings(mWidth, mHeight, background, screenInches, dpi);
			
			SettingsObject.setNewSnowflake3dSettings(false);
		}
		if (SettingsObject.getSnowflake2d() && SettingsObject.getNewSnowflake2dSettings()){
			snowflake2DController.settings(mWidth, mHeight, background, screenInches, dpi);
			
			SettingsObject.setNewSnowflake2dSettings(false);
		}
		
		// The mode is read on every call, but the movers are configured only when
		// LiveWallpaperScreen.newCamera is set, and that flag is then cleared.
		moveCamera = SettingsObject.getBackgroundScrolling();
		
		if (LiveWallpaperScreen.newCamera){
			if (moveCamera == 1){
				moveCameraAccelerometer.settings(mWidth, mHeight, background, dpi);
			}
			else if (moveCamera == 2){
				moveCameraAuto.settings(mWidth, mHeight, background, dpi);
			}
			else if (moveCamera == 3){
				moveCameraResize.settings(mWidth, mHeight, background);
			}
			else if (moveCamera == 4){
				moveCameraTouch.settings(mWidth, mHeight, background);
			}
			
			LiveWallpaperScreen.newCamera = false;
		}
		
		// Background coloring is reapplied on every call, with no flag to check.
		backgroundChangeColor = SettingsObject.getBackgroundColoring();
		drawBackground.settingsColors(backgroundChangeColor);
	}
	
	/**
	 * The camera moves first so the background and the effects share its new position; effects are
	 * drawn after the background in a fixed order, so smoke, drawn last, lies on top.
	 */
	public void draw(OrthographicCamera camera){
		// Mode 4 is left out here because touch mode moves the camera only through touchDragged.
		if (moveCamera == 1){
			moveCameraAccelerometer.moveBackground(camera);
		}
		else if (moveCamera == 2){
			moveCameraAuto.moveBackground(camera);
		}
		else if (moveCamera == 3){
			moveCameraResize.moveBackground(camera);
		}
		
		drawBackground.draw(camera);
		
		if (SettingsObject.getSparks()){
			itemSparkController.draw(camera);
		}
		if (SettingsObject.getLights()){
			itemLightController.draw(camera);
		}
		if (SettingsObject.getOnTouchSparks()){
			touchSparkController.draw(camera);
		}
		if (SettingsObject.getSnowfall()){
			snowfallController.draw(camera);
		}
		if (SettingsObject.getSnowflake3d()){
			snowflake3DController.draw(camera);
		}
		if (SettingsObject.getSnowflake2d()){
			snowflake2DController.draw(camera);
		}
		if (SettingsObject.getRain()) {
			rainController.draw(camera);
		}
		if (SettingsObject.getDrops()) {
			dropsController.draw(camera);
		}
		if (SettingsObject.getSmoke()) {
			smokeController.draw(camera);
		}
	}
	
	public void dispose(){
		
	}
	
	/**
	 * Drags reach the camera only in touch mode, after touchDown has given the mover its start
	 * point.
	 */
	public void touchDragged (int screenX, int screenY, OrthographicCamera camera) {
		if (moveCamera == 4){
			moveCameraTouch.onTouchDragged(screenX, screenY, camera);
		}
	}
	
	public void touchDown(int screenX, int screenY){
		if (moveCamera == 4){
			moveCameraTouch.onTouch(screenX, screenY);
		}
		
		// A touch at 1000 ms records 1000; a touch at 1150 ms is within 1000 + 200 and opens the
		// settings; a touch at 1300 ms instead records 1300.
		if (SettingsObject.getDoubleTap()){
			if (touchDownTime + 200 > System.currentTimeMillis()){
				
				LiveWallpaperStarter.openSettings();
				
			}
			else{
				
				touchDownTime = System.currentTimeMillis();
			}
		}
	}
	
	/**
	 * Finds the diagonal in inches from each side's pixels over its pixels per inch: 1080 px at
	 * 400 ppi is 2.7 in and 1920 px at 400 ppi is 4.8 in, so the diagonal is sqrt(7.29 + 23.04) ≈
	 * 5.51 in.
	 */
	private void inchesAndDpi(){
		double x = Math.pow(Gdx.graphics.getWidth()/Gdx.graphics.getPpiX(),2);
		double y = Math.pow(Gdx.graphics.getHeight()/Gdx.graphics.getPpiY(),2);
		screenInches = (float) Math.sqrt(x+y);
		
		// libGDX's density factor, 1 at 160 dpi.
		dpi = Gdx.graphics.getDensity();
	}
}
