/*
 * Places a fixed hazard: a static circle in the deadly collision category, with the sprite as user
 * data. It is animated through seven 32-pixel frames, and update keeps the image centred on its
 * body.
 */
package com.renverix.balle.sprites;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.renverix.balle.handlers.Variables;
import com.renverix.balle.main.Box2DSprite;
import com.renverix.balle.screens.PlayScreen;

public class Earth extends Box2DSprite{

    public Earth(PlayScreen screen, Vector2 position) {
        super(screen, position);
    }

    @Override
    protected void createSprite() {

        BodyDef bdef = new BodyDef();
        bdef.type = BodyDef.BodyType.StaticBody;
        bdef.position.set(getX(), getY());

        body = world.createBody(bdef);

        FixtureDef fdef = new FixtureDef();
        CircleShape shape = new CircleShape();

        // A radius of 0.16 gives a 0.32 diameter, matching the draw bounds.
        shape.setRadius(0.16f);
        fdef.shape = shape;
        fdef.filter.categoryBits = Variables.BIT_DEADLY;
        // It is not a sensor, so bodies the mask admits collide with it physically as well as
        // raising contacts.
        fdef.filter.maskBits = 386;

        body.createFixture(fdef).setUserData(this);
        shape.dispose();
    }

    @Override
    protected void setSpriteSheet() {

        for(int i = 0; i < 7; i++){
            frames.add(new TextureRegion(screen.game.assets.atlases.sprites.findRegion("earth"),
                    i*32, 0, 32, 32));
        }

        // Seven frames at 0.32 s each make a loop of 2.24 s.
        animation = new Animation<TextureRegion>(0.32f, frames);
        setBounds(getX(), getY(), 0.32f, 0.32f);
    }

    @Override
    public void update(float dt) {
        stateTime += dt;

        // Subtracting half the size turns the body's centre into the sprite's lower-left corner,
        // for example a centre of (3, 2) into (2.84, 1.84).
        setPosition(body.getPosition().x - getWidth()/2, body.getPosition().y - getHeight()/2);
        setRegion(animation.getKeyFrame(stateTime, true));
    }
}
