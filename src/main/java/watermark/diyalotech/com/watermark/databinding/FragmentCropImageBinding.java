/*
 * Ties the fragment_crop_image layout to typed fields: a LinearLayout root, a toolbar FrameLayout,
 * a back ImageView, a CropImageView from the imported crop library, a final preview ImageView,
 * four buttons and three LinearLayout control groups. The inflate overloads create the tree and
 * pass it to bind, which finds all eleven views in field order and either builds the instance or
 * throws, naming the first id it could not find.
 */
package watermark.diyalotech.com.watermark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import me.pqpo.smartcropperlib.view.CropImageView;

import watermark.diyalotech.com.watermark.R;

public final class FragmentCropImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnCrop;

  @NonNull
  public final Button btnReset;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final ImageView finalPreview;

  @NonNull
  public final CropImageView ivCropView;

  @NonNull
  public final FrameLayout toolbar;

  @NonNull
  public final LinearLayout viewControls;

  @NonNull
  public final LinearLayout viewCropControls;

  @NonNull
  public final LinearLayout viewPreviewControls;

  /**
   * Private, so every instance comes from bind and each field is the non-null view found under its
   * id.
   */
  private FragmentCropImageBinding(@NonNull LinearLayout rootView, @NonNull ImageView backButton,
      @NonNull Button btnCancel, @NonNull Button btnCrop, @NonNull Button btnReset,
      @NonNull Button btnSave, @NonNull ImageView finalPreview, @NonNull CropImageView ivCropView,
      @NonNull FrameLayout toolbar, @NonNull LinearLayout viewControls,
      @NonNull LinearLayout viewCropControls, @NonNull LinearLayout viewPreviewControls) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.btnCancel = btnCancel;
    this.btnCrop = btnCrop;
    this.btnReset = btnReset;
    this.btnSave = btnSave;
    this.finalPreview = finalPreview;
    this.ivCropView = ivCropView;
    this.toolbar = toolbar;
    this.viewControls = viewControls;
    this.viewCropControls = viewCropControls;
    this.viewPreviewControls = viewPreviewControls;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false), leaving the tree detached for the caller to
   * place.
   */
  @NonNull
  public static FragmentCropImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCropImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only to resolve the root's layout params; attach stays false so the inflater
    // returns this layout's root instead of the parent.
    View root = inflater.inflate(R.layout.fragment_crop_image, parent, false);
    // When true, parent must be non-null, because it is used directly to add the view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCropImageBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported by name.
    int id;
    // The block's only normal exit is the return at its end; a break jumps to the error code with
    // id set to the failed lookup.
    missingId: {
      id = R.id.backButton;
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnCrop;
      Button btnCrop = rootView.findViewById(id);
      if (btnCrop == null) {
        break missingId;
      }

      id = R.id.btnReset;
      Button btnReset = rootView.findViewById(id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.btnSave;
      Button btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.finalPreview;
      ImageView finalPreview = rootView.findViewById(id);
      if (finalPreview == null) {
        break missingId;
      }

      // The generic findViewById casts to CropImageView on assignment, so a view of another class
      // under this id raises ClassCastException, not a break.
      id = R.id.ivCropView;
      CropImageView ivCropView = rootView.findViewById(id);
      if (ivCropView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      FrameLayout toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewControls;
      LinearLayout viewControls = rootView.findViewById(id);
      if (viewControls == null) {
        break missingId;
      }

      id = R.id.viewCropControls;
      LinearLayout viewCropControls = rootView.findViewById(id);
      if (viewCropControls == null) {
        break missingId;
      }

      id = R.id.viewPreviewControls;
      LinearLayout viewPreviewControls = rootView.findViewById(id);
      if (viewPreviewControls == null) {
        break missingId;
      }

      // The root cast expects the layout to start with a LinearLayout.
      return new FragmentCropImageBinding((LinearLayout) rootView, backButton, btnCancel, btnCrop,
          btnReset, btnSave, finalPreview, ivCropView, toolbar, viewControls, viewCropControls,
          viewPreviewControls);
    }
    // Example: with btnReset missing, backButton, btnCancel and btnCrop are found, the fourth
    // lookup breaks with id = R.id.btnReset, and the message names "<package>:id/btnReset".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
