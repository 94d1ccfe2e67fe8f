/*
 * Binds a section title block whose views are inflated straight into a caller-supplied parent,
 * which then serves as the binding's root. Unlike the other bindings, inflate takes a required
 * parent and always attaches. bind then searches that parent for six views: a RelativeLayout, a
 * RadioTextView and four TextViews. The first one not found ends the search with an exception
 * naming it.
 */
package com.fenvibex.shanrensport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.widget.RadioTextView;

public final class LayoutSectionTextBinding implements ViewBinding {
  /**
   * Typed as plain View, because the root is whatever container the views were inflated into, not
   * a type fixed by the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RelativeLayout rlSectionAll;

  @NonNull
  public final RadioTextView tvSectionTitleBg;

  @NonNull
  public final TextView tvSectionTitleName;

  @NonNull
  public final TextView tvSectionTitleNum;

  @NonNull
  public final TextView tvSectionTitleProportion;

  @NonNull
  public final TextView tvSectionTitleTime;

  private LayoutSectionTextBinding(@NonNull View rootView, @NonNull RelativeLayout rlSectionAll,
      @NonNull RadioTextView tvSectionTitleBg, @NonNull TextView tvSectionTitleName,
      @NonNull TextView tvSectionTitleNum, @NonNull TextView tvSectionTitleProportion,
      @NonNull TextView tvSectionTitleTime) {
    this.rootView = rootView;
    this.rlSectionAll = rlSectionAll;
    this.tvSectionTitleBg = tvSectionTitleBg;
    this.tvSectionTitleName = tvSectionTitleName;
    this.tvSectionTitleNum = tvSectionTitleNum;
    this.tvSectionTitleProportion = tvSectionTitleProportion;
    this.tvSectionTitleTime = tvSectionTitleTime;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no overload without a parent and no attach flag, because the inflated views must go
   * into an existing container.
   */
  @NonNull
  public static LayoutSectionTextBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required, so a null parent fails here with a named message instead of inside the
    // inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent.
    inflater.inflate(R.layout.layout_section_text, parent);
    // parent, not the inflated view, is passed to bind. The lookups search parent and it becomes
    // getRoot's result.
    return bind(parent);
  }

  @NonNull
  public static LayoutSectionTextBinding bind(@NonNull View rootView) {
    // Lookups run in the order rl_section_all, tv_section_title_bg, name, num, proportion, time.
    // id is set before each one, so after a break it names the first absent view.
    int id;
    missingId: {
      id = R.id.rl_section_all;
      RelativeLayout rlSectionAll = ViewBindings.findChildViewById(rootView, id);
      if (rlSectionAll == null) {
        break missingId;
      }

      id = R.id.tv_section_title_bg;
      RadioTextView tvSectionTitleBg = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionTitleBg == null) {
        break missingId;
      }

      id = R.id.tv_section_title_name;
      TextView tvSectionTitleName = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionTitleName == null) {
        break missingId;
      }

      id = R.id.tv_section_title_num;
      TextView tvSectionTitleNum = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionTitleNum == null) {
        break missingId;
      }

      id = R.id.tv_section_title_proportion;
      TextView tvSectionTitleProportion = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionTitleProportion == null) {
        break missingId;
      }

      id = R.id.tv_section_title_time;
      TextView tvSectionTitleTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionTitleTime == null) {
        break missingId;
      }

      // rootView is stored uncast, so this binding accepts a root of any View type as long as all
      // six children are found under it.
      return new LayoutSectionTextBinding(rootView, rlSectionAll, tvSectionTitleBg,
          tvSectionTitleName, tvSectionTitleNum, tvSectionTitleProportion, tvSectionTitleTime);
    }
    // The numeric id is converted to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
