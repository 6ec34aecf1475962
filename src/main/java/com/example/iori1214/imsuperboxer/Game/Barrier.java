/*
 * Player barrier effect: while the shared player info reports a successful guard, it steps back
 * and forth through five barrier images. Each frame it is drawn at a fixed screen spot, scaled up
 * and given alpha 70. When the guard is not succeeding it neither animates nor draws.
 */
package com.example.iori1214.imsuperboxer.Game;

import android.graphics.Bitmap;

import com.example.iori1214.imsuperboxer.OriginalView;

public class Barrier {

    static final float DRAW_X = 25.0f;
    static final float DRAW_Y = 230.0f;
    static final float DRAW_SCALE = 4.5f;
    /**
     * Last index of bmp_array; the frames run 1, 2, 3, 4, 3, 2, 1, 0, 1, … and reverse on reaching
     * 4 or 0.
     */
    static final int MAX_ANIMATION = 4;
    static final int DRAW_ALPHA = 70;

    // ポインタ系
    GamePlayer o_player = null;
    OriginalView o_view = null;

    // 全部で5枚の画像
    private Bitmap[] bmp_array = new Bitmap[5];

    private boolean is_animation_go = true; // アニメーションで進むのかどうか

    /**
     * Never reset when a guard ends, so the next guard resumes the animation from the frame where
     * it stopped.
     */
    private int now_animation = 0; // 初期は0の画像だけ

    // コンストラクタ
    public Barrier(GamePlayer a_player) {
        o_player = a_player;
        o_view = o_player.o_view;

        for (int i = 0; i < bmp_array.length; i++) {
            bmp_array[i] = null;
        }

        LoadBmp();
    }

    // 更新
    public void Update() {
        // バリアが張られた時に
        if (o_player.o_information.player.GetIsGuardSuccess()) {

            // アニメーションが進む場合
            if (is_animation_go) {

                // 今の番号を足していく
                now_animation++;

                // 最大まで行ったら折り返す
                if (now_animation >= MAX_ANIMATION) {
                    is_animation_go = false;
                }
            }
            // アニメーションが戻る場合
            else {
                // 今の番号を引いていく
                now_animation--;

                // 0まで行ったら折り返す
                if (now_animation <= 0) {
                    is_animation_go = true;
                }
            }
        }
    }

    // 描画
    public void Draw() {
        // バリアが張られた時に
        if (o_player.o_information.player.GetIsGuardSuccess()) {
            // The position is constant and does not add GetScrollX or the down-scroll, so the
            // barrier stays still while the background scrolls.
            o_view.DrawBitmap(bmp_array[now_animation], DRAW_X, DRAW_Y, 0.0f, DRAW_SCALE, DRAW_SCALE, DRAW_ALPHA);
        }
    }

    // 画像読み込み
    public void LoadBmp() {
        // Null checks let LoadBmp be called repeatedly and load each image only once per Barrier.
        if (bmp_array[0] == null) {
            bmp_array[0] = o_view.LoadBitmap("game/player/barrier/barrier_1.png");
        }

        if (bmp_array[1] == null) {
            bmp_array[1] = o_view.LoadBitmap("game/player/barrier/barrier_2.png");
        }

        if (bmp_array[2] == null) {
            bmp_array[2] = o_view.LoadBitmap("game/player/barrier/barrier_3.png");
        }

        if (bmp_array[3] == null) {
            bmp_array[3] = o_view.LoadBitmap("game/player/barrier/barrier_4.png");
        }

        if (bmp_array[4] == null) {
            bmp_array[4] = o_view.LoadBitmap("game/player/barrier/barrier_5.png");
        }
    }

}
