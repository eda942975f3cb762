/*
 * Holds typed references to the views of the row_mini_statement layout: a LinearLayout root with
 * one Button, eleven CheckBoxes and two more LinearLayouts found by id. Either inflate overload
 * builds the view tree and hands it to bind. bind looks up every child by id, and the private
 * constructor only stores what bind found. bind either returns a binding with every field set or
 * throws, so callers never get a partly filled binding.
 */
package watermark.diyalotech.com.watermark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import watermark.diyalotech.com.watermark.R;

public final class RowMiniStatementBinding implements ViewBinding {
  /**
   * The view that inflate produced or that was passed to bind, cast to LinearLayout. getRoot hands
   * it out so the caller can attach or display it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under the id btn_apply_changes, which is spelled differently from the field name, so a
   * rename on either side must keep the lookup in bind in step.
   */
  @NonNull
  public final Button btnApplyChanges;

  @NonNull
  public final CheckBox cBCustomerNumber;

  @NonNull
  public final CheckBox cBDiscount;

  @NonNull
  public final CheckBox cBDownloadDate;

  @NonNull
  public final CheckBox cBEMI;

  @NonNull
  public final CheckBox cBEvent;

  @NonNull
  public final CheckBox cBNewCustomerNumber;

  @NonNull
  public final CheckBox cBOldCustomerNumber;

  @NonNull
  public final CheckBox cBPenalty;

  @NonNull
  public final CheckBox cBPrintStatement;

  @NonNull
  public final CheckBox cBReadersNumber;

  @NonNull
  public final CheckBox cBTariff;

  @NonNull
  public final LinearLayout lLCharges;

  @NonNull
  public final LinearLayout lLCustomerType;

  /**
   * Private, so bind is the only caller, and bind has already checked that every argument is
   * non-null.
   */
  private RowMiniStatementBinding(@NonNull LinearLayout rootView, @NonNull Button btnApplyChanges,
      @NonNull CheckBox cBCustomerNumber, @NonNull CheckBox cBDiscount,
      @NonNull CheckBox cBDownloadDate, @NonNull CheckBox cBEMI, @NonNull CheckBox cBEvent,
      @NonNull CheckBox cBNewCustomerNumber, @NonNull CheckBox cBOldCustomerNumber,
      @NonNull CheckBox cBPenalty, @NonNull CheckBox cBPrintStatement,
      @NonNull CheckBox cBReadersNumber, @NonNull CheckBox cBTariff, @NonNull LinearLayout lLCharges,
      @NonNull LinearLayout lLCustomerType) {
    this.rootView = rootView;
    this.btnApplyChanges = btnApplyChanges;
    this.cBCustomerNumber = cBCustomerNumber;
    this.cBDiscount = cBDiscount;
    this.cBDownloadDate = cBDownloadDate;
    this.cBEMI = cBEMI;
    this.cBEvent = cBEvent;
    this.cBNewCustomerNumber = cBNewCustomerNumber;
    this.cBOldCustomerNumber = cBOldCustomerNumber;
    this.cBPenalty = cBPenalty;
    this.cBPrintStatement = cBPrintStatement;
    this.cBReadersNumber = cBReadersNumber;
    this.cBTariff = cBTariff;
    this.lLCharges = lLCharges;
    this.lLCustomerType = lLCustomerType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached
   * nowhere; the caller must add getRoot to a view itself.
   */
  @NonNull
  public static RowMiniStatementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates detached and then adds the root by hand when attachToParent is true. Passing
   * parent still lets the inflater build the root's layout params for that container. parent must
   * be non-null when attachToParent is true, because addView is called on it directly.
   */
  @NonNull
  public static RowMiniStatementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching. Inflating with attach set to true would return the
    // parent rather than the row, and bind needs the row itself.
    View root = inflater.inflate(R.layout.row_mini_statement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the fourteen child views in a fixed order: the button, the eleven CheckBoxes, then
   * lLCharges and lLCustomerType. It stops at the first view that findViewById cannot find in
   * rootView or its descendants. The cast of rootView to LinearLayout at the end throws
   * ClassCastException if another view type is passed.
   */
  @NonNull
  public static RowMiniStatementBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step writes the id it is about to search into id before the lookup, so a break leaves
    // id naming exactly the missing view. For example, if the layout lacks cBDiscount, the first
    // two lookups succeed, id holds R.id.cBDiscount when the break happens, and the exception
    // names that view.
    missingId: {
      id = R.id.btn_apply_changes;
      Button btnApplyChanges = (Button) rootView.findViewById(id);
      if (btnApplyChanges == null) {
        break missingId;
      }

      id = R.id.cBCustomerNumber;
      CheckBox cBCustomerNumber = (CheckBox) rootView.findViewById(id);
      if (cBCustomerNumber == null) {
        break missingId;
      }

      id = R.id.cBDiscount;
      CheckBox cBDiscount = (CheckBox) rootView.findViewById(id);
      if (cBDiscount == null) {
        break missingId;
      }

      id = R.id.cBDownloadDate;
      CheckBox cBDownloadDate = (CheckBox) rootView.findViewById(id);
      if (cBDownloadDate == null) {
        break missingId;
      }

      id = R.id.cBEMI;
      CheckBox cBEMI = (CheckBox) rootView.findViewById(id);
      if (cBEMI == null) {
        break missingId;
      }

      id = R.id.cBEvent;
      CheckBox cBEvent = (CheckBox) rootView.findViewById(id);
      if (cBEvent == null) {
        break missingId;
      }

      id = R.id.cBNewCustomerNumber;
      CheckBox cBNewCustomerNumber = (CheckBox) rootView.findViewById(id);
      if (cBNewCustomerNumber == null) {
        break missingId;
      }

      id = R.id.cBOldCustomerNumber;
      CheckBox cBOldCustomerNumber = (CheckBox) rootView.findViewById(id);
      if (cBOldCustomerNumber == null) {
        break missingId;
      }

      id = R.id.cBPenalty;
      CheckBox cBPenalty = (CheckBox) rootView.findViewById(id);
      if (cBPenalty == null) {
        break missingId;
      }

      id = R.id.cBPrintStatement;
      CheckBox cBPrintStatement = (CheckBox) rootView.findViewById(id);
      if (cBPrintStatement == null) {
        break missingId;
      }

      id = R.id.cBReadersNumber;
      CheckBox cBReadersNumber = (CheckBox) rootView.findViewById(id);
      if (cBReadersNumber == null) {
        break missingId;
      }

      id = R.id.cBTariff;
      CheckBox cBTariff = (CheckBox) rootView.findViewById(id);
      if (cBTariff == null) {
        break missingId;
      }

      id = R.id.lLCharges;
      LinearLayout lLCharges = (LinearLayout) rootView.findViewById(id);
      if (lLCharges == null) {
        break missingId;
      }

      id = R.id.lLCustomerType;
      LinearLayout lLCustomerType = (LinearLayout) rootView.findViewById(id);
      if (lLCustomerType == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups found a view.
      return new RowMiniStatementBinding((LinearLayout) rootView, btnApplyChanges, cBCustomerNumber,
          cBDiscount, cBDownloadDate, cBEMI, cBEvent, cBNewCustomerNumber, cBOldCustomerNumber,
          cBPenalty, cBPrintStatement, cBReadersNumber, cBTariff, lLCharges, lLCustomerType);
    }
    // Runs only after a break. getResourceName turns the numeric id into its package:id/name form
    // so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
