/*
 * Runs the game. A worker thread ticks about every 32 ms and posts one update and one redraw to
 * the UI thread through mHandler. The update advances the current SceneBase and swaps in whatever
 * scene it returns. Scenes call back into this view to draw bitmaps and text on a 600x800 virtual
 * screen scaled to the display width, to play looping music and pooled sound effects, and to keep
 * game state across scene changes. SetDisplaySize must run before the first draw. Pause stops the
 * music and freezes updates, while redraws continue.
 */
package com.example.iori1214.imsuperboxer;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.example.iori1214.imsuperboxer.Base.SceneBase;
import com.example.iori1214.imsuperboxer.Library.SE;
import com.example.iori1214.imsuperboxer.Library.Touch;
import com.example.iori1214.imsuperboxer.Title.Title;

import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

public class OriginalView extends View implements View.OnTouchListener {

  /**
   * Virtual screen size that scenes work in; bitmap draws scale it by the display width divided by
   * SYSTEM_X.
   */
  final static float SYSTEM_X = 600.0f;
  final static float SYSTEM_Y = 800.0f;

  boolean loop=true;
  /**
   * Created on the thread that builds the view, so the posted runnables run on the UI thread,
   * where scene updates and drawing happen.
   */
  Handler mHandler=new Handler();
  private Thread trd=null;

  // ポーズフラグ
  private boolean is_pause = false;
  /**
   * Set by Resume and cleared only through SetIsResume, so a scene can notice a return from pause
   * and reset the flag itself.
   */
  private boolean is_resume = false;

  // 描画変数
  private Canvas canvas = null;
  /**
   * One Paint is shared by bitmap and text drawing; each bitmap draw sets the alpha again, so a
   * color left by DrawString does not change bitmap transparency.
   */
  private Paint paint = new Paint();

  // 追加(CHECK:後日やっつける)
  public Touch o_touch = new Touch(this);


  // 追加(CHECK:後日やっつける#Challenge)
  public enum FlickVector {
      FLICK_UP,
      FLICK_DOWN,
      FLICK_LEFT,
      FLICK_RIGHT,
      FLICK_NOT,
  }



  // シーンをもつ(画面の状態をもつ)
  public SceneBase current_scene = null;

  // パンチの種類(CHECK:pu_ : public)
  public static final int PUNCH_STRAIGHT = 0;
  public static final int PUNCH_UPPER = 1;
  public static final int PUNCH_LEFT_HOOK = 2;
  public static final int PUNCH_RIGHT_HOOK = 3;

  // 暗転画像
  public Bitmap bmp_black_out = null;

  // プレイヤーが一度でも倒れたか(初期画面のフキダシの出現制御(リソース枯渇対策のためにif文を通したい))
  private boolean has_been_player_ko = false;

  // プレーヤーの倒れたカウント(初期画面のフキダシの出現カウント)
  private int player_down_count = 0;

  // 残り時間(秒単位)
  private int remaining_time = 180;

  // ランダムオブジェ
  private Random random = new Random();

  // パラメータ群
  private float par_ds_x = 0.0f;
  /**
   * Set by SetDisplaySize: par_ds_x and par_ds_y convert display pixels to virtual units, and
   * par_sd_x converts virtual units to pixels; all three are 0 until it runs.
   */
  private float par_ds_y = 0.0f;
  private float par_sd_x = 0.0f;

  // BGM
  private MediaPlayer mp = null;

  // BGM音量
  private float bgm_volume = 1.0f;





  /* ///////////////////////////////////////////////////
    SE *SE関連 *SE *SE関連 *SE *SE関連 *SE *SE関連 *SE
  /////////////////////////////////////////////////// */
  private SoundPool sound_pool = null;
  private int se_id = 0;

  public SE se = null;



  public OriginalView(Context context) {
    super(context);

    setOnTouchListener(this);

    // SE
    if (Build.VERSION.SDK_INT < 21) {
        sound_pool = new SoundPool(6, AudioManager.STREAM_MUSIC, 0);
    } else {
        AudioAttributes attr = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build();
        sound_pool = new SoundPool.Builder().setAudioAttributes(attr).setMaxStreams(6).build();
    }
    se = new SE(this);
    se.AllLoad(se_id);



    setBackgroundColor(Color.argb(255,0,0,0));


    // 暗転画像の読み込み
    if (bmp_black_out == null) {
        bmp_black_out = LoadBitmap("black_out.png");
    }


    // タイトルへ遷移
    // -----------------------------------------------------
    current_scene = new Title(this);




  }


  /**
   * Starts the frame loop thread; MainActivity calls it once, after SetDisplaySize and
   * setContentView.
   */
  public void start(){
    trd=new Thread(new Runnable(){
      // 外部スレッドでループし、更新と再描画はmHandler経由でUIスレッドに渡す
      @Override
      public void run() {
        // MainLoop always returns true: the loop ends when Stop interrupts the thread.
        while(loop){
          // Only the posting is timed here, since the posted work runs later on the UI thread.
          long prev=System.currentTimeMillis();
          // ここに繰り返したい処理をかく
          mHandler.post(new Runnable(){
            @Override
            public void run(){
              loop=MainLoop();
            }
          });

          // The redraw is posted even while paused, so the frozen scene keeps being drawn.
          mHandler.post(new Runnable(){
            @Override
            public void run(){
              postInvalidate();
            }
          });
          // 1フレーム32msになるよう残り時間だけ待つ
          long ptTime=32-(System.currentTimeMillis()-prev);
          try{
            // Example: if 5 ms passed, ptTime is 27 and the thread sleeps 27 ms; if 32 ms or more
            // passed, it still sleeps 1 ms.
            if(ptTime<=0){
              Thread.sleep(1);
            }else {
              Thread.sleep(ptTime);
              Log.d("sleep", "ptTime:" + ptTime);
            }
          }
          catch(InterruptedException e){
            // An interrupt from Stop ends the thread here; if it arrives outside sleep, the flag
            // stays set and the next sleep throws at once.
            break;
          }
        }
      }
    });
    trd.start();
  }

  // Ends the loop, when the activity is destroyed.
  public void Stop(){
    trd.interrupt();
  }



  /**
   * The scene's Update returns itself to stay, or a new scene to switch to; o_touch.Update runs
   * only after the scene update, and neither runs while paused.
   */
  private boolean MainLoop(){
    // ポーズ状態でない場合
    if (!(is_pause)) {
        // 計算処理ー＞シーンをUpdateするだけでいい
        // シーンの更新(次のシーンを要求/現在のままでいいかどうかの返却)
        SceneBase next_scene = current_scene.Update();
        if (next_scene != current_scene) {
            // 次のシーンがある場合
            current_scene = next_scene;
        }
        //タッチ処理
        o_touch.Update();
    }

    return true;
    }

    /**
     * Called from onPause; the frame thread keeps running.
     */
    public void Pause() {
        StopBGM();
        is_pause = true;
    }

    /**
     * Called from onResume, which also runs right after onCreate, so is_resume is already true on
     * first launch; music is not restarted here.
     */
    public void Resume() {
        is_pause = false;
        is_resume = true;
    }

    public boolean GetIsResume() {
        return is_resume;
    }

    public void SetIsResume(boolean a_is_resume) {
        is_resume = a_is_resume;
    }

    // タッチ個所にイベントを通達
    @Override
    public boolean onTouch(View a_view, MotionEvent a_event) {

        switch (a_event.getAction()) {
            // ダウン処理
            case MotionEvent.ACTION_DOWN:
                o_touch.DownProc(a_event);
                break;
            // アップ処理
            case MotionEvent.ACTION_UP:
                o_touch.UpProc(a_event);
                break;

            default:
        }

        // Returning true for ACTION_DOWN is what keeps later events such as ACTION_UP coming;
        // moves and other actions are ignored.
        return true;
    }

    @Override
    protected void onDraw(Canvas c){
        super.onDraw(c);
        // The helpers DrawBitmap and DrawString draw onto this field, so they do nothing before
        // the first onDraw.
        canvas=c;
        current_scene.Draw();
        // Retries the load in case it failed in the constructor.
        if (bmp_black_out == null) {
            bmp_black_out = LoadBitmap("black_out.png");
        }
        // Drawn last, at virtual y 800, the bottom edge of the virtual screen, so it lies over
        // anything the scene drew below that edge.
        DrawBitmap(bmp_black_out, 0.0f, SYSTEM_Y);
    }



    /* //////////////////////////////////////////////////////////////////////
      動作を切り替えるsetter関数 *動作を切り替えるsetter関数 *動作を切り替えるsetter関数
    ////////////////////////////////////////////////////////////////////// */
    public void SetHasBeenPlayerKo(boolean a_has_been_player_ko) {
      // These values live on the view, not on a scene, so they persist while current_scene is
      // replaced.
      has_been_player_ko = a_has_been_player_ko;
    }

    public void SetPlayerDownCount(int a_player_down_count) {
      player_down_count = a_player_down_count;
    }

    public void SetRemainingTime(int a_remaining_time) {
      remaining_time = a_remaining_time;
    }

    /* //////////////////////////////////////////////////////////////////////
      動作を切り替えるgetter関数 *動作を切り替えるgetter関数 *動作を切り替えるgetter関数
    ////////////////////////////////////////////////////////////////////// */
    public boolean GetHasBeenPlayerKo() {
      return has_been_player_ko;
    }

    public int GetPlayerDownCount() {
      return player_down_count;
    }

    public int GetRemainingTime() {
      return remaining_time;
    }

    /* //////////////////////////////////////////////////////////////////////
       *オブジェクト関連 *オブジェクト関連 *オブジェクト関連 *オブジェクト関連 *オブジェクト関連
    ////////////////////////////////////////////////////////////////////// */
    public int GetRand(int a_max) {
      // Returns a value from 0 to a_max-1; a_max must be positive, or nextInt throws
      // IllegalArgumentException.
      return random.nextInt(a_max);
    }



    /* //////////////////////////////////////////////////////////////////////
       *画像関連 *画像関連 *画像関連 *画像関連 *画像関連 *画像関連 *画像関連 *画像関連 *画像関連
    ////////////////////////////////////////////////////////////////////// */
    // 当たり判定用矩形の設定(いる?)
    public Rect SetRect(float a_fx, float a_fy, Bitmap a_bmp) {
      // Uses unscaled virtual coordinates and truncates toward zero; for example, (10.7, 20.2)
      // with a 50x30 bitmap gives left 10, top 20, right 60, bottom 50.
      Rect r =
              new Rect((int)a_fx, (int)a_fy,
                      (int)(a_fx + a_bmp.getWidth()), (int)(a_fy + a_bmp.getHeight()));
      return r;
    }


    // 画像の読み込み(失敗時はnull)
    public Bitmap LoadBitmap(String a_path) {
        // AssetManagerの宣言
        AssetManager am = getContext().getResources().getAssets();
        // Stays null if the asset cannot be opened or decodeStream cannot decode it; DrawBitmap
        // skips null bitmaps.
        Bitmap bitmap = null;
        try {
            InputStream is = am.open(a_path);
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
        } catch (Exception e) {
        }
        return bitmap;
    }


    // 画像の描画(pos)
    public void DrawBitmap (Bitmap a_bmp, Point a_pos) {
        DrawBitmap(a_bmp, a_pos.x, a_pos.y, 0.0f, 1.0f, 1.0f, 255);
    }

    // 画像の描画(x,y)
    public void DrawBitmap(Bitmap a_bmp,float a_fx, float a_fy) {
        DrawBitmap(a_bmp, a_fx, a_fy, 0.0f, 1.0f, 1.0f, 255);
    }

    // 画像の描画(x,y,rot)
    public void DrawBitmap(Bitmap a_bmp, float a_fx, float a_fy, float a_rot) {
        DrawBitmap(a_bmp, a_fx, a_fy, a_rot, 1.0f, 1.0f, 255);
    }

    // 画像の描画(x,y,sx,sy)
    public void DrawBitmap(Bitmap a_bmp, float a_fx, float a_fy, float a_sx, float a_sy) {
        DrawBitmap(a_bmp, a_fx, a_fy, 0.0f, a_sx, a_sy, 255);
    }

    // 画像の描画(x,y,rot,sx,sy)
    public void DrawBitmap(Bitmap a_bmp, float a_fx, float a_fy, float a_rot, float a_sx, float a_sy) {
        DrawBitmap(a_bmp, a_fx, a_fy, a_rot, a_sx, a_sy, 255);
    }

    // 画像の描画(pos,alpha)
    public void DrawBitmapA(Bitmap a_bmp, Point a_pos, int a_alpha) {
        DrawBitmap(a_bmp, a_pos.x, a_pos.y, 0.0f, 1.0f, 1.0f, a_alpha);
    }

    // 画像の描画(x,y,alpha)
    public void DrawBitmapA(Bitmap a_bmp, float a_fx, float a_fy, int a_alpha) {
        DrawBitmap(a_bmp, a_fx, a_fy, 0.0f, 1.0f, 1.0f, a_alpha);
    }

    // 画像の描画(x,y,sx,sy,alpha)
    public void DrawBitmapA(Bitmap a_bmp, float a_fx, float a_fy, float a_sx, float a_sy, int a_alpha) {
        DrawBitmap(a_bmp, a_fx, a_fy, 0.0f, a_sx, a_sy, a_alpha);
    }


    // 画像の描画(x,y,rot,sx,sy,alpha)本体:最終的にココを呼び出す
    public void DrawBitmap(Bitmap a_bmp, float a_fx, float a_fy, float a_rot, float a_sx, float a_sy, int a_alpha) {
      // The position and both scale factors are multiplied by par_sd_x, the width ratio, so the
      // image keeps its aspect; on a 1080-pixel-wide display par_sd_x is 1.8, and virtual (100,
      // 200) draws at pixel (180, 360) at 1.8 times its size.
      if (canvas != null) {
        if (a_bmp != null) {
            // 値補正
            // todo:タイトルバーの高さを補正値に設定する(タイトルバーと描画とタッチだけ)
            a_fx *= par_sd_x;
            a_fy *= par_sd_x;

            // 透明度の設定
            paint.setAlpha(a_alpha);

            // 行列初期化
            Matrix m = new Matrix();
            // 回転補正
            if (a_rot != 0.0f) {
                // 座標移動
                float bw = a_bmp.getWidth();
                float bh = a_bmp.getHeight();
                // With half sizes the matrix moves the center to the origin, rotates a_rot degrees
                // and moves it back, so the image turns about its own center; a 100x60 bitmap uses
                // 50 and 30.
                bw /= 2;
                bh /= 2;
                // 座標移動
                m.setTranslate(-bw, -bh);
                // 回転
                m.postRotate(a_rot);
                // 座標戻し
                m.postTranslate(bw, bh);
            }
            // Scaling comes after rotation and translation comes last, so (a_fx, a_fy) is where
            // the unrotated, scaled image's top-left corner would be.
            a_sx *= par_sd_x;
            a_sy *= par_sd_x;
            // スケール
            m.postScale(a_sx, a_sy);
            // 座標移動
            m.postTranslate(a_fx, a_fy);

            // 画像の描画
            canvas.drawBitmap(a_bmp, m, paint);
        }
      }
    }


    /* //////////////////////////////////////////////////////////////////////
       *フォント関連 *フォント関連 *フォント関連 *フォント関連 *フォント関連
    ////////////////////////////////////////////////////////////////////// */
    public void DrawString(float a_fx, float a_fy, String a_str, int a_color) {
        // Unlike DrawBitmap, neither the coordinates nor the fixed 50-pixel text size are scaled,
        // and a_fy is the text baseline.
        if (canvas != null) {
            paint.setColor(a_color);
            paint.setTextSize(50);
            canvas.drawText(a_str, a_fx, a_fy, paint);
        }
    }



    /* //////////////////////////////////////////////////////////////////////
		   *パラメータ類 *パラメータ類 *パラメータ類 *パラメータ類 *パラメータ類
    ////////////////////////////////////////////////////////////////////// */
    public void SetDisplaySize(float a_ds_x, float a_ds_y) {
        // Example for a 1080x1920 display: par_ds_x = 600/1080 ≈ 0.556, par_ds_y = 800/1920 ≈
        // 0.417, par_sd_x = 1080/600 = 1.8.
        par_ds_x = SYSTEM_X/a_ds_x;
        par_ds_y = SYSTEM_Y/a_ds_y;
        par_sd_x = a_ds_x/SYSTEM_X;

        Log.d("display", "par_sd_x : " + par_sd_x);
        Log.d("display", "par_ds_x : " + par_ds_x);
    }


    public float GetSystemX() {
        return SYSTEM_X;
    }

    public float GetSystemY() {
        return SYSTEM_Y;
    }

    public float GetParDsX() {
        return par_ds_x;
    }

    public float GetParDsY() {
        return par_ds_y;
    }

    /* //////////////////////////////////////////////////////////////////////
       *サウンド関連 *サウンド関連 *サウンド関連 *サウンド関連 *サウンド関連 *サウンド関連
    ////////////////////////////////////////////////////////////////////// */
    // BGM関係
    public void PlayBGM(String a_path) {
        // Any earlier player is stopped and released first, so only one track is held at a time.
        if (mp != null) {
            mp.stop();
            mp.release();
            mp = null;
        }
        mp = new MediaPlayer();
        // AssetManagerの宣言
        AssetManager am = getContext().getResources().getAssets();

        try {
            AssetFileDescriptor fd = am.openFd(a_path);
            mp.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            fd.close();
            mp.setLooping(true);
            // Volume lowered by FadeOutBGM is restored to full before the new track starts.
            if (bgm_volume < 1.0f) {
                bgm_volume = 1.0f;
                SetBGMVolume(bgm_volume);
            }
            // Prepares synchronously; the looping track repeats until StopBGM or the next PlayBGM,
            // and on IOException nothing plays.
            mp.prepare();
            mp.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // BGMのフェードアウト
    public void FadeOutBGM() {
        // Each call lowers the volume by 0.035, clamped at 0; from full volume, the 29th call
        // reaches silence, and playback continues at zero volume.
        bgm_volume -= 0.035f;
        if (bgm_volume < 0.0f) {
            bgm_volume = 0.0f;
        }
        SetBGMVolume(bgm_volume);
    }
    public void SetBGMVolume(float a_volume) {
        // Expects PlayBGM to have created mp.
        mp.setVolume(a_volume, a_volume);
    }

    // BGM停止
    public void StopBGM() {
        // No music plays before the title's first 30 frames.
        if (mp != null) {
            // After stop, the player cannot play again; music comes back only through PlayBGM,
            // which builds a new player.
            mp.stop();
        }
    }


    // SE読み込み
    public int LoadSE(String a_path) {

        // AssetManagerの宣言
        AssetManager am = getContext().getResources().getAssets();
        // Returns -1 if the asset cannot be opened, otherwise the SoundPool sound ID that PlaySE
        // takes; SoundPool loads asynchronously, so the sound may not be playable at once.
        int l_id = -1;

        try {
            AssetFileDescriptor fd = am.openFd(a_path);
            l_id = sound_pool.load(fd, 1);
            fd.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return l_id;
    }




    // SE再生
    public void PlaySE(int a_id) {
        // Plays at full left and right volume, priority 1, no repeat and normal rate, with at most
        // six streams at once.
        sound_pool.play(
                a_id,
                1.0f,
                1.0f,
                1,
                0,
                1.0f);
    }
}
