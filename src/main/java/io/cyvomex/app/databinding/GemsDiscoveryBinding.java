/*
 * Binds the gems discovery widget layout: it inflates the layout or accepts an existing root, then
 * resolves thirteen child views by id and keeps them with the root in final public fields. bind
 * looks the views up in a fixed order and stops at the first one that is absent, throwing with
 * that view's resource name. On success a single constructor call assigns every field once, so a
 * returned binding never holds a null view.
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

public final class GemsDiscoveryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView customFiltersImage;

  @NonNull
  public final ImageView gemsDiscoveryImage;

  @NonNull
  public final TextView gemsDiscoveryWidgetDate;

  @NonNull
  public final ListView gemsDiscoveryWidgetList;

  @NonNull
  public final TextView gemsDiscoverytext;

  @NonNull
  public final RelativeLayout gemsWidgetHeader;

  @NonNull
  public final ImageButton gemsWidgetHeaderButton;

  @NonNull
  public final TextView textAlert;

  @NonNull
  public final TextView textPair;

  @NonNull
  public final TextView textPrice;

  @NonNull
  public final LinearLayout titlesLayout;

  /**
   * Refers to the same RelativeLayout object as rootView, because bind takes it from the root
   * rather than from a child lookup.
   */
  @NonNull
  public final RelativeLayout widgetBody;

  @NonNull
  public final ImageButton widgetHeaderRefresh;

  @NonNull
  public final ProgressBar widgetHeaderRefreshLoading;

  /**
   * Only stores references; it is reached solely through bind, which has already proven every
   * argument non-null.
   */
  private GemsDiscoveryBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView customFiltersImage, @NonNull ImageView gemsDiscoveryImage,
      @NonNull TextView gemsDiscoveryWidgetDate, @NonNull ListView gemsDiscoveryWidgetList,
      @NonNull TextView gemsDiscoverytext, @NonNull RelativeLayout gemsWidgetHeader,
      @NonNull ImageButton gemsWidgetHeaderButton, @NonNull TextView textAlert,
      @NonNull TextView textPair, @NonNull TextView textPrice, @NonNull LinearLayout titlesLayout,
      @NonNull RelativeLayout widgetBody, @NonNull ImageButton widgetHeaderRefresh,
      @NonNull ProgressBar widgetHeaderRefreshLoading) {
    this.rootView = rootView;
    this.customFiltersImage = customFiltersImage;
    this.gemsDiscoveryImage = gemsDiscoveryImage;
    this.gemsDiscoveryWidgetDate = gemsDiscoveryWidgetDate;
    this.gemsDiscoveryWidgetList = gemsDiscoveryWidgetList;
    this.gemsDiscoverytext = gemsDiscoverytext;
    this.gemsWidgetHeader = gemsWidgetHeader;
    this.gemsWidgetHeaderButton = gemsWidgetHeaderButton;
    this.textAlert = textAlert;
    this.textPair = textPair;
    this.textPrice = textPrice;
    this.titlesLayout = titlesLayout;
    this.widgetBody = widgetBody;
    this.widgetHeaderRefresh = widgetHeaderRefresh;
    this.widgetHeaderRefreshLoading = widgetHeaderRefreshLoading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GemsDiscoveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GemsDiscoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can generate matching layout params; passing false
    // keeps the return value as the widget root, and the manual addView then requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.gems_discovery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GemsDiscoveryBinding bind(@NonNull View rootView) {
    // id always holds the lookup in progress, so after a break it names the missing view; if
    // textPair is absent, the ten lookups before it succeeded, id equals R.id.textPair, and the
    // message ends with that resource name.
    int id;
    missingId: {
      id = R.id.customFiltersImage;
      // findChildViewById returns null when no view with this id is found under rootView; its
      // generic result is cast to the declared type, so a view with the right id but another class
      // throws ClassCastException instead of being reported missing.
      ImageView customFiltersImage = ViewBindings.findChildViewById(rootView, id);
      if (customFiltersImage == null) {
        break missingId;
      }

      id = R.id.gemsDiscoveryImage;
      ImageView gemsDiscoveryImage = ViewBindings.findChildViewById(rootView, id);
      if (gemsDiscoveryImage == null) {
        break missingId;
      }

      id = R.id.gemsDiscoveryWidgetDate;
      TextView gemsDiscoveryWidgetDate = ViewBindings.findChildViewById(rootView, id);
      if (gemsDiscoveryWidgetDate == null) {
        break missingId;
      }

      id = R.id.gemsDiscoveryWidgetList;
      ListView gemsDiscoveryWidgetList = ViewBindings.findChildViewById(rootView, id);
      if (gemsDiscoveryWidgetList == null) {
        break missingId;
      }

      id = R.id.gemsDiscoverytext;
      TextView gemsDiscoverytext = ViewBindings.findChildViewById(rootView, id);
      if (gemsDiscoverytext == null) {
        break missingId;
      }

      id = R.id.gemsWidgetHeader;
      RelativeLayout gemsWidgetHeader = ViewBindings.findChildViewById(rootView, id);
      if (gemsWidgetHeader == null) {
        break missingId;
      }

      id = R.id.gemsWidgetHeaderButton;
      ImageButton gemsWidgetHeaderButton = ViewBindings.findChildViewById(rootView, id);
      if (gemsWidgetHeaderButton == null) {
        break missingId;
      }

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

      // Taken from the root rather than looked up, so it can never trigger a missing-id break and
      // id is left unchanged here; the cast throws ClassCastException if the root is not a
      // RelativeLayout.
      RelativeLayout widgetBody = (RelativeLayout) rootView;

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

      // Reaching this point means all thirteen lookups returned non-null, which is what makes the
      // @NonNull field annotations hold.
      return new GemsDiscoveryBinding((RelativeLayout) rootView, customFiltersImage,
          gemsDiscoveryImage, gemsDiscoveryWidgetDate, gemsDiscoveryWidgetList, gemsDiscoverytext,
          gemsWidgetHeader, gemsWidgetHeaderButton, textAlert, textPair, textPrice, titlesLayout,
          widgetBody, widgetHeaderRefresh, widgetHeaderRefreshLoading);
    }
    // Runs only on the failure path; the full resource name lets the exception identify which
    // child the inflated layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
