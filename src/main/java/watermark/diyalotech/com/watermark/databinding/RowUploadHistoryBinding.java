/*
 * Holds typed references to the row_upload_history layout: a CardView root, also exposed as
 * cVHistory, and four TextViews. inflate passes the tree to bind. bind takes the root itself for
 * cVHistory and finds tVTotalCustomer, tVUploadDate, tVUploadStatus and tVUploadZone by id,
 * throwing at the first one missing.
 */
package watermark.diyalotech.com.watermark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import watermark.diyalotech.com.watermark.R;

public final class RowUploadHistoryBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Always the same object as rootView, because bind assigns the root here rather than searching
   * by id.
   */
  @NonNull
  public final CardView cVHistory;

  @NonNull
  public final TextView tVTotalCustomer;

  @NonNull
  public final TextView tVUploadDate;

  @NonNull
  public final TextView tVUploadStatus;

  @NonNull
  public final TextView tVUploadZone;

  private RowUploadHistoryBinding(@NonNull CardView rootView, @NonNull CardView cVHistory,
      @NonNull TextView tVTotalCustomer, @NonNull TextView tVUploadDate,
      @NonNull TextView tVUploadStatus, @NonNull TextView tVUploadZone) {
    this.rootView = rootView;
    this.cVHistory = cVHistory;
    this.tVTotalCustomer = tVTotalCustomer;
    this.tVUploadDate = tVUploadDate;
    this.tVUploadStatus = tVUploadStatus;
    this.tVUploadZone = tVUploadZone;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowUploadHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached and adds the CardView to parent by hand only when attachToParent is true. A
   * null parent in that case fails at addView.
   */
  @NonNull
  public static RowUploadHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_upload_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowUploadHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Not searched and not null-checked, since it is the root. The cast throws
      // ClassCastException before any lookup runs if rootView is not a CardView.
      CardView cVHistory = (CardView) rootView;

      // Each step sets id first, so if tVUploadStatus is missing, the two earlier lookups pass and
      // the message names tVUploadStatus.
      id = R.id.tVTotalCustomer;
      TextView tVTotalCustomer = (TextView) rootView.findViewById(id);
      if (tVTotalCustomer == null) {
        break missingId;
      }

      id = R.id.tVUploadDate;
      TextView tVUploadDate = (TextView) rootView.findViewById(id);
      if (tVUploadDate == null) {
        break missingId;
      }

      id = R.id.tVUploadStatus;
      TextView tVUploadStatus = (TextView) rootView.findViewById(id);
      if (tVUploadStatus == null) {
        break missingId;
      }

      id = R.id.tVUploadZone;
      TextView tVUploadZone = (TextView) rootView.findViewById(id);
      if (tVUploadZone == null) {
        break missingId;
      }

      return new RowUploadHistoryBinding((CardView) rootView, cVHistory, tVTotalCustomer,
          tVUploadDate, tVUploadStatus, tVUploadZone);
    }
    // Reached only through a break, with id holding the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
