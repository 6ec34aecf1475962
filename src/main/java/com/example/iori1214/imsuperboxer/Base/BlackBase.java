/*
 * Base for fade-to-black effects: a caller switches one on with SetShouldDoProcess and polls
 * GetHasEndedProcess. Subclasses override the empty Update, Draw and LoadBmp, and nothing here
 * ever changes has_ended_process or alpha, so subclasses must.
 */
package com.example.iori1214.imsuperboxer.Base;

import android.graphics.Bitmap;

// ＊＊＊******＊＊＊******＊＊＊******＊＊＊
// （※このクラスは基底クラス）
// 全ての黒幕関連の動きはこのクラスを継承して実装する
// ＊＊＊******＊＊＊******＊＊＊******＊＊＊

public class BlackBase {

    protected int alpha; // 透明度
    protected boolean should_do_process = false; // 処理しなければいけないかどうか
    protected boolean has_ended_process  = false; // 処理を終了しているかどうか
    protected Bitmap bmp_black_out = null; // 黒幕イメージ

    public boolean GetHasEndedProcess() // 全ての処理が終了しているかどうかを返す
    {
        return has_ended_process;
    }

    public void SetShouldDoProcess(boolean a_should_do_process) // 処理しなければならないかをセットする
    {
        should_do_process = a_should_do_process;
    }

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
