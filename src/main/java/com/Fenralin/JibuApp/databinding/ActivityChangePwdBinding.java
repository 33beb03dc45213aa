/*
 * Binds the views of the activity_change_pwd layout, including three password inputs and a save
 * button, to typed fields. inflate creates the view tree from the layout and passes it to bind.
 * bind looks up eleven ids under the root in order and builds the binding only when all of them
 * are present; otherwise it throws with the name of the first missing id.
 */
package com.Fenralin.JibuApp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Fenralin.JibuApp.R;

public final class ActivityChangePwdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout backLl;

  @NonNull
  public final TextView forgetPwd;

  @NonNull
  public final EditText newPwd;

  @NonNull
  public final EditText newPwdAgain;

  @NonNull
  public final EditText oldPwd;

  @NonNull
  public final TextView pwdNotiTv;

  @NonNull
  public final View pwdView1;

  @NonNull
  public final View pwdView2;

  @NonNull
  public final View pwdView3;

  @NonNull
  public final LinearLayout savePwdBt;

  @NonNull
  public final TextView titleTv;

  /**
   * Reached only from bind after every lookup has succeeded.
   */
  private ActivityChangePwdBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout backLl,
      @NonNull TextView forgetPwd, @NonNull EditText newPwd, @NonNull EditText newPwdAgain,
      @NonNull EditText oldPwd, @NonNull TextView pwdNotiTv, @NonNull View pwdView1,
      @NonNull View pwdView2, @NonNull View pwdView3, @NonNull LinearLayout savePwdBt,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.backLl = backLl;
    this.forgetPwd = forgetPwd;
    this.newPwd = newPwd;
    this.newPwdAgain = newPwdAgain;
    this.oldPwd = oldPwd;
    this.pwdNotiTv = pwdNotiTv;
    this.pwdView1 = pwdView1;
    this.pwdView2 = pwdView2;
    this.pwdView3 = pwdView3;
    this.savePwdBt = savePwdBt;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePwdBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent for layout params but not attached; attaching happens below only
    // on request.
    View root = inflater.inflate(R.layout.activity_change_pwd, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePwdBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks out of this block, leaving id set to the missing view's id for
    // the message below.
    missingId: {
      id = R.id.back_ll;
      LinearLayout backLl = ViewBindings.findChildViewById(rootView, id);
      if (backLl == null) {
        break missingId;
      }

      id = R.id.forgetPwd;
      TextView forgetPwd = ViewBindings.findChildViewById(rootView, id);
      if (forgetPwd == null) {
        break missingId;
      }

      id = R.id.new_pwd;
      EditText newPwd = ViewBindings.findChildViewById(rootView, id);
      if (newPwd == null) {
        break missingId;
      }

      id = R.id.new_pwd_again;
      EditText newPwdAgain = ViewBindings.findChildViewById(rootView, id);
      if (newPwdAgain == null) {
        break missingId;
      }

      id = R.id.old_pwd;
      EditText oldPwd = ViewBindings.findChildViewById(rootView, id);
      if (oldPwd == null) {
        break missingId;
      }

      id = R.id.pwd_noti_tv;
      TextView pwdNotiTv = ViewBindings.findChildViewById(rootView, id);
      if (pwdNotiTv == null) {
        break missingId;
      }

      id = R.id.pwd_view1;
      // Looked up as a plain View, so only the presence of the id is checked.
      View pwdView1 = ViewBindings.findChildViewById(rootView, id);
      if (pwdView1 == null) {
        break missingId;
      }

      id = R.id.pwd_view2;
      View pwdView2 = ViewBindings.findChildViewById(rootView, id);
      if (pwdView2 == null) {
        break missingId;
      }

      id = R.id.pwd_view3;
      View pwdView3 = ViewBindings.findChildViewById(rootView, id);
      if (pwdView3 == null) {
        break missingId;
      }

      id = R.id.save_pwd_bt;
      LinearLayout savePwdBt = ViewBindings.findChildViewById(rootView, id);
      if (savePwdBt == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ActivityChangePwdBinding((LinearLayout) rootView, backLl, forgetPwd, newPwd,
          newPwdAgain, oldPwd, pwdNotiTv, pwdView1, pwdView2, pwdView3, savePwdBt, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message uses the full resource name, e.g. one ending in "id/save_pwd_bt" when that
    // button is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
