/*
 * Loads every texture atlas, sound and music track through a libGDX AssetManager in one blocking
 * call, then collects the loaded objects into three groups of public final fields. The atlases,
 * sounds and music fields stay null until init runs, and dispose releases everything through the
 * manager.
 */
package com.renverix.balle.main;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Disposable;

public class Assets implements Disposable {

    /**
     * Kept only so dispose can release every asset it loaded.
     */
    private AssetManager assetManager;

    public AssetAtlases atlases;
    public AssetSounds sounds;
    public AssetMusic music;

    // loads all the assets
    public void init(AssetManager assetManager) {
        this.assetManager = assetManager;

        // loads the texture atlases
        assetManager.load("images/images.pack", TextureAtlas.class);
        assetManager.load("sprites/sprites.pack", TextureAtlas.class);

        // loads the audio assets
        assetManager.load("sfx/coin.ogg", Sound.class);
        assetManager.load("sfx/select.ogg", Sound.class);
        assetManager.load("sfx/hit.ogg", Sound.class);
        assetManager.load("sfx/kick.ogg", Sound.class);
        assetManager.load("sfx/win.ogg", Sound.class);
        assetManager.load("sfx/fail.ogg", Sound.class);
        assetManager.load("sfx/pop.ogg", Sound.class);
        assetManager.load("music/balle_song.ogg", Music.class);

        // waits until all the assets are finished loading
        assetManager.finishLoading();

        // gets the loaded assets from the asset manager
        atlases = new AssetAtlases(assetManager);
        sounds = new AssetSounds(assetManager);
        music = new AssetMusic(assetManager);
    }

    @Override
    public void dispose() {
        // Disposing the manager unloads every asset, so the Sound, Music and atlas references held
        // by the groups become unusable.
        assetManager.dispose();
    }

    // inner class - AssetAtlases
    public class AssetAtlases {

        public final TextureAtlas images;
        public final TextureAtlas sprites;

        /**
         * Expects both atlases to be loaded already.
         */
        public AssetAtlases(AssetManager assetManager) {
            images = assetManager.get("images/images.pack", TextureAtlas.class);
            sprites = assetManager.get("sprites/sprites.pack", TextureAtlas.class);
        }
    }

    // inner class - AssetSounds
    public class AssetSounds {

        public final Sound coin;
        public final Sound select;
        public final Sound hit;
        public final Sound kick;

        public final Sound win;
        public final Sound fail;
        public final Sound pop;

        /**
         * Expects all seven sound files to be loaded already.
         */
        public AssetSounds(AssetManager assetManager) {
            coin = assetManager.get("sfx/coin.ogg", Sound.class);
            select = assetManager.get("sfx/select.ogg", Sound.class);
            hit = assetManager.get("sfx/hit.ogg", Sound.class);
            kick = assetManager.get("sfx/kick.ogg", Sound.class);
            win = assetManager.get("sfx/win.ogg", Sound.class);
            fail = assetManager.get("sfx/fail.ogg", Sound.class);
            pop = assetManager.get("sfx/pop.ogg", Sound.class);
        }
    }

    // inner class - AssetMusic
    public class AssetMusic {

        public final Music balleSong;

        /**
         * Expects the music file to be loaded already.
         */
        public AssetMusic(AssetManager assetManager) {
            balleSong = assetManager.get("music/balle_song.ogg", Music.class);
        }
    }
}
