/*
 * Binds the viewthes layout, a LinearLayout root holding a TextView and an ImageView that are
 * found by resource id. Both inflate overloads inflate the layout without attaching it, add it to
 * the parent only on request, then pass the root to bind. bind casts the root and looks up both
 * children, or throws naming the first id it cannot find.
 */
package ms.eagletech.thsaurusfranais.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ms.eagletech.thsaurusfranais.R;

public final class ViewthesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView Words;

  @NonNull
  public final ImageView wordSpeak;

  private ViewthesBinding(@NonNull LinearLayout rootView, @NonNull TextView Words,
      @NonNull ImageView wordSpeak) {
    this.rootView = rootView;
    this.Words = Words;
    this.wordSpeak = wordSpeak;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewthesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewthesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the root is added at most once, by the explicit addView
    // below.
    View root = inflater.inflate(R.layout.viewthes, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewthesBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first one missing, report its resource name.
    int id;
    missingId: {
      id = R.id.Words;
      TextView Words = ViewBindings.findChildViewById(rootView, id);
      if (Words == null) {
        break missingId;
      }

      id = R.id.word_speak;
      ImageView wordSpeak = ViewBindings.findChildViewById(rootView, id);
      if (wordSpeak == null) {
        break missingId;
      }

      // The root view must be a LinearLayout, or this cast throws ClassCastException.
      return new ViewthesBinding((LinearLayout) rootView, Words, wordSpeak);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
