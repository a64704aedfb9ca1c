/*
 * Handles taps on the woman button of the gender picker, mirroring ManSelectClickListener. It
 * flags settings as changed, swaps which button is selected and tints the selected label with the
 * theme colour and the other black. It stores 1 for woman or 0 for man in the static profile.
 */
package com.android.workoutapplication.settings;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.android.workoutapplication.GlobalApplication;
import com.phoenix.workoutapplication.R;

final class WomanSelectClickListener implements View.OnClickListener {
    private final BodyMeasureFragment settings;
    private final Button btnWoman;
    private final Button btnMan;
    private final TextView txtMan;
    private final TextView txtWoman;

    WomanSelectClickListener(BodyMeasureFragment settings, Button btnWoman, Button btnMan, TextView txtMan, TextView txtWoman) {
        this.settings = settings;
        this.btnWoman = btnWoman;
        this.btnMan = btnMan;
        this.txtMan = txtMan;
        this.txtWoman = txtWoman;
    }

    @Override
    public final void onClick(View v) {
        GlobalApplication.setSettingsChanged(true);
        // Tapping the woman button while it is already selected switches to man: with woman
        // selected, a tap sets gender to 0 and the man label takes the theme colour.
        if(btnWoman.isSelected()) {
            btnMan.setSelected(true);
            txtMan.setTextColor(Color.parseColor(settings.preferences.getThemeColor()));

            btnWoman.setSelected(false);
            txtWoman.setTextColor(settings.getResources().getColor(R.color.txtBlack));

            BodyMeasureFragment.userProfile.gender = 0;
        } else {
            btnWoman.setSelected(true);
            txtWoman.setTextColor(Color.parseColor(settings.preferences.getThemeColor()));

            btnMan.setSelected(false);
            txtMan.setTextColor(settings.getResources().getColor(R.color.txtBlack));

            BodyMeasureFragment.userProfile.gender = 1;
        }
    }

}
