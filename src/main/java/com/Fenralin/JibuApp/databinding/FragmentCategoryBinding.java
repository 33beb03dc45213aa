/*
 * Binds the category screen layout. It has a LinearLayout root holding three RecyclerViews, a
 * Toolbar, a text view, an image button, two containers and two nested sections. Each nested
 * section is wrapped in its own binding object rather than exposed as a plain view. inflate builds
 * the tree and bind resolves the ten children in field order. For each nested section, bind first
 * finds its root view and then immediately binds it. An exception is thrown at the first missing
 * id, or by a nested bind if that fails.
 */
package com.Fenralin.JibuApp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Fenralin.JibuApp.R;

/**
 * A view binding class that maps to {@link R.layout#fragment_category}.
 */
public final class FragmentCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView annexShowFilenameTv;

  @NonNull
  public final ImageButton categoryMoreBt;

  @NonNull
  public final RecyclerView categoryTopRc;

  @NonNull
  public final LinearLayout closell;

  @NonNull
  public final RecyclerView leftCategoryRV;

  /**
   * Holds a NoDataBinding built from the child with id nodata. Its own views are reached through
   * this object, not through fields of this class.
   */
  @NonNull
  public final NoDataBinding nodata;

  /**
   * A CircleProcessBinding built from the child with id processll, following the same pattern as
   * nodata.
   */
  @NonNull
  public final CircleProcessBinding processll;

  @NonNull
  public final RecyclerView rightCourseRV;

  @NonNull
  public final Toolbar titleBar;

  @NonNull
  public final LinearLayout topll;

  private FragmentCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView annexShowFilenameTv, @NonNull ImageButton categoryMoreBt,
      @NonNull RecyclerView categoryTopRc, @NonNull LinearLayout closell,
      @NonNull RecyclerView leftCategoryRV, @NonNull NoDataBinding nodata,
      @NonNull CircleProcessBinding processll, @NonNull RecyclerView rightCourseRV,
      @NonNull Toolbar titleBar, @NonNull LinearLayout topll) {
    this.rootView = rootView;
    this.annexShowFilenameTv = annexShowFilenameTv;
    this.categoryMoreBt = categoryMoreBt;
    this.categoryTopRc = categoryTopRc;
    this.closell = closell;
    this.leftCategoryRV = leftCategoryRV;
    this.nodata = nodata;
    this.processll = processll;
    this.rightCourseRV = rightCourseRV;
    this.titleBar = titleBar;
    this.topll = topll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the returned root is detached and has no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate returns the layout's own root because attachToRoot is false, and that root is what
    // bind must see. If attachToParent is true, parent must not be null, because addView is called
    // on it.
    View root = inflater.inflate(R.layout.fragment_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCategoryBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // Lookups and nested binds run in field order. A failure early in the order stops the search,
    // so later ids are never checked.
    missingId: {
      id = R.id.annex_show_filename_tv;
      TextView annexShowFilenameTv = ViewBindings.findChildViewById(rootView, id);
      if (annexShowFilenameTv == null) {
        break missingId;
      }

      // The ids here mix naming styles, such as categoryMoreBt and annex_show_filename_tv; each
      // field follows its own id as written.
      id = R.id.categoryMoreBt;
      ImageButton categoryMoreBt = ViewBindings.findChildViewById(rootView, id);
      if (categoryMoreBt == null) {
        break missingId;
      }

      id = R.id.categoryTopRc;
      RecyclerView categoryTopRc = ViewBindings.findChildViewById(rootView, id);
      if (categoryTopRc == null) {
        break missingId;
      }

      id = R.id.closell;
      LinearLayout closell = ViewBindings.findChildViewById(rootView, id);
      if (closell == null) {
        break missingId;
      }

      id = R.id.leftCategoryRV;
      RecyclerView leftCategoryRV = ViewBindings.findChildViewById(rootView, id);
      if (leftCategoryRV == null) {
        break missingId;
      }

      id = R.id.nodata;
      // Found as a plain View because its type is only needed by NoDataBinding.bind on the next
      // line.
      View nodata = ViewBindings.findChildViewById(rootView, id);
      if (nodata == null) {
        break missingId;
      }
      // Runs before processll and the remaining lookups. Any exception thrown by the nested bind
      // propagates out of this method, and this method's missing-id message is not produced.
      NoDataBinding binding_nodata = NoDataBinding.bind(nodata);

      id = R.id.processll;
      View processll = ViewBindings.findChildViewById(rootView, id);
      if (processll == null) {
        break missingId;
      }
      // Same pattern as nodata: the nested binding is created as soon as its root is found, before
      // rightCourseRV, title_bar and topll are searched.
      CircleProcessBinding binding_processll = CircleProcessBinding.bind(processll);

      id = R.id.rightCourseRV;
      RecyclerView rightCourseRV = ViewBindings.findChildViewById(rootView, id);
      if (rightCourseRV == null) {
        break missingId;
      }

      // The field is titleBar but the id is title_bar, so the message for a missing toolbar names
      // title_bar.
      id = R.id.title_bar;
      Toolbar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.topll;
      LinearLayout topll = ViewBindings.findChildViewById(rootView, id);
      if (topll == null) {
        break missingId;
      }

      // The two nested bindings, not their root views, are passed to the constructor, which is why
      // nodata and processll are typed as binding classes.
      return new FragmentCategoryBinding((LinearLayout) rootView, annexShowFilenameTv,
          categoryMoreBt, categoryTopRc, closell, leftCategoryRV, binding_nodata,
          binding_processll, rightCourseRV, titleBar, topll);
    }
    // id still holds the last id assigned before the break, for example rightCourseRV if every
    // earlier lookup and both nested binds succeeded but that one failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
