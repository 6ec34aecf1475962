/*
 * Holds the match state shared by the game parts, in three groups: the player, the enemy, and
 * everything else (count, KO, time, pre-fight and music flags, scroll). Each group is a mutable
 * inner class of plain getters and setters with no checks, so whatever a writer stores is exactly
 * what every reader sees. One object of each group is created with the outer instance and reached
 * through the package-visible fields player, enemy and other. For example, GameDown reads the down
 * and stand-up flags and writes the count, KO and scroll values into other.
 */
package com.example.iori1214.imsuperboxer.Game;

import android.graphics.Rect;

/**
 * 各情報を記録しGameクラス以下から参照する
 * 主にプレイヤーまたは敵に関する情報を管理
 */
public class GameInformation {
    //プレイヤーに関する情報を持つ
    public class PlayerInformation{
        /**
         * Starts at Game.MAX_HP; GameDown reads it to choose the red overlay alpha.
         */
        private int hp = Game.MAX_HP;
        private boolean is_guard_success = false;
        private boolean is_down = false;
        /**
         * GameDown treats 3 as the TKO threshold.
         */
        private int down_times = 0;
        private boolean is_stand_up = false;
        private boolean is_processing_punch = false;
        private boolean has_finished_punch = false;
        private int punch_type = 0;
        /**
         * Holds whatever Rect reference is passed in; no copy is made, so later changes to that
         * Rect show here.
         */
        private Rect punch_rect = null;
        /**
         * Set by GameDown.SetInformation when the player is down while the KO flag is on.
         */
        private boolean has_been_ko = false;

        public void SetHp(int a_hp){hp = a_hp;}
        public void SetIsGuardSuccess(boolean a_is_guard_success){is_guard_success = a_is_guard_success;}
        public void SetIsDown(boolean a_is_down){is_down = a_is_down;}
        public void SetDownTimes(int a_down_times){down_times = a_down_times;}
        public void SetIsStandUp(boolean a_is_stand_up){is_stand_up = a_is_stand_up;}
        public void SetIsProcessingPunch(boolean a_is_processing_punch){is_processing_punch = a_is_processing_punch;}
        public void SetHasFinishedPunch(boolean a_has_finished_punch){has_finished_punch = a_has_finished_punch;}
        public void SetPunchType(int a_punch_type){punch_type = a_punch_type;}
        public void SetPunchRect(Rect a_punch_rect){punch_rect = a_punch_rect;}
        public void SetHasBeenKo(boolean a_has_been_ko){has_been_ko = a_has_been_ko;}

        public int GetHp(){return hp;}
        public boolean GetIsGuardSuccess(){return is_guard_success;}
        public boolean GetIsDown(){return is_down;}
        public int GetDownTimes(){return down_times;}
        public boolean GetIsStandUp(){return is_stand_up;}
        public boolean GetIsProcessingPunch(){return is_processing_punch;}
        public boolean GetHasFinishedPunch(){return has_finished_punch;}
        public int GetPunchType(){return punch_type;}
        public Rect GetPunchRect(){return punch_rect;}
        public boolean GetHasBeenKo(){return has_been_ko;}
    }

    //敵に関する情報を持つ
    public class EnemyInformation{
        /**
         * Mirrors the player's down state but has no HP; GameDown reads is_down, is_stand_up and
         * down_times from here.
         */
        private boolean is_down = false;
        private boolean is_stand_up = false;
        private int down_times = 0;
        private boolean is_processing_punch = false;
        private int punch_damage_value = 0;
        private boolean has_finished_punch = false;
        private boolean is_strong_punch = false;

        public void SetIsDown(boolean a_is_down){is_down = a_is_down;}
        public void SetIsStandUp(boolean a_is_stand_up){is_stand_up = a_is_stand_up;}
        public void SetDownTimes(int a_down_times){down_times = a_down_times;}
        public void SetIsProcessingPunch(boolean a_is_processing_punch){is_processing_punch = a_is_processing_punch;}
        public void SetPunchDamageValue(int a_punch_damage_value){punch_damage_value = a_punch_damage_value;}
        public void SetHasFinishedPunch(boolean a_has_finished_punch){has_finished_punch = a_has_finished_punch;}
        public void SetIsStrongPunch(boolean a_is_strong_punch){is_strong_punch = a_is_strong_punch;}

        public boolean GetIsDown(){return is_down;}
        public boolean GetIsStandUp(){return is_stand_up;}
        public int GetDownTimes(){return down_times;}
        public boolean GetIsProcessingPunch(){return is_processing_punch;}
        public int GetPunchDamageValue(){return punch_damage_value;}
        public boolean GetHasFinishedPunch(){return has_finished_punch;}
        public boolean GetIsStrongPunch(){return is_strong_punch;}
    }

    //その他の情報を持つ
    public class OtherInformation{
        /**
         * GameDown sets this true while anyone is down; this class never clears it.
         */
        private boolean is_audience_move_up_and_down = false;
        private int now_down_count = 0;//現在のカウント値
        private boolean is_ko = false;//KOチェック
        private int ko_and_after_time = 0;//KOとなって以降の経過時間
        /**
         * Starts from GameTime.DEFAULT_TIME.
         */
        private int remaining_time = GameTime.DEFAULT_TIME;//残り時間
        private boolean is_time_up = false;
        private int time_up_and_after_time = 0;//タイムアップとなって以降の経過時間
        /**
         * Starts true, and GameDown sets it true again whenever a downed fighter stands up.
         */
        private boolean is_ready_init = true;//対戦前初期化
        private boolean has_finished_ready_process = false;//対戦前の準備が終わっているかチェック
        /**
         * Starts true, the same as is_ready_init.
         */
        private boolean is_change_bgm = true;
        /**
         * Copy of GameDown's scroll, from 0 up to 1200.
         */
        private int down_scroll = 0;


        public void SetIsAudienceMoveUpAndDown(boolean a_is_audience_move_up_and_down){is_audience_move_up_and_down = a_is_audience_move_up_and_down;}
        public void SetNowDownCount(int a_now_down_count){now_down_count = a_now_down_count;}
        public void SetIsKo(boolean a_is_ko){is_ko = a_is_ko;}
        public void SetKoAndAfterTime(int a_ko_and_after_time){ko_and_after_time = a_ko_and_after_time;}
        public void SetRemainingTime(int a_remaining_time){remaining_time = a_remaining_time;}
        public void SetIsTimeUp(boolean a_is_time_up){is_time_up = a_is_time_up;}
        public void SetTimeUpAndAfterTime(int a_time_up_and_after_time){time_up_and_after_time = a_time_up_and_after_time;}
        public void SetIsReadyInit(boolean a_is_ready_init){is_ready_init = a_is_ready_init;}
        public void SetHasFinishedReadyProcess(boolean a_has_finished_ready_process){has_finished_ready_process = a_has_finished_ready_process;}
        public void SetIsChangeBGM(boolean a_is_change_bgm){is_change_bgm = a_is_change_bgm;}
        public void SetDownScroll(int a_down_scroll){down_scroll = a_down_scroll;}

        public boolean GetIsAudienceMoveUpAndDown(){return is_audience_move_up_and_down;}
        public int GetNowDownCount(){return now_down_count;}
        public boolean GetIsKo(){return is_ko;}
        public int GetKoAndAfterTime(){return ko_and_after_time;}
        public int GetRemainingTime(){return remaining_time;}
        public boolean GetIsTimeUp(){return is_time_up;}
        public int GetTimeUpAndAfterTime(){return time_up_and_after_time;}
        public boolean GetIsReadyInit(){return is_ready_init;}
        public boolean GetHasFinishedReadyProcess(){return has_finished_ready_process;}
        public boolean GetIsChangeBGM(){return is_change_bgm;}
        public int GetDownScroll(){return down_scroll;}
    }

    /**
     * Created together with the outer object, because the inner classes are non-static.
     */
    PlayerInformation player = new PlayerInformation();
    EnemyInformation enemy = new EnemyInformation();
    OtherInformation other = new OtherInformation();

}
