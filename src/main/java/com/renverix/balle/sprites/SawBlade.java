/*
 * Builds a saw hazard as a kinematic circular body that moves at the factory's saw speed and is
 * tagged deadly. A four-frame looping animation is kept centred on the body by update.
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

public class SawBlade extends Box2DSprite {
    // Constructor
    public SawBlade(PlayScreen playScreen, Vector2 loc) {
        super(playScreen, loc);
    }

    @Override
    protected void createSprite() {
        final BodyDef bdef = new BodyDef();
        bdef.type = BodyDef.BodyType.KinematicBody;
        bdef.position.set(getX(), getY());
        body = world.createBody(bdef);

        // The speed is read once at creation, so changing sawBladeSpeed later affects only new
        // blades.
        body.setLinearVelocity(Box2DSpriteFactory.sawBladeSpeed.x, Box2DSpriteFactory.sawBladeSpeed.y);

        final FixtureDef fdef = new FixtureDef();
        CircleShape shape = new CircleShape();
        // A radius of 0.31 is just under the 0.32 half-width of the drawn 0.64 sprite, so contact
        // starts slightly inside the visible edge.
        shape.setRadius(0.31f);
        fdef.shape = shape;
        fdef.filter.categoryBits = Variables.BIT_DEADLY;
        fdef.filter.maskBits = 387;

        body.createFixture(fdef).setUserData(this);
        shape.dispose();
    }

    @Override
    protected void setSpriteSheet() {
        for(int i = 0; i < 4; i++) {
            frames.add(new TextureRegion(screen.game.assets.atlases.sprites.findRegion("saw_blade"), i * 64, 0, 64, 64));
        }
        // Four frames at 0.24 seconds each loop every 0.96 seconds.
        animation = new Animation<>(0.24f, frames);
        setBounds(getX(), getY(), 0.64f, 0.64f);
    }

    @Override
    public void update(final float delta) {
        stateTime += delta;
        // Half of 0.64, which is 0.32, is subtracted on each axis because the body position is the
        // blade's centre.
        setPosition(body.getPosition().x - getWidth() / 2, body.getPosition().y - getHeight() / 2);
        setRegion(animation.getKeyFrame(stateTime, true));
    }
}
