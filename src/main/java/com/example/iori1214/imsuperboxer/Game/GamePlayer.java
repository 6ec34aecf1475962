/*
 * Runs the player's side of a boxing round once per frame: the idle guard bob, blocking with the
 * normal guard or the long-press cross guard, taking damage from enemy punches, HP regeneration,
 * knockdowns with tap-to-recover, and four punch animations chosen by touch flicks. Update calls
 * the stages in a fixed order, and they pass control to one another through shared boolean flags.
 * Each punch moves through a wind-up phase, a forward phase and a retraction phase. Enemy and
 * round state are read from the shared GameInformation, and SetInformation writes the player's
 * state back to it. Draw renders the barrier, punch, guards and damage overlays from the same
 * fields.
 */
package com.example.iori1214.imsuperboxer.Game;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.example.iori1214.imsuperboxer.Base.GameBase;
import com.example.iori1214.imsuperboxer.Library.SE;
import com.example.iori1214.imsuperboxer.Library.Touch;
import com.example.iori1214.imsuperboxer.OriginalView;

/**
 * Player object driven by the GameBase cycle: Update advances the state, SetInformation publishes
 * it, Draw renders it, and LoadBmp fetches images.
 */
public class GamePlayer extends GameBase{
    /**
     * Shared objects copied from the parent Game once in the constructor, so the parent must have
     * them set before a GamePlayer is built.
     */
    Game o_game = null;
    GameInformation o_information = null;
    OriginalView o_view = null;
    Touch o_touch=null;

    //体力
    private int hp=Game.MAX_HP;
    /**
     * Alpha used for every punch bitmap.
     */
    static final int PUNCH_ALPHA=200;

    //ガード
    static final float DEFAULT_GUARD_LEFT_X=0;
    static final float DEFAULT_GUARD_RIGHT_X=350;
    static final float GUARD_DEFAULT_Y=190;
    /**
     * Inward shift of each guard during a normal block; left moves 0→35 and right 350→315.
     */
    static final float GUARD_MOVING_X=35;
    /**
     * Horizontal draw offset in the cross-guard pose; the left guard is drawn at x+200 and the
     * right at x-200, rotated toward each other.
     */
    static final float CROSS_GUARD_MOVING_X=200;
    static final float CROSS_GUARD_Y=170;
    static final int GUARD_DEFAULT_ALPHA=120;
    /**
     * The blocked pose ends once guard_success_cnt exceeds 10. The counter is incremented after
     * the check, so the pose lasts about a dozen Update calls, provided the player is not
     * punching, down or retracting.
     */
    static final int GUARD_SUCCESS_CNT_MAX=10;
    /**
     * Both guard y values bob between 190 and 120 in steps of 5. The right guard always takes the
     * same value as the left during the bob.
     */
    private float left_guard_y =GUARD_DEFAULT_Y;
    private float right_guard_y =GUARD_DEFAULT_Y;
    private float left_guard_x= DEFAULT_GUARD_LEFT_X;
    private float right_guard_x=DEFAULT_GUARD_RIGHT_X;
    /**
     * Bob direction: true moves the guards down (y increasing) back toward 190, false moves them
     * up toward 120.
     */
    private boolean is_guard_under_move=false;
    /**
     * 120 while idle and 255 while a block is being shown.
     */
    private int guard_alpha=GUARD_DEFAULT_ALPHA;
    private boolean is_guard_success=false;
    private int guard_success_cnt=0;
    /**
     * Set by a long press while the enemy throws a strong punch. Only a strong punch that arrives
     * while this is set counts as blocked.
     */
    private boolean is_cross_guard_during=false;
    /**
     * Set when a cross-guard block finishes. PunchInit then uses up the next touch-up to clear it,
     * so releasing the long press does not also throw a punch.
     */
    private boolean is_cross_guard_finished=false;

    //バリア
    private Barrier barrier=null;

    //パンチ
    private boolean is_punch_during;
    /**
     * Set by PunchProc when the forward motion reaches its end point; on the next frame PunchProc
     * turns it into the retraction phase.
     */
    private boolean is_punch_finished;
    /**
     * True from the moment a punch starts until its retraction completes; published to
     * GameInformation.
     */
    private boolean is_processing_punch;
    private boolean is_punch_with_left_hand;

    /**
     * Cooldown counter: PunchInit counts it up to 10 before any punch can start. It is reset to 0
     * when a retraction ends and when the player stands up.
     */
    private int punch_interval;
    static final int PUNCH_INTERVAL_TIME=10;

    /**
     * Scale and top-left position of the punch bitmap. The forward phase shrinks the scale (moving
     * away) and the retraction phase grows it again.
     */
    private float punch_sx=PUNCH_DEFAULT_SCALE;
    private float punch_sy=PUNCH_DEFAULT_SCALE;
    private float punch_straight_speed=DEFAULT_SCALE_SPEED;
    private float upper_speed;
    private float hook_speed;
    private float punch_fx;
    private float punch_fy;

    static final float PUNCH_DEFAULT_SCALE=2.0f;
    static final float DEFAULT_SCALE_SPEED=0.1f;
    static final float DEFAULT_UPPER_SPEED=0.0f;
    static final float DEFAULT_HOOK_SPEED=2.0f;

    /**
     * The left hook's forward phase ends once x passes 140, and the right hook's once x drops
     * below 290.
     */
    static final float LEFT_HOOK_END_X=140;
    static final float RIGHT_HOOK_END_X=290;
    static final float STRAIGHT_SPEED_ACCELERATE=0.005f;
    static final float UPPER_SPEED_ACCELERATE=1.1f;
    static final float HOOK_SPEED_ACCELERATE=2.0f;

    static final float UPPER_SCALE_SPEED=0.045f;
    static final float HOOK_SCALE_SPEED=0.042f;

    static final float UPPER_END_SPEED=18;
    static final float STRAIGHT_END_SCALE=0.8f;

    /**
     * True once the wind-up of an uppercut or hook has moved the punching hand's guard off screen.
     * Straights do not use it.
     */
    private boolean is_before_operation_completed;
    /**
     * Retraction phase: set when the forward motion finishes and cleared when the punch and guard
     * are back at rest.
     */
    private boolean should_do_after_operating;
    /**
     * During an uppercut or hook retraction, marks that the punch sprite is gone and the guard is
     * sliding back into place. DrawPunch hides the punch while this is set.
     */
    private boolean has_revert_guard;
    private int recovery_cnt;

    //パンチの種類(0:ストレート 1:アッパー 2:左フック 3:右フック)
    private int punch_type;

    //ダメージ用
    static final float BEFORE_OPERATION_SPEED=40;
    /**
     * Pixels per frame at which a guard returns after an uppercut or hook. BEFORE_OPERATION_SPEED
     * is the matching speed used to move it away during a hook wind-up.
     */
    static final float AFTER_OPERATION_SPEED=45;
    /**
     * HP lost on any blocked punch. The same amount is also removed from the extra-damage bank.
     */
    static final int GUARD_DAMAGE_VALUE=15;

    private boolean is_red_flash;
    private int red_flash_cnt;
    /**
     * The flash clears when its counter exceeds 2, so it stays on for three Update calls, counting
     * the one in which the hit landed.
     */
    static final int RED_FLASH_TIME=2;
    /**
     * While not down and not at full HP, one HP is regained every 8 frames.
     */
    static final int RECOVERY_TIME=8;

    /**
     * Extra damage added in full to the next unblocked hit and then zeroed. It grows randomly
     * during regeneration and shrinks by 15 on each block, with a floor of 0.
     */
    private int next_damage_plus;

    //ダウン用
    private boolean down_flag;
    /**
     * Number of knockdowns so far. HP gained per recovery tap is 10 / down_times in integer
     * division: 10, 5, 3, 2, …, and 0 from the eleventh knockdown on.
     */
    private int down_times;

    /**
     * Frames spent on the canvas. Taps are ignored until it reaches 120, and it is reset only when
     * the player resumes.
     */
    private int down_recovery_interval;
    private int down_recovery_value;
    static int DOWN_RECOVERY_INTERVAL_TIME=120;
    static int DEFAULT_DOWN_RECOVERY_VALUE=10;

    /**
     * Set when tapping brings HP back to MAX_HP. The resume branch of DownProc acts on it in a
     * later frame, once the 120-frame wait has passed.
     */
    private boolean is_stand_up=false;


    //画像読み込み
    private Bitmap bmp_damage_red=null;
    /**
     * Images loaded lazily by LoadBmp; each one stays null until its first load.
     */
    private Bitmap bmp_red_flash=null;
    private Bitmap bmp_left_guard=null;
    private Bitmap bmp_right_guard=null;
    private Bitmap bmp_straight=null;
    private Bitmap bmp_left_upper=null;
    private Bitmap bmp_right_upper=null;
    private Bitmap bmp_left_hook=null;
    private Bitmap bmp_right_hook=null;


    /**
     * Builds the barrier with a reference back to this player, then loads images so Draw has them
     * on the first frame.
     */
    public GamePlayer (Game parent){
        o_game = parent;
        o_information = o_game.o_information;
        o_view = o_game.o_view;
        o_touch = o_game.o_touch;

        //バリア生成
        barrier = new Barrier(this);

        //ロード
        LoadBmp();
    }

    /**
     * Order matters. GuardProc runs before DamageProc, so a block registered this frame starts its
     * pose counter on the next frame. PunchInit runs before PunchProc, so a new punch moves on the
     * frame it starts. PunchProc's end-of-punch handoff sets should_do_after_operating before
     * PunchAfterOperation runs, so the retraction begins in that same frame.
     */
    @Override
    public void Update() {
        GuardProc();
        RecoveryHp();
        DamageProc();
        RedFlashProc();
        DownProc();
        PunchInit();
        PunchProc();
        PunchAfterOperation();
        barrier.Update();

    }

    /**
     * Copies the player's state into the shared player record. GetPunchRect builds a new Rect from
     * the last punch position on every call, even when no punch is active.
     */
    @Override
    public void SetInformation() {
        o_information.player.SetHp(hp);
        o_information.player.SetIsGuardSuccess(is_guard_success);
        o_information.player.SetIsDown(down_flag);
        o_information.player.SetDownTimes(down_times);
        o_information.player.SetIsStandUp(is_stand_up);
        o_information.player.SetIsProcessingPunch(is_processing_punch);
        o_information.player.SetHasFinishedPunch(is_punch_finished);
        o_information.player.SetPunchType(punch_type);
        o_information.player.SetPunchRect(GetPunchRect());
    }

    /**
     * Handles cross-guard arming and the guard's idle motion.
     */
    private void GuardProc(){
        //パンチ時のガード処理
        if(o_information.enemy.GetIsStrongPunch()&&!is_punch_during&&!is_before_operation_completed&&!should_do_after_operating){
            if(o_touch.GetPressingTime()>2){
                //長押しでクロスガードが起動
                is_cross_guard_during=true;
            }else if(!is_guard_success&&!o_touch.GetIsPressing()){
                //タッチを放せばクロスガードが解除される
                is_cross_guard_during=false;
            }
        }

        //パンチ中とダウン中→パンチが終わり次第ガードに戻る
        if(!is_punch_during&&!down_flag&&!should_do_after_operating){
            // The blocked pose has expired: restore the idle alpha and x positions. If the block
            // was a cross guard, mark it finished so PunchInit swallows the next release.
            if(is_guard_success&&guard_success_cnt>GUARD_SUCCESS_CNT_MAX){
                //ガード成功
                guard_success_cnt=0;
                is_guard_success=false;
                guard_alpha=GUARD_DEFAULT_ALPHA;
                left_guard_x=DEFAULT_GUARD_LEFT_X;
                right_guard_x=DEFAULT_GUARD_RIGHT_X;
                if(is_cross_guard_during){
                    is_cross_guard_during=false;
                    if(!is_cross_guard_finished){
                        is_cross_guard_finished=true;
                    }
                }
            }

            if(is_guard_success){
                guard_success_cnt++;
            }else if(is_guard_under_move){
                left_guard_y+=5;
                right_guard_y+=5;
                if(left_guard_y >GUARD_DEFAULT_Y){
                    left_guard_y =GUARD_DEFAULT_Y;
                    right_guard_y =GUARD_DEFAULT_Y;
                    is_guard_under_move=false;
                }
            }else{
                left_guard_y-=5;
                right_guard_y-=5;
                if(left_guard_y <GUARD_DEFAULT_Y-70){
                    left_guard_y =GUARD_DEFAULT_Y-70;
                    right_guard_y =GUARD_DEFAULT_Y-70;
                    is_guard_under_move=true;
                }
            }
        }
    }

    /**
     * Regeneration. Each HP gained also adds 1 to the extra-damage bank when GetRand(3) returns 1.
     */
    private void RecoveryHp() {
        //体力回復
        if(hp!=Game.MAX_HP&&!down_flag) {
            recovery_cnt++;
            if(recovery_cnt>=RECOVERY_TIME){
                recovery_cnt=0;
                hp++;
                if(o_view.GetRand(3)==1){
                    next_damage_plus++;
                }
            }
        }

    }

    /**
     * Resolves an enemy punch that finished this frame, unless time is up, into a normal block, a
     * cross-guard block or a hit.
     */
    private void DamageProc(){
        //ダメージ
        if(o_information.enemy.GetHasFinishedPunch()&&!o_information.other.GetIsTimeUp()) {
            // A weak punch is blocked only if the player is not punching or retracting, so
            // throwing a punch leaves the player open.
            if(!o_information.enemy.GetIsStrongPunch()&&!is_punch_during&&!should_do_after_operating){
                //通常ガード成功
                is_guard_success=true;
                is_cross_guard_during=false;
                guard_alpha=255;
                // Pull both guards inward and make them opaque for the blocked pose; GuardProc
                // undoes this after the pose counter runs out.
                left_guard_x=DEFAULT_GUARD_LEFT_X+GUARD_MOVING_X;
                right_guard_x=DEFAULT_GUARD_RIGHT_X-GUARD_MOVING_X;

                o_view.PlaySE(SE.BARRIER);
                // A block still costs 15 HP, and it drains 15 from the bonus; both values stop at
                // 0.
                hp-=GUARD_DAMAGE_VALUE;
                if(hp<0){
                    hp=0;
                }
                next_damage_plus-=GUARD_DAMAGE_VALUE;
                if(next_damage_plus<0){
                    next_damage_plus=0;
                }
            }else if(o_information.enemy.GetIsStrongPunch()&&is_cross_guard_during){
                //クロスガードガード成功
                is_guard_success=true;
                guard_alpha=255;

                o_view.PlaySE(SE.BARRIER);
                hp-=GUARD_DAMAGE_VALUE;
                if(hp<0){
                    hp=0;
                }
                next_damage_plus-=GUARD_DAMAGE_VALUE;
                if(next_damage_plus<0){
                    next_damage_plus=0;
                }
            } else{
                //通常ダメージ
                hp-=o_information.enemy.GetPunchDamageValue();
                //追加ダメージ
                hp-=next_damage_plus;
                next_damage_plus=0;
                if(hp<0){
                    hp=0;
                }

                //ダメージSEと音声
                switch (o_information.enemy.GetPunchDamageValue()){
                    case GameEnemy.RIGHT_PUNCH_DAMAGE:
                        o_view.PlaySE(SE.PUNCH_LIT);
                        o_view.PlaySE(SE.AUDIENCE_OH);
                        break;
                    case GameEnemy.LEFT_PUNCH_DAMAGE:
                        o_view.PlaySE(SE.PUNCH_MID);
                        o_view.PlaySE(SE.AUDIENCE_OH);
                        break;
                    case 95:
                        o_view.PlaySE(SE.PUNCH_BIG);
                        o_view.PlaySE(SE.AUDIENCE_BIG);
                        break;
                }

                //ダウン判定
                if(hp ==0&&!o_information.enemy.GetIsDown()){
                    down_flag=true;
                    down_times++;
                    down_recovery_value=DEFAULT_DOWN_RECOVERY_VALUE/down_times;
                    is_punch_during=false;
                    hp=30;
                    o_information.other.SetIsChangeBGM(true);
                }

                //赤く光る
                is_red_flash=true;
                //ダメージでカメラ調整
                o_information.other.SetIsAudienceMoveUpAndDown(true);
            }
        }

    }

    /**
     * Counts down the red flash set by DamageProc; see RED_FLASH_TIME.
     */
    private void RedFlashProc(){
        if(is_red_flash){
            red_flash_cnt++;
            if(red_flash_cnt>RED_FLASH_TIME){
                is_red_flash=false;
                red_flash_cnt=0;
            }
        }

    }

    /**
     * Runs only while down, with no KO and the shared down count at 9 or less. It waits 120
     * frames, then each touch-up adds down_recovery_value HP. Reaching MAX_HP sets is_stand_up,
     * and on a later frame the resume branch restores the guards and ends the knockdown.
     */
    private void DownProc(){
        //ダウン時
        if(down_flag&&!o_information.other.GetIsKo()&&o_information.other.GetNowDownCount()<=9){
            if(down_recovery_interval< DOWN_RECOVERY_INTERVAL_TIME){
                down_recovery_interval++;
            }else if(is_stand_up){
                //再開
                punch_interval=0;
                down_recovery_interval=0;
                left_guard_x=DEFAULT_GUARD_LEFT_X;
                left_guard_y=GUARD_DEFAULT_Y;
                right_guard_x=DEFAULT_GUARD_RIGHT_X;
                right_guard_y=GUARD_DEFAULT_Y;
                down_flag=false;
                is_stand_up=false;
                o_view.StopBGM();//カウントスラーを止める
                o_information.other.SetIsChangeBGM(true);
            }else{
                //回復
                if(o_touch.GetIsUp()){
                    hp +=down_recovery_value;
                    o_view.PlaySE(SE.DOWN_RECOVERY);
                }
                //回復完了
                if(hp >=Game.MAX_HP){
                    hp =Game.MAX_HP;
                    is_stand_up=true;
                    o_view.PlaySE(SE.PLAYER_STAND_UP);
                }
            }
        }
    }

    /**
     * An else-if chain in priority order, so at most one branch acts per frame. Cooldown comes
     * first, then the checks for unfinished ready process, time up or retraction, then the
     * post-cross-guard release, and only then a new punch on touch-up.
     */
    private void PunchInit(){

        //パンチの間隔
        if(punch_interval < PUNCH_INTERVAL_TIME){
            punch_interval++;
        }else if(!o_information.other.GetHasFinishedReadyProcess()){
            //準備処理が終わっていない場合
        }else if(o_information.other.GetIsTimeUp()||should_do_after_operating){
            //時間切れとパンチ前後の動きが終わってないとき
        }else if(is_cross_guard_finished&&o_touch.GetIsUp()){
            //クロスガード終了直後
            is_cross_guard_finished=false;
        }else if(!is_punch_during&&o_touch.GetIsUp()&&!down_flag&&!o_information.enemy.GetIsDown()&&!is_guard_success){
            //タッチアップが効いたとき
            is_processing_punch = true;
            is_punch_during = true;
            o_view.PlaySE(SE.PUNCH_SWING);
            //各種初期化
            switch (o_touch.GetFlickVector()){
                case FLICK_NOT:
                    punch_type = OriginalView.PUNCH_STRAIGHT;
                    punch_fx = o_touch.GetEndX() - 150.f;
                    punch_fy = o_touch.GetEndY();
                    punch_sx = PUNCH_DEFAULT_SCALE;
                    punch_sy = PUNCH_DEFAULT_SCALE;
                    punch_straight_speed = DEFAULT_SCALE_SPEED;
                    // The hand is chosen by which half of the screen the touch ended in. With a
                    // screen width of 720, an end x of 300 gives the left hand.
                    if(o_touch.GetEndX()<o_view.GetSystemX()/2.f){
                        is_punch_with_left_hand = true;
                    }else{
                        is_punch_with_left_hand = false;
                    }
                    break;
                // An uppercut starts from the touch's start point. Its hand is still chosen from
                // the end x.
                case FLICK_UP:
                    punch_type = OriginalView.PUNCH_UPPER;
                    punch_fx = o_touch.GetStartX() - 100.f;
                    punch_fy = o_touch.GetStartY() + 50.f;
                    punch_sx = 1.5f;
                    punch_sy = 1.5f;
                    upper_speed = DEFAULT_UPPER_SPEED;
                    is_before_operation_completed=false;
                    if(o_touch.GetEndX()<o_view.GetSystemX()/2.f){
                        is_punch_with_left_hand = true;
                    }else{
                        is_punch_with_left_hand = false;
                    }
                    break;
                // A right flick throws a left hook that enters from off the left edge (x -150). A
                // left flick throws a right hook that starts at x 600.
                case FLICK_RIGHT:
                    punch_type = OriginalView.PUNCH_LEFT_HOOK;
                    punch_fx = -150.f;
                    punch_fy = o_touch.GetEndY();
                    punch_sx = 1.5f;
                    punch_sy = 1.5f;
                    hook_speed = DEFAULT_HOOK_SPEED;
                    is_punch_with_left_hand=true;
                    is_before_operation_completed=false;
                    break;
                case FLICK_LEFT:
                    punch_type = OriginalView.PUNCH_RIGHT_HOOK;
                    punch_fx = 600.f;
                    punch_fy = o_touch.GetEndY();
                    punch_sx = 1.5f;
                    punch_sy = 1.5f;
                    hook_speed = DEFAULT_HOOK_SPEED;
                    is_punch_with_left_hand=false;
                    is_before_operation_completed=false;
                    break;

            }

        }
    }

    /**
     * Forward phase, skipped during retraction. Uppercuts and hooks first run their wind-up until
     * is_before_operation_completed is set.
     */
    private void PunchProc(){
        if(is_punch_during&&!should_do_after_operating){
            //パンチ終わった
            if (is_punch_finished) {
                //パンチ処理修了を告げる
                is_punch_during = false;
                is_punch_finished = false;
                is_before_operation_completed = false;
                should_do_after_operating=true;
                //各種パラメータ初期化
                punch_straight_speed = DEFAULT_SCALE_SPEED;
                upper_speed = 0.f;
                hook_speed = DEFAULT_HOOK_SPEED;

            } else{
                //各種パンチ処理
                switch (punch_type){
                    // The scale shrinks by a speed that grows by 0.005 per frame: 0.1, 0.105, …
                    // After 10 frames the total is 1.225, so sx falls from 2.0 to 0.775, below
                    // 0.8, and the punch finishes.
                    case OriginalView.PUNCH_STRAIGHT:
                        punch_sx -= punch_straight_speed;
                        punch_sy -= punch_straight_speed;
                        punch_fx += punch_straight_speed*50;
                        punch_fy += punch_straight_speed*50;
                        punch_straight_speed+=STRAIGHT_SPEED_ACCELERATE;
                        if(punch_sx <STRAIGHT_END_SCALE){
                            is_punch_finished = true;
                        }
                        break;
                    // After the wind-up, the fist shrinks and rises with an upward speed that
                    // starts at 0 and grows by 1.1. After 17 frames the speed is 18.7, above 18,
                    // so the punch finishes.
                    case OriginalView.PUNCH_UPPER:
                        if(is_before_operation_completed){
                            punch_sx -= UPPER_SCALE_SPEED;
                            punch_sy -= UPPER_SCALE_SPEED;
                            punch_fx += UPPER_SCALE_SPEED*50;
                            punch_fy += UPPER_SCALE_SPEED*50;
                            punch_fy -= upper_speed;
                            upper_speed +=UPPER_SPEED_ACCELERATE;
                            if(upper_speed >UPPER_END_SPEED){
                                is_punch_finished = true;
                            }
                        }else {
                            UpperBeforeOperation();
                        }
                        break;
                    // The hook moves right by 2, 4, 6, … plus a drift of 1.89 per frame. Starting
                    // at -150, it passes 140 after 16 frames: 272 + 30.24 = 302 px.
                    case OriginalView.PUNCH_LEFT_HOOK:
                        if(is_before_operation_completed){
                            punch_sx -= HOOK_SCALE_SPEED;
                            punch_sy -= HOOK_SCALE_SPEED;
                            punch_fx += HOOK_SCALE_SPEED*45;
                            punch_fy += HOOK_SCALE_SPEED*45;
                            punch_fx += hook_speed;
                            hook_speed +=HOOK_SPEED_ACCELERATE;
                            if(punch_fx >LEFT_HOOK_END_X){
                                is_punch_finished = true;
                            }
                        }else {
                            HookBeforeOperation();
                        }
                        break;
                    // The mirror of the left hook, with the drift working against the motion.
                    // Starting at 600, it falls below 290 after 19 frames: 380 − 35.91 = 344 px.
                    case OriginalView.PUNCH_RIGHT_HOOK:
                        if(is_before_operation_completed){
                            punch_sx -= HOOK_SCALE_SPEED;
                            punch_sy -= HOOK_SCALE_SPEED;
                            punch_fx += HOOK_SCALE_SPEED*45;
                            punch_fy += HOOK_SCALE_SPEED*45;
                            punch_fx -= hook_speed;
                            hook_speed +=HOOK_SPEED_ACCELERATE;
                            if(punch_fx <RIGHT_HOOK_END_X){
                                is_punch_finished = true;
                            }
                        }else {
                            HookBeforeOperation();
                        }
                        break;
                }
            }
        }else {
            // Outside the forward phase, both flags are cleared so a leftover finished flag cannot
            // end the next punch early.
            is_punch_during = false;
            //今のパンチ処理終わったよ!
            is_punch_finished = false;
        }
    }

    /**
     * Retraction phase. It ends by zeroing the cooldown, clearing is_processing_punch and, for
     * uppercuts and hooks, clearing has_revert_guard.
     */
    private void PunchAfterOperation(){

        if(should_do_after_operating){
            switch (punch_type){
                // Reverses the straight: the scale grows back past 2.0 with the same accelerating
                // speed. A left-hand straight also slides left twice as fast.
                case OriginalView.PUNCH_STRAIGHT:
                    punch_sx += punch_straight_speed;
                    punch_sy += punch_straight_speed;
                    if(is_punch_with_left_hand){
                        punch_fx -= punch_straight_speed*100;
                    }else{
                        punch_fx -= punch_straight_speed*50;
                    }
                    punch_fy -= punch_straight_speed*50;
                    punch_straight_speed+=STRAIGHT_SPEED_ACCELERATE;
                    if(punch_sx >2.0f){

                        punch_interval = 0;
                        should_do_after_operating=false;
                        is_processing_punch = false;
                    }
                    break;
                case OriginalView.PUNCH_UPPER:
                    // Second stage: the off-screen guard rises 45 per frame and is clamped level
                    // with the other guard, which ends the punch.
                    if(has_revert_guard){
                        if(is_punch_with_left_hand) {
                            left_guard_y -= AFTER_OPERATION_SPEED;
                            if (left_guard_y < right_guard_y) {
                                left_guard_y = right_guard_y;
                                punch_interval = 0;
                                should_do_after_operating = false;
                                has_revert_guard = false;
                                is_processing_punch = false;
                            }
                        }else{
                            right_guard_y -= AFTER_OPERATION_SPEED;
                            if (right_guard_y < left_guard_y) {
                                right_guard_y = left_guard_y;
                                punch_interval = 0;
                                should_do_after_operating = false;
                                has_revert_guard = false;
                                is_processing_punch = false;
                            }
                        }
                    }else {
                        // First stage: the fist grows and drops, with its speed restarting from 0.
                        // After 17 frames it passes 18, and the guard return begins.
                        punch_sx += UPPER_SCALE_SPEED;
                        punch_sy += UPPER_SCALE_SPEED;
                        if(is_punch_with_left_hand){
                            punch_fx -= UPPER_SCALE_SPEED*110;
                        }else{
                            punch_fx -= UPPER_SCALE_SPEED*40;
                        }
                        punch_fy -= UPPER_SCALE_SPEED*50;
                        punch_fy += upper_speed*2;
                        upper_speed +=UPPER_SPEED_ACCELERATE;
                        if(upper_speed >UPPER_END_SPEED){
                            has_revert_guard = true;

                        }
                    }
                    break;
                case OriginalView.PUNCH_LEFT_HOOK:
                    // The left guard slides back right 45 per frame from its wind-up position and
                    // is clamped at 0.
                    if(has_revert_guard){
                        left_guard_x+=AFTER_OPERATION_SPEED;
                        if(left_guard_x>DEFAULT_GUARD_LEFT_X){
                            left_guard_x=DEFAULT_GUARD_LEFT_X;
                            punch_interval = 0;
                            should_do_after_operating=false;
                            has_revert_guard = false;
                            is_processing_punch = false;
                        }
                    }else {
                        // The fist flies back left, accelerating, until it is past x -500.
                        punch_sx += HOOK_SCALE_SPEED;
                        punch_sy += HOOK_SCALE_SPEED;
                        punch_fx -= HOOK_SCALE_SPEED*45;
                        punch_fy -= HOOK_SCALE_SPEED*45;
                        punch_fx -= hook_speed*2;
                        hook_speed +=HOOK_SPEED_ACCELERATE;
                        if(punch_fx <-500){
                            has_revert_guard = true;
                        }
                    }
                    break;
                case OriginalView.PUNCH_RIGHT_HOOK:
                    // The right guard slides back left and is clamped at 350.
                    if(has_revert_guard){
                        right_guard_x-=AFTER_OPERATION_SPEED;
                        if(right_guard_x< DEFAULT_GUARD_RIGHT_X){
                            right_guard_x= DEFAULT_GUARD_RIGHT_X;
                            punch_interval = 0;
                            should_do_after_operating=false;
                            has_revert_guard = false;
                            is_processing_punch = false;
                        }
                    }else {
                        // The fist flies back right until it is past the screen width.
                        punch_sx += HOOK_SCALE_SPEED;
                        punch_sy += HOOK_SCALE_SPEED;
                        punch_fx -= HOOK_SCALE_SPEED*45;
                        punch_fy -= HOOK_SCALE_SPEED*45;
                        punch_fx += hook_speed*2;
                        hook_speed +=HOOK_SPEED_ACCELERATE;
                        if(punch_fx >o_view.GetSystemX()){
                            has_revert_guard = true;
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Uppercut wind-up: the punching hand's guard drops 50 per frame until it is below the screen
     * height. The bob in GuardProc is frozen meanwhile because a punch is in progress.
     */
    private void UpperBeforeOperation(){
        if(is_punch_with_left_hand) {
            left_guard_y += 50;
            if (left_guard_y > o_view.GetSystemY()) {//パンチ攻撃モーションの過程終了を告げる
                is_before_operation_completed = true;
            }
        }else{
            right_guard_y += 50;
            if (right_guard_y > o_view.GetSystemY()) {//パンチ攻撃モーションの過程終了を告げる
                is_before_operation_completed = true;
            }
        }
    }
    /**
     * Hook wind-up. The left guard moves out 40 per frame and is past -250 after 7 frames (0 →
     * -280). The right guard moves right until it is beyond the screen width.
     */
    private void HookBeforeOperation(){
        if(punch_type == OriginalView.PUNCH_LEFT_HOOK) {
            left_guard_x -= BEFORE_OPERATION_SPEED;
            if (left_guard_x < -250) {//パンチ攻撃モーションの過程終了を告げる
                is_before_operation_completed = true;
            }
        }else if(punch_type == OriginalView.PUNCH_RIGHT_HOOK){
            right_guard_x += BEFORE_OPERATION_SPEED;
            if (right_guard_x > o_view.GetSystemX()) {//パンチ攻撃モーションの過程終了を告げる
                is_before_operation_completed = true;
            }
        }
    }

    /**
     * A fixed 50×50 hit box offset by 50 from the punch position that ignores scale. For example,
     * fx 100 and fy 200 give (150, 250, 200, 300).
     */
    public Rect GetPunchRect(){
        return new Rect((int)punch_fx +50,(int) punch_fy +50,(int) (punch_fx + 100),(int) (punch_fy + 100));
    }

    @Override
    public void Draw() {
        // The barrier's LoadBmp is called on every draw, before it is drawn.
        barrier.LoadBmp();
        barrier.Draw();
        DrawPunch();
        DrawGuard();
        // The overlay alpha is 255 − hp, so it darkens as HP falls; hp 200 gives alpha 55.
        o_view.DrawBitmapA(bmp_damage_red,0.f,0.f,255- hp);
        if(is_red_flash){
            o_view.DrawBitmap(bmp_red_flash,0.f,0.f);
        }
    }

    /**
     * The punch is hidden once its guard starts returning. Uppercuts and hooks are not drawn
     * during their wind-up.
     */
    private void DrawPunch(){
        if((is_punch_during||should_do_after_operating)&&!has_revert_guard){
            if(punch_type==OriginalView.PUNCH_STRAIGHT){
                o_view.DrawBitmapA(bmp_straight, punch_fx, punch_fy, punch_sx, punch_sy,PUNCH_ALPHA);
            }else{
                if(is_before_operation_completed||should_do_after_operating){
                    //パンチモーション
                    switch (punch_type){
                        case OriginalView.PUNCH_UPPER:
                            if(is_punch_with_left_hand){
                                o_view.DrawBitmapA(bmp_left_upper, punch_fx, punch_fy, punch_sx, punch_sy,PUNCH_ALPHA);
                            }else{
                                o_view.DrawBitmapA(bmp_right_upper, punch_fx, punch_fy, punch_sx, punch_sy,PUNCH_ALPHA);
                            }
                            break;
                        case OriginalView.PUNCH_LEFT_HOOK:
                            o_view.DrawBitmapA(bmp_left_hook, punch_fx, punch_fy, punch_sx, punch_sy,PUNCH_ALPHA);
                            break;
                        case OriginalView.PUNCH_RIGHT_HOOK:
                            o_view.DrawBitmapA(bmp_right_hook, punch_fx, punch_fy, punch_sx, punch_sy,PUNCH_ALPHA);
                            break;
                    }
                }
            }
        }
    }

    /**
     * No guards are drawn while down.
     */
    private void DrawGuard(){
        //左右のガード
        if(!down_flag){
            // Cross pose: both guards are rotated ±30° at a fixed height. It is drawn while armed
            // and not yet finished, and only while the strong punch is coming or its block is
            // being shown.
            if(is_cross_guard_during&&!is_cross_guard_finished&&!is_punch_during&&(o_information.enemy.GetIsStrongPunch()||is_guard_success)){
                //クロガード時
                o_view.DrawBitmap(bmp_left_guard, left_guard_x + CROSS_GUARD_MOVING_X, CROSS_GUARD_Y, 30.f,1f,1f,guard_alpha);
                o_view.DrawBitmap(bmp_right_guard, right_guard_x -CROSS_GUARD_MOVING_X, CROSS_GUARD_Y, -30.f,1f,1f,guard_alpha);
            }else if(punch_type==OriginalView.PUNCH_STRAIGHT&&is_punch_during||punch_type==OriginalView.PUNCH_STRAIGHT&&should_do_after_operating){
                //ストレート時
                if(is_punch_with_left_hand){
                    o_view.DrawBitmapA(bmp_right_guard, right_guard_x,right_guard_y,guard_alpha);
                }else{
                    o_view.DrawBitmapA(bmp_left_guard, left_guard_x,left_guard_y,guard_alpha);
                }
            }else{
                o_view.DrawBitmapA(bmp_left_guard, left_guard_x,left_guard_y,guard_alpha);
                o_view.DrawBitmapA(bmp_right_guard, right_guard_x,right_guard_y,guard_alpha);
            }
        }

    }

    /**
     * Each image is loaded only while its field is still null, so repeated calls reuse the bitmaps
     * already loaded.
     */
    @Override
    public void LoadBmp() {
        //被ダメージ画像読み込み
        if(bmp_damage_red ==null){
            bmp_damage_red =o_view.LoadBitmap("game/player/damage_red.png");
        }

        //被ダメージ本気読み込み
        if(bmp_red_flash==null){
            bmp_red_flash=o_view.LoadBitmap("game/player/damage_red_flash.png");
        }

        //ガードロード
        if(bmp_left_guard==null){
            bmp_left_guard=o_view.LoadBitmap("game/player/player_left_guard.png");
        }
        if(bmp_right_guard==null){
            bmp_right_guard=o_view.LoadBitmap("game/player/player_right_guard.png");
        }

        //各種パンチLoad
        if(bmp_straight==null){
            bmp_straight = o_view.LoadBitmap("game/player/player_straight.png");
        }
        if(bmp_left_upper==null){
            bmp_left_upper = o_view.LoadBitmap("game/player/player_left_upper.png");
        }
        if(bmp_right_upper==null){
            bmp_right_upper = o_view.LoadBitmap("game/player/player_right_upper.png");
        }
        if(bmp_left_hook==null){
            bmp_left_hook = o_view.LoadBitmap("game/player/player_left_hook.png");
        }
        if(bmp_right_hook==null){
            bmp_right_hook=o_view.LoadBitmap("game/player/player_right_hook.png");
        }

    }
}
