/*
 * Gives typed access to the views of the activity_model_single_page layout. inflate builds the
 * layout and hands its root to bind, and bind can also be called on a root that already exists.
 * bind looks up eight required child views by ID in a fixed order and builds the binding only when
 * all are found; the first missing one stops the lookups and is reported by its resource name in a
 * NullPointerException.
 */
package com.Fenralin.JibuApp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Fenralin.JibuApp.R;

public final class ActivityModelSinglePageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout backLl;

  @NonNull
  public final LinearLayout singlepageAnnexLl;

  @NonNull
  public final LinearLayout singlepageFuncLl;

  @NonNull
  public final LinearLayout singlepageInfoLl;

  @NonNull
  public final LinearLayout singlepageReferenceLl;

  @NonNull
  public final LinearLayout singlepageWorkflowLl;

  @NonNull
  public final LinearLayout submitWFLL;

  @NonNull
  public final TextView titleTv;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private ActivityModelSinglePageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout backLl, @NonNull LinearLayout singlepageAnnexLl,
      @NonNull LinearLayout singlepageFuncLl, @NonNull LinearLayout singlepageInfoLl,
      @NonNull LinearLayout singlepageReferenceLl, @NonNull LinearLayout singlepageWorkflowLl,
      @NonNull LinearLayout submitWFLL, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.backLl = backLl;
    this.singlepageAnnexLl = singlepageAnnexLl;
    this.singlepageFuncLl = singlepageFuncLl;
    this.singlepageInfoLl = singlepageInfoLl;
    this.singlepageReferenceLl = singlepageReferenceLl;
    this.singlepageWorkflowLl = singlepageWorkflowLl;
    this.submitWFLL = submitWFLL;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModelSinglePageBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModelSinglePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater size the root's layout params, while attachToRoot false
    // leaves attachment to the addView call below.
    View root = inflater.inflate(R.layout.activity_model_single_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModelSinglePageBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // A failed lookup breaks out of this block, skipping the constructor; id keeps the value of
    // the lookup that failed.
    missingId: {
      id = R.id.back_ll;
      LinearLayout backLl = ViewBindings.findChildViewById(rootView, id);
      if (backLl == null) {
        break missingId;
      }

      id = R.id.singlepage_annex_ll;
      LinearLayout singlepageAnnexLl = ViewBindings.findChildViewById(rootView, id);
      if (singlepageAnnexLl == null) {
        break missingId;
      }

      id = R.id.singlepage_func_ll;
      LinearLayout singlepageFuncLl = ViewBindings.findChildViewById(rootView, id);
      if (singlepageFuncLl == null) {
        break missingId;
      }

      id = R.id.singlepage_info_ll;
      LinearLayout singlepageInfoLl = ViewBindings.findChildViewById(rootView, id);
      if (singlepageInfoLl == null) {
        break missingId;
      }

      id = R.id.singlepage_reference_ll;
      LinearLayout singlepageReferenceLl = ViewBindings.findChildViewById(rootView, id);
      if (singlepageReferenceLl == null) {
        break missingId;
      }

      id = R.id.singlepage_workflow_ll;
      LinearLayout singlepageWorkflowLl = ViewBindings.findChildViewById(rootView, id);
      if (singlepageWorkflowLl == null) {
        break missingId;
      }

      id = R.id.submitWFLL;
      LinearLayout submitWFLL = ViewBindings.findChildViewById(rootView, id);
      if (submitWFLL == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Reached only after all eight lookups returned non-null views.
      return new ActivityModelSinglePageBinding((LinearLayout) rootView, backLl, singlepageAnnexLl,
          singlepageFuncLl, singlepageInfoLl, singlepageReferenceLl, singlepageWorkflowLl,
          submitWFLL, titleTv);
    }
    // Converts the failing numeric ID to its resource name, e.g. a message ending in
    // ":id/submitWFLL" when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
