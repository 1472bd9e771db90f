/*
 * Each test sets up one database state, then runs the same checks on both splash screens in turn.
 * The database is the JSON tree in the file that the FirebaseDatabase.FILE_PROPERTY system
 * property names, and it is read again on each query, so a test only needs to write such a file or
 * point the property at a path.
 */
package com.soldevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.app.AlertDialog;

import com.google.firebase.database.FirebaseDatabase;
import com.soldevel.utils.Utilities;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

/** The version check of both splash screens, through their public nextPage(). */
@RunWith(RobolectricTestRunner.class)
public class VersionCheckTest {

    /**
     * The folder and its files are removed after each test, so every test that needs a database
     * writes its own file.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static final Class<?>[] SPLASHES = {SplashActivity.class, SplashActivityTV.class};

    private void useDatabase(String json) throws Exception {
        File file = folder.newFile();
        Files.write(file.toPath(), json.getBytes("UTF-8"));
        // System properties are global to the JVM, so the path set here applies to both splash
        // screens in the loop.
        System.setProperty(FirebaseDatabase.FILE_PROPERTY, file.getPath());
    }

    private static Activity nextPage(Class<?> splashClass) {
        // Lets the splash timers of an earlier iteration run out, and forgets what they started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // The activity is built after the clear, so any intent found later comes from this screen
        // or its nextPage().
        Activity splash = Robolectric.buildActivity(splashClass.asSubclass(Activity.class)).setup().get();
        // nextPage() is called on each concrete class, so both splash classes must keep a public
        // method with that name.
        if (splash instanceof SplashActivity) {
            ((SplashActivity) splash).nextPage();
        } else {
            ((SplashActivityTV) splash).nextPage();
        }
        // Runs the callbacks and dialogs that nextPage() posted, before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
        return splash;
    }

    @Test
    public void withoutNetworkShowsToastAndFinishes() {
        // A null active network makes Utilities.isNetworkAvailable return false.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        for (Class<?> splashClass : SPLASHES) {
            Activity splash = nextPage(splashClass);
            assertEquals(splash.getString(R.string.internet_not_available), ShadowToast.getTextOfLatestToast());
            assertTrue(splash.isFinishing());
        }
    }

    @Test
    public void matchingVersionOpensHomeAfterTwoSeconds() throws Exception {
        // Stores the flag so that a matching version routes to home rather than to login.
        LaunchTest.storeLoginFlag();
        // Builds {"VersionControl": {"current": {"version": "1.0"}}} from Utilities.versionName,
        // so the stored version always equals the app's.
        useDatabase("{\"VersionControl\": {\"current\": {\"version\": \"" + Utilities.versionName + "\"}}}");
        for (Class<?> splashClass : SPLASHES) {
            Activity splash = nextPage(splashClass);
            // The latest dialog, shown while the check ran, must already be closed.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            // Showing and dismissing the dialogs moves the clock on a few frames.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
            assertNull(shadowOf(splash).getNextStartedActivity());
            // 1900 ms plus those frames stays below the 2000 ms delay; 100 ms more crosses it.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            LaunchTest.assertOpened(splash, DashboardNavigation.class);
        }
    }

    @Test
    public void otherVersionForcesUpdateThroughTheStore() throws Exception {
        // "9.9" differs from Utilities.versionName, so the check must force an update.
        useDatabase("{\"VersionControl\": {\"current\": {\"version\": \"9.9\"}}}");
        for (Class<?> splashClass : SPLASHES) {
            Activity splash = nextPage(splashClass);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog instanceof AlertDialog);
            // The dialog is not cancelable, so Back can't skip the update.
            assertFalse(shadowOf(dialog).isCancelable());

            ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Lets the click handler run; it must both start the store intent and close the
            // dialog.
            shadowOf(Looper.getMainLooper()).idle();
            Intent store = shadowOf(splash).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            // This is the same URI that Utilities.playStoreLink builds for package com.soldevel.
            assertEquals("market://details?id=com.soldevel", store.getDataString());
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void unreadableDatabaseShowsItsErrorAndDismissesProgress() {
        // Only the path is built and the file is never created, so reading it throws and the
        // listener gets onCancelled.
        String missing = new File(folder.getRoot(), "missing.json").getPath();
        System.setProperty(FirebaseDatabase.FILE_PROPERTY, missing);
        for (Class<?> splashClass : SPLASHES) {
            nextPage(splashClass);
            // The read error's message names the file's path, and the toast shows that message.
            assertTrue(ShadowToast.getTextOfLatestToast().contains("missing.json"));
            // Even on failure, the progress dialog must be closed.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
    }
}
