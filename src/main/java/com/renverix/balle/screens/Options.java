/*
 * Shows the audio settings page: a back button to the menu, a logo button that opens a fixed web
 * address, and two rows of eleven buttons that set sound and music volume in steps of a tenth. The
 * constructor builds every button, slices the bar image and reads the stored volumes. After that,
 * each render calls update, which polls clicks, writes any new level to AudioSettings at once and
 * draws the bar strip for the current level. soundLevel and musicLevel index both volumeBars and
 * volumeLevels, so they must stay within 0 to 10.
 */
package com.renverix.balle.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.renverix.balle.handlers.Backgrounds;
import com.renverix.balle.handlers.CustomButton;
import com.renverix.balle.main.AudioPlayer;
import com.renverix.balle.main.AudioSettings;
import com.renverix.balle.main.MyGame;

public class Options implements Screen {

    private MyGame game;
    private Backgrounds background;
    private BitmapFont fontSmall;

    private TextureRegion[] volumeBars;
    private CustomButton[] soundButtons;
    private CustomButton[] musicButtons;
    private CustomButton backButton;
    private CustomButton uriButton;

    private int musicLevel;
    private int soundLevel;

    private float soundVolume;
    private float musicVolume;
    private float[] volumeLevels;

    public Options(MyGame game) {

        this.game = game;
        this.game.adsController.showBannerAds();
        background = new Backgrounds(this.game);

        fontSmall = this.game.fonts.getFont("fontSmall");

        // back button
        TextureAtlas.AtlasRegion atlasRegion = this.game.assets.atlases.images.findRegion("button_smaller");
        backButton = new CustomButton(atlasRegion, fontSmall, "back",
                704, 447, this.game.camera);

        // uri button
        atlasRegion = this.game.assets.atlases.images.findRegion("logo_small");
        uriButton = new CustomButton(atlasRegion, fontSmall, "",
                400, 186, this.game.camera);

        // volume bars
        atlasRegion = this.game.assets.atlases.images.findRegion("volumeBars");
        // The atlas region is a vertical stack of eleven 528x36 strips, and strip i starts at y =
        // i*36, so volumeBars[i] is the image drawn for level i.
        volumeBars = new TextureRegion[11];
        for (int i = 0; i < 11; i++)
            volumeBars[i] = new TextureRegion(atlasRegion, 0, i*36, 528, 36);

        // sound buttons
        atlasRegion = this.game.assets.atlases.images.findRegion("button_empty");
        soundButtons = new CustomButton[11];
        for (int i = 0; i < 11; i++) {
            // Buttons sit 48 units apart starting at x 215, one per bar segment; for example,
            // button 3 is placed at x 359.
            soundButtons[i] = new CustomButton(atlasRegion, fontSmall, "",
                    i*48 + 215, 319, this.game.camera);
        }

        // music buttons
        musicButtons = new CustomButton[11];
        for (int i = 0; i < 11; i++) {
            musicButtons[i] = new CustomButton(atlasRegion, fontSmall, "",
                    i*48 + 215, 282, this.game.camera);
        }

        // Maps a button index to a volume of i/10, so clicking button 7 gives 0.7.
        volumeLevels = new float[]{ 0.0f, 0.1f, 0.2f, 0.3f, 0.4f, 0.5f, 0.6f, 0.7f, 0.8f, 0.9f, 1.0f };

        // Levels must be set before the first render, because render indexes volumeBars with them.
        loadSettings();
    }

    private void handleInput() {

        if(backButton.isClicked()) {

            AudioPlayer.instance.playSound(game.assets.sounds.select);
            game.setScreen(new Menu(game));
        }

        if(uriButton.isClicked()) {

            AudioPlayer.instance.playSound(game.assets.sounds.select);
            Gdx.net.openURI("https://play.google.com/store/apps/developer?id=Example+Studio");
        }

        for (int i = 0; i < 11; i++) {

            if(soundButtons[i].isClicked()) {
                // Level and volume are set together so the drawn bar matches what is saved, and
                // the settings are stored on every click rather than when leaving the page.
                soundLevel = i;
                soundVolume = volumeLevels[i];
                saveSettings();
                AudioPlayer.instance.playSound(game.assets.sounds.select);
            }

            if(musicButtons[i].isClicked()) {
                musicLevel = i;
                musicVolume = volumeLevels[i];
                saveSettings();
                // Restarting the song lets the player hear the new music level, while a sound
                // change plays the select effect instead.
                AudioPlayer.instance.playMusic(game.assets.music.balleSong);
            }
        }
    }

    private void update(float dt) {
        handleInput();
        background.update(dt);

        backButton.update();
        uriButton.update();
        for (int i = 0; i < 11; i++) {
            soundButtons[i].update();
            musicButtons[i].update();
        }
    }

    private void loadSettings() {

        soundVolume = AudioSettings.getSoundVolume();
        musicVolume = AudioSettings.getMusicVolume();

        // Turns a stored volume back into a bar index by scaling by ten and truncating, so 0.5
        // gives level 5; the result indexes the eleven-entry arrays, so stored volumes are
        // expected within 0 to 1.
        soundLevel = (int)(soundVolume*10);
        musicLevel = (int)(musicVolume*10);
    }

    private void saveSettings() {

        // Both volumes are written and persisted together, even when only one of them changed.
        AudioSettings.setSoundVolume(soundVolume);
        AudioSettings.setMusicVolume(musicVolume);
        AudioSettings.saveAudio();
    }

    @Override
    public void show() {

    }

    @Override
    public void render(float dt) {
        update(dt);

        // The red clear is covered by the background drawn next.
        Gdx.gl.glClearColor(1, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        game.spriteBatch.setProjectionMatrix(game.camera.combined);
        game.spriteBatch.begin();

        background.drawOtherMenusBcg(game.spriteBatch);
        backButton.draw(game.spriteBatch);

        fontSmall.draw(game.spriteBatch, "AUDIO SETTINGS", 282, 366);
        fontSmall.draw(game.spriteBatch, "Sound:", 92, 328);
        fontSmall.draw(game.spriteBatch, "Music:", 92, 291);

        // Each row's bar strip is picked by its level; the rows at y 301 and 264 are 37 units
        // apart, like the button rows at 319 and 282.
        game.spriteBatch.draw(volumeBars[soundLevel], 191, 301);
        game.spriteBatch.draw(volumeBars[musicLevel], 191, 264);

        uriButton.draw(game.spriteBatch);
        fontSmall.draw(game.spriteBatch, "2017, by Example Studio", 250, 128);

        game.spriteBatch.end();
    }

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void hide() {

    }

    @Override
    public void dispose() {

        fontSmall.dispose();
    }
}
