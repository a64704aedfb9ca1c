/*
 * Shows one month as a seven-column grid, built by showMonth into two parallel lists: cells holds
 * the text and completed holds the highlight, and the adapter reads both by position. The month
 * Calendar stays on day 1 and is moved by the previous and next buttons. Each move and each resume
 * rebuilds both lists, querying the database once per day. Item clicks turn a grid position back
 * into a day through firstDayCell and open history for days not after now.
 */
package com.android.workoutapplication;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.android.workoutapplication.database.DatabaseHelper;
import com.android.workoutapplication.preferences.UserPreferences;
import com.android.workoutapplication.widget.AppUtils;
import com.phoenix.workoutapplication.R;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * Month calendar of past workouts. Days with completed exercises are filled with the theme colour;
 * tapping a day up to today opens its history (GoalHistoryActivity with "date" = dd/MM/yyyy).
 */
public class CalendarActivity extends AppCompatActivity {

    /**
     * Sunday-first header row; it matches the blank count in showMonth, which starts counting at
     * Calendar.SUNDAY.
     */
    private static final String[] DAY_LETTERS = {"S", "M", "T", "W", "T", "F", "S"};

    private UserPreferences prefs;
    private DatabaseHelper dbHelper;
    /**
     * Kept on day 1 of the shown month, so DAY_OF_WEEK gives the month's first weekday and adding
     * months never clamps a day such as the 31st. Its time of day stays the creation time.
     */
    private final Calendar month = Calendar.getInstance();
    /**
     * Parallel to completed: index i of both describes grid cell i, so every add to one must be
     * matched in the other, or getView reads the wrong flag or runs out of range.
     */
    private final ArrayList<String> cells = new ArrayList<>();
    private final ArrayList<Boolean> completed = new ArrayList<>();
    /**
     * Grid position of day 1: the 7 header cells plus the leading blanks.
     */
    private int firstDayCell;
    private TextView monthText;
    private View nextButton;
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar);
        AppUtils.applyStatusBarColor(this);
        prefs = new UserPreferences(this);
        dbHelper = new DatabaseHelper(this);
        month.set(Calendar.DAY_OF_MONTH, 1);

        findViewById(R.id.llMain).setBackgroundColor(Color.parseColor(prefs.getBgColor()));
        findViewById(R.id.relHeader).setBackgroundColor(Color.parseColor(prefs.getThemeColor()));
        findViewById(R.id.imgBack).setOnClickListener(new CalendarBackClickListener(this));
        monthText = (TextView) findViewById(R.id.txtMonth);
        monthText.setTextColor(Color.parseColor(prefs.getThemeColor()));
        findViewById(R.id.txtPrevious).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                month.add(Calendar.MONTH, -1);
                showMonth();
            }
        });
        nextButton = findViewById(R.id.txtNext);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                month.add(Calendar.MONTH, 1);
                showMonth();
            }
        });

        GridView grid = (GridView) findViewById(R.id.gridCalendar);
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, cells) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView cell = (TextView) super.getView(position, convertView, parent);
                cell.setGravity(Gravity.CENTER);
                // Non-completed cells reset their background too, because recycled convertViews
                // keep the colours last set on them.
                if (completed.get(position)) {
                    cell.setBackgroundColor(Color.parseColor(prefs.getThemeColor()));
                    cell.setTextColor(Color.WHITE);
                } else {
                    cell.setBackgroundColor(Color.TRANSPARENT);
                    // Positions 0 to 6 are the day letters in the theme colour; blanks and plain
                    // days are dark grey.
                    cell.setTextColor(position < 7 ? Color.parseColor(prefs.getThemeColor()) : Color.DKGRAY);
                }
                return cell;
            }
        };
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Header letters and leading blanks lie below firstDayCell and are ignored.
                if (position < firstDayCell) {
                    return;
                }
                Calendar day = (Calendar) month.clone();
                // Example: a month starting on a Wednesday has firstDayCell 10, so position 10 is
                // day 1 and position 24 is day 15.
                day.set(Calendar.DAY_OF_MONTH, position - firstDayCell + 1);
                // Future days are ignored. Today passes, because day keeps the time of day at
                // which month was created, and that time is not after now.
                if (day.after(Calendar.getInstance())) {
                    return;
                }
                Intent intent = new Intent(CalendarActivity.this, GoalHistoryActivity.class);
                intent.putExtra("date", dateText(day));
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });
    }

    /**
     * Refills the month, so days completed meanwhile show marked.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // showMonth needs monthText, nextButton and adapter from onCreate, which runs before
        // onResume.
        showMonth();
    }

    private static String dateText(Calendar day) {
        // Locale.US keeps ASCII digits whatever the device locale. MONTH is 0-based, so day 5 with
        // MONTH 2 gives "05/03/" followed by the four-digit year.
        return String.format(Locale.US, "%02d/%02d/%04d", day.get(Calendar.DAY_OF_MONTH), day.get(Calendar.MONTH) + 1, day.get(Calendar.YEAR));
    }

    /**
     * Fills the grid: a row of day letters, blanks up to the first weekday, then the days.
     */
    private void showMonth() {
        // The adapter holds these same list objects, so clearing and refilling them before
        // notifyDataSetChanged is enough.
        cells.clear();
        completed.clear();
        for (String letter : DAY_LETTERS) {
            cells.add(letter);
            completed.add(false);
        }
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday). A month starting on a Wednesday (4)
        // gets blanks for i = 1, 2 and 3.
        for (int i = Calendar.SUNDAY; i < month.get(Calendar.DAY_OF_WEEK); i++) {
            cells.add("");
            completed.add(false);
        }
        firstDayCell = cells.size();
        Calendar day = (Calendar) month.clone();
        for (int d = 1; d <= month.getActualMaximum(Calendar.DAY_OF_MONTH); d++) {
            day.set(Calendar.DAY_OF_MONTH, d);
            cells.add(String.valueOf(d));
            // Makes one query per day, so up to 31 per call, using the same dd/MM/yyyy text that
            // the click handler sends.
            completed.add(dbHelper.countCompletedOnDate(dateText(day)) > 0);
        }
        // Month names come from the default locale's DateFormatSymbols, indexed by the 0-based
        // MONTH.
        monthText.setText(new DateFormatSymbols().getMonths()[month.get(Calendar.MONTH)] + " " + month.get(Calendar.YEAR));
        Calendar now = Calendar.getInstance();
        // year * 12 + month turns both dates into a month count, so next shows only while the
        // shown month is before the current one. For example, December (Y*12+11) is before the
        // next January (Y*12+12). INVISIBLE keeps the button's space.
        nextButton.setVisibility(month.get(Calendar.YEAR) * 12 + month.get(Calendar.MONTH) < now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH) ? View.VISIBLE : View.INVISIBLE);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Reverse slide, mirroring the forward animation used when opening history.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
}
