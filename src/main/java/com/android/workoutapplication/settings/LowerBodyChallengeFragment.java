/*
 * Builds the lower-body challenge screen from the database with goal type 2: a header image chosen
 * by gender, a week and day list, and today's exercise entries. onAttach must run before
 * onCreateView, which uses the image loader, database helper and preferences created there.
 * onCreateView either reloads today's entries, when the stored set date equals today, or moves on
 * to the next day, then sorts the entries, copies the unfinished ones into the shared
 * GoalAdapter.alPending and wires the start button. openGoalDetail and openHomeFragment swap
 * fragments in main_frame, and the static headerLayout and selectedIndex are cleared in onDetach.
 */
package com.android.workoutapplication.settings;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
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

public final class LowerBodyChallengeFragment extends Fragment {

    /**
     * Set in onCreateView and nulled in onDetach, so the static field holds a view only while the
     * fragment is attached.
     */
    @SuppressLint("StaticFieldLeak")
    public static RelativeLayout headerLayout;
    /**
     * Index handed to ExerciseTimerFragment by openGoalDetail. It is reset to 0 in newInstance and
     * in onDetach(), so every new screen starts from the first entry.
     */
    public static int selectedIndex = 0;
    /**
     * userPreferences, context, workoutRepository and the image fields are all set in onAttach and
     * stay null before it.
     */
    private UserPreferences userPreferences;

    private Context context;

    private DatabaseHelper workoutRepository;

    private ImageLoader imageLoader;
    private DisplayImageOptions imageOptions;

    /**
     * Week within the 4-week block and the day number, filled in onCreateView and handed to
     * WeekAdapter.
     */
    private DayPosition weekPosition = new DayPosition();

    public static Fragment newInstance() {
        selectedIndex = 0;

        return new LowerBodyChallengeFragment();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, android.os.Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lower_body_challenge, container, false);

        MainActivity.titleFrame.setVisibility(View.GONE);

        ImageView imgHeader = (ImageView) view.findViewById(R.id.imgHeader);


        if (userPreferences.getGender() == 0) {
            imageLoader.displayImage("assets://m_lower_body.png", imgHeader, imageOptions);
        } else {
            imageLoader.displayImage("assets://w_lower_body.png", imgHeader, imageOptions);
        }
        ImageView back = (ImageView) view.findViewById(R.id.imgBack);
        back.setOnClickListener(new BackClickListener(context));

        RelativeLayout mainLayout = (RelativeLayout) view.findViewById(R.id.relMain);
        // Color.parseColor throws IllegalArgumentException unless the stored text is a color
        // string such as #RRGGBB.
        mainLayout.setBackgroundColor(Color.parseColor(userPreferences.getBgColor()));

        headerLayout = (RelativeLayout) view.findViewById(R.id.relHeadear1);
        WrappingRecycleView weekList = (WrappingRecycleView) view.findViewById(R.id.listExercise);
        weekList.setLayoutManager(new LinearLayoutManager(context));
        // With nested scrolling off, the list moves with its scrolling parent instead of scrolling
        // by itself.
        weekList.setNestedScrollingEnabled(false);

        RelativeLayout start = (RelativeLayout) view.findViewById(R.id.relStart);
        start.setBackgroundColor(Color.parseColor(userPreferences.getThemeColor()));

        ArrayList<WorkoutEntry> pendingGoals = new ArrayList<>();

        String currentDate = AppUtils.getCurrentDateString();
        // Converted to dd/MM/yyyy, the day-level form that the stored set date and the database
        // lookups compare, so the time of day plays no part.
        currentDate = AppUtils.reformatDate(currentDate, "EEE MMM dd HH:mm:ss zzz yyyy",
                "dd/MM/yyyy");

        int level;
        int day;
        int trainingDays;
        DebugLog.log("sddjaskdhasjkd", " --- " + userPreferences.getLowerBodySetDate()
                + " today--- " + currentDate);

        // Highest stored week for goal type 2 and the highest day within it: the last planned
        // position.
        int maxWeek = workoutRepository.getMaxGoalWeek(2);
        int maxDay = workoutRepository.getMaxDayOfWeek(maxWeek, 2);

        // When the set date equals today, the position stays on the last planned day and today's
        // entries are read back, with no new day started.
        if (!userPreferences.getLowerBodySetDate().equalsIgnoreCase("") && userPreferences.getLowerBodySetDate().equalsIgnoreCase(currentDate)) {
            DebugLog.log("sdsajdhsjdhajdas", " ---- " + maxDay + " weeek " + maxWeek);
            weekPosition.day = maxDay;
            // The shown week is the stored week modulo 4; for example stored week 6 shows as 2.
            level = maxWeek % 4;
            weekPosition.week = level;
            pendingGoals = workoutRepository.getGoalExercisesForDate(currentDate, 2);
        } else {
            day = maxDay;
            day++;
            DebugLog.log("sdsajdhsjdhajdas", " ---- " + day + " weeek " + maxWeek);
            // Day 8 wraps to day 1 of the next week: week 3 day 7 becomes week 4 day 1, shown as
            // week 0 because 4 % 4 is 0.
            if (day > 7) {
                day = 1;
                maxWeek++;
            }

            weekPosition.day = day;
            level = maxWeek % 4;
            // level is reused below; after this line it holds the exercise level, not the week
            // index.
            weekPosition.week = level;

            // Even days use level 4 for gender 0 and 1 otherwise; odd days use 5 or 3. trainingDays is 5
            // or 3 by gender. Both values feed getTrainingExercises below.
            if (userPreferences.getGender() == 0) {
                level = day % 2 == 0 ? 4 : 5;
                trainingDays = 5;
            } else {
                level = day % 2 == 0 ? 1 : 3;
                trainingDays = 3;
            }
            DebugLog.log("dsdasjkdlajds", " ----> " + day + " weeek " + maxWeek);

            // If hasPendingGoalDay is true, entries come from getTrainingExercises with the
            // gender-based count and level and the possibly advanced week, and updateGoalDay
            // records today against the new day; otherwise updateGoalDate gets the latest stored
            // date and today, and today's entries are read back.
            if (workoutRepository.hasPendingGoalDay(2)) {
                pendingGoals = workoutRepository.getTrainingExercises(trainingDays, level, maxWeek, 2, 0);
                workoutRepository.updateGoalDay(currentDate, day, 2);
            } else {
                String oldDate = workoutRepository.getLatestGoalDate(2);
                workoutRepository.updateGoalDate(oldDate, currentDate, 2);
                pendingGoals = workoutRepository.getGoalExercisesForDate(currentDate, 2);
            }

            // The set date is stored only when entries came back, so an empty result leaves it
            // unchanged and the next visit runs this branch again.
            if (pendingGoals.size() > 0) {
                userPreferences.setLowerBodySetDate(currentDate);
            }

        }

        // Re-read after the updates above, then rounded down to the start of its 4-week block:
        // 7, 6 and 5 become 4, and 8 stays.
        maxWeek = workoutRepository.getMaxGoalWeek(2);

        if (maxWeek % 4 != 0) {
            maxWeek -= maxWeek % 4;
        }
        DebugLog.log("sdasjkdhasjkdhas", " week start --> " + maxWeek);

        // Completed dates grouped by week for the 4-week block that starts at the rounded week.
        HashMap<Integer, ArrayList<Integer>> completedDates = workoutRepository.getCompletedDatesByWeek(2,
                maxWeek);

        // weekPosition already holds the shown week and day when the adapter receives it.
        weekList.setAdapter(new WeekAdapter(context, weekPosition, completedDates, false));


        // Orders entries by exercise.id, ascending.
        Collections.sort(pendingGoals, (first, second) -> {
            int firstId = first.exercise.id;
            int secondId = second.exercise.id;

            // Integer.compare gives the order without the overflow that subtracting two ids could
            // cause.
            return Integer.compare(firstId, secondId);
        });
        new GoalAdapter(context, pendingGoals, 2);
        // Filled after sorting, so alPending keeps the ascending id order.
        refillPendingGoals(pendingGoals);
        // The start listener receives the full sorted list, including entries that already reached
        // their goal count.
        start.setOnClickListener(new LowerBodyStartClickListener(pendingGoals, context));
        return view;
    }

    /**
     * Refills the shared GoalAdapter.alPending with only those entries whose progress is still
     * below exercise.goalCount. It is cleared first so entries from an earlier screen do not
     * remain.
     */
    private void refillPendingGoals(ArrayList<WorkoutEntry> pendingGoals) {

        GoalAdapter.alPending.clear();

        for (int i = 0; i < pendingGoals.size(); i++) {
            // An entry at or past its goal is left out; for example progress 3 with goalCount 3 is
            // skipped, while progress 2 is kept.
            if (pendingGoals.get(i).progress < pendingGoals.get(i).exercise.goalCount) {

                DebugLog.log("Dakdahdlajklkasjdkas", " ----- " +
                        pendingGoals.get(i).exercise.title);

                GoalAdapter.alPending.add(pendingGoals.get(i));
            }
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;

        // Everything onCreateView relies on is created here, so the fragment must be attached
        // before its view is built.
        imageLoader = ImageLoader.getInstance();

        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        // Images are cached in memory and on disk, and the target view is cleared before each
        // load, so the previous image does not show while the new one loads.
        builder.cacheInMemory(true);
        DisplayImageOptions.Builder optionsBuilder = builder.cacheOnDisk(true);
        optionsBuilder.resetViewBeforeLoading(true);
        imageOptions = optionsBuilder.build();

        // Configures the global ImageLoader with defaults for this context before any displayImage
        // call in onCreateView.
        imageLoader.init(ImageLoaderConfiguration.createDefault(context));

        workoutRepository = new DatabaseHelper(context);
        userPreferences = new UserPreferences(context);
        AppUtils.applyStatusBarColor(context);
    }

    @Override
    public final void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        DebugLog.log("sdasdhasjkdhasdjkas", " on hiddennnn " + hidden);
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // Drops the static header view so it is not kept after the fragment leaves its activity.
        headerLayout = null;
        selectedIndex = 0;
        DebugLog.log("sdasdhasjkdhasdjkas", " on detachhhh");
        System.gc();
    }

    /**
     * If alPending is empty, for example because every entry reached its goal, it is filled with
     * all given entries; then ExerciseTimerFragment opens on that list at selectedIndex.
     */
    static final void openGoalDetail(ArrayList<WorkoutEntry> pendingGoals, Context context) {

        if (GoalAdapter.alPending.size() <= 0) {
            GoalAdapter.alPending.addAll(pendingGoals);
        }


        // context must be a FragmentActivity; replace puts the new fragment into main_frame in
        // place of the current one.
        FragmentTransaction transaction = ((FragmentActivity) context).getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
        Fragment goalDetailFragment =
                ExerciseTimerFragment.newInstance(2, GoalAdapter.alPending, selectedIndex);
        transaction.replace(R.id.main_frame, goalDetailFragment,
                "GoalDetailFragment");
        // goalType is set before commit, and commit queues the transaction rather than running it
        // at once.
        MainActivity.goalType = 2;
        transaction.commit();
    }

    /**
     * Replaces main_frame with a new HomeFragment, sliding in from the left, the reverse of
     * openGoalDetail's animation.
     */
    static final void openHomeFragment(Context context) {

        FragmentTransaction transaction = ((FragmentActivity) context).getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right);
        transaction.replace(R.id.main_frame, HomeFragment.newInstance(), "HomeFragment");
        transaction.commit();
    }
}
