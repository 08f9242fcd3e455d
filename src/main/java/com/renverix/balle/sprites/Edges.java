/*
 * Builds the four static walls that close the play area, the rectangle from (0, 0) to (8, 4.8).
 * Each wall is its own edge-shaped body in the object category with the same fixed mask. Only the
 * world is kept from the screen, and each call to createEdges adds another full set of walls.
 */
package com.renverix.balle.sprites;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.EdgeShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.World;
import com.renverix.balle.handlers.Variables;
import com.renverix.balle.screens.PlayScreen;

public class Edges {

    private World world;


    public Edges(PlayScreen screen) {
        // The world is read when this object is built, so the screen's world must already exist by
        // then.
        this.world = screen.world;
    }


    /**
     * Unlike the sprites, these fixtures get no user data, so contact handling finds null for the
     * walls.
     */
    public void createEdges() {
        createFloor();
        createLeftWall();
        createRightWall();
        createRoof();
    }

    private void createFloor(){

        BodyDef bdef = new BodyDef();
        bdef.type = BodyDef.BodyType.StaticBody;

        Body pbody = world.createBody(bdef);

        FixtureDef fdef = new FixtureDef();
        EdgeShape shape = new EdgeShape();

        // The floor runs along y = 0 across the full 8-unit width, and the walls and roof use the
        // same corners. The 8 by 4.8 size matches the wrap limits in Bullet.fixOutOfBounds.
        shape.set(0, 0, 8, 0);
        fdef.shape = shape;
        fdef.filter.categoryBits = Variables.BIT_OBJECT;
        fdef.filter.maskBits = 386;

        pbody.createFixture(fdef);
        shape.dispose();
    }

    private void createLeftWall(){

        BodyDef bdef = new BodyDef();
        bdef.type = BodyDef.BodyType.StaticBody;

        Body pbody = world.createBody(bdef);

        FixtureDef fdef = new FixtureDef();
        EdgeShape shape = new EdgeShape();

        shape.set(0, 0, 0, 4.8f);
        fdef.shape = shape;
        fdef.filter.categoryBits = Variables.BIT_OBJECT;
        fdef.filter.maskBits = 386;

        pbody.createFixture(fdef);
        shape.dispose();
    }

    private void createRightWall(){

        BodyDef bdef = new BodyDef();
        bdef.type = BodyDef.BodyType.StaticBody;

        Body pbody = world.createBody(bdef);

        FixtureDef fdef = new FixtureDef();
        EdgeShape shape = new EdgeShape();

        shape.set(8, 0, 8, 4.8f);
        fdef.shape = shape;
        fdef.filter.categoryBits = Variables.BIT_OBJECT;
        fdef.filter.maskBits = 386;

        pbody.createFixture(fdef);
        shape.dispose();
    }

    private void createRoof(){

        BodyDef bdef = new BodyDef();
        bdef.type = BodyDef.BodyType.StaticBody;

        Body pbody = world.createBody(bdef);

        FixtureDef fdef = new FixtureDef();
        EdgeShape shape = new EdgeShape();

        shape.set(0, 4.8f, 8, 4.8f);
        fdef.shape = shape;
        fdef.filter.categoryBits = Variables.BIT_OBJECT;
        fdef.filter.maskBits = 386;

        pbody.createFixture(fdef);
        shape.dispose();
    }
}
