/*
 * Gives typed access to the views of the layout_print_receipt layout by the same path as
 * LayoutPrintCashReceiptBinding: inflate builds the tree with a LinearLayout root, bind finds
 * eight required views by ID and throws a NullPointerException naming the first missing one, and
 * the private constructor stores them in final fields. Three container IDs differ (lLCancel,
 * lLConnectPrinter, lLPrintData), and the two classes share no code, so a change to one does not
 * reach the other.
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

public final class LayoutPrintReceiptBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonActionComplete;

  @NonNull
  public final ImageView iVStatusImage;

  @NonNull
  public final LinearLayout lLCancel;

  @NonNull
  public final LinearLayout lLConnectPrinter;

  @NonNull
  public final LinearLayout lLPrintData;

  @NonNull
  public final LinearLayout llLine;

  @NonNull
  public final Spinner spinnerBoardingPoint;

  @NonNull
  public final TextView tVPrintStatus;

  /**
   * Four child parameters share the LinearLayout type, so bind must pass them in exactly this
   * order; swapping two still compiles but points the fields at the wrong views.
   */
  private LayoutPrintReceiptBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonActionComplete, @NonNull ImageView iVStatusImage,
      @NonNull LinearLayout lLCancel, @NonNull LinearLayout lLConnectPrinter,
      @NonNull LinearLayout lLPrintData, @NonNull LinearLayout llLine,
      @NonNull Spinner spinnerBoardingPoint, @NonNull TextView tVPrintStatus) {
    this.rootView = rootView;
    this.buttonActionComplete = buttonActionComplete;
    this.iVStatusImage = iVStatusImage;
    this.lLCancel = lLCancel;
    this.lLConnectPrinter = lLConnectPrinter;
    this.lLPrintData = lLPrintData;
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
  public static LayoutPrintReceiptBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and its layout_ attributes have no parent
    // layout to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPrintReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_print_receipt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPrintReceiptBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress; it lives outside the labeled block so the error path
    // after the block can name the ID that failed.
    int id;
    missingId: {
      id = R.id.buttonActionComplete;
      // findViewById searches rootView and its descendants, so the views need not be direct
      // children of the root.
      Button buttonActionComplete = rootView.findViewById(id);
      if (buttonActionComplete == null) {
        break missingId;
      }

      id = R.id.iVStatusImage;
      ImageView iVStatusImage = rootView.findViewById(id);
      if (iVStatusImage == null) {
        break missingId;
      }

      id = R.id.lLCancel;
      LinearLayout lLCancel = rootView.findViewById(id);
      if (lLCancel == null) {
        break missingId;
      }

      id = R.id.lLConnectPrinter;
      LinearLayout lLConnectPrinter = rootView.findViewById(id);
      if (lLConnectPrinter == null) {
        break missingId;
      }

      id = R.id.lLPrintData;
      LinearLayout lLPrintData = rootView.findViewById(id);
      if (lLPrintData == null) {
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

      // Reached only when all eight lookups have succeeded.
      return new LayoutPrintReceiptBinding((LinearLayout) rootView, buttonActionComplete,
          iVStatusImage, lLCancel, lLConnectPrinter, lLPrintData, llLine, spinnerBoardingPoint,
          tVPrintStatus);
    }
    // Each lookup sets id before it can break, so id is always assigned here; for example, a
    // missing lLPrintData leaves id equal to R.id.lLPrintData.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
