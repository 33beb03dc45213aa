/*
 * Searches menu entries in a local SQLite table by title and keeps a short list of recent search
 * terms in SharedPreferences. onCreate opens a writable database through sqliteHelper, styles the
 * status bar, hides the action bar, then attaches the text watcher and click handlers and shows
 * the history panel. A search click runs a LIKE query on menu_intial_info, swaps the history panel
 * for a result list, and moves the term to the front of the history; clearing the text or the
 * history returns to the history panel. Two inner adapters feed the panels: tapping a history term
 * reruns its search, and tapping a result opens the matching model page with the menu's url and
 * closes this screen.
 */
package com.Fenralin.JibuApp.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.Fenralin.JibuApp.Common.Util.CommonUtil;
import com.Fenralin.JibuApp.Common.Util.EmptyUtils;
import com.Fenralin.JibuApp.R;
import com.Fenralin.JibuApp.databinding.ActivitySearchBinding;
import com.Fenralin.JibuApp.sqliteHelper;
import com.Fenralin.JibuApp.ui.main_fragment.WorkFragment;
import com.Fenralin.JibuApp.ui.model.ModelAlterPage;
import com.Fenralin.JibuApp.ui.model.ModelListPage;
import com.Fenralin.JibuApp.ui.model.ModelSinglePage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class search extends AppCompatActivity {
    /**
     * Preference file and key for the history, which is stored as one string with each term
     * followed by a comma, e.g. "pay,leave,".
     */
    private static final String History_Preference_Name = "history_sp";
    private static final String SEARCH_HISTORY = "search_s";
    ActivitySearchBinding binding;
    /**
     * Used by the result adapter to map a menu's content url to the kind of page to open.
     */
    CommonUtil commonUtil =new CommonUtil();
    private sqliteHelper myhelper;
    /**
     * Opened once in onCreate and used by every query in search_model_inSql.
     */
    private SQLiteDatabase db;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySearchBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);
        myhelper = new sqliteHelper(search.this);
        db = myhelper.getWritableDatabase();
        // The light status bar flag needs API 23, so both window calls are guarded by the version
        // check.
        if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.M){
            getWindow().setStatusBarColor(getResources().getColor(R.color.white));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        addTextChange();
        onclick();
        init_history_ll();

    }



    /*用于监听editText内容变化*/
    private void addTextChange() {
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only an emptied field switches back to the history panel; typing alone never
                // starts a search.
                if (binding.searchEt.getText().toString().equals("")){
                    init_history_ll();
                }
            }
        };
        binding.searchEt.addTextChangedListener(textWatcher);
    }

    private void onclick(){
        binding.searchClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String searchString = binding.searchEt.getText().toString();
                // The search runs before the term is saved, so a term is added to the history even
                // when no menu matches it.
                if (EmptyUtils.isNotEmpty(searchString)){
                    search_model_inSql(searchString);
                    saveSearchHistory(searchString);
                }else {
                    init_history_ll();
                }
            }
        });
        binding.backLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.clearIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.searchEt.setText("");
            }
        });
        binding.clearHistoryImbt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearSearchHistory();
                init_history_ll();
            }
        });
    }


    /*保存历史搜索记录*/
    public void saveSearchHistory(String searchword) {
        //获取SharedPreferences对象
        SharedPreferences sp = this.getSharedPreferences(History_Preference_Name, Context.MODE_PRIVATE);
        // Moves the term to the front of the stored list without duplicates. With "a,b," stored,
        // split gives ["a","b"] (String.split drops trailing empty strings); saving "b" removes
        // the old "b", inserts it at index 0 and writes "b,a,".
        String searchHistory;
        String text = searchword;
        if (TextUtils.isEmpty(text)) {
            return;
        }
        searchHistory = sp.getString(SEARCH_HISTORY, "");
        String[] tempHistory = searchHistory.split(",");
        List<String> historyList = new ArrayList<String>(Arrays.asList(tempHistory));
        SharedPreferences.Editor editor = sp.edit();

//每次保存时，最多保存十条信息
        if (historyList.size() > 0) {
            for (int i = 0; i < historyList.size(); i++) {
                if (text.equals(historyList.get(i))) {
                    historyList.remove(i);
                    break;
                }
            }
            historyList.add(0, text);
            // After the insert, at most one entry is dropped, and it is the oldest one at the end;
            // for example, an 11th term pushes the 10th-newest out.
            if (historyList.size() > 10) {
                historyList.remove(historyList.size() - 1);
            }
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < historyList.size(); i++) {
                stringBuilder.append(historyList.get(i) + ",");
            }
            editor.putString(SEARCH_HISTORY, stringBuilder.toString());
            // commit writes the value before returning, so the history list rebuilt next reads the
            // new order.
            editor.commit();

        } else {
            editor.putString(SEARCH_HISTORY, text + ",");

            editor.commit();

        }

    }

    //得到保存的历史记录
    public List<String> getSearchHistory() {
        SharedPreferences sp = this.getSharedPreferences(History_Preference_Name, Context.MODE_PRIVATE);
        String history = sp.getString(SEARCH_HISTORY, "");
        String[] tempHistory = history.split(",");
        List<String> historyList = new ArrayList<String>(Arrays.asList(tempHistory));
        //判断空的情况
        if (historyList.size() == 1 && historyList.get(0).equals("")) {
            historyList.clear();
        }
        return historyList;
    }

    //清除历史搜索记录
    public void clearSearchHistory() {

        SharedPreferences sp = this.getSharedPreferences(History_Preference_Name, Context.MODE_PRIVATE);
        // The key is overwritten with an empty string rather than removed; getSearchHistory turns
        // that into an empty list through its empty check.
        SharedPreferences.Editor editor1 = sp.edit().putString(SEARCH_HISTORY, "");
        editor1.commit();
    }




    private void search_model_inSql(String key){
        try {
            List<WorkFragment.workIconTest> partListDb = new ArrayList<>();
            String[] columns = new String[]{"menuCode","menuTitle", "menuOrder", "menuIcon", "menuContent","levelCode"};
            // "%%" in the format is a literal percent sign, so "pay" becomes "%pay%" and LIKE
            // matches titles that contain the term anywhere. The value is passed as a bound
            // argument, not joined into the SQL text.
            String s = String.format("%%%s%%", key);
            Cursor cursor = db.query("menu_intial_info", null, "menuTitle" + " like ? ", new String[]{s}, null, null, null);
            int i=1;
            // The cursor is read by position, so the indices 0, 1, 2, 4 and 5 depend on the
            // table's column order. The menuIcon column at index 3 is replaced by a drawable id.
            while (cursor.moveToNext()){
                // i starts at 1 and i%8+1 cycles the icon names: row 1 uses ic_model_icon_2, row 7
                // uses _8, and row 8 wraps to _1. getIdentifier returns 0 for a missing name.
                int things_img_id = getResources().getIdentifier("ic_model_icon_"+(i%8+1), "drawable", getPackageName());
                partListDb.add(new WorkFragment.workIconTest(cursor.getString(0), cursor.getString(1), cursor.getString(2), things_img_id,cursor.getString(4),cursor.getString(5)));
                i++;
            }
            // With no matches, a toast appears and the panel that is showing stays as it is.
            if (EmptyUtils.isNotEmpty(partListDb)){
                init_model_rv(partListDb);
            }else{
                Toast.makeText(search.this,"暂无相关数据",Toast.LENGTH_SHORT).show();
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }





    private void init_history_ll(){
        binding.historyLl.setVisibility(View.VISIBLE);
        binding.modelLl.setVisibility(View.GONE);
        List<String> searchHistory = getSearchHistory();
        // History terms are laid out as chips in a five-column staggered grid, rebuilt from the
        // preferences on every call.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL);
        binding.historyList.setLayoutManager(layoutManager);
        search_history_adapter search_history_adapter = new search_history_adapter(searchHistory, search.this);
        binding.historyList.setAdapter(search_history_adapter);
    }
    private void init_model_rv(List<WorkFragment.workIconTest> list){
        // Hides the history and shows the results, installing a new adapter for each search.
        binding.historyLl.setVisibility(View.GONE);
        binding.modelLl.setVisibility(View.VISIBLE);
        search_modelList_adapter search_history_adapter = new search_modelList_adapter(list, search.this);
        binding.modelRv.setAdapter(search_history_adapter);
        binding.modelRv.setLayoutManager(new LinearLayoutManager(search.this, RecyclerView.VERTICAL,false));
    }
    class search_history_adapter extends RecyclerView.Adapter<search_history_adapter.myViewHolder>{


        List<String> history_list;
        Context context;

        public search_history_adapter(List<String> history_list, Context context) {
            this.history_list = history_list;
            this.context = context;
        }

        @NonNull
        @Override
        public myViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View inflate = View.inflate(context, R.layout.item_history, null);
            myViewHolder holder = new myViewHolder(inflate);
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull myViewHolder holder, int position) {
            String data = history_list.get(position);
            holder.textView.setText(data);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Setting non-empty text doesn't trigger the history reload in the watcher,
                    // and this path searches without saving, so the history order is unchanged.
                    binding.searchEt.setText(data);
                    search_model_inSql(data);
                }
            });
        }

        @Override
        public int getItemCount() {
            return history_list.size();
        }

        public class myViewHolder extends RecyclerView.ViewHolder {

            TextView textView;
            public myViewHolder(@NonNull View itemView) {
                super(itemView);
                textView = itemView.findViewById(R.id.name_tv);
            }
        }
    }


    class search_modelList_adapter extends RecyclerView.Adapter<search_modelList_adapter.myViewHolder>{


        List<WorkFragment.workIconTest> history_list;
        Context context;

        public search_modelList_adapter(List<WorkFragment.workIconTest> history_list, Context context) {
            this.history_list = history_list;
            this.context = context;
        }

        @NonNull
        @Override
        public myViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View inflate = View.inflate(context, R.layout.item_history_model, null);
            myViewHolder holder = new myViewHolder(inflate);
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull myViewHolder holder, int position) {
            WorkFragment.workIconTest data = history_list.get(position);
            holder.textView.setText(data.getMenuTitle());
            holder.imageView.setImageResource(data.getWorkIcon());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // analysis_url_to_page names the page kind for the menu url; a blank result
                    // makes the tap do nothing. Otherwise the full menuContent travels as the
                    // "url" extra, and finish() closes the search screen so Back skips it.
                    String menuContent = data.getMenuContent();
                    String instance=commonUtil.analysis_url_to_page(menuContent);
                    if (instance.trim().length()>0){
                        Intent intent = null;
                        switch (instance) {
                            case "list":
                                intent = new Intent(context, ModelListPage.class);
                                break;
                            case "single":
                                intent = new Intent(context, ModelSinglePage.class);
                                break;
                            case "alter":
                                intent = new Intent(context, ModelAlterPage.class);
                                break;
                            default:
                                break;
                        }
                        intent.putExtra("url", menuContent);
                        context.startActivity(intent);
                        finish();

                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return history_list.size();
        }

        public class myViewHolder extends RecyclerView.ViewHolder {

            ImageView imageView;
            TextView textView;
            public myViewHolder(@NonNull View itemView) {
                super(itemView);
                imageView = itemView.findViewById(R.id.model_icon);
                textView = itemView.findViewById(R.id.model_name);
            }
        }
    }
}
