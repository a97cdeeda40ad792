/*
 * Connects a view tree built from the last_alerts layout to typed fields. The inflate methods
 * create the tree and hand it to bind. bind finds each required view under the root by id in a
 * fixed order and calls the private constructor only when none is missing, so every field of a
 * result holds a view. A missing view ends bind with a NullPointerException that names its id. The
 * root must be a RelativeLayout, since bind casts it both for getRoot and for widgetBody.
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

public final class LastAlertsBinding implements ViewBinding {
  /**
   * Returned by getRoot. widgetBody refers to this same view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView gemsDiscoveryImage;

  @NonNull
  public final TextView gemsDiscoveryWidgetDate;

  @NonNull
  public final ListView gemsDiscoveryWidgetList;

  @NonNull
  public final RelativeLayout gemsWidgetHeader;

  @NonNull
  public final ImageButton gemsWidgetHeaderButton;

  @NonNull
  public final TextView lastAlertstext;

  @NonNull
  public final TextView textAlert;

  @NonNull
  public final TextView textPair;

  @NonNull
  public final TextView textPrice;

  @NonNull
  public final LinearLayout titlesLayout;

  /**
   * This is the root itself, not a child looked up by id.
   */
  @NonNull
  public final RelativeLayout widgetBody;

  @NonNull
  public final ImageButton widgetHeaderRefresh;

  @NonNull
  public final ProgressBar widgetHeaderRefreshLoading;

  /**
   * Private, so bind is the sole way to create an instance. The constructor assigns its arguments
   * as given and does no null checks of its own.
   */
  private LastAlertsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView gemsDiscoveryImage, @NonNull TextView gemsDiscoveryWidgetDate,
      @NonNull ListView gemsDiscoveryWidgetList, @NonNull RelativeLayout gemsWidgetHeader,
      @NonNull ImageButton gemsWidgetHeaderButton, @NonNull TextView lastAlertstext,
      @NonNull TextView textAlert, @NonNull TextView textPair, @NonNull TextView textPrice,
      @NonNull LinearLayout titlesLayout, @NonNull RelativeLayout widgetBody,
      @NonNull ImageButton widgetHeaderRefresh, @NonNull ProgressBar widgetHeaderRefreshLoading) {
    this.rootView = rootView;
    this.gemsDiscoveryImage = gemsDiscoveryImage;
    this.gemsDiscoveryWidgetDate = gemsDiscoveryWidgetDate;
    this.gemsDiscoveryWidgetList = gemsDiscoveryWidgetList;
    this.gemsWidgetHeader = gemsWidgetHeader;
    this.gemsWidgetHeaderButton = gemsWidgetHeaderButton;
    this.lastAlertstext = lastAlertstext;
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

  /**
   * Produces a tree with no parent, so no parent layout params are applied and nothing is
   * attached.
   */
  @NonNull
  public static LastAlertsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LastAlertsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes the inflater return the layout root rather than the parent. The
    // parent is used only for layout params, and attaching happens on the next lines.
    View root = inflater.inflate(R.layout.last_alerts, parent, false);
    // attachToParent true together with a null parent fails at addView with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Any view whose subtree contains all twelve ids can be bound. Lookups go through
   * ViewBindings.findChildViewById beneath rootView, and the first one that returns null ends the
   * bind.
   */
  @NonNull
  public static LastAlertsBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so it can be reported by name.
    int id;
    missingId: {
      // id is assigned before each search so that a break leaves it naming the failed view. With
      // several views missing, the earliest in this order is the one reported.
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

      id = R.id.lastAlertstext;
      TextView lastAlertstext = ViewBindings.findChildViewById(rootView, id);
      if (lastAlertstext == null) {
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

      // Uses the root directly with no lookup, and id is not updated. A root of another type
      // throws ClassCastException here, but only if the ten lookups above all succeeded.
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

      // Reached only when all twelve lookups found a view. The root is cast again for the root
      // field.
      return new LastAlertsBinding((RelativeLayout) rootView, gemsDiscoveryImage,
          gemsDiscoveryWidgetDate, gemsDiscoveryWidgetList, gemsWidgetHeader, gemsWidgetHeaderButton,
          lastAlertstext, textAlert, textPair, textPrice, titlesLayout, widgetBody,
          widgetHeaderRefresh, widgetHeaderRefreshLoading);
    }
    // id still holds the lookup that broke out. getResourceName renders it as, e.g.,
    // io.cyvomex.app:id/textPair.
    String missingId = rootView.getResources().getResourceName(id);
    // Worked case: if textPair is missing while the views before it exist, id holds R.id.textPair.
    // The exception message is the fixed prefix joined to that name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
