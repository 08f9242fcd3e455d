/*
 * Builds a static 0.32 square hazard tile that plays a looping five-frame water animation.
 * createSprite gives it a box fixture in the deadly category. setSpriteSheet picks top, middle or
 * bottom frames from the static Box2DSpriteFactory.waterType, which must be set before
 * construction. update advances the animation and keeps the sprite centred on its body.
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

// THIS CLASS HANDLES ANYTHING RELATED TO THE WATER ANIMATION
public class Water extends Box2DSprite {

     public Water(PlayScreen screen, Vector2 coords){
        super(screen, coords);
    }

    @Override
    protected void createSprite() {
        // Creates box2d body and fixture
        BodyDef bodyDef = new BodyDef();
        bodyDef.type = BodyDef.BodyType.StaticBody;
        bodyDef.position.set(getX(), getY());
        body = world.createBody(bodyDef);

        FixtureDef fixtureDef = new FixtureDef();
        PolygonShape shape = new PolygonShape();
        // setAsBox takes half-extents, so 0.16 gives a 0.32 box centred on the body origin,
        // matching the sprite bounds set later.
        shape.setAsBox(0.16f,0.16f);
        fixtureDef.shape = shape;

        // Sets the category of this object and the objects it can collide with
        fixtureDef.filter.categoryBits = Variables.BIT_DEADLY;
        // Only the category differs from a triangle obstacle; the mask is the same literal, so
        // water meets the same categories.
        fixtureDef.filter.maskBits = 386;

        body.createFixture(fixtureDef).setUserData(this);

        shape.dispose();
    }

    @Override
    protected void setSpriteSheet() {
        // Frames sit in a horizontal strip at x = 0, 32, 64, 96, 128. A waterType outside 1..3
        // adds no frames.
        for (int i = 0; i < 5; i++) {
            // ADDS TEXTURE REGION INTO A LIST
            if (Box2DSpriteFactory.waterType == 1) {
                frames.add(new TextureRegion(screen.game.assets.atlases.sprites.findRegion("water_top"), i * 32, 0, 32, 32));
            } else if (Box2DSpriteFactory.waterType == 2) {
                frames.add(new TextureRegion(screen.game.assets.atlases.sprites.findRegion("water_middle"), i * 32, 0, 32, 32));
            }
            else if (Box2DSpriteFactory.waterType == 3) {
                frames.add(new TextureRegion(screen.game.assets.atlases.sprites.findRegion("water_bottom"), i * 32, 0, 32, 32));
            }

        }
        // At 0.24 s per frame the five frames loop every 1.2 s.
        animation = new Animation<TextureRegion>(0.24f, frames);
        setBounds(getX(), getY(),  0.32f, 0.32f);
    }

    @Override
    public void update(float dt) {
        stateTime += dt;
        setPosition(body.getPosition().x - getWidth() / 2, body.getPosition().y - getHeight() / 2);
        // Looping wraps the index: stateTime 0.5 gives frame 2 (0.5 / 0.24 = 2.08), and 1.3 gives
        // 5.41, so it wraps back to frame 0.
        setRegion(animation.getKeyFrame(stateTime, true));
    }
}
