/*
 * Wraps the row_statement_billing layout and exposes only its LinearLayout root, with no child
 * fields, so bind does no id lookups. inflate builds the tree and hands it to bind, which only
 * checks for null and casts.
 */
package watermark.diyalotech.com.watermark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import watermark.diyalotech.com.watermark.R;

public final class RowStatementBillingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private RowStatementBillingBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowStatementBillingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Detached inflate and manual addView, as in the other bindings; parent must be non-null when
   * attachToParent is true.
   */
  @NonNull
  public static RowStatementBillingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_statement_billing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowStatementBillingBinding bind(@NonNull View rootView) {
    // With no children to search, this is the only check, so a null rootView fails here with the
    // message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if rootView is not a LinearLayout.
    return new RowStatementBillingBinding((LinearLayout) rootView);
  }
}
