/*
 * Shows the About screen. It highlights its entry in the shared MainActivity menu, sets the title
 * bar, fills fixed about text and tints the share controls with the stored theme colour. It also
 * requests a native ad into a frame that stays hidden until the ad manager reports success.
 * onAttach must run before onCreateView because the view code reads both context and prefs, and
 * after a failed ad load the fragment retries exactly once per instance.
 */
package com.android.workoutapplication.settings;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.workoutapplication.MainActivity;
import com.android.workoutapplication.ads.NativeAdCallback;
import com.android.workoutapplication.preferences.UserPreferences;
import com.android.workoutapplication.widget.AppUtils;
import com.phoenix.workoutapplication.R;

import java.util.List;

public final class AboutUsFragment extends Fragment implements NativeAdCallback {

    private Context context;
    private UserPreferences prefs;
    private FrameLayout nativeAdFrame;
    /**
     * Cleared on the first retry, so a second failure makes no further request.
     */
    private boolean adRetryAllowed = true;

    /**
     * Factory with no arguments; the context and preferences are set up later in onAttach.
     */
    public static Fragment newInstance() {
        return new AboutUsFragment();
    }

    /**
     * When offline, only the NoNetwork toast is shown. When online, the running package name is
     * appended to the store URL prefix, and the text and URL are handed to AppUtils.shareOnTwitter
     * with two empty trailing arguments.
     */
    static final void shareApp(Context context) {
        if (AppUtils.isNetworkConnected(context)) {
            String shareText = "I am using Pill Reminder app. app schedule in the times to remind you throughout the day. great app to help you Download app";
            String appUrl = "https://play.google.com/store/apps/details?id=" + context.getPackageName();
            AppUtils.shareOnTwitter(context, shareText, appUrl, "", "");
        } else {
            Toast.makeText(context, context.getResources().getString(R.string.NoNetwork), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, android.os.Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_aboutus, container, false);
        // Every menu selection is cleared first so that only index 6 ends up highlighted; that
        // index requires the menu list to hold at least seven entries.
        for (int i = 0; i < MainActivity.menuItems.size(); i++) {
            MainActivity.menuItems.get(i).selected = false;
        }
        MainActivity.menuItems.get(6).selected = true;
        MainActivity.menuAdapter.notifyDataSetChanged();
        MainActivity.titleFrame.setVisibility(View.VISIBLE);
        nativeAdFrame = rootView.findViewById(R.id.frame_native);
        // Hidden until onSingleAdLoaded, so an empty ad slot takes no layout space.
        nativeAdFrame.setVisibility(View.GONE);
        MainActivity.titleView.setText(context.getResources().getString(R.string.menuAboutUS));
        MainActivity.menuButton.setVisibility(View.VISIBLE);
        MainActivity.backButton.setVisibility(View.GONE);

        TextView txtAbout = rootView.findViewById(R.id.txt_about);
        txtAbout.setText("We are Sample Apps Studio, A firm specialising in mobile applications and games. We shape rough ideas into finished products. With our awesome programming skills, client care and love for designs, you can say your idea is in best hands and your life gets easy.\nWe work with businesses and individuals, from small scale to large scale. We believe in pushing and pursuing the most compelling solutions that are possible in mobile applications and games.");

        TextView textShare = rootView.findViewById(R.id.tv_share); // Share Button
        textShare.setTextColor(Color.parseColor(prefs.getThemeColor()));

        AppCompatImageView fb_image = rootView.findViewById(R.id.img_fb); // Facebook Image Button
        fb_image.setOnClickListener(new ShareOnFacebookClickListener(this, context));

        AppCompatImageView twitter_image = rootView.findViewById(R.id.img_twitter); // Twitter Image Button
        twitter_image.setOnClickListener(new ShareOnTwitterClickListener(context));

        // Clearing the filter first drops any earlier tint, and SRC_ATOP then recolours only the
        // icon's opaque pixels.
        fb_image.setColorFilter(null);
        fb_image.setColorFilter(Color.parseColor(prefs.getThemeColor()), PorterDuff.Mode.SRC_ATOP);
        twitter_image.setColorFilter(null);
        twitter_image.setColorFilter(Color.parseColor(prefs.getThemeColor()), PorterDuff.Mode.SRC_ATOP);

        // The final argument 2 is passed straight to the ad manager; the callback assignment that
        // follows routes the load result to this fragment.
        MainActivity.adManager.loadNativeAd(getActivity(), R.layout.native_ad_layout, nativeAdFrame, 2);
        // nativeAdCallback is a single field on the shared ad manager, so whichever fragment
        // assigned it most recently receives the results.
        MainActivity.adManager.nativeAdCallback = this;
        return rootView;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // Created here because onCreateView runs after onAttach and needs the theme colour.
        prefs = new UserPreferences(this.context);
    }

    @Override
    public final void onMultipleAdsLoaded(List<com.google.android.gms.ads.formats.UnifiedNativeAd> list) {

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
