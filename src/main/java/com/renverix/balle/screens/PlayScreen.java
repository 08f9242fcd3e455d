/*
 * Runs one level: a zero-gravity Box2D world with map, edges, coins, the player and the goal, plus
 * HUD, tips and an end-of-level overlay. Each render steps the world and sprites until the level
 * is done, then keeps drawing while GameFinished renders on top. The screen handles its own
 * touches. A press creates a SwipeBall and, if a fixture lies under the point, a mouse joint that
 * pulls it toward the finger, while pointer 0's positions feed a small point list that is
 * simplified into the white trail drawn during a drag. The joint field and draggedTimer carry drag
 * state between touchDown, touchDragged, touchUp, update and render.
 */
package com.renverix.balle.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.QueryCallback;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.physics.box2d.joints.MouseJoint;
import com.badlogic.gdx.physics.box2d.joints.MouseJointDef;
import com.badlogic.gdx.utils.Array;
import com.renverix.balle.handlers.Backgrounds;
import com.renverix.balle.handlers.HighScores;
import com.renverix.balle.handlers.Hud;
import com.renverix.balle.handlers.SpritePhysics;
import com.renverix.balle.handlers.Tips;
import com.renverix.balle.main.AudioPlayer;
import com.renverix.balle.main.Box2DMap;
import com.renverix.balle.main.Box2DSprite;
import com.renverix.balle.main.Box2DSpriteFactory;
import com.renverix.balle.main.MyGame;
import com.renverix.balle.main.WorldListener;
import com.renverix.balle.sprites.Edges;
import com.renverix.balle.sprites.Goal;
import com.renverix.balle.sprites.Player;
import com.renverix.balle.sprites.SwipeBall;
import com.renverix.balle.swipes.FixedList;
import com.renverix.balle.swipes.ResolverRadialChaikin;
import com.renverix.balle.swipes.SwipeResolver;
import com.renverix.balle.swipes.SwipeTriStrip;

public class PlayScreen implements Screen, InputProcessor {

    public  MyGame game;
    public  WorldListener listener;

    private Box2DDebugRenderer b2dRenderer;
    private OrthographicCamera b2dCam;
    private OrthographicCamera swipeCam;
    public  Box2DMap b2dMap;
    public  World world;

    public Box2DSpriteFactory spriteFactory;
    public Player player;
    public Goal goal;
    public SpritePhysics physics;

    private Backgrounds background;
    private Hud hud;
    private Tips tips;
    private GameFinished gameFinished;
    
    /**
     * Treated as 1-based, since the score is saved under index level-1.
     */
    public static int level;
    /**
     * Once true, update is skipped for the rest of the screen's life and GameFinished draws each
     * frame.
     */
    private boolean levelDone;

    // swipe variables
    public SwipeBall swipeBall;
    /**
     * Non-null only between a press that found a fixture and the matching release; touchDragged
     * and touchUp do nothing without it.
     */
    private MouseJoint joint;
    private MouseJointDef jointDef;
    public Vector3 tmp;
    public Vector2 tmp2;
    /**
     * Only this pointer adds trail points or releases the joint.
     */
    private int inputPointer = 0;
    private Vector2 lastPoint = new Vector2();
    private SwipeTriStrip strip;
    private Texture tex;
    private int minDistance;
    private int initialDistance;
    private FixedList<Vector2> inputPoints; //max number of resolved points
    private SwipeResolver simplifier; //the Simplifier that is creating the swipes
    private Array<Vector2> simplified; //max number of points after simplification

    /**
     * Zero means no drag. touchDown starts it, update counts it up each step while it is positive,
     * and touchUp resets it; render draws the trail only while it is positive.
     */
    public int draggedTimer;

    public PlayScreen(MyGame game) {

        // MyGame variable
        this.game = game;
        this.game.adsController.hideBannerAds();

        // swipe handler as input processor
        Gdx.input.setInputProcessor(this);

        // Box2d
        world = new World(new Vector2(0, 0), true);
        listener = new WorldListener(this);
        world.setContactListener(listener);

        b2dRenderer = new Box2DDebugRenderer();
        b2dCam = new OrthographicCamera();
        // The camera shows 8 by 4.8 world units, the space the sprites are drawn in.
        b2dCam.setToOrtho(false, 8.0f, 4.8f);

        b2dMap = new Box2DMap(this);

        new Edges(this).createEdges();

        // swipe setup
        simplifier = new ResolverRadialChaikin();

        strip = new SwipeTriStrip();
        strip.thickness = 30f;
        strip.color = Color.WHITE;

        tex = new Texture("strip/gradient.png");
        tex.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        minDistance = 10;
        initialDistance = 10;

        //initialize the data structures
        inputPoints = new FixedList<Vector2>(10, Vector2.class);
        simplified = new Array<Vector2>(true, 10, Vector2.class);

        //do an initial dumb resolve
        resolve();

        swipeCam = new OrthographicCamera();
        // Trail points are in screen pixels with y flipped, so this camera spans the screen size.
        swipeCam.setToOrtho(false, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());

        // create sprites
        spriteFactory = new Box2DSpriteFactory(this);
        player = spriteFactory.getPlayer();
        player.setTotalCoins(
                spriteFactory.getGoldCoins().size + spriteFactory.getSilverCoins().size + spriteFactory.getCopperCoins().size
        );

        // goal
        goal = spriteFactory.getGoal();

        // check collisions
        physics = new SpritePhysics(this);

        // HUD and background
        background = new Backgrounds(game);
        hud = new Hud(this, player);
        tips = new Tips(this.game);

        // swipe variables
        jointDef = new MouseJointDef();
        // The goal body is the fixed side of every mouse joint; bodyB is set on each press.
        jointDef.bodyA = goal.getBody();
        jointDef.collideConnected = true;
        // Caps how hard the joint pulls the ball toward the finger.
        jointDef.maxForce = 500.0f;
        tmp = new Vector3();
        tmp2= new Vector2();

        AudioPlayer.instance.stopMusic(this.game.assets.music.balleSong);
    }

    private void update(float dt) {

        // Uses a fixed step of MyGame.STEP with 6 velocity and 2 position iterations, whatever dt
        // is.
        world.step(MyGame.STEP, 6, 2);

        // update background
        background.update(dt);

        // update HUD
        hud.update();

        // update sprites
        physics.update();
        for (Box2DSprite bs : spriteFactory.getSprites())
            bs.update(dt);

        // player and goal
        player.update(dt);
        goal.update(dt);

        if(draggedTimer > 0) {
            // Counts frames since the press.
            draggedTimer++;
        }


        // Any of these ends the level: player killed, attempts or time below zero, or player out
        // of bounds. It outranks reaching the goal on the same step, as in GameFinished.
        boolean failed = listener.playerDead() || Hud.attemptsLeft < 0 || Hud.timeLeft < 0 || player.outOfBounds();

        // collisions
        if(physics.bodiesIntersect(player, goal) && !failed) {

            // Both end branches set levelDone, so render stops calling update and each branch runs
            // at most once.
            game.adsController.showBannerAds();
            AudioPlayer.instance.playSound(this.game.assets.sounds.win);

            hud.checkScore();

            // For level 1, the total score goes to slot 0.
            HighScores.setScore(level-1, Hud.totalScore);
            HighScores.saveScores();

            levelDone = true;
            gameFinished = new GameFinished(game, this);
        }

        if(failed) {

            game.adsController.showBannerAds();
            AudioPlayer.instance.playSound(this.game.assets.sounds.fail);

            levelDone = true;
            gameFinished = new GameFinished(game, this);
        }
    }

    @Override
    public void show() {

    }

    @Override
    public void render(float dt) {

        // After the finish the world is frozen, but the scene is still drawn under the overlay.
        if(!levelDone)
            update(dt);

        Gdx.gl.glClearColor(1, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // draw background and tips
        game.spriteBatch.setProjectionMatrix(game.camera.combined);
        game.spriteBatch.begin();
        background.drawPlayscreenBcg(game.spriteBatch);
        tips.draw(game.spriteBatch);
        game.spriteBatch.end();

        // draw map
        b2dMap.draw();

        // draw sprites
        game.spriteBatch.setProjectionMatrix(b2dCam.combined);
        game.spriteBatch.begin();
        goal.draw(game.spriteBatch);
        for(Box2DSprite bs : spriteFactory.getSprites())
            bs.draw(game.spriteBatch);
        player.draw(game.spriteBatch);
        game.spriteBatch.end();

        // draw HUD
        game.spriteBatch.setProjectionMatrix(game.camera.combined);
        hud.draw(game.spriteBatch);

        // swipe
        if(!levelDone && draggedTimer > 0) {
            drawSwipe();
        }

        // game finished
        if(levelDone) {
            gameFinished.render(dt);
        }
    }

    @Override
    public boolean mouseMoved(int x, int y) {
        return false;
    }

    private Array<Vector2> path() {
        return simplified;
    }

    private void resolve() {
        simplifier.resolve(this.inputPoints, this.simplified);
    }

    @Override
    public boolean touchDown(int x, int y, int pointer, int button) {

        // tmp now holds world coordinates, which the query callback below reads.
        b2dCam.unproject(tmp.set(x, y, 0));

        // While a drag holds the joint, a further press makes no second ball and joint.
        if(joint == null) {
            swipeBall = new SwipeBall(this, new Vector2(tmp.x, tmp.y));

            QueryCallback queryCallback = new QueryCallback() {
                @Override
                public boolean reportFixture (Fixture fixture) {

                    // The point query returns fixtures whose bounding box holds the point;
                    // testPoint keeps only those actually under it, and returning true goes on to
                    // the next fixture.
                    if(!fixture.testPoint(tmp.x, tmp.y))
                        return true;

                    jointDef.bodyB = swipeBall.getBody();
                    jointDef.target.set(tmp.x, tmp.y);
                    joint = (MouseJoint)world.createJoint(jointDef);

                    // Returning false ends the query, so a press makes at most one joint.
                    return false;
                }
            };

            world.QueryAABB(queryCallback, tmp.x, tmp.y, tmp.x, tmp.y);
        }

        draggedTimer++;
        listener.numberOfContacts++;

        if (pointer != inputPointer) {
            return false;
        }

        this.inputPoints.clear();
        // Touch y counts from the top and trail y from the bottom; on a 480-pixel-high screen, a
        // touch at y 100 becomes 380.
        this.lastPoint = new Vector2(x, Gdx.graphics.getHeight() - y);
        this.inputPoints.insert(this.lastPoint);

        resolve();

        return true;
    }

    @Override
    public boolean touchDragged(int x, int y, int pointer) {

        if(joint == null)
            return false;

        // The ball's target moves before the pointer check below.
        b2dCam.unproject(tmp.set(x, y, 0));
        joint.setTarget(tmp2.set(tmp.x, tmp.y));

        if (pointer != inputPointer) {
            return false;
        }
        Vector2 next = new Vector2(x, Gdx.graphics.getHeight() - y);
        float dx = next.x - this.lastPoint.x;
        float dy = next.y - this.lastPoint.y;

        float distance = (float)Math.sqrt(dx*dx + dy*dy);

        // With both thresholds at 10, a 6-pixel move is dropped and a 12-pixel move is kept; the
        // second clause matters only if the two thresholds differ.
        if (distance < minDistance && (inputPoints.size > 1 || distance < initialDistance)) {
            return false;
        }

        this.inputPoints.insert(next);
        // lastPoint advances only on kept points, so small moves add up until one passes the
        // threshold.
        this.lastPoint = next;

        resolve();

        return true;
    }

    @Override
    public boolean touchUp(int x, int y, int pointer, int button) {

        // Only the pointer that drags, pointer 0 as for the trail, lets the joint go.
        if(joint == null || pointer != inputPointer)
            return false;

        world.destroyJoint(joint);
        joint = null;

        // The ball's body goes with the joint, and the next press makes a new one.
        world.destroyBody(swipeBall.getBody());
        draggedTimer = 0;

        resolve();

        return true;
    }

    @Override
    public void resize(int width, int height) {

    }

    private void drawSwipe() {

        // Alpha blending lets the gradient texture fade the trail.
        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);

        tex.bind();
        strip.update(path());
        strip.draw(swipeCam);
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

        // Frees what this screen created, including the strip texture loaded in the constructor.
        tex.dispose();
        b2dRenderer.dispose();
        hud.dispose();
        b2dMap.dispose();
        world.dispose();
        // gameFinished is made only when the level ends.
        if(gameFinished != null)
            gameFinished.dispose();
    }

    @Override
    public boolean keyDown(int keycode) {
        return false;
    }

    @Override
    public boolean keyUp(int keycode) {
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {
        return false;
    }
}
