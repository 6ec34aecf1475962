/*
 * Hosts the game view full screen: onCreate builds OriginalView, hands it the display size in
 * pixels before it is shown and started, and the lifecycle callbacks forward pause, resume and
 * destroy to it.
 */
package com.example.iori1214.imsuperboxer;

import android.graphics.Point;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Display;
import android.view.View;
import android.view.Window;

public class MainActivity extends AppCompatActivity {
  OriginalView ov = null;
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    ov=new OriginalView(this);

    Point p = new Point();
    Display dp = getWindowManager().getDefaultDisplay();
    dp.getSize(p);
    ov.SetDisplaySize(p.x,p.y);

    setContentView(ov);
    ov.start();
  }
  @Override
  protected void onPause() {
    super.onPause();
    ov.Pause();
  }
  @Override
  protected void onResume() {
    super.onResume();
    ov.Resume();
    Window window = getWindow();
    View decorView = window.getDecorView();
    // Immersive sticky mode hides the status and navigation bars; it is set again on each resume
    // because the bars can return while the activity is in the background.
    int flags = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
    decorView.setSystemUiVisibility(flags);
  }
  @Override
  protected void onDestroy() {
    super.onDestroy();
    ov.Stop();
  }
}
