/*
 * Binds the content_select_document layout, whose root is a RelativeLayout, to seventeen typed
 * view fields. These cover buttons, text inputs, nested layouts and two RecyclerViews. Either
 * inflate overload builds the tree and hands it to bind, and bind alone can attach to a tree
 * inflated elsewhere. bind checks the ids one by one in a fixed order and builds the binding only
 * once all seventeen are found. The public final fields are therefore never null and never change
 * after construction.
 */
package watermark.diyalotech.com.watermark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import watermark.diyalotech.com.watermark.R;

public final class ContentSelectDocumentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final Button btnUploadImages;

  @NonNull
  public final CardView cVStep1;

  @NonNull
  public final EditText eTDeparture;

  @NonNull
  public final EditText eTDestination;

  @NonNull
  public final ImageView iVImagePreview;

  @NonNull
  public final LinearLayout lLDetails;

  @NonNull
  public final LinearLayout lLDocumentsSelection;

  @NonNull
  public final LinearLayout lLImagePreview;

  /**
   * rLMain is found by id under rootView and stored apart from rootView. findViewById also checks
   * the root itself, so if the root carried this id, both fields would point at the same view.
   */
  @NonNull
  public final RelativeLayout rLMain;

  @NonNull
  public final RecyclerView rVDocumentDetails;

  @NonNull
  public final RecyclerView rVDocumentType;

  @NonNull
  public final TextView tVBack;

  @NonNull
  public final TextView tVCustomerName;

  @NonNull
  public final TextView tVCustomerNumber;

  @NonNull
  public final TextView tVDepartTime;

  @NonNull
  public final TextView tVStepCount;

  /**
   * Private, so a binding can only come from bind, which makes sure every argument is non-null.
   */
  private ContentSelectDocumentBinding(@NonNull RelativeLayout rootView, @NonNull Button btnNext,
      @NonNull Button btnUploadImages, @NonNull CardView cVStep1, @NonNull EditText eTDeparture,
      @NonNull EditText eTDestination, @NonNull ImageView iVImagePreview,
      @NonNull LinearLayout lLDetails, @NonNull LinearLayout lLDocumentsSelection,
      @NonNull LinearLayout lLImagePreview, @NonNull RelativeLayout rLMain,
      @NonNull RecyclerView rVDocumentDetails, @NonNull RecyclerView rVDocumentType,
      @NonNull TextView tVBack, @NonNull TextView tVCustomerName,
      @NonNull TextView tVCustomerNumber, @NonNull TextView tVDepartTime,
      @NonNull TextView tVStepCount) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnUploadImages = btnUploadImages;
    this.cVStep1 = cVStep1;
    this.eTDeparture = eTDeparture;
    this.eTDestination = eTDestination;
    this.iVImagePreview = iVImagePreview;
    this.lLDetails = lLDetails;
    this.lLDocumentsSelection = lLDocumentsSelection;
    this.lLImagePreview = lLImagePreview;
    this.rLMain = rLMain;
    this.rVDocumentDetails = rVDocumentDetails;
    this.rVDocumentType = rVDocumentType;
    this.tVBack = tVBack;
    this.tVCustomerName = tVCustomerName;
    this.tVCustomerNumber = tVCustomerNumber;
    this.tVDepartTime = tVDepartTime;
    this.tVStepCount = tVStepCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentSelectDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout attributes are not turned into layout params. A caller
    // that later adds the root to a container gets that container's default params instead.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentSelectDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's RelativeLayout root. With true, the
    // inflater would return parent, and the cast in bind would then be applied to the wrong view.
    View root = inflater.inflate(R.layout.content_select_document, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentSelectDocumentBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      // The order of these checks decides which id is reported when more than one view is absent.
      // Reordering them changes the message, not whether bind throws.
      id = R.id.btnNext;
      Button btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnUploadImages;
      Button btnUploadImages = rootView.findViewById(id);
      if (btnUploadImages == null) {
        break missingId;
      }

      id = R.id.cVStep1;
      CardView cVStep1 = rootView.findViewById(id);
      if (cVStep1 == null) {
        break missingId;
      }

      id = R.id.eTDeparture;
      EditText eTDeparture = rootView.findViewById(id);
      if (eTDeparture == null) {
        break missingId;
      }

      id = R.id.eTDestination;
      EditText eTDestination = rootView.findViewById(id);
      if (eTDestination == null) {
        break missingId;
      }

      id = R.id.iVImagePreview;
      ImageView iVImagePreview = rootView.findViewById(id);
      if (iVImagePreview == null) {
        break missingId;
      }

      id = R.id.lLDetails;
      LinearLayout lLDetails = rootView.findViewById(id);
      if (lLDetails == null) {
        break missingId;
      }

      id = R.id.lLDocumentsSelection;
      LinearLayout lLDocumentsSelection = rootView.findViewById(id);
      if (lLDocumentsSelection == null) {
        break missingId;
      }

      id = R.id.lLImagePreview;
      LinearLayout lLImagePreview = rootView.findViewById(id);
      if (lLImagePreview == null) {
        break missingId;
      }

      id = R.id.rLMain;
      RelativeLayout rLMain = rootView.findViewById(id);
      if (rLMain == null) {
        break missingId;
      }

      id = R.id.rVDocumentDetails;
      RecyclerView rVDocumentDetails = rootView.findViewById(id);
      if (rVDocumentDetails == null) {
        break missingId;
      }

      id = R.id.rVDocumentType;
      RecyclerView rVDocumentType = rootView.findViewById(id);
      if (rVDocumentType == null) {
        break missingId;
      }

      id = R.id.tVBack;
      TextView tVBack = rootView.findViewById(id);
      if (tVBack == null) {
        break missingId;
      }

      // The id tV_customer_name is spelled differently from the field tVCustomerName, and the
      // lookup uses the id exactly as written.
      id = R.id.tV_customer_name;
      TextView tVCustomerName = rootView.findViewById(id);
      if (tVCustomerName == null) {
        break missingId;
      }

      id = R.id.tV_customer_number;
      TextView tVCustomerNumber = rootView.findViewById(id);
      if (tVCustomerNumber == null) {
        break missingId;
      }

      id = R.id.tVDepartTime;
      TextView tVDepartTime = rootView.findViewById(id);
      if (tVDepartTime == null) {
        break missingId;
      }

      id = R.id.tVStepCount;
      TextView tVStepCount = rootView.findViewById(id);
      if (tVStepCount == null) {
        break missingId;
      }

      // ClassCastException if rootView is not a RelativeLayout, raised only after all seventeen
      // lookups succeed.
      return new ContentSelectDocumentBinding((RelativeLayout) rootView, btnNext, btnUploadImages,
          cVStep1, eTDeparture, eTDestination, iVImagePreview, lLDetails, lLDocumentsSelection,
          lLImagePreview, rLMain, rVDocumentDetails, rVDocumentType, tVBack, tVCustomerName,
          tVCustomerNumber, tVDepartTime, tVStepCount);
    }
    // Example: with the first sixteen views present and tVStepCount absent, id is R.id.tVStepCount
    // when the block is left, and the message ends in ":id/tVStepCount".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
