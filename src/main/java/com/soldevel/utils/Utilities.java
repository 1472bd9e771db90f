/*
 * Static helpers shared across screens: constants for preferences, the version check and outside
 * links, plus small wrappers that query connectivity, show a wait dialog or start ACTION_VIEW
 * intents. Each wrapper needs a Context from the caller.
 */
package com.soldevel.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

public class Utilities {

    public static final String SHARED_PREFERENCES_NAME = "DogBreedsPreferences";
    // Must match android:versionName in the manifest.
    public static final String versionName = "1.0";
    // Placeholder handle, no real account.
    public static final String INSTAGRAM_URL = "https://www.instagram.com/dog.breeds.placeholder/";

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network gives null, which counts as offline; VersionCheckTest forces this case
        // by clearing the active network info.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    public static ProgressDialog createProgressDialog(Context context) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please wait...");
        // Back and outside taps can't close it, so the caller must dismiss the returned dialog
        // itself.
        progressDialog.setCancelable(false);
        progressDialog.show();
        return progressDialog;
    }

    public static void playStoreLink(Context context) {
        context.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + context.getPackageName())));
    }

    public static void instaMethod(Context context) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(INSTAGRAM_URL)));
    }
}
