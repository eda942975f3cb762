/*
 * Binds R.layout.layout_pin_form, a LinearLayout root holding one EditText, two buttons and seven
 * TextViews, into a holder of final public references. inflate builds the tree and passes it to
 * bind; bind can also wrap a tree inflated elsewhere, as long as it has every id. Each child is
 * looked up once, in field order, and the first one missing aborts with an exception, so a
 * returned binding never has a null field.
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

public final class LayoutPinFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edittextDialogPin;

  @NonNull
  public final Button pinPopupCancel;

  /**
   * Shares edittext_dialog_pin and pin_popup_cancel with the customer-delete layout but looks up
   * pin_popup_send in place of pin_popup_confirm, so binding one class on the other's tree throws.
   */
  @NonNull
  public final Button pinPopupSend;

  @NonNull
  public final TextView tVReadingCompleted;

  @NonNull
  public final TextView tVReadingDate;

  @NonNull
  public final TextView tVReadingMonth;

  @NonNull
  public final TextView tVRemainingCustomer;

  @NonNull
  public final TextView tVTotalCustomer;

  @NonNull
  public final TextView tVZone;

  @NonNull
  public final TextView textviewDialogTitle;

  /**
   * Only bind calls this, passing views already checked for null.
   */
  private LayoutPinFormBinding(@NonNull LinearLayout rootView,
      @NonNull EditText edittextDialogPin, @NonNull Button pinPopupCancel,
      @NonNull Button pinPopupSend, @NonNull TextView tVReadingCompleted,
      @NonNull TextView tVReadingDate, @NonNull TextView tVReadingMonth,
      @NonNull TextView tVRemainingCustomer, @NonNull TextView tVTotalCustomer,
      @NonNull TextView tVZone, @NonNull TextView textviewDialogTitle) {
    this.rootView = rootView;
    this.edittextDialogPin = edittextDialogPin;
    this.pinPopupCancel = pinPopupCancel;
    this.pinPopupSend = pinPopupSend;
    this.tVReadingCompleted = tVReadingCompleted;
    this.tVReadingDate = tVReadingDate;
    this.tVReadingMonth = tVReadingMonth;
    this.tVRemainingCustomer = tVRemainingCustomer;
    this.tVTotalCustomer = tVTotalCustomer;
    this.tVZone = tVZone;
    this.textviewDialogTitle = textviewDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPinFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root without parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPinFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater never attaches; parent is used for layout parameters and is
    // required when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_pin_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after addView, so a missing view throws with the root already attached to parent.
    return bind(root);
  }

  @NonNull
  public static LayoutPinFormBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Each id is stored before its lookup so that on a miss the exception below reports exactly
      // this step's view.
      id = R.id.edittext_dialog_pin;
      EditText edittextDialogPin = rootView.findViewById(id);
      if (edittextDialogPin == null) {
        break missingId;
      }

      id = R.id.pin_popup_cancel;
      Button pinPopupCancel = rootView.findViewById(id);
      if (pinPopupCancel == null) {
        break missingId;
      }

      id = R.id.pin_popup_send;
      Button pinPopupSend = rootView.findViewById(id);
      if (pinPopupSend == null) {
        break missingId;
      }

      id = R.id.tVReadingCompleted;
      TextView tVReadingCompleted = rootView.findViewById(id);
      if (tVReadingCompleted == null) {
        break missingId;
      }

      id = R.id.tVReadingDate;
      TextView tVReadingDate = rootView.findViewById(id);
      if (tVReadingDate == null) {
        break missingId;
      }

      id = R.id.tVReadingMonth;
      TextView tVReadingMonth = rootView.findViewById(id);
      if (tVReadingMonth == null) {
        break missingId;
      }

      // These ids are singular (tVRemainingCustomer, tVTotalCustomer) while the customer-delete
      // layout uses plural ones; using the other layout's id finds nothing and bind throws.
      id = R.id.tVRemainingCustomer;
      TextView tVRemainingCustomer = rootView.findViewById(id);
      if (tVRemainingCustomer == null) {
        break missingId;
      }

      id = R.id.tVTotalCustomer;
      TextView tVTotalCustomer = rootView.findViewById(id);
      if (tVTotalCustomer == null) {
        break missingId;
      }

      id = R.id.tVZone;
      TextView tVZone = rootView.findViewById(id);
      if (tVZone == null) {
        break missingId;
      }

      id = R.id.textview_dialog_title;
      TextView textviewDialogTitle = rootView.findViewById(id);
      if (textviewDialogTitle == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; the constructor receives the views in field order.
      return new LayoutPinFormBinding((LinearLayout) rootView, edittextDialogPin, pinPopupCancel,
          pinPopupSend, tVReadingCompleted, tVReadingDate, tVReadingMonth, tVRemainingCustomer,
          tVTotalCustomer, tVZone, textviewDialogTitle);
    }
    // Example: binding a tree without tVReadingDate breaks out at the fifth lookup, the message
    // carries that id's full resource name, and nothing is constructed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
