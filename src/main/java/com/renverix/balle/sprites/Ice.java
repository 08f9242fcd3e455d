/*
 * Ice is a fixed, deadly block: a static square body with the same deadly category and mask as
 * Fire, animated by one of four directional seven-frame strips. setSpriteSheet chooses the strip
 * from the shared Box2DSpriteFactory.iceType when the frames are built. update recentres the
 * sprite on the body and advances the loop each frame.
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

public class Ice extends Box2DSprite {
    public Ice(PlayScreen screen, Vector2 position) {
        super(screen, position);
    }

    @Override
    protected void createSprite() {
        // create body def
        BodyDef bodyDef = new BodyDef();
        bodyDef.type = BodyDef.BodyType.StaticBody;
        bodyDef.position.set(getX(), getY());

        body = world.createBody(bodyDef);

        // create fixture def
        FixtureDef fixtureDef = new FixtureDef();

        //set shape and bits that fixture belongs to
        PolygonShape shape = new PolygonShape();
        // Half extents of 0.14 give a 0.28 square hit box, so the 0.32 drawn tile extends 0.02
        // beyond it on each side.
        shape.setAsBox(0.14f, 0.14f);

        fixtureDef.shape = shape;
        fixtureDef.filter.categoryBits = Variables.BIT_DEADLY;
        // This is the same literal mask as Fire, so both hazards collide with the same categories.
        fixtureDef.filter.maskBits = 386;

        body.createFixture(fixtureDef).setUserData(this);

        shape.dispose();
    }

    @Override
    protected void setSpriteSheet() {

        for (int i = 0 ; i < 7 ; i++) {
            // iceType maps 1 to down, 2 to left, 3 to right and 4 to up; any other value adds no
            // frames.
            if (Box2DSpriteFactory.iceType == 1) {
                frames.add(new TextureRegion(screen.game.assets.atlases.sprites.findRegion("ice_down"), i * 32, 0, 32, 32));
            }
            else if (Box2DSpriteFactory.iceType == 2) {
                frames.add(new TextureRegion(screen.game.assets.atlases.sprites.findRegion("ice_left"), i * 32, 0, 32, 32));
            }
            else if (Box2DSpriteFactory.iceType == 3) {
                frames.add(new TextureRegion(screen.game.assets.atlases.sprites.findRegion("ice_right"), i * 32, 0, 32, 32));
            }
            else if (Box2DSpriteFactory.iceType == 4) {
                frames.add(new TextureRegion(screen.game.assets.atlases.sprites.findRegion("ice_up"), i * 32, 0, 32, 32));
            }
        }


        // Seven frames at 0.32 s each repeat every 2.24 s.
        animation = new Animation<>(0.32f, frames);
        setBounds(getX(), getY(), 0.32f, 0.32f);
    }

    @Override
    public void update(float dt) {
        stateTime += dt;

        setPosition(body.getPosition().x - getWidth() / 2, body.getPosition().y - getHeight() / 2);
        // Looping wraps the index: at stateTime 2.5, floor(2.5 / 0.32) is 7, and 7 mod 7 gives
        // frame 0.
        setRegion(animation.getKeyFrame(stateTime, true));
    }
}
