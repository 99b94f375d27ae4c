package com.calbedor.sxszf;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.calbedor.sxszf.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * The start (README): launches the app from its splash screen in Robolectric, with the portal
 * stand-in serving, and prints what the screens show. Left out of the normal test run.
 */
@Config(qualifiers = "w411dp-h891dp")
public class StartApp extends AppTest {

    @Test
    public void start() {
        SplashActivity splash = launch(SplashActivity.class, null);
        print("SplashActivity", splash);
        Intent main;
        while ((main = nextStarted()) == null) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        print(main.getComponent().getShortClassName(), launch(MainActivity.class, main));
    }

    private static void print(String screen, Activity activity) {
        System.out.println("==== " + screen + " ====");
        for (String line : texts(activity.getWindow().getDecorView())) {
            System.out.println(line);
        }
    }
}
