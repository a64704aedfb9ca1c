/*
 * Opens a dialog for the exercise at ExerciseTimerFragment's static currentIndex, showing its
 * title and description and looping a frame animation built from its image ids, with the header
 * and close text tinted in the theme color.
 */
package com.android.workoutapplication.settings;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.workoutapplication.model.ExerciseInfo;
import com.android.workoutapplication.model.WorkoutEntry;
import com.android.workoutapplication.widget.DebugLog;
import com.phoenix.workoutapplication.R;

final class ShowExerciseDetailClickListener implements View.OnClickListener {

    private final ExerciseTimerFragment owner;
    private final Context context;

    ShowExerciseDetailClickListener(ExerciseTimerFragment fragmentTimer, Context context) {
        this.owner = fragmentTimer;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {


        // The static index is read once, so the dialog keeps showing this exercise even if the
        // index changes while it is open.
        final int currentIndex = ExerciseTimerFragment.currentIndex;


        int imageId;
        Dialog dialog = new Dialog(context, R.style.CamomileDialog);
        dialog.setContentView(R.layout.dialog_exercise_detail);
        // An index outside the exercises list makes get throw IndexOutOfBoundsException.
        final WorkoutEntry entry = ExerciseTimerFragment.exercises.get(currentIndex);
        final ExerciseInfo info = entry.exercise;

        RelativeLayout relHeader = (RelativeLayout) dialog.findViewById(R.id.relHeader);
        relHeader.setBackgroundColor(Color.parseColor(owner.settings.getThemeColor()));


        TextView txtTitle = (TextView) dialog.findViewById(R.id.txtTitle);
        TextView txtDesc = (TextView) dialog.findViewById(R.id.txtDesc);
        TextView txtClose = (TextView) dialog.findViewById(R.id.txtClose);
        txtClose.setTextColor(Color.parseColor(owner.settings.getThemeColor()));

        txtTitle.setText(info.title);
        txtDesc.setText(info.description);
        DebugLog.log("oprnseeeeeee", " --- " + info.description);
        // imageIds must hold comma-separated integer drawable ids, and each id becomes one
        // frame shown for info.speed milliseconds. "a,b" gives two frames. A non-numeric or
        // empty entry makes parseInt throw. An empty imageIds also throws, because split yields
        // one empty entry.
        final String[] imageIdList = info.imageIds.split(",");
        ImageView image = (ImageView) dialog.findViewById(R.id.imgVector);

        AnimationDrawable frameAnimation = new AnimationDrawable();
        for (String anImageIdList : imageIdList) {
            imageId = Integer.parseInt(anImageIdList);
            // Every frame uses the same duration, info.speed milliseconds.
            frameAnimation.addFrame(context.getResources().getDrawable(imageId), info.speed);
        }
        // Not one-shot, so the frames repeat until the animation is stopped.
        frameAnimation.setOneShot(false);
        image.setBackgroundDrawable(frameAnimation);
        // The animation starts before the dialog is shown.
        frameAnimation.start();

        // The close text gets the dialog so its listener can close it.
        txtClose.setOnClickListener(new ExerciseDetailCloseClickListener(dialog));
        dialog.show();
    }
}
