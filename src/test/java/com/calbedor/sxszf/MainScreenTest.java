/*
 * Robolectric tests for SplashActivity and MainActivity. The splash tests cover the countdown, the
 * tap that skips it, back before zero and the splash picture load. The main-screen tests cover the
 * loading dialog, tab switching with its highlight, a rebuilt FragmentController, the version
 * dialog, the drawer, the double-back exit, and the menu and search buttons. Time-based behaviour
 * is driven by moving the paused main looper's clock forward with idleFor. The exit test swaps in
 * a SecurityManager so that a System.exit call ends as an exception instead of stopping the JVM.
 */
package com.calbedor.sxszf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calbedor.sxszf.activity.SearchActivity;
import com.calbedor.sxszf.activity.SplashActivity;
import com.calbedor.sxszf.activity.WebActivity;
import com.calbedor.sxszf.activity.left_menu.MineCollectActivity;
import com.calbedor.sxszf.activity.left_menu.SettingActivity;
import com.calbedor.sxszf.activity.left_menu.WeiXinActivity;
import com.calbedor.sxszf.constant.AppConstant;
import com.calbedor.sxszf.controler.FragmentController;

import com.bumptech.glide.request.Request;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.security.Permission;
import java.time.Duration;
import java.util.Collections;

public class MainScreenTest extends AppTest {

    private static void idleFor(int seconds) {
        // Runs every main-looper task that falls due within the given number of seconds of
        // simulated time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void splashCountsDownEachSecondAndOpensMainAtZero() throws Exception {
        SplashActivity splash = launch(SplashActivity.class, null);
        TextView time = splash.findViewById(R.id.tv_down_time);
        // The countdown starts at 5 and drops by one each second. After four seconds nothing has
        // started, and the fifth second opens MainActivity and finishes the splash.
        assertEquals("跳过 5", time.getText().toString());
        idleFor(1);
        assertEquals("跳过 4", time.getText().toString());
        idleFor(3);
        assertNull(nextStarted());
        idleFor(1);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        ImageView image = splash.findViewById(R.id.iv_image);
        // Glide stores the request for a view in the view's tag, which is how the test reaches the
        // load.
        Request shown = (Request) image.getTag();
        // The load completes off the main thread, so the test polls up to 100 times at 20 ms
        // apiece, about two seconds. Each pass settles so that results posted back to the main
        // thread are delivered.
        for (int i = 0; i < 100 && !shown.isComplete(); i++) {
            Thread.sleep(20);
            settle();
        }
        assertTrue(shown.isComplete());
        // The private Glide field "model" is read by reflection to check which address was loaded.
        // This depends on the request class having a field with that name.
        Field model = shown.getClass().getDeclaredField("model");
        model.setAccessible(true);
        assertEquals("http://app.province.example/pic/splash.png", model.get(shown));
    }

    @Test
    public void aTapOnTheCountdownOpensMainOnce() {
        SplashActivity splash = launch(SplashActivity.class, null);
        // A tap opens MainActivity at once. Running six seconds past the point where the countdown
        // would end must start nothing more.
        splash.findViewById(R.id.tv_down_time).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        idleFor(6);
        assertNull(nextStarted());
    }

    @Test
    public void backBeforeZeroOpensNothing() {
        // The splash is destroyed after back, so a countdown still pending must not open
        // MainActivity later.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        splash.get().onBackPressed();
        splash.pause().stop().destroy();
        idleFor(6);
        assertNull(nextStarted());
    }

    @Test
    public void mainShowsTheFirstTabOnceTheSiteLoadsAndMovesTheHighlight() {
        MainActivity main = launch(MainActivity.class, null);
        // Once the site loads, the loading dialog is hidden, the fragment tagged "0" is shown and
        // the one tagged "2" is hidden.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        FragmentManager fm = main.getSupportFragmentManager();
        assertFalse(fm.findFragmentByTag("0").isHidden());
        assertTrue(fm.findFragmentByTag("2").isHidden());

        LinearLayout bottom = main.findViewById(R.id.llBottom);
        bottom.getChildAt(2).performClick();
        settle();
        assertFalse(fm.findFragmentByTag("2").isHidden());
        assertTrue(fm.findFragmentByTag("0").isHidden());
        // The selected tab takes that colour, the tab it replaced goes back to tab_color_1, and
        // the home icon loses its selected state.
        assertEquals(Color.parseColor("#27407c"), ((ColorDrawable) bottom.getChildAt(2).getBackground()).getColor());
        assertEquals(main.getResources().getColor(R.color.tab_color_1), ((ColorDrawable) bottom.getChildAt(0).getBackground()).getColor());
        assertTrue(bottom.getChildAt(2).isSelected());
        assertFalse(main.findViewById(R.id.ivIconHome).isSelected());

        // A controller built over the fragments that the manager kept finds them by their tags.
        FragmentController.Companion.getInstance(main, R.id.fl_content, true, Collections.emptyList()).onDestroy();
        // showFragment(1) on this new controller must find fragment "1" by its tag and hide "2".
        FragmentController.Companion.getInstance(main, R.id.fl_content, false, Collections.emptyList()).showFragment(1);
        settle();
        assertFalse(fm.findFragmentByTag("1").isHidden());
        assertTrue(fm.findFragmentByTag("2").isHidden());
    }

    @Test
    public void loadingShowsUntilTheSiteFailsToLoad() throws Exception {
        // While the silent socket gives no answer, the dialog stays up past 200 ms. Closing the
        // socket fails the load, which hides the dialog and leaves no tab fragment added.
        ServerSocket silent = silentPortal();
        MainActivity main = start(MainActivity.class, null);
        Dialog loading = ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(loading.isShowing());
        silent.close();
        settle();
        assertFalse(loading.isShowing());
        assertNull(main.getSupportFragmentManager().findFragmentByTag("0"));
    }

    @Test
    public void anotherServedVersionAsksToUpgrade() {
        // The installed versionName is set to "0.9" so that it differs from the served version,
        // which triggers the dialog.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = "0.9";
        launch(MainActivity.class, null);
        AlertDialog dialog = updateDialog();
        // The negative button only dismisses the dialog. The dialog is then shown again so the
        // positive button can be checked: it must start an ACTION_VIEW intent for the download
        // address.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        settle();
        assertFalse(dialog.isShowing());
        assertNull(nextStarted());
        dialog.show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        Intent view = nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://app.province.example/download/app.apk", view.getDataString());
    }

    @Test
    public void theSameServedVersionAsksNothing() {
        launch(MainActivity.class, null);
        assertNull(updateDialog());
    }

    private static AlertDialog updateDialog() {
        // Finds the update dialog among every dialog shown by its title. Returning null when there
        // is none is what the same-version test asserts.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if ("有新的版本，是否升级？".equals(shadowOf(dialog).getTitle().toString())) {
                return (AlertDialog) dialog;
            }
        }
        return null;
    }

    @Test
    public void drawerButtonOpensAndClosesTheMenuAndBackClosesItFirst() {
        MainActivity main = launch(MainActivity.class, null);
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        main.findViewById(R.id.iv_drawer).performClick();
        animate(main);
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        main.findViewById(R.id.iv_drawer).performClick();
        animate(main);
        assertFalse(drawer.isDrawerOpen(Gravity.START));

        // The drawer is opened without animation. The back key must then close it and must not
        // finish the activity.
        drawer.openDrawer(Gravity.START, false);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        animate(main);
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        assertFalse(main.isFinishing());
    }

    /** The drawer slides as it is drawn: draws frames for a second. */
    private static void animate(MainActivity main) {
        View root = main.getWindow().getDecorView();
        // The bitmap is sized to the decor view. createBitmap throws if that size is zero, so the
        // window must already be laid out.
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        // Twenty frames at 50 ms each give one second of simulated time.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            root.draw(canvas);
        }
    }

    @Test
    public void backOnceWarnsAndTwiceWithinTwoSecondsExits() {
        MainActivity main = launch(MainActivity.class, null);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back only shows the exit toast.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再次点击退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        SecurityManager manager = System.getSecurityManager();
        // The second back within two seconds ends in System.exit. This manager turns checkExit
        // into a SecurityException carrying the status, so the test sees "exit 0". It permits
        // every other check so that the previous manager can be restored in the finally block.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        } catch (SecurityException exit) {
            assertEquals("exit 0", exit.getMessage());
        } finally {
            System.setSecurityManager(manager);
        }
        assertTrue(main.isFinishing());
    }

    @Test
    public void menuItemsAndSearchButtonOpenTheirScreens() {
        MainActivity main = launch(MainActivity.class, null);
        // These four arrays run in parallel, one entry per view. A null URL means the started
        // intent has no URL extra, since getStringExtra returns null for a missing key.
        int[] views = {R.id.tv_menu_wx, R.id.tv_menu_wb, R.id.tv_menu_wap, R.id.nav_collect, R.id.nav_setting, R.id.nav_about, R.id.iv_search};
        Class<?>[] screens = {WeiXinActivity.class, WebActivity.class, WebActivity.class, MineCollectActivity.class, SettingActivity.class, WebActivity.class, SearchActivity.class};
        String[] urls = {null, AppConstant.INSTANCE.getHOST_WEIBO(), AppConstant.INSTANCE.getHOST_WAP(), null, null, AppConstant.INSTANCE.getHOST_ABOUT(), null};
        for (int i = 0; i < views.length; i++) {
            View view = main.findViewById(views[i]);
            view.performClick();
            settle();
            Intent intent = nextStarted();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            assertEquals(urls[i], intent.getStringExtra(AppConstant.INSTANCE.getURL()));
        }
    }
}
