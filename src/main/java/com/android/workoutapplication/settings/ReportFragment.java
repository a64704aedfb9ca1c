/*
 * Builds the report screen: weight history as a line chart, height entry, a BMI indicator with
 * advice, today's exercise totals and an add-weight dialog. onAttach must run first because it
 * creates the context, preferences and database helper. onCreateView then sets the dd/MM/yyyy
 * format before calling setupViews, since parseDate and the chart code depend on it. Height edits
 * go to weightDb before updateBmiIndicator runs, because that method reads the profile back from
 * the database. The dialog shares fields with dialogDateListener and the helper listener classes:
 * weightEditText, kgButton, lbsButton, dialogMonthTitle and dialogShowing.
 */
package com.android.workoutapplication.settings;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.workoutapplication.GlobalApplication;
import com.android.workoutapplication.HorizontalCalendar.CalendarManager;
import com.android.workoutapplication.HorizontalCalendar.DateSelectionCallback;
import com.android.workoutapplication.HorizontalCalendar.HorizontalCalendarView;
import com.android.workoutapplication.MainActivity;
import com.android.workoutapplication.ads.NativeAdCallback;
import com.android.workoutapplication.database.DatabaseHelper;
import com.android.workoutapplication.model.IndexedLabel;
import com.android.workoutapplication.model.Stats;
import com.android.workoutapplication.preferences.UserPreferences;
import com.android.workoutapplication.widget.AppUtils;
import com.android.workoutapplication.widget.BackAwareEditText;
import com.android.workoutapplication.widget.ChartMarkerView;
import com.android.workoutapplication.widget.DebugLog;
import com.android.workoutapplication.widget.MonthAxisFormatter;
import com.github.mikephil.charting.charts.LineChart;
import com.phoenix.workoutapplication.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Implements NativeAdCallback so the static ad manager can report ad load results back to this
 * screen.
 */
public final class ReportFragment extends Fragment implements NativeAdCallback
{
    /**
     * Month or date heading inside the add-weight dialog; assigned each time the dialog opens and
     * rewritten by dialogDateListener.
     */
    private TextView dialogMonthTitle;
    /**
     * Last date picked in either calendar; both date listeners write it before updating any views.
     */
    Date selectedDate;
    /**
     * Created in onAttach; supplies weight records, the stored profile, per-day weight and unit,
     * and today's totals, and receives height updates.
     */
    DatabaseHelper weightDb;
    private Context context;
    /**
     * English dd/MM/yyyy format set in onCreateView; weight record labels and the 31/12/2015
     * anchor are both parsed with it.
     */
    private DateFormat dateFormat;
    /**
     * Replaced in setupViews with the stored profile; the height watchers then change its height
     * and write it back.
     */
    Stats userProfile = new Stats();
    /**
     * Rows from getWeightGraphData, whose labels are parsed as dates with dateFormat and whose
     * values are weights; rebuilt on every setupViews call.
     */
    private ArrayList<IndexedLabel> weightRecords = new ArrayList<>();
    /**
     * Set true when the add-weight dialog opens; dialogDateListener only touches dialog views
     * while it is true.
     */
    boolean dialogShowing;
    /**
     * When true, each height text change also calls GlobalApplication.notifyPendingUpdate.
     */
    boolean userEditing;
    /**
     * In cm mode this field holds the whole height in centimetres; in inch mode it holds the feet
     * part.
     */
    BackAwareEditText feetEditText;
    /**
     * Holds the inches part and is hidden in cm mode.
     */
    BackAwareEditText inchEditText;
    private LineChart weightChart;
    /**
     * One entry per day from the first to the last weight record, with weight 0 for days without a
     * record; label holds the day index as text.
     */
    private ArrayList<IndexedLabel> chartEntries = new ArrayList<>();
    /**
     * Belongs to the dialog, not the fragment layout, and is replaced each time
     * showAddWeightDialog runs.
     */
    BackAwareEditText weightEditText;
    Button kgButton;
    Button lbsButton;
    /**
     * Assigned in setupViews and kept hidden until onSingleAdLoaded shows it.
     */
    private FrameLayout adContainer;
    /**
     * Allows exactly one reload after a failed ad load; onAdLoadFailed clears it on first use.
     */
    private boolean adLoadPending = true;
    private TextView monthTitle;
    private UserPreferences userPrefs;
    View rootView;

    /**
     * Listener for the main screen calendar: it formats the picked date to the long pattern and
     * reformats it to "MMM yyyy", so a date in March shows as MAR followed by the year.
     */
    DateSelectionCallback mainDateListener = new DateSelectionCallback()
    {
        @Override
        public final void onDateSelected(Date date)
        {
            DebugLog.log("onDateSelected", " ---" + date);
            selectedDate = date;
            // The date is printed in the same pattern that AppUtils.reformatDate is told to parse.
            // The fixed English locale keeps day and month names readable by that parse.
            SimpleDateFormat format = new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.ENGLISH);
            String currentDate = format.format(date);

            monthTitle.setAllCaps(true);
            monthTitle.setText(AppUtils.reformatDate(currentDate, "EEE MMM dd HH:mm:ss zzz yyyy", "MMM yyyy"));
        }
    };

    /**
     * Listener for the dialog calendar. It shows the picked month, loads that day's stored weight
     * and sets the kg/lbs toggle from the unit saved for that day.
     */
    DateSelectionCallback dialogDateListener = new DateSelectionCallback()
    {
        @SuppressLint("SetTextI18n")
        @Override
        public final void onDateSelected(Date date)
        {
            DebugLog.log("onDateSelected", " ---" + date);

            selectedDate = date;

            SimpleDateFormat formatIn = new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.ENGLISH);
            String currentDate = formatIn.format(date);

            // The same listener can fire while the dialog is closed; only selectedDate changes
            // then.
            if (dialogShowing)
            {
                dialogMonthTitle.setText(AppUtils.reformatDate(currentDate, "EEE MMM dd HH:mm:ss zzz yyyy", "MMM yyyy"));
                // Weights are keyed by dd/MM/yyyy strings, the same key format used for today's
                // record in showAddWeightDialog.
                String strWeightDate = AppUtils.reformatDate(currentDate, "EEE MMM dd HH:mm:ss zzz yyyy", "dd/MM/yyyy");
                float value = weightDb.getWeightByDate(strWeightDate);
                // The stored weight is converted to pounds only for display. Any unit other than
                // LBS leaves the value as stored and selects kg.
                if(weightDb.getGoalWeightParam(strWeightDate).equalsIgnoreCase("LBS"))
                {
                    value = (float) AppUtils.kilogramsToPounds(value);
                    lbsButton.setSelected(true);
                    lbsButton.setTextColor(getResources().getColor(R.color.colorWhite));
                    kgButton.setSelected(false);
                    kgButton.setTextColor(getResources().getColor(R.color.gray_border));
                }
                else
                {
                    lbsButton.setSelected(false);
                    lbsButton.setTextColor(getResources().getColor(R.color.gray_border));
                    kgButton.setSelected(true);
                    kgButton.setTextColor(getResources().getColor(R.color.colorWhite));
                }
                // formatDecimal shapes the value before it is shown, so a converted pound value is
                // not printed at full float precision.
                weightEditText.setText("" + AppUtils.formatDecimal(value));
            }
        }
    };

    /**
     * Returns whole days from fromDate to toDate, negative when toDate is earlier. The gap is
     * rounded to the nearest day, so a day an hour short across a daylight-saving change still
     * counts as one. A null date throws inside the first try, so days stays 0.
     */
    private static long daysBetween(Date toDate, Date fromDate)
    {
        long days = 0;
        try
        {
            long toTime = toDate.getTime();
            long fromTime = fromDate.getTime();
            days = toTime - fromTime;
        }
        catch (Exception e){e.printStackTrace();}

        try
        {
            // The millisecond gap is divided by 86,400,000. For example 864,000,000 ms gives
            // exactly 10 days, and 36 hours (1.5 days) rounds to 2.
            days = Math.round(days / (1000d * 60 * 60 * 24));
        }
        catch (Exception e)
        {
            days = 0;
            e.printStackTrace();
        }

        return days;
    }

    /**
     * Parses a dd/MM/yyyy string with dateFormat. Malformed text is logged and gives null, which
     * daysBetween turns into 0. dateFormat is only set in onCreateView, so this must not run
     * before it.
     */
    private Date parseDate(String date)
    {
        try
        {
            return dateFormat.parse(date);
        }
        catch (final ParseException e)
        {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Builds a horizontal calendar in the view with calendarViewId under root. It shows seven days
     * at a time with swiping, runs from one month before today, and starts on the current date.
     * Both modes are set up the same way; only the static dialogMode flag and the attached
     * listener differ.
     */
    private void setupCalendar(int calendarViewId, View root, boolean dialogMode)
    {
        // The current date string is parsed with the long pattern so that it can become the
        // default selected date.
        Date currentDate = AppUtils.parseDate(AppUtils.getCurrentDateString(), "EEE MMM dd HH:mm:ss zzz yyyy");

        Calendar startDate = Calendar.getInstance();
        startDate.add(Calendar.MONTH, -1);

        Calendar now = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // The range end is today moved by the day gap AppUtils.daysBetween reports between now and
        // the parsed current date; with no gap the range ends today.
        long numOfDays = AppUtils.daysBetween(now.getTime(), currentDate);
        endDate.add(Calendar.DAY_OF_MONTH, (int) numOfDays);

        CalendarManager horizontalCalendar;
        if (dialogMode)
        {
            CalendarManager.CalendarBuilder builder = new CalendarManager.CalendarBuilder(root, calendarViewId);
            builder.startDate = startDate.getTime();
            builder.endDate = endDate.getTime();
            builder.visibleDays = 7;
            builder.dayFormat = "EEE";
            builder.dateFormat = "d";
            builder.monthFormat = "M";
            builder.yearFormat = "yyyy";
            builder.showTopText = false;
            builder.swipeEnabled = true;
            CalendarManager.CalendarBuilder configured = builder.configure();
            configured.defaultSelectedDate = currentDate;
            horizontalCalendar = configured.build();
            // dialogMode is static, so the calendar built last sets it for every CalendarManager
            // instance.
            CalendarManager.dialogMode = true;
            horizontalCalendar.dateCallback = dialogDateListener;
        }
        else
        {
            CalendarManager.CalendarBuilder builder = new CalendarManager.CalendarBuilder(root, calendarViewId);
            builder.startDate = startDate.getTime();
            builder.endDate = endDate.getTime();
            builder.visibleDays = 7;
            builder.dayFormat = "EEE";
            builder.dateFormat = "d";
            builder.monthFormat = "M";
            builder.yearFormat = "yyyy";
            builder.showTopText = false;
            builder.swipeEnabled = true;
            CalendarManager.CalendarBuilder configured = builder.configure();
            configured.defaultSelectedDate = currentDate;
            horizontalCalendar = configured.build();
            CalendarManager.dialogMode = false;
            horizontalCalendar.dateCallback = mainDateListener;
        }
    }

    /**
     * Hides the keyboard before dismissing. ctx is cast to FragmentActivity, so passing any other
     * Context throws ClassCastException.
     */
    static void closeDialog(Context ctx, Dialog dialog)
    {
        AppUtils.hideKeyboard((FragmentActivity) ctx);
        dialog.dismiss();
    }

    /**
     * Fills the fragment layout. It rebuilds the day-indexed weight series and chart, sets up the
     * shared menu and header, colours views from preferences, and loads the height fields. It then
     * attaches height watchers that save to weightDb and refresh the BMI, and finally shows
     * today's exercise count and minutes.
     */
    @SuppressLint("SetTextI18n")
    private void setupViews(View root, final Context ctx)
    {
        // Day indices are counted from this date, so 01/01/2016 is day 1. The empty-history branch
        // further down uses the same anchor.
        Date startDate = parseDate("31/12/2015");

        // Both lists are cleared first so that calling setupViews again after the dialog closes
        // does not duplicate points.
        weightRecords.clear();
        weightRecords.addAll(weightDb.getWeightGraphData());
        chartEntries.clear();

        if (weightRecords.size() > 0)
        {
            for (int i = 0; i < weightRecords.size(); i++)
            {
                // Each record's date becomes its day number since the anchor.
                int days = (int) daysBetween(parseDate(weightRecords.get(i).label), startDate);
                if (i != 0)
                {
                    // Gaps are filled against the last entry added. For example, previous day 100
                    // and current day 104 give dif 4, so placeholders 103, 102 and 101 go in
                    // before 104. Records out of date order give dif of 1 or less and add no
                    // placeholders.
                    int dif = days - AppUtils.parseIntSafe(chartEntries.get(chartEntries.size() - 1).label);
                    if (dif > 1)
                    {
                        for (int k = 1; k < dif; k++)
                        {
                            IndexedLabel placeholder = new IndexedLabel(0, String.valueOf(days - k));
                            chartEntries.add(placeholder);
                        }
                    }
                }
                // The record's weight goes in value and its day index in label as text; later
                // loops parse label back with parseIntSafe.
                IndexedLabel dayEntry = new IndexedLabel(weightRecords.get(i).value, String.valueOf(days));
                chartEntries.add(dayEntry);
            }
        }

        // Only the menu item at index 3 stays selected in the shared drawer menu; the adapter
        // refresh redraws it. These MainActivity statics must already be set up.
        for (int i = 0; i < MainActivity.menuItems.size(); i++)
        {
            MainActivity.menuItems.get(i).selected = false;
        }
        MainActivity.menuItems.get(3).selected = true;
        MainActivity.menuAdapter.notifyDataSetChanged();

        // The header shows the report title and the menu button; the back button is hidden.
        MainActivity.titleFrame.setVisibility(View.VISIBLE);
        MainActivity.titleView.setText(ctx.getResources().getString(R.string.menu_report));
        MainActivity.menuButton.setVisibility(View.VISIBLE);
        MainActivity.backButton.setVisibility(View.GONE);
        adContainer = root.findViewById(R.id.frame_native);
        // Hidden now so that an empty frame does not show while the ad loads.
        adContainer.setVisibility(View.GONE);
        monthTitle = root.findViewById(R.id.txtMonth);
        // Builds the main calendar in non-dialog mode, which attaches mainDateListener and clears
        // the static dialogMode flag.
        setupCalendar(R.id.horizontalCalendarView, root, false);
        LinearLayout llMain = root.findViewById(R.id.relMain);
        llMain.setBackgroundColor(Color.parseColor(userPrefs.getBgColor()));
        // Runs before userProfile is reloaded, which does not matter because updateBmiIndicator
        // reads the stored profile itself.
        updateBmiIndicator(root, ctx);
        TextView editBMI = root.findViewById(R.id.txtEditBMI);
        editBMI.setTextColor(Color.parseColor(userPrefs.getThemeColor()));
        editBMI.setOnClickListener(new EditBmiClickListener(this, ctx));
        TextView exercisesText = root.findViewById(R.id.txtExercises);
        TextView minutesText = root.findViewById(R.id.txtMinutes);
        TextView moreText = root.findViewById(R.id.txtMore);
        TextView monthText = root.findViewById(R.id.txtMonth);
        exercisesText.setTextColor(Color.parseColor(userPrefs.getThemeColor()));
        minutesText.setTextColor(Color.parseColor(userPrefs.getThemeColor()));
        moreText.setTextColor(Color.parseColor(userPrefs.getThemeColor()));
        monthText.setTextColor(Color.parseColor(userPrefs.getThemeColor()));
        moreText.setOnClickListener(new OpenCalendarClickListener(this, ctx));
        feetEditText = root.findViewById(R.id.editFeet);
        inchEditText = root.findViewById(R.id.editInch);
        feetEditText.setTextColor(Color.parseColor(userPrefs.getThemeColor()));
        inchEditText.setTextColor(Color.parseColor(userPrefs.getThemeColor()));
        weightChart = root.findViewById(R.id.chart1);

        // The marker shows the value of a tapped point on the chart.
        ChartMarkerView mv = new ChartMarkerView(getActivity());
        mv.setChartView(weightChart);
        weightChart.setMarker(mv);
        MonthAxisFormatter formatter = new MonthAxisFormatter(weightChart);

        Typeface cadman = Typeface.createFromAsset(ctx.getAssets(), "fonts/cadman_regular.otf");
        com.github.mikephil.charting.components.XAxis chartX = weightChart.getXAxis();
        chartX.setPosition(com.github.mikephil.charting.components.XAxis.XAxisPosition.TOP);
        chartX.a();
        chartX.k();
        chartX.i();
        // This extra axis call is only made when there are more than five day entries.
        if (chartEntries.size() > 5)
        {
            chartX.f();
        }
        chartX.setValueFormatter(formatter);
        chartX.setTypeface(cadman);

        com.github.mikephil.charting.components.YAxis chartYL = weightChart.getAxisLeft();
        chartYL.B();
        chartYL.p();
        chartYL.setTypeface(cadman);
        weightChart.setExtraRightOffset(30f);

        com.github.mikephil.charting.components.YAxis chartYR = weightChart.getAxisRight();
        chartYR.setEnabled(false);

        // The chart gets one point for every integer day from the first label to the last. A day
        // takes the weight of the first entry with that label, or 0 if none matches. With labels
        // 100, 103, 102, 101, 104 the loop runs for days 100 to 104.
        ArrayList<com.github.mikephil.charting.data.Entry> values = new ArrayList<>();
        if (chartEntries.size() > 0)
        {
            for (int i = AppUtils.parseIntSafe(chartEntries.get(0).label); i <= AppUtils.parseIntSafe(chartEntries.get(chartEntries.size() - 1).label); i++)
            {
                float wt = 0;
                for (int j = 0; j < chartEntries.size(); j++)
                {
                    if (i == AppUtils.parseIntSafe(chartEntries.get(j).label))
                    {
                        wt = chartEntries.get(j).value;
                        break;
                    }
                }
                DebugLog.log("sdjsasdsdajkdjasd"," setdata---> " +wt);
                com.github.mikephil.charting.data.Entry entry = new com.github.mikephil.charting.data.Entry(i,wt);
                values.add(entry);
            }
        } else
        {
            // With no history the chart still gets one point at today's day index with weight 0.
            // Formatting and parsing through dateFormat drops the time of day, so the index
            // matches how record dates are counted.
            Date currentDate = Calendar.getInstance().getTime();
            String curDate = dateFormat.format(currentDate);
            float days = (int) daysBetween(parseDate(curDate), parseDate("31/12/2015"));
            com.github.mikephil.charting.data.Entry newEntry = new com.github.mikephil.charting.data.Entry(days, 0);
            values.add(newEntry);
        }

        // If the chart already holds a data set its values are swapped in place; otherwise a new
        // styled data set is created.
        if (weightChart.getData() != null && weightChart.getData().getDataSetCount() > 0)
        {
            com.github.mikephil.charting.data.LineDataSet set1 = (com.github.mikephil.charting.data.LineDataSet) weightChart.getData().getDataSetByIndex(0);
            set1.setValues(values);
            weightChart.getData().notifyDataChanged();
            weightChart.notifyDataSetChanged();
        } else
        {
            com.github.mikephil.charting.data.LineDataSet set1;
            // The legend label follows the preferred unit from preferences; the plotted values are
            // not converted here.
            if (userPrefs.getWeightParam().equalsIgnoreCase("KG"))
            {
                // Weight in KG
                set1 = new com.github.mikephil.charting.data.LineDataSet(values, "Weight in KG");
            } else
            {
                set1 = new com.github.mikephil.charting.data.LineDataSet(values, "Weight in LBS");
            }
            set1.q();
            set1.setColor(ctx.getResources().getColor(R.color.konfetti1));

            int themeColor=Color.parseColor(userPrefs.getThemeColor());
            set1.setCircleColor(themeColor);

            set1.setLineWidth(1f);
            set1.setCircleRadius(3.5f);
            set1.setDrawCircleHole(false);

            set1.h();
            set1.o();
            set1.setValueTypeface(Typeface.createFromAsset(ctx.getAssets(), "fonts/cadman_regular.otf"));
            set1.setForm(com.github.mikephil.charting.components.Legend.LegendForm.SQUARE);
            set1.setFormLineWidth(1f);
            // Legend form line drawn as 10 px dashes with 5 px gaps.
            set1.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0f));
            set1.setFormSize(10f);
            set1.setMode(com.github.mikephil.charting.data.LineDataSet.Mode.LINEAR);
            ArrayList<com.github.mikephil.charting.interfaces.datasets.ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);

            com.github.mikephil.charting.data.LineData data = new com.github.mikephil.charting.data.LineData(dataSets);
            weightChart.setData(data);
        }
        weightChart.r();
        weightChart.setDrawGridBackground(false);
        weightChart.getDescription().setEnabled(false);
        weightChart.setTouchEnabled(true);
        weightChart.setDragEnabled(true);
        weightChart.setScaleEnabled(true);
        weightChart.setPinchZoom(true);
        // At most as many days are visible at once as the current month has, for example 30 in a
        // 30-day month.
        weightChart.setVisibleXRangeMaximum(Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH));
        weightChart.moveViewToX(-(chartEntries.size() - 1));

        // The profile is read again here so that the height fields and watchers work on the stored
        // values.
        userProfile = weightDb.getUserProfile();
        Button btnIn = root.findViewById(R.id.btnIn);
        Button btnCm = root.findViewById(R.id.btnCm);
        // Height is stored in centimetres. In cm mode the feet field shows it directly and the
        // inch field is hidden.
        if (userProfile.heightParam.equals("CM")) //centemeter
        {
            btnCm.setSelected(true);
            btnCm.setTextColor(ctx.getResources().getColor(R.color.colorWhite));
            btnIn.setSelected(false);
            btnIn.setTextColor(ctx.getResources().getColor(R.color.gray_border));
            inchEditText.setVisibility(View.GONE);
            feetEditText.setText("" + AppUtils.formatDecimal(userProfile.height));
        } else
        {
            btnIn.setSelected(true);
            btnIn.setTextColor(ctx.getResources().getColor(R.color.colorWhite));
            btnCm.setSelected(false);
            btnCm.setTextColor(ctx.getResources().getColor(R.color.gray_border));
            inchEditText.setVisibility(View.VISIBLE);
            double totalCm = userProfile.height;
            // Text returned by formatHeightFeetInches is split on the apostrophe. With one
            // apostrophe, the part before it goes to feet and the part after to inches; with none,
            // only feet is filled.
            String str = AppUtils.formatHeightFeetInches(totalCm + "");
            String[] strArr = str.split("'");
            if (strArr.length == 1)
            {
                feetEditText.setText(strArr[0]);
            } else if (strArr.length == 2)
            {
                feetEditText.setText(strArr[0]);
                inchEditText.setText(strArr[1]);
            }
        }

        // Each height field gets focus, click, back-press and editor-action handlers that hold
        // this fragment.
        feetEditText.setOnFocusChangeListener(new ReportFeetFocusListener(this));
        feetEditText.setOnClickListener(new ReportFeetClickListener(this));
        feetEditText.setBackPressedListener(new ReportFeetBackListener(this));
        feetEditText.setOnEditorActionListener(new ReportFeetEditorListener(this));
        inchEditText.setOnFocusChangeListener(new ReportInchFocusListener(this));
        inchEditText.setOnClickListener(new ReportInchClickListener(this));
        inchEditText.setBackPressedListener(new ReportInchBackListener(this));
        inchEditText.setOnEditorActionListener(new ReportInchEditorListener(this));
        // Gender 1 selects the alternate toggle background for both unit buttons; any other value
        // uses the default.
        if (userPrefs.getGender() == 1)
        {
            btnIn.setBackground(ctx.getResources().getDrawable(R.drawable.toggle_weight_param_woman));
            btnCm.setBackground(ctx.getResources().getDrawable(R.drawable.toggle_weight_param_woman));
        } else
        {
            btnIn.setBackground(ctx.getResources().getDrawable(R.drawable.toggle_weight_param));
            btnCm.setBackground(ctx.getResources().getDrawable(R.drawable.toggle_weight_param));
        }

        // Watchers are attached after the fields are filled, so loading the stored height does not
        // write to the database. Later text changes, including ones made by updateHeight, do.
        feetEditText.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
            }

            @Override
            public void afterTextChanged(Editable s)
            {
                if (userEditing)
                {
                    GlobalApplication.notifyPendingUpdate();
                }
                // In inch mode both fields are combined. In cm mode an empty field, or text that is
                // no number such as ".", keeps the previous height, and that height is still
                // written back below.
                if (btnIn.isSelected())
                {
                    userProfile.height = AppUtils.feetInchesToCentimeters(feetEditText.getText().toString().trim(),inchEditText.getText().toString().trim());
                } else if (!(feetEditText.getText().toString().isEmpty() || feetEditText.getText().toString().equalsIgnoreCase(""))){

                    try
                    {
                        userProfile.height = Double.parseDouble(feetEditText.getText().toString().trim());
                    }
                    catch (NumberFormatException e){e.printStackTrace();}

                }
                // Height is written before updateBmiIndicator runs because that method reads
                // weight and height back from weightDb, not from userProfile. The int cast drops
                // the fraction, so 175.9 cm is stored as 175.
                weightDb.updateUserHeight((int) userProfile.height, userProfile.heightParam);
                updateBmiIndicator(root, ctx);
            }
        });

        // Same logic as the feet watcher, so editing either field recomputes the full height,
        // saves it and redraws the BMI.
        inchEditText.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
            }

            @Override
            public void afterTextChanged(Editable s)
            {
                if (userEditing)
                {
                    GlobalApplication.notifyPendingUpdate();
                }
                if (btnIn.isSelected())
                {
                    userProfile.height = AppUtils.feetInchesToCentimeters(feetEditText.getText().toString().trim(),inchEditText.getText().toString().trim());
                } else if (!(feetEditText.getText().toString().isEmpty() || feetEditText.getText().toString().equalsIgnoreCase(""))){

                    try
                    {
                        userProfile.height = Double.parseDouble(feetEditText.getText().toString().trim());
                    }
                    catch (NumberFormatException e){e.printStackTrace();}

                }
                weightDb.updateUserHeight((int) userProfile.height, userProfile.heightParam);

                updateBmiIndicator(root, ctx);
            }
        });

        // Each unit button gets both buttons and root so that it can swap selection and refresh
        // the views.
        btnCm.setOnClickListener(new CmUnitClickListener(this, btnCm, ctx, btnIn, root));
        btnIn.setOnClickListener(new InchUnitClickListener(this, btnIn, ctx, btnCm, root));

        final ImageView imgAddWeight = root.findViewById(R.id.imgAddWeight);
        // Any old filter is cleared before the theme colour is applied over the icon.
        imgAddWeight.setColorFilter(null);
        imgAddWeight.setColorFilter(Color.parseColor(userPrefs.getThemeColor()), PorterDuff.Mode.SRC_ATOP);
        imgAddWeight.setOnClickListener(new AddWeightClickListener(this, ctx));

        // Today's key in dd/MM/yyyy, the same format the database lookups use.
        String todayString = AppUtils.reformatDate(AppUtils.getCurrentDateString(), "EEE MMM dd HH:mm:ss zzz yyyy", "dd/MM/yyyy");

        int completionCount = weightDb.countCompletedOnDate(todayString);
        int timeSpent = weightDb.getTotalTimeOnDate(todayString);
        exercisesText.setText(completionCount+"");
        minutesText.setText(AppUtils.formatDuration(timeSpent));
    }


    /**
     * No arguments bundle is needed; everything is loaded in onAttach and onCreateView.
     */
    public static Fragment newInstance()
    {
        return new ReportFragment();
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, android.os.Bundle savedInstanceState)
    {
        // The order matters: dateFormat must exist before setupViews, and setupViews assigns
        // adContainer before the ad request uses it.
        rootView = inflater.inflate(R.layout.fragment_report, container, false);
        dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
        setupViews(rootView, this.context);
        MainActivity.adManager.loadNativeAd(getActivity(), R.layout.native_ad_layout, adContainer, 2);
        // The callback is registered after the request; onDestroyView releases it again.
        MainActivity.adManager.nativeAdCallback = this;
        return rootView;
    }

    /**
     * The fragment lifecycle runs this before onCreateView, so context, userPrefs and weightDb are
     * ready when the views are built.
     */
    @Override
    public final void onAttach(Context context)
    {
        super.onAttach(context);
        this.context = context;
        userPrefs = new UserPreferences(context);
        weightDb = new DatabaseHelper(context);
    }
    /**
     * Computes BMI as kg divided by m² from the stored profile, rounded to two decimals. It then
     * shows the band text and colour and posts a layout pass that pads the indicator along six
     * coloured segments. It also writes a note with the weight range for BMI 18.5 to 24.9 at this
     * height.
     */
    @SuppressLint({"DefaultLocale", "SetTextI18n"})
    final void updateBmiIndicator(View root, Context ctx)
    {
        final LinearLayout llBmi = root.findViewById(R.id.llBmi);
        final TextView txtHealth = root.findViewById(R.id.txtHealth);
        final TextView txtBmiViewText = root.findViewById(R.id.txtBmiViewText);
        final TextView txtNote = root.findViewById(R.id.txtNote);
        final TextView txtbmi = root.findViewById(R.id.txtBmi);
        final LinearLayout llred = root.findViewById(R.id.llRed);
        final LinearLayout llorrange = root.findViewById(R.id.llOrange);
        final LinearLayout llmint = root.findViewById(R.id.llmint);
        final LinearLayout llgreen = root.findViewById(R.id.llgreen);
        final LinearLayout llBlue = root.findViewById(R.id.llBlue);
        final LinearLayout llcyan = root.findViewById(R.id.llcyan);


        // The database copy is read, not userProfile, which is why the watchers save height before
        // calling this method.
        Stats storedProfile = weightDb.getUserProfile();
        double weight = storedProfile.weight;
        // Height is stored in cm, so this value is in metres: 175 cm gives 1.75.
        final double heightM = storedProfile.height / 100;

        // Fixed locale so the formatted value always parses back
        final double bmiCalculated = Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", storedProfile.height == 0 ? 0 : (weight / (heightM * heightM))));

        // Example: 70 kg at 175 cm gives 70 / (1.75 × 1.75) = 22.857…, shown as 22.86. A zero
        // height gives 0.
        txtBmiViewText.setText(String.valueOf(bmiCalculated));
        txtbmi.setText(String.valueOf(bmiCalculated));


        // The advice note is hidden when BMI is 0, which happens when no height is stored.
        if (bmiCalculated > 0)
        {
            txtNote.setVisibility(View.VISIBLE);
        } else
        {
            txtNote.setVisibility(View.GONE);
        }

        // Shown for every band; only the last branch hides them again.
        llBmi.setVisibility(View.VISIBLE);
        txtBmiViewText.setVisibility(View.VISIBLE);
        // Because BMI has two decimals, no value falls between one band's upper bound and the next
        // band's lower bound, such as between 24.99 and 25.
        if (bmiCalculated >= 15 && bmiCalculated <= 15.99)
        {
            txtHealth.setText(ctx.getResources().getString(R.string.txtUnderweight));
            txtHealth.setTextColor(ctx.getResources().getColor(R.color.colorRed));
            // Posted to root so the segment widths are read after layout; read earlier, getWidth
            // would still be 0.
            root.post(new Runnable()
            {
                @Override
                public void run()
                {
                    int llCyanWidth = llcyan.getWidth();
                    int tenths = 0;
                    String bmiText = String.valueOf(bmiCalculated);
                    int indexOfPoint = bmiText.indexOf(".");
                    String strDecimal = bmiText.substring(indexOfPoint);
                    // Only the decimal part of the printed value is used. A two-digit part is cut
                    // to its leading digit, so 22.86 gives decimals = 86 and tenths = 8, and 22.05
                    // gives tenths = 0.
                    int decimals = Integer.parseInt(strDecimal.replace(".", ""));
                    if (strDecimal.length() > 2)
                    {
                        // Example for this band: BMI 15.4 prints as "15.4", the part ".4" has
                        // length 2, so tenths is 4. A cyan width of 200 px gives steps of 20 and a
                        // padding of 80.
                        tenths = decimals / 10;
                    } else
                    {
                        tenths = decimals;
                    }
                    int margin1 = (llCyanWidth / 10);
                    int margin = (int) ((float) margin1 * (float) tenths);
                    llBmi.setPadding(margin, 0, 0, 0);
                }
            });
        } else if (bmiCalculated >= 16 && bmiCalculated <= 18.5) //under weight
        {
            txtHealth.setText(ctx.getResources().getString(R.string.txtUnderweight));
            txtHealth.setTextColor(ctx.getResources().getColor(R.color.colorRed));
            root.post(new Runnable()
            {
                @Override
                public void run()
                {
                    int llCyanWidth = llcyan.getWidth();
                    int llBlueWidth = llBlue.getWidth();
                    int tenths = 0;
                    String bmiText = String.valueOf(bmiCalculated);
                    int indexOfPoint = bmiText.indexOf(".");
                    String strDecimal = bmiText.substring(indexOfPoint);
                    int decimals = Integer.parseInt(strDecimal.replace(".", ""));
                    if (strDecimal.length() > 2)
                    {
                        tenths = decimals / 10;
                    } else
                    {
                        tenths = decimals;
                    }
                    int margin1 = 0;
                    margin1 = (llBlueWidth / 25);
                    int margin = tenths * margin1;
                    // Example: blue width 250 gives steps of 10. BMI 17.3 gives tenths 3, so
                    // padding = 30 + cyan width + 3sdp + 100.
                    margin1 = (int) (margin + llCyanWidth + ctx.getResources().getDimension(R.dimen._3sdp));

                    if (Integer.parseInt(bmiText.substring(0, bmiText.indexOf("."))) == 17)
                    {
                        margin1 = margin1 + (10 * (llBlueWidth / 25));
                    } else if (Integer.parseInt(bmiText.substring(0, bmiText.indexOf("."))) == 18)
                    {
                        margin1 = margin1 + (20 * (llBlueWidth / 25));
                    }

                    llBmi.setPadding(margin1, 0, 0, 0);
                    // The value label is padded 5sdp less than the indicator, so it sits that far
                    // to the left of it.
                    txtBmiViewText.setPadding((int) (margin1 - ctx.getResources().getDimension(R.dimen._5sdp)), 0, 0, 0);
                }
            });

        } else if (bmiCalculated > 18.5 && bmiCalculated <= 24.99)   //normal
        {
            txtHealth.setText(ctx.getResources().getString(R.string.txtNormalWeight));
            txtHealth.setTextColor(ctx.getResources().getColor(R.color.colorGreen));
            root.post(new Runnable()
            {
                @Override
                public void run()
                {
                    int llCyanWidth = llcyan.getWidth();
                    int llBlueWidth = llBlue.getWidth();
                    int llgreenWidth = llgreen.getWidth();
                    int tenths = 0;
                    String bmiText = String.valueOf(bmiCalculated);
                    int indexOfPoint = bmiText.indexOf(".");
                    String strDecimal = bmiText.substring(indexOfPoint);
                    int decimals = Integer.parseInt(strDecimal.replace(".", ""));
                    if (strDecimal.length() > 2)
                    {
                        tenths = decimals / 10;
                    } else
                    {
                        tenths = decimals;
                    }
                    int margin1 = 0;
                    // The green segment is split into 65 steps. The whole part adds a fixed number
                    // of steps, from 5 at 19 up to 55 at 24; 18.x adds none.
                    margin1 = llgreenWidth / 65;
                    int margin = tenths * margin1;
                    margin1 = (llCyanWidth + llBlueWidth + margin + (int) ctx.getResources().getDimension(R.dimen._6sdp) + 0);
                    if (Integer.parseInt(bmiText.substring(0, bmiText.indexOf("."))) == 19)
                    {
                        margin1 = margin1 + (5 * (llgreenWidth / 65));
                    } else if (Integer.parseInt(bmiText.substring(0, bmiText.indexOf("."))) == 20)
                    {
                        margin1 = margin1 + ((15) * (llgreenWidth / 65));
                    } else if (Integer.parseInt(bmiText.substring(0, bmiText.indexOf("."))) == 21)
                    {
                        margin1 = margin1 + ((25) * (llgreenWidth / 65));
                    } else if (Integer.parseInt(bmiText.substring(0, bmiText.indexOf("."))) == 22)
                    {
                        margin1 = margin1 + ((35) * (llgreenWidth / 65));
                    } else if (Integer.parseInt(bmiText.substring(0, bmiText.indexOf("."))) == 23)
                    {
                        margin1 = margin1 + ((45) * (llgreenWidth / 65));
                    } else if (Integer.parseInt(bmiText.substring(0, bmiText.indexOf("."))) == 24)
                    {
                        margin1 = margin1 + ((55) * (llgreenWidth / 65));
                    }
                    llBmi.setPadding(margin1, 0, 0, 0);
                    txtBmiViewText.setPadding((int) (margin1 - ctx.getResources().getDimension(R.dimen._5sdp)), 0, 0, 0);
                }
            });

        } else if (bmiCalculated >= 25 && bmiCalculated <= 29.99) //Over weight
        {
            txtHealth.setText(ctx.getResources().getString(R.string.txtOverweight));
            txtHealth.setTextColor(ctx.getResources().getColor(R.color.colorRed));
            root.post(new Runnable()
            {
                @Override
                public void run()
                {
                    int llCyanWidth = llcyan.getWidth();
                    int llBlueWidth = llBlue.getWidth();
                    int llgreenWidth = llgreen.getWidth();
                    int llmintWidth = llmint.getWidth();
                    int tenths = 0;
                    String bmiText = String.valueOf(bmiCalculated);
                    int indexOfPoint = bmiText.indexOf(".");
                    String strDecimal = bmiText.substring(indexOfPoint);
                    int decimals = Integer.parseInt(strDecimal.replace(".", ""));
                    if (strDecimal.length() > 2)
                    {
                        tenths = decimals / 10;
                    } else
                    {
                        tenths = decimals;
                    }
                    int margin1 = 0;
                    margin1 = llmintWidth / 50;
                    int margin = tenths * margin1;
                    margin1 = (llCyanWidth + llBlueWidth + llgreenWidth + margin + (int) ctx.getResources().getDimension(R.dimen._9sdp) + 0);
                    if (Integer.parseInt(bmiText.substring(0, bmiText.indexOf("."))) == 26)
                    {
                        margin1 = margin1 + (10 * (llmintWidth / 50));
                    } else if (Integer.parseInt(bmiText.substring(0, bmiText.indexOf("."))) == 27)
                    {
                        margin1 = margin1 + ((20) * (llmintWidth / 50));
                    } else if (Integer.parseInt(bmiText.substring(0, bmiText.indexOf("."))) == 28)
                    {
                        margin1 = margin1 + (30 * (llmintWidth / 50));
                    } else if (Integer.parseInt(bmiText.substring(0, bmiText.indexOf("."))) == 29)
                    {
                        margin1 = margin1 + ((40) * (llmintWidth / 50));
                    }
                    llBmi.setPadding(margin1, 0, 0, 0);
                    txtBmiViewText.setPadding((int) (margin1 - ctx.getResources().getDimension(R.dimen._5sdp)), 0, 0, 0);
                }
            });

        } else if (bmiCalculated >= 30 && bmiCalculated <= 34.99)//Obesity I
        {
            txtHealth.setText(ctx.getResources().getString(R.string.txtObese));
            txtHealth.setTextColor(ctx.getResources().getColor(R.color.colorRed));
            root.post(new Runnable()
            {
                @Override
                public void run()
                {
                    int llCyanWidth = llcyan.getWidth();
                    int llBlueWidth = llBlue.getWidth();
                    int llgreenWidth = llgreen.getWidth();
                    int llmintWidth = llmint.getWidth();
                    int llOrangeWidth = llorrange.getWidth();
                    int tenths = 0;
                    String bmiText = String.valueOf(bmiCalculated);
                    int indexOfPoint = bmiText.indexOf(".");
                    String strDecimal = bmiText.substring(indexOfPoint);
                    int decimals = Integer.parseInt(strDecimal.replace(".", ""));
                    if (strDecimal.length() > 2)
                    {
                        tenths = decimals / 10;
                    } else
                    {
                        tenths = decimals;
                    }
                    int margin1 = 0;
                    margin1 = llOrangeWidth / 50;
                    int margin = tenths * margin1;
                    margin1 = (llCyanWidth + llBlueWidth + llgreenWidth + llmintWidth + margin + (int) ctx.getResources().getDimension(R.dimen._12sdp));
                    if (Integer.parseInt(bmiText.substring(0, bmiText.indexOf("."))) == 31)
                    {
                        margin1 = margin1 + (10 * (llOrangeWidth / 50));
                    } else if (Integer.parseInt(bmiText.substring(0, bmiText.indexOf("."))) == 32)
                    {
                        margin1 = margin1 + ((20) * (llOrangeWidth / 50));
                    } else if (Integer.parseInt(bmiText.substring(0, bmiText.indexOf("."))) == 33)
                    {
                        margin1 = margin1 + (30 * (llOrangeWidth / 50));
                    } else if (Integer.parseInt(bmiText.substring(0, bmiText.indexOf("."))) == 34)
                    {
                        margin1 = margin1 + ((40) * (llOrangeWidth / 50));
                    }
                    llBmi.setPadding(margin1, 0, 0, 0);
                    txtBmiViewText.setPadding((int) (margin1 - ctx.getResources().getDimension(R.dimen._5sdp)), 0, 0, 0);
                }
            });
        } else if (bmiCalculated >= 35 && bmiCalculated <= 39.99)//Obesity II
        {
            txtHealth.setText(ctx.getResources().getString(R.string.txtObese));
            txtHealth.setTextColor(ctx.getResources().getColor(R.color.colorRed));

            root.post(new Runnable()
            {
                @Override
                public void run()
                {
                    int llCyanWidth = llcyan.getWidth();
                    int llBlueWidth = llBlue.getWidth();
                    int llgreenWidth = llgreen.getWidth();
                    int llmintWidth = llmint.getWidth();
                    int llOrangeWidth = llorrange.getWidth();
                    int llredWidth = llred.getWidth();
                    int tenths = 0;
                    String bmiText = String.valueOf(bmiCalculated);
                    int indexOfPoint = bmiText.indexOf(".");
                    String strDecimal = bmiText.substring(indexOfPoint);
                    int decimals = Integer.parseInt(strDecimal.replace(".", ""));
                    if (strDecimal.length() > 2)
                    {
                        tenths = decimals / 10;
                    } else
                    {
                        tenths = decimals;
                    }
                    int margin1 = 0;
                    margin1 = llredWidth / 50;
                    int margin = tenths * margin1;
                    margin1 = (llCyanWidth + llBlueWidth + llgreenWidth + llmintWidth + llOrangeWidth + margin + (int) ctx.getResources().getDimension(R.dimen._15sdp) + 0);
                    if (Integer.parseInt(bmiText.substring(0, bmiText.indexOf("."))) == 36)
                    {
                        margin1 = margin1 + (10 * (llredWidth / 50));
                    } else if (Integer.parseInt(bmiText.substring(0, bmiText.indexOf("."))) == 37)
                    {
                        margin1 = margin1 + ((20) * (llredWidth / 50));
                    } else if (Integer.parseInt(bmiText.substring(0, bmiText.indexOf("."))) == 38)
                    {
                        margin1 = margin1 + (30 * (llredWidth / 50));
                    } else if (Integer.parseInt(bmiText.substring(0, bmiText.indexOf("."))) == 39)
                    {
                        margin1 = margin1 + ((40) * (llredWidth / 50));
                    }
                    llBmi.setPadding(margin1, 0, 0, 0);
                    txtBmiViewText.setPadding((int) (margin1 - ctx.getResources().getDimension(R.dimen._5sdp)), 0, 0, 0);
                }
            });
        } else
        {
            // Covers BMI 0, values under 15 and values of 40 or more; the indicator and its label
            // are hidden.
            llBmi.setVisibility(View.GONE);
            txtBmiViewText.setVisibility(View.GONE);
        }


        //set text weight
        int lowerWeight = ((int) (18.5 * heightM * heightM));
        int upperWeight = ((int) (24.9 * heightM * heightM));

        // Underweight advice gives the distance from the current weight up to each bound. The
        // lower figure is raised to at least 1. Example: 50 kg at 1.75 m gives 6 and 26.
        if (bmiCalculated <= 18.5)
        {
            int selectionLower = Math.abs((int) (lowerWeight - storedProfile.weight));
            int selectionUpper = Math.abs((int) (upperWeight - storedProfile.weight));
            if(selectionLower==0){selectionLower=1;}
            // Differences are worked out in kg, then converted and truncated when the stored
            // weight unit is LBS.
            if(storedProfile.weightParam.equalsIgnoreCase("LBS"))
            {
                selectionLower = (int) AppUtils.kilogramsToPounds(selectionLower);
                selectionUpper = (int) AppUtils.kilogramsToPounds(selectionUpper);
                txtNote.setText("You should gain between " + selectionLower + " and " +selectionUpper + " Lbs.");
            }
            else
            {
                txtNote.setText("You should gain between " + selectionLower + " and " +selectionUpper + " Kgs.");
            }
            txtNote.setTextColor(ctx.getResources().getColor(R.color.colorRed));
        } else if (bmiCalculated > 18.5 && bmiCalculated <= 24.99)
        {
            txtNote.setTextColor(ctx.getResources().getColor(R.color.colorGreen));
            txtNote.setText("You have a normal body weight. Great job!");
        } else
        {
            // Advice for BMI above 24.99. The gap to the upper bound is printed first because it
            // is the smaller one. Example: 90 kg at 1.75 m gives 14 and 34.
            int selectionLower = Math.abs((int) (storedProfile.weight - lowerWeight));
            int selectionUpper = Math.abs((int) (storedProfile.weight - upperWeight));

            if(storedProfile.weightParam.equalsIgnoreCase("LBS"))
            {
                selectionLower = (int) AppUtils.kilogramsToPounds(selectionLower);
                selectionUpper = (int) AppUtils.kilogramsToPounds(selectionUpper);
                txtNote.setText("You should loose between " + selectionUpper + " and " +selectionLower + " Lbs.");
            }
            else
            {
                txtNote.setText("You should loose between " + selectionUpper + " and " +selectionLower + " Kgs.");
            }

            txtNote.setTextColor(ctx.getResources().getColor(R.color.colorRed));
        }
    }

    /**
     * Converts the height fields when the unit changes; empty feet text does nothing. isCM true
     * turns the given feet and inches into centimetres in the feet field. Otherwise the feet field
     * is read as centimetres and split into feet and inches. Each setText fires the height
     * watchers, which save the height and refresh the BMI.
     */
    @SuppressLint("SetTextI18n")
    final void updateHeight(String strFeet, String strInch, boolean isCM)
    {
        if (!(strFeet.isEmpty() || strFeet.equalsIgnoreCase("")))
        {
            if(isCM)
            {
                userProfile.height = AppUtils.feetInchesToCentimeters(strFeet,strInch);
                feetEditText.setText(""+AppUtils.formatDecimal(AppUtils.feetInchesToCentimeters(strFeet,strInch)));
            }
            else {
                userProfile.height = Double.parseDouble(feetEditText.getText().toString().trim());
                String str = AppUtils.formatHeightFeetInches(feetEditText.getText().toString());
                String[] strArr = str.split("'");
                if (strArr.length == 1) {
                    feetEditText.setText(strArr[0]);
                    // A converted height with no apostrophe part gets "00" inches so that the inch
                    // field is never left with stale text.
                    inchEditText.setText("00");
                } else if (strArr.length == 2) {
                    feetEditText.setText(strArr[0]);
                    inchEditText.setText(strArr[1]);
                }
            }
        }
    }

    /**
     * Rewrites the dialog weight when the unit is toggled; empty text does nothing. isKG true
     * reads value as pounds and shows kilograms. False reads it as kilograms and shows pounds, so
     * 70 becomes about 154.
     */
    @SuppressLint("SetTextI18n")
    final void showConvertedWeight(String value, boolean isKG)
    {
        if (!(value.equalsIgnoreCase("") || value.isEmpty()))
        {
            if(isKG)
            {
                weightEditText.setText(""+AppUtils.formatDecimal(AppUtils.poundsToKilograms(Double.parseDouble(value))));
            }
            else
            {
                weightEditText.setText(""+AppUtils.formatDecimal(AppUtils.kilogramsToPounds(Double.parseDouble(value))));
            }
        }
    }

    /**
     * A single ad is requested, so results for several ads are ignored.
     */
    @Override
    public final void onMultipleAdsLoaded(List<com.google.android.gms.ads.formats.UnifiedNativeAd> ads){ }

    /**
     * Opens the add-weight dialog and rebinds the shared dialog fields to its views, so the
     * listeners always act on the newest dialog. With noCalendar the calendar is hidden and
     * today's date is shown; otherwise a dialog-mode calendar drives dialogDateListener. The field
     * starts with today's stored weight in today's unit.
     */
    @SuppressLint("SetTextI18n")
    final void showAddWeightDialog(final boolean noCalendar, final Context ctx)
    {
        final Dialog dialog = new Dialog(ctx);
        dialog.setContentView(R.layout.dialog_add_weight);
        // The dialog is shown before its views are looked up, which makes sure its content view is
        // in place.
        dialog.show();
        LinearLayout llMain = dialog.findViewById(R.id.llMain);
        llMain.setBackgroundColor(Color.parseColor(userPrefs.getBgColor()));
        HorizontalCalendarView horizontalCalendarView = dialog.findViewById(R.id.horizontalCalendarView2);
        dialogMonthTitle = dialog.findViewById(R.id.txtMonth);
        dialogMonthTitle.setTextColor(Color.parseColor(userPrefs.getThemeColor()));
        weightEditText = dialog.findViewById(R.id.editWeight);

        if (noCalendar)
        {
            horizontalCalendarView.setVisibility(View.GONE);
            dialogMonthTitle.setText(AppUtils.reformatDate(AppUtils.getCurrentDateString(), "EEE MMM dd HH:mm:ss zzz yyyy", "dd MMM yyyy"));

        } else
        {
            horizontalCalendarView.setVisibility(View.VISIBLE);
            // The calendar is built under llMain using the id of the calendar view inside the
            // dialog.
            setupCalendar(horizontalCalendarView.getId(), llMain, true);
        }
        dialogShowing = true;

        dialog.setOnDismissListener(new FragmentRefreshDismissListener(this, ctx, dialog));
        // Date.toString uses the "EEE MMM dd HH:mm:ss zzz yyyy" form that reformatDate is told to
        // parse.
        String currentDate = Calendar.getInstance().getTime().toString();

        String todayString = AppUtils.reformatDate(currentDate, "EEE MMM dd HH:mm:ss zzz yyyy", "dd/MM/yyyy");
        weightEditText.setTextColor(Color.parseColor(userPrefs.getThemeColor()));
        String todayWeightParam = weightDb.getGoalWeightParam(todayString);
        kgButton = dialog.findViewById(R.id.btnKg);
        lbsButton = dialog.findViewById(R.id.btnLbs);
        if (userPrefs.getGender() == 1)
        {
            kgButton.setBackground(getResources().getDrawable(R.drawable.toggle_weight_param_woman));
            lbsButton.setBackground(getResources().getDrawable(R.drawable.toggle_weight_param_woman));
        } else
        {
            kgButton.setBackground(getResources().getDrawable(R.drawable.toggle_weight_param));
            lbsButton.setBackground(getResources().getDrawable(R.drawable.toggle_weight_param));
        }
        // Only an exact KG match, ignoring case, shows the raw stored value; any other unit,
        // including an empty one, selects LBS and shows the value converted to pounds.
        if (todayWeightParam.equalsIgnoreCase("KG"))
        {
            kgButton.setSelected(true);
            lbsButton.setSelected(false);
            kgButton.setTextColor(getResources().getColor(R.color.colorWhite));
            lbsButton.setTextColor(getResources().getColor(R.color.gray_border));
            weightEditText.setText(weightDb.getWeightByDate(todayString)+"");
        } else
        {
            kgButton.setSelected(false);
            lbsButton.setSelected(true);
            lbsButton.setTextColor(getResources().getColor(R.color.colorWhite));
            kgButton.setTextColor(getResources().getColor(R.color.gray_border));
            weightEditText.setText(AppUtils.kilogramsToPounds(weightDb.getWeightByDate(todayString))+"");
        }
        // Moves the cursor to the end of the pre-filled weight.
        weightEditText.setSelection(weightEditText.getText().length());
        kgButton.setOnClickListener(new KgUnitClickListener(this));
        lbsButton.setOnClickListener(new LbsUnitClickListener(this));
        weightEditText.setOnFocusChangeListener(new ReportWeightFocusListener(this));
        weightEditText.setOnClickListener(new ReportWeightClickListener(this));
        weightEditText.setBackPressedListener(new ReportWeightBackListener(this));
        weightEditText.setOnEditorActionListener(new ReportWeightEditorListener(this));
        Button btnSave = dialog.findViewById(R.id.btnSave);
        btnSave.setTextColor(Color.parseColor(userPrefs.getThemeColor()));
        Button btnCancel = dialog.findViewById(R.id.btnCancel);

        // The save handler gets noCalendar, the context and the dialog so it can save and close.
        btnSave.setOnClickListener(new SaveWeightClickListener(this, noCalendar, ctx, dialog));
        btnCancel.setOnClickListener(new AddWeightCancelClickListener(ctx, dialog));
    }

    @Override
    public final void onSingleAdLoaded()
    {
        adContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Retries the ad load once; after a second failure the container stays hidden.
     */
    @Override
    public final void onAdLoadFailed()
    {
        if (adLoadPending)
        {
            adLoadPending = false;
            MainActivity.adManager.loadNativeAd(getActivity(), R.layout.native_ad_layout, adContainer, 2);
            MainActivity.adManager.nativeAdCallback = this;
        }
    }

    @Override
    public final void onDestroyView()
    {
        super.onDestroyView();
        // The ad manager is static, so it stops reporting to this screen once its views are gone.
        MainActivity.adManager.releaseNativeAdCallback(this);
    }
}
