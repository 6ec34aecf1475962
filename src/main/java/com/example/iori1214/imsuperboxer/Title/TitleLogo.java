/*
 * Drops the title logo from above the screen to STOP_Y, then slides it down while fading it out
 * when Title heads to the game. Reaching STOP_Y marks the logo process finished in Title, which
 * unlocks the other title items.
 */
package com.example.iori1214.imsuperboxer.Title;

import android.graphics.Bitmap;
import android.graphics.Point;

import com.example.iori1214.imsuperboxer.Base.TitleBase;
import com.example.iori1214.imsuperboxer.Library.SE;
import com.example.iori1214.imsuperboxer.OriginalView;

public class TitleLogo extends TitleBase
{
    //-----------------------メンバ変数--------------------------
    Title o_title = null;           // Titleクラス
    OriginalView o_view = null;     // OriginalViewクラス

    private Point pos = new Point();    // 位置
    private int alpha = 255;                        // アルファ値
    private Bitmap bmp_logo = null;                 // ロゴ画像

    //定数 final
    static final int  STOP_Y = 80;                  // 止まる位置
    static final int  MOVING_SPEED = 5;             // 動くスピード
    static final int  VALUE_CHANGING_ALPHA = 5;     // 変えるアルファ値


    //------------------------------------------------------------
    // 　　概要：コンストラクタ
    // 　　引数：a_title：Titleクラス
    //------------------------------------------------------------
    public TitleLogo(Title a_title)
    {
        o_title = a_title;
        o_view = o_title.o_view;
        LoadBmp();
        // Needs the bitmap loaded first; starting one logo height above y 0 keeps it fully off
        // screen.
        pos.set(0, -bmp_logo.getHeight());  // 画面の上に位置する
    }

    public void Update()
    {
        // Checked in this order so the fade takes priority over the rest position, and a tap that
        // skips the drop in Title snaps the logo straight to STOP_Y.
        if(o_title.GetIsToGame())   // ゲームへ行きそう状態
            ToGameProc();
        else if(o_title.GetHasFinishedLogoProcess())    // ロゴ処理を終えた
            pos.y = STOP_Y; // 止まる位置
        else    // ロゴ処理していない
        {
            pos.y += MOVING_SPEED;  // 動かす

            if(pos.y >= STOP_Y)     // ロゴが止まる位置まで来た
            {
                pos.y = STOP_Y;
                // The same three effects Title's TapProc applies when a tap skips the drop, so
                // both paths reach the same state.
                o_title.SetHasFinishedLogoProcess(true);
                o_view.PlaySE(SE.GONG_END);
                o_title.is_change_bgm = true;
            }
        }
    }

    //-------------------------------------------------------
    // 　　概要：ゲームに行く処理
    //--------------------------------------------------------
    private void ToGameProc()
    {
        pos.y++;    // 下に落ちるように
        // Five alpha points per frame, so the logo fades while Title counts down to the black out.
        alpha -= VALUE_CHANGING_ALPHA;  // フェードアウトさせる
    }

    public void Draw()
    {
        if(!o_title.GetIsDrawCredit())  // クレジットを描画していない
            o_view.DrawBitmapA(bmp_logo, pos.x, pos.y, alpha);
    }

    public void LoadBmp()
    {
        if(bmp_logo == null){ bmp_logo = o_view.LoadBitmap("title/title_logo.png"); } // ロゴ画像読み込み
    }
}
