/*
 * Binds R.layout.layout_electricity_charges, a LinearLayout holding one EditText, so callers reach
 * that field through eTElectricityCharges rather than findViewById. inflate builds the tree and
 * passes it to bind, which either returns a complete binding or throws.
 */
package watermark.diyalotech.com.watermark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import watermark.diyalotech.com.watermark.R;

public final class LayoutElectricityChargesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText eTElectricityCharges;

  private LayoutElectricityChargesBinding(@NonNull LinearLayout rootView,
      @NonNull EditText eTElectricityCharges) {
    this.rootView = rootView;
    this.eTElectricityCharges = eTElectricityCharges;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutElectricityChargesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no container layout parameters and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutElectricityChargesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_electricity_charges, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutElectricityChargesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the view that is missing.
    int id;
    missingId: {
      // With only one lookup, id can only hold R.id.eTElectricityCharges when the exception is
      // built.
      id = R.id.eTElectricityCharges;
      EditText eTElectricityCharges = rootView.findViewById(id);
      if (eTElectricityCharges == null) {
        break missingId;
      }

      return new LayoutElectricityChargesBinding((LinearLayout) rootView, eTElectricityCharges);
    }
    // The id is resolved to its full resource name for the message; the NullPointerException
    // reports a layout that lacks the view, not a null argument.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
