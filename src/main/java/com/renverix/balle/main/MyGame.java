package com.renverix.balle.main;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.renverix.balle.handlers.HighScores;
import com.renverix.balle.screens.Intro;

/**
 * Contains variables used throughout the game.
 */
public class MyGame extends Game {

    // dimension of our game in pixels
    public static final int WIDTH = 800;
    /**
     * The camera below is set to show exactly WIDTH by HEIGHT units.
     */
    public static final int HEIGHT = 480;

    // scale at which our camera renders - scale of one means each pixel is rendered as one pixel
    public static final int SCALE = 1;

    // time step of one frame at 60 frames per second
    public static final float STEP = 1f / 60f;

    // title of our game
    private static final String TITLE = "Ball-E";

    // sprite batch
    public SpriteBatch spriteBatch;

    // camera
    public OrthographicCamera camera;

    // assets
    public Assets assets;

    // fonts
    public Fonts fonts;

    // ads
    public AdsController adsController;

    /**
     * Initializes required data.
     */
    public MyGame(AdsController adsController) {
        // Used in create, so it must be non-null.
        this.adsController = adsController;
    }

    /**
     * Scores, audio settings, batch, camera, assets and fonts are all set up before the first
     * screen is constructed, so the screen can use them.
     */
    @Override
    public void create() {

        // load high scores
        HighScores.loadScores();

        // load audio settings
        AudioSettings.loadAudio();

        // to draw what appears on the screen
        spriteBatch = new SpriteBatch();

        // camera showing WIDTH by HEIGHT pixels
        camera = new OrthographicCamera();
        // Passing false keeps y pointing up, with the origin at the bottom-left.
        camera.setToOrtho(false, WIDTH, HEIGHT);

        // assets incl. textures and audio
        assets = new Assets();
        assets.init(new AssetManager());

        // fonts
        fonts = new Fonts();
        // These names must match the strings used with getFont; all three sizes come from the same
        // font file.
        fonts.setFont("fontSmall", "fonts/prstartk.ttf", 15);
        fonts.setFont("fontMedium", "fonts/prstartk.ttf", 18);
        fonts.setFont("fontBig", "fonts/prstartk.ttf", 22);

        // load ads
        if (adsController.isNetworkConnected()) {
            adsController.showBannerAds();
        } else {
            adsController.hideBannerAds();
        }

        // go to the first screen
        setScreen(new Intro(this));
    }

    @Override
    public void render() {
        // The title is rebuilt every frame so it shows the current FPS.
        Gdx.graphics.setTitle(TITLE + "   FPS: " + Gdx.graphics.getFramesPerSecond());
        // The screen is cleared to red before the current screen draws, so any area the screen
        // leaves undrawn shows red.
        Gdx.gl.glClearColor(1f, 0f, 0f, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // set the game to render what is in the current screen
        super.render();
    }

    @Override
    public void dispose() {
        spriteBatch.dispose();
        assets.dispose();
        fonts.dispose();
        // The batch, assets and fonts are disposed before the Game base class disposes, which
        // hides the current screen.
        super.dispose();
    }
}
