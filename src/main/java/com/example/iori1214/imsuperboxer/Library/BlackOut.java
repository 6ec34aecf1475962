/*
 * Fades a full-screen black image from clear to opaque, adding 10 to alpha on each active Update
 * and asking the view to fade out the BGM on each of those calls. Once alpha passes 255 it is
 * clamped and has_ended_process is set, which Result checks before changing scene.
 */
package com.example.iori1214.imsuperboxer.Library;

import com.example.iori1214.imsuperboxer.Base.BlackBase;
import com.example.iori1214.imsuperboxer.OriginalView;

/**
 * Black Out
 */
public class BlackOut extends BlackBase {
    static final int VALUE_CHANGING_ALPHA = 10;
    OriginalView o_view = null;

    public BlackOut(OriginalView a_view){
        o_view = a_view;
        alpha = 0;
        LoadBmp();
    }

    @Override
    public void Update(){
        if (should_do_process == true){
            // From 0 it takes 26 calls: 250 becomes 260, is clamped to 255 and ends the fade.
            alpha += VALUE_CHANGING_ALPHA;
            o_view.FadeOutBGM();
            if(alpha>255){
                alpha = 255;
                has_ended_process = true;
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
