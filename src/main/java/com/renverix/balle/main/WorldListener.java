/*
 * Reacts to Box2D contacts as they begin. The categories of the two touching fixtures pick a case.
 * That case may play a sound, reverse, destroy or notify the sprite stored as fixture user data,
 * and raise per-level counters. The PlayScreen passed in supplies the game's sound assets. Only
 * beginContact does work; the other three callbacks are empty. The counters and the death flag are
 * read back through the getters and playerDead(), and nothing here resets them.
 */
package com.renverix.balle.main;

import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.renverix.balle.handlers.Variables;
import com.renverix.balle.screens.PlayScreen;
import com.renverix.balle.sprites.Player;

public class WorldListener implements ContactListener
{
	private PlayScreen screen;

    /**
     * Per-kind coin tallies. Each pickup contact in beginContact raises one of them by one,
     * alongside the Player's own collect call.
     */
    private int copperCoins;
    private int silverCoins;
    private int goldCoins;
    /**
     * Raised by 5 per bubble contact; getTimeWasted multiplies it by 60 before returning it.
     */
    private int timeWasted;
    private int bubbleHits;
    private int bulletHits;

    /**
     * Counts player-bullet contacts. It is public, so it can be read or written directly as well
     * as through getNumberOfContacts.
     */
    public int numberOfContacts;

    /**
     * Set to true on player contact with a deadly fixture and never cleared in this class.
     */
    public boolean playerDead;

    public WorldListener(PlayScreen screen)
    {
    	this.screen = screen;
    }

    @Override
    public void beginContact(Contact contact) {
        Fixture fixtureA = contact.getFixtureA();
        Fixture fixtureB = contact.getFixtureB();

        // Returns before any filter data is read, so neither fixture can be null below.
        if (fixtureA == null || fixtureB == null) return;

        // combined category bits of both fixtures
        int cDef = fixtureA.getFilterData().categoryBits | fixtureB.getFilterData().categoryBits;
		
		// The OR of the two category bits is the same whichever fixture Box2D reports as A, so
		// each case covers both orders. The if/else inside a case then finds which fixture has the
		// named category and casts only that fixture's user data. Any pair not listed matches no
		// case and has no effect.
		switch(cDef)
        {
            //REVERSE ON CONTACT
            case Variables.BIT_ANCHOR | Variables.BIT_GOAL:
                // Only the goal-side sprite is reversed, on both axes; the anchor fixture's user
                // data is never read, so it need not be a Box2DSprite.
                if(fixtureA.getFilterData().categoryBits == Variables.BIT_GOAL)
                    ((Box2DSprite)fixtureA.getUserData()).reverseVelocity(true, true);
                else
                    ((Box2DSprite)fixtureB.getUserData()).reverseVelocity(true, true);
                break;

            //PLAYER WITH GOLD COINS
            case Variables.BIT_PLAYER | Variables.BIT_GOLD_COIN:
                // Order within the case: sound, remove the coin sprite, then count and tell the
                // player. The coin side is cast to Box2DSprite and the player side to Player, so
                // each side's user data must be of that type.
                AudioPlayer.instance.playSound(screen.game.assets.sounds.coin);

                if(fixtureA.getFilterData().categoryBits == Variables.BIT_GOLD_COIN)
                    ((Box2DSprite)fixtureA.getUserData()).destroySprite();
                else
                    ((Box2DSprite)fixtureB.getUserData()).destroySprite();

                if(fixtureA.getFilterData().categoryBits == Variables.BIT_PLAYER) {
                    goldCoins++;
                    ((Player)fixtureA.getUserData()).collectGoldCoin();
                } else {
                    goldCoins++;
                    ((Player)fixtureB.getUserData()).collectGoldCoin();
                }
                break;

            //PLAYER WITH SILVER COINS
            case Variables.BIT_PLAYER | Variables.BIT_SILVER_COIN:
                // Same flow as the gold case, using the silver counter and collectSilverCoin.
                AudioPlayer.instance.playSound(screen.game.assets.sounds.coin);

                if(fixtureA.getFilterData().categoryBits == Variables.BIT_SILVER_COIN)
                    ((Box2DSprite)fixtureA.getUserData()).destroySprite();
                else
                    ((Box2DSprite)fixtureB.getUserData()).destroySprite();

                if(fixtureA.getFilterData().categoryBits == Variables.BIT_PLAYER) {
                    silverCoins++;
                    ((Player)fixtureA.getUserData()).collectSilverCoin();
                } else {
                    silverCoins++;
                    ((Player)fixtureB.getUserData()).collectSilverCoin();
                }
                break;

            //PLAYER WITH COPPER COINS
            case Variables.BIT_PLAYER | Variables.BIT_COPPER_COIN:
                // Same flow as the gold case, using the copper counter and collectCopperCoin.
                AudioPlayer.instance.playSound(screen.game.assets.sounds.coin);

                if(fixtureA.getFilterData().categoryBits == Variables.BIT_COPPER_COIN)
                    ((Box2DSprite)fixtureA.getUserData()).destroySprite();
                else
                    ((Box2DSprite)fixtureB.getUserData()).destroySprite();

                if(fixtureA.getFilterData().categoryBits == Variables.BIT_PLAYER) {
                    copperCoins++;
                    ((Player)fixtureA.getUserData()).collectCopperCoin();
                } else {
                    copperCoins++;
                    ((Player)fixtureB.getUserData()).collectCopperCoin();
                }
                break;

            //REVERSE ON CONTACT
            case Variables.BIT_ANCHOR | Variables.BIT_OBJECT:
                if(fixtureA.getFilterData().categoryBits == Variables.BIT_OBJECT)
                    ((Box2DSprite)fixtureA.getUserData()).reverseVelocity(true, true);
                else
                    ((Box2DSprite)fixtureB.getUserData()).reverseVelocity(true, true);
                break;

            //PLAYER KICK SOUND
            case Variables.BIT_PLAYER | Variables.BIT_OBJECT:
                // Both branches play the same kick sound, and neither sprite is changed.
                if(fixtureA.getFilterData().categoryBits == Variables.BIT_OBJECT)
                    AudioPlayer.instance.playSound(screen.game.assets.sounds.kick);
                else
                    AudioPlayer.instance.playSound(screen.game.assets.sounds.kick);
                break;

            //PLAYER WITH BOUNCER
            case Variables.BIT_PLAYER | Variables.BIT_BOUNCER:
                // Only the player fixture's user data is used here; the bouncer side is never
                // cast.
                if(fixtureA.getFilterData().categoryBits == Variables.BIT_PLAYER) {
                    AudioPlayer.instance.playSound(screen.game.assets.sounds.kick);
                	((Player)fixtureA.getUserData()).bouncerHit();
                } else {
                    AudioPlayer.instance.playSound(screen.game.assets.sounds.kick);
                    ((Player)fixtureB.getUserData()).bouncerHit();
                }
                break;

            //PLAYER WITH BUBBLE
            case Variables.BIT_PLAYER | Variables.BIT_BUBBLE:
                // Pops the bubble sprite, then adds 5 to timeWasted and 1 to bubbleHits. For
                // example, three bubbles leave timeWasted at 15, which getTimeWasted reports as
                // 900.
                AudioPlayer.instance.playSound(screen.game.assets.sounds.pop);

                if(fixtureA.getFilterData().categoryBits == Variables.BIT_BUBBLE)
                    ((Box2DSprite)fixtureA.getUserData()).destroySprite();
                else
                    ((Box2DSprite)fixtureB.getUserData()).destroySprite();

                if(fixtureA.getFilterData().categoryBits == Variables.BIT_PLAYER) {
                    timeWasted += 5;
                    bubbleHits++;
                } else {
                    timeWasted += 5;
                    bubbleHits++;
                }
                break;

            //PLAYER WITH BULLET
            case Variables.BIT_PLAYER | Variables.BIT_BULLET:
                // The bullet bounces back on both axes and numberOfContacts rises by one. Then the
                // player's velocity is zeroed and bulletHits rises by one, so both counters move
                // together on each bullet contact.
                if(fixtureA.getFilterData().categoryBits == Variables.BIT_BULLET) {
	                AudioPlayer.instance.playSound(screen.game.assets.sounds.hit);
                    ((Box2DSprite)fixtureA.getUserData()).reverseVelocity(true, true);
                    numberOfContacts++;
                } else {
	                AudioPlayer.instance.playSound(screen.game.assets.sounds.hit);
                    ((Box2DSprite)fixtureB.getUserData()).reverseVelocity(true, true);
                    numberOfContacts++;
                }

                if(fixtureA.getFilterData().categoryBits == Variables.BIT_PLAYER) {
                    ((Player)fixtureA.getUserData()).zeroVelocity();
                    bulletHits++;
                } else {
                    ((Player)fixtureB.getUserData()).zeroVelocity();
                    bulletHits++;
                }
                break;

            //REVERSE ON CONTACT
            case Variables.BIT_ANCHOR | Variables.BIT_MAGNET:
                if(fixtureA.getFilterData().categoryBits == Variables.BIT_MAGNET)
                    ((Box2DSprite)fixtureA.getUserData()).reverseVelocity(true, true);
                else
                    ((Box2DSprite)fixtureB.getUserData()).reverseVelocity(true, true);
                break;

            //REVERSE ON CONTACT
            case Variables.BIT_ANCHOR | Variables.BIT_BRICK:
                if(fixtureA.getFilterData().categoryBits == Variables.BIT_BRICK)
                    ((Box2DSprite)fixtureA.getUserData()).reverseVelocity(true, true);
                else
                    ((Box2DSprite)fixtureB.getUserData()).reverseVelocity(true, true);
                break;

            //PLAYER DESTROYS SPRITE
            case Variables.BIT_PLAYER | Variables.BIT_BRICK:
                // Unlike anchor contact, which makes a brick reverse, player contact removes the
                // brick.
                if(fixtureA.getFilterData().categoryBits == Variables.BIT_BRICK) {
                    AudioPlayer.instance.playSound(screen.game.assets.sounds.kick);
                    ((Box2DSprite)fixtureA.getUserData()).destroySprite();
                } else {
                    AudioPlayer.instance.playSound(screen.game.assets.sounds.kick);
                    ((Box2DSprite)fixtureB.getUserData()).destroySprite();
                }
                break;

            //REVERSE ON CONTACT
            case Variables.BIT_ANCHOR | Variables.BIT_DEADLY:
                if(fixtureA.getFilterData().categoryBits == Variables.BIT_DEADLY)
                    ((Box2DSprite)fixtureA.getUserData()).reverseVelocity(true, true);
                else
                    ((Box2DSprite)fixtureB.getUserData()).reverseVelocity(true, true);
                break;

            //DEATH SENSOR WITH PLAYER
            case Variables.BIT_PLAYER | Variables.BIT_DEADLY:
                // Either fixture order sets the same flag, and no user data is cast in this case.
                if(fixtureA.getFilterData().categoryBits == Variables.BIT_DEADLY) {
                    playerDead = true;
                } else {
                    playerDead = true;
                }
                break;

        }
    }

    /**
     * The end, pre-solve and post-solve callbacks are left empty, so nothing reacts when contacts
     * end or while they are solved.
     */
    @Override
    public void endContact(Contact contact) {
    }

    @Override
    public void preSolve(Contact contact, Manifold oldManifold) {

    }

    @Override
    public void postSolve(Contact contact, ContactImpulse impulse) {

    }

	
    public int getNumberOfContacts() {
        return numberOfContacts;
    }
    public int getCopperCoins() {
        return copperCoins;
    }
    public int getSilverCoins() {
        return silverCoins;
    }
    public int getGoldCoins() {
        return goldCoins;
    }
    /**
     * Multiplies the stored total by 60: two bubble contacts store 10, which is returned as 600.
     */
    public int getTimeWasted() {
        return timeWasted * 60;
    }
    public int getBubbleHits() {
        return bubbleHits;
    }
    public int getBulletHits() {
        return bulletHits;
    }

    /**
     * Returns the same value as the public playerDead field, through a method of the same name.
     */
    public boolean playerDead() {
        return playerDead;
    }

}
