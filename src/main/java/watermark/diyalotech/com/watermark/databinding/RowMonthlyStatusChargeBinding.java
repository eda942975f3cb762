/*
 * Holds typed references to the two TextViews of the row_monthly_status_charge layout under a
 * LinearLayout root. inflate builds the tree and passes it to bind. bind finds tVChargeAmount and
 * then tVChargeTitle by id, and either returns a full binding or throws naming the first view not
 * found.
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

public final class RowMonthlyStatusChargeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tVChargeAmount;

  @NonNull
  public final TextView tVChargeTitle;

  private RowMonthlyStatusChargeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tVChargeAmount, @NonNull TextView tVChargeTitle) {
    this.rootView = rootView;
    this.tVChargeAmount = tVChargeAmount;
    this.tVChargeTitle = tVChargeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowMonthlyStatusChargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached and adds the root to parent only when attachToParent is true, so parent must
   * be non-null in that case. The parent still shapes the root's layout params.
   */
  @NonNull
  public static RowMonthlyStatusChargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_monthly_status_charge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowMonthlyStatusChargeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before each lookup. If tVChargeAmount is present but tVChargeTitle is not, id ends
    // as R.id.tVChargeTitle, and that name appears in the message.
    missingId: {
      id = R.id.tVChargeAmount;
      TextView tVChargeAmount = (TextView) rootView.findViewById(id);
      if (tVChargeAmount == null) {
        break missingId;
      }

      id = R.id.tVChargeTitle;
      TextView tVChargeTitle = (TextView) rootView.findViewById(id);
      if (tVChargeTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind receives anything other than a
      // LinearLayout.
      return new RowMonthlyStatusChargeBinding((LinearLayout) rootView, tVChargeAmount,
          tVChargeTitle);
    }
    // Only reached through a break, so id is the lookup that returned null; getResourceName makes
    // it readable for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
