/*
 * Shows the player's down count on the result screen in two timed steps: first a caption image,
 * then a digit image for the count. The constructor reads the count from the view once and loads
 * both bitmaps. Update switches on each part, with a drum SE, once the result scene count passes
 * that part's threshold. Draw renders only the parts switched on. The two should_do flags
 * inherited from ResultBase carry that state from Update to Draw.
 */
package com.example.iori1214.imsuperboxer.Result;

import com.example.iori1214.imsuperboxer.Base.ResultBase;
import com.example.iori1214.imsuperboxer.Library.SE;
import com.example.iori1214.imsuperboxer.OriginalView;

public class ResultDownCount extends ResultBase
{
    /**
     * Owning result scene. Its scene count drives every timing check here, and its view is cached
     * in o_view.
     */
    Result o_result = null;
    OriginalView o_view = null;

    // -----------------------------------------
    // 定数
    // -----------------------------------------
    // 「X回ダウン」の表示位置
    static final int FIRST_CHAR_X = 20;
    static final int FIRST_CHAR_Y = 100;

    // 結果の表示位置
    static final int RESULT_CHAR_X = 320;
    static final int RESULT_CHAR_Y = 70;

    // -----------------------------------------
    // メンバ変数
    // -----------------------------------------
    private int player_down_count;

    public ResultDownCount(  Result a_result )
    {
        o_result = a_result;
        // a_result must be non-null. The view is taken from it so that the count read and the
        // bitmap loads below use the same view.
        o_view = o_result.o_view;

        first_char_pos.set( FIRST_CHAR_X, FIRST_CHAR_Y );
        result_char_pos.set( RESULT_CHAR_X, RESULT_CHAR_Y );

        // ============================
        // 各値を取り出す
        // ============================
        player_down_count = o_view.GetPlayerDownCount();

        // ============================
        // 画像のロードを行う
        // ============================
        LoadBmp();
    }

    // ********************************************************
    // 更新処理
    // ********************************************************
    @Override
    public void Update()
    {
        // ------------------------
        // 決められた時間で最初の文字を表示
        // ------------------------
        if( o_result.GetSceneCount() > Result.DOWN_COUNT_DRAWN_TIME )
        {
            // This flag both turns on drawing and guards the SE, so RESULT_DRUM plays only once, on
            // the first Update after scene count 30.
            if( !should_do_first_drawing )
            {
                should_do_first_drawing = true;

                // SEを再生
                o_view.PlaySE( SE.RESULT_DRUM );
            }
        }

        // ------------------------
        // 決められた時間で結果を表示
        // ------------------------
        if( o_result.GetSceneCount() > Result.DOWN_NUMBER_DRAWN_TIME )
        {
            // Same once-only pattern as the caption: the flag flips on the first Update past
            // DOWN_NUMBER_DRAWN_TIME, so this second drum SE also plays only once.
            if( !should_do_result_drawing )
            {
                should_do_result_drawing = true;

                // SEを再生
                o_view.PlaySE( SE.RESULT_DRUM );
            }
        }
    }

    // ********************************************************
    // 描画処理
    // ********************************************************
    @Override
    public void Draw()
    {
        // ------------------------
        // 最初の文字を書き込む
        // ------------------------
        if( should_do_first_drawing )
        {
            // Both images are drawn at a 0.75 scale pair, at the positions fixed in the
            // constructor.
            o_view.DrawBitmap( first_char_bmp, first_char_pos.x, first_char_pos.y
                                , 0.75F, 0.75F );
        }

        // ------------------------
        // 結果を書き込む
        // ------------------------
        if( should_do_result_drawing )
        {
            o_view.DrawBitmap( result_char_bmp, result_char_pos.x, result_char_pos.y
                    , 0.75F, 0.75F );
        }
    }

    @Override
    public void LoadBmp()
    {
        // ------------------------
        // 最初の文字のロード
        // ------------------------
        if( first_char_bmp == null )
        {
            // Each load runs only while its field is null, so repeated LoadBmp calls keep the
            // first bitmaps.
            first_char_bmp = o_view.LoadBitmap( "result/down_count.png" );
        }

        // ------------------------
        // 結果の文字のロード
        // ------------------------
        if( result_char_bmp == null )
        {
            // Only counts 0 through 3 map to a digit image. The count is fixed at construction, so
            // the chosen digit does not change later.
            switch( player_down_count )
            {
                case 0:
                    result_char_bmp = o_view.LoadBitmap( "number/0.png" );
                    break;
                case 1:
                    result_char_bmp = o_view.LoadBitmap( "number/1.png" );
                    break;
                case 2:
                    result_char_bmp = o_view.LoadBitmap( "number/2.png" );
                    break;
                case 3:
                    result_char_bmp = o_view.LoadBitmap( "number/3.png" );
                    break;
            }
        }
    }
}
