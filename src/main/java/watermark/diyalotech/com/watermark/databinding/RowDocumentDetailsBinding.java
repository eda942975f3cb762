/*
 * Binds a document detail row whose LinearLayout root holds an EditText and a Material
 * TextInputLayout. inflate hands the root to bind, which finds both views by id in order and only
 * then calls the private constructor. If either view is absent, bind throws a NullPointerException
 * naming the first id not found.
 */
package watermark.diyalotech.com.watermark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;

import watermark.diyalotech.com.watermark.R;

public final class RowDocumentDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText eTDetail;

  @NonNull
  public final TextInputLayout textInputLayoutDetail;

  private RowDocumentDetailsBinding(@NonNull LinearLayout rootView, @NonNull EditText eTDetail,
      @NonNull TextInputLayout textInputLayoutDetail) {
    this.rootView = rootView;
    this.eTDetail = eTDetail;
    this.textInputLayoutDetail = textInputLayoutDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowDocumentDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowDocumentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root for bind to use; attaching to parent is left to the
    // explicit addView below.
    View root = inflater.inflate(R.layout.row_document_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowDocumentDetailsBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id when the block is left.
    int id;
    // If eTDetail is missing, the block is left with id at R.id.eTDetail, and the TextInputLayout
    // is never searched.
    missingId: {
      id = R.id.eTDetail;
      EditText eTDetail = rootView.findViewById(id);
      if (eTDetail == null) {
        break missingId;
      }

      // The resource id is the snake-case text_input_layout_detail while the field is camel case,
      // so renaming the id in the layout means changing this line as well.
      id = R.id.text_input_layout_detail;
      TextInputLayout textInputLayoutDetail = rootView.findViewById(id);
      if (textInputLayoutDetail == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; other root types throw ClassCastException.
      return new RowDocumentDetailsBinding((LinearLayout) rootView, eTDetail, textInputLayoutDetail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
