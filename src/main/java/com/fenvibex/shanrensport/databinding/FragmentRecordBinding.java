/*
 * Binds the fragment_record layout's child views to typed fields, so callers can reach them
 * without looking them up again. Either inflate overload builds the layout and passes the new root
 * to bind. bind can also be called directly on a view tree inflated elsewhere. It looks up sixteen
 * required children by ID and passes them with the root to the private constructor, so a returned
 * binding has every field set. If any child is absent, no binding is made and a
 * NullPointerException names the first missing ID.
 */
package com.fenvibex.shanrensport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.widget.HorizontalselectedView;
import com.fenvibex.shanrensport.widget.SlideRecyclerView;

/**
 * Implements ViewBinding, so generic code can get the root through getRoot without knowing which
 * layout this is.
 */
public final class FragmentRecordBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed through getRoot. It is typed LinearLayout
   * because bind casts the given root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the app's HorizontalselectedView. bind assigns whatever view carries R.id.hv_yue to this
   * type, so that layout element must be this class or a subclass, or the assignment throws
   * ClassCastException.
   */
  @NonNull
  public final HorizontalselectedView hvYue;

  @NonNull
  public final ImageView ivRecordFileNo;

  @NonNull
  public final ImageView ivRecordRightDown;

  @NonNull
  public final ImageView ivRecordRightDowning;

  @NonNull
  public final ImageView ivRecordRightDowning2;

  @NonNull
  public final ImageView ivRecordRightUp;

  @NonNull
  public final LinearLayoutCompat llRecordDownloading;

  @NonNull
  public final LinearLayout llRecordSppeed;

  /**
   * Uses the app's SlideRecyclerView rather than a plain RecyclerView, so code using this field
   * can call that class's own methods.
   */
  @NonNull
  public final SlideRecyclerView recyclerViewList;

  @NonNull
  public final SwipeRefreshLayout slRefresh;

  @NonNull
  public final TextView tvRecordLucheng;

  @NonNull
  public final TextView tvRecordNumber;

  /**
   * Typed ImageView, unlike tvRecordRightUpNum, which is a TextView. The element with
   * R.id.tv_record_right_down_num must therefore be an ImageView for bind to succeed.
   */
  @NonNull
  public final ImageView tvRecordRightDownNum;

  @NonNull
  public final TextView tvRecordRightUpNum;

  @NonNull
  public final TextView tvRecordTime;

  @NonNull
  public final TextView tvRecordTypeSelect;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private FragmentRecordBinding(@NonNull LinearLayout rootView,
      @NonNull HorizontalselectedView hvYue, @NonNull ImageView ivRecordFileNo,
      @NonNull ImageView ivRecordRightDown, @NonNull ImageView ivRecordRightDowning,
      @NonNull ImageView ivRecordRightDowning2, @NonNull ImageView ivRecordRightUp,
      @NonNull LinearLayoutCompat llRecordDownloading, @NonNull LinearLayout llRecordSppeed,
      @NonNull SlideRecyclerView recyclerViewList, @NonNull SwipeRefreshLayout slRefresh,
      @NonNull TextView tvRecordLucheng, @NonNull TextView tvRecordNumber,
      @NonNull ImageView tvRecordRightDownNum, @NonNull TextView tvRecordRightUpNum,
      @NonNull TextView tvRecordTime, @NonNull TextView tvRecordTypeSelect) {
    this.rootView = rootView;
    this.hvYue = hvYue;
    this.ivRecordFileNo = ivRecordFileNo;
    this.ivRecordRightDown = ivRecordRightDown;
    this.ivRecordRightDowning = ivRecordRightDowning;
    this.ivRecordRightDowning2 = ivRecordRightDowning2;
    this.ivRecordRightUp = ivRecordRightUp;
    this.llRecordDownloading = llRecordDownloading;
    this.llRecordSppeed = llRecordSppeed;
    this.recyclerViewList = recyclerViewList;
    this.slRefresh = slRefresh;
    this.tvRecordLucheng = tvRecordLucheng;
    this.tvRecordNumber = tvRecordNumber;
    this.tvRecordRightDownNum = tvRecordRightDownNum;
    this.tvRecordRightUpNum = tvRecordRightUpNum;
    this.tvRecordTime = tvRecordTime;
    this.tvRecordTypeSelect = tvRecordTypeSelect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument overload with no parent and no attachment, so the root gets
   * no layout params from a container.
   */
  @NonNull
  public static FragmentRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, because LayoutInflater would otherwise
    // return the parent instead of the new root. The parent is still passed so the root receives
    // layout params generated by it.
    View root = inflater.inflate(R.layout.fragment_record, parent, false);
    // A true attachToParent with a null parent fails at addView, so callers must supply a parent
    // whenever they ask for attachment.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the root is added, so if a view is missing the exception is thrown with
    // the root already inside parent.
    return bind(root);
  }

  /**
   * Accepts any view whose descendants carry the sixteen IDs, not only one inflated here. The
   * lookups search below rootView, and rootView itself must be a LinearLayout.
   */
  @NonNull
  public static FragmentRecordBinding bind(@NonNull View rootView) {
    // Required child views are looked up in order; the first one missing leaves the block
    // and its resource name is reported.
    int id;
    // The block's only normal exit is the return, so control reaches the code after it only
    // through a break, that is, when some lookup returned null.
    missingId: {
      // id is set before each lookup so that after a break it still names the failed one. For
      // example, if the first five views exist but iv_record_right_up does not, id equals
      // R.id.iv_record_right_up when the block is left.
      id = R.id.hv_yue;
      HorizontalselectedView hvYue = ViewBindings.findChildViewById(rootView, id);
      if (hvYue == null) {
        break missingId;
      }

      id = R.id.iv_record_file_no;
      ImageView ivRecordFileNo = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordFileNo == null) {
        break missingId;
      }

      id = R.id.iv_record_right_down;
      ImageView ivRecordRightDown = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordRightDown == null) {
        break missingId;
      }

      id = R.id.iv_record_right_downing;
      ImageView ivRecordRightDowning = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordRightDowning == null) {
        break missingId;
      }

      id = R.id.iv_record_right_downing2;
      ImageView ivRecordRightDowning2 = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordRightDowning2 == null) {
        break missingId;
      }

      id = R.id.iv_record_right_up;
      ImageView ivRecordRightUp = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordRightUp == null) {
        break missingId;
      }

      id = R.id.ll_record_downloading;
      LinearLayoutCompat llRecordDownloading = ViewBindings.findChildViewById(rootView, id);
      if (llRecordDownloading == null) {
        break missingId;
      }

      id = R.id.ll_record_sppeed;
      LinearLayout llRecordSppeed = ViewBindings.findChildViewById(rootView, id);
      if (llRecordSppeed == null) {
        break missingId;
      }

      id = R.id.recycler_view_list;
      SlideRecyclerView recyclerViewList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewList == null) {
        break missingId;
      }

      id = R.id.sl_refresh;
      SwipeRefreshLayout slRefresh = ViewBindings.findChildViewById(rootView, id);
      if (slRefresh == null) {
        break missingId;
      }

      id = R.id.tv_record_lucheng;
      TextView tvRecordLucheng = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordLucheng == null) {
        break missingId;
      }

      id = R.id.tv_record_number;
      TextView tvRecordNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordNumber == null) {
        break missingId;
      }

      id = R.id.tv_record_right_down_num;
      ImageView tvRecordRightDownNum = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordRightDownNum == null) {
        break missingId;
      }

      id = R.id.tv_record_right_up_num;
      TextView tvRecordRightUpNum = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordRightUpNum == null) {
        break missingId;
      }

      id = R.id.tv_record_time;
      TextView tvRecordTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordTime == null) {
        break missingId;
      }

      id = R.id.tv_record_type_select;
      TextView tvRecordTypeSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordTypeSelect == null) {
        break missingId;
      }

      // The root is cast only after all children are found, so a missing child is reported before
      // a wrong root type would raise ClassCastException.
      return new FragmentRecordBinding((LinearLayout) rootView, hvYue, ivRecordFileNo,
          ivRecordRightDown, ivRecordRightDowning, ivRecordRightDowning2, ivRecordRightUp,
          llRecordDownloading, llRecordSppeed, recyclerViewList, slRefresh, tvRecordLucheng,
          tvRecordNumber, tvRecordRightDownNum, tvRecordRightUpNum, tvRecordTime,
          tvRecordTypeSelect);
    }
    // Turns the numeric ID into its full resource name for the message, using the resources of
    // rootView's context.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers never hold a binding with absent views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
