/*
 * Builds Result scenes from a bout outcome set on the shared view (KO flag, player down count,
 * remaining time) and checks them through the sounds and music that Device records and through
 * private fields of the scene's parts, read by reflection. Launch must run first in each test,
 * since Outcome and Field use the device and view it sets. The first test plays one scene through
 * to Title. The second only constructs scenes and reads their rank and confetti quantity.
 */
package com.example.iori1214.imsuperboxer.Result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.example.iori1214.imsuperboxer.Device;
import com.example.iori1214.imsuperboxer.Library.SE;
import com.example.iori1214.imsuperboxer.OriginalView;
import com.example.iori1214.imsuperboxer.Title.Title;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.util.Vector;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w600dp-h800dp-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ResultTest {
    private Device o_device = null;
    private OriginalView o_view = null;

    /**
     * The title's music plays, as after every bout, before Result stops it.
     */
    private void Launch() {
        o_device = Device.Launch();
        o_view = o_device.o_view;
        // The frames let the title's music start, so the assertNull on Music after the scene is
        // switched shows that Result stopped it.
        o_device.Frames(31);
    }

    /**
     * A bout's outcome handed on as Game.EndProc does.
     */
    private Result Outcome(boolean a_is_ko, int a_downs, int a_time) {
        o_view.SetHasBeenPlayerKo(a_is_ko);
        o_view.SetPlayerDownCount(a_downs);
        o_view.SetRemainingTime(a_time);
        return new Result(o_view);
    }

    /**
     * Reads a named private field of the part of class a_part held in the scene's result_list. T
     * is inferred at each call, so callers cast to Object where an overload such as
     * String.valueOf(char[]) would otherwise be chosen and fail the cast.
     */
    private <T> T Field(Result a_result, Class<?> a_part, String a_name) {
        return ReflectionHelpers.getField(Device.Part(a_result, "result_list", a_part), a_name);
    }

    @Test
    public void ResultShowsTheRankThenTapReturnsToTitle() {
        Launch();
        Result o_result = Outcome(false, 0, 100);
        o_view.current_scene = o_result;
        assertNull(o_device.Music());
        // Clearing here means the counts below cover only the sounds of the Result scene.
        o_device.ClearPlayed();

        // A tap before all is shown does nothing.
        assertTrue(o_device.Until(() -> o_result.GetSceneCount() == 200, 400));
        // This tap comes at scene count 200, before all is shown; the DECISION count of 0 below
        // proves it was ignored.
        o_device.Tap(300, 400);
        assertTrue(o_device.Until(() -> o_result.GetSceneCount() == 321, 200));
        assertEquals(0, o_device.PlayedTimes(SE.DECISION));
        assertEquals(5, o_device.PlayedTimes(SE.RESULT_DRUM));
        assertEquals(1, o_device.PlayedTimes(SE.RESULT_DRUM_ROLL));
        assertEquals(1, o_device.PlayedTimes(SE.AUDIENCE_BIG));
        assertEquals(1, o_device.PlayedTimes(SE.ROLL_FINISH));
        assertEquals("sound/bgm/result.mp3", o_device.Music());
        assertEquals("RANK_A", String.valueOf((Object) Field(o_result, ResultRank.class, "rank")));
        assertEquals(25, ((Vector<?>) Field(o_result, ResultEffect.class, "confetti_list")).size());

        // Once the count has reached 321, a tap plays DECISION once and hands over to Title.
        o_device.Tap(300, 400);
        assertEquals(1, o_device.PlayedTimes(SE.DECISION));
        assertTrue(o_device.Until(() -> o_view.current_scene instanceof Title, 40));
    }

    @Test
    public void RankAndConfettiFollowTheThresholds() {
        Launch();
        // Each row holds KO, downs, remaining time, expected rank and confetti quantity. Each
        // adjacent pair brackets one threshold: with no downs, 75 gives RANK_A and 74 gives
        // RANK_B; with one down, 45 still gives B and 44 gives C. Three downs or a KO give RANK_D
        // even at 180.
        Object[][] l_cases = {
            {false, 0, 75, "RANK_A", 25},
            {false, 0, 74, "RANK_B", 15},
            {false, 1, 45, "RANK_B", 15},
            {false, 1, 44, "RANK_C", 5},
            {false, 2, 1, "RANK_C", 5},
            {false, 2, 0, "RANK_D", 0},
            {false, 3, 180, "RANK_D", 0},
            {true, 0, 180, "RANK_D", 0},
        };
        for (Object[] l_case : l_cases) {
            Result o_result = Outcome((boolean) l_case[0], (int) l_case[1], (int) l_case[2]);
            // The row's text leads each assertion message, so a failure names its case.
            String l_name = java.util.Arrays.toString(l_case);
            assertEquals(l_name, l_case[3], String.valueOf((Object) Field(o_result, ResultRank.class, "rank")));
            assertEquals(l_name, l_case[4], Field(o_result, ResultEffect.class, "confetti_quantity"));
        }
    }
}
