/*
 * Wraps the activity_camera layout, whose FrameLayout root holds a camContainer FrameLayout.
 * inflate creates the views and hands the root to bind, which finds camContainer or throws a
 * NullPointerException naming its resource.
 */
package watermark.diyalotech.com.watermark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import watermark.diyalotech.com.watermark.R;

/**
 * A view binding for {@link android.app.Activity} layouts.
 */
public final class ActivityCameraBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout camContainer;

  private ActivityCameraBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout camContainer) {
    this.rootView = rootView;
    this.camContainer = camContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, the root is added to parent after inflation, so parent must not
   * be null in that case.
   */
  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.camContainer;
      FrameLayout camContainer = rootView.findViewById(id);
      if (camContainer == null) {
        break missingId;
      }

      // Casting the root to FrameLayout means bind must be given this layout's top-level view.
      return new ActivityCameraBinding((FrameLayout) rootView, camContainer);
    }
    // Reached only when camContainer was not found; id still holds its resource id for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
