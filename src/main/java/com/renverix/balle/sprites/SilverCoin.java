/*
 * Builds a collectible coin as a fixed sensor that reacts only to the player. The coin animates
 * while it exists and removes its body on the first update after destroySprite is called. Once the
 * body is removed, the coin is no longer drawn.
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

public class SilverCoin extends Box2DSprite {
    // Constructor
    public SilverCoin(PlayScreen playScreen, Vector2 loc) {
        super(playScreen, loc);
    }

    @Override
    protected void createSprite() {
        final BodyDef bdef = new BodyDef();
        bdef.type = BodyDef.BodyType.StaticBody;
        bdef.position.set(getX(), getY());
        body = world.createBody(bdef);

        final FixtureDef fdef = new FixtureDef();
        CircleShape shape = new CircleShape();
        shape.setRadius(0.08f);
        fdef.shape = shape;
        // A sensor reports contacts without pushing anything, so the player passes through the
        // coin. The mask limits those contacts to the player category.
        fdef.isSensor = true;
        fdef.filter.categoryBits = Variables.BIT_SILVER_COIN;
        fdef.filter.maskBits = Variables.BIT_PLAYER;

        body.createFixture(fdef).setUserData(this);
        shape.dispose();
    }

    @Override
    protected void setSpriteSheet() {
        for(int i = 0; i < 4; i++) {
            frames.add(new TextureRegion(screen.game.assets.atlases.sprites.findRegion("coins_silver"), i * 16, 0, 16, 16));
        }
        // Four frames at 0.16 seconds each loop every 0.64 seconds.
        animation = new Animation<>(0.16f, frames);
        setBounds(getX(), getY(), 0.16f, 0.16f);
    }

    @Override
    public void update(final float delta) {
        stateTime += delta;
        // Box2D does not allow bodies to be destroyed while the world is stepping, so
        // destroySprite only sets a flag and the body is removed here. The destroyed flag makes
        // destroyBody run once.
        if(timeToDestroy && !destroyed) {
            world.destroyBody(body);
            destroyed = true;
        } else if(!destroyed) {
            setPosition(body.getPosition().x - getWidth() / 2, body.getPosition().y - getHeight() / 2);
            setRegion(animation.getKeyFrame(stateTime, true));
        }
    }

    @Override
    public void destroySprite() {
        timeToDestroy = true;
    }

    @Override
    public void draw(final Batch batch) {
        // After the body is removed the coin is skipped here, so it disappears from the frame in
        // which its body is destroyed.
        if(!destroyed) {
            super.draw(batch);
        }
    }
}
