/*
 * Handles taps on the lbs unit button and mirrors the kg listener. A tap flips which of the two
 * host buttons is selected and recolours both, with white for the selected one and gray for the
 * other, then passes the trimmed weight text to showConvertedWeight.
 */
package com.android.workoutapplication.settings;

import android.view.View;

import com.phoenix.workoutapplication.R;

/** Listener class to handle the user action of selecting the LBS unit */
final class LbsUnitClickListener implements View.OnClickListener {

    private final ReportFragment host;

    LbsUnitClickListener(ReportFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        // Tapping lbs while it is already selected switches back to kg, so both unit buttons act
        // as toggles on the same pair.
        if (host.lbsButton.isSelected()) {
            host.lbsButton.setSelected(false);
            host.lbsButton.setTextColor(host.getResources().getColor(R.color.gray_border));
            host.kgButton.setSelected(true);
            host.kgButton.setTextColor(host.getResources().getColor(R.color.colorWhite));
            // The flag is true here because kg is now selected, which matches what the kg listener
            // passes in the same state.
            host.showConvertedWeight(host.weightEditText.getText().toString().trim(), true);
        } else {
            host.lbsButton.setSelected(true);
            host.lbsButton.setTextColor(host.getResources().getColor(R.color.colorWhite));
            host.kgButton.setSelected(false);
            host.kgButton.setTextColor(host.getResources().getColor(R.color.gray_border));
            host.showConvertedWeight(host.weightEditText.getText().toString().trim(), false);
        }
    }
}
