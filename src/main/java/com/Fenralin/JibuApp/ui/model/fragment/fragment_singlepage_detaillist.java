/*
 * Renders one record as a vertical table. From the layout rows in showitem_list it keeps those of
 * type DETAIL and takes each one's title, the first data row's value under its key (date-formatted
 * when the format asks for yyyy-MM-dd) and the number before the colon in its position. The
 * entries are sorted by that number, and each becomes a title/value row in table_ll, with a
 * separator line between rows.
 */
package com.Fenralin.JibuApp.ui.model.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.Fenralin.JibuApp.Common.DB.showinfo_db;
import com.Fenralin.JibuApp.Common.Util.CommonUtil;
import com.Fenralin.JibuApp.Common.Util.CommonViewUtil;
import com.Fenralin.JibuApp.Common.Util.EmptyUtils;
import com.Fenralin.JibuApp.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class fragment_singlepage_detaillist extends Fragment {
    LinearLayout table_ll;
    CommonUtil commonUtil= new CommonUtil();
    CommonViewUtil commonViewUtil=new CommonViewUtil();
    List<Map<String, String>> data_list;
    List<Map<String, String>> setting_list;
    List<Map<String, String>> showitem_list;

    /**
     * info_ll is accepted but not kept; the table is built in this fragment's own layout.
     */
    public fragment_singlepage_detaillist(List<Map<String, String>> data_list, List<Map<String, String>> showitem_list, LinearLayout info_ll) {
        this.data_list = data_list;
        this.showitem_list = showitem_list;
    }

    public fragment_singlepage_detaillist() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_singlepage_detaillist, container, false);
        table_ll = (LinearLayout) root.findViewById(R.id.table_ll);
        getdetailinfo();

        return root;
    }

    /**
     * 获取信息明细
     */
    private void getdetailinfo(){
        ArrayList<showinfo_db> showinfo_lists = new ArrayList<>();
        // This needs at least one data row; the host adds this fragment only when data_list is not
        // empty.
        Map<String, String> data_map = data_list.get(0);
        for (int i = 0; i < showitem_list.size(); i++) {
            Map<String, String> result_map = showitem_list.get(i);
            if (result_map.get("BssItemType").equals("DETAIL")) { //筛选出DETAIL的记录
                String title = result_map.get("BssDataTitle");
                // The value is null when the data row lacks the column named by BssDataKey.
                String value = data_map.get(result_map.get("BssDataKey"));

                String Vformat = result_map.get("BssDataFormat");
                if (Vformat.length()>0 && Vformat.contains("{0:yyyy-MM-dd}")){
                    value = commonUtil.date_format(value);
                }

                String position_str = result_map.get("BssPosition");
                // A BssPosition such as "3:1" gives 3; a position without a colon, or with
                // non-numeric text before it, throws here.
                int position = Integer.parseInt(position_str.substring(0,position_str.indexOf(":")));

                showinfo_db show_db = new showinfo_db(position,title,value);
                showinfo_lists.add(show_db);
            }
            if (result_map.get("BssItemType").equals("HEAD")) { //筛选出HEAD的记录
                String Hname = result_map.get("BssDataKey");
                String value = data_map.get(Hname);

                String Vformat = result_map.get("BssDataFormat");
            }


        }

        // 排序
        Collections.sort(showinfo_lists, new Comparator<showinfo_db>() {
            @Override
            public int compare(showinfo_db s1,showinfo_db s2) {
                // Entries are ordered by ascending position.
                if (s1.getOrder()-s2.getOrder()>0) {
                    return 1;
                } else {
                    return -1;
                }
            }
        });

        //逐条增加View
        addView(showinfo_lists);

    }

    /**
     * 逐条增加View
     */
    private void addView(ArrayList<showinfo_db> showinfo_lists){
        for (int i = 0; i < showinfo_lists.size(); i++) {
            showinfo_db showinfo_db = showinfo_lists.get(i);
            String info = showinfo_db.getInfo();
            RelativeLayout rl = commonViewUtil.create_table_rl(getActivity()); //呈现形式
            // The row is attached before any value so that a long value, added straight to
            // table_ll, lands just below its title row.
            table_ll.addView(rl);
            rl.addView(commonViewUtil.create_table_title(getActivity(), showinfo_db.getTitle()));
            if (EmptyUtils.isNotEmpty(info)){
                String info_replace = info.replace("&", "");
                // A value goes on its own full-width line only when, with '&' removed, it is over
                // 15 characters and over 25 bytes in the platform charset. For example, 16 Chinese
                // characters are 48 UTF-8 bytes and wrap, while 20 ASCII letters stay inline. The
                // displayed text still keeps the '&'.
                if (info_replace.getBytes().length > 25 && info_replace.length() > 15){
                    TextView tx = commonViewUtil.create_table_onelin_info(getActivity(), showinfo_db.getInfo());
                    table_ll.addView(tx);
                }else {
                    rl.addView(commonViewUtil.create_table_info(getActivity(), showinfo_db.getInfo()));
                }
            }
            // No separator is added after the last row.
            if (i < showinfo_lists.size() - 1 ){
                View v = commonViewUtil.create_interval_line(getActivity());
                table_ll.addView(v);
            }

        }

    }


}
