/*
 * Reveals the player's rank on the result screen in stages. A caption appears, the rank letter
 * then cycles at random within a time window, and finally the decided letter is shown, with the
 * result BGM and a rank-dependent SE triggered at fixed scene counts. The rank is decided once in
 * the constructor from the view's KO flag, down count and remaining time, using the same
 * thresholds ResultEffect uses for its confetti. Update reads the result scene count to advance
 * each stage, and Draw picks what to show from the flags and from the same random window.
 */
package com.example.iori1214.imsuperboxer.Result;

import android.graphics.Bitmap;

import com.example.iori1214.imsuperboxer.Base.ResultBase;
import com.example.iori1214.imsuperboxer.Library.SE;
import com.example.iori1214.imsuperboxer.OriginalView;

public class ResultRank extends ResultBase
{
    Result o_result = null;
    OriginalView o_view = null;

    // -----------------------------------------
    // enum型の作成
    // -----------------------------------------
    private enum Rank
    {
        RANK_A,
        RANK_B,
        RANK_C,
        RANK_D
    }

    // -----------------------------------------
    // 定数
    // -----------------------------------------
    // 「ランク」の表示位置
    static final int FIRST_CHAR_X = 20;
    static final int FIRST_CHAR_Y = 500;

    // ランクの表示位置
    static final int RESULT_CHAR_X = 320;
    static final int RESULT_CHAR_Y = 480;

    // -----------------------------------------
    // メンバ変数
    // -----------------------------------------
    private boolean is_play_bgm = false;
    /**
     * This is cleared on the first roulette update, so RESULT_DRUM_ROLL plays only once.
     */
    private boolean is_drum_roll = true;

    // ランダム表示のための値
    private int random_rank;

    // ランクの判別・表示に使う
    private Rank rank;

    private Bitmap bmp_a = null;
    private Bitmap bmp_b = null;
    private Bitmap bmp_c = null;
    private Bitmap bmp_d = null;

    public ResultRank(  Result a_result )
    {
        o_result = a_result;
        o_view = o_result.o_view;

        first_char_pos.set( FIRST_CHAR_X, FIRST_CHAR_Y );
        result_char_pos.set( RESULT_CHAR_X, RESULT_CHAR_Y );

        // The rank is fixed here, so later changes to the view's values do not affect it.
        RankCheck();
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
        if( o_result.GetSceneCount() > Result.RANK_DRAWN_TIME )
        {
            if( !should_do_first_drawing )
            {
                should_do_first_drawing = true;

                // SEを再生
                o_view.PlaySE( SE.RESULT_DRUM );
            }
        }

        // ------------------------
        // 決められた時間で最後の決定文字を表示
        // ------------------------
        if( o_result.GetSceneCount() > Result.ALL_DRAWN_TIME )
        {
            // Unlike the caption, this flag has no once-only guard and no SE. It is simply set on
            // every Update past ALL_DRAWN_TIME.
            should_do_result_drawing = true;
        }

        // ------------------------
        // 決められた時間でBGMを流す
        // ------------------------
        if( o_result.GetSceneCount() > 305 )
        {
            if( !is_play_bgm )
            {
                is_play_bgm = true;
                o_view.PlayBGM( "sound/bgm/result.mp3" );
            }
        }

        // ------------------------
        // 決められた時間で結果のSEを再生
        // ------------------------
        if( o_result.GetSceneCount() == 316 )
        {
            // This plays once, at scene count 316, while the final rank is not yet shown. Rank D
            // has no case here, so it gets only ROLL_FINISH.
            if( !should_do_result_drawing )
            {
                // 結果に応じたSEを再生
                switch( rank )
                {
                    case RANK_A:
                        o_view.PlaySE( SE.AUDIENCE_BIG );
                        break;
                    case RANK_B:
                        o_view.PlaySE( SE.AUDIENCE_MID );
                        break;
                    case RANK_C:
                        o_view.PlaySE( SE.AUDIENCE_LIT );
                        break;
                }

                // SEを再生
                o_view.PlaySE( SE.ROLL_FINISH );
            }
        }

        // ------------------------
        // ランダムに表示 ～ 決定されるまで
        // ------------------------
        if( o_result.GetSceneCount() > Result.RANDOM_RANK_START_TIME
                && o_result.GetSceneCount() < Result.RANDOM_RANK_END_TIME )
        {
            // Holds the previous letter so that the loop below can reject a repeat.
            int l_prev_random;
            do
            {
                l_prev_random = random_rank;
                // Redrawn until it differs from the previous value, so two consecutive roulette
                // updates never pick the same number. Because random_rank starts at 0, the first
                // pick of the roulette is never 0.
                random_rank = o_view.GetRand( 4 );
            } while( random_rank == l_prev_random );    // 同じ値が出た場合、新しい乱数を発生

            // SEを再生（１度のみ）
            if( is_drum_roll )
            {
                o_view.PlaySE( SE.RESULT_DRUM_ROLL );
                is_drum_roll = false;
            }
        }
    }

    // 判定処理
    private void RankCheck()
    {
        // 倒されたらランクD
        if( o_view.GetHasBeenPlayerKo() )
            rank = Rank.RANK_D;

        // ランクAなら
        else if( o_view.GetPlayerDownCount() == 0
                && o_view.GetRemainingTime() >= 75 )
        {
            // Tests run in order and the first match wins: a KO always gives D, and A needs no
            // downs and at least 75 remaining. For example, 0 downs with 60 remaining fails A and
            // meets B.
            rank = Rank.RANK_A;
        }

        // ランクBなら
        else if( o_view.GetPlayerDownCount() <= 1
                && o_view.GetRemainingTime() >= 45 )
        {
            rank = Rank.RANK_B;
        }

        // ランクCなら
        else if( o_view.GetPlayerDownCount() <= 2
                && o_view.GetRemainingTime() >= 1 )
        {
            // C needs at most 2 downs and at least 1 remaining. Three downs, or any count with 0
            // remaining, falls through to D.
            rank = Rank.RANK_C;
        }

        else
            rank = Rank.RANK_D;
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
            // Draws the decided rank's letter at the same position and scale the roulette uses, so
            // the final letter takes the roulette's place.
            switch( rank )
            {
                case RANK_A:
                    o_view.DrawBitmap( bmp_a, result_char_pos.x, result_char_pos.y
                            , 0.75F, 0.75F );
                    break;
                case RANK_B:
                    o_view.DrawBitmap( bmp_b, result_char_pos.x, result_char_pos.y
                            , 0.75F, 0.75F );
                    break;
                case RANK_C:
                    o_view.DrawBitmap( bmp_c, result_char_pos.x, result_char_pos.y
                            , 0.75F, 0.75F );
                    break;
                case RANK_D:
                    o_view.DrawBitmap( bmp_d, result_char_pos.x, result_char_pos.y
                            , 0.75F, 0.75F );
                    break;
            }
        }

        // ------------------------
        // ランクをランダムに表示
        // ------------------------
        if( o_result.GetSceneCount() > Result.RANDOM_RANK_START_TIME
                && o_result.GetSceneCount() < Result.RANDOM_RANK_END_TIME )
        {
            // Shown on each Draw inside the same open window Update uses, strictly between
            // RANDOM_RANK_START_TIME and RANDOM_RANK_END_TIME. The letter therefore changes each
            // time Update picks a new value.
            switch( random_rank )
            {
                case 0:
                    o_view.DrawBitmap( bmp_a, result_char_pos.x, result_char_pos.y
                            , 0.75F, 0.75F );
                    break;
                case 1:
                    o_view.DrawBitmap( bmp_b, result_char_pos.x, result_char_pos.y
                            , 0.75F, 0.75F );
                    break;
                case 2:
                    o_view.DrawBitmap( bmp_c, result_char_pos.x, result_char_pos.y
                            , 0.75F, 0.75F );
                    break;
                case 3:
                    o_view.DrawBitmap( bmp_d, result_char_pos.x, result_char_pos.y
                            , 0.75F, 0.75F );
                    break;
            }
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
            // Every bitmap here loads only while its field is null, so repeated calls reuse the
            // first images.
            first_char_bmp = o_view.LoadBitmap( "result/rank.png" );
        }

        // ------------------------
        // 判定関連の画像ロード
        // ------------------------
        if( bmp_a == null )
        {
            bmp_a = o_view.LoadBitmap( "result/A.png" );
        }
        if( bmp_b == null )
        {
            bmp_b = o_view.LoadBitmap( "result/B.png" );
        }
        if( bmp_c == null )
        {
            bmp_c = o_view.LoadBitmap( "result/C.png" );
        }
        if( bmp_d == null )
        {
            bmp_d = o_view.LoadBitmap( "result/D.png" );
        }
    }
}
