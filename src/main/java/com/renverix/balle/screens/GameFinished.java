/*
 * Draws the end-of-level panel over the play screen. A box widens across the screen over a set
 * number of frames; then a message chosen from the play screen's state appears. Restart and
 * continue buttons start responding shortly after the box is full. It is not a Screen, so its
 * render must be called once per frame by whoever holds it. Because render calls update first, all
 * timing is counted in render calls, not seconds. The score cups read Hud's static scores once, at
 * construction.
 */
package com.renverix.balle.screens;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.renverix.balle.handlers.CustomButton;
import com.renverix.balle.handlers.Hud;
import com.renverix.balle.main.AudioPlayer;
import com.renverix.balle.main.MyGame;
import com.renverix.balle.sprites.Cup;

public class GameFinished
{
	private PlayScreen screen;
	private MyGame game;
	
	// edit this to change speed of appearance of the game finished scene
	private int time = 15;
	/**
	 * Frames counted in the current phase; reset to 0 whenever a phase step completes.
	 */
	private int count;
	/**
	 * False while the box is growing, true once it has reached full size.
	 */
	private boolean done;
	/**
	 * Number of 12-frame steps since the box filled; input is read only once this is above 0.
	 */
	private int event = 0;

	private BitmapFont fontSmall;
	private BitmapFont fontBig;
	private CustomButton restartButton;
	private CustomButton continueButton;
	private TextureRegion box;
	private Cup cups[];
	
	public GameFinished(final MyGame game, PlayScreen screen)
    {
		this.game = game;
		this.screen = screen;
		fontSmall = game.fonts.getFont("fontSmall");
		fontBig = game.fonts.getFont("fontBig");

        TextureAtlas.AtlasRegion restartRegion = game.assets.atlases.images.findRegion("button_bigger");
		restartButton = new CustomButton(restartRegion, fontSmall, "restart", 262, 119, game.camera);

        TextureAtlas.AtlasRegion continueRegion = game.assets.atlases.images.findRegion("button_bigger");
		continueButton = new CustomButton(continueRegion, fontSmall, "continue", 538, 119, game.camera);

        box = game.assets.atlases.sprites.findRegion("box");

		// cups of your score box
		cups = new Cup[4];
		// Each cup sits at x 489 on the row of its label in drawVictory and is built with the Hud
		// score at this moment.
		cups[0] = new Cup(489, 264, Hud.coinScore, game);
		cups[1] = new Cup(489, 238, Hud.attemptsScore, game);
		cups[2] = new Cup(489, 212, Hud.timeScore, game);
		cups[3] = new Cup(489, 177, Hud.totalScore, game);
	}

    private void handleInput()
	{
		if(restartButton.isClicked())
        {
        	AudioPlayer.instance.playSound(screen.game.assets.sounds.select);
            game.setScreen(new PlayScreen(game));
        }
		if(continueButton.isClicked())
		{
			AudioPlayer.instance.playSound(screen.game.assets.sounds.select);

			// Levels below 33 return to the first level-select screen and later ones to the
			// second; for example, level 32 goes to LevelSelectOne and 33 to LevelSelectTwo.
			if(PlayScreen.level < 33)
				game.setScreen(new LevelSelectOne(game));
			else
				game.setScreen(new LevelSelectTwo(game));
		}
	}
	
	private void update(float delta)
    {
		// Buttons update every frame, even before their clicks are handled.
		restartButton.update();
		continueButton.update();
		
		if(done == false)
        {
			count++;
			// With time 15, the box grows on calls 1 to 14. On the 15th call the phase switches,
			// count resets, and the full box is drawn.
			if(count >= time)
            {
				count = 0;
				done = true;
			}
		} else
        {
			count++;
			// Twelve frames after the box fills, event becomes 1 and clicks start being handled.
			if(count >= 12)
            {
				count = 0;
				event++;
			}
			if(event > 0)
				handleInput();
		}
    }
	
	public void render(float delta)
    {
		update(delta);
        game.spriteBatch.begin();
		if(done == false)
			game.spriteBatch.draw(box, 0, 64, (count * 1.0f / time) * MyGame.WIDTH, 352);
		else
			game.spriteBatch.draw(box, 0, 64, 800, 352);

		restartButton.draw(game.spriteBatch);
		continueButton.draw(game.spriteBatch);

		// Message priority: death or leaving bounds first, then time below 0, then attempts below
		// 0; otherwise victory, shown with the cups.
		if(screen.listener.playerDead() || screen.player.outOfBounds())
			drawPlayerDied(game.spriteBatch);
		else
        {
			if(Hud.timeLeft < 0)
				drawTimeUp(game.spriteBatch);
			else if(Hud.attemptsLeft < 0)
				drawNoAttempts(game.spriteBatch);
			else
				drawVictory(game.spriteBatch);
		}
        game.spriteBatch.end();
	}
	
	private void drawVictory(SpriteBatch spriteBatch)
    {
        fontBig.draw(spriteBatch, "WELL DONE!", 283, 382);
        fontBig.draw(spriteBatch, "your High Score is:", 180, 342);
        fontBig.draw(spriteBatch, "coins.....", 252, 283);
        fontBig.draw(spriteBatch, "attempts..", 252, 257);
        fontBig.draw(spriteBatch, "time......", 252, 231);
        fontBig.draw(spriteBatch, "_____________", 245, 226);
        fontBig.draw(spriteBatch, "overall...", 252, 197);
		for(int i = 0; i < cups.length; i++)
			cups[i].draw(spriteBatch);
	}
	
	private void drawPlayerDied(SpriteBatch batch)
    {
        fontBig.draw(batch, "OH NO!", 332, 382);
        fontBig.draw(batch, "You Failed!", 273, 292);
	}
	
	private void drawTimeUp(SpriteBatch batch)
    {
        fontBig.draw(batch, "OH NO!", 332, 382);
        fontBig.draw(batch, "Time's Up!", 285, 292);
	}
	
	private void drawNoAttempts(SpriteBatch batch)
    {
        fontBig.draw(batch, "OH NO!", 332, 382);
        fontBig.draw(batch, "No More Attempts!", 202, 292);
	}
	
    public void dispose() {
    	fontSmall.dispose();
    	fontBig.dispose();
    }

}
