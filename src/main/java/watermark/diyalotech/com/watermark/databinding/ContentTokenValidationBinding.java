/*
 * Holds typed references to the five views of the content_token_validation layout under a
 * LinearLayout root. bind resolves them by id in order and builds the instance only when all five
 * are found. Both inflate overloads create the tree and delegate to bind, so every path yields
 * either a complete binding or an exception.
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

import watermark.diyalotech.com.watermark.R;

public final class ContentTokenValidationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView customerMobileNumberTag;

  @NonNull
  public final EditText eTToken;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final CardView view;

  private ContentTokenValidationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView customerMobileNumberTag, @NonNull EditText eTToken,
      @NonNull ImageView imageView, @NonNull Button submitButton, @NonNull CardView view) {
    this.rootView = rootView;
    this.customerMobileNumberTag = customerMobileNumberTag;
    this.eTToken = eTToken;
    this.imageView = imageView;
    this.submitButton = submitButton;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentTokenValidationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentTokenValidationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the layout root as the returned view. A parent, if any, only shapes
    // its layout params.
    View root = inflater.inflate(R.layout.content_token_validation, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentTokenValidationBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      id = R.id.customer_mobile_number_tag;
      TextView customerMobileNumberTag = rootView.findViewById(id);
      if (customerMobileNumberTag == null) {
        break missingId;
      }

      id = R.id.eTToken;
      EditText eTToken = rootView.findViewById(id);
      if (eTToken == null) {
        break missingId;
      }

      // This layout shares the ids imageView and view with other layouts. The search stays under
      // rootView, so only this tree's views match.
      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.submit_button;
      Button submitButton = rootView.findViewById(id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.view;
      // Assigning to CardView casts the result of the generic lookup, so a non-CardView under
      // R.id.view fails with ClassCastException, not with the missing-view error.
      CardView view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      return new ContentTokenValidationBinding((LinearLayout) rootView, customerMobileNumberTag,
          eTToken, imageView, submitButton, view);
    }
    // Example: if only submit_button is absent, three lookups pass and the fourth breaks with id
    // R.id.submit_button. Its resource name then ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
