/*
 * Shows a full-screen white flash the moment the logo process finishes, whether the logo lands or
 * is skipped, then fades it out over the following frames.
 */
package com.example.iori1214.imsuperboxer.Title;

import android.graphics.Bitmap;

import com.example.iori1214.imsuperboxer.Base.TitleBase;
import com.example.iori1214.imsuperboxer.OriginalView;

public class TitleWhiteFlash extends TitleBase
{
    //-----------------------メンバ変数--------------------------
    Title o_title = null;       // Titleクラス
    OriginalView o_view = null; // OriginalViewクラス

    /**
     * Starts at 255, but Update lowers it in the same frame the logo finishes, so the first frame
     * drawn uses 235.
     */
    private int alpha = 255;                            // アルファ値
    private Bitmap bmp_white_flash = null;              // 白フラッシュ画像

    //定数 final
    static final int  VALUE_CHANGING_ALPHA = 20;        // アルファ値を変える数値


    //----------------------------------------------------------
    // 　　概要：コンストラクタ
    // 　　引数：a_title：Titleクラス
    //----------------------------------------------------------
    public TitleWhiteFlash(Title a_title)
    {
        o_title = a_title;
        o_view = o_title.o_view;
        LoadBmp();
    }

    public void Update()
    {
        if(o_title.GetHasFinishedLogoProcess()) // ロゴ処理を終えた
        {
            alpha -= VALUE_CHANGING_ALPHA;  // アルファ値を下げる
            // 255 drops by 20 per frame to 15 after 12 frames, and the 13th clamps it to 0, where
            // it stays.
            if(alpha < 0) { alpha = 0; }
        }
    }

    public void Draw()
    {
        if(o_title.GetHasFinishedLogoProcess()){    // ロゴ処理を終えた
            o_view.DrawBitmapA(bmp_white_flash, 0, 0, alpha);
        }
    }

    public void LoadBmp()
    {
        if(bmp_white_flash == null){ bmp_white_flash = o_view.LoadBitmap("white_flash.png"); }  // 白フラッシュ画像読み込み
    }
}
