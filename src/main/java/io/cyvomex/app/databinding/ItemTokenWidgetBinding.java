/*
 * Connects a view tree built from the item_token_widget layout to typed fields, one per required
 * view. Either inflate method builds the tree and passes it to bind, or a caller hands an existing
 * tree straight to bind. bind looks up each view by id under the root in a fixed order and calls
 * the private constructor only when every lookup has found something, so every field of a returned
 * instance holds a view. The first lookup that finds nothing stops the scan and ends in a
 * NullPointerException naming that id. The root must itself be a LinearLayout, because bind casts
 * it twice.
 */
package io.cyvomex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.cyvomex.app.R;

public final class ItemTokenWidgetBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. relativeLayoutWidgetItem holds this same object,
   * because bind fills that field from the root instead of from a lookup.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrowImage;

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

  /**
   * Found with R.id.progressBar_bg. The id has an underscore that the field name drops, so search
   * the layout for the id in that form.
   */
  @NonNull
  public final ProgressBar progressBarBg;

  @NonNull
  public final ProgressBar progressBarDextScoreTotalBlue;

  @NonNull
  public final ProgressBar progressBarDextScoreTotalGreen;

  @NonNull
  public final ProgressBar progressBarDextScoreTotalRed;

  @NonNull
  public final ProgressBar progressBarDextScoreTotalYellow;

  @NonNull
  public final LinearLayout relative;

  @NonNull
  public final RelativeLayout relativeLayoutImagesToken;

  /**
   * This is a LinearLayout, not a RelativeLayout, and it is the root view itself rather than a
   * child found by id.
   */
  @NonNull
  public final LinearLayout relativeLayoutWidgetItem;

  @NonNull
  public final TextView textView;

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
   * Found with R.id.txtv_dextScoreTotal. The underscore in the id does not appear in the field
   * name.
   */
  @NonNull
  public final TextView txtvDextScoreTotal;

  /**
   * Only bind can build an instance, because the constructor is private. The constructor stores
   * its arguments unchecked and relies on bind having already rejected every null lookup.
   */
  private ItemTokenWidgetBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrowImage,
      @NonNull LinearLayout column1, @NonNull RelativeLayout column2,
      @NonNull LinearLayout column3, @NonNull LinearLayout divider, @NonNull LinearLayout llPrice,
      @NonNull ProgressBar progressBarBg, @NonNull ProgressBar progressBarDextScoreTotalBlue,
      @NonNull ProgressBar progressBarDextScoreTotalGreen,
      @NonNull ProgressBar progressBarDextScoreTotalRed,
      @NonNull ProgressBar progressBarDextScoreTotalYellow, @NonNull LinearLayout relative,
      @NonNull RelativeLayout relativeLayoutImagesToken,
      @NonNull LinearLayout relativeLayoutWidgetItem, @NonNull TextView textView,
      @NonNull TextView tokenChangeDay, @NonNull ImageView tokenImage,
      @NonNull ImageView tokenImageBlockchain, @NonNull TextView tokenName,
      @NonNull TextView tokenPrice, @NonNull TextView tokenPrice2, @NonNull TextView tokenPrice3,
      @NonNull TextView tokenSymbol, @NonNull TextView txtvDextScoreTotal) {
    this.rootView = rootView;
    this.arrowImage = arrowImage;
    this.column1 = column1;
    this.column2 = column2;
    this.column3 = column3;
    this.divider = divider;
    this.llPrice = llPrice;
    this.progressBarBg = progressBarBg;
    this.progressBarDextScoreTotalBlue = progressBarDextScoreTotalBlue;
    this.progressBarDextScoreTotalGreen = progressBarDextScoreTotalGreen;
    this.progressBarDextScoreTotalRed = progressBarDextScoreTotalRed;
    this.progressBarDextScoreTotalYellow = progressBarDextScoreTotalYellow;
    this.relative = relative;
    this.relativeLayoutImagesToken = relativeLayoutImagesToken;
    this.relativeLayoutWidgetItem = relativeLayoutWidgetItem;
    this.textView = textView;
    this.tokenChangeDay = tokenChangeDay;
    this.tokenImage = tokenImage;
    this.tokenImageBlockchain = tokenImageBlockchain;
    this.tokenName = tokenName;
    this.tokenPrice = tokenPrice;
    this.tokenPrice2 = tokenPrice2;
    this.tokenPrice3 = tokenPrice3;
    this.tokenSymbol = tokenSymbol;
    this.txtvDextScoreTotal = txtvDextScoreTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a detached tree. With no parent, the root gets no layout params from a parent and is
   * added to nothing.
   */
  @NonNull
  public static ItemTokenWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTokenWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always passed false, even when attaching, so it returns the layout's own
    // root rather than the parent. Here the parent only supplies layout params, and attaching is
    // done by hand below so that bind still receives the layout root.
    View root = inflater.inflate(R.layout.item_token_widget, parent, false);
    // If attachToParent is true and parent is null, addView throws a NullPointerException, so any
    // caller that attaches must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree has every required id, not only a view inflated here.
   * ViewBindings.findChildViewById searches beneath rootView, and any id it fails to find stops
   * the bind.
   */
  @NonNull
  public static ItemTokenWidgetBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so it can be reported by name.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it still names the view that was not
      // found. The order of these lookups decides which id is reported when several are missing.
      id = R.id.arrowImage;
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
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

      id = R.id.progressBar_bg;
      ProgressBar progressBarBg = ViewBindings.findChildViewById(rootView, id);
      if (progressBarBg == null) {
        break missingId;
      }

      id = R.id.progressBarDextScoreTotalBlue;
      ProgressBar progressBarDextScoreTotalBlue = ViewBindings.findChildViewById(rootView, id);
      if (progressBarDextScoreTotalBlue == null) {
        break missingId;
      }

      id = R.id.progressBarDextScoreTotalGreen;
      ProgressBar progressBarDextScoreTotalGreen = ViewBindings.findChildViewById(rootView, id);
      if (progressBarDextScoreTotalGreen == null) {
        break missingId;
      }

      id = R.id.progressBarDextScoreTotalRed;
      ProgressBar progressBarDextScoreTotalRed = ViewBindings.findChildViewById(rootView, id);
      if (progressBarDextScoreTotalRed == null) {
        break missingId;
      }

      id = R.id.progressBarDextScoreTotalYellow;
      ProgressBar progressBarDextScoreTotalYellow = ViewBindings.findChildViewById(rootView, id);
      if (progressBarDextScoreTotalYellow == null) {
        break missingId;
      }

      id = R.id.relative;
      LinearLayout relative = ViewBindings.findChildViewById(rootView, id);
      if (relative == null) {
        break missingId;
      }

      id = R.id.relativeLayoutImagesToken;
      RelativeLayout relativeLayoutImagesToken = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutImagesToken == null) {
        break missingId;
      }

      // There is no lookup and no change to id here, because the root is used directly. A root
      // that is not a LinearLayout makes this cast throw ClassCastException. Since the cast comes
      // after thirteen lookups, a missing id among those is reported first.
      LinearLayout relativeLayoutWidgetItem = (LinearLayout) rootView;

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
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

      id = R.id.txtv_dextScoreTotal;
      TextView txtvDextScoreTotal = ViewBindings.findChildViewById(rootView, id);
      if (txtvDextScoreTotal == null) {
        break missingId;
      }

      // Reached only after all twenty-three lookups succeed. rootView is cast again here to fill
      // the root field.
      return new ItemTokenWidgetBinding((LinearLayout) rootView, arrowImage, column1, column2,
          column3, divider, llPrice, progressBarBg, progressBarDextScoreTotalBlue,
          progressBarDextScoreTotalGreen, progressBarDextScoreTotalRed,
          progressBarDextScoreTotalYellow, relative, relativeLayoutImagesToken,
          relativeLayoutWidgetItem, textView, tokenChangeDay, tokenImage, tokenImageBlockchain,
          tokenName, tokenPrice, tokenPrice2, tokenPrice3, tokenSymbol, txtvDextScoreTotal);
    }
    // Turns the numeric id into "package:type/entry" form for the message, e.g.
    // io.cyvomex.app:id/tokenPrice2.
    String missingId = rootView.getResources().getResourceName(id);
    // Worked case: if tokenPrice2 is absent, every earlier lookup succeeded and id equals
    // R.id.tokenPrice2. The message is then the fixed prefix followed by that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
