/*
 * Gives typed access to the views of the layout_print_cash_receipt layout, whose root is a
 * LinearLayout. An instance comes from inflate, which inflates the layout and passes its root to
 * bind, or from bind on a view tree the caller already holds. bind looks up eight child views by
 * ID in a fixed order and throws a NullPointerException naming the first ID it cannot find, so any
 * instance it returns has every field set.
 */
package watermark.diyalotech.com.watermark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import watermark.diyalotech.com.watermark.R;

public final class LayoutPrintCashReceiptBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonActionComplete;

  @NonNull
  public final ImageView iVStatusImage;

  @NonNull
  public final LinearLayout lLCancelReceipt;

  @NonNull
  public final LinearLayout lLConnectReceiptPrinter;

  @NonNull
  public final LinearLayout lLPrintReceiptData;

  @NonNull
  public final LinearLayout llLine;

  @NonNull
  public final Spinner spinnerBoardingPoint;

  @NonNull
  public final TextView tVPrintStatus;

  /**
   * Private, so bind is the only way to build an instance, and bind calls it only after all eight
   * lookups have returned non-null views.
   */
  private LayoutPrintCashReceiptBinding(@NonNull LinearLayout rootView, @NonNull Button buttonActionComplete,
      @NonNull ImageView iVStatusImage, @NonNull LinearLayout lLCancelReceipt,
      @NonNull LinearLayout lLConnectReceiptPrinter, @NonNull LinearLayout lLPrintReceiptData,
      @NonNull LinearLayout llLine, @NonNull Spinner spinnerBoardingPoint,
      @NonNull TextView tVPrintStatus) {
    this.rootView = rootView;
    this.buttonActionComplete = buttonActionComplete;
    this.iVStatusImage = iVStatusImage;
    this.lLCancelReceipt = lLCancelReceipt;
    this.lLConnectReceiptPrinter = lLConnectReceiptPrinter;
    this.lLPrintReceiptData = lLPrintReceiptData;
    this.llLine = llLine;
    this.spinnerBoardingPoint = spinnerBoardingPoint;
    this.tVPrintStatus = tVPrintStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPrintCashReceiptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPrintCashReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here: passing the parent still gives the root layout parameters
    // for it, and bind gets the root itself rather than the parent.
    View root = inflater.inflate(R.layout.layout_print_cash_receipt, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPrintCashReceiptBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block, and the success path returns from inside it, so
    // the code after the block runs only when a view is missing.
    missingId: {
      id = R.id.buttonActionComplete;
      Button buttonActionComplete = rootView.findViewById(id);
      if (buttonActionComplete == null) {
        break missingId;
      }

      id = R.id.iVStatusImage;
      ImageView iVStatusImage = rootView.findViewById(id);
      if (iVStatusImage == null) {
        break missingId;
      }

      id = R.id.lLCancelReceipt;
      LinearLayout lLCancelReceipt = rootView.findViewById(id);
      if (lLCancelReceipt == null) {
        break missingId;
      }

      id = R.id.lLConnectReceiptPrinter;
      LinearLayout lLConnectReceiptPrinter = rootView.findViewById(id);
      if (lLConnectReceiptPrinter == null) {
        break missingId;
      }

      id = R.id.lLPrintReceiptData;
      LinearLayout lLPrintReceiptData = rootView.findViewById(id);
      if (lLPrintReceiptData == null) {
        break missingId;
      }

      id = R.id.llLine;
      LinearLayout llLine = rootView.findViewById(id);
      if (llLine == null) {
        break missingId;
      }

      id = R.id.spinnerBoardingPoint;
      Spinner spinnerBoardingPoint = rootView.findViewById(id);
      if (spinnerBoardingPoint == null) {
        break missingId;
      }

      id = R.id.tVPrintStatus;
      TextView tVPrintStatus = rootView.findViewById(id);
      if (tVPrintStatus == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws a
      // ClassCastException here.
      return new LayoutPrintCashReceiptBinding((LinearLayout) rootView, buttonActionComplete,
          iVStatusImage, lLCancelReceipt, lLConnectReceiptPrinter, lLPrintReceiptData, llLine,
          spinnerBoardingPoint, tVPrintStatus);
    }
    // getResourceName turns the numeric ID into its resource name for the message; if
    // tVPrintStatus alone is missing, the message ends with that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
