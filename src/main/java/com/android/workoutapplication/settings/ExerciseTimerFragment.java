/*
 * Runs one exercise session screen over a static list of workout entries: a start or rest
 * countdown, then either a timed set or the repetition controls, with each finished rep saved for
 * today's date in the goal table. Control cycles from startRestTimer to announceExercise, which
 * may start startSetTimer, whose finish calls completeRep. completeRep stores progress, moves to
 * the next entry once its goal count is reached and restarts the rest timer, or at the last entry
 * may open the completion screen or the next list fragment. Navigation clicks cancel both timers
 * and re-enter announceExercise, and pause and resume cancel and rebuild the timers from saved
 * remaining time. Spoken cues all go through speak, and a banner or native ad is loaded into the
 * ad frame with one retry.
 */
package com.android.workoutapplication.settings;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.speech.tts.TextToSpeech;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import antonkozyriatskyi.circularprogressindicator.CircularProgressIndicator;

import com.android.workoutapplication.GlobalApplication;
import com.android.workoutapplication.GoalCompleteActivity;
import com.android.workoutapplication.HorizontalProgressBar.RoundedHorizontalProgressBar;
import com.android.workoutapplication.MainActivity;
import com.android.workoutapplication.ads.BannerAdListener;
import com.android.workoutapplication.ads.NativeAdCallback;
import com.android.workoutapplication.database.DatabaseHelper;
import com.android.workoutapplication.model.ExerciseInfo;
import com.android.workoutapplication.model.WorkoutEntry;
import com.android.workoutapplication.preferences.UserPreferences;
import com.android.workoutapplication.widget.AppUtils;
import com.android.workoutapplication.widget.DebugLog;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.phoenix.workoutapplication.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * The static exercises, goalType and currentIndex are written by newInstance just before the
 * constructor runs, so every instance reads whatever list the latest newInstance call supplied.
 */
public final class ExerciseTimerFragment extends Fragment implements TextToSpeech.OnInitListener,View.OnClickListener, BannerAdListener, NativeAdCallback {

    /**
     * Total length in milliseconds that ExerciseTimerCountdown divides by 1000 to get its
     * indicator maximum.
     */
    long totalMillis;
    /**
     * Milliseconds left on the running start or rest countdown, written on every tick so onResume
     * can restart that countdown where onPause cancelled it.
     */
    long remainingMillis;
    UserPreferences settings;
    TextToSpeech tts;
    private TextView skipText;
    /**
     * Timer for a timed set; startSetTimer cancels any previous one before storing a new one.
     */
    private CountDownTimer setTimer;
    /**
     * Start of the span reported as timeTaken, set at construction and again each time an exercise
     * reaches its goal count.
     */
    private long lastRepTime;
    /**
     * Whole seconds left on the set timer at its last tick, set to 0 on finish or navigation so a
     * later resume does not restart a finished or left set.
     */
    private long secondsLeft;
    private ImageView vectorImage, nextButton, previousButton;
    private Context context;
    private TextView repText, leftText, setsText, secText;
    /**
     * Set only right after the opening greeting is queued in onInit; every speak call clears it.
     */
    boolean greetingSpoken;
    /**
     * Static, so one flag is shared by all instances; onInit speaks the greeting only while it is
     * true.
     */
    static boolean introPending = true;
    /**
     * Reps done today for the current exercise: showExercise reloads it from the goal table,
     * completeRep raises it by one and resets it to 0 when the goal is reached.
     */
    private int repCount = 0;
    private LinearLayout bottomLayout;
    private Button skipButton;
    /**
     * True after next or skip is clicked. At the last exercise completeRep then calls
     * showNextFragment instead of opening the completion screen, and showNextFragment clears it.
     */
    private boolean userNavigated;
    TextView addSecondsText;
    /**
     * A single retry for the whole fragment, shared by the banner and native failure callbacks.
     */
    private boolean adRetryAllowed = true;
    private DatabaseHelper database;
    /**
     * Raised by announceExercise and when a goal is reached, cleared by every speak call.
     */
    boolean exerciseReady;
    /**
     * paused is set by onPause and gates the timer restart in onResume. showExercise sets
     * repFinished true when the exercise has no reps saved today or has gone past its goal, and
     * announceExercise speaks the exercise intro only while it is true.
     */
    private boolean paused, repFinished;
    /**
     * Static session state from newInstance. goalType picks the flow: 0 and 3 return to
     * GoalFragment, 1 to the full body screen and 2 to the lower body screen. currentIndex is the
     * entry being shown.
     */
    static ArrayList<WorkoutEntry> exercises;
    public static int goalType;
    static int currentIndex;
    ExerciseInfo exercise;
    CircularProgressIndicator circularProgress;
    CircularProgressIndicator.ProgressTextAdapter progressTextAdapter;
    /**
     * Start or rest countdown; timerRunning is true from its start until announceExercise runs.
     */
    CountDownTimer exerciseTimer;
    private boolean timerRunning;
    private RelativeLayout progressLayout,timerLayout;
    private RoundedHorizontalProgressBar progressBar;
    Button soundButton;
    private FrameLayout adFrame;

    /**
     * Starting lastRepTime here makes the first timeTaken span everything since the fragment was
     * built, the opening countdown included.
     */
    public ExerciseTimerFragment() {
        lastRepTime= System.currentTimeMillis();
    }

    /**
     * Cancels the set timer, clears userNavigated and replaces the main frame with the list screen
     * for goalType. For a goalType outside 0 to 3 the transaction is begun but nothing is
     * committed.
     */
    private void showNextFragment() {
        if (setTimer != null) setTimer.cancel();
        userNavigated = false;
        FragmentTransaction transaction = ((FragmentActivity) context).getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right);
        if (goalType == 3) {
            // Type 3 refreshes the week goals before GoalFragment is built with weekWorkouts.
            MainActivity.refreshWeekGoals();
            transaction.replace(R.id.main_frame, GoalFragment.newInstance(MainActivity.goalImageUri, MainActivity.weekWorkouts, goalType), "GoalFragment");
            transaction.commit();
        } else if (goalType == 1) {
            transaction.replace(R.id.main_frame, FullBodyChallengeFragment.newInstance(), "FullBodyChallengeFragment");
            transaction.commit();
        } else if (goalType == 2) {
            transaction.replace(R.id.main_frame, LowerBodyChallengeFragment.newInstance(), "LowerBodyChallengeFragment");
            transaction.commit();
        }else if (goalType == 0) {
            // Type 0 reloads the day's workouts by goalWeek and goalDay before GoalFragment is
            // built with them.
            MainActivity.selectedWorkouts = database.getExercisesByTypeAndLevel(MainActivity.goalWeek, MainActivity.goalDay);
            transaction.replace(R.id.main_frame, GoalFragment.newInstance(MainActivity.goalImageUri, MainActivity.selectedWorkouts, goalType), "GoalFragment");
            transaction.commit();
        }
    }

    /**
     * The arguments go into static fields, not a Bundle. They must be set before the new
     * fragment's onCreateView reads them, and the next call overwrites them.
     */
    public static Fragment newInstance(int type, ArrayList<WorkoutEntry> exercises_list, int position) {
        exercises = exercises_list;
        goalType = type;
        currentIndex = position;
        return new ExerciseTimerFragment();
    }

    static final void dismissDialog(Dialog dialog) {
        dialog.dismiss();
    }

    /**
     * time is in milliseconds. Shows the circular timer layout, hides the rep and set views, then
     * counts down, speaking the last seconds and calling announceExercise at the end. The
     * indicator's maximum is always the rest setting in seconds, so with a 30 s rest and 12 s left
     * it shows 12 of 30, during the opening countdown as well.
     */
    private void startRestTimer(int time) {
        timerRunning=true;
        timerLayout.setVisibility(View.VISIBLE);
        bottomLayout.setVisibility(View.GONE);
        progressLayout.setVisibility(View.GONE);
        addSecondsText.setVisibility(View.VISIBLE);
        exerciseTimer = new CountDownTimer(time, 1000) {
            @Override
            public final void onFinish() {
                announceExercise();
            }

            @Override
            public final void onTick(long millisUntilFinished) {
                remainingMillis = millisUntilFinished;
                circularProgress.setProgress(millisUntilFinished / 1000, settings.getRestTimeSec());
                circularProgress.setProgressTextAdapter(progressTextAdapter);
                // Whole seconds, truncated: 2999 ms gives 2, so each tick at or under 3 s speaks
                // its count.
                long sec = millisUntilFinished / 1000;
                if (sec <= 3)
                    speak(sec + "");
            }
        }.start();
        // Both listeners are reattached each time a countdown starts and receive this fragment.
        skipText.setOnClickListener(new CancelTimerClickListener(this));
        addSecondsText.setOnClickListener(new RestartTimerClickListener(this));
    }
    /**
     * Loads today's saved progress for the entry at currentIndex, fills the rep counters and
     * navigation buttons, then shows the entry at order. Every caller passes currentIndex, so both
     * refer to the same exercise.
     */
    @SuppressLint("SetTextI18n")
    private void showExercise(int order) {
        // Today's date as dd/MM/yyyy, the day key that goal rows are read and written by here and
        // in completeRep.
        String dateString = AppUtils.reformatDate(AppUtils.getCurrentDateString(), "EEE MMM dd HH:mm:ss zzz yyyy", "dd/MM/yyyy");
        // getGoalExercise is looked up by exercise id and this day key; its progress becomes
        // repCount.
        WorkoutEntry goalEntry = database.getGoalExercise(exercises.get(currentIndex).exercise.id, dateString);
        repCount  = goalEntry.progress;
        repText.setText(goalEntry.progress + "/" + exercises.get(currentIndex).exercise.goalCount);

        // Example with goalCount 3: progress 0 gives left 3 and repFinished true; progress 1 gives
        // left 2 and false; progress 3 gives left 0 and false; progress 5 gives -2, shown as 0,
        // with repFinished true.
        int left = exercises.get(currentIndex).exercise.goalCount - goalEntry.progress;
        if(left<0){
            left= 0;
            repFinished = true;
        }else if(left==exercises.get(currentIndex).exercise.goalCount){
            repFinished = true;
        }else{
            repFinished = false;
        }
        DebugLog.log("sdsdjsldksjldskdkls", " ---- "+repFinished+" left --- "+ left+" repeatt --- "+goalEntry.count);
        leftText.setText(left + " LEFT");

        // Index 0 is checked first, so with a single entry the previous button hides and next
        // stays shown.
        if (currentIndex == 0) {
            previousButton.setVisibility(View.GONE);
            nextButton.setVisibility(View.VISIBLE);
        } else if (currentIndex == exercises.size() - 1) {
            previousButton.setVisibility(View.VISIBLE);
            nextButton.setVisibility(View.GONE);
        } else {
            previousButton.setVisibility(View.VISIBLE);
            nextButton.setVisibility(View.VISIBLE);
        }
        skipButton.setVisibility(View.INVISIBLE);

        AnimationDrawable animation = new AnimationDrawable();
        exercise = exercises.get(order).exercise;
        MainActivity.titleView.setText(exercise.title);
        // The count comes from beginnerDuration when beginner is 1, else intermediateDuration when
        // intermediate is 1, else advancedDuration when advanced is 1; the matching seconds flag
        // (beginnerIsSeconds, intermediateIsSeconds, advancedIsSeconds) shows it as seconds. If none
        // match, setsText keeps the previous exercise's text.
        if (exercise.beginner == 1) {
            if (exercise.beginnerIsSeconds == 1) {
                setsText.setText("SECONDS: " + AppUtils.formatDuration(exercise.beginnerDuration));
                bottomLayout.setVisibility(View.GONE);
                timerLayout.setVisibility(View.GONE);
                progressLayout.setVisibility(View.VISIBLE);
            } else {
                setsText.setText("SETS: X" + exercise.beginnerDuration);
                progressLayout.setVisibility(View.GONE);
            }
        } else {
            if (exercise.intermediate == 1) {
                if (exercise.intermediateIsSeconds == 1) {
                    setsText.setText("SECONDS: " + AppUtils.formatDuration(exercise.intermediateDuration));
                    bottomLayout.setVisibility(View.GONE);
                    timerLayout.setVisibility(View.GONE);
                    progressLayout.setVisibility(View.VISIBLE);
                } else {
                    setsText.setText("SETS: X" + exercise.intermediateDuration);
                    progressLayout.setVisibility(View.GONE);
                }
            } else {
                if (exercise.advanced == 1) {
                    if (exercise.advancedIsSeconds == 1) {
                        setsText.setText("SECONDS: " + AppUtils.formatDuration(exercise.advancedDuration));
                        bottomLayout.setVisibility(View.GONE);
                        timerLayout.setVisibility(View.GONE);
                        progressLayout.setVisibility(View.VISIBLE);
                    } else {
                        setsText.setText("SETS: X" + exercise.advancedDuration);
                        progressLayout.setVisibility(View.GONE);
                    }
                }
            }
        }

        // imageIds holds comma-separated drawable resource IDs as decimal integers; a
        // non-numeric entry throws NumberFormatException.
        String[] imageFrameArray = exercise.imageIds.split(",");
        for (String frame : imageFrameArray) {
            // Frames are only added while getContext() is non-null, so the animation can end up empty.
            if (getContext() != null) {
                Drawable frameDrawable = getContext().getResources().getDrawable(Integer.parseInt(frame));
                // addFrame takes a duration in milliseconds, so speed sets how long each frame
                // shows.
                animation.addFrame(frameDrawable, exercise.speed);
            }
        }
        // Each call builds a fresh looping animation that replaces the image's previous
        // background, so the frames repeat until the next showExercise.
        animation.setOneShot(false);
        vectorImage.setBackgroundDrawable(animation);
        animation.start();
    }

    /**
     * time is the set's full length in seconds, left the seconds still to run (time for a new set,
     * fewer on resume).
     */
    @SuppressLint("SetTextI18n")
    private void startSetTimer(int time, int left) {
        // The bar's maximum holds the full length; onResume reads it back to resume a set with
        // only secondsLeft remaining.
        progressBar.setMax(time);
        // Writes the index into the list fragment's static position for the current goalType.
        storeSelectedIndex(currentIndex);
        DebugLog.log("sdaskasdhasjkdsd", " ---> " + time);
        if (setTimer != null) setTimer.cancel();
        // Counts down left seconds rather than time, so a resumed set ends after only its
        // remaining part.
        setTimer = new CountDownTimer(left * 1000, 1000) {
            @Override
            public final void onFinish() {
                DebugLog.log("sdasadkjshaadj", " onfinisggg ");
                secondsLeft = 0;
                // completeRep may advance currentIndex and start the rest timer, so the button
                // visibility below follows the new index.
                completeRep();
                if (currentIndex == 0) {
                    previousButton.setVisibility(View.GONE);
                    nextButton.setVisibility(View.VISIBLE);
                } else if (currentIndex == exercises.size() - 1) {
                    previousButton.setVisibility(View.VISIBLE);
                    nextButton.setVisibility(View.GONE);
                } else {
                    previousButton.setVisibility(View.VISIBLE);
                    nextButton.setVisibility(View.VISIBLE);
                }
                skipButton.setVisibility(View.INVISIBLE);
            }
            @Override
            public final void onTick(long millisUntilFinished) {
                secondsLeft = millisUntilFinished / 1000;
                // Progress is elapsed seconds. With time 30 and 12500 ms left, 12500 / 1000 is 12,
                // so the bar shows 18 and the text reads 18/30.
                progressBar.setProgress(time - ((int) millisUntilFinished / 1000));
                secText.setText((time - ((int) millisUntilFinished / 1000)) + "/" + (time));
                long sec = millisUntilFinished / 1000;
                if (sec <= 3)
                    speak(sec + "");
            }
        }.start();
    }

    /**
     * Types 0 and 3 share GoalFragment.position; any other type stores nothing.
     */
    private static void storeSelectedIndex(int index) {
        if (goalType == 3 || goalType == 0) {
            GoalFragment.position = index;
        } else if (goalType == 1) {
            FullBodyChallengeFragment.selectedIndex = index;
        } else if (goalType == 2) {
            LowerBodyChallengeFragment.selectedIndex = index;
        }
    }

    /**
     * Runs when a countdown ends and after each navigation click. It first shows the repetition
     * controls. For a timed exercise it then swaps to the progress bar and starts a full-length
     * set timer. The intro is spoken only while repFinished is true.
     */
    final void announceExercise() {
        timerRunning = false;
        bottomLayout.setVisibility(View.VISIBLE);
        progressLayout.setVisibility(View.GONE);
        timerLayout.setVisibility(View.GONE);
        DebugLog.log("sdasjdashdkahsd", " ----- "+repFinished);
        // Timed mode is chosen by the three IsSeconds flags in the three branches, reading the
        // same count fields as showExercise.
        if (exercise.beginner == 1) {
            if (exercise.beginnerIsSeconds == 1) {
                bottomLayout.setVisibility(View.GONE);
                timerLayout.setVisibility(View.GONE);
                progressLayout.setVisibility(View.VISIBLE);
                if(repFinished)
                    speak("To the exercise " +  exercise.beginnerDuration + " seconds " + exercise.title);
                startSetTimer(exercise.beginnerDuration, exercise.beginnerDuration);
            } else {
                if(repFinished)
                    speak("To the exercise " + exercise.beginnerDuration + " " + exercise.title);
            }
        } else {
            if (exercise.intermediate == 1) {
                if (exercise.intermediateIsSeconds == 1) {
                    bottomLayout.setVisibility(View.GONE);
                    timerLayout.setVisibility(View.GONE);
                    progressLayout.setVisibility(View.VISIBLE);
                    if(repFinished)
                        speak("To the exercise " + exercise.intermediateDuration + " seconds " + exercise.title);
                    startSetTimer(exercise.intermediateDuration, exercise.intermediateDuration);
                } else {
                    if(repFinished)
                        speak("To the exercise " + exercise.intermediateDuration + " " + exercise.title);
                }
            } else {
                // Reached when neither beginner nor intermediate is 1; here advancedIsSeconds is
                // read without the advanced check that showExercise makes.
                if (exercise.advancedIsSeconds == 1) {
                    bottomLayout.setVisibility(View.GONE);
                    timerLayout.setVisibility(View.GONE);
                    progressLayout.setVisibility(View.VISIBLE);
                    if(repFinished)
                        speak("To the exercise " + exercise.advancedDuration + " seconds " + exercise.title);
                    startSetTimer(exercise.advancedDuration, exercise.advancedDuration);
                } else {
                    if(repFinished)
                        speak("To the exercise " + exercise.advancedDuration + " " + exercise.title);
                }
            }
        }
        // Set last, after any speak call above has cleared it.
        exerciseReady = true;
    }

    /**
     * Relies on settings, database and context from onAttach, which the fragment lifecycle runs
     * before this.
     */
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, android.os.Bundle savedInstanceState) {
        View fragmentView = layoutInflater.inflate(R.layout.fragment_goal_detail, viewGroup, false);
        // Shows MainActivity's shared title bar and back button and hides its menu button while
        // this screen is up.
        MainActivity.titleFrame.setVisibility(View.VISIBLE);
        MainActivity.backButton.setVisibility(View.VISIBLE);
        MainActivity.menuButton.setVisibility(View.GONE);
        GlobalApplication.enterGoalDetailScreen(GlobalApplication.instance);
        adFrame = (FrameLayout) fragmentView.findViewById(R.id.frameAd);
        adFrame.setVisibility(View.GONE);
        // Background Color
        LinearLayout mainLayout = (LinearLayout) fragmentView.findViewById(R.id.relMain);
        // Color.parseColor throws IllegalArgumentException if the stored color string is
        // malformed.
        mainLayout.setBackgroundColor(Color.parseColor(settings.getBgColor()));
        progressLayout = (RelativeLayout) fragmentView.findViewById(R.id.relProgressbar);
        progressBar = (RoundedHorizontalProgressBar) fragmentView.findViewById(R.id.progressbar);
        progressBar.setColors(context.getResources().getColor(R.color.txtGray), Color.parseColor(settings.getThemeColor()));

        bottomLayout = (LinearLayout) fragmentView.findViewById(R.id.ll_bottom);
        timerLayout = (RelativeLayout) fragmentView.findViewById(R.id.relTimer);
        // This first choice does not last: startRestTimer below always shows the timer layout and
        // hides the rep controls.
        if(exerciseTimer==null){
            timerLayout.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.GONE);
        }else{
            timerLayout.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.VISIBLE);
        }

        // Exercise Details Button
        ImageView detailsIcon = (ImageView) fragmentView.findViewById(R.id.imgDetails);
        detailsIcon.setColorFilter(null);
        detailsIcon.setColorFilter(Color.parseColor(settings.getThemeColor()), PorterDuff.Mode.SRC_ATOP);
        detailsIcon.setOnClickListener(new ShowExerciseDetailClickListener(this, context));

        // Mute/Unmute Button
        soundButton = (Button) fragmentView.findViewById(R.id.btnSound);
        // Selected means sound on.
        soundButton.setSelected(settings.isSoundMute() == false);

        // Button for timer
        ImageView doneIcon = (ImageView) fragmentView.findViewById(R.id.imgDone);
        doneIcon.setColorFilter(null);
        doneIcon.setColorFilter(Color.parseColor(settings.getThemeColor()), PorterDuff.Mode.SRC_ATOP);

        if (settings.getGender() == 1) {
            soundButton.setBackground(context.getResources().getDrawable(R.drawable.toggle_sound_woman));
        } else {
            soundButton.setBackground(context.getResources().getDrawable(R.drawable.toggle_sound));
        }
        soundButton.setOnClickListener(new ToggleMuteClickListener(this));

        //Exercise repetition
        repText = (TextView) fragmentView.findViewById(R.id.txtCurrentRepetition);
        repText.setTextColor(Color.parseColor(settings.getThemeColor()));
        leftText = (TextView) fragmentView.findViewById(R.id.txtLeft);
        setsText = (TextView) fragmentView.findViewById(R.id.txtSets);
        skipText = (TextView) fragmentView.findViewById(R.id.txtSkip);
        skipText.setTextColor(Color.parseColor(settings.getThemeColor()));
        addSecondsText = (TextView) fragmentView.findViewById(R.id.txtAddSeconds);
        secText = (TextView) fragmentView.findViewById(R.id.txtSec);
        // wrap plus mutate gives this background its own drawable state, so the tint does not
        // spread to other views sharing the same drawable.
        DrawableCompat.setTint(DrawableCompat.wrap(addSecondsText.getBackground()).mutate(), Color.parseColor(settings.getThemeColor()));

        //Navigation Button
        previousButton = (ImageView) fragmentView.findViewById(R.id.imgPrevious);
        nextButton = (ImageView) fragmentView.findViewById(R.id.imgNext);
        previousButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        previousButton.setColorFilter(null);
        previousButton.setColorFilter(Color.parseColor(settings.getThemeColor()), PorterDuff.Mode.SRC_ATOP);
        nextButton.setColorFilter(null);
        nextButton.setColorFilter(Color.parseColor(settings.getThemeColor()), PorterDuff.Mode.SRC_ATOP);

        //Skip Button
        skipButton = (Button) fragmentView.findViewById(R.id.btnSkip);
        skipButton.setOnClickListener(this);
        DrawableCompat.setTint(DrawableCompat.wrap(skipButton.getBackground()).mutate(), Color.parseColor(settings.getThemeColor()));

        vectorImage = (ImageView) fragmentView.findViewById(R.id.imgVector);
        // showExercise writes to all the views found above, vectorImage included, so it has to
        // come after them.
        showExercise(currentIndex);

        circularProgress = (CircularProgressIndicator) fragmentView.findViewById(R.id.circular_progress);
        circularProgress.setProgressColor(Color.parseColor(settings.getThemeColor()));
        circularProgress.setTextColor(Color.parseColor(settings.getThemeColor()));
        circularProgress.setDotColor(Color.parseColor(settings.getThemeColor()));
        // The first timer is the start countdown, its length the countdown setting.
        startRestTimer(settings.prefs.getInt(settings.countDownTimeSec, 30) * 1000);

        // progressTextAdapter is assigned after the countdown has started. This holds because
        // CountDownTimer delivers ticks through a handler message, so the first tick runs after
        // this method returns.
        doneIcon.setOnClickListener(new TimerActionClickListener(this));
        progressTextAdapter = new antonkozyriatskyi.circularprogressindicator.DefaultProgressTextAdapter();
        // Initial indicator: zero progress against the rest length in seconds.
        circularProgress.setProgress(0.0, settings.getRestTimeSec());
        // An empty banner id switches to a native banner. The frame stays hidden until a load
        // callback shows it.
        if (!settings.getBannerAdId().equalsIgnoreCase("")) {
            AdView adView = new AdView(context);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(settings.getBannerAdId());
            adFrame.addView(adView);
            MainActivity.adManager.loadBanner(adView);
            // The ad manager reports load results back through this fragment.
            MainActivity.adManager.bannerListener=this;
        }else{
            MainActivity.adManager.loadNativeBanner(getActivity(), R.layout.native_banner_layout, adFrame, 1);
            MainActivity.adManager.nativeAdCallback=this;
        }
        return fragmentView;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        settings = new UserPreferences(context);
        database = DatabaseHelper.getInstance(context);
        // tts exists only when the voice guide is on, and speak stays silent while it is null.
        if (settings.isSoundVoiceGuide())
            tts = new TextToSpeech(context, this);
        if (settings.isScreenOn())
            ((Activity)context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        AppUtils.applyStatusBarColor(context);
    }

    /**
     * Clears greetingSpoken and exerciseReady even when muted or without an engine.
     */
    final void speak(String speakOut) {
        greetingSpoken=false;
        exerciseReady=false;
        // Every hyphen is removed, so "-1" becomes "1".
        if(speakOut.contains("-")){
            speakOut = speakOut.replace("-","");
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("utteranceId", "messageID");
        DebugLog.log("speakOutttt--->",speakOut);
        if (tts != null && !settings.isSoundMute()) {
            // QUEUE_FLUSH makes each call cut off the previous utterance; the utterance ID lets
            // the completion listener fire.
            tts.speak(speakOut, TextToSpeech.QUEUE_FLUSH, map);
        }
    }

    @Override
    public final void onMultipleAdsLoaded(List<com.google.android.gms.ads.formats.UnifiedNativeAd> list) {

    }

    @Override
    public final void onBannerFailedToLoad() {
        // Retries the banner once; after a second failure the frame stays hidden unless an earlier
        // load already showed it.
        if (adRetryAllowed) {
            adRetryAllowed = false;
            AdView adView = new AdView(context);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(settings.getBannerAdId());
            adFrame.addView(adView);
            MainActivity.adManager.loadBanner(adView);
            MainActivity.adManager.bannerListener=this;
        }
    }

    @Override
    public final void onDetach() {
        // Cancelling both timers stops any later tick or finish from reaching this fragment's
        // views, and the speech engine is released.
        super.onDetach();
        if (setTimer != null) setTimer.cancel();
        if (exerciseTimer != null)  exerciseTimer.cancel();
        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }
        System.gc();
    }

    /**
     * Shows the frame only once an ad has loaded; onBannerLoaded does the same for the banner
     * path.
     */
    @Override
    public final void onSingleAdLoaded() {
        adFrame.setVisibility(View.VISIBLE);
    }

    /**
     * The set timer's finish calls this. It records one more rep and writes today's progress. Then
     * it rests before the same exercise, advances to the next one, or at the last entry ends the
     * session.
     */
    @SuppressLint("SetTextI18n")
    final void completeRep() {
        repCount++;
        String dateString = AppUtils.reformatDate(AppUtils.getCurrentDateString(), "EEE MMM dd HH:mm:ss zzz yyyy", "dd/MM/yyyy");
        // speak clears exerciseReady and greetingSpoken; exerciseReady is raised again below only
        // when the goal is reached.
        speak("Please take a rest");
        repFinished = false;

        WorkoutEntry completedWorkout = new WorkoutEntry();
        completedWorkout.exerciseId = exercises.get(currentIndex).exercise.id;
        completedWorkout.exercise = exercises.get(currentIndex).exercise;
        completedWorkout.date = dateString;
        completedWorkout.progress = repCount;
        // Only once the goal count is reached: seconds since lastRepTime, so 95000 ms elapsed
        // gives 95.
        if(repCount>=completedWorkout.exercise.goalCount)
            completedWorkout.timeTaken = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()-lastRepTime);

        // Is the exercise already marked as completed for this date?
        database.db = database.getWritableDatabase();
        String completedQuery = "SELECT * FROM " + database.goalTable + " WHERE " + database.goalExerciseIdColumn + " = " + completedWorkout.exerciseId
                + " AND " + database.goalDateColumn + " = '" + completedWorkout.date + "' AND " + database.goalIsFromGoalColumn + " = 1";
        DebugLog.log(database.logTag, "isExerciseInGoal-- " + completedQuery);
        Cursor completedCursor = database.db.rawQuery(completedQuery, null);
        // completed copies whether any row for this exercise and day is already flagged 1, so the
        // update below writes that same flag back.
        boolean alreadyCompleted = completedCursor.getCount() > 0;
        completedCursor.close();
        completedWorkout.completed = alreadyCompleted;

        // Insert the goal row for this date if missing, then store the progress
        DebugLog.log(database.logTag, " finishExercise " + completedWorkout.exerciseId);
        database.db = database.getWritableDatabase();
        String goalQuery = "SELECT * FROM " + database.goalTable + " WHERE " + database.goalExerciseIdColumn + " = " + completedWorkout.exerciseId
                + " AND " + database.goalDateColumn + " = '" + completedWorkout.date + "'";
        DebugLog.log(database.logTag, "isExerciseInGoal-- " + goalQuery);
        Cursor goalCursor = database.db.rawQuery(goalQuery, null);
        // With no row for this exercise and day, one is inserted with 0 progress and the
        // exercise's goal count, so the update below has a row to change. dayNumber and weekNumber
        // are whatever the new WorkoutEntry holds, as this method never assigns them.
        if (goalCursor.getCount() <= 0) {
            DebugLog.log("sddddhkasahsdajsd", " ----- 222222");
            database.insertGoal(completedWorkout.exerciseId, completedWorkout.dayNumber, completedWorkout.weekNumber, completedWorkout.date,
                    0, 0, completedWorkout.exercise.goalCount);
        }
        ContentValues values = new ContentValues();
        values.put(database.goalRepetitionDoneCountColumn, Integer.valueOf(completedWorkout.progress));
        values.put(database.goalIsFromGoalColumn, Boolean.valueOf(completedWorkout.completed));
        values.put(database.goalTimeTakenColumn, Long.valueOf(completedWorkout.timeTaken));
        // Changes every row for this exercise and day, whatever its isFromGoal value.
        database.db.update(database.goalTable, values, database.goalExerciseIdColumn + " = ? AND " + database.goalDateColumn + " = ? ", new String[]{String.valueOf(completedWorkout.exerciseId), completedWorkout.date});
        goalCursor.close();

        repText.setText(repCount + "/" + exercises.get(currentIndex).exercise.goalCount);
        // Example: with goalCount 3, reaching 3 ends the exercise. At 2 it falls through to a rest
        // before the same exercise; showExercise then reads progress 2 and sets repFinished false,
        // so no intro follows that rest.
        if (repCount >= completedWorkout.exercise.goalCount) {
            repFinished = true;
            exerciseReady = true;
            DebugLog.log("adsgjdhdgHDSJADHASJD"," ------ "+currentIndex+" ---- size "+exercises.size());
            DebugLog.log("sdhakjasudiady"," type ---> "+ goalType);
            lastRepTime= System.currentTimeMillis();
            repCount = 0;
            // After the last exercise, goal types 1 to 3 may open the completion activity, type 3
            // only while goalCompleted is false; returning skips the next rest.
            if (currentIndex >= exercises.size() - 1) {
                // Goal type 0 at the last entry opens nothing here and still returns.
                if(goalType==1 || goalType==2 ||goalType==3) {
                    DebugLog.log("dasdsjdhasjd", " --- "+ goalType+" ------ "+userNavigated );
                    // Only next and skip set userNavigated, so a session finished without them
                    // opens the completion screen.
                    if(!userNavigated ){
                        if(goalType==3){
                            // With goalCompleted already stored as true, type 3 stays on this
                            // screen.
                            if(settings.prefs.getBoolean(settings.goalCompleted, false)) {
                                DebugLog.log("dasdsjdhasjd", " --- 1111 insideeeeee");
                            } else {
                                Intent i = new Intent(getActivity(), GoalCompleteActivity.class);
                                i.putExtra("type", goalType);
                                startActivity(i);
                                ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                            }
                        }else {
                            DebugLog.log("dasdsjdhasjd", " --- insideeeeee");
                            Intent i = new Intent(getActivity(), GoalCompleteActivity.class);
                            i.putExtra("type", goalType);
                            startActivity(i);
                            ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                        }
                    }else {
                        showNextFragment();
                        DebugLog.log("dasdsjdhasjd", " --- 22222 insideeeeee");
                    }
                }
                return;
            } else {
                // storeSelectedIndex moves the list fragment's position to the new entry.
                currentIndex += 1;
                storeSelectedIndex(currentIndex);
            }
        }
        // Reloads repCount and repFinished for the current entry from the goal table before the
        // rest begins.
        showExercise(currentIndex);
        // The rest length comes from the rest setting in seconds.
        startRestTimer(settings.getRestTimeSec() * 1000);
    }

    @Override
    public final void onAdLoadFailed() {
        // Treated like a native failure, so it uses the same single retry.
        onNativeAdFailed();
    }

    @Override
    public final void onNativeAdFailed() {
        if (adRetryAllowed) {
            adRetryAllowed = false;
            MainActivity.adManager.loadNativeBanner(getActivity(), R.layout.native_banner_layout, adFrame, 1);
            MainActivity.adManager.nativeAdCallback=this;
        }
    }

    @Override
    public final void onBannerLoaded() {
        adFrame.setVisibility(View.VISIBLE);
    }

    /**
     * Handles the previous, next and skip clicks. Each path ends in announceExercise, so the
     * chosen exercise starts straight away without a rest countdown.
     */
    @Override
    public final void onClick(View clickedView) {
        // Navigating ends the running rest and set; announceExercise starts the new exercise's own.
        if (exerciseTimer != null) exerciseTimer.cancel();
        if (setTimer != null) setTimer.cancel();
        secondsLeft = 0;
        // Previous leaves userNavigated unchanged, unlike next and skip.
        if (clickedView == previousButton) {
            // At index 0 the index stays put, and announceExercise below restarts the same
            // exercise.
            if (currentIndex > 0) {
                currentIndex -= 1;
                showExercise(currentIndex);
            }
            if (currentIndex == 0) {
                previousButton.setVisibility(View.GONE);
                nextButton.setVisibility(View.VISIBLE);
            } else if (currentIndex == exercises.size() - 1) {
                previousButton.setVisibility(View.VISIBLE);
                nextButton.setVisibility(View.GONE);
            } else {
                previousButton.setVisibility(View.VISIBLE);
                nextButton.setVisibility(View.VISIBLE);
            }
            skipButton.setVisibility(View.INVISIBLE);
            announceExercise();
        } else if (clickedView == nextButton) {
            userNavigated=true;
            if (currentIndex < exercises.size() - 1) {
                currentIndex += 1;
                showExercise(currentIndex);
            }
            if (currentIndex == 0) {
                previousButton.setVisibility(View.GONE);
                skipButton.setVisibility(View.INVISIBLE);
                nextButton.setVisibility(View.VISIBLE);
            } else if (currentIndex == exercises.size() - 1) {
                previousButton.setVisibility(View.VISIBLE);
                nextButton.setVisibility(View.GONE);
                skipButton.setVisibility(View.INVISIBLE);
            } else {
                previousButton.setVisibility(View.VISIBLE);
                nextButton.setVisibility(View.VISIBLE);
                skipButton.setVisibility(View.INVISIBLE);
            }
            announceExercise();

        } else if (clickedView == skipButton) {
            userNavigated=true;
            // On the last entry the index stays, and announceExercise restarts that exercise.
            if (currentIndex < exercises.size() - 1) {
                currentIndex += 1;
                showExercise(currentIndex);
            }else if(currentIndex==exercises.size() ){
                showNextFragment();
            }

            if (currentIndex == 0) {
                previousButton.setVisibility(View.GONE);
                nextButton.setVisibility(View.VISIBLE);
            } else if (currentIndex == exercises.size() - 1) {
                previousButton.setVisibility(View.VISIBLE);
                nextButton.setVisibility(View.GONE);
            } else {
                previousButton.setVisibility(View.VISIBLE);
                nextButton.setVisibility(View.VISIBLE);
            }
            skipButton.setVisibility(View.INVISIBLE);
            announceExercise();
        }
    }

    /**
     * The speech engine calls this once it has started. Missing or unsupported US English data
     * sets tts to null, which silences every later speak call.
     */
    @Override
    public final void onInit(int status) {
        // A status other than SUCCESS leaves tts set but no language or rate applied.
        if (status == TextToSpeech.SUCCESS) {
            int ttsLang = tts.setLanguage(Locale.US);
            if (ttsLang == TextToSpeech.LANG_MISSING_DATA
                    || ttsLang == TextToSpeech.LANG_NOT_SUPPORTED) {
                tts = null;
            } else {
                tts.setSpeechRate(0.9f);
                if (introPending) {
                    // speak clears greetingSpoken, so the flag is set after the call.
                    speak("Ready to go");
                    greetingSpoken = true;
                }
                // SpeechCompletionListener receives this fragment and is notified as each
                // utterance ends.
                tts.setOnUtteranceCompletedListener(new SpeechCompletionListener(this));
            }
        }
    }

    /**
     * Acts only after a pause. It restarts the countdown from remainingMillis if one was running,
     * and the set from secondsLeft using the bar's saved maximum. The two checks are independent,
     * so each timer is rebuilt only when its own state shows it was cut short.
     */
    @Override
    public final void onResume() {
        super.onResume();
        DebugLog.log("Sdaskhaskldjakld", " onresume "+timerRunning+" ---- "+remainingMillis);
        if (paused) {
            if (timerRunning && remainingMillis>0) {
                startRestTimer((int) remainingMillis);
            }
            if (secondsLeft > 0) startSetTimer(progressBar.getMax(), (int) secondsLeft);
        }
    }

    /**
     * Timers are cancelled, not paused; onResume rebuilds them from remainingMillis and
     * secondsLeft as the last ticks left them.
     */
    @Override
    public final void onPause() {
        super.onPause();
        paused = true;
        if (tts != null)
            tts.stop();
        if (exerciseTimer != null)
            exerciseTimer.cancel();
        if (setTimer != null)
            setTimer.cancel();
    }
}
