// Device stand-in (test scope): the phone's screen and GPU, which Robolectric lacks. It starts
// MainActivity, draws its frames at about 60 Hz of real time, touches the screen, presses back
// and taps what the ad layer shows, and after each step prints what a person would see.
// Start: mvn -q test -Dtest=Phone -Dphone="wait 6; tap 400 790; back"
package com.lemontree.bubbleocean.device;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.Signature;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.lemontree.bubbleocean.activity.MainActivity;

import org.bralarel.bubbleocean.actor.Candy;
import org.bralarel.bubbleocean.actor.FontBitmapLable;
import org.bralarel.bubbleocean.data.DataAssets;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.microedition.khronos.opengles.GL10;

@RunWith(RobolectricTestRunner.class)
public class Phone {
    public static final int WIDTH = 800;
    public static final int HEIGHT = 1280;
    public ActivityController<MainActivity> controller;
    public MainActivity activity;
    public AndroidGraphics graphics;
    /** Every screen that another app showed (store pages, leaderboards), oldest first. */
    public final List<Intent> started = new ArrayList<Intent>();
    private final Map<SpriteBatch, Integer> renderCalls = new IdentityHashMap<SpriteBatch, Integer>();
    private final List<Stage> drawn = new ArrayList<Stage>();
    private final Map<Stage, String> stageNames = new IdentityHashMap<Stage, String>();
    private GL10 gl10;
    private int startedShown;

    @Test
    public void run() {
        launch();
        System.out.println(String.join("\n", screen()));
        for (String step : System.getProperty("phone", "wait 6").split(";")) {
            if (step.trim().isEmpty()) {
                continue;
            }
            System.out.println("> " + step.trim());
            String[] words = step.trim().split("\\s+");
            if (words[0].equals("wait")) {
                waitSeconds(Float.parseFloat(words[1]));
            } else if (words[0].equals("tap")) {
                tap(Float.parseFloat(words[1]), Float.parseFloat(words[2]));
            } else if (words[0].equals("back")) {
                back();
            } else if (words[0].equals("click")) {
                click(step.trim().substring(6));
            } else if (words[0].equals("restart")) {
                restart();
            } else {
                throw new IllegalArgumentException("unknown step: " + step);
            }
            System.out.println(String.join("\n", screen()));
        }
    }

    /** Installs the game signed with the phone's own certificate and starts MainActivity. */
    public Phone launch() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{new Signature("phone stand-in certificate".getBytes())};
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        graphics = (AndroidGraphics) activity.getGraphics();
        graphics.setGL20(gpu(GL20.class));
        gl10 = gpu(GL10.class);
        graphics.onSurfaceCreated(gl10, null);
        graphics.onSurfaceChanged(gl10, WIDTH, HEIGHT);
        frame();
        return this;
    }

    /** The GPU: takes every call, compiles and links every shader. */
    @SuppressWarnings("unchecked")
    private static <T> T gpu(Class<T> type) {
        // Every GL call on this proxy returns a fixed answer and draws nothing, unlike a real
        // OpenGL ES driver, which reports its own state.
        return (T) Proxy.newProxyInstance(Phone.class.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            Class<?> r = method.getReturnType();
            // glGetShaderiv and glGetProgramiv write 1 into params[0] whatever the queried
            // parameter, so compile and link status always read as success and any other count or
            // length reads 1, where a real driver writes the actual value.
            if (method.getName().equals("glGetShaderiv") || method.getName().equals("glGetProgramiv")) {
                ((IntBuffer) args[2]).put(0, 1);
            }
            // Every String query, glGetString and info logs alike, returns the same version text,
            // where a real driver answers each query on its own.
            if (r == String.class) {
                return "OpenGL ES 2.0";
            }
            // glGetError always reports no error and every other int call returns 1, so each glGen
            // or glCreate call hands out the same name 1 and each uniform or attribute lookup
            // finds location 1, where a real driver gives distinct names and -1 for an unknown
            // name.
            if (r == int.class) {
                return method.getName().equals("glGetError") ? 0 : 1;
            }
            // Boolean queries such as glIsEnabled are always false here, whatever state was set,
            // unlike a real driver.
            if (r == boolean.class) {
                return Boolean.FALSE;
            }
            return r == float.class ? 0f : null;
        });
    }

    /** One frame: the Android main thread runs what is due, then the game draws. */
    public void frame() {
        try {
            Thread.sleep(16);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(16, TimeUnit.MILLISECONDS);
        int at = started.size();
        for (Intent intent; (intent = shadowOf(activity.getApplication()).getNextStartedActivity()) != null; ) {
            started.add(at, intent);
        }
        if (activity.isFinishing()) {
            return;
        }
        List<Stage> stages = stages();
        for (Stage stage : stages) {
            renderCalls.put((SpriteBatch) stage.getBatch(), ((SpriteBatch) stage.getBatch()).totalRenderCalls);
        }
        graphics.onDrawFrame(gl10);
        drawn.clear();
        for (Stage stage : stages) {
            if (((SpriteBatch) stage.getBatch()).totalRenderCalls > renderCalls.get(stage.getBatch())) {
                drawn.add(stage);
            }
        }
    }

    public void waitSeconds(float seconds) {
        for (long end = System.nanoTime() + (long) (seconds * 1e9); System.nanoTime() < end; ) {
            frame();
        }
    }

    /** A finger on the game's world (x right, y up, as screen() prints), lifted a frame later. */
    public void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        frame();
        touch(MotionEvent.ACTION_UP, x, y);
        frame();
        frame();
    }

    private void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, HEIGHT - y, 0);
        graphics.getView().dispatchTouchEvent(event);
        event.recycle();
    }

    /** The back key goes to the dialog on top, if one is shown, else to the game. */
    public void back() {
        List<Dialog> shown = dialogs();
        for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            KeyEvent key = new KeyEvent(action, KeyEvent.KEYCODE_BACK);
            if (shown.isEmpty()) {
                graphics.getView().dispatchKeyEvent(key);
            } else {
                shown.get(shown.size() - 1).dispatchKeyEvent(key);
            }
        }
        frame();
        frame();
    }

    /** Taps the Android view, or the list row, of a shown dialog that reads text. */
    public void click(String text) {
        for (Dialog dialog : dialogs()) {
            if (click(dialog.getWindow().getDecorView(), text)) {
                frame();
                return;
            }
        }
        throw new AssertionError("nothing reads " + text + " in " + screen());
    }

    private boolean click(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v.getParent() instanceof AdapterView) {
                    AdapterView<?> list = (AdapterView<?>) v.getParent();
                    int position = list.getPositionForView(v);
                    return list.performItemClick(v, position, list.getItemIdAtPosition(position));
                }
                if (v.hasOnClickListeners()) {
                    return v.performClick();
                }
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (click(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Finishes MainActivity and starts it again, as a player leaving and coming back. */
    public void restart() {
        activity.finish();
        lifecycle(() -> controller.pause().stop().destroy());
        launch();
    }

    /** Moves MainActivity through its lifecycle while a GL thread answers libGDX's waits. */
    public void lifecycle(Runnable steps) {
        AtomicBoolean moving = new AtomicBoolean(true);
        Thread glThread = new Thread(() -> {
            while (moving.get()) {
                graphics.onDrawFrame(gl10);
                SystemClock.sleep(5);
            }
        });
        glThread.start();
        steps.run();
        moving.set(false);
        try {
            glThread.join();
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    public Screen currentScreen() {
        return ((Game) activity.getApplicationListener()).getScreen();
    }

    public List<Dialog> dialogs() {
        List<Dialog> shown = new ArrayList<Dialog>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                shown.add(dialog);
            }
        }
        return shown;
    }

    /** The stages that the current screen holds. */
    private List<Stage> stages() {
        List<Stage> stages = new ArrayList<Stage>();
        Screen screen = currentScreen();
        for (Class<?> c = screen == null ? Object.class : screen.getClass(); c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (Stage.class.isAssignableFrom(field.getType())) {
                    field.setAccessible(true);
                    try {
                        Stage stage = (Stage) field.get(screen);
                        if (stage != null && !stages.contains(stage)) {
                            stages.add(stage);
                            stageNames.put(stage, field.getName());
                        }
                    } catch (IllegalAccessException e) {
                        throw new RuntimeException(e);
                    }
                }
            }
        }
        return stages;
    }

    /** What a person sees now: the screen, the actors it drew, the ad layer's views and dialogs, and the other apps' screens opened since the last look. */
    public List<String> screen() {
        List<String> lines = new ArrayList<String>();
        lines.add(activity.isFinishing() ? "MainActivity finished" : "screen " + currentScreen().getClass().getSimpleName());
        for (Stage stage : drawn) {
            lines.add(" stage " + stageNames.get(stage));
            char[][] board = null;
            for (Actor actor : stage.getActors()) {
                int column = (int) (actor.getX() - 40) / 80;
                int row = (int) (actor.getY() - 200) / 80;
                if (actor instanceof Candy && actor.isVisible() && actor.getX() == 40 + column * 80
                        && actor.getY() == 200 + row * 80 && column >= 0 && column < 9 && row >= 0 && row < 10) {
                    board = board != null ? board : new char[10][9];
                    board[row][column] = (char) ('0' + ((Candy) actor).getmType());
                } else if (actor.isVisible()) {
                    lines.add("  " + describe(actor));
                }
            }
            for (int row = 9; board != null && row >= 0; row--) {
                lines.add("  board y=" + (200 + row * 80) + " " + new String(board[row]).replace('\0', '.'));
            }
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            View view = content.getChildAt(i);
            if (view != graphics.getView()) {
                lines.add(" view " + view.getClass().getSimpleName() + (view.getVisibility() == View.VISIBLE ? "" : " hidden")
                        + (view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : ""));
            }
        }
        for (Dialog dialog : dialogs()) {
            lines.add(" dialog " + dialog.getClass().getSimpleName());
            texts(dialog.getWindow().getDecorView(), lines);
        }
        for (Intent intent : started.subList(startedShown, started.size())) {
            lines.add(" started " + intent.getAction() + " " + (intent.getData() != null ? intent.getData() : intent.getExtras()));
        }
        startedShown = started.size();
        return lines;
    }

    private static void texts(View view, List<String> lines) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            lines.add("  \"" + ((TextView) view).getText() + "\"");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), lines);
            }
        }
    }

    private static String describe(Actor actor) {
        Class<?> type = actor.getClass();
        String kind = type.isAnonymousClass() ? type.getSuperclass().getSimpleName() : type.getSimpleName();
        Drawable drawable = actor instanceof Image ? ((Image) actor).getDrawable()
                : actor instanceof ImageButton ? ((ImageButton) actor).getStyle().imageUp
                : actor instanceof Button ? ((Button) actor).getStyle().up : null;
        if (actor instanceof Candy) {
            kind += " type " + ((Candy) actor).getmType();
        } else if (actor instanceof FontBitmapLable) {
            kind += " " + ((FontBitmapLable) actor).getScore();
        } else if (drawable instanceof TextureRegionDrawable) {
            kind += " " + regionName(((TextureRegionDrawable) drawable).getRegion());
        }
        return String.format("%s %.0f,%.0f %.0fx%.0f", kind, actor.getX(), actor.getY(),
                actor.getWidth() * actor.getScaleX(), actor.getHeight() * actor.getScaleY());
    }

    private static String regionName(TextureRegion region) {
        TextureAtlas atlas = DataAssets.getAssets().textureAtlas;
        for (TextureAtlas.AtlasRegion named : atlas == null ? new com.badlogic.gdx.utils.Array<TextureAtlas.AtlasRegion>() : atlas.getRegions()) {
            if (named.getTexture() == region.getTexture() && named.getRegionX() == region.getRegionX()
                    && named.getRegionY() == region.getRegionY()) {
                return named.name + (named.index >= 0 ? named.index : "");
            }
        }
        return "picture";
    }
}
