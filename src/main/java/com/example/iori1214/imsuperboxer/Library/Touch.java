/*
 * Tracks a single touch for the game loop. DownProc records the scaled press point, UpProc records
 * the release point and classifies the gesture as a flick, and Update counts how many frames the
 * finger has been held. Coordinates are multiplied by the view's GetParDsX and GetParDsY factors
 * so they are in the view's drawing space. The release flag and the flick result are one-frame
 * signals that the next Update clears.
 */
package com.example.iori1214.imsuperboxer.Library;

import android.view.MotionEvent;

import com.example.iori1214.imsuperboxer.OriginalView;

public class Touch {
    private float start_x = 0.0f;
    private float start_y = 0.0f;
    private float end_x = 0.0f;
    private float end_y = 0.0f;
    private int pressing_time = 0;
    private boolean is_pressing = false;
    private boolean is_up = false;
    private OriginalView.FlickVector flick_vector = OriginalView.FlickVector.FLICK_NOT;
    /**
     * Minimum travel on either axis, in scaled units, for a release to count as a flick.
     */
    static final float FLICK_MOVING_DISTANCE = 6.5f;
    /**
     * Maximum number of Update calls between press and release for a flick.
     */
    static final int FLICK_PRESSING_TIME = 10;

    OriginalView o_view;

    public Touch(OriginalView a_view){
        o_view = a_view;
    }

    public float GetStartX(){
        return start_x;
    }

    public float GetStartY(){
        return start_y;
    }

    public float GetEndX(){
        return end_x;
    }

    public float GetEndY(){
        return end_y;
    }

    public int GetPressingTime(){
        return pressing_time;
    }

    public boolean GetIsPressing(){
        return is_pressing;
    }

    public boolean GetIsUp(){
        return is_up;
    }

    public OriginalView.FlickVector GetFlickVector(){
        return flick_vector;
    }

    /**
     * Run once per frame. pressing_time grows by one per call while the finger is held. is_up and
     * flick_vector are reset here, so readers must check them before the next Update.
     */
    public void Update(){
        if(is_pressing == true){
            pressing_time++;
        }

        flick_vector = OriginalView.FlickVector.FLICK_NOT;
        is_up = false;
    }

    public void DownProc(MotionEvent a_event){
        start_x = a_event.getX() * o_view.GetParDsX();
        start_y = a_event.getY() * o_view.GetParDsY();
        pressing_time = 0;
        is_pressing = true;
    }

    public void UpProc(MotionEvent a_event){
        end_x = a_event.getX() * o_view.GetParDsX();
        end_y = a_event.getY() * o_view.GetParDsY();
        // Uses pressing_time before it is zeroed below.
        flick_vector = FlickCheck(start_x, start_y, end_x, end_y, pressing_time);
        pressing_time = 0;
        is_up = true;
        is_pressing = false;
    }

    /**
     * Example: start (100,100), end (80,105), held 5 frames. The x travel of 20 beats the y travel
     * of 5 and x decreased, so the result is FLICK_LEFT. The same move held 11 frames returns
     * FLICK_NOT. Equal travel on both axes is treated as vertical, and a smaller end y means UP
     * because screen y grows downward.
     */
    public OriginalView.FlickVector FlickCheck
            (float a_start_x, float a_start_y, float a_end_x, float a_end_y, int a_time){
        float l_abs_x =  Math.abs(a_start_x - a_end_x);
        float l_abs_y =  Math.abs(a_start_y - a_end_y);//距離計算

        // Moves shorter than the threshold on both axes are taps, not flicks, whatever the hold
        // time.
        if ((l_abs_x < FLICK_MOVING_DISTANCE) && (l_abs_y < FLICK_MOVING_DISTANCE)){
            return OriginalView.FlickVector.FLICK_NOT;
        }

        if (a_time <= FLICK_PRESSING_TIME){
            if(l_abs_x > l_abs_y){
                if(a_start_x > a_end_x){
                    return OriginalView.FlickVector.FLICK_LEFT;
                } else if(a_start_x < a_end_x){
                    return OriginalView.FlickVector.FLICK_RIGHT;
                }
            } else {
                if(a_start_y > a_end_y){
                    return OriginalView.FlickVector.FLICK_UP;
                } else if(a_start_y < a_end_y){
                    return OriginalView.FlickVector.FLICK_DOWN;
                }
            }
        }

        return OriginalView.FlickVector.FLICK_NOT;
    }
}
