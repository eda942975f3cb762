/*
 * Binds R.layout.layout_pin_for_customer_delete, a LinearLayout root holding one EditText, two
 * buttons and six TextViews, into a holder of final public references. inflate builds the tree and
 * hands it to bind, which looks each child up once in field order and throws at the first one
 * missing, so a returned binding never has a null field.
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

public final class LayoutPinForCustomerDeleteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from R.id.edittext_dialog_pin; the field name is the camel-case form of that snake-case
   * id, as with the buttons and title below.
   */
  @NonNull
  public final EditText edittextDialogPin;

  @NonNull
  public final Button pinPopupCancel;

  @NonNull
  public final Button pinPopupConfirm;

  @NonNull
  public final TextView tVReadingsCompleted;

  @NonNull
  public final TextView tVRemainingCustomers;

  @NonNull
  public final TextView tVTotalCustomers;

  @NonNull
  public final TextView tVVerifyMessage;

  @NonNull
  public final TextView tVZone;

  @NonNull
  public final TextView textviewDialogTitle;

  private LayoutPinForCustomerDeleteBinding(@NonNull LinearLayout rootView,
      @NonNull EditText edittextDialogPin, @NonNull Button pinPopupCancel,
      @NonNull Button pinPopupConfirm, @NonNull TextView tVReadingsCompleted,
      @NonNull TextView tVRemainingCustomers, @NonNull TextView tVTotalCustomers,
      @NonNull TextView tVVerifyMessage, @NonNull TextView tVZone,
      @NonNull TextView textviewDialogTitle) {
    this.rootView = rootView;
    this.edittextDialogPin = edittextDialogPin;
    this.pinPopupCancel = pinPopupCancel;
    this.pinPopupConfirm = pinPopupConfirm;
    this.tVReadingsCompleted = tVReadingsCompleted;
    this.tVRemainingCustomers = tVRemainingCustomers;
    this.tVTotalCustomers = tVTotalCustomers;
    this.tVVerifyMessage = tVVerifyMessage;
    this.tVZone = tVZone;
    this.textviewDialogTitle = textviewDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPinForCustomerDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no parent layout parameters; the caller must add it to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPinForCustomerDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only for layout parameters; adding happens below and needs parent
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_pin_for_customer_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPinForCustomerDeleteBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Ids mix snake_case and camelCase; each lookup must use the exact R.id name from the
      // layout, or it finds nothing and bind throws.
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

      id = R.id.pin_popup_confirm;
      Button pinPopupConfirm = rootView.findViewById(id);
      if (pinPopupConfirm == null) {
        break missingId;
      }

      id = R.id.tVReadingsCompleted;
      TextView tVReadingsCompleted = rootView.findViewById(id);
      if (tVReadingsCompleted == null) {
        break missingId;
      }

      // Example: if the layout lacked tVRemainingCustomers, the fifth lookup breaks out with id
      // set to it, and the four views found earlier are discarded.
      id = R.id.tVRemainingCustomers;
      TextView tVRemainingCustomers = rootView.findViewById(id);
      if (tVRemainingCustomers == null) {
        break missingId;
      }

      id = R.id.tVTotalCustomers;
      TextView tVTotalCustomers = rootView.findViewById(id);
      if (tVTotalCustomers == null) {
        break missingId;
      }

      id = R.id.tVVerifyMessage;
      TextView tVVerifyMessage = rootView.findViewById(id);
      if (tVVerifyMessage == null) {
        break missingId;
      }

      id = R.id.tVZone;
      TextView tVZone = rootView.findViewById(id);
      if (tVZone == null) {
        break missingId;
      }

      // textview_dialog_title and the PIN views share ids with the PIN form layout; findViewById
      // searches only rootView's subtree, so each binding finds its own copies.
      id = R.id.textview_dialog_title;
      TextView textviewDialogTitle = rootView.findViewById(id);
      if (textviewDialogTitle == null) {
        break missingId;
      }

      // The LinearLayout cast throws ClassCastException if the layout's root element is another
      // type.
      return new LayoutPinForCustomerDeleteBinding((LinearLayout) rootView, edittextDialogPin,
          pinPopupCancel, pinPopupConfirm, tVReadingsCompleted, tVRemainingCustomers,
          tVTotalCustomers, tVVerifyMessage, tVZone, textviewDialogTitle);
    }
    // Turns the failing id into its full resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
