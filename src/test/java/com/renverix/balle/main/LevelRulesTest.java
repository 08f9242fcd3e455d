/*
 * Checks each kind of level object on a shipped level. Each check places the ball next to the
 * object with a chosen velocity, runs a fixed number of frames and then asserts on the ball, the
 * object or the contact listener's counters. One game is booted for the whole class, and open
 * builds a new screen each time, so every check starts from a fresh level. The indices passed to
 * first and get depend on the order in which the sprite factory holds its sprites.
 */
package com.renverix.balle.main;

import static com.renverix.balle.GameHarness.boot;
import static com.renverix.balle.GameHarness.frames;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.renverix.balle.handlers.Hud;
import com.renverix.balle.screens.PlayScreen;
import com.renverix.balle.sprites.Brick;
import com.renverix.balle.sprites.Bouncer;
import com.renverix.balle.sprites.Magnet;
import com.renverix.balle.sprites.Rectangles;
import com.renverix.balle.sprites.SawBlade;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The rules of the level objects, each on a shipped map that holds it.
 */
class LevelRulesTest {

    private static MyGame game;
    private PlayScreen screen;

    @BeforeAll
    static void start() {
        game = boot();
    }

    private void open(int level) {
        // Set before the screen is constructed; being static, it keeps this value after the test.
        PlayScreen.level = level;
        screen = new PlayScreen(game);
        game.setScreen(screen);
        // One frame, so the new screen has rendered once before the test reads or moves its
        // bodies.
        frames(1);
    }

    private Body ball() {
        return screen.player.getBody();
    }

    private void put(float x, float y, float vx, float vy) {
        ball().setTransform(x, y, 0);
        ball().setLinearVelocity(vx, vy);
    }

    /**
     * Returns the match at position skip among sprites of the given type, in factory order. skip--
     * runs only when the type matches, so with skip 1 the first match fails 1 == 0 and lowers skip
     * to 0, and the second match is returned. Too few matches fail the test.
     */
    private <T extends Box2DSprite> T first(Class<T> type, int skip) {
        for (Box2DSprite sprite : screen.spriteFactory.getSprites())
            if (type.isInstance(sprite) && skip-- == 0) return type.cast(sprite);
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    void bubblesCostTimeAndBulletsCostAnAttempt() {
        open(8);
        Box2DSprite bubble = screen.spriteFactory.getBubbles().first();
        put(bubble.getBody().getPosition().x, bubble.getBody().getPosition().y, 0, 0);
        frames(2);
        assertTrue(bubble.destroyed);
        assertEquals(1, screen.listener.getBubbleHits());
        // The penalty is expected as 5 * 60 = 300, the same 60-per-second form the play tests use
        // for the timer and the time bonus.
        assertEquals(5 * 60, screen.listener.getTimeWasted());

        open(9);
        Box2DSprite bullet = screen.spriteFactory.getBullets().first();
        Vector2 bulletVelocity = new Vector2(bullet.getBody().getLinearVelocity());
        put(bullet.getBody().getPosition().x - 0.4f, bullet.getBody().getPosition().y, 3, 0);
        frames(10);
        assertEquals(1, screen.listener.getBulletHits());
        assertEquals(4, Hud.attemptsLeft);
        assertEquals(0f, ball().getLinearVelocity().len());
        assertEquals(-bulletVelocity.y, bullet.getBody().getLinearVelocity().y);
    }

    @Test
    void bouncersKickAndBricksBreak() {
        open(6);
        Bouncer bouncer = first(Bouncer.class, 0);
        put(bouncer.getBody().getPosition().x, bouncer.getBody().getPosition().y - 0.8f, 0, 2);
        frames(20);
        assertTrue(ball().getLinearVelocity().len() > 5);

        open(7);
        // Skip 1 takes the second brick; the first brick on level 7 is the one
        // movingObjectsTurnBackAtAnchors checks for motion.
        Brick still = first(Brick.class, 1);
        put(still.getBody().getPosition().x, still.getBody().getPosition().y - 0.6f, 0, 3);
        frames(20);
        assertTrue(still.destroyed);
    }

    @Test
    void rectanglesAndTrianglesAreSolid() {
        open(14);
        Body still = first(Rectangles.class, 1).getBody();
        put(still.getPosition().x, still.getPosition().y + 0.6f, 0, -3);
        float lowest = 9;
        // The position is read before each frame, so the first reading is the start, 0.6 above the
        // rectangle; the ball must never come within 0.3 of the rectangle's centre.
        for (int i = 0; i < 20; i++, frames(1)) lowest = Math.min(lowest, ball().getPosition().y);
        assertTrue(lowest > still.getPosition().y + 0.3f);

        // the triangle in the bottom-left corner: its slope keeps the ball off the corner walls
        put(1f, 1f, -3, -3);
        lowest = 9;
        // x + y shrinks as the ball nears the corner at the origin: it starts at 2 and must stay
        // above 1.2 for all 30 frames.
        for (int i = 0; i < 30; i++, frames(1)) lowest = Math.min(lowest, ball().getPosition().x + ball().getPosition().y);
        assertTrue(lowest > 1.2f);
    }

    @Test
    void theBallIsHeldToTwentyOnEachAxis() {
        open(2);
        put(4f, 2.4f, 30, -30);
        frames(1);
        // Each axis is clamped on its own and keeps its sign, so 30 becomes 20 and -30 becomes
        // -20.
        assertEquals(new Vector2(20, -20), ball().getLinearVelocity());
    }

    @Test
    void deadlyObjectsKill() {
        // level 11: the spike above the path starts open, the one on it starts closed
        open(11);
        Box2DSprite open = screen.spriteFactory.getSpikes().get(1);
        put(open.getBody().getPosition().x, open.getBody().getPosition().y - 0.3f, 0, 0);
        frames(1);
        assertTrue(screen.listener.playerDead());

        open(11);
        Box2DSprite closed = screen.spriteFactory.getSpikes().get(0);
        put(closed.getBody().getPosition().x - 0.3f, closed.getBody().getPosition().y, 0, 0);
        // Alive after 100 frames but dead by 130, so the closed spike opens somewhere in between.
        frames(100);
        assertFalse(screen.listener.playerDead());
        frames(30);
        assertTrue(screen.listener.playerDead());

        // level 15: a saw blade
        open(15);
        SawBlade saw = first(SawBlade.class, 0);
        put(saw.getBody().getPosition().x - 0.7f, saw.getBody().getPosition().y, 3, 0);
        frames(20);
        assertTrue(screen.listener.playerDead());
    }

    @Test
    void teleportsWebsAndMagnetsMoveTheBall() {
        open(12);
        Box2DSprite entry = screen.spriteFactory.getTeleports().get(0);
        Box2DSprite exit = screen.spriteFactory.getTeleports().get(1);
        put(entry.getBody().getPosition().x, entry.getBody().getPosition().y, 1, 0);
        frames(1);
        assertTrue(ball().getPosition().dst(exit.getBody().getPosition()) < 0.1f);

        open(10);
        Box2DSprite web = screen.spriteFactory.getSpiderWebs().first();
        put(web.getBody().getPosition().x - 0.4f, web.getBody().getPosition().y, 3, 0);
        frames(20);
        assertEquals(0f, ball().getLinearVelocity().len());
        assertTrue(ball().getPosition().x < web.getBody().getPosition().x + 0.2f);

        open(13);
        // Index 1; the first magnet of level 13 is the one the moving-object test checks.
        Magnet still = screen.spriteFactory.getMagnets().get(1);
        put(still.getBody().getPosition().x, still.getBody().getPosition().y - 0.9f, 0, 0);
        frames(10);
        assertTrue(ball().getLinearVelocity().y > 0.5f);
    }

    @Test
    void movingObjectsTurnBackAtAnchors() {
        // Pairs each level with the kind of object checked there; null stands for the goal, whose
        // level 16 speed in LevelData is (0, 1).
        int[] levels = {16, 7, 13, 14, 15};
        Class<?>[] kinds = {null, Brick.class, Magnet.class, Rectangles.class, SawBlade.class};
        for (int i = 0; i < levels.length; i++) {
            open(levels[i]);
            Body body = kinds[i] == null ? screen.goal.getBody()
                    : first(kinds[i].asSubclass(Box2DSprite.class), 0).getBody();
            assertTrue(body.getLinearVelocity().y > 0, "level " + levels[i]);
            frames(160);
            assertTrue(body.getLinearVelocity().y < 0, "level " + levels[i]);
            // After 160 frames the body must be heading down and be below y 4.16, so it has turned
            // back at its upper anchor.
            assertTrue(body.getPosition().y < 4.16f, "level " + levels[i]);
        }
    }
}
