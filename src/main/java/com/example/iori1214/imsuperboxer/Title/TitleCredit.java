/*
 * Draws the credit button or, while Title's is_draw_credit flag is set, a dimmed screen with the
 * credit image and a back button. Title's tap handling toggles that flag; this class only reads
 * it.
 */
package com.example.iori1214.imsuperboxer.Title;

import android.graphics.Bitmap;

import com.example.iori1214.imsuperboxer.Base.TitleBase;
import com.example.iori1214.imsuperboxer.OriginalView;

public class TitleCredit extends TitleBase
{
    //-----------------------メンバ変数--------------------------
    Title o_title = null;      // Titleクラス
    OriginalView o_view = null;// OriginalViewクラス

    private Bitmap bmp_button_credit = null;    // クレジットボタン画像
    private Bitmap bmp_button_back = null;      // 戻るボタン画像
    private Bitmap bmp_credit = null;           // クレジット画像
    private Bitmap bmp_black = null;            // 黒画像


    //----------------------------------------------------------
    // 　　概要：コンストラクタ
    // 　　引数：a_title：Titleクラス
    //----------------------------------------------------------
    public TitleCredit(Title a_title)
    {
        o_title = a_title;
        o_view = o_title.o_view;
        LoadBmp();
    }

    /**
     * Empty because the credit screen has no animation; Title still calls it along with the other
     * items.
     */
    public void Update()
    {

    }

    public void Draw()
    {
        // Hidden both before the logo finishes and once the game is starting, so neither button
        // shows during the fade out.
        if (o_title.GetHasFinishedLogoProcess() && !o_title.GetIsToGame()){ // ロゴ処理を終えたかつ、ゲームに行かない

            if(o_title.GetIsDrawCredit()) { // クレジットを描画する
                // The black image at alpha 180 dims everything drawn earlier in Title's list
                // without hiding it fully.
                o_view.DrawBitmapA(bmp_black, 0, 0, 180);       // 黒画像を描画
                // Placed at the same spot as the credit button, inside the top-left area Title
                // tests for button taps, so one area both opens and closes the credits.
                o_view.DrawBitmap(bmp_button_back, 10, 10);     // 戻るボタンを描画
                o_view.DrawBitmap(bmp_credit, 0, 50);   // クレジットを描画
            }
            else{   // クレジットを描画しない
                o_view.DrawBitmap(bmp_button_credit, 10, 10);   // クレジットボタンを描画
            }
        }
    }

    public void LoadBmp()
    {
        if (bmp_button_credit == null) { bmp_button_credit = o_view.LoadBitmap("credit/button_credit.png"); }   // クレジットボタン画像読み込み
        if (bmp_button_back == null) { bmp_button_back = o_view.LoadBitmap("credit/button_back.png"); } // 戻るボタン画像読み込み
        if (bmp_credit == null) { bmp_credit = o_view.LoadBitmap("credit/credit.png"); } // クレジット画像読み込み
        if (bmp_black == null){ bmp_black = o_view.LoadBitmap("black_out.png"); } // 黒画像読み込み
    }
}
