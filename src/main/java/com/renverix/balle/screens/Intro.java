/*
 * Shows the splash logo with a looping tap prompt and moves to the menu on the first touch. Banner
 * ads are hidden on entry.
 */
package com.renverix.balle.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.renverix.balle.main.MyGame;

public class Intro implements Screen
{
	private MyGame game;
	
	private TextureRegion logo;
	private Animation<TextureRegion> animation;
	private float stateTime;
	
	public Intro (MyGame game)
	{
		this.game = game;
		game.adsController.hideBannerAds();

        logo = game.assets.atlases.images.findRegion("logo_big");

        TextureAtlas.AtlasRegion region = game.assets.atlases.images.findRegion("tap");
		// Splits the tap region into 8 frames, each a 338 by 44 slice stacked vertically at y
		// offsets 0, 44, and so on up to 308.
		TextureRegion[] frames = new TextureRegion[8];
		for(int i = 0; i < frames.length; i++)
            frames[i] = new TextureRegion(region, 0, i * 44, 338, 44);

        // At 0.16 seconds per frame the loop lasts 1.28 seconds; getKeyFrame is called with
        // looping on.
        animation = new Animation<TextureRegion>(0.16f, frames);
		
	}

	private void handleInput()
	{
		// justTouched is true only on the frame a touch starts, so a held finger does not keep
		// replacing the screen.
		if(Gdx.input.justTouched())
			game.setScreen(new Menu(game));
	}
	
	private void update(float delta)
	{
		handleInput();
		// Advances by Gdx.graphics.getDeltaTime(), not by the delta argument passed in.
		stateTime += Gdx.graphics.getDeltaTime();
	}
	
	@Override
	public void render(float delta) {
		update(delta);

        Gdx.gl.glClearColor(1, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		game.spriteBatch.setProjectionMatrix(game.camera.combined);

        game.spriteBatch.begin();
        game.spriteBatch.draw(logo, 0, 0);
        game.spriteBatch.draw(animation.getKeyFrame(stateTime, true), 231, 115);
		game.spriteBatch.end();
		
	}
	
	@Override
	public void resize(int width, int height) {}
	
	@Override
	public void dispose() {}

	@Override
	public void show() {}

	@Override
	public void hide() {}

	@Override
	public void pause() {}

	@Override
	public void resume() {}
	
	
}
