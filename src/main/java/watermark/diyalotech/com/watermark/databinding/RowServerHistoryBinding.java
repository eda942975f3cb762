/*
 * Holds typed references to the row_server_history layout. Its root is a RelativeLayout rather
 * than a LinearLayout, and it holds a LinearLayout lLCell and five TextViews. inflate passes the
 * tree to bind, which finds the six children by id in a fixed order and throws at the first one
 * missing. getRoot returns the RelativeLayout type, so callers need no cast.
 */
package watermark.diyalotech.com.watermark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import watermark.diyalotech.com.watermark.R;

public final class RowServerHistoryBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout to match the layout's root element. bind casts to this type, so
   * changing the root element means changing this type too.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Searched by id under the root. It comes first in the lookup order, so a missing lLCell is
   * reported before any TextView.
   */
  @NonNull
  public final LinearLayout lLCell;

  @NonNull
  public final TextView tVTotalProcessed;

  @NonNull
  public final TextView tVTotalSent;

  @NonNull
  public final TextView tVUploadDate;

  @NonNull
  public final TextView tVUploadStatus;

  @NonNull
  public final TextView tVUploadZone;

  private RowServerHistoryBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout lLCell,
      @NonNull TextView tVTotalProcessed, @NonNull TextView tVTotalSent,
      @NonNull TextView tVUploadDate, @NonNull TextView tVUploadStatus,
      @NonNull TextView tVUploadZone) {
    this.rootView = rootView;
    this.lLCell = lLCell;
    this.tVTotalProcessed = tVTotalProcessed;
    this.tVTotalSent = tVTotalSent;
    this.tVUploadDate = tVUploadDate;
    this.tVUploadStatus = tVUploadStatus;
    this.tVUploadZone = tVUploadZone;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowServerHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached so the RelativeLayout root itself is returned, then adds it to parent only
   * when attachToParent is true; parent must be non-null in that case.
   */
  @NonNull
  public static RowServerHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_server_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowServerHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookup order is lLCell, tVTotalProcessed, tVTotalSent, tVUploadDate, tVUploadStatus,
    // tVUploadZone. If both tVTotalSent and tVUploadZone were missing, id would hold
    // R.id.tVTotalSent, and only that one would be reported.
    missingId: {
      id = R.id.lLCell;
      LinearLayout lLCell = (LinearLayout) rootView.findViewById(id);
      if (lLCell == null) {
        break missingId;
      }

      id = R.id.tVTotalProcessed;
      TextView tVTotalProcessed = (TextView) rootView.findViewById(id);
      if (tVTotalProcessed == null) {
        break missingId;
      }

      id = R.id.tVTotalSent;
      TextView tVTotalSent = (TextView) rootView.findViewById(id);
      if (tVTotalSent == null) {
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

      // The cast needs rootView to be a RelativeLayout; otherwise it throws ClassCastException.
      return new RowServerHistoryBinding((RelativeLayout) rootView, lLCell, tVTotalProcessed,
          tVTotalSent, tVUploadDate, tVUploadStatus, tVUploadZone);
    }
    // Runs only after a break. getResourceName maps the stored id to a readable package:id/name
    // string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
