/*
 * Base for animated sprites driven by a Box2D body, with no-op hooks that subclasses override to
 * build the body, load frames, update and destroy. The constructor places the sprite, then calls
 * createSprite before setSpriteSheet.
 */
package com.renverix.balle.main;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;
import com.renverix.balle.screens.PlayScreen;

public abstract class Box2DSprite extends Sprite {

    protected PlayScreen screen;
    protected World world;
    protected Animation<TextureRegion> animation;
    protected Array<TextureRegion> frames;

    protected float stateTime;
    protected Body body;

    /**
     * Flags for a two-step removal, both cleared in the constructor.
     */
    protected boolean timeToDestroy;
    protected boolean destroyed;

    public Box2DSprite(PlayScreen screen, Vector2 position) {
        this.screen = screen;
        world = screen.world;

        timeToDestroy = false;
        destroyed = false;

        frames = new Array<TextureRegion>();
        stateTime = 0;

        setPosition(position.x, position.y);

        // These overrides run before any subclass constructor body or field initialiser, so they
        // can rely only on the fields set above.
        createSprite();
        setSpriteSheet();
    }

    public void update(float delta) {}

    protected void createSprite() {}


    public void destroySprite() {}

    protected void setSpriteSheet() {}

    /**
     * Both flags may be true: the second call reads the already-flipped x, so velocity (3, 4)
     * becomes (-3, -4). Requires a subclass to have set body.
     */
    public void reverseVelocity(boolean x, boolean y) {
        if(x)
            body.setLinearVelocity(-body.getLinearVelocity().x, body.getLinearVelocity().y);
        if(y)
            body.setLinearVelocity(body.getLinearVelocity().x, -body.getLinearVelocity().y);

    }

    public Body getBody() { return body; }

}
