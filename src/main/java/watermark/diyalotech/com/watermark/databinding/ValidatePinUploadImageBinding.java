/*
 * Wraps the validate_pin_upload_image layout, whose LinearLayout root holds two Buttons, a PIN
 * EditText, two nested LinearLayouts and seven TextViews, in an object that exposes each as a
 * public final field. A caller either inflates the layout through one of the two inflate methods
 * or passes an existing root to bind. bind walks the twelve ids in order, stops at the first
 * lookup that returns null, and throws with that id's resource name. Otherwise it builds the
 * binding through the private constructor.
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

public final class ValidatePinUploadImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnPinPopupCancel;

  @NonNull
  public final Button btnPinPopupUpload;

  @NonNull
  public final EditText eTDialogPin;

  /**
   * A nested container inside the root, distinct from rootView. It is exposed so callers can work
   * with the group as a whole.
   */
  @NonNull
  public final LinearLayout lLFromToSelected;

  @NonNull
  public final LinearLayout lLZoneSelected;

  @NonNull
  public final TextView tVDisplayFrom;

  @NonNull
  public final TextView tVDisplayTo;

  @NonNull
  public final TextView tVDisplayZone;

  @NonNull
  public final TextView tVRemainingCustomers;

  @NonNull
  public final TextView tVSavedImages;

  @NonNull
  public final TextView tVTotalCustomer;

  @NonNull
  public final TextView textviewDialogTitle;

  /**
   * Private to keep construction inside bind, where each view has been checked for null.
   */
  private ValidatePinUploadImageBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnPinPopupCancel, @NonNull Button btnPinPopupUpload,
      @NonNull EditText eTDialogPin, @NonNull LinearLayout lLFromToSelected,
      @NonNull LinearLayout lLZoneSelected, @NonNull TextView tVDisplayFrom,
      @NonNull TextView tVDisplayTo, @NonNull TextView tVDisplayZone,
      @NonNull TextView tVRemainingCustomers, @NonNull TextView tVSavedImages,
      @NonNull TextView tVTotalCustomer, @NonNull TextView textviewDialogTitle) {
    this.rootView = rootView;
    this.btnPinPopupCancel = btnPinPopupCancel;
    this.btnPinPopupUpload = btnPinPopupUpload;
    this.eTDialogPin = eTDialogPin;
    this.lLFromToSelected = lLFromToSelected;
    this.lLZoneSelected = lLZoneSelected;
    this.tVDisplayFrom = tVDisplayFrom;
    this.tVDisplayTo = tVDisplayTo;
    this.tVDisplayZone = tVDisplayZone;
    this.tVRemainingCustomers = tVRemainingCustomers;
    this.tVSavedImages = tVSavedImages;
    this.tVTotalCustomer = tVTotalCustomer;
    this.textviewDialogTitle = textviewDialogTitle;
  }

  /**
   * Gives back the root as the concrete LinearLayout stored at construction.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ValidatePinUploadImageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is unattached and its layout params are not taken
    // from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ValidatePinUploadImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the layout's own root, which bind then
    // casts. The manual addView applies only when attachToParent is true, and then parent must not
    // be null.
    View root = inflater.inflate(R.layout.validate_pin_upload_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ValidatePinUploadImageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_pin_popup_cancel;
      // findViewById infers its return type from the variable. If the view under this id is not a
      // Button, the assignment throws ClassCastException instead of returning null.
      Button btnPinPopupCancel = rootView.findViewById(id);
      if (btnPinPopupCancel == null) {
        break missingId;
      }

      id = R.id.btn_pin_popup_upload;
      Button btnPinPopupUpload = rootView.findViewById(id);
      if (btnPinPopupUpload == null) {
        break missingId;
      }

      id = R.id.eTDialogPin;
      EditText eTDialogPin = rootView.findViewById(id);
      if (eTDialogPin == null) {
        break missingId;
      }

      id = R.id.lLFromToSelected;
      // The target type is LinearLayout here, so the element with this id must be that class or a
      // subclass of it.
      LinearLayout lLFromToSelected = rootView.findViewById(id);
      if (lLFromToSelected == null) {
        break missingId;
      }

      id = R.id.lLZoneSelected;
      LinearLayout lLZoneSelected = rootView.findViewById(id);
      if (lLZoneSelected == null) {
        break missingId;
      }

      id = R.id.tV_display_from;
      TextView tVDisplayFrom = rootView.findViewById(id);
      if (tVDisplayFrom == null) {
        break missingId;
      }

      id = R.id.tV_display_to;
      TextView tVDisplayTo = rootView.findViewById(id);
      if (tVDisplayTo == null) {
        break missingId;
      }

      id = R.id.tV_display_zone;
      TextView tVDisplayZone = rootView.findViewById(id);
      if (tVDisplayZone == null) {
        break missingId;
      }

      // Checks continue in a fixed order. For example, if both tVRemainingCustomers and
      // tVTotalCustomer are missing, only tVRemainingCustomers is reported because the block exits
      // here first.
      id = R.id.tVRemainingCustomers;
      TextView tVRemainingCustomers = rootView.findViewById(id);
      if (tVRemainingCustomers == null) {
        break missingId;
      }

      id = R.id.tVSavedImages;
      TextView tVSavedImages = rootView.findViewById(id);
      if (tVSavedImages == null) {
        break missingId;
      }

      id = R.id.tVTotalCustomer;
      TextView tVTotalCustomer = rootView.findViewById(id);
      if (tVTotalCustomer == null) {
        break missingId;
      }

      id = R.id.textview_dialog_title;
      TextView textviewDialogTitle = rootView.findViewById(id);
      if (textviewDialogTitle == null) {
        break missingId;
      }

      // The root cast is separate from the two nested LinearLayout lookups. It fails with
      // ClassCastException if the layout's top element is some other ViewGroup.
      return new ValidatePinUploadImageBinding((LinearLayout) rootView, btnPinPopupCancel,
          btnPinPopupUpload, eTDialogPin, lLFromToSelected, lLZoneSelected, tVDisplayFrom,
          tVDisplayTo, tVDisplayZone, tVRemainingCustomers, tVSavedImages, tVTotalCustomer,
          textviewDialogTitle);
    }
    // id holds the failing lookup's id, turned into package:type/entry text for the message. A
    // NullPointerException is thrown rather than returning null, so callers never receive a
    // binding with empty fields.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
