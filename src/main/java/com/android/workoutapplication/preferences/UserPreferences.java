/*
 * Wraps one private SharedPreferences file named USER_PREFS and exposes typed getters and setters
 * for ad and update parameters, workout progress, reminder frequency flags, colours, weight units
 * and several dates. Each key is held in a string field, and each getter passes a fixed default
 * that is returned while that key has never been written. Every setter writes through the single
 * Editor created in the constructor and calls commit, so the value is visible to any later getter
 * by the time the setter returns. Dates and times are stored as strings formatted by the caller
 * and are never parsed here.
 */
package com.android.workoutapplication.preferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Final, so it cannot be subclassed; each instance holds its own Editor but opens the same
 * underlying file.
 */
public final class UserPreferences {

    /**
     * Public, so code outside the class can read any key directly, including keys that have no
     * getter below.
     */
    public SharedPreferences prefs;
    /**
     * One Editor is obtained once and reused by every setter; each commit also writes any edits
     * other code has put on this public field without committing.
     */
    public SharedPreferences.Editor editor;
    /**
     * Key names are public, non-final fields, so reassigning one on an instance makes that
     * instance's getter and setter use a different stored entry.
     */
    public String apiCallToday = "KAPICallToday";
    public String keywordDefaultData = "KeywordDefaultData";
    public String playStoreText = "KAndroidPlayStore";
    public String interstitialAdId = "KAdsInterstialApp";
    public String bottomBannerAdId = "KAdsBottomBanner";
    public String interstitialShowInterval = "KAdsInterstitialShowIntervalInSecond";
    public String currentVersion = "KAndroidCurrentVersion";
    public String skipVersion = "KAndroidSkipVersion";
    public String hardUpdate = "KAndroidHardUpdate";
    public String marketInterCount = "KMarketInterCnt";
    public String marketApi = "KMarketAPI";
    public String marketBundleId = "KMarketBundleID";
    public String markerImprSec = "KMarkerImprSec";
    public String marketSkuName = "KMarketSkuName";
    public String minNativeShowSec = "KMinimumNativeShowInSec";
    public String nativeAdId = "KNativeAdId";
    public String blockAdsTime = "KBlockAdsTime";
    public String interSkipLoadSec = "KInterSkipLoadSec";
    public String interCloseSkipPopup = "KInterCloseSkipPopUp";
    public String minInterShowSec = "KMinimumInterstitialShowInSec";
    public String marketType = "setKMarketType";
    public String minAdBlockSec = "KMinimumAdBlockInSeconds";
    public String rateCompulsorySec = "KRateCompulsoryTimeSec";
    public String playstoreAccountLink = "KPlaystoreAccountLink";
    public String loggedIn = "isLoggedIn";
    public String restored = "Is_Restored";
    public String introAdded = "isIntroAdded";
    public String soundVoiceGuide = "soundVoiceGuide";
    public String screenOn = "screenOn";
    public String restTimeSec = "restTimeInSec";
    public String countDownTimeSec = "countDownTimeInSec";
    public String exerciseAdded = "isExerciseAdded";
    public String weight = "weight";
    public String weeklyTrainingDays = "weeklyTrainingDays";
    public String weekStartDay = "weekStartDay";
    public String currentWeek = "currentWeek";
    public String currentDay = "currentDay";
    public String goalCompleted = "isGoalCompleted";
    /**
     * Private key names cannot be reassigned from outside, so their accessors always target these
     * same stored entries.
     */
    private String installDate = "InstallDate", reviewGiven = "is_GiveReview", installTime = "InstallTime", userCountry = "UserCountry", userCountryCode = "UserCountryCode", userContinent = "UserContinent",
            comImpMsg = "KComImpMsg", sucImpMsg = "KSucImpMsg", marketPath = "KMarketPath", marketInterInterval = "KMarketInterInterval", marketTodayApi = "KMTodayAPI", interstitialCount = "KInterstitialCount", interstitialGoogle = "isInterstitialGoogle",
            adsNativeId = "KAdsNativeId", lastRatePopupDate = "LastRatePopupShowDate",      // rate dialog date
            skipLoadSecDate = "SkipLoadSecDate", adsDate = "Ads_Date", adsDisable = "ads_disable",
            alarmOn = "isAlarmOn", neverFlag = "is_never", dailyFlag = "is_daily", weeklyFlag = "is_weekly", monthlyFlag = "is_monthly",
            backupOn = "Is_BackUpOn", themeColor = "appThemeColor", gender = "gender", soundMute = "soundMute", bgColor = "appBgColor",
            workoutType = "workoutType", weightParam = "weightParam", goalSetDate = "goalSetDate",
            fullBodySetDate = "FullBodySetDate", lowerBodySetDate = "LowerBodySetDate";        // goals dates

    /**
     * MODE_PRIVATE limits the file to this app; because every instance opens the same USER_PREFS
     * name, values written through one instance are read by all the others.
     */
    public UserPreferences(Context mContext) {
        prefs = mContext.getSharedPreferences("USER_PREFS", Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    /**
     * Default 1 matches the KAndroidCurrentVersion value in the built-in keyword data.
     */
    public final int getCurrentVersion() {
        return prefs.getInt(currentVersion, 1);
    }

    /**
     * Returns 0 until a value is stored, the same as KAndroidHardUpdate in the default keyword
     * data.
     */
    public final int getHardUpdate() {
        return prefs.getInt(hardUpdate, 0);
    }

    /**
     * An empty string means no value has been stored; there is no setter here, so the format is
     * whatever the writing code uses.
     */
    public final String getApiCallToday() {
        return prefs.getString(apiCallToday, "");
    }

    /**
     * With nothing saved, returns the embedded JSON: an object with status, message and a data
     * array of keyword, value and description entries. The KMarket entry's value is itself a JSON
     * string holding an Apps array, so a caller has to parse it a second time to reach fields such
     * as BundleId or InterCnt.
     */
    public final String getKeywordDefaultData() {
        return prefs.getString(keywordDefaultData, "{\"status\":true,\"message\":\"Successfully Data Received.\",\"data\":[{\"keyword\":\"KAndroidHardUpdate\",\"value\":\"0\",\"description\":\"\"},{\"keyword\":\"KBlockAdsTime\",\"value\":\"7200\",\"description\":\"\"},{\"keyword\":\"KAndroidPlayStore\",\"value\":\"I am using Workout app. Exercise keeps you healthy. great app to help you Download app https://play.google.com/store/apps/details?id=\",\"description\":\"\"},{\"keyword\":\"KAdsInterstialApp\",\"value\":\"ca-app-pub-3940256099942544/1033173712\",\"description\":\"\"},{\"keyword\":\"KAdsBottomBanner\",\"value\":\"ca-app-pub-0000000000000000/0000000000\",\"description\":\"\"},{\"keyword\":\"KAdsInterstitialShowIntervalInSecond\",\"value\":\"120\",\"description\":\"\"},{\"keyword\":\"KAndroidCurrentVersion\",\"value\":\"1\",\"description\":\"\"},{\"keyword\":\"KInterCloseSkipPopUp\",\"value\":\"0\",\"description\":\"\"},{\"keyword\":\"KInterSkipLoadSec\",\"value\":\"1728000\",\"description\":\"\"},{\"keyword\":\"KRateCompulsoryTimeSec\",\"value\":\"86400\",\"description\":\"\"},{\"keyword\":\"KMinimumNativeShowInSec\",\"value\":\"345600\",\"description\":\"\"},{\"keyword\":\"KMarket\",\"value\":\"{ \\\"Apps\\\" : [ {\\\"BundleId\\\" : \\\"\\\", \\\"Type\\\" : \\\"Click\\\" , \\\"FolderName\\\" : \\\"samplemarket\\\" , \\\"API\\\" : \\\"https://api.market.example:4000/v1/companyApplication\\\" , \\\"InterCnt\\\" : \\\"5\\\" , \\\"ImprSec\\\" : \\\"20\\\" , \\\"SkuName\\\" : \\\"android_workout\\\" , \\\"ComImpMsg\\\" : \\\"Task Successfully Complete.\\\" , \\\"SucImpMsg\\\" : \\\"your impression complete.you can visit appropriate ads and complete your task.\\\" ,\\\"InterInterval\\\" : \\\"20\\\" }, {\\\"BundleId\\\" : \\\"com.easy.manage.wallet\\\", \\\"Type\\\" : \\\"Download\\\" , \\\"FolderName\\\" : \\\"managewallet\\\" , \\\"API\\\" : \\\"\\\" , \\\"InterCnt\\\" : \\\"\\\" , \\\"ImprSec\\\" : \\\"\\\" , \\\"SkuName\\\" : \\\"\\\" , \\\"ComImpMsg\\\" : \\\"\\\" , \\\"SucImpMsg\\\" : \\\"\\\" , \\\"InterInterval\\\" : \\\"\\\" } ] }\",\"description\":\"\"},{\"keyword\":\"KMinimumInterstitialShowInSec\",\"value\":\"172800\",\"description\":\"\"},{\"keyword\":\"KPlaystoreAccountLink\",\"value\":\"https://play.google.com/store/apps/developer?id=Sample+Studio\",\"description\":\"\"},{\"keyword\":\"KAdsNativeId\",\"value\":\"\",\"description\":\"\"},{\"keyword\":\"KMinimumAdBlockInSeconds\",\"value\":\"1728000\",\"description\":\"\"}]}");
    }

    /**
     * The default matches the KAdsBottomBanner value in the embedded keyword data.
     */
    public final String getBannerAdId() {
        return prefs.getString(bottomBannerAdId, "ca-app-pub-0000000000000000/0000000000");
    }

    /**
     * Defaults to the BundleId of the second Apps entry inside the embedded KMarket value; the
     * first entry's BundleId is empty.
     */
    public final String getMarketBundleId() {
        return prefs.getString(marketBundleId, "com.easy.manage.wallet");
    }

    /**
     * Defaults to the FolderName of that same second Apps entry until setMarketPath stores
     * another.
     */
    public final String getMarketPath() {
        return prefs.getString(marketPath, "managewallet");
    }

    /**
     * 345600 equals the KMinimumNativeShowInSec default in the keyword data; read as seconds, that
     * is 4 × 86400, four days.
     */
    public final int getMinNativeShowSec() {
        return prefs.getInt(minNativeShowSec, 345600);
    }

    /**
     * 7200 mirrors the KBlockAdsTime entry of the embedded keyword data.
     */
    public final int getBlockAdsTime() {
        return prefs.getInt(blockAdsTime, 7200);
    }

    /**
     * 0 mirrors the KInterCloseSkipPopUp entry of the embedded keyword data.
     */
    public final int getInterCloseSkipPopup() {
        return prefs.getInt(interCloseSkipPopup, 0);
    }

    /**
     * Stored as an int rather than a boolean; 0 is returned until setAdsDisable writes a value,
     * and getInt throws ClassCastException if the entry holds a different type.
     */
    public final int getAdsDisable() {
        return prefs.getInt(adsDisable, 0);
    }

    /**
     * An empty string means setAdsDate has never been called.
     */
    public final String getAdsDate() {
        return prefs.getString(adsDate, "");
    }

    public final String getLastRatePopupDate() {
        return prefs.getString(lastRatePopupDate, "");
    }

    /**
     * commit blocks until the write finishes; its boolean result is discarded, so a failed write
     * is not reported to the caller.
     */
    public final void setAdsDate(String date) {
        editor.putString(adsDate, date).commit();
    }

    public final void setAdsDisable(int adsDisable) {
        editor.putInt(this.adsDisable, adsDisable).commit();
    }

    /**
     * The day counter defaults to 1, whereas getCurrentWeek defaults to 0; neither counter has a
     * setter in this class.
     */
    public final int getCurrentDay() {
        return prefs.getInt(currentDay, 1);
    }

    public final int getCurrentWeek() {
        return prefs.getInt(currentWeek, 0);
    }

    /**
     * This flag, like the restored, logged-in, goal and backup flags, is written here with a plain
     * boolean and read through prefs when no getter exists.
     */
    public final void setIntroAdded(boolean isAdded) {
        editor.putBoolean(introAdded, isAdded).commit();
    }

    public final void setExerciseAdded(boolean isAdded) {
        editor.putBoolean(exerciseAdded, isAdded).commit();
    }

    /**
     * Returns 5 until a value is written through the public prefs or editor fields.
     */
    public final int getWeeklyTrainingDays() {
        return prefs.getInt(weeklyTrainingDays, 5);
    }

    /**
     * The unit label defaults to "KG"; setWeightParam stores any string without checking it.
     */
    public final String getWeightParam() {
        return prefs.getString(weightParam, "KG");
    }

    /**
     * Stored as a float; this class has no getter for weight, so it is read through prefs
     * directly.
     */
    public final void setWeight(float mWeight) {
        editor.putFloat(weight, mWeight).commit();
    }

    public final void setWeightParam(String param) {
        editor.putString(weightParam, param).commit();
    }

    public final int getWeekStartDay() {
        return prefs.getInt(weekStartDay, 1);
    }

    /**
     * The date string is stored as given; the matching getter returns an empty string when it was
     * never set.
     */
    public final void setFullBodySetDate(String date) {
        editor.putString(fullBodySetDate, date).commit();
    }

    public final void setLowerBodySetDate(String date) {
        editor.putString(lowerBodySetDate, date).commit();
    }

    public final String getFullBodySetDate() {
        return prefs.getString(fullBodySetDate, "");
    }

    public final String getLowerBodySetDate() {
        return prefs.getString(lowerBodySetDate, "");
    }

    /**
     * An empty string means setGoalSetDate has not been called yet.
     */
    public final String getGoalSetDate() {
        return prefs.getString(goalSetDate, "");
    }

    public final void setGoalSetDate(String date) {
        editor.putString(goalSetDate, date).commit();
    }

    public final void setGoalCompleted(boolean isGoalCompleted) {
        editor.putBoolean(goalCompleted, isGoalCompleted).commit();
    }

    public final void setBackupOn(boolean isBackupOn) {
        editor.putBoolean(backupOn, isBackupOn).commit();
    }

    public final void setMarketPath(String mMarketPath) {
        editor.putString(marketPath, mMarketPath).commit();
    }

    public final void setLastRatePopupDate(String date) {
        editor.putString(lastRatePopupDate, date).commit();
    }

    public final void setRestored(boolean value) {
        editor.putBoolean(restored, value).commit();
    }

    /**
     * Only ever writes true; nothing here resets the flag, so isReviewGiven stays true once this
     * has run.
     */
    public final void setReviewGiven() {
        editor.putBoolean(reviewGiven, true).commit();
    }

    public final boolean isReviewGiven() {
        return prefs.getBoolean(reviewGiven, false);
    }

    /**
     * The time is an opaque caller-formatted string; getInstallTime returns an empty string until
     * this runs.
     */
    public final void setInstallTime(String time) {
        editor.putString(installTime, time).commit();
    }

    public final String getInstallTime() {
        return prefs.getString(installTime, "");
    }

    public final void setLoggedIn(boolean loggedIn) {
        editor.putBoolean(this.loggedIn, loggedIn).commit();
    }

    public final void setThemeColor(String mThemeColor) {
        editor.putString(themeColor, mThemeColor).commit();
    }

    /**
     * The reminder alarm switch defaults to off.
     */
    public final boolean isAlarmOn() {
        return prefs.getBoolean(alarmOn, false);
    }

    public final void setAlarmOn(boolean alarmOn) {
        editor.putBoolean(this.alarmOn, alarmOn).commit();
    }

    /**
     * The workout type is an int code, and getWorkoutType returns 1 when nothing has been stored.
     */
    public final void setWorkoutType(int mWorkoutType) {
        editor.putInt(workoutType, mWorkoutType).commit();
    }

    public final boolean isSoundMute() {
        return prefs.getBoolean(soundMute, false);
    }

    public final void setSoundMute(boolean isSoundMute) {
        editor.putBoolean(soundMute, isSoundMute).commit();
    }

    /**
     * Defaults to true, like isSoundVoiceGuide, so both features are on for a fresh install.
     */
    public final boolean isScreenOn() {
        return prefs.getBoolean(screenOn, true);
    }

    public final boolean isSoundVoiceGuide() {
        return prefs.getBoolean(soundVoiceGuide, true);
    }

    /**
     * Returns 30 until a value is written; there is no setter for rest time in this class.
     */
    public final int getRestTimeSec() {
        return prefs.getInt(restTimeSec, 30);
    }

    public final int getWorkoutType() {
        return prefs.getInt(workoutType, 1);
    }

    public final void setBgColor(String mBgColor) {
        editor.putString(bgColor, mBgColor).commit();
    }

    /**
     * The never, daily, weekly and monthly flags are stored independently and only daily defaults
     * to true. No setter clears the others, so a caller choosing one frequency must set the
     * remaining three to false itself.
     */
    public final boolean isNever() {
        return prefs.getBoolean(neverFlag, false);
    }

    public final void setNever(boolean isNever) {
        editor.putBoolean(neverFlag, isNever).commit();
    }

    public final boolean isDaily() {
        return prefs.getBoolean(dailyFlag, true);
    }

    public final void setDaily(boolean isDaily) {
        editor.putBoolean(dailyFlag, isDaily).commit();
    }

    public final boolean isWeekly() {
        return prefs.getBoolean(weeklyFlag, false);
    }

    public final void setWeekly(boolean isWeekly) {
        editor.putBoolean(weeklyFlag, isWeekly).commit();
    }

    public final boolean isMonthly() {
        return prefs.getBoolean(monthlyFlag, false);
    }

    public final void setMonthly(boolean isMonthly) {
        editor.putBoolean(monthlyFlag, isMonthly).commit();
    }

    public final boolean isBackupOn() {
        return prefs.getBoolean(backupOn, false);
    }

    /**
     * Returns a #RRGGBB string that the fragments pass to Color.parseColor, which throws
     * IllegalArgumentException on a malformed value, so setThemeColor must only receive parseable
     * colours.
     */
    public final String getThemeColor() {
        return prefs.getString(themeColor, "#02BFF3");
    }

    /**
     * The background colour string is also parsed with Color.parseColor, for example by
     * ReminderFragment.
     */
    public final String getBgColor() {
        return prefs.getString(bgColor, "#F2FCFE");
    }

    /**
     * Gender is an int code, 0 by default.
     */
    public final int getGender() {
        return prefs.getInt(gender, 0);
    }

    public final void setGender(int mGender) {
        editor.putInt(gender, mGender).commit();
    }

    /**
     * Returns an empty string until a native ad id is stored; no setter here writes this key.
     */
    public final String getNativeAdId() {
        return prefs.getString(nativeAdId, "");
    }
}
