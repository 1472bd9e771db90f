/*
 * Splash screen with the same flow as the phone splash, plus a short toast showing a fixed title
 * as soon as it is created. After 3 seconds it sends the user to the dashboard or the login screen
 * according to the saved login flag, then finishes. nextPage and checkVersion form the network
 * route: check connectivity, show a progress dialog, initialise Firebase, read the VersionControl
 * node once, then either route after 2 seconds or show a blocking update dialog. pDialog links the
 * two methods, being created in nextPage and dismissed in checkVersion's callbacks.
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

public class SplashActivityTV extends AppCompatActivity {

    SharedPreferences sharedPreferences;
    /**
     * Cached from preferences in onCreate and reused by both routing paths.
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
        rememberMe = sharedPreferences.getBoolean(
                "isUserLoggedIn", false);


        // Shown immediately, before the timed routing below runs.
        Toast.makeText(SplashActivityTV.this, "Dog Breeds - DogsMart TV", Toast.LENGTH_SHORT).show();

        // Runs on the main thread after 3000 ms, whatever state nextPage or checkVersion are in.
        new Handler().postDelayed(new Runnable() {

			/*
             * Showing splash screen with a timer. This will be useful when you
			 * want to show case your app logo / company
			 */

            @Override
            public void run() {
                if (rememberMe) {
                    // Navigating Home page
                    Intent intent = new Intent(SplashActivityTV.this,
                            DashboardNavigation.class);
                    startActivity(intent);
                    // Finishing removes the splash from the back stack.
                    finish();
                } else {
                    Intent intent = new Intent(SplashActivityTV.this,
                            LoginActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        }, 3000);
    }

    /**
     * Shared between nextPage, which creates it, and checkVersion's callbacks, which dismiss it.
     */
    ProgressDialog pDialog;

    public void nextPage() {

        if (Utilities.isNetworkAvailable(SplashActivityTV.this)) {
            pDialog = Utilities.createProgressDialog(SplashActivityTV.this);

            // FirebaseApp has to be initialised before FirebaseDatabase.getInstance is called in
            // checkVersion.
            FirebaseApp.initializeApp(this);

            checkVersion();



        } else {
            Toast.makeText(SplashActivityTV.this,
                    R.string.internet_not_available, Toast.LENGTH_SHORT).show();
            // The toast stays visible briefly after the activity closes.
            finish();
        }

    }

    /**
     * Requires pDialog to have been created first, as nextPage does before calling this.
     */
    public void checkVersion() {
        DatabaseReference myRef = FirebaseDatabase.getInstance()
                .getReference("VersionControl");


        myRef.addListenerForSingleValueEvent(new ValueEventListener() {

            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                // Dismissed up front, so the dialog is gone whichever branch follows, including an
                // empty node with no children.
                pDialog.dismiss();

                for (DataSnapshot dsp : dataSnapshot.getChildren()) {


                    for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {

                        System.out.println("backColor::" + postSnapshot.toString());


                        // Deserialises one child record; a record without a version value makes
                        // the next line throw.
                        VersionControlCon versionControl = postSnapshot
                                .getValue(VersionControlCon.class);

                        // For example, a local version "2.0" matches a stored "2.0" regardless of
                        // letter case and routes after 2000 ms; any other value shows the update
                        // dialog.
                        if (versionControl.version.equalsIgnoreCase(Utilities.versionName)) {
                            new Handler().postDelayed(new Runnable() {

                                @Override
                                public void run() {
                                    if (rememberMe) {
                                        // Navigating Home page
                                        Intent intent = new Intent(
                                                SplashActivityTV.this,
                                                DashboardNavigation.class);
                                        startActivity(intent);
                                        finish();
                                    } else {
                                        Intent intent = new Intent(
                                                SplashActivityTV.this,
                                                LoginActivity.class);
                                        startActivity(intent);
                                        finish();
                                    }
                                }
                            }, 2000);

                        } else {

                            // Blocking dialog: setCancelable(false) leaves UPDATE as the only way
                            // to close it.
                            new AlertDialog.Builder(SplashActivityTV.this)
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

                                                    // Opens the store listing through the shared helper
                                                    // before closing the dialog.
                                                    Utilities.playStoreLink(SplashActivityTV.this);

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
                // Reports the read error and stays on the splash without navigating.
                Toast.makeText(SplashActivityTV.this, databaseError.getMessage(),
                        Toast.LENGTH_SHORT).show();
                pDialog.dismiss();

            }
        });


    }

}
