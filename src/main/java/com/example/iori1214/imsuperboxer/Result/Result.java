/*
 * Runs the result screen as a scene. It shows a black fade-in, then updates and draws five result
 * parts each frame. Once enough frames have passed, a tap starts a black fade-out that leads to a
 * new Title scene. scene_count counts frames only after the fade-in has finished, and each part is
 * built with a reference to this Result. Update returns return_scene, which stays this scene until
 * the fade-out ends.
 */
package com.example.iori1214.imsuperboxer.Result;

import android.graphics.Bitmap;

import com.example.iori1214.imsuperboxer.Base.BlackBase;
import com.example.iori1214.imsuperboxer.Base.ResultBase;
import com.example.iori1214.imsuperboxer.Base.SceneBase;
import com.example.iori1214.imsuperboxer.Library.BlackIn;
import com.example.iori1214.imsuperboxer.Library.BlackOut;
import com.example.iori1214.imsuperboxer.Library.SE;
import com.example.iori1214.imsuperboxer.Library.Touch;
import com.example.iori1214.imsuperboxer.OriginalView;
import com.example.iori1214.imsuperboxer.Title.Title;

import java.util.Vector;

/**
 * Result Scene
 */
public class Result extends SceneBase {
    OriginalView o_view = null;
    Touch o_touch = null;
    /**
     * Parts are updated and drawn in insertion order, so later entries draw over earlier ones.
     */
    private Vector<ResultBase> result_list = new Vector<>();
    /**
     * Positions must match BLACKIN_OF_LIST and BLACKOUT_OF_LIST, which the add order in the
     * constructor sets.
     */
    private Vector<BlackBase> black_list = new Vector<>();
    private int scene_count = 0;
    static final int BLACKIN_OF_LIST = 0;
    static final int BLACKOUT_OF_LIST = 1;

    /**
     * Frame thresholds measured in scene_count. ALL_DRAWN_TIME gates the tap that leaves the
     * screen and the start of the BGM.
     */
    static final int DOWN_NUMBER_DRAWN_TIME = 60;//ダウン数の描画時間
    static final int DOWN_COUNT_DRAWN_TIME = 30;//"COUNT"の描画時間(1回目)
    static final int TIME_NUMBER_DRAWN_TIME = 120;//時間の描画時間(分数)
    static final int REMAINING_TIME_DRAWN_TIME = 90;//時間の描画時間("残り"という単語)
    static final int RANK_DRAWN_TIME =150;//見事数ランクの描画時間 画像変化開始時間
    static final int RANDOM_RANK_START_TIME = 180;
    static final int RANDOM_RANK_END_TIME = 300;
    static final int ALL_DRAWN_TIME = 320;//タップで戻れる時間

    private Bitmap result_back = null;
    private boolean is_played_decision = false;

    public Result(OriginalView a_view){
        o_view = a_view;
        o_touch = o_view.o_touch;
        // Returning this from Update keeps the scene running until EndProc replaces it.
        return_scene = this;
        LoadBmp();
        o_view.StopBGM();

        ResultDownCount o_rdc = new ResultDownCount(this);
        result_list.add(o_rdc);
        ResultTime o_rt = new ResultTime(this);
        result_list.add(o_rt);
        ResultRank o_rr = new ResultRank(this);
        result_list.add(o_rr);
        ResultTapToTitle o_rttt = new ResultTapToTitle(this);
        result_list.add(o_rttt);
        ResultEffect o_re = new ResultEffect(this);
        result_list.add(o_re);

        BlackIn o_black_in = new BlackIn(o_view);
        // Only the fade-in starts active; the fade-out waits for a tap.
        o_black_in.SetShouldDoProcess(true);
        black_list.add(o_black_in);
        BlackOut o_black_out = new BlackOut(o_view);
        black_list.add(o_black_out);
    }

    public boolean GetIsPlayedDecision(){
        return is_played_decision;
    }

    @Override
    public SceneBase Update(){
        // The count stays 0 until the fade-in ends, about 46 frames, so every threshold is
        // measured from the moment the screen is fully shown.
        if (black_list.get(BLACKIN_OF_LIST).GetHasEndedProcess() == true){
            scene_count++;
        }

        if(o_touch.GetIsUp() == true){
            if(scene_count >= ALL_DRAWN_TIME) {
                black_list.get(BLACKOUT_OF_LIST).SetShouldDoProcess(true);
                // DECISION plays once, even if the user taps again while the fade-out runs.
                if(is_played_decision == false){
                    o_view.PlaySE(SE.DECISION);
                    is_played_decision = true;
                }
            }
        }

        // Starts the result BGM at count 316, or on a later frame while the resume flag is still
        // set. Clearing the flag stops it from restarting every frame.
        if(GetSceneCount() > ALL_DRAWN_TIME - 5 && o_view.GetIsResume() == true){
            o_view.PlayBGM("sound/bgm/result.mp3");
            o_view.SetIsResume(false);
        }

        for(int i = 0; i < result_list.size(); i++) {
            result_list.get(i).Update();
        }
        for(int i = 0; i < black_list.size(); i++){
            black_list.get(i).Update();
        }
        // Checked after the overlays update, so the scene switches on the same frame the fade-out
        // ends.
        EndProc();

        return return_scene;
    }

    public int GetSceneCount(){
        return scene_count;
    }

    private void EndProc() {
        if(black_list.get(BLACKOUT_OF_LIST).GetHasEndedProcess() == true){
            return_scene = new Title(o_view);
        }
    }

    @Override
    public void Draw(){
        LoadBmp();
        // Background drawn at a fixed alpha of 180 under the parts.
        o_view.DrawBitmapA(result_back,0,0,180);

        for(int i = 0; i < result_list.size(); i++) {
            result_list.get(i).LoadBmp();
            result_list.get(i).Draw();
        }
        // Overlays draw last so the black covers everything.
        for(int i = 0; i < black_list.size(); i++){
            black_list.get(i).Draw();
        }

    }

    private void LoadBmp(){
        if (result_back == null){
            result_back = o_view.LoadBitmap("result/result_back.png");
        }
    }
}
