/*
 * Fight scene: the constructor builds six game parts and two black-screen effects, then each
 * Update runs the BGM choice, every part, every effect and the end check in that order. The parts
 * share one GameInformation, which they fill through SetInformation. Once KO or time-up has lasted
 * 145 frames, a black-out starts. When it finishes, the player's KO state, down count and
 * remaining time are copied to the view, and return_scene becomes a new Result.
 */
package com.example.iori1214.imsuperboxer.Game;

import com.example.iori1214.imsuperboxer.Base.BlackBase;
import com.example.iori1214.imsuperboxer.Base.GameBase;
import com.example.iori1214.imsuperboxer.Base.SceneBase;
import com.example.iori1214.imsuperboxer.Library.BlackIn;
import com.example.iori1214.imsuperboxer.Library.BlackOut;
import com.example.iori1214.imsuperboxer.Library.Touch;
import com.example.iori1214.imsuperboxer.OriginalView;
import com.example.iori1214.imsuperboxer.Result.Result;

import java.util.Vector;

public class Game extends SceneBase{

    // ***********
    // ***定数***
    // ***********

    static final int TIME_TO_DO_END = 145;
    static final int MAX_HP = 255;

    /**
     * These indices rely on BlackIn being added to black_list first and BlackOut second in the
     * constructor.
     */
    static final int BLACKIN_OF_LIST = 0;
    static final int BLACKOUT_OF_LIST = 1;

    // *****************
    // ***ポインタ関連***
    // *****************

    OriginalView o_view = null;
    Touch o_touch = null;
    /**
     * State hub shared by every part; parts read it through Game and write to it in
     * SetInformation.
     */
    GameInformation o_information = new GameInformation();

    // ********************************************************************
    // GameBase,BlackBaseを継承するゲーム、黒幕関連のベクターリスト
    // ********************************************************************

    private Vector<GameBase> game_list = new Vector();
    private Vector<BlackBase> black_list = new Vector(); //黒幕(BlackBaseの継承)関連

    // ****************
    // ***コンストラクタ***
    // ****************

    public Game(OriginalView a_view)
    {
        // Update keeps returning this Game until EndProc replaces return_scene.
        return_scene = this;
        // 引数からポインタ情報を格納
        o_view = a_view;
        o_touch = o_view.o_touch;

        // The order of game_list is both the update order and the draw order, with the background
        // first.
        GameBack o_gb = new GameBack(this);
        game_list.add(o_gb);

        GameEnemy o_ge = new GameEnemy(this);
        game_list.add(o_ge);

        GamePlayer o_gp = new GamePlayer(this);
        game_list.add(o_gp);

        GameTime o_gt = new GameTime(this);
        game_list.add(o_gt);

        GameReady o_gr = new GameReady(this);
        game_list.add(o_gr);

        GameDown o_gd = new GameDown(this);
        game_list.add(o_gd);

        BlackIn o_black_in = new BlackIn(a_view);
        // Only the fade-in starts enabled; the black-out stays off until EndProc switches it on.
        o_black_in.SetShouldDoProcess(true); // シーンが始まった時に一番にブラックインを処理しなければならない
        black_list.add(o_black_in);

        BlackOut o_black_out = new BlackOut(a_view);
        black_list.add(o_black_out);

    }

    // ********
    // ***更新***
    // ********

    public SceneBase Update()
    {

        // Runs before the parts update, so it reacts to flags set during the previous frame.
        BGM();

        for(int i = 0 ; i < game_list.size() ; i++)
        {
            // Each part updates and then publishes its state, so later parts in the list see this
            // frame's values from earlier ones.
            game_list.get(i).Update();
            game_list.get(i).SetInformation();
        }

        for(int i = 0 ; i < black_list.size() ; i++)
        {
            black_list.get(i).Update();
        }

        EndProc();

        return return_scene;
    }

    // ****************
    // *** BGMを鳴らす ***
    // ****************

    private void BGM()
    {
        // BGMの変更が必要な時、または再開した時
        if (o_information.other.GetIsChangeBGM() || o_view.GetIsResume())
        {
            // 準備中の時
            if(!o_information.other.GetHasFinishedReadyProcess())
            {
                // Checks run in priority order: stop while still getting ready, then player down,
                // enemy down, enemy down at least twice, and otherwise the normal battle track.
                o_view.StopBGM();
            }
            // プレイヤーが倒れた時
            else if(o_information.player.GetIsDown())
            {
                o_view.PlayBGM("sound/bgm/player_down.mp3");
            }
            // 敵が倒れた時
            else if(o_information.enemy.GetIsDown())
            {
                o_view.PlayBGM("sound/bgm/enemy_down.mp3");
            }
            // 敵が2回以上倒れた時
            else if(o_information.enemy.GetDownTimes() >= 2)
            {
                o_view.PlayBGM("sound/bgm/battle_last.mp3");
            }
            // それ以外の時
            else
            {
                o_view.PlayBGM("sound/bgm/battle.mp3");
            }

            // Clearing both triggers makes the track change only once per request or resume.
            o_information.other.SetIsChangeBGM(false);
            o_view.SetIsResume(false);
        }
    }

    // *************************
    // ***終了処理が必要な場合の処理***
    // *************************
    public void EndProc()
    {
        // KOになったor時間切れになった場合
        if(o_information.other.GetKoAndAfterTime() >= TIME_TO_DO_END || o_information.other.GetTimeUpAndAfterTime() >= TIME_TO_DO_END)
        {
            // ブラックアウト
            black_list.get(BLACKOUT_OF_LIST).SetShouldDoProcess(true);

            // ブラックアウトが処理が完了した場合
            if(black_list.get(BLACKOUT_OF_LIST).GetHasEndedProcess())
            {
                // The outcome is stored on the view before Result is built, so it is already in
                // place when the new scene is created.
                o_view.SetHasBeenPlayerKo(o_information.player.GetHasBeenKo());
                o_view.SetPlayerDownCount(o_information.player.GetDownTimes());
                o_view.SetRemainingTime(o_information.other.GetRemainingTime());

                return_scene = new Result(o_view);
            }

        }
    }

    // ********************************
    // ***ブラックインの処理が全て完了しているかどうかを取得***
    // ********************************

    public boolean GetBlackInHasEndedProcess()
    {
        // Lets the parts wait until the opening fade-in has finished.
        return black_list.get(BLACKIN_OF_LIST).GetHasEndedProcess();
    }

    // ********
    // ***描画***
    // ********

    public void Draw()
    {
        int i = 0;

        for(i = 0 ; i < game_list.size() ; i++)
        {
            // LoadBmp runs right before each Draw, so images load on first draw and later calls
            // skip loaded bitmaps.
            game_list.get(i).LoadBmp();
            game_list.get(i).Draw();
        }

        for(i = 0 ; i < black_list.size() ; i++)
        {
            // The black effects are drawn after all game parts.
            black_list.get(i).Draw();
        }
    }
}
