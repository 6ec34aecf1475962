/*
 * Plays the opening READY / FIGHT banner sequence after the game's black-in has ended. READY rises
 * 20 px per frame to y 400, holds for 40 frames, then releases FIGHT through is_fight_move. FIGHT
 * rises to 400, holds for 40 frames and leaves through the top; the sequence then marks itself
 * finished, requests the BGM change and plays the start gong. SetInformation publishes that
 * finished flag, which GameTime waits for before it starts counting.
 */
package com.example.iori1214.imsuperboxer.Game;

import android.graphics.Bitmap;
import android.graphics.Point;

import com.example.iori1214.imsuperboxer.Base.GameBase;
import com.example.iori1214.imsuperboxer.Library.SE;
import com.example.iori1214.imsuperboxer.OriginalView;

public class GameReady extends GameBase {

	//メンバオブジェクト
	Game o_game = null;
	GameInformation o_information = null;
	OriginalView o_view = null;

	//定数
	final static int MOVING_SPEED = 20;			//レディファイトの移動速度
	final static int STOP_TIME_SPAN = 40;		//レディタイムとファイトタイムのスパン
	final static int CENTER_Y = 400;
	final static int DEFAULT_X = 30;
	final static int DEFAULT_Y = 800;

	//座標
	private Point ready_pos = new Point();		//readyの座標
	private Point fight_pos = new Point();		//fightの座標

	//カウンタ
	private int ready_stop_time = 0;			//レディーで止まっている時間
	private int fight_stop_time = 0;			//ファイトで止まっている時間

	//フラグ
	private boolean is_fight_move = false;		//ファイトが動き出してよいか
	private boolean has_finished_process = false;		//一連の流れが終わったかどうか

	//画像(READY[.png]、FIGHT[.png])
	private Bitmap bmp_ready = null;
	private Bitmap bmp_fight = null;


	//コンストラクタ////////////////
	public GameReady(Game a_game){
		o_game = a_game;
		o_information = o_game.o_information;
		o_view = o_game.o_view;
		Init();
		LoadBmp();
	}

	//主処理
	@Override
	public void Update(){
		Init();
		ReadyUpdate();
		FightUpdate();
		test_cnt++;
	}

	//ゲームインフォマーションへのセッター
	@Override
	public void SetInformation(){
		o_information.other.SetHasFinishedReadyProcess( has_finished_process );
	}

	//readyの更新
	private void ReadyUpdate(){

		//ブラックインで演出完了している、やっとスタートできる
		if(!has_finished_process && o_game.GetBlackInHasEndedProcess()){

			//止まる時間を計算(STOP_TIME_SPAN分経ったら、FIGHTに移る
			if(ready_pos.y <= CENTER_Y){
				// Each held frame returns before the move, so READY sits at the centre for 40
				// frames. After that the code falls through every frame, releasing FIGHT and
				// moving READY on upward.
				if(ready_stop_time < STOP_TIME_SPAN){
					ready_stop_time++;
					return;
				}
				else{
					is_fight_move = true;
				}
			}

			//移動処理
			ready_pos.y -= MOVING_SPEED;

			//中央の手前で効果音
			if(ready_pos.y == CENTER_Y + MOVING_SPEED){
				// This needs an exact hit on 420, one step above the centre. From the reset y of
				// 1200, 39 steps of 20 reach 420, so the start y and MOVING_SPEED must stay
				// aligned for the voice to play.
				o_view.PlaySE(SE.VOICE_READY);
			}
		}
	}

	//fightの更新
	private void FightUpdate(){

		//ファイトの移動
		//READYから移ってから、一定時間経ったらした　
		if(is_fight_move && !has_finished_process){

			//FIGHTが中央で一定時間過ぎるまで待機
			if(fight_pos.y > CENTER_Y || fight_stop_time >= STOP_TIME_SPAN){

				//移動処理
				fight_pos.y -= MOVING_SPEED;

				//中央の手前で効果音
				if(fight_pos.y == CENTER_Y + MOVING_SPEED){
					o_view.PlaySE(SE.VOICE_FIGHT);
				}

				//画面上に抜けきったら終了
				if(fight_pos.y <= 0 - bmp_fight.getHeight()){
					// This is reached only once the whole bitmap is above the top edge (y at or
					// below minus its height). After it, both ReadyUpdate and FightUpdate do
					// nothing until the next reset.
					has_finished_process = true;
					o_information.other.SetIsChangeBGM( true );
					o_view.PlaySE(SE.GONG_START);
				}
			}
			else{
				// FIGHT starts at 800, reaches 420 after 19 steps (voice), then stops at 400,
				// where the move test fails; this branch counts its 40-frame hold.
				fight_stop_time++;
			}
		}
	}

	//初期化
	private void Init(){

		//インフォマーションで初期化フラグが立っていたら初期化
		if(o_information.other.GetIsReadyInit()){
			// This runs once per request, since the shared flag is cleared right after the reset.
			ready_pos.set(DEFAULT_X, 1200);
			fight_pos.set(DEFAULT_X, DEFAULT_Y);
			ready_stop_time = 0;
			fight_stop_time = 0;
			is_fight_move = false;
			has_finished_process = false;
			o_information.other.SetIsReadyInit( false );
		}
	}

	//描画
	@Override
	public void Draw(){
		o_view.DrawBitmap( bmp_ready, ready_pos.x, ready_pos.y );
		o_view.DrawBitmap( bmp_fight, fight_pos.x, fight_pos.y );
	}

	//画像読み込み
	@Override
	public void LoadBmp(){
		if(bmp_ready == null){ bmp_ready = o_view.LoadBitmap("char/ready.png"); }	//ready
		if(bmp_fight == null){ bmp_fight = o_view.LoadBitmap("char/fight.png"); }	//fight
	}
}
