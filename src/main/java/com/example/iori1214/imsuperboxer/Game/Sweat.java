package com.example.iori1214.imsuperboxer.Game;

import android.graphics.Bitmap;

import com.example.iori1214.imsuperboxer.OriginalView;

/**
 * A sweat drop that drifts sideways at a fixed speed, falls faster each frame, fades, and then
 * flags itself for deletion.
 */
public class Sweat {

	//メンバオブジェクト
	OriginalView o_view = null;

	//定数
	final static float GRAVITY_POWER = 0.1f;		//重力加速度
	final static int DEFAULT_ALPHA = 255;			//基本アルファ値

	//座標
	private float fx = 0.0f;					//x座標
	private float fy = 0.0f;					//y座標
	private float x_moving_speed = 0.0f;		//x移動スピード
	private float y_moving_speed = 0.0f;		//y移動スピード
	/**
	 * A value of 0 leaves fx unchanged, since neither branch in Update matches it.
	 */
	private int x_vector = 1;		//x移動ベクトル(1以上で右方向、-1以下で左方向)
	private float gravity = 0.0f;				//重力値

	//アルファ値
	private int alpha = DEFAULT_ALPHA;		//アルファ
	private int value_changing_alpha = 0;	//アルファ値増減	+側は減	－側は増

	//フラグ
	private boolean has_delete = false;		//もう役目を終えた 削除フラグ

	//画像(sweat[.png])
	private static Bitmap bmp_sweat = null;	//汗本体

	//コンストラクタ////
	public Sweat(GameEnemy a_enemy){

		//ポインタ/////////
		o_view = a_enemy.o_view;

		//ロード
		LoadBmp();
	}

	//主処理
	public void Update(){

		//右方向(プラス方向)
		if(x_vector >= 1) { fx += x_moving_speed; }

		//左方向(マイナス方向)
		else if(x_vector <= -1) { fx -= x_moving_speed; }

		//重力ｙ軸加速度加算
		gravity += GRAVITY_POWER;

		//移動処理
		fy += y_moving_speed + gravity;

		//アルファ増減
		alpha -= value_changing_alpha;
		// Deletion needs alpha below 0. With a step of 10, 255 reaches -5 on the 26th Update. A
		// step of 0 or less never deletes the drop.
		if(alpha < 0) {
			alpha = 0;
			has_delete = true;
		}
	}

	//削除フラグゲッター
	public boolean GetHasDelete(){ return this.has_delete; }

	//座標セッター
	public void SetPos(float a_fx, float a_fy){
		this.fx = a_fx;
		this.fy = a_fy;
	}

	//移動スピードセッター
	public void SetMovingSpeed( float a_x_moving_speed, float a_y_moving_speed ){
		// Example: (4, 2) moves 2 and 1 per frame before gravity is added.
		this.x_moving_speed = a_x_moving_speed / 2.0f;		//値を半分にする
		this.y_moving_speed = a_y_moving_speed / 2.0f;
	}

	//アルファ値増減値セッター
	public void SetValueChangingAlpha(int a_value_changing_alpha ) {
		value_changing_alpha = a_value_changing_alpha;
	}

	//汗x方向ベクトルセッター
	public void SetSweatXVector( int a_sweat_x_vector ){
		x_vector = a_sweat_x_vector;
	}

	//描画
	public void Draw(){
		o_view.DrawBitmapA( bmp_sweat, fx, fy, alpha );
	}

	//画像読み込み
	private void LoadBmp(){
		if(bmp_sweat == null){ bmp_sweat = o_view.LoadBitmap("game/enemy/sweat.png"); }				//画像をセット
	}
}
