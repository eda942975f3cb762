/*
 * Wraps the fragment_camera layout: a ConstraintLayout root and seven child views, among them a
 * CameraX PreviewView, a Material card and a ShapeableImageView, become final typed fields.
 * Inflation feeds bind, which finds every view once and throws on the first missing id; the built
 * instance keeps those references for as long as it lives.
 */
package watermark.diyalotech.com.watermark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import watermark.diyalotech.com.watermark.R;

public final class FragmentCameraBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as ShapeableImageView, a Material ImageView subclass, so the XML element must be that
   * class or a subclass of it.
   */
  @NonNull
  public final ShapeableImageView btnCameraCapture;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView btnGallery;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ImageView previewImage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final PreviewView viewFinder;

  private FragmentCameraBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView btnCameraCapture, @NonNull ImageView btnClose,
      @NonNull ImageView btnGallery, @NonNull MaterialCardView cardView,
      @NonNull ImageView previewImage, @NonNull ProgressBar progressBar,
      @NonNull PreviewView viewFinder) {
    this.rootView = rootView;
    this.btnCameraCapture = btnCameraCapture;
    this.btnClose = btnClose;
    this.btnGallery = btnGallery;
    this.cardView = cardView;
    this.previewImage = previewImage;
    this.progressBar = progressBar;
    this.viewFinder = viewFinder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Detached inflation with no parent; the result is not added to any view until the caller does
   * so.
   */
  @NonNull
  public static FragmentCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_camera, parent, false);
    // Adding the view here, rather than letting the inflater attach it, keeps root equal to the
    // layout's own ConstraintLayout, which bind casts.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCameraBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnCameraCapture;
      // The assignment casts whatever view owns this id; if the XML declares a plain ImageView
      // here instead, a ClassCastException is thrown rather than a null result.
      ShapeableImageView btnCameraCapture = rootView.findViewById(id);
      if (btnCameraCapture == null) {
        break missingId;
      }

      id = R.id.btnClose;
      ImageView btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnGallery;
      ImageView btnGallery = rootView.findViewById(id);
      if (btnGallery == null) {
        break missingId;
      }

      id = R.id.cardView;
      MaterialCardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.previewImage;
      ImageView previewImage = rootView.findViewById(id);
      if (previewImage == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.viewFinder;
      PreviewView viewFinder = rootView.findViewById(id);
      if (viewFinder == null) {
        break missingId;
      }

      // Reached only with all seven views non-null; the cast then requires the layout root to be a
      // ConstraintLayout.
      return new FragmentCameraBinding((ConstraintLayout) rootView, btnCameraCapture, btnClose,
          btnGallery, cardView, previewImage, progressBar, viewFinder);
    }
    // For a missing previewImage the message reads "Missing required view with ID: " plus a name
    // of the form "<package>:id/previewImage".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
