/*
 * Places a small animated pickup that only the player can touch and that vanishes at once when
 * destroyed. A static circular sensor carries the sprite as user data. update animates four
 * 16-pixel frames until it sees destroySprite's flag, then removes the body, after which draw
 * shows nothing.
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

public class CopperCoin extends Box2DSprite{


    public CopperCoin(PlayScreen screen, Vector2 position) {
        super(screen, position);
    }

    @Override
    protected void createSprite() {

        BodyDef bdef = new BodyDef();
        // Being static and a sensor, the coin neither moves nor blocks the player; it only
        // produces contact events.
        bdef.type = BodyDef.BodyType.StaticBody;
        bdef.position.set(getX(), getY());

        body = world.createBody(bdef);

        FixtureDef fdef = new FixtureDef();
        CircleShape shape = new CircleShape();

        // A radius of 0.08 gives a 0.16 diameter, the same as the draw bounds.
        shape.setRadius(0.08f);

        fdef.shape = shape;
        fdef.isSensor = true;
        fdef.filter.categoryBits = Variables.BIT_COPPER_COIN;
        fdef.filter.maskBits = Variables.BIT_PLAYER;

        body.createFixture(fdef).setUserData(this);
        shape.dispose();
    }

    @Override
    protected void setSpriteSheet() {

        for(int i = 0; i < 4; i++){
            frames.add(new TextureRegion(screen.game.assets.atlases.sprites.findRegion("coins_copper"),
                    i*16, 0, 16, 16));
        }

        // At 0.16 s per frame, the four frames make a 0.64 s loop.
        animation = new Animation<TextureRegion>(0.16f, frames);
        setBounds(getX(), getY(), 0.16f, 0.16f);
    }

    @Override
    public void update(float dt) {
        stateTime += dt;

        // The body is removed in update rather than in destroySprite, keeping removal outside a
        // world step, and the destroyed flag limits it to once.
        if(timeToDestroy && !destroyed){
            world.destroyBody(body);
            destroyed = true;
        }
        else if(!destroyed){
            setPosition(body.getPosition().x - getWidth() / 2, body.getPosition().y - getHeight() / 2);
            setRegion(animation.getKeyFrame(stateTime, true));
        }
    }

    @Override
    public void destroySprite() {
        timeToDestroy = true;
    }

    @Override
    public void draw(Batch batch) {
        // Unlike Brick and Bubble, no after-image is kept: the coin disappears in the same update
        // that removes its body.
        if(!destroyed){
            super.draw(batch);
        }
    }
}
