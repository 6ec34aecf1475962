package com.example.iori1214.imsuperboxer;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

/**
 * Starts the game in its host and plays a script of touches on it:
 * mvn -q test -Dtest=Play -Dplay=FILE
 * Lines: wait MS, down X Y, up X Y, pause, resume, shot NAME; # and blank lines are skipped.
 * The game runs on its own 32 ms loop; this does the device's part: it runs the posted frames,
 * draws the view about once a frame and hands it the touches.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Play {
    static final long FRAME_TIME = 32;

    private Device o_device = null;
    private Bitmap shown = null;
    private String scene_name = null;
    private long start_time = 0;

    @Test
    public void Run() throws IOException {
        String l_path = System.getProperty("play");
        if (l_path == null) {
            throw new AssertionError("give the script: mvn -q test -Dtest=Play -Dplay=FILE");
        }
        List<String> l_lines = Files.readAllLines(new File(l_path).toPath());

        start_time = System.currentTimeMillis();
        o_device = Device.Start();
        Show();
        try {
            for (int i = 0; i < l_lines.size(); i++) {
                Step(l_path + ":" + (i + 1), l_lines.get(i).trim());
            }
        } finally {
            o_device.StopLoop();
        }
    }

    private void Step(String a_where, String a_line) throws IOException {
        if (a_line.isEmpty() || a_line.startsWith("#")) {
            return;
        }
        String[] l_words = a_line.split("\\s+");
        try {
            if (l_words[0].equals("wait") && l_words.length == 2) {
                Wait(Long.parseLong(l_words[1]));
            } else if (l_words[0].equals("down") && l_words.length == 3) {
                o_device.Down(Float.parseFloat(l_words[1]), Float.parseFloat(l_words[2]));
            } else if (l_words[0].equals("up") && l_words.length == 3) {
                o_device.Up(Float.parseFloat(l_words[1]), Float.parseFloat(l_words[2]));
            } else if (l_words[0].equals("pause") && l_words.length == 1) {
                o_device.o_controller.pause();
            } else if (l_words[0].equals("resume") && l_words.length == 1) {
                o_device.o_controller.resume();
            } else if (l_words[0].equals("shot") && l_words.length == 2) {
                Shot(l_words[1]);
            } else {
                throw new NumberFormatException();
            }
        } catch (NumberFormatException e) {
            System.out.println(a_where + ": bad line: " + a_line);
            throw new AssertionError(a_where + ": bad line: " + a_line);
        }
        Show();
    }

    /**
     * The game runs on for a_ms of real time, its frames run and drawn as they come.
     */
    private void Wait(long a_ms) {
        long l_end = System.currentTimeMillis() + a_ms;
        while (System.currentTimeMillis() < l_end) {
            Show();
            try {
                Thread.sleep(Math.min(FRAME_TIME, Math.max(1, l_end - System.currentTimeMillis())));
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        Show();
    }

    /**
     * Runs the frames posted so far, draws the view and tells of a change of scene.
     */
    private void Show() {
        shadowOf(Looper.getMainLooper()).idle();
        shown = o_device.Draw();
        String l_name = o_device.o_view.current_scene.getClass().getSimpleName();
        if (scene_name != null && !l_name.equals(scene_name)) {
            System.out.println(String.format("%7.2f s  scene %s -> %s", Elapsed(), scene_name, l_name));
        }
        scene_name = l_name;
    }

    private void Shot(String a_name) throws IOException {
        File o_file = new File("target/play", a_name + ".png");
        o_file.getParentFile().mkdirs();
        try (FileOutputStream o_out = new FileOutputStream(o_file)) {
            shown.compress(Bitmap.CompressFormat.PNG, 100, o_out);
        }
        System.out.println(String.format("%7.2f s  shot %s", Elapsed(), o_file.getPath()));
    }

    private double Elapsed() {
        return (System.currentTimeMillis() - start_time) / 1000.0;
    }
}
