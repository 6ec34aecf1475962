/*
 * Base for result-screen parts, holding a position, a bitmap and a draw flag for a first character
 * and for a result character; the bitmaps start null and both flags start false for subclasses to
 * fill.
 */
package com.example.iori1214.imsuperboxer.Base;

import android.graphics.Bitmap;
import android.graphics.Point;

// ＊＊＊******＊＊＊******＊＊＊******＊＊＊
// 終了シーン系の動きを担う基底クラス
// 全ての終了シーン関連の動きはこのクラスを継承して実装する
// ＊＊＊******＊＊＊******＊＊＊******＊＊＊

public class ResultBase {

    // １つ目に描画するキャラの情報
    protected Point first_char_pos = new Point();
    protected Bitmap first_char_bmp = null;
    protected boolean should_do_first_drawing = false;

    // リザルトとして描画するキャラの情報
    protected Point result_char_pos = new Point();
    protected Bitmap result_char_bmp = null;
    protected boolean should_do_result_drawing = false;

    public void Update()
    {

    }

    public void Draw()
    {

    }

    public void LoadBmp()
    {

    }

}
