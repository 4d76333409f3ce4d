/*
 * Drives the touch-spark effect. loadAsset creates the batch and loads the colour textures.
 * settings reads user options, configures TouchSpark and, once loading is done, builds the texture
 * regions and lists and sets work. Each draw then spawns a ring of sparks at the unprojected touch
 * point while the screen is touched, draws all live sparks in one batch pass, and removes those
 * whose draw returned false. All state is static and shared between instances, and loadAsset must
 * come before settings because settings reads assets.
 */
package com.garnevia.livewallpaper.functions.touchsparks;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector3;
import com.garnevia.settings.SettingsObject;

import java.util.ArrayList;
import java.util.List;

public class TouchSparkController {

	private static TouchSparkAsset assets;
	private static SpriteBatch spriteBatch;

	private static List<TouchSpark> touchSparkList;
	private static List<Integer> touchSparkToDelete;
	
	private static int sparksCount;
	private static int posX, posY;
	/**
	 * This is true only after the textures and lists exist, and it gates spawning and drawing so
	 * the lists are never used while null.
	 */
	private static boolean work;
	
	public void loadAsset(){
		
		spriteBatch = new SpriteBatch();
		assets = new TouchSparkAsset();
		assets.load(SettingsObject.getOnTouchSparksColors());
		// Blocks until every texture is loaded, so manager.update() in settings returns true.
		assets.manager.finishLoading();
	}
	
	public void settings(float screenInches, float dpi){
		
		int SETTINGS_SPEED = SettingsObject.getOnTouchSparksSpeed();
		int SETTINGS_SIZE = SettingsObject.getOnTouchSparksSize();
		int SETTINGS_COUNT = SettingsObject.getOnTouchSparksQuantify();
		// Fixed at 100, which becomes a factor of 1 below.
		int SETTINGS_STAYTIME = 100;
		work = false;
		
		String[] stringList = SettingsObject.getOnTouchSparksColors();
		// With no colours selected, work stays false, so nothing is spawned or drawn.
		if(stringList.length == 0){
			return;
		}
		
		// Percent becomes a factor, e.g. 150 gives 1.5.
		float speed = (float) SETTINGS_SPEED / 100;
		float size = (float) SETTINGS_SIZE / 100;
		float stayTime = (float) SETTINGS_STAYTIME / 100; 
		
		TouchSpark.setSettings(
				dpi, 
				size,
				speed,
				stayTime);
				
		sparksCount = SETTINGS_COUNT;
		
		
		
		if(assets.manager.update()){
			
			List<TextureRegion> textureRegionList = new ArrayList<TextureRegion>();
			
			for(int i = 0; i < stringList.length; i++){
				
				Texture texture = assets.manager.get(stringList[i], Texture.class);
				texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
				textureRegionList.add(new TextureRegion(texture, 0, 0, texture.getWidth(), texture.getHeight()));
				
			}
			
			TouchSpark.load(textureRegionList, spriteBatch, screenInches, dpi);
			touchSparkList = new ArrayList<TouchSpark>();
			touchSparkToDelete = new ArrayList<Integer>();
			
			work = true;
		}
	}
	
	/*
	 * ON TOUCH
	 */
	
	public void updateTouch(Vector3 vector3){
		if(work){
			posX = (int) vector3.x;
			posY = (int) vector3.y;
		}
	}
	
	public void onTouch(int count){

		if(work){
			
			// Integer division splits the circle into equal sectors, and each spark gets a random
			// angle inside its own sector; for count 7 the sectors are 51 degrees, covering 0 to
			// 357.
			int angle = 360 / count;
			
			for(int i = 0; i < count; i++){

				int angleRandom = (int) (angle * i + (Math.random() * angle) );
				touchSparkList.add(
					new TouchSpark(posX, posY, angleRandom));
					
			}
		}
		
	}
	
	/*
	 * DRAW
	 */
	
	public void draw(OrthographicCamera camera){
		if(work){
			render(camera);
		}
	}
	
	private void render(OrthographicCamera camera){
		
		// pulse is 1 when a frame takes 1/40 s, so all spark speeds and timers are per 1/40 s.
		float pulse = (Gdx.graphics.getRawDeltaTime() * 40);
		
		// New sparks spawn on every frame the screen is held, not only on touch-down.
		if(Gdx.input.isTouched()){
			
			Vector3 touch = new Vector3();
			camera.unproject(touch.set(Gdx.input.getX(), Gdx.input.getY(), 0));
			updateTouch(touch);
			onTouch(sparksCount);
		}
		
		spriteBatch.setProjectionMatrix(camera.combined);
		spriteBatch.begin();

		// Indices are collected rather than removed inside the loop so the loop index stays valid.
		for(int i = 0; i < touchSparkList.size(); i++){
			if(!touchSparkList.get(i).draw(pulse)){
				touchSparkToDelete.add(i);
			}
		}
		
		spriteBatch.end();
	
		
		if(touchSparkToDelete.size() > 0){
			removeFromList();
		}
		
	}
	
	private void removeFromList(){

		// indices are ascending, so each removal shifts the following ones down by one
		int countRemove = 0;
		for(int i = 0; i < touchSparkToDelete.size(); i++){
			
			// For example, deleting 2 and 5 removes index 2, then index 5 - 1 = 4.
			int pos = touchSparkToDelete.get(i) - countRemove;
			
			touchSparkList.remove(pos);
			countRemove += 1;
		}
		
		// Clears the index list for the next frame.
		touchSparkToDelete = new ArrayList<Integer>();
	}
	
	
	
	/*
	 * DISPOSE
	 */
	
	public void dispose(){
		assets.dispose();
		// TouchSpark.dispose disposes the batch created in loadAsset.
		TouchSpark.dispose();
	}
	
}
