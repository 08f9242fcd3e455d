/*
 * Builds the desktop window settings from MyGame's size with a 60 fps foreground cap, then starts
 * the game on the LWJGL3 backend with the desktop ads controller.
 */
package com.renverix.balle.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.renverix.balle.main.MyGame;

/**
 * Starts the game in an 800 x 480 desktop window.
 */
public class DesktopLauncher {

    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setWindowedMode(MyGame.WIDTH, MyGame.HEIGHT);
        config.setForegroundFPS(60);
        new Lwjgl3Application(new MyGame(new DesktopAdsController()), config);
    }
}
