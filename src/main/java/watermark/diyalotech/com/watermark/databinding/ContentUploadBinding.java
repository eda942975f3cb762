/*
 * Binds the four views of the content_upload layout, three buttons and an image, under a
 * LinearLayout root. inflate creates the tree and passes it to bind, which returns a binding only
 * when every id is found and otherwise throws.
 */
package watermark.diyalotech.com.watermark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import watermark.diyalotech.com.watermark.R;

public final class ContentUploadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnGoToUpload;

  @NonNull
  public final Button buttonUploadData;

  @NonNull
  public final Button buttonViewData;

  @NonNull
  public final ImageView iVTickMark;

  private ContentUploadBinding(@NonNull LinearLayout rootView, @NonNull Button btnGoToUpload,
      @NonNull Button buttonUploadData, @NonNull Button buttonViewData,
      @NonNull ImageView iVTickMark) {
    this.rootView = rootView;
    this.btnGoToUpload = btnGoToUpload;
    this.buttonUploadData = buttonUploadData;
    this.buttonViewData = buttonViewData;
    this.iVTickMark = iVTickMark;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentUploadBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes are not resolved into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is kept from attaching so that the layout root, not the parent, reaches bind.
    // Attaching happens next, when requested.
    View root = inflater.inflate(R.layout.content_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentUploadBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      // findViewById searches rootView and its whole subtree; views outside that subtree are never
      // seen.
      id = R.id.btnGoToUpload;
      Button btnGoToUpload = rootView.findViewById(id);
      if (btnGoToUpload == null) {
        break missingId;
      }

      id = R.id.buttonUploadData;
      Button buttonUploadData = rootView.findViewById(id);
      if (buttonUploadData == null) {
        break missingId;
      }

      id = R.id.buttonViewData;
      Button buttonViewData = rootView.findViewById(id);
      if (buttonViewData == null) {
        break missingId;
      }

      id = R.id.iVTickMark;
      ImageView iVTickMark = rootView.findViewById(id);
      if (iVTickMark == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if rootView is not a LinearLayout.
      return new ContentUploadBinding((LinearLayout) rootView, btnGoToUpload, buttonUploadData,
          buttonViewData, iVTickMark);
    }
    // Example: if iVTickMark is the only missing view, the first three lookups pass, id is
    // R.id.iVTickMark at the break, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
