/*
 * Player is the ball: a dynamic circle flagged as a bullet that bounces, slows under damping and
 * collides with many categories. Each update recentres the sprite and picks the idle or moving
 * animation. The dead animation overrides both when the contact listener, the Hud counters or the
 * play-area check report a lost run. bouncerHit kicks the ball along its facing angle. The collect
 * methods add to the coin count and bonuses, which the getters read back.
 */
package com.renverix.balle.sprites;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.MassData;
import com.badlogic.gdx.utils.Array;
import com.renverix.balle.handlers.Hud;
import com.renverix.balle.handlers.Variables;
import com.renverix.balle.main.Box2DSprite;
import com.renverix.balle.screens.PlayScreen;

public class Player extends Box2DSprite {
    private Animation<TextureRegion> playerIdle;
    private Animation<TextureRegion> playerMoving;
    private Animation<TextureRegion> playerDead;

    /**
     * These counters start at zero and only grow through the collect methods. totalCoins holds
     * whatever setTotalCoins last stored.
     */
    private int collectedCoins;
    private int totalCoins;
    private int attemptBonus;
    private int timeBonus;

    public Player(PlayScreen screen, Vector2 position) {
        super(screen, position);
    }

    @Override
    protected void createSprite() {
        // create body def
        BodyDef bodyDef = new BodyDef();
        bodyDef.type = BodyDef.BodyType.DynamicBody;
        bodyDef.position.set(getX(), getY());
        // The bullet flag turns on continuous collision detection, so a fast ball does not pass
        // through thin fixtures between steps.
        bodyDef.bullet = true;
        // Damping of 1 makes the ball lose speed over time with no other force acting.
        bodyDef.linearDamping = 1f;

        body = world.createBody(bodyDef);

        // create fixture def
        CircleShape shape = new CircleShape();
        shape.setRadius(0.24f);

        FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.shape = shape;
        // Box2D bounces with the larger restitution of the two fixtures, so against fixtures with
        // a lower value the ball keeps about half its normal speed.
        fixtureDef.restitution = 0.5f;
        fixtureDef.isSensor = false;
        fixtureDef.filter.categoryBits = Variables.BIT_PLAYER;
        fixtureDef.filter.maskBits = 16368;

        // set body mass
        MassData massData = body.getMassData();
        // The mass is set directly to 0.1 instead of coming from fixture density.
        massData.mass = 0.1f;
        body.setMassData(massData);

        body.createFixture(fixtureDef).setUserData(this);

        shape.dispose();
    }

    @Override
    protected void setSpriteSheet() {
        // idle
        Array<TextureRegion> localIdle = new Array<>();
        for (int i = 0 ; i < 8 ; i++) {
            localIdle.add(new TextureRegion(screen.game.assets.atlases.sprites.findRegion("ball_idle"), i * 48, 0, 48, 48));
        }
        // Each animation has eight 48-pixel frames at 0.16 s, repeating every 1.28 s. All three
        // share stateTime.
        playerIdle = new Animation<>(0.16f, localIdle);

        // moving
        Array<TextureRegion> localMoving = new Array<>();
        for (int i = 0 ; i < 8 ; i++) {
            localMoving.add(new TextureRegion(screen.game.assets.atlases.sprites.findRegion("ball_moving"), i * 48, 0, 48, 48));
        }
        playerMoving = new Animation<>(0.16f, localMoving);

        // dead
        Array<TextureRegion> localDead = new Array<>();
        for (int i = 0 ; i < 8 ; i++) {
            localDead.add(new TextureRegion(screen.game.assets.atlases.sprites.findRegion("ball_dead"), i * 48, 0, 48, 48));
        }
        playerDead = new Animation<>(0.16f, localDead);

        // 0.48 equals the diameter of the 0.24-radius circle.
        setBounds(getX(), getY(), 0.48f, 0.48f);
    }

    @Override
    public void update(float dt) {
        stateTime += dt;

        setPosition(body.getPosition().x - getWidth() / 2, body.getPosition().y - getHeight() / 2);

        // Moving or idle is chosen first, so the dead check below can override it.
        if (screen.physics.isBallMoving()) {
            setRegion(playerMoving.getKeyFrame(stateTime, true));
        }
        else {
            setRegion(playerIdle.getKeyFrame(stateTime, true));
        }

        // Attempts or time count as lost only below zero; a value of exactly 0 still shows the
        // live animation.
        if (screen.listener.playerDead() || Hud.attemptsLeft < 0 || Hud.timeLeft < 0 || outOfBounds()) {
            setRegion(playerDead.getKeyFrame(stateTime, true));
        }
    }

    public void zeroVelocity() {
        body.setLinearVelocity(0.0f, 0.0f);
    }

    public boolean outOfBounds() {
        float x = body.getPosition().x, y = body.getPosition().y;
        // The play area is 0 to 8 by 0 to 4.8 with the edges included, so a ball at x = 8 is
        // inside and one at 8.01 is out.
        return (x > 8f || x < 0f || y > 4.8f || y < 0f);
    }

    public void bouncerHit() {
        Vector2 direction = new Vector2();

        // Each axis takes the cosine or sine of the body angle and flips its sign when that
        // velocity component is negative. At angle 0 with velocity (-2, 1), the direction is (-1,
        // 0).
        if (body.getLinearVelocity().x >= 0)
            direction.x = (float) Math.cos(body.getAngle());
        else
            direction.x = (float) Math.cos(body.getAngle()) * -1;

        if (body.getLinearVelocity().y >= 0)
            direction.y = (float) Math.sin(body.getAngle());
        else
            direction.y = (float) Math.sin(body.getAngle()) * -1;

        // scl(5) scales the direction in place, so (-1, 0) becomes an impulse of (-5, 0). It is
        // applied at the centre and wakes the body.
        body.applyLinearImpulse(direction.scl(5), body.getPosition(), true);
    }

    /**
     * Copper adds 5 time; silver adds 1 attempt; gold adds 2 attempts and 10 time. Each coin also
     * counts once toward collectedCoins.
     */
    public void collectCopperCoin() {
        collectedCoins++;
        timeBonus += 5;
    }

    public void collectSilverCoin() {
        collectedCoins++;
        attemptBonus += 1;
    }

    public void collectGoldCoin() {
        collectedCoins++;
        attemptBonus += 2;
        timeBonus += 10;
    }

    public int getCollectedCoins() {
        return collectedCoins;
    }

    public void setTotalCoins(int totalCoins) {
        this.totalCoins = totalCoins;
    }

    public int getTotalCoins() {
        return totalCoins;
    }

    public int getAttemptBonus() {
        return attemptBonus;
    }

    public int getTimeBonus() {
        // timeBonus is stored unscaled and multiplied only here: one gold plus one copper coin
        // gives 15, returned as 900.
        return timeBonus * 60;
    }
}
