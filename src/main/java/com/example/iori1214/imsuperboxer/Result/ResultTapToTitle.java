/*
 * Blinks the prompt image at a fixed screen position once the result scene count reaches 340.
 * Update moves alpha through a loop: fade in, hold at 255, fade out. has_down_alpha chooses the
 * direction and alpha_to_max_time counts the hold. Draw shows the image at the current alpha until
 * the result scene reports a played decision.
 */
package com.example.iori1214.imsuperboxer.Result;

import android.graphics.Bitmap;
import android.graphics.Point;

import com.example.iori1214.imsuperboxer.Base.ResultBase;
import com.example.iori1214.imsuperboxer.OriginalView;

class ResultTapToTitle extends ResultBase
{
    Result o_result = null;
    OriginalView o_view = null;

    // -----------------------------------------
    // 定数
    // -----------------------------------------
    // 画像の描画位置
    static final int DRAW_POS_X = 25;
    static final int DRAW_POS_Y = 680;

    // αの変移値
    static final int VALUE_CHANGING_ALPHA = 15;

    // -----------------------------------------
    // メンバ変数
    // -----------------------------------------
    // 表示位置
    private Point pos = new Point();
    private int alpha = 0;
    /**
     * True while fading out. It is set after the hold at 255 and cleared when alpha drops back to
     * 0.
     */
    private boolean has_down_alpha = false;
    /**
     * Counts updates spent at alpha 255, and is reset to 0 each time the fade-out begins.
     */
    private int alpha_to_max_time = 0;

    // 「タップでタイトルへ」の画像
    private Bitmap bmp_tap_to_title = null;

    public ResultTapToTitle( Result a_result )
    {
        o_result = a_result;
        o_view = o_result.o_view;

        // ============================
        // 表示位置を設定
        // ============================
        pos.set( DRAW_POS_X, DRAW_POS_Y );

        // ============================
        // 画像のロードを行う
        // ============================
        LoadBmp();
    }

    // ********************************************************
    // 更新処理
    // ********************************************************
    @Override
    public void Update()
    {
        // ------------------------
        // 一定のタイミングで操作できるようになったら
        // ------------------------
        if( o_result.GetSceneCount() >= 340 )
        {
            // ------------------------
            // αを下げる処理
            // ------------------------
            if( has_down_alpha )
                DownAlphaProc();

            // ------------------------
            // αを上げる処理
            // ------------------------
            else if( alpha < 255 )
                UpAlphaProc();

            // ------------------------
            // 最大値になったら処理開始
            // ------------------------
            else
                AlphaToMaxProc();
        }
    }

    // αを下げる処理
    private void DownAlphaProc()
    {
        // From 255 in steps of 15, alpha hits exactly 0 after 17 steps without going below it. The
        // 18th step clamps to 0 and clears the flag, so alpha sits at 0 for two updates before
        // rising again.
        alpha -= VALUE_CHANGING_ALPHA;

        // 0は下回らない
        if( alpha < 0 )
        {
            alpha = 0;
            has_down_alpha = false;
        }
    }

    // αを上げる処理
    private void UpAlphaProc()
    {
        // From 0, 17 steps of 15 reach 255 exactly, so this clamp only acts if the step or the
        // starting value changes.
        alpha += VALUE_CHANGING_ALPHA;

        // 万が一に備えて
        if( alpha > 255 )
            alpha = 255;
    }

    // 最大値になったら処理
    private void AlphaToMaxProc()
    {
        // The fade-out begins on the 11th update at 255, because the counter must exceed 10.
        alpha_to_max_time++;

        // フレーム数が経過したら
        if( alpha_to_max_time > 10 )
        {
            alpha_to_max_time = 0;
            has_down_alpha = true;
        }
    }

    // ********************************************************
    // 描画処理
    // ********************************************************
    @Override
    public void Draw()
    {
        // ------------------------
        // 一定のタイミングで操作できたら
        // ------------------------
        if( o_result.GetSceneCount() >= 340
                && !o_result.GetIsPlayedDecision() )
        {
            // Once GetIsPlayedDecision returns true the prompt is hidden, although Update keeps
            // cycling alpha.
            o_view.DrawBitmapA( bmp_tap_to_title, pos.x, pos.y, alpha );
        }
    }

    @Override
    public void LoadBmp()
    {
        // Already loaded by the constructor; the null check keeps that bitmap on any repeat call.
        if( bmp_tap_to_title == null )
            bmp_tap_to_title = o_view.LoadBitmap( "result/tap_to_title.png" );
    }
}
