/*
 * Builds the work tab as a stack of cards, one per top-level menu entry, each holding a
 * four-column grid of its child entries read from a local SQLite table. onCreateView hides the
 * main list, shows a loading panel, opens the database and starts a background thread that runs
 * query_local_data. That thread loads the level1 and level3 rows into workIconTest objects, groups
 * the children by parent code into baseManageMap and sorts the parents. It then posts addview to
 * the UI thread, which swaps the loading panel for the cards. Tapping a grid item asks CommonUtil
 * which page type its URL maps to and opens the matching model activity.
 */
package com.Fenralin.JibuApp.ui.main_fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Fenralin.JibuApp.Common.Util.CommonUtil;
import com.Fenralin.JibuApp.Common.Util.CommonViewUtil;
import com.Fenralin.JibuApp.R;
import com.Fenralin.JibuApp.sqliteHelper;
import com.Fenralin.JibuApp.ui.BaseFragment;
import com.Fenralin.JibuApp.ui.model.ModelAlterPage;
import com.Fenralin.JibuApp.ui.model.ModelListPage;
import com.Fenralin.JibuApp.ui.model.ModelSinglePage;
import com.Fenralin.JibuApp.ui.setting.search;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class WorkFragment extends BaseFragment {

    LinearLayout main_ll,border_ll;
    RelativeLayout load_ll;
    CommonViewUtil commonViewUtil = new CommonViewUtil();
    /**
     * Replaced as a whole by the grouped result on the query thread before addview reads it, so
     * the empty map created in onCreateView is never drawn from.
     */
    Map<String, List<workIconTest>> baseManageMap; //按父级菜单编码分组的三级菜单
    /**
     * Top-level entries; each becomes one card in addview, in the numeric menuCode order set by
     * query_local_data.
     */
    ArrayList<workIconTest>level1_info;
    /**
     * A new helper and database are opened on each onCreateView, and query_local_data closes the
     * helper once both queries finish.
     */
    private sqliteHelper myhelper;
    // 数据库
    private SQLiteDatabase db;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_work,container,false);
        //开启loading界面
        main_ll = view.findViewById(R.id.fragment_work_main_ll);
        border_ll = view.findViewById(R.id.border_ll);
        // main_ll stays hidden until addview runs, so only the loading panel shows while the query
        // thread works.
        main_ll.setVisibility(View.GONE);
        load_ll = view.findViewById(R.id.load_ll);

        //数据库初始化
        myhelper = new sqliteHelper(getActivity());
        // 创建
        db = myhelper.getWritableDatabase();
        baseManageMap = new HashMap<>();
        level1_info = new ArrayList<>();
        //开启一个线程去初始化数据
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs off the main thread, so query_local_data must not touch views itself and
                // hands its result back through runOnUiThread.
                query_local_data();
            }
        }).start();
        onclick(view);
        return view;
    }


    private void onclick(View view) {

        ImageButton  imageButton= view.findViewById(R.id.search_imbt);
        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), search.class);
                startActivity(intent);
            }
        });
    }


    private void addview(){
        //页面已离开时不再填充
        if(!isAdded()) return;
        // Reached only through runOnUiThread from query_local_data, after both collections have
        // been filled.
        load_ll.setVisibility(View.GONE);
        main_ll.setVisibility(View.VISIBLE);

        //加入正常页面
        for(int i =0;i<level1_info.size();i++){
/*         卡片    */
            //线性布局ll视图
            LinearLayout ll = commonViewUtil.create_workfragment_noback_ll(getActivity());
            // Each top-level entry yields one card made of the CommonViewUtil layout, a title and
            // a grid, added in that order so the title sits above the grid.
            ll.setBackground(getActivity().getDrawable(R.drawable.bg_retangle_view_8));
            //卡片
            main_ll.addView(ll);

/*            title   */
            //title_tv视图
            TextView title_tv = new TextView(getActivity());
            title_tv.setText(level1_info.get(i).getMenuTitle());
            title_tv.setTextSize(16);
            title_tv.setTextColor(getActivity().getColor(R.color.gray_333));
            //   卡片内容  文字
            LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // setMargins takes pixels, so the 14 is not scaled for screen density.
            titleParams.setMargins(14, 14, 14, 14);
            //   卡片文字 属性
            title_tv.setLayoutParams(titleParams);
            //卡片加入线性布局下
            ll.addView(title_tv);

/*          表格  */
            //表格视图
            RecyclerView one_work_iconRv = new RecyclerView(getActivity());
            //表格的填充
            List<workIconTest> works = baseManageMap.getOrDefault(level1_info.get(i).getMenuCode(), new ArrayList<>());
            //排序成有序集合
            Collections.sort(works, new Comparator<workIconTest>() {
                @Override
                public int compare(workIconTest o1, workIconTest o2) {
                    // Compares menuOrder as integers, so "9" sorts before "10", unlike a string
                    // compare. The sort runs in place on the grouped list, and a non-numeric
                    // menuOrder throws NumberFormatException on the UI thread.
                    return Integer.parseInt(o1.getMenuOrder()) - Integer.parseInt(o2.getMenuOrder())>0? 1 : -1;
                }
            });
            //表格适配器
            workIconTest_Adapter workIconTest_adapter = new workIconTest_Adapter(getActivity(), (ArrayList<workIconTest>) works);
            //加入表格
            one_work_iconRv.setAdapter(workIconTest_adapter);
            //表格管理器
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(),4);
            //加入管理器
            one_work_iconRv.setLayoutManager(gridLayoutManager);
            one_work_iconRv.setBackgroundColor(Color.WHITE);
            //加入卡片
            ll.addView(one_work_iconRv);
        }
    }
    /**   表格的适配器   */
    class workIconTest_Adapter extends RecyclerView.Adapter<workIconTest_Adapter.myViewHodler> {
        CommonUtil commonUtil = new CommonUtil();
        private Context context;
        /**
         * Kept by reference, not copied; getItemCount and onBindViewHolder read this list
         * directly.
         */
        private ArrayList<workIconTest> workIconTest_list;

        public workIconTest_Adapter(Context context, ArrayList<workIconTest> workIcons) {
            this.context = context;
            this.workIconTest_list = workIcons;
        }

        @NonNull
        @Override
        public myViewHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            //这里加载item布局
            View view = View.inflate(context, R.layout.item_work_app, null);
            return new myViewHodler(view);
        }

        @Override
        public void onBindViewHolder(@NonNull myViewHodler holder, int position) {
            //绑定数据
            workIconTest myData = workIconTest_list.get(position);
            holder.workName.setText(myData.getMenuTitle());
            holder.workIcon.setImageResource(myData.getWorkIcon());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String url = myData.getMenuContent();
                    // CommonUtil turns the stored menuContent URL into a page keyword. A blank
                    // keyword shows the toast. A non-blank keyword other than list, single or
                    // alter leaves intent null, so the tap does nothing.
                    String page = commonUtil.analysis_url_to_page(url);
                    Intent intent = null;
                    //判断有无配置bid
                    if(page.trim().length() >0){
                        switch (page) {
                            case "list":
                                intent = new Intent(context, ModelListPage.class);
                                break;
                            case "single":
                                intent = new Intent(context, ModelSinglePage.class);
                                break;
                            case "alter":
                                intent = new Intent(context, ModelAlterPage.class);
                                break;
                        }
                        //需要bid代码
                        if (intent != null) {
                            // The full URL, not the keyword, is passed on to the opened page.
                            intent.putExtra("url", url);
                            context.startActivity(intent);
                        }
                    }else{
                        Toast.makeText(context,"当前功能无bid，请联系工作人员处理",Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            //返回数组长度
            return workIconTest_list.size();
        }

        class myViewHodler extends RecyclerView.ViewHolder {

            private TextView workName;
            private ImageView workIcon;

            public myViewHodler(@NonNull View itemView) {
                super(itemView);
                workName = itemView.findViewById(R.id.workbench_item_tv);
                workIcon = itemView.findViewById(R.id.workbench_item_img);
            }
        }


    }

    /**一对多数据   */
    public static class workIconTest {
        //菜单编码
        String menuCode = " ";
        //菜单名称
        String menuTitle = " ";
        //排序(用于组件布局使用,序号1,2,3)
        String menuOrder = " ";
        //图片
        int workIcon;
        //标题
        String workTitle = " ";
        //菜单图标
        String menuIcon = " ";
        //网址内容
        String menuContent = " ";
        //父级菜单编码
        String level1 = " ";

        //单构造方法
        public workIconTest(String workTitle,int workIcon) {
            // Only title and icon are set; every menu field keeps its single-space default.
            this.workTitle = workTitle;
            this.workIcon = workIcon;
        }

        //1级数据构造方法
        public workIconTest(String menuCode,String menuTitle, String menuOrder) {
            this.menuCode = menuCode;
            this.menuTitle = menuTitle;
            this.menuOrder = menuOrder;
            // Top-level rows share one fixed icon; their menuCode is the value a child's level1
            // must equal for it to appear under this card.
            this.workIcon = R.drawable.ic_grid_8;
        }
        //3级数据构造方法
        public workIconTest(String menuCode,String menuTitle, String menuOrder,int workIcon,String menuContent, String level1) {
            this.menuCode = menuCode;
            this.menuTitle = menuTitle;
            this.menuOrder = menuOrder;
            this.workIcon = workIcon;
            this.menuContent = menuContent;
            this.level1 = level1;
        }

        public int getWorkIcon() {
            return this.workIcon;
        }

        public String getMenuCode() {
            return this.menuCode;
        }
        public String getMenuTitle() {
            return this.menuTitle;
        }
        public String getMenuOrder() {
            return this.menuOrder;
        }
        public String getMenuIcon() {
            return this.menuIcon;
        }
        public String getMenuContent() {
            return this.menuContent;
        }

        public String getLevel1() {
            return this.level1;
        }
        public void setLevel1(String level1) {
            this.level1 = level1;
        }
    }

    @Override
    public void onDestroyView() {
        // Only defers to the base class. A query still running after this still posts addview, and
        // the isAdded check there discards the result.
        super.onDestroyView();

    }

    //数据库查询功能
    // menuCode: 6,  网址编码
    // menuTitle: "会展人员",  菜单标题
    // menuOrder: "1",   排序
    // menuIcon: "",
    // menuContent: 网址
    // parentMenuCode: "2",       父编号
    // levelCode: "003",
    // levelType: "level3",


    private void query_local_data(){
        // The activity is taken once, as the fragment may be detached while the query runs.
        Activity activity = getActivity();
        // Without an activity there is no resource lookup and no UI thread to post to, so the
        // method returns before reading and the loading panel stays shown.
        if(activity == null) return;
        String columns[] = { "menuCode", "menuTitle", "menuOrder", "menuIcon","menuContent","levelCode" };
        /* 数据库 */
        //一级模块 F 功能
        Cursor  query1 = db.query("menu_intial_info",
                null,
                "levelType=?", new String[]{"level1"}, null, null, null);
        //先清空旧数据
        level1_info.clear();
        // The query passes null for the columns, so positions 0 to 2 are the table's first three
        // columns in the table's own order, read here as code, title and order.
        while(query1.moveToNext()) {
            workIconTest workIconTest = new workIconTest(query1.getString(0),query1.getString(1),query1.getString(2));
            //将复制后的对象加入集合
            level1_info.add(workIconTest);
        }  query1.close();


        // Counter for cycling icons: row i1, starting at 1, gets ic_model_icon_(i1 % 8 + 1). So
        // the first row gets icon 2, the seventh icon 8 and the eighth icon 1, repeating every
        // eight rows.
        int i1 = 1;
        List<workIconTest> original = new ArrayList<>();
        //三级模块 B 页面
        Cursor  query3 = db.query("menu_intial_info",
                null,
                "levelType=?", new String[]{"level3"}, null, null, null);
        while(query3.moveToNext()) {
            String mipmapString= "ic_model_icon_" + ( i1 % 8 + 1 );
            i1 ++;
            // Resolves the drawable by name at run time; the result is 0 when no drawable of that
            // name exists.
            int drawId = activity.getResources().getIdentifier(mipmapString, "drawable", activity.getPackageName());
            // Positions 4 and 5 supply the URL and the parent code, while the icon comes from the
            // cycle above rather than from position 3.
            original.add(new workIconTest(query3.getString(0),query3.getString(1),query3.getString(2),drawId,query3.getString(4),query3.getString(5)));
        }  query3.close();
        // Ends use of the database opened in onCreateView; both cursors are already closed by this
        // point.
        myhelper.close();

        //根据父编码分组
        baseManageMap = original.stream().collect(Collectors.groupingBy(workIconTest::getLevel1));

        //功能模块排序，主要用于添加视图
        //填充有序
        Collections.sort(level1_info, new Comparator<workIconTest>() {
            @Override
            public int compare(workIconTest o1, workIconTest o2) {
                // Orders cards by menuCode parsed as an integer, so codes 2, 10, 3 become 2, 3,
                // 10. A non-numeric code throws NumberFormatException on this background thread.
                return Integer.parseInt(o1.getMenuCode()) - Integer.parseInt(o2.getMenuCode())>0? 1 : -1;
            }
        });

        // addview touches views, so it is posted to the main thread rather than called here.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                addview();
            }
        });
    }
}
