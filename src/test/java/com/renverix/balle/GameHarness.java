/*
 * Installs every Gdx service the game reads, so MyGame can be created and rendered without a
 * display and driven one frame at a time. boot must run first: it fills the static game, ads and
 * net fields and connects the shared input object that frames and click then use. Input is polled
 * state, and a touch lasts exactly one frame. Each boot builds a new MyGame over the same input
 * object.
 */
package com.renverix.balle;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.when;
import static org.mockito.Mockito.withSettings;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.backends.headless.HeadlessFiles;
import com.badlogic.gdx.backends.headless.HeadlessNativesLoader;
import com.badlogic.gdx.backends.headless.HeadlessPreferences;
import com.badlogic.gdx.backends.headless.mock.audio.MockAudio;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.graphics.GL20;
import com.renverix.balle.desktop.DesktopAdsController;
import com.renverix.balle.main.AdsController;
import com.renverix.balle.main.MyGame;

import java.nio.IntBuffer;

/**
 * Runs MyGame frame by frame on the headless backend: a GL20 double that reports shaders compiled
 * and linked, an 800 x 480 screen and scripted mouse input. save.dat and the preferences go to
 * the working directory (target/ under Maven).
 */
public class GameHarness {

    public static final ScriptedInput input = new ScriptedInput();
    public static Net net;
    public static AdsController ads;
    public static MyGame game;

    /**
     * Polled state only: setting x, y or touched sends no event to the processor, so tests that
     * need touch events take getInputProcessor() and call its methods directly.
     */
    public static class ScriptedInput extends MockInput {
        public int x, y;
        public boolean touched;
        private InputProcessor processor;

        @Override public int getX() { return x; }
        @Override public int getY() { return y; }
        @Override public boolean justTouched() { return touched; }
        @Override public boolean isTouched() { return touched; }
        @Override public void setInputProcessor(InputProcessor processor) { this.processor = processor; }
        @Override public InputProcessor getInputProcessor() { return processor; }
    }

    /** A new start of the program: the backend as the launcher sets it up, then MyGame.create. */
    public static MyGame boot() {
        HeadlessNativesLoader.load();
        Gdx.files = new HeadlessFiles();
        Gdx.audio = new MockAudio();
        Gdx.input = input;
        // Cleared so that a touch left over from before this boot cannot act on the new first
        // screen.
        input.touched = false;

        Application app = mock(Application.class);
        when(app.getType()).thenReturn(Application.ApplicationType.HeadlessDesktop);
        // Each preferences name maps to a local file of that name, so saved settings survive into
        // a later boot.
        when(app.getPreferences(anyString())).thenAnswer(i -> new HeadlessPreferences(Gdx.files.local(i.getArgument(0))));
        Gdx.app = app;

        Graphics graphics = mock(Graphics.class);
        when(graphics.getWidth()).thenReturn(MyGame.WIDTH);
        when(graphics.getHeight()).thenReturn(MyGame.HEIGHT);
        // Each render therefore advances the game by exactly one fixed step.
        when(graphics.getDeltaTime()).thenReturn(MyGame.STEP);
        Gdx.graphics = graphics;

        // Stub-only: calls on it are not recorded and cannot be verified, and every call not
        // stubbed below returns 0, false or null.
        GL20 gl = mock(GL20.class, withSettings().stubOnly());
        when(gl.glCreateShader(anyInt())).thenReturn(1);
        when(gl.glCreateProgram()).thenReturn(1);
        // Writes 1 (GL_TRUE) into the status slot so the shader compile and program link checks
        // pass; the nonzero handles above keep creation from looking failed.
        doAnswer(i -> ((IntBuffer) i.getArgument(2)).put(0, 1)).when(gl).glGetShaderiv(anyInt(), eq(GL20.GL_COMPILE_STATUS), any());
        doAnswer(i -> ((IntBuffer) i.getArgument(2)).put(0, 1)).when(gl).glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any());
        Gdx.gl = Gdx.gl20 = gl;

        net = mock(Net.class);
        Gdx.net = net;

        ads = spy(new DesktopAdsController());
        game = new MyGame(ads);
        game.create();
        return game;
    }

    public static void frames(int n) {
        for (int i = 0; i < n; i++) {
            game.render();
            // Reset after every frame, so a touch set by click is seen by exactly one render.
            input.touched = false;
        }
    }

    /** A click at (x, y) in game coordinates, y up, and one more frame for the screen to act. */
    public static void click(float x, float y) {
        input.x = (int) x;
        // Screen input counts y from the top: a game y of 218 becomes 480 - 218 = 262.
        input.y = MyGame.HEIGHT - (int) y;
        input.touched = true;
        frames(2);
    }
}
