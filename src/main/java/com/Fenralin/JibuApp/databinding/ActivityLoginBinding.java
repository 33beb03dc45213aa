/*
 * Binds the activity_login layout: 17 views under a LinearLayout root are looked up by id and held
 * in public final fields, one per id. inflate creates the view tree and hands its root to bind;
 * bind checks each id in a fixed order and calls the private constructor only after every lookup
 * succeeded, so no field of a returned instance is null. The first id that is not found stops the
 * checks and is reported by resource name in a NullPointerException.
 */
package com.Fenralin.JibuApp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Fenralin.JibuApp.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView TermOfService;

  @NonNull
  public final CheckBox agreeLoginCheck;

  @NonNull
  public final TextView forgotPasswordTv;

  @NonNull
  public final LinearLayout loginAccountLogin;

  @NonNull
  public final CheckBox loginAccountLoginRememberpsdCb;

  @NonNull
  public final EditText loginAccountLoginUserNameEt;

  @NonNull
  public final TextView loginAccountToPhoneTv;

  @NonNull
  public final EditText loginAccountloginPasswordEt;

  @NonNull
  public final Button loginLoginBt;

  @NonNull
  public final EditText loginPhoneLoginCheckcodeEt;

  @NonNull
  public final TextView loginPhoneLoginGetcheckcodeTv;

  @NonNull
  public final EditText loginPhoneLoginPhoneNumberEt;

  @NonNull
  public final LinearLayout loginPhoneNumberLogin;

  @NonNull
  public final ImageView loginSystemIconImg;

  @NonNull
  public final TextView loginSystemNameTv;

  @NonNull
  public final ProgressBar loginWaitPb;

  @NonNull
  public final TextView privacypolicy;

  /**
   * Private and reached only from bind, which passes the views in the same order as this parameter
   * list; adding a view means extending the fields, parameters, assignments and the final call in
   * bind together.
   */
  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull TextView TermOfService,
      @NonNull CheckBox agreeLoginCheck, @NonNull TextView forgotPasswordTv,
      @NonNull LinearLayout loginAccountLogin, @NonNull CheckBox loginAccountLoginRememberpsdCb,
      @NonNull EditText loginAccountLoginUserNameEt, @NonNull TextView loginAccountToPhoneTv,
      @NonNull EditText loginAccountloginPasswordEt, @NonNull Button loginLoginBt,
      @NonNull EditText loginPhoneLoginCheckcodeEt, @NonNull TextView loginPhoneLoginGetcheckcodeTv,
      @NonNull EditText loginPhoneLoginPhoneNumberEt, @NonNull LinearLayout loginPhoneNumberLogin,
      @NonNull ImageView loginSystemIconImg, @NonNull TextView loginSystemNameTv,
      @NonNull ProgressBar loginWaitPb, @NonNull TextView privacypolicy) {
    this.rootView = rootView;
    this.TermOfService = TermOfService;
    this.agreeLoginCheck = agreeLoginCheck;
    this.forgotPasswordTv = forgotPasswordTv;
    this.loginAccountLogin = loginAccountLogin;
    this.loginAccountLoginRememberpsdCb = loginAccountLoginRememberpsdCb;
    this.loginAccountLoginUserNameEt = loginAccountLoginUserNameEt;
    this.loginAccountToPhoneTv = loginAccountToPhoneTv;
    this.loginAccountloginPasswordEt = loginAccountloginPasswordEt;
    this.loginLoginBt = loginLoginBt;
    this.loginPhoneLoginCheckcodeEt = loginPhoneLoginCheckcodeEt;
    this.loginPhoneLoginGetcheckcodeTv = loginPhoneLoginGetcheckcodeTv;
    this.loginPhoneLoginPhoneNumberEt = loginPhoneLoginPhoneNumberEt;
    this.loginPhoneNumberLogin = loginPhoneNumberLogin;
    this.loginSystemIconImg = loginSystemIconImg;
    this.loginSystemNameTv = loginSystemNameTv;
    this.loginWaitPb = loginWaitPb;
    this.privacypolicy = privacypolicy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the concrete LinearLayout rather than View, so no cast is needed; it is the same
    // object bind received.
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false means no parent layout params are applied to the root and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root, which bind needs; with attach
    // true the inflater would return the parent instead, so attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.TermOfService;
      // findChildViewById searches below rootView and returns null when no view has the id; the
      // result is cast to the declared type on assignment, so a view of another class under this
      // id fails with ClassCastException instead of the missing-view error.
      TextView TermOfService = ViewBindings.findChildViewById(rootView, id);
      if (TermOfService == null) {
        break missingId;
      }

      // Order matters for the report: if both this and a later id are missing, the message names
      // agree_login_check because checking stops here.
      id = R.id.agree_login_check;
      CheckBox agreeLoginCheck = ViewBindings.findChildViewById(rootView, id);
      if (agreeLoginCheck == null) {
        break missingId;
      }

      id = R.id.forgot_password_tv;
      TextView forgotPasswordTv = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordTv == null) {
        break missingId;
      }

      id = R.id.login_accountLogin;
      LinearLayout loginAccountLogin = ViewBindings.findChildViewById(rootView, id);
      if (loginAccountLogin == null) {
        break missingId;
      }

      id = R.id.login_accountLogin_rememberpsd_cb;
      CheckBox loginAccountLoginRememberpsdCb = ViewBindings.findChildViewById(rootView, id);
      if (loginAccountLoginRememberpsdCb == null) {
        break missingId;
      }

      id = R.id.login_accountLogin_userName_et;
      EditText loginAccountLoginUserNameEt = ViewBindings.findChildViewById(rootView, id);
      if (loginAccountLoginUserNameEt == null) {
        break missingId;
      }

      id = R.id.login_accountToPhone_tv;
      TextView loginAccountToPhoneTv = ViewBindings.findChildViewById(rootView, id);
      if (loginAccountToPhoneTv == null) {
        break missingId;
      }

      id = R.id.login_accountlogin_password_et;
      EditText loginAccountloginPasswordEt = ViewBindings.findChildViewById(rootView, id);
      if (loginAccountloginPasswordEt == null) {
        break missingId;
      }

      // Each lookup sets id before searching, so the failure path below always knows which view to
      // name, then breaks on null.
      id = R.id.login_login_bt;
      Button loginLoginBt = ViewBindings.findChildViewById(rootView, id);
      if (loginLoginBt == null) {
        break missingId;
      }

      id = R.id.login_phoneLogin_checkcode_et;
      EditText loginPhoneLoginCheckcodeEt = ViewBindings.findChildViewById(rootView, id);
      if (loginPhoneLoginCheckcodeEt == null) {
        break missingId;
      }

      id = R.id.login_phoneLogin_getcheckcode_tv;
      TextView loginPhoneLoginGetcheckcodeTv = ViewBindings.findChildViewById(rootView, id);
      if (loginPhoneLoginGetcheckcodeTv == null) {
        break missingId;
      }

      id = R.id.login_phoneLogin_phoneNumber_et;
      EditText loginPhoneLoginPhoneNumberEt = ViewBindings.findChildViewById(rootView, id);
      if (loginPhoneLoginPhoneNumberEt == null) {
        break missingId;
      }

      id = R.id.login_phoneNumberLogin;
      LinearLayout loginPhoneNumberLogin = ViewBindings.findChildViewById(rootView, id);
      if (loginPhoneNumberLogin == null) {
        break missingId;
      }

      id = R.id.login_system_icon_img;
      ImageView loginSystemIconImg = ViewBindings.findChildViewById(rootView, id);
      if (loginSystemIconImg == null) {
        break missingId;
      }

      id = R.id.login_system_name_tv;
      TextView loginSystemNameTv = ViewBindings.findChildViewById(rootView, id);
      if (loginSystemNameTv == null) {
        break missingId;
      }

      id = R.id.login_wait_pb;
      ProgressBar loginWaitPb = ViewBindings.findChildViewById(rootView, id);
      if (loginWaitPb == null) {
        break missingId;
      }

      id = R.id.privacypolicy;
      TextView privacypolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacypolicy == null) {
        break missingId;
      }

      // Reached only when all 17 lookups returned non-null; the cast assumes the layout root is a
      // LinearLayout and throws ClassCastException otherwise.
      return new ActivityLoginBinding((LinearLayout) rootView, TermOfService, agreeLoginCheck,
          forgotPasswordTv, loginAccountLogin, loginAccountLoginRememberpsdCb,
          loginAccountLoginUserNameEt, loginAccountToPhoneTv, loginAccountloginPasswordEt,
          loginLoginBt, loginPhoneLoginCheckcodeEt, loginPhoneLoginGetcheckcodeTv,
          loginPhoneLoginPhoneNumberEt, loginPhoneNumberLogin, loginSystemIconImg,
          loginSystemNameTv, loginWaitPb, privacypolicy);
    }
    // id still holds the failing lookup's value because each check assigns it before searching;
    // getResourceName returns the package-qualified name, so when only login_wait_pb is absent the
    // message shows that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a layout out of step with this class fails at bind time rather than on
    // the first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
