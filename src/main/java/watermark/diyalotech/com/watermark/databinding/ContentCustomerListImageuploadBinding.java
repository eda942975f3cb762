/*
 * Gives typed access to the views of the content_customer_list_imageupload layout. It uses the
 * same child ids and types as ContentCustomerDocumentUploadBinding, except lLImageMainMenu in
 * place of lLDocumentMainMenu. Both inflate overloads turn that layout into a tree and pass its
 * root to bind, which finds the ten required children by id in order and hands them to the private
 * constructor. bind also takes a tree inflated elsewhere if its root is a LinearLayout holding
 * each id. The first missing id makes it throw.
 */
package watermark.diyalotech.com.watermark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import watermark.diyalotech.com.watermark.R;

public final class ContentCustomerListImageuploadBinding implements ViewBinding {
  /**
   * Typed as LinearLayout to match the cast in bind, and returned by getRoot with that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView imageCustomerProfileTvCompleteFillUp;

  @NonNull
  public final TextView imageCustomerProfileTvCompleteRecord;

  @NonNull
  public final Button imagebuttonGoUpload;

  @NonNull
  public final LinearLayout lLImageMainMenu;

  @NonNull
  public final LinearLayout lLImageReadingComplete;

  @NonNull
  public final LinearLayout lLImageUpload;

  @NonNull
  public final RecyclerView rVCustomerImageProfile;

  @NonNull
  public final TextView tVImageNoData;

  @NonNull
  public final TextView tVTotalImageCustomer;

  @NonNull
  public final TextView tVVersionName;

  /**
   * Only bind calls this, passing views in parameter order. Same-typed arguments in a swapped
   * order would still compile.
   */
  private ContentCustomerListImageuploadBinding(@NonNull LinearLayout rootView,
      @NonNull TextView imageCustomerProfileTvCompleteFillUp,
      @NonNull TextView imageCustomerProfileTvCompleteRecord, @NonNull Button imagebuttonGoUpload,
      @NonNull LinearLayout lLImageMainMenu, @NonNull LinearLayout lLImageReadingComplete,
      @NonNull LinearLayout lLImageUpload, @NonNull RecyclerView rVCustomerImageProfile,
      @NonNull TextView tVImageNoData, @NonNull TextView tVTotalImageCustomer,
      @NonNull TextView tVVersionName) {
    this.rootView = rootView;
    this.imageCustomerProfileTvCompleteFillUp = imageCustomerProfileTvCompleteFillUp;
    this.imageCustomerProfileTvCompleteRecord = imageCustomerProfileTvCompleteRecord;
    this.imagebuttonGoUpload = imagebuttonGoUpload;
    this.lLImageMainMenu = lLImageMainMenu;
    this.lLImageReadingComplete = lLImageReadingComplete;
    this.lLImageUpload = lLImageUpload;
    this.rVCustomerImageProfile = rVCustomerImageProfile;
    this.tVImageNoData = tVImageNoData;
    this.tVTotalImageCustomer = tVTotalImageCustomer;
    this.tVVersionName = tVVersionName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentCustomerListImageuploadBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root is left detached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentCustomerListImageuploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent lets the inflater derive the root's layout params. false keeps inflate
    // returning the layout root itself rather than parent, and bind has to search and cast that
    // root.
    View root = inflater.inflate(R.layout.content_customer_list_imageupload, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentCustomerListImageuploadBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      id = R.id.image_customer_profile_tv_complete_fill_up;
      TextView imageCustomerProfileTvCompleteFillUp = rootView.findViewById(id);
      if (imageCustomerProfileTvCompleteFillUp == null) {
        break missingId;
      }

      id = R.id.image_customer_profile_tv_complete_record;
      TextView imageCustomerProfileTvCompleteRecord = rootView.findViewById(id);
      if (imageCustomerProfileTvCompleteRecord == null) {
        break missingId;
      }

      id = R.id.imagebuttonGoUpload;
      // The declared type casts what findViewById returns. An id bound to a view that is not a
      // Button throws ClassCastException instead of reaching the null check.
      Button imagebuttonGoUpload = rootView.findViewById(id);
      if (imagebuttonGoUpload == null) {
        break missingId;
      }

      id = R.id.lLImageMainMenu;
      LinearLayout lLImageMainMenu = rootView.findViewById(id);
      if (lLImageMainMenu == null) {
        break missingId;
      }

      id = R.id.lLImageReadingComplete;
      LinearLayout lLImageReadingComplete = rootView.findViewById(id);
      if (lLImageReadingComplete == null) {
        break missingId;
      }

      id = R.id.lLImageUpload;
      LinearLayout lLImageUpload = rootView.findViewById(id);
      if (lLImageUpload == null) {
        break missingId;
      }

      id = R.id.rVCustomerImageProfile;
      RecyclerView rVCustomerImageProfile = rootView.findViewById(id);
      if (rVCustomerImageProfile == null) {
        break missingId;
      }

      id = R.id.tVImageNoData;
      TextView tVImageNoData = rootView.findViewById(id);
      if (tVImageNoData == null) {
        break missingId;
      }

      id = R.id.tVTotalImageCustomer;
      TextView tVTotalImageCustomer = rootView.findViewById(id);
      if (tVTotalImageCustomer == null) {
        break missingId;
      }

      id = R.id.tVVersionName;
      TextView tVVersionName = rootView.findViewById(id);
      if (tVVersionName == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new ContentCustomerListImageuploadBinding((LinearLayout) rootView,
          imageCustomerProfileTvCompleteFillUp, imageCustomerProfileTvCompleteRecord,
          imagebuttonGoUpload, lLImageMainMenu, lLImageReadingComplete, lLImageUpload,
          rVCustomerImageProfile, tVImageNoData, tVTotalImageCustomer, tVVersionName);
    }
    // id still names the lookup that failed. For example, it is R.id.lLImageMainMenu if that
    // layout is absent, so the message ends with its resource name in package:id/lLImageMainMenu
    // form. Only the first missing id in search order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
