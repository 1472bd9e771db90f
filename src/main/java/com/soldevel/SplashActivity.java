/*
 * Splash screen that waits 3 seconds, then routes to the dashboard when the stored login flag is
 * set and to the login screen otherwise, finishing itself so Back does not return here. nextPage
 * offers a second route: it checks connectivity, shows a progress dialog, initialises Firebase and
 * calls checkVersion. checkVersion reads the VersionControl node once and either repeats the same
 * routing after 2 seconds or blocks the user with an update dialog. The two methods share pDialog:
 * nextPage creates it, and both checkVersion callbacks dismiss it.
 */
package com.soldevel;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.soldevel.beans.VersionControlCon;
import com.soldevel.utils.Utilities;
import com.google.firebase.FirebaseApp;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

public class SplashActivity extends AppCompatActivity {

    SharedPreferences sharedPreferences;
    /**
     * Read once in onCreate; both routing paths use this cached value, so a later change to the
     * preference is not seen.
     */
    boolean rememberMe;
    String tempCountry = "";
    String selectedCountry;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        sharedPreferences = getSharedPreferences(
                Utilities.SHARED_PREFERENCES_NAME, MODE_PRIVATE);
        // Defaults to false when the key is absent, so a fresh install goes to the login screen.
        rememberMe = sharedPreferences.getBoolean(
                "isUserLoggedIn", false);

        // A Handler made on the main thread posts to its looper, so run() executes on the UI
        // thread 3000 ms later.
        new Handler().postDelayed(new Runnable() {

			/*
             * Showing splash screen with a timer. This will be useful when you
			 * want to show case your app logo / company
			 */

            @Override
            public void run() {
                if (rememberMe) {
                    // Navigating Home page
                    Intent intent = new Intent(SplashActivity.this,
                            DashboardNavigation.class);
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent(SplashActivity.this,
                            LoginActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        }, 3000);
    }

    /**
     * Set by nextPage; checkVersion's callbacks dismiss it, so it must exist before checkVersion
     * runs.
     */
    ProgressDialog pDialog;

    public void nextPage() {

        if (Utilities.isNetworkAvailable(SplashActivity.this)) {
            // Shown before the remote read and dismissed in either listener callback.
            pDialog = Utilities.createProgressDialog(SplashActivity.this);

            // FirebaseApp must be initialised before FirebaseDatabase.getInstance in
            // checkVersion.
            FirebaseApp.initializeApp(this);

            checkVersion();



        } else {
            Toast.makeText(SplashActivity.this,
                    R.string.internet_not_available, Toast.LENGTH_SHORT).show();
            // Without a connection the app closes this screen after the toast instead of routing
            // anywhere.
            finish();
        }

    }

    /**
     * Precondition: pDialog must already be set, as nextPage does, because both callbacks call
     * dismiss on it.
     */
    public void checkVersion() {
        DatabaseReference myRef = FirebaseDatabase.getInstance()
                .getReference("VersionControl");


        myRef.addListenerForSingleValueEvent(new ValueEventListener() {

            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                // Dismissed before any branching; if the node has no children, nothing else
                // happens and the splash stays on screen.
                pDialog.dismiss();

                for (DataSnapshot dsp : dataSnapshot.getChildren()) {


                    for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {

                        System.out.println("backColor::" + postSnapshot.toString());


                        // Maps the child's fields onto a VersionControlCon; version must be
                        // present, since the comparison below calls a method on it.
                        VersionControlCon versionControl = postSnapshot
                                .getValue(VersionControlCon.class);

                        // Case-insensitive match, so a stored "1.2" equals a local "1.2"; a stored
                        // "1.3" takes the update branch. Each child is checked on its own, so
                        // several children can trigger several outcomes.
                        if (versionControl.version.equalsIgnoreCase(Utilities.versionName)) {
                            new Handler().postDelayed(new Runnable() {

                                @Override
                                public void run() {
                                    if (rememberMe) {
                                        // Navigating Home page
                                        Intent intent = new Intent(
                                                SplashActivity.this,
                                                DashboardNavigation.class);
                                        startActivity(intent);
                                        finish();
                                    } else {
                                        Intent intent = new Intent(
                                                SplashActivity.this,
                                                LoginActivity.class);
                                        startActivity(intent);
                                        finish();
                                    }
                                }
                            }, 2000);

                        } else {

                            // Not cancelable, so Back or an outside tap cannot close it; only
                            // UPDATE does.
                            new AlertDialog.Builder(SplashActivity.this)
                                    .setTitle("Dog Breeds - DogsMart")
                                    .setMessage(
                                            "Dear User! A New Update is Available on Play Store, Please update the application.")
                                    .setCancelable(false)
                                    .setPositiveButton("UPDATE",
                                            new DialogInterface.OnClickListener() {

                                                @Override
                                                public void onClick(
                                                        DialogInterface dialog,
                                                        int which) {

                                                    Utilities.playStoreLink(SplashActivity.this);

                                                    // The dialog closes only after the store link is
                                                    // launched, and no navigation follows.
                                                    dialog.dismiss();

                                                }
                                            }).show();

                        }


                    }
                    // The inner loop has handled every child once, so the outer one stops here.
                    break;
                }


            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // A failed or denied read shows the error text and leaves the user on the splash
                // screen.
                Toast.makeText(SplashActivity.this, databaseError.getMessage(),
                        Toast.LENGTH_SHORT).show();
                pDialog.dismiss();

            }
        });


    }

}
