/*
 * Pulses the tap-to-start prompt once the logo process has finished: alpha climbs to 255, holds
 * briefly, falls to 0 and repeats. The cycle freezes when Title heads to the game, and the prompt
 * is hidden then or while credits are shown.
 */
package com.example.iori1214.imsuperboxer.Title;

import android.graphics.Bitmap;
import android.graphics.Point;

import com.example.iori1214.imsuperboxer.Base.TitleBase;
import com.example.iori1214.imsuperboxer.OriginalView;

public class TitleTapToStart extends TitleBase
{
    //-----------------------メンバ変数--------------------------
    Title o_title = null;         // Titleクラス
    OriginalView o_view = null;   // OriginalViewクラス

    private Point pos = new Point();                        // 位置
    /**
     * Starts at 0, so the prompt fades in after the logo lands.
     */
    private int alpha = 0;                                  // アルファ値
    private boolean has_down_alpha = false;                 // アルファ値を下げるかどうか
    private Bitmap bmp_tap_to_start = null;                 // タップトゥスタート画像
    /**
     * Counts frames spent at full alpha; AlphaToMaxProc resets it each time the fall starts.
     */
    private int  alpha_to_max_time = 0;                     // アルファ値が最大になってからの時間

    //定数 final
    final static int  VALUE_CHANGING_ALPHA = 15;    // アルファ値を変える大きさ
    final static int  DRAW_POS_X = 100;             // 描画位置のX座標
    final static int  DRAW_POS_Y = 670;             // 描画位置のY座標


    //-----------------------------------------------------------
    // 　　概要：コンストラクタ
    // 　　引数：a_title：Titleクラス
    //-----------------------------------------------------------
    public TitleTapToStart(Title a_title)
    {
        o_title = a_title;
        o_view = o_title.o_view;
        pos.set(DRAW_POS_X, DRAW_POS_Y);
    }

    public void Update()
    {
        if(o_title.GetHasFinishedLogoProcess() && !o_title.GetIsToGame())   // ロゴ処理を終えたかつ、ゲームに行かない
        {
            // Falling is checked first because alpha is below 255 throughout the fall and would
            // otherwise be raised again.
            if(has_down_alpha)  // アルファ値を下げる
                DownAlphaProc();
            else if(alpha < 255)    // 最大まで上がってない
                UpAlphaProc();
            else
                AlphaToMaxProc();
        }
    }

    //-------------------------------------------------------------------
    // 　　概要：アルファ値を下げる処理
    //--------------------------------------------------------------------
    private void DownAlphaProc()
    {
        alpha -= VALUE_CHANGING_ALPHA;

        // Alpha only goes negative one step after reaching 0: 255 falls to 0 in 17 steps, and the
        // 18th clamps it and starts the rise.
        if(alpha < 0)   // 0未満になる
        {
            alpha = 0;
            has_down_alpha = false;
        }
    }

    //--------------------------------------------------------------------
    // 　　概要：アルファ値を上げる処理
    //--------------------------------------------------------------------
    private void UpAlphaProc()
    {
        alpha += VALUE_CHANGING_ALPHA;
        // 255 is a multiple of 15, so the climb from 0 takes 17 frames and lands exactly on 255.
        if(alpha > 255) { alpha = 255; }
    }

    //--------------------------------------------------------------------
    // 　　概要：アルファ値が最大の時の処理
    //--------------------------------------------------------------------
    private void AlphaToMaxProc(){
        alpha_to_max_time++;

        // The counter must exceed 10, so full alpha holds for 11 frames before falling.
        if(alpha_to_max_time > 10)  // アルファ値が最大になってから少し待つ
        {
            alpha_to_max_time = 0;
            has_down_alpha = true;
        }
    }

    //--------------------------------------------------------------------
    // 　　概要：描画
    //---------------------------------------------------------------------
    public void Draw()
    {
        if(o_title.GetHasFinishedLogoProcess() && !o_title.GetIsToGame() && !o_title.GetIsDrawCredit())
        {
            //ロゴ処理を終えたかつ、ゲームに行かない、クレジットを描画していない
            o_view.DrawBitmapA(bmp_tap_to_start, pos.x, pos.y, alpha);
        }
    }

    public void LoadBmp()
    {
        // Not called by the constructor; Title's Draw loop calls it each frame before Draw, which
        // loads the image.
        if(bmp_tap_to_start == null){ bmp_tap_to_start = o_view.LoadBitmap("title/tap_to_start.png");   }  // タップトゥスタート画像読み込み
    }
}
