/*
 * Holds direct, typed references to the views of the content_meter_reading layout, whose root is a
 * NestedScrollView, so callers reach each widget through a field instead of repeated ID lookups.
 * Creation runs one way. Either inflate overload builds the view tree from the layout resource and
 * hands its root to bind, which looks up every ID beneath that root and passes the results to the
 * private constructor. If any lookup returns null, no instance is made and bind throws a
 * NullPointerException naming the first absent ID. Every field is final and set once, so any
 * binding that exists refers to a complete set of non-null views.
 */
package watermark.diyalotech.com.watermark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import watermark.diyalotech.com.watermark.R;

/**
 * A view binding for layout resource {@code content_meter_reading.xml}.
 * 
 * <p>This view binding class contains references to the layout's views by ID.
 */
public final class ContentMeterReadingBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind casts the view it receives to NestedScrollView and stores it
   * here, so getRoot hands back the same object that was passed to bind or produced by inflate.
   */
  private final NestedScrollView rootView;

  /**
   * Each public field below is final and receives a non-null view from the constructor, because
   * bind reaches the constructor only after every lookup has succeeded. Code using the binding can
   * therefore set listeners or visibility on these fields without null checks.
   */
  public final Button btnCashReceipt;

  public final Button btnDeleteReceipt;

  public final Button buttonDelete;

  public final Button buttonEdit;

  public final Button buttonSubmit;

  /**
   * The only EditText in this binding, and so the only field whose text the user can type into.
   * The TextView fields below are declared as plain display views.
   */
  public final EditText eTCurrentUnit;

  /**
   * The LinearLayout fields are typed only as containers. The binding never changes their
   * visibility or contents, so any showing or hiding of these sections is left to the code that
   * holds the binding.
   */
  public final LinearLayout lLCashReceived;

  public final LinearLayout lLCompletedRecord;

  public final LinearLayout lLDemandFee;

  public final LinearLayout lLDiscountPenalty;

  public final LinearLayout lLElectricity;

  public final LinearLayout lLExtraDiscount;

  public final LinearLayout lLExtraDiscountAmount;

  public final LinearLayout lLIncompleteRecord;

  public final LinearLayout lLMaintenanceCharge;

  public final LinearLayout lLMeterChanged;

  public final LinearLayout lLOtherCharges;

  public final LinearLayout lLPaid;

  public final LinearLayout lLSavedMaintenanceCharge;

  public final LinearLayout lLSavedPreviousMeter;

  public final LinearLayout lLStatusCharge;

  public final LinearLayout lLTransformerLoss;

  public final LinearLayout linearLayoutMeterStatus;

  /**
   * The binding sets neither an adapter nor a layout manager on this RecyclerView, and a
   * RecyclerView without both displays no items. Both must be attached by the owner of the binding
   * before any rows appear.
   */
  public final RecyclerView rVMonthlyEventCharges;

  /**
   * Neither spinner gets an adapter here, so until one is supplied elsewhere it has no entries to
   * select.
   */
  public final Spinner spinnerExtraDiscount;

  public final Spinner spinnerMeterStatus;

  /**
   * From here down the fields hold display TextViews. Each field shares its name with the R.id
   * constant bind looks it up by, spellings such as tVSavedBillAmout included.
   */
  public final TextView tVBillAmt;

  public final TextView tVCapacity;

  public final TextView tVConsumedUnit;

  public final TextView tVCusId;

  public final TextView tVCusMobileNumber;

  public final TextView tVCusName;

  public final TextView tVCustomerType;

  public final TextView tVDemandFee;

  public final TextView tVDueAmount;

  public final TextView tVExtraDiscountAmt;

  public final TextView tVExtraDiscountType;

  public final TextView tVLastConsumedUnit;

  public final TextView tVLastMeterReading;

  public final TextView tVMeterSN;

  public final TextView tVOtherChargesAmount;

  public final TextView tVPrevUnit;

  public final TextView tVPreviousMeterStatus;

  public final TextView tVSavedAdditionalCharges;

  public final TextView tVSavedBillAmout;

  public final TextView tVSavedConsumeUnit;

  public final TextView tVSavedCurrentUnit;

  public final TextView tVSavedCusId;

  public final TextView tVSavedCusName;

  public final TextView tVSavedDueAmount;

  public final TextView tVSavedLastMeterReading;

  public final TextView tVSavedLastMeterUnit;

  public final TextView tVSavedMaintenanceCharge;

  public final TextView tVSavedMeterSerialNumber;

  public final TextView tVSavedMobileNumber;

  public final TextView tVSavedPrevUnit;

  public final TextView tVSavedTotalAmout;

  public final TextView tVTotalAmount;

  public final TextView tVTransformerLoss;

  public final TextView tvDiscountPenalty;

  public final TextView tvDiscountPenaltyLabel;

  public final TextView tvMaintenanceCharge;

  public final TextView tvMaintenanceChargeLabel;

  public final TextView tvReceivedCash;

  /**
   * Private, so bind is the only way to obtain an instance. This keeps the rule that every field
   * is filled with a view that was actually found under the root.
   */
  private ContentMeterReadingBinding(NestedScrollView rootView, Button btnCashReceipt,
      Button btnDeleteReceipt, Button buttonDelete, Button buttonEdit, Button buttonSubmit,
      EditText eTCurrentUnit, LinearLayout lLCashReceived, LinearLayout lLCompletedRecord,
      LinearLayout lLDemandFee, LinearLayout lLDiscountPenalty, LinearLayout lLElectricity,
      LinearLayout lLExtraDiscount, LinearLayout lLExtraDiscountAmount,
      LinearLayout lLIncompleteRecord, LinearLayout lLMaintenanceCharge, LinearLayout lLMeterChanged,
      LinearLayout lLOtherCharges, LinearLayout lLPaid, LinearLayout lLSavedMaintenanceCharge,
      LinearLayout lLSavedPreviousMeter, LinearLayout lLStatusCharge, LinearLayout lLTransformerLoss,
      LinearLayout linearLayoutMeterStatus, RecyclerView rVMonthlyEventCharges,
      Spinner spinnerExtraDiscount, Spinner spinnerMeterStatus, TextView tVBillAmt,
      TextView tVCapacity, TextView tVConsumedUnit, TextView tVCusId, TextView tVCusMobileNumber,
      TextView tVCusName, TextView tVCustomerType, TextView tVDemandFee, TextView tVDueAmount,
      TextView tVExtraDiscountAmt, TextView tVExtraDiscountType, TextView tVLastConsumedUnit,
      TextView tVLastMeterReading, TextView tVMeterSN, TextView tVOtherChargesAmount,
      TextView tVPrevUnit, TextView tVPreviousMeterStatus, TextView tVSavedAdditionalCharges,
      TextView tVSavedBillAmout, TextView tVSavedConsumeUnit, TextView tVSavedCurrentUnit,
      TextView tVSavedCusId, TextView tVSavedCusName, TextView tVSavedDueAmount,
      TextView tVSavedLastMeterReading, TextView tVSavedLastMeterUnit,
      TextView tVSavedMaintenanceCharge, TextView tVSavedMeterSerialNumber,
      TextView tVSavedMobileNumber, TextView tVSavedPrevUnit, TextView tVSavedTotalAmout,
      TextView tVTotalAmount, TextView tVTransformerLoss, TextView tvDiscountPenalty,
      TextView tvDiscountPenaltyLabel, TextView tvMaintenanceCharge,
      TextView tvMaintenanceChargeLabel, TextView tvReceivedCash) {
    // Arguments are positional, and most share the TextView or LinearLayout type. Swapping two of
    // them in the call inside bind would still compile but would wire each field to the wrong
    // widget, so that call and this parameter list must stay in the same order.
    this.rootView = rootView;
    this.btnCashReceipt = btnCashReceipt;
    this.btnDeleteReceipt = btnDeleteReceipt;
    this.buttonDelete = buttonDelete;
    this.buttonEdit = buttonEdit;
    this.buttonSubmit = buttonSubmit;
    this.eTCurrentUnit = eTCurrentUnit;
    this.lLCashReceived = lLCashReceived;
    this.lLCompletedRecord = lLCompletedRecord;
    this.lLDemandFee = lLDemandFee;
    this.lLDiscountPenalty = lLDiscountPenalty;
    this.lLElectricity = lLElectricity;
    this.lLExtraDiscount = lLExtraDiscount;
    this.lLExtraDiscountAmount = lLExtraDiscountAmount;
    this.lLIncompleteRecord = lLIncompleteRecord;
    this.lLMaintenanceCharge = lLMaintenanceCharge;
    this.lLMeterChanged = lLMeterChanged;
    this.lLOtherCharges = lLOtherCharges;
    this.lLPaid = lLPaid;
    this.lLSavedMaintenanceCharge = lLSavedMaintenanceCharge;
    this.lLSavedPreviousMeter = lLSavedPreviousMeter;
    this.lLStatusCharge = lLStatusCharge;
    this.lLTransformerLoss = lLTransformerLoss;
    this.linearLayoutMeterStatus = linearLayoutMeterStatus;
    this.rVMonthlyEventCharges = rVMonthlyEventCharges;
    this.spinnerExtraDiscount = spinnerExtraDiscount;
    this.spinnerMeterStatus = spinnerMeterStatus;
    this.tVBillAmt = tVBillAmt;
    this.tVCapacity = tVCapacity;
    this.tVConsumedUnit = tVConsumedUnit;
    this.tVCusId = tVCusId;
    this.tVCusMobileNumber = tVCusMobileNumber;
    this.tVCusName = tVCusName;
    this.tVCustomerType = tVCustomerType;
    this.tVDemandFee = tVDemandFee;
    this.tVDueAmount = tVDueAmount;
    this.tVExtraDiscountAmt = tVExtraDiscountAmt;
    this.tVExtraDiscountType = tVExtraDiscountType;
    this.tVLastConsumedUnit = tVLastConsumedUnit;
    this.tVLastMeterReading = tVLastMeterReading;
    this.tVMeterSN = tVMeterSN;
    this.tVOtherChargesAmount = tVOtherChargesAmount;
    this.tVPrevUnit = tVPrevUnit;
    this.tVPreviousMeterStatus = tVPreviousMeterStatus;
    this.tVSavedAdditionalCharges = tVSavedAdditionalCharges;
    this.tVSavedBillAmout = tVSavedBillAmout;
    this.tVSavedConsumeUnit = tVSavedConsumeUnit;
    this.tVSavedCurrentUnit = tVSavedCurrentUnit;
    this.tVSavedCusId = tVSavedCusId;
    this.tVSavedCusName = tVSavedCusName;
    this.tVSavedDueAmount = tVSavedDueAmount;
    this.tVSavedLastMeterReading = tVSavedLastMeterReading;
    this.tVSavedLastMeterUnit = tVSavedLastMeterUnit;
    this.tVSavedMaintenanceCharge = tVSavedMaintenanceCharge;
    this.tVSavedMeterSerialNumber = tVSavedMeterSerialNumber;
    this.tVSavedMobileNumber = tVSavedMobileNumber;
    this.tVSavedPrevUnit = tVSavedPrevUnit;
    this.tVSavedTotalAmout = tVSavedTotalAmout;
    this.tVTotalAmount = tVTotalAmount;
    this.tVTransformerLoss = tVTransformerLoss;
    this.tvDiscountPenalty = tvDiscountPenalty;
    this.tvDiscountPenaltyLabel = tvDiscountPenaltyLabel;
    this.tvMaintenanceCharge = tvMaintenanceCharge;
    this.tvMaintenanceChargeLabel = tvMaintenanceChargeLabel;
    this.tvReceivedCash = tvReceivedCash;
  }

  @Override
  public NestedScrollView getRoot() {
    // Narrows the View return type of ViewBinding.getRoot to NestedScrollView, so callers need no
    // cast to use scroll-specific methods.
    return rootView;
  }

  /**
   * Inflate a new instance of ContentMeterReadingBinding from the given {@link LayoutInflater}.
   */
  public static ContentMeterReadingBinding inflate(LayoutInflater inflater) {
    // Passes no parent and no attachment. LayoutInflater with a null root creates no LayoutParams
    // for the top view, so the root's layout_ attributes from the XML are dropped.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new instance of ContentMeterReadingBinding from the given {@link LayoutInflater}.
   *
   * @param parent the parent view used for the layout parameters of the inflated layout.
   * @param attachToParent whether the inflated layout is added to {@code parent}.
   */
  public static ContentMeterReadingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attachment is wanted. With true,
    // LayoutInflater returns the parent rather than the new layout root, and bind would then cast
    // the parent to NestedScrollView and search from the wrong view. Supplying parent still lets
    // the inflater build matching layout parameters for the root.
    View root = inflater.inflate(R.layout.content_meter_reading, parent, false);
    // Attachment is done by hand after inflation, so the root becomes the last child of parent.
    // parent must be non-null whenever attachToParent is true, or addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is attached before bind runs, so if bind throws for a missing ID, the inflated tree
    // has already been added to parent.
    return bind(root);
  }

  /**
   * Bind a content_meter_reading View to a ContentMeterReadingBinding. If a required view is
   * missing from {@code rootView}, a {@link NullPointerException} naming its ID is thrown.
   */
  public static ContentMeterReadingBinding bind(View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID of the
    // lookup that failed, and the code after the block can name it.
    int id;
    // Each lookup sets id first and breaks out of this block on null, skipping the return; the
    // throw below is reached only through such a break. Lookups run in a fixed order and stop at
    // the first miss. For example, if both buttonEdit and tVCusName were absent, only buttonEdit
    // would be reported.
    missingId: {
      // findViewById checks rootView itself and then searches its descendants, so these views may
      // sit at any depth below the scroll view.
      id = R.id.btnCashReceipt;
      Button btnCashReceipt = rootView.findViewById(id);
      if (btnCashReceipt == null) {
        break missingId;
      }

      id = R.id.btnDeleteReceipt;
      Button btnDeleteReceipt = rootView.findViewById(id);
      if (btnDeleteReceipt == null) {
        break missingId;
      }

      id = R.id.buttonDelete;
      Button buttonDelete = rootView.findViewById(id);
      if (buttonDelete == null) {
        break missingId;
      }

      id = R.id.buttonEdit;
      Button buttonEdit = rootView.findViewById(id);
      if (buttonEdit == null) {
        break missingId;
      }

      id = R.id.buttonSubmit;
      Button buttonSubmit = rootView.findViewById(id);
      if (buttonSubmit == null) {
        break missingId;
      }

      // The generic findViewById result is cast to the declared local type on assignment. If a
      // view with this ID exists but is not an EditText, a ClassCastException is thrown here
      // instead of the missing-view NullPointerException.
      id = R.id.eTCurrentUnit;
      EditText eTCurrentUnit = rootView.findViewById(id);
      if (eTCurrentUnit == null) {
        break missingId;
      }

      id = R.id.lLCashReceived;
      LinearLayout lLCashReceived = rootView.findViewById(id);
      if (lLCashReceived == null) {
        break missingId;
      }

      id = R.id.lLCompletedRecord;
      LinearLayout lLCompletedRecord = rootView.findViewById(id);
      if (lLCompletedRecord == null) {
        break missingId;
      }

      id = R.id.lLDemandFee;
      LinearLayout lLDemandFee = rootView.findViewById(id);
      if (lLDemandFee == null) {
        break missingId;
      }

      id = R.id.lLDiscountPenalty;
      LinearLayout lLDiscountPenalty = rootView.findViewById(id);
      if (lLDiscountPenalty == null) {
        break missingId;
      }

      id = R.id.lLElectricity;
      LinearLayout lLElectricity = rootView.findViewById(id);
      if (lLElectricity == null) {
        break missingId;
      }

      id = R.id.lLExtraDiscount;
      LinearLayout lLExtraDiscount = rootView.findViewById(id);
      if (lLExtraDiscount == null) {
        break missingId;
      }

      id = R.id.lLExtraDiscountAmount;
      LinearLayout lLExtraDiscountAmount = rootView.findViewById(id);
      if (lLExtraDiscountAmount == null) {
        break missingId;
      }

      id = R.id.lLIncompleteRecord;
      LinearLayout lLIncompleteRecord = rootView.findViewById(id);
      if (lLIncompleteRecord == null) {
        break missingId;
      }

      id = R.id.lLMaintenanceCharge;
      LinearLayout lLMaintenanceCharge = rootView.findViewById(id);
      if (lLMaintenanceCharge == null) {
        break missingId;
      }

      id = R.id.lLMeterChanged;
      LinearLayout lLMeterChanged = rootView.findViewById(id);
      if (lLMeterChanged == null) {
        break missingId;
      }

      id = R.id.lLOtherCharges;
      LinearLayout lLOtherCharges = rootView.findViewById(id);
      if (lLOtherCharges == null) {
        break missingId;
      }

      id = R.id.lLPaid;
      LinearLayout lLPaid = rootView.findViewById(id);
      if (lLPaid == null) {
        break missingId;
      }

      id = R.id.lLSavedMaintenanceCharge;
      LinearLayout lLSavedMaintenanceCharge = rootView.findViewById(id);
      if (lLSavedMaintenanceCharge == null) {
        break missingId;
      }

      id = R.id.lLSavedPreviousMeter;
      LinearLayout lLSavedPreviousMeter = rootView.findViewById(id);
      if (lLSavedPreviousMeter == null) {
        break missingId;
      }

      id = R.id.lLStatusCharge;
      LinearLayout lLStatusCharge = rootView.findViewById(id);
      if (lLStatusCharge == null) {
        break missingId;
      }

      id = R.id.lLTransformerLoss;
      LinearLayout lLTransformerLoss = rootView.findViewById(id);
      if (lLTransformerLoss == null) {
        break missingId;
      }

      id = R.id.linearLayoutMeterStatus;
      LinearLayout linearLayoutMeterStatus = rootView.findViewById(id);
      if (linearLayoutMeterStatus == null) {
        break missingId;
      }

      // The RecyclerView and spinner lookups follow the same pattern. Finding them does not touch
      // their adapters or state.
      id = R.id.rVMonthlyEventCharges;
      RecyclerView rVMonthlyEventCharges = rootView.findViewById(id);
      if (rVMonthlyEventCharges == null) {
        break missingId;
      }

      id = R.id.spinnerExtraDiscount;
      Spinner spinnerExtraDiscount = rootView.findViewById(id);
      if (spinnerExtraDiscount == null) {
        break missingId;
      }

      id = R.id.spinnerMeterStatus;
      Spinner spinnerMeterStatus = rootView.findViewById(id);
      if (spinnerMeterStatus == null) {
        break missingId;
      }

      // Button and EditText both extend TextView. For the TextView lookups from here on, a Button
      // or EditText with the same ID would also pass the cast, since only the ID and a non-null
      // result are checked.
      id = R.id.tVBillAmt;
      TextView tVBillAmt = rootView.findViewById(id);
      if (tVBillAmt == null) {
        break missingId;
      }

      id = R.id.tVCapacity;
      TextView tVCapacity = rootView.findViewById(id);
      if (tVCapacity == null) {
        break missingId;
      }

      id = R.id.tVConsumedUnit;
      TextView tVConsumedUnit = rootView.findViewById(id);
      if (tVConsumedUnit == null) {
        break missingId;
      }

      id = R.id.tVCusId;
      TextView tVCusId = rootView.findViewById(id);
      if (tVCusId == null) {
        break missingId;
      }

      id = R.id.tVCusMobileNumber;
      TextView tVCusMobileNumber = rootView.findViewById(id);
      if (tVCusMobileNumber == null) {
        break missingId;
      }

      id = R.id.tVCusName;
      TextView tVCusName = rootView.findViewById(id);
      if (tVCusName == null) {
        break missingId;
      }

      id = R.id.tVCustomerType;
      TextView tVCustomerType = rootView.findViewById(id);
      if (tVCustomerType == null) {
        break missingId;
      }

      id = R.id.tVDemandFee;
      TextView tVDemandFee = rootView.findViewById(id);
      if (tVDemandFee == null) {
        break missingId;
      }

      id = R.id.tVDueAmount;
      TextView tVDueAmount = rootView.findViewById(id);
      if (tVDueAmount == null) {
        break missingId;
      }

      id = R.id.tVExtraDiscountAmt;
      TextView tVExtraDiscountAmt = rootView.findViewById(id);
      if (tVExtraDiscountAmt == null) {
        break missingId;
      }

      id = R.id.tVExtraDiscountType;
      TextView tVExtraDiscountType = rootView.findViewById(id);
      if (tVExtraDiscountType == null) {
        break missingId;
      }

      id = R.id.tVLastConsumedUnit;
      TextView tVLastConsumedUnit = rootView.findViewById(id);
      if (tVLastConsumedUnit == null) {
        break missingId;
      }

      id = R.id.tVLastMeterReading;
      TextView tVLastMeterReading = rootView.findViewById(id);
      if (tVLastMeterReading == null) {
        break missingId;
      }

      id = R.id.tVMeterSN;
      TextView tVMeterSN = rootView.findViewById(id);
      if (tVMeterSN == null) {
        break missingId;
      }

      id = R.id.tVOtherChargesAmount;
      TextView tVOtherChargesAmount = rootView.findViewById(id);
      if (tVOtherChargesAmount == null) {
        break missingId;
      }

      id = R.id.tVPrevUnit;
      TextView tVPrevUnit = rootView.findViewById(id);
      if (tVPrevUnit == null) {
        break missingId;
      }

      id = R.id.tVPreviousMeterStatus;
      TextView tVPreviousMeterStatus = rootView.findViewById(id);
      if (tVPreviousMeterStatus == null) {
        break missingId;
      }

      id = R.id.tVSavedAdditionalCharges;
      TextView tVSavedAdditionalCharges = rootView.findViewById(id);
      if (tVSavedAdditionalCharges == null) {
        break missingId;
      }

      id = R.id.tVSavedBillAmout;
      TextView tVSavedBillAmout = rootView.findViewById(id);
      if (tVSavedBillAmout == null) {
        break missingId;
      }

      id = R.id.tVSavedConsumeUnit;
      TextView tVSavedConsumeUnit = rootView.findViewById(id);
      if (tVSavedConsumeUnit == null) {
        break missingId;
      }

      id = R.id.tVSavedCurrentUnit;
      TextView tVSavedCurrentUnit = rootView.findViewById(id);
      if (tVSavedCurrentUnit == null) {
        break missingId;
      }

      id = R.id.tVSavedCusId;
      TextView tVSavedCusId = rootView.findViewById(id);
      if (tVSavedCusId == null) {
        break missingId;
      }

      id = R.id.tVSavedCusName;
      TextView tVSavedCusName = rootView.findViewById(id);
      if (tVSavedCusName == null) {
        break missingId;
      }

      id = R.id.tVSavedDueAmount;
      TextView tVSavedDueAmount = rootView.findViewById(id);
      if (tVSavedDueAmount == null) {
        break missingId;
      }

      id = R.id.tVSavedLastMeterReading;
      TextView tVSavedLastMeterReading = rootView.findViewById(id);
      if (tVSavedLastMeterReading == null) {
        break missingId;
      }

      id = R.id.tVSavedLastMeterUnit;
      TextView tVSavedLastMeterUnit = rootView.findViewById(id);
      if (tVSavedLastMeterUnit == null) {
        break missingId;
      }

      // A miss on this or any later ID discards every view found so far, because those locals live
      // only inside the block that the break leaves.
      id = R.id.tVSavedMaintenanceCharge;
      TextView tVSavedMaintenanceCharge = rootView.findViewById(id);
      if (tVSavedMaintenanceCharge == null) {
        break missingId;
      }

      id = R.id.tVSavedMeterSerialNumber;
      TextView tVSavedMeterSerialNumber = rootView.findViewById(id);
      if (tVSavedMeterSerialNumber == null) {
        break missingId;
      }

      id = R.id.tVSavedMobileNumber;
      TextView tVSavedMobileNumber = rootView.findViewById(id);
      if (tVSavedMobileNumber == null) {
        break missingId;
      }

      id = R.id.tVSavedPrevUnit;
      TextView tVSavedPrevUnit = rootView.findViewById(id);
      if (tVSavedPrevUnit == null) {
        break missingId;
      }

      id = R.id.tVSavedTotalAmout;
      TextView tVSavedTotalAmout = rootView.findViewById(id);
      if (tVSavedTotalAmout == null) {
        break missingId;
      }

      id = R.id.tVTotalAmount;
      TextView tVTotalAmount = rootView.findViewById(id);
      if (tVTotalAmount == null) {
        break missingId;
      }

      id = R.id.tVTransformerLoss;
      TextView tVTransformerLoss = rootView.findViewById(id);
      if (tVTransformerLoss == null) {
        break missingId;
      }

      id = R.id.tvDiscountPenalty;
      TextView tvDiscountPenalty = rootView.findViewById(id);
      if (tvDiscountPenalty == null) {
        break missingId;
      }

      id = R.id.tvDiscountPenaltyLabel;
      TextView tvDiscountPenaltyLabel = rootView.findViewById(id);
      if (tvDiscountPenaltyLabel == null) {
        break missingId;
      }

      id = R.id.tvMaintenanceCharge;
      TextView tvMaintenanceCharge = rootView.findViewById(id);
      if (tvMaintenanceCharge == null) {
        break missingId;
      }

      id = R.id.tvMaintenanceChargeLabel;
      TextView tvMaintenanceChargeLabel = rootView.findViewById(id);
      if (tvMaintenanceChargeLabel == null) {
        break missingId;
      }

      // Last lookup. Getting past this check means every required ID was found under rootView.
      id = R.id.tvReceivedCash;
      TextView tvReceivedCash = rootView.findViewById(id);
      if (tvReceivedCash == null) {
        break missingId;
      }

      // rootView is cast only after all lookups succeed, so a view that has every ID but is not a
      // NestedScrollView fails here with a ClassCastException. The argument order must match the
      // constructor's parameter list exactly.
      return new ContentMeterReadingBinding((NestedScrollView) rootView, btnCashReceipt,
          btnDeleteReceipt, buttonDelete, buttonEdit, buttonSubmit, eTCurrentUnit, lLCashReceived,
          lLCompletedRecord, lLDemandFee, lLDiscountPenalty, lLElectricity, lLExtraDiscount,
          lLExtraDiscountAmount, lLIncompleteRecord, lLMaintenanceCharge, lLMeterChanged,
          lLOtherCharges, lLPaid, lLSavedMaintenanceCharge, lLSavedPreviousMeter, lLStatusCharge,
          lLTransformerLoss, linearLayoutMeterStatus, rVMonthlyEventCharges, spinnerExtraDiscount,
          spinnerMeterStatus, tVBillAmt, tVCapacity, tVConsumedUnit, tVCusId, tVCusMobileNumber,
          tVCusName, tVCustomerType, tVDemandFee, tVDueAmount, tVExtraDiscountAmt,
          tVExtraDiscountType, tVLastConsumedUnit, tVLastMeterReading, tVMeterSN,
          tVOtherChargesAmount, tVPrevUnit, tVPreviousMeterStatus, tVSavedAdditionalCharges,
          tVSavedBillAmout, tVSavedConsumeUnit, tVSavedCurrentUnit, tVSavedCusId, tVSavedCusName,
          tVSavedDueAmount, tVSavedLastMeterReading, tVSavedLastMeterUnit, tVSavedMaintenanceCharge,
          tVSavedMeterSerialNumber, tVSavedMobileNumber, tVSavedPrevUnit, tVSavedTotalAmout,
          tVTotalAmount, tVTransformerLoss, tvDiscountPenalty, tvDiscountPenaltyLabel,
          tvMaintenanceCharge, tvMaintenanceChargeLabel, tvReceivedCash);
    }
    // Turns the numeric ID kept in id back into its resource name, of the form package:id/entry.
    // For example, the name ends in id/buttonEdit when that lookup failed, so the error names the
    // view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked exception, so callers of bind and inflate are not forced to catch it.
    // The message is the fixed prefix joined to the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
