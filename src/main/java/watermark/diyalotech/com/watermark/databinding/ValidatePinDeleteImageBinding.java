/*
 * Wraps the validate_pin_delete_image layout, a LinearLayout root holding a PIN EditText, two
 * Buttons and four TextViews, in one object whose public final fields give callers typed access to
 * those views. Both inflate overloads end in bind, which looks up each required id in a fixed
 * order. bind then either builds the object through the private constructor or throws, naming the
 * first id it could not find. As a result, any instance that exists has every field set to a real
 * view.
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

public final class ValidatePinDeleteImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText eTDialogPin;

  @NonNull
  public final Button pinPopupCancel;

  @NonNull
  public final Button pinPopupDelete;

  @NonNull
  public final TextView tVCustomerAddress;

  @NonNull
  public final TextView tVCustomerName;

  @NonNull
  public final TextView tVCustomerNumber;

  @NonNull
  public final TextView textviewDialogTitle;

  /**
   * Private, so bind is the only caller and every argument has already passed its null check.
   */
  private ValidatePinDeleteImageBinding(@NonNull LinearLayout rootView,
      @NonNull EditText eTDialogPin, @NonNull Button pinPopupCancel, @NonNull Button pinPopupDelete,
      @NonNull TextView tVCustomerAddress, @NonNull TextView tVCustomerName,
      @NonNull TextView tVCustomerNumber, @NonNull TextView textviewDialogTitle) {
    this.rootView = rootView;
    this.eTDialogPin = eTDialogPin;
    this.pinPopupCancel = pinPopupCancel;
    this.pinPopupDelete = pinPopupDelete;
    this.tVCustomerAddress = tVCustomerAddress;
    this.tVCustomerName = tVCustomerName;
    this.tVCustomerNumber = tVCustomerNumber;
    this.textviewDialogTitle = textviewDialogTitle;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, the type bind casts the root to.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ValidatePinDeleteImageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from any ViewGroup and is left detached, so
    // the caller must add it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ValidatePinDeleteImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes attach false and adds the view by hand below, so root is the
    // layout's own top view rather than the parent, which bind needs for its cast. Passing
    // attachToParent true with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.validate_pin_delete_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ValidatePinDeleteImageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.eT_dialog_pin;
      // findViewById searches rootView and all its descendants, not only direct children.
      EditText eTDialogPin = rootView.findViewById(id);
      if (eTDialogPin == null) {
        break missingId;
      }

      id = R.id.pin_popup_cancel;
      Button pinPopupCancel = rootView.findViewById(id);
      if (pinPopupCancel == null) {
        break missingId;
      }

      id = R.id.pin_popup_delete;
      Button pinPopupDelete = rootView.findViewById(id);
      if (pinPopupDelete == null) {
        break missingId;
      }

      id = R.id.tVCustomerAddress;
      TextView tVCustomerAddress = rootView.findViewById(id);
      if (tVCustomerAddress == null) {
        break missingId;
      }

      id = R.id.tVCustomerName;
      TextView tVCustomerName = rootView.findViewById(id);
      if (tVCustomerName == null) {
        break missingId;
      }

      id = R.id.tVCustomerNumber;
      TextView tVCustomerNumber = rootView.findViewById(id);
      if (tVCustomerNumber == null) {
        break missingId;
      }

      id = R.id.textview_dialog_title;
      TextView textviewDialogTitle = rootView.findViewById(id);
      if (textviewDialogTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top element is not a LinearLayout.
      return new ValidatePinDeleteImageBinding((LinearLayout) rootView, eTDialogPin, pinPopupCancel,
          pinPopupDelete, tVCustomerAddress, tVCustomerName, tVCustomerNumber, textviewDialogTitle);
    }
    // getResourceName gives package:type/entry form. For example, if only pin_popup_cancel is
    // absent, id still holds R.id.pin_popup_cancel and the message ends in id/pin_popup_cancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
