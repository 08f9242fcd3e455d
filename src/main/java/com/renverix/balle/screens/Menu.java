/*
 * Shows the main menu. The constructor hides the banner ads, which both level select pages turn
 * on, and lays out four buttons. Each render polls those buttons: start opens the first level
 * select page, options and credits open their own screens, and quit ends the application.
 */
package com.renverix.balle.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.renverix.balle.handlers.Backgrounds;
import com.renverix.balle.handlers.CustomButton;
import com.renverix.balle.main.AudioPlayer;
import com.renverix.balle.main.MyGame;

public class Menu implements Screen {

	private MyGame game;
	
	private TextureRegion title;
	private Backgrounds background;
	private BitmapFont fontSmall;
	private CustomButton startButton;
	private CustomButton optionsButton;
	private CustomButton creditsButton;
	private CustomButton quitButton;
	
	public Menu(MyGame game) {
		
		this.game = game;
		
		game.adsController.hideBannerAds();
		
		title = game.assets.atlases.images.findRegion("title");
		background = new Backgrounds(game);
		fontSmall = game.fonts.getFont("fontSmall");
		
		TextureRegion buttonBg = game.assets.atlases.images.findRegion("button_bigger");
		// All four buttons share x 400 and are stacked downward at y 282, 218, 153 and 89, roughly
		// 64 units apart.
		startButton = new CustomButton(buttonBg, fontSmall, "start", 400, 282, game.camera);
		optionsButton = new CustomButton(buttonBg, fontSmall, "options", 400, 218, game.camera);
		creditsButton = new CustomButton(buttonBg, fontSmall, "credits", 400, 153, game.camera);
		quitButton = new CustomButton(buttonBg, fontSmall, "quit", 400, 89, game.camera);
		
		AudioPlayer.instance.playMusic(game.assets.music.balleSong);
	}
	
	private void handleInput() {
		
		if (startButton.isClicked()) {
			
			AudioPlayer.instance.playSound(game.assets.sounds.select);
			game.setScreen(new LevelSelectOne(game));
		}
		
		if (optionsButton.isClicked()) {
			
			AudioPlayer.instance.playSound(game.assets.sounds.select);
			game.setScreen(new Options(game));
		}
		
		if (creditsButton.isClicked()) {
			
			AudioPlayer.instance.playSound(game.assets.sounds.select);
			game.setScreen(new Credits(game));
		}
		
		// The select sound is started just before Gdx.app.exit is called.
		if (quitButton.isClicked()) {
			
			AudioPlayer.instance.playSound(game.assets.sounds.select);
			Gdx.app.exit();
		}
	}
	
	private void update(float delta) {
		
		handleInput();
		background.update(delta);
		startButton.update();
		optionsButton.update();
		creditsButton.update();
		quitButton.update();
	}
	
	@Override
	public void render(float delta) {
		update(delta);
		
		Gdx.gl.glClearColor(1, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		game.spriteBatch.setProjectionMatrix(game.camera.combined);
		
		game.spriteBatch.begin();
		
		background.drawMainMenuBcg(game.spriteBatch);
		background.drawBallAndGoal(game.spriteBatch);
		startButton.draw(game.spriteBatch);
		optionsButton.draw(game.spriteBatch);
		creditsButton.draw(game.spriteBatch);
		quitButton.draw(game.spriteBatch);
		// The title is drawn last, so it sits over the background and the buttons.
		game.spriteBatch.draw(title, 206, 414);
		
		game.spriteBatch.end();
	}
	
	@Override
	public void dispose() {
		fontSmall.dispose();
	}
	
	@Override
	public void hide() {}
	
	@Override
	public void pause() {}
	
	@Override
	public void resize(int width, int height) {}
	
	@Override
	public void resume() {}
	
	@Override
	public void show() {}
}
