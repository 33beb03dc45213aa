/*
 * Builds Android views in code: each helper creates a new widget, applies fixed layout params,
 * padding, colors or drawables, and returns it unattached so the caller can add it to a parent.
 * The LayoutParams class a helper picks (LinearLayout or RelativeLayout) decides which kind of
 * parent the view can be placed in. Form inputs get an id and a tag so callers can find them later
 * and map them back to field keys. The only shared state is paddingSize, which several helpers
 * read. addNoTemplateView combines the table-row helpers into a sorted title/value list, and
 * onlinetextdialog shows a notice dialog at once.
 */
package com.Fenralin.JibuApp.Common.Util;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.Fenralin.JibuApp.Common.DB.showinfo_db;
import com.Fenralin.JibuApp.R;
import com.Fenralin.JibuApp.databinding.ItemWorkflowTitleBinding;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CommonViewUtil {
    /**
     * 底部功能按键
     */
    public TextView funcBt(Context context, String text) {
        TextView textView = new TextView(context);
        // Zero width with weight 1 gives each button added to the same horizontal LinearLayout an
        // equal share of its width. These params only take effect inside a LinearLayout.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
        textView.setLayoutParams(layoutParams);
        textView.setGravity(Gravity.CENTER);
        textView.setText(text);
        textView.setClickable(true);
        return textView;
    }

    /**
     * 横向的分割线
     */
    public View parting_transverse_line(Context context, int hight) {
        View view = new View(context);
        // hight is in raw pixels, not dp, so a value of 1 gives a one-pixel grey line.
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, hight));
        view.setBackgroundColor(context.getColor(R.color.middle_grey));
        return view;
    }

    /**
     * 横向的分割线(背景透明)
     */
    public View parting_transverse_line_withNoBackgroud(Context context, int hight) {
        View view = new View(context);
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, hight));
        return view;
    }

    /**
     * 竖向的分割线
     */
    public View para_vertical_line(Context context, int width) {
        View view = new View(context);
        view.setLayoutParams(new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT));
        view.setBackgroundColor(context.getColor(R.color.middle_grey));
        return view;
    }

    /**
     * 创建主LinearLayout(内容)
     */
    public LinearLayout createLl(Context context) {
        LinearLayout linearLayout = new LinearLayout(context);
        // No orientation is set, so the layout keeps LinearLayout's default horizontal
        // orientation. Use createLl_VERTICAL when children must stack.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        linearLayout.setBottom(10);
        linearLayout.setLayoutParams(layoutParams);
        linearLayout.setBackgroundColor(Color.WHITE);
        return linearLayout;
    }

    /**
     * 创建主横向LinearLayout
     */
    public LinearLayout createLl_HORIZONTAL(Context context){
        LinearLayout linearLayout = new LinearLayout(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setLayoutParams(layoutParams);
        linearLayout.setBackgroundColor(Color.WHITE);
        return linearLayout;
    }

    /**
     * 创建主竖向LinearLayout
     */
    public LinearLayout createLl_VERTICAL(Context context){
        LinearLayout linearLayout = new LinearLayout(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setLayoutParams(layoutParams);
        linearLayout.setBackgroundColor(Color.WHITE);
        return linearLayout;
    }

    /**
     * 创建动态表单LL布局 work_fragment
     */
    public LinearLayout create_workfragment_noback_ll(Context context) {
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Margins and padding here are raw pixels, which gives a 30 px gap above each form block.
        // Unlike the createLl variants, no background color is set.
        params.setMargins(0, 30, 0, 0);
        linearLayout.setLayoutParams(params);
        linearLayout.setPadding(5, 5, 5, 5);
        return linearLayout;
    }

    /**
     * 创建动态表单Tv
     */
    public TextView create_Tv(Context context, String TitleName) {
        // Short titles get four spaces per missing character, up to four characters, so labels of
        // one to three characters take about the width of a four-character label. For example, a
        // two-character title gives 4 - 2 = 2, so eight spaces are appended. A null title throws
        // NullPointerException here.
        int len = TitleName.length();
        if (len < 4) {
            // An empty title gives 4 - 0 = 4, which matches no case and falls to default, so it
            // gets no padding. Titles of four or more characters skip the switch.
            switch (4 - len) {
                case 3:
                    TitleName += "            ";
                    break;
                case 2:
                    TitleName += "        ";
                    break;
                case 1:
                    TitleName += "    ";
                    break;
                default:
            }
        }
        TextView tv = new TextView(context);
        tv.setText(TitleName);
        tv.setPadding(10, 5, 10, 5);
        return tv;
    }

    /**
     * 创建自定义标题TextView
     */
    public TextView create_normal_Tv(Context context, String text, int textsize, int tetxcolor, int gravity) {
        TextView textView = new TextView(context);
        textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        textView.setText(text);
        textView.setGravity(gravity);
        textView.setTextColor(tetxcolor);
        // The int is taken as scaled pixels (sp), the default unit of setTextSize. tetxcolor is a
        // color value, not a resource id.
        textView.setTextSize(textsize);
        textView.setPadding(5, 5, 5, 5);
        return textView;
    }

    /**
     * 创建审批在线添加标题TextView
     */
    public TextView create_workflow_approve_title_Tv(Context context, String text, int textSize) {
        TextView textView = new TextView(context);
        // ActionBar.LayoutParams inherits MATCH_PARENT and WRAP_CONTENT from
        // ViewGroup.LayoutParams, so these are the usual constants. The result is still
        // LinearLayout params.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
        params.setMargins(16, 11, 0, 11);
        textView.setLayoutParams(params);
        textView.setText(text);
        textView.setTextColor(Color.parseColor("#333333"));
        textView.setTextSize(textSize);
        return textView;
    }

    /**
     * 创建动态表单Et  work_fragment
     */
    public EditText createEt(Context context, int id, int lines, String content, String type) {
        EditText et = new EditText(context);
        // The tag holds the type string and the id holds the caller's id, so the caller can locate
        // this input later with findViewById or getTag.
        et.setTag(type);
        et.setId(id);
        et.setHint("请输入" + content);
        et.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        et.setGravity(Gravity.TOP);
        et.setBackgroundColor(Color.WHITE);
        et.setTextSize(14);
        et.setLines(lines);
        // The bg_et drawable is set last and replaces the white color set above, so it is what is
        // shown.
        et.setBackground(context.getResources().getDrawable(R.drawable.bg_et));
        return et;
    }

    /**
     * 在线添加Tv(下拉选择)
     */
    public Spinner createSp(Context context, String type, int id) {
        Spinner spinner = new Spinner(context);
        spinner.setId(id);
        spinner.setTag(type);
        spinner.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // paddingSize is read from the instance field at call time: 5 px unless it was changed on
        // this instance.
        spinner.setPadding(paddingSize, paddingSize, paddingSize, paddingSize);
        return spinner;
    }

    /**
     * 创建Sv
     */
    public ScrollView createSv(Context context) {
        ScrollView sv = new ScrollView(context);
        sv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        return sv;
    }

    /**
     * 创建RecyclerView
     */
    public RecyclerView createRV(Context context, int paddingsize) {
        RecyclerView rvInfo = new RecyclerView(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        rvInfo.setLayoutParams(params);
        rvInfo.setPadding(paddingsize, paddingsize, paddingsize, paddingsize);
        return rvInfo;
    }

    /**
     * 创建可选择的RecyclerView
     */
    public RecyclerView creatCheckBoxRv(Context context, String key, int id) {
        RecyclerView listView = new RecyclerView(context);
        // No LayoutManager or adapter is set here, and the caller must attach both before the list
        // can show rows.
        listView.setTag(key);
        listView.setId(id);
        listView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return listView;
    }

    /**
     * Padding in pixels used by createSp, creatCd, create_alter_Sp and create_alter_Rg. Because it
     * is an instance field, changing it on one CommonViewUtil affects only the views that instance
     * builds afterwards.
     */
    int paddingSize = 5;

    //创建CardView
    public CardView creatCd(Context context) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(10, 10, 10, 10);
        CardView cardView = new CardView(context);
        cardView.setPadding(paddingSize, paddingSize, paddingSize, paddingSize);
        // The radius is in pixels, as are the 10 px margins on every side.
        cardView.setRadius(10);
        cardView.setLayoutParams(params);
        return cardView;
    }

    /**
     * 创建输入提示框
     */
    public static Dialog onlinetextdialog(Context context, String content) {
        // This method is static, so it needs no instance. context must be able to host a dialog
        // window, such as an Activity.
        AlertDialog.Builder builder_vac = new AlertDialog.Builder(context, R.style.RoundCornerDialog);
        View view_vac = LayoutInflater.from(context).inflate(R.layout.dialog_notice, null);
        LinearLayout sure_ll = view_vac.findViewById(R.id.sure_ll);
        TextView tv = view_vac.findViewById(R.id.notice_tv);
        tv.setText(content);

        // The dialog is shown first and its window content is then replaced with the inflated
        // layout, so the builder adds no title or buttons of its own.
        Dialog dialog = builder_vac.create();
        dialog.show();
        dialog.getWindow().setContentView(view_vac);
        dialog.getWindow().setGravity(Gravity.CENTER);

        // Clearing these two window flags lets the dialog window take focus and bring up the input
        // method for editable views in its layout.
        dialog.getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
                        | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        // Tapping sure_ll dismisses the dialog. The returned dialog is already showing, and the
        // caller may also dismiss it.
        sure_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        return dialog;
    }

    /*##########创建更改视图组件########*/
/****************添加在线更改定义方法*******************/
    // 创建更改对应的Tv
    protected TextView create_alter_Title_Tv(Context context, String TitleName) {
        TextView tv = new TextView(context);
        tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        tv.setText(TitleName);
        tv.setPadding(10, 5, 10, 5);
        return tv;
    }

    /**
     * 创建自定义表单input
     */
    public EditText create_alter_Et(Context context, int id, int lines, String content, String type, boolean isedite, int px,String changtype) {
        EditText et = new EditText(context);
        et.setTag(type);
        et.setId(id);
        et.setHint("请输入" + content);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(px, px, px, px);
        et.setLayoutParams(layoutParams);
        et.setGravity(Gravity.TOP);
        et.setTextSize(14);
        et.setLines(lines);
        // isedite true gives the disabled background and blocks focus by touch, so a tap does not
        // open the keyboard. false gives the normal editable style.
        if (isedite) {
            et.setBackground(context.getResources().getDrawable(R.drawable.bg_alter_online_et_use_disable));
            et.setFocusableInTouchMode(false);
        } else {
            et.setBackground(context.getResources().getDrawable(R.drawable.bg_alter_online_et_normal));
        }

        // For "date" and "time" the field is also made non-focusable by touch and gets a calendar
        // or clock icon on its right side, so taps do not open the keyboard. Any other value
        // leaves the field as built above. A null changtype throws NullPointerException from the
        // string switch.
        switch (changtype){
            case "date":
                et.setFocusableInTouchMode(false);
                et.setCompoundDrawablesWithIntrinsicBounds(null,null,context.getDrawable(R.drawable.ic_alter_calendar),null);
                break;
            case "time":
                et.setFocusableInTouchMode(false);
                et.setCompoundDrawablesWithIntrinsicBounds(null,null,context.getDrawable(R.drawable.ic_time_black_24),null);
                break;
            default:
                break;
        }

        return et;
    }

    /**
     * 创建自定义可编辑限制长度和类型的Et
     */
    public EditText create_alter_edit_Et(Context context, int id, int lines, String content, String keyname, String valName, String expandinfo, boolean disable) {
        EditText et = new EditText(context);
        et.setTag(keyname);
        et.setId(id);
        et.setHint("请输入" + content);
        et.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        et.setGravity(Gravity.TOP);
        et.setTextSize(14);
        String lengthfilter = "";
        // An empty expandinfo falls back to a 20-character limit. Otherwise expandinfo must parse
        // as an integer, or Integer.parseInt throws NumberFormatException.
        if (EmptyUtils.isEmpty(expandinfo)) {
            lengthfilter = "20";
        } else {
            lengthfilter = expandinfo;
        }
        et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.parseInt(lengthfilter))});
        et.setLines(lines);

        // valName picks the keyboard: "int" allows digits only, "decimal" allows digits with a
        // decimal point, and "varchar" or an unknown value keeps the default text input. A null
        // valName throws NullPointerException.
        switch (valName) {
            case "int":
                Log.d("TAG", "create_alter_edit_Et: int型");
                et.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case "varchar":
                Log.d("TAG", "create_alter_edit_Et: varchar");
                break;
            case "decimal":
                Log.d("TAG", "create_alter_edit_Et: decimal");
                et.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                // setFilters replaces the earlier filter array, so decimals get four extra
                // characters. For example, expandinfo "10" gives a limit of 14, and an empty
                // expandinfo gives 24.
                et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.parseInt(lengthfilter) + 4)});
                break;
        }

        // disable true uses the disabled background and blocks touch focus, matching isedite in
        // create_alter_Et.
        if (disable) {
            et.setBackground(context.getResources().getDrawable(R.drawable.bg_alter_online_et_use_disable));
            et.setFocusableInTouchMode(false);
        } else {
            et.setBackground(context.getResources().getDrawable(R.drawable.bg_alter_online_et_normal));
        }
        return et;
    }

    /**
     * 创建自定义表单的txt显示
     */
    public TextView create_alter_Tv(Context context, String type, int id) {
        TextView tv = new TextView(context);
        tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        tv.setTag(type); //记得此处应该用于存放表单修改字段对应表字段名称
        tv.setId(id);
        tv.setGravity(Gravity.CENTER);
        tv.setText("");
        tv.setPadding(5, 5, 5, 5);
        return tv;
    }

    /**
     * 创建自定义可编辑的Tvs
     */
    public TextView create_alter_tvs(Context context, int id, String keyName) {
        TextView tv = new TextView(context);
        tv.setTag(keyName);
        tv.setId(id);
        // The hint shows until the caller sets text. A TextView opens no keyboard, so picking a
        // value is left to the caller.
        tv.setHint("请选择");
        tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        tv.setBackground(context.getResources().getDrawable(R.drawable.bg_alter_online_et_normal));
        return tv;
    }

    /**
     * 创建自定义可编辑下来选择框Spinner
     */
    public Spinner create_alter_Sp(Context context, String type, int id) {
        Spinner spinner = new Spinner(context);
        spinner.setId(id);
        spinner.setTag(type);
        spinner.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        spinner.setPadding(paddingSize, paddingSize, paddingSize, paddingSize);
        return spinner;
    }

    /**
     * 创建自定义可编辑的单选Rg
     */
    public RadioGroup create_alter_Rg(Context context, String type, int id, int orientation) {
        RadioGroup radioGroup = new RadioGroup(context);
        radioGroup.setId(id);
        radioGroup.setTag(type);
        radioGroup.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        radioGroup.setPadding(paddingSize, paddingSize, paddingSize, paddingSize);
        // orientation takes LinearLayout.HORIZONTAL or LinearLayout.VERTICAL, since RadioGroup is
        // a LinearLayout.
        radioGroup.setOrientation(orientation);
        return radioGroup;
    }


    /*************申请页面布局界面********************/
    /**
     * 创建申请页面LinearLayout
     */
    public LinearLayout create_title_ll(Context context) {
        // 获取40dp对应的像素值
        int heightInPixels40dp = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 40, context.getResources().getDisplayMetrics());

        LinearLayout linearLayout = new LinearLayout(context);
        // The 40 dp height above is converted to pixels for the current screen and truncated by
        // the int cast, so at density 3.0 the row is 120 px high.
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, heightInPixels40dp));
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setGravity(Gravity.CENTER_VERTICAL);
        return linearLayout;
    }

    /**
     * 创建申请页面title Tv
     */
    public TextView create_title_tv(Context context, String TitleName) {
        TextView tv = new TextView(context);
        tv.setText(TitleName);
        tv.setTextColor(context.getColor(R.color.offen_color));
        tv.setTextSize(15);
        return tv;
    }

    /**
     * 创建动态表单TvNoticesand
     */
    public TextView create_require_notice_tv(Context context) {
        TextView tv = new TextView(context);
        tv.setText("*");
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // A red asterisk placed after a title to mark a required field, with a 5 px gap on its
        // left.
        params.setMargins(5, 0, 0, 0);
        tv.setLayoutParams(params);
        tv.setTextColor(context.getColor(R.color.red));
        tv.setTextSize(12);
        return tv;
    }

    //dpi转px
    private static int dipToPx(Context context, float dip) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest instead of truncating. For example, 10
        // dp at density 1.75 is 17.5, which becomes 18 rather than 17.
        return (int) (dip * scale + 0.5f);
    }



    /*************审批界面********************/
    /**
     * 创建审批页面title (用于demo的大标题title)
     */
    public LinearLayout create_workflow_title_ll(Activity activity, String title, int pass_state) {
        // The layout is inflated with a null parent, and the binding then resolves its child views
        // from that root.
        LinearLayout view = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.item_workflow_title, null);
        ItemWorkflowTitleBinding binding = ItemWorkflowTitleBinding.bind(view.getRootView());
        // Removing all children from the inflated root detaches them, so the views held by the
        // binding have no parent. The returned view can then be added to another layout without an
        // IllegalStateException. The binding still references the detached views, so the text and
        // icon updates below still apply.
        view.removeAllViews();
        binding.workflowTitleTv.setText(title);

        //设置审批状态
        switch (pass_state) {
            // pass_state -1 shows a returned status in red, 0 shows under review in amber, and 1
            // shows approved in green. Any other value leaves the layout's own icon and text.
            case -1:
                binding.workflowAuditIm.setBackground(activity.getDrawable(R.drawable.ic_status_back));
                binding.workflowAuditTv.setText("已退回");
                binding.workflowAuditTv.setTextColor(Color.rgb(221, 0, 27));
                break;
            case 0:
                binding.workflowAuditIm.setBackground(activity.getDrawable(R.drawable.ic_status_in_review_y));
                binding.workflowAuditTv.setText("审核中");
                binding.workflowAuditTv.setTextColor(Color.rgb(226, 159, 63));
                break;
            case 1:
                binding.workflowAuditIm.setBackground(activity.getDrawable(R.drawable.ic_status_pass));
                binding.workflowAuditTv.setText("已通过审核");
                binding.workflowAuditTv.setTextColor(Color.rgb(25, 198, 151));
                break;
        }

        // Only workflowTitleLl is returned, and the caller attaches it to its own container.
        return binding.workflowTitleLl;
    }

    /**
     * 创建间隔(灰色线)
     */
    public View create_interval_line(Context context) {
        // One dp converted to pixels and truncated, for example 3 px at density 3.0.
        int heightInPixels1dp_inter = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 1, context.getResources().getDisplayMetrics());
        View view = new View(context);
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, heightInPixels1dp_inter));
        view.setBackgroundColor(Color.parseColor("#F2F1F1"));
        return view;
    }

    /**
     * 创建列表结构的RelativeLayout
     */
    public RelativeLayout create_table_rl(Context context) {
        int heightInPixels45dp_title = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 45, context.getResources().getDisplayMetrics());
        RelativeLayout relativeLayout = new RelativeLayout(context);
        // The row has a fixed 45 dp height. The title and info TextViews built below align to its
        // left and right edges.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, heightInPixels45dp_title);
        relativeLayout.setGravity(Gravity.CENTER_VERTICAL);
        relativeLayout.setLayoutParams(params);
        return relativeLayout;
    }

    /**
     * 创建列表结构的title Tv
     */
    public TextView create_table_title(Context context, String titleName) {
        TextView tv = new TextView(context);
        tv.setText(titleName);
        tv.setTextColor(Color.rgb(51, 51, 51));

        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // These are RelativeLayout params, so this view belongs in the RelativeLayout from
        // create_table_rl, on its left edge.
        textParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        tv.setLayoutParams(textParams);

        tv.setTextSize(14);
        return tv;
    }

    /**
     * 创建列表结构的info Tv
     */
    public TextView create_table_info(Context context, String infoName) {
        TextView tv = new TextView(context);
        tv.setText(infoName);
        tv.setTextColor(Color.rgb(158, 158, 158));

        RelativeLayout.LayoutParams params_onclick = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The value is aligned to the right edge, so the title and value end up at opposite ends
        // of the same row.
        params_onclick.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        tv.setLayoutParams(params_onclick);
        tv.setTextSize(14);
        return tv;
    }

    /**
     * 创建列表结构的info Tv(内容过长类型)
     */
    public TextView create_table_onelin_info(Context context, String infoName) {
        TextView tv = new TextView(context);
        tv.setText(infoName);
        tv.setTextColor(Color.rgb(158, 158, 158));

        // These are full-width LinearLayout params, so the text goes straight into the vertical
        // list under its title row and can wrap across lines.
        LinearLayout.LayoutParams params_onclick = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params_onclick.setMargins(13, 13, 13, 13);
        tv.setLayoutParams(params_onclick);
        tv.setTextSize(14);
        return tv;
    }

    /**
     * 创建无数据界面
     */
    public TextView create_noinfo(Context context) {
        TextView tv = new TextView(context);
        tv.setText("暂无数据");
        tv.setTextColor(Color.parseColor("#333333"));

        LinearLayout.LayoutParams params_onclick = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        params_onclick.setMargins(13, 13, 13, 13);
        tv.setGravity(Gravity.CENTER);
        tv.setLayoutParams(params_onclick);
        tv.setTextSize(14);
        return tv;
    }

    /**
     * 创建按键
     */
    public TextView create_function_button(Context context, String buttonName, String colorHex) {
        TextView tv = new TextView(context);
        tv.setText(buttonName);
        tv.setTextColor(Color.WHITE);

        // The button is 120 by 40 raw pixels, so its physical size changes with screen density.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(120, 40);
        params.setMargins(16, 0, 0, 0);
        tv.setLayoutParams(params);
        tv.setTextSize(14);

        tv.setBackground(context.getDrawable(R.drawable.bg_retangle_view_4));
        // The tint recolors the rectangle drawable with colorHex. A string that Color.parseColor
        // cannot parse throws IllegalArgumentException.
        tv.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(colorHex)));

        return tv;
    }

    /**
     * 创建树状视图的标题(小标题)
     */
    public TextView create_treetitle_tv(Context context, String Title) {
        TextView tv = new TextView(context);
        // The title is clickable, so a caller can attach a handler. Titles and the arrow images
        // below are meant to alternate in one horizontal row.
        tv.setClickable(true);
        tv.setText(Title);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(4, 0, 4, 0);
        tv.setTextColor(Color.parseColor("#FF3A75C5"));
        tv.setLayoutParams(params);

        tv.setTextSize(14);
        return tv;
    }

    /**
     * 创建树状视图的间隔分割线图片
     */
    public ImageView create_treetitle_interval_img(Context context) {
        ImageView imageView = new ImageView(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(4, 0, 4, 0);
        imageView.setLayoutParams(params);
        // The double-arrow drawable is set as the background and, through WRAP_CONTENT, sized by
        // its intrinsic dimensions.
        imageView.setBackground(context.getDrawable(R.drawable.ic_arrow_right_double));

        return imageView;
    }


    /**
     * Builds a vertical list with one row per showinfo_db item: the title on the left and the
     * value on the right, or the value on its own full-width line when it is long.
     */
    public LinearLayout addNoTemplateView(List<showinfo_db> templatearray, Context context) {

        // The caller's list is sorted in place by getOrder in ascending order, so its order
        // changes outside this method too.
        Collections.sort(templatearray, new Comparator<showinfo_db>() {
            @Override
            public int compare(showinfo_db o1, showinfo_db o2) {
                return o1.getOrder() - o2.getOrder() > 0 ? 1 : -1;
            }
        });

        LinearLayout ll = createLl_VERTICAL(context);
        for (int i = 0; i < templatearray.size(); i++) {
            showinfo_db info_db = templatearray.get(i);
            String val = info_db.getInfo();
            RelativeLayout relativeLayout = create_table_rl(context);
            ll.addView(relativeLayout);
            ll.setPadding(10, 10, 10, 10);
            TextView textView = create_table_title(context, info_db.getTitle());
            relativeLayout.addView(textView);
            // An empty value leaves the row with only its title.
            if (EmptyUtils.isNotEmpty(val)) {
                // '&' characters are removed only for measuring. The text shown is still the
                // unchanged getInfo value.
                String rep = val.replace("&", "");
                // Both limits must be exceeded for the value to move to its own line. Byte length
                // uses the default charset, UTF-8 on Android, where a Chinese character takes
                // three bytes. So 10 Chinese characters (30 bytes, 10 characters) stay in the row,
                // and 16 ASCII letters (16 bytes) stay too. 16 Chinese characters (48 bytes, 16
                // characters) go on a separate line.
                if (rep.getBytes().length > 25 && rep.length() > 15) {
                    ll.addView(create_table_onelin_info(context, info_db.getInfo()));
                } else {
                    TextView textview_1 = create_table_info(context, info_db.getInfo());
                    relativeLayout.addView(textview_1);
                }
            }
            // A grey line goes between rows, but not after the last one.
            if (i < templatearray.size() - 1) {
                ll.addView(create_interval_line(context));
            }
        }
        return ll;
    }

}
