/*
 * Shows the remaining time on the result screen as a caption followed by a minutes:seconds readout
 * built from single-digit images. The constructor splits the view's remaining time into a minute
 * digit and two second digits, then loads the caption, colon and three digit bitmaps. Update
 * switches on the caption and then the readout, each with a drum SE, once the result scene count
 * passes its threshold. Draw places the four readout images side by side.
 */
package com.example.iori1214.imsuperboxer.Result;

import android.graphics.Bitmap;

import com.example.iori1214.imsuperboxer.Base.ResultBase;
import com.example.iori1214.imsuperboxer.Library.SE;
import com.example.iori1214.imsuperboxer.OriginalView;

public class ResultTime extends ResultBase
{
    Result o_result = null;
    OriginalView o_view = null;

    // -----------------------------------------
    // 定数
    // -----------------------------------------
    // 「残り時間」の表示位置
    static final int FIRST_CHAR_X = 20;
    static final int FIRST_CHAR_Y = 300;

    // 文字の表示位置
    static final int RESULT_CHAR_X = 320;
    static final int RESULT_CHAR_Y = 270;

    // 各文字の間隔
    static final int CHAR_SPACE = 50;

    // -----------------------------------------
    // メンバ変数
    // -----------------------------------------
    private int remaining_time;
    private int minute;
    private int second_ten;
    private int second_one;

    // 個別に文字を表示
    private Bitmap bmp_minute = null;
    private Bitmap bmp_colon = null;
    private Bitmap bmp_second_ten = null;
    private Bitmap bmp_second_one = null;

    public ResultTime( Result a_result )
    {
        o_result = a_result;
        o_view = o_result.o_view;

        first_char_pos.set( FIRST_CHAR_X, FIRST_CHAR_Y );
        result_char_pos.set( RESULT_CHAR_X, RESULT_CHAR_Y );

        // ============================
        // 各値を取り出す
        // ============================
        // 残り時間を取り出し、分と秒の10の位・1の位に分ける
        remaining_time = o_view.GetRemainingTime();
        // The digits must be set before LoadBmp below, which chooses images from them.
        minute = remaining_time / 60;   // 分
        second_ten = ( remaining_time % 60 ) / 10;    // 秒の10の位
        // Worked example: 95 remaining gives minute 95/60 = 1 and 95%60 = 35, so second_ten is 3
        // and second_one is 5, drawn as 1:35.
        second_one = ( remaining_time % 60 ) % 10;    // 秒の1の位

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
        // 決められた時間で最初の文字を表示
        // ------------------------
        if( o_result.GetSceneCount() > Result.REMAINING_TIME_DRAWN_TIME )
        {
            // Flips on the first Update past REMAINING_TIME_DRAWN_TIME, so the caption's drum SE
            // plays only once.
            if( !should_do_first_drawing )
            {
                should_do_first_drawing = true;

                // SEを再生
                o_view.PlaySE( SE.RESULT_DRUM );
            }
        }

        // ------------------------
        // 決められた時間で結果を表示
        // ------------------------
        if( o_result.GetSceneCount() > Result.TIME_NUMBER_DRAWN_TIME )
        {
            // The readout has its own flag and threshold, so a second drum SE plays once
            // TIME_NUMBER_DRAWN_TIME is passed.
            if( !should_do_result_drawing )
            {
                should_do_result_drawing = true;

                // SEを再生
                o_view.PlaySE( SE.RESULT_DRUM );
            }
        }
    }

    // ********************************************************
    // 描画処理
    // ********************************************************
    @Override
    public void Draw()
    {
        // ------------------------
        // 最初の文字を書き込む
        // ------------------------
        if( should_do_first_drawing )
        {
            o_view.DrawBitmap( first_char_bmp, first_char_pos.x, first_char_pos.y
                                , 0.75F, 0.75F );
        }

        // ------------------------
        // 結果を書き込む
        // ------------------------
        if( should_do_result_drawing )
        {
            // The digits use a 0.5 and 0.75 scale pair instead of the caption's 0.75 pair.
            o_view.DrawBitmap( bmp_minute, result_char_pos.x, result_char_pos.y, 0.5F, 0.75F );
            // The colon is drawn 10 less in y than the digit row.
            o_view.DrawBitmap( bmp_colon, result_char_pos.x + CHAR_SPACE, result_char_pos.y - 10, 0.5F, 0.75F );
            o_view.DrawBitmap( bmp_second_ten, result_char_pos.x + CHAR_SPACE * 2, result_char_pos.y, 0.5F, 0.75F );
            o_view.DrawBitmap( bmp_second_one, result_char_pos.x + CHAR_SPACE * 3, result_char_pos.y, 0.5F, 0.75F );
        }
    }

    @Override
    public void LoadBmp()
    {
        // ------------------------
        // 最初の文字のロード
        // ------------------------
        if( first_char_bmp == null )
        {
            // Each image loads only while its field is null, so calling LoadBmp again keeps the
            // first set.
            first_char_bmp = o_view.LoadBitmap( "result/remaining_time.png" );
        }

        // ------------------------
        // 結果の文字の画像ロード
        // ------------------------
        // 分
        if( bmp_minute == null )
            bmp_minute = LoadNumberBmp( minute );

        // 「:」
        if( bmp_colon == null )
            bmp_colon = o_view.LoadBitmap( "char/colon.png" );

        // 秒（10の位）
        if( bmp_second_ten == null )
            bmp_second_ten = LoadNumberBmp( second_ten );

        // 秒（1の位）
        if( bmp_second_one == null )
            bmp_second_one = LoadNumberBmp( second_one );
    }

    // 値に応じた数値の画像ロード（1桁用）
    private Bitmap LoadNumberBmp( int a_value )
    {
        Bitmap l_bmp = null;

        // Only single digits 0 through 9 map to an image. l_bmp starts null and is returned
        // unchanged for any other value.
        switch( a_value )
        {
            case 0:
                l_bmp = o_view.LoadBitmap( "number/0.png" );
                break;
            case 1:
                l_bmp = o_view.LoadBitmap( "number/1.png" );
                break;
            case 2:
                l_bmp = o_view.LoadBitmap( "number/2.png" );
                break;
            case 3:
                l_bmp = o_view.LoadBitmap( "number/3.png" );
                break;
            case 4:
                l_bmp = o_view.LoadBitmap( "number/4.png" );
                break;
            case 5:
                l_bmp = o_view.LoadBitmap( "number/5.png" );
                break;
            case 6:
                l_bmp = o_view.LoadBitmap( "number/6.png" );
                break;
            case 7:
                l_bmp = o_view.LoadBitmap( "number/7.png" );
                break;
            case 8:
                l_bmp = o_view.LoadBitmap( "number/8.png" );
                break;
            case 9:
                l_bmp = o_view.LoadBitmap( "number/9.png" );
                break;

        }

        return l_bmp;
    }
}
