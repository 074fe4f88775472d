/*
 * Drives the app once from a cold launch to its home screen, outside the normal test run, and
 * shows what a user would see there. It borrows StartTest's static backend setup and its per-test
 * player binding, then waits on the splash screen for the next screen it starts. It walks the
 * guide only when the splash picks it, so the same run covers both a first run and a later one. It
 * then gives the home screen time to fill from the backend before dumping its texts and, when
 * drawing is native, a bitmap.
 */
package com.miberia.dingdong.clients;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.miberia.dingdong.clients.activity.guide.GuideActivity;
import com.miberia.dingdong.clients.activity.guide.MainActivity;
import com.miberia.dingdong.clients.activity.guide.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command, not a test (its name keeps it out of the test run): starts the backend
 * stand-in, points the app at it, launches the launcher with the real application, follows the
 * start sequence to the home screen, prints the home screen's texts and, where Robolectric draws
 * natively (-Drobolectric.graphicsMode=NATIVE, x86), writes target/home.png.
 * Run: mvn test -Dtest=StartApp [-Drobolectric.graphicsMode=NATIVE]
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // Called directly because StartTest's @BeforeClass does not run for this class; it starts
        // a server only if none is running yet.
        StartTest.useBackend();
        // A fresh StartTest instance resets click debouncing and the bus, checks declared
        // activities and binds the playback service, as before each of its tests.
        new StartTest().bindPlayer();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Polls up to 200 rounds of 50 ms and throws AssertionError if the splash starts nothing.
        Intent next = StartTest.nextStarted(splash);
        System.out.println("splash -> " + next.getComponent().getShortClassName());
        if (GuideActivity.class.getName().equals(next.getComponent().getClassName())) {
            GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
            android.support.v4.view.ViewPager pager = guide.findViewById(R.id.guide_viewpager);
            // Jumps straight to the last page, without smooth scrolling, because the click below
            // is made on that page; with 4 pages this selects item 3.
            pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
            shadowOf(Looper.getMainLooper()).idle();
            guide.findViewById(R.id.guide_viewpager_button).performClick();
            // The guide's intent replaces the splash's, so the home screen below is built from
            // whichever screen launched it.
            next = shadowOf(guide).getNextStartedActivity();
            System.out.println("guide -> " + next.getComponent().getShortClassName());
        }
        MainActivity home = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // 40 rounds of idling plus 50 ms of real sleep give about 2 s of wall time for background
        // replies to reach the main looper.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        View root = home.getWindow().getDecorView();
        System.out.println("== home screen texts ==");
        printTexts(root);
        if ("NATIVE".equals(System.getProperty("robolectric.graphicsMode"))) {
            // Sized from the decor view as setup laid it out, in the qualifiers' screen size.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File("target/home.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                // PNG is lossless, so the quality argument has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screenshot: " + png.getAbsolutePath());
        }
    }

    /**
     * Walks the tree depth-first in layout order; a view that is INVISIBLE or GONE hides its whole
     * subtree, and any TextView subclass (buttons included) prints when its text is non-empty.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
