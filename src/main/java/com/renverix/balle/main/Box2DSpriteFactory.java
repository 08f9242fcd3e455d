/*
 * Builds the physics sprites of a level from the object layers of the screen's tiled map, all at
 * once in the constructor. Each create method looks up one named layer and converts every object's
 * x and y to world units by dividing by Variables.PPM and usually adding a fixed offset. It then
 * passes the screen and that position to the sprite's constructor. Speed and type properties are
 * not passed as arguments; they are written to public static fields just before each constructor
 * runs. Callers then read the results through getSprites and the typed getters.
 */
package com.renverix.balle.main;

import com.badlogic.gdx.maps.MapLayer;
import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.renverix.balle.handlers.Variables;
import com.renverix.balle.screens.PlayScreen;
import com.renverix.balle.sprites.Anchor;
import com.renverix.balle.sprites.Bouncer;
import com.renverix.balle.sprites.Brick;
import com.renverix.balle.sprites.Bubble;
import com.renverix.balle.sprites.Bullet;
import com.renverix.balle.sprites.CopperCoin;
import com.renverix.balle.sprites.Earth;
import com.renverix.balle.sprites.Fire;
import com.renverix.balle.sprites.Goal;
import com.renverix.balle.sprites.GoldCoin;
import com.renverix.balle.sprites.Ice;
import com.renverix.balle.sprites.Magnet;
import com.renverix.balle.sprites.Player;
import com.renverix.balle.sprites.Rectangles;
import com.renverix.balle.sprites.SawBlade;
import com.renverix.balle.sprites.SilverCoin;
import com.renverix.balle.sprites.SpiderWeb;
import com.renverix.balle.sprites.Spike;
import com.renverix.balle.sprites.Teleport;
import com.renverix.balle.sprites.Triangles;
import com.renverix.balle.sprites.Water;

/**
 * A class to create Box2D sprites.
 */
public class Box2DSpriteFactory {

    /**
     * Each field is set from the current object's speedX and speedY string properties right before
     * that object's sprite is constructed. After loading, a field holds the values of the last
     * object in its layer. If its layer is missing or empty, the field keeps whatever it held
     * before, which is null unless an earlier factory set it, because statics are shared by every
     * instance.
     */
    public static Vector2 brickSpeed, bubbleSpeed, bulletSpeed, magnetSpeed, rectangleSpeed, sawBladeSpeed;
    /**
     * Parsed from each object's "type" property and overwritten object by object, like the speed
     * fields. An int field starts at 0 and keeps the last value assigned by any factory while its
     * layer is absent.
     */
    public static int bulletType, fireType, iceType, magnetType, rectangleType, spikeType, teleportType, triangleType, waterType;

    /**
     * Added in world units to both coordinates on most layers: bricks, bubbles, bullets, all three
     * coin kinds, earth, fire, ice, magnets, rectangles, spider webs, spikes, triangles and water.
     */
    private final float OFFSET_32 = 0.16f;
    /**
     * Twice OFFSET_32, and used for the player, goal, bouncers, saw blades and teleports instead;
     * anchors get no offset at all. Example: an object whose x divides to 3.0 lands at 3.32 here
     * and at 3.16 with OFFSET_32.
     */
    private final float OFFSET_64 = 0.32f;

    // sprites
    private Player player;
    /**
     * Stays null when the map has no "goal" layer. If that layer holds several objects, a Goal is
     * constructed for each one, but only the last is kept here; the same holds for the player
     * field.
     */
    private Goal goal;
    /**
     * Every array below is created before its layer is looked up, so a missing layer leaves it
     * empty rather than null. Its sprites appear in the order the layer returns its objects.
     */
    private Array<Anchor> anchors;
    private Array<Bouncer> bouncers;
    private Array<Brick> bricks;
    private Array<Bubble> bubbles;
    private Array<Bullet> bullets;
    private Array<CopperCoin> copperCoins;
    private Array<Earth> earths;
    private Array<Fire> fires;
    private Array<GoldCoin> goldCoins;
    private Array<Ice> ices;
    private Array<Magnet> magnets;
    private Array<Rectangles> rectangles;
    private Array<SawBlade> sawBlades;
    private Array<SilverCoin> silverCoins;
    private Array<SpiderWeb> spiderWebs;
    private Array<Spike> spikes;
    private Array<Teleport> teleports;
    private Array<Triangles> triangles;
    private Array<Water> waters;

    /**
     * Handed to every sprite constructor.
     */
    private PlayScreen screen;
    /**
     * Read once in the constructor and used by every create method.
     */
    private TiledMap map;

    /**
     * screen.b2dMap must already hold a loaded map, or the call at 73 throws a
     * NullPointerException. The create calls run in a fixed order, so sprite constructors also run
     * in that order. Any exception from a malformed property aborts the rest of the construction.
     */
    public Box2DSpriteFactory(PlayScreen screen) {

        this.screen = screen;
        this.map = screen.b2dMap.getTiledMap();
        // Player and goal are built before every other layer.
        createPlayer();
        createGoal();
        createAnchors();
        createBouncers();
        createBricks();
        createBubbles();
        createBullets();
        createCopperCoins();
        createEarth();
        createFire();
        createGoldCoins();
        createIce();
        createMagnets();
        createRectangles();
        createSawBlades();
        createSilverCoins();
        createSpiderWebs();
        createSpikes();
        createTeleports();
        createTriangles();
        createWater();
    }

    /**
     * Reads the "player" layer; the position of the last object on it becomes the player.
     */
    private void createPlayer() {

        // MapLayers.get(String) returns null when no layer has that name.
        MapLayer layer = map.getLayers().get("player");
        // Returning here leaves player null, which getPlayer then returns.
        if (layer == null) return;

        // get all the data from the layer
        for (MapObject mapObject : layer.getObjects()) {

            // extract the props
            Vector2 pos = new Vector2((float) mapObject.getProperties().get("x") / Variables.PPM + OFFSET_64,
                    (float) mapObject.getProperties().get("y") / Variables.PPM + OFFSET_64);

            // create the sprite
            player = new Player(screen, pos);
        }
    }

    /**
     * Same pattern as createPlayer, for the "goal" layer, with the larger offset.
     */
    private void createGoal() {

        MapLayer layer = map.getLayers().get("goal");
        if (layer == null) return;

        // get all the data from the layer
        for (MapObject mapObject : layer.getObjects()) {

            // extract the props
            Vector2 pos = new Vector2((float) mapObject.getProperties().get("x") / Variables.PPM + OFFSET_64,
                    (float) mapObject.getProperties().get("y") / Variables.PPM + OFFSET_64);

            // create the sprite
            goal = new Goal(screen, pos);
        }
    }

    /**
     * The only layer whose positions are used unshifted: x divided by PPM, with nothing added.
     */
    private void createAnchors() {

        // Created ahead of the null check so getSprites never passes null to addAll.
        anchors = new Array<Anchor>();

        MapLayer layer = map.getLayers().get("anchors");
        // A missing "anchors" layer yields an empty array.
        if (layer == null) return;

        // get all the data from the layer
        for (MapObject mapObject : layer.getObjects()) {

            // extract the props
            Vector2 pos = new Vector2((float) mapObject.getProperties().get("x") / Variables.PPM,
                    (float) mapObject.getProperties().get("y") / Variables.PPM);

            // create the sprite
            Anchor anchor = new Anchor(screen, pos);

            // add to the array
            anchors.add(anchor);
        }
    }

    /**
     * Bouncers are shifted by OFFSET_64 and read no extra properties.
     */
    private void createBouncers() {

        bouncers = new Array<Bouncer>();

        MapLayer layer = map.getLayers().get("bouncers");
        if (layer == null) return;

        // get all the data from the layer
        for (MapObject mapObject : layer.getObjects()) {

            // extract the props
            Vector2 pos = new Vector2((float) mapObject.getProperties().get("x") / Variables.PPM + OFFSET_64,
                    (float) mapObject.getProperties().get("y") / Variables.PPM + OFFSET_64);

            // create the sprite
            Bouncer bouncer = new Bouncer(screen, pos);

            // add to the array
            bouncers.add(bouncer);
        }
    }

    /**
     * Bricks read a speed vector but no type.
     */
    private void createBricks() {

        bricks = new Array<Brick>();

        MapLayer layer = map.getLayers().get("bricks");
        if (layer == null) return;

        // get all the data from the layer
        for (MapObject mapObject : layer.getObjects()) {

            // extract the props
            Vector2 pos = new Vector2((float) mapObject.getProperties().get("x") / Variables.PPM + OFFSET_32,
                    (float) mapObject.getProperties().get("y") / Variables.PPM + OFFSET_32);
            // The properties are cast to String and parsed, so speedX "1.5" with speedY "0" gives
            // (1.5, 0). A missing property makes Float.parseFloat throw NullPointerException, and
            // text that is not a number throws NumberFormatException; either one escapes the
            // constructor.
            brickSpeed = new Vector2(Float.parseFloat((String) mapObject.getProperties().get("speedX")),
                    Float.parseFloat((String) mapObject.getProperties().get("speedY")));

            // create the sprite
            Brick brick = new Brick(screen, pos);

            // add to the array
            bricks.add(brick);
        }
    }

    /**
     * Bubbles follow the brick pattern: OFFSET_32 and a speed vector.
     */
    private void createBubbles() {

        bubbles = new Array<Bubble>();

        MapLayer layer = map.getLayers().get("bubbles");
        if (layer == null) return;

        // get all the data from the layer
        for (MapObject mapObject : layer.getObjects()) {

            // extract the props
            Vector2 pos = new Vector2((float) mapObject.getProperties().get("x") / Variables.PPM + OFFSET_32,
                    (float) mapObject.getProperties().get("y") / Variables.PPM + OFFSET_32);
            // Assigned before new Bubble, so while that constructor runs the field holds this
            // object's speed rather than the previous bubble's.
            bubbleSpeed = new Vector2(Float.parseFloat((String) mapObject.getProperties().get("speedX")),
                    Float.parseFloat((String) mapObject.getProperties().get("speedY")));

            // create the sprite
            Bubble bubble = new Bubble(screen, pos);

            // add to the array
            bubbles.add(bubble);
        }
    }

    /**
     * Bullets read both a speed vector and an integer type.
     */
    private void createBullets() {

        bullets = new Array<Bullet>();

        MapLayer layer = map.getLayers().get("bullets");
        if (layer == null) return;

        // get all the data from the layer
        for (MapObject mapObject : layer.getObjects()) {

            // extract the props
            Vector2 pos = new Vector2((float) mapObject.getProperties().get("x") / Variables.PPM + OFFSET_32,
                    (float) mapObject.getProperties().get("y") / Variables.PPM + OFFSET_32);
            // Uses the same parsing rules as brickSpeed; both properties must be present as
            // numeric strings.
            bulletSpeed = new Vector2(Float.parseFloat((String) mapObject.getProperties().get("speedX")),
                    Float.parseFloat((String) mapObject.getProperties().get("speedY")));
            // Integer.parseInt accepts "2" but throws NumberFormatException for "2.0", for an
            // empty string, or for a missing property.
            bulletType = Integer.parseInt((String) mapObject.getProperties().get("type"));

            // create the sprite
            Bullet bullet = new Bullet(screen, pos);

            // add to the array
            bullets.add(bullet);
        }
    }

    /**
     * Coins carry no extra properties, only a position.
     */
    private void createCopperCoins() {

        copperCoins = new Array<CopperCoin>();

        MapLayer layer = map.getLayers().get("copperCoins");
        if (layer == null) return;

        // get all the data from the layer
        for (MapObject mapObject : layer.getObjects()) {

            // extract the props
            Vector2 pos = new Vector2((float) mapObject.getProperties().get("x") / Variables.PPM + OFFSET_32,
                    (float) mapObject.getProperties().get("y") / Variables.PPM + OFFSET_32);

            // create the sprite
            CopperCoin copperCoin = new CopperCoin(screen, pos);

            // add to the array
            copperCoins.add(copperCoin);
        }
    }

    /**
     * Reads a layer named "earth" in the singular and fills earths.
     */
    private void createEarth() {

        earths = new Array<Earth>();

        MapLayer layer = map.getLayers().get("earth");
        if (layer == null) return;

        // get all the data from the layer
        for (MapObject mapObject : layer.getObjects()) {

            // extract the props
            Vector2 pos = new Vector2((float) mapObject.getProperties().get("x") / Variables.PPM + OFFSET_32,
                    (float) mapObject.getProperties().get("y") / Variables.PPM + OFFSET_32);

            // create the sprite
            Earth earth = new Earth(screen, pos);

            // add to the array
            earths.add(earth);
        }
    }

    /**
     * Reads the "fire" layer with OFFSET_32 and an integer type.
     */
    private void createFire() {

        fires = new Array<Fire>();

        MapLayer layer = map.getLayers().get("fire");
        if (layer == null) return;

        // get all the data from the layer
        for (MapObject mapObject : layer.getObjects()) {

            // extract the props
            Vector2 pos = new Vector2((float) mapObject.getProperties().get("x") / Variables.PPM + OFFSET_32,
                    (float) mapObject.getProperties().get("y") / Variables.PPM + OFFSET_32);
            // Overwritten by each fire object before its constructor runs; after the loop it holds
            // the last fire's type.
            fireType = Integer.parseInt((String) mapObject.getProperties().get("type"));

            // create the sprite
            Fire fire = new Fire(screen, pos);

            // add to the array
            fires.add(fire);
        }
    }

    /**
     * Reads the "goldCoins" layer; position only.
     */
    private void createGoldCoins() {

        goldCoins = new Array<GoldCoin>();

        MapLayer layer = map.getLayers().get("goldCoins");
        if (layer == null) return;

        // get all the data from the layer
        for (MapObject mapObject : layer.getObjects()) {

            // extract the props
            Vector2 pos = new Vector2((float) mapObject.getProperties().get("x") / Variables.PPM + OFFSET_32,
                    (float) mapObject.getProperties().get("y") / Variables.PPM + OFFSET_32);

            // create the sprite
            GoldCoin goldCoin = new GoldCoin(screen, pos);

            // add to the array
            goldCoins.add(goldCoin);
        }
    }

    /**
     * Reads the "ice" layer with OFFSET_32 and an integer type.
     */
    private void createIce() {

        ices = new Array<Ice>();

        MapLayer layer = map.getLayers().get("ice");
        if (layer == null) return;

        // get all the data from the layer
        for (MapObject mapObject : layer.getObjects()) {

            // extract the props
            Vector2 pos = new Vector2((float) mapObject.getProperties().get("x") / Variables.PPM + OFFSET_32,
                    (float) mapObject.getProperties().get("y") / Variables.PPM + OFFSET_32);
            // Same per-object overwrite as fireType.
            iceType = Integer.parseInt((String) mapObject.getProperties().get("type"));

            // create the sprite
            Ice ice = new Ice(screen, pos);

            // add to the array
            ices.add(ice);
        }
    }

    /**
     * Magnets read both a speed vector and a type, and both statics are set before the constructor
     * runs.
     */
    private void createMagnets() {

        magnets = new Array<Magnet>();

        MapLayer layer = map.getLayers().get("magnets");
        if (layer == null) return;

        // get all the data from the layer
        for (MapObject mapObject : layer.getObjects()) {

            // extract the props
            Vector2 pos = new Vector2((float) mapObject.getProperties().get("x") / Variables.PPM + OFFSET_32,
                    (float) mapObject.getProperties().get("y") / Variables.PPM + OFFSET_32);
            // Same parsing rules as brickSpeed.
            magnetSpeed = new Vector2(Float.parseFloat((String) mapObject.getProperties().get("speedX")),
                    Float.parseFloat((String) mapObject.getProperties().get("speedY")));
            // Assigned after magnetSpeed, but the order between the two does not matter, since
            // both are in place before new Magnet.
            magnetType = Integer.parseInt((String) mapObject.getProperties().get("type"));

            // create the sprite
            Magnet magnet = new Magnet(screen, pos);

            // add to the array
            magnets.add(magnet);
        }
    }

    /**
     * Rectangles, like magnets, read a speed and a type.
     */
    private void createRectangles() {

        rectangles = new Array<Rectangles>();

        MapLayer layer = map.getLayers().get("rectangles");
        if (layer == null) return;

        // get all the data from the layer
        for (MapObject mapObject : layer.getObjects()) {

            // extract the props
            Vector2 pos = new Vector2((float) mapObject.getProperties().get("x") / Variables.PPM + OFFSET_32,
                    (float) mapObject.getProperties().get("y") / Variables.PPM + OFFSET_32);
            // Same parsing rules as brickSpeed.
            rectangleSpeed = new Vector2(Float.parseFloat((String) mapObject.getProperties().get("speedX")),
                    Float.parseFloat((String) mapObject.getProperties().get("speedY")));
            // Same parsing rules as bulletType.
            rectangleType = Integer.parseInt((String) mapObject.getProperties().get("type"));

            // create the sprite
            Rectangles rectangle = new Rectangles(screen, pos);

            // add to the array
            rectangles.add(rectangle);
        }
    }

    /**
     * Saw blades use OFFSET_64 and a speed vector, but no type.
     */
    private void createSawBlades() {

        sawBlades = new Array<SawBlade>();

        MapLayer layer = map.getLayers().get("sawBlades");
        if (layer == null) return;

        // get all the data from the layer
        for (MapObject mapObject : layer.getObjects()) {

            // extract the props
            Vector2 pos = new Vector2((float) mapObject.getProperties().get("x") / Variables.PPM + OFFSET_64,
                    (float) mapObject.getProperties().get("y") / Variables.PPM + OFFSET_64);
            // Same parsing rules as brickSpeed.
            sawBladeSpeed = new Vector2(Float.parseFloat((String) mapObject.getProperties().get("speedX")),
                    Float.parseFloat((String) mapObject.getProperties().get("speedY")));

            // create the sprite
            SawBlade sawBlade = new SawBlade(screen, pos);

            // add to the array
            sawBlades.add(sawBlade);
        }
    }

    /**
     * Reads the "silverCoins" layer; position only.
     */
    private void createSilverCoins() {

        silverCoins = new Array<SilverCoin>();

        MapLayer layer = map.getLayers().get("silverCoins");
        if (layer == null) return;

        // get all the data from the layer
        for (MapObject mapObject : layer.getObjects()) {

            // extract the props
            Vector2 pos = new Vector2((float) mapObject.getProperties().get("x") / Variables.PPM + OFFSET_32,
                    (float) mapObject.getProperties().get("y") / Variables.PPM + OFFSET_32);

            // create the sprite
            SilverCoin silverCoin = new SilverCoin(screen, pos);

            // add to the array
            silverCoins.add(silverCoin);
        }
    }

    /**
     * Reads the "spiderWebs" layer; position only.
     */
    private void createSpiderWebs() {

        spiderWebs = new Array<SpiderWeb>();

        MapLayer layer = map.getLayers().get("spiderWebs");
        if (layer == null) return;

        // get all the data from the layer
        for (MapObject mapObject : layer.getObjects()) {

            // extract the props
            Vector2 pos = new Vector2((float) mapObject.getProperties().get("x") / Variables.PPM + OFFSET_32,
                    (float) mapObject.getProperties().get("y") / Variables.PPM + OFFSET_32);

            // create the sprite
            SpiderWeb spiderWeb = new SpiderWeb(screen, pos);

            // add to the array
            spiderWebs.add(spiderWeb);
        }
    }

    /**
     * Spikes read an integer type with OFFSET_32.
     */
    private void createSpikes() {

        spikes = new Array<Spike>();

        MapLayer layer = map.getLayers().get("spikes");
        if (layer == null) return;

        // get all the data from the layer
        for (MapObject mapObject : layer.getObjects()) {

            // extract the props
            Vector2 pos = new Vector2((float) mapObject.getProperties().get("x") / Variables.PPM + OFFSET_32,
                    (float) mapObject.getProperties().get("y") / Variables.PPM + OFFSET_32);
            // Same parsing rules as bulletType.
            spikeType = Integer.parseInt((String) mapObject.getProperties().get("type"));

            // create the sprite
            Spike spike = new Spike(screen, pos);

            // add to the array
            spikes.add(spike);
        }
    }

    /**
     * Teleports use OFFSET_64 together with an integer type.
     */
    private void createTeleports() {

        teleports = new Array<Teleport>();

        MapLayer layer = map.getLayers().get("teleports");
        if (layer == null) return;

        // get all the data from the layer
        for (MapObject mapObject : layer.getObjects()) {

            // extract the props
            Vector2 pos = new Vector2((float) mapObject.getProperties().get("x") / Variables.PPM + OFFSET_64,
                    (float) mapObject.getProperties().get("y") / Variables.PPM + OFFSET_64);
            // Same parsing rules as bulletType.
            teleportType = Integer.parseInt((String) mapObject.getProperties().get("type"));

            // create the sprite
            Teleport teleport = new Teleport(screen, pos);

            // add to the array
            teleports.add(teleport);
        }
    }

    /**
     * Triangles read an integer type with OFFSET_32.
     */
    private void createTriangles() {

        triangles = new Array<Triangles>();

        MapLayer layer = map.getLayers().get("triangles");
        if (layer == null) return;

        // get all the data from the layer
        for (MapObject mapObject : layer.getObjects()) {

            // extract the props
            Vector2 pos = new Vector2((float) mapObject.getProperties().get("x") / Variables.PPM + OFFSET_32,
                    (float) mapObject.getProperties().get("y") / Variables.PPM + OFFSET_32);
            // Same parsing rules as bulletType.
            triangleType = Integer.parseInt((String) mapObject.getProperties().get("type"));

            // create the sprite
            Triangles triangle = new Triangles(screen, pos);

            // add to the array
            triangles.add(triangle);
        }
    }

    /**
     * Reads a layer named "water" and fills waters.
     */
    private void createWater() {

        waters = new Array<Water>();

        MapLayer layer = map.getLayers().get("water");
        if (layer == null) return;

        // get all the data from the layer
        for (MapObject mapObject : layer.getObjects()) {

            // extract the props
            Vector2 pos = new Vector2((float) mapObject.getProperties().get("x") / Variables.PPM + OFFSET_32,
                    (float) mapObject.getProperties().get("y") / Variables.PPM + OFFSET_32);
            // Same parsing rules as bulletType.
            waterType = Integer.parseInt((String) mapObject.getProperties().get("type"));

            // create the sprite
            Water water = new Water(screen, pos);

            // add to the array
            waters.add(water);
        }
    }

    // return all the sprites in a single array
    public Array<Box2DSprite> getSprites() {
        // A new array is built on every call from the current contents of the typed arrays, so it
        // leaves out player and goal. Sprites removed from an array through a getter also drop out
        // of later results.
        Array<Box2DSprite> box2DSprites = new Array<Box2DSprite>();
        box2DSprites.addAll(anchors);
        box2DSprites.addAll(bouncers);
        box2DSprites.addAll(bricks);
        box2DSprites.addAll(bubbles);
        box2DSprites.addAll(copperCoins);
        box2DSprites.addAll(earths);
        box2DSprites.addAll(fires);
        box2DSprites.addAll(goldCoins);
        box2DSprites.addAll(ices);
        box2DSprites.addAll(magnets);
        box2DSprites.addAll(rectangles);
        box2DSprites.addAll(sawBlades);
        box2DSprites.addAll(silverCoins);
        box2DSprites.addAll(spiderWebs);
        box2DSprites.addAll(spikes);
        box2DSprites.addAll(teleports);
        box2DSprites.addAll(triangles);
        box2DSprites.addAll(waters);
        // Bullets are appended last, after water, even though createBullets runs fifth.
        box2DSprites.addAll(bullets);
        return box2DSprites;
    }

    /**
     * Null when the map has no "player" layer.
     */
    public Player getPlayer() {
        return player;
    }

    /**
     * Null when the map has no "goal" layer.
     */
    public Goal getGoal() {
        return goal;
    }

    /**
     * Returns the factory's own array rather than a copy, so callers that add or remove elements
     * also change what getSprites returns.
     */
    public Array<Bubble> getBubbles() {
        return bubbles;
    }

    public Array<Bullet> getBullets() {
        return bullets;
    }

    public Array<CopperCoin> getCopperCoins() {
        return copperCoins;
    }

    public Array<GoldCoin> getGoldCoins() {
        return goldCoins;
    }

    public Array<Magnet> getMagnets() {
        return magnets;
    }

    public Array<SilverCoin> getSilverCoins() {
        return silverCoins;
    }

    public Array<SpiderWeb> getSpiderWebs() {
        return spiderWebs;
    }

    public Array<Spike> getSpikes() {
        return spikes;
    }

    public Array<Teleport> getTeleports() {
        return teleports;
    }
}
