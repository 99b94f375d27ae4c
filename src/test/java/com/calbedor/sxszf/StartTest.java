/*
 * Runs the start path end to end. Five seconds of main-looper time let the splash screen start
 * MainActivity, which is then launched with that same intent. MainActivity is expected to hold
 * HomeFragment, ShengZhengFuFragment and ZhengWuFragment under the tags "0" to "2", and to show 要闻
 * in its content area.
 */
package com.calbedor.sxszf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentManager;

import com.calbedor.sxszf.activity.SplashActivity;
import com.calbedor.sxszf.fragment.HomeFragment;
import com.calbedor.sxszf.fragment.ShengZhengFuFragment;
import com.calbedor.sxszf.fragment.ZhengWuFragment;

import org.junit.Test;

import java.time.Duration;

public class StartTest extends AppTest {

    @Test
    public void splashCountdownOpensMainWhichLoadsTheThreeTabs() {
        launch(SplashActivity.class, null);
        // The test advances looper time so the splash countdown can run out before it looks for
        // the started intent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Intent intent = nextStarted();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());

        MainActivity main = launch(MainActivity.class, intent);
        FragmentManager fm = main.getSupportFragmentManager();
        // Each tab fragment is found by its tag, which is its index as a string.
        assertTrue(fm.findFragmentByTag("0") instanceof HomeFragment);
        assertTrue(fm.findFragmentByTag("1") instanceof ShengZhengFuFragment);
        assertTrue(fm.findFragmentByTag("2") instanceof ZhengWuFragment);
        assertTrue(texts(main.findViewById(R.id.fl_content)).contains("要闻"));
    }
}
