package com.soldevel;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.soldevel.ui.home.HomeFragment;

/**
 * Home page: hosts HomeFragment, the breed list.
 */
public class DashboardNavigation extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated activity gets the fragment back from the saved state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new HomeFragment()).commit();
        }
    }
}
