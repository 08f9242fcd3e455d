/*
 * Builds a moving rectangular obstacle. Its size, orientation and artwork are picked from shared
 * settings when it is created. createSprite makes a kinematic Box2D body that moves at the
 * factory's rectangle speed and gives it a box fixture sized by the factory's rectangle type.
 * setSpriteSheet cuts five animation frames of the matching size from an atlas region chosen by
 * season, which comes from the current level. update keeps the drawn sprite centred on the body
 * and advances the looping animation. The hitbox and the picture match only when both methods read
 * the same rectangleType value.
 */
package com.renverix.balle.sprites;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.renverix.balle.handlers.Variables;
import com.renverix.balle.main.Box2DSprite;
import com.renverix.balle.main.Box2DSpriteFactory;
import com.renverix.balle.screens.PlayScreen;

/**
 * Each instance reads its size and speed from static factory fields at the moment it is built, so
 * rectangles made one after another can differ.
 */
public class Rectangles extends Box2DSprite {
    // Constructor
    public Rectangles(final PlayScreen playScreen, final Vector2 loc) {
        super(playScreen, loc);
    }

    @Override
    protected void createSprite() {
        // The body starts at the sprite's current x and y, and Box2D treats that point as the
        // body's centre.
        final BodyDef bdef = new BodyDef();
        // Kinematic bodies move only by their set velocity. Gravity and collisions do not push
        // them, so the obstacle keeps its path when something hits it.
        bdef.type = BodyDef.BodyType.KinematicBody;
        bdef.position.set(getX(), getY());
        body = world.createBody(bdef);

        // The velocity is copied once here, so later changes to rectangleSpeed affect only
        // rectangles created afterwards.
        body.setLinearVelocity(Box2DSpriteFactory.rectangleSpeed.x, Box2DSpriteFactory.rectangleSpeed.y);

        final FixtureDef fdef = new FixtureDef();
        PolygonShape shape = new PolygonShape();

        // setAsBox takes half sizes, so type 1 gives a 0.32 by 0.64 box. Types 1 to 3 are upright
        // boxes 0.32 wide and 0.64, 0.96 or 1.28 tall, and types 4 to 6 are the same boxes lying
        // flat. These full sizes equal the setBounds sizes in setSpriteSheet.
        if (Box2DSpriteFactory.rectangleType == 1) {
            shape.setAsBox(0.16f, 0.32f);
        } else if (Box2DSpriteFactory.rectangleType == 2) {
            shape.setAsBox(0.16f, 0.48f);
        } else if (Box2DSpriteFactory.rectangleType == 3) {
            shape.setAsBox(0.16f, 0.64f);
        } else if (Box2DSpriteFactory.rectangleType == 4) {
            shape.setAsBox(0.32f, 0.16f);
        } else if (Box2DSpriteFactory.rectangleType == 5) {
            shape.setAsBox(0.48f, 0.16f);
        } else if (Box2DSpriteFactory.rectangleType == 6) {
            shape.setAsBox(0.64f, 0.16f);
        }

        fdef.shape = shape;
        // The fixture is tagged with the object category, and the mask decides which other
        // categories it collides with.
        fdef.filter.categoryBits = Variables.BIT_OBJECT;
        fdef.filter.maskBits = 387;

        // Storing this sprite as user data lets contact handling get back from a fixture to the
        // game object that owns it.
        body.createFixture(fdef).setUserData(this);
        // Box2D copies the shape into the fixture, so the native shape can be freed as soon as the
        // fixture exists.
        shape.dispose();
    }

    @Override
    protected void setSpriteSheet() {
        // Each of the five passes picks a season from the level (up to 16, 17 to 32, 33 to 48,
        // above 48) and a size from the rectangle type, then cuts frame i from that atlas region.
        for(int i = 0; i < 5; i++) {
            if (PlayScreen.level <= 16) { // Spring
                if (Box2DSpriteFactory.rectangleType == 1) {
                    // Upright types step along x in 32-pixel columns, so frame 2 of type 1 starts
                    // at x 64 and is 32 by 64 pixels. Flat types step down in 32-pixel rows
                    // instead.
                    frames.add(new TextureRegion(screen.game.assets.atlases.sprites.findRegion("rectangle_spring1"), i * 32, 0, 32, 64));
                    // Each frame's pixel size is 100 times its world size, so 32 by 64 pixels are
                    // drawn as 0.32 by 0.64, exactly covering the fixture box.
                    setBounds(getX(), getY(), 0.32f, 0.64f);
                } else if (Box2DSpriteFactory.rectangleType == 2) {
                    frames.add(new TextureRegion(screen.game.assets.atlases.sprites.findRegion("rectangle_spring2"), i * 32, 0, 32, 96));
                    setBounds(getX(), getY(), 0.32f, 0.96f);
                } else if (Box2DSpriteFactory.rectangleType == 3) {
                    frames.add(new TextureRegion(screen.game.assets.atlases.sprites.findRegion("rectangle_spring3"), i * 32, 0, 32, 128));
                    setBounds(getX(), getY(), 0.32f, 1.28f);
                } else if (Box2DSpriteFactory.rectangleType == 4) {
                    frames.add(new TextureRegion(screen.game.assets.atlases.sprites.findRegion("rectangle_spring4"), 0, i * 32, 64, 32));
                    setBounds(getX(), getY(), 0.64f, 0.32f);
                } else if (Box2DSpriteFactory.rectangleType == 5) {
                    frames.add(new TextureRegion(screen.game.assets.atlases.sprites.findRegion("rectangle_spring5"), 0, i * 32, 96, 32));
                    setBounds(getX(), getY(), 0.96f, 0.32f);
                } else if (Box2DSpriteFactory.rectangleType == 6) {
                    frames.add(new TextureRegion(screen.game.assets.atlases.sprites.findRegion("rectangle_spring6"), 0, i * 32, 128, 32));
                    setBounds(getX(), getY(), 1.28f, 0.32f);
                }
            } else if (PlayScreen.level <= 32) { // Summer
                if (Box2DSpriteFactory.rectangleType == 1) {
                    frames.add(new TextureRegion(screen.game.assets.atlases.sprites.findRegion("rectangle_summer1"), i * 32, 0, 32, 64));
                    setBounds(getX(), getY(), 0.32f, 0.64f);
                } else if (Box2DSpriteFactory.rectangleType == 2) {
                    frames.add(new TextureRegion(screen.game.assets.atlases.sprites.findRegion("rectangle_summer2"), i * 32, 0, 32, 96));
                    setBounds(getX(), getY(), 0.32f, 0.96f);
                } else if (Box2DSpriteFactory.rectangleType == 3) {
                    frames.add(new TextureRegion(screen.game.assets.atlases.sprites.findRegion("rectangle_summer3"), i * 32, 0, 32, 128));
                    setBounds(getX(), getY(), 0.32f, 1.28f);
                } else if (Box2DSpriteFactory.rectangleType == 4) {
                    frames.add(new TextureRegion(screen.game.assets.atlases.sprites.findRegion("rectangle_summer4"), 0, i * 32, 64, 32));
                    setBounds(getX(), getY(), 0.64f, 0.32f);
                } else if (Box2DSpriteFactory.rectangleType == 5) {
                    frames.add(new TextureRegion(screen.game.assets.atlases.sprites.findRegion("rectangle_summer5"), 0, i * 32, 96, 32));
                    setBounds(getX(), getY(), 0.96f, 0.32f);
                } else if (Box2DSpriteFactory.rectangleType == 6) {
                    frames.add(new TextureRegion(screen.game.assets.atlases.sprites.findRegion("rectangle_summer6"), 0, i * 32, 128, 32));
                    setBounds(getX(), getY(), 1.28f, 0.32f);
                }
            } else if (PlayScreen.level <= 48) { // Autumn
                if (Box2DSpriteFactory.rectangleType == 1) {
                    frames.add(new TextureRegion(screen.game.assets.atlases.sprites.findRegion("rectangle_autumn1"), i * 32, 0, 32, 64));
                    setBounds(getX(), getY(), 0.32f, 0.64f);
                } else if (Box2DSpriteFactory.rectangleType == 2) {
                    frames.add(new TextureRegion(screen.game.assets.atlases.sprites.findRegion("rectangle_autumn2"), i * 32, 0, 32, 96));
                    setBounds(getX(), getY(), 0.32f, 0.96f);
                } else if (Box2DSpriteFactory.rectangleType == 3) {
                    frames.add(new TextureRegion(screen.game.assets.atlases.sprites.findRegion("rectangle_autumn3"), i * 32, 0, 32, 128));
                    setBounds(getX(), getY(), 0.32f, 1.28f);
                } else if (Box2DSpriteFactory.rectangleType == 4) {
                    frames.add(new TextureRegion(screen.game.assets.atlases.sprites.findRegion("rectangle_autumn4"), 0, i * 32, 64, 32));
                    setBounds(getX(), getY(), 0.64f, 0.32f);
                } else if (Box2DSpriteFactory.rectangleType == 5) {
                    frames.add(new TextureRegion(screen.game.assets.atlases.sprites.findRegion("rectangle_autumn5"), 0, i * 32, 96, 32));
                    setBounds(getX(), getY(), 0.96f, 0.32f);
                } else if (Box2DSpriteFactory.rectangleType == 6) {
                    frames.add(new TextureRegion(screen.game.assets.atlases.sprites.findRegion("rectangle_autumn6"), 0, i * 32, 128, 32));
                    setBounds(getX(), getY(), 1.28f, 0.32f);
                }
            } else { // Winter
                if (Box2DSpriteFactory.rectangleType == 1) {
                    frames.add(new TextureRegion(screen.game.assets.atlases.sprites.findRegion("rectangle_winter1"), i * 32, 0, 32, 64));
                    setBounds(getX(), getY(), 0.32f, 0.64f);
                } else if (Box2DSpriteFactory.rectangleType == 2) {
                    frames.add(new TextureRegion(screen.game.assets.atlases.sprites.findRegion("rectangle_winter2"), i * 32, 0, 32, 96));
                    setBounds(getX(), getY(), 0.32f, 0.96f);
                } else if (Box2DSpriteFactory.rectangleType == 3) {
                    frames.add(new TextureRegion(screen.game.assets.atlases.sprites.findRegion("rectangle_winter3"), i * 32, 0, 32, 128));
                    setBounds(getX(), getY(), 0.32f, 1.28f);
                } else if (Box2DSpriteFactory.rectangleType == 4) {
                    frames.add(new TextureRegion(screen.game.assets.atlases.sprites.findRegion("rectangle_winter4"), 0, i * 32, 64, 32));
                    setBounds(getX(), getY(), 0.64f, 0.32f);
                } else if (Box2DSpriteFactory.rectangleType == 5) {
                    frames.add(new TextureRegion(screen.game.assets.atlases.sprites.findRegion("rectangle_winter5"), 0, i * 32, 96, 32));
                    setBounds(getX(), getY(), 0.96f, 0.32f);
                } else if (Box2DSpriteFactory.rectangleType == 6) {
                    frames.add(new TextureRegion(screen.game.assets.atlases.sprites.findRegion("rectangle_winter6"), 0, i * 32, 128, 32));
                    setBounds(getX(), getY(), 1.28f, 0.32f);
                }
            }
        }
        // At 0.24 seconds per frame, the five frames loop every 1.2 seconds.
        animation = new Animation<>(0.24f, frames);
    }

    @Override
    public void update(final float delta) {
        stateTime += delta;
        // A body position is a centre but a sprite position is a lower-left corner, so half the
        // sprite size is subtracted. A type 1 body at (2, 3) draws from (1.84, 2.68).
        setPosition(body.getPosition().x - getWidth() / 2, body.getPosition().y - getHeight() / 2);
        // Passing true loops the animation, so stateTime can keep growing and still map to a
        // frame.
        setRegion(animation.getKeyFrame(stateTime, true));
    }

}
