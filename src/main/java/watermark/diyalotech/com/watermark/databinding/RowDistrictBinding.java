/*
 * Binds one district row, whose LinearLayout root holds a TextView for the district name. inflate
 * passes the root to bind, which looks up only that TextView by id. lLDistricts is the root itself
 * rather than a separate child, so it is the same object getRoot returns.
 */
package watermark.diyalotech.com.watermark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import watermark.diyalotech.com.watermark.R;

public final class RowDistrictBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same view as rootView; bind sets it by casting the root, not through findViewById.
   */
  @NonNull
  public final LinearLayout lLDistricts;

  @NonNull
  public final TextView tVDistrictName;

  private RowDistrictBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout lLDistricts,
      @NonNull TextView tVDistrictName) {
    this.rootView = rootView;
    this.lLDistricts = lLDistricts;
    this.tVDistrictName = tVDistrictName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowDistrictBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowDistrictBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the row root; addView runs only when
    // attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.row_district, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowDistrictBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id when the block is left.
    int id;
    missingId: {
      // id is not yet assigned here, but the only break follows its assignment below, so id is
      // always set when the block is left.
      LinearLayout lLDistricts = (LinearLayout) rootView;

      id = R.id.tVDistrictName;
      TextView tVDistrictName = rootView.findViewById(id);
      if (tVDistrictName == null) {
        break missingId;
      }

      // Success needs the root to be a LinearLayout and tVDistrictName to be found; otherwise the
      // cast throws or the block is left.
      return new RowDistrictBinding((LinearLayout) rootView, lLDistricts, tVDistrictName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
