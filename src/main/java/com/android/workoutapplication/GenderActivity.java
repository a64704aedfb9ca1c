/*
 * On the first tap of either button, stores the gender and its pair of colour strings in
 * UserPreferences, then moves on to personal details.
 */
package com.android.workoutapplication;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.android.workoutapplication.preferences.UserPreferences;
import com.android.workoutapplication.widget.AppUtils;
import com.phoenix.workoutapplication.R;

/**
 * First-run gender choice. Man is gender 0, woman 1; each gets its theme and background colours
 * (the same pairs as a gender change in Settings), then the personal details screen opens.
 */
public class GenderActivity extends AppCompatActivity implements View.OnClickListener {

    private UserPreferences prefs;
    private View manButton;
    private View womanButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gender);
        prefs = new UserPreferences(this);
        AppUtils.applyStatusBarColor(this);
        manButton = findViewById(R.id.btnMan);
        womanButton = findViewById(R.id.btnWoman);
        manButton.setOnClickListener(this);
        womanButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Both buttons share this listener, so any click that is not manButton counts as woman.
        if (view == manButton) {
            prefs.setGender(0);
            // The colours are stored as #-hex strings that other screens pass to Color.parseColor,
            // so they must stay in that form.
            prefs.setThemeColor("#02BFF3");
            prefs.setBgColor("#F2FCFE");
        } else {
            prefs.setGender(1);
            prefs.setThemeColor("#F51E7D");
            prefs.setBgColor("#fef2f8");
        }
        // The activity is not finished here, so back from personal details returns to this choice.
        startActivity(new Intent(GenderActivity.this, PersonalDetailsActivity.class));
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
