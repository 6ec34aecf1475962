/*
 * Draws the stage lights: fifteen light sprites on a fixed 5 by 3 grid, each overlaid with blur
 * layers whose opacity rises as the player's HP falls. While the player is down with a down count
 * from 1 to 9, every touch release starts an 8-frame shake that offsets all sprites together. All
 * y positions also follow the shared down-scroll offset, which is read from GameInformation at
 * draw time.
 */
package com.example.iori1214.imsuperboxer.Game;

import android.graphics.Bitmap;
import android.graphics.Point;

import com.example.iori1214.imsuperboxer.Library.Touch;
import com.example.iori1214.imsuperboxer.OriginalView;

import java.util.Vector;

public class Light {

	//画像(light,light_blur,light_default_blur[.png])
	private static Bitmap bmp_light = null;				//光
	/**
	 * These bitmaps are static, so every Light instance shares them, and LoadBmp loads each image
	 * only once for all of them.
	 */
	private static Bitmap bmp_blur = null;				//光ぼかし
	private static Bitmap bmp_default_blur = null;		//光デフォルトぼかし

	//メンバオブジェクト
	GameBack o_back = null;
	GameInformation o_information = null;
	OriginalView o_view = null;
	Touch o_touch = null;

	//定数
	final int SHAKE_MAX_TIME = 8;		//揺れる時間
	final int SHAKE_QUANTITY = 3;		//揺れる量(ピクセル)

	//座標
	private Vector <Point> pos_list = new Vector <Point>();		//light描画座標をぶち込んどくベクター
	private Point shake_pos = new Point();			//揺れでずれるポジション

	//フラグ
	private boolean is_shake = false;		//揺れているか

	//カウンタ
	private int shake_cnt = 0;		//揺れのフレーム数


	//コンストラクタ
	public Light(GameBack a_back) {

		//ポインタ/////////
		o_back = a_back;
		o_information = o_back.o_information;
		o_view = o_back.o_view;
		o_touch = o_view.o_touch;

		//ロード
		LoadBmp();

		//ぶち込む/////////
		for(int i = 0; i < 5; i++) {

			for(int j = 0; j < 3; j++) {
				Point l_pos = new Point();
				// Columns sit at x 32, 142, 252, 362 and 472, and rows at y -1050, -870 and -690;
				// Draw adds the down-scroll value to each y.
				l_pos.set(i * 110 + 32, j * 180 - 1050);
				pos_list.add(l_pos);
			}
		}
	}

	/**
	 * Shaking is allowed only while the player is down and the down count is 1 to 9. Outside that
	 * window any shake is cancelled and its counter cleared.
	 */
	public void Update(){

		//プレイヤーがダウンの時・ダウンカウントが非0・10未満の時
		if(o_information.player.GetIsDown() &&
			(o_information.other.GetNowDownCount() != 0) &&
			(o_information.other.GetNowDownCount() < 10) ){

			//タッチアップしたら揺れ開始！
			if(o_touch.GetIsUp()) {
				is_shake = true;
				shake_cnt = 0;
			}

			//揺れ処理
			ShakeProc();

		}
		//それ以外
		else{
			is_shake = false;
			shake_cnt = 0;
		}
	}

	//揺れ処理
	private void ShakeProc(){

		//揺れリクエストが出た
		if(is_shake) {

			//揺れ
			switch (shake_cnt % 4) {
			// Cycles the offset through (0,0), (3,0), (3,3) and (0,3). With SHAKE_MAX_TIME at 8,
			// that is two laps before the offset is reset to (0,0).
			case 0:
				shake_pos.set(0, 0);
				break;
			case 1:
				shake_pos.set(SHAKE_QUANTITY, 0);
				break;
			case 2:
				shake_pos.set(SHAKE_QUANTITY, SHAKE_QUANTITY);
				break;
			case 3:
				shake_pos.set(0, SHAKE_QUANTITY);
				break;
			default:
				break;
			}

			//終了
			shake_cnt++;
			if (shake_cnt >= SHAKE_MAX_TIME) {
				is_shake = false;
				shake_pos.set(0, 0);
			}
		}
	}

	public void Draw(){
		LoadBmp();

		//light本体
		for(int i = 0; i < pos_list.size(); i++) {
			o_view.DrawBitmap( bmp_light, pos_list.get(i).x + shake_pos.x, pos_list.get(i).y +
					shake_pos.y + o_information.other.GetDownScroll());
		}

		//light ぼかし
		for(int i = 0; i < pos_list.size(); i++) {
			// This second pass draws the blurs over every light body. This fixed blur uses alpha
			// 35, and the two bmp_blur layers below use 255 minus the player's HP: HP 200 gives 55
			// and HP 0 gives 255, so they strengthen as the player weakens.
			o_view.DrawBitmapA( bmp_default_blur, pos_list.get(i).x + shake_pos.x - 1,
					pos_list.get(i).y + shake_pos.y +o_information.other.GetDownScroll() - 1, 35);
			o_view.DrawBitmapA( bmp_blur, pos_list.get(i).x + shake_pos.x - 35,
					pos_list.get(i).y + shake_pos.y +o_information.other.GetDownScroll() - 35,
					255	- o_information.player.GetHp());
			o_view.DrawBitmapA( bmp_blur, pos_list.get(i).x + shake_pos.x - 15,
					pos_list.get(i).y + shake_pos.y +o_information.other.GetDownScroll() - 15,
					255	- o_information.player.GetHp());
		}
	}

	public void LoadBmp(){
		if(bmp_light  == null){ bmp_light	= o_view.LoadBitmap("game/back/light.png"); }					//光
		if(bmp_blur  == null){ bmp_blur 	= o_view.LoadBitmap("game/back/light_blur.png"); }			//光ぼかし
		if(bmp_default_blur == null){ bmp_default_blur = o_view.LoadBitmap("game/back/light_default_blur.png"); }	//光デフォルトぼかし
	}
}
