package com.renverix.balle.sprites;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.renverix.balle.main.MyGame;

public class Cup extends Sprite {


    private float x, y;
    private TextureRegion region;


    /**
     * x and y are used only as the draw position.
     */
    public Cup(float x, float y, float score, MyGame game) {
        this.x = x;
        this.y = y;

        // A score of 0–3 picks the image, and any other value leaves region null.
        if(score == 0){
            this.region = game.assets.atlases.sprites.findRegion("cup_zero");
        }
        else if(score == 1){
            this.region = game.assets.atlases.sprites.findRegion("cup_one");
        }
        else if(score == 2){
            this.region = game.assets.atlases.sprites.findRegion("cup_two");
        }
        else if(score == 3){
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
