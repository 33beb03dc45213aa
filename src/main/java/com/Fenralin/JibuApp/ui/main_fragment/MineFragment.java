/*
 * Builds the profile tab. onCreateView inflates the layout and binds its views, then fills the
 * header from the logged-in user's JSON held by MyApplication, and finally gives two of the
 * RecyclerViews fixed lists of mine_db rows through mine_rv_adapter. Each list is built from three
 * parallel arrays of labels, contents and icons. Its click listener picks an activity by comparing
 * the tapped row's label with string cases, so a label and its case must change together. Tapping
 * the header row opens the user info screen. The only state kept is the view references and the
 * parsed user strings.
 */
package com.Fenralin.JibuApp.ui.main_fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Fenralin.JibuApp.Common.Adapter.mine_rv_adapter;
import com.Fenralin.JibuApp.Common.DB.mine_db;
import com.Fenralin.JibuApp.R;
import com.Fenralin.JibuApp.statement.MyApplication;
import com.Fenralin.JibuApp.ui.BaseFragment;
import com.Fenralin.JibuApp.ui.flow.WorkFlowApply;
import com.Fenralin.JibuApp.ui.flow.WorkFlowApproveHome;
import com.Fenralin.JibuApp.ui.setting.system_setting;
import com.Fenralin.JibuApp.ui.setting.userinfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MineFragment extends BaseFragment {

    RecyclerView mineSetting_rv1,mineSetting_rv2,mineSetting_rv3,mineSetting_rv4;
    TextView personname_tv,department_tv ,companyname_tv;
    ImageView personicon_im;
    LinearLayout see_userinfo_ll;

    /**
     * Filled by getinfo from the application's stored user JSON: username and userdept come from
     * its UserName and OrgName keys, and companyname is not assigned in this class.
     */
    String userdata,username, userdept,companyname;





    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_mine,container,false);
        // initViews must run first, because getinfo, the list builders and onclick all call
        // methods on the fields it assigns and would hit null references otherwise.
        initViews(view);
        getinfo();
        initListView2();
        initListView4();
        onclick();
        return view;
    }

    /**
     * Looks up each widget once by ID. Every ID must exist in fragment_mine, or the later setters
     * fail on a null reference.
     */
    private void initViews(View view) {
        mineSetting_rv1 = view.findViewById(R.id.mineSetting_rv1);
        mineSetting_rv2 = view.findViewById(R.id.mineSetting_rv2);
        mineSetting_rv3 = view.findViewById(R.id.mineSetting_rv3);
        mineSetting_rv4 = view.findViewById(R.id.mineSetting_rv4);

        personname_tv= view.findViewById(R.id.mine_person_name_tv);
        department_tv = view.findViewById(R.id.mine_department_tv);
        companyname_tv = view.findViewById(R.id.mine_company_name_tv);

        personicon_im = view.findViewById(R.id.mine_person_icon_im);
        see_userinfo_ll = view.findViewById(R.id.mine_userinfo_ll);


    }

    private void onclick() {
        // The listener sits on the whole header row, not just the avatar, and opens the userinfo
        // activity with no extras.
        see_userinfo_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), userinfo.class);
                startActivity(intent);

            }
        });
    }

    /**
     * Both getString calls run before any view is touched. If either UserName or OrgName is
     * missing, the JSONException skips every setter, so the name and department keep their layout
     * text and the avatar keeps its default image.
     */
    private void getinfo() {
        MyApplication myApplication = (MyApplication) getActivity().getApplication();
        userdata = myApplication.getUser_data();
        try {
            JSONObject userobj = new JSONObject(userdata);
            username = userobj.getString("UserName");
            userdept = userobj.getString("OrgName");
            String userSex = myApplication.getUserSex();
            // Only this one sex value swaps in the male photo; any other value leaves whatever
            // image the layout declares.
            if (userSex.equals("男"))
            {
                personicon_im.setImageResource(R.drawable.photo_man);
            }
            personname_tv.setText(username);
            department_tv.setText(userdept);
            // The company line is blanked rather than filled.
            companyname_tv.setText("");
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    private void initListView1(){
        List<mine_db> mine_dbList = new ArrayList<>();
        String[] name= {"个人档案", "通讯信息","工资标准","工资记录"};
        String[] content= {null,null,null,null};
        int[] icid = {R.drawable.ic_mine_list1_1,R.drawable.ic_mine_list1_2,R.drawable.ic_mine_list1_3,
                R.drawable.ic_mine_list1_4};
        for (int i=0;i <name.length ;i++){
            mine_db mineDb = new mine_db(name[i] ,content[i] ,icid[i]);
            mine_dbList.add(mineDb);
        }

        mine_rv_adapter adapter = new mine_rv_adapter(getActivity(), (ArrayList<mine_db>) mine_dbList);
        mineSetting_rv1.setAdapter(adapter);
        mineSetting_rv1.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false));

        adapter.setOnItemClickListener(new mine_rv_adapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, mine_db item) {

                Toast.makeText(getActivity(), "你点击了\n"+item.getName()+"\n但我还没写",Toast.LENGTH_SHORT).show();
                switch (item.getName()){
                    case "请假申请":
                        break;
                    case "加班申请":
                        break;
                }
            }
        });
    }

    /**
     * Builds three workflow rows, pairing name[i], content[i] and icid[i] by index. The loop runs
     * over name.length, so a shorter content or icid array would throw
     * ArrayIndexOutOfBoundsException.
     */
    private void initListView2(){
        List<mine_db> mine_dbList = new ArrayList<>();
        String[] name= {"申请流程", "待审流程","已审流程"};
        String[] content= {null,null,null};
        int[] icid = {R.drawable.ic_mine_list2_1,R.drawable.ic_mine_list2_2,R.drawable.ic_mine_list2_3};
        for (int i=0;i <name.length ;i++){
            mine_db mineDb = new mine_db(name[i] ,content[i] ,icid[i]);
            mine_dbList.add(mineDb);
        }

        // The cast holds because mine_dbList was created as an ArrayList just above.
        mine_rv_adapter adapter = new mine_rv_adapter(getActivity(), (ArrayList<mine_db>) mine_dbList);
        mineSetting_rv2.setAdapter(adapter);
        mineSetting_rv2.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false));

        adapter.setOnItemClickListener(new mine_rv_adapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, mine_db item) {
                // The first and third labels open the same WorkFlowApply screen and differ only in
                // the type extra, workflow_apply versus workflow_Reviewed. The second label opens
                // WorkFlowApproveHome without extras. A label with no matching case is ignored.
                switch (item.getName()){
                    case "申请流程": {
                        Intent intent = new Intent(getActivity(), WorkFlowApply.class);
                        intent.putExtra("type", "workflow_apply");
                        startActivity(intent);
                        break;
                    }
                    case "待审流程": {
                        Intent intent = new Intent(getActivity(), WorkFlowApproveHome.class);
                        startActivity(intent);
                        break;
                    }
                    case "已审流程": {
                        Intent intent = new Intent(getActivity(), WorkFlowApply.class);
                        intent.putExtra("type", "workflow_Reviewed");
                        startActivity(intent);
                        break;
                    }
                }
            }
        });
    }
    private void initListView3(){
        List<mine_db> mine_dbList = new ArrayList<>();
        String[] name= {"上级安排的工作", "系统提示的工作","我的风控警示"};
        String[] content= {null,null,null};
        int[] icid = {R.drawable.ic_mine_list2_4,R.drawable.ic_mine_list2_5,R.drawable.ic_mine_list2_6};
        for (int i=0;i <name.length ;i++){
            mine_db mineDb = new mine_db(name[i] ,content[i] ,icid[i]);
            mine_dbList.add(mineDb);
        }

        mine_rv_adapter adapter = new mine_rv_adapter(getActivity(), (ArrayList<mine_db>) mine_dbList);
        mineSetting_rv3.setAdapter(adapter);
        mineSetting_rv3.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false));

       adapter.setOnItemClickListener(new mine_rv_adapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, mine_db item) {

                Toast.makeText(getActivity(), "你点击了\n"+item.getName()+"\n但我还没写",Toast.LENGTH_SHORT).show();
                switch (item.getName()){
                    case "请假申请":
                        break;
                    case "加班申请":
                        break;
                }
            }
        });
    }
    /**
     * Same pattern with a single row, whose label must equal the case below for the tap to open
     * system_setting.
     */
    private void initListView4(){
        List<mine_db> mine_dbList = new ArrayList<>();
        String[] name= {"设置"};
        String[] content= {null};
        int[] icid = {R.drawable.ic_mine_list3_2};
        for (int i=0;i <name.length ;i++){
            mine_db mineDb = new mine_db(name[i] ,content[i] ,icid[i]);
            mine_dbList.add(mineDb);
        }

        mine_rv_adapter adapter = new mine_rv_adapter(getActivity(), (ArrayList<mine_db>) mine_dbList);
        mineSetting_rv4.setAdapter(adapter);
        mineSetting_rv4.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false));

        adapter.setOnItemClickListener(new mine_rv_adapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, mine_db item) {
                switch ( item.getName()){
                    case "设置":
                        Intent intent = new Intent(getActivity(), system_setting.class);
                        startActivity(intent);

                        break;
                }
            }
        });
    }


    @Override
    public void onDestroyView() {
        // Only defers to the base class; the view fields keep their old references until the next
        // onCreateView reassigns them.
        super.onDestroyView();

    }

}
