/*
 * Launches the game to its Title scene and checks the logo, the music, the fades, the tap handling
 * and the credits. It does so through the sounds and music Device records and through private
 * fields of Title and its parts, read by reflection. Launch must run first in each test, as
 * o_title is taken from the view's current scene.
 */
package com.example.iori1214.imsuperboxer.Title;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Point;

import com.example.iori1214.imsuperboxer.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w600dp-h800dp-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TitleTest {
    private Device o_device = null;
    private Title o_title = null;

    private void Launch() {
        o_device = Device.Launch();
        o_title = (Title) o_device.o_view.current_scene;
    }

    /**
     * Reads a named private field of the part of class a_part in title_list, with its type
     * inferred at the call site.
     */
    private <T> T Field(Class<?> a_part, String a_name) {
        return ReflectionHelpers.getField(Device.Part(o_title, "title_list", a_part), a_name);
    }

    @Test
    public void LogoLandsThenTitleShows() {
        Launch();
        assertTrue(o_device.Until(() -> o_device.Music() != null, 40));
        // The first track is title_first; it changes to title.mp3 one frame after the logo has
        // landed.
        assertEquals("sound/bgm/title_first.mp3", o_device.Music());
        assertTrue(o_device.Until(() -> o_title.GetHasFinishedLogoProcess(), 60));
        assertEquals(TitleLogo.STOP_Y, ((Point) Field(TitleLogo.class, "pos")).y);
        // By the time the logo lands, only one sound has played.
        assertEquals(Arrays.asList(7), o_device.Played());
        o_device.Frame();
        assertEquals("sound/bgm/title.mp3", o_device.Music());

        // The white flash fades out while TAP TO START fades in, holds and fades again.
        List<Integer> l_alphas = new ArrayList<>();
        for (int i = 0; i < 40; i++) {
            o_device.Frame();
            l_alphas.add(Field(TitleTapToStart.class, "alpha"));
        }
        assertEquals(0, (int) Field(TitleWhiteFlash.class, "alpha"));
        assertEquals(45, (int) l_alphas.get(0));
        assertEquals(255, (int) l_alphas.get(14));
        assertEquals(255, (int) l_alphas.get(25));
        assertEquals(240, (int) l_alphas.get(26));
    }

    @Test
    public void TapEndsTheLogoButNotInTheFirstFrames() {
        Launch();
        // Right after launch proc_starting_time is below 28. The tap below still leaves the logo
        // unfinished once the time has reached 30, so taps in the first frames are ignored.
        assertTrue((int) ReflectionHelpers.getField(o_title, "proc_starting_time") < 28);
        o_device.Tap(300, 600);
        assertTrue(o_device.Until(() -> (int) ReflectionHelpers.getField(o_title, "proc_starting_time") == 30, 40));
        o_device.Frame();
        assertFalse(o_title.GetHasFinishedLogoProcess());

        // A later tap ends the logo at once, without starting a bout. The logo is left at STOP_Y
        // and the title music starts on the next frame.
        o_device.Tap(300, 600);
        assertTrue(o_title.GetHasFinishedLogoProcess());
        assertFalse(o_title.GetIsToGame());
        assertEquals(Arrays.asList(7), o_device.Played());
        o_device.Frame();
        assertEquals("sound/bgm/title.mp3", o_device.Music());
        assertEquals(TitleLogo.STOP_Y, ((Point) Field(TitleLogo.class, "pos")).y);
    }

    @Test
    public void CreditButtonOpensAndBackClosesTheCredits() {
        Launch();
        o_device.Frames(31);
        o_device.Tap(300, 600);
        // The logo is already ended, so this list holds only the sounds of the taps below.
        o_device.ClearPlayed();

        o_device.Tap(50, 20);
        assertTrue(o_title.GetIsDrawCredit());
        // Taps beside the button do nothing while the credits show.
        o_device.Tap(300, 600);
        assertTrue(o_title.GetIsDrawCredit());
        assertFalse(o_title.GetIsToGame());
        // Point (159,45) still counts as on the button, so this tap closes the credits.
        o_device.Tap(159, 45);
        assertFalse(o_title.GetIsDrawCredit());
        // x 160 is beside the button: that tap starts a bout.
        o_device.Tap(160, 20);
        assertFalse(o_title.GetIsDrawCredit());
        assertTrue(o_title.GetIsToGame());
        // The four taps since the clear give three plays of the same sound.
        assertEquals(Arrays.asList(5, 5, 5), o_device.Played());
    }
}
