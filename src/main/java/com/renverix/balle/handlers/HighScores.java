/*
 * Keeps 64 float scores in a static array and stores them in the local file save.dat, one value
 * per line.
 */
package com.renverix.balle.handlers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.StreamUtils;

import java.io.BufferedReader;

public abstract class HighScores {

    private static float[] scores;

    /**
     * A missing file is first written from an all-zero array. A fresh array is then filled line by
     * line, and a line that is absent or not a number prints a stack trace and leaves that slot at
     * 0.
     */
    public static void loadScores() {

        FileHandle file = Gdx.files.local("save.dat");

        if (!file.exists()) {
            saveScores();
        }

        scores = new float[64];
        BufferedReader reader = file.reader(1024);
        for (int i = 0; i < scores.length; i++) {
            try {
                scores[i] = Float.parseFloat(reader.readLine());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        StreamUtils.closeQuietly(reader);
    }

    public static void saveScores() {

        if (scores == null) {
            scores = new float[64];
        }

        FileHandle file = Gdx.files.local("save.dat");
        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < scores.length; i++) {
            sb.append(scores[i]);
            sb.append("\n");
        }
        // Passing false overwrites the whole file.
        file.writeString(sb.toString(), false);
    }

    /**
     * Keeps only the higher value and does not write the file, so call saveScores to persist it.
     * index must be 0 to 63, and scores must be loaded first.
     */
    public static void setScore(int index, float score) {

        if (score > scores[index])
            scores[index] = score;
    }

    public static float getScore(int index) {
        return scores[index];
    }
}
