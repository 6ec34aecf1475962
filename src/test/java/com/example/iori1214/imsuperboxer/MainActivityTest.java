/*
 * Checks MainActivity over its lifecycle: a fullscreen title at launch with the 600x800 space
 * scaled to the display, a pause that freezes the title and stops its music, a resume that
 * restores fullscreen and motion, and an exit that ends the game's thread.
 */
package com.example.iori1214.imsuperboxer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;

import com.example.iori1214.imsuperboxer.Title.Title;
import com.example.iori1214.imsuperboxer.Title.TitleLogo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {
    /**
     * The mask compares both flags while ignoring any other bits.
     */
    static final int FULLSCREEN = View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;

    @Test
    public void LaunchShowsTitleFullscreen() {
        // The music player needs the host's media info before the activity starts.
        Device.GiveMedia();
        MainActivity o_activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The game's thread ends once loop is false, so it stops running frames during the test.
        o_activity.ov.loop = false;

        ViewGroup o_content = o_activity.findViewById(android.R.id.content);
        assertSame(o_activity.ov, o_content.getChildAt(0));
        assertTrue(o_activity.ov.current_scene instanceof Title);
        assertEquals(FULLSCREEN, o_activity.getWindow().getDecorView().getSystemUiVisibility() & FULLSCREEN);
        // The logical 600x800 space spans the display.
        Point o_size = new Point();
        o_activity.getWindowManager().getDefaultDisplay().getSize(o_size);
        // Each scale is the logical size divided by the display's.
        assertEquals(OriginalView.SYSTEM_X / o_size.x, o_activity.ov.GetParDsX(), 0.0001f);
        assertEquals(OriginalView.SYSTEM_Y / o_size.y, o_activity.ov.GetParDsY(), 0.0001f);
    }

    @Test
    public void PauseFreezesTheSceneAndResumeBringsItBack() {
        Device o_device = Device.Launch();
        Title o_title = (Title) o_device.o_view.current_scene;
        // Waits up to 40 frames for the title's music to begin.
        assertTrue(o_device.Until(() -> o_device.Music() != null, 40));
        o_device.o_controller.pause();
        assertNull(o_device.Music());
        // The logo stays at the same y through 20 frames while the activity is paused.
        int l_y = Logo(o_title);
        o_device.Frames(20);
        assertEquals(l_y, Logo(o_title));

        View o_decor = o_device.o_controller.get().getWindow().getDecorView();
        // Clearing the flags makes resume set fullscreen again.
        o_decor.setSystemUiVisibility(0);
        o_device.o_controller.resume();
        // Resume can start the game's thread again, so it is stopped before the test steps frames.
        o_device.StopLoop();
        assertEquals(FULLSCREEN, o_decor.getSystemUiVisibility() & FULLSCREEN);
        o_device.Frame();
        assertEquals("sound/bgm/title_first.mp3", o_device.Music());
        assertTrue(Logo(o_title) > l_y);
    }

    @Test
    public void LeavingRightAfterTheStartEndsTheGameLoop() throws InterruptedException {
        // The user leaves before the title's music starts.
        Device o_device = Device.Start();
        Thread o_thread = ReflectionHelpers.getField(o_device.o_view, "trd");
        // Leaving right away must still end the thread within a second.
        o_device.o_controller.pause().stop().destroy();
        o_thread.join(1000);
        assertFalse(o_thread.isAlive());
    }

    private int Logo(Title a_title) {
        return ((Point) ReflectionHelpers.getField(Device.Part(a_title, "title_list", TitleLogo.class), "pos")).y;
    }
}
