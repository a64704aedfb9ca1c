/*
 * Tap handler for the report's inch unit button, working on the same ReportFragment fields as
 * CmUnitClickListener. It swaps the selected state and text colors of both buttons, shows or hides
 * the inch field and sets the feet field's hint. It then writes the unit code into userProfile,
 * passes the field texts to updateHeight, saves height and unit through weightDb and redraws the
 * BMI indicator. It keeps no state beyond its references.
 */
package com.android.workoutapplication.settings;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.android.workoutapplication.GlobalApplication;
import com.phoenix.workoutapplication.R;

/** Listener class to handle the user action of selecting the inch unit */
final class InchUnitClickListener implements View.OnClickListener {

    private final ReportFragment host;
    /**
     * Both buttons are held so that the pair can be toggled together on each tap.
     */
    private final Button inButton;
    private final Context context;
    private final Button cmButton;
    /** Layout passed to updateBmiIndicator. */
    private final View root;

    InchUnitClickListener(ReportFragment host, Button inButton, Context context, Button cmButton, View root) {
        this.host = host;
        this.inButton = inButton;
        this.context = context;
        this.cmButton = cmButton;
        this.root = root;
    }

    /**
     * Mirror of CmUnitClickListener: each tap flips the selection. The height is then saved
     * truncated to int, so 182.6 becomes 182, together with the unit code, and the BMI indicator
     * is refreshed.
     */
    @Override
    public void onClick(View view) {
        GlobalApplication.getInstance();
        //Check if unit is selected or not
        if (inButton.isSelected()) {
            // Reached when inches was selected. Only this button's state is read and the clicked
            // view is ignored, so the outcome depends on the inch button alone.
            inButton.setSelected(false);
            inButton.setTextColor(context.getResources().getColor(R.color.gray_border));
            cmButton.setSelected(true);
            cmButton.setTextColor(context.getResources().getColor(R.color.colorWhite));
            host.inchEditText.setVisibility(View.GONE);
            host.feetEditText.setHint(host.getResources().getString(R.string.txtCm));
            // "CM" goes with the inch field hidden and true. The inch text is still passed even
            // though the field is not visible.
            host.userProfile.heightParam = "CM";
            host.updateHeight(host.feetEditText.getText().toString(), host.inchEditText.getText().toString().trim(), true);
        } else {
            inButton.setSelected(true);
            inButton.setTextColor(context.getResources().getColor(R.color.colorWhite));
            cmButton.setSelected(false);
            cmButton.setTextColor(context.getResources().getColor(R.color.gray_border));
            host.inchEditText.setVisibility(View.VISIBLE);
            host.feetEditText.setHint(host.getResources().getString(R.string.txtFt));
            // "IN" goes with the inch field being shown, the hint set to feet and false.
            host.userProfile.heightParam = "IN";
            host.updateHeight(host.feetEditText.getText().toString().trim(), host.inchEditText.getText().toString().trim(), false);
        }
        // Runs after updateHeight, so it saves whatever height that call left in userProfile; the
        // indicator is redrawn only once the profile and the database both hold the new unit.
        host.weightDb.updateUserHeight((int) host.userProfile.height, host.userProfile.heightParam);
        //update Indicator
        host.updateBmiIndicator(root, context);

    }
}
