/*
 * Models a ball that moves freely, rebounds off whatever its mask lets it hit, and pops when told
 * to. createSprite sets up a dynamic circle with the factory's bubbleSpeed, full restitution, no
 * friction and a fixed mass. setSpriteSheet loads four seasonal frames, and update follows the
 * body and animates it. On a flagged destruction, update removes the body, shows the seasonal pop
 * image and restarts stateTime, so draw shows the pop for one second.
 */
package com.renverix.balle.sprites;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.MassData;
import com.renverix.balle.handlers.Variables;
import com.renverix.balle.main.Box2DSprite;
import com.renverix.balle.main.Box2DSpriteFactory;
import com.renverix.balle.screens.PlayScreen;

public class Bubble extends Box2DSprite{


    public Bubble(PlayScreen screen, Vector2 position) {
        super(screen, position);
    }

    @Override
    protected void createSprite() {

        BodyDef bdef = new BodyDef();
        bdef.type = BodyDef.BodyType.DynamicBody;
        bdef.position.set(getX(), getY());

        body = world.createBody(bdef);
        // The velocity is read from the factory's static field at creation, so that field must
        // hold this bubble's starting velocity before it is built.
        body.setLinearVelocity(Box2DSpriteFactory.bubbleSpeed.x, Box2DSpriteFactory.bubbleSpeed.y);

        FixtureDef fdef = new FixtureDef();
        CircleShape shape = new CircleShape();

        shape.setRadius(0.12f);
        fdef.shape = shape;
        // Zero friction and a restitution of 1 mean contacts neither rub speed away along a
        // surface nor absorb it on rebound.
        fdef.friction = 0;
        fdef.restitution = 1;
        fdef.density = 1;

        fdef.filter.categoryBits = Variables.BIT_BUBBLE;
        fdef.filter.maskBits = 6018;

        body.createFixture(fdef).setUserData(this);
        shape.dispose();

        // Box2D recomputes mass from density when a fixture is added, so the fixed 0.5 mass must
        // be set after createFixture or it would be overwritten.
        MassData mass = body.getMassData();
        mass.mass = 0.5f;
        body.setMassData(mass);
    }

    @Override
    protected void setSpriteSheet() {

        // Four 24-pixel frames are cut side by side from the season's strip at x = 0, 24, 48 and
        // 72. The 0.24 bounds match the 0.12-radius circle.
        for(int i = 0; i < 4; i++){
            if(PlayScreen.level <= 16){
                frames.add(new TextureRegion(screen.game.assets.atlases.sprites.findRegion("bubble_spring"),
                    i*24, 0, 24, 24));
            }
            else if(PlayScreen.level <= 32){
                frames.add(new TextureRegion(screen.game.assets.atlases.sprites.findRegion("bubble_summer"),
                        i*24, 0, 24, 24));
            }
            else if(PlayScreen.level <= 48){
                frames.add(new TextureRegion(screen.game.assets.atlases.sprites.findRegion("bubble_autumn"),
                        i*24, 0, 24, 24));
            }
            else{
                frames.add(new TextureRegion(screen.game.assets.atlases.sprites.findRegion("bubble_winter"),
                        i*24, 0, 24, 24));
            }
        }

        animation = new Animation<TextureRegion>(0.24f, frames);
        setBounds(getX(), getY(), 0.24f, 0.24f);
    }

    @Override
    public void update(float dt) {
        stateTime += dt;

        // Body removal waits for update so it stays outside a world step, and the destroyed check
        // keeps it to a single time.
        if(timeToDestroy && !destroyed){
            world.destroyBody(body);
            destroyed = true;
            setBubblePop();
            stateTime = 0;
        }
        else if(!destroyed){
            // Centres the 0.24 image on the body; a body at (1, 1) gives a sprite corner of (0.88,
            // 0.88).
            setPosition(body.getPosition().x - getWidth()/2, body.getPosition().y - getHeight()/2);
            setRegion(animation.getKeyFrame(stateTime, true));
        }
    }

    private void setBubblePop() {

        // Uses the same level ranges as the frames: 16 or below spring, up to 32 summer, up to 48
        // autumn, above that winter.
        if(PlayScreen.level <= 16){
            setRegion(screen.game.assets.atlases.sprites.findRegion("bubble_spring_pop"));
        }
        else if(PlayScreen.level <= 32){
            setRegion(screen.game.assets.atlases.sprites.findRegion("bubble_summer_pop"));
        }
        else if(PlayScreen.level <= 48){
            setRegion(screen.game.assets.atlases.sprites.findRegion("bubble_autumn_pop"));
        }
        else{
            setRegion(screen.game.assets.atlases.sprites.findRegion("bubble_winter_pop"));
        }
    }

    @Override
    public void destroySprite() {
        timeToDestroy = true;
    }

    @Override
    public void draw(Batch batch) {
        // The pop image stays at the last position and is drawn only while less than one second
        // has passed since destruction.
        if(!destroyed || stateTime < 1){
            super.draw(batch);
        }
    }
}
