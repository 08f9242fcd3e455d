/*
 * Plays levels through the real screens: it opens a level, swipes or moves the ball, runs frames,
 * then checks the HUD, the player's bonuses, the saved best scores and the message on the end
 * overlay. One game is booted for the class, with its big font replaced by a spy so each test can
 * verify which message was drawn. Touches go straight to the screen's input processor, with y
 * flipped from game pixels.
 */
package com.renverix.balle.screens;

import static com.renverix.balle.GameHarness.boot;
import static com.renverix.balle.GameHarness.click;
import static com.renverix.balle.GameHarness.frames;
import static com.renverix.balle.GameHarness.input;
import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyFloat;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.atLeastOnce;
import static org.mockito.Mockito.clearInvocations;
import static org.mockito.Mockito.doReturn;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.renverix.balle.handlers.HighScores;
import com.renverix.balle.handlers.Hud;
import com.renverix.balle.main.Fonts;
import com.renverix.balle.main.MyGame;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class PlayLevelTest {

    private static MyGame game;
    // the overlay's messages are drawn with this font
    private static BitmapFont fontBig;

    @BeforeAll
    static void start() {
        game = boot();
        // no best scores, whatever an earlier run or test class left in save.dat or in memory
        Gdx.files.local("save.dat").writeString("0.0\n".repeat(64), false);
        // Reloads the in-memory best scores from the file just written.
        HighScores.loadScores();
        Fonts fonts = spy(game.fonts);
        fontBig = spy(game.fonts.getFont("fontBig"));
        // doReturn stubs the spy without running the real getFont; screens that ask game.fonts for
        // fontBig then draw with the spy.
        doReturn(fontBig).when(fonts).getFont("fontBig");
        game.fonts = fonts;
    }

    @BeforeEach
    void forget() {
        // Forgets draws from earlier tests, so a message one test left on screen cannot satisfy
        // another test's verify.
        clearInvocations(fontBig);
    }

    private PlayScreen open(int level) {
        PlayScreen.level = level;
        game.setScreen(new PlayScreen(game));
        frames(1);
        return (PlayScreen) game.getScreen();
    }

    // a press at (x, y) in game pixels, dragged by (dx, dy) a frame for the given frames
    private void swipe(float x, float y, float dx, float dy, int steps) {
        // Pointer 0 presses at the start, each drag step is followed by one frame, and the release
        // lands on the last dragged point. For example, swipe(96, 256, 20, 0, 8) drags through x
        // 116 to 256 at screen y 224 and lifts at x 256.
        input.getInputProcessor().touchDown((int) x, MyGame.HEIGHT - (int) y, 0, 0);
        for (int i = 1; i <= steps; i++) {
            input.getInputProcessor().touchDragged((int) (x + i * dx), MyGame.HEIGHT - (int) (y + i * dy), 0);
            frames(1);
        }
        input.getInputProcessor().touchUp((int) (x + steps * dx), MyGame.HEIGHT - (int) (y + steps * dy), 0, 0);
    }

    private void shows(String message) {
        // Thirty frames give the overlay time to appear before its message is checked.
        frames(30);
        verify(fontBig, atLeastOnce()).draw(any(Batch.class), eq(message), anyFloat(), anyFloat());
    }

    @Test
    void levelButtonsOpenTheirLevels() {
        game.setScreen(new LevelSelectOne(game));
        // Columns are 97 pixels apart from x 61: x 255 at y 289 on the first page opens level 7,
        // and x 449 at y 386 on the second page opens level 49.
        click(97 * 2 + 61, 289);
        assertInstanceOf(PlayScreen.class, game.getScreen());
        assertEquals(7, PlayScreen.level);

        game.setScreen(new LevelSelectTwo(game));
        click(97 * 4 + 61, 386);
        assertInstanceOf(PlayScreen.class, game.getScreen());
        assertEquals(49, PlayScreen.level);
    }

    @Test
    void swipingTheBallIntoTheGoalWinsAndKeepsTheBestScore() {
        PlayScreen screen = open(1);
        swipe(96, 256, 20, 0, 8);
        assertTrue(screen.player.getBody().getLinearVelocity().x > 1);
        frames(300);

        // one press, all three coins: gold gives 2 attempts and 10 s, silver 1 attempt, copper 5 s
        assertEquals(3, screen.player.getCollectedCoins());
        assertEquals(3, screen.player.getAttemptBonus());
        assertEquals(15 * 60, screen.player.getTimeBonus());
        // 7 = 5 at the start, minus 1 for the press, plus 3 bonus attempts.
        assertEquals(7, Hud.attemptsLeft);
        assertEquals(3f, Hud.totalScore);
        verify(fontBig, atLeastOnce()).draw(any(Batch.class), eq("WELL DONE!"), anyFloat(), anyFloat());
        verify(game.adsController, atLeastOnce()).showBannerAds();
        assertEquals("3.0", Gdx.files.local("save.dat").readString().split("\n")[0]);

        // a worse result does not replace the best score
        screen = open(1);
        Hud.timer = 3500;
        screen.player.getBody().setTransform(screen.goal.getBody().getPosition(), 0);
        frames(30);
        assertEquals(1f, Hud.totalScore);
        assertEquals(3f, HighScores.getScore(0));

        // (538, 119) on the end overlay returns to the level's selection page, and (262, 119)
        // restarts the level.
        click(538, 119);
        assertInstanceOf(LevelSelectOne.class, game.getScreen());
    }

    @Test
    void touchingADeadlyTileFailsAndRestartOpensTheLevelAgain() {
        PlayScreen screen = open(17);
        // above the water column at x 4.0, whose top tile ends at y 1.28
        screen.player.getBody().setTransform(4f, 1.6f, 0);
        screen.player.getBody().setLinearVelocity(0, -3);
        shows("You Failed!");
        assertTrue(screen.listener.playerDead());

        click(262, 119);
        assertInstanceOf(PlayScreen.class, game.getScreen());
        // Restart builds a new PlayScreen for the same level and does not reuse the old one.
        assertNotSame(screen, game.getScreen());
        assertEquals(17, PlayScreen.level);
    }

    @Test
    void leavingTheFieldFails() {
        PlayScreen screen = open(2);
        // There is no swipe: the ball's move to x 8.3 alone ends the level, and it must end as a
        // failure.
        screen.player.getBody().setTransform(8.3f, 2f, 0);
        shows("You Failed!");
        verify(fontBig, never()).draw(any(Batch.class), eq("WELL DONE!"), anyFloat(), anyFloat());
        click(538, 119);
        assertInstanceOf(LevelSelectOne.class, game.getScreen());
    }

    @Test
    void runningOutOfTimeFailsEvenOnTheGoal() {
        PlayScreen screen = open(49);
        // With the timer at 60 * 60, reaching the goal still ends in Time's Up, and level 49's
        // best score at index 48 stays 0.
        Hud.timer = 60 * 60;
        screen.player.getBody().setTransform(screen.goal.getBody().getPosition(), 0);
        shows("Time's Up!");
        verify(fontBig, never()).draw(any(Batch.class), eq("WELL DONE!"), anyFloat(), anyFloat());
        assertEquals(0f, HighScores.getScore(48));
        click(538, 119);
        assertInstanceOf(LevelSelectTwo.class, game.getScreen());
    }

    @Test
    void aSecondFingerNeitherAddsNorEndsTheDrag() {
        PlayScreen screen = open(2);
        int bodies = screen.world.getBodyCount();
        // The first finger adds one body to the world; the second finger adds none.
        input.getInputProcessor().touchDown(400, 240, 0, 0);
        input.getInputProcessor().touchDown(500, 240, 1, 0);
        assertEquals(bodies + 1, screen.world.getBodyCount());
        input.getInputProcessor().touchUp(500, 240, 1, 0);
        // Lifting the second finger leaves the first finger's joint in place.
        assertEquals(1, screen.world.getJointCount());
        input.getInputProcessor().touchUp(400, 240, 0, 0);
        assertEquals(bodies, screen.world.getBodyCount());
        assertEquals(0, screen.world.getJointCount());
    }

    @Test
    void quittingMidLevelDisposesTheScreen() {
        PlayScreen screen = open(2);
        game.setScreen(new LevelSelectOne(game));
        assertDoesNotThrow(screen::dispose);
    }

    @Test
    void everyPressCostsAnAttemptUntilNoneAreLeft() {
        PlayScreen screen = open(2);
        for (int i = 1; i <= 5; i++) {
            // A press and release at (400, 60) with no drag; each one costs an attempt, from 5
            // down to 0.
            swipe(400, 60, 0, 0, 1);
            frames(1);
            assertEquals(5 - i, Hud.attemptsLeft);
        }
        assertSame(screen, game.getScreen());
        // Using up the fifth attempt does not end the level, so no message is drawn yet.
        verify(fontBig, never()).draw(any(Batch.class), any(String.class), anyFloat(), anyFloat());

        swipe(400, 60, 0, 0, 1);
        // Only the sixth press, with no attempts left, ends the level.
        shows("No More Attempts!");
    }
}
