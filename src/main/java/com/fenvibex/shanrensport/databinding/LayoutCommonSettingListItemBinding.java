/*
 * Wraps the setting-list item layout, whose root element is itself a SettingBar, so callers get
 * typed access to it. Both inflate overloads build the view and pass it to bind. bind casts that
 * root and gives the same object to the constructor as both the root and the single item field.
 */
package com.fenvibex.shanrensport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvibex.shanrensport.R;
import com.fenvibex.widget.layout.SettingBar;

public final class LayoutCommonSettingListItemBinding implements ViewBinding {
  @NonNull
  private final SettingBar rootView;

  @NonNull
  public final SettingBar commonSettingBarItem;

  private LayoutCommonSettingListItemBinding(@NonNull SettingBar rootView,
      @NonNull SettingBar commonSettingBarItem) {
    this.rootView = rootView;
    this.commonSettingBarItem = commonSettingBarItem;
  }

  @Override
  @NonNull
  public SettingBar getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommonSettingListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommonSettingListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so parent supplies only layout params here and the flag
    // alone decides attachment. Attaching here as well would make the addView call below fail,
    // because the child would already have a parent.
    View root = inflater.inflate(R.layout.layout_common_setting_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommonSettingListItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is done because the root is the item itself. A view of any other type fails
    // this cast with ClassCastException.
    SettingBar commonSettingBarItem = (SettingBar) rootView;

    return new LayoutCommonSettingListItemBinding((SettingBar) rootView, commonSettingBarItem);
  }
}
