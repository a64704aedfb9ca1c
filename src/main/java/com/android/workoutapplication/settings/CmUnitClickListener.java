/*
 * Tap handler for the report's cm unit button. It swaps the selected state and text colors of the
 * cm and inch buttons, shows or hides the inch field and sets the feet field's hint. It then
 * writes the unit code into the host's userProfile, passes the field texts to updateHeight, saves
 * height and unit through weightDb and redraws the BMI indicator. All state lives in
 * ReportFragment; this class only holds references.
 */
package com.android.workoutapplication.settings;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.android.workoutapplication.GlobalApplication;
import com.phoenix.workoutapplication.R;

/**
 * Listener class of the report's cm button: selecting it shows centimetres, mirroring
 * InchUnitClickListener on btnIn.
 */
final class CmUnitClickListener implements View.OnClickListener {

    private final ReportFragment host;
    /**
     * Both buttons are held so that the pair can be toggled together on each tap.
     */
    private final Button cmButton;
    private final Context context;
    private final Button inButton;
    /** Layout passed to updateBmiIndicator. */
    private final View root;

    CmUnitClickListener(ReportFragment host, Button cmButton, Context context, Button inButton, View root) {
        this.host = host;
        this.cmButton = cmButton;
        this.context = context;
        this.inButton = inButton;
        this.root = root;
    }

    /**
     * Each tap flips the selection, whichever button was selected. The height is then saved
     * truncated to int, so 170.9 becomes 170, together with the unit code, and the BMI indicator
     * is refreshed.
     */
    @Override
    public void onClick(View view) {
        GlobalApplication.getInstance();
        /*Check if unit is selected or not*/
        if (cmButton.isSelected()) {
            // Reached when cm was selected. Only this button's state is read and the clicked view
            // is ignored, so the outcome depends on the cm button alone.
            cmButton.setSelected(false);
            cmButton.setTextColor(context.getResources().getColor(R.color.gray_border));
            inButton.setSelected(true);
            inButton.setTextColor(context.getResources().getColor(R.color.colorWhite));
            host.inchEditText.setVisibility(View.VISIBLE);
            host.feetEditText.setHint(host.getResources().getString(R.string.txtFt));
            // heightParam holds the height unit code. "IN" goes with the inch field being shown, the
            // feet hint and false.
            host.userProfile.heightParam = "IN";
            host.updateHeight(host.feetEditText.getText().toString().trim(), host.inchEditText.getText().toString().trim(), false);
        } else {
            cmButton.setSelected(true);
            cmButton.setTextColor(context.getResources().getColor(R.color.colorWhite));
            inButton.setSelected(false);
            inButton.setTextColor(context.getResources().getColor(R.color.gray_border));
            host.inchEditText.setVisibility(View.GONE);
            host.feetEditText.setHint(context.getResources().getString(R.string.txtCm));
            // "CM" goes with the inch field hidden and true. The inch text is still passed even
            // though the field is not visible.
            host.userProfile.heightParam = "CM";
            // Both branches call updateHeight before the save that follows, which stores whatever
            // height this call left in userProfile; the BMI indicator is redrawn only after that
            // save.
            host.updateHeight(host.feetEditText.getText().toString(), host.inchEditText.getText().toString().trim(), true);
        }
        //save height
        host.weightDb.updateUserHeight((int) host.userProfile.height, host.userProfile.heightParam);
        //update Indicator
        host.updateBmiIndicator(root, context);

    }
}
