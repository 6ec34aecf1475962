/*
 * Base for game-scene parts: Game calls Update then SetInformation on each part every frame, and
 * LoadBmp then Draw when drawing; all four are empty here.
 */
package com.example.iori1214.imsuperboxer.Base;

// ＊＊＊******＊＊＊******＊＊＊******＊＊＊
// （※このクラスは基底クラス）
// 全てのゲーム関連の動きはこのクラスを継承して実装する
// ＊＊＊******＊＊＊******＊＊＊******＊＊＊

public class GameBase {

    protected int test_cnt = 0;

    public void Update()
    {

    }

    public void SetInformation()
    {

    }

    public void Draw()
    {

    }

    public void LoadBmp()
    {

    }
}
