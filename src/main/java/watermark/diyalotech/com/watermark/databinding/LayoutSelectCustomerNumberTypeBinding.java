/*
 * Wraps the customer number type layout, whose root is a RadioGroup, and keeps typed references to
 * its two radio buttons. Both inflate overloads end in bind, which looks up each button by id and
 * only then calls the private constructor, so every instance holds non-null views. When a lookup
 * finds nothing, bind throws a NullPointerException that names the missing id instead of returning
 * a partly filled binding.
 */
package watermark.diyalotech.com.watermark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import watermark.diyalotech.com.watermark.R;

public final class LayoutSelectCustomerNumberTypeBinding implements ViewBinding {
  @NonNull
  private final RadioGroup rootView;

  @NonNull
  public final RadioButton rBNewCustomerNumber;

  @NonNull
  public final RadioButton rBOldCustomerNumber;

  /**
   * Private, so bind is the only way to build an instance, and it passes in only views it has
   * already found.
   */
  private LayoutSelectCustomerNumberTypeBinding(@NonNull RadioGroup rootView,
      @NonNull RadioButton rBNewCustomerNumber, @NonNull RadioButton rBOldCustomerNumber) {
    this.rootView = rootView;
    this.rBNewCustomerNumber = rBNewCustomerNumber;
    this.rBOldCustomerNumber = rBOldCustomerNumber;
  }

  @Override
  @NonNull
  public RadioGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSelectCustomerNumberTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSelectCustomerNumberTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent, while parent
    // still supplies layout parameters; attaching is done separately below. If attachToParent is
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.layout_select_customer_number_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSelectCustomerNumberTypeBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id when the block is left.
    int id;
    missingId: {
      id = R.id.rBNewCustomerNumber;
      RadioButton rBNewCustomerNumber = rootView.findViewById(id);
      if (rBNewCustomerNumber == null) {
        break missingId;
      }

      id = R.id.rBOldCustomerNumber;
      RadioButton rBOldCustomerNumber = rootView.findViewById(id);
      if (rBOldCustomerNumber == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RadioGroup; any other root type throws
      // ClassCastException here.
      return new LayoutSelectCustomerNumberTypeBinding((RadioGroup) rootView, rBNewCustomerNumber,
          rBOldCustomerNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
