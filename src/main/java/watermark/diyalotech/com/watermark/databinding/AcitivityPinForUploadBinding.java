/*
 * Gives typed access to the views of the acitivity_pin_for_upload layout, whose root is a
 * LinearLayout. inflate builds the view tree and passes its root to bind. bind looks up six child
 * views by id and either returns a binding that holds all of them or throws an exception naming
 * the first one it could not find.
 */
package watermark.diyalotech.com.watermark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import watermark.diyalotech.com.watermark.R;

/**
 * A view binding for {@link android.view.View} layouts.
 */
public final class AcitivityPinForUploadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView customerMobileNumberTag;

  @NonNull
  public final EditText eTPin;

  @NonNull
  public final EditText eTPinConfirm;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final CardView view;

  private AcitivityPinForUploadBinding(@NonNull LinearLayout rootView,
      @NonNull TextView customerMobileNumberTag, @NonNull EditText eTPin,
      @NonNull EditText eTPinConfirm, @NonNull ImageView imageView, @NonNull Button submitButton,
      @NonNull CardView view) {
    this.rootView = rootView;
    this.customerMobileNumberTag = customerMobileNumberTag;
    this.eTPin = eTPin;
    this.eTPinConfirm = eTPinConfirm;
    this.imageView = imageView;
    this.submitButton = submitButton;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcitivityPinForUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching and adds the root by hand when attachToParent is true, so parent
   * must then be non-null; otherwise the parent only supplies layout parameters.
   */
  @NonNull
  public static AcitivityPinForUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.acitivity_pin_for_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step sets id before its lookup, so a break out of the labelled block leaves id at the
   * missing view, and getResourceName turns it into the name shown in the exception.
   */
  @NonNull
  public static AcitivityPinForUploadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.customer_mobile_number_tag;
      TextView customerMobileNumberTag = rootView.findViewById(id);
      if (customerMobileNumberTag == null) {
        break missingId;
      }

      id = R.id.eTPin;
      EditText eTPin = rootView.findViewById(id);
      if (eTPin == null) {
        break missingId;
      }

      id = R.id.eTPinConfirm;
      EditText eTPinConfirm = rootView.findViewById(id);
      if (eTPinConfirm == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.submit_button;
      Button submitButton = rootView.findViewById(id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.view;
      CardView view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so bind expects this layout's top-level view; a root of
      // another type throws ClassCastException.
      return new AcitivityPinForUploadBinding((LinearLayout) rootView, customerMobileNumberTag,
          eTPin, eTPinConfirm, imageView, submitButton, view);
    }
    // Reached only through a break, when one of the six lookups returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
