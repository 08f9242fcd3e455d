package com.renverix.balle.sprites;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.renverix.balle.main.MyGame;

public class Cup extends Sprite {


    private float x, y;
    private TextureRegion region;


    /**
     * gameWidth and gameHeight are used only as the draw position.
     */
    public Cup(float gameWidth, float gameHeight, float length, MyGame game) {
        this.x = gameWidth;
        this.y = gameHeight;

        // A length of 0–3 picks the image, and any other value leaves region null.
        if(length == 0){
            this.region = game.assets.atlases.sprites.findRegion("cup_zero");
        }
        else if(length == 1){
            this.region = game.assets.atlases.sprites.findRegion("cup_one");
        }
        else if(length == 2){
            this.region = game.assets.atlases.sprites.findRegion("cup_two");
        }
        else if(length == 3){
            this.region = game.assets.atlases.sprites.findRegion("cup_three");
        }
    }

    @Override
    public void draw(Batch batch) {
        // The cup is drawn at the region's own pixel size. The Sprite's own position and size are
        // unused.
        batch.draw(region, x, y);
    }
}
