package com.example.iori1214.imsuperboxer;

import static org.robolectric.Shadows.shadowOf;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The device's part, for the tests and for Play: the host's media, a finger, a display that
 * draws the view, and the speaker's record of what was played. The game itself runs as it is.
 */
public class Device {
    public final OriginalView o_view;
    public final ActivityController<MainActivity> o_controller;
    private Bitmap frame = null;

    private Device(OriginalView a_view, ActivityController<MainActivity> a_controller) {
        o_view = a_view;
        o_controller = a_controller;
    }

    /**
     * MediaPlayer takes the asset music only with media info, which the host gives. Each asset is
     * told by its place in the resource apk, so that Music can name it. Each track lasts an hour
     * of the host's clock, longer than any run: the game loops its music and never reads its end,
     * and at each end of a looping track the host's player doubles its pending playback events.
     */
    public static void GiveMedia() {
        DataSource.setFileDescriptorTransform((a_fd, a_offset) -> "asset@" + a_offset);
        ShadowMediaPlayer.setMediaInfoProvider(a_source -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
    }

    /**
     * Starts the app as Android would. The game's own loop keeps running on its thread.
     */
    public static Device Start() {
        GiveMedia();
        ActivityController<MainActivity> o_controller = Robolectric.buildActivity(MainActivity.class).setup();
        return new Device(o_controller.get().ov, o_controller);
    }

    /**
     * Starts the app and stops the game's own loop, so that a test steps the frames itself.
     */
    public static Device Launch() {
        Device o_device = Start();
        o_device.StopLoop();
        return o_device;
    }

    /**
     * A view that MainActivity would make, such as one with a fixed GetRand, joined as
     * MainActivity joins it, with the frames stepped by the test.
     */
    public static Device Of(OriginalView a_view) {
        a_view.SetDisplaySize(600, 800);
        return new Device(a_view, null);
    }

    public static android.content.Context Context() {
        GiveMedia();
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Ends the game's thread and runs the frames that it had posted. A thread ends within a frame
     * once its loop is false; one of an earlier view is waited for no longer than a second.
     */
    public void StopLoop() {
        o_view.loop = false;
        for (Thread o_thread : Thread.getAllStackTraces().keySet()) {
            for (StackTraceElement o_element : o_thread.getStackTrace()) {
                if (o_element.getClassName().startsWith(OriginalView.class.getName() + "$")) {
                    try {
                        o_thread.join(1000);
                    } catch (InterruptedException e) {
                        throw new AssertionError(e);
                    }
                    break;
                }
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        o_view.loop = false;
    }

    /**
     * One frame of the game's loop: the scene's Update, then the touch's Update.
     */
    public void Frame() {
        ReflectionHelpers.callInstanceMethod(OriginalView.class, o_view, "MainLoop");
    }

    /**
     * a_frames frames, then a draw, where the scenes load their images.
     */
    public void Frames(int a_frames) {
        for (int i = 0; i < a_frames; i++) {
            Frame();
        }
        Draw();
    }

    /**
     * Frames until a_done holds, at most a_max of them; false if it never did.
     */
    public boolean Until(java.util.function.BooleanSupplier a_done, int a_max) {
        for (int i = 0; i < a_max; i++) {
            if (a_done.getAsBoolean()) {
                Draw();
                return true;
            }
            Frame();
        }
        Draw();
        return a_done.getAsBoolean();
    }

    public Bitmap Draw() {
        int l_width = o_view.getWidth() > 0 ? o_view.getWidth() : 600;
        int l_height = o_view.getHeight() > 0 ? o_view.getHeight() : 800;
        if (frame == null || frame.getWidth() != l_width || frame.getHeight() != l_height) {
            frame = Bitmap.createBitmap(l_width, l_height, Bitmap.Config.ARGB_8888);
        }
        frame.eraseColor(0);
        o_view.draw(new Canvas(frame));
        return frame;
    }

    public void Down(float a_x, float a_y) {
        Touch(MotionEvent.ACTION_DOWN, a_x, a_y);
    }

    public void Up(float a_x, float a_y) {
        Touch(MotionEvent.ACTION_UP, a_x, a_y);
    }

    /**
     * A finger down and up at one place, a frame apart.
     */
    public void Tap(float a_x, float a_y) {
        Flick(a_x, a_y, a_x, a_y, 1);
    }

    /**
     * A finger down, moved and lifted a_frames frames later.
     */
    public void Flick(float a_x, float a_y, float a_end_x, float a_end_y, int a_frames) {
        Down(a_x, a_y);
        for (int i = 0; i < a_frames; i++) {
            Frame();
        }
        Up(a_end_x, a_end_y);
        Frame();
    }

    private void Touch(int a_action, float a_x, float a_y) {
        long l_now = SystemClock.uptimeMillis();
        MotionEvent o_event = MotionEvent.obtain(l_now, l_now, a_action, a_x, a_y, 0);
        o_view.dispatchTouchEvent(o_event);
        o_event.recycle();
    }

    /**
     * The first part of a_class in a scene's list, such as Game's "game_list".
     */
    public static <T> T Part(Object a_scene, String a_list, Class<T> a_class) {
        for (Object o_part : (java.util.Vector<?>) ReflectionHelpers.getField(a_scene, a_list)) {
            if (a_class.isInstance(o_part)) {
                return a_class.cast(o_part);
            }
        }
        throw new AssertionError(a_class.getName());
    }

    /**
     * The sound effect ids played so far, in order.
     */
    public List<Integer> Played() {
        List<Integer> l_ids = new ArrayList<>();
        List<ShadowSoundPool.Playback> l_playbacks = ReflectionHelpers.getField(SoundPool(), "playedSounds");
        for (ShadowSoundPool.Playback o_playback : l_playbacks) {
            l_ids.add(o_playback.soundId);
        }
        return l_ids;
    }

    public int PlayedTimes(int a_id) {
        int l_times = 0;
        for (int l_id : Played()) {
            if (l_id == a_id) {
                l_times++;
            }
        }
        return l_times;
    }

    public void ClearPlayed() {
        SoundPool().clearPlayed();
    }

    private ShadowSoundPool SoundPool() {
        SoundPool o_pool = ReflectionHelpers.getField(o_view, "sound_pool");
        return shadowOf(o_pool);
    }

    /**
     * The asset that the music player is playing, or null while none plays.
     */
    public String Music() {
        MediaPlayer o_player = ReflectionHelpers.getField(o_view, "mp");
        if (o_player == null || shadowOf(o_player).getState() != ShadowMediaPlayer.State.STARTED) {
            return null;
        }
        AssetManager o_assets = o_view.getContext().getAssets();
        try {
            for (String l_name : o_assets.list("sound/bgm")) {
                long l_offset;
                try (AssetFileDescriptor o_fd = o_assets.openFd("sound/bgm/" + l_name)) {
                    l_offset = o_fd.getStartOffset();
                }
                if (DataSource.toDataSource("asset@" + l_offset).equals(shadowOf(o_player).getDataSource())) {
                    return "sound/bgm/" + l_name;
                }
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return "?";
    }

    /**
     * A view whose GetRand gives a fixed answer to each asker, named as "GameEnemy.PunchInit",
     * and 0 to the others.
     */
    public static class FixedRand extends OriginalView {
        private final Map<String, Integer> answers = new HashMap<>();

        public FixedRand() {
            super(Context());
        }

        public FixedRand Answer(String a_asker, int a_answer) {
            answers.put(a_asker, a_answer);
            return this;
        }

        /**
         * The view's constructor asks before the answers exist: the title's audience gets 0.
         */
        @Override
        public int GetRand(int a_max) {
            if (answers == null) {
                return 0;
            }
            StackTraceElement o_caller = new Throwable().getStackTrace()[1];
            String l_class = o_caller.getClassName().substring(o_caller.getClassName().lastIndexOf('.') + 1);
            return Math.min(answers.getOrDefault(l_class + "." + o_caller.getMethodName(), 0), a_max - 1);
        }
    }
}
