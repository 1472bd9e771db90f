package com.soldevel;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.soldevel.utils.Utilities;

/**
 * Where a first run lands. No credentials are checked: the button stores the login flag that
 * the splash screens read and opens the home page.
 */
public class LoginActivity extends AppCompatActivity {

    Button loginButton;
    SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        sharedPreferences = getSharedPreferences(
                Utilities.SHARED_PREFERENCES_NAME, MODE_PRIVATE);
        loginButton = findViewById(R.id.loginButton);

        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharedPreferences.edit().putBoolean("isUserLoggedIn", true).apply();
                Intent intent = new Intent(LoginActivity.this, DashboardNavigation.class);
                startActivity(intent);
                finish();
            }
        });
    }
}
