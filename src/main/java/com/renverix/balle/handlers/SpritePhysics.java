/*
 * Runs the per-frame physics rules the Box2D world does not supply itself: swipe pushes, speed
 * limits, magnetic pulls, teleports, sticky webs, deadly spikes and bullet bounds. update reads
 * sprites from the screen's sprite factory and writes back to their bodies, or to flags on the
 * screen and its contact listener. Distances are in world metres and are multiplied by
 * Variables.PPM wherever they are compared with pixel thresholds.
 */
package com.renverix.balle.handlers;

import com.badlogic.gdx.math.Vector2;
import com.renverix.balle.main.Box2DSprite;
import com.renverix.balle.screens.PlayScreen;

public class SpritePhysics {

	private PlayScreen screen;

	public SpritePhysics(PlayScreen screen) {
		this.screen = screen;
	}

	public void update() {
		swipeTheScreen();
		setAllowedSpeed(screen.player);

		// limit speed of guard bubbles
		for (int i = 0; i < screen.spriteFactory.getBubbles().size; i++) {
			setAllowedSpeed(screen.spriteFactory.getBubbles().get(i));
		}

		// magnetic forces
		magnetPull(screen.player, screen.goal, 32, 12);

		for (int i = 0; i < screen.spriteFactory.getMagnets().size; i++) {
			magnetPull(screen.player, screen.spriteFactory.getMagnets().get(i),
					128, 6);
		}

		// Teleports come in pairs. Touching the even-indexed one of a pair moves the player to the
		// odd one after it. Only lists of 2, 4, 6 or 8 are handled.
		if (screen.spriteFactory.getTeleports().size == 2) {
			if (bodiesIntersect(screen.player, screen.spriteFactory
					.getTeleports().get(0)))
				setTeleport(1);
		}

		if (screen.spriteFactory.getTeleports().size == 4) {
			if (bodiesIntersect(screen.player, screen.spriteFactory
					.getTeleports().get(0)))
				setTeleport(1);

			if (bodiesIntersect(screen.player, screen.spriteFactory
					.getTeleports().get(2)))
				setTeleport(3);
		}

		if (screen.spriteFactory.getTeleports().size == 6) {
			if (bodiesIntersect(screen.player, screen.spriteFactory
					.getTeleports().get(0)))
				setTeleport(1);

			if (bodiesIntersect(screen.player, screen.spriteFactory
					.getTeleports().get(2)))
				setTeleport(3);

			if (bodiesIntersect(screen.player, screen.spriteFactory
					.getTeleports().get(4)))
				setTeleport(5);
		}

		if (screen.spriteFactory.getTeleports().size == 8) {
			if (bodiesIntersect(screen.player, screen.spriteFactory
					.getTeleports().get(0)))
				setTeleport(1);

			if (bodiesIntersect(screen.player, screen.spriteFactory
					.getTeleports().get(2)))
				setTeleport(3);

			if (bodiesIntersect(screen.player, screen.spriteFactory
					.getTeleports().get(4)))
				setTeleport(5);

			if (bodiesIntersect(screen.player, screen.spriteFactory
					.getTeleports().get(6)))
				setTeleport(7);
		}

		for (int i = 0; i < screen.spriteFactory.getSpiderWebs().size; i++) {
			if (bodiesIntersect(screen.player, screen.spriteFactory
					.getSpiderWebs().get(i))) {
				// Touching a web stops the player on every frame the two overlap.
				screen.player.zeroVelocity();
			}
		}

		for (int i = 0; i < screen.spriteFactory.getSpikes().size; i++) {
			// A spike kills only while it reports itself deadly and the player's centre is within
			// 40 pixels of it.
			if (screen.spriteFactory.getSpikes().get(i).isSpikeDeadly()) {
				if (getDistance(screen.player, screen.spriteFactory.getSpikes().get(i)) * Variables.PPM
						< 40) {
					screen.listener.playerDead = true;
				}
			}
		}

		// bullet
		for (int i = 0; i < screen.spriteFactory.getBullets().size; i++) {
			screen.spriteFactory.getBullets().get(i).fixOutOfBounds();
		}

		isBallMoving();
	}

	private void swipeTheScreen() {
		// While a drag is active, the swipe ball's velocity, doubled, pushes the player as long as
		// the two are within 933 pixels. Farther apart, the drag is cancelled.
		if (screen.draggedTimer > 0 && screen.swipeBall != null) {
			if (getDistance(screen.swipeBall, screen.player) * Variables.PPM < 933) {
				float x = screen.swipeBall.getBody().getLinearVelocity().x;
				float y = screen.swipeBall.getBody().getLinearVelocity().y;

				screen.player.getBody().applyForceToCenter(2 * x, 2 * y, true);

				if (screen.draggedTimer >= 30) {
					// After 30 ticks of dragging, the swipe ball is moved far off the level to
					// (10000, 10000).
					screen.swipeBall.getBody().setTransform(10000, 10000, 0);
				}
			} else {
				screen.draggedTimer = 0;
			}
		}
	} // swipeTheScreen()
	
	/**
	 * Clamps each axis to ±20 and snaps the body to rest when both axes are within 0.2. The locals
	 * are updated so later calls keep earlier clamps: (25, -30) becomes (20, -30), then (20, -20).
	 */
	private void setAllowedSpeed(Box2DSprite sprite) {
		float vx = sprite.getBody().getLinearVelocity().x;
		float vy = sprite.getBody().getLinearVelocity().y;
		
		if (vx > 20) {
			vx = 20;
			sprite.getBody().setLinearVelocity(20, vy);
		}
		
		if (vy > 20) {
			vy = 20;
			sprite.getBody().setLinearVelocity(vx, 20);
		}

		if (vx < -20) {
			vx = -20;
			sprite.getBody().setLinearVelocity(-20, vy);
		}
		
		if (vy < -20) {
			vy = -20;
			sprite.getBody().setLinearVelocity(vx, -20);
		}
		
		if (vx <= 0.2f && vx >= -0.2f && vy <= 0.2f && vy >= -0.2f) {
			sprite.getBody().setLinearVelocity(0, 0);
		}
	}

	public float getDistance(Box2DSprite sprite1, Box2DSprite sprite2) {
		float dx = sprite1.getBody().getPosition().x - sprite2.getBody().getPosition().x;
		float dy = sprite1.getBody().getPosition().y - sprite2.getBody().getPosition().y;
		
		return (float) Math.sqrt(dx * dx + dy * dy);
	}
	
	public boolean bodiesIntersect(Box2DSprite sprite1, Box2DSprite sprite2) {
		// Uses the first fixture's shape radius on each body. The bodies count as touching when
		// their centres are closer than half the sum of those radii.
		float minDistance = (sprite1.getBody().getFixtureList().first().getShape().getRadius() +
				sprite2.getBody().getFixtureList().first().getShape().getRadius()) / 2;

		return getDistance(sprite1, sprite2) < minDistance;
	}

	private void magnetPull(Box2DSprite target, Box2DSprite magnet,
			float magneticRadius, float magneticPower) {
		Vector2 mc = new Vector2();
		Vector2 tc = new Vector2();
		
		mc.set(magnet.getBody().getPosition());
		tc.set(target.getBody().getPosition());
		
		float dx = mc.x - tc.x;
		float dy = mc.y - tc.y;
		
		Vector2 vd = new Vector2();
		// The offset is not normalised, so the pull grows with the distance to the magnet.
		vd.set(mc.sub(tc));
		
		float distance = (float) Math.sqrt(dx * dx + dy * dy);
		
		// linear decreasing force
		float fadeDistance = magneticPower / 60;
		float newPower = magneticPower;

		if (fadeDistance > distance)
			newPower = magneticPower * (distance / fadeDistance);

		Vector2 force = vd.scl(newPower);
		// Subtracting the current velocity steers the body toward the desired velocity instead of
		// adding to it. Scaling by mass gives light and heavy bodies the same acceleration.
		force = force.sub(target.getBody().getLinearVelocity());
		force = force.scl(target.getBody().getMass() * 5);
		
		if (distance < magneticRadius / Variables.PPM) {
			target.getBody().applyForce(force,
					target.getBody().getWorldCenter(), true);
		}

	}

	private void setTeleport(int n) {
		// Only the position jumps. The player's angle is passed through unchanged.
		screen.player.getBody().setTransform(
						screen.spriteFactory.getTeleports().get(n).getBody().getPosition().x,
						screen.spriteFactory.getTeleports().get(n).getBody().getPosition().y,
						screen.player.getBody().getAngle());
	}
	
	public boolean isBallMoving() {
		// True when either axis speed exceeds 0.2 in size, the same threshold setAllowedSpeed uses
		// to stop the body.
		if (!(screen.player.getBody().getLinearVelocity().x <= 0.2f &&
				screen.player.getBody().getLinearVelocity().x >= -0.2f &&
				screen.player.getBody().getLinearVelocity().y <= 0.2f &&
				screen.player.getBody().getLinearVelocity().y >= -0.2f)) {
			return true;
		}

		return false;

	}
	
	
} // class
