/*
 * Holds typed references to the views of the content_main layout, whose root is a
 * NestedScrollView, so callers reach them without repeated lookups. Both inflate overloads end in
 * bind, which resolves each view by id under a given root. The private constructor is reached only
 * from bind, so every instance has all ten view fields filled. A caller can inflate a fresh tree
 * or bind one that already exists, and getRoot hands back the same root that was bound.
 */
package watermark.diyalotech.com.watermark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import watermark.diyalotech.com.watermark.R;

public final class ContentMainBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed only through getRoot as the ViewBinding
   * contract requires.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button buttonMeterReading;

  @NonNull
  public final CardView cVChange;

  @NonNull
  public final CardView cVHistory;

  @NonNull
  public final CardView cVPrintBill;

  @NonNull
  public final Spinner spinnerWard;

  @NonNull
  public final Spinner spinnerZone;

  @NonNull
  public final TextView tVDocumentsUpload;

  @NonNull
  public final TextView tVLanguage;

  @NonNull
  public final TextView tVUploadImage;

  @NonNull
  public final TextView tVVersionName;

  private ContentMainBinding(@NonNull NestedScrollView rootView, @NonNull Button buttonMeterReading,
      @NonNull CardView cVChange, @NonNull CardView cVHistory, @NonNull CardView cVPrintBill,
      @NonNull Spinner spinnerWard, @NonNull Spinner spinnerZone, @NonNull TextView tVDocumentsUpload,
      @NonNull TextView tVLanguage, @NonNull TextView tVUploadImage,
      @NonNull TextView tVVersionName) {
    this.rootView = rootView;
    this.buttonMeterReading = buttonMeterReading;
    this.cVChange = cVChange;
    this.cVHistory = cVHistory;
    this.cVPrintBill = cVPrintBill;
    this.spinnerWard = spinnerWard;
    this.spinnerZone = spinnerZone;
    this.tVDocumentsUpload = tVDocumentsUpload;
    this.tVLanguage = tVLanguage;
    this.tVUploadImage = tVUploadImage;
    this.tVVersionName = tVVersionName;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no ViewGroup to turn the root's layout attributes into
    // layout params, so the returned root carries none until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. With attaching,
    // it would return the parent instead of the layout's root, and bind needs the root. The parent
    // is passed only so the root gets layout params that match the parent's type.
    View root = inflater.inflate(R.layout.content_main, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true and a null parent throws NullPointerException here,
      // before any binding happens.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentMainBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      // Lookups run in this fixed order, so when several views are missing only the earliest one
      // in the list is reported. findViewById searches the root and all of its descendants.
      id = R.id.button_meter_reading;
      Button buttonMeterReading = rootView.findViewById(id);
      if (buttonMeterReading == null) {
        break missingId;
      }

      id = R.id.cVChange;
      CardView cVChange = rootView.findViewById(id);
      if (cVChange == null) {
        break missingId;
      }

      id = R.id.cVHistory;
      CardView cVHistory = rootView.findViewById(id);
      if (cVHistory == null) {
        break missingId;
      }

      id = R.id.cVPrintBill;
      CardView cVPrintBill = rootView.findViewById(id);
      if (cVPrintBill == null) {
        break missingId;
      }

      id = R.id.spinnerWard;
      Spinner spinnerWard = rootView.findViewById(id);
      if (spinnerWard == null) {
        break missingId;
      }

      id = R.id.spinnerZone;
      Spinner spinnerZone = rootView.findViewById(id);
      if (spinnerZone == null) {
        break missingId;
      }

      id = R.id.tVDocumentsUpload;
      TextView tVDocumentsUpload = rootView.findViewById(id);
      if (tVDocumentsUpload == null) {
        break missingId;
      }

      id = R.id.tVLanguage;
      TextView tVLanguage = rootView.findViewById(id);
      if (tVLanguage == null) {
        break missingId;
      }

      id = R.id.tVUploadImage;
      TextView tVUploadImage = rootView.findViewById(id);
      if (tVUploadImage == null) {
        break missingId;
      }

      id = R.id.tVVersionName;
      TextView tVVersionName = rootView.findViewById(id);
      if (tVVersionName == null) {
        break missingId;
      }

      // The cast assumes the bound root is a NestedScrollView. Binding any other view type fails
      // here with ClassCastException, even when all ten ids are found.
      return new ContentMainBinding((NestedScrollView) rootView, buttonMeterReading, cVChange,
          cVHistory, cVPrintBill, spinnerWard, spinnerZone, tVDocumentsUpload, tVLanguage,
          tVUploadImage, tVVersionName);
    }
    // Example: if button_meter_reading exists but cVChange does not, id still holds R.id.cVChange,
    // so the message reads "Missing required view with ID: <package>:id/cVChange".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
