/*
 * Generates bitmap fonts from TrueType files and keeps them by name until dispose releases them.
 */
package com.renverix.balle.main;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;

import java.util.HashMap;

public class Fonts {

    private HashMap<String, BitmapFont> fonts;

    public Fonts() {
        fonts = new HashMap<String, BitmapFont>();
    }

    // call in create of the main class
    public void setFont(String fontName, String fileName, int size) {
        // The generator is only needed to produce the font, so it is disposed at 666 once the font
        // exists.
        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal(fileName));
        FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        parameter.size = size;
        // Every font gets the same two-pixel, straight, dark grey border; only the size varies.
        parameter.borderColor = new Color(0.2f, 0.2f, 0.2f, 1f);
        parameter.borderStraight = true;
        parameter.borderWidth = 2;
        fonts.put(fontName, generator.generateFont(parameter));
        generator.dispose();
    }

    public BitmapFont getFont(String name) {
        // Returns null for a name that was never set, or after dispose.
        return fonts.get(name);
    }

    public void dispose() {
        for (BitmapFont font : fonts.values()) {
            font.dispose();
        }
        // Clearing the map means getFont cannot return a font that has already been disposed.
        fonts.clear();
    }
}
