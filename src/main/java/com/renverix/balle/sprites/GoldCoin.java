/*
 * GoldCoin is a collectible: a static sensor circle that reports overlaps only with the player and
 * plays a four-frame spin. Removal happens in two steps. destroySprite only raises timeToDestroy,
 * and the next update destroys the body and sets destroyed. After that, update and draw do
 * nothing.
 */
package com.renverix.balle.sprites;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.renverix.balle.handlers.Variables;
import com.renverix.balle.main.Box2DSprite;
import com.renverix.balle.screens.PlayScreen;

public class GoldCoin extends Box2DSprite {

    public GoldCoin(PlayScreen screen, Vector2 position) {
        super(screen, position);
    }

    @Override
    protected void createSprite() {
        // create body def
        BodyDef bodyDef = new BodyDef();
        bodyDef.type = BodyDef.BodyType.StaticBody;
        bodyDef.position.set(getX(), getY());

        body = world.createBody(bodyDef);

        // create fixture def
        FixtureDef fixtureDef = new FixtureDef();

        //set shape and bits that fixture belongs to
        CircleShape shape = new CircleShape();
        shape.setRadius(0.08f);

        fixtureDef.shape = shape;
        // As a sensor it reports contacts without pushing the player back.
        fixtureDef.isSensor = true;
        fixtureDef.filter.categoryBits = Variables.BIT_GOLD_COIN;
        // With only the player bit in the mask, no other category triggers contacts with the coin.
        fixtureDef.filter.maskBits = Variables.BIT_PLAYER;

        body.createFixture(fixtureDef).setUserData(this);

        shape.dispose();
    }

    @Override
    protected void setSpriteSheet() {
        for (int i = 0 ; i < 4 ; i++) {
            frames.add(new TextureRegion(screen.game.assets.atlases.sprites.findRegion("coins_gold"), i * 16, 0, 16, 16));
        }

        animation = new Animation<>(0.16f, frames);
        // The 0.16 drawn square equals the diameter of the 0.08 hit circle.
        setBounds(getX(), getY(), 0.16f, 0.16f);
    }

    @Override
    public void update(float dt) {
        stateTime += dt;

        // Box2D forbids destroying bodies while the world is stepping, so destruction waits for
        // update. destroyed stops destroyBody from running twice on the same body.
        if (timeToDestroy && !destroyed) {
            world.destroyBody(body);
            destroyed = true;
        }
        else if (!destroyed) {
            setPosition(body.getPosition().x - getWidth() / 2, body.getPosition().y - getHeight() / 2);
            setRegion(animation.getKeyFrame(stateTime, true));
        }
    }

    @Override
    public void destroySprite() {
        // This only sets the flag. The coin keeps drawing until the next update acts on it.
        timeToDestroy = true;
    }

    @Override
    public void draw(Batch batch) {
        if (!destroyed) {
            super.draw(batch);
        }
    }
}
