/*
 * Wraps the activity_main layout, a CoordinatorLayout root with three ImageViews and a Toolbar.
 * inflate builds the views and passes the root to bind. bind looks them up by id in a fixed order
 * and returns a binding only when all four are found; otherwise it throws an exception naming the
 * first view that is missing.
 */
package watermark.diyalotech.com.watermark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import watermark.diyalotech.com.watermark.R;

/**
 * A view binding for {@link android.app.Activity} layouts.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView iVLogo;

  @NonNull
  public final ImageView iVSettings;

  @NonNull
  public final ImageView textViewDealerName;

  @NonNull
  public final Toolbar toolbar;

  private ActivityMainBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView iVLogo,
      @NonNull ImageView iVSettings, @NonNull ImageView textViewDealerName,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.iVLogo = iVLogo;
    this.iVSettings = iVSettings;
    this.textViewDealerName = textViewDealerName;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached and adds the root to parent only when attachToParent is true, so parent
   * must be non-null then; otherwise parent only supplies layout parameters.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is reassigned before each lookup, so after a break it names the first view that came back
   * null; textViewDealerName is looked up as an ImageView.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iVLogo;
      ImageView iVLogo = rootView.findViewById(id);
      if (iVLogo == null) {
        break missingId;
      }

      id = R.id.iVSettings;
      ImageView iVSettings = rootView.findViewById(id);
      if (iVSettings == null) {
        break missingId;
      }

      id = R.id.textViewDealerName;
      ImageView textViewDealerName = rootView.findViewById(id);
      if (textViewDealerName == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires a CoordinatorLayout root; a view of another type throws
      // ClassCastException.
      return new ActivityMainBinding((CoordinatorLayout) rootView, iVLogo, iVSettings,
          textViewDealerName, toolbar);
    }
    // Reached only through a break, after one of the four lookups returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
