package com.garnevia.livewallpaper.functions.rain;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.garnevia.livewallpaper.objects.Background;
import com.garnevia.settings.SettingsObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Owns the drop list and the batch. Draws nothing until settings has built the drops.
 */
public class RainController {

	private static SpriteBatch spriteBatch;
	private static RainAsset assets;
	private static String[] stringList;
	private static boolean work;

	private static List<Rain> rainList;

	public RainController() {

	}

	//загружаем изображения капель
	public void loadAsset() {
		spriteBatch = new SpriteBatch();

		//создаем пул строк изображений
		stringList();

		//загрузка ассетов
		assets = new RainAsset();
		assets.load(stringList);
		assets.manager.finishLoading();

	}

	//создаем пул строк изображений
	private void stringList() {
		stringList = new String[3];
		stringList[0] = "rain/1.png";
		stringList[1] = "rain/2.png";
		stringList[2] = "rain/3.png";
	}

	public void settings(int mWidth, int mHeight,
						 Background background, float screenInches, float dpi) {
		final int SETTINGS_COUNT = SettingsObject.getRainQuantify();
		work = false;
		//if loading complete
		if (assets.manager.update()) {
			//текстуры капель
			List<TextureRegion> textureRegionList = new ArrayList<>();
			//распослагаем относительно изображения
			int bWidthS = (mWidth - background.getTexture().getWidth()) / 2; //0 если пустого экрана нет
			int bHeightS = (mHeight - background.getTexture().getHeight()) / 2;
			int bWidthE = background.getTexture().getWidth() - Math.abs(bWidthS); //минус так как за отрицательными сразу идет положительное вычитание останется постоянным
			int bHeightE = background.getTexture().getHeight() - Math.abs(bHeightS);
			//создаем регионы текстур
			int i;
			for (i = 0; i < stringList.length; i++) {
				Texture texture = assets.manager.get(stringList[i], Texture.class);
				texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
				textureRegionList.add(new TextureRegion(texture, 0, 0, texture.getWidth(), texture.getHeight()));
			}
			//settings
			int count = (int) (SETTINGS_COUNT / 100.0F * 15 * screenInches);
			if (count <= 0) count = 1;
			int rainCountOnScreen = setRainCount(mWidth, mHeight, background, count);
			//load settings
			Rain.load(bWidthS, bHeightS, bWidthE, bHeightE, textureRegionList, spriteBatch, rainCountOnScreen, dpi);
			int rainCounts = Rain.setSettings(bWidthS, bHeightS, bWidthE, bHeightE, rainCountOnScreen, dpi);
			//add to range
			rainList = new ArrayList<>();
			for (i = 0; i < rainCounts; i++) {
				rainList.add(new Rain());
			}

			work = true;
		}
	}

	//количество капель
	public int setRainCount(int mWidth, int mHeight,
							 Background background, int sparksCountO) {
		//пространство где будут капли
		//по х
		double sparksX = Math.ceil((double) background.getTexture().getWidth() / mWidth);
		//по y
		double sparksY = Math.ceil((double) background.getTexture().getHeight() / mHeight);
		//всего капель
		// Screens' worth per axis, summed. A 1440 x 1920 texture on a 1080 x 1920 screen gives (2
		// + 1) times the count.
		return (int) ((sparksX + sparksY) * sparksCountO);
	}

	//рисуем
	public void draw(OrthographicCamera camera) {
		if (work) {
			update(camera);
			render(camera);
		}
	}
	public void update(OrthographicCamera camera) {
		//границы видимой области камеры, чтобы не рисовать то, что за экраном
		int posCamXMin = (int) ((int) camera.position.x - (camera.viewportWidth / 2));
		int posCamXMax = (int) ((int) camera.position.x + (camera.viewportWidth / 2));
		int posCamYMin = (int) ((int) camera.position.y - (camera.viewportHeight / 2));
		int posCamYMax = (int) ((int) camera.position.y + (camera.viewportHeight / 2));
		//обновляем позицию камеры в каплях
		Rain.updateCamPos(posCamXMin, posCamXMax, posCamYMin, posCamYMax);
	}
	//рисуем
	public void render(OrthographicCamera camera) {
		// Same 40 fps step unit as the camera sweeps.
		float fpsChange = Gdx.graphics.getRawDeltaTime() * 40;
		spriteBatch.setProjectionMatrix(camera.combined);
		spriteBatch.begin();
		for (int i = 0; i < rainList.size(); i++) {
			rainList.get(i).draw(fpsChange);
		}
		spriteBatch.end();
	}

	public void dispose(){
		Rain.dispose();
		assets.dispose();
	}
}
