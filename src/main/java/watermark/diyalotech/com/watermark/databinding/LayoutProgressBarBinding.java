/*
 * Gives typed access to the layout_progress_bar layout: a LinearLayout root holding a ProgressBar
 * and two TextViews. inflate builds the tree and passes its root to bind, which checks three
 * children by ID and throws a NullPointerException naming the first missing one. One field,
 * pbLayout, is not looked up at all but is the root itself.
 */
package watermark.diyalotech.com.watermark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import watermark.diyalotech.com.watermark.R;

public final class LayoutProgressBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, so pbLayout and getRoot() always return one view.
   */
  @NonNull
  public final LinearLayout pbLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tVUploadStatus;

  @NonNull
  public final TextView tVpercent;

  private LayoutProgressBarBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout pbLayout,
      @NonNull ProgressBar progressBar, @NonNull TextView tVUploadStatus, @NonNull TextView tVpercent) {
    this.rootView = rootView;
    this.pbLayout = pbLayout;
    this.progressBar = progressBar;
    this.tVUploadStatus = tVUploadStatus;
    this.tVpercent = tVpercent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProgressBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_progress_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProgressBarBinding bind(@NonNull View rootView) {
    int id;
    // The root is cast before any lookup, so a root that is not a LinearLayout fails with a
    // ClassCastException before a missing ID could be reported; each failed lookup then breaks out
    // to the error path below.
    missingId: {
      // The root layout itself is exposed as pbLayout
      LinearLayout pbLayout = (LinearLayout) rootView;

      // The ID is progress_bar while the field is progressBar; the lookup follows the layout's
      // resource name.
      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tVUploadStatus;
      TextView tVUploadStatus = rootView.findViewById(id);
      if (tVUploadStatus == null) {
        break missingId;
      }

      id = R.id.tVpercent;
      TextView tVpercent = rootView.findViewById(id);
      if (tVpercent == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as pbLayout.
      return new LayoutProgressBarBinding((LinearLayout) rootView, pbLayout, progressBar,
          tVUploadStatus, tVpercent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
