/*
 * Creates a moving sensor projectile that reports contacts only with the player, and whose shape,
 * size and images depend on the factory's static bulletType. Type 1 is a wide box whose frames are
 * stacked vertically in the atlas; type 2 is a tall box whose frames sit side by side. Each update
 * moves the image onto the body and picks an animation frame flipped to face the travel direction.
 * fixOutOfBounds wraps the body to the opposite side of the 8 by 4.8 play area.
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

public class Bullet extends Box2DSprite{


    /**
     * These direction flags are remembered between frames. Both start true, so a bullet with no
     * speed along an axis keeps its image unflipped on that axis.
     */
    private boolean flyingRight = true, flyingUp = true;


    public Bullet(PlayScreen screen, Vector2 position) {
        super(screen, position);
    }

    @Override
    protected void createSprite() {

        BodyDef bdef = new BodyDef();
        bdef.type = BodyDef.BodyType.DynamicBody;
        bdef.position.set(getX(), getY());

        body = world.createBody(bdef);
        // bulletSpeed and bulletType are read from the factory's static fields here and in
        // setSpriteSheet, so both must hold this bullet's values when it is constructed.
        body.setLinearVelocity(Box2DSpriteFactory.bulletSpeed.x, Box2DSpriteFactory.bulletSpeed.y);

        FixtureDef fdef = new FixtureDef();
        PolygonShape shape = new PolygonShape();

        if(Box2DSpriteFactory.bulletType == 1){
            // Half-extents of 0.12 by 0.06 give a 0.24 by 0.12 box, matching type 1's draw bounds;
            // type 2 swaps the axes.
            shape.setAsBox(0.12f, 0.06f);
        }
        else if(Box2DSpriteFactory.bulletType == 2){
            shape.setAsBox(0.06f, 0.12f);
        }

        fdef.shape = shape;
        // As a sensor it reports overlaps with the player but never pushes the player or is pushed
        // by it.
        fdef.isSensor = true;
        fdef.filter.categoryBits = Variables.BIT_BULLET;
        fdef.filter.maskBits = Variables.BIT_PLAYER;

        body.createFixture(fdef).setUserData(this);
        shape.dispose();
    }

    @Override
    protected void setSpriteSheet() {

        for(int i = 0; i < 4; i++){

            if(Box2DSpriteFactory.bulletType == 1){
                // Type 1 frames are 24 by 12 pixels, stacked at y = 0, 12, 24 and 36.
                frames.add(new TextureRegion(screen.game.assets.atlases.sprites.findRegion("bullet_one"),
                        0, i*12, 24, 12));

                setBounds(getX(), getY(), 0.24f, 0.12f);
            }

            else if(Box2DSpriteFactory.bulletType == 2){
                frames.add(new TextureRegion(screen.game.assets.atlases.sprites.findRegion("bullet_two"),
                        i*12, 0, 12, 24));

                setBounds(getX(), getY(), 0.12f, 0.24f);
            }
        }

        animation = new Animation<TextureRegion>(0.24f, frames);
    }


    @Override
    public void update(float dt) {
        stateTime += dt;

        setPosition(body.getPosition().x - getWidth()/2, body.getPosition().y - getHeight()/2);
        setRegion(flipTexture());
    }

    private TextureRegion flipTexture() {
        // Key frames are shared TextureRegion objects, so flip changes them in place. The isFlipX
        // and isFlipY checks stop a frame from being flipped twice, and the flags carry the last
        // chosen direction on to frames not yet flipped.
        TextureRegion region = animation.getKeyFrame(stateTime, true);

        // A negative x velocity, or a remembered left direction, mirrors an unflipped frame
        // horizontally. The y checks below do the same vertically using flyingUp.
        if(((body.getLinearVelocity().x < 0) || !flyingRight) && !region.isFlipX()){
            region.flip(true, false);
            flyingRight = false;
        }
        else if(((body.getLinearVelocity().x > 0) || flyingRight) && region.isFlipX()){
            region.flip(true, false);
            flyingRight = true;
        }

        if(((body.getLinearVelocity().y < 0) || !flyingUp) && !region.isFlipY()){
            region.flip(false, true);
            flyingUp = false;
        }
        else if(((body.getLinearVelocity().y > 0) || flyingUp) && region.isFlipY()){
            region.flip(false, true);
            flyingUp = true;
        }

        return region;
    }

    public void fixOutOfBounds() {

        float bulletX = body.getPosition().x;
        float bulletY = body.getPosition().y;
        float bulletR = body.getAngle();

        // Each check uses the position read above, so passing an edge sets that coordinate to the
        // opposite edge. For example, x = 8.05 becomes x = 0, with y and the angle kept.
        if(bulletX > 8) body.setTransform(0, bulletY, bulletR);
        if(bulletX < 0) body.setTransform(8, bulletY, bulletR);
        if(bulletY > 4.8f) body.setTransform(bulletX, 0, bulletR);
        if(bulletY < 0) body.setTransform(bulletX, 4.8f, bulletR);
    }
}
