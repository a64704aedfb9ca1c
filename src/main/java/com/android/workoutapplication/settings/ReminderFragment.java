/*
 * Shows the reminder list screen. It marks the reminder menu entry, sets the title bar and
 * background colour, and fills a ListView from every reminder in the database. loadReminders
 * switches between the list and the empty-state text, and it requests a native ad only when
 * reminders exist. The add button starts the time-picker flow through AddReminderClickListener,
 * which reads prefs from this fragment; onAttach must run first because the view code relies on
 * context, prefs and reminderRepository.
 */
package com.android.workoutapplication.settings;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.workoutapplication.MainActivity;
import com.android.workoutapplication.ads.NativeAdCallback;
import com.android.workoutapplication.adapters.ReminderAdapter;
import com.android.workoutapplication.database.DatabaseHelper;
import com.android.workoutapplication.model.Info;
import com.android.workoutapplication.preferences.UserPreferences;
import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.phoenix.workoutapplication.R;

import java.util.ArrayList;
import java.util.List;

public final class ReminderFragment extends Fragment implements NativeAdCallback {

    /**
     * Static, so it holds the view from the most recently created screen; each onCreateView
     * replaces it.
     */
    @SuppressLint("StaticFieldLeak")
    public static TextView noAlarmText;
    public static SwipeRevealLayout swipeRevealLayout;
    /**
     * Package-private; the picker and dialog listeners in this package read the theme colour from
     * it.
     */
    UserPreferences prefs;
    DatabaseHelper reminderRepository;
    View rootView;
    private Context context;
    private ListView reminderList;
    private FrameLayout nativeAdFrame;
    /**
     * Allows one reload after a failed native ad load, per fragment instance.
     */
    private boolean adRetryAllowed = true;

    /**
     * Empty hooks called by the shared picker dismiss and cancel listeners.
     */
    static final void onReminderDismissed() {
    }

    static final void onReminderCancelled() {
    }

    /**
     * Dismisses whichever dialog is passed; the argument must not be null.
     */
    static final void dismissSetReminderDialog(Dialog dialog) {
        dialog.dismiss();
    }

    static final void dismissTimeDialog(Dialog dialog) {
        dialog.dismiss();
    }

    public static Fragment newInstance() {
        return new ReminderFragment();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, android.os.Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_reminder, container, false);
        for (int i = 0; i < MainActivity.menuItems.size(); i++) {
            MainActivity.menuItems.get(i).selected = false;
        }
        // After the loop clears every item, only index 2 stays selected.
        MainActivity.menuItems.get(2).selected = true;
        MainActivity.menuAdapter.notifyDataSetChanged();
        MainActivity.titleFrame.setVisibility(View.VISIBLE);
        MainActivity.titleView.setText(context.getResources().getString(R.string.menu_reminder));
        MainActivity.menuButton.setVisibility(View.VISIBLE);
        MainActivity.backButton.setVisibility(View.GONE);

        nativeAdFrame = rootView.findViewById(R.id.frameNative);
        nativeAdFrame.setVisibility(View.GONE);

        RelativeLayout relMain = rootView.findViewById(R.id.relMain);
        relMain.setBackgroundColor(Color.parseColor(prefs.getBgColor()));
        FloatingActionButton fabAdd = rootView.findViewById(R.id.fabAdd);
        fabAdd.setOnClickListener(new AddReminderClickListener(this, context));

        reminderList = rootView.findViewById(R.id.list);
        noAlarmText = rootView.findViewById(R.id.txtNoAlarm);
        // Must come after the findViewById calls above, because loadReminders uses reminderList
        // and noAlarmText.
        loadReminders(context);
        return this.rootView;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        prefs = new UserPreferences(context);
        // The repository and prefs are set here because onCreateView, which runs after onAttach,
        // reads both.
        reminderRepository = DatabaseHelper.getInstance(context);
    }

    @Override
    public final void onMultipleAdsLoaded(List<com.google.android.gms.ads.formats.UnifiedNativeAd> list) {

    }

    /**
     * Reads all reminders on each call and builds a fresh adapter, so calling it again refreshes
     * the list. With zero reminders the list is hidden and no ad is requested, but the adapter is
     * still set with the empty list.
     */
    final void loadReminders(Context context) {
        ArrayList<Info> reminders = reminderRepository.getAllReminders();
        if (reminders.size() > 0) {
            noAlarmText.setVisibility(View.GONE);
            reminderList.setVisibility(View.VISIBLE);
            // Each non-empty load issues a new native ad request and registers this fragment as
            // the callback again.
            MainActivity.adManager.loadNativeAd(getActivity(), R.layout.native_ad_layout, nativeAdFrame, 2);
            MainActivity.adManager.nativeAdCallback = this;
        } else {
            reminderList.setVisibility(View.GONE);
            noAlarmText.setVisibility(View.VISIBLE);
        }
        ReminderAdapter reminderAdapter = new ReminderAdapter(context, reminders);
        reminderList.setAdapter(reminderAdapter);
    }

    @Override
    public final void onSingleAdLoaded() {
        nativeAdFrame.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAdLoadFailed() {
        // retry the native ad only once
        if (adRetryAllowed) {
            adRetryAllowed = false;
            MainActivity.adManager.loadNativeAd(getActivity(), R.layout.native_ad_layout, nativeAdFrame, 2);
            MainActivity.adManager.nativeAdCallback = this;
        }
    }
}
