package com.android.workoutapplication.settings;

import android.support.v4.app.o;
import android.view.View;

import com.phoenix.workoutapplication.R;

/**
 * Replaces the content with a new HomeFragment tagged "HomeFragment", using the same slide
 * animations as openDetail.
 */
final class HomeNavClickListener implements View.OnClickListener {

    private final GoalFragment owner;

    HomeNavClickListener(GoalFragment fragmentGoal) {
        this.owner = fragmentGoal;
    }

    @Override
    public final void onClick(View arg0) {

        GoalFragment _this = owner;

        o ft = _this.j().f().a();
        ft.a(R.anim.slide_in_right, R.anim.slide_out_left);
        ft.b(HomeFragment.newInstance(), "HomeFragment");
        ft.c();
    }
}
