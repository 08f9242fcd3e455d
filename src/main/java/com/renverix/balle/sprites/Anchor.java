/*
 * Creates an invisible physics marker: a dynamic body with one tiny sensor box, filtered by a
 * fixed numeric mask. The sprite itself is stored as the fixture's user data, so contact code can
 * reach it.
 */
package com.renverix.balle.sprites;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.renverix.balle.handlers.Variables;
import com.renverix.balle.main.Box2DSprite;
import com.renverix.balle.screens.PlayScreen;

public class Anchor extends Box2DSprite{

    public Anchor(PlayScreen screen, Vector2 position) {
        super(screen, position);
    }

    @Override
    protected void createSprite() {

        BodyDef bdef = new BodyDef();
        bdef.type = BodyDef.BodyType.DynamicBody;
        bdef.position.set(getX(), getY());

        body = world.createBody(bdef);

        FixtureDef fdef = new FixtureDef();
        PolygonShape shape = new PolygonShape();

        // Half-widths of 0.001 make a box only 0.002 units across, so the sensor reports overlaps
        // only with bodies that reach almost that exact point.
        shape.setAsBox(0.001f, 0.001f);
        fdef.shape = shape;
        fdef.isSensor = true;
        fdef.filter.categoryBits = Variables.BIT_ANCHOR;
        fdef.filter.maskBits = 9860;

        body.createFixture(fdef).setUserData(this);
        shape.dispose();
    }

    /**
     * Left empty, so nothing is ever drawn for the anchor.
     */
    @Override
    public void draw(Batch batch) {

    }
}
