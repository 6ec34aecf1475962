/*
 * Drives the Touch, BlackIn and BlackOut parts by hand on a launched view whose loop is stopped,
 * calling each Update directly, so every assertion matches an exact count of updates.
 */
package com.example.iori1214.imsuperboxer.Library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.view.MotionEvent;

import com.example.iori1214.imsuperboxer.Base.BlackBase;
import com.example.iori1214.imsuperboxer.Device;
import com.example.iori1214.imsuperboxer.OriginalView;
import com.example.iori1214.imsuperboxer.OriginalView.FlickVector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w600dp-h800dp-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LibraryTest {

    @Test
    public void FlickNeedsDistanceAndTheLargerAxisWins() {
        Touch o_touch = new Touch(Device.Launch().o_view);
        // FlickCheck takes the start, the end and the frames held; 6 on each axis in one frame is
        // too short, while 6.5 to the right counts within 10 held frames but not within 11.
        assertEquals(FlickVector.FLICK_NOT, o_touch.FlickCheck(100, 100, 106, 94, 1));
        assertEquals(FlickVector.FLICK_RIGHT, o_touch.FlickCheck(100, 100, 106.5f, 100, 10));
        assertEquals(FlickVector.FLICK_NOT, o_touch.FlickCheck(100, 100, 106.5f, 100, 11));
        // A move of (-10, -5) goes left, because the larger axis decides.
        assertEquals(FlickVector.FLICK_LEFT, o_touch.FlickCheck(100, 100, 90, 95, 5));
        assertEquals(FlickVector.FLICK_UP, o_touch.FlickCheck(100, 100, 95, 90, 5));
        assertEquals(FlickVector.FLICK_DOWN, o_touch.FlickCheck(100, 100, 95, 110, 5));
        // A tie goes to the vertical.
        assertEquals(FlickVector.FLICK_UP, o_touch.FlickCheck(100, 100, 110, 90, 5));
    }

    @Test
    public void TouchCountsHeldFramesAndMapsTheScreen() {
        OriginalView o_view = Device.Launch().o_view;
        // At 1200x1600 screen points halve into the 600x800 space: x 200 becomes 100 and y 380
        // becomes 190.
        o_view.SetDisplaySize(1200, 1600);
        Touch o_touch = new Touch(o_view);
        // The same 20-point lift upward is an up flick after 10 held frames and none after 11.
        long[] l_frames = {10, 11};
        FlickVector[] l_flicks = {FlickVector.FLICK_UP, FlickVector.FLICK_NOT};
        for (int i = 0; i < l_frames.length; i++) {
            o_touch.DownProc(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 200, 400, 0));
            for (int j = 0; j < l_frames[i]; j++) {
                o_touch.Update();
            }
            assertTrue(o_touch.GetIsPressing());
            o_touch.UpProc(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 200, 380, 0));
            assertEquals(100.0f, o_touch.GetStartX(), 0.001f);
            assertEquals(190.0f, o_touch.GetEndY(), 0.001f);
            assertTrue(o_touch.GetIsUp());
            assertEquals(l_flicks[i], o_touch.GetFlickVector());
            // The release is heard for one frame only.
            o_touch.Update();
            assertFalse(o_touch.GetIsUp());
            assertEquals(FlickVector.FLICK_NOT, o_touch.GetFlickVector());
        }
    }

    @Test
    public void BlackInHoldsThenFadesAndBlackOutFadesTheMusic() {
        Device o_device = Device.Launch();
        // The title's music player is in place before BlackOut fades it.
        o_device.Frames(31);
        BlackIn o_black_in = new BlackIn(o_device.o_view);
        BlackOut o_black_out = new BlackOut(o_device.o_view);
        // Until the process is enabled, BlackIn holds at 255 and BlackOut at 0.
        o_black_in.Update();
        o_black_out.Update();
        assertEquals(255, Alpha(o_black_in));
        assertEquals(0, Alpha(o_black_out));

        o_black_in.SetShouldDoProcess(true);
        o_black_out.SetShouldDoProcess(true);
        // After it is enabled, BlackIn still holds full black for 20 updates.
        for (int i = 0; i < 20; i++) {
            o_black_in.Update();
        }
        assertEquals(255, Alpha(o_black_in));
        for (int i = 0; i < 25; i++) {
            o_black_in.Update();
            o_black_out.Update();
        }
        assertFalse(o_black_in.GetHasEndedProcess());
        assertFalse(o_black_out.GetHasEndedProcess());
        // Both end on the 26th fading update, and 26 steps of 0.035 leave the music at 0.09
        // volume.
        o_black_in.Update();
        o_black_out.Update();
        assertTrue(o_black_in.GetHasEndedProcess());
        assertTrue(o_black_out.GetHasEndedProcess());
        assertEquals(0, Alpha(o_black_in));
        assertEquals(255, Alpha(o_black_out));
        MediaPlayer o_player = ReflectionHelpers.getField(o_device.o_view, "mp");
        assertEquals(1.0f - 26 * 0.035f, shadowOf(o_player).getLeftVolume(), 0.001f);
    }

    private int Alpha(BlackBase a_black) {
        return ReflectionHelpers.getField(a_black, "alpha");
    }
}
