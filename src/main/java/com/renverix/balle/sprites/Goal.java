/*
 * Goal is the level's target: a kinematic square body that moves at a fixed per-level velocity,
 * ignores forces, and carries the goal category bit. The current PlayScreen.level drives both its
 * velocity, looked up in LevelData.GOAL_SPEED, and which of four directional animation strips it
 * shows. Each frame, update keeps the 0.64 sprite centred on the moving body and advances the
 * animation.
 */
package com.renverix.balle.sprites;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.renverix.balle.handlers.LevelData;
import com.renverix.balle.handlers.Variables;
import com.renverix.balle.main.Box2DSprite;
import com.renverix.balle.screens.PlayScreen;

public class Goal extends Box2DSprite {
    public Goal(PlayScreen screen, Vector2 position) {
        super(screen, position);
    }

    @Override
    protected void createSprite() {
        // create body def
        BodyDef bodyDef = new BodyDef();
        bodyDef.type = BodyDef.BodyType.KinematicBody;
        bodyDef.position.set(getX(), getY());

        body = world.createBody(bodyDef);

        // PlayScreen.level is 1-based, so level 1 reads GOAL_SPEED[0]; a level of 0 or beyond the
        // array's length throws ArrayIndexOutOfBoundsException.
        body.setLinearVelocity(LevelData.GOAL_SPEED[PlayScreen.level - 1]);

        // create fixture def
        PolygonShape shape = new PolygonShape();
        // setAsBox takes half extents, so this is a 0.64 square that matches the bounds set in
        // setSpriteSheet.
        shape.setAsBox(0.32f, 0.32f);

        FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.shape = shape;
        fixtureDef.filter.categoryBits = Variables.BIT_GOAL;
        fixtureDef.filter.maskBits = 129;

        body.createFixture(fixtureDef).setUserData(this);

        shape.dispose();
    }

    @Override
    protected void setSpriteSheet() {
        for (int i = 0 ; i < 4 ; i++) {
            // level % 4 cycles the strip: levels 1, 5, 9 use down, 2, 6 left, 3, 7 right, and 4, 8
            // up; for any positive level exactly one branch matches.
            if (PlayScreen.level % 4 == 1) {
                frames.add(new TextureRegion(screen.game.assets.atlases.sprites.findRegion("goal_down"), i * 64, 0, 64, 64));
            }
            else if (PlayScreen.level % 4 == 2) {
                frames.add(new TextureRegion(screen.game.assets.atlases.sprites.findRegion("goal_left"), i * 64, 0, 64, 64));
            }
            else if (PlayScreen.level % 4 == 3) {
                frames.add(new TextureRegion(screen.game.assets.atlases.sprites.findRegion("goal_right"), i * 64, 0, 64, 64));
            }
            else if (PlayScreen.level % 4 == 0) {
                frames.add(new TextureRegion(screen.game.assets.atlases.sprites.findRegion("goal_up"), i * 64, 0, 64, 64));
            }
        }

        // Four 64-pixel frames at 0.24 s each repeat every 0.96 s.
        animation = new Animation<>(0.24f, frames);
        setBounds(getX(), getY(), 0.64f, 0.64f);
    }

    @Override
    public void update(float dt) {
        stateTime += dt;

        setPosition(body.getPosition().x - getWidth() / 2, body.getPosition().y - getHeight() / 2);
        setRegion(animation.getKeyFrame(stateTime, true));
    }
}
