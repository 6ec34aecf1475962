/*
 * Animates one piece of falling confetti on the result screen. The constructor picks a random
 * color, starting frame and position. Update moves the piece left and down with wrap-around at the
 * screen edges and steps its frame, and Draw shows the current frame of its color at double scale.
 * Frame bitmaps sit in static arrays, one per color, shared by every piece, and LoadBmp fills only
 * the still-null frames of the piece's own color. Draw reads those arrays, so LoadBmp must have
 * run for the color first; the constructor calls it once.
 */
package com.example.iori1214.imsuperboxer.Result;

import android.graphics.Bitmap;
import android.graphics.Point;

import com.example.iori1214.imsuperboxer.OriginalView;

/**
 * 紙吹雪のエフェクト
 */
public class ResultConfetti {
    /**
     * Owning scene, used here only to reach its view.
     */
    Result o_result = null;
    OriginalView o_view = null;

    /**
     * Set once in the constructor and never changed, so a piece keeps its color for life.
     */
    private Color color = null;
    private int now_animation = 0;

    /**
     * Highest frame index: each color has MAX_ANIMATION + 1 = 13 frames, indices 0 to 12.
     */
    static final int MAX_ANIMATION = 12;
    /**
     * Margin for the wrap checks. A piece moves this far past the left edge before wrapping, and
     * restarts this far above the top.
     */
    static final int DRAW_SIZE = 32;
    /**
     * Horizontal and vertical scale passed to DrawBitmap.
     */
    static final float DRAW_SCALE = 2.0f;
    /**
     * Movement per Update of 4 left and 9 down, so the confetti drifts diagonally.
     */
    static final int MOVING_DISTANCE_X = 4;
    static final int MOVING_DISTANCE_Y = 9;

    /**
     * Static, so all pieces of a color share one set of frames and load each file only while its
     * slot is null.
     */
    private static Bitmap[] bmp_red_array = new Bitmap[MAX_ANIMATION +1];
    private static Bitmap[] bmp_blue_array = new Bitmap[MAX_ANIMATION +1];
    private static Bitmap[] bmp_yellow_array = new Bitmap[MAX_ANIMATION +1];

    /**
     * Top-left draw position in view coordinates; it starts somewhere inside the screen.
     */
    private Point pos = new Point();


    public ResultConfetti(Result a_result){
        o_result = a_result;
        o_view = o_result.o_view;

        // Cases 0, 1 and 2 map to the three colors.
        switch(o_view.GetRand(3)){
            case 0:
                color = Color.RED;
                break;
            case 1:
                color = Color.BLUE;
                break;
            case 2:
                color = Color.YELLOW;
                break;
        }

        // Random starting frame so the pieces do not animate in step.
        now_animation = o_view.GetRand(MAX_ANIMATION + 1);
        // Screen size is cast to int because Point holds ints.
        pos.x = o_view.GetRand((int)o_view.GetSystemX());
        pos.y = o_view.GetRand((int)o_view.GetSystemY());

        // Clears slots 0 to 11 of the shared arrays for every color, so the LoadBmp below and
        // later LoadBmp calls load those frames from file again.
        for(int i = 0; i < MAX_ANIMATION; i++){
            bmp_red_array[i] = null;
            bmp_blue_array[i] = null;
            bmp_yellow_array[i] = null;
        }

        // Loads this piece's color so Draw has frames even before any later LoadBmp call.
        LoadBmp();
    }

    public void Update(){
        pos.x -= MOVING_DISTANCE_X;
        // Example: x at -30 moves to -34, which is below -32, so it jumps to the right edge at the
        // screen width.
        if(pos.x < -DRAW_SIZE){
            pos.x = (int)o_view.GetSystemX();
        }

        pos.y += MOVING_DISTANCE_Y;
        // Example with a screen height of 1920: y at 1915 moves to 1924, past the bottom, so it
        // restarts at -32 just above the top.
        if(pos.y > (int)o_view.GetSystemY()){
            pos.y = -DRAW_SIZE;
        }

        // Frames cycle 0 to 12. After frame 12 the index becomes 13, exceeds the bound and resets
        // to 0, so each frame shows for one Update.
        now_animation += 1;
        if(now_animation > MAX_ANIMATION){
            now_animation = 0;
        }
    }

    public void Draw(){
        // Each color reads its own shared array at this piece's frame index.
        switch(color){
            case RED:
                o_view.DrawBitmap(
                        bmp_red_array[now_animation],
                        pos.x, pos.y,
                        DRAW_SCALE, DRAW_SCALE);
                break;
            case BLUE:
                o_view.DrawBitmap(
                        bmp_blue_array[now_animation],
                        pos.x, pos.y,
                        DRAW_SCALE, DRAW_SCALE);
                break;
            case YELLOW:
                o_view.DrawBitmap(
                        bmp_yellow_array[now_animation],
                        pos.x, pos.y,
                        DRAW_SCALE, DRAW_SCALE);
                break;
        }
    }

    /**
     * Calls only the loader for this piece's color, so a color's frames load only when a piece of
     * that color exists.
     */
    public void LoadBmp(){
        switch(color){
            case RED:
                LoadRed();
                break;
            case BLUE:
                LoadBlue();
                break;
            case YELLOW:
                LoadYellow();
                break;
        }
    }

    /**
     * Loads red_N.png into slot N-1 and skips slots already filled, so repeated calls cost only
     * null checks.
     */
    private void LoadRed(){
        if (bmp_red_array[0] == null){
            bmp_red_array[0] = o_view.LoadBitmap("result/confetti/red_1.png");
        }
        if (bmp_red_array[1] == null){
            bmp_red_array[1] = o_view.LoadBitmap("result/confetti/red_2.png");
        }
        if (bmp_red_array[2] == null){
            bmp_red_array[2] = o_view.LoadBitmap("result/confetti/red_3.png");
        }
        if (bmp_red_array[3] == null){
            bmp_red_array[3] = o_view.LoadBitmap("result/confetti/red_4.png");
        }
        if (bmp_red_array[4] == null){
            bmp_red_array[4] = o_view.LoadBitmap("result/confetti/red_5.png");
        }
        if (bmp_red_array[5] == null){
            bmp_red_array[5] = o_view.LoadBitmap("result/confetti/red_6.png");
        }
        if (bmp_red_array[6] == null){
            bmp_red_array[6] = o_view.LoadBitmap("result/confetti/red_7.png");
        }
        if (bmp_red_array[7] == null){
            bmp_red_array[7] = o_view.LoadBitmap("result/confetti/red_8.png");
        }
        if (bmp_red_array[8] == null){
            bmp_red_array[8] = o_view.LoadBitmap("result/confetti/red_9.png");
        }
        if (bmp_red_array[9] == null){
            bmp_red_array[9] = o_view.LoadBitmap("result/confetti/red_10.png");
        }
        if (bmp_red_array[10] == null){
            bmp_red_array[10] = o_view.LoadBitmap("result/confetti/red_11.png");
        }
        if (bmp_red_array[11] == null){
            bmp_red_array[11] = o_view.LoadBitmap("result/confetti/red_12.png");
        }
        if (bmp_red_array[12] == null){
            bmp_red_array[12] = o_view.LoadBitmap("result/confetti/red_13.png");
        }
    }

    /**
     * Same lazy pattern as LoadRed, with blue_1.png to blue_13.png in slots 0 to 12.
     */
    private void LoadBlue(){
        if (bmp_blue_array[0] == null){
            bmp_blue_array[0] = o_view.LoadBitmap("result/confetti/blue_1.png");
        }
        if (bmp_blue_array[1] == null){
            bmp_blue_array[1] = o_view.LoadBitmap("result/confetti/blue_2.png");
        }
        if (bmp_blue_array[2] == null){
            bmp_blue_array[2] = o_view.LoadBitmap("result/confetti/blue_3.png");
        }
        if (bmp_blue_array[3] == null){
            bmp_blue_array[3] = o_view.LoadBitmap("result/confetti/blue_4.png");
        }
        if (bmp_blue_array[4] == null){
            bmp_blue_array[4] = o_view.LoadBitmap("result/confetti/blue_5.png");
        }
        if (bmp_blue_array[5] == null){
            bmp_blue_array[5] = o_view.LoadBitmap("result/confetti/blue_6.png");
        }
        if (bmp_blue_array[6] == null){
            bmp_blue_array[6] = o_view.LoadBitmap("result/confetti/blue_7.png");
        }
        if (bmp_blue_array[7] == null){
            bmp_blue_array[7] = o_view.LoadBitmap("result/confetti/blue_8.png");
        }
        if (bmp_blue_array[8] == null){
            bmp_blue_array[8] = o_view.LoadBitmap("result/confetti/blue_9.png");
        }
        if (bmp_blue_array[9] == null){
            bmp_blue_array[9] = o_view.LoadBitmap("result/confetti/blue_10.png");
        }
        if (bmp_blue_array[10] == null){
            bmp_blue_array[10] = o_view.LoadBitmap("result/confetti/blue_11.png");
        }
        if (bmp_blue_array[11] == null){
            bmp_blue_array[11] = o_view.LoadBitmap("result/confetti/blue_12.png");
        }
        if (bmp_blue_array[12] == null){
            bmp_blue_array[12] = o_view.LoadBitmap("result/confetti/blue_13.png");
        }
    }

    /**
     * Same lazy pattern, with yellow_1.png to yellow_13.png in slots 0 to 12.
     */
    private void LoadYellow(){
        if (bmp_yellow_array[0] == null){
            bmp_yellow_array[0] = o_view.LoadBitmap("result/confetti/yellow_1.png");
        }
        if (bmp_yellow_array[1] == null){
            bmp_yellow_array[1] = o_view.LoadBitmap("result/confetti/yellow_2.png");
        }
        if (bmp_yellow_array[2] == null){
            bmp_yellow_array[2] = o_view.LoadBitmap("result/confetti/yellow_3.png");
        }
        if (bmp_yellow_array[3] == null){
            bmp_yellow_array[3] = o_view.LoadBitmap("result/confetti/yellow_4.png");
        }
        if (bmp_yellow_array[4] == null){
            bmp_yellow_array[4] = o_view.LoadBitmap("result/confetti/yellow_5.png");
        }
        if (bmp_yellow_array[5] == null){
            bmp_yellow_array[5] = o_view.LoadBitmap("result/confetti/yellow_6.png");
        }
        if (bmp_yellow_array[6] == null){
            bmp_yellow_array[6] = o_view.LoadBitmap("result/confetti/yellow_7.png");
        }
        if (bmp_yellow_array[7] == null){
            bmp_yellow_array[7] = o_view.LoadBitmap("result/confetti/yellow_8.png");
        }
        if (bmp_yellow_array[8] == null){
            bmp_yellow_array[8] = o_view.LoadBitmap("result/confetti/yellow_9.png");
        }
        if (bmp_yellow_array[9] == null){
            bmp_yellow_array[9] = o_view.LoadBitmap("result/confetti/yellow_10.png");
        }
        if (bmp_yellow_array[10] == null){
            bmp_yellow_array[10] = o_view.LoadBitmap("result/confetti/yellow_11.png");
        }
        if (bmp_yellow_array[11] == null){
            bmp_yellow_array[11] = o_view.LoadBitmap("result/confetti/yellow_12.png");
        }
        if (bmp_yellow_array[12] == null){
            bmp_yellow_array[12] = o_view.LoadBitmap("result/confetti/yellow_13.png");
        }
    }

    /**
     * Selects both the array read in Draw and the loader used in LoadBmp.
     */
    private enum Color{
        RED,
        BLUE,
        YELLOW,
    }
}
