/*
 * Builds a vertical table of title and info rows from a list of show_data_db entries.
 * create_table_ll first sorts the entries by index, then adds one row per entry with a divider
 * between rows. Long info text is placed on its own line below the row instead of beside the
 * title.
 */
package com.Fenralin.JibuApp.ui.model.fragment;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.Fenralin.JibuApp.Common.Util.CommonViewUtil;
import com.Fenralin.JibuApp.Common.Util.EmptyUtils;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 动态表格
 */
public class show_format_table {
    Context context;
    List<show_data_db> list;
    CommonViewUtil commonViewUtil = new CommonViewUtil();

    public show_format_table(Context context, List<show_data_db> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * One table row: a title, optional info, and an index that sets its position after sorting.
     */
    public static class show_data_db {
        int index;
        String title, info;

        public show_data_db(String title, String info, int index) {
            this.index = index;
            this.info = info;
            this.title = title;
        }
    }

    public LinearLayout create_table_ll() {
        // Sorts the caller's list in place by ascending index; equal indexes never compare as
        // equal.
        Collections.sort(list, new Comparator<show_data_db>() {
            @Override
            public int compare(show_data_db o1, show_data_db o2) {
                if (o1.index - o2.index > 0)
                    return 1;
                return -1;
            }
        });

        LinearLayout ll = commonViewUtil.createLl_VERTICAL(context);
        ll.setPadding(15, 0, 15, 0);
        for (int i = 0; i < list.size(); i++) {
            show_data_db data_db = list.get(i);
            String info_string = data_db.info;

            RelativeLayout rl = commonViewUtil.create_table_rl(context);
            ll.addView(rl);
            rl.addView(commonViewUtil.create_table_title(context, data_db.title));

            if (EmptyUtils.isNotEmpty(info_string)) {

                // 内容过长时单独占一行显示
                String trim = info_string.replace("&", "");
                // Both limits must be exceeded, with bytes counted in the platform default
                // charset. Ten Chinese characters are 30 bytes but only 10 characters, so they
                // stay beside the title; sixteen such characters (48 bytes) get their own line.
                if (trim.getBytes().length > 25 && trim.length() > 15) {
                    ll.addView(commonViewUtil.create_table_onelin_info(context, data_db.info));
                } else {
                    rl.addView(commonViewUtil.create_table_info(context, data_db.info));
                }

            }

            // No divider is added after the last row.
            if (i < list.size() - 1) {
                ll.addView(commonViewUtil.create_interval_line(context));
            }


        }

        return ll;
    }


}
