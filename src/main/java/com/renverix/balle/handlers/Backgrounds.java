/*
 * Loads the menu and level background art once from the game's image and sprite atlases, cuts
 * sprite strips into looping animations, and draws layered scenes for the main menu, the other
 * menus, the level select screens and the play screen. A season index chosen at random in the
 * constructor decides which of four art sets the main-menu and other-menu draws show for the life
 * of the object. update must run each frame to move the clouds and advance stateTime, the shared
 * clock that every animated draw reads. The draw methods only issue SpriteBatch draws, so the
 * caller must have begun the batch first.
 */
package com.renverix.balle.handlers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.renverix.balle.main.MyGame;
import com.renverix.balle.screens.PlayScreen;

import java.util.Random;

public class Backgrounds {

    /**
     * Seconds accumulated by update and passed to every getKeyFrame call with looping on, so it
     * never needs a reset and all animations stay in step.
     */
    private float stateTime;
    // clouds
    private MovingImage clouds1;
    private MovingImage clouds2;
    // background
    private TextureRegion springBcg;
    private TextureRegion summerBcg;
    private TextureRegion autumnBcg;
    private TextureRegion winterBcg;
    // menu images
    private TextureRegion menuSpringBack;
    /**
     * Each season has a back layer drawn behind the back-row animations and a front layer drawn
     * over them, so those animations appear between the two images.
     */
    private TextureRegion menuSpringFront;
    private TextureRegion menuSummerBack;
    private TextureRegion menuSummerFront;
    private TextureRegion menuAutumnBack;
    private TextureRegion menuAutumnFront;
    private TextureRegion menuWinterBack;
    private TextureRegion menuWinterFront;
    // level select pictures
    private TextureRegion levelSelect1;
    private TextureRegion levelSelect2;
    // panel
    private TextureRegion panel;
    // animations
    private Animation<TextureRegion> ballAnimation;
    /**
     * Each animation holds sub-regions of one atlas strip; the Back variants use 24-pixel frames,
     * smaller than the 32-pixel Front frames, and are drawn before the front layer image.
     */
    private Animation<TextureRegion> goalAnimation;
    private Animation<TextureRegion> earthFront;
    private Animation<TextureRegion> earthBack;
    private Animation<TextureRegion> waterfallFront;
    private Animation<TextureRegion> waterfallBack;
    private Animation<TextureRegion> fireBottomFront;
    private Animation<TextureRegion> fireBottomBack;
    private Animation<TextureRegion> fireTopBack;
    private Animation<TextureRegion> iceDownFront;
    private Animation<TextureRegion> iceLeftFront;
    private Animation<TextureRegion> iceRightFront;
    private Animation<TextureRegion> iceDownBack;
    private Animation<TextureRegion> iceUpBack;

    /**
     * 0 spring, 1 summer, 2 autumn, 3 winter, as read by drawMainMenuBcg and drawOtherMenusBcg;
     * set only in the constructor.
     */
    private int season;

    /**
     * Every region is looked up by name. findRegion returns null for a name the atlas lacks, so a
     * missing cloud or animation strip fails here while it is being wrapped or sliced, but a
     * missing static image only fails when it is drawn.
     */
    public Backgrounds(MyGame game) {

        TextureAtlas.AtlasRegion tmp;

        tmp = game.assets.atlases.images.findRegion("clouds1");
        clouds1 = new MovingImage(new TextureRegion(tmp), game.camera);
        // clouds1 gets (-12, 0) and clouds2 below gets (-8, 0); clouds1 is used on the seasonal
        // screens and clouds2 only behind the level select pictures.
        clouds1.setVector(-12, 0);

        tmp = game.assets.atlases.images.findRegion("clouds2");
        clouds2 = new MovingImage(new TextureRegion(tmp), game.camera);
        clouds2.setVector(-8, 0);

        springBcg = game.assets.atlases.images.findRegion("spring_bcg");
        summerBcg = game.assets.atlases.images.findRegion("summer_bcg");
        autumnBcg = game.assets.atlases.images.findRegion("autumn_bcg");
        winterBcg = game.assets.atlases.images.findRegion("winter_bcg");

        menuSpringBack = game.assets.atlases.images.findRegion("menu_spring_back");
        menuSpringFront = game.assets.atlases.images.findRegion("menu_spring_front");

        menuSummerBack = game.assets.atlases.images.findRegion("menu_summer_back");
        menuSummerFront = game.assets.atlases.images.findRegion("menu_summer_front");

        menuAutumnBack = game.assets.atlases.images.findRegion("menu_autumn_back");
        menuAutumnFront = game.assets.atlases.images.findRegion("menu_autumn_front");

        menuWinterBack = game.assets.atlases.images.findRegion("menu_winter_back");
        menuWinterFront = game.assets.atlases.images.findRegion("menu_winter_front");

        levelSelect1 = game.assets.atlases.images.findRegion("level_select1");
        levelSelect2 = game.assets.atlases.images.findRegion("level_select2");

        panel = game.assets.atlases.images.findRegion("panel");

        // Frames are cut left to right from one horizontal strip, with frame i starting at x = i *
        // 48 relative to the region, so the 8 ball frames need a strip at least 384 pixels wide.
        // At 0.16 s per frame, one loop lasts 1.28 s.
        tmp = game.assets.atlases.sprites.findRegion("ball_idle");
        TextureRegion[] ballFrames = new TextureRegion[8];
        for (int i = 0; i < ballFrames.length; i++) {
            ballFrames[i] = new TextureRegion(tmp, i * 48, 0, 48, 48);
        }
        ballAnimation = new Animation<>(0.16f, ballFrames);

        // 4 goal frames of 64 pixels at 0.24 s each give a 0.96 s loop.
        tmp = game.assets.atlases.sprites.findRegion("goal_down");
        TextureRegion[] goalFrames = new TextureRegion[4];
        for (int i = 0; i < goalFrames.length; i++) {
            goalFrames[i] = new TextureRegion(tmp, i * 64, 0, 64, 64);
        }
        goalAnimation = new Animation<>(0.24f, goalFrames);

        // Front and back earth both have 8 frames at 0.32 s, a 2.56 s loop, so the two rows stay
        // in the same phase.
        tmp = game.assets.atlases.sprites.findRegion("earth");
        TextureRegion[] earthFrames = new TextureRegion[8];
        for (int i = 0; i < earthFrames.length; i++) {
            earthFrames[i] = new TextureRegion(tmp, i * 32, 0, 32, 32);
        }
        earthFront = new Animation<>(0.32f, earthFrames);


        tmp = game.assets.atlases.sprites.findRegion("earth_back");
        TextureRegion[] earthBackFrames = new TextureRegion[8];
        for (int i = 0; i < earthBackFrames.length; i++) {
            earthBackFrames[i] = new TextureRegion(tmp, i * 24, 0, 24, 24);
        }
        earthBack = new Animation<>(0.32f, earthBackFrames);

        // Waterfall frames are tall columns, 32x224 in front and 24x192 behind, and each is drawn
        // upward from its y position.
        tmp = game.assets.atlases.sprites.findRegion("waterfall");
        TextureRegion[] waterfallFrames = new TextureRegion[5];
        for (int i = 0; i < waterfallFrames.length; i++) {
            waterfallFrames[i] = new TextureRegion(tmp, i * 32, 0, 32, 224);
        }
        waterfallFront = new Animation<>(0.24f, waterfallFrames);


        tmp = game.assets.atlases.sprites.findRegion("waterfall_back");
        TextureRegion[] waterfallBackFrames = new TextureRegion[5];
        for (int i = 0; i < waterfallBackFrames.length; i++) {
            waterfallBackFrames[i] = new TextureRegion(tmp, i * 24, 0, 24, 192);
        }
        waterfallBack = new Animation<>(0.24f, waterfallBackFrames);


        // Fire strips have 4 frames at 0.16 s, a 0.64 s loop.
        tmp = game.assets.atlases.sprites.findRegion("fire_bottom");
        TextureRegion[] fireBottomFrames = new TextureRegion[4];
        for (int i = 0; i < fireBottomFrames.length; i++) {
            fireBottomFrames[i] = new TextureRegion(tmp, i * 32, 0, 32, 32);
        }
        fireBottomFront = new Animation<>(0.16f, fireBottomFrames);

        tmp = game.assets.atlases.sprites.findRegion("fire_bottom_back");
        TextureRegion[] fireBottomBackFrames = new TextureRegion[4];
        for (int i = 0; i < fireBottomBackFrames.length; i++) {
            fireBottomBackFrames[i] = new TextureRegion(tmp, i * 24, 0, 24, 24);
        }
        fireBottomBack = new Animation<>(0.16f, fireBottomBackFrames);

        tmp = game.assets.atlases.sprites.findRegion("fire_top_back");
        TextureRegion[] fireTopBackFrames = new TextureRegion[4];
        for (int i = 0; i < fireTopBackFrames.length; i++) {
            fireTopBackFrames[i] = new TextureRegion(tmp, i * 24, 0, 24, 24);
        }
        fireTopBack = new Animation<>(0.16f, fireTopBackFrames);

        // The ice down, left and right pieces are separate strips, each with 8 frames at 0.32 s.
        tmp = game.assets.atlases.sprites.findRegion("ice_down");
        TextureRegion[] iceDownFrames = new TextureRegion[8];
        for (int i = 0; i < iceDownFrames.length; i++) {
            iceDownFrames[i] = new TextureRegion(tmp, i * 32, 0, 32, 32);
        }
        iceDownFront = new Animation<>(0.32f, iceDownFrames);

        tmp = game.assets.atlases.sprites.findRegion("ice_left");
        TextureRegion[] iceLeftFrames = new TextureRegion[8];
        for (int i = 0; i < iceLeftFrames.length; i++) {
            iceLeftFrames[i] = new TextureRegion(tmp, i * 32, 0, 32, 32);
        }
        iceLeftFront = new Animation<>(0.32f, iceLeftFrames);

        tmp = game.assets.atlases.sprites.findRegion("ice_right");
        TextureRegion[] iceRightFrames = new TextureRegion[8];
        for (int i = 0; i < iceRightFrames.length; i++) {
            iceRightFrames[i] = new TextureRegion(tmp, i * 32, 0, 32, 32);
        }
        iceRightFront = new Animation<>(0.32f, iceRightFrames);

        tmp = game.assets.atlases.sprites.findRegion("ice_down_back");
        TextureRegion[] iceDownBackFrames = new TextureRegion[8];
        for (int i = 0; i < iceDownBackFrames.length; i++) {
            iceDownBackFrames[i] = new TextureRegion(tmp, i * 24, 0, 24, 24);
        }
        iceDownBack = new Animation<>(0.32f, iceDownBackFrames);

        tmp = game.assets.atlases.sprites.findRegion("ice_up_back");
        TextureRegion[] iceUpBackFrames = new TextureRegion[8];
        for (int i = 0; i < iceUpBackFrames.length; i++) {
            iceUpBackFrames[i] = new TextureRegion(tmp, i * 24, 0, 24, 24);
        }
        iceUpBack = new Animation<>(0.32f, iceUpBackFrames);

        // nextInt(4) yields 0 to 3, one value per season, chosen anew for each Backgrounds
        // instance.
        season = new Random().nextInt(4);
    }

    /**
     * dt moves the clouds, while stateTime adds Gdx.graphics.getDeltaTime() and does not use the
     * argument.
     */
    public void update(float dt) {

        clouds1.move(dt);
        clouds2.move(dt);

        stateTime += Gdx.graphics.getDeltaTime();
    }

    /**
     * Any season value other than 0, 1 or 2 falls through to winter.
     */
    public void drawMainMenuBcg(SpriteBatch sb) {

        if (season == 0) {
            drawSpring(sb);
        } else if (season == 1) {
            drawSummer(sb);
        } else if (season == 2) {
            drawAutumn(sb);
        } else {
            drawWinter(sb);
        }
    }

    /**
     * Painter's order runs sky, clouds, back layer, back-row animations, front layer, then
     * front-row animations; each draw covers the ones before it, so moving a step changes what
     * gets hidden.
     */
    private void drawSpring(SpriteBatch sb) {

        sb.draw(springBcg, 0, 0);
        clouds1.draw(sb);
        sb.draw(menuSpringBack, 0, 0);

        // Every tile passes the same stateTime and so shows the same frame. For example, at
        // stateTime 3.0 the index is 3.0 / 0.32 = 9.375, giving frame 9, which loops mod 8 to
        // frame 1.
        sb.draw(earthBack.getKeyFrame(stateTime, true), 244, 192);
        sb.draw(earthBack.getKeyFrame(stateTime, true), 532, 192);
        sb.draw(earthBack.getKeyFrame(stateTime, true), 180, 328);
        sb.draw(earthBack.getKeyFrame(stateTime, true), 244, 328);
        sb.draw(earthBack.getKeyFrame(stateTime, true), 532, 328);
        sb.draw(earthBack.getKeyFrame(stateTime, true), 596, 328);
        sb.draw(earthBack.getKeyFrame(stateTime, true), 212, 384);
        sb.draw(earthBack.getKeyFrame(stateTime, true), 564, 384);

        sb.draw(menuSpringFront, 0, 0);

        // Front tiles come in pairs mirrored about x = 400 once their 32-pixel width is counted:
        // 32 and 736, 160 and 608, 224 and 544, 256 and 512. The 24-pixel back tiles above are
        // mirrored the same way.
        sb.draw(earthFront.getKeyFrame(stateTime, true), 32, 224);
        sb.draw(earthFront.getKeyFrame(stateTime, true), 160, 224);
        sb.draw(earthFront.getKeyFrame(stateTime, true), 608, 224);
        sb.draw(earthFront.getKeyFrame(stateTime, true), 736, 224);
        sb.draw(earthFront.getKeyFrame(stateTime, true), 224, 96);
        sb.draw(earthFront.getKeyFrame(stateTime, true), 544, 96);
        sb.draw(earthFront.getKeyFrame(stateTime, true), 256, 32);
        sb.draw(earthFront.getKeyFrame(stateTime, true), 512, 32);
    }

    /**
     * Summer uses waterfalls only, with the same layer order as spring.
     */
    private void drawSummer(SpriteBatch sb) {

        sb.draw(summerBcg, 0, 0);
        clouds1.draw(sb);
        sb.draw(menuSummerBack, 0, 0);

        sb.draw(waterfallBack.getKeyFrame(stateTime, true), 264, 0);
        sb.draw(waterfallBack.getKeyFrame(stateTime, true), 512, 0);
        sb.draw(waterfallBack.getKeyFrame(stateTime, true), 224, 192);
        sb.draw(waterfallBack.getKeyFrame(stateTime, true), 552, 192);

        sb.draw(menuSummerFront, 0, 0);

        sb.draw(waterfallFront.getKeyFrame(stateTime, true), 32, 0);
        sb.draw(waterfallFront.getKeyFrame(stateTime, true), 160, 0);
        sb.draw(waterfallFront.getKeyFrame(stateTime, true), 608, 0);
        sb.draw(waterfallFront.getKeyFrame(stateTime, true), 736, 0);
    }

    /**
     * Autumn reuses spring's positions with fire sprites: bottom flames at y 192 and 384 and top
     * flames at y 328 in the back row.
     */
    private void drawAutumn(SpriteBatch sb) {

        sb.draw(autumnBcg, 0, 0);
        clouds1.draw(sb);
        sb.draw(menuAutumnBack, 0, 0);

        sb.draw(fireBottomBack.getKeyFrame(stateTime, true), 244, 192);
        sb.draw(fireBottomBack.getKeyFrame(stateTime, true), 532, 192);
        sb.draw(fireTopBack.getKeyFrame(stateTime, true), 180, 328);
        sb.draw(fireTopBack.getKeyFrame(stateTime, true), 244, 328);
        sb.draw(fireTopBack.getKeyFrame(stateTime, true), 532, 328);
        sb.draw(fireTopBack.getKeyFrame(stateTime, true), 596, 328);
        sb.draw(fireBottomBack.getKeyFrame(stateTime, true), 212, 384);
        sb.draw(fireBottomBack.getKeyFrame(stateTime, true), 564, 384);

        sb.draw(menuAutumnFront, 0, 0);

        sb.draw(fireBottomFront.getKeyFrame(stateTime, true), 32, 224);
        sb.draw(fireBottomFront.getKeyFrame(stateTime, true), 160, 224);
        sb.draw(fireBottomFront.getKeyFrame(stateTime, true), 608, 224);
        sb.draw(fireBottomFront.getKeyFrame(stateTime, true), 736, 224);
        sb.draw(fireBottomFront.getKeyFrame(stateTime, true), 224, 96);
        sb.draw(fireBottomFront.getKeyFrame(stateTime, true), 544, 96);
        sb.draw(fireBottomFront.getKeyFrame(stateTime, true), 256, 32);
        sb.draw(fireBottomFront.getKeyFrame(stateTime, true), 512, 32);
    }

    /**
     * Winter keeps spring's positions except that the side ice pieces sit at y 112 and 48 instead
     * of 96 and 32.
     */
    private void drawWinter(SpriteBatch sb) {

        sb.draw(winterBcg, 0, 0);
        clouds1.draw(sb);
        sb.draw(menuWinterBack, 0, 0);

        sb.draw(iceDownBack.getKeyFrame(stateTime, true), 244, 192);
        sb.draw(iceDownBack.getKeyFrame(stateTime, true), 532, 192);
        sb.draw(iceUpBack.getKeyFrame(stateTime, true), 180, 328);
        sb.draw(iceUpBack.getKeyFrame(stateTime, true), 244, 328);
        sb.draw(iceUpBack.getKeyFrame(stateTime, true), 532, 328);
        sb.draw(iceUpBack.getKeyFrame(stateTime, true), 596, 328);
        sb.draw(iceDownBack.getKeyFrame(stateTime, true), 212, 384);
        sb.draw(iceDownBack.getKeyFrame(stateTime, true), 564, 384);

        sb.draw(menuWinterFront, 0, 0);

        sb.draw(iceDownFront.getKeyFrame(stateTime, true), 32, 224);
        sb.draw(iceDownFront.getKeyFrame(stateTime, true), 160, 224);
        sb.draw(iceDownFront.getKeyFrame(stateTime, true), 608, 224);
        sb.draw(iceDownFront.getKeyFrame(stateTime, true), 736, 224);
        sb.draw(iceLeftFront.getKeyFrame(stateTime, true), 224, 112);
        sb.draw(iceRightFront.getKeyFrame(stateTime, true), 544, 112);
        sb.draw(iceLeftFront.getKeyFrame(stateTime, true), 256, 48);
        sb.draw(iceRightFront.getKeyFrame(stateTime, true), 512, 48);
    }

    /**
     * The ball and goal do not depend on the season and sit at fixed points at height 224; they
     * cover whatever the batch already holds, so call this after the background.
     */
    public void drawBallAndGoal(SpriteBatch sb) {

        sb.draw(ballAnimation.getKeyFrame(stateTime, true), 88, 224);
        sb.draw(goalAnimation.getKeyFrame(stateTime, true), 656, 224);
    }

    /**
     * A static variant with no animations: sky and front layer, then clouds over the front layer,
     * and the panel image last, on top of everything.
     */
    public void drawOtherMenusBcg(SpriteBatch sb) {

        if (season == 0) {
            sb.draw(springBcg, 0, 0);
            sb.draw(menuSpringFront, 0, 0);
        } else if (season == 1) {
            sb.draw(summerBcg, 0, 0);
            sb.draw(menuSummerFront, 0, 0);
        } else if (season == 2) {
            sb.draw(autumnBcg, 0, 0);
            sb.draw(menuAutumnFront, 0, 0);
        } else {
            sb.draw(winterBcg, 0, 0);
            sb.draw(menuWinterFront, 0, 0);
        }
        clouds1.draw(sb);
        sb.draw(panel, 0, 0);
    }

    /**
     * The level select pictures ignore the season and use clouds2.
     */
    public void drawLevelSelectOneBcg(SpriteBatch sb) {

        sb.draw(levelSelect1, 0, 0);
        clouds2.draw(sb);
    }

    public void drawLevelSelectTwoBcg(SpriteBatch sb) {

        sb.draw(levelSelect2, 0, 0);
        clouds2.draw(sb);
    }

    /**
     * Picks the sky from PlayScreen.level in blocks of 16: up to 16 spring, 17 to 32 summer, 33 to
     * 48 autumn, above 48 winter. For example, level 33 fails the first two tests and gets autumn.
     * Zero or negative levels also get spring, and the random season is ignored here.
     */
    public void drawPlayscreenBcg(SpriteBatch sb) {

        if (PlayScreen.level <= 16) {
            sb.draw(springBcg, 0, 0);
        } else if (PlayScreen.level > 16 && PlayScreen.level <= 32) {
            sb.draw(summerBcg, 0, 0);
        } else if (PlayScreen.level > 32 && PlayScreen.level <= 48) {
            sb.draw(autumnBcg, 0, 0);
        } else {
            sb.draw(winterBcg, 0, 0);
        }
        clouds1.draw(sb);
    }
}
