/*
 * Binds a list of dates to equal-width day cells in a horizontal RecyclerView and styles each cell
 * from three inputs: whether it sits at the calendar's center position, the user's gender and
 * theme color preferences, and whether the database reports a completed goal for that day. The
 * constructor measures the display once to size the cells and stores several sizes in static
 * fields that each DayViewHolder reads when it is created. Taps and long presses come back through
 * DayClickListener and DayLongClickListener, which read the dates list and calendar settings
 * directly; a tap on a date within range selects that position.
 */
package com.android.workoutapplication.HorizontalCalendar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.workoutapplication.database.DatabaseHelper;
import com.android.workoutapplication.preferences.UserPreferences;
import com.android.workoutapplication.widget.AppUtils;
import com.phoenix.workoutapplication.R;

import java.util.ArrayList;
import java.util.Date;

final class HorizontalCalendarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private int visibleCount;
    private HorizontalCalendarView calendarView;
    /**
     * Package-visible so the click listeners can read the date range and the date callback.
     */
    CalendarManager calendarConfig;
    /**
     * Index i holds the date shown at adapter position i; the listeners index it with holder
     * positions.
     */
    ArrayList<Date> dates;
    int itemWidth;
    /**
     * These are static, so each adapter construction overwrites them for every holder;
     * DayViewHolder reads them when a cell is inflated.
     */
    static int todaySize;
    static int dotPadding;
    static int dayNameBottomPadding;
    static int dayNameSize;
    private UserPreferences preferences;
    private Display display;
    private DatabaseHelper dbHelper;

    /**
     * Constructor used to initialize the adapter object
     *
     * @param calendarView Your HorizontalCalendarView.
     * @param dates        List of Dates represented in each item of row.
     */
    HorizontalCalendarAdapter(HorizontalCalendarView calendarView, ArrayList<Date> dates) {
        this.calendarView = calendarView;
        this.context = calendarView.getContext();
        this.dates = dates;
        this.calendarConfig = calendarView.getHorizontalCalendar();
        visibleCount = calendarConfig.visibleItems;
        dbHelper = new DatabaseHelper(context);

        preferences = new UserPreferences(context);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display defaultDisplay = wm.getDefaultDisplay();
        Point size = new Point();
        defaultDisplay.getSize(size);
        int screenWidth = size.x;


        // In dialog mode the row width is a fixed dimension; otherwise it is the screen width less
        // a margin. Each of visibleCount cells gets an equal share, truncated to whole pixels,
        // e.g. a 700 px row with 7 visible items gives an itemWidth of 100.
        float baseWidth = (CalendarManager.dialogMode) ? context.getResources().getDimension(R.dimen._226sdp) : screenWidth - context.getResources().getDimension(R.dimen._23sdp);
        itemWidth = (int) ((baseWidth) / (visibleCount));

        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            display = windowManager.getDefaultDisplay();
        }
        int width = display.getWidth();
        int height = display.getHeight();
        // Sizes are percentages of the display size, truncated to whole pixels: a 1080 px wide
        // display gives dotPadding 3, todaySize 10 and dayNameSize 67, and a 1920 px tall display
        // gives dayNameBottomPadding 12.
        dotPadding = (int) (0.3125 * width / 100);
        dayNameBottomPadding = (int) (0.625 * height / 100);
        todaySize = (int) (0.9375 * width / 100);
        dayNameSize = (int) (6.25 * width / 100);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // inflate the view and assign it to adapter
        View view = LayoutInflater.from(context).inflate(R.layout.item_calendar, parent, false);
        // The minimum width keeps each cell at its share of the row even when its content is
        // narrower.
        view.setMinimumWidth(itemWidth);

        final DayViewHolder dayViewHolder = new DayViewHolder(view);

        // forward click and long click events to the adapter
        dayViewHolder.itemView.setOnClickListener(new DayClickListener(this, dayViewHolder));
        dayViewHolder.itemView.setOnLongClickListener(new DayLongClickListener(this, dayViewHolder));

        return dayViewHolder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DayViewHolder dayViewHolder = ((DayViewHolder) holder);
        Date dateToBind = dates.get(position);
        // Reformatting date format accordingly
        String date = AppUtils.reformatDate(dates.get(position).toString(), "EEE MMM dd HH:mm:ss zzz yyyy", "dd/MM/yyyy");
        // The database is queried with day/month/year text, so the date's default toString text is
        // rewritten into that form before the lookup; the answer decides the filled style further
        // down.
        boolean completed = dbHelper.hasCompletedTypeThreeGoal(date);


        // Only the cell at the calendar's current center position gets the theme-colored border,
        // bold number and tinted circle behind the day name; every other cell gets the gray
        // border, gray normal number and transparent day-name background, which also resets a
        // recycled holder.
        if (position == CalendarManager.calendarInstance.getPositionOfCenterItem()) {

            if (preferences.getGender() == 0) {
                dayViewHolder.dayNumberView.setBackground(context.getResources().getDrawable(R.drawable.primary_border_bg));
            } else {
                dayViewHolder.dayNumberView.setBackground(context.getResources().getDrawable(R.drawable.primary_border_bg_woman));
            }
            dayViewHolder.dayNumberView.setTextColor(Color.parseColor(preferences.getThemeColor()));
            dayViewHolder.dayNumberView.setTypeface(null, Typeface.BOLD);
            dayViewHolder.dayNameView.setBackground(context.getResources().getDrawable(R.drawable.circle));
            // The background is wrapped and mutated before tinting so the color change stays on
            // this view's drawable and does not spread to other cells that share the same
            // resource.
            android.support.v4.graphics.drawable.DrawableCompat.setTint(
                    android.support.v4.graphics.drawable.DrawableCompat.wrap(dayViewHolder.dayNameView.getBackground()).mutate(),
                    Color.parseColor(preferences.getThemeColor()));

        } else {
            if (preferences.getGender() == 0) {
                dayViewHolder.dayNumberView.setBackground(context.getResources().getDrawable(R.drawable.btn_gray_border_bg));
            } else {
                dayViewHolder.dayNumberView.setBackground(context.getResources().getDrawable(R.drawable.btn_gray_border_woman_bg));
            }
            dayViewHolder.dayNumberView.setTextColor(context.getResources().getColor(R.color.color_gray));
            dayViewHolder.dayNumberView.setTypeface(null, Typeface.NORMAL);
            dayViewHolder.dayNameView.setBackgroundColor(Color.TRANSPARENT);
        }

        // This runs after the center styling, so a completed day replaces the number's background
        // and text color even at the center, while the bold typeface and day-name circle set by
        // the center branch remain.
        if (completed) {
            if (preferences.getGender() == 0) {
                dayViewHolder.dayNumberView.setBackground(context.getResources().getDrawable(R.drawable.btn_rounded_bg));
            } else {
                dayViewHolder.dayNumberView.setBackground(context.getResources().getDrawable(R.drawable.btn_rounded_bg));
            }

            android.support.v4.graphics.drawable.DrawableCompat.setTint(
                    android.support.v4.graphics.drawable.DrawableCompat.wrap(dayViewHolder.dayNumberView.getBackground()).mutate(),
                    Color.parseColor(preferences.getThemeColor()));

            dayViewHolder.dayNumberView.setTextColor(context.getResources().getColor(R.color.colorWhite));

        }
        // The day number is formatted with the configured pattern and turned into a String by
        // concatenation.
        dayViewHolder.dayNumberView.setText("" + DateFormat.format(calendarConfig.dayNumberFormat, dateToBind));

        if (calendarConfig.showDayName) {
            String dayName = DateFormat.format(calendarConfig.dayNameFormat, dateToBind).toString();
            // Only the first character of the formatted day name is shown, e.g. Mon shows as M.
            dayViewHolder.dayNameView.setText(dayName.charAt(0) + "");
            dayViewHolder.dayNameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, this.calendarConfig.dayNameTextSize);
        } else {
            dayViewHolder.dayNameView.setVisibility(View.GONE); // hide day name placeholder
        }
    }

    @Override
    public int getItemCount() {
        return dates.size();
    }

    // main holder which reuses to display new data into it
    final class DayViewHolder extends RecyclerView.ViewHolder {
        LinearLayout dayNameLayout;
        TextView dayNameView;
        LinearLayout dotLayout;
        View todayView;
        TextView dayNumberView;
        View itemView;
        View backgroundView;
        RelativeLayout dotRelativeLayout;

        /**
         * Each sub-view is sized once per inflated cell, using the static sizes and itemWidth
         * computed in the adapter constructor. The number view is a square 15 px smaller than the
         * cell, e.g. 85 by 85 in a 100 px cell.
         */
        DayViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            dayNameLayout = (LinearLayout) itemView.findViewById(R.id.linearDayName);
            dayNameLayout.setPadding(0, 0, 0, dayNameBottomPadding);
            dayNameView = (TextView) itemView.findViewById(R.id.dayName);
            dayNameView.getLayoutParams().width = dayNameSize;
            dayNameView.getLayoutParams().height = dayNameSize;
            dotRelativeLayout = (RelativeLayout) itemView.findViewById(R.id.relativeLayoutDot);
            dotLayout = (LinearLayout) itemView.findViewById(R.id.linearDot);
            dotLayout.setPadding(dotPadding, dotPadding, 0, dotPadding);
            todayView = itemView.findViewById(R.id.today);
            todayView.getLayoutParams().width = todaySize;
            todayView.getLayoutParams().height = todaySize;
            dayNumberView = (TextView) itemView.findViewById(R.id.dayNumber);
            dayNumberView.getLayoutParams().width = itemWidth - 15;
            dayNumberView.getLayoutParams().height = itemWidth - 15;
            backgroundView = itemView.findViewById(R.id.layoutBackground);
        }

    }

    /**
     * Ignores taps on holders with no adapter position, such as one being removed, and on dates
     * outside the inclusive minimum-to-maximum range. The slower scroll speed is set before
     * selectPosition so that any smooth scroll the selection starts uses it.
     */
    void onDayClick(DayViewHolder dayViewHolder) {
        if (dayViewHolder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
        Date date = dates.get(dayViewHolder.getAdapterPosition());
        if (!date.before(calendarConfig.minDate) && !date.after(calendarConfig.maxDate)) {
            calendarView.setSmoothScrollSpeed(0.6f);
            calendarConfig.selectPosition(dayViewHolder.getAdapterPosition());
        }
    }

}
