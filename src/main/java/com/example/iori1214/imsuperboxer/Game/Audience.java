/*
 * One spectator in the background crowd, drawn with a randomly chosen color and flipping between
 * two images. While idle it polls a shared flag in GameInformation. Once that flag is set, it bobs
 * up and down and then clears the flag again. Its x follows GameBack's scroll and its y follows
 * the shared down-scroll, so the crowd moves with the ring. The bitmaps are static arrays shared
 * by every Audience.
 */
package com.example.iori1214.imsuperboxer.Game;

import android.graphics.Bitmap;

import com.example.iori1214.imsuperboxer.OriginalView;

public class Audience {

    private enum Color {
        RED,
        GREEN,
        BLUE
    }

    /**
     * The bob ends once move_up_and_down_cnt exceeds 40, after 41 bouncing updates; the offset is
     * then forced back to 0 and the shared flag is cleared.
     */
    static final int MOVE_UP_AND_DOWN_TIME = 40;
    /**
     * With a start count of 4 while bouncing, two increments give 6, which is at least 5, so the
     * image flips and 1 carries over.
     */
    static final int IMAGE_TYPES_CHANGE_TIME = 5;
    /**
     * Each bouncing update moves the offset by 8: four steps up reach -32 and flip direction, four
     * steps down return to 0, so one full bob takes 8 updates.
     */
    static final float UP_AND_DOWN_MOVING_DISTANCE = 8.0f;


    // ポインタ関連
    Game o_game;
    GameBack o_back;
    GameInformation o_information;
    OriginalView o_view;

    // 位置系
    private float fx; // x座標
    private float fy; // y座標

    // Audienceの上下の動き系
    private float amount_moved_up_and_down = 0.0f; // 上下に動いた量(-か+に)
    private boolean is_move_up_and_down = false; // 上下に動いているかどうか
    private boolean is_above_move = true; // 上動しているかどうか
    private int move_up_and_down_cnt = 0; // 上下に動いているカウント

    // Audience色の描画系
    private static Bitmap[] bmp_red_array = new Bitmap[2]; // 赤い観客の配列(2パターンだけあれば十分)
    private static Bitmap[] bmp_green_array = new Bitmap[2]; // 緑色の観客の配列
    private static Bitmap[] bmp_blue_array = new Bitmap[2]; // 青色の観客の配列
    private Color color = null; // 赤、緑、青のいずれか
    private int image_type = 0; // 画像の種類(0、1)
    /**
     * Starts at a random value below IMAGE_TYPES_CHANGE_TIME, so spectators flip images out of
     * step with each other.
     */
    private int image_types_change_cnt; // 画像の種類を変更するカウント

    // ********************************************
// コンストラクタ
// ********************************************
    public Audience(GameBack a_back) {
        // o_view has to be taken from the game before SetColor and GetRand run below, since both
        // call it.
        o_back = a_back;
        o_game = o_back.o_game;
        o_information = o_game.o_information;
        o_view = o_game.o_view;

        // 色をセット
        SetColor();

        // 画像の種類をとりあえず0から1の間に決定する(2パターンのみ)
        image_type = o_view.GetRand(2);

        // 画像の種類変更タイマーをランダムな値でセット
        image_types_change_cnt = o_view.GetRand(IMAGE_TYPES_CHANGE_TIME);

        // リソースのオブジェクトを初期化
        for (int i = 0; i < 2; i++) {
            bmp_red_array[i] = null;
            bmp_green_array[i] = null;
            bmp_blue_array[i] = null;
        }

        // リソースをロード
        LoadBmp();
    }

    // ********************************************
// 色をセットする
// ********************************************
    private void SetColor()
    {
        // 0から2の間の乱数で色を変える
        int color_num = o_view.GetRand(3);

        // Value 0 gives red, 1 green and 2 blue; color is the key Draw switches on to pick a
        // bitmap array.
        switch(color_num)
        {
            case 0:
                color = Color.RED;
                break;
            case 1:
                color = Color.GREEN;
                break;
            case 2:
                color = Color.BLUE;
                break;
        }
    }

    public void SetPos(float a_fx, float a_fy)
    {
        fx = a_fx;
        fy = a_fy;
    }

    // ********************************************
// 更新
// ********************************************
    public void Update() {
        // ConvertImageTypes runs before CheckIsMoveUpAndDown, so on the update a bob starts, the
        // image counter still steps only once.
        ConvertImageTypes();
        CheckIsMoveUpAndDown();
        MoveUpAndDown();
    }

    // ********************************************
// 画像の種類を変更する
// ********************************************
    private void ConvertImageTypes()
    {
        // 画像を変更するカウントプラス
        image_types_change_cnt++;

        // Audienceが上下に動いている場合は更に早めるカウント(倍速)
        if(is_move_up_and_down)
            image_types_change_cnt++;

        // 決まったカウントを超えたら画像の種類を変更する
        if(image_types_change_cnt >= IMAGE_TYPES_CHANGE_TIME)
        {
            // カウントを戻した上で
            image_types_change_cnt -= IMAGE_TYPES_CHANGE_TIME;

            // Toggles between the two image slots, since each color has exactly two bitmaps.
            switch(image_type)
            {
                case 0:
                    image_type = 1;
                    break;
                case 1:
                    image_type = 0;
                    break;
            }
        }
    }

    // ********************************************
// 上下に動くかどうかをチェックする
// ********************************************
    private void CheckIsMoveUpAndDown()
    {
        // 上下に動かない場合は必ずチェックする
        if(!is_move_up_and_down)
        {
            // The shared flag is read only while idle; once set, the local flag stays true until
            // MoveUpAndDown ends the bob, whatever the shared flag does meanwhile.
            is_move_up_and_down = o_information.other.GetIsAudienceMoveUpAndDown();
        }
    }

    // ********************************************
// 上下に動かす関数
// ********************************************
    private void MoveUpAndDown()
    {
        // 上下に動くとき
        if(is_move_up_and_down)
        {
            // 上に動くとき
            if(is_above_move)
            {
                // 上にUP_AND_DOWN_MOVING_DISTANCEピクセルずつ、移動量に足していく
                amount_moved_up_and_down -= UP_AND_DOWN_MOVING_DISTANCE;

                // 移動量が-32ピクセルを超えたら
                if(amount_moved_up_and_down <= -UP_AND_DOWN_MOVING_DISTANCE * 4)
                {
                    // 上に動く状態を解除
                    is_above_move = false;
                }
            }
            // 下に動くとき
            else
            {
                // 下に UP_AND_DOWN_MOVING_DISTANCEピクセルずつ、移動量に足していく
                amount_moved_up_and_down += UP_AND_DOWN_MOVING_DISTANCE;

                // 移動量が0ピクセルを超えたら(上から下に戻ったら)
                if(amount_moved_up_and_down >= 0.0f)
                {
                    // 上に動ける状態にする
                    is_above_move = true;
                }
            }

            // 上下に動くカウントを加算
            move_up_and_down_cnt++;

            // 上下に動くカウントが決まったカウントを超えたら
            if(move_up_and_down_cnt > MOVE_UP_AND_DOWN_TIME)
            {
                // 上下に動いているカウント初期化
                move_up_and_down_cnt = 0;

                // 移動量を初期化
                amount_moved_up_and_down = 0.0f;

                // 上下に動いている状態を一旦解除
                is_move_up_and_down = false;

                // 上下に動くかを格納する場所の変数をいったんリセット
                o_information.other.SetIsAudienceMoveUpAndDown(false);

                // 上動ける状態に変更
                is_above_move = true;
            }
        }
    }

    // ********************************************
// 画像を描画する
// ********************************************
    public void Draw()
    {
        // 色に応じて描画するリソースを変えていく
        switch(color)
        {
            // x adds GetScrollX so the crowd shifts with the ring. y adds the bob offset, where
            // negative means higher, plus the shared down-scroll.
            case RED:
                o_view.DrawBitmap(bmp_red_array[image_type], fx + o_back.GetScrollX(), fy + amount_moved_up_and_down + o_information.other.GetDownScroll());
                break;
            case GREEN:
                o_view.DrawBitmap(bmp_green_array[image_type], fx + o_back.GetScrollX(), fy + amount_moved_up_and_down + o_information.other.GetDownScroll());
                break;
            case BLUE:
                o_view.DrawBitmap(bmp_blue_array[image_type], fx + o_back.GetScrollX(), fy + amount_moved_up_and_down + o_information.other.GetDownScroll());
                break;
        }
    }

    // ********************************************
// リソースをロードする
// ********************************************
    private void LoadBmp()
    {
        // Only empty slots are loaded, so calling this again leaves bitmaps already loaded
        // untouched.
        if(bmp_red_array[0] == null) { bmp_red_array[0] = o_view.LoadBitmap("game/back/red_1.png");}
        if(bmp_red_array[1] == null) { bmp_red_array[1] = o_view.LoadBitmap("game/back/red_2.png");}
        if(bmp_green_array[0] == null) { bmp_green_array[0] = o_view.LoadBitmap("game/back/green_1.png");}
        if(bmp_green_array[1] == null) { bmp_green_array[1] = o_view.LoadBitmap("game/back/green_2.png");}
        if(bmp_blue_array[0] == null) { bmp_blue_array[0] = o_view.LoadBitmap("game/back/blue_1.png");}
        if(bmp_blue_array[1] == null) { bmp_blue_array[1] = o_view.LoadBitmap("game/back/blue_2.png");}
    }

}
