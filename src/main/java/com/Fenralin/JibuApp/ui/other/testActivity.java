/*
 * Shows one page of stored log entries in a list and wires a few test controls: a button that
 * deletes the log and reloads the list, a folder button that requests storage permission and opens
 * the system content picker, a date button that opens a calendar picker, and a text view that sets
 * an image from a character. onCreate installs the view binding before the helper methods run,
 * because every listener and the list refresh reach their views through it. getLogData turns the
 * maps from LogsUtil into showinfo_db rows, and tapping a row opens a notice dialog with its info.
 * Picker results come back through onActivityResult, keyed by request code.
 */
package com.Fenralin.JibuApp.ui.other;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Fenralin.JibuApp.Common.Adapter.model_singledatapage_adapter;
import com.Fenralin.JibuApp.Common.DB.showinfo_db;
import com.Fenralin.JibuApp.Common.Util.DateUtil;
import com.Fenralin.JibuApp.Common.Util.File_Util;
import com.Fenralin.JibuApp.Common.Util.LogsUtil;
import com.Fenralin.JibuApp.Common.Util.PermissionUtil;
import com.Fenralin.JibuApp.databinding.ActivityTest2Binding;
import com.Fenralin.JibuApp.plug_In_unit.drawtext;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class testActivity extends AppCompatActivity {
    private static String TAG="zeng";
    private ActivityTest2Binding binding;
    private drawtext drawtext=null;
    /**
     * Passed straight to LogsUtil.getLog; nothing in this class changes them, so the list always
     * asks for page 1 with up to 20 entries.
     */
    private int PageIndex=1;
    private int PageSize=20;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("系统日志");

        // The binding has to exist before name(), wenjianjia() and getLogData() run, since each of
        // them reads its views through it.
        binding = ActivityTest2Binding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);
        name();
        wenjianjia();
        getLogData();
        binding.deleteLog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogsUtil.DeleteLog();
                // The adapter is cleared before reloading because getLogData only sets a new
                // adapter when rows remain; with an emptied log the list stays blank instead of
                // showing the deleted entries.
                binding.logrc.setAdapter(null);
                Toast.makeText(testActivity.this,"删除成功",Toast.LENGTH_SHORT).show();
                getLogData();
            }
        });
    }



    private void wenjianjia(){
        binding.wenjianjia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The permission request is made before the picker opens.
                PermissionUtil.askWriteExternalStorage(testActivity.this);
                showFileChooser();

            }
        });
        binding.riqi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the calendar with the arguments 5 and the current date; the callback only
                // logs the chosen year.
                new list_calender(testActivity.this, 5, DateUtil.getNow()).setSuccessClick(
                        new list_calender.SuccessClick() {
                            @Override
                            public void click(int year, int month, int dayOfMonth, int hour, int minute) {
                                Log.d(TAG, "click: "+year);
                            }
                        }
                );
            }
        });
    }
    /**
     * Asks for any MIME type through ACTION_GET_CONTENT, limited to openable content; request code
     * 1 routes the result to the first case of onActivityResult. If no app can handle the intent,
     * the exception is caught and nothing happens.
     */
    private void showFileChooser() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        try {
            startActivityForResult(intent, 1);
        } catch (ActivityNotFoundException e) {

        }
    }


    /**
     * Returns only the bare names of the directory's direct entries, in listFiles order; a path
     * that is not a readable directory makes listFiles return null, so the method returns null
     * rather than an empty list.
     */
    public static ArrayList<String> getFilesAllName(String path) {
        File file = new File(path);
        File[] files = file.listFiles();
        if (files == null) {
            return null;
        }
        ArrayList<String> s = new ArrayList<>();
        for (int i = 0; i < files.length; i++) {
            s.add(files[i].getName());
        }
        return s;
    }


    private void name(){
        binding.testtext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the test view passes it one fixed character.
                binding.testtext.getValidataAndSetImage("露");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1 is the picker started by showFileChooser; code 33 expects the returning screen to
        // put the chosen path under the "path" extra.
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    // 获取返回的文件路径
                    Log.d(TAG, "onActivityResult: "+data.getData());
                    // The Uri is logged, and the path conversion result is not kept.
                    File_Util.getfilePathFromUriOnKitKat(testActivity.this,data.getData());
                }
                break;
            case 33:
                if (resultCode == RESULT_OK) {
                    // 获取返回的文件路径
                    String filePath = data.getStringExtra("path");
                    Log.d(TAG, "onActivityResult: "+filePath);
                } else {
                    Log.d(TAG, "onActivityResult: 未选择文件");
                }
                break;
        }

    }

    private void getLogData(){
        // Each map must carry "NTime" and "Ncontent"; a missing key yields a null field in the
        // showinfo_db row.
        List<Map<String, String>> log = LogsUtil.getLog(PageIndex, PageSize);
        ArrayList<showinfo_db> model_singledatapage_db = new ArrayList<>();
        for (Map<String,String> item:log){
            model_singledatapage_db.add(new showinfo_db(item.get("NTime"),item.get("Ncontent")));
        }
        // The adapter, divider and layout manager are only set when at least one entry came back.
        if (model_singledatapage_db.size()>0){
            model_singledatapage_adapter adapter = new model_singledatapage_adapter(testActivity.this, model_singledatapage_db);
            binding.logrc.setAdapter(adapter);
            binding.logrc.addItemDecoration(new DividerItemDecoration(testActivity.this, DividerItemDecoration.VERTICAL));
            binding.logrc.setLayoutManager(new LinearLayoutManager(testActivity.this, RecyclerView.VERTICAL,false));
            adapter.setOnItemClickListener(new model_singledatapage_adapter.OnItemClickListener() {
                @Override
                public void OnItemClick(View view, showinfo_db model_singledatapage_db) {
                    NoticeDialogOne.notice(testActivity.this,model_singledatapage_db.getInfo());
                }
            });
        }
    }
}
