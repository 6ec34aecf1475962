/*
 * Runs the computer boxer frame by frame: it bobs up and down, flips its two guards, throws timed
 * punches, takes hits from the player's punch rectangle, loses HP, falls and may get back up.
 * Update runs these steps in a fixed order each frame. The flags damage_flag, down_flag and
 * punch_init_flag gate the steps so that bobbing, punching and taking a hit never overlap. Player
 * and match state are read from the shared GameInformation, and the enemy's own state is written
 * back through SetInformation. Draw chooses punch or body images from the same fields, and sweat
 * particles spawned by landed hits are updated and drawn as a list.
 */
package com.example.iori1214.imsuperboxer.Game;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.example.iori1214.imsuperboxer.Base.GameBase;
import com.example.iori1214.imsuperboxer.Library.SE;
import com.example.iori1214.imsuperboxer.OriginalView;

import java.util.Vector;

/**
 * Overrides the GameBase hooks Update, SetInformation, Draw and LoadBmp; apart from the public
 * MakeSweat, all state here is changed only through those hooks.
 */
public class GameEnemy extends GameBase {
    /**
     * Owning game; the constructor copies its shared information and view references once.
     */
    Game o_game = null;
    /**
     * Shared match state: the player section is read for punches, HP and down state, the other
     * section for ready, time-up, down count and scroll, and the enemy section is written by
     * SetInformation.
     */
    GameInformation o_information = null;

    /**
     * Used for random numbers, sound effects, BGM control, rectangle building, bitmap loading and
     * drawing.
     */
    OriginalView o_view = null;

    // 汗 //------------------------------------------------------------------------------------------------------
    private Vector< Sweat > sweat_list = new Vector< Sweat >();                         // 汗のリスト
    /**
     * Base particle count per landed hit; a jaw hit adds 25, so one hit spawns either 20 or 45
     * sweat drops.
     */
    static final int SWEAT_NUM = 20;                                                    // 汗の数

    // 座標 //----------------------------------------------------------------------------------------------------
    private float fx = ENEMY_DEFAULT_X;
    /**
     * Vertical position: bobs between 200 and 252 while idle, falls toward 800 when knocked down,
     * and is offset by the shared down scroll when drawn.
     */
    private float fy = ENEMY_DEFAULT_Y;

    /**
     * fx goes back to this value when each damage sequence ends, so knock-back from hits never
     * adds up across hits.
     */
    static final float ENEMY_DEFAULT_X = 0.0f;                                          // 敵のX座標の初期値.
    /**
     * Top of the bobbing range and the height a standing-up enemy is clamped to.
     */
    static final float ENEMY_DEFAULT_Y = 200.0f;                                        // 敵のY座標の初期値.
    /**
     * Knock-back per damage frame; over the 11 frames of a hit this moves fx by 44, or by 132 when
     * the jaw was hit, because the move is then 4 + 8 per frame.
     */
    static final float ENEMY_DAMAGE_MOVE = 4.0f;                                        // 敵へのダメージによる動き.
    /**
     * Bob turn point, checked after each step: from 200, steps of 6.5 reach 252 on the eighth
     * frame, which is past 250, so the enemy turns there.
     */
    static final float UNDER_LIMIT_POSITION = 250.0f;                                   // 下降時の下限位置.
    /**
     * On the way up from 252, the ninth step gives 193.5, which is below 200, so fy is clamped to
     * 200 and the enemy starts down again.
     */
    static final float UP_AND_DOWN_MOVING_DISTANCE = 6.5f;                              // 選手が上下に動く移動量.
    /**
     * Fall and rise step while down; falling from 200 takes 34 frames to pass 800, the height at
     * which the fall stops.
     */
    static final float DOWN_SPEED = 18.0f;                                              // ダウン始めと、起き上がり時のY座標の変化量.

    /**
     * True while the bob moves fy downward (increasing); flipped at the two ends of the range.
     */
    private boolean is_under_move = true;                                               // movingの状態が下降移動か否か.

    // ガード //-------------------------------------------------------------------------------------------------
    private int guard_cnt = 0;                                                          // ガード切り替えのカウント.

    /**
     * Each hand guards either the upper or the lower check area on the opposite side of the
     * screen.
     */
    private enum GuardPos {                                                             // ガードのポジション
        POS_UP, POS_DOWN
    }

    /**
     * The right guard covers the left-side areas: POS_UP blocks left-up hits and POS_DOWN blocks
     * left-down hits.
     */
    private GuardPos right_guard_pos = GuardPos.POS_DOWN;                               // ガードのポジション
    /**
     * The left guard mirrors this: POS_UP blocks right-up hits and POS_DOWN blocks right-down
     * hits.
     */
    private GuardPos left_guard_pos = GuardPos.POS_DOWN;                                // ガードのポジション

    /**
     * Stays null until the first hit lands; GuardProc reads it only once the repeat counter
     * reaches 3, and only HitCheck can raise that counter, after it has set this field.
     */
    private PosBeenPunchLast position_been_punch_last;                                  // ガードを忘れたときの最後にパンチされた場所.
    /**
     * One value per check area; blocked hits count here too.
     */
    private enum PosBeenPunchLast {                                                     // ガードを忘れたときの最後にパンチされた場所
        BEEN_PUNCH_LAST_LEFT_UP,
        BEEN_PUNCH_LAST_RIGHT_UP,
        BEEN_PUNCH_LAST_RIGHT_DOWN,
        BEEN_PUNCH_LAST_LEFT_DOWN
    }

    /**
     * Reset to 0 by a hit on a new area and increased by each further hit on the same area, so the
     * fourth hit in a row on one area brings it to 3 and forces a guard.
     */
    private int times_punched_in_same_location = 0;                                     // 同じ箇所に殴られた回数

    // 当たり判定 //----------------------------------------------------------------------------------------------
    private int damage_value;                                                           // プレイヤーのパンチのダメージ.

    /**
     * When hp reaches 0 the enemy goes down; FaceProc picks the face image from this value.
     */
    private int hp = Game.MAX_HP;                                                       // HP.

    /**
     * Four poses for being hit, one per check area, and three punch kinds; the punch kinds are
     * used only while punch_init_flag is set.
     */
    private enum State {                                                                // 拳の状態により識別.
        STATE_DEFAULT, STATE_LEFT_UP_DAMAGE, STATE_RIGHT_UP_DAMAGE, STATE_RIGHT_DOWN_DAMAGE,       // 殴られ時
        STATE_LEFT_DOWN_DAMAGE, STATE_LEFT_PUNCH, STATE_RIGHT_PUNCH, STATE_STRONG_PUNCH            // 殴る時
    }

    /**
     * Read by PunchProc, DamageProc and both draw methods. A knockdown leaves the damage pose here
     * until the enemy is made to stand up.
     */
    private State now_state = State.STATE_DEFAULT;                                                // ステート.

    /**
     * Set by DamageProc when hp hits 0, cleared by DownProc once the enemy is back at standing
     * height; it blocks bobbing, guarding and punching.
     */
    private boolean down_flag = false;                                                  // EnemyのダウンFlag.
    /**
     * Total knockdowns in the match, published to the shared information.
     */
    private int down_count = 0;                                                         // ダウン回数.
    /**
     * Argument for the stand-up roll; it comes from the current count and is doubled after a jaw
     * hit.
     */
    private int stand_up_percent = 0;                                                   // 立ち上がり確率.
    /**
     * Stand-up rolls are made only when this passes STAND_UP_CNT_MAX, which is every 31st frame
     * while down.
     */
    private int stand_up_cnt = 0;                                                       // 起き上がるか判断のカウント.
    static final int STAND_UP_CNT_MAX = 30;                                             // 起き上がるか判断のカウント最大値.
    /**
     * True while rising back up; it stops the fall and makes DownProc move fy upward instead.
     */
    private boolean stand_up_flag = false;                                              // 起き上がり中のFlag.

    // 各フラグ //-----------------------------------------------------------------------------------------------
    private boolean damage_flag = false;                                                // ダメージを受けているかのFlag

    // 敵のパンチ //---------------------------------------------------------------------------------------------
    static final int LEFT_PUNCH_DAMAGE = 50;                                            // 左パンチのダメージ.
    /**
     * Both punch values are sent to the player as punch_damage; the strong punch uses 95 instead.
     */
    static final int RIGHT_PUNCH_DAMAGE = 40;                                           // 右パンチのダメージ.

    // アッパー //-----------------------------------------------------------------------------------------------
    static final int UPPER_DAMAGE = 45;                                                 // アッパーのダメージ.

    // ジャブ //-------------------------------------------------------------------------------------------------
    static final int STRAIGHT_DAMAGE = 15;                                              // ジャブのダメージ.

    // フック //-------------------------------------------------------------------------------------------------
    static final int HOOK_DAMAGE = 30;                                                  // フックのダメージ.

    /**
     * Set only by an upper-area hit that also overlaps the jaw rectangle with a punch other than
     * the straight. The flag doubles the HP loss, triples the knock-back and adds sweat, and it
     * changes the stand-up roll and the HP restored on recovery. It is cleared after a non-fatal
     * hit or on standing up.
     */
    private boolean jaw_hit_flag = false;                                               // 顎にジャブ以外のパンチが当たった場合.

    // 各CHECK //---------------------------------------------------------------------------------------------------
    static final float UP_CHECK_Y = 55.0f;                                              // 上部CHECKのY座標.
    /**
     * Y offsets are added to fy, so the hit areas move with the bob and the fall.
     */
    static final float JAW_CHECK_Y = 180.0f;                                            // 顎CHECKのY座標.
    static final float DOWN_CHECK_Y = 260.0f;                                           // 下部CHECKのY座標.
    /**
     * X offsets are added to fx, so the hit areas also move with knock-back.
     */
    static final float LEFT_UP_CHECK_X = 170.0f;                                        // 左上CHECKのX座標.
    static final float RIGHT_UP_CHECK_X = 285.0f;                                       // 右上CHECKのX座標.
    /**
     * Jaw offsets are checked inside an upper-area hit; the left and right jaw areas share the
     * same Y.
     */
    static final float LEFT_JAW_CHECK_X = 235.0f;                                       // 左アゴCHECKのX座標.
    static final float RIGHT_JAW_CHECK_X = 285.0f;                                      // 右アゴCHECKのX座標.
    /**
     * Lower-area offsets; both lower checks use the upper-check bitmap for their size.
     */
    static final float LEFT_DOWN_CHECK_X = 135.0f;                                      // 左下CHECKのX座標.
    static final float RIGHT_DOWN_CHECK_X = 275.0f;                                     // 右下CHECKのX座標.

    // アニメーション //--------------------------------------------------------------------------------------------
    private int animation_cnt = 0;
    /**
     * Frames counted toward the next punch attempt; an attempt is made at 60 and the count
     * restarts.
     */
    private int punch_cnt = 0;                                                          // パンチ間隔のカウント.
    /**
     * True from the moment a punch is chosen until its cool-down ends. While set it stops bobbing
     * and new punches, makes HitCheck ignore the player, and makes Draw use PunchDraw.
     */
    private boolean punch_init_flag = false;                                            // パンチ生成のFlag.

    /**
     * Kept as a field so that the area checks can choose the hit sound and the jaw rule from it.
     */
    private int player_punch_type;                                                      // プレイヤーの使ったパンチのタイプ.

    /**
     * Published to the player side: true from the start of the punch until the frame after its end
     * flag is raised.
     */
    private boolean is_processing_punch = false;                                        // Enemyのパンチ処理中のFlag.

    /**
     * Cool-down after a punch: the end flag is raised at frame E, and the punch state is reset on
     * frame E+7.
     */
    static final int PUNCH_INTERVAL_TIME = 7;                                           // パンチの攻撃間隔.
    /**
     * 0 means no cool-down is running; any other value counts cool-down frames up to
     * PUNCH_INTERVAL_TIME.
     */
    private int punch_end_interval = 0;                                                 // パンチの攻撃の遅延.
    /**
     * True for one frame when the punch lands; SetInformation publishes it with punch_damage, and
     * PunchProc clears it on the next frame.
     */
    private boolean punch_end_flag  = false;                                            // パンチの攻撃の終了の判定.
    /**
     * Stage 1 (wind-up), 2 or 3 of the punch image; reset to 1 when a punch starts and after its
     * cool-down.
     */
    private int punch_animation = 0;                                                    // 各パンチのアニメーション.
    /**
     * Set only when the end flag is raised, so the value stays from the last punch until the next
     * one lands.
     */
    private int punch_damage = 0;                                                       // Playerが受けるパンチのダメージ.

    /**
     * Set on the first processed frame of a strong punch and cleared after the cool-down; it is
     * published to the shared information.
     */
    private boolean strong_punch_flag = false;                                          // 強パンチ中のFlag.


    /**
     * The shared references are read from the game only here, so Game must have its information
     * and view set before it builds the enemy.
     */
    public GameEnemy(Game a_game) {
        o_game = a_game;
        o_information = o_game.o_information;
        o_view = o_game.o_view;

    }

    @Override
    public void Update() {
        // The order matters: PunchInit comes before PunchProc, so a new punch counts its first
        // frame at once. HitCheck runs after PunchProc, so it sees whether a punch is active.
        // DamageProc runs after HitCheck and DownProc after DamageProc, so a hit starts counting,
        // and a knockdown starts falling, in the same frame it happens.
        SweatListUpdate();
        FaceProc();

        MoveUpAndDown();
        GuardProc();
        PunchInit();
        PunchProc();
        HitCheck();
        DamageProc();
        DownProc();
    }

    @Override
    public void SetInformation() {
        // Copies every value the player and match logic need into the enemy section of the shared
        // information; values change only when this is called.
        o_information.enemy.SetIsDown(down_flag);
        o_information.enemy.SetIsStandUp(stand_up_flag);
        o_information.enemy.SetDownTimes(down_count);
        o_information.enemy.SetIsProcessingPunch(is_processing_punch);
        o_information.enemy.SetPunchDamageValue(punch_damage);
        o_information.enemy.SetHasFinishedPunch(punch_end_flag);

        o_information.enemy.SetIsStrongPunch(strong_punch_flag);
    }

    //----------------------------------------------
    // 汗
    //----------------------------------------------
    // 汗の全更新
    private void SweatListUpdate() {
        // After a removal, i is stepped back so the drop that moved into slot i is not skipped.
        for (int i = 0; i < sweat_list.size(); i++) {
            sweat_list.get(i).Update();
            if(sweat_list.get(i).GetHasDelete()) {
                sweat_list.remove(i);
                i--;
            }
        }
    }

    /**
     * Adds a burst of sweat drops at the given point. Each drop gets its own random speed and fade
     * step, and they all share the x direction passed by the caller: 1 for left-side hits and -1
     * for right-side hits.
     */
    public void MakeSweat(float a_fx, float a_fy, int a_sweat_x_vector, boolean a_is_hit_jaw) {
        int l_sweat_num = SWEAT_NUM;
        if(a_is_hit_jaw) {
            l_sweat_num += 25;
        }

        for(int i = 0 ; i < l_sweat_num ; i++) {
            Sweat o_sweat = new Sweat(this);

            o_sweat.SetPos(a_fx, a_fy);

            // The offsets shift the random values so every drop moves by at least 3 horizontally,
            // while the vertical speed, shifted by -8, can also be negative.
            int l_x_moving_speed = o_view.GetRand(10) + 3;
            int l_y_moving_speed = o_view.GetRand(12) - 8;
            o_sweat.SetMovingSpeed(l_x_moving_speed, l_y_moving_speed);

            // Random fade step per drop, at least 3.
            int l_value_changing_alpha = o_view.GetRand(5) + 3;

            o_sweat.SetValueChangingAlpha(l_value_changing_alpha);
            o_sweat.SetSweatXVector(a_sweat_x_vector);

            sweat_list.add(o_sweat);
        }
    }

    //----------------------------------------------
    // 顔
    //----------------------------------------------
    // 顔のタイプ.
    private enum FaceType {
        /**
         * FaceProc chooses among these from hp; only the default body pose draws a face.
         */
        FACE_TYPE_DEFAULT,
        FACE_TYPE_PINCH,
        FACE_TYPE_DANGER
    }

    private FaceType now_face = FaceType.FACE_TYPE_DEFAULT;    // 顔状態

    /**
     * Bands: hp over 155 shows the default face, 77 to 155 the pinch face, and 76 or less the
     * danger face; for example, hp 100 gives the pinch face.
     */
    private void FaceProc() {
        if(hp > 155) {
            now_face = FaceType.FACE_TYPE_DEFAULT;
            return;
        }
        if(hp > 76) {
            now_face = FaceType.FACE_TYPE_PINCH;
            return;
        }
        now_face = FaceType.FACE_TYPE_DANGER;
    }

    //----------------------------------------------
    // 移動.
    //----------------------------------------------
    private void MoveUpAndDown() {
        // Bobbing stops during a hit, a knockdown or a punch, so the hit areas and punch images
        // stay still in those phases.
        if(damage_flag || down_flag || punch_init_flag) {
            return;
        }

        if(is_under_move) {
            fy += UP_AND_DOWN_MOVING_DISTANCE;

            if(fy > UNDER_LIMIT_POSITION) {
                is_under_move = false;
            }
        } else {
            fy -= UP_AND_DOWN_MOVING_DISTANCE;

            if(fy < ENEMY_DEFAULT_Y) {
                fy = ENEMY_DEFAULT_Y;
                is_under_move = true;
            }
        }
    }

    //----------------------------------------------
    // ガード.
    //----------------------------------------------
    private void GuardProc() {
        // Guards stay as they are while the enemy is reeling, either fighter is down, the start
        // sequence is not done, or time is up.
        if(damage_flag) {
            return;
        }

        if(o_information.player.GetIsDown()) {
            return;
        }

        if(down_flag) {
            return;
        }

        if(!o_information.other.GetHasFinishedReadyProcess()) {
            return;
        }

        if(o_information.other.GetIsTimeUp()) {
            return;
        }

        // Every 41st eligible frame, each hand flips independently when GetRand(3) returns 1, so
        // the two guards can change apart from each other.
        guard_cnt++;
        if(guard_cnt > 40) {
            if(o_view.GetRand(3) == 1) {
                if (right_guard_pos == GuardPos.POS_UP) {
                    right_guard_pos = GuardPos.POS_DOWN;
                } else {
                    right_guard_pos = GuardPos.POS_UP;
                }
            }

            if(o_view.GetRand(3) == 1) {
                if (left_guard_pos == GuardPos.POS_UP) {
                    left_guard_pos = GuardPos.POS_DOWN;
                } else {
                    left_guard_pos = GuardPos.POS_UP;
                }
            }

            guard_cnt = 0;
        }

        // Below three repeats only the random flips apply. From three on, the guard for the area
        // hit last is forced every frame, overriding the flips, until a hit on another area resets
        // the counter.
        if(times_punched_in_same_location < 3) {
            return;
        }

        // Each case raises or lowers the guard that blocks the area named in
        // position_been_punch_last, as listed in the comments on the guard fields.
        switch (position_been_punch_last) {
            case BEEN_PUNCH_LAST_LEFT_UP:
                right_guard_pos = GuardPos.POS_UP;
                break;
            case BEEN_PUNCH_LAST_RIGHT_UP:
                left_guard_pos = GuardPos.POS_UP;
                break;
            case BEEN_PUNCH_LAST_RIGHT_DOWN:
                left_guard_pos = GuardPos.POS_DOWN;
                break;
            case BEEN_PUNCH_LAST_LEFT_DOWN:
                right_guard_pos = GuardPos.POS_DOWN;
                break;
        }
    }

    //----------------------------------------------
    // パンチ
    //----------------------------------------------

    // -------------------------------------------------------------------
    // パンチの初期化.
    // -------------------------------------------------------------------
    private void PunchInit() {
        // A new punch can start only when no punch is running, the enemy is neither reeling nor
        // down, the player is standing, the start sequence is done and time is left.
        if(punch_init_flag) {
            return;
        }
        if(damage_flag) {
            return;
        }
        if(o_information.player.GetIsDown()) {
            return;
        }
        if(down_flag) {
            return;
        }
        if(!o_information.other.GetHasFinishedReadyProcess()) {
            return;
        }
        if(o_information.other.GetIsTimeUp()) {
            return;
        }

        // Eligible frames are counted, so time spent reeling, down or punching does not count
        // toward the 60.
        punch_cnt++;
        if(punch_cnt < 60){
            return;
        }
        punch_cnt = 0;

        // Even when the 60 frames are up, this roll can skip the punch, and the next attempt then
        // waits another 60 frames.
        if(this.o_view.GetRand(3) == 1) { return; }                                     // パンチを打たない条件.

        // From here the punch is committed: the flags are set before the kind is chosen, and the
        // animation starts at stage 1 with a count of 0.
        is_processing_punch = true;
        punch_init_flag = true;
        punch_animation = 1;
        animation_cnt = 0;

        // Values 0 to 3 give a right punch, 4 to 6 a left punch and 7 a strong punch, so among
        // these eight values the right punch is the most likely and the strong punch the least.
        switch(this.o_view.GetRand(8)) {                                         // パンチのタイプ分け.
            case 0:
            case 1:
            case 2:
            case 3:
                now_state = State.STATE_RIGHT_PUNCH;
                break;
            case 4:
            case 5:
            case 6:
                now_state = State.STATE_LEFT_PUNCH;
                break;
            case 7:
                now_state = State.STATE_STRONG_PUNCH;

                // The charge sound plays only for the strong punch, when it is chosen, before its
                // longer wind-up.
                this.o_view.PlaySE(SE.PUNCH_CHARGE);                                          // 強パンチの予兆音.

                break;
        }
    }

    // パンチ処理//---------------------------------------------------------------------------------------------
    private void PunchProc() {
        // Count, end, cool-down and animation stages are all driven by this frame counter;
        // PunchInit reset it to 0, so the first frame here is 1.
        if(!punch_init_flag) { return; }

        animation_cnt++;

        // The frame after a landing: the punch is reported as finished and the cool-down starts at
        // 1. The check below moves it to 2 in the same frame.
        if(this.punch_end_flag) {
            punch_end_flag = false;

            is_processing_punch = false;

            punch_end_interval ++;
        }

        // While the cool-down runs, the animation and state stay frozen at stage 3; only when the
        // interval reaches 7 is everything reset to idle, allowing PunchInit to start again.
        if(punch_end_interval != 0) {
            if(punch_end_interval < PUNCH_INTERVAL_TIME) {
                punch_end_interval ++;

                return;
            }

            punch_end_interval = 0;
            punch_animation = 1;
            animation_cnt = 0;

            punch_init_flag = false;
            strong_punch_flag = false;

            now_state = State.STATE_DEFAULT;

            return;
        }

        // Each kind has its own timing, counted from 1: the right punch reaches stage 2 at frame
        // 16, stage 3 at 20 and lands at 23; the left punch at 21, 24 and 26; the strong punch at
        // 31, 36 and 38.
        switch (now_state){
            case STATE_RIGHT_PUNCH:
                if(animation_cnt > 15) {
                    punch_animation = 2;
                }
                if(animation_cnt > 19) {
                    punch_animation = 3;
                }

                // This runs for one frame only, because the next frame takes the end branch above
                // and then stays in the cool-down.
                if(animation_cnt > 22) {
                    punch_end_flag = true;
                    punch_damage = RIGHT_PUNCH_DAMAGE;
                }
                break;
            case STATE_LEFT_PUNCH:
                if(animation_cnt > 20) {
                    punch_animation = 2;
                }
                if(animation_cnt > 23) {
                    punch_animation = 3;
                }

                if(animation_cnt > 25) {
                    punch_end_flag = true;
                    punch_damage = LEFT_PUNCH_DAMAGE;
                }
                break;


            case STATE_STRONG_PUNCH:
                if(!strong_punch_flag) {
                    strong_punch_flag = true;
                }

                if(animation_cnt > 30) {
                    punch_animation = 2;
                }
                if(animation_cnt > 35) {
                    punch_animation = 3;
                }

                if(animation_cnt > 37) {
                    punch_end_flag = true;
                    // The strong punch's damage is written directly here rather than through a
                    // named constant.
                    punch_damage =  95;
                }
                break;
        }
    }

    //----------------------------------------------
    // 当たり判定
    //----------------------------------------------
    private void HitCheck() {
        // A hit is checked only on the frame the player's punch finishes, and only while the
        // player has HP and is standing, the enemy is not punching or reeling, and time is left.
        if(!o_information.player.GetHasFinishedPunch()) {
            return;
        }
        if(o_information.player.GetHp() <= 0) {
            return;
        }
        if(o_information.player.GetIsDown()) {
            return;
        }
        if(punch_init_flag) {
            return;
        }
        if(damage_flag) {
            return;
        }
        if(o_information.other.GetIsTimeUp()) {
            return;
        }

        // プレイヤーのパンチの情報を取得.-----------------------------------------------------------------------------------------------
        Rect l_player_punch_rect = o_information.player.GetPunchRect();

        // プレイヤーのパンチの種類を見ダメージを設定する
        player_punch_type = o_information.player.GetPunchType();
        // Punch kinds not listed here leave damage_value as it was after the previous hit.
        switch (player_punch_type) {
            case OriginalView.PUNCH_STRAIGHT: damage_value = STRAIGHT_DAMAGE; break;
            case OriginalView.PUNCH_UPPER: damage_value = UPPER_DAMAGE; break;
            case OriginalView.PUNCH_LEFT_HOOK: case OriginalView.PUNCH_RIGHT_HOOK: damage_value = HOOK_DAMAGE; break;
        }

        // 左上部の判定---------------------------------------------------------------------------------------------------------
        Rect l_check_rect = o_view.SetRect(fx + LEFT_UP_CHECK_X, fy + UP_CHECK_Y, bmp_up_check);
        // Areas are tested in a fixed order (left-up, right-up, right-down, left-down), and only
        // the first overlap counts. Android's Rect.intersect also shrinks l_player_punch_rect to
        // the overlap, so the jaw test below uses only the part that hit this area.
        if(l_player_punch_rect.intersect(l_check_rect)) {                                               // 当たっている時の処理.
            // The repeat count is updated before the guard test, so blocked hits also build toward
            // a forced guard.
            if(position_been_punch_last == PosBeenPunchLast.BEEN_PUNCH_LAST_LEFT_UP) {
                times_punched_in_same_location++;
            } else {
                position_been_punch_last = PosBeenPunchLast.BEEN_PUNCH_LAST_LEFT_UP;
                times_punched_in_same_location = 0;
            }

            // A blocked hit only plays the barrier sound: no damage state, sweat or hit sound
            // follows.
            if(right_guard_pos == GuardPos.POS_UP) {
                this.o_view.PlaySE(SE.BARRIER);                                                                 // ガードされた時の音.
                return;
            }

            // From here DamageProc takes over on the same frame and keeps the enemy reeling for 11
            // frames.
            damage_flag = true;

            l_check_rect = o_view.SetRect(fx + LEFT_JAW_CHECK_X, fy + JAW_CHECK_Y, bmp_jaw_check);
            if(l_player_punch_rect.intersect(l_check_rect)) {
                // プレイヤーがパンチをうっている時のみ.(ジャブ以外.)
                if(player_punch_type != OriginalView.PUNCH_STRAIGHT) {
                    jaw_hit_flag = true;
                }
            }

            now_state = State.STATE_LEFT_UP_DAMAGE;

            // l_check_rect now holds the jaw rectangle, so the sweat comes from the jaw area
            // whether or not the jaw was hit, and goes in the +x direction.
            MakeSweat(l_check_rect.centerX(), l_check_rect.centerY(), 1, jaw_hit_flag);

            // The punch kind chooses a pair of impact and crowd sounds: straight is light, upper
            // is heavy and hooks are medium.
            switch(player_punch_type) {
                case OriginalView.PUNCH_STRAIGHT:
                    this.o_view.PlaySE(SE.PUNCH_LIT);
                    this.o_view.PlaySE(SE.AUDIENCE_OH);
                    break;
                case OriginalView.PUNCH_UPPER:
                    this.o_view.PlaySE(SE.PUNCH_BIG);
                    this.o_view.PlaySE(SE.AUDIENCE_BIG);
                    break;
                case OriginalView.PUNCH_LEFT_HOOK: case OriginalView.PUNCH_RIGHT_HOOK:
                    this.o_view.PlaySE(SE.PUNCH_MID);
                    this.o_view.PlaySE(SE.AUDIENCE_MID);
                    break;
            }

        } else {
            // Mirror of the left-upper check: the left guard blocks it, the jaw offset is the
            // right one, and the sweat goes in the -x direction.
            l_check_rect = o_view.SetRect(fx + RIGHT_UP_CHECK_X, fy + UP_CHECK_Y, bmp_up_check);
            if(l_player_punch_rect.intersect(l_check_rect)) {
                if(position_been_punch_last == PosBeenPunchLast.BEEN_PUNCH_LAST_RIGHT_UP) {
                    times_punched_in_same_location++;
                } else {
                    position_been_punch_last = PosBeenPunchLast.BEEN_PUNCH_LAST_RIGHT_UP;
                    times_punched_in_same_location = 0;
                }

                if(left_guard_pos == GuardPos.POS_UP) {
                    this.o_view.PlaySE(SE.BARRIER);
                    return;
                }

                damage_flag = true;

                l_check_rect = o_view.SetRect(fx + RIGHT_JAW_CHECK_X, fy + JAW_CHECK_Y, bmp_jaw_check);
                if(l_player_punch_rect.intersect(l_check_rect)) {
                    if(player_punch_type != OriginalView.PUNCH_STRAIGHT) { // プレイヤーがパンチをうっている時のみ.(ジャブ以外.)
                        jaw_hit_flag = true;
                    }
                }

                now_state = State.STATE_RIGHT_UP_DAMAGE;

                MakeSweat(l_check_rect.centerX(), l_check_rect.centerY(), -1, jaw_hit_flag);

                switch (player_punch_type) {
                    case OriginalView.PUNCH_STRAIGHT:
                        this.o_view.PlaySE(SE.PUNCH_LIT);
                        this.o_view.PlaySE(SE.AUDIENCE_OH);
                        break;
                    case OriginalView.PUNCH_UPPER:
                        this.o_view.PlaySE(SE.PUNCH_BIG);
                        this.o_view.PlaySE(SE.AUDIENCE_BIG);
                        break;
                    case OriginalView.PUNCH_LEFT_HOOK:
                    case OriginalView.PUNCH_RIGHT_HOOK:
                        this.o_view.PlaySE(SE.PUNCH_MID);
                        this.o_view.PlaySE(SE.AUDIENCE_MID);
                        break;
                }

            } else {

                // A lower-area hit is blocked when the guard on that side is down, the opposite of
                // the upper areas. A lower hit never sets the jaw flag, so its sweat burst is
                // always the base size.
                l_check_rect = o_view.SetRect(fx + RIGHT_DOWN_CHECK_X, fy + DOWN_CHECK_Y, bmp_up_check);
                if(l_player_punch_rect.intersect(l_check_rect)){
                    if(position_been_punch_last == PosBeenPunchLast.BEEN_PUNCH_LAST_RIGHT_DOWN) {
                        times_punched_in_same_location++;
                    } else {
                        position_been_punch_last = PosBeenPunchLast.BEEN_PUNCH_LAST_RIGHT_DOWN;
                        times_punched_in_same_location = 0;
                    }

                    if(left_guard_pos == GuardPos.POS_DOWN) {
                        this.o_view.PlaySE(SE.BARRIER);
                        return;
                    }

                    damage_flag = true;
                    now_state = State.STATE_RIGHT_DOWN_DAMAGE;

                    MakeSweat(l_check_rect.centerX(), l_check_rect.centerY(), -1, false);

                    switch (player_punch_type) {
                        case OriginalView.PUNCH_STRAIGHT:
                            this.o_view.PlaySE(SE.PUNCH_LIT);
                            this.o_view.PlaySE(SE.AUDIENCE_OH);
                            break;
                        case OriginalView.PUNCH_UPPER:
                            this.o_view.PlaySE(SE.PUNCH_BIG);
                            this.o_view.PlaySE(SE.AUDIENCE_BIG);
                            break;
                        case OriginalView.PUNCH_LEFT_HOOK:
                        case OriginalView.PUNCH_RIGHT_HOOK:
                            this.o_view.PlaySE(SE.PUNCH_MID);
                            this.o_view.PlaySE(SE.AUDIENCE_MID);
                            break;
                    }

                } else{
                    // 左下部の判定---------------------------------------------------------------------------------------------------------
                    l_check_rect = o_view.SetRect(fx + LEFT_DOWN_CHECK_X, fy + DOWN_CHECK_Y, bmp_up_check);
                    // The last area, tested only when no other area overlapped; if this one misses
                    // too, the player's punch has no effect.
                    if(l_player_punch_rect.intersect(l_check_rect)) {
                        if(position_been_punch_last == PosBeenPunchLast.BEEN_PUNCH_LAST_LEFT_DOWN) {
                            times_punched_in_same_location++;
                        } else {
                            position_been_punch_last = PosBeenPunchLast.BEEN_PUNCH_LAST_LEFT_DOWN;
                            times_punched_in_same_location = 0;
                        }

                        if(right_guard_pos == GuardPos.POS_DOWN) {
                            this.o_view.PlaySE(SE.BARRIER);
                            return;
                        }

                        damage_flag = true;
                        now_state = State.STATE_LEFT_DOWN_DAMAGE;

                        MakeSweat(l_check_rect.centerX(), l_check_rect.centerY(), 1, false);

                        switch (player_punch_type) {
                            case OriginalView.PUNCH_STRAIGHT:
                                this.o_view.PlaySE(SE.PUNCH_LIT);
                                this.o_view.PlaySE(SE.AUDIENCE_OH);
                                break;
                            case OriginalView.PUNCH_UPPER:
                                this.o_view.PlaySE(SE.PUNCH_BIG);
                                this.o_view.PlaySE(SE.AUDIENCE_BIG);
                                break;
                            case OriginalView.PUNCH_LEFT_HOOK:
                            case OriginalView.PUNCH_RIGHT_HOOK:
                                this.o_view.PlaySE(SE.PUNCH_MID);
                                this.o_view.PlaySE(SE.AUDIENCE_MID);
                                break;
                        }
                    }
                }
            }
        }
    }

    //----------------------------------------------
    // ダメージを受けている時の処理.
    //----------------------------------------------
    private int damage_cnt = 0;
    /**
     * The hit is applied on the 11th damage frame, because the counter must pass 10.
     */
    static final int DAMAGE_CNT_MAX = 10;

    private void DamageProc() {
        // Each damage frame makes the audience move, knocks the enemy away from the side that was
        // hit, and counts toward the point where HP is taken.
        if(damage_flag) {
            o_information.other.SetIsAudienceMoveUpAndDown(true);

            // Hits on the left-side areas push fx upward and right-side hits push it downward; the
            // jaw adds twice the step, giving 12 per frame.
            if(now_state == State.STATE_LEFT_UP_DAMAGE || now_state == State.STATE_LEFT_DOWN_DAMAGE) {
                fx += ENEMY_DAMAGE_MOVE;

                if(jaw_hit_flag) {
                    fx += (ENEMY_DAMAGE_MOVE * 2);
                }
            }
            if(now_state == State.STATE_RIGHT_UP_DAMAGE || now_state == State.STATE_RIGHT_DOWN_DAMAGE) {
                fx += -ENEMY_DAMAGE_MOVE;

                if(jaw_hit_flag) {
                    fx += -(ENEMY_DAMAGE_MOVE * 2);
                }
            }

            // An upper punch of 45 that hit the jaw takes 90 HP, because damage_value is
            // subtracted a second time below.
            damage_cnt++;
            if(damage_cnt > DAMAGE_CNT_MAX) {
                hp -= damage_value;

                if(jaw_hit_flag) {
                    hp -= damage_value;
                }

                // When hp runs out it is clamped to 0 and the enemy goes down. The damage pose and
                // jaw flag are kept, because DownProc still uses the jaw flag for its stand-up
                // roll and recovery.
                if(hp <= 0) {
                    hp = 0;
                    down_flag = true;

                    down_count++;
                    o_information.other.SetIsChangeBGM(true);
                } else {
                    now_state = State.STATE_DEFAULT;
                    jaw_hit_flag = false;
                }

                // fx is reset in both cases, so the knock-back seen over the 11 frames never
                // changes the resting position.
                fx = ENEMY_DEFAULT_X;
                damage_cnt = 0;
                damage_flag = false;
            }
        }
    }

    //----------------------------------------------
    // ダウン時の処理. DownProc()
    //----------------------------------------------
    private void DownProc() {
        // While down, the body falls until fy reaches 800 and the fall sound plays on the frame it
        // crosses. After a successful stand-up roll, the body rises by the same step until it is
        // back above 200.
        if(down_flag) {
            if(fy < 800.0f && !stand_up_flag) {
                fy += DOWN_SPEED;

                if(fy >= 800.0f) {
                    this.o_view.PlaySE(SE.DOWN);
                }
            }

            if(stand_up_flag) {
                fy -= DOWN_SPEED;

                // RecoveryHp has to run before the jaw flag is cleared below, because it reads the
                // flag to choose the HP penalty.
                if(fy < ENEMY_DEFAULT_Y) {
                    RecoveryHp();

                    fy = ENEMY_DEFAULT_Y;

                    down_flag = false;
                    stand_up_flag = false;
                    jaw_hit_flag = false;

                    // The BGM is stopped and a change is requested here, just as DamageProc
                    // requested one when the enemy went down.
                    this.o_view.StopBGM();

                    o_information.other.SetIsChangeBGM(true);
                }
            }

            // Stand-up rolls are made only every 31st frame while down, and they continue during
            // the fall and the rise.
            stand_up_cnt++;
            if(stand_up_cnt > STAND_UP_CNT_MAX) {
                stand_up_cnt = 0;
            } else {
                return;
            }

            // The count comes from the shared information; at 0 or from 10 on no roll is made, so
            // the enemy stays down.
            int l_now_count = o_information.other.GetNowDownCount();

            // Counts 1 to 2 use 20, 3 to 4 use 6, 5 to 6 use 4 and 7 to 9 use 2. A jaw hit doubles
            // the value, so for example count 3 gives 12.
            if(l_now_count < 10 && l_now_count >= 1) {
                switch (l_now_count) {
                    case 1: case 2:
                        stand_up_percent = 20;
                        break;
                    case 3: case 4:
                        stand_up_percent = 6;
                        break;
                    case 5: case 6:
                        stand_up_percent = 4;
                        break;
                    case 7: case 8: case 9:
                        stand_up_percent = 2;
                        break;
                }

                if(jaw_hit_flag) {
                    stand_up_percent = stand_up_percent * 2;
                }

                // The roll succeeds only when GetRand returns 1. On success the rise starts and hp
                // is set to the maximum, but RecoveryHp replaces that value when the rise ends.
                if(o_view.GetRand(stand_up_percent) == 1) {
                    stand_up_flag = true;
                    now_state = State.STATE_DEFAULT;
                    hp = Game.MAX_HP;
                }
            }
        }
    }

    //----------------------------------------------
    // ダウン復帰時のHPリカバリ関数.
    //----------------------------------------------
    private void RecoveryHp() {
        // The recovered hp is 200 plus a random bonus, with a further random cut after a jaw hit;
        // this result replaces the value set when the roll succeeded.
        hp = 200;
        hp += o_view.GetRand(50);

        if(jaw_hit_flag) {
            hp -= o_view.GetRand(65);
        }
    }
    //----------------------------------------------
    // 描画
    //----------------------------------------------
    @Override
    public void Draw() {
        // Punch images are used for the whole punch, cool-down included, so stage 3 stays on
        // screen until the reset. Sweat is drawn last so it sits on top of the body.
        if(punch_init_flag) {
            PunchDraw();
        } else {
            BodyDraw();
        }

        for (int i = 0; i < sweat_list.size(); i++) {
            sweat_list.get(i).Draw();
        }
    }

    private void PunchDraw() {
        // Every frame is drawn at fy plus the shared down scroll, as in BodyDraw, so the enemy
        // scrolls together with the rest of the scene.
        switch (now_state) {
            case STATE_RIGHT_PUNCH:
                switch (punch_animation) {
                    case 1:
                        // During the wind-up, the red warning frame shows whenever the count is a
                        // multiple of 6; for a right punch these are frames 6 and 12 of frames 1
                        // to 15.
                        if(animation_cnt % 6 == 0) {
                            o_view.DrawBitmap(bmp_right_punch_red, fx, fy + o_information.other.GetDownScroll());
                        } else {
                            o_view.DrawBitmap(bmp_right_punch_1, fx, fy + o_information.other.GetDownScroll());
                        }
                        break;
                    case 2:
                        o_view.DrawBitmap(bmp_right_punch_2, fx, fy + o_information.other.GetDownScroll());
                        break;
                    case 3:
                        o_view.DrawBitmap(bmp_right_punch_3, fx, fy + o_information.other.GetDownScroll());
                        break;
                }
                break;
            case STATE_LEFT_PUNCH:
                switch (punch_animation) {
                    case 1:
                        if(animation_cnt % 6 == 0) {
                            o_view.DrawBitmap(bmp_left_punch_red, fx, fy + o_information.other.GetDownScroll());
                        } else {
                            o_view.DrawBitmap(bmp_left_punch_1, fx, fy + o_information.other.GetDownScroll());
                        }
                        break;
                    case 2:
                        o_view.DrawBitmap(bmp_left_punch_2, fx, fy + o_information.other.GetDownScroll());
                        break;
                    case 3:
                        o_view.DrawBitmap(bmp_left_punch_3, fx, fy + o_information.other.GetDownScroll());
                        break;
                }
                break;

            case STATE_STRONG_PUNCH:
                switch (punch_animation) {
                    case 1:
                        // The strong punch's warning flashes on every even frame, from 2 to 30, a
                        // much faster flicker than the other punches.
                        if(animation_cnt % 2 == 0) {
                            o_view.DrawBitmap(bmp_strong_punch_red, fx, fy + o_information.other.GetDownScroll());
                        } else {
                            o_view.DrawBitmap(bmp_strong_punch_1, fx, fy + o_information.other.GetDownScroll());
                        }
                        break;
                    case 2:
                        o_view.DrawBitmap(bmp_strong_punch_2, fx, fy + o_information.other.GetDownScroll());
                        break;
                    case 3:
                        o_view.DrawBitmap(bmp_strong_punch_3, fx, fy + o_information.other.GetDownScroll());
                        break;
                }
                break;
        }
    }

    private void BodyDraw() {
        // The default pose is the body plus the face chosen by hp; each damage pose is a single
        // image that includes no separate face.
        switch (now_state) {
            case STATE_DEFAULT:
                o_view.DrawBitmap(bmp_enemy_body, fx, fy + o_information.other.GetDownScroll());

                switch (now_face) {
                    case FACE_TYPE_DEFAULT:
                        o_view.DrawBitmap(bmp_face_default, fx, fy + o_information.other.GetDownScroll());
                        break;
                    case FACE_TYPE_PINCH:
                        o_view.DrawBitmap(bmp_face_pinch, fx, fy + o_information.other.GetDownScroll());
                        break;
                    case FACE_TYPE_DANGER:
                        o_view.DrawBitmap(bmp_face_danger, fx, fy + o_information.other.GetDownScroll());
                        break;
                }

                break;
            case STATE_LEFT_UP_DAMAGE:
                o_view.DrawBitmap(bmp_damage_left_up, fx, fy + o_information.other.GetDownScroll());
                break;
            case STATE_RIGHT_UP_DAMAGE:
                o_view.DrawBitmap(bmp_damage_right_up, fx, fy + o_information.other.GetDownScroll());
                break;
            case STATE_RIGHT_DOWN_DAMAGE:
                o_view.DrawBitmap(bmp_damage_right_down, fx, fy + o_information.other.GetDownScroll());
                break;
            case STATE_LEFT_DOWN_DAMAGE:
                o_view.DrawBitmap(bmp_damage_left_down, fx, fy + o_information.other.GetDownScroll());
                break;
        }

        // Both guard overlays are drawn in every pose, on top of the body, so the player can
        // always see which areas are blocked.
        switch (right_guard_pos) {
            case POS_UP:
                o_view.DrawBitmap(bmp_right_up_guard, fx, fy + o_information.other.GetDownScroll());
                break;
            case POS_DOWN:
                o_view.DrawBitmap(bmp_right_down_guard, fx, fy + o_information.other.GetDownScroll());
                break;
        }

        switch (left_guard_pos) {
            case POS_UP:
                o_view.DrawBitmap(bmp_left_up_guard, fx, fy + o_information.other.GetDownScroll());
                break;
            case POS_DOWN:
                o_view.DrawBitmap(bmp_left_down_guard, fx, fy + o_information.other.GetDownScroll());
                break;
        }
    }

    //----------------------------------------------
    // 画像読み込み
    //----------------------------------------------
    private Bitmap bmp_enemy_body = null;                     // 画像.
    /**
     * Damage poses, one per check area, chosen in BodyDraw by now_state.
     */
    private Bitmap bmp_damage_left_up = null;
    private Bitmap bmp_damage_right_up = null;
    private Bitmap bmp_damage_left_down = null;
    private Bitmap bmp_damage_right_down = null;
    private Bitmap bmp_face_default = null;                                 // 顔.
    private Bitmap bmp_face_pinch = null;
    private Bitmap bmp_face_danger = null;
    private Bitmap bmp_right_up_guard = null;                 // 画像.
    private Bitmap bmp_left_up_guard = null;                  // 画像.
    private Bitmap bmp_right_down_guard = null;               // 画像.
    private Bitmap bmp_left_down_guard = null;                // 画像.
    private Bitmap bmp_right_punch_red = null;                // 画像.(パンチの予兆)
    private Bitmap bmp_right_punch_1 = null;                  // 画像.(横にパンチbmp)
    private Bitmap bmp_right_punch_2 = null;                  // 画像.(じょじょに上にパンチ)
    private Bitmap bmp_right_punch_3 = null;                  // 画像.(上にパンチ)
    private Bitmap bmp_left_punch_red = null;                 // 画像.(パンチの予兆)
    private Bitmap bmp_left_punch_1 = null;                   // 画像.(横にパンチbmp)
    private Bitmap bmp_left_punch_2 = null;                   // 画像.(じょじょに上にパンチ)
    private Bitmap bmp_left_punch_3 = null;                   // 画像.(上にパンチ)
    private Bitmap bmp_strong_punch_red = null;               // 画像.(パンチの予兆)
    private Bitmap bmp_strong_punch_1 = null;                 // 画像.(横にパンチbmp)
    private Bitmap bmp_strong_punch_2 = null;                 // 画像.(じょじょに上にパンチ)
    private Bitmap bmp_strong_punch_3 = null;                 // 画像.(上にパンチ)
    /**
     * The upper-check bitmap gives the size of all four area rectangles in HitCheck; the jaw-check
     * bitmap gives the size of the jaw rectangle.
     */
    private Bitmap bmp_up_check = null;                       // 画像.(上部CHECK)
    private Bitmap bmp_down_check = null;                     // 画像.(下部CHECK)
    private Bitmap bmp_jaw_check = null;                      // 画像.(顎CHECK)

    @Override
    public void LoadBmp(){
        // Each bitmap is loaded only while its field is still null, so calling LoadBmp again
        // reuses the images already loaded.
        if(bmp_face_default == null) {
            bmp_face_default = o_view.LoadBitmap("game/enemy/enemy_face_default.png");
        }
        if(bmp_face_pinch == null) {
            bmp_face_pinch = o_view.LoadBitmap("game/enemy/enemy_face_pinch.png");
        }
        if(bmp_face_danger == null) {
            bmp_face_danger = o_view.LoadBitmap("game/enemy/enemy_face_danger.png");
        }
        if(bmp_enemy_body == null) {
            bmp_enemy_body = o_view.LoadBitmap("game/enemy/enemy_body.png");
        }
        if(bmp_damage_left_up == null) {
            bmp_damage_left_up = o_view.LoadBitmap("game/enemy/enemy_damage_up_left_damage.png");
        }
        if(bmp_damage_right_up == null) {
            bmp_damage_right_up = o_view.LoadBitmap("game/enemy/enemy_damage_up_right_damage.png");
        }
        if(bmp_damage_left_down == null) {
            bmp_damage_left_down = o_view.LoadBitmap("game/enemy/enemy_damage_down_left_damage.png");
        }
        if(bmp_damage_right_down == null) {
            bmp_damage_right_down = o_view.LoadBitmap("game/enemy/enemy_damage_down_right_damage.png");
        }

        if(bmp_right_up_guard == null) {
            bmp_right_up_guard = o_view.LoadBitmap("game/enemy/enemy_right_up_guard.png");
        }
        if(bmp_left_up_guard == null) {
            bmp_left_up_guard = o_view.LoadBitmap("game/enemy/enemy_left_up_guard.png");
        }
        if(bmp_right_down_guard == null) {
            bmp_right_down_guard = o_view.LoadBitmap("game/enemy/enemy_right_down_guard.png");
        }
        if(bmp_left_down_guard == null) {
            bmp_left_down_guard = o_view.LoadBitmap("game/enemy/enemy_left_down_guard.png");
        }

        if(bmp_right_punch_red == null) {
            bmp_right_punch_red = o_view.LoadBitmap("game/enemy/enemy_right_punch_red.png");
        }
        if(bmp_right_punch_1 == null) {
            bmp_right_punch_1 = o_view.LoadBitmap("game/enemy/enemy_right_punch_1.png");
        }
        if(bmp_right_punch_2 == null) {
            bmp_right_punch_2 = o_view.LoadBitmap("game/enemy/enemy_right_punch_2.png");
        }
        if(bmp_right_punch_3 == null) {
            bmp_right_punch_3 = o_view.LoadBitmap("game/enemy/enemy_right_punch_3.png");
        }

        if(bmp_left_punch_red == null) {
            bmp_left_punch_red = o_view.LoadBitmap("game/enemy/enemy_left_punch_red.png");
        }
        if(bmp_left_punch_1 == null) {
            bmp_left_punch_1 = o_view.LoadBitmap("game/enemy/enemy_left_punch_1.png");
        }
        if(bmp_left_punch_2 == null) {
            bmp_left_punch_2 = o_view.LoadBitmap("game/enemy/enemy_left_punch_2.png");
        }
        if(bmp_left_punch_3 == null) {
            bmp_left_punch_3 = o_view.LoadBitmap("game/enemy/enemy_left_punch_3.png");
        }

        if(bmp_strong_punch_red == null) {
            bmp_strong_punch_red = o_view.LoadBitmap("game/enemy/enemy_strong_punch_red.png");
        }
        if(bmp_strong_punch_1 == null) {
            bmp_strong_punch_1 = o_view.LoadBitmap("game/enemy/enemy_strong_punch_1.png");
        }
        if(bmp_strong_punch_2 == null) {
            bmp_strong_punch_2 = o_view.LoadBitmap("game/enemy/enemy_strong_punch_2.png");
        }
        if(bmp_strong_punch_3 == null) {
            bmp_strong_punch_3 = o_view.LoadBitmap("game/enemy/enemy_strong_punch_3.png");
        }

        // The three check images are loaded here like the drawn ones; HitCheck uses them only for
        // rectangle sizes.
        if(bmp_up_check == null) {
            bmp_up_check = o_view.LoadBitmap("game/enemy/enemy_up_check.png");
        }
        if(bmp_down_check == null) {
            bmp_down_check = o_view.LoadBitmap("game/enemy/enemy_down_check.png");
        }
        if(bmp_jaw_check == null) {
            bmp_jaw_check = o_view.LoadBitmap("game/enemy/enemy_jaw_check.png");
        }
    }
}
