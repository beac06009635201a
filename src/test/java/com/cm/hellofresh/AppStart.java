/*
 * Drives the app from its launcher screen to a loaded main screen under Robolectric, with native
 * graphics and a fixed 360x720 dp xhdpi screen, and checks nothing. start() sets up the server,
 * permissions and a last-known location before any activity is built, because the screens read
 * them while they start. It then walks through the splash screen, the agreement dialog and the
 * main screen in that order, and show() dumps each screen's texts and a PNG. giveFix() is static
 * and package-visible so other tests, such as CartTest, reuse the same location setup.
 */
package com.cm.hellofresh;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;

import com.cm.hellofresh.main.activity.MainActivity;
import com.cm.hellofresh.main.activity.SplashActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start example (not a test): does the host's part only. It runs the shop server stand-in,
 * gives the device a location fix in Zhengzhou and the location permission, launches the app's
 * launcher screen, agrees on the first-use dialog, lets the main screen locate and load, then
 * prints the texts on the screen and writes a screenshot to target/app-start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        // Started before any activity exists so the app's first requests have an answer; stopped
        // as the last step of the method.
        TestShop shop = new TestShop();
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        // Longitude first, then latitude, in the order of giveFix's parameters.
        giveFix(app, 113.766231, 34.778611);

        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Moves the main looper's clock on three seconds so work the splash screen posted with a
        // delay runs; the agreement dialog is then taken as the latest dialog shown.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        show("splash", splash.getWindow().getDecorView());
        Dialog agreement = ShadowDialog.getLatestDialog();
        show("agreement", agreement.getWindow().getDecorView());
        // Robolectric does not launch started activities by itself, so the intent the splash
        // screen starts after agreeing is read back and built by hand below.
        agreement.findViewById(R.id.tv_agree).performClick();

        Intent next = Shadows.shadowOf(splash).getNextStartedActivity();
        // Building MainActivity from the captured intent keeps whatever extras the splash screen
        // put on it.
        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Waits until the main window shows at least one text, then lets delayed work run for
        // three more seconds; the await with an always-true condition is only one more round of
        // waiting before the capture.
        TestShop.await(() -> !TestShop.texts(main.getWindow().getDecorView()).isEmpty());
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        TestShop.await(() -> true);
        show("main", main.getWindow().getDecorView());
        shop.stop();
    }

    static void giveFix(Context context, double lng, double lat) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // GPS and network providers are both enabled and given the same fix, so the app finds a
        // last-known location whichever provider it asks.
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            Location fix = new Location(provider);
            fix.setLongitude(lng);
            fix.setLatitude(lat);
            // Stamped with the current wall-clock time rather than left at zero.
            fix.setTime(System.currentTimeMillis());
            Shadows.shadowOf(manager).setProviderEnabled(provider, true);
            Shadows.shadowOf(manager).setLastKnownLocation(provider, fix);
        }
    }

    private static void show(String name, View root) throws Exception {
        System.out.println("== " + name + " screen: " + TestShop.texts(root));
        // The view must already be laid out: a zero width or height makes createBitmap throw
        // IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // A path relative to the working directory, so a target directory must exist there; there
        // is one file per screen name, overwritten on each run.
        File file = new File("target/app-start-" + name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot: " + file.getAbsolutePath());
    }
}
