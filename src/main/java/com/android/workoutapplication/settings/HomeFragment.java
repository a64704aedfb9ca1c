/*
 * Builds the home screen of a workout app: a strip of workout cards grouped by body area and
 * level, today's totals, a horizontal date strip and a set of native ad slots. The fragment setup
 * hook prepares the image loader, preferences, database helper, start date and fragment manager,
 * and the view hook depends on all of them. The gender preference is read in three places: to
 * choose which card rows and images appear, which ad frames are filled, and which image path a
 * chosen workout gets. Card taps come back to the click handler, which either opens a challenge
 * screen directly or goes through openWorkout to open the goal screen, writing the chosen workout
 * into static fields on MainActivity. Ads are requested when the view is built, and the ad manager
 * reports back through the NativeAdCallback methods, which fill the frames in list order.
 */
package com.android.workoutapplication.settings;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.workoutapplication.HorizontalCalendar.CalendarManager;
import com.android.workoutapplication.HorizontalCalendar.DateSelectionCallback;
import com.android.workoutapplication.MainActivity;
import com.android.workoutapplication.ads.NativeAdCallback;
import com.android.workoutapplication.database.DatabaseHelper;
import com.android.workoutapplication.preferences.UserPreferences;
import com.android.workoutapplication.widget.AppUtils;
import com.android.workoutapplication.widget.DebugLog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.phoenix.workoutapplication.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class HomeFragment extends Fragment implements View.OnClickListener, NativeAdCallback {

    boolean goalDialogOpen;
    UserPreferences prefs;
    DatabaseHelper dbHelper;
    View rootView;
    private ImageLoader imageLoader;
    private DisplayImageOptions imageOptions;
    /**
     * Transaction used by openWorkout; onClick replaces it with a fresh one before every tap,
     * because a transaction can be committed only once.
     */
    private FragmentTransaction fragmentTransaction;
    private FragmentManager fragmentManager;
    private Context context;
    private CardView fullBodyCard;
    private CardView lowerBodyCard;
    private CardView absBeginnerCard;
    private CardView absIntermediateCard;
    private CardView absAdvancedCard;
    private CardView chestBeginnerCard;
    private CardView chestIntermediateCard;
    private CardView chestAdvancedCard;
    private CardView armsBeginnerCard;
    private CardView armsIntermediateCard;
    private CardView armsAdvancedCard;
    private CardView shoulderBackBeginnerCard;
    private CardView shoulderBackIntermediateCard;
    private CardView shoulderBackAdvancedCard;
    private CardView legBeginnerCard;
    private CardView legIntermediateCard;
    private CardView legAdvancedCard;
    private CardView buttBeginnerCard;
    private CardView buttIntermediateCard;
    private CardView buttAdvancedCard;
    /**
     * Set once in onAttach from the current date string. It is both the date the strip opens on
     * and the reference for the strip's end date.
     */
    private Date startDate;
    private TextView monthText;
    private FrameLayout absAdFrame;
    private FrameLayout chestAdFrame;
    private FrameLayout armAdFrame;
    private FrameLayout shoulderAdFrame;
    private FrameLayout legAdFrame;
    private FrameLayout buttAdFrame;
    /**
     * Starts true and is cleared by the first ad failure, so onAdLoadFailed asks for a second
     * batch at most once per fragment instance.
     */
    private boolean adRetryAllowed = true;
    // Ad slots, filled in order by onMultipleAdsLoaded
    private ArrayList<FrameLayout> adFrames = new ArrayList<FrameLayout>();
    /**
     * Refreshes the month label each time the strip reports a date. The label's colour is read
     * from preferences on every call, so it follows the theme setting that is current at that
     * moment.
     */
    DateSelectionCallback dateSelectionCallback = new DateSelectionCallback() {
        @Override
        public final void onDateSelected(Date date) {

            DebugLog.log("onDateSelected", " ---" + date);
            // The date is formatted into the same English pattern that reformatDate is told to
            // parse. The Locale.ENGLISH setting keeps the day and month names parseable whatever
            // the device language is.
            DateFormat df = new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.ENGLISH);

            monthText.setAllCaps(true);
            // Reduces the full timestamp to the "MMM yyyy" form, a three-letter month and a
            // four-digit year. setAllCaps makes it show in upper case.
            monthText.setText(AppUtils.reformatDate(df.format(date), "EEE MMM dd HH:mm:ss zzz yyyy", "MMM yyyy"));
            // Color.parseColor throws IllegalArgumentException if the stored theme string is not a
            // colour it can parse.
            monthText.setTextColor(Color.parseColor(prefs.getThemeColor()));

        }
    };

    public static Fragment newInstance() {
        return new HomeFragment();
    }

    /**
     * Helper that closes the dialog it is given. A null dialog would throw.
     */
    static final void dismissDialog(Dialog dialog) {
        dialog.dismiss();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, android.os.Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home, container, false);

        // Clears the selection on every drawer item and then marks item 0. Home is then the only
        // highlighted entry, and the adapter is notified once after both changes.
        for (int i = 0; i < MainActivity.menuItems.size(); i++) {
            MainActivity.menuItems.get(i).selected = false;
        }
        MainActivity.titleFrame.setVisibility(View.VISIBLE);
        MainActivity.menuItems.get(0).selected = true;
        MainActivity.menuAdapter.notifyDataSetChanged();
        // Uses the context saved in onAttach, which the fragment lifecycle runs before
        // onCreateView.
        MainActivity.titleView.setText(context.getResources().getString(R.string.menu_home));
        MainActivity.menuButton.setVisibility(View.VISIBLE);
        MainActivity.backButton.setVisibility(View.GONE);

        LinearLayout setGoalLayout = (LinearLayout) rootView.findViewById(R.id.llSetGoal);

        absAdFrame = (FrameLayout) rootView.findViewById(R.id.frameAdAbs);
        chestAdFrame = (FrameLayout) rootView.findViewById(R.id.frameAdChest);
        armAdFrame = (FrameLayout) rootView.findViewById(R.id.frameAdArm);
        shoulderAdFrame = (FrameLayout) rootView.findViewById(R.id.frameAdShoulder);
        legAdFrame = (FrameLayout) rootView.findViewById(R.id.frameAdLeg);
        buttAdFrame = (FrameLayout) rootView.findViewById(R.id.frameAdButt);

        ImageView imgFullBody = (ImageView) rootView.findViewById(R.id.imgFullBody);
        ImageView imgLowerBody = (ImageView) rootView.findViewById(R.id.imgLowerBody);

        ImageView imgChestBeginner = (ImageView) rootView.findViewById(R.id.imgChestBeginner);
        ImageView imgChestIntermediate = (ImageView) rootView.findViewById(R.id.imgChestIntermediate);
        ImageView imgChestAdvanced = (ImageView) rootView.findViewById(R.id.imgChestAdvanced);

        ImageView imgAbsBeginner = (ImageView) rootView.findViewById(R.id.imgAbsBeginner);
        ImageView imgAbsIntermediate = (ImageView) rootView.findViewById(R.id.imgAbsIntermediate);
        ImageView imgAbsAdvanced = (ImageView) rootView.findViewById(R.id.imgAbsAdvanced);

        ImageView imgArmBeginner = (ImageView) rootView.findViewById(R.id.imgArmBeginner);
        ImageView imgArmIntermediate = (ImageView) rootView.findViewById(R.id.imgArmIntermediate);
        ImageView imgArmAdvanced = (ImageView) rootView.findViewById(R.id.imgArmAdvanced);

        ImageView imgShoulderBackBeginner = (ImageView) rootView.findViewById(R.id.imgShoulderBackBeginner);
        ImageView imgShoulderBackIntermediate = (ImageView) rootView.findViewById(R.id.imgShoulderBackIntermediate);
        ImageView imgShoulderBackAdvanced = (ImageView) rootView.findViewById(R.id.imgShoulderBackAdvanced);

        ImageView imgLegBeginner = (ImageView) rootView.findViewById(R.id.imgLegBeginner);
        ImageView imgLegIntermediate = (ImageView) rootView.findViewById(R.id.imgLegIntermediate);
        ImageView imgLegAdvanced = (ImageView) rootView.findViewById(R.id.imgLegAdvanced);

        ImageView imgButtBeginner = (ImageView) rootView.findViewById(R.id.imgButtBeginner);
        ImageView imgButtIntermediate = (ImageView) rootView.findViewById(R.id.imgButtIntermediate);
        ImageView imgButtAdvanced = (ImageView) rootView.findViewById(R.id.imgButtAdvanced);

        fullBodyCard = (CardView) rootView.findViewById(R.id.cardFullBody);
        lowerBodyCard = (CardView) rootView.findViewById(R.id.cardLowerBody);

        absBeginnerCard = (CardView) rootView.findViewById(R.id.cardAbsBeginner);
        absIntermediateCard = (CardView) rootView.findViewById(R.id.cardAbsIntermediate);
        absAdvancedCard = (CardView) rootView.findViewById(R.id.cardAbsAdvanced);

        chestBeginnerCard = (CardView) rootView.findViewById(R.id.cardChestBeginner);
        chestIntermediateCard = (CardView) rootView.findViewById(R.id.cardChestIntermediate);
        chestAdvancedCard = (CardView) rootView.findViewById(R.id.cardChestAdvanced);

        armsBeginnerCard = (CardView) rootView.findViewById(R.id.cardArmsBeginner);
        armsIntermediateCard = (CardView) rootView.findViewById(R.id.cardArmsIntermediate);
        armsAdvancedCard = (CardView) rootView.findViewById(R.id.cardArmsAdvanced);

        shoulderBackBeginnerCard = (CardView) rootView.findViewById(R.id.cardShoulderBackBeginner);
        shoulderBackIntermediateCard = (CardView) rootView.findViewById(R.id.cardShoulderBackIntermediate);
        shoulderBackAdvancedCard = (CardView) rootView.findViewById(R.id.cardShoulderBackAdvanced);

        legBeginnerCard = (CardView) rootView.findViewById(R.id.cardLegBeginner);
        legIntermediateCard = (CardView) rootView.findViewById(R.id.cardLegIntermediate);
        legAdvancedCard = (CardView) rootView.findViewById(R.id.cardLegAdvanced);

        buttBeginnerCard = (CardView) rootView.findViewById(R.id.cardButtBeginner);
        buttIntermediateCard = (CardView) rootView.findViewById(R.id.cardButtIntermediate);
        buttAdvancedCard = (CardView) rootView.findViewById(R.id.cardButtAdvanced);

        // Every card sends its clicks to this fragment. onClick tells them apart by comparing view
        // references with these fields, so each field must hold the view that was actually bound.
        fullBodyCard.setOnClickListener(this);
        lowerBodyCard.setOnClickListener(this);
        absBeginnerCard.setOnClickListener(this);
        absIntermediateCard.setOnClickListener(this);
        absAdvancedCard.setOnClickListener(this);

        chestBeginnerCard.setOnClickListener(this);
        chestIntermediateCard.setOnClickListener(this);
        chestAdvancedCard.setOnClickListener(this);

        armsBeginnerCard.setOnClickListener(this);
        armsIntermediateCard.setOnClickListener(this);
        armsAdvancedCard.setOnClickListener(this);

        shoulderBackBeginnerCard.setOnClickListener(this);
        shoulderBackIntermediateCard.setOnClickListener(this);
        shoulderBackAdvancedCard.setOnClickListener(this);

        legBeginnerCard.setOnClickListener(this);
        legIntermediateCard.setOnClickListener(this);
        legAdvancedCard.setOnClickListener(this);

        buttBeginnerCard.setOnClickListener(this);
        buttIntermediateCard.setOnClickListener(this);
        buttAdvancedCard.setOnClickListener(this);

        LinearLayout chestLayout = (LinearLayout) rootView.findViewById(R.id.llChest);
        LinearLayout shoulderBackLayout = (LinearLayout) rootView.findViewById(R.id.llShoulderBack);
        LinearLayout buttLayout = (LinearLayout) rootView.findViewById(R.id.llButt);

        TextView exercisesCount = (TextView) rootView.findViewById(R.id.txtExercises);
        exercisesCount.setTextColor(Color.parseColor(prefs.getThemeColor()));
        // Reformats today's date to dd/MM/yyyy, which is the form given to both database queries
        // below.
        String currentDate = AppUtils.reformatDate(AppUtils.getCurrentDateString(), "EEE MMM dd HH:mm:ss zzz yyyy", "dd/MM/yyyy");
        int count = dbHelper.countCompletedOnDate(currentDate);
        // A total in seconds for today; formatDuration turns it into the minutes text shown below.
        int timeSeconds = dbHelper.getTotalTimeOnDate(currentDate);

        exercisesCount.setText(String.valueOf(count));

        TextView minutesCount = (TextView) rootView.findViewById(R.id.txtMinutes);
        minutesCount.setTextColor(Color.parseColor(prefs.getThemeColor()));
        minutesCount.setText(AppUtils.formatDuration(timeSeconds));
        monthText = (TextView) rootView.findViewById(R.id.txtMonth);
        // Gender 0 hides the butt row and shows the chest and shoulder/back rows. It loads 17
        // images and leaves the three butt image views unloaded.
        int gender = prefs.getGender();
        if (gender == 0) {
            buttLayout.setVisibility(View.GONE);
            chestLayout.setVisibility(View.VISIBLE);
            shoulderBackLayout.setVisibility(View.VISIBLE);

            imageLoader.displayImage("assets://m_fullbody.png", imgFullBody, imageOptions);
            imageLoader.displayImage("assets://m_lower_body.png", imgLowerBody, imageOptions);
            imageLoader.displayImage("assets://m_chest_beginner.png", imgChestBeginner, imageOptions);
            imageLoader.displayImage("assets://m_chest_intermediate.png", imgChestIntermediate, imageOptions);
            imageLoader.displayImage("assets://m_chest_advanced.png", imgChestAdvanced, imageOptions);
            imageLoader.displayImage("assets://m_abs_beginner.png", imgAbsBeginner, imageOptions);
            imageLoader.displayImage("assets://m_abs_intermediate.png", imgAbsIntermediate, imageOptions);
            imageLoader.displayImage("assets://m_abs_advanced.png", imgAbsAdvanced, imageOptions);
            imageLoader.displayImage("assets://m_arms_beginner.png", imgArmBeginner, imageOptions);
            imageLoader.displayImage("assets://m_arms_intermediate.png", imgArmIntermediate, imageOptions);
            imageLoader.displayImage("assets://m_arms_advanced.png", imgArmAdvanced, imageOptions);
            imageLoader.displayImage("assets://m_back_beginner.png", imgShoulderBackBeginner, imageOptions);
            imageLoader.displayImage("assets://m_back_intermediate.png", imgShoulderBackIntermediate, imageOptions);
            imageLoader.displayImage("assets://m_back_advanced.png", imgShoulderBackAdvanced, imageOptions);
            imageLoader.displayImage("assets://m_legs_beginner.png", imgLegBeginner, imageOptions);
            imageLoader.displayImage("assets://m_legs_intermediate.png", imgLegIntermediate, imageOptions);
            imageLoader.displayImage("assets://m_legs_advanced.png", imgLegAdvanced, imageOptions);
        } else {
            // Any other gender value shows the butt row and hides the chest and shoulder/back
            // rows. It still loads all 20 images, including those for the hidden rows.
            buttLayout.setVisibility(View.VISIBLE);
            chestLayout.setVisibility(View.GONE);
            shoulderBackLayout.setVisibility(View.GONE);

            imageLoader.displayImage("assets://w_full_body.png", imgFullBody, imageOptions);
            imageLoader.displayImage("assets://w_lower_body.png", imgLowerBody, imageOptions);
            imageLoader.displayImage("assets://w_chest_beginner.png", imgChestBeginner, imageOptions);
            imageLoader.displayImage("assets://w_chest_intermediate.png", imgChestIntermediate, imageOptions);
            imageLoader.displayImage("assets://w_chest_advanced.png", imgChestAdvanced, imageOptions);
            imageLoader.displayImage("assets://w_abs_beginner.png", imgAbsBeginner, imageOptions);
            imageLoader.displayImage("assets://w_abs_intermediate.png", imgAbsIntermediate, imageOptions);
            imageLoader.displayImage("assets://w_abs_advanced.png", imgAbsAdvanced, imageOptions);
            imageLoader.displayImage("assets://w_arms_beginner.png", imgArmBeginner, imageOptions);
            imageLoader.displayImage("assets://w_arms_intermediate.png", imgArmIntermediate, imageOptions);
            imageLoader.displayImage("assets://w_arms_advanced.png", imgArmAdvanced, imageOptions);
            imageLoader.displayImage("assets://w_back_shoulder_beginner.png", imgShoulderBackBeginner, imageOptions);
            imageLoader.displayImage("assets://w_back_shoulder_intermediate.png", imgShoulderBackIntermediate, imageOptions);
            imageLoader.displayImage("assets://w_back_shoulder_advanced.png", imgShoulderBackAdvanced, imageOptions);
            imageLoader.displayImage("assets://w_legs_beginner.png", imgLegBeginner, imageOptions);
            imageLoader.displayImage("assets://w_legs_intermediate.png", imgLegIntermediate, imageOptions);
            imageLoader.displayImage("assets://w_legs_advanced.png", imgLegAdvanced, imageOptions);
            imageLoader.displayImage("assets://w_butt_beginner.png", imgButtBeginner, imageOptions);
            imageLoader.displayImage("assets://w_butt_intermediate.png", imgButtIntermediate, imageOptions);
            imageLoader.displayImage("assets://w_butt_advanced.png", imgButtAdvanced, imageOptions);
        }

        // The lower bound is the current moment moved back one calendar month.
        Calendar calBack = Calendar.getInstance();
        calBack.add(Calendar.MONTH, -1);

        Calendar calForward = Calendar.getInstance();
        Calendar calDefault = Calendar.getInstance();
        // The day count AppUtils.daysBetween returns from now to startDate. calDefault is today
        // shifted by that many days, and it becomes the strip's end date.
        int forwardCount = (int) AppUtils.daysBetween(calForward.getTime(), startDate);
        int adCount = 5;
        calDefault.add(Calendar.DATE, forwardCount);

        // Calendar shows one month back up to the start date
        CalendarManager.CalendarBuilder calendarBuilder = new CalendarManager.CalendarBuilder(rootView, R.id.horizontalCalendarView);
        calendarBuilder.startDate = calBack.getTime();
        calendarBuilder.endDate = calDefault.getTime();
        // Seven day cells are visible at a time, labelled with a short weekday ("EEE") above the
        // day of the month ("d"). The month label is off because monthText shows it instead.
        calendarBuilder.visibleDays = 7;
        calendarBuilder.dayFormat = "EEE";
        calendarBuilder.dateFormat = "d";
        calendarBuilder.monthFormat = "M";
        calendarBuilder.yearFormat = "yyyy";
        calendarBuilder.showMonthLabel = false;
        calendarBuilder.showDayLabel = true;
        CalendarManager calendarManager = calendarBuilder.build();
        // Opens with startDate selected. The strip settles after this method, so the callback
        // attached here also gets that first date.
        calendarManager.selectedDate = startDate;
        calendarManager.dateCallback = dateSelectionCallback;
        // This static flag is set only after the selected date and callback are in place on the
        // new manager.
        CalendarManager.firstLoad = false;


        // The goal-setting row is handled by a separate listener that receives this fragment and
        // the saved context.
        setGoalLayout.setOnClickListener(new SetGoalClickListener(this, context));

        // The order here fixes which ad goes where, because onMultipleAdsLoaded pairs ad i with
        // frame i. For gender 0 the list is chest, abs, arm, shoulder, leg; otherwise it is abs,
        // arm, leg, butt. The frames for rows hidden above are left out, so the count matches the
        // visible rows.
        if (prefs.getGender() == 0) {
            adFrames.add(chestAdFrame);
            adFrames.add(absAdFrame);
            adFrames.add(armAdFrame);
            adFrames.add(shoulderAdFrame);
            adFrames.add(legAdFrame);
        } else {
            // Four ads for four frames, against the default of five for the five-frame list.
            adCount = 4;
            adFrames.add(absAdFrame);
            adFrames.add(armAdFrame);
            adFrames.add(legAdFrame);
            adFrames.add(buttAdFrame);
        }
        // The load is requested before this fragment registers as the callback, and the callback
        // field is overwritten each time the view is rebuilt.
        MainActivity.adManager.loadNativeAds(getActivity(), adCount);
        MainActivity.adManager.nativeAdCallback = this;


        return rootView;
    }

    @Override
    public final void onAttach(Context context) {
        // Runs before onCreateView and sets up everything that method reads: context, image
        // loader, preferences, database helper, start date and fragment manager.
        super.onAttach(context);
        this.context = context;

        imageLoader = ImageLoader.getInstance();
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.cacheInMemory(true);
        DisplayImageOptions.Builder optionsBuilder = builder.cacheOnDisk(true);
        // Clears each ImageView before its new image arrives, so a reused view does not briefly
        // show a previous picture. Images are cached both in memory and on disk.
        optionsBuilder.resetViewBeforeLoading(true);
        imageOptions = optionsBuilder.build();

        imageLoader.init(ImageLoaderConfiguration.createDefault(context));

        prefs = new UserPreferences(context);
        dbHelper = new DatabaseHelper(context);

        // Taken from the current date string and parsed back, so startDate is "now" at the
        // precision of that string format.
        startDate = AppUtils.parseDate(AppUtils.getCurrentDateString(), "EEE MMM dd HH:mm:ss zzz yyyy");
        // The cast requires the host to be a FragmentActivity; any other host would throw
        // ClassCastException here.
        fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
    }

    /**
     * Opens the goal screen for one workout. index picks the body area (1 legs, 2 arms, 3 chest, 4
     * abs, 5 shoulder/back, 6 butt), and day picks the level from 1 to 3 (beginner to advanced),
     * as the onClick calls show. The method loads the exercises, picks an image, publishes
     * everything through MainActivity statics, swaps fragments and sets the title. It uses the
     * fragmentTransaction field, so it relies on onClick having just begun a new transaction.
     */
    private void openWorkout(int index, int day) {

        DebugLog.log("djaslkdjsldjaklds", " lkooggg" + index);

        // 0 marks a body-area workout; onClick sets 1 and 2 for the two challenge cards.
        MainActivity.goalType = 0;
        MainActivity.selectedWorkouts = dbHelper.getExercisesByTypeAndLevel(index, day);
        String imageUrl = "";
        Log.e("sdaskdskldassdsd", " genderrr--- " + prefs.getGender());

        // The image is chosen by gender, then area, then level. For example, openWorkout(3, 2) for
        // gender 0 gives the intermediate chest image with the "m_" prefix. Any combination
        // without a branch leaves imageUrl at its initial value; that includes index 6 under
        // gender 0 and any day outside 1 to 3.
        if (prefs.getGender() == 0) {
            if (index == 1) {
                if (day == 1) {
                    imageUrl = "assets://m_legs_beginner.png";

                } else if (day == 2) {
                    imageUrl = "assets://m_legs_intermediate.png";
                } else if (day == 3) {
                    imageUrl = "assets://m_legs_advanced.png";
                }
            } else if (index == 2) {
                if (day == 1) {
                    imageUrl = "assets://m_arms_beginner.png";

                } else if (day == 2) {
                    imageUrl = "assets://m_arms_intermediate.png";
                } else if (day == 3) {
                    imageUrl = "assets://m_arms_advanced.png";
                }
            } else if (index == 4) {
                if (day == 1) {
                    imageUrl = "assets://m_abs_beginner.png";

                } else if (day == 2) {
                    imageUrl = "assets://m_abs_intermediate.png";
                } else if (day == 3) {
                    imageUrl = "assets://m_abs_advanced.png";
                }
            } else if (index == 3) {
                if (day == 1) {
                    imageUrl = "assets://m_chest_beginner.png";

                } else if (day == 2) {
                    imageUrl = "assets://m_chest_intermediate.png";
                } else if (day == 3) {
                    imageUrl = "assets://m_chest_advanced.png";
                }
            } else if (index == 5) {
                if (day == 1) {
                    imageUrl = "assets://m_back_beginner.png";

                } else if (day == 2) {
                    imageUrl = "assets://m_back_intermediate.png";
                } else if (day == 3) {
                    imageUrl = "assets://m_back_advanced.png";
                }
            }

        } else {

            DebugLog.log("sdsadkjaskldjas", " ---- " + index);

            if (index == 1) {
                if (day == 1) {
                    imageUrl = "assets://w_legs_beginner.png";

                } else if (day == 2) {
                    imageUrl = "assets://w_legs_intermediate.png";
                } else if (day == 3) {
                    imageUrl = "assets://w_legs_advanced.png";
                }
            } else if (index == 2) {
                if (day == 1) {
                    imageUrl = "assets://w_arms_beginner.png";

                } else if (day == 2) {
                    imageUrl = "assets://w_arms_intermediate.png";
                } else if (day == 3) {
                    imageUrl = "assets://w_arms_advanced.png";
                }
            } else if (index == 4) {
                if (day == 1) {
                    imageUrl = "assets://w_abs_beginner.png";

                } else if (day == 2) {
                    imageUrl = "assets://w_abs_intermediate.png";
                } else if (day == 3) {
                    imageUrl = "assets://w_abs_advanced.png";
                }
            } else if (index == 3) {
                if (day == 1) {
                    imageUrl = "assets://w_chest_beginner.png";

                } else if (day == 2) {
                    imageUrl = "assets://w_chest_intermediate.png";
                } else if (day == 3) {
                    imageUrl = "assets://w_chest_advanced.png";
                }
            } else if (index == 5) {
                if (day == 1) {
                    imageUrl = "assets://w_back_shoulder_beginner.png";

                } else if (day == 2) {
                    imageUrl = "assets://w_back_shoulder_intermediate.png";
                } else if (day == 3) {
                    imageUrl = "assets://w_back_shoulder_advanced.png";
                }
            } else if (index == 6) {
                if (day == 1) {
                    imageUrl = "assets://w_butt_beginner.png";

                } else if (day == 2) {
                    imageUrl = "assets://w_butt_intermediate.png";
                } else if (day == 3) {
                    imageUrl = "assets://w_butt_advanced.png";
                }
            }

        }

        // These statics carry the selection to other screens. Note that goalWeek receives the area
        // index, not a week number.
        MainActivity.goalImageUri = imageUrl;
        MainActivity.goalDay = day;
        MainActivity.goalWeek = index;

        fragmentTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
        // Replaces whatever is in main_frame with a slide-in animation. The same image and
        // exercise list are also passed straight to GoalFragment.
        fragmentTransaction.replace(R.id.main_frame, GoalFragment.newInstance(MainActivity.goalImageUri, MainActivity.selectedWorkouts, 0), "GoalFragment");
        fragmentTransaction.commit();

        Context context = getContext();
        // Maps the same index codes to title strings. Any index outside 1 to 6 falls back to the
        // home menu title.
        MainActivity.pageTitle = index == 1 ? context.getResources().getString(R.string.title_leg) :
                index == 2 ? context.getResources().getString(R.string.title_arms) :
                        index == 3 ? context.getResources().getString(R.string.title_chest) :
                                index == 4 ? context.getResources().getString(R.string.title_abs) :
                                        index == 5 ? context.getResources().getString(R.string.title_shoulder) :
                                                index == 6 ? context.getResources().getString(R.string.title_butt) :
                                                        context.getResources().getString(R.string.menu_home);

        MainActivity.titleView.setText(MainActivity.pageTitle);
    }

    @Override
    public final void onMultipleAdsLoaded(List<UnifiedNativeAd> ads) {
        // The system inflater comes from the context saved in onAttach.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        for (int i = 0; i < ads.size(); i++) {
            DebugLog.log("sdsjdkshdjsdhs", " last " + i);
            UnifiedNativeAdView adView;
            // The last ad uses the full native layout, the others the medium banner
            if (i == ads.size() - 1) {
                adView =
                        (UnifiedNativeAdView) inflater.inflate(
                                R.layout.native_ad_layout, null);
                MainActivity.adManager.populateNativeAd(ads.get(i), adView);

            } else {
                adView =
                        (UnifiedNativeAdView) inflater.inflate(
                                R.layout.native_banner_medium_layout, null);
                MainActivity.adManager.populateNativeBanner(ads.get(i), adView);
            }
            // The guard skips ads beyond the number of frames. Such an ad has already been
            // inflated and populated but is never shown. Old content is removed before adding, so
            // a frame holds one ad.
            if (adFrames.size() > i && adFrames.get(i) != null) {
                adFrames.get(i).removeAllViews();
                adFrames.get(i).addView(adView);
            }


        }

    }

    @Override
    public final void onSingleAdLoaded() {

    }

    /**
     * Retries once with the same per-gender slot count used in the view code. Later failures are
     * ignored because adRetryAllowed stays false.
     */
    @Override
    public final void onAdLoadFailed() {

        if (adRetryAllowed) {
            adRetryAllowed = false;

            // Gives 5 for gender 0 and 4 otherwise, the same sizes as the frame lists built in
            // onCreateView.
            int adCount = 5;
            if (prefs.getGender() == 0) {
                adCount = 5;
            } else {
                adCount = 4;
            }
            MainActivity.adManager.loadNativeAds(getActivity(), adCount);
            MainActivity.adManager.nativeAdCallback = this;


        }

    }

    @Override
    public final void onClick(View view) {
        fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();

        if (view == fullBodyCard) {
            // Challenge screens set goalType 1 or 2 and open without the slide animation that
            // openWorkout uses.
            MainActivity.goalType = 1;
            fragmentTransaction.replace(R.id.main_frame, FullBodyChallengeFragment.newInstance(), "FullBodyChallengeFragment");
            fragmentTransaction.commit();
        }
        if (view == lowerBodyCard) {
            MainActivity.goalType = 2;
            fragmentTransaction.replace(R.id.main_frame, LowerBodyChallengeFragment.newInstance(), "LowerBodyChallengeFragment");
            fragmentTransaction.commit();
        } else if (view == absBeginnerCard) {
            openWorkout(4, 1);
        } else if (view == absIntermediateCard) {
            openWorkout(4, 2);
        } else if (view == absAdvancedCard) {
            openWorkout(4, 3);
        } else if (view == chestBeginnerCard) {
            openWorkout(3, 1);
        } else if (view == chestIntermediateCard) {
            openWorkout(3, 2);
        } else if (view == chestAdvancedCard) {
            openWorkout(3, 3);
        } else if (view == armsBeginnerCard) {
            openWorkout(2, 1);
        } else if (view == armsIntermediateCard) {
            openWorkout(2, 2);
        } else if (view == armsAdvancedCard) {
            openWorkout(2, 3);
        } else if (view == shoulderBackBeginnerCard) {
            openWorkout(5, 1);
        } else if (view == shoulderBackIntermediateCard) {
            openWorkout(5, 2);
        } else if (view == shoulderBackAdvancedCard) {
            openWorkout(5, 3);
        } else if (view == legBeginnerCard) {
            openWorkout(1, 1);
        } else if (view == legIntermediateCard) {
            openWorkout(1, 2);
        } else if (view == legAdvancedCard) {
            openWorkout(1, 3);
        } else if (view == buttBeginnerCard) {
            openWorkout(6, 1);
        } else if (view == buttIntermediateCard) {
            openWorkout(6, 2);
        } else if (view == buttAdvancedCard) {
            openWorkout(6, 3);
        }
    }
}
