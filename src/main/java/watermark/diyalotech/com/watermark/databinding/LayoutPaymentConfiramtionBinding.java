/*
 * Binds R.layout.layout_payment_confiramtion, a ScrollView root with two buttons and nine
 * TextViews, into a holder of final public references. inflate builds the tree and passes it to
 * bind; bind also serves callers that inflated the tree some other way. Every reference is looked
 * up once and checked for null before the private constructor runs, so the fields are never null
 * on a returned instance.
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

import watermark.diyalotech.com.watermark.R;

public final class LayoutPaymentConfiramtionBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button buttonConfirmCancel;

  @NonNull
  public final Button buttonConfirmSubmit;

  @NonNull
  public final TextView tVConfirmAdvance;

  @NonNull
  public final TextView tVConfirmConsumedUnit;

  @NonNull
  public final TextView tVConfirmCusId;

  @NonNull
  public final TextView tVConfirmCusName;

  @NonNull
  public final TextView tVConfirmPayableAmt;

  @NonNull
  public final TextView tVConfirmReceivedAmount;

  @NonNull
  public final TextView tVConfirmTotalAmt;

  @NonNull
  public final TextView tVTitle;

  @NonNull
  public final TextView tvDiscountPenalty;

  /**
   * Takes the root plus eleven views in the same order bind finds them; only bind calls it.
   */
  private LayoutPaymentConfiramtionBinding(@NonNull ScrollView rootView,
      @NonNull Button buttonConfirmCancel, @NonNull Button buttonConfirmSubmit,
      @NonNull TextView tVConfirmAdvance, @NonNull TextView tVConfirmConsumedUnit,
      @NonNull TextView tVConfirmCusId, @NonNull TextView tVConfirmCusName,
      @NonNull TextView tVConfirmPayableAmt, @NonNull TextView tVConfirmReceivedAmount,
      @NonNull TextView tVConfirmTotalAmt, @NonNull TextView tVTitle,
      @NonNull TextView tvDiscountPenalty) {
    this.rootView = rootView;
    this.buttonConfirmCancel = buttonConfirmCancel;
    this.buttonConfirmSubmit = buttonConfirmSubmit;
    this.tVConfirmAdvance = tVConfirmAdvance;
    this.tVConfirmConsumedUnit = tVConfirmConsumedUnit;
    this.tVConfirmCusId = tVConfirmCusId;
    this.tVConfirmCusName = tVConfirmCusName;
    this.tVConfirmPayableAmt = tVConfirmPayableAmt;
    this.tVConfirmReceivedAmount = tVConfirmReceivedAmount;
    this.tVConfirmTotalAmt = tVConfirmTotalAmt;
    this.tVTitle = tVTitle;
    this.tvDiscountPenalty = tvDiscountPenalty;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPaymentConfiramtionBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and false, so the returned root is
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPaymentConfiramtionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; the view is added by hand below, which
    // throws if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.layout_payment_confiramtion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, a root already added to parent stays attached.
    return bind(root);
  }

  @NonNull
  public static LayoutPaymentConfiramtionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Each step stores the id before its lookup, so id names the failing view whenever the block
      // is left early.
      id = R.id.buttonConfirmCancel;
      Button buttonConfirmCancel = rootView.findViewById(id);
      if (buttonConfirmCancel == null) {
        break missingId;
      }

      id = R.id.buttonConfirmSubmit;
      Button buttonConfirmSubmit = rootView.findViewById(id);
      if (buttonConfirmSubmit == null) {
        break missingId;
      }

      id = R.id.tVConfirmAdvance;
      TextView tVConfirmAdvance = rootView.findViewById(id);
      if (tVConfirmAdvance == null) {
        break missingId;
      }

      id = R.id.tVConfirmConsumedUnit;
      TextView tVConfirmConsumedUnit = rootView.findViewById(id);
      if (tVConfirmConsumedUnit == null) {
        break missingId;
      }

      id = R.id.tVConfirmCusId;
      TextView tVConfirmCusId = rootView.findViewById(id);
      if (tVConfirmCusId == null) {
        break missingId;
      }

      id = R.id.tVConfirmCusName;
      TextView tVConfirmCusName = rootView.findViewById(id);
      if (tVConfirmCusName == null) {
        break missingId;
      }

      id = R.id.tVConfirmPayableAmt;
      TextView tVConfirmPayableAmt = rootView.findViewById(id);
      if (tVConfirmPayableAmt == null) {
        break missingId;
      }

      id = R.id.tVConfirmReceivedAmount;
      TextView tVConfirmReceivedAmount = rootView.findViewById(id);
      if (tVConfirmReceivedAmount == null) {
        break missingId;
      }

      id = R.id.tVConfirmTotalAmt;
      TextView tVConfirmTotalAmt = rootView.findViewById(id);
      if (tVConfirmTotalAmt == null) {
        break missingId;
      }

      // tVTitle and tvDiscountPenalty share their ids with the cash receipt layout; findViewById
      // searches only this rootView's subtree, so the two bindings do not clash.
      id = R.id.tVTitle;
      TextView tVTitle = rootView.findViewById(id);
      if (tVTitle == null) {
        break missingId;
      }

      id = R.id.tvDiscountPenalty;
      TextView tvDiscountPenalty = rootView.findViewById(id);
      if (tvDiscountPenalty == null) {
        break missingId;
      }

      // All eleven lookups succeeded here; the ScrollView cast throws ClassCastException if the
      // root element is of another type.
      return new LayoutPaymentConfiramtionBinding((ScrollView) rootView, buttonConfirmCancel,
          buttonConfirmSubmit, tVConfirmAdvance, tVConfirmConsumedUnit, tVConfirmCusId,
          tVConfirmCusName, tVConfirmPayableAmt, tVConfirmReceivedAmount, tVConfirmTotalAmt,
          tVTitle, tvDiscountPenalty);
    }
    // Example: with tVConfirmPayableAmt absent, the seventh lookup breaks out, id holds
    // R.id.tVConfirmPayableAmt, and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
