/*
 * Places a static circular web with one fixed picture and no animation. Its fixture keeps Box2D's
 * default filter and is not a sensor, so it takes part in collisions as a solid circle.
 */
package com.renverix.balle.sprites;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.renverix.balle.main.Box2DSprite;
import com.renverix.balle.screens.PlayScreen;

public class SpiderWeb extends Box2DSprite {
    // Constructor
    public SpiderWeb(PlayScreen playScreen, Vector2 loc) {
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
        // A radius of 0.16 is half of the 0.32 drawn size, so the hitbox fills the picture.
        shape.setRadius(0.16f);
        fdef.shape = shape;

        body.createFixture(fdef).setUserData(this);
        shape.dispose();
    }

    @Override
    protected void setSpriteSheet() {
        // The single region replaces any frames, and update never changes it.
        setRegion(screen.game.assets.atlases.sprites.findRegion("spider_web"));
        setBounds(getX(), getY(), 0.32f, 0.32f);
    }

    @Override
    public void update(float delta) {
        // The body is static, so this recomputes the same lower-left corner from the body's centre
        // every frame.
        setPosition(body.getPosition().x - getWidth() / 2, body.getPosition().y - getHeight() / 2);
    }
}
