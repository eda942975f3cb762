/*
 * Wraps the validate_pin_delete_reading layout, a LinearLayout root with one EditText, ten
 * TextViews and two Buttons, in an object that exposes each view as a public final field. inflate
 * turns the layout into views and hands the root to bind. bind fetches the thirteen child views in
 * a fixed sequence and passes them to the private constructor only when all are found. Otherwise
 * it stops at the first gap and throws an exception naming that id. Callers therefore never see a
 * partly filled binding.
 */
package watermark.diyalotech.com.watermark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import watermark.diyalotech.com.watermark.R;

public final class ValidatePinDeleteReadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Read from R.id.eTDialogPin, a camel-case id that differs from the eT_dialog_pin id the
   * delete-image layout uses for its PIN field.
   */
  @NonNull
  public final EditText eTDialogPin;

  @NonNull
  public final TextView tVAmount;

  @NonNull
  public final TextView tVConsumedUnit;

  @NonNull
  public final TextView tVCustomerNewNumber;

  @NonNull
  public final TextView tVCustomersAddress;

  @NonNull
  public final TextView tVCustomersName;

  @NonNull
  public final TextView tVPaidAmount;

  @NonNull
  public final TextView tVPreviousReading;

  @NonNull
  public final TextView tVReading;

  @NonNull
  public final TextView textviewDialogTitle;

  @NonNull
  public final TextView tvReceiptMsg;

  @NonNull
  public final Button verifypinDialogCancel;

  @NonNull
  public final Button verifypinDialogDelete;

  /**
   * Only reachable from bind, so none of the fourteen arguments can be null here.
   */
  private ValidatePinDeleteReadingBinding(@NonNull LinearLayout rootView,
      @NonNull EditText eTDialogPin, @NonNull TextView tVAmount, @NonNull TextView tVConsumedUnit,
      @NonNull TextView tVCustomerNewNumber, @NonNull TextView tVCustomersAddress,
      @NonNull TextView tVCustomersName, @NonNull TextView tVPaidAmount,
      @NonNull TextView tVPreviousReading, @NonNull TextView tVReading,
      @NonNull TextView textviewDialogTitle, @NonNull TextView tvReceiptMsg,
      @NonNull Button verifypinDialogCancel, @NonNull Button verifypinDialogDelete) {
    this.rootView = rootView;
    this.eTDialogPin = eTDialogPin;
    this.tVAmount = tVAmount;
    this.tVConsumedUnit = tVConsumedUnit;
    this.tVCustomerNewNumber = tVCustomerNewNumber;
    this.tVCustomersAddress = tVCustomersAddress;
    this.tVCustomersName = tVCustomersName;
    this.tVPaidAmount = tVPaidAmount;
    this.tVPreviousReading = tVPreviousReading;
    this.tVReading = tVReading;
    this.textviewDialogTitle = textviewDialogTitle;
    this.tvReceiptMsg = tvReceiptMsg;
    this.verifypinDialogCancel = verifypinDialogCancel;
    this.verifypinDialogDelete = verifypinDialogDelete;
  }

  /**
   * Returns the same LinearLayout that bind cast and stored, typed more narrowly than ViewBinding
   * requires.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ValidatePinDeleteReadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent. The result is detached and has no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ValidatePinDeleteReadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false still lets the inflater build layout params suited to
    // that parent type. addView then attaches the view only when asked, which keeps root equal to
    // the layout's own LinearLayout. attachToParent true needs a non-null parent, or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.validate_pin_delete_reading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ValidatePinDeleteReadingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.eTDialogPin;
      // Each lookup overwrites id before testing, so id always names the view whose check failed
      // when the block is left.
      EditText eTDialogPin = rootView.findViewById(id);
      if (eTDialogPin == null) {
        break missingId;
      }

      id = R.id.tVAmount;
      TextView tVAmount = rootView.findViewById(id);
      if (tVAmount == null) {
        break missingId;
      }

      id = R.id.tVConsumedUnit;
      TextView tVConsumedUnit = rootView.findViewById(id);
      if (tVConsumedUnit == null) {
        break missingId;
      }

      id = R.id.tVCustomerNewNumber;
      TextView tVCustomerNewNumber = rootView.findViewById(id);
      if (tVCustomerNewNumber == null) {
        break missingId;
      }

      id = R.id.tVCustomersAddress;
      TextView tVCustomersAddress = rootView.findViewById(id);
      if (tVCustomersAddress == null) {
        break missingId;
      }

      id = R.id.tVCustomersName;
      TextView tVCustomersName = rootView.findViewById(id);
      if (tVCustomersName == null) {
        break missingId;
      }

      id = R.id.tVPaidAmount;
      TextView tVPaidAmount = rootView.findViewById(id);
      if (tVPaidAmount == null) {
        break missingId;
      }

      id = R.id.tVPreviousReading;
      TextView tVPreviousReading = rootView.findViewById(id);
      if (tVPreviousReading == null) {
        break missingId;
      }

      id = R.id.tVReading;
      TextView tVReading = rootView.findViewById(id);
      if (tVReading == null) {
        break missingId;
      }

      // This id is shared with the other two layouts in this package.
      id = R.id.textview_dialog_title;
      TextView textviewDialogTitle = rootView.findViewById(id);
      if (textviewDialogTitle == null) {
        break missingId;
      }

      id = R.id.tvReceiptMsg;
      TextView tvReceiptMsg = rootView.findViewById(id);
      if (tvReceiptMsg == null) {
        break missingId;
      }

      id = R.id.verifypin_dialog_cancel;
      Button verifypinDialogCancel = rootView.findViewById(id);
      if (verifypinDialogCancel == null) {
        break missingId;
      }

      id = R.id.verifypin_dialog_delete;
      Button verifypinDialogDelete = rootView.findViewById(id);
      if (verifypinDialogDelete == null) {
        break missingId;
      }

      // ClassCastException results if the layout's top view is not a LinearLayout, even when all
      // children are present.
      return new ValidatePinDeleteReadingBinding((LinearLayout) rootView, eTDialogPin, tVAmount,
          tVConsumedUnit, tVCustomerNewNumber, tVCustomersAddress, tVCustomersName, tVPaidAmount,
          tVPreviousReading, tVReading, textviewDialogTitle, tvReceiptMsg, verifypinDialogCancel,
          verifypinDialogDelete);
    }
    // If tVAmount is the first view found missing, the message reads "Missing required view with
    // ID: " followed by the package-qualified name ending in id/tVAmount. Views after it are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
