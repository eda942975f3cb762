/*
 * Binds the dialog_customer_size layout: its ScrollView root plus eleven child views become final
 * typed fields. Its ids and lookup order match those of the document-size dialog binding, except
 * that the button is found as btnDownload rather than btnDownloadDocument. Control runs from
 * either inflate overload to bind, which checks each view before the private constructor stores
 * them; getRoot then returns the root for display.
 */
package watermark.diyalotech.com.watermark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import watermark.diyalotech.com.watermark.R;

public final class DialogCustomerSizeBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnDownload;

  @NonNull
  public final EditText eTCustomerFrom;

  @NonNull
  public final EditText eTCustomerTo;

  @NonNull
  public final LinearLayout lLFromTo;

  @NonNull
  public final LinearLayout lLNotice;

  @NonNull
  public final LinearLayout lLZoneNotice;

  @NonNull
  public final RelativeLayout rLSpinner;

  @NonNull
  public final Spinner spinnerZoneDialog;

  @NonNull
  public final TextView tVDialogCusId;

  @NonNull
  public final TextView tVDialogZone;

  @NonNull
  public final TextView text;

  private DialogCustomerSizeBinding(@NonNull ScrollView rootView, @NonNull Button btnDownload,
      @NonNull EditText eTCustomerFrom, @NonNull EditText eTCustomerTo,
      @NonNull LinearLayout lLFromTo, @NonNull LinearLayout lLNotice,
      @NonNull LinearLayout lLZoneNotice, @NonNull RelativeLayout rLSpinner,
      @NonNull Spinner spinnerZoneDialog, @NonNull TextView tVDialogCusId,
      @NonNull TextView tVDialogZone, @NonNull TextView text) {
    this.rootView = rootView;
    this.btnDownload = btnDownload;
    this.eTCustomerFrom = eTCustomerFrom;
    this.eTCustomerTo = eTCustomerTo;
    this.lLFromTo = lLFromTo;
    this.lLNotice = lLNotice;
    this.lLZoneNotice = lLZoneNotice;
    this.rLSpinner = rLSpinner;
    this.spinnerZoneDialog = spinnerZoneDialog;
    this.tVDialogCusId = tVDialogCusId;
    this.tVDialogZone = tVDialogZone;
    this.text = text;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false): the tree is created detached and without
   * parent-based layout params.
   */
  @NonNull
  public static DialogCustomerSizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomerSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches: with attach set the inflater returns the parent, not this layout's
    // root, and bind would cast the wrong view. Passing parent still lets the root's XML layout
    // params be resolved.
    View root = inflater.inflate(R.layout.dialog_customer_size, parent, false);
    // Attachment happens here instead, after inflation, so it requires a non-null parent whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomerSizeBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported by name.
    int id;
    // Lookups run in the order of the fields; the first null one breaks out, so later views are
    // not searched and only one missing id is ever reported.
    missingId: {
      id = R.id.btnDownload;
      Button btnDownload = rootView.findViewById(id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.eTCustomerFrom;
      EditText eTCustomerFrom = rootView.findViewById(id);
      if (eTCustomerFrom == null) {
        break missingId;
      }

      id = R.id.eTCustomerTo;
      EditText eTCustomerTo = rootView.findViewById(id);
      if (eTCustomerTo == null) {
        break missingId;
      }

      id = R.id.lLFromTo;
      LinearLayout lLFromTo = rootView.findViewById(id);
      if (lLFromTo == null) {
        break missingId;
      }

      id = R.id.lLNotice;
      LinearLayout lLNotice = rootView.findViewById(id);
      if (lLNotice == null) {
        break missingId;
      }

      id = R.id.lLZoneNotice;
      LinearLayout lLZoneNotice = rootView.findViewById(id);
      if (lLZoneNotice == null) {
        break missingId;
      }

      id = R.id.rLSpinner;
      RelativeLayout rLSpinner = rootView.findViewById(id);
      if (rLSpinner == null) {
        break missingId;
      }

      id = R.id.spinnerZoneDialog;
      Spinner spinnerZoneDialog = rootView.findViewById(id);
      if (spinnerZoneDialog == null) {
        break missingId;
      }

      id = R.id.tVDialog_cus_id;
      TextView tVDialogCusId = rootView.findViewById(id);
      if (tVDialogCusId == null) {
        break missingId;
      }

      id = R.id.tVDialog_zone;
      TextView tVDialogZone = rootView.findViewById(id);
      if (tVDialogZone == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      // The cast holds only when the layout root is a ScrollView; otherwise a ClassCastException
      // is thrown here even though every child was found.
      return new DialogCustomerSizeBinding((ScrollView) rootView, btnDownload, eTCustomerFrom,
          eTCustomerTo, lLFromTo, lLNotice, lLZoneNotice, rLSpinner, spinnerZoneDialog,
          tVDialogCusId, tVDialogZone, text);
    }
    // Worked case: if only spinnerZoneDialog is absent, seven lookups pass, the eighth breaks with
    // id = R.id.spinnerZoneDialog, and the exception text is the prefix followed by a name of the
    // form "<package>:id/spinnerZoneDialog".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
