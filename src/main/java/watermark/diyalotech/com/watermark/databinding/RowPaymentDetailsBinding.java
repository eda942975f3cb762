/*
 * Holds typed references to the row_payment_details layout: its LinearLayout root, which is also
 * exposed as lLDetails, and three TextViews. inflate passes the new tree to bind. bind takes the
 * root itself as lLDetails and looks up tVBillAmount, tVCustomerName and tVPaidAmount by id in
 * that order, throwing at the first one missing.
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

public final class RowPaymentDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView, because bind assigns the root here instead of searching, so
   * getRoot and this field always refer to one view.
   */
  @NonNull
  public final LinearLayout lLDetails;

  @NonNull
  public final TextView tVBillAmount;

  @NonNull
  public final TextView tVCustomerName;

  @NonNull
  public final TextView tVPaidAmount;

  private RowPaymentDetailsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout lLDetails,
      @NonNull TextView tVBillAmount, @NonNull TextView tVCustomerName,
      @NonNull TextView tVPaidAmount) {
    this.rootView = rootView;
    this.lLDetails = lLDetails;
    this.tVBillAmount = tVBillAmount;
    this.tVCustomerName = tVCustomerName;
    this.tVPaidAmount = tVPaidAmount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowPaymentDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached, then calls addView by hand when attachToParent is true, so parent must be
   * non-null in that case.
   */
  @NonNull
  public static RowPaymentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_payment_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowPaymentDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // No id lookup and no null check here: the root is this view, so it cannot be missing. The
      // cast throws ClassCastException for a root that is not a LinearLayout.
      LinearLayout lLDetails = (LinearLayout) rootView;

      // If tVBillAmount is absent, the break happens with id equal to R.id.tVBillAmount, and the
      // message names that view.
      id = R.id.tVBillAmount;
      TextView tVBillAmount = (TextView) rootView.findViewById(id);
      if (tVBillAmount == null) {
        break missingId;
      }

      id = R.id.tVCustomerName;
      TextView tVCustomerName = (TextView) rootView.findViewById(id);
      if (tVCustomerName == null) {
        break missingId;
      }

      id = R.id.tVPaidAmount;
      TextView tVPaidAmount = (TextView) rootView.findViewById(id);
      if (tVPaidAmount == null) {
        break missingId;
      }

      return new RowPaymentDetailsBinding((LinearLayout) rootView, lLDetails, tVBillAmount,
          tVCustomerName, tVPaidAmount);
    }
    // Only reached after a break, so id always holds the id that findViewById failed to find.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
