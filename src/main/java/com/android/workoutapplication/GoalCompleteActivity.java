/*
 * Shows the screen reached when a goal day or week is finished and, for goal type 3, lets the user
 * confirm their body weight before leaving. onCreate picks the headline from preferences or from
 * the latest week and day stored for the goal, and starts a confetti stream. It then fills the
 * weight field from yesterday's stored weight, in the unit saved in preferences. The KG and LBS
 * buttons work as one toggle pair, and the text watcher reads which one is selected, so goalWeight
 * follows the field's text in kilograms. Back, Done and Share each call saveGoal first, which
 * writes the weight and marks the goal completed only for type 3.
 */
package com.android.workoutapplication;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.workoutapplication.database.DatabaseHelper;
import com.android.workoutapplication.model.Stats;
import com.android.workoutapplication.preferences.UserPreferences;
import com.android.workoutapplication.widget.AppUtils;
import com.android.workoutapplication.widget.BackAwareEditText;
import com.google.gson.Gson;
import com.phoenix.workoutapplication.R;

import java.io.ByteArrayOutputStream;
import java.util.Calendar;

import nl.dionsegijn.konfetti.KonfettiView;
import nl.dionsegijn.konfetti.ParticleSystem;
import nl.dionsegijn.konfetti.models.Shape;
import nl.dionsegijn.konfetti.models.Size;

public class GoalCompleteActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Comes from the intent extra "type" and is 0 when absent. 3 selects the weight-entry layout
     * and is the only value saveGoal acts on; any other value is passed to the database to find
     * the goal's latest week and day.
     */
    private int goalType;
    private UserPreferences prefs;
    private DatabaseHelper dbHelper;
    private ImageView imageBack;
    private Button btnDone, btnShare;
    Button btnKG, btnLBS;
    BackAwareEditText editWeight;
    /**
     * Read from yesterday's record in onCreate and replaced by the text watcher on each edit.
     * saveGoal stores it.
     */
    double goalWeight;
    /**
     * Holds "KG" or "LBS" to match the selected toggle. It is set in onCreate from the saved
     * preference and again on each toggle tap, and saveGoal stores it beside goalWeight.
     */
    private String unit;

    private Gson gson = new Gson();

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Rewrites the weight field in the unit just chosen. isKG true reads the text as pounds and
     * shows kilograms; false does the reverse. Empty text leaves the field and goalWeight
     * untouched, and so does text parseDouble rejects, such as ".". "##.##", with a point in any
     * locale, keeps at most two decimals and drops trailing zeros, so 45.359 shows as "45.36" and
     * 70.0 as "70". setText also fires the text watcher, which then replaces goalWeight from the
     * new text.
     */
    @SuppressLint("SetTextI18n")
    private void setWeightText(String weightStr, boolean isKG) {
        if (!weightStr.equalsIgnoreCase("")) {
            if (weightStr.isEmpty()) {
                return;
            }
            try {
                if (isKG) {
                    goalWeight = AppUtils.poundsToKilograms(Double.parseDouble(weightStr));
                    editWeight.setText(AppUtils.formatDecimal(AppUtils.poundsToKilograms(Double.parseDouble(weightStr))));

                } else {
                    goalWeight = AppUtils.kilogramsToPounds(Double.parseDouble(weightStr));
                    editWeight.setText(AppUtils.formatDecimal(AppUtils.kilogramsToPounds(Double.parseDouble(weightStr))));

                }
            } catch (NumberFormatException e) {
                return;
            }

        }
    }



    /**
     * Does nothing unless goalType is 3. The current date string is parsed with the Date.toString
     * pattern and reformatted to dd/MM/yyyy, which keys the goal's weight entry. The profile's
     * weight and unit are overwritten only if a second computation of the date still matches; the
     * two agree unless the day changes between the calls. Each exit path calls this, so Share
     * followed by Done runs it twice.
     */
    private void saveGoal() {
        if (goalType == 3) {
            String currentDate=AppUtils.reformatDate(AppUtils.getCurrentDateString(),"EEE MMM dd HH:mm:ss zzz yyyy", "dd/MM/yyyy");
            dbHelper.updateWeightInGoal(goalWeight, unit, currentDate);
            if(currentDate.equalsIgnoreCase(AppUtils.reformatDate(AppUtils.getCurrentDateString(),"EEE MMM dd HH:mm:ss zzz yyyy", "dd/MM/yyyy"))) {
                Stats userProfile = dbHelper.getUserProfile();
                userProfile.weightParam = unit;
                userProfile.weight = goalWeight;
                dbHelper.saveUserProfile(userProfile);
            }
            prefs.setGoalCompleted(true);

        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes the activity, but the fields are still set, so saveGoal and
        // the launch of MainActivity that follow still run.
        super.onBackPressed();
        saveGoal();
        Intent intent = new Intent(GoalCompleteActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

    }


    @Override
    public void onClick(View view) {
        // The back arrow reuses onBackPressed, so both ways back save and return to MainActivity
        // in the same way.
        if (view == imageBack) {
            onBackPressed();
        } else if (view == btnDone) {
            // Done saves and opens MainActivity without calling finish, so this screen stays on
            // the back stack beneath it.
            saveGoal();
            Intent intent = new Intent(GoalCompleteActivity.this, MainActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        } else if (view == btnShare) {
            saveGoal();
            // Share saves first, then captures the whole window, including the selected unit and
            // the typed weight, as a bitmap taken from the root view's drawing cache. The bitmap
            // is made before the cache is turned off.
            View rootView = getWindow().getDecorView().findViewById(android.R.id.content).getRootView();
            rootView.setDrawingCacheEnabled(true);
            Bitmap bitmap = Bitmap.createBitmap(rootView.getDrawingCache());
            rootView.setDrawingCacheEnabled(false);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
            // The bitmap is inserted into the shared image store, and the returned URI string is
            // what the share intent carries. A store that refuses it returns null: nothing to share.
            String path = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "Title", null);
            if (path == null) return;
            Intent shareIntent = new Intent();

            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.setType("image/*");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "");
            shareIntent.putExtra(Intent.EXTRA_TEXT, "");
            shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(path));

            try {
                startActivity(Intent.createChooser(shareIntent, "Share Screenshot"));
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, "No App Available", Toast.LENGTH_SHORT).show();
            }
        } else if (view == btnKG) {
            // Each unit button toggles the pair: tapping the one already selected switches to the
            // other unit, so a tap on KG while KG is selected lands on LBS. The selection changes
            // before setWeightText runs, because the watcher that its setText fires checks the
            // selected button to decide whether to convert.
            if (btnKG.isSelected()) {
                btnKG.setSelected(false);
                btnKG.setTextColor(getResources().getColor(R.color.gray_border));

                btnLBS.setSelected(true);
                btnLBS.setTextColor(getResources().getColor(R.color.colorWhite));
                unit = "LBS";
                setWeightText(editWeight.getText().toString().trim(), false);

            } else {
                btnKG.setSelected(true);
                btnKG.setTextColor(getResources().getColor(R.color.colorWhite));

                btnLBS.setSelected(false);
                btnLBS.setTextColor(getResources().getColor(R.color.gray_border));
                unit = "KG";
                setWeightText(editWeight.getText().toString().trim(), true);


            }
        } else if (view == btnLBS) {
            // Mirrors the KG branch: a tap on an already selected LBS switches to KG, and
            // otherwise LBS becomes selected.
            if (btnLBS.isSelected()) {
                btnLBS.setSelected(false);
                btnLBS.setTextColor(getResources().getColor(R.color.gray_border));

                btnKG.setSelected(true);
                btnKG.setTextColor(getResources().getColor(R.color.colorWhite));
                unit = "KG";
                setWeightText(editWeight.getText().toString().trim(), true);

            } else {
                btnLBS.setSelected(true);
                btnLBS.setTextColor(getResources().getColor(R.color.colorWhite));

                btnKG.setSelected(false);
                btnKG.setTextColor(getResources().getColor(R.color.gray_border));
                unit = "LBS";
                setWeightText(editWeight.getText().toString().trim(), false);


            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goal_complete);
        prefs = new UserPreferences(this);
        dbHelper = new DatabaseHelper(this);

        goalType = getIntent().getIntExtra("type", 0);

        AppUtils.applyStatusBarColor(this);
        imageBack = (ImageView) findViewById(R.id.imgBack);

        imageBack.setOnClickListener(this);

        TextView txtWorkout = (TextView) findViewById(R.id.txtWorkout);
        TextView txtTime = (TextView) findViewById(R.id.txtTime);

        LinearLayout llWorkout = (LinearLayout) findViewById(R.id.llWorkout);
        RelativeLayout relWeight = (RelativeLayout) findViewById(R.id.relWeight);

        ImageView imgCup = (ImageView) findViewById(R.id.imgCup);
        imgCup.setImageDrawable(getResources().getDrawable(R.drawable.icon_cup));

        TextView txtCompletedText = (TextView) findViewById(R.id.txtCompletedText);

        int day;
        // Type 3 takes its day number from preferences and shows both the workout and weight
        // sections. Other types read the latest stored week and its highest day, and day 7 counts
        // as a finished week. The week is shown plus one, so a stored week 0 with day 7 reads "You
        // Completed Week 1".
        if (goalType == 3) {

            llWorkout.setVisibility(View.VISIBLE);
            relWeight.setVisibility(View.VISIBLE);
            day = prefs.getCurrentDay();
            txtCompletedText.setText("You Completed Day " + day);

        } else {
            // The workout row keeps its space while hidden, but the weight section collapses.
            llWorkout.setVisibility(View.INVISIBLE);
            relWeight.setVisibility(View.GONE);

            int week = dbHelper.getMaxGoalWeek(goalType);
            day = dbHelper.getMaxDayOfWeek(week, goalType);

            if (day == 7) {
                imgCup.setImageDrawable(getResources().getDrawable(R.drawable.icon_cup_selected));
                txtCompletedText.setText("You Completed Week " + (week + 1));
            } else {
                txtCompletedText.setText("You Completed Day " + day);
            }

        }

        RelativeLayout relHeader = (RelativeLayout) findViewById(R.id.relHeader);
        relHeader.setBackgroundColor(Color.parseColor(prefs.getThemeColor()));

        KonfettiView konfettiView = (KonfettiView) findViewById(R.id.viewKonfetti);
        ParticleSystem builder = new ParticleSystem(konfettiView);


        int[] colors = new int[]{getResources().getColor(R.color.konfetti1), getResources().getColor(R.color.konfetti2),
                getResources().getColor(R.color.konfetti3), getResources().getColor(R.color.konfetti4),};
        builder.addColors(colors);
        builder.setDirection(90.0, 359.0);

        // Speeds from 0.3 to 5.0.
        builder.setSpeed(0.3f, 5.0f);

        builder.setFadeOutEnabled(true);
        builder.setTimeToLive(2000L);
        ParticleSystem particleSystem = builder.addShapes(Shape.RECT, Shape.CIRCLE)
                .addSizes(new Size(8, 3.0f));
        float size = getResources().getDimension(R.dimen._170sdp);
        // The emitter sits at a horizontal offset equal to the _170sdp dimension and 350 pixels
        // above the top edge, so pieces enter from out of view.
        particleSystem.setPosition(size, -350.0f);

        // Streams 5 particles a second for 3 seconds; this hands the system to its view, which
        // redraws it.
        particleSystem.streamFor(5, 3000L);

        AppUtils.hideKeyboard(this);
        editWeight = (BackAwareEditText) findViewById(R.id.editWeight);

        editWeight.setTextColor(Color.parseColor(prefs.getThemeColor()));
        btnKG = (Button) findViewById(R.id.btnKg);
        btnLBS = (Button) findViewById(R.id.btnLbs);

        btnDone = (Button) findViewById(R.id.btnDone);
        btnShare = (Button) findViewById(R.id.btnShare);


        // Gender 0 gets the default toggle background, and any other value gets the _woman
        // variant.
        if (prefs.getGender() == 0) {
            btnKG.setBackground(getResources().getDrawable(R.drawable.toggle_weight_param));
            btnLBS.setBackground(getResources().getDrawable(R.drawable.toggle_weight_param));
        } else {
            btnKG.setBackground(getResources().getDrawable(R.drawable.toggle_weight_param_woman));
            btnLBS.setBackground(getResources().getDrawable(R.drawable.toggle_weight_param_woman));
        }

        btnKG.setOnClickListener(this);
        btnLBS.setOnClickListener(this);
        btnDone.setOnClickListener(this);
        btnShare.setOnClickListener(this);

        // Tint the button backgrounds with the theme color
        Drawable wrappedDoneDrawable = android.support.v4.graphics.drawable.DrawableCompat.wrap(btnDone.getBackground());
        // mutate gives this button its own drawable state, so the tint does not spread to other
        // views that load the same background resource.
        Drawable mutableDoneDrawable = wrappedDoneDrawable.mutate();
        android.support.v4.graphics.drawable.DrawableCompat.setTint(mutableDoneDrawable, Color.parseColor(prefs.getThemeColor()));
        Drawable wrappedShareDrawable = android.support.v4.graphics.drawable.DrawableCompat.wrap(btnShare.getBackground());
        Drawable mutableShareDrawable = wrappedShareDrawable.mutate();
        android.support.v4.graphics.drawable.DrawableCompat.setTint(mutableShareDrawable, Color.parseColor(prefs.getThemeColor()));


        // Subtracting one day from now and passing the Date.toString output through the same
        // pattern saveGoal uses gives yesterday's dd/MM/yyyy key. The field therefore starts from
        // the weight stored for yesterday.
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, -1);
        String yesterDayDate = cal.getTime().toString();
        yesterDayDate = AppUtils.reformatDate(yesterDayDate, "EEE MMM dd HH:mm:ss zzz yyyy", "dd/MM/yyyy");
        goalWeight = dbHelper.getWeightByDate(yesterDayDate);
        editWeight.setOnFocusChangeListener(new GoalCompleteFocusListener(GoalCompleteActivity.this));
        editWeight.setOnClickListener(new GoalCompleteClickListener(GoalCompleteActivity.this));
        editWeight.setBackPressedListener(new GoalCompleteBackListener(GoalCompleteActivity.this));
        editWeight.setOnEditorActionListener(new GoalCompleteEditorActionListener(GoalCompleteActivity.this));
        // Added before the initial setText below, so that first setText already runs through it
        // and sets goalWeight from the shown, rounded text.
        editWeight.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editText) {
                // Holds goalWeight in kilograms: KG text is taken as is, and LBS text is
                // converted. Text parseDouble rejects, such as ".", keeps the last value.
                try {
                    if (btnKG.isSelected()) {
                        if (!editWeight.getText().toString().isEmpty() || !editWeight.getText().toString().equalsIgnoreCase("")) {

                            goalWeight = Double.parseDouble(editWeight.getText().toString().trim());

                        }
                    } else if (btnLBS.isSelected()) {
                        if (!editWeight.getText().toString().isEmpty() || !editWeight.getText().toString().equalsIgnoreCase("")) {

                            goalWeight = AppUtils.poundsToKilograms(Double.parseDouble(editWeight.getText().toString().trim()));

                        }

                    }
                } catch (NumberFormatException e) {
                    return;
                }

            }
        });
        // The button is selected before setText so the watcher handles the shown value correctly:
        // in LBS mode the field shows pounds and the watcher turns them back into kilograms. Any
        // saved unit other than "KG" is treated as LBS.
        if (prefs.getWeightParam().equals("KG")) {
            btnKG.setSelected(true);
            btnKG.setTextColor(getResources().getColor(R.color.colorWhite));

            btnLBS.setSelected(false);
            btnLBS.setTextColor(getResources().getColor(R.color.gray_border));
            unit = "KG";
            editWeight.setText(AppUtils.formatDecimal(goalWeight));

        } else {
            btnLBS.setSelected(true);
            btnLBS.setTextColor(getResources().getColor(R.color.colorWhite));
            unit = "LBS";
            btnKG.setSelected(false);
            btnKG.setTextColor(getResources().getColor(R.color.gray_border));
            editWeight.setText(AppUtils.formatDecimal(AppUtils.kilogramsToPounds(goalWeight)));

        }

        int workouts = dbHelper.countExercisesInGoal();
        txtWorkout.setTextColor(Color.parseColor(prefs.getThemeColor()));
        txtWorkout.setText(String.valueOf(workouts));
        txtTime.setTextColor(Color.parseColor(prefs.getThemeColor()));
        txtTime.setText(AppUtils.formatDuration(dbHelper.getTotalTimeInGoal()));
        TextView txtTitle = (TextView) findViewById(R.id.txtTitle);
        // The title shows the same day number as the headline, even in the day-7 case, where the
        // headline names the week instead.
        txtTitle.setText("Day " + day);

        int[] gradientColors = {
                Color.parseColor("#ff9000"),
                Color.parseColor("#ffbb00"),
        };

        float[] positions = {0.0f, 1.0f};
        Shader.TileMode tileMode = Shader.TileMode.MIRROR;
        // Draws a vertical gradient 15 pixels tall from the first color to the second. MIRROR
        // repeats it back and forth down the text, so glyphs taller than 15 pixels show
        // alternating bands.
        LinearGradient textGradient = new LinearGradient(0, 0, 0, 15, gradientColors, positions, tileMode);
        txtCompletedText.getPaint().setShader(textGradient);
    }
}
