package com.garnevia.livewallpaper.functions.movecamera;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.garnevia.livewallpaper.objects.Background;

public class MoveCameraResize {

	private static float MOVE_VECTOR = 0.0005f; //вектор движения

	private static float moveTimes;
	private static float startingMove;
	private static boolean magnify;
	private static float cameraZoom;

	public MoveCameraResize() {

	}

	//инициализация
	public void settings(int mWidth, int mHeight, Background background) {
		magnify = false;
		// 500 steps of 0.0005 change the zoom by 0.25, so zoom swings between 1 and 0.75.
		moveTimes = 500; //количество ходов до конца
		startingMove = moveTimes;
		cameraZoom = 1;
	}
	//анимация
	public void moveBackground(OrthographicCamera camera) {
		if (startingMove > 0) { //если больше нуля то ходим
			// Zoom shrinks first because magnify starts false. The == checks hold because the
			// counter moves by whole steps.
			if (magnify) {
				moveTimes += 1; //считаем шаги
				cameraZoom += MOVE_VECTOR;
				camera.zoom = cameraZoom;

				if (moveTimes == startingMove) //если сделали полное количество шагов в одну сторону идем обратно
					magnify = false;
			} else {
				moveTimes -= 1;
				cameraZoom -= MOVE_VECTOR;
				camera.zoom = cameraZoom;
				if (moveTimes == 0) //вернулись назад меняем направление
					magnify = true;
			}
		}
	}
}
