/*
 * Shows the first page of the level picker: 32 numbered buttons for levels 1 to 32 in a 4 by 8
 * grid, each with a cup built from that level's stored high score, plus back and next buttons. The
 * constructor builds every widget once. On every frame, render calls update, which polls the
 * buttons through handleInput and advances the background and buttons, and then render draws. The
 * grid splits into a left block of columns 0 to 3 holding levels 1 to 16 and a right block holding
 * levels 17 to 32, and the button text, score index and chosen level all follow that split.
 */
package com.renverix.balle.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.renverix.balle.handlers.Backgrounds;
import com.renverix.balle.handlers.CustomButton;
import com.renverix.balle.handlers.HighScores;
import com.renverix.balle.main.AudioPlayer;
import com.renverix.balle.main.MyGame;
import com.renverix.balle.sprites.Cup;

public class LevelSelectOne implements Screen {
	
	private MyGame game;
	
	private Backgrounds background;
	private BitmapFont fontSmall;
	private BitmapFont fontMedium;
	
	private CustomButton backButton;
	private CustomButton nextButton;
	/**
	 * Indexed [row][col] with row 0 at the top; column c of row r holds level r*4+c+1 on the left
	 * block and r*4+c+13 on the right block.
	 */
	private CustomButton[][] levelButtons;
	
	/**
	 * Same [row][col] layout as levelButtons; each cup sits 50 units below and 31 units left of
	 * its button.
	 */
	private Cup[][] cups;

	public LevelSelectOne(MyGame game) {
		
		this.game = game;
		
		game.adsController.showBannerAds();
		
		background = new Backgrounds(game);
		
		TextureRegion levels = game.assets.atlases.images.findRegion("buttons_level");
		// Two 61 by 55 faces cut side by side from one atlas region: the face at x 0 serves the
		// left block and the face at x 61 serves the right block.
		TextureRegion buttonOne = new TextureRegion(levels, 0, 0, 61, 55);
		TextureRegion buttonTwo = new TextureRegion(levels, 61, 0, 61, 55);
		
		fontSmall = game.fonts.getFont("fontSmall");
		fontMedium = game.fonts.getFont("fontMedium");
		
		TextureRegion buttonBg = game.assets.atlases.images.findRegion("button_smaller");
		backButton = new CustomButton(buttonBg, fontSmall, "back", 704, 447, game.camera);
		nextButton = new CustomButton(buttonBg, fontSmall, "next", 512, 447, game.camera);
		
		levelButtons = new CustomButton[4][8];
		String[] levelButtonsTexts = {"01", "02", "03", "04", "05", "06", "07",
							  "08", "09", "10", "11", "12", "13", "14", 
							  "15", "16", "17", "18", "19", "20", "21", 
							  "22", "23", "24", "25", "26", "27", "28",
							  "29", "30", "31", "32"};
		
		// Buttons are 97 units apart both ways, so col 2 lands at x 2*97+61 = 255, and the rows
		// sit at y 386, 289, 192 and 95.
		for (int col = 0; col < 4; col++) {
			
			levelButtons[0][col] = new CustomButton(buttonOne, fontSmall, levelButtonsTexts[col], col * 97 + 61, 386, game.camera);
		}
		
		for (int col = 4; col < 8; col++) {
			
			// The +12 offset, plus 4 more per row below, starts the right block where the left
			// block stops: row 0, col 4 reads index 16, the text "17".
			levelButtons[0][col] = new CustomButton(buttonTwo, fontSmall, levelButtonsTexts[col + 12], col * 97 + 61, 386, game.camera);
		}
		
		for (int col = 0; col < 4; col++) {
			
			levelButtons[1][col] = new CustomButton(buttonOne, fontSmall, levelButtonsTexts[col + 4], col * 97 + 61, 289, game.camera);
		}
		
		for (int col = 4; col < 8; col++) {
			
			levelButtons[1][col] = new CustomButton(buttonTwo, fontSmall, levelButtonsTexts[col + 16], col * 97 + 61, 289, game.camera);
		}
		
		for (int col = 0; col < 4; col++) {
			
			levelButtons[2][col] = new CustomButton(buttonOne, fontSmall, levelButtonsTexts[col + 8], col * 97 + 61, 192, game.camera);
		}
		
		for (int col = 4; col < 8; col++) {
			
			levelButtons[2][col] = new CustomButton(buttonTwo, fontSmall, levelButtonsTexts[col + 20], col * 97 + 61, 192, game.camera);
		}
		
		for (int col = 0; col < 4; col++) {
			
			levelButtons[3][col] = new CustomButton(buttonOne, fontSmall, levelButtonsTexts[col + 12], col * 97 + 61, 95, game.camera);
		}
		
		for (int col = 4; col < 8; col++) {
			
			levelButtons[3][col] = new CustomButton(buttonTwo, fontSmall, levelButtonsTexts[col + 24], col * 97 + 61, 95, game.camera);
		}
		
		cups = new Cup[4][8];
		
		// row one
		for (int col = 0; col < 4; col++) {
			
			// The score index is the level minus one: index col here for levels 1 to 4, while the
			// right-block loops add 12 plus 4 per row, so row 0, col 4 reads index 16 for level
			// 17.
			float score = HighScores.getScore(col);
			
			cups[0][col] = new Cup(col * 97 + 30, 336, score, game);
		}
		
		for (int col = 4; col < 8; col++) {
			
			float score = HighScores.getScore(col + 12);
			
			cups[0][col] = new Cup(col * 97 + 30, 336, score, game);
		}
		
		// row two
		for (int col = 0; col < 4; col++) {
			
			float score = HighScores.getScore(col + 4);
			
			cups[1][col] = new Cup(col * 97 + 30, 239, score, game);
		}
		
		for (int col = 4; col < 8; col++) {
			
			float score = HighScores.getScore(col + 16);
			
			cups[1][col] = new Cup(col * 97 + 30, 239, score, game);
		}
		
		// row three
		for (int col = 0; col < 4; col++) {
			
			float score = HighScores.getScore(col + 8);
			
			cups[2][col] = new Cup(col * 97 + 30, 142, score, game);
		}
		
		for (int col = 4; col < 8; col++) {
			
			float score = HighScores.getScore(col + 20);
			
			cups[2][col] = new Cup(col * 97 + 30, 142, score, game);
		}
		
		// row four
		for (int col = 0; col < 4; col++) {
			
			float score = HighScores.getScore(col + 12);
			
			cups[3][col] = new Cup(col * 97 + 30, 45, score, game);
		}
		
		for (int col = 4; col < 8; col++) {
			
			float score = HighScores.getScore(col + 24);
			
			cups[3][col] = new Cup(col * 97 + 30, 45, score, game);
		}
		
		AudioPlayer.instance.playMusic(game.assets.music.balleSong);
	}
	
	/**
	 * Each check that fires plays the select sound and passes a newly built screen to
	 * game.setScreen; nothing returns early, so the remaining checks still run in the same call.
	 */
	private void handleInput() {
		
		if (backButton.isClicked()) {
			
			AudioPlayer.instance.playSound(game.assets.sounds.select);
			game.setScreen(new Menu(game));
		}
		
		if (nextButton.isClicked()) {
			
			AudioPlayer.instance.playSound(game.assets.sounds.select);
			game.setScreen(new LevelSelectTwo(game));
		}
		
		for (int row = 0; row < 4; row++) {
			
			for (int col = 0; col < 4; col++) {
				
				if (levelButtons[row][col].isClicked()) {
					
					// Left block: row 2, col 3 gives 2*4+3+1 = 12.
					PlayScreen.level = row * 4 + col + 1;
					
					AudioPlayer.instance.playSound(game.assets.sounds.select);
					game.setScreen(new PlayScreen(game));
				}
			}
		}
		
		for (int row = 0; row < 4; row++) {
			
			for (int col = 4; col < 8; col++) {
				
				if (levelButtons[row][col].isClicked()) {
					
					// The extra 12 maps row 0, col 4 to 4+4+1+12 = 17 and row 3, col 7 to
					// 12+7+1+12 = 32, matching the button texts.
					PlayScreen.level = row * 4 + col + 1 + 12;
					
					AudioPlayer.instance.playSound(game.assets.sounds.select);
					game.setScreen(new PlayScreen(game));
				}
			}
		}
	}
	
	/**
	 * Called at the start of every render, so input is handled before this frame's drawing, and
	 * drawing of this screen still finishes even after a screen change.
	 */
	private void update(float delta) {
		
		handleInput();
		background.update(delta);
		backButton.update();
		nextButton.update();
		
		for (int row = 0; row < 4; row++) {
			
			for (int col = 0; col < 4; col++) {
				
				levelButtons[row][col].update();
			}
		}
		
		for (int row = 0; row < 4; row++) {
			
			for (int col = 4; col < 8; col++) {
				
				levelButtons[row][col].update();
			}
		}
	}
	
	@Override
	public void render(float delta) {
		update(delta);
		
		Gdx.gl.glClearColor(1, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		game.spriteBatch.setProjectionMatrix(game.camera.combined);
		
		game.spriteBatch.begin();
		
		background.drawLevelSelectOneBcg(game.spriteBatch);
		
		fontMedium.draw(game.spriteBatch, "LEVEL SELECT 1/2", 32, 455);
		
		// One pass over the whole array covers both blocks, because drawing needs no level
		// numbers.
		for (int row = 0; row < levelButtons.length; row++) {
			
			for (int col = 0; col < levelButtons[0].length; col++) {
				
				levelButtons[row][col].draw(game.spriteBatch);
			}
		}
		
		backButton.draw(game.spriteBatch);
		nextButton.draw(game.spriteBatch);
		
		for (int row = 0; row < cups.length; row++) {
			
			for (int col = 0; col < cups[0].length; col++) {
				
				cups[row][col].draw(game.spriteBatch);
			}
		}
		
		game.spriteBatch.end();
	}
	
	@Override
	public void dispose() {
		fontSmall.dispose();
		fontMedium.dispose();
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
