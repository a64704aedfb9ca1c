/*
 * Lists the exercises behind one history entry, in one of two modes chosen by the intent's "date"
 * extra. An empty date selects day/week mode: the "day" and "week" extras load that day's
 * exercises, with "isFromFullBody" choosing the full-body or lower-body query, and the title takes
 * the first row's date. Any other date loads the exercises completed on that day and shows the
 * total time and count. Either list is sorted by exercise id and shown through GoalAdapter. On
 * back, day/week mode passes the unfinished exercises to GoalAdapter.alPending.
 */
package com.android.workoutapplication;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.workoutapplication.adapters.GoalAdapter;
import com.android.workoutapplication.database.DatabaseHelper;
import com.android.workoutapplication.model.WorkoutEntry;
import com.android.workoutapplication.preferences.UserPreferences;
import com.android.workoutapplication.widget.AppUtils;
import com.android.workoutapplication.widget.DebugLog;
import com.phoenix.workoutapplication.R;

import java.util.ArrayList;
import java.util.Collections;

public class GoalHistoryActivity extends AppCompatActivity {
    private UserPreferences prefs;
    private DatabaseHelper dbHelper;
    /**
     * Filled in onCreate and read again in onBackPressed, which sees it already sorted by exercise
     * id.
     */
    private ArrayList<WorkoutEntry> goals;

    @Override
    public void onBackPressed() {
        String date = getIntent().getStringExtra("date");
        if (date.equalsIgnoreCase("")) {
            // In day/week mode, leaving refills the static GoalAdapter.alPending with exercises
            // whose completed count is below their total. Clearing first keeps repeat visits from
            // stacking duplicates.
            GoalAdapter.alPending.clear();
            for (int i = 0; i < goals.size(); i++) {
                // An exercise counts as unfinished when progress is below exercise.goalCount:
                // progress 2 of 3 is added, 3 of 3 is not.
                if (goals.get(i).progress < goals.get(i).exercise.goalCount) {
                    DebugLog.log("Dakdahdlajklkasjdkas", " ----- " + goals.get(i).exercise.title);
                    GoalAdapter.alPending.add(goals.get(i));
                }
            }
        }

        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goal_history);
        AppUtils.applyStatusBarColor(this);
        prefs = new UserPreferences(this);
        dbHelper = new DatabaseHelper(GoalHistoryActivity.this);

        // Both onCreate and onBackPressed need the "date" extra. An empty string selects day/week
        // mode, and any other value is read as a dd/MM/yyyy date.
        String date = getIntent().getStringExtra("date");
        RelativeLayout relHeader = (RelativeLayout) findViewById(R.id.relHeader);
        relHeader.setBackgroundColor(Color.parseColor(prefs.getThemeColor()));
        LinearLayout llTotal = (LinearLayout) findViewById(R.id.llTotal);

        TextView txtTitle = (TextView) findViewById(R.id.txtTitle);
        TextView txtTotalTitle = (TextView) findViewById(R.id.txtTotalTitle);
        TextView txtxTotalTimeTitle = (TextView) findViewById(R.id.txtxTotalTimeTitle);

        txtTotalTitle.setTextColor(Color.parseColor(prefs.getThemeColor()));
        txtxTotalTimeTitle.setTextColor(Color.parseColor(prefs.getThemeColor()));
        goals = new ArrayList<>();
        if (date.equalsIgnoreCase("")) {

            // A missing day or week extra defaults to 0.
            int day = getIntent().getIntExtra("day", 0);
            int week = getIntent().getIntExtra("week", 0);
            if (getIntent().getBooleanExtra("isFromFullBody", false)) {
                goals = dbHelper.getFullBodyExercises(day, week);
            } else {
                goals = dbHelper.getLowerBodyExercises(day, week);
            }
            // When the query returns no rows, the title keeps its layout text.
            if (goals.size() > 0) {
                txtTitle.setText(AppUtils.reformatDate(goals.get(0).date,"dd/MM/yyyy","dd MMM yyyy"));
            }
            llTotal.setVisibility(View.GONE);
        } else {
            // Date mode queries the list, the total time and the completed count separately from
            // the database, all for the same date.
            goals = dbHelper.getCompletedExercisesOnDate(date);
            llTotal.setVisibility(View.VISIBLE);
            TextView txtTotalTime = (TextView) findViewById(R.id.txtTotalTime);
            TextView txtTotalWorkout = (TextView) findViewById(R.id.txtTotalWorkout);
            txtTitle.setText(AppUtils.reformatDate(date,"dd/MM/yyyy","dd MMM yyyy"));

            txtTotalTime.setText(" " + AppUtils.formatDuration(dbHelper.getTotalTimeOnDate(date)));
            txtTotalWorkout.setText(" " + dbHelper.countCompletedOnDate(date));
        }

        ImageView imgBack = (ImageView) findViewById(R.id.imgBack);
        imgBack.setOnClickListener(new GoalHistoryBackClickListener(GoalHistoryActivity.this));

        DebugLog.log("dsadjaskajsdslkad", " ----> " + goals.size());

        RecyclerView listHistory = (RecyclerView) findViewById(R.id.listHistory);
        listHistory.setLayoutManager(new LinearLayoutManager(this));

        // Sorts by ascending exercise id. Integer.compare avoids the overflow that subtracting ids
        // could cause.
        Collections.sort(goals, (o1, o2) -> {
            return Integer.compare(o1.exercise.id, o2.exercise.id);
        });

        listHistory.setAdapter(new GoalAdapter(GoalHistoryActivity.this, goals, 1));
    }
}
