/*
 * Gives typed access to the 29 views of the layout_reading_confirmation layout, whose root is a
 * ScrollView: two Buttons, seven LinearLayout containers and twenty TextViews. inflate builds the
 * tree and passes its root to bind, which looks the views up one by one in a fixed order and
 * throws a NullPointerException naming the first ID it cannot find, so any binding it returns has
 * all 29 fields set. The private constructor only stores what bind found, and every field is
 * final, so callers change the views themselves, such as their text, rather than the references.
 */
package watermark.diyalotech.com.watermark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import watermark.diyalotech.com.watermark.R;

public final class LayoutReadingConfirmationBinding implements ViewBinding {
  /**
   * Typed as ScrollView to match the root cast in bind, so getRoot hands callers a ScrollView
   * without a cast.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button buttonDialogCancel;

  @NonNull
  public final Button buttonDialogSubmit;

  /**
   * The seven LinearLayout fields are containers inside the root, found by ID like the other
   * views; none of them is the root itself.
   */
  @NonNull
  public final LinearLayout lLDialogDemandFee;

  @NonNull
  public final LinearLayout lLDialogMeterChanged;

  @NonNull
  public final LinearLayout lLDialogOtherCharges;

  @NonNull
  public final LinearLayout lLDiscountPenaltyDialog;

  @NonNull
  public final LinearLayout lLEventCharges;

  @NonNull
  public final LinearLayout lLExtraDiscountAmountDialog;

  @NonNull
  public final LinearLayout lLMaintenanceDialog;

  /**
   * IDs here use both tV and tv prefixes; resource names are case-sensitive, so each field's ID
   * must match the layout's spelling exactly or bind fails on it.
   */
  @NonNull
  public final TextView tVDialogBillAmt;

  @NonNull
  public final TextView tVDialogConsumedUnit;

  @NonNull
  public final TextView tVDialogCurUnit;

  @NonNull
  public final TextView tVDialogCusId;

  @NonNull
  public final TextView tVDialogCusName;

  @NonNull
  public final TextView tVDialogDemandFee;

  @NonNull
  public final TextView tVDialogDueAmt;

  @NonNull
  public final TextView tVDialogEventCharges;

  @NonNull
  public final TextView tVDialogLastConsumedUnit;

  @NonNull
  public final TextView tVDialogLastMeterReading;

  @NonNull
  public final TextView tVDialogOtherCharges;

  @NonNull
  public final TextView tVDialogPrevUnit;

  @NonNull
  public final TextView tVDialogTotalAmt;

  @NonNull
  public final TextView tVDialogTotalConsumedUnit;

  @NonNull
  public final TextView tVExtraDiscountAmtDialog;

  @NonNull
  public final TextView tVExtraDiscountTypeDialog;

  /**
   * tvDiscountPenaltyDialog and tvDiscountPenaltyLabel are separate views with separate IDs, and
   * bind requires both.
   */
  @NonNull
  public final TextView tvDiscountPenaltyDialog;

  @NonNull
  public final TextView tvDiscountPenaltyLabel;

  @NonNull
  public final TextView tvMaintenanceDialog;

  @NonNull
  public final TextView tvMaintenanceLabel;

  /**
   * Fields, parameters and bind's arguments all follow one order; twenty parameters are TextViews,
   * so a swapped pair still compiles but wires a field to the wrong text view.
   */
  private LayoutReadingConfirmationBinding(@NonNull ScrollView rootView,
      @NonNull Button buttonDialogCancel, @NonNull Button buttonDialogSubmit,
      @NonNull LinearLayout lLDialogDemandFee, @NonNull LinearLayout lLDialogMeterChanged,
      @NonNull LinearLayout lLDialogOtherCharges, @NonNull LinearLayout lLDiscountPenaltyDialog,
      @NonNull LinearLayout lLEventCharges, @NonNull LinearLayout lLExtraDiscountAmountDialog,
      @NonNull LinearLayout lLMaintenanceDialog, @NonNull TextView tVDialogBillAmt,
      @NonNull TextView tVDialogConsumedUnit, @NonNull TextView tVDialogCurUnit,
      @NonNull TextView tVDialogCusId, @NonNull TextView tVDialogCusName,
      @NonNull TextView tVDialogDemandFee, @NonNull TextView tVDialogDueAmt,
      @NonNull TextView tVDialogEventCharges, @NonNull TextView tVDialogLastConsumedUnit,
      @NonNull TextView tVDialogLastMeterReading, @NonNull TextView tVDialogOtherCharges,
      @NonNull TextView tVDialogPrevUnit, @NonNull TextView tVDialogTotalAmt,
      @NonNull TextView tVDialogTotalConsumedUnit, @NonNull TextView tVExtraDiscountAmtDialog,
      @NonNull TextView tVExtraDiscountTypeDialog, @NonNull TextView tvDiscountPenaltyDialog,
      @NonNull TextView tvDiscountPenaltyLabel, @NonNull TextView tvMaintenanceDialog,
      @NonNull TextView tvMaintenanceLabel) {
    // Assignments only; the constructor checks nothing and relies on bind's null checks having run
    // before it is called.
    this.rootView = rootView;
    this.buttonDialogCancel = buttonDialogCancel;
    this.buttonDialogSubmit = buttonDialogSubmit;
    this.lLDialogDemandFee = lLDialogDemandFee;
    this.lLDialogMeterChanged = lLDialogMeterChanged;
    this.lLDialogOtherCharges = lLDialogOtherCharges;
    this.lLDiscountPenaltyDialog = lLDiscountPenaltyDialog;
    this.lLEventCharges = lLEventCharges;
    this.lLExtraDiscountAmountDialog = lLExtraDiscountAmountDialog;
    this.lLMaintenanceDialog = lLMaintenanceDialog;
    this.tVDialogBillAmt = tVDialogBillAmt;
    this.tVDialogConsumedUnit = tVDialogConsumedUnit;
    this.tVDialogCurUnit = tVDialogCurUnit;
    this.tVDialogCusId = tVDialogCusId;
    this.tVDialogCusName = tVDialogCusName;
    this.tVDialogDemandFee = tVDialogDemandFee;
    this.tVDialogDueAmt = tVDialogDueAmt;
    this.tVDialogEventCharges = tVDialogEventCharges;
    this.tVDialogLastConsumedUnit = tVDialogLastConsumedUnit;
    this.tVDialogLastMeterReading = tVDialogLastMeterReading;
    this.tVDialogOtherCharges = tVDialogOtherCharges;
    this.tVDialogPrevUnit = tVDialogPrevUnit;
    this.tVDialogTotalAmt = tVDialogTotalAmt;
    this.tVDialogTotalConsumedUnit = tVDialogTotalConsumedUnit;
    this.tVExtraDiscountAmtDialog = tVExtraDiscountAmtDialog;
    this.tVExtraDiscountTypeDialog = tVExtraDiscountTypeDialog;
    this.tvDiscountPenaltyDialog = tvDiscountPenaltyDialog;
    this.tvDiscountPenaltyLabel = tvDiscountPenaltyLabel;
    this.tvMaintenanceDialog = tvMaintenanceDialog;
    this.tvMaintenanceLabel = tvMaintenanceLabel;
  }

  /**
   * Java's covariant return lets this narrow ViewBinding's View return type to ScrollView.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReadingConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached; the caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReadingConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the parent only supplies layout parameters, and attaching
    // happens below so that bind receives the ScrollView root, not the parent.
    View root = inflater.inflate(R.layout.layout_reading_confirmation, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, or addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReadingConfirmationBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it still holds the ID that was not found.
    int id;
    // Every failed lookup breaks out of this block, and the return at its end is the only other
    // way out, so the code after it is the missing-view path.
    missingId: {
      // Lookups run in the character order of the ID names, capitals before lower case, and stop
      // at the first gap: with both tVDialogCusId and tvMaintenanceLabel absent, the message names
      // tVDialogCusId, and tvMaintenanceLabel is reported only once tVDialogCusId is found.
      id = R.id.buttonDialogCancel;
      // findViewById searches the whole tree under the ScrollView, so each view may sit at any
      // depth.
      Button buttonDialogCancel = rootView.findViewById(id);
      if (buttonDialogCancel == null) {
        break missingId;
      }

      id = R.id.buttonDialogSubmit;
      Button buttonDialogSubmit = rootView.findViewById(id);
      if (buttonDialogSubmit == null) {
        break missingId;
      }

      // The seven containers are checked after both buttons, so a missing button is reported
      // before any of them.
      id = R.id.lLDialogDemandFee;
      LinearLayout lLDialogDemandFee = rootView.findViewById(id);
      if (lLDialogDemandFee == null) {
        break missingId;
      }

      id = R.id.lLDialogMeterChanged;
      LinearLayout lLDialogMeterChanged = rootView.findViewById(id);
      if (lLDialogMeterChanged == null) {
        break missingId;
      }

      id = R.id.lLDialogOtherCharges;
      LinearLayout lLDialogOtherCharges = rootView.findViewById(id);
      if (lLDialogOtherCharges == null) {
        break missingId;
      }

      id = R.id.lLDiscountPenaltyDialog;
      LinearLayout lLDiscountPenaltyDialog = rootView.findViewById(id);
      if (lLDiscountPenaltyDialog == null) {
        break missingId;
      }

      id = R.id.lLEventCharges;
      LinearLayout lLEventCharges = rootView.findViewById(id);
      if (lLEventCharges == null) {
        break missingId;
      }

      id = R.id.lLExtraDiscountAmountDialog;
      LinearLayout lLExtraDiscountAmountDialog = rootView.findViewById(id);
      if (lLExtraDiscountAmountDialog == null) {
        break missingId;
      }

      id = R.id.lLMaintenanceDialog;
      LinearLayout lLMaintenanceDialog = rootView.findViewById(id);
      if (lLMaintenanceDialog == null) {
        break missingId;
      }

      // Twenty TextView lookups follow, each shaped like the ones above: set id, look up, break on
      // null.
      id = R.id.tVDialogBillAmt;
      TextView tVDialogBillAmt = rootView.findViewById(id);
      if (tVDialogBillAmt == null) {
        break missingId;
      }

      id = R.id.tVDialogConsumedUnit;
      TextView tVDialogConsumedUnit = rootView.findViewById(id);
      if (tVDialogConsumedUnit == null) {
        break missingId;
      }

      id = R.id.tVDialogCurUnit;
      TextView tVDialogCurUnit = rootView.findViewById(id);
      if (tVDialogCurUnit == null) {
        break missingId;
      }

      id = R.id.tVDialogCusId;
      TextView tVDialogCusId = rootView.findViewById(id);
      if (tVDialogCusId == null) {
        break missingId;
      }

      id = R.id.tVDialogCusName;
      TextView tVDialogCusName = rootView.findViewById(id);
      if (tVDialogCusName == null) {
        break missingId;
      }

      id = R.id.tVDialogDemandFee;
      TextView tVDialogDemandFee = rootView.findViewById(id);
      if (tVDialogDemandFee == null) {
        break missingId;
      }

      id = R.id.tVDialogDueAmt;
      TextView tVDialogDueAmt = rootView.findViewById(id);
      if (tVDialogDueAmt == null) {
        break missingId;
      }

      id = R.id.tVDialogEventCharges;
      TextView tVDialogEventCharges = rootView.findViewById(id);
      if (tVDialogEventCharges == null) {
        break missingId;
      }

      id = R.id.tVDialogLastConsumedUnit;
      TextView tVDialogLastConsumedUnit = rootView.findViewById(id);
      if (tVDialogLastConsumedUnit == null) {
        break missingId;
      }

      id = R.id.tVDialogLastMeterReading;
      TextView tVDialogLastMeterReading = rootView.findViewById(id);
      if (tVDialogLastMeterReading == null) {
        break missingId;
      }

      id = R.id.tVDialogOtherCharges;
      TextView tVDialogOtherCharges = rootView.findViewById(id);
      if (tVDialogOtherCharges == null) {
        break missingId;
      }

      id = R.id.tVDialogPrevUnit;
      TextView tVDialogPrevUnit = rootView.findViewById(id);
      if (tVDialogPrevUnit == null) {
        break missingId;
      }

      id = R.id.tVDialogTotalAmt;
      TextView tVDialogTotalAmt = rootView.findViewById(id);
      if (tVDialogTotalAmt == null) {
        break missingId;
      }

      id = R.id.tVDialogTotalConsumedUnit;
      TextView tVDialogTotalConsumedUnit = rootView.findViewById(id);
      if (tVDialogTotalConsumedUnit == null) {
        break missingId;
      }

      // The tVExtra IDs come after every tVDialog ID, since E follows D.
      id = R.id.tVExtraDiscountAmtDialog;
      TextView tVExtraDiscountAmtDialog = rootView.findViewById(id);
      if (tVExtraDiscountAmtDialog == null) {
        break missingId;
      }

      id = R.id.tVExtraDiscountTypeDialog;
      TextView tVExtraDiscountTypeDialog = rootView.findViewById(id);
      if (tVExtraDiscountTypeDialog == null) {
        break missingId;
      }

      // The lower-case tv IDs come after every tV ID, since v has a higher character code than V.
      id = R.id.tvDiscountPenaltyDialog;
      TextView tvDiscountPenaltyDialog = rootView.findViewById(id);
      if (tvDiscountPenaltyDialog == null) {
        break missingId;
      }

      id = R.id.tvDiscountPenaltyLabel;
      TextView tvDiscountPenaltyLabel = rootView.findViewById(id);
      if (tvDiscountPenaltyLabel == null) {
        break missingId;
      }

      id = R.id.tvMaintenanceDialog;
      TextView tvMaintenanceDialog = rootView.findViewById(id);
      if (tvMaintenanceDialog == null) {
        break missingId;
      }

      id = R.id.tvMaintenanceLabel;
      TextView tvMaintenanceLabel = rootView.findViewById(id);
      if (tvMaintenanceLabel == null) {
        break missingId;
      }

      // Reached only when all 29 lookups have succeeded; the root must be a ScrollView, or the
      // cast throws a ClassCastException, and the arguments must keep the constructor's order.
      return new LayoutReadingConfirmationBinding((ScrollView) rootView, buttonDialogCancel,
          buttonDialogSubmit, lLDialogDemandFee, lLDialogMeterChanged, lLDialogOtherCharges,
          lLDiscountPenaltyDialog, lLEventCharges, lLExtraDiscountAmountDialog,
          lLMaintenanceDialog, tVDialogBillAmt, tVDialogConsumedUnit, tVDialogCurUnit, tVDialogCusId,
          tVDialogCusName, tVDialogDemandFee, tVDialogDueAmt, tVDialogEventCharges,
          tVDialogLastConsumedUnit, tVDialogLastMeterReading, tVDialogOtherCharges, tVDialogPrevUnit,
          tVDialogTotalAmt, tVDialogTotalConsumedUnit, tVExtraDiscountAmtDialog,
          tVExtraDiscountTypeDialog, tvDiscountPenaltyDialog, tvDiscountPenaltyLabel,
          tvMaintenanceDialog, tvMaintenanceLabel);
    }
    // getResourceName turns the failing ID into its resource name; for example, a missing
    // buttonDialogSubmit gives a message ending in that ID's full name.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so callers never receive a
    // binding with an empty field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
