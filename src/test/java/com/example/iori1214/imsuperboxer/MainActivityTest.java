package com.example.iori1214.imsuperboxer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.example.iori1214.imsuperboxer.Title.Title;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void LaunchShowsTitleFullscreen() {
        ShadowMediaPlayer.setMediaInfoProvider(a_source -> new ShadowMediaPlayer.MediaInfo());
        MainActivity o_activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        o_activity.ov.loop = false;

        ViewGroup o_content = o_activity.findViewById(android.R.id.content);
        assertSame(o_activity.ov, o_content.getChildAt(0));
        assertTrue(o_activity.ov.current_scene instanceof Title);
        int l_flags = View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        assertEquals(l_flags, o_activity.getWindow().getDecorView().getSystemUiVisibility() & l_flags);
    }
}
