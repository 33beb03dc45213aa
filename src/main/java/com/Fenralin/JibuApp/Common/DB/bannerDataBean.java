package com.Fenralin.JibuApp.Common.DB;

import com.Fenralin.JibuApp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A home banner picture. imageUrl is the drawable id Glide loads (demo pictures in res).
 */
public class bannerDataBean {
    /**
     * A resource id such as R.drawable.banner_1, not a URL despite the name.
     */
    public Integer imageUrl;

    public bannerDataBean(Integer imageUrl) {
        this.imageUrl = imageUrl;
    }

    /** The fixed demo banners shown on the home page. */
    public static List<bannerDataBean> getTestData3() {
        // A new list on each call, so callers may change it.
        List<bannerDataBean> list = new ArrayList<>();
        list.add(new bannerDataBean(R.drawable.banner_1));
        list.add(new bannerDataBean(R.drawable.banner_2));
        list.add(new bannerDataBean(R.drawable.banner_3));
        return list;
    }
}
