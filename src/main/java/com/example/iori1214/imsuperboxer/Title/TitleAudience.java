/*
 * Animates one member of the title crowd. Update advances a frame counter that flips between two
 * shared bitmaps every ANIMATION_CHANGE_SPAN counts. Once Title reports it is heading to the game,
 * Reaction also bobs the figure up and down and doubles the count rate. Draw adds the bob offset
 * to the position TitleBack sets.
 */
package com.example.iori1214.imsuperboxer.Title;

import android.graphics.Bitmap;
import android.graphics.Point;

import com.example.iori1214.imsuperboxer.OriginalView;

public class TitleAudience
{

    //-----------------------メンバ変数--------------------------
    OriginalView o_view = null;     // OriginalViewクラス
    TitleBack    o_back = null;     // TitleBackクラス
    Title        o_title = null;    // Titleクラス

    private Point pos = new Point();                        // 位置
    private int   amount_moved_up_and_down = 0;             // 上下に移動した量
    /**
     * Bob direction: true moves up (negative offset) until -15, false moves back down to 0.
     */
    private boolean is_above_move = true;                   // 上に動くかどうか

    /**
     * Only 1 and 2 are used; Update toggles between them and Draw picks the matching bitmap.
     */
    private int now_animation = 1;                          // 今のアニメーション
    private int   animation_cnt = 0;                        // アニメーションのカウント

    //静的 static
    private static Bitmap bmp_type_1 = null;               // 描画するひとたちの画像
    private static Bitmap bmp_type_2 = null;                // 描画するひとたちの画像

    //定数 FINAL
    static final int UP_AND_DOWN_MOVING_DISTANCE = 3;       // 上下に動く距離
    static final int ANIMATION_CHANGE_SPAN = 10;            // アニメーションを変える間隔


    //-------------------------------------------------------
    // 　　　　セッタ
    //-------------------------------------------------------
    public void SetPos(int a_x, int a_y) { pos.set(a_x, a_y);}

    /**
     * TitleBack seeds this from GetRand(10) so members flip frames at different times instead of
     * in unison.
     */
    public void SetAnimationCnt(int a_animation_cnt) { animation_cnt = a_animation_cnt; }


    //--------------------------------------------------------
    // 　　概要：コンストラクタ
    // 　　引数：a_title_back：TitleBackクラス
    //--------------------------------------------------------
    public TitleAudience(TitleBack a_title_back)
    {
        o_view = a_title_back.o_view;
        o_back = a_title_back;
        o_title = o_back.o_title;
    }

    //------------------------------------------------------
    // 　　概要：更新
    //------------------------------------------------------
    public void Update()
    {
        animation_cnt++;

        if(o_title.GetIsToGame())   // ゲームへ行きそう状態
            Reaction();

        if(animation_cnt >= ANIMATION_CHANGE_SPAN)  // アニメーションを変える間隔になった
        {
            // Subtracting the span rather than resetting to 0 keeps any overshoot, e.g. a count of
            // 11 after a Reaction step becomes 1.
            animation_cnt -= ANIMATION_CHANGE_SPAN;

            // アニメーションを変える
            switch (now_animation) {
                case 1:    now_animation = 2; break;
                case 2:    now_animation = 1; break;
            }
        }
    }

    //-----------------------------------------------------
    // 　　概要：反応
    //------------------------------------------------------
    private void Reaction()
    {
        // An extra increment on top of Update's, so the frame flips every 5 calls instead of 10
        // while heading to the game.
        animation_cnt++;

        // 上下に動かす
        if(is_above_move) {
            // The offset steps 0, -3, ..., -15 over five calls, then back to 0 over five, giving a
            // ten-call bob cycle.
            amount_moved_up_and_down -= UP_AND_DOWN_MOVING_DISTANCE;
            if(amount_moved_up_and_down <= -UP_AND_DOWN_MOVING_DISTANCE * 5)
                is_above_move = false;
        }
        else {
            amount_moved_up_and_down += UP_AND_DOWN_MOVING_DISTANCE;
            if(amount_moved_up_and_down >= 0)
                is_above_move = true;
        }
    }

    //------------------------------------------------------
    // 　　概要：描画
    //------------------------------------------------------
    public void Draw()
    {
        switch (now_animation)  // 今のアニメーション
        {
            case 1:    o_view.DrawBitmap(bmp_type_1, pos.x, pos.y + amount_moved_up_and_down);  break;
            case 2:    o_view.DrawBitmap(bmp_type_2, pos.x, pos.y + amount_moved_up_and_down);  break;
        }
    }

    //------------------------------------------------------
    // 　　概要：画像読み込み
    //------------------------------------------------------
    public void LoadBmp()
    {
        if(bmp_type_1 == null) {
            bmp_type_1 = o_view.LoadBitmap("title/title_audience_1.png");
        }

        if(bmp_type_2 == null) {
            bmp_type_2 = o_view.LoadBitmap("title/title_audience_2.png");
        }
    }
}
