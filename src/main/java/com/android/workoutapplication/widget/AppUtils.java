/*
 * Static helpers for a workout app, grouped as unit conversions (kilograms and pounds, feet-inches
 * and centimetres), date parsing and formatting, a day-offset-to-date label, duration text, small
 * UI tasks, and sharing through Facebook or Twitter intents. The class keeps no state, so each
 * method depends only on its arguments, the Context passed in, and stored preferences.
 * formatDayOffsetAsDate is built on the private yearForDayOffset and daysInMonth. shareOnTwitter
 * passes every query value through urlEncode. tintSwitch and applyStatusBarColor pick colours from
 * the gender read through UserPreferences, where 0 selects the man palette and any other value the
 * woman palette.
 */
package com.android.workoutapplication.widget;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import cn.pedant.SweetAlert.R;

import com.android.workoutapplication.preferences.UserPreferences;
import com.android.workoutapplication.progressbar.CamomileSpinner;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class AppUtils {

    /*-------------------------------
    Convert Kilograms TO Pounds
     */
    public static double kilogramsToPounds(double kgs) {
        // The result is rounded to two decimals by formatting and parsing back; Locale.US keeps a
        // point separator so parseDouble accepts it, e.g. 45.359 * 2.2 = 99.7898 gives "99.79" and
        // then 99.79.
        return Double.parseDouble(String.format(Locale.US, "%.2f", kgs * 2.2));
    }

    /*---------------------------------------------------------
    Return how many days there are in the specified month (0-based) of the specified year
    */
    private static int daysInMonth(int month, int year) {
        // Indexes are 0-based months; February's 28 is never read because month 1 returns early,
        // and any month outside 0 to 11 throws ArrayIndexOutOfBoundsException.
        int[] days = { 31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31 };
        if (month == 1) {
            // Before 1582 every fourth year is leap, with year 0 or below shifted by one; 1582
            // itself is never leap; after it the Gregorian rule applies, so 2016 and 2000 give 29
            // while 2100 gives 28.
            return (year < 1582 ? (year > 0 ? year : year + 1) % 4 == 0
                : (year > 1582 && year % 4 == 0 && (year % 100 != 0 || year % 400 == 0))) ? 29 : 28;
        }
        return days[month];
    }

    /*------------------------------------
    Convert String To Integer Safely
    @Params: val:String for convert to integer.
     */
    public static int parseIntSafe(String val) {
        // Null, non-numeric or out-of-int-range input all yield 0, so callers cannot tell a
        // failure from a real "0".
        int result = 0;
        try {
            result = Integer.parseInt(val);
        } catch (Exception e) {
            e.printStackTrace();
            return result;
        }
        return result;
    }

    /*--------------------------------------------------
    Calculate number of days between 2 Dates
    @Params: date1,date2: Date objects for find difference number of day's between them.
     */
    public static long daysBetween(Date date1, Date date2) {
        long days = 0;
        try {
            // The millisecond gap is divided by 86,400,000 with truncation toward zero, so 36
            // hours gives 1 and a date1 earlier than date2 gives a negative count; a null date
            // lands in the catch and returns 0.
            days = (date1.getTime() - date2.getTime()) / (3600000 * 24);
        } catch (Exception e) {
            e.printStackTrace();
            return days;
        }
        return days;
    }

    /*--------------------------------------------
            LOADING BOLD FONT
     */
    public static Typeface loadBoldTypeface(Context ctx) {
        // A new Typeface is created on every call, so callers that need it repeatedly should keep
        // the result.
        return Typeface.createFromAsset(ctx.getAssets(), "cadman_bold.ttf");
    }

    //func to get current date string
    public static String getCurrentDateString() {
        // The pattern matches the layout of Date.toString, and the English locale keeps day, month
        // and zone names the same on any device.
        SimpleDateFormat format = new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.ENGLISH);
        return format.format(Calendar.getInstance().getTime());
    }

    /**
     * Converts a day offset counted from the start of 2016 into a "day/month/year" label,
     * or an empty string when the offset falls on a month boundary
     */
    public static String formatDayOffsetAsDate(final float value) {
        // The fraction is dropped, so 31.9 is treated as 31; offsets are 1-based, so 1 is 1
        // January 2016 and 366 is 31 December 2016.
        int day = (int) value;
        int year = yearForDayOffset(day);
        int month = -1;
        // find the month the offset falls in by stepping through whole months
        for (int daysSoFar = 0; daysSoFar < day; daysSoFar += daysInMonth(month, yearForDayOffset(daysSoFar))) {
            // Wrapping after December keeps month an index within the year, so offset 367 yields
            // month 0 of 2017.
            if (++month >= 12) month = 0;
        }

        // An offset of 0 or below never enters the loop and leaves month at -1, which is clamped
        // to January.
        month = Math.max(month, 0);
        String labelDate = String.valueOf(year);
        // Counts whole months from January 2016 up to the found month, e.g. 12 for January 2017.
        int monthsBefore = 12 * (year - 2016) + month;
        int dayOffset = 0;
        for (int monthIndex = 0; monthIndex < monthsBefore; monthIndex++) {
            // Summing those month lengths gives the offset just before the found month's first
            // day, e.g. 366 before January 2017.
            dayOffset += daysInMonth(monthIndex % 12, yearForDayOffset(dayOffset));
        }

        // Gives a 1-based day, e.g. offset 367 minus 366 is 1, labelled "1/1/2017".
        int dayOfThisMonth = day - dayOffset;

        // Positive offsets always give a day of 1 or more here, so the empty string comes from
        // offsets that truncate to 0.
        if (dayOfThisMonth == 0)
            return "";
        else
            return dayOfThisMonth + "/" + (month + 1) + "/" + labelDate;
    }

    /*--------------------------
            FORMAT DURATION TIME
     */
    public static String formatDuration(int seconds) {
        // Example: 3725 seconds gives 1 hour, a remainder of 125, 2 minutes and 5 seconds, shown
        // as "01:02:05"; under an hour, 125 gives "02:05".
        int hours = seconds / (60 * 60);
        int tempMinute = seconds % (60 * 60);
        int minute = tempMinute / 60;
        int second = tempMinute % 60;

        String hoursStr = (hours < 10 ? "0" : "") + hours;
        String minuteStr = (minute < 10 ? "0" : "") + minute;
        String secondStr = (second < 10 ? "0" : "") + second;
        String timeString;
        if (!hoursStr.equalsIgnoreCase("00") && !hoursStr.equalsIgnoreCase("0"))
            timeString = hoursStr + ":" + minuteStr + ":" + secondStr;
        else
            timeString = minuteStr + ":" + secondStr;
        return timeString;
    }

    //method for reformat date
    public static String reformatDate(String date, String dateFormate, String convertFormate) {
        DebugLog.log("getFormatedDateString", " date-> " + date +" date formate "+ dateFormate + " convert date formate -> " + convertFormate);
        SimpleDateFormat input = new SimpleDateFormat(dateFormate, Locale.ENGLISH);
        SimpleDateFormat output = new SimpleDateFormat(convertFormate, Locale.ENGLISH);
        try {
            // SimpleDateFormat is lenient by default, so out-of-range fields roll over rather than
            // failing, and a parse failure returns an empty string.
            Date parsedDate = input.parse(date);                 // parse input
            return output.format(parsedDate);    // format output
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static Date parseDate(String dateString, String format) {
        SimpleDateFormat input = new SimpleDateFormat(format, Locale.ENGLISH);
        try {
            return input.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Reached only after a ParseException, so callers must check for null.
        return null;
    }

    //Method to hide Keyboard
    public static void hideKeyboard(Activity ctx) {
        // Check if no view has focus:
        InputMethodManager inputManager = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
        View currentFocusedView = ctx.getCurrentFocus();
        if (currentFocusedView == null) {
            // With nothing focused, a fresh unattached View avoids a NullPointerException; its
            // window token is null.
            currentFocusedView = new View(ctx);
        }
        if (inputManager != null) {
            inputManager.hideSoftInputFromWindow(currentFocusedView.getWindowToken(), 0);
        }
    }

    public static void dismissDialog(ProgressDialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /*-----------------------------------------
            TINT SWITCH BUTTON DYNAMICALLY
     */
    public static void tintSwitch(Context ctx, SwitchCompat switches) {
        UserPreferences preferences = new UserPreferences(ctx);
        // ColorStateList uses the first matching state, so each colour array lists the checked
        // colour first and the unchecked grey second.
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_checked},
                new int[]{-android.R.attr.state_checked}
        };

        int[] colorsMan = new int[]{
                ctx.getResources().getColor(R.color.colorPrimary),
                ctx.getResources().getColor(com.phoenix.workoutapplication.R.color.txtGrayLight)
        };
        int[] colorsTrackMan = new int[]{
                ctx.getResources().getColor(com.phoenix.workoutapplication.R.color.colorPrimarySemiTrans),
                ctx.getResources().getColor(com.phoenix.workoutapplication.R.color.txtGrayLightTrans)
        };

        int[] colorsWoman = new int[]{
                ctx.getResources().getColor(com.phoenix.workoutapplication.R.color.colorPrimaryWoman),
                ctx.getResources().getColor(com.phoenix.workoutapplication.R.color.txtGrayLight)
        };
        int[] colorsTrackWoman = new int[]{
                ctx.getResources().getColor(com.phoenix.workoutapplication.R.color.colorPrimaryWomanSemiTrans),
                ctx.getResources().getColor(com.phoenix.workoutapplication.R.color.txtGrayLightTrans)
        };

        //setting color for Switch Button
        if (preferences.getGender() == 0) {
            DrawableCompat.setTintList(DrawableCompat.wrap(switches.getThumbDrawable()), new ColorStateList(states, colorsMan));
            DrawableCompat.setTintList(DrawableCompat.wrap(switches.getTrackDrawable()), new ColorStateList(states, colorsTrackMan));
        } else {
            DrawableCompat.setTintList(DrawableCompat.wrap(switches.getThumbDrawable()), new ColorStateList(states, colorsWoman));
            DrawableCompat.setTintList(DrawableCompat.wrap(switches.getTrackDrawable()), new ColorStateList(states, colorsTrackWoman));
        }
    }

    /*-----------------------------------
            SHARE ON FACEBOOK
     */
    public static void shareOnFacebook(Context ctx, String msg) {
        Intent postIntent = new Intent(Intent.ACTION_SEND);
        postIntent.setType("text/plain");
        postIntent.putExtra(Intent.EXTRA_TEXT, msg);
        // The message goes in both the text extra and the stream extra.
        postIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(msg));
        boolean found = false;
        PackageManager packageManager = ctx.getPackageManager();
        List<ResolveInfo> list = packageManager.queryIntentActivities(postIntent, 0);
        for (final ResolveInfo app : list) {
            // The first resolved activity whose package name contains the Facebook package is made
            // the explicit target, and the loop stops there.
            if ((app.activityInfo.packageName).contains("com.facebook.katana")) {
                final ActivityInfo activity = app.activityInfo;
                final ComponentName name = new ComponentName(activity.applicationInfo.packageName, activity.name);
                postIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                postIntent.setComponent(name);
                found = true;
                break;
            }
        }
        if (!found) {
            // With no matching app, the message is appended to the web sharer address without
            // encoding and opened as a view intent.
            String sharerUrl = "https://www.facebook.com/sharer/sharer.php?u=" + msg;
            postIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(sharerUrl));
        }
        // There is no catch here, so an intent with no handler raises ActivityNotFoundException to
        // the caller.
        ctx.startActivity(postIntent);
    }

    //share on twitter method
    public static void shareOnTwitter(final Context context, final String status, final String url, final String via, final String commaSeparatedHashtags) {
        StringBuilder sb = new StringBuilder();
        sb.append("https://twitter.com/intent/tweet?text=");
        // A blank status becomes a single space, so the text parameter is always present; a status
        // of "Done!" is sent as "Done%21".
        sb.append(urlEncode(TextUtils.isEmpty(status) ? " " : status));
        if (!TextUtils.isEmpty(url)) {
            sb.append("&url=");
            sb.append(urlEncode(url));
        }
        if (!TextUtils.isEmpty(via)) {
            sb.append("&via=");
            sb.append(urlEncode(via));
        }
        if (!TextUtils.isEmpty(commaSeparatedHashtags)) {
            sb.append("&hashtags=");
            sb.append(urlEncode(commaSeparatedHashtags));
        }
        // attempt shard on twitter app
        Uri uri = Uri.parse(sb.toString());
        Intent tweetIntent = new Intent(Intent.ACTION_VIEW, uri);
        // list of intents that supports the a given uri action
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> list = packageManager.queryIntentActivities(tweetIntent, 0);
        for (ResolveInfo app : list) {
            // Every match overwrites the package, so the last Twitter package listed wins; with no
            // match the intent stays implicit and opens in whatever handles the link.
            if (app.activityInfo.packageName.toLowerCase().startsWith("com.twitter")) {
                tweetIntent.setPackage(app.activityInfo.packageName);
            }
        }
        context.startActivity(tweetIntent);
    }

    //method for changing status bar color for L collipse
    public static void applyStatusBarColor(Context ctx) {
        UserPreferences preferences = new UserPreferences(ctx);
        // Status bar colouring exists only from API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //for color change
            String color = "#10a7d1"; //default color for man
            // Both branches overwrite the default, so the colour depends only on the gender value.
            if (preferences.getGender() == 0)
                color = "#10a7d1"; //color for man
            else
                color = "#d81169"; //color for woman

            // ctx must be an Activity, or this cast throws ClassCastException.
            Window window = ((Activity) ctx).getWindow();
            // setStatusBarColor takes effect only when the translucent-status flag is cleared and
            // the window draws system bar backgrounds.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor(color));
        }
    }

    /*--------------------------------------
            IS NETWORK CONNECTED
     */
    public static boolean isNetworkConnected(Context ctx) {
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = null;
        if (cm != null)
            activeNetwork = cm.getActiveNetworkInfo();
        // A network that is still connecting counts as connected; a missing service or no active
        // network gives false.
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    //show progress dialog
    public static ProgressDialog showProgressDialog(Context ctx, String msg) {
        final ProgressDialog dialog = new ProgressDialog(ctx);
        //Initialize ProgressDialog
        try {
            DebugLog.log("openProgressDialogBar", "openProgressDialogBar");
            // show runs before setContentView because ProgressDialog installs its own layout in
            // onCreate during show, which would replace a custom layout set earlier; a
            // BadTokenException from a closing window is logged and setup continues.
            dialog.show();
        } catch (WindowManager.BadTokenException e) {
            DebugLog.log("BadTokenException", "BadTokenException --> " + e.getMessage());
        }
        dialog.setCancelable(false);
        dialog.setContentView(com.phoenix.workoutapplication.R.layout.dialog_progress);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        CamomileSpinner spinner = (CamomileSpinner) dialog.findViewById(com.phoenix.workoutapplication.R.id.spinner1);
        // The spinner's background must be an AnimationDrawable or this cast fails; the caller
        // later closes the dialog, e.g. through dismissDialog.
        AnimationDrawable frameAnimation = (AnimationDrawable) spinner.getBackground();
        frameAnimation.start();

        TextView txt = (TextView) dialog.findViewById(com.phoenix.workoutapplication.R.id.txtMsg);
        txt.setText(msg);
        return dialog;
    }

    /*-------------------------
            LOADING regular FONT
     */
    public static Typeface loadRegularTypeface(Context ctx) {
        return Typeface.createFromAsset(ctx.getAssets(), "cadman_regular.otf");
    }

    //method for convert pounds to kilograms
    public static double poundsToKilograms(double pounds) {
        // Rounds to two decimals the same way as kilogramsToPounds, e.g. 99.79 / 2.2 = 45.359...
        // gives 45.36.
        return Double.parseDouble(String.format(Locale.US, "%.2f", pounds / 2.2));
    }

    /**
     * "##.##" with a point in any locale, so the fields that show it parse it back: at most two
     * decimals and no trailing zeros, so 45.359 gives "45.36" and 70.0 gives "70".
     */
    public static String formatDecimal(double value) {
        // Values under 1 lose the leading zero, so 0.5 gives ".5"; ties round half-even, so 0.125
        // gives "0.12".
        return new DecimalFormat("##.##", DecimalFormatSymbols.getInstance(Locale.US)).format(value);
    }

    //method for convert feet inches to cm
    public static double feetInchesToCentimeters(String feet, String inches) {
        // Blank or null parts count as 0; a bad feet string skips parsing the inches, leaving both
        // at 0, while a bad inches string keeps the parsed feet.
        double feetdouble = 0; //One inch is equal to 2.54 centimeters..One foot is equal to 12 inches.
        double inchedouble = 0;
        try {
            if (feet != null && feet.trim().length() != 0)
                feetdouble = Double.parseDouble(feet);
            if (inches != null && inches.trim().length() != 0)
                inchedouble = Double.parseDouble(inches);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        double inchCMdouble = inchedouble * 2.54;
        double feetCMdouble = feetdouble * 30.48;
        // Example: "5" and "10" give 152.4 + 25.4 = 177.8 cm, since a foot is 12 × 2.54 = 30.48
        // cm.
        return inchCMdouble + feetCMdouble;
    }

    //method for convert cm to feet inches
    public static String formatHeightFeetInches(String cm) {
        Double cmDouble = Double.valueOf(cm);
        // Total inches are rounded before dividing, so 71.6 inches becomes 72 and gives 6 feet
        // instead of 5 feet 12.
        double feetDouble = Math.round(cmDouble / 2.54d) / 12d; //One inch is equal to 2.54 centimeters..One foot is equal to 12 inches.
        int feet = (int) Math.floor(feetDouble);
        // Inches are taken from the unrounded total, so 177.8 cm (70 inches) gives "5' 10" and
        // 181.9 cm gives "6' 0"; null or non-numeric input throws.
        int inch = (int) Math.round((cmDouble / 2.54d) - feet * 12);
        return feet + "' " + inch;
    }

    /**
     * The first 366 offsets belong to 2016 and the next years cover 365 each. Offsets above 1461
     * repeat the same four-year cycle from 2020 on.
     */
    private static int yearForDayOffset(final int day) {
        if (day <= 366) return 2016;
        if (day <= (366 + 365)) return 2017;
        if (day <= (366 + 365 + 365)) return 2018;
        if (day <= (366 + 365 + 365 + 365)) return 2019;
        // Each step removes one four-year block of 1461 days and adds 4 years, so offset 1462 maps
        // to 2020.
        return 4 + yearForDayOffset(day - 1461);
    }

    private static String urlEncode(String s) {
        try {
            // UTF-8 is required on every Java platform, so the catch only wraps the checked
            // exception; spaces become "+".
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException wtf) {
            Log.wtf("wtf", "UTF-8 should always be supported", wtf);
            throw new RuntimeException("URLEncoder.encode() failed for " + s);
        }
    }
}
