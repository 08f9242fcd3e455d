/*
 * Places an animated, immovable round obstacle whose look follows the level's season. createSprite
 * builds a static circle body with the sprite as user data. setSpriteSheet slices four frames from
 * the seasonal atlas region into a looping animation. update keeps the image centred on the body
 * and advances the frame by elapsed time.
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

public class Bouncer extends Box2DSprite{


    public Bouncer(PlayScreen screen, Vector2 position) {
        super(screen, position);
    }

    @Override
    protected void createSprite() {

        BodyDef bdef = new BodyDef();
        // A static body is never moved by collisions or gravity, so it acts as fixed scenery for
        // whatever the mask lets it touch.
        bdef.type = BodyDef.BodyType.StaticBody;
        bdef.position.set(getX(), getY());

        body = world.createBody(bdef);

        FixtureDef fdef = new FixtureDef();
        CircleShape shape = new CircleShape();

        // A radius of 0.32 gives a 0.64 diameter, matching the 0.64 by 0.64 draw bounds set in
        // setSpriteSheet.
        shape.setRadius(0.32f);
        fdef.shape = shape;
        fdef.filter.categoryBits = Variables.BIT_BOUNCER;
        fdef.filter.maskBits = 386;

        body.createFixture(fdef).setUserData(this);
        shape.dispose();
    }

    @Override
    protected void setSpriteSheet() {

        for(int i = 0; i < 4; i++){
            // Level ranges pick the season: 16 or below is spring, 17 to 32 summer, 33 to 48
            // autumn, and anything higher winter. For example, level 20 reads bouncer_summer,
            // cutting 64-pixel frames at x = 0, 64, 128 and 192.
            if(PlayScreen.level <= 16){
                frames.add(new TextureRegion(screen.game.assets.atlases.sprites.findRegion("bouncer_spring"),
                        i*64, 0, 64, 64));
            }
            else if(PlayScreen.level <= 32){
                frames.add(new TextureRegion(screen.game.assets.atlases.sprites.findRegion("bouncer_summer"),
                        i*64, 0, 64, 64));
            }
            else if(PlayScreen.level <= 48){
                frames.add(new TextureRegion(screen.game.assets.atlases.sprites.findRegion("bouncer_autumn"),
                        i*64, 0, 64, 64));
            }
            else{
                frames.add(new TextureRegion(screen.game.assets.atlases.sprites.findRegion("bouncer_winter"),
                        i*64, 0, 64, 64));
            }
        }

        // At 0.24 s per frame, the four frames make a 0.96 s loop.
        animation = new Animation<TextureRegion>(0.24f, frames);
        setBounds(getX(), getY(), 0.64f, 0.64f);
    }

    @Override
    public void update(float dt) {
        stateTime += dt;

        // Body positions are centres while sprite positions are lower-left corners, so half the
        // size is subtracted; a body at (2, 1) puts the sprite at (1.68, 0.68).
        setPosition(body.getPosition().x - getWidth()/2, body.getPosition().y - getHeight()/2);
        setRegion(animation.getKeyFrame(stateTime, true));
    }
}
