/*
 * Holds typed references to the row_select_document layout: an ImageView and a TextView under a
 * LinearLayout root. inflate creates the tree, and bind resolves iVImage and then tVImageName by
 * id. bind returns a complete binding or throws with the resource name of the first view not
 * found.
 */
package watermark.diyalotech.com.watermark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import watermark.diyalotech.com.watermark.R;

public final class RowSelectDocumentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iVImage;

  @NonNull
  public final TextView tVImageName;

  private RowSelectDocumentBinding(@NonNull LinearLayout rootView, @NonNull ImageView iVImage,
      @NonNull TextView tVImageName) {
    this.rootView = rootView;
    this.iVImage = iVImage;
    this.tVImageName = tVImageName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSelectDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached and attaches by hand only when attachToParent is true. A null parent with
   * attachToParent true fails at addView.
   */
  @NonNull
  public static RowSelectDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_select_document, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSelectDocumentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id records the view being searched. If iVImage is missing, bind stops at once and never
    // looks for tVImageName.
    missingId: {
      id = R.id.iVImage;
      ImageView iVImage = (ImageView) rootView.findViewById(id);
      if (iVImage == null) {
        break missingId;
      }

      id = R.id.tVImageName;
      TextView tVImageName = (TextView) rootView.findViewById(id);
      if (tVImageName == null) {
        break missingId;
      }

      // Both children were found. The root cast throws ClassCastException if rootView is not a
      // LinearLayout.
      return new RowSelectDocumentBinding((LinearLayout) rootView, iVImage, tVImageName);
    }
    // getResourceName converts the failed id to package:id/name so the message shows which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
