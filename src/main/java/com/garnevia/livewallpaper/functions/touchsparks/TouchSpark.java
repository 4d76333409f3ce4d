/*
 * Animates one spark sprite that flies outward from a touch point, stays at full alpha for a
 * while, then fades out and is dropped. The static state set by load and setSettings (textures,
 * batch, size, speed and lifetime scale) is shared by every spark, so both must run before the
 * first constructor call. Each instance keeps its own position, velocity, rotation and timers.
 * draw advances one frame scaled by pulse and returns false once the fade ends, which tells the
 * caller to remove the spark.
 */
package com.garnevia.livewallpaper.functions.touchsparks;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;

import java.util.List;

public class TouchSpark {
	
	// final settings
	
	private static List<TextureRegion> textureRegionList;
	private static SpriteBatch spriteBatch;
	
	private static float settings_speed;
	private static float settings_stayTime;
	
	private static float alpha;
	private static float pngSize;
	private static float pngSizeHalf;
	
	/**
	 * Degrees-to-radians factor, so the i passed to initNew is an angle in degrees.
	 */
	private static double radians;
	
	// individual settings 
	
	private float posX;			private float posY;
	private float movePosX; 	private float movePosY; 
	private int textureRegionInt;
	
	private int invTimeMax;
	private float invTime;
	
	private float rotate;
	private float rotateSet;
	
	private float stayTime;
	private int stayTimeMax;
	
	
	/*
	 * STATIC VALUES
	 */
	
	private static int sparkTexture;
	
	/*
	 * STATIC VALUES END
	 */
	
	
	
	/*
	 * INIT
	 */
	
	public TouchSpark(int x, int y, int i){
		
		// 0-360
		
		initNew(x,y,i);
	}
	
	// --------------------------------------------
	
	private void initNew(int x, int y, int i) {

		// Sine feeds X and cosine feeds Y, so angle 0 points along +Y; for example i = 90 gives
		// the direction (1, 0).
		movePosX = (float) Math.sin(i * radians);
		movePosY = (float) Math.cos(i * radians);
		
		// The sprite starts 3 units out along its direction, shifted by half its size so that its
		// centre, not its corner, sits there.
		posX = (x + ( movePosX * 3)) - pngSizeHalf;
		posY = (y + ( movePosY * 3)) - pngSizeHalf;
		
		// The product of two randoms in [0,1), plus 1, gives a factor in [1,2) that leans toward
		// 1; with settings_speed 1 a spark moves 1 to 2 units per pulse.
		float speed = (float) ((Math.random()*Math.random() + 1.0) * settings_speed);
		movePosX = movePosX * speed;
		movePosY = movePosY * speed;
		
		
		// Textures are used in turn across all sparks, so the list must not be empty.
		sparkTexture += 1;
		if(sparkTexture >= textureRegionList.size()){
			sparkTexture = 0;
		}
		textureRegionInt = sparkTexture;
		
		stayTime = 0;
		// The hold time is 10..15 times a factor in [1,2) times settings_stayTime; with stayTime 1
		// it is truncated to a value from 10 to 29 pulses.
		stayTimeMax = (int) (MathUtils.random(10, 15) * ((Math.random() * Math.random() + 1.0))  * settings_stayTime);
		
		invTime = 1;
		invTimeMax = (int) (MathUtils.random(8, 12) * ((Math.random() * Math.random() + 1.0))  * settings_stayTime);
		
		
		// The spin direction is picked at random, at 0.8 to 2 degrees per pulse either way.
		if(Math.random() > 0.5){
			rotate = MathUtils.random(-2f, -0.8f);
		}else{
			rotate = MathUtils.random(0.8f, 2f);
		}
		rotateSet = MathUtils.random(0f, 360);
	}
	
	
	
	/*
	 * PROCESSING
	 */
	
	public boolean draw(float pulse) {
		
		// zwraca true jezeli nalezy zachowac
		
		float alphaSet = alpha;
		
		rotateSet += rotate * pulse;
		
		
		// After the hold, alpha falls linearly toward 0 over invTimeMax pulses, e.g. invTimeMax 10
		// and invTime 1 give 0.9; position also advances here, so a fading spark moves twice as
		// fast.
		if(stayTime >= stayTimeMax){
			alphaSet = alpha - ((alpha/invTimeMax) * invTime);
			invTime += 1f * pulse;
			
			posX += movePosX * pulse;
			posY += movePosY * pulse;
			
			// The fade is done, so the spark returns before drawing and is never drawn at zero
			// alpha.
			if(invTime >= invTimeMax){
				return false;
			}
			
		}
		
		stayTime += 1f * pulse;

		posX += movePosX * pulse;
		posY += movePosY * pulse;

		// The colour is set before each draw so each spark's alpha applies only to its own sprite.
		spriteBatch.setColor(1, 1, 1, alphaSet);
		// An origin of half the size makes the sprite rotate around its centre.
		spriteBatch.draw(textureRegionList.get(textureRegionInt), 
				posX, 
				posY, 
				pngSizeHalf, 
				pngSizeHalf, 
				pngSize, 
				pngSize, 
				1f, 
				1f, 
				rotateSet);
		
	
		return true;
	}

	
	
	
	/*
	 * STATIC METHODS
	 */
	
	public static void load(List<TextureRegion> textureList, SpriteBatch spritebatch, float screenInches,  float dpi){
		
		
		textureRegionList = textureList;
		spriteBatch = spritebatch;
		
		radians = Math.PI / 180;
		
		// Every spark peaks at full opacity; the batch alpha is left faded by the last spark drawn.
		alpha = 1f;

		sparkTexture = 0;
	}
	
	
	
	/*
	 * SETTINGS
	 */
	
	public static void setSettings(
			float dpi, 
			float png_size, 
			float speed,
			float stayTime){
		
		// Base size of 40 units. For example, dpi 1 and png_size 1.5 give 60, with a half
		// size of 30.
		pngSize = (40 * dpi) * png_size;
		pngSizeHalf = pngSize /2;
		
		settings_stayTime = stayTime;
		
		// Speed is scaled by dpi like the size, so motion keeps pace with the sprite size.
		settings_speed = speed * dpi;
			
			
	}
	
	public static void dispose(){
		// Disposes the batch passed to load, which is the one the controller created.
		spriteBatch.dispose();
	}


}
