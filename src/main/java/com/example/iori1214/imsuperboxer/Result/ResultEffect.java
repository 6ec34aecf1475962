/*
 * Plays the closing celebration: a white flash fading out over the screen, plus confetti whose
 * amount follows the same rank rules used for the rank display. The constructor picks the
 * quantity, creates that many ResultConfetti objects for the result scene and loads the flash
 * bitmap. Once the result scene count passes 315, Update advances every piece and lowers the flash
 * alpha. Draw then renders the confetti under the flash.
 */
package com.example.iori1214.imsuperboxer.Result;

import android.graphics.Bitmap;

import com.example.iori1214.imsuperboxer.Base.ResultBase;
import com.example.iori1214.imsuperboxer.OriginalView;

import java.util.Vector;

public class ResultEffect extends ResultBase
{
    Result o_result = null;
    OriginalView o_view = null;

    // -----------------------------------------
    // 定数
    // -----------------------------------------
    // ・A・・・25　B・・・15　C・・・5　D・・・0
    static final int RANK_A_CONFETTI_QUANTITY = 25;
    static final int RANK_B_CONFETTI_QUANTITY = 15;
    static final int RANK_C_CONFETTI_QUANTITY = 5;
    static final int RANK_D_CONFETTI_QUANTITY = 0;

    // -----------------------------------------
    // メンバ変数
    // -----------------------------------------
    private boolean should_do_process = false;
    /**
     * Starts at 250 and drops by 5 per Update once processing begins. It reaches exactly 0 after
     * 50 updates and is held there.
     */
    private int alpha = 250;    // 白フラッシュの透過値

    private Bitmap bmp_white_flash = null;

    private Vector<ResultConfetti> confetti_list = new Vector<ResultConfetti>();
    /**
     * This starting value is overwritten by SetConfettiQuantity in the constructor before any
     * confetti are created.
     */
    private int confetti_quantity = RANK_A_CONFETTI_QUANTITY;

    public ResultEffect(  Result a_result )
    {
        o_result = a_result;
        o_view = o_result.o_view;

        // 紙吹雪枚数を設定
        SetConfettiQuantity();

        // 紙吹雪を生成
        for( int i=0; i<confetti_quantity; i++)
        {
            // The list size set by this loop is the only confetti count; no shown code adds or
            // removes pieces later.
            ResultConfetti l_confetti = new ResultConfetti( o_result );
            confetti_list.add( l_confetti );
        }

        LoadBmp();
    }

    // ********************************************************
    // 更新処理
    // ********************************************************
    @Override
    public void Update()
    {
        // ------------------------
        // 決められた時間を満たしたら処理開始
        // ------------------------
        if( o_result.GetSceneCount() > 315 )
            should_do_process = true;

        // ------------------------
        // 処理開始なら
        // ------------------------
        if( should_do_process )
        {
            // 紙吹雪演出（更新処理）
            for( int i=0; i<confetti_list.size(); i++)
                confetti_list.get( i ).Update();

            // フェード演出
            if( alpha > 0 )
                alpha -= 5;
        }
    }

    // 紙吹雪枚数を設定
    public void SetConfettiQuantity()
    {
        // 倒されたらランクD
        if( o_view.GetHasBeenPlayerKo() )
            confetti_quantity = RANK_D_CONFETTI_QUANTITY;

        // ランクAなら
        else if( o_view.GetPlayerDownCount() == 0
                && o_view.GetRemainingTime() >= 75 )
        {
            // Branches are tested top to bottom, so a KO beats everything and each rank is tried
            // only if the stricter one failed. For example, 1 down with 50 remaining fails A
            // (there is a down) and meets B, giving 15 pieces.
            confetti_quantity = RANK_A_CONFETTI_QUANTITY;
        }

        // ランクBなら
        else if( o_view.GetPlayerDownCount() <= 1
                && o_view.GetRemainingTime() >= 45 )
        {
            confetti_quantity = RANK_B_CONFETTI_QUANTITY;
        }

        // ランクCなら
        else if( o_view.GetPlayerDownCount() <= 2
                && o_view.GetRemainingTime() >= 1 )
        {
            // Zero remaining time fails this test, so 2 downs with 0 remaining falls through to
            // rank D and no confetti.
            confetti_quantity = RANK_C_CONFETTI_QUANTITY;
        }

        else
            confetti_quantity = RANK_D_CONFETTI_QUANTITY;
    }

    // ********************************************************
    // 描画処理
    // ********************************************************
    @Override
    public void Draw()
    {
        // Nothing, not even the flash, is drawn until the scene count passes 315.
        if( should_do_process )
        {
            // 紙吹雪演出（描画処理）
            for( int i=0; i<confetti_list.size(); i++)
            {
                confetti_list.get( i ).LoadBmp();   // ロードを挟む
                confetti_list.get( i ).Draw();
            }

            // 白フラッシュを描画
            o_view.DrawBitmapA( bmp_white_flash, 0.0F, 0.0F, alpha );
        }
    }

    @Override
    public void LoadBmp()
    {
        // ------------------------
        // 白フラッシュのロード
        // ------------------------
        if( bmp_white_flash == null )
        {
            // Loaded only while null, so calling LoadBmp again keeps the existing bitmap.
            bmp_white_flash = o_view.LoadBitmap( "white_flash.png" );
        }
    }
}
