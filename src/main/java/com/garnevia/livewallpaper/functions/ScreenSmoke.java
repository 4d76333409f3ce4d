/*
 * Draws two copies of one screen-scaled smoke texture, centred on the screen, and slides them one
 * step per draw in opposite directions, back and forth across the texture's spare width. settings
 * must run before draw, because it creates the batch and the texture and sets the start positions
 * and step count. All state is static and shared.
 */
package com.garnevia.livewallpaper.functions;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.garnevia.livewallpaper.loading.LoadSmoke;
import com.garnevia.livewallpaper.objects.ObjectTexture;

public class ScreenSmoke {
	private static SpriteBatch batcher;
	
	private static ObjectTexture smoke1;
	private static ObjectTexture smoke2;
	
	private static Texture texture;
	
	/**
	 * Step counter running between 0 and twice startingMove; it starts at startingMove because
	 * both copies begin centred.
	 */
	private static int moveTimes;
	
	private static int startingMove;
	private static boolean wayGo = true;
	
	private static int mWidthT;
	private static int mHeightT;
	
	private static final float SETTINGS_MOVE_VECTOR = 1f;
	
	private static float moveVector;
	
	public static void settings(int mWidth, int mHeight){
		moveVector = SETTINGS_MOVE_VECTOR;
		
		mWidthT = mWidth;
		mHeightT = mHeight;
		
		batcher = new SpriteBatch();
		
		texture = LoadSmoke.scale(mWidth, mHeight);
		texture.setFilter(com.badlogic.gdx.graphics.Texture.TextureFilter.Linear, com.badlogic.gdx.graphics.Texture.TextureFilter.Linear);
		
		smoke1 = new ObjectTexture(texture);
		smoke1.x = (mWidthT - smoke1.getTexture().getWidth()) / 2;

		smoke2 = new ObjectTexture(texture);
		smoke2.x = (mWidthT - smoke2.getTexture().getWidth()) / 2;
		
		// A texture 1200 px wide on a 1080 px screen gives (120 / 2) / 1 = 60 steps, so each copy
		// starts at x = -60; odd width differences lose a pixel in the integer halving.
		moveTimes = (int)(((smoke1.getTexture().getWidth() - mWidth) / 2) / moveVector);
		startingMove = moveTimes;
	}
	
	public static void draw(OrthographicCamera camera){
		batcher.begin();
		
		// The y value centres the texture vertically, and the position moves only after the frame
		// is drawn.
		batcher.draw(smoke1.getTexture(), smoke1.x, (mHeightT - smoke1.getTexture().getHeight()) / 2);
		batcher.draw(smoke2.getTexture(), smoke2.x, (mHeightT - smoke2.getTexture().getHeight()) / 2);
		
		batcher.end();
		
		moveSmoke();
	}
	
	private static void moveSmoke(){
		// A texture less than two pixels wider than the screen leaves no steps, and then the smoke
		// never moves.
		if (startingMove > 0){
			// In the example of 60 steps, the first pass takes 60 steps and moves smoke1 from -60
			// to 0 while smoke2 goes to -120; every later pass takes 120 steps between those
			// edges, so neither copy leaves a gap on screen.
			if (wayGo){
				moveTimes++;
				smoke1.x += moveVector;
				smoke2.x -= moveVector;
				if (moveTimes == startingMove * 2){
					wayGo = false;
				}
			}
			else{
				moveTimes--;
				smoke1.x -= moveVector;
				smoke2.x += moveVector;
				
				if (moveTimes == 0){
					wayGo = true;
				}
			}
		}
	}
}
