/*
 * Draws a texture-backed text button centred on a point and reports a click when a touch begins
 * inside it; update must run each frame before isClicked or draw read the clicked flag.
 */
package com.renverix.balle.handlers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector3;

public class CustomButton {

    private boolean clicked;
    private TextureRegion region;
    private BitmapFont font;
    private String string;
    private float x;
    private float y;
    private OrthographicCamera camera;
    private float regionWidth;
    private float regionHeight;
    private float stringWidth;
    private float stringHeight;
    private Vector3 vector;

    /**
     * x and y are the centre; the region and text sizes are measured once here and are not
     * recomputed later.
     */
    public CustomButton(TextureRegion region, BitmapFont font, String string, float x, float y, OrthographicCamera camera) {

        this.region = region;
        this.font = font;
        this.string = string;
        this.x = x;
        this.y = y;
        this.camera = camera;

        regionWidth = region.getRegionWidth();
        regionHeight = region.getRegionHeight();

        GlyphLayout gl = new GlyphLayout();
        gl.setText(font, string);
        stringWidth = gl.width;
        stringHeight = gl.height;

        vector = new Vector3();
    }

    public void update() {

        // update vector with mouse position and check if mouse is inside button area
        vector.set(Gdx.input.getX(), Gdx.input.getY(), 0);
        // unproject turns screen pixels, where y points down, into camera world coordinates so
        // they can be compared with x and y.
        camera.unproject(vector);
        // justTouched is true only on the frame a touch begins, so clicked lasts for a single
        // update.
        if (Gdx.input.justTouched() && insideButtonArea()) {
            clicked = true;
        } else {
            clicked = false;
        }
    }

    public void draw(SpriteBatch sb) {

        if (!clicked) {
            sb.draw(region, x - regionWidth / 2, y - regionHeight / 2);
            // BitmapFont draws downward from the top of the text, so adding half the height
            // centres it vertically.
            font.draw(sb, string, x - stringWidth / 2, y + stringHeight / 2);
        } else {
            // A clicked button is drawn 2 pixels left and down so it looks pressed.
            sb.draw(region, x - regionWidth / 2 - 2, y - regionHeight / 2 - 2);
            font.draw(sb, string, x - stringWidth / 2 - 2, y + stringHeight / 2 - 2);
        }
    }

    private boolean insideButtonArea() {

        // The bounds are strict, so the edges do not count: a 100x40 region at (200, 100) accepts
        // x in (150, 250) and y in (80, 120).
        return vector.x > x - regionWidth / 2 &&
                vector.x < x + regionWidth / 2 &&
                vector.y > y - regionHeight / 2 &&
                vector.y < y + regionHeight / 2;
    }

    public boolean isClicked() {
        return clicked;
    }
}
