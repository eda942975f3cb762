/*
 * Gives typed access to the language choice layout, a RadioGroup root with two RadioButtons, as a
 * single object built by inflate or bind. bind finds both buttons by id before calling the private
 * constructor, and it throws a NullPointerException naming the first id it cannot find.
 */
package watermark.diyalotech.com.watermark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import watermark.diyalotech.com.watermark.R;

public final class LayoutSelectLanguageBinding implements ViewBinding {
  @NonNull
  private final RadioGroup rootView;

  @NonNull
  public final RadioButton rBEnglish;

  @NonNull
  public final RadioButton rBNepali;

  private LayoutSelectLanguageBinding(@NonNull RadioGroup rootView,
      @NonNull RadioButton rBEnglish, @NonNull RadioButton rBNepali) {
    this.rootView = rootView;
    this.rBEnglish = rBEnglish;
    this.rBNepali = rBNepali;
  }

  @Override
  @NonNull
  public RadioGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSelectLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSelectLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root itself, and the root is added to
    // parent below only on request. A null parent combined with true would throw in addView.
    View root = inflater.inflate(R.layout.layout_select_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSelectLanguageBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id when the block is left.
    int id;
    // If rBEnglish is missing, the block is left at once with id set to R.id.rBEnglish, and
    // rBNepali is never looked up.
    missingId: {
      id = R.id.rBEnglish;
      RadioButton rBEnglish = rootView.findViewById(id);
      if (rBEnglish == null) {
        break missingId;
      }

      id = R.id.rBNepali;
      RadioButton rBNepali = rootView.findViewById(id);
      if (rBNepali == null) {
        break missingId;
      }

      // The cast assumes the root is a RadioGroup, so the root used by getRoot is the same group
      // that holds both buttons.
      return new LayoutSelectLanguageBinding((RadioGroup) rootView, rBEnglish, rBNepali);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
