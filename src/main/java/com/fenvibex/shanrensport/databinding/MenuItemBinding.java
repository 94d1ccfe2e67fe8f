/*
 * Wraps the view tree of R.layout.menu_item: a FrameLayout root holding a text view and a plain
 * View. inflate creates the tree and passes it to bind. bind finds both children by id, throws
 * naming the first one absent, and otherwise passes them to the private constructor. The resulting
 * fields are final and non-null.
 */
package com.fenvibex.shanrensport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvibex.shanrensport.R;

public final class MenuItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView tvMenuText;

  /**
   * Typed as a plain View, so any view class with this id is accepted.
   */
  @NonNull
  public final View vMenuLine;

  private MenuItemBinding(@NonNull FrameLayout rootView, @NonNull AppCompatTextView tvMenuText,
      @NonNull View vMenuLine) {
    this.rootView = rootView;
    this.tvMenuText = tvMenuText;
    this.vMenuLine = vMenuLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies LayoutParams. When attachToParent is true,
    // the addView below attaches root and parent must be non-null.
    View root = inflater.inflate(R.layout.menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Text first, then line. If tv_menu_text is absent, v_menu_line is not searched.
   */
  @NonNull
  public static MenuItemBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.tv_menu_text;
      AppCompatTextView tvMenuText = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuText == null) {
        break missingId;
      }

      id = R.id.v_menu_line;
      View vMenuLine = ViewBindings.findChildViewById(rootView, id);
      if (vMenuLine == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other type throws ClassCastException here.
      return new MenuItemBinding((FrameLayout) rootView, tvMenuText, vMenuLine);
    }
    // Converts the failing id into its full resource name so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
