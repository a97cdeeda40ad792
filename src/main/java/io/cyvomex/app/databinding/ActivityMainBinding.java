/*
 * Wraps the main activity layout and holds typed references to its swipe-refresh container and its
 * web view, so callers need no repeated findViewById lookups. Both inflate overloads end in bind.
 * bind resolves each required child by id and either returns a binding whose fields never change
 * or throws when a child is absent.
 */
package io.cyvomex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.cyvomex.app.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwipeRefreshLayout mainSwipeRefresh;

  @NonNull
  public final WebView mainWebView;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwipeRefreshLayout mainSwipeRefresh, @NonNull WebView mainWebView) {
    this.rootView = rootView;
    this.mainSwipeRefresh = mainSwipeRefresh;
    this.mainWebView = mainWebView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent but false lets the inflater build layout params from the parent while
    // still returning the inflated root, which is the view bind needs; attaching happens
    // afterwards, and a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so breaking out leaves id naming the first
    // absent view; if the web view is missing, id is R.id.main_webView and the exception reports
    // that entry.
    missingId: {
      id = R.id.main_swipeRefresh;
      SwipeRefreshLayout mainSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (mainSwipeRefresh == null) {
        break missingId;
      }

      id = R.id.main_webView;
      WebView mainWebView = ViewBindings.findChildViewById(rootView, id);
      if (mainWebView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivityMainBinding((ConstraintLayout) rootView, mainSwipeRefresh, mainWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
