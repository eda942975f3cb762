/*
 * Binds R.layout.layout_edit_payment, a LinearLayout root with two LinearLayout children, into a
 * holder of final public references. inflate builds the tree and hands it to bind, which throws if
 * either child is absent.
 */
package watermark.diyalotech.com.watermark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import watermark.diyalotech.com.watermark.R;

public final class LayoutEditPaymentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lLEditPayment;

  @NonNull
  public final LinearLayout lLRemovePayment;

  private LayoutEditPaymentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lLEditPayment, @NonNull LinearLayout lLRemovePayment) {
    this.rootView = rootView;
    this.lLEditPayment = lLEditPayment;
    this.lLRemovePayment = lLRemovePayment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEditPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEditPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to build fitting layout parameters; attaching happens below
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_edit_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEditPaymentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.lLEditPayment;
      LinearLayout lLEditPayment = rootView.findViewById(id);
      if (lLEditPayment == null) {
        break missingId;
      }

      // Example: if lLEditPayment was found but this lookup fails, id now holds
      // R.id.lLRemovePayment and that name goes into the exception.
      id = R.id.lLRemovePayment;
      LinearLayout lLRemovePayment = rootView.findViewById(id);
      if (lLRemovePayment == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other type throws
      // ClassCastException.
      return new LayoutEditPaymentBinding((LinearLayout) rootView, lLEditPayment, lLRemovePayment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
