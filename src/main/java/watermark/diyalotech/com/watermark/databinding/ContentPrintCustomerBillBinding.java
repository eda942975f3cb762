/*
 * Binds the content_print_customer_bill layout, rooted at a LinearLayout, to seven typed view
 * fields. inflate builds the tree and passes it to bind, and bind can also be called directly on a
 * tree inflated elsewhere. Instances exist only when every id was found, so the fields can be read
 * without null checks.
 */
package watermark.diyalotech.com.watermark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import watermark.diyalotech.com.watermark.R;

public final class ContentPrintCustomerBillBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonSearch;

  @NonNull
  public final EditText eTCusNum;

  @NonNull
  public final EditText eTRefNum;

  @NonNull
  public final LinearLayout lLStatement;

  @NonNull
  public final RecyclerView rVCusSearch;

  @NonNull
  public final TextView tVInfo;

  @NonNull
  public final TextView tVName;

  private ContentPrintCustomerBillBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonSearch, @NonNull EditText eTCusNum, @NonNull EditText eTRefNum,
      @NonNull LinearLayout lLStatement, @NonNull RecyclerView rVCusSearch,
      @NonNull TextView tVInfo, @NonNull TextView tVName) {
    this.rootView = rootView;
    this.buttonSearch = buttonSearch;
    this.eTCusNum = eTCusNum;
    this.eTRefNum = eTRefNum;
    this.lLStatement = lLStatement;
    this.rVCusSearch = rVCusSearch;
    this.tVInfo = tVInfo;
    this.tVName = tVName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentPrintCustomerBillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentPrintCustomerBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater itself never attaches, so root is the layout's own root view, which is what
    // bind expects. The parent, if given, only supplies layout params.
    View root = inflater.inflate(R.layout.content_print_customer_bill, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentPrintCustomerBillBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      // If an id appears more than once under the root, the view that findViewById reaches first
      // is the one bound.
      id = R.id.buttonSearch;
      Button buttonSearch = rootView.findViewById(id);
      if (buttonSearch == null) {
        break missingId;
      }

      id = R.id.eTCusNum;
      EditText eTCusNum = rootView.findViewById(id);
      if (eTCusNum == null) {
        break missingId;
      }

      id = R.id.eTRefNum;
      EditText eTRefNum = rootView.findViewById(id);
      if (eTRefNum == null) {
        break missingId;
      }

      id = R.id.lLStatement;
      LinearLayout lLStatement = rootView.findViewById(id);
      if (lLStatement == null) {
        break missingId;
      }

      id = R.id.rVCusSearch;
      RecyclerView rVCusSearch = rootView.findViewById(id);
      if (rVCusSearch == null) {
        break missingId;
      }

      id = R.id.tVInfo;
      TextView tVInfo = rootView.findViewById(id);
      if (tVInfo == null) {
        break missingId;
      }

      id = R.id.tVName;
      TextView tVName = rootView.findViewById(id);
      if (tVName == null) {
        break missingId;
      }

      // Fails with ClassCastException if rootView is not a LinearLayout, even though each lookup
      // succeeded.
      return new ContentPrintCustomerBillBinding((LinearLayout) rootView, buttonSearch, eTCusNum,
          eTRefNum, lLStatement, rVCusSearch, tVInfo, tVName);
    }
    // Example: a tree lacking only tVName gets through six lookups and breaks with id equal to
    // R.id.tVName. The exception then names that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
