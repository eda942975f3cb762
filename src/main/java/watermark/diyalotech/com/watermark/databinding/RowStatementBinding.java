/*
 * Holds typed references to the row_statement layout, whose root is an androidx CardView holding a
 * Button, a ListView and three TextViews. inflate creates the tree, and bind resolves the five
 * children by id in order. bind returns a complete binding or throws with the name of the first
 * missing view.
 */
package watermark.diyalotech.com.watermark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import watermark.diyalotech.com.watermark.R;

public final class RowStatementBinding implements ViewBinding {
  /**
   * A CardView root, so getRoot needs no cast. bind's cast requires the layout's root element to
   * be this androidx CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button buttonPrint;

  /**
   * Looked up like any other child view; this binding gives it no adapter or data.
   */
  @NonNull
  public final ListView listViewBillDetails;

  /**
   * Bound to the id textView, and the field carries that name as it stands.
   */
  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textViewBillDate;

  @NonNull
  public final TextView textViewTotalAmount;

  private RowStatementBinding(@NonNull CardView rootView, @NonNull Button buttonPrint,
      @NonNull ListView listViewBillDetails, @NonNull TextView textView,
      @NonNull TextView textViewBillDate, @NonNull TextView textViewTotalAmount) {
    this.rootView = rootView;
    this.buttonPrint = buttonPrint;
    this.listViewBillDetails = listViewBillDetails;
    this.textView = textView;
    this.textViewBillDate = textViewBillDate;
    this.textViewTotalAmount = textViewTotalAmount;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowStatementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so the CardView itself comes back, then adds it to parent only when
   * attachToParent is true; parent must be non-null in that case.
   */
  @NonNull
  public static RowStatementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_statement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowStatementBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Order is buttonPrint, listViewBillDetails, textView, textViewBillDate, textViewTotalAmount.
    // For a layout missing only textViewBillDate, three lookups pass and the exception names
    // textViewBillDate.
    missingId: {
      id = R.id.buttonPrint;
      Button buttonPrint = (Button) rootView.findViewById(id);
      if (buttonPrint == null) {
        break missingId;
      }

      id = R.id.listViewBillDetails;
      ListView listViewBillDetails = (ListView) rootView.findViewById(id);
      if (listViewBillDetails == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = (TextView) rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textViewBillDate;
      TextView textViewBillDate = (TextView) rootView.findViewById(id);
      if (textViewBillDate == null) {
        break missingId;
      }

      id = R.id.textViewTotalAmount;
      TextView textViewTotalAmount = (TextView) rootView.findViewById(id);
      if (textViewTotalAmount == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a CardView.
      return new RowStatementBinding((CardView) rootView, buttonPrint, listViewBillDetails,
          textView, textViewBillDate, textViewTotalAmount);
    }
    // id here is always the one whose lookup returned null, turned into package:id/name form for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
