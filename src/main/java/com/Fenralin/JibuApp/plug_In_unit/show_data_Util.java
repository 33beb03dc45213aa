package com.Fenralin.JibuApp.plug_In_unit;

import androidx.fragment.app.FragmentActivity;

import com.Fenralin.JibuApp.Common.DB.showinfo_db;
import com.Fenralin.JibuApp.Common.Util.CommonUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 无模板时的数据展示：把一行数据按显示项设置（与 svitems 同格式：BssDataTitle、BssDataKey、BssDataFormat、
 * BssPosition "n:…"）转成按位置排序的“标题/值”列表，同 fragment_singlepage_detaillist 的做法。
 */
public class show_data_Util {
    private final Map<String, String> row;
    private final List<Map<String, String>> listItems;
    private final CommonUtil commonUtil = new CommonUtil();

    public show_data_Util(FragmentActivity activity, Map<String, String> row, List<Map<String, String>> listItems) {
        this.row = row;
        this.listItems = listItems;
    }

    /**
     * A null row or null item list gives an empty list. A value is null when the row lacks the
     * item's BssDataKey.
     */
    public List<showinfo_db> get_listItem_list() {
        List<showinfo_db> list = new ArrayList<>();
        if (row == null || listItems == null)
            return list;
        for (int i = 0; i < listItems.size(); i++) {
            Map<String, String> item = listItems.get(i);
            // HEAD items are not shown, as on the detail page; items without a type are.
            if ("HEAD".equals(item.get("BssItemType")))
                continue;
            String value = row.get(item.get("BssDataKey"));
            String format = item.get("BssDataFormat");
            if (value != null && format != null && format.contains("{0:yyyy-MM-dd}"))
                value = commonUtil.date_format(value);
            // i + 1 is the 1-based fallback, so unnumbered items sort in their setting order.
            list.add(new showinfo_db(position(item.get("BssPosition"), i + 1), item.get("BssDataTitle"), value));
        }
        // Stable sort: items with the same position keep their setting order.
        Collections.sort(list, (a, b) -> Integer.compare(a.getOrder(), b.getOrder()));
        return list;
    }

    /** The number before ":" in "n:m" (or the whole value); the item's own place when absent or not a number. */
    private static int position(String bssPosition, int fallback) {
        if (bssPosition == null)
            return fallback;
        // "3:2" gives 3, " 5 " gives 5, and "x:1" or "" give the fallback.
        int colon = bssPosition.indexOf(":");
        try {
            return Integer.parseInt((colon < 0 ? bssPosition : bssPosition.substring(0, colon)).trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
