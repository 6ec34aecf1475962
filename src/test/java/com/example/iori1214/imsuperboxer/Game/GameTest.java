/*
 * Plays whole bouts through Device: each test enters a bout with Bout, then steps frames, makes
 * gestures and reads private fields of the Game scene's parts to check hp, guards, faces, sounds,
 * music and the clock. Bout must run first, because it sets the four fields that every helper
 * reads. Ready and Land wait frame by frame, so each punch starts and ends in a settled state.
 * FixedRand answers fix what GetRand returns to a named asker, so the enemy's choices repeat from
 * run to run.
 */
package com.example.iori1214.imsuperboxer.Game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.example.iori1214.imsuperboxer.Device;
import com.example.iori1214.imsuperboxer.Library.SE;
import com.example.iori1214.imsuperboxer.OriginalView;
import com.example.iori1214.imsuperboxer.Result.Result;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

/**
 * The qualifiers give a 600x800 mdpi screen, so the test's coordinates fall on the view's 600x800
 * space one to one, and the native graphics mode lets Draw render real pixels.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w600dp-h800dp-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameTest {
    /**
     * All four stay null until Bout runs and are replaced by each Bout.
     */
    private Device o_device = null;
    private OriginalView o_view = null;
    private Game o_game = null;
    private GameInformation o_information = null;

    /**
     * From the title into a bout as a player gets there: a tap past the logo, a tap to start, then
     * READY and FIGHT.
     */
    private void Bout(Device a_device) {
        o_device = a_device;
        o_view = a_device.o_view;
        // The draw at the end of Frames loads the title's images before the two taps.
        o_device.Frames(31);
        o_device.Tap(300, 600);
        o_device.Tap(300, 600);
        // Until gives up after 100 frames, and the assertion then fails the test rather than
        // leaving o_game null.
        assertTrue(o_device.Until(() -> o_view.current_scene instanceof Game, 100));
        o_game = (Game) o_view.current_scene;
        o_information = o_game.o_information;
        // Bout returns only once READY and FIGHT are over, so each test starts with the clock
        // running.
        assertTrue(o_device.Until(() -> o_information.other.GetHasFinishedReadyProcess(), 400));
    }

    /**
     * Device.Of sizes the view to 600x800 and has no activity or own loop, so every frame is the
     * test's.
     */
    private void Bout(Device.FixedRand a_view) {
        Bout(Device.Of(a_view));
    }

    /**
     * T is inferred from the call site, so callers either assign the result or cast it, as (int)
     * or (boolean).
     */
    private <T> T Field(Class<?> a_part, String a_name) {
        return ReflectionHelpers.getField(Device.Part(o_game, "game_list", a_part), a_name);
    }

    /**
     * The cast to Object picks String.valueOf(Object), so an enum field reads as its name, such as
     * "POS_UP".
     */
    private String State(Class<?> a_part, String a_name) {
        return String.valueOf((Object) Field(a_part, a_name));
    }

    private int EnemyHp() {
        return Field(GameEnemy.class, "hp");
    }

    private int Hp() {
        return o_information.player.GetHp();
    }

    /**
     * Frames until the player may throw again and the enemy is done reacting to the last punch.
     */
    private void Ready() {
        // All three must hold at once: no punch in progress, the punch interval refilled to
        // PUNCH_INTERVAL_TIME, and the enemy's damage reaction over; 300 frames at most.
        assertTrue(o_device.Until(() -> !o_information.player.GetIsProcessingPunch()
                && (int) Field(GamePlayer.class, "punch_interval") >= GamePlayer.PUNCH_INTERVAL_TIME
                && !(boolean) Field(GameEnemy.class, "damage_flag"), 300));
    }

    private void Straight(float a_x, float a_y) {
        o_device.Tap(a_x, a_y);
    }

    private void Upper(float a_x, float a_y) {
        // A 20-pixel flick upward over 2 frames, which the player reads as an uppercut, punch type
        // 1.
        o_device.Flick(a_x, a_y, a_x, a_y - 20, 2);
    }

    private void LeftHook(float a_y) {
        // A 100-pixel flick to the right, read as a left hook, punch type 2.
        o_device.Flick(150, a_y, 250, a_y, 2);
    }

    /**
     * Throws when the player may, and waits until the punch has landed or missed.
     */
    private void Land(Runnable a_punch) {
        // Waiting before the throw makes sure it is accepted; waiting after it makes hp and sounds
        // final before the caller checks them.
        Ready();
        a_punch.run();
        Ready();
    }

    // Where the punches meet the enemy, whose origin bobs between y 200 and 252: a straight to
    // (260,295) and an uppercut from (250,420) reach the left jaw, a straight to (240,250) the
    // left upper area below the jaw, a straight to (200,400) the left lower area, an uppercut from
    // (300,420) the right jaw, and a left hook at y 325 the left jaw.

    @Test
    public void TapOnTitleStartsBoutWithReadyFightAndClock() {
        // Launch stops the app's own loop, so the frame counts below are exact.
        Bout(Device.Launch());

        // The gong that ends the logo, the decision, READY, FIGHT and the starting gong.
        assertEquals(Arrays.asList(7, 5, 29, 27, 8), o_device.Played());
        o_device.Frame();
        assertEquals("sound/bgm/battle.mp3", o_device.Music());
        // The clock starts at 180 and still reads 180 after 20 frames, then drops on the 21st, so
        // one second of the bout takes 21 frames.
        assertEquals(180, o_information.other.GetRemainingTime());
        o_device.Frames(19);
        assertEquals(180, o_information.other.GetRemainingTime());
        o_device.Frame();
        assertEquals(179, o_information.other.GetRemainingTime());
    }

    @Test
    public void StraightLandsOnTheEnemy() {
        Bout(new Device.FixedRand().Answer("GameEnemy.PunchInit", 1));
        Ready();
        // Only the straight's sounds are left in the record.
        o_device.ClearPlayed();

        Straight(240, 250);
        // Tap ends with a frame, so the punch is already in progress when it returns.
        assertTrue(o_information.player.GetIsProcessingPunch());
        assertEquals(0, o_information.player.GetPunchType());
        Ready();

        // The enemy starts at 255 hp, as the player does.
        assertEquals(255 - GameEnemy.STRAIGHT_DAMAGE, EnemyHp());
        assertEquals(Arrays.asList(13, 11, 4), o_device.Played());
        assertFalse(((Vector<?>) Field(GameEnemy.class, "sweat_list")).isEmpty());
    }

    @Test
    public void GesturesPickThePunchAndTheHand() {
        Bout(new Device.FixedRand().Answer("GameEnemy.PunchInit", 1));
        // A tap on the left half uses the left hand and one on the right half the right hand; a
        // flick up is an uppercut, a flick right a left hook, and a flick left type 3 with the
        // right hand.
        Runnable[] l_gestures = {
            () -> Straight(100, 650),
            () -> Straight(500, 650),
            () -> Upper(450, 700),
            () -> LeftHook(700),
            () -> o_device.Flick(450, 700, 350, 700, 2),
        };
        int[] l_types = {0, 0, 1, 2, 3};
        boolean[] l_left_hands = {true, false, false, true, false};
        for (int i = 0; i < l_gestures.length; i++) {
            Ready();
            l_gestures[i].run();
            assertEquals(l_types[i], o_information.player.GetPunchType());
            assertEquals(l_left_hands[i], Field(GamePlayer.class, "is_punch_with_left_hand"));
        }
    }

    @Test
    public void GuardsCoverTheirSide() {
        Bout(new Device.FixedRand().Answer("GameEnemy.PunchInit", 1).Answer("GameEnemy.GuardProc", 1));
        // The enemy's right guard covers the player's left side: down at first, up after 41 frames
        // and so on, both guards together.
        String[] l_positions = {"POS_DOWN", "POS_UP", "POS_DOWN", "POS_UP"};
        // A y of 400 aims at the left lower area from x 200 and 250 at the left upper area from x
        // 240, so the guard down blocks the first, up blocks the second, and the last two punches
        // meet the uncovered area.
        float[] l_ys = {400, 250, 250, 400};
        int[] l_damages = {0, 0, GameEnemy.STRAIGHT_DAMAGE, GameEnemy.STRAIGHT_DAMAGE};
        for (int i = 0; i < l_positions.length; i++) {
            String l_position = l_positions[i];
            Ready();
            // Waiting until guard_cnt is at most 1 means the guard does not move while the
            // straight is on its way.
            assertTrue(o_device.Until(() -> State(GameEnemy.class, "right_guard_pos").equals(l_position)
                    && (int) Field(GameEnemy.class, "guard_cnt") <= 1, 200));
            int l_hp = EnemyHp();
            o_device.ClearPlayed();
            Straight(l_ys[i] == 400 ? 200 : 240, l_ys[i]);
            Ready();
            assertEquals(l_position, State(GameEnemy.class, "right_guard_pos"));
            assertEquals(l_hp - l_damages[i], EnemyHp());
            // BARRIER sounds once for each blocked straight and not at all for one that lands.
            assertEquals(l_damages[i] == 0 ? 1 : 0, o_device.PlayedTimes(SE.BARRIER));
        }
    }

    @Test
    public void JawHitsCountDoubleAndTheFaceTurns() {
        Bout(new Device.FixedRand().Answer("GameEnemy.PunchInit", 1));
        // A straight to the jaw counts single.
        Land(() -> Straight(260, 295));
        // 15 is the same as a straight's damage elsewhere, so the jaw does not double it.
        assertEquals(255 - 15, EnemyHp());
        String[] l_faces = {"FACE_TYPE_DEFAULT", "FACE_TYPE_PINCH", "FACE_TYPE_DANGER"};
        for (int i = 0; i < 3; i++) {
            Land(() -> LeftHook(325));
            // Each hook to the jaw takes 60: 180, 120, then 60 hp, and the face turns from default
            // to pinch to danger.
            assertEquals(240 - 60 * (i + 1), EnemyHp());
            assertEquals(l_faces[i], State(GameEnemy.class, "now_face"));
        }
    }

    @Test
    public void FourHitsInARowKeepThatAreaGuarded() {
        Bout(new Device.FixedRand().Answer("GameEnemy.PunchInit", 1));
        for (int i = 0; i < 4; i++) {
            // Four straights to one area land, at 15 each: 255 - 60 = 195.
            Land(() -> Straight(240, 250));
        }
        assertEquals(255 - 4 * 15, EnemyHp());
        o_device.ClearPlayed();

        Land(() -> Straight(240, 250));
        // The fifth one to that area meets the right guard, now up: no damage and one BARRIER.
        assertEquals("POS_UP", State(GameEnemy.class, "right_guard_pos"));
        assertEquals(255 - 4 * 15, EnemyHp());
        assertEquals(1, o_device.PlayedTimes(SE.BARRIER));
    }

    @Test
    public void EnemyKnockdownPlaysTheDownSoundAsItLands() {
        Bout(new Device.FixedRand().Answer("GameEnemy.PunchInit", 1));
        Land(() -> Upper(250, 420));
        Land(() -> Upper(250, 420));
        // Two uppercuts to the jaw at 90 each leave 75, and the third knocks the enemy down.
        assertEquals(255 - 2 * 90, EnemyHp());
        Ready();
        Upper(250, 420);
        assertTrue(o_device.Until(() -> o_information.enemy.GetIsDown(), 100));

        o_device.ClearPlayed();
        // Stays -1 until the frame where fy first reaches 800; DOWN must sound on that frame,
        // never before, and only once after it.
        int l_landing = -1;
        for (int i = 0; i < 60; i++) {
            float l_fy = Field(GameEnemy.class, "fy");
            o_device.Frame();
            if ((float) Field(GameEnemy.class, "fy") >= 800.0f && l_fy < 800.0f) {
                l_landing = i;
                assertEquals(1, o_device.PlayedTimes(SE.DOWN));
            }
            assertEquals(l_landing < 0 ? 0 : 1, o_device.PlayedTimes(SE.DOWN));
        }
        assertTrue(l_landing > 0);
    }

    @Test
    public void EnemyPunchIsBlockedByItself() {
        // With every answer 0, the enemy's punch is guarded without any input from the player, who
        // still loses GUARD_DAMAGE_VALUE.
        Bout(new Device.FixedRand());
        assertTrue(o_device.Until(() -> o_information.enemy.GetHasFinishedPunch(), 200));

        assertTrue(o_information.player.GetIsGuardSuccess());
        assertEquals(255 - GamePlayer.GUARD_DAMAGE_VALUE, Hp());
        assertEquals(1, o_device.PlayedTimes(SE.BARRIER));
    }

    @Test
    public void PunchingLeavesYouOpen() {
        Bout(new Device.FixedRand());
        assertTrue(o_device.Until(() -> o_information.enemy.GetIsProcessingPunch(), 200));
        // Twelve frames into the enemy's punch, a straight leaves the player unguarded: full
        // RIGHT_PUNCH_DAMAGE and the red flash.
        o_device.Frames(12);
        Straight(300, 700);
        assertTrue(o_device.Until(() -> o_information.enemy.GetHasFinishedPunch(), 50));

        assertFalse(o_information.player.GetIsGuardSuccess());
        assertEquals(255 - GameEnemy.RIGHT_PUNCH_DAMAGE, Hp());
        assertTrue(Field(GamePlayer.class, "is_red_flash"));
    }

    @Test
    public void StrongPunchNeedsLongPressElseCostsBankedDamage() {
        // Strong punches only; each hp the player recovers banks one more for the next hit.
        Bout(new Device.FixedRand().Answer("GameEnemy.PunchInit", 7).Answer("GamePlayer.RecoveryHp", 1));
        assertTrue(o_device.Until(() -> o_information.enemy.GetIsStrongPunch(), 200));
        // The charge sound plays once as the strong punch is announced.
        assertEquals(1, o_device.PlayedTimes(SE.PUNCH_CHARGE));
        // A finger held down guards the strong punch, so it costs only 15.
        o_device.Down(300, 600);
        assertTrue(o_device.Until(() -> o_information.enemy.GetHasFinishedPunch(), 60));
        assertTrue(o_information.player.GetIsGuardSuccess());
        assertEquals(255 - 15, Hp());
        // Lifting the finger where it went down throws nothing.
        o_device.Up(300, 600);
        o_device.Frame();
        assertFalse(o_information.player.GetIsProcessingPunch());

        assertTrue(o_device.Until(() -> !o_information.enemy.GetIsStrongPunch(), 60));
        assertTrue(o_device.Until(() -> o_information.enemy.GetIsStrongPunch(), 200));
        // The player has recovered past 240 before the second strong punch, and each recovered hp
        // adds one to the hit, so hp lands at 240 - 95 = 145 whatever was recovered.
        assertTrue(Hp() > 240);
        assertTrue(o_device.Until(() -> o_information.enemy.GetHasFinishedPunch(), 60));
        assertEquals(240 - 95, Hp());
    }

    @Test
    public void PlayerGoesDownAndTapsBringHimBack() {
        Bout(new Device.FixedRand().Answer("GameEnemy.PunchInit", 7));
        assertTrue(o_device.Until(() -> o_information.player.GetIsDown(), 1000));
        // Strong punches with no guard bring the player down at 30 hp.
        assertEquals(30, Hp());
        assertEquals(1, o_information.player.GetDownTimes());
        int l_time = o_information.other.GetRemainingTime();
        o_device.Frame();
        assertEquals("sound/bgm/player_down.mp3", o_device.Music());
        o_device.ClearPlayed();

        // The view scrolls down and the count starts with the down voice.
        assertTrue(o_device.Until(() -> o_information.other.GetNowDownCount() == 1, 200));
        assertEquals(GameDown.SCROLL_MAX, o_information.other.GetDownScroll());
        assertEquals(Arrays.asList(1, 1, 26), o_device.Played());
        // Taps count only after 120 frames; then each gives 10 hp back, 23 of them stand him up.
        o_device.Frames(30);
        // Each Tap takes two frames; 23 taps give 230 hp, and 30 + 230 = 260 stops at 255.
        for (int i = 0; i < 23; i++) {
            o_device.Tap(300, 400);
        }
        o_device.Frame();
        assertFalse(o_information.player.GetIsDown());
        assertEquals(255, Hp());
        assertEquals(23, o_device.PlayedTimes(SE.DOWN_RECOVERY));
        assertEquals(1, o_device.PlayedTimes(SE.PLAYER_STAND_UP));
        // The clock stood still while the player was down.
        assertEquals(l_time, o_information.other.GetRemainingTime());
        assertEquals(0, o_information.other.GetNowDownCount());
        // The bout goes on after READY and FIGHT again.
        o_device.Frame();
        // READY starts again on the very next frame.
        assertFalse(o_information.other.GetHasFinishedReadyProcess());
        assertTrue(o_device.Until(() -> o_information.other.GetHasFinishedReadyProcess(), 400));
        o_device.Frame();
        assertEquals("sound/bgm/battle.mp3", o_device.Music());
    }

    @Test
    public void CountToTenIsKoAndEndsTheBout() {
        Bout(new Device.FixedRand().Answer("GameEnemy.PunchInit", 7));
        assertTrue(o_device.Until(() -> o_information.player.GetIsDown(), 1000));
        o_device.ClearPlayed();
        assertTrue(o_device.Until(() -> o_information.other.GetIsKo(), 1000));
        assertEquals(GameDown.CHAR_KO, o_information.other.GetNowDownCount());
        int l_time = o_information.other.GetRemainingTime();

        // The KO, the one down and the time left are handed to the view for the result scene.
        assertTrue(o_device.Until(() -> o_view.current_scene instanceof Result, 300));
        assertTrue(o_view.GetHasBeenPlayerKo());
        assertEquals(1, o_view.GetPlayerDownCount());
        assertEquals(l_time, o_view.GetRemainingTime());
        // The down voice, one to ten, KO and the gong.
        List<Integer> l_voices = new ArrayList<>(o_device.Played());
        // Every 1 is dropped, however many times it played, so the list is the fixed sequence.
        l_voices.removeIf(a_id -> a_id == 1);
        assertEquals(Arrays.asList(26, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 28, 7), l_voices);
    }

    @Test
    public void EnemyStandsUpByChanceAndThirdDownIsTko() {
        Bout(new Device.FixedRand().Answer("GameEnemy.PunchInit", 1).Answer("GameEnemy.DownProc", 1));
        List<String> l_music = new ArrayList<>();
        // Uppercuts alternate between the left jaw from x 250 and the right jaw from x 300, for at
        // most 12 punches or until the bout ends.
        for (int i = 0; i < 12 && !o_information.other.GetIsKo(); i++) {
            float l_x = i % 2 == 0 ? 250 : 300;
            Land(() -> Upper(l_x, 420));
            if (o_information.enemy.GetIsDown()) {
                o_device.Frame();
                l_music.add(o_device.Music());
                // After each down the enemy either stands or the bout ends; only a standing enemy
                // gets READY again.
                assertTrue(o_device.Until(() -> !o_information.enemy.GetIsDown() || o_information.other.GetIsKo(), 400));
                if (!o_information.other.GetIsKo()) {
                    assertTrue(o_device.Until(() -> o_information.other.GetHasFinishedReadyProcess(), 400));
                    o_device.Frame();
                    l_music.add(o_device.Music());
                }
            }
        }
        assertEquals(3, o_information.enemy.GetDownTimes());
        assertEquals(GameDown.CHAR_TKO, o_information.other.GetNowDownCount());
        // The battle music after the second stand is battle_last instead of battle.
        assertEquals(Arrays.asList("sound/bgm/enemy_down.mp3", "sound/bgm/battle.mp3", "sound/bgm/enemy_down.mp3",
                "sound/bgm/battle_last.mp3", "sound/bgm/enemy_down.mp3"), l_music);

        assertTrue(o_device.Until(() -> o_view.current_scene instanceof Result, 400));
        assertFalse(o_view.GetHasBeenPlayerKo());
        assertEquals(0, o_view.GetPlayerDownCount());
    }

    @Test
    public void TimeUpStopsTheBoutAndEndsIt() {
        Bout(new Device.FixedRand().Answer("GameEnemy.PunchInit", 1));
        // 180 seconds at 21 frames each, plus 10 frames to spare.
        assertTrue(o_device.Until(() -> o_information.other.GetIsTimeUp(), 180 * 21 + 10));
        assertEquals(0, o_information.other.GetRemainingTime());
        o_device.ClearPlayed();

        // TIME UP blinks every third frame, the gong sounds once, and no punch is thrown.
        List<Boolean> l_blinks = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            o_device.Frame();
            l_blinks.add(Field(GameTime.class, "is_time_up_drawn"));
        }
        // A period of six frames: one off, three on, two off, then three on again.
        assertEquals(Arrays.asList(false, true, true, true, false, false, false, true, true, true, false, false), l_blinks);
        assertEquals(Arrays.asList(7), o_device.Played());
        Straight(240, 250);
        // A straight after TIME UP is not thrown.
        assertFalse(o_information.player.GetIsProcessingPunch());

        assertTrue(o_device.Until(() -> o_view.current_scene instanceof Result, 200));
        assertEquals(0, o_view.GetRemainingTime());
        assertFalse(o_view.GetHasBeenPlayerKo());
    }
}
