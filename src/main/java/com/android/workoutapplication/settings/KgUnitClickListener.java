/*
 * Handles taps on the kg unit button of the report screen by toggling between the two unit buttons
 * held by the host. This listener leaves the kg and lbs buttons in opposite selected states, with
 * the selected one in white text and the other in gray, and then redisplays the typed weight
 * through showConvertedWeight.
 */
package com.android.workoutapplication.settings;

import android.view.View;

import com.phoenix.workoutapplication.R;

/** Listener class to handle the user action of selecting the KG unit */
final class KgUnitClickListener implements View.OnClickListener {

    private final ReportFragment host;

    KgUnitClickListener(ReportFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        // Tapping kg while it is already selected switches to lbs, so the button toggles the unit
        // rather than only selecting kg.
        if (host.kgButton.isSelected()) {
            host.kgButton.setSelected(false);
            host.kgButton.setTextColor(host.getResources().getColor(R.color.gray_border));
            host.lbsButton.setSelected(true);
            host.lbsButton.setTextColor(host.getResources().getColor(R.color.colorWhite));
            // The flag passed is false when lbs ends up selected and true when kg does; the weight
            // text is trimmed first.
            host.showConvertedWeight(host.weightEditText.getText().toString().trim(), false);
        } else {
            host.kgButton.setSelected(true);
            host.kgButton.setTextColor(host.getResources().getColor(R.color.colorWhite));
            host.lbsButton.setSelected(false);
            host.lbsButton.setTextColor(host.getResources().getColor(R.color.gray_border));
            host.showConvertedWeight(host.weightEditText.getText().toString().trim(), true);
        }
    }
}
