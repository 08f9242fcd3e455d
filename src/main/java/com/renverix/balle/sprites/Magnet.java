/*
 * Magnet is a moving square obstacle: a kinematic body that takes the velocity held in
 * Box2DSpriteFactory.magnetSpeed at creation and is tagged with the magnet category. It is drawn
 * as one still image chosen by magnetType. It has no animation, so update only moves the sprite to
 * follow the body.
 */
package com.renverix.balle.sprites;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.renverix.balle.handlers.Variables;
import com.renverix.balle.main.Box2DSprite;
import com.renverix.balle.main.Box2DSpriteFactory;
import com.renverix.balle.screens.PlayScreen;

public class Magnet extends Box2DSprite {
    public Magnet(PlayScreen screen, Vector2 position) {
        super(screen, position);
    }

    @Override
    protected void createSprite() {
        // create body def
        BodyDef bodyDef = new BodyDef();
        bodyDef.type = BodyDef.BodyType.KinematicBody;
        bodyDef.position.set(getX(), getY());

        body = world.createBody(bodyDef);

        // The x and y speeds are copied as floats here, so changing magnetSpeed later leaves
        // magnets already built unchanged. As a kinematic body, it keeps this velocity no matter
        // what it hits.
        body.setLinearVelocity(Box2DSpriteFactory.magnetSpeed.x, Box2DSpriteFactory.magnetSpeed.y);

        // create fixture def
        FixtureDef fixtureDef = new FixtureDef();

        PolygonShape shape = new PolygonShape();
        // Half extents of 0.16 give a 0.32 square, the same size as the drawn bounds.
        shape.setAsBox(0.16f, 0.16f);

        fixtureDef.shape = shape;
        fixtureDef.filter.categoryBits = Variables.BIT_MAGNET;
        fixtureDef.filter.maskBits = 387;

        body.createFixture(fixtureDef).setUserData(this);

        shape.dispose();
    }

    @Override
    protected void setSpriteSheet() {
        // magnetType maps 1 to down, 2 to left, 3 to right and 4 to up; any other value leaves the
        // region unset by this method.
        if (Box2DSpriteFactory.magnetType == 1) {
            setRegion(screen.game.assets.atlases.sprites.findRegion("magnet_down"));
        }
        else if (Box2DSpriteFactory.magnetType == 2) {
            setRegion(screen.game.assets.atlases.sprites.findRegion("magnet_left"));
        }
        else if (Box2DSpriteFactory.magnetType == 3) {
            setRegion(screen.game.assets.atlases.sprites.findRegion("magnet_right"));
        }
        else if (Box2DSpriteFactory.magnetType == 4) {
            setRegion(screen.game.assets.atlases.sprites.findRegion("magnet_up"));
        }

        setBounds(getX(), getY(), 0.32f, 0.32f);
    }

    @Override
    public void update(float dt) {
        // stateTime is not advanced because there is no animation to step.
        setPosition(body.getPosition().x - getWidth() / 2, body.getPosition().y - getHeight() / 2);
    }
}
