/*
 * Builds a Stats profile from four edit fields, two unit toggle pairs and a level spinner, then
 * saves it through DatabaseHelper and opens MainActivity. Text watchers keep userInfo current on
 * every edit, storing weight in kilograms and height in centimetres. The toggle handlers flip the
 * selected unit and then rewrite the visible text through setWeight or setHeight. Rewriting the
 * text fires the same watchers, so the selection must change before the rewrite for the watcher to
 * read the new text in the new unit. Separate focus, click, back and editor-action listener
 * classes read the edit fields straight from this activity.
 */
package com.android.workoutapplication;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.workoutapplication.database.DatabaseHelper;
import com.android.workoutapplication.model.Stats;
import com.android.workoutapplication.preferences.UserPreferences;
import com.android.workoutapplication.widget.AppUtils;
import com.android.workoutapplication.widget.BackAwareEditText;
import com.android.workoutapplication.widget.DebugLog;
import com.phoenix.workoutapplication.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects name, weight, height and workout level into a Stats record. Weight is kept in kilograms
 * and height in centimetres whatever unit is shown. weightParam holds the weight unit ("KG" or "LBS")
 * and heightParam the height unit ("IN" or "CM"); both must match the selected toggle buttons.
 */
public class PersonalDetailsActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Package-visible so listener classes can reach them; the code keeps exactly one button of
     * each unit pair (kg/lbs, in/cm) selected at any time.
     */
    Button kgButton, lbsButton, inButton;
    /**
     * editFeet holds feet in feet/inches mode and the whole centimetre value in cm mode, when
     * editInch is hidden.
     */
    BackAwareEditText editFeet, editInch, editWeight, editName;
    private Button cmButton, nextButton;
    private TextView backText;
    /**
     * Working copy filled by the watchers and the spinner: weight in kilograms, height in
     * centimetres, workoutType 1 to 3.
     */
    Stats userInfo;
    private UserPreferences preferences;
    private Spinner workoutSpinner;
    private DatabaseHelper dbHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_details);
        userInfo = new Stats();
        dbHelper = new DatabaseHelper(this);
        preferences = new UserPreferences(this);

        AppUtils.applyStatusBarColor(this);

        RelativeLayout relMain = (RelativeLayout) findViewById(R.id.relMain);

        kgButton = (Button) findViewById(R.id.btnKg);
        lbsButton = (Button) findViewById(R.id.btnLbs);
        inButton = (Button) findViewById(R.id.btnIn);
        cmButton = (Button) findViewById(R.id.btnCm);
        nextButton = (Button) findViewById(R.id.btnNext);

        // Gender 1 picks the alternate toggle drawable for all four unit buttons; any other value
        // uses the default one.
        if (preferences.getGender() == 1) {
            kgButton.setBackground(getResources().getDrawable(R.drawable.toggle_weight_param_woman));
            lbsButton.setBackground(getResources().getDrawable(R.drawable.toggle_weight_param_woman));
            inButton.setBackground(getResources().getDrawable(R.drawable.toggle_weight_param_woman));
            cmButton.setBackground(getResources().getDrawable(R.drawable.toggle_weight_param_woman));
        } else {
            kgButton.setBackground(getResources().getDrawable(R.drawable.toggle_weight_param));
            lbsButton.setBackground(getResources().getDrawable(R.drawable.toggle_weight_param));
            inButton.setBackground(getResources().getDrawable(R.drawable.toggle_weight_param));
            cmButton.setBackground(getResources().getDrawable(R.drawable.toggle_weight_param));
        }

        // Tints Next with the stored theme colour; Color.parseColor throws
        // IllegalArgumentException if the stored string is not a colour it accepts.
        nextButton.getBackground().setColorFilter(Color.parseColor(preferences.getThemeColor()), PorterDuff.Mode.SRC_ATOP);

        // Starting state is kilograms and feet/inches, matching the weightParam and heightParam
        // set just below; lbs and cm stay unselected.
        kgButton.setSelected(true);
        inButton.setSelected(true);
        inButton.setTextColor(getResources().getColor(R.color.colorWhite));
        kgButton.setTextColor(getResources().getColor(R.color.colorWhite));
        userInfo.weightParam = "KG";
        userInfo.heightParam = "IN";
        editFeet = (BackAwareEditText) findViewById(R.id.editFeet);
        editInch = (BackAwareEditText) findViewById(R.id.editInch);
        workoutSpinner = (Spinner) findViewById(R.id.spinnerWorkoutType);

        // List order is meaningful: spinner positions 0..2 become workout levels 1..3 in
        // userInfo.workoutType.
        final List<String> workoutTypes = new ArrayList<>();
        workoutTypes.add("Beginner");
        workoutTypes.add("Intermediate");
        workoutTypes.add("Advanced");

        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, workoutTypes) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                // The typeface is loaded from assets again on every row bind, not cached.
                Typeface externalFont = Typeface.createFromAsset(getAssets(), "fonts/cadman_regular.otf");
                ((TextView) view).setTypeface(externalFont);
                return view;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                Typeface externalFont = Typeface.createFromAsset(getAssets(), "fonts/cadman_regular.otf");
                ((TextView) view).setTypeface(externalFont);
                return view;
            }
        };

        // Drop down layout style - list view with radio button
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // attaching data adapter to spinner
        workoutSpinner.setAdapter(dataAdapter);
        workoutSpinner.setSelection(0);
        workoutSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                userInfo.workoutType = position + 1;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        backText = (TextView) findViewById(R.id.txtBack);
        // ORs the underline flag into the existing paint flags, so flags already set are kept.
        backText.setPaintFlags(backText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        relMain.setBackgroundColor(Color.parseColor(preferences.getBgColor()));

        // Each field's listeners take this activity and reach back into its fields; editName gets
        // no click listener.
        editName = (BackAwareEditText) findViewById(R.id.editName);
        editWeight = (BackAwareEditText) findViewById(R.id.editWeight);
        editFeet = (BackAwareEditText) findViewById(R.id.editFeet);
        editInch = (BackAwareEditText) findViewById(R.id.editInch);
        editWeight.setOnFocusChangeListener(new WeightFocusChangeListener(this));
        editWeight.setOnClickListener(new WeightClickListener(this));
        editWeight.setBackPressedListener(new WeightBackPressedListener(this));
        editWeight.setOnEditorActionListener(new WeightEditorActionListener(this));
        editFeet.setOnFocusChangeListener(new FeetFocusChangeListener(this));
        editFeet.setOnClickListener(new FeetClickListener(this));
        editFeet.setBackPressedListener(new FeetBackPressedListener(this));
        editFeet.setOnEditorActionListener(new FeetEditorActionListener(this));
        editInch.setOnFocusChangeListener(new InchFocusChangeListener(this));
        editInch.setOnClickListener(new InchClickListener(this));
        editInch.setBackPressedListener(new InchBackPressedListener(this));
        editInch.setOnEditorActionListener(new InchEditorActionListener(this));
        editName.setOnFocusChangeListener(new NameFocusChangeListener(this));
        editName.setBackPressedListener(new NameBackPressedListener(this));
        editName.setOnEditorActionListener(new NameEditorActionListener(this));

        editWeight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Weight is stored in kilograms: kg text is taken as typed and lbs text is converted.
            // Empty text, and text parseDouble rejects, such as ".", keep the last value.
            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // For example, typing 70 with KG selected stores 70.0; with LBS selected the
                    // same text first goes through AppUtils.poundsToKilograms.
                    if (kgButton.isSelected()) {
                        // Only empty text takes the return; surrounding spaces are trimmed before
                        // parsing.
                        if (!editWeight.getText().toString().isEmpty() || !editWeight.getText().toString().equalsIgnoreCase(""))
                            userInfo.weight = Double.parseDouble(editWeight.getText().toString().trim());
                        else
                            return;
                    } else if (lbsButton.isSelected()) {
                        if (!editWeight.getText().toString().isEmpty() || !editWeight.getText().toString().equalsIgnoreCase(""))
                            userInfo.weight = AppUtils.poundsToKilograms(Double.parseDouble(editWeight.getText().toString().trim()));
                        else
                            return;
                    }
                } catch (NumberFormatException e) {
                    return;
                }
            }
        });

        editName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The name is stored trimmed on every change, so clearing the field stores an
                // empty string instead of keeping the last value.
                userInfo.name = editName.getText().toString().trim();
            }
        });

        editFeet.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Height is stored in centimetres. In feet/inches mode both fields feed the
            // conversion, which is why the inch watcher below repeats it. In cm mode editFeet
            // alone holds the centimetre value; text such as "." keeps the last value.
            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // In feet/inches mode both raw strings go to AppUtils.feetInchesToCentimeters,
                    // even when one field is empty; if it throws NumberFormatException the last
                    // height stays.
                    if (inButton.isSelected()) {
                        userInfo.height = AppUtils.feetInchesToCentimeters(editFeet.getText().toString().trim(), editInch.getText().toString().trim());
                    } else {
                        // In cm mode the text is the centimetre value itself: "172.5" stores
                        // 172.5.
                        if (!editFeet.getText().toString().isEmpty() || !editFeet.getText().toString().equalsIgnoreCase(""))
                            userInfo.height = Double.parseDouble(editFeet.getText().toString().trim());
                        else
                            return;
                    }
                } catch (NumberFormatException e) {
                    return;
                }
            }
        });

        editInch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // Editing inches re-reads editFeet too, so height follows the current pair; in
                    // cm mode editInch is hidden and an edit here just re-parses editFeet.
                    if (inButton.isSelected()) {
                        userInfo.height = AppUtils.feetInchesToCentimeters(editFeet.getText().toString().trim(), editInch.getText().toString().trim());
                    } else {
                        if (!editFeet.getText().toString().isEmpty() || !editFeet.getText().toString().equalsIgnoreCase(""))
                            userInfo.height = Double.parseDouble(editFeet.getText().toString().trim());
                        else
                            return;
                    }
                } catch (NumberFormatException e) {
                    return;
                }
            }
        });
        backText.setOnClickListener(this);
        kgButton.setOnClickListener(this);
        lbsButton.setOnClickListener(this);
        inButton.setOnClickListener(this);
        cmButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
    }

    /**
     * Converts the displayed height into the newly chosen unit and rewrites the fields; callers
     * flip inButton and cmButton first, because each setText here fires a watcher that checks the
     * selection to decide how to parse.
     */
    @SuppressLint("SetTextI18n")
    private void setHeight(String heightFeet, String heightInches, boolean isCmSelected) {
        // Empty feet text means nothing to convert, so inches typed alone are not carried across a
        // unit switch.
        if (heightFeet.isEmpty() || heightFeet.equalsIgnoreCase(""))
            return;

        try {
            if (isCmSelected) {
                // The converted value is stored and written into editFeet; that setText fires the
                // feet watcher, which, with cm already selected, parses the formatted text back
                // into userInfo.height.
                userInfo.height = AppUtils.feetInchesToCentimeters(heightFeet, heightInches);
                editFeet.setText(AppUtils.formatDecimal(AppUtils.feetInchesToCentimeters(heightFeet, heightInches)) + "");
            } else {
                // editFeet still holds centimetres and is read directly; heightFeet serves only
                // the emptiness check above.
                userInfo.height = Double.parseDouble(editFeet.getText().toString().trim());
                // The formatted result is split at the apostrophe: one part means feet only, so
                // inches show "00"; two parts fill both fields; any other count leaves both fields
                // unchanged.
                String[] feetValue = AppUtils.formatHeightFeetInches(editFeet.getText().toString()).split("'");
                if (feetValue.length == 1) {
                    // Setting editFeet fires the feet watcher while editInch still has its old
                    // text, so that height is interim; the editInch.setText that follows fires the
                    // inch watcher, which recomputes from the new pair.
                    editFeet.setText(feetValue[0]);
                    editInch.setText("00");
                } else if (feetValue.length == 2) {
                    editFeet.setText(feetValue[0]);
                    editInch.setText(feetValue[1]);
                }
            }
        } catch (NumberFormatException e) {
            // Unparsable text leaves the fields and the stored height untouched.
            return;
        }
    }

    /**
     * Converts the displayed weight into the newly chosen unit: true reads the text as pounds,
     * false as kilograms. The value stored here is in the target unit, but the setText after it
     * fires the weight watcher, which parses the new text in the flipped unit and stores kilograms
     * again.
     */
    @SuppressLint("SetTextI18n")
    private void setWeight(String weight, boolean isKgSelected) {
        if (weight.equalsIgnoreCase("") || weight.isEmpty())
            return;

        try {
            if (isKgSelected) {
                userInfo.weight = AppUtils.poundsToKilograms(Double.parseDouble(weight));
                editWeight.setText(AppUtils.formatDecimal(AppUtils.poundsToKilograms(Double.parseDouble(weight))) + "");
            } else {
                userInfo.weight = AppUtils.kilogramsToPounds(Double.parseDouble(weight));
                editWeight.setText(AppUtils.formatDecimal(AppUtils.kilogramsToPounds(Double.parseDouble(weight))) + "");
            }
        } catch (NumberFormatException e) {
            return;
        }
    }

    /**
     * The back key and the underlined back label both end here, leaving with a slide-right
     * transition.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onClick(View view) {
        // Views are matched by identity against the fields set in onCreate; clicks from any other
        // view match no branch and do nothing.
        if (view == backText) {
            onBackPressed();
        } else if (view == nextButton) {
            DebugLog.log("PersonalDetailsActivity", " userr name----" + userInfo.name);
            DebugLog.log("PersonalDetailsActivity", " userr weight----" + userInfo.weight);
            DebugLog.log("PersonalDetailsActivity", " userr weight param ----" + userInfo.weightParam);
            DebugLog.log("PersonalDetailsActivity", " userr height----" + userInfo.height);
            DebugLog.log("PersonalDetailsActivity", " userr height param----" + userInfo.heightParam);
            DebugLog.log("PersonalDetailsActivity", " userr gender----" + userInfo.gender);
            DebugLog.log("PersonalDetailsActivity", " userr workout----" + userInfo.workoutType);

            // The unit and weight go to preferences before the save, whether or not the save
            // succeeds. userInfo takes the gender from preferences just before saving.
            preferences.setWeightParam(userInfo.weightParam);
            // userInfo.weight is stored narrowed to float, so preferences get kilograms whatever
            // unit is shown.
            preferences.setWeight((float) userInfo.weight);
            userInfo.gender = preferences.getGender();

            // On failure introAdded becomes false but MainActivity still opens; on a later launch
            // SplashActivity reads that flag and opens LoginActivity instead.
            if (dbHelper.saveUserProfile(userInfo)) {
                preferences.setWorkoutType(userInfo.workoutType);
                preferences.setIntroAdded(true);
            } else {
                preferences.setIntroAdded(false);
            }
            Intent i = new Intent(PersonalDetailsActivity.this, MainActivity.class);
            // NEW_TASK with CLEAR_TASK empties the task first, so back from MainActivity cannot
            // return to this form.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i);
            finish();
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        } else if (view == kgButton) {
            // Every tap on either weight button changes the unit: tapping the selected KG moves to
            // LBS, tapping an unselected KG moves back to KG. Selection and weightParam change
            // before setWeight so its text is read in the new unit.
            if (kgButton.isSelected()) {
                kgButton.setSelected(false);
                kgButton.setTextColor(getResources().getColor(R.color.gray_border));

                lbsButton.setSelected(true);
                lbsButton.setTextColor(getResources().getColor(R.color.colorWhite));

                userInfo.weightParam = "LBS";

                // Kg to lbs
                setWeight(editWeight.getText().toString().trim(), false);
            } else {
                kgButton.setSelected(true);
                kgButton.setTextColor(getResources().getColor(R.color.colorWhite));
                lbsButton.setSelected(false);
                lbsButton.setTextColor(getResources().getColor(R.color.gray_border));

                userInfo.weightParam = "KG";

                // lbs to Kg
                setWeight(editWeight.getText().toString().trim(), true);
            }
        } else if (view == lbsButton) {
            // Mirror of the KG branch with the roles swapped, so this tap also always changes the
            // unit.
            if (lbsButton.isSelected()) {
                lbsButton.setSelected(false);
                lbsButton.setTextColor(getResources().getColor(R.color.gray_border));

                kgButton.setSelected(true);
                kgButton.setTextColor(getResources().getColor(R.color.colorWhite));

                userInfo.weightParam = "KG";

                // lbs to Kg
                setWeight(editWeight.getText().toString().trim(), true);
            } else {
                lbsButton.setSelected(true);
                lbsButton.setTextColor(getResources().getColor(R.color.colorWhite));
                kgButton.setSelected(false);
                kgButton.setTextColor(getResources().getColor(R.color.gray_border));

                userInfo.weightParam = "LBS";

                // Kg to lbs
                setWeight(editWeight.getText().toString().trim(), false);
            }
        } else if (view == cmButton) {
            // The height pair toggles the same way, and also hides editInch in cm mode and
            // switches the editFeet hint between feet and centimetres.
            if (cmButton.isSelected()) {
                cmButton.setSelected(false);
                cmButton.setTextColor(getResources().getColor(R.color.gray_border));

                inButton.setSelected(true);
                inButton.setTextColor(getResources().getColor(R.color.colorWhite));

                // editInch returns and editFeet is relabelled as feet before setHeight splits the
                // centimetre value across both fields.
                editInch.setVisibility(View.VISIBLE);
                editFeet.setHint(getResources().getString(R.string.txtFt));

                userInfo.heightParam = "IN";

                // cm to feet-inches
                setHeight(editFeet.getText().toString().trim(), editInch.getText().toString().trim(), false);
            } else {
                cmButton.setSelected(true);
                cmButton.setTextColor(getResources().getColor(R.color.colorWhite));
                inButton.setSelected(false);
                inButton.setTextColor(getResources().getColor(R.color.gray_border));

                // GONE hides the inch field; its text is kept but ignored, because in cm mode the
                // watchers parse editFeet alone.
                editInch.setVisibility(View.GONE);
                editFeet.setHint(getResources().getString(R.string.txtCm));

                userInfo.heightParam = "CM";

                // feet-inches to cm
                setHeight(editFeet.getText().toString(), editInch.getText().toString().trim(), true);
            }
        } else if (view == inButton) {
            // Same as the cm button with the branches reversed: tapping the selected IN goes to
            // cm, tapping an unselected IN returns to feet/inches.
            if (inButton.isSelected()) {
                inButton.setSelected(false);
                inButton.setTextColor(getResources().getColor(R.color.gray_border));

                cmButton.setSelected(true);
                cmButton.setTextColor(getResources().getColor(R.color.colorWhite));

                editInch.setVisibility(View.GONE);
                editFeet.setHint(getResources().getString(R.string.txtCm));

                userInfo.heightParam = "CM";

                // feet-inches to cm
                setHeight(editFeet.getText().toString(), editInch.getText().toString().trim(), true);
            } else {
                inButton.setSelected(true);
                inButton.setTextColor(getResources().getColor(R.color.colorWhite));
                cmButton.setSelected(false);
                cmButton.setTextColor(getResources().getColor(R.color.gray_border));

                editInch.setVisibility(View.VISIBLE);
                editFeet.setHint(getResources().getString(R.string.txtFt));

                userInfo.heightParam = "IN";

                // cm to feet-inches
                setHeight(editFeet.getText().toString().trim(), editInch.getText().toString().trim(), false);
            }
        }
    }
}
