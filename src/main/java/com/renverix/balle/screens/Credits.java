/*
 * Shows the credits: fixed lines of text, a back button that returns to the menu, and four image
 * buttons that each open an external website through the platform. The constructor takes the
 * shared font, atlas regions, camera and music from the game. Each render call first runs update,
 * which handles clicks and advances the background and buttons, and only then clears and draws.
 * Banner ads are shown on entry, and the game's song is started.
 */
package com.renverix.balle.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.renverix.balle.handlers.Backgrounds;
import com.renverix.balle.handlers.CustomButton;
import com.renverix.balle.main.AudioPlayer;
import com.renverix.balle.main.MyGame;

public class Credits implements Screen
{
    private MyGame game;
    private Backgrounds background;
	
	/**
	 * Font taken from game.fonts; it is also passed to every button for its label.
	 */
	private BitmapFont fontSmall;
    private CustomButton backButton;
    private CustomButton libGdxButton;
    private CustomButton bfxrButton;
    private CustomButton beepBoxButton;
    private CustomButton openGameArtButton;
	
	public Credits(final MyGame game)
    {
        this.game = game;
        // Asks the game's ads controller to show the banner while this screen is built.
        game.adsController.showBannerAds();
		
		background = new Backgrounds(game);
		
		fontSmall = game.fonts.getFont("fontSmall");
		
        TextureAtlas.AtlasRegion backButtonRegion = game.assets.atlases.images.findRegion("button_smaller");
		// Button positions are in the world units of game.camera, and each button also receives
		// that camera.
		backButton = new CustomButton(backButtonRegion, fontSmall, "back", 704, 447, game.camera);

        TextureAtlas.AtlasRegion libGdxButtonRegion = game.assets.atlases.images.findRegion("button_libGdx");
        // The four site buttons get an empty label string; their look comes from their atlas
        // region.
        libGdxButton = new CustomButton(libGdxButtonRegion, fontSmall, "", 277, 160, game.camera);

        TextureAtlas.AtlasRegion bfxrButtonRegion = game.assets.atlases.images.findRegion("button_bfxr");
        bfxrButton = new CustomButton(bfxrButtonRegion, fontSmall, "", 416, 160, game.camera);

        TextureAtlas.AtlasRegion beepBoxButtonRegion = game.assets.atlases.images.findRegion("button_beepBox");
        beepBoxButton = new CustomButton(beepBoxButtonRegion, fontSmall, "", 539, 160, game.camera);

        TextureAtlas.AtlasRegion openGameArtButtonRegion = game.assets.atlases.images.findRegion("button_openGameArt");
        openGameArtButton = new CustomButton(openGameArtButtonRegion, fontSmall, "", 400, 114, game.camera);

        AudioPlayer.instance.playMusic(game.assets.music.balleSong);
    }
	
	/**
	 * Each button is checked on its own, so more than one action can run in a frame. After the
	 * back button sets a new Menu screen, the method still goes on to check the others.
	 */
	private void handleInput()
    {
        if(backButton.isClicked())
		{
			AudioPlayer.instance.playSound(game.assets.sounds.select);
			game.setScreen(new Menu(game));
		}

        if(libGdxButton.isClicked())
        {
            AudioPlayer.instance.playSound(game.assets.sounds.select);
            // Gdx.net.openURI hands the address to the platform to open outside the game.
            Gdx.net.openURI("https://libgdx.badlogicgames.com");
        }

        if(bfxrButton.isClicked())
        {
            AudioPlayer.instance.playSound(game.assets.sounds.select);
            Gdx.net.openURI("https://www.bfxr.net");
        }

        if(beepBoxButton.isClicked())
        {
            AudioPlayer.instance.playSound(game.assets.sounds.select);
            Gdx.net.openURI("http://beepbox.co");
        }

        if(openGameArtButton.isClicked())
        {
            AudioPlayer.instance.playSound(game.assets.sounds.select);
            Gdx.net.openURI("https://opengameart.org");
        }
    }
	
	private void update(float delta)
    {
        handleInput();
		background.update(delta);
		backButton.update();
        libGdxButton.update();
        bfxrButton.update();
        beepBoxButton.update();
        openGameArtButton.update();
    }
	
	@Override
    public void render(float delta) {
        // Update runs before the clear and draw, so this frame's drawing reflects the latest
        // button states.
        update(delta);

        // Clears to red; the background is then drawn first in the batch, so the buttons and text
        // sit on top of it.
        Gdx.gl.glClearColor(1, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);


		// The batch uses the shared camera, so the fixed text coordinates below line up with the
		// button positions.
		game.spriteBatch.setProjectionMatrix(game.camera.combined);

        game.spriteBatch.begin();
			background.drawOtherMenusBcg(game.spriteBatch);
			backButton.draw(game.spriteBatch);
            libGdxButton.draw(game.spriteBatch);
            bfxrButton.draw(game.spriteBatch);
            beepBoxButton.draw(game.spriteBatch);
            openGameArtButton.draw(game.spriteBatch);
            // Each text line has its own hand-set x offset; nothing is measured from the font.
            fontSmall.draw(game.spriteBatch, "PROGRAMMING, GRAPHICS AND MUSIC", 141, 382);
            fontSmall.draw(game.spriteBatch, "Alex Morgan - Pixel Works", 166, 356);
            fontSmall.draw(game.spriteBatch, "SPECIAL THANKS", 284, 318);
            fontSmall.draw(game.spriteBatch, "I would personally like to thank to all kind", 31, 292);
            fontSmall.draw(game.spriteBatch, "people for their tutorials and free assets,", 42, 266);
            fontSmall.draw(game.spriteBatch, "as well as to everybody else without whom", 58, 240);
            fontSmall.draw(game.spriteBatch, "this game would not be possible.", 136, 214);
        game.spriteBatch.end();
    }
	
	@Override
    public void resize(int width, int height) {}
	
	@Override
    public void show() {}

    @Override
    public void hide() {}

    @Override
    public void pause() {}

    @Override
    public void resume() {}

    @Override
    public void dispose() {
		fontSmall.dispose();
    }
}
