/*
 * Holds typed references to the row_warning_dialog layout: the TextViews tVCancel, tVMainMenu and
 * tVWarning under a LinearLayout root. inflate builds the tree, and bind finds the three TextViews
 * by id in that order. bind returns a full binding or throws with the resource name of the first
 * one absent.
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

public final class RowWarningDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tVCancel;

  @NonNull
  public final TextView tVMainMenu;

  @NonNull
  public final TextView tVWarning;

  private RowWarningDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView tVCancel,
      @NonNull TextView tVMainMenu, @NonNull TextView tVWarning) {
    this.rootView = rootView;
    this.tVCancel = tVCancel;
    this.tVMainMenu = tVMainMenu;
    this.tVWarning = tVWarning;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowWarningDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached, then adds the root to parent only when attachToParent is true, so parent
   * must be non-null in that case. Passing parent with false still gives the root layout params
   * for that container.
   */
  @NonNull
  public static RowWarningDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_warning_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowWarningDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is updated before each search. If tVMainMenu is the missing view, bind stops there, never
    // searches for tVWarning, and the message names tVMainMenu.
    missingId: {
      id = R.id.tVCancel;
      TextView tVCancel = (TextView) rootView.findViewById(id);
      if (tVCancel == null) {
        break missingId;
      }

      id = R.id.tVMainMenu;
      TextView tVMainMenu = (TextView) rootView.findViewById(id);
      if (tVMainMenu == null) {
        break missingId;
      }

      id = R.id.tVWarning;
      TextView tVWarning = (TextView) rootView.findViewById(id);
      if (tVWarning == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new RowWarningDialogBinding((LinearLayout) rootView, tVCancel, tVMainMenu, tVWarning);
    }
    // getResourceName converts the failed id to package:id/name so the message shows which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
