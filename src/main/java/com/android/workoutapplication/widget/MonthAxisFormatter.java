/*
 * Formats a chart x value, counted in days from the start of 2016, as a month label. When the
 * chart shows more than 180 days the label is "Mon yy"; otherwise it is "d/m/yy". Year and month
 * come from walking real month lengths, with leap years, from day zero.
 */
package com.android.workoutapplication.widget;

public final class MonthAxisFormatter implements com.github.mikephil.charting.formatter.IAxisValueFormatter {


    private com.github.mikephil.charting.charts.BarLineChartBase<?> chart;
    private String[] monthNames = new String[]{
            "Jan",
            "Feb",
            "Mar",
            "Apr",
            "May",
            "Jun",
            "Jul",
            "Aug",
            "Sep",
            "Oct",
            "Nov",
            "Dec"
    };

    public MonthAxisFormatter(com.github.mikephil.charting.charts.BarLineChartBase<?> chart) {
        this.chart = chart;
    }


    /**
     * Maps a day offset to a year starting at 2016. The first band is 366 days and the next ones
     * 365, and the four-year cycle repeats from 2020. Example: 400 gives 2017, and 1500 gives 2020.
     */
    private static int getYearForDays(int extractedDays) {
        int year;
        if (extractedDays <= 366) {
            year = 2016;
        } else if (extractedDays <= 731) {
            year = 2017;
        } else if (extractedDays <= 1096) {
            year = 2018;
        } else if (extractedDays <= 1461) {
            year = 2019;
        } else {
            year = 4 + getYearForDays(extractedDays - 1461);
        }
        return year;
    }

    /**
     * Months are zero-based: 1 is February, and 3, 5, 8 and 10 (April, June, September, November)
     * have 30 days. For years at or below zero, one is added before the leap test.
     */
    private static int getDaysInMonth(int month, int year) {
        if (month == 1) // Is FEB
        {
            boolean isLeapYear = isLeapYear(year > 1582 ? year : (year > 0 ? year : year + 1));
            return isLeapYear ? 29 : 28;
        } else if (month == 3 ||
                month == 5 ||
                month == 8 ||
                month == 10) {
            return 30;
        } else {
            return 31;
        }
    }

    private static boolean isLeapYear(int year) {
        // Uses the Julian rule before 1582 and the Gregorian rule after it; 1582 itself is never a
        // leap year. So 2016 gives 29 February days and 2100 gives 28.
        return year < 1582 ? year % 4 == 0 : year > 1582 && year % 4 == 0 && (year % 100 != 0 || year % 400 == 0);
    }

    /**
     * Adds up the lengths of the first monthPosition months from day zero, then returns how far
     * position lies past them.
     */
    private static int getDayOfMonth(int position, int monthPosition) {
        int month;
        int year;

        int days = 0;
        for (int i = 0; i < monthPosition; i++) {
            month = i % 12;
            year = getYearForDays(days);
            days += getDaysInMonth(month, year);
        }
        days = position - days;
        return days;

    }

    @Override
    public final String getFormattedValue(float value) {

        // convert it to days
        int extractedDays = (int) value;
        int currentYear = getYearForDays(extractedDays);

        // Get current Calendar position for month and days
        int monthPosition = -1;
        int accumulateDays = 0;
        // Adds whole months until the total reaches the day. For 45: January brings the total to
        // 31, then February of 2016 adds 29 to reach 60, so monthPosition stops at 1, which is
        // February.
        while (extractedDays > accumulateDays) {
            monthPosition++;
            if (monthPosition >= 12) {
                monthPosition = 0;
            }
            accumulateDays += getDaysInMonth(monthPosition, getYearForDays(accumulateDays));
        }
        // A value of 0 or below skips the loop and leaves -1, which this turns into January.
        monthPosition = Math.max(monthPosition, 0);
        String currentMonthName = monthNames[monthPosition % monthNames.length];
        // Keeps the last two digits, for example 2016 becomes "16".
        String appendYear = String.valueOf(currentYear).substring(2);

        float visibleRange = this.chart.getVisibleXRange();
        if (visibleRange > 180) { // Half Year
            return currentMonthName + " " + appendYear;
        } else {
            int difference = currentYear - 2016;
            // Counts every month since day zero, so getDayOfMonth can subtract them. For 45 it
            // subtracts January's 31 and gives "14/2/16". For 0 the result is 0 and an empty label
            // is returned.
            int dayOfMonth = getDayOfMonth(extractedDays, (difference * 12) + (monthPosition));
            monthPosition = monthPosition + 1;
            if (dayOfMonth == 0) return "";
            return dayOfMonth + "/" + monthPosition + "/" + appendYear;
        }
    }
}
