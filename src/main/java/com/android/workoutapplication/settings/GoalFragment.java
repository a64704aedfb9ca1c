/*
 * Shows a goal screen with a header image, the goal's workout list, today's completed count, the
 * current day and a native ad, and opens the exercise timer from its start button. newInstance
 * stores the header URL, list and type in static fields before creating the fragment, so
 * onCreateView and openDetail read whatever the latest call stored. onAttach has to run before
 * onCreateView, because it creates the image loader, display options, preferences and database
 * helper that onCreateView uses. The fragment registers itself as the ad manager's native ad
 * callback and releases that registration in onDetach.
 */
package com.android.workoutapplication.settings;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.workoutapplication.MainActivity;
import com.android.workoutapplication.adapters.GoalAdapter;
import com.android.workoutapplication.database.DatabaseHelper;
import com.android.workoutapplication.ads.NativeAdCallback;
import com.android.workoutapplication.model.WorkoutEntry;
import com.android.workoutapplication.preferences.UserPreferences;
import com.android.workoutapplication.stickyheader.StickyScrollView;
import com.android.workoutapplication.widget.AppUtils;
import com.android.workoutapplication.widget.DebugLog;
import com.android.workoutapplication.widget.WrappingRecycleView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.phoenix.workoutapplication.R;

import java.util.ArrayList;
import java.util.List;

public final class GoalFragment extends Fragment implements NativeAdCallback {

    /**
     * Replaced by each onCreateView with an adapter over the current static goals list.
     */
    @SuppressLint("StaticFieldLeak")
    public static GoalAdapter exerciseAdapter;
    /**
     * Reset to 0 by newInstance and onDetach, and passed with the pending list to
     * ExerciseTimerFragment.newInstance by openDetail.
     */
    public static int position;
    /**
     * Set to the llDetails view on each onCreateView.
     */
    @SuppressLint("StaticFieldLeak")
    public static LinearLayout detailsLayout;

    /**
     * Shared by every instance and written only by newInstance, so a later newInstance call
     * changes what an existing instance reads.
     */
    private static String headerImageUrl;
    private static ArrayList<WorkoutEntry> goals;
    private static int goalType;
    View rootView;
    private Context context;
    private ImageLoader imageLoader;
    private DisplayImageOptions imageOptions;
    private UserPreferences settings;
    private DatabaseHelper dbHelper;
    private FrameLayout nativeAdFrame;
    private boolean adRetryAllowed = true;

    /**
     * The values go into static fields rather than arguments, so the returned fragment depends on
     * no later newInstance call replacing them before its view is built.
     */
    public static Fragment newInstance(String headerImageUrl, ArrayList<WorkoutEntry> workouts, int type) {
        GoalFragment.headerImageUrl = headerImageUrl;
        goals = workouts;
        goalType = type;
        position = 0;
        return new GoalFragment();
    }

    /**
     * alPending is refilled from goals only when empty, so a non-empty list left from earlier
     * is reused as is. The MainActivity statics get the same type, list and header URL.
     */
    static final void openDetail(Context context) {
        DebugLog.log("sdadjashdasjdasas", " ---> " + GoalAdapter.alPending.size());
        if (GoalAdapter.alPending.size() <= 0) {
            GoalAdapter.alPending.addAll(goals);
        }
        // The context must be a FragmentActivity, or the cast throws ClassCastException.
        FragmentTransaction ft = ((FragmentActivity) context).getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
        ft.replace(R.id.main_frame, ExerciseTimerFragment.newInstance(goalType, GoalAdapter.alPending, position), "GoalDetailFragment");
        // MainActivity receives the same type, list and header URL that this screen used.
        MainActivity.goalType = goalType;
        MainActivity.selectedWorkouts = goals;
        MainActivity.goalImageUri = headerImageUrl;
        ft.commit();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, android.os.Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_goal, container, false);

        // Every menu item is cleared first, so exactly one of items 0 and 1 ends up selected.
        for (int i = 0; i < MainActivity.menuItems.size(); i++) {
            MainActivity.menuItems.get(i).selected = false;
        }

        // Type 3 selects menu item 1 and shows the goals title, and any other type selects item 0
        // and shows MainActivity.pageTitle, so menuItems needs at least two entries.
        if (goalType == 3) {
            MainActivity.menuItems.get(1).selected = true;
            MainActivity.titleView.setText(context.getResources().getString(R.string.menu_goals));

        } else {
            MainActivity.menuItems.get(0).selected = true;
            MainActivity.titleView.setText(MainActivity.pageTitle);
        }
        // Tells the menu adapter to redraw with the new selection.
        MainActivity.menuAdapter.notifyDataSetChanged();
        MainActivity.titleFrame.setVisibility(View.VISIBLE);
        MainActivity.menuButton.setVisibility(View.VISIBLE);
        MainActivity.backButton.setVisibility(View.GONE);

        nativeAdFrame = (FrameLayout) rootView.findViewById(R.id.frame_native);
        // Kept hidden until onSingleAdLoaded reports a loaded ad.
        nativeAdFrame.setVisibility(View.GONE);


        RelativeLayout relMain = (RelativeLayout) rootView.findViewById(R.id.relMain);
        // Color.parseColor throws IllegalArgumentException if the stored color string cannot be
        // parsed.
        relMain.setBackgroundColor(Color.parseColor(settings.getBgColor()));

        ImageView imgHeader = (ImageView) rootView.findViewById(R.id.imgHeader);
        imageLoader.displayImage(headerImageUrl, imgHeader,imageOptions);
        ImageView imgPower1 = (ImageView) rootView.findViewById(R.id.imgPower1);
        ImageView imgPower2 = (ImageView) rootView.findViewById(R.id.imgPower2);
        ImageView imgPower3 = (ImageView) rootView.findViewById(R.id.imgPower3);

        RelativeLayout relGoal = (RelativeLayout) rootView.findViewById(R.id.relGoal);
        RelativeLayout relNoGoal = (RelativeLayout) rootView.findViewById(R.id.relNoGoal);
        RelativeLayout relGotoHome = (RelativeLayout) rootView.findViewById(R.id.relGotoHome);

        relGotoHome.setBackgroundColor(Color.parseColor(settings.getThemeColor()));

        // An empty goal list shows the no-goal layout with its go-to-home button instead of the
        // goal layout.
        if (goals.size() > 0) {
            relGoal.setVisibility(View.VISIBLE);
            relNoGoal.setVisibility(View.GONE);
        } else {
            relNoGoal.setVisibility(View.VISIBLE);
            relGoal.setVisibility(View.GONE);
        }

        relGotoHome.setOnClickListener(new HomeNavClickListener(this));

        // Workout type 1, 2 or 3 tints the first one, two or three power icons with the theme
        // color and the rest gray, and any other value leaves the icons as inflated. Each filter
        // is cleared before the new one is applied.
        if (settings.getWorkoutType() == 1) {
            imgPower1.setColorFilter(null);
            imgPower1.setColorFilter(Color.parseColor(settings.getThemeColor()), PorterDuff.Mode.SRC_ATOP);
            imgPower2.setColorFilter(null);
            imgPower2.setColorFilter(context.getResources().getColor(R.color.txtGray), PorterDuff.Mode.SRC_ATOP);
            imgPower3.setColorFilter(null);
            imgPower3.setColorFilter(context.getResources().getColor(R.color.txtGray), PorterDuff.Mode.SRC_ATOP);
        } else if (settings.getWorkoutType() == 2) {
            imgPower1.setColorFilter(null);
            imgPower1.setColorFilter(Color.parseColor(settings.getThemeColor()), PorterDuff.Mode.SRC_ATOP);
            imgPower2.setColorFilter(null);
            imgPower2.setColorFilter(Color.parseColor(settings.getThemeColor()), PorterDuff.Mode.SRC_ATOP);
            imgPower3.setColorFilter(null);
            imgPower3.setColorFilter(context.getResources().getColor(R.color.txtGray), PorterDuff.Mode.SRC_ATOP);
        } else if (settings.getWorkoutType() == 3) {
            imgPower1.setColorFilter(null);
            imgPower1.setColorFilter(Color.parseColor(settings.getThemeColor()), PorterDuff.Mode.SRC_ATOP);
            imgPower2.setColorFilter(null);
            imgPower2.setColorFilter(Color.parseColor(settings.getThemeColor()), PorterDuff.Mode.SRC_ATOP);
            imgPower3.setColorFilter(null);
            imgPower3.setColorFilter(Color.parseColor(settings.getThemeColor()), PorterDuff.Mode.SRC_ATOP);
        }

        detailsLayout = (LinearLayout) rootView.findViewById(R.id.llDetails);
        WrappingRecycleView exercisesView = (WrappingRecycleView) rootView.findViewById(R.id.listExercise);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        exercisesView.setLayoutManager(layoutManager);
        // With nested scrolling off, the list does not scroll on its own inside the
        // StickyScrollView.
        exercisesView.setNestedScrollingEnabled(false);
        exerciseAdapter = new GoalAdapter(getContext(), goals, goalType);
        exercisesView.setAdapter(exerciseAdapter);
        StickyScrollView scrollView = (StickyScrollView) rootView.findViewById(R.id.scrollView);
        // Starts the screen scrolled to the top.
        scrollView.smoothScrollTo(0, 0);


        TextView txtWorkout = (TextView) rootView.findViewById(R.id.txtWorkout);
        txtWorkout.setTextColor(Color.parseColor(settings.getThemeColor()));
        // The denominator of the progress text counts the exercises in the goal.
        int totalWorkouts = dbHelper.countExercisesInGoal();
        // Count today's goal exercises that reached their target
        dbHelper.db = dbHelper.getWritableDatabase();
        // Converts the current date string from the Date.toString pattern into dd/MM/yyyy so it
        // can be compared with the stored goal date text.
        String today = AppUtils.reformatDate(AppUtils.getCurrentDateString(), "EEE MMM dd HH:mm:ss zzz yyyy", "dd/MM/yyyy");
        // Matches rows dated today whose done count has reached the set count and whose from-goal
        // flag is 1.
        String query = "SELECT * FROM " + dbHelper.goalTable + " WHERE " + dbHelper.goalDateColumn + " = '" + today + "' AND "
                + dbHelper.goalRepetitionDoneCountColumn + " >= " + dbHelper.goalSetCountColumn + " AND " + dbHelper.goalIsFromGoalColumn + " = 1";
        DebugLog.log(dbHelper.logTag, "isExerciseInGoal-- " + query);
        Cursor cursor = dbHelper.db.rawQuery(query, null);
        // Only the row count is needed, so the cursor is closed right after reading it.
        int completedWorkout = cursor.getCount();
        cursor.close();
        // For example, 2 matched rows out of 5 goal exercises shows "2/5".
        txtWorkout.setText(completedWorkout + "/" + totalWorkouts);


        TextView txtDay = (TextView) rootView.findViewById(R.id.txtDay);
        txtDay.setTextColor(Color.parseColor(settings.getThemeColor()));

        // Concatenation makes a String, so setText shows the value as text.
        txtDay.setText(settings.getCurrentDay() + "");

        RelativeLayout relStart = (RelativeLayout) rootView.findViewById(R.id.relStart);
        relStart.setBackgroundColor(Color.parseColor(settings.getThemeColor()));
        // The start button hands this fragment's context to openDetail.
        relStart.setOnClickListener(new StartClickListener(context));
        MainActivity.adManager.loadNativeAd(getActivity(), R.layout.native_ad_layout, nativeAdFrame, 2);
        // Registering as callback routes the ad result to onSingleAdLoaded or onAdLoadFailed on
        // this fragment.
        MainActivity.adManager.nativeAdCallback = this;
        return rootView;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;

        imageLoader = ImageLoader.getInstance();
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.cacheInMemory(true);
        // The options cache images in memory and on disk and reset the view before each load.
        DisplayImageOptions.Builder optionsBuilder = builder.cacheOnDisk(true);
        optionsBuilder.resetViewBeforeLoading(true);
        imageOptions = optionsBuilder.build();
        imageLoader.init(ImageLoaderConfiguration.createDefault(context));

        settings = new UserPreferences(context);
        dbHelper = DatabaseHelper.getInstance(context);
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        position = 0;
        MainActivity.adManager.releaseNativeAdCallback(this);
        System.gc();
    }

    @Override
    public final void onMultipleAdsLoaded(List<UnifiedNativeAd> nativeAdList) {

    }

    @Override
    public final void onSingleAdLoaded() {
        // Reveals the frame that onCreateView hid.
        nativeAdFrame.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAdLoadFailed() {

        // adRetryAllowed starts true and is cleared on the first failure, so each instance retries
        // at most once and later failures do nothing.
        if(adRetryAllowed) {
            adRetryAllowed=false;
            MainActivity.adManager.loadNativeAd(getActivity(), R.layout.native_ad_layout, nativeAdFrame, 2);
            MainActivity.adManager.nativeAdCallback = this;
        }
    }
}
