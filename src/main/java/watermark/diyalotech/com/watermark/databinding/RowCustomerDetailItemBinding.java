/*
 * Binds one customer detail row, a RelativeLayout root holding four TextViews for a title, an
 * amount, a unit and a unit title. inflate suits creating a row under a parent such as a list
 * container, and it passes the inflated root to bind. bind resolves the four ids in order and
 * returns a binding only when all are present. Otherwise it throws a NullPointerException naming
 * the first id it could not find.
 */
package watermark.diyalotech.com.watermark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import watermark.diyalotech.com.watermark.R;

public final class RowCustomerDetailItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tVAmount;

  @NonNull
  public final TextView tVTitle;

  @NonNull
  public final TextView tVUnit;

  @NonNull
  public final TextView textViewUnitTitle;

  /**
   * Private, so only bind creates instances, and it passes the four views only after each lookup
   * has succeeded.
   */
  private RowCustomerDetailItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tVAmount, @NonNull TextView tVTitle, @NonNull TextView tVUnit,
      @NonNull TextView textViewUnitTitle) {
    this.rootView = rootView;
    this.tVAmount = tVAmount;
    this.tVTitle = tVTitle;
    this.tVUnit = tVUnit;
    this.textViewUnitTitle = textViewUnitTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowCustomerDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowCustomerDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the row's own root comes back; a parent may still be passed to
    // supply layout parameters without attaching the row.
    View root = inflater.inflate(R.layout.row_customer_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowCustomerDetailItemBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id when the block is left.
    int id;
    // The four lookups follow field order. If tVAmount and tVTitle exist but tVUnit does not, the
    // block is left with id at R.id.tVUnit, and textViewUnitTitle is never searched.
    missingId: {
      id = R.id.tVAmount;
      TextView tVAmount = rootView.findViewById(id);
      if (tVAmount == null) {
        break missingId;
      }

      id = R.id.tVTitle;
      TextView tVTitle = rootView.findViewById(id);
      if (tVTitle == null) {
        break missingId;
      }

      id = R.id.tVUnit;
      TextView tVUnit = rootView.findViewById(id);
      if (tVUnit == null) {
        break missingId;
      }

      id = R.id.textViewUnitTitle;
      TextView textViewUnitTitle = rootView.findViewById(id);
      if (textViewUnitTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other root type throws ClassCastException instead
      // of the missing-view exception.
      return new RowCustomerDetailItemBinding((RelativeLayout) rootView, tVAmount, tVTitle, tVUnit,
          textViewUnitTitle);
    }
    // getResourceName expands the stored id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
