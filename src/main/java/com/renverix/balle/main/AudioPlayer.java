/*
 * Plays sounds and looping music at the volumes currently held in AudioSettings, through one
 * shared instance with a private constructor.
 */
package com.renverix.balle.main;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

public class AudioPlayer {

    public static final AudioPlayer instance = new AudioPlayer();

    private AudioPlayer() {}

    public void playSound(Sound sound) {
        // Stopping first makes a repeated call restart the effect rather than layer another copy
        // over it.
        sound.stop();
        sound.play(AudioSettings.getSoundVolume());
    }

    public void playMusic(Music music) {

        // If the track is already playing, only its volume is updated, so calling this again after
        // a volume change does not restart the song.
        if (!music.isPlaying()) {
            music.setLooping(true);
            music.setVolume(AudioSettings.getMusicVolume());
            music.play();
        } else {
            music.setVolume(AudioSettings.getMusicVolume());
        }
    }

    public void stopMusic(Music music) {
        if (music.isPlaying()) {
            music.stop();
        }
    }

}
