/*
 * Drives SplashActivity under Robolectric through its first-use paths: agreeing, refusing, a
 * returning user who denies location, and following the agreement link. Before each test, setUp
 * clears the "base_file_sp" preferences, grants location permissions and forgets earlier dialogs.
 * Each test then reads the outcome from shadow state: the latest dialog, the next started
 * activity, whether the splash is finishing, and the stored "is_first_use" key. agreement() reads
 * the dialog that splash() left showing, so it is called after splash().
 */
package com.cm.hellofresh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.cm.hellofresh.main.activity.MainActivity;
import com.cm.hellofresh.main.activity.SplashActivity;
import com.cm.hellofresh.user.activity.WebActivity;
import com.cm.hellofresh.view.UserInstructionsDialog;

import java.security.Permission;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * The splash screen and the first-use agreement.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        Context app = RuntimeEnvironment.getApplication();
        // Clearing the file makes every test begin as a first use; commit() writes synchronously,
        // so the clear is done before the activity reads it.
        app.getSharedPreferences("base_file_sp", Context.MODE_PRIVATE).edit().clear().commit();
        // Both location permissions are granted by default; the denied-location test revokes them
        // again.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Forgets dialogs from earlier tests, so getLatestDialog and the null check in
        // wentStraightToMain see only this test's dialogs.
        ShadowDialog.reset();
    }

    /** Starts the splash screen and waits out its 2 s delay. */
    private static Activity splash() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Idles 3 s of looper time, 1 s more than the delay, so runnables posted with the 2 s
        // delay have run.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return splash;
    }

    private static Dialog agreement() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // instanceof is false for null, so a missing dialog also fails here.
        assertTrue(dialog instanceof UserInstructionsDialog);
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /** The splash went straight on: no agreement dialog, the main screen opened, the splash closes. */
    private static void wentStraightToMain(Activity splash) {
        // Null means no dialog has been shown since the last ShadowDialog.reset().
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(MainActivity.class.getName(),
                Shadows.shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void agreeStoresFlagOpensMainAndLaterStartsSkipTheDialog() {
        Activity first = splash();
        agreement().findViewById(R.id.tv_agree).performClick();
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("base_file_sp", Context.MODE_PRIVATE)
                .contains("is_first_use"));
        assertEquals(MainActivity.class.getName(),
                Shadows.shadowOf(first).getNextStartedActivity().getComponent().getClassName());
        assertTrue(first.isFinishing());

        // Without this reset, the first start's agreement dialog would still be the latest one,
        // and wentStraightToMain would fail on it.
        ShadowDialog.reset();
        Activity later = splash();
        wentStraightToMain(later);
    }

    /** A user who agreed earlier and now denies the location permission still reaches the main screen. */
    @Test
    public void deniedLocationStillOpensMainAfterAgreeing() {
        // Presetting the flag makes this start behave like one after an earlier agreement.
        RuntimeEnvironment.getApplication().getSharedPreferences("base_file_sp", Context.MODE_PRIVATE).edit()
                .putBoolean("is_first_use", false).commit();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Replays the splash's own request code and permissions with denied results, as if the
        // user refused the system prompt; the two results line up with the two requested
        // permissions.
        ShadowActivity.PermissionsRequest asked = Shadows.shadowOf(splash).getLastRequestedPermission();
        splash.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // The 2 s delay is waited out only after the permission result has been delivered.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        wentStraightToMain(splash);
    }

    @Test
    public void refuseEndsTheApp() {
        Activity splash = splash();
        Dialog dialog = agreement();
        int[] status = {-1};
        // Turns System.exit into a SecurityException and records its status. checkPermission is
        // empty so that other permission checks, including the later setSecurityManager(null), are
        // not refused.
        SecurityManager stopExit = new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int code) {
                status[0] = code;
                // Throwing stops the JVM from exiting; the exception leaves performClick and is
                // caught below.
                throw new SecurityException("exit stopped");
            }
        };
        System.setSecurityManager(stopExit);
        try {
            dialog.findViewById(R.id.tv_refuse).performClick();
            // Reached only if the click returned without calling System.exit.
            fail("the app did not exit");
        } catch (SecurityException expected) {
            // System.exit reached
        } finally {
            // Removed in finally so that later tests and the runner can exit normally.
            System.setSecurityManager(null);
        }
        // status starts at -1, so 0 proves checkExit ran with exit code 0.
        assertEquals(0, status[0]);
        assertTrue(splash.isFinishing());
        assertNull(Shadows.shadowOf(splash).getNextStartedActivity());
        // A refusal stores no flag, so the next start shows the agreement again.
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("base_file_sp", Context.MODE_PRIVATE)
                .contains("is_first_use"));
    }

    @Test
    public void agreementLinkOpensWebActivityWithItsPage() {
        Activity splash = splash();
        TextView info = agreement().findViewById(R.id.tv_info);
        Spanned text = (Spanned) info.getText();
        // Asks for clickable spans that cover offsets 15 to 16 of the text; exactly one, the
        // agreement link, must lie there.
        ClickableSpan[] links = text.getSpans(15, 16, ClickableSpan.class);
        assertEquals(1, links.length);
        assertEquals("《用户协议》", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        // Calling onClick with the TextView as its widget stands in for tapping the link.
        links[0].onClick(info);

        Intent web = Shadows.shadowOf(splash).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // Building WebActivity from the started Intent gives it the extras the splash put there,
        // so the loaded URL shows which page the link asked for.
        Activity page = Robolectric.buildActivity(WebActivity.class, web).setup().get();
        WebView webView = page.findViewById(R.id.web_view);
        assertEquals("https://agreements.example/UserAgreement.html", Shadows.shadowOf(webView).getLastLoadedUrl());
    }
}
