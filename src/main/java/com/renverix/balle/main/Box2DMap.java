/*
 * Loads the Tiled map for the current PlayScreen.level, builds one static Box2D body for each
 * filled cell of its "tiles" layer, and renders the map through the game camera. The physics world
 * comes from the screen, so the screen's world must exist before this is constructed.
 */
package com.renverix.balle.main;

import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;
import com.badlogic.gdx.maps.tiled.TmxMapLoader;
import com.badlogic.gdx.maps.tiled.renderers.OrthogonalTiledMapRenderer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.ChainShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.World;
import com.renverix.balle.handlers.Variables;
import com.renverix.balle.screens.PlayScreen;

public class Box2DMap {
    private World world;

    private TiledMap tiledMap;
    private OrthogonalTiledMapRenderer tmRenderer;
    private PlayScreen screen;

    public Box2DMap(PlayScreen screen) {

        this.screen = screen;
        world = screen.world;

        // Bodies are created at construction, so they exist in the world as soon as the map does.
        createTiles();
    }

    //loads the map and starts creating tiles
    private void createTiles() {

        tiledMap = new TmxMapLoader().load("maps/level" + PlayScreen.level + ".tmx");
        tmRenderer = new OrthogonalTiledMapRenderer(tiledMap);

        // The map must contain a tile layer named exactly "tiles", since the lookup is cast to
        // TiledMapTileLayer.
        createBlocks((TiledMapTileLayer) tiledMap.getLayers().get("tiles"));
    }

    // creates a static square body for every non-empty cell of the layer
    private void createBlocks(TiledMapTileLayer layer) {

        // Tile height is taken to be equal to tile width.
        final float tileSize = layer.getTileWidth();

        for (int i = 0; i < layer.getHeight(); i++) {
            for (int j = 0; j < layer.getWidth(); j++) {

                // getCell takes column then row, so j is x and i is y.
                TiledMapTileLayer.Cell cell = layer.getCell(j, i);
                if (cell == null || cell.getTile() == null) continue;

                BodyDef bdef = new BodyDef();
                bdef.type = BodyDef.BodyType.StaticBody;
                // Centres the body on its cell, so with 32-pixel tiles column 2 sits at 2.5 * 32 =
                // 80 pixels before division by PPM.
                bdef.position.set((j + 0.5f) * tileSize / Variables.PPM, (i + 0.5f) * tileSize / Variables.PPM);

                ChainShape shape = new ChainShape();

                // The negative and positive half-sizes, so 32-pixel tiles give -0.16 and 0.16.
                float negativeHalf = -tileSize/2 / Variables.PPM;
                float positiveHalf = tileSize/2 / Variables.PPM;

                // Repeating the first vertex at the end closes the square by hand, giving four
                // edges.
                shape.createChain( new Vector2[] {
                        new Vector2(negativeHalf, negativeHalf),
                        new Vector2(negativeHalf, positiveHalf),
                        new Vector2(positiveHalf, positiveHalf),
                        new Vector2(positiveHalf, negativeHalf),
                        new Vector2(negativeHalf, negativeHalf)
                });

                FixtureDef fdef = new FixtureDef();
                fdef.shape = shape;
                fdef.filter.categoryBits = Variables.BIT_OBJECT;

                fdef.filter.maskBits = 386;

                Body body = world.createBody(bdef);
                // The "blocks" string marks these fixtures so they can be recognised through
                // getUserData.
                body.createFixture(fdef).setUserData("blocks");
                // The fixture keeps its own copy of the shape, so this one can be freed at once.
                shape.dispose();
            }
        }
    }

    public void draw() {
        // The view is reset each frame so the map follows the camera.
        tmRenderer.setView(screen.game.camera);
        tmRenderer.render();
    }

    public TiledMap getTiledMap() {
        return tiledMap;
    }

    /**
     * Frees only the renderer and the map; the block bodies stay in the world.
     */
    public void dispose() {
        tmRenderer.dispose();
        tiledMap.dispose();
    }
}
