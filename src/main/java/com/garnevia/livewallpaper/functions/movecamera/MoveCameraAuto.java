package com.garnevia.livewallpaper.functions.movecamera;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.garnevia.livewallpaper.objects.Background;

/**
 * Sweeps the camera back and forth along the axis where the texture is larger than the screen: X
 * in portrait, Y in landscape.
 */
public class MoveCameraAuto {

	private static float moveVector; //вектор движения
	private static boolean wayGo = true;

	private static float moveTimes;
	private static int startingMove;
	private static boolean isTablet = false;

	public MoveCameraAuto() {
	}
	//инициализация
	public void settings(int mWidth, int mHeight, Background background, float dpi) {

		float SETTINGS_MOVE_VECTOR = 0.5f;
		this.moveVector = SETTINGS_MOVE_VECTOR * dpi;

		//для телефона или планшета разницы между изображение и экраном
		if (mWidth < mHeight) {
			// Steps from the centre to an edge. A 1440 texture on a 1080 screen at dpi 2 gives
			// (360 / 2) / 1.0 = 180.
			this.moveTimes = (int) (((background.getTexture().getWidth() - mWidth) / 2) / this.moveVector); //количество ходов до конца
			isTablet = false;
		} else {
			this.moveTimes = (int) (((background.getTexture().getHeight() - mHeight) / 2) / this.moveVector); //ходим по игрек
			isTablet = true;
		}
		// Turnaround count. Starting at 180 and turning at 358 and at 1 keeps the sweep inside the
		// texture.
		this.startingMove = (int) ((this.moveTimes * 2) - 2); //полный путь минус подходы
	}
	//анимация
	public void moveBackground(OrthographicCamera camera) {
		// One step per frame at 40 fps. Slower frames take proportionally bigger steps.
		float fpsChange = Gdx.graphics.getRawDeltaTime() * 40;
		if (wayGo) {
			this.moveTimes += (1 * fpsChange); //считаем шаги
			if (isTablet) {
				camera.translate(0, this.moveVector * fpsChange); //сдвигаем экран на заданный вектор
			} else {
				camera.translate(this.moveVector * fpsChange, 0); //сдвигаем экран на заданный вектор
			}
			if (this.moveTimes >= startingMove) //если сделали полное количество шагов в одну сторону идем обратно
				wayGo = false;
		} else {
			this.moveTimes -= (1 * fpsChange); //считаем шаги
			if (isTablet) {
				camera.translate(0, -this.moveVector * fpsChange);
			} else {
				camera.translate(-this.moveVector * fpsChange, 0);
			}
			if (this.moveTimes <= 1) //вернулись назад меняем направление
				wayGo = true;
		}
	}

}
