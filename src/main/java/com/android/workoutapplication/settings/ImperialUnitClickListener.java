package com.android.workoutapplication.settings;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.android.workoutapplication.GlobalApplication;
import com.phoenix.workoutapplication.R;

/**
 * Listener class of the report's cm button: ReportFragment passes btnCm as imperialButton and btnIn
 * as metricButton, so selecting it shows centimetres, mirroring MetricUnitClickListener on btnIn.
 */
final class ImperialUnitClickListener implements View.OnClickListener {

    private final ReportFragment host;
    private final Button imperialButton;
    private final Context context;
    private final Button metricButton;
    /**
     * Layout passed to updateBmiIndicator. It is read as this.view because the onClick parameter
     * shadows it.
     */
    private final View view;

    ImperialUnitClickListener(ReportFragment host, Button imperialButton, Context context, Button metricButton, View view) {
        this.host = host;
        this.imperialButton = imperialButton;
        this.context = context;
        this.metricButton = metricButton;
        this.view = view;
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
        if (imperialButton.isSelected()) {
            imperialButton.setSelected(false);
            imperialButton.setTextColor(context.getResources().getColor(R.color.gray_border));
            metricButton.setSelected(true);
            metricButton.setTextColor(context.getResources().getColor(R.color.colorWhite));
            host.inchEditText.setVisibility(View.VISIBLE);
            host.feetEditText.setHint(host.getResources().getString(R.string.txtFt));
            // imageName holds the height unit code. "IN" goes with the inch field being shown, the
            // feet hint and false.
            host.currentWeight.imageName = "IN";
            host.applyWeightInput(host.feetEditText.getText().toString().trim(), host.inchEditText.getText().toString().trim(), false);
        } else {
            imperialButton.setSelected(true);
            imperialButton.setTextColor(context.getResources().getColor(R.color.colorWhite));
            metricButton.setSelected(false);
            metricButton.setTextColor(context.getResources().getColor(R.color.gray_border));
            host.inchEditText.setVisibility(View.GONE);
            host.feetEditText.setHint(context.getResources().getString(R.string.txtCm));
            // "CM" goes with the inch field hidden and true. The inch text is still passed even
            // though the field is not visible.
            host.currentWeight.imageName = "CM";
            host.applyWeightInput(host.feetEditText.getText().toString(), host.inchEditText.getText().toString().trim(), true);
        }
        //save height
        host.weightDb.updateUserHeight((int) host.currentWeight.height, host.currentWeight.imageName);
        //update Indicator
        host.updateBmiIndicator(this.view, context);

    }
}
