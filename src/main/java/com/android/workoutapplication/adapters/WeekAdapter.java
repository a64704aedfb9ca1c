/*
 * Binds a fixed four-row week grid for a challenge, with one row per week holding seven day cells,
 * a week label and a cup icon. Each bind resets a recycled row, marks the current day from
 * challenge, enables cells up to that day, and fills the days that the shared weekDayMap lists for
 * that row. It then attaches one listener per cell. Those listeners call openGoalHistory with
 * their day number and the row position, which starts GoalHistoryActivity.
 */
package com.android.workoutapplication.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.workoutapplication.GoalHistoryActivity;
import com.android.workoutapplication.database.DatabaseHelper;
import com.android.workoutapplication.model.DayPosition;
import com.android.workoutapplication.preferences.UserPreferences;
import com.android.workoutapplication.widget.DebugLog;
import com.phoenix.workoutapplication.R;

import java.util.ArrayList;
import java.util.HashMap;

public final class WeekAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Static, so every instance shares it and each constructor call replaces it. Keys are 0-based
     * row positions; values list the day numbers, 1 to 7, to draw as filled.
     */
    private static HashMap<Integer, ArrayList<Integer>> weekDayMap;
    private Context context;
    private DatabaseHelper dbHelper;
    /**
     * week is compared with the 0-based row position and day with the cell numbers 1 to 7, so both
     * must stay in those ranges.
     */
    private DayPosition challenge;
    private UserPreferences preferences;
    /**
     * Picks the first argument to isGoalCompleted (1 when true, 2 otherwise) and is passed on to
     * GoalHistoryActivity.
     */
    private boolean fromFullBody;

    public WeekAdapter(Context context, DayPosition challenge, HashMap<Integer, ArrayList<Integer>> weekDayMap, boolean fromFullBody) {
        this.context = context;
        preferences = new UserPreferences(context);
        dbHelper = new DatabaseHelper(context);
        this.challenge = challenge;
        WeekAdapter.weekDayMap = weekDayMap;
        this.fromFullBody = fromFullBody;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_full_body_challenge, parent, false);
        return new WeekViewHolder(itemLayoutView);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        WeekViewHolder holder = (WeekViewHolder) viewHolder;
        // Every bind first resets colors, backgrounds and enabled state on all seven cells,
        // because a recycled holder still carries what its previous row set. Color.parseColor
        // throws IllegalArgumentException if the theme color string is in a form it does not
        // accept.
        holder.divider.setBackgroundColor(Color.parseColor(preferences.getThemeColor()));

        holder.roundBackground.setColorFilter(null);
        holder.roundBackground.setColorFilter(Color.parseColor(preferences.getThemeColor()), PorterDuff.Mode.SRC_ATOP);

        holder.dayOneText.setTextColor(context.getResources().getColor(R.color.gray_border));
        holder.dayTwoText.setTextColor(context.getResources().getColor(R.color.gray_border));
        holder.dayThreeText.setTextColor(context.getResources().getColor(R.color.gray_border));
        holder.dayFourText.setTextColor(context.getResources().getColor(R.color.gray_border));
        holder.dayFiveText.setTextColor(context.getResources().getColor(R.color.gray_border));
        holder.daySixText.setTextColor(context.getResources().getColor(R.color.gray_border));
        holder.daySevenText.setTextColor(context.getResources().getColor(R.color.gray_border));

        holder.dayOneText.setBackground(context.getResources().getDrawable(R.drawable.round_ring));
        holder.dayTwoText.setBackground(context.getResources().getDrawable(R.drawable.round_ring));
        holder.dayThreeText.setBackground(context.getResources().getDrawable(R.drawable.round_ring));
        holder.dayFourText.setBackground(context.getResources().getDrawable(R.drawable.round_ring));
        holder.dayFiveText.setBackground(context.getResources().getDrawable(R.drawable.round_ring));
        holder.daySixText.setBackground(context.getResources().getDrawable(R.drawable.round_ring));
        holder.daySevenText.setBackground(context.getResources().getDrawable(R.drawable.round_ring));

        // Rows are 0-based, so position 0 shows WEEK 1.
        holder.weekLabel.setText("WEEK " + (position + 1));
        DebugLog.log("sdhasjdkasduya", " ---> " + challenge.day);
        // Only the current week's row gets the dotted ring on today's cell. Gender 0 picks one
        // drawable, and any other value picks the woman variant.
        if (position == challenge.week) {
            if (preferences.getGender() == 0) {
                getDayView(challenge.day, holder).setBackground(context.getResources().getDrawable(R.drawable.round_dotted));
            } else {
                getDayView(challenge.day, holder).setBackground(context.getResources().getDrawable(R.drawable.round_dotted_woman));
            }

            getDayView(challenge.day, holder).setTextColor(Color.parseColor(preferences.getThemeColor()));
        }

        // All cells start disabled, and a disabled view does not deliver clicks, so the branches
        // below decide which days can open history.
        holder.dayOneText.setEnabled(false);
        holder.dayTwoText.setEnabled(false);
        holder.dayThreeText.setEnabled(false);
        holder.dayFourText.setEnabled(false);
        holder.dayFiveText.setEnabled(false);
        holder.daySixText.setEnabled(false);
        holder.daySevenText.setEnabled(false);

        DebugLog.log("sdasdasdhasjasdjk", " --- " + position + " current week " + challenge.week);
        // Covers the current and later weeks. For example, with week 1 and day 3, position 1
        // enables days 1 to 3, positions 2 and 3 leave all seven disabled, and position 0 falls to
        // the else branch.
        if (position >= challenge.week) {
            // The cup is selected only on the current week's row, when today is day 7 and
            // isGoalCompleted reports the goal as done.
            if (challenge.day == 7) {

                int comingFrom = 2;
                if (fromFullBody)
                    comingFrom = 1;
                boolean isGoalCompleted = dbHelper.isGoalCompleted(comingFrom, challenge.day, challenge.week);
                if (isGoalCompleted && position == challenge.week)
                    holder.cupIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_cup_selected));
                else
                    holder.cupIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_cup_deselect));
            } else
                holder.cupIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_cup_deselect));

            // Later weeks stay fully disabled; day 7 was already disabled by the reset above.
            if (position > challenge.week) {
                holder.dayOneText.setEnabled(false);
                holder.dayTwoText.setEnabled(false);
                holder.dayThreeText.setEnabled(false);
                holder.dayFourText.setEnabled(false);
                holder.dayFiveText.setEnabled(false);
                holder.daySixText.setEnabled(false);
            } else {
                // In the current week, cells 1 through challenge.day are enabled and the rest stay
                // disabled.
                if (challenge.day == 1) {
                    holder.dayOneText.setEnabled(true);
                    holder.dayTwoText.setEnabled(false);
                    holder.dayThreeText.setEnabled(false);
                    holder.dayFourText.setEnabled(false);
                    holder.dayFiveText.setEnabled(false);
                    holder.daySixText.setEnabled(false);
                } else if (challenge.day == 2) {
                    holder.dayOneText.setEnabled(true);
                    holder.dayTwoText.setEnabled(true);
                    holder.dayThreeText.setEnabled(false);
                    holder.dayFourText.setEnabled(false);
                    holder.dayFiveText.setEnabled(false);
                    holder.daySixText.setEnabled(false);
                } else if (challenge.day == 3) {
                    holder.dayOneText.setEnabled(true);
                    holder.dayTwoText.setEnabled(true);
                    holder.dayThreeText.setEnabled(true);
                    holder.dayFourText.setEnabled(false);
                    holder.dayFiveText.setEnabled(false);
                    holder.daySixText.setEnabled(false);
                } else if (challenge.day == 4) {
                    holder.dayOneText.setEnabled(true);
                    holder.dayTwoText.setEnabled(true);
                    holder.dayThreeText.setEnabled(true);
                    holder.dayFourText.setEnabled(true);
                    holder.dayFiveText.setEnabled(false);
                    holder.daySixText.setEnabled(false);
                } else if (challenge.day == 5) {
                    holder.dayOneText.setEnabled(true);
                    holder.dayTwoText.setEnabled(true);
                    holder.dayThreeText.setEnabled(true);
                    holder.dayFourText.setEnabled(true);
                    holder.dayFiveText.setEnabled(true);
                    holder.daySixText.setEnabled(false);
                } else if (challenge.day == 6) {
                    holder.dayOneText.setEnabled(true);
                    holder.dayTwoText.setEnabled(true);
                    holder.dayThreeText.setEnabled(true);
                    holder.dayFourText.setEnabled(true);
                    holder.dayFiveText.setEnabled(true);
                    holder.daySixText.setEnabled(true);
                } else if (challenge.day == 7) {
                    // On the last day of the current week all seven days are open
                    holder.dayOneText.setEnabled(true);
                    holder.dayTwoText.setEnabled(true);
                    holder.dayThreeText.setEnabled(true);
                    holder.dayFourText.setEnabled(true);
                    holder.dayFiveText.setEnabled(true);
                    holder.daySixText.setEnabled(true);
                    holder.daySevenText.setEnabled(true);
                }
                // Day 7 stays disabled unless today is day 7.
                if (challenge.day != 7)
                    holder.daySevenText.setEnabled(false);
            }
        } else {
            // Past weeks have every cell enabled and show the cup as selected.
            holder.cupIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_cup_selected));
            holder.dayOneText.setEnabled(true);
            holder.dayTwoText.setEnabled(true);
            holder.dayThreeText.setEnabled(true);
            holder.dayFourText.setEnabled(true);
            holder.dayFiveText.setEnabled(true);
            holder.daySixText.setEnabled(true);
            holder.daySevenText.setEnabled(true);
        }

        // New listeners are attached on every bind so each one carries this row's position,
        // replacing those left on a recycled holder.
        holder.dayOneText.setOnClickListener(new DayOneClickListener(this, position));
        holder.dayTwoText.setOnClickListener(new DayTwoClickListener(this, position));
        holder.dayThreeText.setOnClickListener(new DayThreeClickListener(this, position));
        holder.dayFourText.setOnClickListener(new DayFourClickListener(this, position));
        holder.dayFiveText.setOnClickListener(new DayFiveClickListener(this, position));
        holder.daySixText.setOnClickListener(new DaySixClickListener(this, position));
        holder.daySevenText.setOnClickListener(new DaySevenClickListener(this, position));

        // Days listed for this row get white text on a filled rounded background, while rows with
        // no map entry keep the reset look. Because this runs last, a listed day overrides the
        // dotted current-day marking set earlier.
        ArrayList<Integer> dayList = weekDayMap.get(position);
        if (dayList != null) {
            for (int i = 0; i < dayList.size(); i++) {
                DebugLog.log("sdasdjahdjkahskdjas", " ----- " + dayList.get(i));

                getDayView(dayList.get(i), holder).setTextColor(context.getResources().getColor(R.color.colorWhite));
                getDayView(dayList.get(i), holder).setBackground(context.getResources().getDrawable(R.drawable.btn_rounded_bg));

                // Tint the completed day's background with the theme color
                Drawable drawable = getDayView(dayList.get(i), holder).getBackground();
                // wrap and mutate give this view its own drawable state, so the tint does not
                // spread to other views that loaded the same resource.
                drawable = android.support.v4.graphics.drawable.DrawableCompat.wrap(drawable);
                drawable = drawable.mutate();

                android.support.v4.graphics.drawable.DrawableCompat.setTint(drawable, Color.parseColor(preferences.getThemeColor()));
                getDayView(dayList.get(i), holder).setBackground(drawable);
            }
        }
    }

    @Override
    public final int getItemCount() {
        // The grid always has four weeks, whatever weekDayMap holds.
        return 4;
    }

    /**
     * Maps day numbers 1 to 7 to their cells and returns null for any other value. Every caller in
     * this class uses the result directly, so day values must stay in that range.
     */
    private static TextView getDayView(int day, WeekViewHolder holder) {
        if (day == 1)
            return holder.dayOneText;
        else if (day == 2) {
            return holder.dayTwoText;
        } else if (day == 3) {
            return holder.dayThreeText;
        } else if (day == 4) {
            return holder.dayFourText;
        } else if (day == 5) {
            return holder.dayFiveText;
        } else if (day == 6) {
            return holder.daySixText;
        } else if (day == 7) {
            return holder.daySevenText;
        }

        return null;
    }

    /**
     * Called by the seven day listeners. week is the row position and so is 0-based, while day
     * runs from 1 to 7. context must be an Activity, because it is cast to apply the slide
     * transition after starting GoalHistoryActivity.
     */
    final void openGoalHistory(int day, int week) {

        DebugLog.log("sdasjdhasjdkasd", " ----  weeek--- " + week + " day--- " + day);
        Intent intent = new Intent(context, GoalHistoryActivity.class);
        intent.putExtra("date", "");
        intent.putExtra("day", day);
        intent.putExtra("week", week);
        intent.putExtra("isFromFullBody", fromFullBody);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public final long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    /**
     * Looks up a row's views once per inflated layout, so later binds reuse them.
     */
    final class WeekViewHolder extends RecyclerView.ViewHolder {
        View divider;
        ImageView cupIcon;
        ImageView roundBackground;
        TextView weekLabel;
        TextView dayOneText;
        TextView dayTwoText;
        TextView dayThreeText;
        TextView dayFourText;
        TextView dayFiveText;
        TextView daySixText;
        TextView daySevenText;

        WeekViewHolder(View itemLayoutView) {
            super(itemLayoutView);

            divider = itemLayoutView.findViewById(R.id.viewLine);
            cupIcon = (ImageView) itemLayoutView.findViewById(R.id.imgCup);
            roundBackground = (ImageView) itemLayoutView.findViewById(R.id.imgRoundBg);
            weekLabel = (TextView) itemLayoutView.findViewById(R.id.txtWeek);
            dayOneText = (TextView) itemLayoutView.findViewById(R.id.txtDay1);
            dayTwoText = (TextView) itemLayoutView.findViewById(R.id.txtDay2);
            dayThreeText = (TextView) itemLayoutView.findViewById(R.id.txtDay3);
            dayFourText = (TextView) itemLayoutView.findViewById(R.id.txtDay4);
            dayFiveText = (TextView) itemLayoutView.findViewById(R.id.txtDay5);
            daySixText = (TextView) itemLayoutView.findViewById(R.id.txtDay6);
            daySevenText = (TextView) itemLayoutView.findViewById(R.id.txtDay7);
        }
    }
}
