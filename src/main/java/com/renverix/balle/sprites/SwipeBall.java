/*
 * Creates a small dynamic ball with a mass of 1 and tags its fixture as a swipe ball. The ball is
 * placed at the play screen's scratch position screen.tmp rather than at the sprite's own x and y.
 */
package com.renverix.balle.sprites;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.MassData;
import com.renverix.balle.handlers.Variables;
import com.renverix.balle.main.Box2DSprite;
import com.renverix.balle.screens.PlayScreen;

public class SwipeBall extends Box2DSprite {
    // Constructor
    public SwipeBall(PlayScreen playScreen, Vector2 loc) {
        super(playScreen, loc);
    }

    @Override
    protected void createSprite() {
        final BodyDef bdef = new BodyDef();
        bdef.type = BodyDef.BodyType.DynamicBody;
        // The position is copied through screen.tmp2, so whatever screen.tmp holds when this runs
        // decides where the ball appears.
        bdef.position.set(screen.tmp2.set(screen.tmp.x, screen.tmp.y));

        body = world.createBody(bdef);

        CircleShape shape = new CircleShape();
        shape.setRadius(0.12f);

        FixtureDef fdef = new FixtureDef();
        fdef.shape = shape;
        // Only the category is set, so the default mask accepts every category.
        fdef.filter.categoryBits = Variables.BIT_SWIPE_BALL;

        // The mass is set before the fixture is added. Because the fixture keeps the default
        // density of zero, Box2D does not recompute the mass when the fixture is attached, so the
        // mass stays 1.
        MassData massData = body.getMassData();
        massData.mass = 1f;
        body.setMassData(massData);

        body.createFixture(fdef).setUserData(this);
        shape.dispose();
    }
}
