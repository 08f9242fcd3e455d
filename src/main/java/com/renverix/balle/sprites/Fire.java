/*
 * Fire is a fixed, deadly hazard: a static circular Box2D body tagged with the deadly category and
 * drawn as a looping four-frame flame. createSprite builds the body and fixture, setSpriteSheet
 * picks the flame strip from the shared Box2DSpriteFactory.fireType and sets the drawn size, and
 * update recentres the sprite on the body and advances the loop each frame.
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
import com.renverix.balle.main.Box2DSpriteFactory;
import com.renverix.balle.screens.PlayScreen;

public class Fire extends Box2DSprite {
    public Fire(PlayScreen screen, Vector2 position) {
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
        CircleShape shape = new CircleShape();
        // Radius 0.14 gives a 0.28-wide hit circle, so the 0.32 drawn square reaches 0.02 past it
        // on each side.
        shape.setRadius(0.14f);

        fixtureDef.shape = shape;
        fixtureDef.filter.categoryBits = Variables.BIT_DEADLY;
        fixtureDef.filter.maskBits = 386;

        body.createFixture(fixtureDef).setUserData(this);

        // createFixture copies the shape into the fixture, so the local shape can be freed here.
        shape.dispose();
    }

    @Override
    protected void setSpriteSheet() {
        for (int i = 0 ; i < 4 ; i++) {
            // fireType is read while the frames are built: 1 picks the bottom strip, 2 the top
            // one, and any other value adds no frames.
            if (Box2DSpriteFactory.fireType == 1) {
                frames.add(new TextureRegion(screen.game.assets.atlases.sprites.findRegion("fire_bottom"), i * 32, 0, 32, 32));
            }
            else if (Box2DSpriteFactory.fireType == 2) {
                frames.add(new TextureRegion(screen.game.assets.atlases.sprites.findRegion("fire_top"), i * 32, 0, 32, 32));
            }
        }

        // Four frames at 0.16 s each repeat every 0.64 s.
        animation = new Animation<>(0.16f, frames);
        setBounds(getX(), getY(), 0.32f, 0.32f);
    }

    @Override
    public void update(float dt) {
        stateTime += dt;

        // Box2D positions are centres and sprite positions are corners, so a body at (2, 1) places
        // the 0.32 sprite at (1.84, 0.84).
        setPosition(body.getPosition().x - getWidth() / 2, body.getPosition().y - getHeight() / 2);
        setRegion(animation.getKeyFrame(stateTime, true));
    }
}
