/*
 * Draws a texture tiled across the screen and scrolls it by the velocity set with setVector, so
 * move must be called each frame with the frame time for the tiles to drift. Tiling is measured
 * against the camera, so the pattern repeats without end as the camera pans.
 */
package com.renverix.balle.handlers;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.renverix.balle.main.MyGame;

public class MovingImage {

	private float x;
	private float y;
	private float dx;
	private float dy;
	
	private TextureRegion image;
	private OrthographicCamera camera;
	
	private int numDrawX;
	private int numDrawY;

	public MovingImage(TextureRegion image, OrthographicCamera camera) {
		this.image = image;
		this.camera = camera;
		// Two extra tiles per axis cover the partial tiles at the 800x480 edges, also when draw
		// starts the grid one tile early. A 64-pixel tile gives 800/64 + 2 = 14 columns.
		numDrawX = MyGame.WIDTH / image.getRegionWidth() + 2;
		numDrawY = MyGame.HEIGHT / image.getRegionHeight() + 2;
	}
	
	public void setVector(float dx, float dy) {
		this.dx = dx;
		this.dy = dy;
	}
	
	public void move(float dt) {
		x += dx * dt;
		y += dy * dt;
	}
	
	public void draw(SpriteBatch sb) {
		// Java's % keeps the dividend's sign, so this offset lies strictly between minus one and
		// plus one tile. For example, 100 with 64-pixel tiles gives 36.
		float fx = (x + camera.viewportWidth / 2 -  camera.position.x) %
				image.getRegionWidth();
		float fy = (y + camera.viewportHeight / 2 - camera.position.y) %
				image.getRegionHeight();
		
		int offsetX = 0;
		int offsetY = 0;
		// A positive offset would leave a gap at the left edge, so the grid starts one tile
		// earlier. An offset of 36 puts the first column at -28.
		if (fx > 0) {
			--offsetX;
		}
		if (fy > 0) {
			--offsetY;
		}

		for (int row = 0; row < numDrawY; row++) {
			for (int col = 0; col < numDrawX; col++) {
				sb.draw(image, col * image.getRegionWidth() + fx + offsetX * image.getRegionWidth(),
						row * image.getRegionHeight() + fy + offsetY * image.getRegionHeight());
			}
		}
	}
}
