/*
 * Gives typed access to the layout_progress_dialog layout, whose LinearLayout root must contain
 * one TextView with ID tVProgress. inflate builds the tree and hands its root to bind, which
 * returns a binding or throws a NullPointerException when that view is absent.
 */
package watermark.diyalotech.com.watermark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import watermark.diyalotech.com.watermark.R;

public final class LayoutProgressDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tVProgress;

  private LayoutProgressDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tVProgress) {
    this.rootView = rootView;
    this.tVProgress = tVProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProgressDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProgressDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_progress_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProgressDialogBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, control leaves this block only with id equal to R.id.tVProgress, so
    // the error message always names that ID.
    missingId: {
      id = R.id.tVProgress;
      TextView tVProgress = rootView.findViewById(id);
      if (tVProgress == null) {
        break missingId;
      }

      // The root must be a LinearLayout; another root type throws a ClassCastException here.
      return new LayoutProgressDialogBinding((LinearLayout) rootView, tVProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
