/*
 * Gives typed access to the TabLayout and ViewPager of the content_upload_history layout under a
 * LinearLayout root. bind looks both up by id and builds the binding only if both exist. inflate
 * creates the tree first and delegates to bind.
 */
package watermark.diyalotech.com.watermark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import watermark.diyalotech.com.watermark.R;

public final class ContentUploadHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tabLayoutHistory;

  @NonNull
  public final ViewPager vPHistory;

  private ContentUploadHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout tabLayoutHistory, @NonNull ViewPager vPHistory) {
    this.rootView = rootView;
    this.tabLayoutHistory = tabLayoutHistory;
    this.vPHistory = vPHistory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentUploadHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentUploadHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the layout root as the value handed to bind; the parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.content_upload_history, parent, false);
    if (attachToParent) {
      // NullPointerException here if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentUploadHistoryBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      // tabLayoutHistory is checked first, so if both views are missing, the error names
      // tabLayoutHistory.
      id = R.id.tabLayoutHistory;
      TabLayout tabLayoutHistory = rootView.findViewById(id);
      if (tabLayoutHistory == null) {
        break missingId;
      }

      id = R.id.vPHistory;
      ViewPager vPHistory = rootView.findViewById(id);
      if (vPHistory == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new ContentUploadHistoryBinding((LinearLayout) rootView, tabLayoutHistory, vPHistory);
    }
    // The name comes from the app's resources for the id that failed. For example, it ends in
    // ":id/vPHistory" when only the pager is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
