/*
 * Settings screen that shows and edits the stored user profile (weight, height, workout level)
 * together with the timing, sound and screen preferences. onAttach sets up the preferences and
 * database helpers and resets the shared static profile. onCreateView then loads the profile from
 * the database, fills every view and attaches listeners, most of them separate classes built with
 * this fragment. TextWatchers on the weight, feet and inch fields keep userProfile in kilograms
 * and centimeters whatever unit is shown, while onClick flips the unit toggles and converts the
 * field text through updateWeight and updateHeight. A native ad is requested into a hidden frame
 * that is shown once an ad arrives, with one retry if loading fails.
 */
package com.android.workoutapplication.settings;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.SwitchCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.workoutapplication.GlobalApplication;
import com.android.workoutapplication.MainActivity;
import com.android.workoutapplication.ads.NativeAdCallback;
import com.android.workoutapplication.database.DatabaseHelper;
import com.android.workoutapplication.model.Stats;
import com.android.workoutapplication.preferences.UserPreferences;
import com.android.workoutapplication.widget.AppUtils;
import com.android.workoutapplication.widget.BackAwareEditText;
import com.phoenix.workoutapplication.R;

import java.util.ArrayList;
import java.util.List;

public final class BodyMeasureFragment extends Fragment implements View.OnClickListener, NativeAdCallback {
    /**
     * Static, so it holds whichever profile was loaded last. onAttach(Context) resets it to an empty
     * Stats and the view builder reloads it.
     */
    public static Stats userProfile;
    View rootView;
    Button kgButton;
    Button lbsButton;
    Button inButton;
    private Button cmButton;
    TextView countdownText;
    private Spinner workoutTypeSpinner;
    private Context context;
    private FrameLayout nativeAdFrame;
    private View dividerView;
    /**
     * Both are created in onAttach: dataStore supplies the profile, and preferences the theme,
     * gender, timing and sound settings read in onCreateView.
     */
    DatabaseHelper dataStore;
    UserPreferences preferences;
    BackAwareEditText weightEdit;
    BackAwareEditText inchEdit;
    BackAwareEditText feetEdit;
    TextView restTimeText;
    /**
     * Starts false and is only read in this class; the three TextWatchers set GlobalApplication's
     * changed flag only while it is true.
     */
    boolean userEditing;
    /**
     * Starts true and is cleared by the first onAdLoadFailed, and onCreateView never resets it, so
     * a fragment instance retries the ad at most once, even when its view is rebuilt.
     */
    private boolean adLoadPending = true;

    /**
     * Static helper that keeps no state; it only dismisses the dialog passed in.
     */
    static final void dismissDialog(Dialog dialog) {

        dialog.dismiss();
    }

    /**
     * Converts the height field when the cm/in toggle changes, and onClick calls it only after the
     * toggles and heightParam already show the new unit. With isIn true (switching to CM), it
     * turns the feet and inch text into centimeters, stores them and writes the formatted
     * centimeters into the feet field. With isIn false (switching to IN), it reads the feet field
     * as centimeters and splits the feet'inches text from AppUtils.formatHeightFeetInches into the
     * two fields.
     */
    @SuppressLint("SetTextI18n")
    private void updateHeight(String feet, String inch, boolean isIn) {
        // Only the feet text decides the early return; an empty feet field leaves the profile and
        // both fields as they are.
        if (feet.isEmpty()) {
            return;
        }
        if (feet.equalsIgnoreCase("")) {
            return;
        }
        if (isIn) {
            userProfile.height = AppUtils.feetInchesToCentimeters(feet, inch);
            // This setText fires the feet TextWatcher, and with inButton no longer selected that
            // watcher parses the centimeter text back into userProfile.height.
            feetEdit.setText("" + (AppUtils.formatDecimal(AppUtils.feetInchesToCentimeters(feet, inch))));
        } else {
            // In this branch the feet field still holds the centimeters typed in CM mode, so it is
            // parsed directly as the height.
            userProfile.height = Double.parseDouble(feetEdit.getText().toString().trim());
            String format = AppUtils.formatHeightFeetInches(feetEdit.getText().toString());
            // split drops trailing empty strings, so "5'7" gives two parts (feet 5, inch 7), while
            // "5" or "5'" gives one part and the inch field gets "00".
            String heightParts[] = format.split("'");
            if (heightParts.length == 1) {
                feetEdit.setText(heightParts[0]);
                inchEdit.setText("00");
            } else if (heightParts.length == 2) {
                // Feet is set before inch. Each setText fires a watcher that rebuilds the height
                // from both fields with inButton selected, so the last call, on the inch field,
                // leaves the height computed from the new feet and inch values.
                feetEdit.setText(heightParts[0]);
                inchEdit.setText(heightParts[1]);
            }
        }
    }

    /**
     * Converts the weight field when the kg/lbs toggle changes, after onClick has already flipped
     * the toggles and weightParam. isKg true reads the text as pounds and writes kilograms; false
     * reads it as kilograms and writes pounds. Each branch stores the converted value, then
     * setText fires the weight TextWatcher, which reparses the formatted text under the newly
     * selected unit and stores it in kilograms.
     */
    @SuppressLint("SetTextI18n")
    private void updateWeight(String textWeight, boolean isKg) {
        // Empty text returns before Double.parseDouble, so the profile keeps its weight and the
        // field stays empty.
        if (textWeight.equalsIgnoreCase("")) {
            return;
        } else if (textWeight.isEmpty()) {
            return;
        }
        if (isKg) {
            userProfile.weight = AppUtils.poundsToKilograms(Double.parseDouble(textWeight));
            weightEdit.setText("" + AppUtils.formatDecimal(AppUtils.poundsToKilograms(Double.parseDouble(textWeight))));
        } else {
            userProfile.weight = AppUtils.kilogramsToPounds(Double.parseDouble(textWeight));
            weightEdit.setText(AppUtils.formatDecimal(AppUtils.kilogramsToPounds(Double.parseDouble(textWeight))) + "");
        }
    }

    /**
     * Creates the fragment with no arguments; everything it uses is set up in onAttach and
     * onCreateView.
     */
    public static Fragment newInstance() {

        return new BodyMeasureFragment();
    }

    /**
     * Builds the settings view.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, android.os.Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_setting, container, false);
        // context, preferences and dataStore all come from onAttach, which the Fragment lifecycle
        // runs before onCreateView.
        Context mContext = context;
        // Mark the settings entry as the selected menu item
        for (int i = 0; i < MainActivity.menuItems.size(); i++) {
            MainActivity.menuItems.get(i).selected = false;
        }
        // Because every flag is cleared first, index 5 ends up as the only selected entry;
        // notifyDataSetChanged makes the shared menu adapter redraw with it.
        MainActivity.menuItems.get(5).selected = true;
        MainActivity.menuAdapter.notifyDataSetChanged();

        // Show the title bar and menu button, hide the back button
        MainActivity.titleFrame.setVisibility(View.VISIBLE);
        MainActivity.titleView.setText(mContext.getResources().getString(R.string.menuSetting));
        MainActivity.menuButton.setVisibility(View.VISIBLE);
        MainActivity.backButton.setVisibility(View.GONE);

        nativeAdFrame = rootView.findViewById(R.id.frame_native);
        // The frame stays hidden until onSingleAdLoaded reports an ad, so no empty frame shows
        // while the ad loads or after it fails.
        nativeAdFrame.setVisibility(View.GONE);

        LinearLayout linearLayout = rootView.findViewById(R.id.relMain);
        linearLayout.setBackgroundColor(Color.parseColor(preferences.getBgColor()));
        // Replaces the empty Stats set in onAttach(Context) with the stored profile. Everything below
        // reads it.
        userProfile = dataStore.getUserProfile();
        dividerView = rootView.findViewById(R.id.divider);

        LinearLayout llEditGender = rootView.findViewById(R.id.llEditGender);
        llEditGender.setOnClickListener(new GenderDialogClickListener(this, mContext));

        LinearLayout llRestSetTime = rootView.findViewById(R.id.llRestSetTime);
        llRestSetTime.setOnClickListener(new RestTimeClickListener(this, mContext));

        LinearLayout llCountdownTime = rootView.findViewById(R.id.llCountdownTime);
        llCountdownTime.setOnClickListener(new CountdownTimeClickListener(this, mContext));

        workoutTypeSpinner = rootView.findViewById(R.id.spinnerWorkoutType);

        // The list order fixes the mapping to the stored level: positions 0, 1 and 2 stand for
        // workoutType 1, 2 and 3.
        List<String> list = new ArrayList<>();
        list.add("Beginner");
        list.add("Intermediate");
        list.add("Advanced");

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(mContext, android.R.layout.simple_spinner_item, list) {

            // Both views get the same font asset and text size; only getView, the closed spinner,
            // also sets a text color, so the drop-down rows keep the default color.
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                Typeface typeface = Typeface.createFromAsset(mContext.getAssets(), "fonts/cadman_regular.otf");
                ((TextView) view).setTextSize(mContext.getResources().getDimension(R.dimen._4ssp));
                ((TextView) view).setTypeface(typeface);
                return view;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                Typeface typeface = Typeface.createFromAsset(mContext.getAssets(), "fonts/cadman_regular.otf");
                ((TextView) view).setTypeface(typeface);
                ((TextView) view).setTextSize(mContext.getResources().getDimension(R.dimen._4ssp));
                ((TextView) view).setTextColor(mContext.getResources().getColor(R.color.colorBlackTranstran));
                return view;
            }
        };

        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        workoutTypeSpinner.setAdapter(dataAdapter);
        // Stored levels count from 1 and spinner positions from 0, so a stored 3 selects position
        // 2, "Advanced".
        workoutTypeSpinner.setSelection(preferences.getWorkoutType() - 1);
        workoutTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long pos) {
                // Only the in-memory profile changes here; picking a level neither writes
                // preferences nor sets the changed flag.
                userProfile.workoutType = position + 1;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        countdownText = rootView.findViewById(R.id.txtCountDownTime);
        TextView editText = rootView.findViewById(R.id.txtEdit);
        restTimeText = rootView.findViewById(R.id.txtRestTime);
        // The rest time comes through getRestTimeSec. The countdown is read from preferences.prefs
        // under countDownTimeSec, with 30 when no value is stored, and both are shown with a "
        // SEC" suffix.
        restTimeText.setText(preferences.getRestTimeSec() + " SEC");
        countdownText.setText(preferences.prefs.getInt(preferences.countDownTimeSec, 30) + " SEC");

        countdownText.setTextColor(Color.parseColor(preferences.getThemeColor()));
        restTimeText.setTextColor(Color.parseColor(preferences.getThemeColor()));
        editText.setTextColor(Color.parseColor(preferences.getThemeColor()));
        ImageView imgCountdownDropDown = rootView.findViewById(R.id.imgCountdownDropDown);
        ImageView imgRestDropDown = rootView.findViewById(R.id.imgRestDropDown);
        // Each drop-down arrow has its filter cleared before the theme color is applied.
        imgCountdownDropDown.setColorFilter(null);
        imgCountdownDropDown.setColorFilter(Color.parseColor(preferences.getThemeColor()));
        imgRestDropDown.setColorFilter(null);
        imgRestDropDown.setColorFilter(Color.parseColor(preferences.getThemeColor()));

        weightEdit = rootView.findViewById(R.id.editWeight);
        feetEdit = rootView.findViewById(R.id.editFeet);
        inchEdit = rootView.findViewById(R.id.editInch);
        weightEdit.setTextColor(Color.parseColor(preferences.getThemeColor()));
        feetEdit.setTextColor(Color.parseColor(preferences.getThemeColor()));
        inchEdit.setTextColor(Color.parseColor(preferences.getThemeColor()));

        kgButton = rootView.findViewById(R.id.btnKg);
        lbsButton = rootView.findViewById(R.id.btnLbs);
        inButton = rootView.findViewById(R.id.btnIn);
        cmButton = rootView.findViewById(R.id.btnCm);
        Button saveButton = rootView.findViewById(R.id.btnSave);

        // wrap plus mutate lets the tint change only this button's background and not a drawable
        // state shared with other views using the same resource.
        Drawable saveBackground = DrawableCompat.wrap(saveButton.getBackground());
        DrawableCompat.setTint(saveBackground.mutate(), Color.parseColor(preferences.getThemeColor()));

        saveButton.setOnClickListener(new SettingsSaveClickListener(this, mContext));

        // When getGender() returns 1, all four unit buttons get the _woman toggle drawable; any
        // other value gets the plain one.
        if (preferences.getGender() == 1) {
            kgButton.setBackground(mContext.getResources().getDrawable(R.drawable.toggle_weight_param_woman));
        } else {
            kgButton.setBackground(mContext.getResources().getDrawable(R.drawable.toggle_weight_param));
        }

        if (preferences.getGender() == 1) {
            lbsButton.setBackground(mContext.getResources().getDrawable(R.drawable.toggle_weight_param_woman));
        } else {
            lbsButton.setBackground(mContext.getResources().getDrawable(R.drawable.toggle_weight_param));
        }

        if (preferences.getGender() == 1) {
            inButton.setBackground(mContext.getResources().getDrawable(R.drawable.toggle_weight_param_woman));
        } else {
            inButton.setBackground(mContext.getResources().getDrawable(R.drawable.toggle_weight_param));
        }

        if (preferences.getGender() == 1) {
            cmButton.setBackground(mContext.getResources().getDrawable(R.drawable.toggle_weight_param_woman));
        } else {
            cmButton.setBackground(mContext.getResources().getDrawable(R.drawable.toggle_weight_param));
        }

        // All four unit buttons share this fragment's onClick, which tells them apart by
        // reference.
        kgButton.setOnClickListener(this);
        lbsButton.setOnClickListener(this);
        inButton.setOnClickListener(this);
        cmButton.setOnClickListener(this);

        SwitchCompat switchMute = rootView.findViewById(R.id.switchMute);
        SwitchCompat switchVoiceGuide = rootView.findViewById(R.id.switchVoiceGuide);
        SwitchCompat switchScreenOnOff = rootView.findViewById(R.id.switchScreenOnOff);
        switchScreenOnOff.setChecked(preferences.isScreenOn());
        switchVoiceGuide.setChecked(preferences.isSoundVoiceGuide());
        switchMute.setChecked(preferences.isSoundMute());

        AppUtils.tintSwitch(getContext(), switchMute);
        AppUtils.tintSwitch(getContext(), switchScreenOnOff);
        AppUtils.tintSwitch(getContext(), switchVoiceGuide);

        // The switch listeners are attached after setChecked, so restoring the stored states does
        // not trigger them.
        switchVoiceGuide.setOnCheckedChangeListener(new VoiceGuideCheckListener(this));
        switchMute.setOnCheckedChangeListener(new MuteCheckListener(this));
        switchScreenOnOff.setOnCheckedChangeListener(new ScreenOnCheckListener(this));

        // Each edit field gets focus, click, back-key and editor-action listeners built with this
        // fragment. The TextWatchers below are what keep userProfile in step with the typed text.
        weightEdit.setOnFocusChangeListener(new WeightFocusListener(this));
        weightEdit.setOnClickListener(new WeightClickListener(this));
        weightEdit.setBackPressedListener(new WeightBackListener(this));
        weightEdit.setOnEditorActionListener(new WeightEditorListener(this));
        feetEdit.setOnFocusChangeListener(new FeetFocusListener(this));
        feetEdit.setOnClickListener(new FeetClickListener(this));
        feetEdit.setBackPressedListener(new FeetBackListener(this));
        feetEdit.setOnEditorActionListener(new FeetEditorListener(this));
        inchEdit.setOnFocusChangeListener(new InchFocusListener(this));
        inchEdit.setOnClickListener(new InchClickListener(this));
        inchEdit.setBackPressedListener(new InchBackListener(this));
        inchEdit.setOnEditorActionListener(new InchEditorListener(this));

        // The watchers are added before the fields receive their initial text further down, so
        // that initial setText also runs them and stores the displayed values in the profile; with
        // userEditing false those calls leave the changed flag alone.
        weightEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // While userEditing is true, every edit to this field flags the settings as
                // changed.
                if (userEditing) {
                    GlobalApplication.setSettingsChanged(true);
                }
                // The weight is stored in kilograms
                if (kgButton.isSelected()) {
                    // Only non-empty text is parsed. An empty field, or text that is no number
                    // such as ".", keeps the last stored weight.
                    if (!weightEdit.getText().toString().isEmpty() || !weightEdit.getText().toString().equalsIgnoreCase("")) {
                        try {
                            // In kilogram mode the text is stored as typed; for example "72.5"
                            // becomes 72.5.
                            userProfile.weight = Double.parseDouble(weightEdit.getText().toString().trim());
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                } else if (lbsButton.isSelected()) {
                    if (!weightEdit.getText().toString().isEmpty() || !weightEdit.getText().toString().equalsIgnoreCase("")) {
                        try {
                            // Pounds go through AppUtils.poundsToKilograms before storing, so
                            // userProfile.weight is in kilograms in both modes.
                            userProfile.weight = AppUtils.poundsToKilograms(Double.parseDouble(weightEdit.getText().toString().trim()));
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });

        feetEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (userEditing) {
                    GlobalApplication.setSettingsChanged(true);
                }
                // The height is stored in centimeters
                if (inButton.isSelected()) {
                    // In inches mode the feet and inch texts are converted to centimeters
                    // together, so a change to either field rebuilds the whole height.
                    userProfile.height = AppUtils.feetInchesToCentimeters(feetEdit.getText().toString().trim(), inchEdit.getText().toString().trim());
                } else {
                    // In centimeter mode the feet field holds centimeters and the inch field is
                    // hidden. Text that is no number, such as ".", keeps the last stored height.
                    if (!feetEdit.getText().toString().isEmpty() || !feetEdit.getText().toString().equalsIgnoreCase("")) {
                        try {
                            userProfile.height = Double.parseDouble(feetEdit.getText().toString().trim());
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });

        inchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (userEditing) {
                    GlobalApplication.setSettingsChanged(true);
                }

                if (inButton.isSelected()) {
                    // This is the same rule as in the feet watcher, so whichever of the two fields
                    // changes, the height is rebuilt from both.
                    userProfile.height = AppUtils.feetInchesToCentimeters(feetEdit.getText().toString().trim(), inchEdit.getText().toString().trim());
                } else {
                    // In CM mode the inch field is hidden, and a change to it still reparses the
                    // feet field, which holds the centimeters.
                    if (!feetEdit.getText().toString().isEmpty() || !feetEdit.getText().toString().equalsIgnoreCase("")) {
                        try {
                            userProfile.height = Double.parseDouble(feetEdit.getText().toString().trim());
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });

        // heightParam "CM" shows centimeters in the feet field with the inch field and divider
        // hidden; any other value is treated as feet and inches.
        if (userProfile.heightParam.equals("CM")) {
            cmButton.setSelected(true);
            cmButton.setTextColor(getResources().getColor(R.color.colorWhite));
            inButton.setSelected(false);
            inButton.setTextColor(getResources().getColor(R.color.gray_border));
            inchEdit.setVisibility(View.GONE);
            dividerView.setVisibility(View.GONE);
            feetEdit.setText("" + AppUtils.formatDecimal(userProfile.height));
        } else {
            inButton.setSelected(true);
            inButton.setTextColor(getResources().getColor(R.color.colorWhite));
            cmButton.setSelected(false);
            cmButton.setTextColor(getResources().getColor(R.color.gray_border));
            inchEdit.setVisibility(View.VISIBLE);
            dividerView.setVisibility(View.VISIBLE);
            // The stored height is turned into feet'inches text and split on the apostrophe, as in
            // updateHeight. Here a one-part result leaves the inch field unchanged instead of
            // writing "00".
            String format = AppUtils.formatHeightFeetInches(userProfile.height + "");
            String heightParts[] = format.split("'");
            if (heightParts.length == 1) {
                feetEdit.setText(heightParts[0]);
            } else if (heightParts.length == 2) {
                feetEdit.setText(heightParts[0]);
                inchEdit.setText(heightParts[1]);
            }
        }

        // userProfile.weight is read as kilograms: "KG" shows it directly, and any other
        // weightParam shows it converted with kilogramsToPounds.
        if (userProfile.weightParam.equals("KG")) {
            kgButton.setSelected(true);
            kgButton.setTextColor(getResources().getColor(R.color.colorWhite));
            lbsButton.setSelected(false);
            lbsButton.setTextColor(getResources().getColor(R.color.gray_border));
            weightEdit.setText("" + AppUtils.formatDecimal(userProfile.weight));
        } else {
            lbsButton.setSelected(true);
            lbsButton.setTextColor(getResources().getColor(R.color.colorWhite));
            kgButton.setSelected(false);
            kgButton.setTextColor(getResources().getColor(R.color.gray_border));
            weightEdit.setText("" + AppUtils.formatDecimal(AppUtils.kilogramsToPounds(userProfile.weight)));
        }

        // Setting nativeAdCallback to this fragment routes onSingleAdLoaded and onAdLoadFailed
        // here; the frame stays hidden until the first of them shows it.
        MainActivity.adManager.loadNativeAd(getActivity(), R.layout.native_ad_layout, nativeAdFrame, 2);
        MainActivity.adManager.nativeAdCallback = this;

        return rootView;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // onCreateView depends on these three fields and on the fresh Stats, which it replaces
        // with the stored profile.
        this.context = context;
        preferences = new UserPreferences(context);
        dataStore = DatabaseHelper.getInstance(context);
        userProfile = new Stats();
    }

    /**
     * Opens one dialog layout for either setting: isRestTime true edits the rest time, and false
     * edits the countdown time. The title, hint and starting text follow the mode.
     * WorkoutTimeSaveClickListener gets the field, the dialog and the matching preference key, so
     * both settings share one save path.
     */
    @SuppressLint("SetTextI18n")
    final void showEditDialog(Boolean isRestTime, Context context) {
        final Dialog dialog;
        dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_setsecond);
        EditText timeEdit = dialog.findViewById(R.id.editTime);
        TextView txtTitle = dialog.findViewById(R.id.txtTitle);
        Button btnCancel = dialog.findViewById(R.id.btnCancel);
        Button btnSave = dialog.findViewById(R.id.btnSave);
        btnSave.setTextColor(Color.parseColor(preferences.getThemeColor()));
        if (isRestTime) {
            txtTitle.setText(context.getResources().getString(R.string.txtRestTime));
            timeEdit.setHint(context.getResources().getString(R.string.txtRestTime));
            timeEdit.setText(preferences.getRestTimeSec() + "");
        } else {
            txtTitle.setText(context.getResources().getString(R.string.txtCountdownTime));
            timeEdit.setHint(context.getResources().getString(R.string.txtCountdownTime));
            // Stored countdown time, 30 when not set
            timeEdit.setText(preferences.prefs.getInt(preferences.countDownTimeSec, 30) + "");
        }

        // Places the cursor after the prefilled number so that typing continues at its end.
        timeEdit.setSelection(timeEdit.getText().length());
        btnCancel.setOnClickListener(new DismissDialogClickListener(dialog));
        // The key is chosen here, so the save listener writes to restTimeSec or countDownTimeSec
        // without knowing which mode is open.
        btnSave.setOnClickListener(new WorkoutTimeSaveClickListener(this, timeEdit, dialog, isRestTime ? preferences.restTimeSec : preferences.countDownTimeSec));
        // An OnDismissListener runs however the dialog closes, whether through cancel, save or the
        // back key.
        dialog.setOnDismissListener(new HideKeyboardDismissListener(this));
        dialog.show();
    }

    /**
     * This screen shows a single ad in nativeAdFrame, so lists of ads are ignored.
     */
    @Override
    public final void onMultipleAdsLoaded(List<com.google.android.gms.ads.formats.UnifiedNativeAd> ads) {
    }

    @Override
    public final void onSingleAdLoaded() {
        nativeAdFrame.setVisibility(View.VISIBLE);
    }

    /**
     * The retry also reassigns the callback, so it repeats the first load in onCreateView exactly.
     */
    @Override
    public final void onAdLoadFailed() {
        // Retry loading the native ad only once
        if (adLoadPending) {
            adLoadPending = false;
            MainActivity.adManager.loadNativeAd(getActivity(), R.layout.native_ad_layout, nativeAdFrame, 2);
            MainActivity.adManager.nativeAdCallback = this;
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The ad manager is static, so it stops reporting to this screen once its views are gone.
        MainActivity.adManager.releaseNativeAdCallback(this);
    }

    /**
     * Any tap on one of the four unit buttons marks the settings changed. Within a pair every tap
     * flips the unit, whichever button is tapped: with KG selected, tapping KG or LBS both switch
     * to LBS. The toggles and weightParam or heightParam change before updateWeight or
     * updateHeight runs, so the watchers fired by their setText already see the new unit.
     */
    @Override
    public final void onClick(View v) {
        GlobalApplication.setSettingsChanged(true);
        // KG selected and KG tapped gives LBS, with the kilogram text converted to pounds;
        // otherwise KG is selected and the pound text is converted to kilograms.
        if (v == kgButton) {
            if (kgButton.isSelected()) {
                kgButton.setSelected(false);
                kgButton.setTextColor(getResources().getColor(R.color.gray_border));
                lbsButton.setSelected(true);
                lbsButton.setTextColor(getResources().getColor(R.color.colorWhite));
                userProfile.weightParam = "LBS";
                updateWeight(weightEdit.getText().toString().trim(), false);
            } else {
                kgButton.setSelected(true);
                kgButton.setTextColor(getResources().getColor(R.color.colorWhite));
                lbsButton.setSelected(false);
                lbsButton.setTextColor(getResources().getColor(R.color.gray_border));
                userProfile.weightParam = "KG";
                updateWeight(weightEdit.getText().toString().trim(), true);
            }
        } else if (v == lbsButton) {
            // These are the mirror cases of the KG button, so both buttons leave exactly one of
            // the pair selected.
            if (lbsButton.isSelected()) {
                lbsButton.setSelected(false);
                lbsButton.setTextColor(getResources().getColor(R.color.gray_border));
                kgButton.setSelected(true);
                kgButton.setTextColor(getResources().getColor(R.color.colorWhite));
                userProfile.weightParam = "KG";
                updateWeight(weightEdit.getText().toString().trim(), true);
            } else {
                lbsButton.setSelected(true);
                lbsButton.setTextColor(getResources().getColor(R.color.colorWhite));
                kgButton.setSelected(false);
                kgButton.setTextColor(getResources().getColor(R.color.gray_border));
                userProfile.weightParam = "LBS";
                updateWeight(weightEdit.getText().toString().trim(), false);
            }
        } else if (v == cmButton) {
            // Switching to IN shows the inch field and divider and sets the feet hint before
            // converting. Switching to CM hides them and turns feet and inches into centimeters in
            // the feet field.
            if (cmButton.isSelected()) {
                cmButton.setSelected(false);
                cmButton.setTextColor(getResources().getColor(R.color.gray_border));
                inButton.setSelected(true);
                inButton.setTextColor(getResources().getColor(R.color.colorWhite));
                inchEdit.setVisibility(View.VISIBLE);
                dividerView.setVisibility(View.VISIBLE);
                feetEdit.setHint(getResources().getString(R.string.txtFt));
                userProfile.heightParam = "IN";
                updateHeight(feetEdit.getText().toString().trim(), inchEdit.getText().toString().trim(), false);
            } else {
                cmButton.setSelected(true);
                cmButton.setTextColor(getResources().getColor(R.color.colorWhite));
                inButton.setSelected(false);
                inButton.setTextColor(getResources().getColor(R.color.gray_border));
                inchEdit.setVisibility(View.GONE);
                dividerView.setVisibility(View.GONE);
                feetEdit.setHint(getResources().getString(R.string.txtCm));
                userProfile.heightParam = "CM";
                updateHeight(feetEdit.getText().toString(), inchEdit.getText().toString().trim(), true);
            }
        } else if (v == inButton) {
            // These are the mirror cases of the CM button, with the same visibility, hint and
            // heightParam changes per target unit.
            if (inButton.isSelected()) {
                inButton.setSelected(false);
                inButton.setTextColor(getResources().getColor(R.color.gray_border));
                cmButton.setSelected(true);
                cmButton.setTextColor(getResources().getColor(R.color.colorWhite));
                inchEdit.setVisibility(View.GONE);
                dividerView.setVisibility(View.GONE);
                feetEdit.setHint(getResources().getString(R.string.txtCm));
                userProfile.heightParam = "CM";
                updateHeight(feetEdit.getText().toString(), inchEdit.getText().toString().trim(), true);
            } else {
                inButton.setSelected(true);
                inButton.setTextColor(getResources().getColor(R.color.colorWhite));
                cmButton.setSelected(false);
                cmButton.setTextColor(getResources().getColor(R.color.gray_border));
                inchEdit.setVisibility(View.VISIBLE);
                dividerView.setVisibility(View.VISIBLE);
                feetEdit.setHint(getResources().getString(R.string.txtFt));
                userProfile.heightParam = "IN";
                updateHeight(feetEdit.getText().toString().trim(), inchEdit.getText().toString().trim(), false);
            }
        }
    }

}
