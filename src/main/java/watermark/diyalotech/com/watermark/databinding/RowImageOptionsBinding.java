/*
 * Binds the image options layout, a LinearLayout root holding three LinearLayout children for
 * delete, edit and preview. inflate passes the inflated root to bind, which resolves the three
 * children by id in order. It returns a binding only when all three exist, and otherwise it throws
 * a NullPointerException naming the first missing id.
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

public final class RowImageOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lLDelete;

  @NonNull
  public final LinearLayout lLEdit;

  @NonNull
  public final LinearLayout lLPreview;

  /**
   * Private, so bind is the only way to build an instance, and it passes only views it has already
   * found.
   */
  private RowImageOptionsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout lLDelete,
      @NonNull LinearLayout lLEdit, @NonNull LinearLayout lLPreview) {
    this.rootView = rootView;
    this.lLDelete = lLDelete;
    this.lLEdit = lLEdit;
    this.lLPreview = lLPreview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowImageOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowImageOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the options layout's root rather than parent, and
    // addView runs only when the caller asks.
    View root = inflater.inflate(R.layout.row_image_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowImageOptionsBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id when the block is left.
    int id;
    // Lookups stop at the first miss. For example, if lLDelete is found and lLEdit is not, id
    // holds R.id.lLEdit, and lLPreview is never searched.
    missingId: {
      id = R.id.lLDelete;
      LinearLayout lLDelete = rootView.findViewById(id);
      if (lLDelete == null) {
        break missingId;
      }

      id = R.id.lLEdit;
      LinearLayout lLEdit = rootView.findViewById(id);
      if (lLEdit == null) {
        break missingId;
      }

      id = R.id.lLPreview;
      LinearLayout lLPreview = rootView.findViewById(id);
      if (lLPreview == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a different root type throws ClassCastException.
      return new RowImageOptionsBinding((LinearLayout) rootView, lLDelete, lLEdit, lLPreview);
    }
    // Converts the id left by the failed lookup into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
