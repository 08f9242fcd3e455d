/*
 * Builds a static circular teleport pad. Its entry or exit artwork comes from the factory's
 * teleport type at creation. The artwork plays as a four-frame loop kept centred on the body.
 */
package com.renverix.balle.sprites;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.renverix.balle.main.Box2DSprite;
import com.renverix.balle.main.Box2DSpriteFactory;
import com.renverix.balle.screens.PlayScreen;

public class Teleport extends Box2DSprite {
    // Constructor
    public Teleport(final PlayScreen playScreen, final Vector2 loc) {
        super(playScreen, loc);
    }

    @Override
    protected void createSprite() {
        final BodyDef bdef = new BodyDef();
        bdef.type = BodyDef.BodyType.StaticBody;
        bdef.position.set(getX(), getY());
        body = world.createBody(bdef);

        final FixtureDef fdef = new FixtureDef();
        CircleShape shape = new CircleShape();
        // A radius of 0.32 is half the 0.64 drawn size, so the circle fills the picture.
        shape.setRadius(0.32f);
        fdef.shape = shape; // no category bits or mask bits

        // The fixture uses Box2D's default filter and is not a sensor. Its user data lets contact
        // code recognise it as a Teleport.
        body.createFixture(fdef).setUserData(this);
        shape.dispose();
    }

    @Override
    protected void setSpriteSheet() {
        for (int i = 0; i < 4; i++) {
            // Type 1 uses the entry sheet and type 2 uses the exit sheet. Both sheets are cut into
            // 64-pixel squares laid side by side, so frame i starts at x = 64 × i.
            if (Box2DSpriteFactory.teleportType == 1) {
                frames.add(new TextureRegion(screen.game.assets.atlases.sprites.findRegion("teleport_in"), i * 64, 0, 64, 64));
            } else if (Box2DSpriteFactory.teleportType == 2) {
                frames.add(new TextureRegion(screen.game.assets.atlases.sprites.findRegion("teleport_out"), i * 64, 0, 64, 64));
            }
        }
        // Four frames at 0.24 seconds each loop every 0.96 seconds.
        animation = new Animation<>(0.24f, frames);
        setBounds(getX(), getY(), 0.64f, 0.64f);
    }

    @Override
    public void update(final float delta) {
        stateTime += delta;
        // Half the 0.64 size is subtracted so the picture is centred on the body's position.
        setPosition(body.getPosition().x - getWidth() / 2, body.getPosition().y - getHeight() / 2);
        setRegion(animation.getKeyFrame(stateTime, true));
    }
}
