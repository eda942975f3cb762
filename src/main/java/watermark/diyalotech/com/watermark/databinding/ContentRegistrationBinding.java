/*
 * Gives typed access to the six named views of the content_registration layout under its
 * LinearLayout root. Construction goes only through bind, which is reached directly or from either
 * inflate overload. bind succeeds only when each of the six ids resolves under the given root, so
 * a returned binding never holds a null field.
 */
package watermark.diyalotech.com.watermark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;

import watermark.diyalotech.com.watermark.R;

public final class ContentRegistrationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonRegister;

  @NonNull
  public final EditText eTPhoneNum;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView tVHaveToken;

  @NonNull
  public final TextInputLayout textInputLayoutFromPlace;

  @NonNull
  public final CardView view;

  private ContentRegistrationBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonRegister, @NonNull EditText eTPhoneNum, @NonNull ImageView imageView,
      @NonNull TextView tVHaveToken, @NonNull TextInputLayout textInputLayoutFromPlace,
      @NonNull CardView view) {
    this.rootView = rootView;
    this.buttonRegister = buttonRegister;
    this.eTPhoneNum = eTPhoneNum;
    this.imageView = imageView;
    this.tVHaveToken = tVHaveToken;
    this.textInputLayoutFromPlace = textInputLayoutFromPlace;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the call returns the layout's root rather than the parent; attaching is
    // done afterwards.
    View root = inflater.inflate(R.layout.content_registration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentRegistrationBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      // Ids such as imageView and view are looked up only inside rootView, so views with the same
      // id elsewhere in the window are not picked up.
      id = R.id.buttonRegister;
      Button buttonRegister = rootView.findViewById(id);
      if (buttonRegister == null) {
        break missingId;
      }

      id = R.id.eTPhoneNum;
      EditText eTPhoneNum = rootView.findViewById(id);
      if (eTPhoneNum == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.tVHaveToken;
      TextView tVHaveToken = rootView.findViewById(id);
      if (tVHaveToken == null) {
        break missingId;
      }

      id = R.id.text_input_layout_from_place;
      // The variable is a TextInputLayout, so a view of another type under this id fails with
      // ClassCastException at this assignment rather than coming back as null.
      TextInputLayout textInputLayoutFromPlace = rootView.findViewById(id);
      if (textInputLayoutFromPlace == null) {
        break missingId;
      }

      id = R.id.view;
      // Assigning the generic lookup result to CardView inserts a cast, so a different view type
      // under R.id.view fails with ClassCastException, not with the missing-view error.
      CardView view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      return new ContentRegistrationBinding((LinearLayout) rootView, buttonRegister, eTPhoneNum,
          imageView, tVHaveToken, textInputLayoutFromPlace, view);
    }
    // Reached only by a break. At that point id holds the last id tried, which is the one that
    // came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
