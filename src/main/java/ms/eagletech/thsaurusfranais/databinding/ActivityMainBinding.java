/*
 * Binds activity_main: inflate builds the layout without a parent, and bind finds the included
 * app_bar_main and hands it to AppBarMainBinding.
 */
package ms.eagletech.thsaurusfranais.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ms.eagletech.thsaurusfranais.R;

/**
 * Binding for the activity_main layout, which includes app_bar_main as appBarMain.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarMainBinding appBarMain;

  private ActivityMainBinding(@NonNull FrameLayout rootView, @NonNull AppBarMainBinding appBarMain) {
    this.rootView = rootView;
    this.appBarMain = appBarMain;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is not attached; the caller passes getRoot to setContentView.
    return bind(inflater.inflate(R.layout.activity_main, null, false));
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id = R.id.app_bar_main;
    View appBarMain = ViewBindings.findChildViewById(rootView, id);
    // The exception names the missing id's resource; the cast below also requires the root to be a
    // FrameLayout.
    if (appBarMain == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ActivityMainBinding((FrameLayout) rootView, AppBarMainBinding.bind(appBarMain));
  }
}
