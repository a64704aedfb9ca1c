/*
 * Keeps the workout app's data in a local SQLite database of five tables: one user profile,
 * reminders, an exercise catalogue, day-by-day goal rows and a workout schedule. The catalogue and
 * the schedule are bulk-loaded. getTrainingExercises then picks unused exercises of each type for
 * a plan day, moving from beginner to intermediate to advanced, and marks each pick taken and
 * writes a goal row for it through addExercisesFromCursor and insertGoal. Goal rows are keyed by a
 * dd/MM/yyyy text date, a plan type, a week and a day number, and are read back for daily lists,
 * completion checks, weekly calendars, time totals and the monthly weight graph. Most methods
 * store getWritableDatabase in the shared db field, and the private helpers and insertGoal write
 * through that field, so a caller must have set it first. Today's date comes from reformatting the
 * AppUtils current-date string from the Date.toString layout into dd/MM/yyyy.
 */
package com.android.workoutapplication.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.android.workoutapplication.model.ExerciseInfo;
import com.android.workoutapplication.model.IndexedLabel;
import com.android.workoutapplication.model.Info;
import com.android.workoutapplication.model.ScheduleEntry;
import com.android.workoutapplication.model.Stats;
import com.android.workoutapplication.model.WorkoutEntry;
import com.android.workoutapplication.preferences.UserPreferences;
import com.android.workoutapplication.widget.AppUtils;
import com.android.workoutapplication.widget.DebugLog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

/**
 * Table and column names live in instance string fields, and each SQL string here, from CREATE
 * TABLE to every query, is built by concatenating them. Renaming a column therefore means changing
 * only its field, but an existing database keeps its old column names, because onCreate runs only
 * when the database file is new.
 */
public final class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * Re-created from context by each method that reads or writes preferences, then used straight
     * away.
     */
    private UserPreferences preferences;
    public String logTag = "statistics_Lib";
    /**
     * Kept so that UserPreferences can be built on demand; getInstance passes the application
     * context here.
     */
    private Context context;
    /**
     * Shared handle. Most methods overwrite it with getWritableDatabase, and
     * addExercisesFromCursor and insertGoal use it without opening it themselves, so they must run
     * after a caller has set it. Some methods close it at the end and others leave it open.
     */
    public SQLiteDatabase db;

    //User table
    private String userTable = "tbl_user";
    private String userIdColumn = "user_id";
    private String userNameColumn = "user_name";
    private String userGenderColumn = "user_gender";
    /**
     * Weight and height are written as numbers into varchar columns and parsed back with
     * Double.parseDouble in getUserProfile.
     */
    private String userWeightKgColumn = "user_weight_in_kg";
    /**
     * Holds the unit label; saveUserProfile also copies the weight unit and the weight into
     * UserPreferences.
     */
    private String userWeightParamColumn = "user_weight_param";
    private String userHeightCmColumn = "user_height_in_cm";
    private String userHeightParamColumn = "user_height_param";
    /**
     * Written by saveUserProfile but not read back by getUserProfile.
     */
    private String userWorkoutTypeColumn = "user_workout_type";

    //Reminder table
    public String reminderTable = "tbl_reminder";
    /**
     * The reminder column fields are public, unlike most of the user and exercise ones, so code
     * outside the class can name these columns.
     */
    public String reminderIdColumn = "reminder_id";
    public String reminderTimeColumn = "reminder_time";
    /**
     * All the days of one reminder sit in a single string, which hasReminderOnDay tests with
     * String.contains.
     */
    public String reminderDayColumn = "reminder_day";

    //Exercise table
    private String exerciseTable = "tbl_exercise";
    private String exerciseIdColumn = "exercise_id";
    private String exerciseNameColumn = "exercise_name";
    private String exerciseTypeColumn = "exercise_type";
    /**
     * The level flags hold 1 when the exercise belongs to that level, and the queries test them
     * with "= 1". One exercise can therefore be listed for several levels.
     */
    private String exerciseBeginnerColumn = "exercise_beginner";
    /**
     * Each level has its own duration and isSeconds pair, copied into ExerciseInfo but never used
     * in a query here.
     */
    private String exerciseBeginnerDurationColumn = "exercise_beginner_duration";
    private String exerciseBeginnerIsSecondsColumn = "exercise_beginner_isSeconds";
    private String exerciseIntermediateColumn = "exercise_intermediate";
    private String exerciseIntermediateDurationColumn = "exercise_intermediate_duration";
    private String exerciseIntermediateIsSecondsColumn = "exercise_intermediate_isSeconds";
    private String exerciseAdvancedColumn = "exercise_advanced";
    private String exerciseAdvancedDurationColumn = "exercise_advanced_duration";
    private String exerciseAdvancedIsSecondsColumn = "exercise_advanced_isSeconds";
    /**
     * Image ids are kept as one string and copied as they are in both directions.
     */
    private String exerciseImageColumn = "exercise_image";
    /**
     * Plan selection in getTrainingExercises skips rows where this flag is not 0, while
     * getExercisesByTypeAndLevel does not filter on it.
     */
    private String exerciseIsWarmupColumn = "exercise_isWarmup";
    private String exerciseSpeedColumn = "exercise_speed";
    private String exerciseDescriptionColumn = "exercise_description";
    /**
     * 0 means the exercise is free to pick for a plan day. addExercisesFromCursor sets it to 1,
     * and getTrainingExercises resets a whole type to 0 once beginner, intermediate and advanced
     * are used up.
     */
    private String exerciseTakenInGoalColumn = "exercise_istakenInGoal";
    /**
     * Read into ExerciseInfo.goalCount and copied by insertGoal into the goal's set count.
     */
    private String exerciseRepetitionColumn = "exercise_repeatation";
    private String exerciseTtsSentenceColumn = "exercise_ttsSentence";

    //Goal table
    public String goalTable = "tbl_goal";
    private String goalIdColumn = "goal_id";
    public String goalExerciseIdColumn = "goal_exercise_id";
    /**
     * Filled from the schedule row's day number in addExercisesFromCursor; updateGoalDay can
     * rewrite it for every row of a date.
     */
    private String goalDayOfWeekColumn = "goal_dayOfWeek";
    /**
     * The target count. A goal row counts as done when goal_repeation_done_count has reached this
     * value.
     */
    public String goalSetCountColumn = "goal_setCount";
    /**
     * Set to 1 for goal-made rows. getGoalExercisesForDate with plan type 3, countExercisesInGoal
     * and getTotalTimeInGoal select on it.
     */
    public String goalIsFromGoalColumn = "goal_isFromGoal";
    /**
     * The plan week passed in by the caller; getMaxGoalWeek reads the highest week per plan type.
     */
    private String goalWeekColumn = "goal_week";
    /**
     * Text date in dd/MM/yyyy. Equality filters compare the exact string, so every writer must use
     * the same zero-padded layout.
     */
    public String goalDateColumn = "goal_date";
    // The stored dd/MM/yyyy date read as yyyyMMdd, which orders and compares as dates do.
    private String goalSortableDate = "substr(" + goalDateColumn + ", 7, 4) || substr(" + goalDateColumn + ", 4, 2) || substr(" + goalDateColumn + ", 1, 2)";
    /**
     * insertGoal copies the weight from the previous day's rows or from preferences, and
     * updateWeightInGoal can set it. getWeightByDate reads it with getFloat and getWeightGraphData
     * with getInt.
     */
    private String goalWeightColumn = "goal_weight";
    private String goalWeightParamColumn = "goal_weight_param";
    /**
     * getFullBodyExercises reads plan type 1, getLowerBodyExercises reads 2 and
     * hasCompletedTypeThreeGoal reads 3. Rows inserted by updateWeightInGoal carry 0.
     */
    private String goalTrainingPlanTypeColumn = "goal_trainingPlanType";
    /**
     * insertGoal starts it at 0; getTotalTimeInGoal and getTotalTimeOnDate add it up.
     */
    public String goalTimeTakenColumn = "goal_timeTaken";
    /**
     * The progress counter, 0 on insert. The completion checks compare it with the set count,
     * while hasPendingGoalDay only asks whether it is above 0.
     */
    public String goalRepetitionDoneCountColumn = "goal_repeation_done_count";

    //Workout details table
    private String workoutDetailTable = "tbl_workout_detail";
    private String workoutDetailIdColumn = "workout_detail_id";
    /**
     * Comma-separated exercise type numbers. getTrainingExercises splits them and pastes each
     * piece into its queries, so each piece must be a bare number.
     */
    private String workoutDetailWorkoutTypeColumn = "workout_detail_workout_type";
    /**
     * Matched together with the day number to pick the schedule row for a plan variant.
     */
    private String workoutDetailTrainingDaysColumn = "workout_detail_training_days";
    private String workoutDetailDayColumn = "workout_detail_day";
    /**
     * Number of exercises to pick for each type on that day.
     */
    private String workoutDetailExerciseCountColumn = "workout_detail_exercise_count";

    /**
     * Creates the database file workout_app at version 1 with the default cursor factory. Nothing
     * is opened until the first getWritableDatabase call.
     */
    public DatabaseHelper(Context context) {
        super(context, "workout_app", null, 1);
        this.context = context;
    }

    /**
     * Builds a new helper on every call instead of caching one, on the application context so the
     * helper does not hold on to a shorter-lived context.
     */
    public static synchronized DatabaseHelper getInstance(final Context context) {
        return new DatabaseHelper(context.getApplicationContext());
    }

    /**
     * Runs once, when the database file does not exist yet. IF NOT EXISTS keeps a repeated run
     * from failing on tables that are already there.
     */
    @Override
    public void onCreate(final SQLiteDatabase db) {

        // SQLite ignores the lengths in int(1) and varchar(100); the type names only set column
        // affinity, so longer values are stored as given.
        String CREATE_USER_TABLE = "CREATE Table If NOT EXISTS " + userTable + " ( "
                + userIdColumn + " integer primary key AUTOINCREMENT, "
                + userNameColumn + " varchar(100), "
                + userGenderColumn + " int(1), "
                + userWeightKgColumn + " varchar(15), "
                + userWeightParamColumn + " varchar(5), "
                + userHeightCmColumn + " varchar(15), "
                + userHeightParamColumn + " varchar(5), "
                + userWorkoutTypeColumn + " int(1))";

        String CREATE_REMINDER_TABLE = "CREATE Table If NOT EXISTS " + reminderTable + " ( "
                + reminderIdColumn + " integer primary key AUTOINCREMENT, "
                + reminderTimeColumn + " varchar(10), "
                + reminderDayColumn + " varchar(100))";

        String CREATE_EXERCISE_TABLE = "CREATE Table If NOT EXISTS " + exerciseTable + " ( "
                + exerciseIdColumn + " integer primary key AUTOINCREMENT, "
                + exerciseNameColumn + " varchar(100), "
                + exerciseTypeColumn + " int(1), "
                + exerciseBeginnerColumn + " int(1), "
                + exerciseBeginnerDurationColumn + " int(5), "
                + exerciseBeginnerIsSecondsColumn + " int(1), "
                + exerciseIntermediateColumn + " int(1), "
                + exerciseIntermediateDurationColumn + " int(5), "
                + exerciseIntermediateIsSecondsColumn + " int(1), "
                + exerciseAdvancedColumn + " int(1), "
                + exerciseAdvancedDurationColumn + " int(5), "
                + exerciseAdvancedIsSecondsColumn + " int(1), "
                + exerciseImageColumn + " varchar, "
                + exerciseIsWarmupColumn + " int(1), "
                + exerciseSpeedColumn + " int(1), "
                + exerciseDescriptionColumn + " varchar, "
                + exerciseTakenInGoalColumn + " int(1), "
                + exerciseRepetitionColumn + " int(1), "
                + exerciseTtsSentenceColumn + " varchar)";

        // goal_date is plain text rather than a date type, which is why goalSortableDate exists
        // for ordering and range checks.
        String CREATE_GOAL_TABLE = "CREATE Table If NOT EXISTS " + goalTable + " ( "
                + goalIdColumn + " integer primary key AUTOINCREMENT, "
                + goalExerciseIdColumn + " int, "
                + goalWeekColumn + " int, "
                + goalDayOfWeekColumn + " int, "
                + goalIsFromGoalColumn + " int(1), "
                + goalWeightColumn + " int, "
                + goalWeightParamColumn + " varchar(3), "
                + goalTimeTakenColumn + " int, "
                + goalTrainingPlanTypeColumn + " int(1), "
                + goalSetCountColumn + " int, "
                + goalRepetitionDoneCountColumn + " int, "
                + goalDateColumn + " varchar, "
                + "FOREIGN KEY (" + goalExerciseIdColumn + ") REFERENCES " + exerciseTable + "(" + exerciseIdColumn + ")) ";

        // Schedule rows, one per training-days variant and day, loaded by insertWorkoutDetails.
        String CREATE_WORKOUT_DETAILS_TABLE = "CREATE Table If NOT EXISTS " + workoutDetailTable + " ( "
                + workoutDetailIdColumn + " integer primary key AUTOINCREMENT, "
                + workoutDetailWorkoutTypeColumn + " varchar, "
                + workoutDetailTrainingDaysColumn + " int(1), "
                + workoutDetailDayColumn + " int(1), "
                + workoutDetailExerciseCountColumn + " int)";

        // Each CREATE statement gets its own execSQL call, since execSQL runs a single statement.
        db.execSQL(CREATE_USER_TABLE);
        db.execSQL(CREATE_REMINDER_TABLE);
        db.execSQL(CREATE_EXERCISE_TABLE);
        db.execSQL(CREATE_GOAL_TABLE);
        db.execSQL(CREATE_WORKOUT_DETAILS_TABLE);
    }

    /**
     * The body is empty, so a version number above 1 would call this without changing any table.
     */
    @Override
    public void onUpgrade(final SQLiteDatabase sqLiteDatabase, final int oldVersion, final int newVersion) {

    }

    /**
     * Replaces the stored profile: all user rows are deleted before the insert, so a successful
     * call leaves one profile. It also copies the weight unit and the weight into UserPreferences,
     * which getWeightByDate and getGoalWeightParam fall back on. It returns true only when insert
     * hands back a positive row id; insert gives -1 on failure.
     */
    public boolean saveUserProfile(Stats stats) {
        db = this.getWritableDatabase();
        db.delete(userTable, null, null);
        ContentValues values = new ContentValues();
        values.put(userNameColumn, stats.name);
        values.put(userGenderColumn, stats.gender);
        values.put(userWeightKgColumn, stats.weight);
        values.put(userWeightParamColumn, stats.weightParam);
        values.put(userHeightCmColumn, stats.height);
        values.put(userHeightParamColumn, stats.heightParam);
        values.put(userWorkoutTypeColumn, stats.workoutType);
        // Preferences are written before the insert, so they change even when the insert fails.
        preferences = new UserPreferences(context);
        preferences.setWeightParam(stats.weightParam);
        preferences.setWeight((float) stats.weight);
        long insertedId = db.insert(userTable, null, values);
        // Closes the shared handle; later methods reopen it through getWritableDatabase.
        db.close();
        if (insertedId > 0) {
            DebugLog.log(logTag, "insertSymptomsType --> " + insertedId);
            return true;
        } else {
            DebugLog.log(logTag, "not insertSymptomsType --> " + insertedId);
            return false;
        }
    }

    /**
     * Reads every user row into one Stats, so with several rows the last row's values win, and
     * with none it returns a new Stats holding its defaults. It uses a local handle instead of the
     * db field and closes it at the end. workoutType is not read.
     */
    public Stats getUserProfile() {
        SQLiteDatabase database = this.getWritableDatabase();
        Cursor cursor;
        String GET_USER_PROFILE = "SELECT * FROM " + userTable;
        cursor = database.rawQuery(GET_USER_PROFILE, null);
        Stats stats = new Stats();
        try {
            if (cursor.moveToFirst()) {
                do {
                    stats.name = cursor.getString(cursor.getColumnIndex(userNameColumn));
                    stats.gender = cursor.getInt(cursor.getColumnIndex(userGenderColumn));
                    // A null or non-numeric weight makes parseDouble throw. The catch below
                    // swallows the error, so this field and the ones after it keep their defaults.
                    stats.weight = Double.parseDouble(cursor.getString(cursor.getColumnIndex(userWeightKgColumn)));
                    stats.height = Double.parseDouble(cursor.getString(cursor.getColumnIndex(userHeightCmColumn)));
                    stats.weightParam = cursor.getString(cursor.getColumnIndex(userWeightParamColumn));
                    stats.heightParam = cursor.getString(cursor.getColumnIndex(userHeightParamColumn));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        cursor.close();
        database.close();
        return stats;
    }

    /**
     * The update has no WHERE clause, so it changes every user row, which after saveUserProfile's
     * delete-then-insert is the single profile. Height arrives as an int although the column is
     * text. The handle stays open.
     */
    public void updateUserHeight(int height, String heightParam) {
        db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(userHeightCmColumn, height);
        values.put(userHeightParamColumn, heightParam);
        db.update(userTable, values, null, null);
    }

    /**
     * Upserts by the time text. If rows already have exactly this time, each of them gets the new
     * days string; otherwise a new row is inserted. The handle is closed at the end.
     */
    public void saveReminder(Info reminder) {
        db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        String GET_REMINDER = "SELECT * FROM " + reminderTable + " WHERE " + reminderTimeColumn + " = '" + reminder.time + "'";
        DebugLog.log("selectQueryyyyy", " --- " + GET_REMINDER);
        Cursor cursor = db.rawQuery(GET_REMINDER, null);
        // getCount runs the query and decides between updating and inserting.
        if (cursor.getCount() > 0) {
            // a reminder at this time exists: update its days
            try {
                if (cursor.moveToFirst()) {
                    do {
                        DebugLog.log("iddddddddd", " ==== " + cursor.getInt(cursor.getColumnIndex(reminderIdColumn)));
                        values.put(reminderDayColumn, reminder.days);
                        values.put(reminderTimeColumn, reminder.time);
                        // Updates by row id. The time is rewritten with the same value it was
                        // matched on.
                        db.update(reminderTable, values, reminderIdColumn + " = ? ",
                                new String[]{String.valueOf(cursor.getInt(cursor.getColumnIndex(reminderIdColumn)))});
                    } while (cursor.moveToNext());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            values.put(reminderDayColumn, reminder.days);
            values.put(reminderTimeColumn, reminder.time);
            db.insert(reminderTable, null, values);
        }
        cursor.close();
        db.close();
    }

    /**
     * Looks up reminders at exactly this time and tests whether their days string contains the day
     * text; for example, days "Mon,Wed" with day "Wed" gives true. hasReminder is overwritten on
     * every row, so the answer comes from the last matching row, and no matching row gives false.
     */
    public boolean hasReminderOnDay(String time, String day) {
        boolean hasReminder = false;
        db = this.getWritableDatabase();
        String GET_REMINDER = "SELECT * FROM " + reminderTable + " WHERE " + reminderTimeColumn + " = '" + time + "'";
        DebugLog.log("getReminderrrrrr", "time--- " + GET_REMINDER);
        Cursor cursor = db.rawQuery(GET_REMINDER, null);
        try {
            if (cursor.moveToFirst()) {
                do {
                    String days = cursor.getString(cursor.getColumnIndex(reminderDayColumn));

                    DebugLog.log("daysssss", "---- " + days);

                    hasReminder = days.contains(day);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        cursor.close();
        db.close();

        return hasReminder;
    }

    /**
     * Returns every reminder with its id, days and time in cursor order; an empty table gives an
     * empty list. The handle is closed afterwards.
     */
    public ArrayList<Info> getAllReminders() {
        db = this.getWritableDatabase();
        ArrayList<Info> reminders = new ArrayList<>();
        String GET_REMINDERS = "SELECT * FROM " + reminderTable;

        Cursor cursor = db.rawQuery(GET_REMINDERS, null);
        try {
            if (cursor.moveToFirst()) {
                do {
                    Info info = new Info();
                    info.id = cursor.getInt(cursor.getColumnIndex(reminderIdColumn));
                    info.days = cursor.getString(cursor.getColumnIndex(reminderDayColumn));
                    info.time = cursor.getString(cursor.getColumnIndex(reminderTimeColumn));

                    reminders.add(info);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        cursor.close();
        db.close();
        return reminders;
    }

    /**
     * Inserts each exercise as its own row, outside any transaction. The loop body closes the
     * handle after each insert, so it reopens it at the top of each pass; without that reopen the
     * second insert would run on a closed database. An empty list just opens and closes the
     * handle.
     */
    public void insertExercises(ArrayList<ExerciseInfo> exerciseInfos) {
        db = this.getWritableDatabase();
        for (int i = 0; i < exerciseInfos.size(); i++) {
            db = this.getWritableDatabase();
            ExerciseInfo info = exerciseInfos.get(i);
            ContentValues values = new ContentValues();
            values.put(exerciseNameColumn, info.title);
            values.put(exerciseTypeColumn, info.type);
            values.put(exerciseBeginnerColumn, info.beginner);
            values.put(exerciseBeginnerDurationColumn, info.beginnerDuration);
            values.put(exerciseBeginnerIsSecondsColumn, info.beginnerIsSeconds);
            values.put(exerciseIntermediateColumn, info.intermediate);
            values.put(exerciseIntermediateDurationColumn, info.intermediateDuration);
            values.put(exerciseIntermediateIsSecondsColumn, info.intermediateIsSeconds);
            values.put(exerciseAdvancedColumn, info.advanced);
            values.put(exerciseAdvancedDurationColumn, info.advancedDuration);
            values.put(exerciseAdvancedIsSecondsColumn, info.advancedIsSeconds);
            // imageIds goes in as the same string that exerciseFromCursor reads back.
            values.put(exerciseImageColumn, info.imageIds);
            values.put(exerciseIsWarmupColumn, info.isWarmup);
            values.put(exerciseSpeedColumn, info.speed);
            values.put(exerciseDescriptionColumn, info.description);
            values.put(exerciseTakenInGoalColumn, info.takenInGoal);
            values.put(exerciseRepetitionColumn, info.goalCount);
            values.put(exerciseTtsSentenceColumn, info.ttsSentence);
            db.insert(exerciseTable, null, values);

            db.close();
        }
        db.close();
    }

    /**
     * Inserts each schedule row, then closes the handle once after the loop.
     */
    public void insertWorkoutDetails(ArrayList<ScheduleEntry> details) {
        db = this.getWritableDatabase();
        for (int i = 0; i < details.size(); i++) {
            ScheduleEntry detail = details.get(i);
            ContentValues values = new ContentValues();
            db = this.getWritableDatabase();
            values.put(workoutDetailWorkoutTypeColumn, detail.workoutTypes);
            values.put(workoutDetailTrainingDaysColumn, detail.trainingDays);
            values.put(workoutDetailDayColumn, detail.dayNumber);
            values.put(workoutDetailExerciseCountColumn, detail.exerciseCount);
            db.insert(workoutDetailTable, null, values);
        }
        db.close();
    }

    /**
     * Builds one plan day. It reads the schedule row for trainingDays and selectedDay, then fills
     * each comma-separated exercise type with up to exerciseCount free exercises that are not
     * warm-ups. It tries beginner first, then intermediate, then advanced, and finally resets the
     * type's taken flags and starts at beginner again. Every pick is marked taken and gets a goal
     * row dated today through addExercisesFromCursor. With no schedule row it returns an empty
     * list and writes nothing.
     */
    public ArrayList<WorkoutEntry> getTrainingExercises(int trainingDays, int selectedDay,
                                                         int currentWeek, int trainingType, int isFromGoal) {
        DebugLog.log("hsajshskKAA", " training ->> " + trainingDays + " current day "
                + selectedDay + " current week " + currentWeek);
        ScheduleEntry schedule = new ScheduleEntry();
        db = this.getWritableDatabase();

        String GET_WORKOUT_DETAIL = "SELECT * FROM " + workoutDetailTable
                + " WHERE " + workoutDetailTrainingDaysColumn + " = " + trainingDays + " AND " + workoutDetailDayColumn + " = " + selectedDay;

        // When several schedule rows match, the loop keeps the last one.
        Cursor cursor = db.rawQuery(GET_WORKOUT_DETAIL, null);
        try {
            if (cursor.moveToFirst()) {
                do {
                    schedule.dayNumber = cursor.getInt(cursor.getColumnIndex(workoutDetailDayColumn));
                    schedule.exerciseCount = cursor.getInt(cursor.getColumnIndex(workoutDetailExerciseCountColumn));
                    schedule.trainingDays = cursor.getInt(cursor.getColumnIndex(workoutDetailTrainingDaysColumn));
                    schedule.workoutTypes = cursor.getString(cursor.getColumnIndex(workoutDetailWorkoutTypeColumn));

                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        ArrayList<WorkoutEntry> entries = new ArrayList<>();
        if (cursor.getCount() <= 0){
            cursor.close();
            return entries;
        }

        cursor.close();
        // "1,2" splits into {"1", "2"}, and each piece goes straight into the queries below.
        String[] types = schedule.workoutTypes.split(",");
        // The overall cap. With workoutTypes "1,2" and exerciseCount 3, totalEntries is 2 × 3 = 6.
        int totalEntries = types.length * schedule.exerciseCount;
        // The first query of the first type asks for exerciseCount rows; later limits are the
        // slots still open.
        int queryLimit = schedule.exerciseCount;
        for (int i = 0; i < types.length; i++) {
            // The only candidates are exercises flagged for beginners that are not yet taken and
            // are not warm-ups.
            String GET_BEGINNER_EXERCISES = "SELECT * FROM " + exerciseTable
                    + " WHERE " + exerciseTypeColumn + " = " + types[i]
                    + " AND " + exerciseBeginnerColumn + " = 1"
                    + " AND " + exerciseTakenInGoalColumn + " = 0"
                    + " AND " + exerciseIsWarmupColumn + " = 0 limit " + queryLimit;

            Cursor beginnerCursor = db.rawQuery(GET_BEGINNER_EXERCISES, null);
            boolean isCompleted;
            isCompleted = addExercisesFromCursor(beginnerCursor, entries, schedule, schedule.exerciseCount,
                    totalEntries, currentWeek, trainingType, isFromGoal);

            // Counts the open slots overall. After the first type fills 3 of 6 in the example, the
            // next query asks for 6 − 3 = 3.
            queryLimit = totalEntries - entries.size();

            if (entries.size() < totalEntries) {
                // The next level is tried only while slots remain and the helper returned true,
                // which means it ran out of rows before reaching exerciseCount. In the example,
                // when 3 beginner rows are free, each type stops at beginner because the helper
                // returns false after 3 rows.
                if (isCompleted) {
                    String GET_INTERMEDIATE_EXERCISES = "SELECT * FROM " + exerciseTable
                            + " WHERE " + exerciseTypeColumn + " = " + types[i]
                            + " AND " + exerciseIntermediateColumn + " = 1"
                            + " AND " + exerciseTakenInGoalColumn + " = 0 "
                            + " AND " + exerciseIsWarmupColumn + " = 0 limit " + queryLimit;
                    Cursor intermediateCursor = db.rawQuery(GET_INTERMEDIATE_EXERCISES, null);

                    isCompleted = addExercisesFromCursor(intermediateCursor, entries, schedule, schedule.exerciseCount,
                            totalEntries, currentWeek, trainingType, isFromGoal);

                    queryLimit = totalEntries - entries.size();
                    if (entries.size() < totalEntries) {
                        if (isCompleted) {
                            String GET_ADVANCED_EXERCISES = "SELECT * FROM " + exerciseTable
                                    + " WHERE " + exerciseTypeColumn + " = " + types[i]
                                    + " AND " + exerciseAdvancedColumn + " = 1"
                                    + " AND " + exerciseTakenInGoalColumn + " = 0"
                                    + " AND " + exerciseIsWarmupColumn + " = 0 limit " + queryLimit;
                            Cursor advancedCursor = db.rawQuery(GET_ADVANCED_EXERCISES, null);

                            isCompleted = addExercisesFromCursor(advancedCursor, entries, schedule, schedule.exerciseCount,
                                    totalEntries, currentWeek, trainingType, isFromGoal);

                            queryLimit = totalEntries - entries.size();

                            if (entries.size() < totalEntries) {
                                if (isCompleted) {
                                    // all levels used up: reset the taken flag and start over from beginner
                                    ContentValues values = new ContentValues();
                                    values.put(exerciseTakenInGoalColumn, 0);
                                    // Clears the taken flag on every exercise of this type,
                                    // warm-ups included, so the beginner query below sees all of
                                    // them again. The result of that last pass is not checked
                                    // further.
                                    db.update(exerciseTable, values, exerciseTypeColumn + " = ? ", new String[]{String.valueOf(types[i])});

                                    String GET_BEGINNER_EXERCISES_AGAIN = "SELECT * FROM " + exerciseTable
                                            + " WHERE " + exerciseTypeColumn + " = " + types[i]
                                            + " AND " + exerciseBeginnerColumn + " = 1"
                                            + " AND " + exerciseTakenInGoalColumn + " = 0"
                                            + " AND " + exerciseIsWarmupColumn + " = 0 limit " + queryLimit;
                                    Cursor restartCursor = db.rawQuery(GET_BEGINNER_EXERCISES_AGAIN, null);

                                    addExercisesFromCursor(restartCursor, entries, schedule, schedule.exerciseCount,
                                            totalEntries, currentWeek, trainingType, isFromGoal);


                                }
                            }
                        }
                    }
                }
            }
        }
        // Closed only after all types and levels, since addExercisesFromCursor and insertGoal
        // write through this same handle.
        db.close();
        return entries;
    }

    /**
     * Adds rows from the cursor to entries until the overall total, or exerciseCount within this
     * call, is reached. For each added exercise it sets the taken flag and inserts a goal row for
     * today. It returns true when it stopped because the cursor ran out, or was empty, while room
     * was left, and false when a limit was reached. It uses the db field, so the caller must have
     * opened it, and it closes the cursor itself.
     */
    private boolean addExercisesFromCursor(Cursor cursor, ArrayList<WorkoutEntry> entries,
                                           ScheduleEntry schedule, int exerciseCount, int totalEntries,
                                           int currentWeek, int trainingType, int isFromGoal) {
        boolean isCompleted = true;
        try {
            if (cursor.moveToFirst()) {
                int count = 0;
                do {
                    WorkoutEntry entry = new WorkoutEntry();
                    ExerciseInfo info = exerciseFromCursor(cursor);
                    entry.exercise = info;
                    // True while the overall list still has room. A false value stops the loop
                    // before adding and is what gets returned.
                    isCompleted = entries.size() < totalEntries;
                    if (isCompleted) {
                        entries.add(entry);
                    } else {
                        break;
                    }
                    count++;

                    ContentValues values = new ContentValues();
                    values.put(exerciseTakenInGoalColumn, 1);
                    // Marking the exercise taken keeps later queries from picking it again until
                    // its type is reset.
                    db.update(exerciseTable, values, exerciseIdColumn + " = ? ", new String[]{String.valueOf(info.id)});

                    String currentDate = AppUtils.getCurrentDateString();
                    // AppUtils gives the date in the Date.toString layout, and the goal table
                    // needs dd/MM/yyyy.
                    currentDate = AppUtils.reformatDate(currentDate, "EEE MMM dd HH:mm:ss zzz yyyy", "dd/MM/yyyy");
                    DebugLog.log("sddddhkasahsdajsd", " ----- 111111");
                    // The goal's day number comes from the schedule row and its set count from the
                    // exercise's repetition column.
                    insertGoal(info.id, schedule.dayNumber, currentWeek, currentDate, trainingType, isFromGoal, info.goalCount);
                    // count covers only this call, so the exerciseCount limit applies per cursor.
                    // Returning false tells the caller not to try the next level.
                    if (count >= exerciseCount) {
                        isCompleted = false;
                        break;
                    }
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        cursor.close();

        return isCompleted;
    }

    /**
     * Inserts one goal row with zero progress and zero time. Weight and unit come from the rows
     * dated yesterday, with preferences as the fallback. It writes through the db field and leaves
     * it open. getWeightByDate and getGoalWeightParam set that field to getWritableDatabase again,
     * which returns the same database object while it is still open.
     */
    public void insertGoal(int exerciseId, int dayOfWeek, int currentWeek, String goalDate,
                            int trainingType, int isFromGoal, int repeatCount) {

        DebugLog.log("dksdjkhzjkxhckjzxxc", " ---- " + trainingType);

        Calendar cal = Calendar.getInstance();
        // Calendar.add steps back one day and rolls over month and year boundaries.
        cal.add(Calendar.DATE, -1);
        // Date.toString yields the "EEE MMM dd HH:mm:ss zzz yyyy" layout that reformatDate is told
        // to expect.
        String yesterday = cal.getTime().toString();
        yesterday = AppUtils.reformatDate(yesterday, "EEE MMM dd HH:mm:ss zzz yyyy", "dd/MM/yyyy");

        preferences = new UserPreferences(context);
        ContentValues values = new ContentValues();
        values.put(goalDayOfWeekColumn, dayOfWeek);
        values.put(goalExerciseIdColumn, exerciseId);
        values.put(goalSetCountColumn, repeatCount);
        values.put(goalRepetitionDoneCountColumn, 0);
        values.put(goalIsFromGoalColumn, isFromGoal);
        // Carries yesterday's weight, or the preference weight, into the new row.
        values.put(goalWeightColumn, getWeightByDate(yesterday));
        values.put(goalTimeTakenColumn, 0);
        values.put(goalDateColumn, goalDate);
        values.put(goalTrainingPlanTypeColumn, trainingType);
        values.put(goalWeightParamColumn, getGoalWeightParam(yesterday));
        values.put(goalWeekColumn, currentWeek);
        db.insert(goalTable, null, values);
    }

    /**
     * planType 3 selects rows flagged as coming from a goal, whatever their plan type; any other
     * value is used as the plan type. The inner join drops goal rows whose exercise id matches no
     * exercise.
     */
    public ArrayList<WorkoutEntry> getGoalExercisesForDate(String currentDate, int planType) {

        // The filters sit in the ON clause, which for an inner join keeps the same rows as a WHERE
        // would. goal_date and the other goal columns need no table prefix because no exercise
        // column shares their names.
        db = this.getWritableDatabase();
        String GET_EXERCISES_LIST;

        if (planType == 3) {
            GET_EXERCISES_LIST = "SELECT * FROM " + exerciseTable + " INNER JOIN "
                    + goalTable + " ON " + goalTable + "." + goalExerciseIdColumn + " = " + exerciseTable + "." + exerciseIdColumn
                    + " AND " + goalDateColumn + " = '" + currentDate + "' AND " + goalIsFromGoalColumn + " = 1";
        } else {
            GET_EXERCISES_LIST = "SELECT * FROM " + exerciseTable + " INNER JOIN "
                    + goalTable + " ON " + goalTable + "." + goalExerciseIdColumn + " = " + exerciseTable + "." + exerciseIdColumn
                    + " AND " + goalDateColumn + " = '" + currentDate + "' AND " + goalTrainingPlanTypeColumn + " = " + planType;
        }

        DebugLog.log("sdsahdasjdhasdja", " select " + GET_EXERCISES_LIST);
        ArrayList<WorkoutEntry> entries = new ArrayList<>();
        Cursor cursor = db.rawQuery(GET_EXERCISES_LIST, null);
        try {
            if (cursor.moveToFirst()) {
                do {
                    ExerciseInfo info = exerciseFromCursor(cursor);
                    WorkoutEntry entry = new WorkoutEntry();
                    entry.exercise = info;
                    // progress is the goal's done count; entry.count is not set here.
                    entry.progress = cursor.getInt(cursor.getColumnIndex(goalRepetitionDoneCountColumn));
                    entries.add(entry);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        cursor.close();
        DebugLog.log("sdsahdasjdhasdja", " cursor " + entries.size());
        return entries;
    }

    /**
     * Copies the current row's exercise columns into a new ExerciseInfo without moving the cursor.
     * Columns are looked up by name, which lets this work on the joined cursors too, as long as no
     * goal column takes an exercise column's name.
     */
    private ExerciseInfo exerciseFromCursor(Cursor cursor) {
        ExerciseInfo info = new ExerciseInfo();
        info.id = cursor.getInt(cursor.getColumnIndex(exerciseIdColumn));
        info.title = cursor.getString(cursor.getColumnIndex(exerciseNameColumn));
        info.type = cursor.getInt(cursor.getColumnIndex(exerciseTypeColumn));
        info.beginner = cursor.getInt(cursor.getColumnIndex(exerciseBeginnerColumn));
        info.beginnerDuration = cursor.getInt(cursor.getColumnIndex(exerciseBeginnerDurationColumn));
        info.beginnerIsSeconds = cursor.getInt(cursor.getColumnIndex(exerciseBeginnerIsSecondsColumn));
        info.intermediate = cursor.getInt(cursor.getColumnIndex(exerciseIntermediateColumn));
        info.intermediateDuration = cursor.getInt(cursor.getColumnIndex(exerciseIntermediateDurationColumn));
        info.intermediateIsSeconds = cursor.getInt(cursor.getColumnIndex(exerciseIntermediateIsSecondsColumn));
        info.advanced = cursor.getInt(cursor.getColumnIndex(exerciseAdvancedColumn));
        info.advancedDuration = cursor.getInt(cursor.getColumnIndex(exerciseAdvancedDurationColumn));
        info.advancedIsSeconds = cursor.getInt(cursor.getColumnIndex(exerciseAdvancedIsSecondsColumn));
        info.imageIds = cursor.getString(cursor.getColumnIndex(exerciseImageColumn));
        info.isWarmup = cursor.getInt(cursor.getColumnIndex(exerciseIsWarmupColumn));
        info.speed = cursor.getInt(cursor.getColumnIndex(exerciseSpeedColumn));
        info.description = cursor.getString(cursor.getColumnIndex(exerciseDescriptionColumn));
        info.takenInGoal = cursor.getInt(cursor.getColumnIndex(exerciseTakenInGoalColumn));
        info.goalCount = cursor.getInt(cursor.getColumnIndex(exerciseRepetitionColumn));
        info.ttsSentence = cursor.getString(cursor.getColumnIndex(exerciseTtsSentenceColumn));
        return info;
    }

    /**
     * For level 1, 2 or 3, lists every exercise of a type, warm-ups and taken ones included; any
     * other level gives an empty list. For each exercise it looks up today's goal row, and when
     * one exists the returned entry carries that goal's exercise id, progress and count.
     */
    public ArrayList<WorkoutEntry> getExercisesByTypeAndLevel(int type, int level) {
        db = this.getWritableDatabase();
        // Stays empty for an unknown level, which the checks below turn into an early empty
        // return.
        String GET_EXERCISES_LIST = "";

        ArrayList<WorkoutEntry> entries = new ArrayList<>();
        //get current date
        String currentDate = AppUtils.getCurrentDateString();
        // dd/MM/yyyy, to match goal_date.
        currentDate = AppUtils.reformatDate(currentDate, "EEE MMM dd HH:mm:ss zzz yyyy", "dd/MM/yyyy");

        if (level == 1) { // exercises for beginner
            GET_EXERCISES_LIST = "SELECT * FROM " + exerciseTable
                    + " WHERE " + exerciseTypeColumn + " = " + type
                    + " AND " + exerciseBeginnerColumn + " = 1";//exercise_beginner
        } else if (level == 2) { // exercises for intermediate
            GET_EXERCISES_LIST = "SELECT * FROM " + exerciseTable
                    + " WHERE " + exerciseTypeColumn + " = " + type
                    + " AND " + exerciseIntermediateColumn + " = 1"; //exercise_intermediate

        } else if (level == 3) { // exercises for advanced
            GET_EXERCISES_LIST = "SELECT * FROM " + exerciseTable
                    + " WHERE " + exerciseTypeColumn + " = " + type
                    + " AND " + exerciseAdvancedColumn + " = 1"; //exercise_advanced
        }

        if (GET_EXERCISES_LIST.isEmpty())
            return entries;

        if (GET_EXERCISES_LIST.equals(""))
            return entries;

        Cursor cursor = db.rawQuery(GET_EXERCISES_LIST, null);

        try {
            if (cursor.moveToFirst()) {
                do {
                    WorkoutEntry entry = new WorkoutEntry();
                    ExerciseInfo info = exerciseFromCursor(cursor);
                    // getGoalExercise sets db to getWritableDatabase again, which gives back the
                    // same open database, so this cursor keeps working.
                    WorkoutEntry goalEntry = getGoalExercise(info.id, currentDate);
                    DebugLog.log("jasdhasjkd", " --- name " + goalEntry.exerciseId);
                    // An exerciseId of 0 means there is no goal row for today, and the fresh entry
                    // is kept.
                    if (goalEntry.exerciseId != 0) {
                        entry = goalEntry;
                    }
                    // Set after the swap so that both kinds of entry carry the full exercise.
                    entry.exercise = info;
                    entries.add(entry);
                } while (cursor.moveToNext());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        cursor.close();
        db.close();
        return entries;
    }

    /**
     * Tells whether the plan type's latest goal day has some progress and is not today, and
     * returns true when the type has no goal rows at all. For example, a latest date of yesterday
     * with a done count above 0 gives true, while a latest date of today, or yesterday with no
     * progress, gives false.
     */
    public boolean hasPendingGoalDay(int type) {
        db = this.getWritableDatabase();
        // SQLite fills the bare columns of a MAX() query from the row holding the maximum, so
        // goal_date here is that row's date. The dd/MM/yyyy text is compared as yyyyMMdd, so the
        // latest date wins. With no matching rows the aggregate still returns one row, with a null
        // date.
        String GET_LATEST_GOAL_DATE = "SELECT * ," + "MAX(" + goalSortableDate + ") FROM " + goalTable + " WHERE " + goalTrainingPlanTypeColumn + " = " + type;
        Cursor cursor = db.rawQuery(GET_LATEST_GOAL_DATE, null);
        // Stays empty only if reading fails; otherwise the aggregate yields a row.
        String maxDate = "";
        DebugLog.log("dksjadahjdashjasd", " query--- " + GET_LATEST_GOAL_DATE);
        try {
            if (cursor.moveToFirst()) {
                do {
                    maxDate = cursor.getString(cursor.getColumnIndex(goalDateColumn));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        cursor.close();
        DebugLog.log("dksjadahjdashjasd", " max date--- " + maxDate);
        String currentDate = AppUtils.getCurrentDateString();
        currentDate = AppUtils.reformatDate(currentDate, "EEE MMM dd HH:mm:ss zzz yyyy", "dd/MM/yyyy");


        // A null date means the plan type has no goal rows.
        if (maxDate == null) {
            return true;
        }

        // Any row on the latest date with a done count above 0 counts as progress.
        String GET_DATA = "SELECT * FROM " + goalTable + " WHERE " + goalDateColumn + " = '" + maxDate + "' AND " + goalRepetitionDoneCountColumn + " > " + 0 + " AND " + goalTrainingPlanTypeColumn + " = " + type;
        Cursor progressCursor = db.rawQuery(GET_DATA, null);
        DebugLog.log("dksjadahjdashjasd", "next query --- " + GET_DATA);
        DebugLog.log("dksjadahjdashjasd", " cursor count--- " + progressCursor.getCount());
        boolean hasPendingGoal = progressCursor.getCount() > 0;
        progressCursor.close();

        // Equal date strings mean the latest goal day is today.
        return hasPendingGoal && !maxDate.equalsIgnoreCase(currentDate);

    }

    /**
     * Returns the weight from the last goal row read for the date. Falls back to the preference
     * weight when there is no row or the weight reads as 0. Leaves the db field open for callers
     * such as insertGoal.
     */
    public float getWeightByDate(String date) {
        db = this.getWritableDatabase();
        String GET_PREVIOUS_WEIGHT = "SELECT * FROM " + goalTable + " WHERE " + goalDateColumn + " = '" + date + "'";
        DebugLog.log(logTag, "getLastDayWeight-- " + GET_PREVIOUS_WEIGHT);
        Cursor cursor = db.rawQuery(GET_PREVIOUS_WEIGHT, null);
        float lastDayWeightTaken = 0;
        try {
            if (cursor.moveToFirst()) {
                do {
                    // getFloat on an int-affinity column. With several rows on the date, the last
                    // row's weight wins.
                    lastDayWeightTaken = cursor.getFloat(cursor.getColumnIndex(goalWeightColumn));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (lastDayWeightTaken == 0) {
            preferences = new UserPreferences(context);
            // Reads the raw preference under the key held in preferences.weight. With nothing
            // saved, the result stays 0.
            lastDayWeightTaken = preferences.prefs.getFloat(preferences.weight, 0.0F);
        }
        cursor.close();
        return lastDayWeightTaken;
    }

    /**
     * Returns the weight unit of the last goal row on the date, or the preference unit when there
     * is no row. A row with a null unit makes it return null. The db field is left open for
     * insertGoal's insert that follows.
     */
    public String getGoalWeightParam(String date) {
        preferences = new UserPreferences(context);
        db = this.getWritableDatabase();
        String weightParam = preferences.getWeightParam();
        String GET_PREVIOUS_WEIGHT_PARAM = "SELECT * FROM " + goalTable + " WHERE " + goalDateColumn + " = '" + date + "'";
        DebugLog.log(logTag, "getLastDayWeight-- " + GET_PREVIOUS_WEIGHT_PARAM);
        Cursor cursor = db.rawQuery(GET_PREVIOUS_WEIGHT_PARAM, null);
        try {
            if (cursor.moveToFirst()) {
                do {
                    weightParam = cursor.getString(cursor.getColumnIndex(goalWeightParamColumn));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        cursor.close();
        return weightParam;
    }

    /**
     * Checks the goal rows for a plan type, day and week. isCompleted is overwritten on every row,
     * so the result is that of the last row the cursor returns, and no rows gives false.
     */
    public boolean isGoalCompleted(int trainingType, int day, int currentWeek) {
        db = this.getWritableDatabase();
        String GET_GOAL_DETAILS = "SELECT * FROM " + goalTable
                + " WHERE " + goalTrainingPlanTypeColumn + " = " + trainingType
                + " AND " + goalDayOfWeekColumn + " = " + day + " AND " + goalWeekColumn + " = " + currentWeek;
        DebugLog.log("getGoalExerciseData", " --- " + GET_GOAL_DETAILS);
        Cursor cursor = db.rawQuery(GET_GOAL_DETAILS, null);
        boolean isCompleted = false;
        try {
            if (cursor.moveToFirst()) {
                do {
                    int repetitionCount = cursor.getInt(cursor.getColumnIndex(goalRepetitionDoneCountColumn));
                    int setCount = cursor.getInt(cursor.getColumnIndex(goalSetCountColumn));
                    isCompleted = repetitionCount >= setCount;
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        cursor.close();
        return isCompleted;
    }

    /**
     * Returns the state of one exercise's goal on a date. exerciseId holds the goal's exercise id, so it
     * stays 0 when no goal row exists, and callers test for that. If the exercise has several goal
     * rows on the date, the last one wins.
     */
    public WorkoutEntry getGoalExercise(int exerciseId, String currentDate) {

        WorkoutEntry entry = new WorkoutEntry();
        db = this.getWritableDatabase();
        String GET_GOAL_DETAILS = "SELECT * FROM " + goalTable + " WHERE " + goalExerciseIdColumn + " = " + exerciseId + " AND " + goalDateColumn + " = '" + currentDate + "'";
        DebugLog.log("getGoalExerciseData", " --- " + GET_GOAL_DETAILS);
        Cursor cursor = db.rawQuery(GET_GOAL_DETAILS, null);
        try {
            if (cursor.moveToFirst()) {
                do {
                    entry.exerciseId = cursor.getInt(cursor.getColumnIndex(goalExerciseIdColumn));
                    entry.progress = cursor.getInt(cursor.getColumnIndex(goalRepetitionDoneCountColumn));
                    entry.count = cursor.getInt(cursor.getColumnIndex(goalSetCountColumn));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        cursor.close();
        return entry;
    }

    /**
     * Sets the day number on every goal row of this date and plan type, passing the values as
     * bound arguments. The handle stays open.
     */
    public void updateGoalDay(String date, int day, int type) {
        DebugLog.log("sdasjdhsjdhasdjs", " --- " + date + " dateee--- " + date + " day " + day);
        db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(goalDayOfWeekColumn, day);
        db.update(goalTable, values, goalDateColumn + " = ? AND " + goalTrainingPlanTypeColumn + " = ? ", new String[]{date, String.valueOf(type)});
    }

    /**
     * Moves every goal row of a plan type from one date string to another and returns how many
     * rows moved, 0 when none matched. toDate must be in dd/MM/yyyy to match and sort with the
     * other rows.
     */
    public int updateGoalDate(String date, String toDate, int type) {
        DebugLog.log("sdasjdhsjdhasdjs", " --- " + date + " todate--- " + toDate + " typeeeewe" +type);
        db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(goalDateColumn, toDate);
        return db.update(goalTable, values, goalDateColumn + " = ? AND " + goalTrainingPlanTypeColumn + " = ? ", new String[]{date, String.valueOf(type)});
    }

    /**
     * Counts the goal rows on the date, of any plan type, whose done count has reached their set
     * count; SQLite compares the two columns row by row.
     */
    public int countCompletedOnDate(String date) {
        db = this.getWritableDatabase();
        String GET_COMPLETED = "SELECT * FROM " + goalTable + " WHERE " + goalDateColumn + " = '" + date + "' AND " + goalRepetitionDoneCountColumn + " >= " + goalSetCountColumn;
        Cursor cursor = db.rawQuery(GET_COMPLETED, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    /**
     * Maps a week number to the day numbers whose goals were all finished, for one plan type from
     * startWeek on. Each distinct goal_date is visited once, week by week.
     */
    public HashMap<Integer, ArrayList<Integer>> getCompletedDatesByWeek(int type, int startWeek) {
        ArrayList<Integer> daysList;
        HashMap<Integer, ArrayList<Integer>> completedDays = new HashMap<>();
        ArrayList<String> dateList = new ArrayList<>();

        db = this.getWritableDatabase();
        // group by date gives one row per date, and order by week walks the dates week by week.
        // SQLite fills the other columns from some row of each group, but only goal_date is read.
        String STRING_COMPLETED = "SELECT * FROM "
                + goalTable + " WHERE " + goalTrainingPlanTypeColumn + " = " + type + " AND " + goalWeekColumn + " >= " + startWeek + " group by " + goalDateColumn + " order by " + goalWeekColumn;
        DebugLog.log("hasjdhasdsadhas", " ---- " + STRING_COMPLETED);

        Cursor cursor = db.rawQuery(STRING_COMPLETED, null);
        try {
            if (cursor.moveToFirst()) {
                do {
                    String completedDate = cursor.getString(cursor.getColumnIndex(goalDateColumn));
                    dateList.add(completedDate);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        cursor.close();
        // Week of the last completed date, starting at 0.
        int currentWeek = 0;
        daysList = new ArrayList<>();
        for (int i = 0; i < dateList.size(); i++) {

            String GET_GOALS_LIST = "SELECT * FROM "
                    + goalTable + " WHERE " + goalTrainingPlanTypeColumn
                    + " = " + type + " AND " + goalDateColumn + " = '" + dateList.get(i) + "'";
            DebugLog.log("dsjashdasjdhas", " ---> " + GET_GOALS_LIST);

            // All rows of the plan type on this date. The date counts as complete only if each row
            // reaches its set count.
            Cursor goalCursor = db.rawQuery(GET_GOALS_LIST, null);
            boolean isGoalCompleted = false;
            int dayOfWeek = 0;
            int week = 0;

            try {
                if (goalCursor.moveToFirst()) {
                    do {
                        dayOfWeek = goalCursor.getInt(goalCursor.getColumnIndex(goalDayOfWeekColumn));
                        week = goalCursor.getInt(goalCursor.getColumnIndex(goalWeekColumn));
                        // A new week opens a new list, while dates of the same week keep extending
                        // the list already stored in the map. Example: two completed dates in week
                        // 1 with days 1 and 2. The first opens [1] and stores it under 1; the
                        // second finds week 1 equal to currentWeek and extends the same list to
                        // [1, 2].
                        if (week != currentWeek) {
                            daysList = new ArrayList<>();
                        }
                        int countCompleted = goalCursor.getInt(goalCursor.getColumnIndex(goalRepetitionDoneCountColumn));
                        // One unfinished row marks the whole date incomplete and stops the reading
                        // of it.
                        if (countCompleted < goalCursor.getInt(goalCursor.getColumnIndex(goalSetCountColumn))) {
                            isGoalCompleted = false;
                            break;
                        }
                        isGoalCompleted = true;

                    } while (goalCursor.moveToNext());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            goalCursor.close();
            DebugLog.log("dsjashdasjdhas", " ---> " + isGoalCompleted + " date --- " + dayOfWeek + " ---- " + week);
            if (isGoalCompleted) {
                daysList.add(dayOfWeek);
                completedDays.put(week, daysList);
                DebugLog.log("sdsajkahssdjk", " Addedddd " + week);
                // currentWeek moves only on completed dates.
                currentWeek = week;
            }
        }
        return completedDays;
    }

    /**
     * Number of distinct day numbers with goal rows in the week, across all plan types, since
     * grouping by day yields one row per day.
     */
    public int countGoalsInWeek(int week) {
        db = this.getWritableDatabase();
        String GET_GOALS = "SELECT * FROM " + goalTable + " WHERE " + goalWeekColumn + " = " + week + " group by " + goalDayOfWeekColumn;
        Cursor cursor = db.rawQuery(GET_GOALS, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    /**
     * Counts today's goal rows that are flagged as goal-made.
     */
    public int countExercisesInGoal() {
        db = this.getWritableDatabase();
        String currentDate = AppUtils.getCurrentDateString();
        currentDate = AppUtils.reformatDate(currentDate, "EEE MMM dd HH:mm:ss zzz yyyy", "dd/MM/yyyy");
        String GET_EXERCISE_IN_GOAL = "SELECT * FROM " + goalTable + " WHERE " + goalDateColumn + " = '" + currentDate + "' AND " + goalIsFromGoalColumn + " = 1";
        DebugLog.log(logTag, "isExerciseInGoal-- " + GET_EXERCISE_IN_GOAL);
        Cursor cursor = db.rawQuery(GET_EXERCISE_IN_GOAL, null);
        int goalCount = cursor.getCount();
        cursor.close();
        return goalCount;
    }

    /**
     * Returns the plan type's latest goal date in dd/MM/yyyy, ranking dates by their yyyyMMdd form
     * as hasPendingGoalDay does. With no rows the aggregate gives a null date, and the method
     * returns today's date instead. Exceptions are ignored.
     */
    public String getLatestGoalDate(int trainingPlanType) {
        String currentDate = null;
        db = this.getWritableDatabase();
        String GET_LATEST_GOAL_DATE = "SELECT * ," + "MAX(" + goalSortableDate + ") FROM " + goalTable + " WHERE " + goalTrainingPlanTypeColumn + " = " + trainingPlanType;
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(GET_LATEST_GOAL_DATE, null);
            if (cursor.moveToFirst()) {
                String latestDate;
                do {
                    latestDate = cursor.getString(cursor.getColumnIndex(goalDateColumn));
                } while (cursor.moveToNext());
                currentDate = latestDate;
            }
        } catch (Exception e) {
        }
        // Covers both the case of no goal rows and a failed read.
        if (currentDate == null) {
            currentDate = AppUtils.getCurrentDateString();
            currentDate = AppUtils.reformatDate(currentDate, "EEE MMM dd HH:mm:ss zzz yyyy", "dd/MM/yyyy");
        }

        cursor.close();
        return currentDate;
    }

    /**
     * Empties the exercise, schedule and goal tables; the user profile and reminders stay. The
     * handle stays open.
     */
    public void clearAll() {
        db = this.getWritableDatabase();
        db.delete(exerciseTable, null, null);
        db.delete(workoutDetailTable, null, null);
        db.delete(goalTable, null, null);
    }

    /**
     * Writes the weight and unit onto every goal row of the date and returns how many rows
     * changed. When none exist, it inserts a row holding only the weight, unit and date, with
     * every other field 0, so the date still has a weight for getWeightByDate, getGoalWeightParam
     * and the weight graph. The return value is then 0.
     */
    public int updateWeightInGoal(double weight, String weightParam, String goalDate) {
        db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(goalWeightColumn, weight);
        values.put(goalWeightParamColumn, weightParam);
        int count = db.update(goalTable, values, goalDateColumn + " = ? ", new String[]{goalDate});
        if (count == 0){
            values.put(goalWeightColumn, weight);
            values.put(goalWeightParamColumn, weightParam);
            values.put(goalDateColumn, goalDate);

            // Exercise id 0 matches no exercise inserted here, since AUTOINCREMENT ids start at 1,
            // so the joined queries leave this row out.
            values.put(goalExerciseIdColumn, 0);
            values.put(goalWeekColumn, 0);
            values.put(goalDayOfWeekColumn, 0);
            values.put(goalIsFromGoalColumn, 0);
            values.put(goalTimeTakenColumn, 0);
            values.put(goalTrainingPlanTypeColumn, 0);
            values.put(goalSetCountColumn, 0);
            values.put(goalRepetitionDoneCountColumn, 0);
            db.insert(goalTable, null, values);
        }
        return count;
    }

    /**
     * Relies on SQLite's bare-column rule: goal_week is taken from the row with the largest week,
     * so it equals the maximum. The initial 1 stays only if reading the row fails.
     */
    public int getMaxGoalWeek(int trainingType) {
        int week = 1;
        db = this.getWritableDatabase();
        String GET_MAX_WEEK = "SELECT " + goalWeekColumn + ", max(" + goalWeekColumn + ") FROM " + goalTable + " WHERE " + goalTrainingPlanTypeColumn + " = " + trainingType;
        DebugLog.log("sdsahdasjdhasdja", " select " + GET_MAX_WEEK);
        Cursor cursor = db.rawQuery(GET_MAX_WEEK, null);
        try {
            if (cursor.moveToFirst()) {
                do {
                    week = cursor.getInt(cursor.getColumnIndex(goalWeekColumn));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        cursor.close();
        DebugLog.log("sdsahdasjdhasdja", " cursor " + week);
        return week;
    }

    /**
     * Same pattern as getMaxGoalWeek, giving the highest day number within one week and plan type;
     * the initial 0 stays if reading fails.
     */
    public int getMaxDayOfWeek(int week, int trainingType) {
        int day = 0;
        db = this.getWritableDatabase();
        String GET_MAX_DAY_OF_WEEK = "SELECT " + goalDayOfWeekColumn + ", max(" + goalDayOfWeekColumn + ") FROM " + goalTable + " WHERE " + goalWeekColumn + " = " + week + " AND " + goalTrainingPlanTypeColumn + " = " + trainingType;
        DebugLog.log("dadjaskjaskdlsad", " --- " + GET_MAX_DAY_OF_WEEK);
        Cursor cursor = db.rawQuery(GET_MAX_DAY_OF_WEEK, null);
        try {
            if (cursor.moveToFirst()) {
                do {
                    day = cursor.getInt(cursor.getColumnIndex(goalDayOfWeekColumn));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        cursor.close();
        return day;
    }

    /**
     * Returns plan type 1 goals for one day and week; entry.date carries the goal's date.
     */
    public ArrayList<WorkoutEntry> getFullBodyExercises(int day, int week) {

        db = this.getWritableDatabase();
        ArrayList<WorkoutEntry> entries = new ArrayList<>();

        // Plan type 1 is fixed in the join, and the week and day filters narrow it to one plan
        // day.
        String GET_FULL_BODY_EXERCISES = "SELECT * FROM " + exerciseTable + " INNER JOIN " + goalTable + " ON "
                + goalTable + "." + goalExerciseIdColumn + " = " + exerciseTable + "." + exerciseIdColumn
                + " AND " + goalDayOfWeekColumn + " = " + day + " AND " + goalWeekColumn + " = " + week + " AND " + goalTrainingPlanTypeColumn + " = 1";

        DebugLog.log("getFullBodyExercise", " select " + GET_FULL_BODY_EXERCISES);
        Cursor cursor = db.rawQuery(GET_FULL_BODY_EXERCISES, null);
        try {
            if (cursor.moveToFirst()) {
                do {
                    WorkoutEntry entry = new WorkoutEntry();
                    ExerciseInfo info = exerciseFromCursor(cursor);
                    entry.exercise = info;
                    entry.progress = cursor.getInt(cursor.getColumnIndex(goalRepetitionDoneCountColumn));
                    entry.count = cursor.getInt(cursor.getColumnIndex(goalSetCountColumn));
                    entry.date = cursor.getString(cursor.getColumnIndex(goalDateColumn));
                    entries.add(entry);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        cursor.close();
        return entries;

    }

    /**
     * Same query and mapping as getFullBodyExercises, but for plan type 2 goals.
     */
    public ArrayList<WorkoutEntry> getLowerBodyExercises(int day, int week) {

        db = this.getWritableDatabase();
        ArrayList<WorkoutEntry> entries = new ArrayList<>();

        String GET_FULL_BODY_EXERCISES = "SELECT * FROM " + exerciseTable + " INNER JOIN " + goalTable + " ON "
                + goalTable + "." + goalExerciseIdColumn + " = " + exerciseTable + "." + exerciseIdColumn
                + " AND " + goalDayOfWeekColumn + " = " + day + " AND " + goalWeekColumn + " = " + week + " AND " + goalTrainingPlanTypeColumn + " = 2";

        DebugLog.log("getFullBodyExercise", " select " + GET_FULL_BODY_EXERCISES);
        Cursor cursor = db.rawQuery(GET_FULL_BODY_EXERCISES, null);
        try {
            if (cursor.moveToFirst()) {
                do {
                    WorkoutEntry entry = new WorkoutEntry();
                    ExerciseInfo info = exerciseFromCursor(cursor);
                    entry.exercise = info;
                    entry.progress = cursor.getInt(cursor.getColumnIndex(goalRepetitionDoneCountColumn));
                    entry.count = cursor.getInt(cursor.getColumnIndex(goalSetCountColumn));
                    entry.date = cursor.getString(cursor.getColumnIndex(goalDateColumn));
                    entries.add(entry);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        cursor.close();
        return entries;

    }

    /**
     * Returns the exercises whose goal rows on the date, of any plan type, have reached their set
     * count. The inner join leaves out goal rows with no matching exercise, and entry.date is not
     * filled.
     */
    public ArrayList<WorkoutEntry> getCompletedExercisesOnDate(String date) {

        db = this.getWritableDatabase();
        ArrayList<WorkoutEntry> entries = new ArrayList<>();
        String GET_COMPLETED_EXERCISES = "SELECT * FROM " + exerciseTable + " INNER JOIN " + goalTable + " ON "
                + goalTable + "." + goalExerciseIdColumn + " = " + exerciseTable + "." + exerciseIdColumn
                + " AND " + goalDateColumn + " = '" + date + "' AND " + goalRepetitionDoneCountColumn + " >= " + goalSetCountColumn;
        DebugLog.log("sdsahdasjdhasdja", " select " + GET_COMPLETED_EXERCISES);
        Cursor cursor = db.rawQuery(GET_COMPLETED_EXERCISES, null);
        try {
            if (cursor.moveToFirst()) {
                do {
                    WorkoutEntry entry = new WorkoutEntry();
                    ExerciseInfo info = exerciseFromCursor(cursor);
                    entry.exercise = info;
                    entry.progress = cursor.getInt(cursor.getColumnIndex(goalRepetitionDoneCountColumn));
                    entry.count = cursor.getInt(cursor.getColumnIndex(goalSetCountColumn));
                    entries.add(entry);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        cursor.close();
        return entries;

    }

    /**
     * Adds up the time taken over today's goal-made rows; no rows gives 0.
     */
    public int getTotalTimeInGoal(){
        db = this.getWritableDatabase();
        String currentDate = AppUtils.getCurrentDateString();
        currentDate = AppUtils.reformatDate(currentDate, "EEE MMM dd HH:mm:ss zzz yyyy", "dd/MM/yyyy");
        String GET_TOTAL_TIME = "SELECT * FROM " + goalTable + " WHERE " + goalDateColumn + " = '" + currentDate + "' AND " + goalIsFromGoalColumn + " = 1";
        DebugLog.log(logTag, "getLastDayWeight-- " + GET_TOTAL_TIME);
        Cursor cursor = db.rawQuery(GET_TOTAL_TIME, null);
        int totalTimeTaken = 0;
        try {
            if (cursor.moveToFirst()) {
                do {
                    totalTimeTaken += cursor.getInt(cursor.getColumnIndex(goalTimeTakenColumn));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        cursor.close();
        DebugLog.log("skjldjldjasdkaskls", " time---> " + totalTimeTaken);
        return totalTimeTaken;
    }

    /**
     * Adds up the time taken over every goal row on the date, whatever its plan type.
     */
    public int getTotalTimeOnDate(String date){
        db = this.getWritableDatabase();
        String GET_TOTAL_TIME = "SELECT * FROM " + goalTable + " WHERE " + goalDateColumn + " = '" + date + "'";
        Cursor cursor = db.rawQuery(GET_TOTAL_TIME, null);
        int totalTimeTaken = 0;
        try {
            if (cursor.moveToFirst()) {
                do {
                    totalTimeTaken += cursor.getInt(cursor.getColumnIndex(goalTimeTakenColumn));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        cursor.close();
        DebugLog.log("skjldjldjasdkaskls", " time---> " + totalTimeTaken);
        return totalTimeTaken;
    }

    /**
     * Builds weight points from the first of this month to today, one per goal date, each labeled
     * with its dd/MM/yyyy date. Weights are read as whole numbers. When the saved unit is not KG,
     * they are converted with AppUtils.kilogramsToPounds, and the current preference unit is used
     * for every point.
     */
    public ArrayList<IndexedLabel> getWeightGraphData() {
        Calendar calendar = Calendar.getInstance();
        db = this.getWritableDatabase();
        preferences = new UserPreferences(context);
        // The stored dd/MM/yyyy dates are compared as yyyyMMdd, so March gives "20xx0301" to today.
        String firstDate = String.format(Locale.US, "%d%02d01", calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1);
        String currentDate = AppUtils.getCurrentDateString();
        // yyyyMMdd, so it compares directly with goalSortableDate.
        currentDate = AppUtils.reformatDate(currentDate, "EEE MMM dd HH:mm:ss zzz yyyy", "yyyyMMdd");

        // The bounds are bound arguments compared as text. Both sides are eight digits, so text
        // order matches date order. group by date keeps one row per day.
        String STRING_GET_GRAPH_DATA = "SELECT * FROM " + goalTable + " WHERE " + goalSortableDate + " >= ? AND " + goalSortableDate + " <= ? group by " + goalDateColumn;
        DebugLog.log("getGraphdata", " -> " + STRING_GET_GRAPH_DATA);
        Cursor cursor = db.rawQuery(STRING_GET_GRAPH_DATA, new String[]{firstDate, currentDate});
        ArrayList<IndexedLabel> indexedLabels = new ArrayList<>();

        try {
            if (cursor.moveToFirst()) {
                do {
                    // Rows whose date is null are skipped.
                    if (cursor.getString(cursor.getColumnIndex(goalDateColumn)) != null) {
                        IndexedLabel indexedLabel;
                        if (preferences.getWeightParam().equalsIgnoreCase("KG")) {
                            indexedLabel = new IndexedLabel(cursor.getInt(cursor.getColumnIndex(goalWeightColumn)), cursor.getString(cursor.getColumnIndex(goalDateColumn)));
                        } else {
                            int storedWeight = cursor.getInt(cursor.getColumnIndex(goalWeightColumn));
                            double weight = AppUtils.kilogramsToPounds(storedWeight);
                            // The cast drops the fraction of the converted weight.
                            indexedLabel = new IndexedLabel((int) weight, cursor.getString(cursor.getColumnIndex(goalDateColumn)));
                        }
                        indexedLabels.add(indexedLabel);
                    }
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        cursor.close();

        return indexedLabels;
    }

    /**
     * True only when the date has at least one plan type 3 goal row and every such row has reached
     * its set count. The first unfinished row ends the loop with false, and no rows gives false.
     */
    public boolean hasCompletedTypeThreeGoal(String date) {
        boolean isComplete = false;
        db = this.getWritableDatabase();
        String GET_DATA = "SELECT * FROM " + goalTable + " WHERE " + goalTrainingPlanTypeColumn + " = 3"
                + " AND " + goalDateColumn + " = '" + date + "'";
        DebugLog.log("getGoalExerciseData", " --- " + GET_DATA);
        Cursor cursor = db.rawQuery(GET_DATA, null);
        try {
            if (cursor.moveToFirst()) {
                do {
                    int doneCount = cursor.getInt(cursor.getColumnIndex(goalRepetitionDoneCountColumn));
                    int repeatCount = cursor.getInt(cursor.getColumnIndex(goalSetCountColumn));

                    if (doneCount >= repeatCount) {
                        isComplete = true;
                    } else {
                        isComplete = false;
                        break;
                    }
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        cursor.close();
        return isComplete;
    }
}
