/*
 * Opens a themed dialog for the exercise at a captured position in GoalAdapter's list, showing its
 * title, its description and a looping frame animation built from its image resource ids. The
 * header background and close text take the theme color, and tapping the close text dismisses the
 * dialog through DismissClickListener.
 */
package com.android.workoutapplication.adapters;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.workoutapplication.model.ExerciseInfo;
import com.android.workoutapplication.widget.DebugLog;
import com.phoenix.workoutapplication.R;

final class ExerciseDetailClickListener implements View.OnClickListener {
  private final GoalAdapter goalAdapter;
  private final int position;

  ExerciseDetailClickListener(GoalAdapter goalAdapter, int position) {
    this.goalAdapter = goalAdapter;
    this.position = position;
  }

  @Override
  public final void onClick(View view) {
    final Dialog dialog = new Dialog(goalAdapter.context, R.style.CamomileDialog);
    dialog.setContentView(R.layout.dialog_exercise_detail);
    // The entry is read when the card is tapped, so position must still be valid in alText at that
    // moment.
    ExerciseInfo info = goalAdapter.alText.get(position).exercise;

    RelativeLayout relHeader = (RelativeLayout) dialog.findViewById(R.id.relHeader);
    relHeader.setBackgroundColor(Color.parseColor(goalAdapter.themePref.getThemeColor()));


    TextView txtTitle = (TextView) dialog.findViewById(R.id.txtTitle);
    TextView txtDesc = (TextView) dialog.findViewById(R.id.txtDesc);
    TextView txtClose = (TextView) dialog.findViewById(R.id.txtClose);
    txtClose.setTextColor(Color.parseColor(goalAdapter.themePref.getThemeColor()));

    txtTitle.setText(info.title);
    txtDesc.setText(info.description);
    DebugLog.log("oprnseeeeeee", " --- "+info.description);

    String img = info.imageIds;
    String[] aImg = img.split(",");

    ImageView imgVector = (ImageView) dialog.findViewById(R.id.imgVector);

    AnimationDrawable frameAnimation = new AnimationDrawable();

    // Each comma-separated token must parse as an int resource id. For example, "12,34" gives two
    // frames of info.speed ms each, and a token that is not a plain integer throws
    // NumberFormatException.
    for(String strImg : aImg){
      frameAnimation.addFrame(goalAdapter.context.getResources().getDrawable(Integer.parseInt(strImg)),
          info.speed);
    }

    // With one-shot off the frames repeat indefinitely instead of stopping on the last one.
    frameAnimation.setOneShot(false);
    imgVector.setBackgroundDrawable(frameAnimation);
    frameAnimation.start();


    txtClose.setOnClickListener(new DismissClickListener(dialog));
    dialog.show();
  }
}
