/*
 * Builds a demo form in code from a fixed array of type codes, where each code picks which widget
 * row is added to a vertical grey container. Code 1 or 10 gives a multi-line input, 2 a spinner of
 * fixed city names, 3 or 11 a row opening a radio dialog of systems, 4 a date-picker row and 7 a
 * plain text row. Codes 5, 6, 8 and 9 add nothing. The system dialog stores the chosen name in
 * SharedPreferences. createLayout runs once from onCreate and replaces the content view with the
 * built form; createLl, create_Titile_Tv, createTv and createEt create the individual widgets.
 */
package com.Fenralin.JibuApp.ui.model;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.Fenralin.JibuApp.Common.Util.SystemInfoUtil;
import com.Fenralin.JibuApp.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

public class model_info_page extends AppCompatActivity {

    /**
     * Both are pixel values: paddingSize pads the spinner and commomHeight sets the height of the
     * select rows' text.
     */
    int paddingSize = 5, commomHeight = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This layout is replaced by the generated form at the end of createLayout.
        setContentView(R.layout.activity_model_info_page);
        createLayout();
    }

    private void createLayout() {

        // Inflated without a parent; its root must be a ViewGroup, because ll_main is later added
        // to it through a cast.
        View form = LayoutInflater.from(this).inflate(R.layout.null_page, null);
        LinearLayout ll_main = new LinearLayout(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        ll_main.setLayoutParams(params);
        ll_main.setBackgroundColor(getResources().getColor(R.color.middle_grey));
        ll_main.setOrientation(LinearLayout.VERTICAL);
        int width = ll_main.getWidth();

        // 模拟数据
        int[] titles = new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 1, 1, 1};

        for (int item : titles) {
            LinearLayout ll = null;
            // A title is made for every code but is only added by the codes that build a widget.
            TextView title_tv = create_Titile_Tv("你猜");
            switch (item) {
                case 1:
                case 10:
                    ll_main.addView(title_tv);
                    // The view id is the type code, so the four code-1 fields and the code-10
                    // field get ids 1 and 10. Each field is four lines tall.
                    EditText et = createEt(item, 4);
                    ll_main.addView(et);
                    continue;
                case 2:
                    ll = createLl();
                    ll.addView(title_tv);
                    Spinner spinner = new Spinner(this);
                    LinearLayout.LayoutParams spinner_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    spinner.setLayoutParams(spinner_params);
                    spinner.setPadding(paddingSize, paddingSize, paddingSize, paddingSize);
                    List<String> strings = new ArrayList<>();
                    // Position 0 is a prompt entry rather than a city.
                    String[] province_array = new String[]{"请选择", "南京", "高淳", "镇江", "安徽", "常州", "北京", "临夏", "兰州", "辽宁", "大连", "苏州", "杭州"};
                    for (int i = 0; i < province_array.length; i++) {
                        strings.add(province_array[i]);
                    }
                    ArrayAdapter spinnerAdapter = new ArrayAdapter(this, R.layout.item_spinner, R.id.spinner_item, strings);
                    spinner.setAdapter(spinnerAdapter);
                    spinner.setId(77);
                    spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            // Logs the selected text; Android also calls this for the initial
                            // selection once the spinner is laid out.
                            Log.d("zeng", "onItemSelected: " + parent.getSelectedItem().toString());
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                        }
                    });
                    ll.addView(spinner);
                    ll_main.addView(ll);
                    continue;
                case 3: // 选择
                case 11:
                    ll = createLl();
                    ll.setClickable(true);
                    ll.addView(title_tv);
                    TextView tv = createTv(item);
                    tv.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_box), null);
                    ll.addView(tv);
                    ll_main.addView(ll);
                    // Before the first layout pass getHeight() returns 0, so during onCreate this
                    // always sets the text to commomHeight pixels.
                    if (ll.getHeight() < commomHeight)
                        tv.setHeight(commomHeight);

                    // 弹出列表
                    ll.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AlertDialog.Builder dialog = new AlertDialog.Builder(model_info_page.this, R.style.RoundCornerDialog);
                            View view = LayoutInflater.from(model_info_page.this).inflate(R.layout.dialog_login, null);
                            RadioGroup radioGroup = view.findViewById(R.id.login_alertDialog_system_rg);
                            TextView sure = view.findViewById(R.id.login_alertDialog_sure_bt);
                            TextView cancel = view.findViewById(R.id.login_alertDialog_cancel_bt);
                            // The system list is read again on every click, so the dialog reflects
                            // current data.
                            final List<Map<String, String>> systemlist = new SystemInfoUtil(model_info_page.this).GetSystemList();
                            for (int i = 0; i < systemlist.size(); i++) {
                                RadioButton radioButton = new RadioButton(model_info_page.this);
                                radioButton.setId(i + 1); // 确定按钮按 id-1 取下标，id 不能交给系统生成
                                radioButton.setText(systemlist.get(i).get("system_name"));
                                radioButton.setPadding(10, 10, 10, 10);
                                radioGroup.addView(radioButton);
                            }


                            Dialog dialog1 = dialog.create();
                            dialog1.show();
                            // The custom view is set after show(), so it replaces the content the
                            // AlertDialog installs when it is shown.
                            dialog1.getWindow().setContentView(view);
                            sure.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    int checkBoxid = radioGroup.getCheckedRadioButtonId();
                                    // With no button checked the dialog stays open.
                                    if (checkBoxid == -1) {
                                        return;
                                    }
                                    // Button ids start at 1, so a checked id of 3 reads systemlist
                                    // index 2.
                                    int i = checkBoxid - 1;
                                    String system_name = systemlist.get(i).get("system_name");
                                    // The name is saved under "system_name" in the private
                                    // "user_intital_info" preferences, and commit() writes it
                                    // synchronously before the dialog closes.
                                    SharedPreferences sharedPreferences = getSharedPreferences("user_intital_info", Context.MODE_PRIVATE);

                                    SharedPreferences.Editor editor = sharedPreferences.edit();
                                    editor.putString("system_name", system_name);
                                    editor.commit();
                                    dialog1.dismiss();
                                }
                            });

                            cancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog1.dismiss();
                                }
                            });


                        }
                    });
                    continue;

                case 4: // 日期

                    ll = createLl();
                    ll.addView(title_tv);
                    final TextView dateTv = createTv(item);
                    ll.addView(dateTv);
                    ll.setClickable(true);
                    ll.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The picker opens on today's date.
                            Calendar dar = Calendar.getInstance();
                            DatePickerDialog dialog = new DatePickerDialog(model_info_page.this, new DatePickerDialog.OnDateSetListener() {
                                @Override
                                public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                                    // DatePicker months are zero-based and nothing is zero-padded,
                                    // so month value 2 with day 5 gives "-3-5" after the year.
                                    String data = year + "-" + (month + 1) + "-" + dayOfMonth;
                                    dateTv.setText(data);
                                }
                            }, dar.get(Calendar.YEAR), dar.get(Calendar.MONTH), dar.get(Calendar.DAY_OF_MONTH));
                            dialog.show();
                        }
                    });

                    ll_main.addView(ll);
                    continue;

                case 5:
                    break;

                case 7: // 显示框
                    ll = createLl();
                    ll.addView(title_tv);
                    TextView textView = createTv(item);
                    ll.addView(textView);
                    ll_main.addView(ll);
                    continue;
                case 8:
                    break;

                default:
                    break;
            }
        }

        ((ViewGroup) form).addView(ll_main);
        // Replaces the layout set in onCreate with the generated form.
        setContentView(form);
    }

    /**
     * 自定义模版
     * @return 自定义模版ll
     */
    public LinearLayout createLl() {
        // A LinearLayout defaults to horizontal, so the title and its widget sit side by side on a
        // full-width white row.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout ll = new LinearLayout(this);
        ll.setLayoutParams(params);
        ll.setBackgroundColor(Color.WHITE);
        return ll;
    }

    /**
     * 标题
     *
     * @param title
     * @return 标题TV
     */
    public TextView create_Titile_Tv(String title) {
        TextView title_tv = new TextView(this);
        title_tv.setText(title);
        title_tv.setPadding(10, 5, 10, 5);
        return title_tv;
    }

    /**
     * 内容
     *
     * @param id
     * @return 内容TV
     */
    public TextView createTv(int id) {
        TextView tv = new TextView(this);
        // The id is the type code, which is how the date and select rows' text views are
        // identified.
        tv.setId(id);
        tv.setGravity(Gravity.CENTER);
        tv.setText("默认显示啊");
        tv.setPadding(5, 5, 5, 5);
        return tv;
    }

    /**
     * 输入框
     *
     * @param id
     * @param rows 行数
     * @return 输入框ET
     */
    public EditText createEt(int id, int rows) {
        EditText editText = new EditText(this);
        editText.setId(id);
        editText.setHint("请输入字段标题");
        editText.setPadding(5, 5, 5, 5);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        editText.setLayoutParams(params);
        editText.setGravity(Gravity.TOP);
        editText.setBackgroundColor(Color.WHITE);
        // Clearing the background removes the white set just above, so the grey container shows
        // through the input.
        editText.setBackground(null);
        editText.setLines(rows);
        return editText;

    }


}
