/*
 * Represents a kinematic square block that moves at a shared fixed velocity and is removed in two
 * steps. destroySprite only raises a flag. The next update destroys the Box2D body, swaps in the
 * seasonal empty-brick image and restarts stateTime, and draw then keeps showing that image for
 * one second. Until removal, update moves the image to follow the body.
 */
package com.renverix.balle.sprites;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.renverix.balle.handlers.Variables;
import com.renverix.balle.main.Box2DSprite;
import com.renverix.balle.main.Box2DSpriteFactory;
import com.renverix.balle.screens.PlayScreen;

public class Brick extends Box2DSprite{

    public Brick(PlayScreen screen, Vector2 position) {
        super(screen, position);
    }

    @Override
    protected void createSprite() {

        BodyDef bdef = new BodyDef();
        // A kinematic body moves at its set velocity and is not pushed by collisions. The velocity
        // values are taken from the factory's static brickSpeed at creation, so later changes to
        // that field do not change this brick.
        bdef.type = BodyDef.BodyType.KinematicBody;
        bdef.position.set(getX(), getY());

        body = world.createBody(bdef);
        body.setLinearVelocity(Box2DSpriteFactory.brickSpeed.x, Box2DSpriteFactory.brickSpeed.y);

        FixtureDef fdef = new FixtureDef();
        PolygonShape shape = new PolygonShape();

        // A half-width of 0.16 gives a 0.32 square, the same as the draw bounds.
        shape.setAsBox(0.16f, 0.16f);
        fdef.shape = shape;
        fdef.filter.categoryBits = Variables.BIT_BRICK;
        fdef.filter.maskBits = 387;

        body.createFixture(fdef).setUserData(this);
        shape.dispose();
    }

    @Override
    protected void setSpriteSheet() {

        if(PlayScreen.level <= 16){
            setRegion(screen.game.assets.atlases.sprites.findRegion("brick_spring_full"));
        }
        else if(PlayScreen.level <= 32){
            setRegion(screen.game.assets.atlases.sprites.findRegion("brick_summer_full"));
        }
        else if(PlayScreen.level <= 48){
            setRegion(screen.game.assets.atlases.sprites.findRegion("brick_autumn_full"));
        }
        else{
            setRegion(screen.game.assets.atlases.sprites.findRegion("brick_winter_full"));
        }
        setBounds(getX(), getY(), 0.32f, 0.32f);
    }

    @Override
    public void update(float dt) {
        stateTime += dt;

        // Destroying the body here rather than in destroySprite keeps removal out of a world step,
        // where Box2D does not allow bodies to be destroyed. The destroyed check makes removal
        // happen at most once.
        if(timeToDestroy && !destroyed){
            world.destroyBody(body);
            destroyed = true;
            setEmptyBrick();
            // Restarting the clock lets draw time the empty image's one-second display.
            stateTime = 0;
        }
        else if(!destroyed){
            setPosition(body.getPosition().x - getWidth() / 2, body.getPosition().y - getHeight() / 2);
        }
    }

    private void setEmptyBrick() {

        if(PlayScreen.level <= 16){
            setRegion(screen.game.assets.atlases.sprites.findRegion("brick_spring_empty"));
        }
        else if(PlayScreen.level <= 32){
            setRegion(screen.game.assets.atlases.sprites.findRegion("brick_summer_empty"));
        }
        else if(PlayScreen.level <= 48){
            setRegion(screen.game.assets.atlases.sprites.findRegion("brick_autumn_empty"));
        }
        else{
            setRegion(screen.game.assets.atlases.sprites.findRegion("brick_winter_empty"));
        }
    }

    @Override
    public void destroySprite() {
        timeToDestroy = true;
    }

    @Override
    public void draw(Batch batch) {
        // After destruction the sprite stays at its last position; with stateTime reset, it is
        // drawn until one second has passed and hidden after that.
        if(!destroyed || stateTime < 1){
            super.draw(batch);
        }
    }
}
