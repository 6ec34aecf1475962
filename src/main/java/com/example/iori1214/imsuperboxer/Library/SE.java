/*
 * Holds the numeric IDs for the sound effects and, in AllLoad, asks the view to load each effect
 * file through LoadSE. The constants run from 1 to 34 in the same order as the 34 LoadSE calls in
 * AllLoad. Other code passes these IDs to OriginalView.PlaySE, as Result does with DECISION.
 */
package com.example.iori1214.imsuperboxer.Library;

import com.example.iori1214.imsuperboxer.OriginalView;

/**
 * SE Initialization
 */
public class SE {
    /**
     * IDs start at 1, not 0. Each constant's name matches the file loaded at the same position in
     * AllLoad.
     */
    public static final int AUDIENCE_BIG = 1;//ざ、ざわ・・
    public static final int AUDIENCE_LIT = 2;//ざ
    public static final int AUDIENCE_MID = 3;//ざわ
    public static final int AUDIENCE_OH = 4;//おおお
    public static final int DECISION = 5;
    public static final int DOWN = 6;
    public static final int GONG_END = 7;//ゴーン・・
    public static final int GONG_START = 8;//カーン！
    public static final int PUNCH_BIG = 9;//パンチを打つ 全力
    public static final int PUNCH_CHARGE = 10;//パンチを構えた時
    public static final int PUNCH_LIT = 11;//パンチを打つ　小
    public static final int PUNCH_MID = 12;//パンチを打つ　中
    public static final int PUNCH_SWING = 13;//パンチを打つ　小
    public static final int RESULT_DRUM = 14;//結果発表のドラム
    public static final int RESULT_DRUM_ROLL = 15;//結果発表のドラムロール
    public static final int VOICE_1 = 16;
    public static final int VOICE_2 = 17;
    public static final int VOICE_3 = 18;
    public static final int VOICE_4 = 19;
    public static final int VOICE_5 = 20;
    public static final int VOICE_6 = 21;
    public static final int VOICE_7 = 22;
    public static final int VOICE_8 = 23;
    public static final int VOICE_9 = 24;
    public static final int VOICE_10 = 25;
    public static final int VOICE_DOWN = 26;
    public static final int VOICE_FIGHT = 27;
    public static final int VOICE_KO = 28;
    public static final int VOICE_READY = 29;
    public static final int VOICE_TKO = 30;
    public static final int BARRIER = 31;
    public static final int ROLL_FINISH = 32;
    public static final int DOWN_RECOVERY = 33;
    public static final int PLAYER_STAND_UP = 34;

    /**
     * View through which the files are loaded; the constructor sets it once.
     */
    OriginalView o_view = null;

    public SE(OriginalView a_view){
        o_view = a_view;
    }

    /**
     * Loads every effect file in one pass, in the same order as the ID constants above.
     */
    public void AllLoad(int a_se_id){



        // IDs 1 to 15: crowd, gong, punch and result-drum effects.
        o_view.LoadSE("sound/se/audience_big.mp3");
        o_view.LoadSE("sound/se/audience_lit.mp3");
        o_view.LoadSE("sound/se/audience_mid.mp3");
        o_view.LoadSE("sound/se/audience_oh.mp3");
        o_view.LoadSE("sound/se/decision.mp3");
        o_view.LoadSE("sound/se/down.mp3");
        o_view.LoadSE("sound/se/gong_end.mp3");
        o_view.LoadSE("sound/se/gong_start.mp3");
        o_view.LoadSE("sound/se/punch_big.mp3");
        o_view.LoadSE("sound/se/punch_charge.mp3");
        o_view.LoadSE("sound/se/punch_lit.mp3");
        o_view.LoadSE("sound/se/punch_mid.mp3");
        o_view.LoadSE("sound/se/punch_swing.mp3");
        o_view.LoadSE("sound/se/result_drum.mp3");
        o_view.LoadSE("sound/se/result_drum_roll.mp3");

        // IDs 16 to 30: the numbered voices 1 to 10, then the named voice calls.
        o_view.LoadSE("sound/se/voice_1.mp3");
        o_view.LoadSE("sound/se/voice_2.mp3");
        o_view.LoadSE("sound/se/voice_3.mp3");
        o_view.LoadSE("sound/se/voice_4.mp3");
        o_view.LoadSE("sound/se/voice_5.mp3");
        o_view.LoadSE("sound/se/voice_6.mp3");
        o_view.LoadSE("sound/se/voice_7.mp3");
        o_view.LoadSE("sound/se/voice_8.mp3");
        o_view.LoadSE("sound/se/voice_9.mp3");
        o_view.LoadSE("sound/se/voice_10.mp3");
        o_view.LoadSE("sound/se/voice_down.mp3");
        o_view.LoadSE("sound/se/voice_fight.mp3");
        o_view.LoadSE("sound/se/voice_ko.mp3");
        o_view.LoadSE("sound/se/voice_ready.mp3");
        o_view.LoadSE("sound/se/voice_tko.mp3");
        // IDs 31 to 34. roll-finish.mp3 is the only file name here written with a hyphen rather
        // than an underscore.
        o_view.LoadSE("sound/se/barrier.mp3");
        o_view.LoadSE("sound/se/roll-finish.mp3");
        o_view.LoadSE("sound/se/down_recovery.mp3");
        o_view.LoadSE("sound/se/player_stand_up.mp3");
    }

}
