/*
 * Binds the district selection layout, whose root is a LinearLayout holding a done button, a
 * search EditText, a RelativeLayout, a RecyclerView and a TextView. inflate loads the layout and
 * hands its root to bind. bind checks the five ids in a fixed order and builds the binding only
 * when all of them are found. Callers then use the public final fields directly, and the class
 * keeps no other state.
 */
package watermark.diyalotech.com.watermark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import watermark.diyalotech.com.watermark.R;

public final class LayoutSelectDistrictsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonDone;

  @NonNull
  public final EditText eTSearchDistrict;

  @NonNull
  public final RelativeLayout rLEnterDistrict;

  @NonNull
  public final RecyclerView rVDistricts;

  @NonNull
  public final TextView tVSelectedDistrict;

  /**
   * Reachable only from bind, which guarantees that each argument is a view it found in the
   * layout.
   */
  private LayoutSelectDistrictsBinding(@NonNull LinearLayout rootView, @NonNull Button buttonDone,
      @NonNull EditText eTSearchDistrict, @NonNull RelativeLayout rLEnterDistrict,
      @NonNull RecyclerView rVDistricts, @NonNull TextView tVSelectedDistrict) {
    this.rootView = rootView;
    this.buttonDone = buttonDone;
    this.eTSearchDistrict = eTSearchDistrict;
    this.rLEnterDistrict = rLEnterDistrict;
    this.rVDistricts = rVDistricts;
    this.tVSelectedDistrict = tVSelectedDistrict;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSelectDistrictsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSelectDistrictsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the inflated root rather than parent, which bind
    // needs. Adding the view afterwards gives the same attached result when the flag is true.
    View root = inflater.inflate(R.layout.layout_select_districts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSelectDistrictsBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id when the block is left.
    int id;
    // Lookups run in declaration order and stop at the first miss, so the message names only that
    // one view. For example, if buttonDone and eTSearchDistrict are found but rLEnterDistrict is
    // not, id is left at R.id.rLEnterDistrict and the exception names that resource.
    missingId: {
      id = R.id.buttonDone;
      // findViewById searches rootView and its descendants. A view with this id that is not a
      // Button throws ClassCastException on assignment instead of breaking out of the block.
      Button buttonDone = rootView.findViewById(id);
      if (buttonDone == null) {
        break missingId;
      }

      id = R.id.eTSearchDistrict;
      EditText eTSearchDistrict = rootView.findViewById(id);
      if (eTSearchDistrict == null) {
        break missingId;
      }

      id = R.id.rLEnterDistrict;
      RelativeLayout rLEnterDistrict = rootView.findViewById(id);
      if (rLEnterDistrict == null) {
        break missingId;
      }

      id = R.id.rVDistricts;
      RecyclerView rVDistricts = rootView.findViewById(id);
      if (rVDistricts == null) {
        break missingId;
      }

      id = R.id.tVSelectedDistrict;
      TextView tVSelectedDistrict = rootView.findViewById(id);
      if (tVSelectedDistrict == null) {
        break missingId;
      }

      return new LayoutSelectDistrictsBinding((LinearLayout) rootView, buttonDone, eTSearchDistrict,
          rLEnterDistrict, rVDistricts, tVSelectedDistrict);
    }
    // getResourceName turns the integer id into its package:type/entry name, which keeps the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
