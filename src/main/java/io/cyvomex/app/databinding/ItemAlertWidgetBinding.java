/*
 * Binds one alert list item layout: its LinearLayout root plus twenty child views resolved by id,
 * covering token name, symbol, images, prices, daily change and alert price and time. inflate
 * builds the row from the item layout and passes its root to bind. bind checks each child in a
 * fixed order and aborts at the first absent one with an exception naming it. Otherwise the
 * private constructor stores every reference exactly once in final public fields.
 */
package io.cyvomex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.cyvomex.app.R;

public final class ItemAlertWidgetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView alertPrice2;

  @NonNull
  public final TextView alertPrice3;

  @NonNull
  public final LinearLayout column1;

  @NonNull
  public final RelativeLayout column2;

  @NonNull
  public final LinearLayout column3;

  @NonNull
  public final LinearLayout divider;

  @NonNull
  public final LinearLayout llPrice;

  @NonNull
  public final LinearLayout llPriceAlert;

  @NonNull
  public final LinearLayout relative;

  /**
   * The same LinearLayout object as rootView, because bind takes it from the root rather than
   * searching for a child.
   */
  @NonNull
  public final LinearLayout relativeAlertLayoutWidgetItem;

  @NonNull
  public final RelativeLayout relativeLayoutImagesToken;

  @NonNull
  public final TextView textAlertDateTime;

  @NonNull
  public final TextView textAlertPrice;

  @NonNull
  public final TextView tokenChangeDay;

  @NonNull
  public final ImageView tokenImage;

  @NonNull
  public final ImageView tokenImageBlockchain;

  @NonNull
  public final TextView tokenName;

  @NonNull
  public final TextView tokenPrice;

  @NonNull
  public final TextView tokenPrice2;

  @NonNull
  public final TextView tokenPrice3;

  @NonNull
  public final TextView tokenSymbol;

  /**
   * Only assigns references; bind is the single caller and guarantees all twenty-two arguments are
   * non-null.
   */
  private ItemAlertWidgetBinding(@NonNull LinearLayout rootView, @NonNull TextView alertPrice2,
      @NonNull TextView alertPrice3, @NonNull LinearLayout column1,
      @NonNull RelativeLayout column2, @NonNull LinearLayout column3, @NonNull LinearLayout divider,
      @NonNull LinearLayout llPrice, @NonNull LinearLayout llPriceAlert,
      @NonNull LinearLayout relative, @NonNull LinearLayout relativeAlertLayoutWidgetItem,
      @NonNull RelativeLayout relativeLayoutImagesToken, @NonNull TextView textAlertDateTime,
      @NonNull TextView textAlertPrice, @NonNull TextView tokenChangeDay,
      @NonNull ImageView tokenImage, @NonNull ImageView tokenImageBlockchain,
      @NonNull TextView tokenName, @NonNull TextView tokenPrice, @NonNull TextView tokenPrice2,
      @NonNull TextView tokenPrice3, @NonNull TextView tokenSymbol) {
    this.rootView = rootView;
    this.alertPrice2 = alertPrice2;
    this.alertPrice3 = alertPrice3;
    this.column1 = column1;
    this.column2 = column2;
    this.column3 = column3;
    this.divider = divider;
    this.llPrice = llPrice;
    this.llPriceAlert = llPriceAlert;
    this.relative = relative;
    this.relativeAlertLayoutWidgetItem = relativeAlertLayoutWidgetItem;
    this.relativeLayoutImagesToken = relativeLayoutImagesToken;
    this.textAlertDateTime = textAlertDateTime;
    this.textAlertPrice = textAlertPrice;
    this.tokenChangeDay = tokenChangeDay;
    this.tokenImage = tokenImage;
    this.tokenImageBlockchain = tokenImageBlockchain;
    this.tokenName = tokenName;
    this.tokenPrice = tokenPrice;
    this.tokenPrice2 = tokenPrice2;
    this.tokenPrice3 = tokenPrice3;
    this.tokenSymbol = tokenSymbol;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlertWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlertWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater produce layout params for the parent's type while still
    // returning the row root instead of the parent; the row is added manually only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_alert_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlertWidgetBinding bind(@NonNull View rootView) {
    // Each step writes id before its lookup, so a break leaves id naming the first missing view;
    // if tokenImage is absent, the thirteen lookups before it succeeded, id equals
    // R.id.tokenImage, and the thrown message carries its resource name.
    int id;
    missingId: {
      id = R.id.alertPrice2;
      // A null result means no view with this id exists under rootView; a view with the id but a
      // different class fails instead with ClassCastException at this assignment.
      TextView alertPrice2 = ViewBindings.findChildViewById(rootView, id);
      if (alertPrice2 == null) {
        break missingId;
      }

      id = R.id.alertPrice3;
      TextView alertPrice3 = ViewBindings.findChildViewById(rootView, id);
      if (alertPrice3 == null) {
        break missingId;
      }

      id = R.id.column1;
      LinearLayout column1 = ViewBindings.findChildViewById(rootView, id);
      if (column1 == null) {
        break missingId;
      }

      id = R.id.column2;
      RelativeLayout column2 = ViewBindings.findChildViewById(rootView, id);
      if (column2 == null) {
        break missingId;
      }

      id = R.id.column3;
      LinearLayout column3 = ViewBindings.findChildViewById(rootView, id);
      if (column3 == null) {
        break missingId;
      }

      id = R.id.divider;
      LinearLayout divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.llPrice;
      LinearLayout llPrice = ViewBindings.findChildViewById(rootView, id);
      if (llPrice == null) {
        break missingId;
      }

      id = R.id.llPriceAlert;
      LinearLayout llPriceAlert = ViewBindings.findChildViewById(rootView, id);
      if (llPriceAlert == null) {
        break missingId;
      }

      id = R.id.relative;
      LinearLayout relative = ViewBindings.findChildViewById(rootView, id);
      if (relative == null) {
        break missingId;
      }

      // Not looked up, so id is not reassigned and this step cannot cause a missing-id break; the
      // cast throws ClassCastException if the item root is not a LinearLayout.
      LinearLayout relativeAlertLayoutWidgetItem = (LinearLayout) rootView;

      id = R.id.relativeLayoutImagesToken;
      RelativeLayout relativeLayoutImagesToken = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutImagesToken == null) {
        break missingId;
      }

      id = R.id.textAlertDateTime;
      TextView textAlertDateTime = ViewBindings.findChildViewById(rootView, id);
      if (textAlertDateTime == null) {
        break missingId;
      }

      id = R.id.textAlertPrice;
      TextView textAlertPrice = ViewBindings.findChildViewById(rootView, id);
      if (textAlertPrice == null) {
        break missingId;
      }

      id = R.id.tokenChangeDay;
      TextView tokenChangeDay = ViewBindings.findChildViewById(rootView, id);
      if (tokenChangeDay == null) {
        break missingId;
      }

      id = R.id.tokenImage;
      ImageView tokenImage = ViewBindings.findChildViewById(rootView, id);
      if (tokenImage == null) {
        break missingId;
      }

      id = R.id.tokenImageBlockchain;
      ImageView tokenImageBlockchain = ViewBindings.findChildViewById(rootView, id);
      if (tokenImageBlockchain == null) {
        break missingId;
      }

      id = R.id.tokenName;
      TextView tokenName = ViewBindings.findChildViewById(rootView, id);
      if (tokenName == null) {
        break missingId;
      }

      id = R.id.tokenPrice;
      TextView tokenPrice = ViewBindings.findChildViewById(rootView, id);
      if (tokenPrice == null) {
        break missingId;
      }

      id = R.id.tokenPrice2;
      TextView tokenPrice2 = ViewBindings.findChildViewById(rootView, id);
      if (tokenPrice2 == null) {
        break missingId;
      }

      id = R.id.tokenPrice3;
      TextView tokenPrice3 = ViewBindings.findChildViewById(rootView, id);
      if (tokenPrice3 == null) {
        break missingId;
      }

      id = R.id.tokenSymbol;
      TextView tokenSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tokenSymbol == null) {
        break missingId;
      }

      // Only reached when all twenty lookups found their views, so no field of a returned binding
      // can be null.
      return new ItemAlertWidgetBinding((LinearLayout) rootView, alertPrice2, alertPrice3, column1,
          column2, column3, divider, llPrice, llPriceAlert, relative, relativeAlertLayoutWidgetItem,
          relativeLayoutImagesToken, textAlertDateTime, textAlertPrice, tokenChangeDay, tokenImage,
          tokenImageBlockchain, tokenName, tokenPrice, tokenPrice2, tokenPrice3, tokenSymbol);
    }
    // getResourceName runs only after a break; it converts the numeric id into its full resource
    // name so the exception names the child view that the inflated item lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
