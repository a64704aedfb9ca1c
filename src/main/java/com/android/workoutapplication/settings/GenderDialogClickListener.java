/*
 * Opens a gender picker dialog when its view is clicked. The dialog background takes the stored
 * background colour, and the button matching the stored gender starts selected with its label in
 * the theme colour. Each button gets a listener that toggles the pair and writes the choice into
 * the shared static profile. Nothing is persisted here; saving happens in
 * SettingsSaveClickListener.
 */
package com.android.workoutapplication.settings;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.phoenix.workoutapplication.R;

final class GenderDialogClickListener implements View.OnClickListener {
    private final BodyMeasureFragment settings;
    private final Context mContext;

    GenderDialogClickListener(BodyMeasureFragment settings, Context context) {
        this.settings = settings;
        this.mContext = context;
    }

    @Override
    public final void onClick(View v) {
        final Dialog dialog = new Dialog(mContext);
        dialog.setContentView(R.layout.dialog_gender);
        RelativeLayout relMain = dialog.findViewById(R.id.relMain);
        // Color.parseColor throws IllegalArgumentException if the stored string is not a colour it
        // can parse.
        relMain.setBackgroundColor(Color.parseColor(settings.preferences.getBgColor()));

        Button btnMan = dialog.findViewById(R.id.btnMan);
        Button btnWoman = dialog.findViewById(R.id.btnWoman);
        TextView txtMan = dialog.findViewById(R.id.txtMan);
        TextView txtWoman = dialog.findViewById(R.id.txtWoman);

        // Stored gender 0 selects the man button; any other value, not only 1, selects the woman
        // button.
        if(settings.preferences.getGender() == 0) {
            btnMan.setSelected(true);
            txtMan.setTextColor(Color.parseColor(settings.preferences.getThemeColor()));
            txtWoman.setTextColor(settings.getResources().getColor(R.color.txtBlack));
        }
        else {
            btnWoman.setSelected(true);
            txtWoman.setTextColor(Color.parseColor(settings.preferences.getThemeColor()));
            txtMan.setTextColor(settings.getResources().getColor(R.color.txtBlack));
        }

        btnMan.setOnClickListener(new ManSelectClickListener(settings, btnMan, btnWoman, txtWoman, txtMan));
        btnWoman.setOnClickListener(new WomanSelectClickListener(settings, btnWoman, btnMan, txtMan, txtWoman));
        dialog.show();
    }

}
