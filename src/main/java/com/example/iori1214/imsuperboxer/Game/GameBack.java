/*
 * Arena background: it holds the ring bitmap, a Light and a staggered grid of Audience spectators,
 * and moves a horizontal scroll offset at random. Audience reads the offset through GetScrollX.
 * Each update the crowd and light update before the scroll moves. The scroll and its direction
 * timer both freeze whenever ShouldDoScroll reports a punch, guard, down, KO, time-up or an
 * unfinished ready phase.
 */
package com.example.iori1214.imsuperboxer.Game;

import android.graphics.Bitmap;
import android.graphics.Point;

import com.example.iori1214.imsuperboxer.Base.GameBase;
import com.example.iori1214.imsuperboxer.OriginalView;

import java.util.Vector;

public class GameBack extends GameBase {

    // スクロール関連の定数
    static final int SCROLL_X_MAX = 300;
    /**
     * scroll_x is clamped to the range -300 to 300.
     */
    static final int SCROLL_X_MIN = -SCROLL_X_MAX;
    /**
     * At 5 per update, crossing the full 600-wide range takes 120 updates.
     */
    static final int SCROLL_VALUE = 5;

    // リング関連の定数
    static final int DEFAULT_RING_X = SCROLL_X_MIN; // 初期リング位置

    private enum ScrollVector
    {
        STOP,
        LEFT,
        RIGHT
    }

    Game o_game = null;
    OriginalView o_view = null;
    GameInformation o_information = null;
    Light o_light = null;

    private Vector<Audience> audiences_list = new Vector(); // Audience関連の更新ベクターリスト
    private ScrollVector scroll_vector = ScrollVector.STOP; // スクロールベクター
    /**
     * Starts at 0, so the first scrolling update drops it to -1 and picks a direction at once.
     */
    private int scroll_vector_changing_time = 0; // スクロールベクターを変更するまでの時間
    private int scroll_x = 0; // スクロールx位置
    private Point ring_pos = new Point(); // リング位置
    private Bitmap bmp_ring = null; // リング画像

    // コンストラクタ
    public GameBack(Game a_game)
    {
        o_game = a_game;
        o_view = o_game.o_view;
        o_information = o_game.o_information;

        // o_game, o_view and o_information are set first, since the Light and Audience
        // constructors read them through this object.
        o_light = new Light(this);

        // リング位置設定
        ring_pos.set(DEFAULT_RING_X, 0);

        // 観客をlistにセットしていく
        for (int i = 0; i < 12; i++)
        {
            // The grid is 12 columns by 5 rows, at most 60 seats. Even rows shift 50 right: column
            // 0 gives x -250 on row 0 and x -300 on row 1, with y 150 and 250.
            for (int j = 0; j < 5; j++)
            {
                // 20分の1の確率で生成しない
                if(o_view.GetRand(20) != 1)
                {
                    Audience o_audience = new Audience(this);
                    if(j % 2 == 0)
                        o_audience.SetPos((i - 3) * 100.0f + 50, j * 100.0f + 150.0f);
                    else
                        o_audience.SetPos((i - 3) * 100.0f, j * 100.0f + 150.0f);

                    audiences_list.add(o_audience);
                }
            }
        }
    }

    public int GetScrollX()
    {
        return scroll_x;
    }

    // 更新
    public void Update() {
        // The scroll moves after the crowd updates but before anything draws, so this frame's
        // drawing uses the new offset.
        for (int i = 0; i < audiences_list.size(); i++) {
            audiences_list.get(i).Update();
        }

        o_light.Update();
        ScrollProc();
    }

    // 視点スクロール処理
    private void ScrollProc()
    {

        // スクロールする状態の場合
        if(ShouldDoScroll()) {
            // スクロールの方向を変更する時間になった場合
            scroll_vector_changing_time--;
            if (scroll_vector_changing_time <= 0)
            {
                // 3つの中から乱数で生成し、設定する
                switch (o_view.GetRand(3))
                {
                    case 0:
                        scroll_vector = ScrollVector.STOP;
                        break;
                    case 1:
                        scroll_vector = ScrollVector.LEFT;
                        break;
                    case 2:
                        scroll_vector = ScrollVector.RIGHT;
                        break;
                }
                // A chosen direction lasts GetRand(30) + 30 updates before the next random pick.
                scroll_vector_changing_time = o_view.GetRand(30) + 30;
            }

            // スクロールの方向性に応じて処理
            switch (scroll_vector) {
                // 左にスクロール
                case LEFT:
                    // スクロールしていく
                    scroll_x -= SCROLL_VALUE;

                    // スクロール量が決まった値を超えているなら超えないようにする
                    if (scroll_x < SCROLL_X_MIN)
                        scroll_x = SCROLL_X_MIN;
                    // Moving left only checks the lower bound, since scroll_x can only shrink
                    // here.
                    break;
                // 右にスクロール
                case RIGHT:
                    // スクロールしていく
                    scroll_x += SCROLL_VALUE;

                    // スクロール量が決まった値を超えているなら超えないようにする
                    if (scroll_x > SCROLL_X_MAX)
                        scroll_x = SCROLL_X_MAX;
                    // Moving right only checks the upper bound, since scroll_x can only grow here.
                    break;
                // スクロールが必要ない場合
                default:
                    break;
            }
        }
    }

    // スクロールが必要かどうか
    private boolean ShouldDoScroll()
    {
        // All conditions must hold; any punch, guard, down, KO or time-up, or a ready phase still
        // running, stops both the scroll and the direction timer.
        return
                 !o_information.player.GetIsGuardSuccess() // プレイヤーのガードが成功している時以外
                &&!o_information.player.GetIsProcessingPunch() // プレイヤーが殴っている時以外
                &&!o_information.player.GetIsDown() // プレイヤーがダウンしている時以外
                &&!o_information.enemy.GetIsProcessingPunch() // 敵キャラが攻撃している時以外
                && !o_information.enemy.GetIsDown() // 敵がダウンしている時以外
                && !o_information.other.GetIsKo() // KO以外
                && !o_information.other.GetIsTimeUp() // 時間切れ以外
                && o_information.other.GetHasFinishedReadyProcess(); // Ready出来ている
    }

    // 描画
    public void Draw() {

        // 観客の描画
        for (int i = 0; i < audiences_list.size(); i++) {
            // The crowd is drawn first, then the light, then the ring with the same scroll and
            // down-scroll offsets.
            audiences_list.get(i).Draw();
        }

        // lightの描画
        o_light.Draw();

        // リングの描画
        o_view.DrawBitmap(bmp_ring, ring_pos.x + scroll_x, ring_pos.y + o_information.other.GetDownScroll());
    }

    // リソースロード
    public void LoadBmp() {
        // Loaded only when still null, so this can run on every draw.
        if (bmp_ring == null) {
            bmp_ring = o_view.LoadBitmap("game/back/ring.png");
        }
    }
}
