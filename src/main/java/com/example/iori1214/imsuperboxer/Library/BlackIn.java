/*
 * Fades a full-screen black image from opaque to clear. After a hold of 20 active Update calls at
 * alpha 255, alpha drops by 10 per call until it reaches 0 and has_ended_process is set. Update
 * and Draw do nothing until SetShouldDoProcess(true) turns on the flag from BlackBase.
 */
package com.example.iori1214.imsuperboxer.Library;

import com.example.iori1214.imsuperboxer.Base.BlackBase;
import com.example.iori1214.imsuperboxer.OriginalView;

/**
 * Black In
 */
public class BlackIn extends BlackBase {
    /**
     * Hold before fading, counted down only while active; alpha stays 255 during these calls.
     */
    private int process_up_to_time = 20;
    static final int VALUE_CHANGING_ALPHA = 10;
    OriginalView o_view = null;

    public BlackIn(OriginalView a_view){
        o_view = a_view;
        alpha = 255;
        LoadBmp();
    }

    @Override
    public void Update(){
        if (should_do_process == true){
            if (process_up_to_time > 0){
                process_up_to_time--;
            } else {
                // From 255 it takes 26 steps: 5 becomes -5, is clamped to 0 and ends the fade, so
                // the whole effect lasts 46 active calls.
                alpha -= VALUE_CHANGING_ALPHA;
                if(alpha < 0){
                    alpha = 0;
                    has_ended_process = true;
                }
            }
        }
    }

    @Override
    public void Draw(){
        if (should_do_process == true){
            LoadBmp();
            o_view.DrawBitmapA(bmp_black_out,0,0,alpha);
        }
    }

    @Override
    public void LoadBmp(){
        if (bmp_black_out == null){
            bmp_black_out = o_view.LoadBitmap("black_out.png");
        }
    }
}
