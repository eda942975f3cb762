/*
 * Locates eleven child views of the dialog_customer_document_size layout and holds them, with its
 * ScrollView root, as final typed fields. Both inflate overloads build the view tree and pass it
 * to bind, which does every lookup once in a fixed order and only then calls the private
 * constructor; bind can also wrap a tree inflated elsewhere. The fields are never reassigned, so
 * an instance stays tied to the tree it was built from.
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

public final class DialogCustomerDocumentSizeBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnDownloadDocument;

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

  /**
   * Private, so bind is the only way in, and bind reaches this call only after every lookup has
   * returned a non-null view.
   */
  private DialogCustomerDocumentSizeBinding(@NonNull ScrollView rootView,
      @NonNull Button btnDownloadDocument, @NonNull EditText eTCustomerFrom,
      @NonNull EditText eTCustomerTo, @NonNull LinearLayout lLFromTo,
      @NonNull LinearLayout lLNotice, @NonNull LinearLayout lLZoneNotice,
      @NonNull RelativeLayout rLSpinner, @NonNull Spinner spinnerZoneDialog,
      @NonNull TextView tVDialogCusId, @NonNull TextView tVDialogZone, @NonNull TextView text) {
    this.rootView = rootView;
    this.btnDownloadDocument = btnDownloadDocument;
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
   * With no parent, layout params declared on the root element in the XML are not applied to any
   * container.
   */
  @NonNull
  public static DialogCustomerDocumentSizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomerDocumentSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach: with true it would return the parent rather than the
    // layout root, and bind would then search and cast the wrong view. The parent here only
    // supplies layout params for the root.
    View root = inflater.inflate(R.layout.dialog_customer_document_size, parent, false);
    // A true flag needs a non-null parent, since the view is added to it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomerDocumentSizeBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported by name.
    int id;
    // Any break leaves this block with id holding the identifier that failed; only when all eleven
    // lookups succeed does control reach the return at its end.
    missingId: {
      id = R.id.btnDownloadDocument;
      Button btnDownloadDocument = rootView.findViewById(id);
      if (btnDownloadDocument == null) {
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

      // The cast requires the layout root to be a ScrollView; any other root type fails here with
      // a ClassCastException even after every lookup passed.
      return new DialogCustomerDocumentSizeBinding((ScrollView) rootView, btnDownloadDocument,
          eTCustomerFrom, eTCustomerTo, lLFromTo, lLNotice, lLZoneNotice, rLSpinner,
          spinnerZoneDialog, tVDialogCusId, tVDialogZone, text);
    }
    // getResourceName gives the "package:type/entry" form; for example, if eTCustomerTo is absent,
    // the first two lookups pass, the third breaks with id = R.id.eTCustomerTo, and the message
    // ends in ":id/eTCustomerTo".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
