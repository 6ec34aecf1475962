/*
 * Runs the round clock. While neither fighter is down and the READY/FIGHT sequence has finished,
 * Update counts frames, takes one second off the remaining time every 21 frames, splits the
 * remainder into a minute digit and two second digits, and handles time-up. Draw shows those
 * digits as half-scaled number bitmaps under the same condition, plus a blinking TIME UP image
 * once time has run out. SetInformation publishes the remaining time, the time-up flag and the
 * time-up frame count to GameInformation.
 */
package com.example.iori1214.imsuperboxer.Game;

import android.graphics.Bitmap;

import com.example.iori1214.imsuperboxer.Base.GameBase;
import com.example.iori1214.imsuperboxer.Library.SE;
import com.example.iori1214.imsuperboxer.OriginalView;

public class GameTime extends GameBase{

	//定数/////////
	final static int DEFAULT_TIME = 180;	//設定ステージ時間
	final static float TIME_SCALE = 0.5f;	//時間の大きさ

	final static float MINUTE_X = 10.0f;	//分などのX座標、y座標
	final static float COLON_X = 60.0f;
	final static float SECOND_TEN_X = 110.0f;
	final static float SECOND_ONE_X = 160.0f;
	final static float TIME_Y = 20.0f;
	final static float TIME_UP_X = 60.0f;
	final static float TIME_UP_Y = 350.0f;

	final static int ONE_SECOND_COUNT = 20;	//1秒経ったか知るカウント

	//メンバオブジェクト
	Game o_game = null;
	GameInformation o_information = null;
	OriginalView o_view = null;

	//時間
	private int remaining_time = DEFAULT_TIME;		//ステージ時間(秒)

	//カウンタ
	private int minute = 3;		//ゲーム中の実時間(min)
	/**
	 * Together with minute = 3, these start the display at 3:00, matching DEFAULT_TIME of 180 s,
	 * so Draw has correct digits before Update first recomputes them.
	 */
	private int second_ten = 0;		//ゲーム中の実時間(s)
	private int second_one = 0;
	private int time_cnt = 0;	//時間経過を測るカウンタ

	//フラグ
	private boolean is_time_up = false;			//時間切れかどうか
	private boolean is_time_up_drawn = false;	//時間切れ描画されてるかどうか
	/**
	 * Counts gated frames since the time hit 0. The gong fires at 3, and the TIME UP image toggles
	 * on every multiple of 3.
	 */
	private int time_up_and_after_time= 0;		//時間切れとなってから ((3で割って余り0が描画)３で割りきれるき描画の切り替え

	//画像(minute~time_up[.png])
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
	private Bitmap bmp_colon = null;	//コロン
	private Bitmap bmp_time_up = null;


	//コンストラクタ////////////////
	public GameTime(Game a_game){
		o_game = a_game;
		o_information = o_game.o_information;
		o_view = o_game.o_view;
		LoadBmp();
	}

	//主処理
	@Override
	public void Update(){

		//プレイヤー・エネミーがダウンしてない、準備リードプロセスが流れたら
		if(	!o_information.player.GetIsDown() &&
			!o_information.enemy.GetIsDown() &&
			 o_information.other.GetHasFinishedReadyProcess() )
		{
			//時間減少処理
			time_cnt++;
			//１秒経過したら、残り時間-1
			if(time_cnt > ONE_SECOND_COUNT){
				// Reached only when time_cnt passes 20, so one clock second lasts 21 Update calls.
				// The clamp below holds the value at 0 once the clock has run out.
				remaining_time--;
				if(remaining_time < 0){ remaining_time = 0; }	//０が最低
				time_cnt = 0;
			}

			//残り時間算出
			minute = remaining_time / 60;				//3 or 2 or 1 or 0 (ミニット)
			second_ten = (remaining_time % 60) / 10;	//9 or 8 or 7 or 6 or 5 or 4 or 3 or 2 or 1 or 0
			second_one = (remaining_time % 60) % 10;	//9 or 8 or 7 or 6 or 5 or 4 or 3 or 2 or 1 or 0

			//時間切れ処理
			TimeUpProc();
		}

		//それ以外
		else{
			// Progress toward the next second is dropped while someone is down or before the fight
			// starts. A resumed clock therefore waits a full 21 frames before its next tick.
			time_cnt = 0;
		}
	}

	//ゲームインフォマーションへのセッター
	@Override
	public void SetInformation(){
		o_information.other.SetRemainingTime( remaining_time );	//ゲームの残り時間
		o_information.other.SetIsTimeUp( is_time_up );			//時間切れか
		o_information.other.SetTimeUpAndAfterTime( time_up_and_after_time );	//時間切れとなってから
	}

	//時間切れ処理
	private void TimeUpProc(){
		//時間切れ
		if(remaining_time <= 0){
			// is_time_up is never cleared here. This method runs only while the Update gate is
			// open, so the blink and the frame count pause whenever a fighter is down.
			is_time_up = true;
			time_up_and_after_time++;	//時間切れからの経過カウント
			if(time_up_and_after_time == 3){	//時間切れ直後
				o_view.PlaySE(SE.GONG_END);
			}

			//描画切り替え
			if(time_up_and_after_time % 3 == 0){
				// The toggle fires on counts 3, 6, 9 and so on, so TIME UP shows for 3 frames,
				// hides for 3, and repeats. is_time_up_drawn starts false, so the first toggle
				// turns the image on in the same frame as the gong.
				is_time_up_drawn = (is_time_up_drawn) ?
						false : true;	//flip(trueとfalse切り替え
			}
		}
	}

	//描画
	@Override
	public void Draw(){

		//ダウンしていない
		if( !o_information.player.GetIsDown() &&
			!o_information.enemy.GetIsDown() &&
			 o_information.other.GetHasFinishedReadyProcess() )
		{
			//「0:00」
			switch(minute){
				case 0: o_view.DrawBitmap( bmp_0, MINUTE_X, TIME_Y,TIME_SCALE,TIME_SCALE ); break;
				case 1: o_view.DrawBitmap( bmp_1, MINUTE_X, TIME_Y,TIME_SCALE,TIME_SCALE ); break;
				case 2: o_view.DrawBitmap( bmp_2, MINUTE_X, TIME_Y,TIME_SCALE,TIME_SCALE ); break;
				case 3: o_view.DrawBitmap( bmp_3, MINUTE_X, TIME_Y,TIME_SCALE,TIME_SCALE ); break;
				default: break;
			}
			o_view.DrawBitmap( bmp_colon, COLON_X, TIME_Y,TIME_SCALE,TIME_SCALE );	// ： //
			switch(second_ten){
				case 0: o_view.DrawBitmap( bmp_0, SECOND_TEN_X, TIME_Y,TIME_SCALE,TIME_SCALE ); break;
				case 1: o_view.DrawBitmap( bmp_1, SECOND_TEN_X, TIME_Y,TIME_SCALE,TIME_SCALE ); break;
				case 2: o_view.DrawBitmap( bmp_2, SECOND_TEN_X, TIME_Y,TIME_SCALE,TIME_SCALE ); break;
				case 3: o_view.DrawBitmap( bmp_3, SECOND_TEN_X, TIME_Y,TIME_SCALE,TIME_SCALE ); break;
				case 4: o_view.DrawBitmap( bmp_4, SECOND_TEN_X, TIME_Y,TIME_SCALE,TIME_SCALE ); break;
				case 5: o_view.DrawBitmap( bmp_5, SECOND_TEN_X, TIME_Y,TIME_SCALE,TIME_SCALE ); break;
				case 6: o_view.DrawBitmap( bmp_6, SECOND_TEN_X, TIME_Y,TIME_SCALE,TIME_SCALE ); break;
				case 7: o_view.DrawBitmap( bmp_7, SECOND_TEN_X, TIME_Y,TIME_SCALE,TIME_SCALE ); break;
				case 8: o_view.DrawBitmap( bmp_8, SECOND_TEN_X, TIME_Y,TIME_SCALE,TIME_SCALE ); break;
				case 9: o_view.DrawBitmap( bmp_9, SECOND_TEN_X, TIME_Y,TIME_SCALE,TIME_SCALE ); break;
				default: break;
			}
			switch(second_one){
				case 0: o_view.DrawBitmap( bmp_0, SECOND_ONE_X, TIME_Y,TIME_SCALE,TIME_SCALE ); break;
				case 1: o_view.DrawBitmap( bmp_1, SECOND_ONE_X, TIME_Y,TIME_SCALE,TIME_SCALE ); break;
				case 2: o_view.DrawBitmap( bmp_2, SECOND_ONE_X, TIME_Y,TIME_SCALE,TIME_SCALE ); break;
				case 3: o_view.DrawBitmap( bmp_3, SECOND_ONE_X, TIME_Y,TIME_SCALE,TIME_SCALE ); break;
				case 4: o_view.DrawBitmap( bmp_4, SECOND_ONE_X, TIME_Y,TIME_SCALE,TIME_SCALE ); break;
				case 5: o_view.DrawBitmap( bmp_5, SECOND_ONE_X, TIME_Y,TIME_SCALE,TIME_SCALE ); break;
				case 6: o_view.DrawBitmap( bmp_6, SECOND_ONE_X, TIME_Y,TIME_SCALE,TIME_SCALE ); break;
				case 7: o_view.DrawBitmap( bmp_7, SECOND_ONE_X, TIME_Y,TIME_SCALE,TIME_SCALE ); break;
				case 8: o_view.DrawBitmap( bmp_8, SECOND_ONE_X, TIME_Y,TIME_SCALE,TIME_SCALE ); break;
				case 9: o_view.DrawBitmap( bmp_9, SECOND_ONE_X, TIME_Y,TIME_SCALE,TIME_SCALE ); break;
				default: break;
			}
			//Time up
			if(is_time_up_drawn) { o_view.DrawBitmap( bmp_time_up, TIME_UP_X, TIME_UP_Y); }
		}
	}

	//画像読み込み
	@Override
	public void LoadBmp(){
		// Each bitmap is loaded only while its field is null, so repeated calls reuse images that
		// are already loaded.
		if(bmp_0 == null){ bmp_0 = o_view.LoadBitmap("number/0.png"); }					//0
		if(bmp_1 == null){ bmp_1 = o_view.LoadBitmap("number/1.png"); }					//1
		if(bmp_2 == null){ bmp_2 = o_view.LoadBitmap("number/2.png"); }					//2
		if(bmp_3 == null){ bmp_3 = o_view.LoadBitmap("number/3.png"); }					//3
		if(bmp_4 == null){ bmp_4 = o_view.LoadBitmap("number/4.png"); }					//4
		if(bmp_5 == null){ bmp_5 = o_view.LoadBitmap("number/5.png"); }					//5
		if(bmp_6 == null){ bmp_6 = o_view.LoadBitmap("number/6.png"); }					//6
		if(bmp_7 == null){ bmp_7 = o_view.LoadBitmap("number/7.png"); }					//7
		if(bmp_8 == null){ bmp_8 = o_view.LoadBitmap("number/8.png"); }					//8
		if(bmp_9 == null){ bmp_9 = o_view.LoadBitmap("number/9.png"); }					//9
		if(bmp_colon == null){ bmp_colon = o_view.LoadBitmap("char/colon.png"); }		//コロン
		if(bmp_time_up == null){ bmp_time_up = o_view.LoadBitmap("char/time_up.png"); }	//時間切れ
	}
}
