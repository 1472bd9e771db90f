/*
 * Robolectric tests of the launch path: which activity the launcher and TV launcher intents open,
 * the three-second splash delay, how the stored login flag sends a splash screen to login or to
 * home, and that the login button stores that flag. Robolectric starts each test with fresh
 * preferences, so the flag is absent unless a test stores it.
 */
package com.soldevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.soldevel.utils.Utilities;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /**
     * commit() writes synchronously, so the flag is in place before any splash screen built
     * afterwards reads it.
     */
    static void storeLoginFlag() {
        RuntimeEnvironment.getApplication()
                .getSharedPreferences(Utilities.SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)
                .edit().putBoolean("isUserLoggedIn", true).commit();
    }

    /**
     * Checks that the oldest queued intent targets the given screen and that the source activity
     * finished itself.
     */
    static void assertOpened(Activity from, Class<?> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(new ComponentName(from, screen), next.getComponent());
        assertTrue(from.isFinishing());
    }

    /**
     * Builds whatever class the manifest names for this intent, so a wrong launcher entry fails
     * here instead of being hidden by a hard-coded class.
     */
    private static Activity launch(Intent launcherIntent) throws Exception {
        return Robolectric.buildActivity(
                Class.forName(launcherIntent.getComponent().getClassName()).asSubclass(Activity.class),
                launcherIntent).setup().get();
    }

    @Test
    public void firstLaunchOpensLoginAfterThreeSeconds() throws Exception {
        Activity splash = launch(RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.soldevel"));
        assertEquals(SplashActivity.class, splash.getClass());

        // setup() itself moves the clock on a few frames past onCreate, where the timer starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        // 2900 ms plus the frames setup() already ran stays just short of the 3000 ms timer; the
        // next 100 ms crosses it.
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertOpened(splash, LoginActivity.class);
    }

    @Test
    public void storedLoginFlagOpensHome() {
        storeLoginFlag();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertOpened(splash, DashboardNavigation.class);
    }

    @Test
    public void tvLaunchShowsToastAndRoutesOnTheFlag() throws Exception {
        Intent tvIntent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLeanbackLaunchIntentForPackage("com.soldevel");
        Activity tv = launch(tvIntent);
        assertEquals(SplashActivityTV.class, tv.getClass());
        // The TV splash shows this toast while being created, before its timer fires.
        assertEquals("Dog Breeds - DogsMart TV", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertOpened(tv, LoginActivity.class);

        storeLoginFlag();
        // The flag is stored only now, so this second launch of the same intent must read it on
        // creation and route to home.
        tv = launch(tvIntent);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertOpened(tv, DashboardNavigation.class);
    }

    @Test
    public void loginStoresFlagAndOpensHome() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.loginButton).performClick();

        assertTrue(login.getSharedPreferences(Utilities.SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)
                .getBoolean("isUserLoggedIn", false));
        assertOpened(login, DashboardNavigation.class);
    }
}
