package com.android.workoutapplication.adapters;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.workoutapplication.model.ExerciseInfo;
import com.android.workoutapplication.model.WorkoutEntry;
import com.android.workoutapplication.preferences.UserPreferences;
import com.android.workoutapplication.widget.AppUtils;
import com.android.workoutapplication.widget.DebugLog;
import com.phoenix.workoutapplication.R;

import java.util.ArrayList;

/**
 * Adapter that shows the goals
 *     - Collects the goals that are still pending
 */
public final class GoalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	Context context;
	ArrayList<WorkoutEntry> alText;
	private int selectedFilter;
	
	/**
	 * Static, so it is shared by every GoalAdapter. Each constructor call empties it, and rows add
	 * to it only as they are bound.
	 */
	public static ArrayList<WorkoutEntry> alPending =new ArrayList<>();
	UserPreferences themePref;
	
	/**
	 * Custom view holder class for goal layout
	 */
	final class GoalViewHolder extends RecyclerView.ViewHolder {
		CardView cardMain;
		TextView repetitionText;
		TextView description;
		TextView repeatText;
		TextView exerciseText;
		TextView exerciseSetText;
		ImageView imgVector;


		// Constructor of the holder class
		GoalViewHolder(View view){
			super(view);

			cardMain = view.findViewById(R.id.cardMain);
			repetitionText = view.findViewById(R.id.txtRepeatation);
			repeatText = view.findViewById(R.id.txtRepeat);
			description = view.findViewById(R.id.txtStatus);
			exerciseText = view.findViewById(R.id.txtExercises);
			exerciseSetText = view.findViewById(R.id.txtExercisesSet);
			imgVector = view.findViewById(R.id.imgVector);


		}
	}

	/**
	 * Custom constructor for Goal which creates, customizes objects
	 *
	 * @param context instance of current context parent
	 * @param alText list of the workout entries
	 * @param selectedFilter to show filtered content
	 */
	public GoalAdapter(Context context, ArrayList<WorkoutEntry> alText, int selectedFilter){
		this.context = context;
		// This runs before any row binds, so the pending list only reflects rows bound by this
		// adapter.
		alPending.clear();
		this.selectedFilter = selectedFilter;
		themePref = new UserPreferences(context);
		this.alText = alText;
	}

	static final void dismissDialog(Dialog dialog) {
		dialog.dismiss();
	}

	// Inflates the item views
	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		return new GoalViewHolder(LayoutInflater.from(viewGroup.getContext())
				.inflate(R.layout.row_goal, viewGroup, false));
	}

	@Override
	@SuppressLint("SetTextI18n")
	public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
		GoalViewHolder holder = (GoalViewHolder) viewHolder;
		WorkoutEntry workoutEntry = alText.get(position);
		final ExerciseInfo info = alText.get(position).exercise;

		// Pending entries are collected only when selectedFilter is 0 or 3. An entry is appended
		// once, however often its row binds.
		if(workoutEntry.progress < info.goalCount) {
			if ((selectedFilter == 3 || selectedFilter == 0) && !alPending.contains(workoutEntry)) {
				DebugLog.log("sddhsajdhasdkj", " ---- " + info.title);
				alPending.add(workoutEntry);
			}
		}
		holder.repetitionText.setTextColor(Color.parseColor(themePref.getThemeColor()));
		// For progress 3 and goalCount 10 this shows "3/10", and the red branch below shows "7
		// LEFT".
		holder.repetitionText.setText(workoutEntry.progress + "/" + info.goalCount);
		// A literal 0 comes before the count, so goalCount 5 reads "X 05".
		holder.repeatText.setText("X 0" + info.goalCount);
		holder.exerciseText.setText(info.title);

		if(workoutEntry.progress >= info.goalCount){
			holder.description.setVisibility(View.VISIBLE);
			holder.description.setText(context.getResources().getString(R.string.txtComplete));
			holder.description.setTextColor(context.getResources().getColor(R.color.colorGreen));
		}else if(selectedFilter == 0){
			holder.description.setVisibility(View.GONE);
		}else {
			int requiredReps = info.goalCount - workoutEntry.progress;
			holder.description.setText(requiredReps + " LEFT");
			holder.description.setTextColor(context.getResources().getColor(R.color.colorRed));
		}

		// The first of beginner, intermediate or advanced that equals 1 picks the value. If its inner flag equals 1
		// the value goes through formatDuration, otherwise it shows as "X n". If none of the three
		// is 1, the text is cleared, as a new row has it.
		if(info.beginner == 1){
			if(info.beginnerIsSeconds != 1){
				holder.exerciseSetText.setText("X " +  info.beginnerDuration);
			}else{
				holder.exerciseSetText.setText(AppUtils.formatDuration(info.beginnerDuration));
			}
		}else if(info.intermediate == 1){
			if(info.intermediateIsSeconds != 1){
				holder.exerciseSetText.setText("X " +  info.intermediateDuration);
			}else{
				holder.exerciseSetText.setText(AppUtils.formatDuration(info.intermediateDuration));
			}
		}else if(info.advanced == 1){
			if(info.advancedIsSeconds != 1){
				holder.exerciseSetText.setText("X " +  info.advancedDuration);
			}else{
				holder.exerciseSetText.setText(AppUtils.formatDuration(info.advancedDuration));
			}
		}else{
			holder.exerciseSetText.setText("");
		}

		String img = info.imageIds;
		// Each comma-separated piece must be a decimal drawable resource id. An empty or
		// non-numeric piece, including one with spaces, makes parseInt throw
		// NumberFormatException.
		String[] aImg = img.split(",");

		AnimationDrawable frameAnimation =new AnimationDrawable();

		for(String strImg : aImg){
			// info.speed is the duration of every frame, in milliseconds.
			frameAnimation.addFrame(context.getResources().getDrawable(Integer.parseInt(strImg)), info.speed);
		}

		frameAnimation.setOneShot(false);
		holder.imgVector.setBackgroundDrawable(frameAnimation);
		frameAnimation.start();

		// The position is fixed when the row binds.
		holder.cardMain.setOnClickListener(new ExerciseDetailClickListener(this, position));
	}

	// Function that returns the number of items inside a list
	@Override
	public final int getItemCount() {
		return alText.size();
	}

	/**
	 * Every position reports the same value, 0.
	 */
	@Override
	public final long getItemId(int position) {
		return 0;
	}
}
