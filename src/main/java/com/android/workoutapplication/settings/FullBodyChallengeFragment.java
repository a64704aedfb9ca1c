/*
 * Shows the full-body challenge screen: a header image, a week progress list and today's
 * exercises, plus a start button that opens the exercise timer. onCreateView works out today's day
 * and week from the goal data in DatabaseHelper, always passing 1 as the goal argument. When the
 * stored date is not today it advances one day, and once exercises exist it saves today's date so
 * later visits the same day reuse them. Pending exercises live in the static GoalAdapter.alPending
 * list, which openGoalDetail passes to ExerciseTimerFragment together with the static
 * selectedIndex. The static fields outlive each instance, so newInstance and onDetach reset them.
 */
package com.android.workoutapplication.settings;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.workoutapplication.MainActivity;
import com.android.workoutapplication.adapters.GoalAdapter;
import com.android.workoutapplication.adapters.WeekAdapter;
import com.android.workoutapplication.database.DatabaseHelper;
import com.android.workoutapplication.model.DayPosition;
import com.android.workoutapplication.model.WorkoutEntry;
import com.android.workoutapplication.preferences.UserPreferences;
import com.android.workoutapplication.widget.AppUtils;
import com.android.workoutapplication.widget.DebugLog;
import com.android.workoutapplication.widget.WrappingRecycleView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.phoenix.workoutapplication.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public final class FullBodyChallengeFragment extends Fragment {
    /**
     * Held statically; onDetach sets it back to null so the view is not kept after the fragment is
     * gone.
     */
    @SuppressLint("StaticFieldLeak")
    public static RelativeLayout headerLayout;
    /**
     * Index passed to ExerciseTimerFragment. newInstance and onDetach reset it to 0.
     */
    public static int selectedIndex = 0;
    private UserPreferences preferences;
    private Context context;
    private DatabaseHelper database;
    private ImageLoader imageLoader;
    private DisplayImageOptions displayOptions;
    /**
     * Day within the week and week modulo 4, handed to WeekAdapter as the current position.
     */
    private DayPosition weekProgress = new DayPosition();

    public static Fragment newInstance() {
        selectedIndex = 0;
        return new FullBodyChallengeFragment();
    }

    /**
     * Copies the given entries into alPending only when it is empty, so a pending list already
     * built by onCreateView takes precedence. It then replaces main_frame with the timer fragment.
     */
    static void openGoalDetail(ArrayList<WorkoutEntry> workoutEntries, Context context) {
        DebugLog.log("dsaalkfjalfkaj", " ---> " + GoalAdapter.alPending.size());
        if (GoalAdapter.alPending.size() <= 0) {
            GoalAdapter.alPending.addAll(workoutEntries);
        }
        android.support.v4.app.FragmentTransaction fragmentTransaction = ((FragmentActivity) context).getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
        Fragment fragment1 = ExerciseTimerFragment.newInstance(1, GoalAdapter.alPending, selectedIndex);
        fragmentTransaction.replace(R.id.main_frame, fragment1, "GoalDetailFragment");
        fragmentTransaction.commit();
    }

    static void openHome(Context context) {
        android.support.v4.app.FragmentTransaction fragmentTransaction = ((FragmentActivity) context).getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right);
        Fragment fragment1 = HomeFragment.newInstance();
        fragmentTransaction.replace(R.id.main_frame, fragment1, "HomeFragment");
        fragmentTransaction.commit();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        DebugLog.log("sdasdhasjkdhasdjkas", " on attth");
        this.context = context;
        imageLoader = ImageLoader.getInstance();
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.cacheInMemory(true);
        DisplayImageOptions.Builder optionsBuilder = builder.cacheOnDisk(true);
        optionsBuilder.resetViewBeforeLoading(true);
        displayOptions = optionsBuilder.build();
        imageLoader.init(ImageLoaderConfiguration.createDefault(context));

        database = new DatabaseHelper(context);
        preferences = new UserPreferences(context);
        AppUtils.applyStatusBarColor(getContext());
    }

    @Override
    public final View onCreateView(LayoutInflater inflater,
                        ViewGroup container, android.os.Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_full_body_challenge, container, false);

        MainActivity.titleFrame.setVisibility(View.GONE);

        ImageView image = (ImageView) view.findViewById(R.id.imgHeader);
        // A gender of 0 selects one header asset; any other value selects the other.
        if (preferences.getGender() == 0) {
            imageLoader.displayImage("assets://m_fullbody.png", image, displayOptions);
        } else {
            imageLoader.displayImage("assets://w_full_body.png", image, displayOptions);
        }
        ImageView back = (ImageView) view.findViewById(R.id.imgBack);
        back.setOnClickListener(new FullBodyBackClickListener(context));

        RelativeLayout mainLayout = (RelativeLayout) view.findViewById(R.id.relMain);
        mainLayout.setBackgroundColor(Color.parseColor(preferences.getBgColor()));

        headerLayout = (RelativeLayout) view.findViewById(R.id.relHeadear);

        WrappingRecycleView listView = (WrappingRecycleView) view.findViewById(R.id.listExercise);
        listView.setLayoutManager(new LinearLayoutManager(context));
        listView.setNestedScrollingEnabled(false);

        ArrayList<WorkoutEntry> workoutEntries = new ArrayList<>();
        String currentDate = AppUtils.getCurrentDateString();
        // Reduced to dd/MM/yyyy so it compares with the stored full-body date by day, ignoring
        // time of day.
        String reformattedCurrentDate = AppUtils.reformatDate(currentDate, "EEE MMM dd HH:mm:ss zzz yyyy", "dd/MM/yyyy");

        DebugLog.log("sddjaskdhasjkd", " --- " + preferences.getFullBodySetDate() + " today--- " + reformattedCurrentDate);
        // Latest week recorded in the goal data, and the latest day within that week.
        int currentWeek = database.getMaxGoalWeek(1);
        int currentDayinWeek = database.getMaxDayOfWeek(currentWeek, 1);
        // Same day as the stored date: reuse today's saved exercises and show the latest recorded
        // day and week as progress.
        if (!preferences.getFullBodySetDate().equalsIgnoreCase("") && preferences.getFullBodySetDate().equalsIgnoreCase(reformattedCurrentDate)) {
            DebugLog.log("sdsajdhsjdhajdas", " ---- " + currentDayinWeek + " weeek " + currentWeek);
            weekProgress.day = currentDayinWeek;
            weekProgress.week = currentWeek % 4;
            workoutEntries = database.getGoalExercisesForDate(reformattedCurrentDate, 1);
        } else {
            // New day: advance one day, rolling past day 7 into day 1 of the next week. For
            // example, week 5 day 7 becomes week 6 day 1, shown as week 6 % 4 = 2.
            int nextDay = currentDayinWeek + 1;
            if (nextDay > 7) {
                currentWeek = currentWeek + 1;
                nextDay = 1;
            }
            DebugLog.log("sdsajdhsjdhajdas", " ---- " + nextDay + " weeek " + currentWeek);
            weekProgress.day = nextDay;
            weekProgress.week = currentWeek % 4;
            // If a pending goal day exists, the training list for currentWeek is loaded, and from
            // day 2 on today's date is written for that day. Otherwise the latest goal date is
            // moved to today and its exercises are reloaded.
            boolean canPopulateTodayExercises = database.hasPendingGoalDay(1);
            if (canPopulateTodayExercises) {
                workoutEntries = database.getTrainingExercises(1, 1, currentWeek, 1, 0);
                if (nextDay > 1) {
                    database.updateGoalDay(reformattedCurrentDate, nextDay, 1);
                }
            } else {
                String previousDate = database.getLatestGoalDate(1);
                database.updateGoalDate(previousDate, reformattedCurrentDate, 1);
                workoutEntries = database.getGoalExercisesForDate(reformattedCurrentDate, 1);
            }
            // The date is saved only when something was loaded, so an empty result is tried again
            // on the next visit instead of being fixed for the day.
            if (workoutEntries.size() > 0) {
                preferences.setFullBodySetDate(reformattedCurrentDate);
            }
        }

        // First week shown in the week list
        int maxWeek = database.getMaxGoalWeek(1);
        // Rounds down to a multiple of 4 so the list starts at the first week of the current
        // four-week block: 6 becomes 4, while 8 and 0 stay as they are.
        if (maxWeek % 4 != 0) {
            maxWeek -= maxWeek % 4;
        }
        DebugLog.log("sdasjkdhasjkdhas", " week start --> " + maxWeek);
        HashMap<Integer, ArrayList<Integer>> dates =
                database.getCompletedDatesByWeek(1, maxWeek);

        WeekAdapter adapter = new WeekAdapter(context,
                weekProgress, dates, true);
        listView.setAdapter(adapter);

        // Orders entries by exercise id instead of query order.
        Collections.sort(workoutEntries, (obj1, obj2) -> {
            return Integer.compare(obj1.exercise.id, obj2.exercise.id);
        });
        new GoalAdapter(context, workoutEntries, 1);

        // Rebuilt with only the entries whose progress is below the exercise's goalCount. For
        // example, 10 of 15 is kept and 15 of 15 is dropped.
        GoalAdapter.alPending.clear();
        for (int i = 0; i < workoutEntries.size(); i++) {
            if (workoutEntries.get(i).progress < workoutEntries.get(i).exercise.goalCount) {
                DebugLog.log("Dakdahdlajklkasjdkas", " ----- " + workoutEntries.get(i).exercise.title);
                GoalAdapter.alPending.add(workoutEntries.get(i));
            }
        }

        RelativeLayout startLayout = (RelativeLayout) view.findViewById(R.id.relStart);
        startLayout.setBackgroundColor(Color.parseColor(preferences.getThemeColor()));
        startLayout.setOnClickListener(new FullBodyStartClickListener(workoutEntries, context));

        return view;
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // Clears the static state so a later instance starts at index 0 and no old header view is
        // kept.
        headerLayout = null;
        FullBodyChallengeFragment.selectedIndex = 0;
        DebugLog.log("sdasdhasjkdhasdjkas", " on detachhhhh");
        System.gc();
    }
}
