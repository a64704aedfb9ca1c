/*
 * Records that this app was used today in a JSON text file on shared external storage. The folder
 * and file names come from UserPreferences. Each call either creates the folder and file with a
 * fresh {"Apps":[...]} record, or reads the existing file, replaces or adds this package's entry
 * with today's date, and rewrites the whole file. isPackageInstalled separately reports whether a
 * given package is present on the device.
 */
package com.android.workoutapplication.widget;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

import com.android.workoutapplication.preferences.UserPreferences;

import json.wrapper.JsonNode;

/**
 * Static fields hold the tracker's settings and state for the whole process; only userSettings and
 * usageCounter are written by the methods shown.
 */
public final class UsageTracker {

    public static String todayApiKey = "KMTodayAPI"; // key for today_api
    public static String interstitialCountKey = "KInterstitialCount";
    static String defaultCount = "5";
    static int interstitialCount;
    static String serverUrl = "https://api.vendor.example:4000/v1/companyApplication";
    static String targetPackage = "com.example.partnerapp";
    static String serverToken = "";
    static String serverKey = "";
    static String retryLimit = "10";
    static String trackerName = "android_periodTracker";
    static String providerName = "examplevendor";
    static UserPreferences userSettings;
    private static int usageCounter;
    static boolean initialized = false;

    public static void recordUsage(Context context) {

        // A new UserPreferences replaces the static one on every call.
        userSettings = new UserPreferences(context);
        // An empty bundle id means nothing is recorded at all.
        if (userSettings.getMarketBundleId().equals("")) {
        } else {
            // An empty path is replaced with a default folder name before it is used below.
            if (userSettings.getMarketPath().equals("")) {
                userSettings.setMarketPath("managewallet");
            }

            Date today = new Date();
            // The date has no time part, so repeated calls on one day write the same value.
            SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
            String formattedDate = df.format(today);
            // Built by string concatenation as one "Apps" array holding this package and today's
            // date. It is written as-is whenever the file is new or empty.
            String jsonString = "{\"Apps\":[ {\"App\": \"" + context.getPackageName() + "\", \"Date\" :\"" + formattedDate + "\"}]}";
            DebugLog.log("WriteFileForDownload", " Valid json -> " + jsonString);
            JsonNode myData = new JsonNode("");
            String basePath = Environment.getExternalStorageDirectory().getAbsolutePath();
            // Dots in the bundle id become underscores, so "a.b.c" gives the file name "a_b_c.txt"
            // inside the market path folder.
            String myFileName = userSettings.getMarketBundleId().replace('.', '_') + ".txt";
            basePath += "/" + userSettings.getMarketPath() + "/";
            DebugLog.log("WriteFileForDownload ", " File path is->  " + basePath);

            File myNewFolder = new File(basePath);

            // There are three cases: the folder exists and the file exists; the folder exists and
            // the file is missing; or the folder is missing, which leads to mkdir and a new file.
            if (myNewFolder.exists()) {

                File usageFile = new File(basePath + myFileName);
                if (usageFile.exists()) {

                    try {
                        FileInputStream fstream = new FileInputStream(usageFile);
                        DataInputStream in = new DataInputStream(fstream);
                        BufferedReader br = new BufferedReader(new InputStreamReader(in));
                        String fileContents = "";
                        String line;
                        // Lines are joined without separators, so the JSON is read as one string.
                        while ((line = br.readLine()) != null) {
                            fileContents = fileContents + line;
                        }
                        in.close();

                        DebugLog.log("WriteFileForDownload ", " My data111 ->> " + fileContents);

                        usageCounter = 0;
                        // An existing but empty file is treated like a new one and gets the fresh
                        // record.
                        if (fileContents.equals("")) {

                            FileOutputStream out = new FileOutputStream(usageFile);
                            PrintWriter dataOutput = new PrintWriter(out);

                            dataOutput.print(jsonString);
                            dataOutput.flush();
                            dataOutput.close();
                            out.close();
                        } else {
                            // Any parse or write error in this block is caught and ignored, so the
                            // file stays as it was.
                            try {
                                JsonNode existingUsageData = new JsonNode(fileContents);
                                DebugLog.log("WriteFileForDownload ", " My data " + existingUsageData);

                                JsonNode app_array = new JsonNode(existingUsageData.member("Apps"));
                                DebugLog.log("WriteFileForDownload ", " app array " + app_array);

                                JsonNode appEntry;
                                boolean exists = false;

                                DebugLog.log("WriteFileForDownload ", " array count " + app_array);
                                for (int i = 0; i < app_array.length(); i++) {

                                    appEntry = new JsonNode(app_array.item(i));
                                    DebugLog.log("WriteFileForDownload ", " obj " + appEntry);

                                    // When this package's entry is found, it is removed and a copy
                                    // with today's date is added at the end of the array.
                                    if (appEntry.member("App").asString().equals(context.getPackageName())) {

                                        app_array.remove(i);
                                        JSONObject newObject = new JSONObject();
                                        newObject.put("App", context.getPackageName());
                                        newObject.put("Date", formattedDate);
                                        app_array.add(newObject);
                                        DebugLog.log("WriteFileForDownload ", " after changing date: " + existingUsageData);
                                        exists = true;
                                    } else {
                                        exists = false;
                                    }

                                }

                                // Adds this package's entry when the loop did not record a match.
                                if (!exists) {
                                    JSONObject newObject = new JSONObject();
                                    newObject.put("App", context.getPackageName());
                                    newObject.put("Date", formattedDate);
                                    app_array.add(newObject);
                                    DebugLog.log("WriteFileForDownload ", " array keyword : " + app_array);
                                }

                                // The updated entries are written as the "Apps" array of a new
                                // top-level object, which replaces the whole file content.
                                JSONArray Jarray = app_array.array;

                                JSONObject finalObject = new JSONObject();
                                finalObject.put("Apps", Jarray);

                                FileOutputStream out = new FileOutputStream(usageFile);
                                PrintWriter dataOutput = new PrintWriter(out);
                                dataOutput.print(finalObject);
                                dataOutput.flush();
                                dataOutput.close();
                                out.close();
                            } catch (Throwable t) {
                            }
                        }
                    } catch (IOException e) {
                        // Read and write failures are only printed; the method returns normally.
                        e.printStackTrace();
                    }

                } else {
                    DebugLog.log("WriteFileForDownload", " create new file... ");

                    // The folder already exists, so only the file is created, with the fresh
                    // record.
                    File myFile = new File(myNewFolder, myFileName);

                    FileOutputStream out = null;
                    try {
                        out = new FileOutputStream(myFile);
                        PrintWriter dataOutput = new PrintWriter(out);
                        dataOutput.print(jsonString);
                        dataOutput.flush();
                        dataOutput.close();
                        out.close();
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                DebugLog.log("WriteFileForDownload", " create new directory.. ");

                // The mkdir result is not checked; if the folder was not created, opening the file
                // throws FileNotFoundException, which is printed.
                myNewFolder.mkdir();
                File myFile = new File(myNewFolder, myFileName);

                FileOutputStream out = null;
                try {
                    out = new FileOutputStream(myFile);
                    PrintWriter dataOutput = new PrintWriter(out);
                    dataOutput.print(jsonString);
                    dataOutput.flush();
                    dataOutput.close();
                    out.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }


        }

    }

    public static boolean isPackageInstalled(Context context, String packagename) {
        PackageManager pm = context.getPackageManager();
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed, and
            // that becomes false.
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

}
