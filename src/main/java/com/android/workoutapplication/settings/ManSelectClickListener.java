/*
 * Handles taps on the man button of the gender picker. It flags settings as changed, then flips
 * the selection between the two buttons. The selected label takes the theme colour and the other
 * turns black. The matching code goes into the static profile: 0 for man, 1 for woman.
 */
package com.android.workoutapplication.settings;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.android.workoutapplication.GlobalApplication;
import com.phoenix.workoutapplication.R;

final class ManSelectClickListener implements View.OnClickListener {
    private final BodyMeasureFragment settings;
    private final Button btnMan;
    private final Button btnWoman;
    private final TextView txtWoman;
    private final TextView txtMan;

    ManSelectClickListener(BodyMeasureFragment settings, Button btnMan, Button btnWoman, TextView txtWoman, TextView txtMan) {
        this.settings = settings;
        this.btnMan = btnMan;
        this.btnWoman = btnWoman;
        this.txtWoman = txtWoman;
        this.txtMan = txtMan;
    }

    @Override
    public final void onClick(View v) {
        GlobalApplication.setSettingsChanged(true);
        // A tap on the already-selected man button switches to woman instead of doing nothing; for
        // example, with man selected, tapping man sets gender to 1 and tints the woman label.
        if(btnMan.isSelected()) {
            btnWoman.setSelected(true);
            txtWoman.setTextColor(Color.parseColor(settings.preferences.getThemeColor()));

            btnMan.setSelected(false);
            txtMan.setTextColor(settings.getResources().getColor(R.color.txtBlack));

            BodyMeasureFragment.userProfile.gender = 1;
        } else {
            btnMan.setSelected(true);
            txtMan.setTextColor(Color.parseColor(settings.preferences.getThemeColor()));

            btnWoman.setSelected(false);
            txtWoman.setTextColor(settings.getResources().getColor(R.color.txtBlack));

            BodyMeasureFragment.userProfile.gender = 0;
        }
    }
}
