/*
 * Builds a padded list of midnight dates for a RecyclerView day strip and keeps one day centred as
 * the selection. CalendarBuilder.build creates the manager, links it to the view and posts init.
 * selectPosition marks a day and posts centre, which scrolls until that day sits in the middle and
 * then calls dateCallback once. The scroll listener sends finished drags through onScrollSettled,
 * which picks the nearest real day and starts the same path.
 */
package com.android.workoutapplication.HorizontalCalendar;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Drives a HorizontalCalendarView: the list of days, the centred (selected) day and the date
 * callback. The list is padded with visibleItems / 2 days on both sides, so the first and last
 * real days can be centred; minDate and maxDate are the real bounds.
 */
public final class CalendarManager {

    /**
     * The manager built last. The adapter takes the centred position from it.
     */
    static CalendarManager calendarInstance;
    /**
     * True for the narrow strip of the add-weight dialog. It is read when the strip's adapter is
     * made, just after build() returns.
     */
    public static boolean dialogMode;
    public static boolean firstLoad = true;

    int visibleItems;
    String dayNumberFormat;
    String dayNameFormat;
    boolean showDayName;
    float dayNameTextSize = 12f;
    Date minDate;
    Date maxDate;
    public Date selectedDate;
    /**
     * Called with the centred date each time a selection settles, the initial one included.
     */
    public DateSelectionCallback dateCallback;

    private final HorizontalCalendarView calendarView;
    private final ArrayList<Date> dates = new ArrayList<>();
    private HorizontalCalendarAdapter adapter;
    /**
     * Adapter index of the selected day. init and onScrollSettled clamp it to visibleItems / 2
     * through dates.size() - 1 - visibleItems / 2, so padding days are not picked there.
     */
    private int centerPosition;
    /**
     * Set by selectPosition and cleared when centre reports, so each selection calls dateCallback
     * at most once.
     */
    private boolean pendingNotify;
    /**
     * Set when the user starts a drag. Only a settle after a drag looks for a new day; settles
     * after the code's own scrolls just re-centre.
     */
    private boolean dragged;
    /**
     * Retry count shared by both steps of centre and reset per selection. Once it passes 3, centre
     * stops scrolling and reports.
     */
    private int attempts;

    /**
     * Needs non-null startDate and endDate, with endDate not before startDate. Example:
     * visibleDays 5 (padding 2) from the 10th to the 12th fills the 8th to the 14th. That is seven
     * dates, with minDate = dates[2] (the 10th) and maxDate = dates[4] (the 12th).
     */
    private CalendarManager(CalendarBuilder builder) {
        calendarView = builder.rootView.findViewById(builder.viewId);
        visibleItems = builder.visibleDays;
        dayNumberFormat = builder.dateFormat;
        dayNameFormat = builder.dayFormat;
        showDayName = builder.showDayLabel;
        selectedDate = builder.defaultSelectedDate;
        int padding = visibleItems / 2;
        Calendar day = startOfDay(builder.startDate);
        day.add(Calendar.DATE, -padding);
        Calendar last = startOfDay(builder.endDate);
        last.add(Calendar.DATE, padding);
        while (!day.after(last)) {
            dates.add(day.getTime());
            day.add(Calendar.DATE, 1);
        }
        minDate = dates.get(padding);
        maxDate = dates.get(dates.size() - 1 - padding);
    }

    /**
     * Midnight times let init find selectedDate with indexOf, which compares Date values to the
     * millisecond. Adding Calendar.DATE then keeps every entry at midnight.
     */
    private static Calendar startOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    /**
     * Runs once the view is attached, so fields set just after build() (selectedDate, dateCallback,
     * dialogMode) are in place.
     */
    private void init() {
        adapter = new HorizontalCalendarAdapter(calendarView, dates);
        calendarView.setAdapter(adapter);
        calendarView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    dragged = true;
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    onScrollSettled();
                }
            }
        });
        // A null selection falls back to maxDate. A date not in the list gives -1, which becomes
        // size - 1 and is then clamped to size - 1 - padding. In the seven-date example, positions
        // clamp into 2..4.
        int position = dates.indexOf(startOfDay(selectedDate == null ? maxDate : selectedDate).getTime());
        position = Math.max(visibleItems / 2, Math.min(position < 0 ? dates.size() - 1 : position, dates.size() - 1 - visibleItems / 2));
        selectPosition(position);
    }

    /**
     * Selects the day at position: it is highlighted and scrolled to the centre, and the date
     * callback gets it once the strip settles.
     */
    public void selectPosition(int position) {
        centerPosition = position;
        selectedDate = dates.get(position);
        pendingNotify = true;
        attempts = 0;
        // Redraws so that the adapter, which reads the centred position through calendarInstance,
        // highlights the new day.
        adapter.notifyDataSetChanged();
        // Posted, so centre runs after the layout pass that the redraw triggers.
        calendarView.post(this::centre);
    }

    public int getPositionOfCenterItem() {
        return centerPosition;
    }

    private void onScrollSettled() {
        if (dragged) {
            // A swipe selects the real day nearest to the centre.
            dragged = false;
            attempts = 0;
            int nearest = centerPosition;
            int best = Integer.MAX_VALUE;
            for (int i = 0; i < calendarView.getChildCount(); i++) {
                View child = calendarView.getChildAt(i);
                // Distance between the child's centre and the strip's centre: (left + right) / 2 -
                // width / 2.
                int distance = Math.abs((child.getLeft() + child.getRight() - calendarView.getWidth()) / 2);
                if (distance < best) {
                    best = distance;
                    nearest = calendarView.getChildAdapterPosition(child);
                }
            }
            // Clamping into the real range stops a swipe from selecting a padding day.
            nearest = Math.max(visibleItems / 2, Math.min(nearest, dates.size() - 1 - visibleItems / 2));
            if (nearest != centerPosition && nearest != RecyclerView.NO_POSITION) {
                selectPosition(nearest);
                return;
            }
        }
        // No new day, either because nothing was dragged or the nearest day is the current one:
        // re-centre the current day. The callback fires only if this selection has not been
        // reported yet.
        centre();
    }

    /**
     * Scrolls the selected day to the centre, a few tries at most, then reports the selection.
     */
    private void centre() {
        View child = calendarView.getLayoutManager().findViewByPosition(centerPosition);
        if (child == null && attempts++ < 3) {
            // Not laid out yet, or far away: jump there, then look again.
            ((LinearLayoutManager) calendarView.getLayoutManager()).scrollToPositionWithOffset(centerPosition, (calendarView.getWidth() - adapter.itemWidth) / 2);
            calendarView.postDelayed(this::centre, 100);
            return;
        }
        // Example: a strip 1000 wide with the child from 300 to 400 gives dx = (700 - 1000) / 2 =
        // -150, a scroll of 150 px towards the start.
        int dx = child == null ? 0 : (child.getLeft() + child.getRight() - calendarView.getWidth()) / 2;
        if (dx != 0 && attempts++ < 3) {
            // When this scroll stops, the IDLE state calls onScrollSettled, which calls centre
            // again because dragged is false. The loop ends when dx is 0 or the tries run out.
            calendarView.smoothScrollBy(dx, 0);
            return;
        }
        // Reached when centred or out of tries, so the reported day may not sit exactly in the
        // middle.
        if (pendingNotify) {
            pendingNotify = false;
            if (dateCallback != null) {
                dateCallback.onDateSelected(selectedDate);
            }
        }
    }

    /**
     * Settings for one strip: the days from startDate to endDate, visibleDays of them on screen.
     */
    public static final class CalendarBuilder {
        final View rootView;
        final int viewId;
        public Date startDate;
        public Date endDate;
        public int visibleDays = 5;
        public String dayFormat = "EEE";
        public String dateFormat = "dd";
        public String monthFormat = "MMM";
        public String yearFormat = "yyyy";
        public boolean showMonthLabel = true;
        public boolean showDayLabel = true;
        public boolean showTopText = true;
        public boolean swipeEnabled = true;
        public Date defaultSelectedDate;

        public CalendarBuilder(View rootView, int viewId) {
            this.rootView = rootView;
            this.viewId = viewId;
        }

        public CalendarBuilder configure() {
            return this;
        }

        public CalendarManager build() {
            final CalendarManager manager = new CalendarManager(this);
            // The view's link and calendarInstance point to this manager before init runs, so the
            // adapter can read its position.
            manager.calendarView.horizontalCalendar = manager;
            calendarInstance = manager;
            // Posting delays init until the view's message queue runs, after the caller of build
            // has set selectedDate, dateCallback and dialogMode.
            manager.calendarView.post(manager::init);
            return manager;
        }
    }
}
