/*
 * Builds a static square spike trap that alternates between a harmless closed picture and a deadly
 * open one. setSpriteSheet loads both pictures for the season given by the level and sets the
 * starting state from the factory's spike type. update then flips the state about every two
 * seconds. Other code can call isSpikeDeadly to ask whether the spike currently hurts. The deadly
 * flag drives everything else, because the picture shown is derived from it through
 * getSpikeRegion.
 */
package com.renverix.balle.sprites;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.renverix.balle.main.Box2DSprite;
import com.renverix.balle.main.Box2DSpriteFactory;
import com.renverix.balle.screens.PlayScreen;

public class Spike extends Box2DSprite {
    private TextureRegion closed;
    private TextureRegion opened;
    /**
     * True while the open picture is showing. It starts from spikeType and flips in update.
     */
    private boolean deadly;

    // Constructor
    public Spike(PlayScreen playScreen, Vector2 loc) {
        super(playScreen, loc);
    }

    @Override
    protected void createSprite() {
        final BodyDef bdef = new BodyDef();
        bdef.type = BodyDef.BodyType.StaticBody;
        bdef.position.set(getX(), getY());
        body = world.createBody(bdef);

        final FixtureDef fdef = new FixtureDef();
        PolygonShape shape = new PolygonShape();
        // Half sizes of 0.16 give a 0.32 square, which matches the drawn bounds.
        shape.setAsBox(0.16f, 0.16f);
        fdef.shape = shape;

        body.createFixture(fdef).setUserData(this);
        shape.dispose();
    }

    @Override
    protected void setSpriteSheet() {
        if (PlayScreen.level <= 16) { // Spring
            closed = screen.game.assets.atlases.sprites.findRegion("spikes_closed_spring");
        } else if (PlayScreen.level <= 32) { // Summer
            closed = screen.game.assets.atlases.sprites.findRegion("spikes_closed_summer");
        } else if (PlayScreen.level <= 48) { // Autumn
            closed = screen.game.assets.atlases.sprites.findRegion("spikes_closed_autumn");
        } else { // Winter
            closed = screen.game.assets.atlases.sprites.findRegion("spikes_closed_winter");
        }

        if (PlayScreen.level <= 16) { // Spring
            opened = screen.game.assets.atlases.sprites.findRegion("spikes_opened_spring");
        } else if (PlayScreen.level <= 32) { // Summer
            opened = screen.game.assets.atlases.sprites.findRegion("spikes_opened_summer");
        } else if (PlayScreen.level <= 48) { // Autumn
            opened = screen.game.assets.atlases.sprites.findRegion("spikes_opened_autumn");
        } else { // Winter
            opened = screen.game.assets.atlases.sprites.findRegion("spikes_opened_winter");
        }

        // Type 1 starts closed and harmless, and type 2 starts open and deadly. Spikes of the two
        // types therefore alternate out of phase with each other.
        if (Box2DSpriteFactory.spikeType == 1) {
            setRegion(closed);
            deadly = false;
        } else if (Box2DSpriteFactory.spikeType == 2) {
            setRegion(opened);
            deadly = true;
        }
        setBounds(getX(), getY(), 0.32f, 0.32f);
    }

    @Override
    public void update(float delta) {
        stateTime += delta;
        setPosition(body.getPosition().x - getWidth() / 2, body.getPosition().y - getHeight() / 2);

        // During the first two seconds the picture is re-applied from the flag. Once stateTime
        // reaches 2, the state flips and the timer restarts, so at 60 frames per second the spike
        // changes after about 120 frames.
        if (stateTime < 2f) {
            setRegion(getSpikeRegion());
        } else if (stateTime >= 2f && stateTime <= 4f) {
            if (getSpikeRegion() == closed) {
                setRegion(opened);
                deadly = true;
            } else if (getSpikeRegion() == opened) {
                setRegion(closed);
                deadly = false;
            }
            // The timer resets to zero instead of subtracting 2, so any time past the two seconds
            // is dropped and each phase lasts at least two seconds.
            stateTime = 0;
        }
    }

    /**
     * The picture is derived from deadly, so it always agrees with isSpikeDeadly.
     */
    public TextureRegion getSpikeRegion() {
        if (deadly) {
            return opened;
        } else {
            return closed;
        }
    }

    public boolean isSpikeDeadly() {
        return deadly;
    }
}
