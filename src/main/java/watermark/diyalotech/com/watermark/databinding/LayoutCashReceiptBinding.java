/*
 * Binds R.layout.layout_cash_receipt, a ScrollView root with two buttons, one TextInputEditText
 * and eight TextViews, into a holder of final public references. inflate builds the view tree and
 * hands it to bind; bind can also wrap a tree the caller already has. Each child is looked up once
 * and checked for null before the private constructor runs, so a returned binding never has a null
 * field and callers read fields instead of calling findViewById again.
 */
package watermark.diyalotech.com.watermark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;

import watermark.diyalotech.com.watermark.R;

public final class LayoutCashReceiptBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button buttonDialogCancel;

  @NonNull
  public final Button buttonDialogSubmit;

  @NonNull
  public final TextInputEditText eTReceiptAmount;

  @NonNull
  public final TextView tVReceiptAdvance;

  @NonNull
  public final TextView tVReceiptConsumedUnit;

  @NonNull
  public final TextView tVReceiptCusId;

  @NonNull
  public final TextView tVReceiptCusName;

  @NonNull
  public final TextView tVReceiptTotalAmt;

  @NonNull
  public final TextView tVTitle;

  @NonNull
  public final TextView tVTotalAmt;

  @NonNull
  public final TextView tvDiscountPenalty;

  /**
   * Private so that instances come only from bind, which supplies views it has already checked for
   * null.
   */
  private LayoutCashReceiptBinding(@NonNull ScrollView rootView, @NonNull Button buttonDialogCancel,
      @NonNull Button buttonDialogSubmit, @NonNull TextInputEditText eTReceiptAmount,
      @NonNull TextView tVReceiptAdvance, @NonNull TextView tVReceiptConsumedUnit,
      @NonNull TextView tVReceiptCusId, @NonNull TextView tVReceiptCusName,
      @NonNull TextView tVReceiptTotalAmt, @NonNull TextView tVTitle, @NonNull TextView tVTotalAmt,
      @NonNull TextView tvDiscountPenalty) {
    this.rootView = rootView;
    this.buttonDialogCancel = buttonDialogCancel;
    this.buttonDialogSubmit = buttonDialogSubmit;
    this.eTReceiptAmount = eTReceiptAmount;
    this.tVReceiptAdvance = tVReceiptAdvance;
    this.tVReceiptConsumedUnit = tVReceiptConsumedUnit;
    this.tVReceiptCusId = tVReceiptCusId;
    this.tVReceiptCusName = tVReceiptCusName;
    this.tVReceiptTotalAmt = tVReceiptTotalAmt;
    this.tVTitle = tVTitle;
    this.tVTotalAmt = tVTotalAmt;
    this.tvDiscountPenalty = tvDiscountPenalty;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCashReceiptBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no container layout parameters and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCashReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here and attaching is done by hand below; the parent still lets the
    // inflater build fitting layout parameters. parent must be non-null when attachToParent is
    // true, or addView throws.
    View root = inflater.inflate(R.layout.layout_cash_receipt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after addView, so if a view is missing the exception comes with the root
    // already attached to parent.
    return bind(root);
  }

  @NonNull
  public static LayoutCashReceiptBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.buttonDialogCancel;
      Button buttonDialogCancel = rootView.findViewById(id);
      if (buttonDialogCancel == null) {
        break missingId;
      }

      id = R.id.buttonDialogSubmit;
      Button buttonDialogSubmit = rootView.findViewById(id);
      if (buttonDialogSubmit == null) {
        break missingId;
      }

      // Example: if this lookup returns null, id still holds R.id.eTReceiptAmount, the two buttons
      // found before it are discarded and the exception names this view.
      id = R.id.eTReceiptAmount;
      TextInputEditText eTReceiptAmount = rootView.findViewById(id);
      if (eTReceiptAmount == null) {
        break missingId;
      }

      id = R.id.tVReceiptAdvance;
      TextView tVReceiptAdvance = rootView.findViewById(id);
      if (tVReceiptAdvance == null) {
        break missingId;
      }

      id = R.id.tVReceiptConsumedUnit;
      TextView tVReceiptConsumedUnit = rootView.findViewById(id);
      if (tVReceiptConsumedUnit == null) {
        break missingId;
      }

      id = R.id.tVReceiptCusId;
      TextView tVReceiptCusId = rootView.findViewById(id);
      if (tVReceiptCusId == null) {
        break missingId;
      }

      id = R.id.tVReceiptCusName;
      TextView tVReceiptCusName = rootView.findViewById(id);
      if (tVReceiptCusName == null) {
        break missingId;
      }

      id = R.id.tVReceiptTotalAmt;
      TextView tVReceiptTotalAmt = rootView.findViewById(id);
      if (tVReceiptTotalAmt == null) {
        break missingId;
      }

      id = R.id.tVTitle;
      TextView tVTitle = rootView.findViewById(id);
      if (tVTitle == null) {
        break missingId;
      }

      id = R.id.tVTotalAmt;
      TextView tVTotalAmt = rootView.findViewById(id);
      if (tVTotalAmt == null) {
        break missingId;
      }

      id = R.id.tvDiscountPenalty;
      TextView tvDiscountPenalty = rootView.findViewById(id);
      if (tvDiscountPenalty == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast throws ClassCastException if
      // rootView is not a ScrollView.
      return new LayoutCashReceiptBinding((ScrollView) rootView, buttonDialogCancel,
          buttonDialogSubmit, eTReceiptAmount, tVReceiptAdvance, tVReceiptConsumedUnit,
          tVReceiptCusId, tVReceiptCusName, tVReceiptTotalAmt, tVTitle, tVTotalAmt,
          tvDiscountPenalty);
    }
    // getResourceName turns the int id into its full package:type/entry name for the message, and
    // throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
