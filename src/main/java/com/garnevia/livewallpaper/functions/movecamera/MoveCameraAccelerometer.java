/*
 * Pans an orthographic camera by device tilt. settings() stores the current accelerometer X/Y and
 * screen rotation as a baseline and sets per-axis pan scales. Each moveBackground() call compares
 * the live reading with that baseline and, past a dpi-based threshold, moves the camera and nudges
 * the baseline toward the reading. All state is static, so settings() must run first and every
 * instance shares it.
 */
package com.garnevia.livewallpaper.functions.movecamera;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.garnevia.livewallpaper.objects.Background;

public class MoveCameraAccelerometer {

	private static float move; //порог и шаг движения
	private static float accelerometerX;
	private static float accelerometerY;
	private static int deviceAngle;

	private static int maxMoveX;
	private static int maxMoveY;

	public MoveCameraAccelerometer() {

	}

	//инициализация
	public void settings(int mWidth, int mHeight, Background background, float dpi) {
		move = 0.2f * dpi; //порог и шаг движения
		// Example: a 1440 px texture on a 1080 px screen gives (int)(360 / 2.25) = 160, then 160 /
		// 10 = 16.
		maxMoveX = (int) ((background.getTexture().getWidth() - mWidth) / 2.25) / 10;
		maxMoveY = (int) ((background.getTexture().getHeight() - mHeight) / 2.25) / 10;
		accelerometerX = Gdx.input.getAccelerometerX();
		accelerometerY = Gdx.input.getAccelerometerY();
		deviceAngle = Gdx.input.getRotation();
	}
	//анимация
	public void moveBackground(OrthographicCamera camera) {
		float accX = Gdx.input.getAccelerometerX() - accelerometerX;
		float accY = Gdx.input.getAccelerometerY() - accelerometerY;

		float moveX = 0;
		float moveY = 0;

		boolean go = false;
		float changeX;
		//алгоритм
		if (accX >= move) {

			changeX = 1;
			if (accX >= 2) changeX = Math.abs(accX);

			// With dpi 2, move is 0.4 and the step is 0.1. Above a difference of 2, the step is
			// multiplied by the tilt, so harder tilts pan faster. Shifting the baseline by the
			// step shrinks the difference until it drops under the threshold.
			float moveStep = (move / 4f) * changeX;
			moveX = moveStep * maxMoveX;
			accelerometerX += moveStep;

			go = true;

		} else {
			if (accX <= -move) {

				changeX = 1;
				if (accX <= -2) changeX = Math.abs(accX);

				float moveStep = (move / 4f) * changeX;
				moveX = -moveStep * maxMoveX;
				accelerometerX -= moveStep;

				go = true;
			}
		}


		if (accY >= move) {

			changeX = 1;
			if (accY >= 2) changeX = Math.abs(accY);

			float moveStep = (move / 4f) * changeX;
			moveY = moveStep * maxMoveY;
			accelerometerY += moveStep;

			go = true;
		} else {
			if (accY <= -move * 2) {

				changeX = 1;
				if (accY <= -2) changeX = Math.abs(accY);

				float moveStep = (move / 4f) * changeX;
				moveY = -moveStep * maxMoveY;
				accelerometerY -= moveStep;

				go = true;
			}
		}

		// Rotations 90 and 270 swap the axes; any other rotation value leaves the camera still.
		if (go) {
			//если экран повернут
			if (deviceAngle == 0) {
				camera.translate(-moveX, -moveY);
			} else if (deviceAngle == 180) {
				camera.translate(moveX, moveY);
			} else if (deviceAngle == 90) {
				camera.translate(moveY, -moveX);
			} else if (deviceAngle == 270) {
				camera.translate(-moveY, moveX);
			}
		}
	}


}
