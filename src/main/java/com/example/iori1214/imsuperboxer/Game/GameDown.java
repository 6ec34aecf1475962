/*
 * Runs the knockdown sequence each frame while the player or the enemy is down: a label ("down",
 * then 1 to 10, then KO or TKO) slides leftward across the screen, the referee voice plays, and
 * the view scrolls and flashes red when the player is the one down. Update advances the label
 * position, count, fade and scroll. SetInformation copies the results into the shared
 * GameInformation.other so other game parts can react. Draw renders from the same fields. Update
 * should therefore run before SetInformation and Draw in a frame. All bitmaps are loaded once by
 * the constructor through LoadBmp.
 */
package com.example.iori1214.imsuperboxer.Game;

import android.graphics.Bitmap;

import com.example.iori1214.imsuperboxer.Base.GameBase;
import com.example.iori1214.imsuperboxer.Library.SE;
import com.example.iori1214.imsuperboxer.OriginalView;

public class GameDown extends GameBase {
    /**
     * Borrowed from the Game passed to the constructor; o_information is the state shared with
     * other game parts, and o_view plays sounds and draws.
     */
    Game o_game = null;
    GameInformation o_information = null;
    OriginalView o_view = null;

    /**
     * Set once the count reaches KO or TKO; nothing in this class clears it, not even a stand-up.
     */
    private boolean ko_flag = false;
    private boolean has_play_gong = false;
    /**
     * Frames counted since ko_flag was set; it starts rising on the frame after.
     */
    private int ko_and_after_time = 0;
    private int player_red_alpha = 225;
    private boolean player_init_end_flag = false;
    private int player_init_alpha = 0;
    /**
     * Vertical scroll applied while the player is down, kept between 0 and SCROLL_MAX and
     * published as down_scroll.
     */
    private int player_down_scroll = 0;
    private int scroll_up_to_count = 0;
    /**
     * 0 shows the "down" label, 1 to 10 the digits, CHAR_KO (11) the KO label and CHAR_TKO (12)
     * the TKO label. KO follows 10 so that the normal now_count++ reaches it.
     */
    private int now_count = 0;
    private boolean next_count_flag = false;
    /**
     * X of the sliding label. The first label starts off-screen at 1100; later counts restart at
     * DEFAULT_X.
     */
    private float fx = 1100;
    private float fy = DEFAULT_Y;

    final static float DEFAULT_X = 600;
    final static float DEFAULT_Y = 250f;
    final static float COUNT_END_X = -300;
    final static float STOP_KO_X = 50;
    final static float STOP_TKO_X = -50;
    final static float CHAR_SCALE = 1.5f;
    final static float MOVING_SPEED = 20;
    final static int CHAR_KO = 11;
    final static int CHAR_TKO = 12;
    final static int SCROLL_UP_TO_COUNT_MAX = 10;
    final static int SCROLL_MAX = 1200;
    final static int SCROLL_QUANTITY = 35;

    private Bitmap bmp_red = null;
    private Bitmap bmp_down = null;
    private Bitmap bmp_0 = null;
    private Bitmap bmp_1 = null;
    private Bitmap bmp_2 = null;
    private Bitmap bmp_3 = null;
    private Bitmap bmp_4 = null;
    private Bitmap bmp_5 = null;
    private Bitmap bmp_6 = null;
    private Bitmap bmp_7 = null;
    private Bitmap bmp_8 = null;
    private Bitmap bmp_9 = null;
    private Bitmap bmp_ko = null;
    private Bitmap bmp_tko = null;

    /**
     * a_game must already hold o_information and o_view, because LoadBmp draws on o_view
     * immediately.
     */
    public GameDown(Game a_game){
        o_game = a_game;
        o_information = o_game.o_information;
        o_view = o_game.o_view;

        LoadBmp();
    }

    @Override
    public void Update(){
        // When the player is no longer down, the scroll eases back 45 per frame, for example from
        // 1200 to 0 in 27 frames.
        if(!o_information.player.GetIsDown() && player_down_scroll > 0){
            player_down_scroll -= SCROLL_QUANTITY + 10;
            if(player_down_scroll < 0) player_down_scroll = 0;
        }

        // Either side being down drives the whole sequence. The red fade and scroll inside
        // PlayerInit apply only to the player.
        if(o_information.player.GetIsDown() || o_information.enemy.GetIsDown()){
            o_information.other.SetIsAudienceMoveUpAndDown(true);
            PlayerInit();
            PlayerRedAlpha();

            fx -= MOVING_SPEED;
            // The voice plays exactly once per label, when fx lands on 500. From 1100 that is 30
            // frames; from DEFAULT_X it is 5 frames. This works because both starts differ from
            // 500 by a multiple of 20.
            if(fx == MOVING_SPEED * 25){
                CountVoice();
            }
            // A stand-up resets the label and count and asks for the pre-fight init again. ko_flag
            // and has_play_gong are left as they are.
            if(o_information.player.GetIsStandUp() || o_information.enemy.GetIsStandUp()){
                fx = 1100;
                now_count = 0;
                next_count_flag = false;
                o_information.other.SetIsReadyInit(true);
            }
            else{
                //3回ダウンした場合
                if(o_information.player.GetDownTimes() == 3 || o_information.enemy.GetDownTimes() == 3){
                    now_count = CHAR_TKO;
                }
                if(ko_flag){
                    ko_and_after_time ++;
                }
                // KO stops the label at STOP_KO_X. Each frame moves it 20 left and clamps it back,
                // and the gong plays only on the first clamp.
                if(now_count == CHAR_KO){
                    ko_flag = true;
                    if(fx < STOP_KO_X){
                        fx = STOP_KO_X;
                        if(!has_play_gong){
                            o_view.PlaySE(SE.GONG_END);
                            has_play_gong = true;
                        }
                    }
                }
                else if(now_count == CHAR_TKO){
                    ko_flag = true;
                    if(fx < STOP_TKO_X){
                        fx = STOP_TKO_X;
                        if(!has_play_gong){
                            o_view.PlaySE(SE.GONG_END);
                            has_play_gong = true;
                        }
                    }
                }
                else{
                    // The "down" label and count 10 slide three times further before advancing.
                    // From 1100, "down" lasts 101 frames; a digit from 600 lasts 46 frames (it
                    // ends at -320); 10 lasts 76 frames.
                    if(now_count == 0 || now_count > 9){
                        if(fx < COUNT_END_X * 3){
                            next_count_flag = true;
                        }
                    }
                    else{
                        if(fx < COUNT_END_X){
                            next_count_flag = true;
                        }
                    }
                    if(next_count_flag){
                        next_count_flag = false;
                        now_count ++;
                        // Only the step to KO (11) restarts the label at DEFAULT_X.
                        if(now_count <= CHAR_KO){
                            fx = DEFAULT_X;
                        }
                    }
                }
            }
        }
        else{
            // Clearing this lets the red fade and scroll replay on the player's next down.
            player_init_end_flag = false;
        }

    }

    @Override
    public void SetInformation(){
        // Publishes this frame's results so other game parts read the same count, KO state and
        // scroll.
        o_information.other.SetNowDownCount(now_count);
        o_information.other.SetIsKo(ko_flag);
        o_information.other.SetKoAndAfterTime(ko_and_after_time);
        o_information.other.SetDownScroll(player_down_scroll);
        // Records the KO against the player only when the player is the one down.
        if(o_information.player.GetIsDown() && ko_flag) o_information.player.SetHasBeenKo(true);
    }

    //ダウン時に画面を赤くする
    private void PlayerRedAlpha(){
        // Integer division, so only HP 30–39, 50–59, 100–109, 150–159 and 220–229 change the
        // alpha. For example HP 42 gives 4, matches no case, and keeps the previous alpha.
        switch(o_information.player.GetHp() / 10){
            //HPに応じて不透明度を変えていく
            case 3:
                player_red_alpha = 225;
                break;
            case 5:
                player_red_alpha = 175;
                break;
            case 10:
                player_red_alpha = 125;
                break;
            case 15:
                player_red_alpha = 90;
                break;
            case 22:
                player_red_alpha = 65;
                break;
        }
    }

    //現在のカウントに合わせた音声を再生する
    private void CountVoice(){
        // Chosen by the count current at the moment fx reaches 500, so each label gets its own
        // call.
        switch(now_count){
            case 0:
                o_view.PlaySE(SE.AUDIENCE_BIG);
                o_view.PlaySE(SE.AUDIENCE_BIG);
                o_view.PlaySE(SE.VOICE_DOWN);
                break;
            case 1:
                o_view.PlaySE(SE.VOICE_1);
                break;
            case 2:
                o_view.PlaySE(SE.VOICE_2);
                break;
            case 3:
                o_view.PlaySE(SE.VOICE_3);
                break;
            case 4:
                o_view.PlaySE(SE.VOICE_4);
                break;
            case 5:
                o_view.PlaySE(SE.VOICE_5);
                break;
            case 6:
                o_view.PlaySE(SE.VOICE_6);
                break;
            case 7:
                o_view.PlaySE(SE.VOICE_7);
                break;
            case 8:
                o_view.PlaySE(SE.VOICE_8);
                break;
            case 9:
                o_view.PlaySE(SE.VOICE_9);
                break;
            case 10:
                o_view.PlaySE(SE.VOICE_10);
                break;
            case CHAR_KO:
                o_view.PlaySE(SE.VOICE_KO);
                break;
            case CHAR_TKO:
                o_view.PlaySE(SE.VOICE_TKO);
                break;
        }
    }

    //ダウン直後の赤い画面のフェードと画面スクロールを進める
    private void PlayerInit(){
        // Runs once per down, 5 alpha per frame until it reaches 225, which takes 45 frames. For
        // the first 10 frames the scroll waits. After that it rises 35 per frame for 35 frames:
        // 1225 would pass the limit, so it is capped at 1200.
        if(o_information.player.GetIsDown() && !player_init_end_flag){
            player_init_alpha += 5;

            if(scroll_up_to_count >= SCROLL_UP_TO_COUNT_MAX){
                player_down_scroll += SCROLL_QUANTITY;
                if(player_down_scroll > SCROLL_MAX){
                    player_down_scroll = SCROLL_MAX;
                }
            }
            else{
                scroll_up_to_count ++;
            }

            if(player_init_alpha >= 225){
                // Resetting here leaves the counters ready for the next down, and from then on
                // Draw uses player_red_alpha instead.
                player_init_alpha = 0;
                scroll_up_to_count = 0;
                player_init_end_flag = true;
            }
        }
    }

    @Override
    public void Draw(){
        if(o_information.player.GetIsDown() || o_information.enemy.GetIsDown()){
            if(o_information.player.GetIsDown()){
                // During the fade the overlay tracks player_init_alpha; afterwards it holds the
                // HP-based alpha.
                if(player_init_end_flag){
                    o_view.DrawBitmapA(bmp_red, 0, 0, player_red_alpha);
                }
                else{
                    o_view.DrawBitmapA(bmp_red, 0, 0, player_init_alpha);
                }
            }
            switch(now_count){
                case 0:
                    o_view.DrawBitmap(bmp_down, fx, fy, CHAR_SCALE, CHAR_SCALE);
                    break;
                case 1:
                    o_view.DrawBitmap(bmp_1, fx, fy, CHAR_SCALE, CHAR_SCALE);
                    break;
                case 2:
                    o_view.DrawBitmap(bmp_2, fx, fy, CHAR_SCALE, CHAR_SCALE);
                    break;
                case 3:
                    o_view.DrawBitmap(bmp_3, fx, fy, CHAR_SCALE, CHAR_SCALE);
                    break;
                case 4:
                    o_view.DrawBitmap(bmp_4, fx, fy, CHAR_SCALE, CHAR_SCALE);
                    break;
                case 5:
                    o_view.DrawBitmap(bmp_5, fx, fy, CHAR_SCALE, CHAR_SCALE);
                    break;
                case 6:
                    o_view.DrawBitmap(bmp_6, fx, fy, CHAR_SCALE, CHAR_SCALE);
                    break;
                case 7:
                    o_view.DrawBitmap(bmp_7, fx, fy, CHAR_SCALE, CHAR_SCALE);
                    break;
                case 8:
                    o_view.DrawBitmap(bmp_8, fx, fy, CHAR_SCALE, CHAR_SCALE);
                    break;
                case 9:
                    o_view.DrawBitmap(bmp_9, fx, fy, CHAR_SCALE, CHAR_SCALE);
                    break;
                case 10:
                    //10はコマをひとつずらして描画
                    o_view.DrawBitmap(bmp_1, fx, fy, CHAR_SCALE, CHAR_SCALE);
                    // Draws the 0 to the right of the 1, offset by the 1 bitmap's width, so both
                    // digits share fx.
                    o_view.DrawBitmap(bmp_0, fx + bmp_1.getWidth(), fy, CHAR_SCALE, CHAR_SCALE);
                    break;
                case CHAR_KO:
                    o_view.DrawBitmap(bmp_ko, fx, fy, CHAR_SCALE, CHAR_SCALE);
                    break;
                case CHAR_TKO:
                    // TKO is stretched less horizontally than the other labels.
                    o_view.DrawBitmap(bmp_tko, fx, fy, 1.4f, CHAR_SCALE);
                    break;
            }
        }
    }

    @Override
    public void LoadBmp(){
        // Each bitmap is loaded only while its field is null, so a repeat call loads nothing
        // already present.
        if(bmp_red == null){
            bmp_red = o_view.LoadBitmap("game/player/damage_red_flash.png");
        }
        if(bmp_down == null){
            bmp_down = o_view.LoadBitmap("char/down.png");
        }

        if(bmp_0 == null){
            bmp_0 = o_view.LoadBitmap("number/0.png");
        }
        if(bmp_1 == null){
            bmp_1 = o_view.LoadBitmap("number/1.png");
        }
        if(bmp_2 == null){
            bmp_2 = o_view.LoadBitmap("number/2.png");
        }
        if(bmp_3 == null){
            bmp_3 = o_view.LoadBitmap("number/3.png");
        }
        if(bmp_4 == null){
            bmp_4 = o_view.LoadBitmap("number/4.png");
        }
        if(bmp_5 == null){
            bmp_5 = o_view.LoadBitmap("number/5.png");
        }
        if(bmp_6 == null){
            bmp_6 = o_view.LoadBitmap("number/6.png");
        }
        if(bmp_7 == null){
            bmp_7 = o_view.LoadBitmap("number/7.png");
        }
        if(bmp_8 == null){
            bmp_8 = o_view.LoadBitmap("number/8.png");
        }
        if(bmp_9 == null){
            bmp_9 = o_view.LoadBitmap("number/9.png");
        }
        if(bmp_ko == null){
            bmp_ko = o_view.LoadBitmap("char/ko.png");
        }
        if(bmp_tko == null){
            bmp_tko = o_view.LoadBitmap("char/tko.png");
        }
    }
}
