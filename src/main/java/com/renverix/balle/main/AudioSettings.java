/*
 * Keeps the sound and music volumes in static fields and persists them to a libGDX Preferences
 * store. loadAudio must run before saveAudio, since it opens the store that saveAudio writes to.
 */
package com.renverix.balle.main;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.math.MathUtils;

public abstract class AudioSettings {

    private static Preferences prefs;

    private static float soundVolume;
    private static float musicVolume;

    public static void loadAudio() {
        prefs = Gdx.app.getPreferences("balle_audio.prefs");
        // Missing keys default to 0.5, and stored values are clamped to 0..1.
        soundVolume = MathUtils.clamp(prefs.getFloat("soundVolume", 0.5f),0,1);
        musicVolume = MathUtils.clamp(prefs.getFloat("musicVolume", 0.5f),0,1);
    }

    public static void saveAudio() {
        prefs.putFloat("soundVolume", soundVolume);
        prefs.putFloat("musicVolume", musicVolume);
        prefs.flush();
    }

    /**
     * No clamping or saving happens here: a value of 1.5 is kept and saved as 1.5 and comes back
     * as 1.0 only on the next loadAudio.
     */
    public static void setSoundVolume(float volume) {
        AudioSettings.soundVolume = volume;
    }

    public static void setMusicVolume(float volume) {
        AudioSettings.musicVolume = volume;
    }

    public static float getSoundVolume() {
        return soundVolume;
    }

    public static float getMusicVolume() {
        return musicVolume;
    }
}
