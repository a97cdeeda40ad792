/*
 * Connects a view tree built from the token_widget layout to typed fields. Both inflate methods
 * build the tree and pass it to bind. bind looks up each required view by id under the root in a
 * fixed order and reaches the private constructor only when none is missing, so every field holds
 * a view. A missing view ends bind with a NullPointerException that names its id. The root must be
 * a RelativeLayout, because bind casts it for getRoot and for widgetBody.
 */
package io.cyvomex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.cyvomex.app.R;

public final class TokenWidgetBinding implements ViewBinding {
  /**
   * Returned by getRoot. widgetBody is this same view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView textAlert;

  @NonNull
  public final TextView textPair;

  @NonNull
  public final TextView textPrice;

  @NonNull
  public final LinearLayout titlesLayout;

  /**
   * This is the root view itself, taken without any lookup by id.
   */
  @NonNull
  public final RelativeLayout widgetBody;

  @NonNull
  public final TextView widgetDate;

  @NonNull
  public final RelativeLayout widgetHeader;

  @NonNull
  public final TextView widgetHeaderFavorites;

  @NonNull
  public final ImageButton widgetHeaderLogo;

  @NonNull
  public final ImageView widgetHeaderLogoEthereum;

  @NonNull
  public final ImageButton widgetHeaderRefresh;

  @NonNull
  public final ProgressBar widgetHeaderRefreshLoading;

  @NonNull
  public final ListView widgetList;

  /**
   * Private, so instances come only from bind. The constructor copies references and checks none
   * of them.
   */
  private TokenWidgetBinding(@NonNull RelativeLayout rootView, @NonNull TextView textAlert,
      @NonNull TextView textPair, @NonNull TextView textPrice, @NonNull LinearLayout titlesLayout,
      @NonNull RelativeLayout widgetBody, @NonNull TextView widgetDate,
      @NonNull RelativeLayout widgetHeader, @NonNull TextView widgetHeaderFavorites,
      @NonNull ImageButton widgetHeaderLogo, @NonNull ImageView widgetHeaderLogoEthereum,
      @NonNull ImageButton widgetHeaderRefresh, @NonNull ProgressBar widgetHeaderRefreshLoading,
      @NonNull ListView widgetList) {
    this.rootView = rootView;
    this.textAlert = textAlert;
    this.textPair = textPair;
    this.textPrice = textPrice;
    this.titlesLayout = titlesLayout;
    this.widgetBody = widgetBody;
    this.widgetDate = widgetDate;
    this.widgetHeader = widgetHeader;
    this.widgetHeaderFavorites = widgetHeaderFavorites;
    this.widgetHeaderLogo = widgetHeaderLogo;
    this.widgetHeaderLogoEthereum = widgetHeaderLogoEthereum;
    this.widgetHeaderRefresh = widgetHeaderRefresh;
    this.widgetHeaderRefreshLoading = widgetHeaderRefreshLoading;
    this.widgetList = widgetList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so no parent layout params apply and the root stays detached.
   */
  @NonNull
  public static TokenWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TokenWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always receives false, so it returns the layout root rather than the parent.
    // The parent only shapes layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.token_widget, parent, false);
    // With attachToParent true, parent must not be null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds any view whose subtree holds all twelve ids. ViewBindings.findChildViewById searches
   * beneath rootView, and the first null result stops the bind.
   */
  @NonNull
  public static TokenWidgetBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so it can be reported by name.
    int id;
    missingId: {
      // id is set ahead of each lookup so that a break leaves it naming the failed view. The
      // lookup order decides which id is reported when more than one is missing.
      id = R.id.textAlert;
      TextView textAlert = ViewBindings.findChildViewById(rootView, id);
      if (textAlert == null) {
        break missingId;
      }

      id = R.id.textPair;
      TextView textPair = ViewBindings.findChildViewById(rootView, id);
      if (textPair == null) {
        break missingId;
      }

      id = R.id.textPrice;
      TextView textPrice = ViewBindings.findChildViewById(rootView, id);
      if (textPrice == null) {
        break missingId;
      }

      id = R.id.titlesLayout;
      LinearLayout titlesLayout = ViewBindings.findChildViewById(rootView, id);
      if (titlesLayout == null) {
        break missingId;
      }

      // Neither a lookup nor an id update happens here. Because this cast follows four lookups, a
      // missing view among those is reported first. Otherwise a root of another type throws
      // ClassCastException at this line.
      RelativeLayout widgetBody = (RelativeLayout) rootView;

      id = R.id.widgetDate;
      TextView widgetDate = ViewBindings.findChildViewById(rootView, id);
      if (widgetDate == null) {
        break missingId;
      }

      id = R.id.widgetHeader;
      RelativeLayout widgetHeader = ViewBindings.findChildViewById(rootView, id);
      if (widgetHeader == null) {
        break missingId;
      }

      id = R.id.widgetHeaderFavorites;
      TextView widgetHeaderFavorites = ViewBindings.findChildViewById(rootView, id);
      if (widgetHeaderFavorites == null) {
        break missingId;
      }

      id = R.id.widgetHeaderLogo;
      ImageButton widgetHeaderLogo = ViewBindings.findChildViewById(rootView, id);
      if (widgetHeaderLogo == null) {
        break missingId;
      }

      id = R.id.widgetHeaderLogoEthereum;
      ImageView widgetHeaderLogoEthereum = ViewBindings.findChildViewById(rootView, id);
      if (widgetHeaderLogoEthereum == null) {
        break missingId;
      }

      id = R.id.widgetHeaderRefresh;
      ImageButton widgetHeaderRefresh = ViewBindings.findChildViewById(rootView, id);
      if (widgetHeaderRefresh == null) {
        break missingId;
      }

      id = R.id.widgetHeaderRefreshLoading;
      ProgressBar widgetHeaderRefreshLoading = ViewBindings.findChildViewById(rootView, id);
      if (widgetHeaderRefreshLoading == null) {
        break missingId;
      }

      id = R.id.widgetList;
      ListView widgetList = ViewBindings.findChildViewById(rootView, id);
      if (widgetList == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. rootView is cast again to fill the root field.
      return new TokenWidgetBinding((RelativeLayout) rootView, textAlert, textPair, textPrice,
          titlesLayout, widgetBody, widgetDate, widgetHeader, widgetHeaderFavorites,
          widgetHeaderLogo, widgetHeaderLogoEthereum, widgetHeaderRefresh,
          widgetHeaderRefreshLoading, widgetList);
    }
    // id is the one whose lookup broke out. It is reported by name, e.g.
    // io.cyvomex.app:id/widgetList.
    String missingId = rootView.getResources().getResourceName(id);
    // Worked case: with widgetDate absent and the views before it present, id equals
    // R.id.widgetDate. The message is then the fixed prefix followed by that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
