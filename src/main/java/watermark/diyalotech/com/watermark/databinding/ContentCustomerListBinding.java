/*
 * Gives typed access to the views of the content_customer_list layout: a button, a card, a divider
 * image, a switch, two RecyclerViews and many LinearLayout containers and TextView labels. Both
 * inflate overloads build the tree from that layout and call bind on its root. bind finds all 29
 * required children by id, one after another, and passes them with the root to the private
 * constructor. bind can also wrap a tree inflated elsewhere if its root is a LinearLayout
 * containing each id. The first absent id ends the search with an exception, so a returned binding
 * never has a null field.
 */
package watermark.diyalotech.com.watermark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import watermark.diyalotech.com.watermark.R;

public final class ContentCustomerListBinding implements ViewBinding {
  /**
   * Kept private and typed as LinearLayout, the type bind casts the tree to. Within this class
   * only getRoot exposes it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field from here on is final and set once by the constructor to a view found under
   * rootView. None is null, since bind throws before construction if any lookup fails.
   */
  @NonNull
  public final Button buttonGoUpload;

  @NonNull
  public final CardView cVChangeCusNumberType;

  @NonNull
  public final TextView customerProfileTvCompleteFillUp;

  @NonNull
  public final TextView customerProfileTvCompleteRecord;

  @NonNull
  public final ImageView iVDivider;

  @NonNull
  public final LinearLayout lLCustomerAndPayment;

  @NonNull
  public final LinearLayout lLCustomerDetails;

  @NonNull
  public final LinearLayout lLInfo;

  @NonNull
  public final LinearLayout lLMainMenu;

  @NonNull
  public final LinearLayout lLPaymentHeader;

  @NonNull
  public final LinearLayout lLReadingComplete;

  @NonNull
  public final LinearLayout lLUpload;

  @NonNull
  public final RecyclerView rVCustomerProfile;

  @NonNull
  public final RecyclerView rVPaymentDetails;

  /**
   * Typed as android.widget.Switch, so the layout's view with this id must be a Switch or a
   * subclass of it for bind to succeed.
   */
  @NonNull
  public final Switch swNewCustomerId;

  @NonNull
  public final TextView tVBillAmount;

  @NonNull
  public final TextView tVCustomerName;

  @NonNull
  public final TextView tVCustomers;

  @NonNull
  public final TextView tVErrorInfo;

  @NonNull
  public final TextView tVLabelV;

  @NonNull
  public final TextView tVLabelZ;

  @NonNull
  public final TextView tVNoData;

  @NonNull
  public final TextView tVPaidAmount;

  @NonNull
  public final TextView tVPayment;

  @NonNull
  public final TextView tVTotalCustomer;

  @NonNull
  public final TextView tVVersionName;

  @NonNull
  public final TextView tVZoneName;

  @NonNull
  public final TextView tvGrandTotal;

  @NonNull
  public final TextView tvTotalPayments;

  /**
   * Private, so within this class only bind creates instances, and it supplies the arguments in
   * exactly this order. With 29 view arguments, many of the same type, a reordering in either
   * place would silently swap fields instead of failing to compile.
   */
  private ContentCustomerListBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonGoUpload, @NonNull CardView cVChangeCusNumberType,
      @NonNull TextView customerProfileTvCompleteFillUp,
      @NonNull TextView customerProfileTvCompleteRecord, @NonNull ImageView iVDivider,
      @NonNull LinearLayout lLCustomerAndPayment, @NonNull LinearLayout lLCustomerDetails,
      @NonNull LinearLayout lLInfo, @NonNull LinearLayout lLMainMenu,
      @NonNull LinearLayout lLPaymentHeader, @NonNull LinearLayout lLReadingComplete,
      @NonNull LinearLayout lLUpload, @NonNull RecyclerView rVCustomerProfile,
      @NonNull RecyclerView rVPaymentDetails, @NonNull Switch swNewCustomerId,
      @NonNull TextView tVBillAmount, @NonNull TextView tVCustomerName,
      @NonNull TextView tVCustomers, @NonNull TextView tVErrorInfo, @NonNull TextView tVLabelV,
      @NonNull TextView tVLabelZ, @NonNull TextView tVNoData, @NonNull TextView tVPaidAmount,
      @NonNull TextView tVPayment, @NonNull TextView tVTotalCustomer,
      @NonNull TextView tVVersionName, @NonNull TextView tVZoneName, @NonNull TextView tvGrandTotal,
      @NonNull TextView tvTotalPayments) {
    this.rootView = rootView;
    this.buttonGoUpload = buttonGoUpload;
    this.cVChangeCusNumberType = cVChangeCusNumberType;
    this.customerProfileTvCompleteFillUp = customerProfileTvCompleteFillUp;
    this.customerProfileTvCompleteRecord = customerProfileTvCompleteRecord;
    this.iVDivider = iVDivider;
    this.lLCustomerAndPayment = lLCustomerAndPayment;
    this.lLCustomerDetails = lLCustomerDetails;
    this.lLInfo = lLInfo;
    this.lLMainMenu = lLMainMenu;
    this.lLPaymentHeader = lLPaymentHeader;
    this.lLReadingComplete = lLReadingComplete;
    this.lLUpload = lLUpload;
    this.rVCustomerProfile = rVCustomerProfile;
    this.rVPaymentDetails = rVPaymentDetails;
    this.swNewCustomerId = swNewCustomerId;
    this.tVBillAmount = tVBillAmount;
    this.tVCustomerName = tVCustomerName;
    this.tVCustomers = tVCustomers;
    this.tVErrorInfo = tVErrorInfo;
    this.tVLabelV = tVLabelV;
    this.tVLabelZ = tVLabelZ;
    this.tVNoData = tVNoData;
    this.tVPaidAmount = tVPaidAmount;
    this.tVPayment = tVPayment;
    this.tVTotalCustomer = tVTotalCustomer;
    this.tVVersionName = tVVersionName;
    this.tVZoneName = tVZoneName;
    this.tvGrandTotal = tvGrandTotal;
    this.tvTotalPayments = tvTotalPayments;
  }

  /**
   * Returns the same LinearLayout that bind received, narrowing the View return type of
   * ViewBinding.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentCustomerListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attaching, so the root gets no
    // layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentCustomerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater create layout params for the root from it. false keeps the
    // root unattached, so inflate returns the layout root rather than parent, and bind needs that
    // root to search and cast.
    View root = inflater.inflate(R.layout.content_customer_list, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true. Adding the view by hand after
      // inflating keeps the layout params made above.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentCustomerListBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      // Each lookup stores its id in id before searching, so after a break the id of the failing
      // view is at hand. findViewById searches the root and all its descendants.
      id = R.id.buttonGoUpload;
      // findViewById is generic, so the result is cast to the declared type on assignment. A view
      // with this id but of another class throws ClassCastException rather than reaching the null
      // check.
      Button buttonGoUpload = rootView.findViewById(id);
      if (buttonGoUpload == null) {
        break missingId;
      }

      id = R.id.cVChangeCusNumberType;
      CardView cVChangeCusNumberType = rootView.findViewById(id);
      if (cVChangeCusNumberType == null) {
        break missingId;
      }

      id = R.id.customer_profile_tv_complete_fill_up;
      TextView customerProfileTvCompleteFillUp = rootView.findViewById(id);
      if (customerProfileTvCompleteFillUp == null) {
        break missingId;
      }

      id = R.id.customer_profile_tv_complete_record;
      TextView customerProfileTvCompleteRecord = rootView.findViewById(id);
      if (customerProfileTvCompleteRecord == null) {
        break missingId;
      }

      id = R.id.iVDivider;
      ImageView iVDivider = rootView.findViewById(id);
      if (iVDivider == null) {
        break missingId;
      }

      id = R.id.lLCustomerAndPayment;
      LinearLayout lLCustomerAndPayment = rootView.findViewById(id);
      if (lLCustomerAndPayment == null) {
        break missingId;
      }

      id = R.id.lLCustomerDetails;
      LinearLayout lLCustomerDetails = rootView.findViewById(id);
      if (lLCustomerDetails == null) {
        break missingId;
      }

      id = R.id.lLInfo;
      LinearLayout lLInfo = rootView.findViewById(id);
      if (lLInfo == null) {
        break missingId;
      }

      id = R.id.lLMainMenu;
      LinearLayout lLMainMenu = rootView.findViewById(id);
      if (lLMainMenu == null) {
        break missingId;
      }

      id = R.id.lLPaymentHeader;
      LinearLayout lLPaymentHeader = rootView.findViewById(id);
      if (lLPaymentHeader == null) {
        break missingId;
      }

      id = R.id.lLReadingComplete;
      LinearLayout lLReadingComplete = rootView.findViewById(id);
      if (lLReadingComplete == null) {
        break missingId;
      }

      id = R.id.lLUpload;
      LinearLayout lLUpload = rootView.findViewById(id);
      if (lLUpload == null) {
        break missingId;
      }

      // Both RecyclerViews are found like any other view. This class sets no adapter or layout
      // manager on them.
      id = R.id.rVCustomerProfile;
      RecyclerView rVCustomerProfile = rootView.findViewById(id);
      if (rVCustomerProfile == null) {
        break missingId;
      }

      id = R.id.rVPaymentDetails;
      RecyclerView rVPaymentDetails = rootView.findViewById(id);
      if (rVPaymentDetails == null) {
        break missingId;
      }

      id = R.id.swNewCustomerId;
      Switch swNewCustomerId = rootView.findViewById(id);
      if (swNewCustomerId == null) {
        break missingId;
      }

      id = R.id.tVBillAmount;
      TextView tVBillAmount = rootView.findViewById(id);
      if (tVBillAmount == null) {
        break missingId;
      }

      id = R.id.tVCustomerName;
      TextView tVCustomerName = rootView.findViewById(id);
      if (tVCustomerName == null) {
        break missingId;
      }

      id = R.id.tVCustomers;
      TextView tVCustomers = rootView.findViewById(id);
      if (tVCustomers == null) {
        break missingId;
      }

      id = R.id.tVErrorInfo;
      TextView tVErrorInfo = rootView.findViewById(id);
      if (tVErrorInfo == null) {
        break missingId;
      }

      id = R.id.tVLabelV;
      TextView tVLabelV = rootView.findViewById(id);
      if (tVLabelV == null) {
        break missingId;
      }

      id = R.id.tVLabelZ;
      TextView tVLabelZ = rootView.findViewById(id);
      if (tVLabelZ == null) {
        break missingId;
      }

      id = R.id.tVNoData;
      TextView tVNoData = rootView.findViewById(id);
      if (tVNoData == null) {
        break missingId;
      }

      id = R.id.tVPaidAmount;
      TextView tVPaidAmount = rootView.findViewById(id);
      if (tVPaidAmount == null) {
        break missingId;
      }

      id = R.id.tVPayment;
      TextView tVPayment = rootView.findViewById(id);
      if (tVPayment == null) {
        break missingId;
      }

      id = R.id.tVTotalCustomer;
      TextView tVTotalCustomer = rootView.findViewById(id);
      if (tVTotalCustomer == null) {
        break missingId;
      }

      id = R.id.tVVersionName;
      TextView tVVersionName = rootView.findViewById(id);
      if (tVVersionName == null) {
        break missingId;
      }

      id = R.id.tVZoneName;
      TextView tVZoneName = rootView.findViewById(id);
      if (tVZoneName == null) {
        break missingId;
      }

      id = R.id.tvGrandTotal;
      TextView tvGrandTotal = rootView.findViewById(id);
      if (tvGrandTotal == null) {
        break missingId;
      }

      id = R.id.tvTotalPayments;
      TextView tvTotalPayments = rootView.findViewById(id);
      if (tvTotalPayments == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout. Any other root type throws
      // ClassCastException here even though all 29 children were found.
      return new ContentCustomerListBinding((LinearLayout) rootView, buttonGoUpload,
          cVChangeCusNumberType, customerProfileTvCompleteFillUp, customerProfileTvCompleteRecord,
          iVDivider, lLCustomerAndPayment, lLCustomerDetails, lLInfo, lLMainMenu, lLPaymentHeader,
          lLReadingComplete, lLUpload, rVCustomerProfile, rVPaymentDetails, swNewCustomerId,
          tVBillAmount, tVCustomerName, tVCustomers, tVErrorInfo, tVLabelV, tVLabelZ, tVNoData,
          tVPaidAmount, tVPayment, tVTotalCustomer, tVVersionName, tVZoneName, tvGrandTotal,
          tvTotalPayments);
    }
    // Only reached by a break, when id holds the id whose lookup failed. For example, with
    // tVZoneName and everything after it absent, the search stops at tVZoneName and the message
    // ends with its resource name in package:id/tVZoneName form. Later missing ids are not
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
