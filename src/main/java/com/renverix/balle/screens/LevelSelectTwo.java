/*
 * Shows the second page of the level picker, with the same 4 by 8 grid layout as the first page
 * but for levels 33 to 64, plus a back button that returns to the first page. The constructor
 * builds the buttons and the score cups once. Each render calls update, which polls the buttons
 * through handleInput and advances the background and buttons, then draws. Button text, score
 * index and chosen level all follow a split into a left block of columns 0 to 3 for levels 33 to
 * 48 and a right block for levels 49 to 64.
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

public class LevelSelectTwo implements Screen {

	private MyGame game;
	
	private Backgrounds background;
	
	private BitmapFont fontSmall;
	private BitmapFont fontMedium;
	
	private CustomButton backButton;
	/**
	 * Column c of row r holds level r*4+c+33 on the left block and r*4+c+45 on the right block.
	 */
	private CustomButton[][] levelButtons;
	
	private Cup[][] cups;
	
	public LevelSelectTwo(MyGame game) {
		
		this.game = game;
		
		game.adsController.showBannerAds();
		
		background = new Backgrounds(game);
		
		TextureRegion levels = game.assets.atlases.images.findRegion("buttons_level");
		// Takes the third and fourth 61 by 55 faces of the strip, at x 122 and 183, so this page's
		// buttons look different from the first page's.
		TextureRegion buttonOne = new TextureRegion(levels, 122, 0, 61, 55);
		TextureRegion buttonTwo = new TextureRegion(levels, 183, 0, 61, 55);
		
		fontSmall = game.fonts.getFont("fontSmall");
		fontMedium = game.fonts.getFont("fontMedium");
		
		TextureRegion buttonBg = game.assets.atlases.images.findRegion("button_smaller");
		backButton = new CustomButton(buttonBg, fontSmall, "back", 704, 447, game.camera);
		
		levelButtons = new CustomButton[4][8];
		String[] levelButtonsTexts = {"33", "34", "35", "36", "37", "38", "39",
							  "40", "41", "42", "43", "44", "45", "46", 
							  "47", "48", "49", "50", "51", "52", "53", 
							  "54", "55", "56", "57", "58", "59", "60",
							  "61", "62", "63", "64"};
		
		for (int col = 0; col < 4; col++) {
			
			levelButtons[0][col] = new CustomButton(buttonOne, fontSmall, levelButtonsTexts[col], col * 97 + 61, 386, game.camera);
		}
		
		for (int col = 4; col < 8; col++) {
			
			// The text array starts at "33", so row 0, col 4 reads index 16, the text "49".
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
			
			// Score indexes run from 32 upward and are always the level minus one: level 33 reads
			// index 32 here, and the right-block loops add 44 plus 4 per row, so row 0, col 4
			// reads index 48 for level 49.
			float score = HighScores.getScore(col + 32);
			
			cups[0][col] = new Cup(col * 97 + 30, 336, score, game);
		}
		
		for (int col = 4; col < 8; col++) {
			
			float score = HighScores.getScore(col + 44);
			
			cups[0][col] = new Cup(col * 97 + 30, 336, score, game);
		}
		
		// row two
		for (int col = 0; col < 4; col++) {
			
			float score = HighScores.getScore(col + 36);
			
			cups[1][col] = new Cup(col * 97 + 30, 239, score, game);
		}
		
		for (int col = 4; col < 8; col++) {
			
			float score = HighScores.getScore(col + 48);
			
			cups[1][col] = new Cup(col * 97 + 30, 239, score, game);
		}
		
		// row three
		for (int col = 0; col < 4; col++) {
			
			float score = HighScores.getScore(col + 40);
			
			cups[2][col] = new Cup(col * 97 + 30, 142, score, game);
		}
		
		for (int col = 4; col < 8; col++) {
			
			float score = HighScores.getScore(col + 52);
			
			cups[2][col] = new Cup(col * 97 + 30, 142, score, game);
		}
		
		// row four
		for (int col = 0; col < 4; col++) {
			
			float score = HighScores.getScore(col + 44);
			
			cups[3][col] = new Cup(col * 97 + 30, 45, score, game);
		}
		
		for (int col = 4; col < 8; col++) {
			
			float score = HighScores.getScore(col + 56);
			
			cups[3][col] = new Cup(col * 97 + 30, 45, score, game);
		}
		
		AudioPlayer.instance.playMusic(game.assets.music.balleSong);
	}
	
	/**
	 * Back leads to the first page rather than the menu; each fired check plays the select sound
	 * and builds a new screen, and no check returns early.
	 */
	private void handleInput() {
		
		if (backButton.isClicked()) {
			
			AudioPlayer.instance.playSound(game.assets.sounds.select);
			game.setScreen(new LevelSelectOne(game));
		}
		
		for (int row = 0; row < 4; row++) {
			
			for (int col = 0; col < 4; col++) {
				
				if (levelButtons[row][col].isClicked()) {
					
					// Left block: row 0, col 0 gives 0+0+1+32 = 33, and row 3, col 3 gives
					// 12+3+1+32 = 48.
					PlayScreen.level = row * 4 + col + 1 + 32;
					
					AudioPlayer.instance.playSound(game.assets.sounds.select);
					game.setScreen(new PlayScreen(game));
				}
			}
		}
		
		for (int row = 0; row < 4; row++) {
			
			for (int col = 4; col < 8; col++) {
				
				if (levelButtons[row][col].isClicked()) {
					
					// The 32 page offset plus the 12 block offset maps row 0, col 4 to 4+4+1+44 =
					// 49 and row 3, col 7 to 12+7+1+44 = 64.
					PlayScreen.level = row * 4 + col + 1 + 32 + 12;
					
					AudioPlayer.instance.playSound(game.assets.sounds.select);
					game.setScreen(new PlayScreen(game));
				}
			}
		}
	}
	
	/**
	 * Input is handled before the background and buttons advance, once per render call.
	 */
	private void update(float delta) {
		
		handleInput();
		background.update(delta);
		backButton.update();
		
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
		
		background.drawLevelSelectTwoBcg(game.spriteBatch);
		
		fontMedium.draw(game.spriteBatch, "LEVEL SELECT 2/2", 32, 455);
		
		// One pass over the whole array draws both blocks.
		for (int row = 0; row < levelButtons.length; row++) {
			
			for (int col = 0; col < levelButtons[0].length; col++) {
				
				levelButtons[row][col].draw(game.spriteBatch);
			}
		}
		
		backButton.draw(game.spriteBatch);
		
		// Cups are drawn after all buttons.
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
