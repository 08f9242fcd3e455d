/*
 * Shows floating score labels, such as +1 or -5, that rise and play a short animation after coins
 * are collected or hits are taken. The constructor cuts atlas regions into frames and gives each
 * slot its own timer and y value. Plus slots are sized by the player's total coins, and minus
 * slots are fixed at 20. update() should run before draw() each frame: update advances every slot
 * whose index is below the listener's matching count, and draw renders a slot only while its timer
 * is between 0 and 60. Both methods read the listener's counts fresh on every call.
 */
package com.renverix.balle.handlers;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import com.renverix.balle.screens.PlayScreen;

public class AddOrSubtract {

	private PlayScreen screen;

	/**
	 * Every slot in a list holds the same shared Animation instance, so each slot's own state
	 * lives only in the parallel timer and y arrays.
	 */
	private Array<Animation<TextureRegion>> plusOneArray, plusTwoArray, plusFiveArray, plusTenArray;
	/**
	 * Timers count update() calls since a slot began advancing, and y values start at 438 and grow
	 * by 0.4 per call.
	 */
	private float[] plusOneTimer, plusOneY, plusTwoTimer, plusTwoY, plusFiveTimer, plusFiveY, plusTenTimer, plusTenY;

	/**
	 * Minus slots are fixed at 20, so bullet and bubble hit counts must stay at or below 20 or the
	 * array indexing throws.
	 */
	private Array<Animation<TextureRegion>> minusOneArray, minusFiveArray;
	private float[] minusOneTimer, minusOneY, minusFiveTimer, minusFiveY;

	public AddOrSubtract(PlayScreen screen) {
		this.screen = screen;

		// Plus slots are sized once from this value, so coin counts read later must not exceed it.
		int totalCoins = screen.player.getTotalCoins();

		// plus one array
		TextureRegion plus[] = new TextureRegion[4];
		TextureAtlas.AtlasRegion region = screen.game.assets.atlases.sprites.findRegion("+01");
		// The four frames sit side by side in the region: frame i starts at x = i*32, so the four
		// 32x17 frames span 128 pixels.
		for (int i = 0; i < plus.length; i++) plus[i] = new TextureRegion(region, i * 32, 0, 32, 17);
		// Four frames at a quarter second each give one second of playback.
		Animation<TextureRegion> plusOneAnimation = new Animation<>(1/4f, plus);
		plusOneArray = new Array<>();
		for (int i = 0; i < totalCoins; i++) plusOneArray.add(plusOneAnimation);
		// plus one timer and y-axis
		plusOneTimer = new float[totalCoins];
		plusOneY = new float[totalCoins];
		for (int i = 0; i < totalCoins; i++) plusOneY[i] = 438f;


		// plus two array
		TextureRegion plus2[] = new TextureRegion[4];
		region = screen.game.assets.atlases.sprites.findRegion("+02");
		for (int i = 0; i < plus2.length; i++) plus2[i] = new TextureRegion(region, i * 32, 0, 32, 17);
		Animation<TextureRegion> plusTwoAnimation = new Animation<>(1/4f, plus2);
		plusTwoArray = new Array<>();
		for (int i = 0; i < totalCoins; i++) plusTwoArray.add(plusTwoAnimation);
		// plus two timer and y-axis
		plusTwoTimer = new float[totalCoins];
		plusTwoY = new float[totalCoins];
		for (int i = 0; i < totalCoins; i++) plusTwoY[i] = 438f;


		// plus five array
		TextureRegion plus5[] = new TextureRegion[4];
		region = screen.game.assets.atlases.sprites.findRegion("+05");
		for (int i = 0; i < plus5.length; i++) plus5[i] = new TextureRegion(region, i * 32, 0, 32, 17);
		Animation<TextureRegion> plusFiveAnimation = new Animation<>(1/4f, plus5);
		plusFiveArray = new Array<>();
		for (int i = 0; i < totalCoins; i++) plusFiveArray.add(plusFiveAnimation);
		// plus five timer and y-axis
		plusFiveTimer = new float[totalCoins];
		plusFiveY = new float[totalCoins];
		for (int i = 0; i < totalCoins; i++) plusFiveY[i] = 438f;

		// plus ten array
		TextureRegion plus10[] = new TextureRegion[4];
		region = screen.game.assets.atlases.sprites.findRegion("+10");
		// The ten label is wider, so its frames step by 46 pixels instead of 32.
		for (int i = 0; i < plus10.length; i++) plus10[i] = new TextureRegion(region, i * 46, 0, 46, 17);
		Animation<TextureRegion> plusTenAnimation = new Animation<>(1/4f, plus10);
		plusTenArray = new Array<>();
		for (int i = 0; i < totalCoins; i++) plusTenArray.add(plusTenAnimation);
		// plus ten timer and y-axis
		plusTenTimer = new float[totalCoins];
		plusTenY = new float[totalCoins];
		for (int i = 0; i < totalCoins; i++) plusTenY[i] = 438f;

		// minus one array
		TextureRegion minus[] = new TextureRegion[4];
		region = screen.game.assets.atlases.sprites.findRegion("-01");
		for (int i = 0; i < minus.length; i++) minus[i] = new TextureRegion(region, i * 32, 0, 32, 17);
		Animation<TextureRegion> minusOneAnimation = new Animation<>(1/4f, minus);
		minusOneArray = new Array<>();
		for (int i = 0; i < 20; i++) minusOneArray.add(minusOneAnimation);
		// minus one timer and y-axis
		minusOneTimer = new float[20];
		minusOneY = new float[20];
		for (int i = 0; i < 20; i++) minusOneY[i] = 438f;

		// minus five array
		TextureRegion minus5[] = new TextureRegion[4];
		region = screen.game.assets.atlases.sprites.findRegion("-05");
		for (int i = 0; i < minus5.length; i++) minus5[i] = new TextureRegion(region, i * 32, 0, 32, 17);
		Animation<TextureRegion> minusFiveAnimation = new Animation<>(1/4f, minus5);
		minusFiveArray = new Array<>();
		for (int i = 0; i < 20; i++) minusFiveArray.add(minusFiveAnimation);
		// minus five timer and y-axis
		minusFiveTimer = new float[20];
		minusFiveY = new float[20];
		for (int i = 0; i < 20; i++) minusFiveY[i] = 438f;

	}

	public void update() {

		// Silver coins drive the +1 slots. Each counted slot gains one tick per call and rises
		// 0.4, so after 60 calls it sits at 438 + 24 = 462.
		for (int i = 0; i < screen.listener.getSilverCoins(); i++) {

			if (screen.listener.getSilverCoins() == i) {

				plusOneTimer[i] = 0;

			} else {

				plusOneTimer[i] += 1;
				plusOneY[i] += 0.4f;

			}

		}

		// Copper coins drive the +5 slots, using the same tick and rise steps.
		for (int i = 0; i < screen.listener.getCopperCoins(); i++) {

			if (screen.listener.getCopperCoins() == i) {

				plusFiveTimer[i] = 0;

			} else {

				plusFiveTimer[i] += 1;
				plusFiveY[i] += 0.4f;

			}

		}

		// One gold coin count advances both the +2 and +10 slots at the same index.
		for (int i = 0; i < screen.listener.getGoldCoins(); i++) {

			if (screen.listener.getGoldCoins() == i) {

				plusTwoTimer[i] = 0;
				plusTenTimer[i] = 0;

			} else {

				plusTwoTimer[i] += 1;
				plusTenTimer[i] += 1;
				plusTwoY[i] += 0.4f;
				plusTenY[i] += 0.4f;

			}

		}

		// Bullet hits drive the -1 slots.
		for (int i = 0; i < screen.listener.getBulletHits(); i++) {

			if (screen.listener.getBulletHits() == i) {

				minusOneTimer[i] = 0;

			} else {

				minusOneTimer[i] += 1;
				minusOneY[i] += 0.4f;

			}

		}

		// Bubble hits drive the -5 slots.
		for (int i = 0; i < screen.listener.getBubbleHits(); i++) {

			if (screen.listener.getBubbleHits() == i) {

				minusFiveTimer[i] = 0;

			} else {

				minusFiveTimer[i] += 1;
				minusFiveY[i] += 0.4f;

			}

		}

	}

	public void draw(SpriteBatch batch) {

		for (int i = 0; i < screen.listener.getSilverCoins(); i++) {

			// A label shows only for ticks 1 to 59. Dividing by 60 maps this to animation time, so
			// tick 30 gives 0.5 s and frame index 2, and non-looping playback holds the last frame
			// after 0.75 s.
			if (plusOneTimer[i] > 0 && plusOneTimer[i] < 60) {
				batch.draw(plusOneArray.get(i).getKeyFrame(plusOneTimer[i]/60f, false), 440f, plusOneY[i]);
			}

		}

		for (int i = 0; i < screen.listener.getCopperCoins(); i++) {

			if (plusFiveTimer[i] > 0 && plusFiveTimer[i] < 60) {
				batch.draw(plusFiveArray.get(i).getKeyFrame(plusFiveTimer[i]/60f, false), 754f, plusFiveY[i]);
			}

		}

		for (int i = 0; i < screen.listener.getGoldCoins(); i++) {

			if (plusTwoTimer[i] > 0 && plusTwoTimer[i] < 60) {
				// The gold slot draws +2 at x 440 and +10 at x 754 from the same index, so both
				// labels appear and fade together.
				batch.draw(plusTwoArray.get(i).getKeyFrame(plusTwoTimer[i]/60f, false), 440f, plusTwoY[i]);
			}

			if (plusTenTimer[i] > 0 && plusTenTimer[i] < 60) {
				batch.draw(plusTenArray.get(i).getKeyFrame(plusTenTimer[i]/60f, false), 754f, plusTenY[i]);
			}

		}

		for (int i = 0; i < screen.listener.getBulletHits(); i++) {

			if (minusOneTimer[i] > 0 && minusOneTimer[i] < 60) {
				// Minus labels reuse the same 60-tick window and x positions as the plus labels.
				batch.draw(minusOneArray.get(i).getKeyFrame(minusOneTimer[i]/60f, false), 440f, minusOneY[i]);
			}

		}

		for (int i = 0; i < screen.listener.getBubbleHits(); i++) {

			if (minusFiveTimer[i] > 0 && minusFiveTimer[i] < 60) {
				batch.draw(minusFiveArray.get(i).getKeyFrame(minusFiveTimer[i]/60f, false), 754f, minusFiveY[i]);
			}

		}

	}

}
