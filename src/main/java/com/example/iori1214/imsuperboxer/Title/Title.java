/*
 * Runs the title scene: it owns five title items, updates and draws them in list order each frame,
 * and decides when to hand control to the game scene. Update waits 30 frames, then handles BGM,
 * taps and a countdown, passes has_black_out to the BlackOut, and switches return_scene to a new
 * Game once that BlackOut reports it has ended. The items read has_finished_logo_process,
 * is_to_game and is_draw_credit through the getters to choose what to draw. When its drop
 * finishes, TitleLogo sets the logo flag and is_change_bgm itself.
 */
package com.example.iori1214.imsuperboxer.Title;

import android.graphics.Rect;

import com.example.iori1214.imsuperboxer.Base.SceneBase;
import com.example.iori1214.imsuperboxer.Base.TitleBase;
import com.example.iori1214.imsuperboxer.Game.Game;
import com.example.iori1214.imsuperboxer.Library.BlackOut;
import com.example.iori1214.imsuperboxer.Library.SE;
import com.example.iori1214.imsuperboxer.Library.Touch;
import com.example.iori1214.imsuperboxer.OriginalView;

import java.util.Vector;

public class Title extends SceneBase
{
    //-----------------------メンバ変数--------------------------
    OriginalView o_view = null;         // OriginalViewクラス
    Touch        o_touch = null;        // Touchクラス
    BlackOut     o_black_out = null;    // BlackOutクラス

    /**
     * Draw walks this list in order, so TitleBack is painted first and TitleCredit last, above the
     * white flash and the logo.
     */
    private Vector<TitleBase> title_list = new Vector<>();  // タイトルのリスト

    private int proc_starting_time = 0;                     // 処理開始までの時間
    /**
     * Public because TitleLogo sets it when its drop ends; BGM() clears it after acting on it.
     */
    public  boolean is_change_bgm = true;                   // BGMを変えるかどうか

    private boolean is_to_game = false;                     // ゲームに行くかどうか

    private int  time_up_to_black_out = 20;                 // ブラックアウトまでの時間

    private boolean has_finished_logo_process = false;      // ロゴ処理を終えたかどうか
    private boolean has_black_out = false;                  // ブラックアウトしたかどうか

    private boolean is_draw_credit = false;                 // クレジットを描画するかどうか


    //-------------------------------------------------------
    // 　　　ゲッタ
    //-------------------------------------------------------
    public boolean GetHasFinishedLogoProcess() { return has_finished_logo_process; }
    public boolean GetIsToGame()    { return is_to_game; }
    public boolean GetIsDrawCredit(){ return is_draw_credit; }

    //-------------------------------------------------------
    // 　　　セッタ
    //-------------------------------------------------------
    public void SetHasFinishedLogoProcess(boolean a_has_finished_logo_process) { has_finished_logo_process = a_has_finished_logo_process; }


    //-------------------------------------------------------
    // 　　概要：コンストラクタ
    // 　　引数：a_view：OriginalViewクラス
    //--------------------------------------------------------
    public Title(OriginalView a_view)
    {
        o_view = a_view;
        o_touch = o_view.o_touch;
        o_black_out = new BlackOut(o_view);

        // Returning this scene from Update keeps the title running; EndProc swaps in a Game to
        // change scenes.
        return_scene = Title.this;

        TitleBack o_back = new TitleBack(Title.this);
        title_list.add(o_back);
        TitleLogo o_logo = new TitleLogo(Title.this);
        title_list.add(o_logo);
        TitleTapToStart o_tts = new TitleTapToStart(Title.this);
        title_list.add(o_tts);
        TitleWhiteFlash o_white_flash = new TitleWhiteFlash(Title.this);
        title_list.add(o_white_flash);
        TitleCredit o_tc = new TitleCredit(Title.this);
        title_list.add(o_tc);
    }

    //--------------------------------------------------
    // 　　概要：更新
    // 　　戻値：戻しのシーン情報
    //--------------------------------------------------
    public SceneBase Update()
    {
        // For the first 30 frames nothing updates and taps are ignored, though Draw still runs.
        if(proc_starting_time < 30) {           // 30フレームは処理をしない
            proc_starting_time++;
            return return_scene;
        }

        BGM();

        TapProc();

        if(is_to_game)  // ゲームに行く
        {
            // Starting from 20, the black out is requested 20 frames after the tap that set
            // is_to_game.
            time_up_to_black_out--;
            if(time_up_to_black_out <= 0)   // 0以下になった
            {
                has_black_out = true;
            }
        }

        // タイトルのリストの更新処理
        for (int i = 0; i < title_list.size(); i++) {
            title_list.get(i).Update();
        }

        // ブラックアウトの更新処理
        o_black_out.SetShouldDoProcess(has_black_out);
        o_black_out.Update();

        EndProc();

        return return_scene;
    }

    //--------------------------------------------------
    // 　　概要：BGM
    //--------------------------------------------------
    private void BGM()
    {
        // While heading to the game neither branch plays a track, yet both flags are still
        // cleared.
        if (is_change_bgm || o_view.GetIsResume()) {
            if (!GetHasFinishedLogoProcess()) { // ロゴ処理をしていない
                o_view.PlayBGM("sound/bgm/title_first.mp3");
            }
            else if (!is_to_game) {           // ロゴ処理を終えたかつ、ゲームに行かない
                o_view.PlayBGM("sound/bgm/title.mp3");
            }
            is_change_bgm = false;
            o_view.SetIsResume(false);
        }
    }

    //--------------------------------------------------
    // 　　概要：タップ処理
    //--------------------------------------------------
    private void TapProc()
    {
        // Acts on release only. After the logo, a tap on the credit button toggles the credit
        // overlay. Any other tap starts the game, unless credits are showing, in which case it is
        // ignored. Before the logo finishes, a tap skips the drop with the same effects TitleLogo
        // applies on arrival.
        if(o_touch.GetIsUp())   // タップを上げた
        {
            if(GetHasFinishedLogoProcess() && !is_to_game)  // ロゴ処理を終えたかつ、ゲームに行かない
            {
                if(CheckPressedButton())    // ボタンを押した
                {
                    o_view.PlaySE(SE.DECISION);
                    // クレジットを表示するかどうか決める
                    is_draw_credit = is_draw_credit ? false : true;
                }
                else if(!is_draw_credit)    // クレジットを描画していない
                {
                    o_view.PlaySE(SE.DECISION);
                    is_to_game = true;
                }
            }
            else if(!GetHasFinishedLogoProcess())   // ロゴ処理を終えていない
            {
                has_finished_logo_process = true;
                o_view.PlaySE(SE.GONG_END);
                is_change_bgm = true;
            }
        }
    }

    //--------------------------------------------------
    // 　　概要：ボタンを押したかどうか調べる
    // 　　戻値：true ボタン押した
    //--------------------------------------------------
    private boolean CheckPressedButton()
    {
        // Builds a 1x1 rect at the release point; Rect.intersect returns true when it overlaps the
        // 160x46 area at the top left, e.g. a release at (100, 20) hits and one at (170, 20)
        // misses.
        Rect l_tap_rect = new Rect(
                (int)o_touch.GetEndX(),
                (int)o_touch.GetEndY(),
                (int)o_touch.GetEndX() + 1,
                (int)o_touch.GetEndY() + 1);
        Rect l_button_rect = new Rect(0, 0, 160, 46);   // タイトル画面でクレジットボタンの当たり判定矩形

        return l_tap_rect.intersect(l_button_rect);
    }

    //--------------------------------------------------
    // 　　概要：終了処理
    //--------------------------------------------------
    private void EndProc()
    {
        if(o_black_out.GetHasEndedProcess())    // ブラックアウト処理終えた
        {
            return_scene = new Game(o_view);
        }
    }

    //--------------------------------------------------
    // 　　概要：描画
    //--------------------------------------------------
    public void Draw()
    {
        // タイトルリストの描画処理
        for (int i = 0; i < title_list.size(); i++) {
            // LoadBmp runs before every draw but only loads while an item's bitmap is still null,
            // and this is where TitleTapToStart's image gets loaded, since its constructor does
            // not load it.
            title_list.get(i).LoadBmp();
            title_list.get(i).Draw();
        }

        o_black_out.Draw(); // ブラックアウトの描画処理
    }
}
