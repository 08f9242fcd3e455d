/*
 * Draws fixed hint images for early levels at set screen positions. Levels 1 and 3 show a control
 * tip and a coin tip, level 2 only a control tip, level 5 only a coin tip, and any other level
 * nothing. Regions are looked up once in the constructor from the images atlas. draw reads the
 * static level on each call and needs a batch that has already begun.
 */
package com.renverix.balle.handlers;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.renverix.balle.main.MyGame;
import com.renverix.balle.screens.PlayScreen;

public class Tips {
	
	private TextureRegion controlTip1;
	private TextureRegion controlTip2;
	private TextureRegion controlTip3;

	private TextureRegion coinTip1;
	private TextureRegion coinTip2;
	private TextureRegion coinTip3;
	
	public Tips(MyGame game) {
		
		controlTip1 = game.assets.atlases.images.findRegion("controlTip1");
		controlTip2 = game.assets.atlases.images.findRegion("controlTip2");
		controlTip3 = game.assets.atlases.images.findRegion("controlTip3");

		coinTip1 = game.assets.atlases.images.findRegion("coinTip1");
		coinTip2 = game.assets.atlases.images.findRegion("coinTip2");
		coinTip3 = game.assets.atlases.images.findRegion("coinTip3");
	}
	
	public void draw(SpriteBatch sb) {
		if (PlayScreen.level == 1) {
			sb.draw(controlTip1, 38, 180);
			sb.draw(coinTip1, 330, 360);
		}

		if (PlayScreen.level == 2) {
			sb.draw(controlTip2, 272, 348);
		}

		if (PlayScreen.level == 3) {
			sb.draw(controlTip3, 448, 205);
			sb.draw(coinTip2, 96, 240);
		}

		if (PlayScreen.level == 5) {
			sb.draw(coinTip3, 144, 310);
		}
	}
}
