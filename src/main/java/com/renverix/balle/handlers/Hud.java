/*
 * Tracks a level's countdown, remaining attempts and collected coins for the heads-up display, and
 * turns them into scores from 0 to 3. The constructor resets the shared static counters and reads
 * the current level's limits. update must run each frame before checkScore or draw, because both
 * read timeLeft and attemptsLeft, which only update computes. The scores live in static fields, so
 * other code can read them without holding this object.
 */
package com.renverix.balle.handlers;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.renverix.balle.screens.PlayScreen;
import com.renverix.balle.sprites.Player;

public class Hud {

    /**
     * Number of update calls since construction. Time values are kept in these ticks, 60 per unit
     * of the level's limit.
     */
    public static int timer;
    public static int timeLimit;
    public static int attemptLimit;
    public static int timeLeft;
    public static int attemptsLeft;

    public static float coinScore;
    public static float attemptsScore;
    public static float timeScore;
    public static float totalScore;

    private TextureRegion tinyBall;

    private Player player;
    private BitmapFont fontSmall;
    private PlayScreen screen;

    private AddOrSubtract addOrSubtract;

    public Hud(PlayScreen screen, Player player) {

        this.screen = screen;
        this.player = player;

        timer = 0;

        // Picks the entry at index level - 1, so level 1 reads index 0. A level outside 1..64
        // leaves the previous static value in place.
        for (int i = 0; i < 64; i++) {
            if (PlayScreen.level - 1 == i)
                timeLimit = LevelData.TIME_LIMIT[i] * 60;
        }

        for (int i = 0; i < 64; i++) {
            if (PlayScreen.level - 1 == i)
                attemptLimit = LevelData.ATTEMPT_LIMIT[i];
        }

        tinyBall = screen.game.assets.atlases.sprites.findRegion("tiny_ball");

        coinScore = 0;
        attemptsScore = 0;
        timeScore = 0;

        addOrSubtract = new AddOrSubtract(screen);

        fontSmall = screen.game.fonts.getFont("fontSmall");
    }

    public void update () {

        ++timer; // set current game time

        // Player bonuses widen the limit and wasted time from the contact listener shrinks it. For
        // example, a limit of 30 gives 1800 ticks, and after 600 ticks with no bonus or waste,
        // 1200 remain.
        timeLeft = (timeLimit + player.getTimeBonus()) - screen.listener.getTimeWasted() - timer;

        // Each contact the listener counts uses one attempt, so this can drop below zero.
        attemptsLeft = (attemptLimit + player.getAttemptBonus()) - screen.listener.getNumberOfContacts();

        addOrSubtract.update();
    }

    public void checkScore() {

        // Three or more coins earn the top coin score.
        if (player.getCollectedCoins() == 0) {
            coinScore = 0;
        } else if (player.getCollectedCoins() == 1) {
            coinScore = 1;
        } else if (player.getCollectedCoins() == 2) {
            coinScore = 2;
        } else {
            coinScore = 3;
        }

        if (attemptsLeft == 0) {
            attemptsScore = 0;
        } else if (attemptsLeft == 1) {
            attemptsScore = 1;
        } else if (attemptsLeft == 2) {
            attemptsScore = 2;
        } else if (attemptsLeft > 2) {
            attemptsScore = 3;
        }

        // Integer division turns ticks into whole seconds, so 1190 ticks counts as 19 and scores
        // 2.
        if (timeLeft / 60 == 0) {
            timeScore = 0;
        } else if (timeLeft / 60 > 0 && timeLeft / 60 <= 10) {
            timeScore = 1;
        } else if (timeLeft / 60 > 10 && timeLeft / 60 <= 20) {
            timeScore = 2;
        } else if (timeLeft / 60 > 20) {
            timeScore = 3;
        }

        // The average of the three part scores is banded. For example, coins 2, attempts 3 and
        // time 1 average 2.0, which falls in (1.5, 2.5] and gives a total of 2.
        if (coinScore + attemptsScore + timeScore == 0) {
            totalScore = 0;
        } else if (((coinScore + attemptsScore + timeScore) / 3 ) > 0 && ((coinScore + attemptsScore + timeScore) / 3 ) <= 1.5f) {
            totalScore = 1;
        } else if (((coinScore + attemptsScore + timeScore) / 3 ) > 1.5f && ((coinScore + attemptsScore + timeScore) / 3 ) <= 2.5f) {
            totalScore = 2;
        } else if (((coinScore + attemptsScore + timeScore) / 3 ) > 2.5f) {
            totalScore = 3;
        }

    }

    public void draw(SpriteBatch batch) {

        batch.begin();

        fontSmall.draw(batch, "coins", 32, 475);
        fontSmall.draw(batch, "attempts", 334, 475);
        fontSmall.draw(batch, "time", 703, 475);

        // Counts below ten get a leading zero so the field keeps two digits.
        if (player.getCollectedCoins() <= 9) {
            fontSmall.draw(batch, "0", 57, 453);
            fontSmall.draw(batch, "" + player.getCollectedCoins(), 75, 453);
        } else {
            fontSmall.draw(batch, "" + player.getCollectedCoins(), 57, 453);
        }

        batch.draw(tinyBall, 362, 436);
        fontSmall.draw(batch, "x", 386, 455);

        if (attemptsLeft > 9) {
            fontSmall.draw(batch, "" + attemptsLeft, 406, 453);
        } else if (attemptsLeft >= 0){
            fontSmall.draw(batch, "0", 406, 453);
            fontSmall.draw(batch, "" + attemptsLeft, 423, 453);
        } else {
            // Negative attempts draw blanks instead of a number.
            fontSmall.draw(batch, "  ", 406, 453);
        }

        // Shown as whole seconds with a leading zero below ten. A negative time draws blanks.
        if (timeLeft >= 0) {
            if (timeLeft / 60 <= 9) {
                fontSmall.draw(batch, "0" + timeLeft / 60, 720, 453);
            } else {
                fontSmall.draw(batch, "" + timeLeft / 60, 720, 453);
            }
        } else {
            fontSmall.draw(batch, "  ", 720, 453);
        }

        addOrSubtract.draw(batch);

        batch.end();
    }

    public void dispose () {
        fontSmall.dispose();
    }
}
