package com.garnevia.livewallpaper.functions.movecamera;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.garnevia.livewallpaper.objects.Background;

public class MoveCameraTouch {

	private static int prevX; //предыдущее значение касания
	private static int prevY;
	private static int prevXScreen; //позицыя экрана
	private static int prevYScreen;
	private static int prevXMax; //максимальное значение, чтобы не уйти за пределы картинки
	private static int prevYMax;

	private static boolean isTablet; //переменная планшет или телефон

	public MoveCameraTouch() {

	}

	//настройка пределов сдвига картинки относительно экрана
	public void settings(int mWidth, int mHeight, Background background) {
		// The screen offset ranges from 0 to this excess of texture over screen.
		prevXMax = background.getTexture().getWidth() - mWidth; //максимально возможный вектор сдвига насколько больше картинка чем экран
		prevYMax = background.getTexture().getHeight() - mHeight;
		// The screen starts centred on the texture.
		prevXScreen = prevXMax / 2; //позицыя экрана, равномерно расположить картинку по середине
		prevYScreen = prevYMax / 2;

		//для телефона или планшета большая часть работы изображение и экраном
		if (mWidth < mHeight) {
			isTablet = false;
		} else {
			isTablet = true;
		}

	}

	//сдвиг камеры при перетаскивании
	public void onTouchDragged(int x, int y, OrthographicCamera camera) {
		if (isTablet) { //если планшет, т.е. ходим по игрек а не по оси х

			int moveVectorY = prevY - y; //вектор отрисовки
			prevYScreen -= moveVectorY; //позицыя экрана

			// A drag that would reach or pass either edge is undone, so the camera stays over the
			// texture.
			if ((prevYScreen < prevYMax) && (prevYScreen > 0))
				camera.translate(0, -moveVectorY); //сдвигаем экран
			else {
				prevYScreen += moveVectorY; //возвращаем позицыю экрана на место, в пределах изображения
			}

			prevY = y;

		} else { //обычный телефон

			int moveVectorX = x - prevX;
			prevXScreen -= moveVectorX;

			if ((prevXScreen < prevXMax) && (prevXScreen > 0))
				camera.translate(-moveVectorX, 0);
			else {
				prevXScreen += moveVectorX;
			}

			prevX = x;
		}

	}

	/**
	 * Must be called on touch down, so the first drag delta is measured from where the finger
	 * landed.
	 */
	public void onTouch(int x, int y) {
		prevX = x;
		prevY = y;
	}
}
