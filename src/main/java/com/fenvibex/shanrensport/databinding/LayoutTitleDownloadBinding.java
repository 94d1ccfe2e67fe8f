/*
 * Wraps a title-bar layout with a RelativeLayout root, a back ImageView and three TextViews (the
 * title and two right-hand texts), giving callers final typed references. inflate builds the view
 * tree and hands it to bind. bind finds each required child and passes all of them, with the root,
 * to the private constructor. The only way to get an instance is through the static methods, and a
 * binding is only returned once all four children have been found.
 */
package com.fenvibex.shanrensport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvibex.shanrensport.R;

public final class LayoutTitleDownloadBinding implements ViewBinding {
  /**
   * Root kept private; getRoot returns it as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBaseTitleBack;

  @NonNull
  public final TextView tvBaseTitle;

  @NonNull
  public final TextView tvBaseTitleRightText;

  /**
   * A second right-hand text, bound separately from tvBaseTitleRightText through its own id.
   */
  @NonNull
  public final TextView tvBaseTitleRightText1;

  private LayoutTitleDownloadBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivBaseTitleBack, @NonNull TextView tvBaseTitle,
      @NonNull TextView tvBaseTitleRightText, @NonNull TextView tvBaseTitleRightText1) {
    this.rootView = rootView;
    this.ivBaseTitleBack = ivBaseTitleBack;
    this.tvBaseTitle = tvBaseTitle;
    this.tvBaseTitleRightText = tvBaseTitleRightText;
    this.tvBaseTitleRightText1 = tvBaseTitleRightText1;
  }

  /**
   * Overrides the View-typed ViewBinding method with the narrower RelativeLayout type.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTitleDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with a null parent and no attaching; the root is left detached for the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTitleDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that the returned View is the layout root and not parent; attaching,
    // when asked for, happens on the next lines.
    View root = inflater.inflate(R.layout.layout_title_download, parent, false);
    // A true flag with a null parent fails at addView, so callers that attach must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTitleDownloadBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The four ids are checked in order. If, say, only tv_base_title_right_text1 is missing, the
      // first three lookups succeed and id holds that last id when the block is left.
      id = R.id.iv_base_title_back;
      ImageView ivBaseTitleBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBaseTitleBack == null) {
        break missingId;
      }

      id = R.id.tv_base_title;
      TextView tvBaseTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBaseTitle == null) {
        break missingId;
      }

      id = R.id.tv_base_title_right_text;
      TextView tvBaseTitleRightText = ViewBindings.findChildViewById(rootView, id);
      if (tvBaseTitleRightText == null) {
        break missingId;
      }

      id = R.id.tv_base_title_right_text1;
      TextView tvBaseTitleRightText1 = ViewBindings.findChildViewById(rootView, id);
      if (tvBaseTitleRightText1 == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The cast assumes the layout's root
      // element is a RelativeLayout.
      return new LayoutTitleDownloadBinding((RelativeLayout) rootView, ivBaseTitleBack, tvBaseTitle,
          tvBaseTitleRightText, tvBaseTitleRightText1);
    }
    // Resolves the id kept from the failed lookup into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
