/*
 * Binds a customer profile row with a LinearLayout root, three ImageViews and five TextViews,
 * including a comma separator and a meter serial. inflate hands the root to bind. bind resolves
 * each child by id in declaration order and builds the binding only once all eight are found.
 * lLAllProfile is the root itself, cast rather than found, so it always equals getRoot's result.
 * The first child that cannot be found ends the search and is named in a NullPointerException.
 */
package watermark.diyalotech.com.watermark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import watermark.diyalotech.com.watermark.R;

public final class RowCustomerProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iVNext;

  @NonNull
  public final ImageView iVPaid;

  @NonNull
  public final ImageView iVTickMark;

  /**
   * Refers to the same LinearLayout as rootView; bind assigns it from the root and never looks it
   * up by id.
   */
  @NonNull
  public final LinearLayout lLAllProfile;

  @NonNull
  public final TextView tVComma;

  @NonNull
  public final TextView tVCusAddress;

  @NonNull
  public final TextView tVCusName;

  @NonNull
  public final TextView tVCustomerId;

  @NonNull
  public final TextView tVMeterSerial;

  /**
   * Private, so bind is the only entry point, and it supplies every argument only after checking
   * it for null.
   */
  private RowCustomerProfileBinding(@NonNull LinearLayout rootView, @NonNull ImageView iVNext,
      @NonNull ImageView iVPaid, @NonNull ImageView iVTickMark, @NonNull LinearLayout lLAllProfile,
      @NonNull TextView tVComma, @NonNull TextView tVCusAddress, @NonNull TextView tVCusName,
      @NonNull TextView tVCustomerId, @NonNull TextView tVMeterSerial) {
    this.rootView = rootView;
    this.iVNext = iVNext;
    this.iVPaid = iVPaid;
    this.iVTickMark = iVTickMark;
    this.lLAllProfile = lLAllProfile;
    this.tVComma = tVComma;
    this.tVCusAddress = tVCusAddress;
    this.tVCusName = tVCusName;
    this.tVCustomerId = tVCustomerId;
    this.tVMeterSerial = tVMeterSerial;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowCustomerProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowCustomerProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns this row's root and not parent; a non-null parent
    // only shapes layout parameters unless attachToParent asks for addView.
    View root = inflater.inflate(R.layout.row_customer_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowCustomerProfileBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id when the block is left.
    int id;
    // Eight ids are checked in order, and each miss leaves id at that view's resource. For
    // example, if every view up to tVCusName is found and tVCustomerId is not, id equals
    // R.id.tVCustomerId and tVMeterSerial is never searched.
    missingId: {
      id = R.id.iVNext;
      ImageView iVNext = rootView.findViewById(id);
      if (iVNext == null) {
        break missingId;
      }

      id = R.id.iVPaid;
      ImageView iVPaid = rootView.findViewById(id);
      if (iVPaid == null) {
        break missingId;
      }

      id = R.id.iVTickMark;
      ImageView iVTickMark = rootView.findViewById(id);
      if (iVTickMark == null) {
        break missingId;
      }

      // This step assigns no id, so a failure can only be a ClassCastException when the root is
      // not a LinearLayout.
      LinearLayout lLAllProfile = (LinearLayout) rootView;

      id = R.id.tVComma;
      TextView tVComma = rootView.findViewById(id);
      if (tVComma == null) {
        break missingId;
      }

      id = R.id.tVCusAddress;
      TextView tVCusAddress = rootView.findViewById(id);
      if (tVCusAddress == null) {
        break missingId;
      }

      id = R.id.tVCusName;
      TextView tVCusName = rootView.findViewById(id);
      if (tVCusName == null) {
        break missingId;
      }

      id = R.id.tVCustomerId;
      TextView tVCustomerId = rootView.findViewById(id);
      if (tVCustomerId == null) {
        break missingId;
      }

      id = R.id.tVMeterSerial;
      TextView tVMeterSerial = rootView.findViewById(id);
      if (tVMeterSerial == null) {
        break missingId;
      }

      // The root appears twice in the argument list, as rootView and again as lLAllProfile.
      return new RowCustomerProfileBinding((LinearLayout) rootView, iVNext, iVPaid, iVTickMark,
          lLAllProfile, tVComma, tVCusAddress, tVCusName, tVCustomerId, tVMeterSerial);
    }
    // Runs only after a break, so id always names a view that findViewById did not return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
