/*
 * Binds the dialog_login layout. inflate builds the tree from that layout, and bind resolves six
 * required children (three TextViews, a LinearLayout, a RadioGroup and a RecyclerView) and stores
 * them with the root. Callers then work with these controls through non-null public final fields.
 * The field names are camel-cased forms of ids such as login_alertDialog_cancel_bt, which keep a
 * mixed-case segment in the resource name.
 */
package com.Fenralin.JibuApp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Fenralin.JibuApp.R;

public final class DialogLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both loginAlertDialogCancelBt and loginAlertDialogSureBt are TextViews, so click handling
   * attaches to a TextView, not a Button.
   */
  @NonNull
  public final TextView loginAlertDialogCancelBt;

  @NonNull
  public final LinearLayout loginAlertDialogMesLl;

  @NonNull
  public final TextView loginAlertDialogSureBt;

  /**
   * A RadioGroup and a RecyclerView are both bound here, and the binding links neither to the
   * other.
   */
  @NonNull
  public final RadioGroup loginAlertDialogSystemRg;

  @NonNull
  public final RecyclerView loginAlertDialogSystemRv;

  @NonNull
  public final TextView loginAlertDialogSystemTv;

  /**
   * Private, so instances are built only by bind, after every argument has been found in the
   * layout.
   */
  private DialogLoginBinding(@NonNull LinearLayout rootView,
      @NonNull TextView loginAlertDialogCancelBt, @NonNull LinearLayout loginAlertDialogMesLl,
      @NonNull TextView loginAlertDialogSureBt, @NonNull RadioGroup loginAlertDialogSystemRg,
      @NonNull RecyclerView loginAlertDialogSystemRv,
      @NonNull TextView loginAlertDialogSystemTv) {
    this.rootView = rootView;
    this.loginAlertDialogCancelBt = loginAlertDialogCancelBt;
    this.loginAlertDialogMesLl = loginAlertDialogMesLl;
    this.loginAlertDialogSureBt = loginAlertDialogSureBt;
    this.loginAlertDialogSystemRg = loginAlertDialogSystemRg;
    this.loginAlertDialogSystemRv = loginAlertDialogSystemRv;
    this.loginAlertDialogSystemTv = loginAlertDialogSystemTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so root is the layout's own top view even when a parent is
    // given; attaching happens below.
    View root = inflater.inflate(R.layout.dialog_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoginBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // Lookup order follows the id names alphabetically, so if both login_alertDialog_cancel_bt and
    // login_alertDialog_sure_bt are missing, the message names the cancel one.
    missingId: {
      id = R.id.login_alertDialog_cancel_bt;
      TextView loginAlertDialogCancelBt = ViewBindings.findChildViewById(rootView, id);
      if (loginAlertDialogCancelBt == null) {
        break missingId;
      }

      id = R.id.login_alertDialog_mes_ll;
      LinearLayout loginAlertDialogMesLl = ViewBindings.findChildViewById(rootView, id);
      if (loginAlertDialogMesLl == null) {
        break missingId;
      }

      id = R.id.login_alertDialog_sure_bt;
      TextView loginAlertDialogSureBt = ViewBindings.findChildViewById(rootView, id);
      if (loginAlertDialogSureBt == null) {
        break missingId;
      }

      id = R.id.login_alertDialog_system_rg;
      RadioGroup loginAlertDialogSystemRg = ViewBindings.findChildViewById(rootView, id);
      if (loginAlertDialogSystemRg == null) {
        break missingId;
      }

      id = R.id.login_alertDialog_system_rv;
      RecyclerView loginAlertDialogSystemRv = ViewBindings.findChildViewById(rootView, id);
      if (loginAlertDialogSystemRv == null) {
        break missingId;
      }

      id = R.id.login_alertDialog_system_tv;
      TextView loginAlertDialogSystemTv = ViewBindings.findChildViewById(rootView, id);
      if (loginAlertDialogSystemTv == null) {
        break missingId;
      }

      // All six lookups succeeded. This cast needs the layout root to be a LinearLayout.
      return new DialogLoginBinding((LinearLayout) rootView, loginAlertDialogCancelBt,
          loginAlertDialogMesLl, loginAlertDialogSureBt, loginAlertDialogSystemRg,
          loginAlertDialogSystemRv, loginAlertDialogSystemTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throws a NullPointerException carrying the resource name, so a mismatch between the layout
    // and this binding fails at bind time rather than on first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
