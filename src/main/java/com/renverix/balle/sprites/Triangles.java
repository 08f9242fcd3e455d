/*
 * Builds a fixed right-triangle obstacle whose Box2D collision shape and 32x32 artwork are both
 * picked from the static Box2DSpriteFactory.triangleType read at creation time, so the factory
 * must set that field before each triangle is constructed. createSprite makes a static body at the
 * sprite's current X/Y and gives it one triangular fixture inside a 0.32 square centred on the
 * body. setSpriteSheet picks a seasonal atlas strip from PlayScreen.level and cuts the tile for
 * the type. update keeps the sprite drawn centred on the body each frame.
 */
package com.renverix.balle.sprites;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.renverix.balle.handlers.Variables;
import com.renverix.balle.main.Box2DSprite;
import com.renverix.balle.main.Box2DSpriteFactory;
import com.renverix.balle.screens.PlayScreen;

/**
 * Twelve type values share four collision shapes but have twelve tiles: types n, n+4 and n+8 get
 * the same triangle and differ only in the tile used.
 */
public class Triangles extends Box2DSprite {

    public Triangles(PlayScreen screen, Vector2 coords){
        super(screen, coords);
    }

    @Override
    protected void createSprite() {
        //Creates box2d body and fixture
        BodyDef bodyDef = new BodyDef();
        // A static body is never moved by the simulation, so the position set here is the one the
        // triangle keeps.
        bodyDef.type = BodyDef.BodyType.StaticBody;
        // The body origin is placed at the sprite's current X/Y; update later treats this point as
        // the centre of the drawn sprite.
        bodyDef.position.set(getX(), getY());
        body = world.createBody(bodyDef);

        // All three vertices are allocated up front and only overwritten by a matching branch
        // below, so a type outside 1..12 leaves every vertex at the origin.
        Vector2[] triangleVectors = new Vector2[3];
        for(int i = 0; i < 3; i++){
            triangleVectors[i] = new Vector2();
        }

        // Each branch keeps two legs along the edges of the 0.32 square (half-size 0.16) and puts
        // the right angle in one corner: types 1/5/9 at bottom-left.
        if(Box2DSpriteFactory.triangleType == 1 || Box2DSpriteFactory.triangleType == 5 || Box2DSpriteFactory.triangleType == 9){
            triangleVectors[0].set(0.16f, -0.16f);
            triangleVectors[1].set(-0.16f, -0.16f);
            triangleVectors[2].set(-0.16f, 0.16f);
        }

        else if(Box2DSpriteFactory.triangleType == 2 || Box2DSpriteFactory.triangleType == 6 || Box2DSpriteFactory.triangleType == 10){
            // Types 2/6/10: the right angle is at the top-left corner (-0.16, 0.16).
            triangleVectors[0].set(-0.16f, -0.16f);
            triangleVectors[1].set(-0.16f, 0.16f);
            triangleVectors[2].set(0.16f, 0.16f);
        }

        else if(Box2DSpriteFactory.triangleType == 3 || Box2DSpriteFactory.triangleType == 7 || Box2DSpriteFactory.triangleType == 11){
            // Types 3/7/11: the right angle is at the top-right corner (0.16, 0.16).
            triangleVectors[0].set(-0.16f, 0.16f);
            triangleVectors[1].set(0.16f, 0.16f);
            triangleVectors[2].set(0.16f, -0.16f);
        }

        else if(Box2DSpriteFactory.triangleType == 4 || Box2DSpriteFactory.triangleType == 8 || Box2DSpriteFactory.triangleType == 12){
            // Types 4/8/12: the right angle is at the bottom-right corner (0.16, -0.16).
            triangleVectors[0].set(0.16f, 0.16f);
            triangleVectors[1].set(0.16f, -0.16f);
            triangleVectors[2].set(-0.16f, -0.16f);
        }


        FixtureDef fixtureDef = new FixtureDef();
        PolygonShape shape = new PolygonShape();
        // PolygonShape.set builds a convex polygon from the three points, so the triangle is in
        // body-local coordinates and moves with the body origin.
        shape.set(triangleVectors);
        fixtureDef.shape = shape;

        //Sets the category of this object and the objects it can collide with
        fixtureDef.filter.categoryBits = Variables.BIT_OBJECT;
        // The mask is the same literal used by Water, so both objects collide with the same set of
        // categories.
        fixtureDef.filter.maskBits = 386;

        // Storing the sprite as fixture user data lets code that gets a fixture from a contact
        // reach this Triangles instance.
        body.createFixture(fixtureDef).setUserData(this);

        // createFixture has already copied the shape into the fixture, so the native PolygonShape
        // can be freed here; disposing before createFixture would leave the fixture without valid
        // geometry.
        shape.dispose();
    }

    @Override
    protected void setSpriteSheet() {

        // The level picks the season: 1..16 spring, 17..32 summer, 33..48 autumn, anything higher
        // winter; the first true branch wins, so the order of these checks matters.
        if(PlayScreen.level <= 16) {
            // Each strip holds the twelve tiles side by side, so the x offset is (triangleType -
            // 1) * 32 at y 0; for example type 5 gives 4 * 32 = 128. A type outside 1..12 matches
            // no branch and sets no region.
            if (Box2DSpriteFactory.triangleType == 1) {
                setRegion(screen.game.assets.atlases.sprites.findRegion("triangle_spring"), 0, 0, 32, 32);
            }
            if (Box2DSpriteFactory.triangleType == 2) {
                setRegion(screen.game.assets.atlases.sprites.findRegion("triangle_spring"), 32, 0, 32, 32);
            }
            if (Box2DSpriteFactory.triangleType == 3) {
                setRegion(screen.game.assets.atlases.sprites.findRegion("triangle_spring"), 64, 0, 32, 32);
            }
            if (Box2DSpriteFactory.triangleType == 4) {
                setRegion(screen.game.assets.atlases.sprites.findRegion("triangle_spring"), 96, 0, 32, 32);
            }
            if (Box2DSpriteFactory.triangleType == 5) {
                setRegion(screen.game.assets.atlases.sprites.findRegion("triangle_spring"), 128, 0, 32, 32);
            }
            if (Box2DSpriteFactory.triangleType == 6) {
                setRegion(screen.game.assets.atlases.sprites.findRegion("triangle_spring"), 160, 0, 32, 32);
            }
            if (Box2DSpriteFactory.triangleType == 7) {
                setRegion(screen.game.assets.atlases.sprites.findRegion("triangle_spring"), 192, 0, 32, 32);
            }
            if (Box2DSpriteFactory.triangleType == 8) {
                setRegion(screen.game.assets.atlases.sprites.findRegion("triangle_spring"), 224, 0, 32, 32);
            }
            if (Box2DSpriteFactory.triangleType == 9) {
                setRegion(screen.game.assets.atlases.sprites.findRegion("triangle_spring"), 256, 0, 32, 32);
            }
            if (Box2DSpriteFactory.triangleType == 10) {
                setRegion(screen.game.assets.atlases.sprites.findRegion("triangle_spring"), 288, 0, 32, 32);
            }
            if (Box2DSpriteFactory.triangleType == 11) {
                setRegion(screen.game.assets.atlases.sprites.findRegion("triangle_spring"), 320, 0, 32, 32);
            }
            if (Box2DSpriteFactory.triangleType == 12) {
                setRegion(screen.game.assets.atlases.sprites.findRegion("triangle_spring"), 352, 0, 32, 32);
            }
        }
        else if(PlayScreen.level <= 32) {
            // Same tile layout as spring, read from the summer strip for levels 17..32.
            if (Box2DSpriteFactory.triangleType == 1) {
                setRegion(screen.game.assets.atlases.sprites.findRegion("triangle_summer"), 0, 0, 32, 32);
            }
            if (Box2DSpriteFactory.triangleType == 2) {
                setRegion(screen.game.assets.atlases.sprites.findRegion("triangle_summer"), 32, 0, 32, 32);
            }
            if (Box2DSpriteFactory.triangleType == 3) {
                setRegion(screen.game.assets.atlases.sprites.findRegion("triangle_summer"), 64, 0, 32, 32);
            }
            if (Box2DSpriteFactory.triangleType == 4) {
                setRegion(screen.game.assets.atlases.sprites.findRegion("triangle_summer"), 96, 0, 32, 32);
            }
            if (Box2DSpriteFactory.triangleType == 5) {
                setRegion(screen.game.assets.atlases.sprites.findRegion("triangle_summer"), 128, 0, 32, 32);
            }
            if (Box2DSpriteFactory.triangleType == 6) {
                setRegion(screen.game.assets.atlases.sprites.findRegion("triangle_summer"), 160, 0, 32, 32);
            }
            if (Box2DSpriteFactory.triangleType == 7) {
                setRegion(screen.game.assets.atlases.sprites.findRegion("triangle_summer"), 192, 0, 32, 32);
            }
            if (Box2DSpriteFactory.triangleType == 8) {
                setRegion(screen.game.assets.atlases.sprites.findRegion("triangle_summer"), 224, 0, 32, 32);
            }
            if (Box2DSpriteFactory.triangleType == 9) {
                setRegion(screen.game.assets.atlases.sprites.findRegion("triangle_summer"), 256, 0, 32, 32);
            }
            if (Box2DSpriteFactory.triangleType == 10) {
                setRegion(screen.game.assets.atlases.sprites.findRegion("triangle_summer"), 288, 0, 32, 32);
            }
            if (Box2DSpriteFactory.triangleType == 11) {
                setRegion(screen.game.assets.atlases.sprites.findRegion("triangle_summer"), 320, 0, 32, 32);
            }
            if (Box2DSpriteFactory.triangleType == 12) {
                setRegion(screen.game.assets.atlases.sprites.findRegion("triangle_summer"), 352, 0, 32, 32);
            }
        }
        else if(PlayScreen.level <= 48) {
            // Same tile layout, read from the autumn strip for levels 33..48.
            if (Box2DSpriteFactory.triangleType == 1) {
                setRegion(screen.game.assets.atlases.sprites.findRegion("triangle_autumn"), 0, 0, 32, 32);
            }
            if (Box2DSpriteFactory.triangleType == 2) {
                setRegion(screen.game.assets.atlases.sprites.findRegion("triangle_autumn"), 32, 0, 32, 32);
            }
            if (Box2DSpriteFactory.triangleType == 3) {
                setRegion(screen.game.assets.atlases.sprites.findRegion("triangle_autumn"), 64, 0, 32, 32);
            }
            if (Box2DSpriteFactory.triangleType == 4) {
                setRegion(screen.game.assets.atlases.sprites.findRegion("triangle_autumn"), 96, 0, 32, 32);
            }
            if (Box2DSpriteFactory.triangleType == 5) {
                setRegion(screen.game.assets.atlases.sprites.findRegion("triangle_autumn"), 128, 0, 32, 32);
            }
            if (Box2DSpriteFactory.triangleType == 6) {
                setRegion(screen.game.assets.atlases.sprites.findRegion("triangle_autumn"), 160, 0, 32, 32);
            }
            if (Box2DSpriteFactory.triangleType == 7) {
                setRegion(screen.game.assets.atlases.sprites.findRegion("triangle_autumn"), 192, 0, 32, 32);
            }
            if (Box2DSpriteFactory.triangleType == 8) {
                setRegion(screen.game.assets.atlases.sprites.findRegion("triangle_autumn"), 224, 0, 32, 32);
            }
            if (Box2DSpriteFactory.triangleType == 9) {
                setRegion(screen.game.assets.atlases.sprites.findRegion("triangle_autumn"), 256, 0, 32, 32);
            }
            if (Box2DSpriteFactory.triangleType == 10) {
                setRegion(screen.game.assets.atlases.sprites.findRegion("triangle_autumn"), 288, 0, 32, 32);
            }
            if (Box2DSpriteFactory.triangleType == 11) {
                setRegion(screen.game.assets.atlases.sprites.findRegion("triangle_autumn"), 320, 0, 32, 32);
            }
            if (Box2DSpriteFactory.triangleType == 12) {
                setRegion(screen.game.assets.atlases.sprites.findRegion("triangle_autumn"), 352, 0, 32, 32);
            }
        }
        else {
            // Every level above 48 falls through to the winter strip with the same tile layout.
            if (Box2DSpriteFactory.triangleType == 1) {
                setRegion(screen.game.assets.atlases.sprites.findRegion("triangle_winter"), 0, 0, 32, 32);
            }
            if (Box2DSpriteFactory.triangleType == 2) {
                setRegion(screen.game.assets.atlases.sprites.findRegion("triangle_winter"), 32, 0, 32, 32);
            }
            if (Box2DSpriteFactory.triangleType == 3) {
                setRegion(screen.game.assets.atlases.sprites.findRegion("triangle_winter"), 64, 0, 32, 32);
            }
            if (Box2DSpriteFactory.triangleType == 4) {
                setRegion(screen.game.assets.atlases.sprites.findRegion("triangle_winter"), 96, 0, 32, 32);
            }
            if (Box2DSpriteFactory.triangleType == 5) {
                setRegion(screen.game.assets.atlases.sprites.findRegion("triangle_winter"), 128, 0, 32, 32);
            }
            if (Box2DSpriteFactory.triangleType == 6) {
                setRegion(screen.game.assets.atlases.sprites.findRegion("triangle_winter"), 160, 0, 32, 32);
            }
            if (Box2DSpriteFactory.triangleType == 7) {
                setRegion(screen.game.assets.atlases.sprites.findRegion("triangle_winter"), 192, 0, 32, 32);
            }
            if (Box2DSpriteFactory.triangleType == 8) {
                setRegion(screen.game.assets.atlases.sprites.findRegion("triangle_winter"), 224, 0, 32, 32);
            }
            if (Box2DSpriteFactory.triangleType == 9) {
                setRegion(screen.game.assets.atlases.sprites.findRegion("triangle_winter"), 256, 0, 32, 32);
            }
            if (Box2DSpriteFactory.triangleType == 10) {
                setRegion(screen.game.assets.atlases.sprites.findRegion("triangle_winter"), 288, 0, 32, 32);
            }
            if (Box2DSpriteFactory.triangleType == 11) {
                setRegion(screen.game.assets.atlases.sprites.findRegion("triangle_winter"), 320, 0, 32, 32);
            }
            if (Box2DSpriteFactory.triangleType == 12) {
                setRegion(screen.game.assets.atlases.sprites.findRegion("triangle_winter"), 352, 0, 32, 32);
            }
        }

        // The 0.32 size matches the 0.32 square the collision triangle is built in, so the
        // 32-pixel tile covers the fixture exactly.
        setBounds(getX(), getY(), 0.32f, 0.32f);
    }

    @Override
    public void update(float dt) {
        // Box2D reports the body origin, which is the centre of the shape, while the sprite is
        // placed by its lower-left corner, so half the size is subtracted; a body at (1.0, 2.0)
        // draws the sprite at (0.84, 1.84).
        setPosition(body.getPosition().x - getWidth() / 2, body.getPosition().y - getHeight() / 2);
    }

}
