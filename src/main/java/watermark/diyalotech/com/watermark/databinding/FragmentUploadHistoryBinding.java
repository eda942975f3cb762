/*
 * Binds the fragment_upload_history layout, exposing its RelativeLayout root and five child views
 * (a refresh button, an info LinearLayout, a ProgressBar, a RecyclerView and an error TextView) as
 * final fields. Either inflate overload passes the new tree to bind, which looks up each view once
 * and builds the instance only if all five exist.
 */
package watermark.diyalotech.com.watermark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import watermark.diyalotech.com.watermark.R;

public final class FragmentUploadHistoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnRefresh;

  @NonNull
  public final LinearLayout lLInfo;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * The RecyclerView is only located here; any adapter or layout manager must be set by the code
   * holding this binding.
   */
  @NonNull
  public final RecyclerView rVUploadHistory;

  @NonNull
  public final TextView tVErrorInfo;

  private FragmentUploadHistoryBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnRefresh, @NonNull LinearLayout lLInfo, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rVUploadHistory, @NonNull TextView tVErrorInfo) {
    this.rootView = rootView;
    this.btnRefresh = btnRefresh;
    this.lLInfo = lLInfo;
    this.progressBar = progressBar;
    this.rVUploadHistory = rVUploadHistory;
    this.tVErrorInfo = tVErrorInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUploadHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUploadHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is this layout's RelativeLayout root, which bind
    // casts; attaching happens on the next line instead.
    View root = inflater.inflate(R.layout.fragment_upload_history, parent, false);
    // Needs a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUploadHistoryBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported by name.
    int id;
    // Example: if only tVErrorInfo is missing, the first four lookups succeed, the fifth breaks
    // with id = R.id.tVErrorInfo, and the exception names that id.
    missingId: {
      id = R.id.btnRefresh;
      Button btnRefresh = rootView.findViewById(id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.lLInfo;
      LinearLayout lLInfo = rootView.findViewById(id);
      if (lLInfo == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rVUploadHistory;
      RecyclerView rVUploadHistory = rootView.findViewById(id);
      if (rVUploadHistory == null) {
        break missingId;
      }

      id = R.id.tVErrorInfo;
      TextView tVErrorInfo = rootView.findViewById(id);
      if (tVErrorInfo == null) {
        break missingId;
      }

      // The cast succeeds only when the layout root is a RelativeLayout.
      return new FragmentUploadHistoryBinding((RelativeLayout) rootView, btnRefresh, lLInfo,
          progressBar, rVUploadHistory, tVErrorInfo);
    }
    // The numeric id is converted to its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
