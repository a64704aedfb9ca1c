/*
 * Drives a menu list from Item entries, sizing paddings and the icon as percentages of the screen
 * width and height passed in. The constructor computes the sizes once. getView inflates a row only
 * when no view is offered, caches its child views in a MenuViewHolder stored as the view's tag,
 * and on every bind applies the selected or unselected colors and the divider. Theme colors come
 * from UserPreferences through Color.parseColor, so the stored theme color must be a string that
 * method accepts.
 */
package com.android.workoutapplication.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.support.v7.widget.AppCompatImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.workoutapplication.model.Item;
import com.android.workoutapplication.preferences.UserPreferences;
import com.phoenix.workoutapplication.R;

import java.util.ArrayList;

/**
 * Custom MenuAdapter class to manage custom list of menu options
 *     - Sizes and gaps are derived from the screen size
 *     - Colors follow the theme color of the user preferences
 */

public final class MenuAdapter extends BaseAdapter {
  /**
   * Menu entries in display order; getCount and getItem index this list directly.
   */
  private ArrayList<Item> alText;
  private Context context;
  private int largeGap;
  private int iconSize;
  private int mediumGap;
  private int menuPadding;
  private int rowHeight;
  private int screenHeight;
  private int screenWidth;
  private int smallGap;
  private int tinyGap;
  private int textGap;
  private int wideGap;
  private int lineGap;
  private UserPreferences themePref;

  // Viewholder class to store complex layout
  public final class MenuViewHolder {
    /**
     * Child views found once when the row is inflated and reached again through the view tag.
     */
    LinearLayout container;
    LinearLayout menuLayout;
    AppCompatImageView icon;
    TextView label;
    View lineView;
    View divider;
  }

  /**
   * Custom constructor for MenuOptions of HomeScreen
   * @param context instance of current context
   * @param screenWidth of app screen size
   * @param screenHeight of app screen size
   * @param alText list of options which are to be displayed
   */
  public MenuAdapter(Context context, int screenWidth, int screenHeight, ArrayList<Item> alText) {
    this.context = context;
    this.alText = alText;
    this.screenWidth = screenWidth;
    this.screenHeight = screenHeight;
    this.themePref = new UserPreferences(context);
    // Each size is a percentage of one screen dimension, truncated toward zero by the int cast.
    // For a 1080 by 1920 screen: smallGap 3, tinyGap 3, iconSize 16, wideGap 33, lineGap 39.
    this.smallGap = (int) ((((double) this.screenWidth) * 0.3125d) / 100.0d);
    this.tinyGap = (int) ((((double) this.screenHeight) * 0.2083d) / 100.0d);
    this.mediumGap = (int) ((((double) this.screenHeight) * 0.625d) / 100.0d);
    this.largeGap = (int) ((((double) this.screenHeight) * 0.8333d) / 100.0d);
    this.iconSize = (int) ((((double) this.screenWidth) * 1.5625d) / 100.0d);
    this.textGap = (int) ((((double) this.screenHeight) * 1.042d) / 100.0d);
    this.rowHeight = (int) ((((double) this.screenHeight) * 1.6667d) / 100.0d);
    this.wideGap = (int) ((((double) this.screenWidth) * 3.125d) / 100.0d);
    this.lineGap = (int) ((((double) this.screenHeight) * 2.083d) / 100.0d);
    this.menuPadding = (this.screenWidth * 15) / 100;
  }

  @Override
  public final int getCount() {
    return this.alText.size();
  }

  @Override
  public final Object getItem(int position) {
    return this.alText.get(position);
  }

  @Override
  public final long getItemId(int position) {
    return (long) position;
  }

  @Override
  public final View getView(int position, View view, ViewGroup viewGroup) {
    // A recycled view replaces this holder with its tagged one, so only newly inflated views fill
    // it.
    MenuViewHolder menuViewHolder = new MenuViewHolder();
    LayoutInflater layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    if (view == null) {
      view = layoutInflater.inflate(R.layout.row_menu, null);
      menuViewHolder.container = (LinearLayout) view.findViewById(R.id.linearMenuMain);
      menuViewHolder.divider = view.findViewById(R.id.divider);
      // The divider is hidden by default
      menuViewHolder.divider.setVisibility(View.GONE);
      menuViewHolder.lineView = view.findViewById(R.id.view_Line);
      menuViewHolder.lineView.setBackgroundColor(Color.parseColor(this.themePref.getThemeColor()));
      menuViewHolder.menuLayout = (LinearLayout) view.findViewById(R.id.linearMenu);
      // Vertical padding is lineGap plus two tinyGap and left padding is two wideGap, so 45 top
      // and bottom and 66 left on a 1080 by 1920 screen.
      menuViewHolder.menuLayout.setPadding(this.wideGap + this.wideGap, this.lineGap + this.tinyGap + this.tinyGap, 0, this.lineGap + this.tinyGap + this.tinyGap);
      menuViewHolder.icon = (AppCompatImageView) view.findViewById(R.id.imgMenu);
      // The icon is four iconSize units square, 64 when screenWidth is 1080.
      menuViewHolder.icon.getLayoutParams().width = this.iconSize * 4;
      menuViewHolder.icon.getLayoutParams().height = this.iconSize * 4;
      menuViewHolder.icon.setColorFilter(null);
      menuViewHolder.icon.setColorFilter(this.context.getResources().getColor(R.color.colorBlack), PorterDuff.Mode.SRC_ATOP);
      menuViewHolder.label = (TextView) view.findViewById(R.id.txtMenu);
      // Label left padding adds wideGap, iconSize and two smallGap, 55 when screenWidth is 1080.
      menuViewHolder.label.setPadding(this.wideGap + this.iconSize + this.smallGap + this.smallGap, 0, 0, 0);
      menuViewHolder.label.setTextColor(Color.parseColor(this.themePref.getThemeColor()));
      // Stored so a recycled row takes the else branch and skips the lookups.
      view.setTag(menuViewHolder);
    } else {
      menuViewHolder = (MenuViewHolder) view.getTag();
    }
    Item item = (Item) getItem(position);
    // item.count is passed as the drawable resource id of the icon.
    menuViewHolder.icon.setImageResource(item.count);
    menuViewHolder.label.setText(item.label.toString().trim());
    menuViewHolder.menuLayout.setBackgroundColor(this.context.getResources().getColor(R.color.colorWhite));
    // Defaults are reapplied on every bind so a recycled view does not keep the selected look.
    menuViewHolder.lineView.setVisibility(View.INVISIBLE);
    // Selected rows use the theme color for icon tint and label and show the accent line; other
    // rows are grey on white with the line invisible.
    if (item.selected) {
      menuViewHolder.icon.setColorFilter(null);
      menuViewHolder.icon.setColorFilter(Color.parseColor(this.themePref.getThemeColor()), PorterDuff.Mode.SRC_ATOP);
      menuViewHolder.label.setTextColor(Color.parseColor(this.themePref.getThemeColor()));
      menuViewHolder.menuLayout.setBackgroundColor(this.context.getResources().getColor(R.color.color_menuSelection));
      menuViewHolder.lineView.setVisibility(View.VISIBLE);
    } else {
      menuViewHolder.icon.setColorFilter(null);
      menuViewHolder.icon.setColorFilter(this.context.getResources().getColor(R.color.colorTextGrey), PorterDuff.Mode.SRC_ATOP);
      menuViewHolder.label.setTextColor(this.context.getResources().getColor(R.color.colorTextGrey));
      menuViewHolder.menuLayout.setBackgroundColor(this.context.getResources().getColor(R.color.colorWhite));
      menuViewHolder.lineView.setVisibility(View.INVISIBLE);
    }
    // Only position 5 shows the divider; a recycled view hides it again for any other position.
    if (position == 5) {
      menuViewHolder.divider.setVisibility(View.VISIBLE);
    } else {
      menuViewHolder.divider.setVisibility(View.GONE);
    }
    return view;
  }
}
