/*
 * Drives the menu screens by clicking at fixed game coordinates. Each test checks which screen is
 * shown, which ad, app and network calls were made, and what is kept between boots. Every test
 * deletes save.dat and the audio preferences and boots a fresh game, so defaults apply unless the
 * test writes the files itself.
 */
package com.renverix.balle.screens;

import static com.renverix.balle.GameHarness.boot;
import static com.renverix.balle.GameHarness.click;
import static com.renverix.balle.GameHarness.frames;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.atLeastOnce;
import static org.mockito.Mockito.clearInvocations;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessFiles;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.renverix.balle.GameHarness;
import com.renverix.balle.main.AudioSettings;
import com.renverix.balle.main.MyGame;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class MenuScreensTest {

    private MyGame game;

    @BeforeEach
    void start() {
        Gdx.files = new HeadlessFiles();
        Gdx.files.local("save.dat").delete();
        Gdx.files.local("balle_audio.prefs").delete();
        game = boot();
    }

    private void toMenu() {
        frames(1);
        click(400, 240);
        assertInstanceOf(Menu.class, game.getScreen());
    }

    @Test
    void introHidesTheBannerAndAClickOpensTheMenu() {
        assertInstanceOf(Intro.class, game.getScreen());
        verify(GameHarness.ads, atLeastOnce()).hideBannerAds();
        verify(GameHarness.ads, never()).showBannerAds();
        toMenu();
    }

    @Test
    void menuButtonsOpenTheirScreens() {
        toMenu();
        // All menu buttons are at x 400: level select at y 282, options at 218, credits at 153 and
        // exit at 89. Each screen's back button is at (704, 447), and (512, 447) on the first
        // level page opens the second.
        click(400, 218);
        assertInstanceOf(Options.class, game.getScreen());
        verify(GameHarness.ads).showBannerAds();
        click(704, 447);
        assertInstanceOf(Menu.class, game.getScreen());

        click(400, 153);
        assertInstanceOf(Credits.class, game.getScreen());
        click(704, 447);
        assertInstanceOf(Menu.class, game.getScreen());

        click(400, 282);
        assertInstanceOf(LevelSelectOne.class, game.getScreen());
        click(512, 447);
        assertInstanceOf(LevelSelectTwo.class, game.getScreen());
        click(704, 447);
        assertInstanceOf(LevelSelectOne.class, game.getScreen());
        click(704, 447);
        assertInstanceOf(Menu.class, game.getScreen());

        verify(Gdx.app, never()).exit();
        click(400, 89);
        // Gdx.app is the harness's Mockito object, so exit is only recorded and the test run goes
        // on.
        verify(Gdx.app).exit();
    }

    @Test
    void volumeButtonsSaveTheSettingForTheNextStart() {
        assertEquals(0.5f, AudioSettings.getSoundVolume());
        toMenu();
        click(400, 218);

        // the sound row is at y 319 and the music row at y 282, button i at x 215 + 48 i
        click(215 + 48 * 8, 319);
        click(215, 282);
        assertEquals(0.8f, AudioSettings.getSoundVolume());
        assertEquals(0f, AudioSettings.getMusicVolume());

        click(215 + 48 * 10, 282);
        // A second boot within the same test reads the values back from the preferences file,
        // since only start deletes it.
        game = boot();
        assertEquals(0.8f, AudioSettings.getSoundVolume());
        assertEquals(1f, AudioSettings.getMusicVolume());
    }

    @Test
    void logoAndCreditButtonsOpenTheirSites() {
        toMenu();
        click(400, 218);
        click(400, 186);
        verify(Gdx.net).openURI("https://play.google.com/store/apps/developer?id=Example+Studio");
        click(704, 447);

        click(400, 153);
        // Each credits button opens one page; verify checks that every page was opened, in any
        // order.
        click(277, 160);
        click(416, 160);
        click(539, 160);
        click(400, 114);
        verify(Gdx.net).openURI("https://libgdx.badlogicgames.com");
        verify(Gdx.net).openURI("https://www.bfxr.net");
        verify(Gdx.net).openURI("http://beepbox.co");
        verify(Gdx.net).openURI("https://opengameart.org");
    }

    @Test
    void cupsShowTheScoresKeptInSaveDat() {
        // level 1 has three cups, level 18 one and level 34 two
        StringBuilder scores = new StringBuilder();
        // One score per line for all 64 levels, at index level - 1: 3 at index 0, 1 at index 17, 2
        // at index 33 and 0 elsewhere.
        for (int i = 0; i < 64; i++) {
            scores.append(i == 0 ? 3f : i == 17 ? 1f : i == 33 ? 2f : 0f).append('\n');
        }
        Gdx.files.local("save.dat").writeString(scores.toString(), false);
        game = boot();
        toMenu();
        click(400, 282);

        // A spy swapped in for the game's batch records every draw the level page makes in the
        // next frame.
        SpriteBatch batch = spy(game.spriteBatch);
        game.spriteBatch = batch;
        frames(1);
        // Cups are expected at y 336 and x 30 plus 97 per column: column 0 for level 1 and column
        // 5 (x 515) for level 18 on this page; level 34's cup, in column 1, must not appear here.
        verify(batch).draw(eq((TextureRegion) game.assets.atlases.sprites.findRegion("cup_three")), eq(30f), eq(336f));
        verify(batch).draw(eq((TextureRegion) game.assets.atlases.sprites.findRegion("cup_one")), eq(5 * 97 + 30f), eq(336f));
        verify(batch, never()).draw(eq((TextureRegion) game.assets.atlases.sprites.findRegion("cup_two")), eq(97 + 30f), eq(336f));

        click(512, 447);
        // Drops the draws recorded before the page change, so only the second page's frame is
        // checked.
        clearInvocations(batch);
        frames(1);
        verify(batch).draw(eq((TextureRegion) game.assets.atlases.sprites.findRegion("cup_two")), eq(97 + 30f), eq(336f));
    }
}
