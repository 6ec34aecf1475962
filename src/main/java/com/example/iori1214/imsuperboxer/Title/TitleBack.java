/*
 * Draws the title background with a 4 by 7 grid of TitleAudience members behind it, updating and
 * showing them only after Title reports the logo process has finished.
 */
package com.example.iori1214.imsuperboxer.Title;

import android.graphics.Bitmap;

import com.example.iori1214.imsuperboxer.Base.TitleBase;
import com.example.iori1214.imsuperboxer.OriginalView;

import java.util.Vector;

public class TitleBack extends TitleBase
{
    //-----------------------メンバ変数--------------------------
    Title      o_title = null;  // Titleクラス
    OriginalView o_view = null; // OriginalViewクラス

    private Vector<TitleAudience> audience_list = new Vector<>(); // 観客のリスト
    private Bitmap bmp_title_back = null;                   // タイトル背景画像


    //-------------------------------------------------------
    // 　　概要：コンストラクタ
    // 　　引数：a_title：Titleクラス
    //-------------------------------------------------------
    public TitleBack(Title a_title)
    {
        o_title = a_title;
        o_view = o_title.o_view;

        // 観客をつくる
        for(int i = 0; i < 4; i++)   // 横
        {
            for(int j=0; j < 7; j++)  // 縦
            {
                TitleAudience o_audience = new TitleAudience(TitleBack.this);
                // Columns at x 0, 150, 300 and 450; rows from y 300 to 600 in steps of 50.
                o_audience.SetPos(i * 150, j * 50 + 300);
                o_audience.SetAnimationCnt(o_view.GetRand(10));

                audience_list.add(o_audience);
            }
        }

        // Loaded here so the bitmap exists before the first draw; Title also calls LoadBmp every
        // frame.
        LoadBmp();
    }

    public void Update()
    {
        if (o_title.GetHasFinishedLogoProcess()) {  // ロゴ処理を終えた
            //（ロゴ処理してない時、観客が動かないように）
            for(int i=0; i < audience_list.size();i++)
                audience_list.get(i).Update();
        }
    }

    /**
     * This item draws nothing before the logo finishes.
     */
    public void Draw()
    {
        if(o_title.GetHasFinishedLogoProcess()) {
            // 観客の描画
            for (int i = 0; i < audience_list.size(); i++) {
                audience_list.get(i).LoadBmp();
                audience_list.get(i).Draw();
            }

            // Painted after the audience, so the background image at y 200 lies over the crowd.
            o_view.DrawBitmap(bmp_title_back, 0, 200);  // タイトル背景描画　
        }
    }

    public void LoadBmp()
    {
        if(bmp_title_back == null) { bmp_title_back = o_view.LoadBitmap("title/title_back.png"); } // タイトル背景画像読み込み
    }
}
