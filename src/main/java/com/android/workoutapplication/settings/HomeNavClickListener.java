/*
 * On a click in a GoalFragment, replaces the main frame with a new HomeFragment tagged
 * "HomeFragment", sliding in from the right. The owner must be attached, since getActivity
 * supplies the fragment manager.
 */
package com.android.workoutapplication.settings;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.phoenix.workoutapplication.R;

final class HomeNavClickListener implements View.OnClickListener {

    private final GoalFragment owner;

    HomeNavClickListener(GoalFragment fragmentGoal) {
        this.owner = fragmentGoal;
    }

    @Override
    public final void onClick(View view) {

        FragmentTransaction ft = owner.getActivity().getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
        ft.replace(R.id.main_frame, HomeFragment.newInstance(), "HomeFragment");
        ft.commit();
    }
}
