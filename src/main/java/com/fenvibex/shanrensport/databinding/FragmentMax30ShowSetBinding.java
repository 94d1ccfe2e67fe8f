/*
 * Wraps an inflated layout whose root is a NestedScrollView, exposing a switch row, an included
 * display section, two page buttons, a step image and a switch. inflate always routes through
 * bind. bind resolves the six children in declaration order, binds the included section through
 * its own binding type, and throws a NullPointerException naming the first id not found. The
 * fields are final and set only by the private constructor, so bind is the only way to obtain a
 * holder.
 */
package com.fenvibex.shanrensport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvibex.shanrensport.R;

public final class FragmentMax30ShowSetBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayoutCompat llSettingShowSwitch;

  /**
   * Binding for an included layout; its children are reached through this object's fields rather
   * than by id here.
   */
  @NonNull
  public final LayoutMax30DisplaySettingBinding max30ShowSetDisplay;

  @NonNull
  public final AppCompatButton max30ShowSetLastPageBtn;

  @NonNull
  public final AppCompatButton max30ShowSetNextPageBtn;

  @NonNull
  public final AppCompatImageView max30ShowSetStepImage;

  @NonNull
  public final SwitchCompat swSettingShowSwitch;

  private FragmentMax30ShowSetBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayoutCompat llSettingShowSwitch,
      @NonNull LayoutMax30DisplaySettingBinding max30ShowSetDisplay,
      @NonNull AppCompatButton max30ShowSetLastPageBtn,
      @NonNull AppCompatButton max30ShowSetNextPageBtn,
      @NonNull AppCompatImageView max30ShowSetStepImage,
      @NonNull SwitchCompat swSettingShowSwitch) {
    this.rootView = rootView;
    this.llSettingShowSwitch = llSettingShowSwitch;
    this.max30ShowSetDisplay = max30ShowSetDisplay;
    this.max30ShowSetLastPageBtn = max30ShowSetLastPageBtn;
    this.max30ShowSetNextPageBtn = max30ShowSetNextPageBtn;
    this.max30ShowSetStepImage = max30ShowSetStepImage;
    this.swSettingShowSwitch = swSettingShowSwitch;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root receives no layout params from a container and is not
   * attached.
   */
  @NonNull
  public static FragmentMax30ShowSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMax30ShowSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflated root as the returned view while still letting a non-null parent
    // supply layout params. Attachment, when asked for, is done by addView below and requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_max30_show_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMax30ShowSetBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.ll_setting_show_switch;
      LinearLayoutCompat llSettingShowSwitch = ViewBindings.findChildViewById(rootView, id);
      if (llSettingShowSwitch == null) {
        break missingId;
      }

      id = R.id.max30_show_set_display;
      View max30ShowSetDisplay = ViewBindings.findChildViewById(rootView, id);
      if (max30ShowSetDisplay == null) {
        break missingId;
      }
      // A child missing inside the included layout makes this nested bind throw before any later
      // id here is checked.
      LayoutMax30DisplaySettingBinding binding_max30ShowSetDisplay = LayoutMax30DisplaySettingBinding.bind(max30ShowSetDisplay);

      id = R.id.max30_show_set_last_page_btn;
      AppCompatButton max30ShowSetLastPageBtn = ViewBindings.findChildViewById(rootView, id);
      if (max30ShowSetLastPageBtn == null) {
        break missingId;
      }

      id = R.id.max30_show_set_next_page_btn;
      AppCompatButton max30ShowSetNextPageBtn = ViewBindings.findChildViewById(rootView, id);
      if (max30ShowSetNextPageBtn == null) {
        break missingId;
      }

      id = R.id.max30_show_set_step_image;
      AppCompatImageView max30ShowSetStepImage = ViewBindings.findChildViewById(rootView, id);
      if (max30ShowSetStepImage == null) {
        break missingId;
      }

      id = R.id.sw_setting_show_switch;
      SwitchCompat swSettingShowSwitch = ViewBindings.findChildViewById(rootView, id);
      if (swSettingShowSwitch == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a NestedScrollView; any other root type passed
      // to bind throws ClassCastException.
      return new FragmentMax30ShowSetBinding((NestedScrollView) rootView, llSettingShowSwitch,
          binding_max30ShowSetDisplay, max30ShowSetLastPageBtn, max30ShowSetNextPageBtn,
          max30ShowSetStepImage, swSettingShowSwitch);
    }
    // getResourceName turns the numeric id into its full resource name. If both page buttons were
    // absent, only max30_show_set_last_page_btn would be reported, since the search stops at the
    // first gap.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
