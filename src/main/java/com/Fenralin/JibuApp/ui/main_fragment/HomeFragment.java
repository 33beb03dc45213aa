/*
 * Builds the home screen: a rolling announcement ticker, an image banner, a four-column grid of
 * shortcut tiles and a vertical list of recent items. onCreateView binds the layout, caches the
 * views, wires the search and menu buttons, then starts each section's loader and a push-token
 * upload. The announcement and recent-item sections send a getSystemDataWithParams request whose
 * spara string is built from a bid read from SharePreHelper. They fill their views only when the
 * reply's Status is "0". Tapping a tile or row opens ModelSinglePage, ModelListPage,
 * ModelAlterPage or ClockActivity, and the page screens receive their target as a brace-wrapped
 * string in the "url" extra.
 */
package com.Fenralin.JibuApp.ui.main_fragment;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Fenralin.JibuApp.Common.DB.bannerDataBean;
import com.Fenralin.JibuApp.Common.Util.BaseUtil;
import com.Fenralin.JibuApp.Common.Util.CommonUtil;
import com.Fenralin.JibuApp.Common.Util.EmptyUtils;
import com.Fenralin.JibuApp.Common.Util.LogsUtil;
import com.Fenralin.JibuApp.Common.Util.WebServiceUtils;
import com.Fenralin.JibuApp.R;
import com.Fenralin.JibuApp.databinding.FragmentHomeBinding;
import com.Fenralin.JibuApp.plug_In_unit.SharePreHelper;
import com.Fenralin.JibuApp.plug_In_unit.scanning;
import com.Fenralin.JibuApp.statement.MyApplication;
import com.Fenralin.JibuApp.ui.BaseFragment;
import com.Fenralin.JibuApp.ui.clock.ClockActivity;
import com.Fenralin.JibuApp.ui.model.ModelAlterPage;
import com.Fenralin.JibuApp.ui.model.ModelListPage;
import com.Fenralin.JibuApp.ui.model.ModelSinglePage;
import com.Fenralin.JibuApp.ui.other.VerticalRollTextView;
import com.Fenralin.JibuApp.ui.setting.search;
import com.bumptech.glide.Glide;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.transformer.AlphaPageTransformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

//首页fragment
public class HomeFragment extends BaseFragment {
    /**
     * View binding created in onCreateView; every view field below is read from it, so no view
     * code may run before inflation.
     */
    private FragmentHomeBinding binding;
    CommonUtil commonUtil = new CommonUtil();
    VerticalRollTextView vrtv;
    Banner banner;
    RecyclerView collection_rc;
    /**
     * Rows parsed from the announcement reply, replaced on every successful reply.
     */
    List<Map<String, String>> announcement_list;
    /**
     * Raw entries parsed from the saved shortcut JSON; get_Collection declares a local list with
     * the same name holding the workIconTest tiles built from these entries.
     */
    List<Map<String, String>> collection_list;


    RecyclerView dynamic_rc;
    /**
     * Rows parsed from the recent-items reply, replaced on every successful reply.
     */
    List<Map<String, String>> dynamic_list;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //去掉标题
        ActionBar actionBar = getActivity().getActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        // attachToRoot is false because the fragment returns root and the container attaches it
        // itself.
        binding = FragmentHomeBinding.inflate(inflater, container, false);
        View root = binding.getRoot();
        setHasOptionsMenu(true);
        // initViews must run before the loaders below, because they and their callbacks write to
        // vrtv, banner, collection_rc and dynamic_rc.
        initViews(root);
        onclick();
        menu();

        //获取当前应用的公告信息
        get_announcement();
        //加载轮播图
        get_Banner();

        //获取收藏区列表
        get_Collection();

        //获取动态区列表
        get_dynamic();

        //更新pushToken信息
        UploadTokenInfo(userId);
        return root;
    }

    //搜索事件
    private void onclick() {
        // Tapping the search bar opens the search screen; nothing is passed along.
        binding.searchLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), search.class);
                startActivity(intent);
            }
        });
    }

    private void menu() {
        binding.menuLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tapped view is the popup's anchor, so the menu appears at the menu button.
                showPopupMenu(v);
            }
        });
    }

    // 显示 PopupMenu
    private void showPopupMenu(View v) {
        // 创建 PopupMenu 实例
        PopupMenu popupMenu = new PopupMenu(getActivity(), v);
        // 设置显示PopupMenu中的Icon
        popupMenu.setForceShowIcon(true);

        // 通过 PopupMenu 的 MenuInflater 将 menu 资源文件解析为 PopupMenu 的菜单项
        MenuInflater menuInflater = popupMenu.getMenuInflater();
        menuInflater.inflate(R.menu.home_menu, popupMenu.getMenu());

        // 设置 PopupMenu 的点击事件
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                // 处理菜单项点击事件
                int into_id = menuItem.getItemId();
                // Only the add and scan entries are handled; any other item id falls through and
                // opens nothing.
                switch (into_id) {
                    case R.id.home_add:
                        Intent intent = new Intent(getActivity(), ModelAlterPage.class);
                        // The add page gets the recent-items bid with DRID:0 in a brace string
                        // with unquoted keys, e.g. bid 42 gives {bid:42,DRID:0}.
                        String p1 = "{bid:" + SharePreHelper.getTrends(getActivity()) + ",DRID:0}";
                        intent.putExtra("url", p1);
                        startActivity(intent);
                        break;

                    case R.id.home_scan:
                        Intent intent2 = new Intent(getActivity(), scanning.class);
                        startActivity(intent2);
                        break;

                }

                // Returning false reports the click as not consumed, after the activity has
                // already been started.
                return false;
            }

        });

        // 设置 PopupMenu 的消失事件
        popupMenu.setOnDismissListener(new PopupMenu.OnDismissListener() {
            @Override
            public void onDismiss(PopupMenu menu) {

            }
        });

        // PopupMenu 显示
        popupMenu.show();
    }

    // 初始化views
    private void initViews(View root) {
        vrtv = binding.messageAnnouncementTv;
        banner = binding.homeBannerBn;
        collection_rc = binding.homeCollectionGv;
        dynamic_rc = binding.homeDynamicRc;
    }

    //公告区域
    private void get_announcement() {
        String bid = SharePreHelper.getBulletin(getActivity());
        // Requests the first page of up to 10 bulletins; for bid 7 the string is
        // {bid:7,PageCount:1,PageIndex:1,PageSize:10}.
        String spara = "{bid:" + bid + ",PageCount:1,PageIndex:1,PageSize:10}";

        Map<String, Object> paras = new HashMap<>();
        paras.put("deviceID", deviceId);
        paras.put("userid", userId);
        paras.put("datatype", "BizListDataSource");
        paras.put("spara", spara);
        WebServiceUtils.callWebService(getActivity(), "getSystemDataWithParams", paras, new WebServiceUtils.WebServiceCallBack() {
            @Override
            public void callBack(String result) {
                // Titles go here and bulletin ids go in pkvalueList at the same index, so a ticker
                // position can be used to look up the matching id.
                ArrayList<String> arrays = new ArrayList<>();
                ArrayList<String> pkvalueList = new ArrayList<>();

                JSONObject json;
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String status = jsonObject.getString("Status");
                    // Any other status leaves the ticker unchanged; a missing key throws
                    // JSONException, which is only printed.
                    if (status.equals("0")) {
                        // Data arrives as a JSON string inside the reply, so it is parsed a second
                        // time.
                        json = new JSONObject(jsonObject.getString("Data"));

                        String datasource = json.getString("datasource");
                        announcement_list = commonUtil.analysis_jsonarray(datasource);
                        for (int i = 0; i < announcement_list.size(); i++) {
                            Map<String, String> option_info = announcement_list.get(i);

                            String v_title = option_info.get("V_TITLE");
                            String i_bulletinid = option_info.get("I_BULLETINID");

                            arrays.add(v_title);
                            pkvalueList.add(i_bulletinid);

                        }
                        // The ticker gets its text list before auto-scroll starts, so it never
                        // scrolls an empty list.
                        vrtv.setTextList(arrays);
                        vrtv.setAnimTime(1000);
                        vrtv.startAutoScroll();


                        //点击事件绑定
                        vrtv.setOnItemClickListener(new VerticalRollTextView.OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                // bid stays unquoted and the bulletin id is quoted, e.g.
                                // {bid:7,pkvalue:"15"} for id 15.
                                String pvalue = "{bid:" + bid + ",pkvalue:\"" + pkvalueList.get(position) + "\"}";
                                Intent intent = new Intent(getActivity(), ModelSinglePage.class);
                                intent.putExtra("url", pvalue);
                                startActivity(intent);
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });


    }


    private void get_Banner() {
        // Banner images come from bannerDataBean.getTestData3, not from the server.
        List<bannerDataBean> bannerDataBeans = bannerDataBean.getTestData3();
        ImageAdapter adapter = new ImageAdapter(bannerDataBeans);
        // Registers the banner with this fragment's lifecycle and starts on page 3 without
        // animation, fading between pages with circle indicators.
        banner.setAdapter(adapter)
                .setCurrentItem(3, false)
                .addBannerLifecycleObserver(this)
                .setIndicatorRadius(0)
                .addPageTransformer(new AlphaPageTransformer()) // 设置动画
                .setIndicator(new CircleIndicator(getActivity())); // 添加原点指示器
    }

    //适配器重载
    public class ImageAdapter extends BannerAdapter<bannerDataBean, ImageAdapter.BannerViewHolder> {

        public ImageAdapter(List<bannerDataBean> datas) {
            super(datas);
        }

        @Override
        public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
            // 创建 ImageView 对象，用于展示 Banner 图片
            ImageView imageView = new ImageView(parent.getContext());
            // Each page is a bare ImageView filling the banner; CENTER_CROP crops the image rather
            // than leaving bars.
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return new BannerViewHolder(imageView);
        }

        @Override
        public void onBindView(BannerViewHolder holder, bannerDataBean data, int position, int size) {
            // 使用 Glide 加载图片数据到 ImageView 中
            Glide.with(holder.imageView.getContext()).load(data.imageUrl).into(holder.imageView);
            // 设置点击事件
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }

        // 自定义 ViewHolder，用于展示 Banner 中的每个项
        class BannerViewHolder extends RecyclerView.ViewHolder {
            ImageView imageView;

            public BannerViewHolder(ImageView imageView) {
                super(imageView);
                this.imageView = imageView;
            }
        }
    }

    //创建收藏区网格
    private void get_Collection() {
        try {
            // Saved JSON array of shortcut entries, each read for its menuTitle and menuContent
            // keys.
            String collection_data = SharePreHelper.getHomeFuncList(getActivity());
            ArrayList<workIconTest> collection_list = new ArrayList<>();
            // When the clock flag is set, the check-in tile is added first, so it always sits in
            // the grid's top-left cell.
            if (SharePreHelper.getClock(getActivity()) == true) {
                collection_list.add(new workIconTest("我要签到", R.drawable.ic_clock, "menuContent"));
            }
            if (EmptyUtils.isNotEmpty(collection_data)) {
                // This assigns the field; the tiles are added to the local list declared above.
                this.collection_list = commonUtil.analysis_jsonarray(collection_data);
                for (int i = 0; i < this.collection_list.size(); i++) {
                    Map<String, String> option_info = this.collection_list.get(i);
                    // Icons cycle through eight drawables: entry 0 uses ic_model_icon_1, entry 6
                    // uses ic_model_icon_7, entry 7 wraps to ic_model_icon_0 and entry 8 returns
                    // to ic_model_icon_1.
                    String mipmapString = "ic_model_icon_" + (i + 1) % 8;
                    @SuppressLint("DiscouragedApi")
                    int drawId = getResources().getIdentifier(mipmapString, "drawable", getActivity().getPackageName());

                    collection_list.add(new workIconTest(option_info.get("menuTitle"), drawId, option_info.get("menuContent")));
                }
            }

            // The grid gets an adapter only when at least one tile exists; otherwise collection_rc
            // stays empty.
            if ((collection_list != null) && (collection_list.size() > 0)) {
                workIconTest_Adapter workicon = new workIconTest_Adapter(getActivity(), collection_list);
                collection_rc.setAdapter(workicon);
                collection_rc.setLayoutManager(new GridLayoutManager(getActivity(), 4));
                collection_rc.setBackgroundColor(Color.WHITE);

            }
        } catch (Exception e) {
            // Any failure while building tiles is logged and the grid is left without an adapter.
            LogsUtil.dolog("获取金刚区出错" + e.getMessage());
        }

    }


    /**
     * One grid tile: a title, a drawable resource id, and the route string that decides which page
     * a tap opens.
     */
    class workIconTest {
        String menuTitle;
        int menuIcon;

        String menuContent;

        public workIconTest(String menuTitle, int menuIcon, String menuContent) {
            this.menuTitle = menuTitle;
            this.menuIcon = menuIcon;
            this.menuContent = menuContent;
        }

        public void setMenuTitle(String menuTitle) {
            this.menuTitle = menuTitle;
        }

        public String getMenuTitle() {
            return menuTitle;
        }

        public int getMenuIcon() {
            return menuIcon;
        }

        public void setMenuIcon(int menuIcon) {
            this.menuIcon = menuIcon;
        }


        public void setMenuContent(String menuContent) {
            this.menuContent = menuContent;
        }

        public String getMenuContent() {
            return menuContent;
        }
    }


    /**
     * Binds workIconTest tiles to item_colletion cells; the check-in tile is recognised by its
     * title, not by a flag.
     */
    class workIconTest_Adapter extends RecyclerView.Adapter<workIconTest_Adapter.myViewHodler> {
        private Context context;
        private ArrayList<workIconTest> workIconTest_list;

        CommonUtil commonUtil = new CommonUtil();

        public workIconTest_Adapter(Context context, ArrayList<workIconTest> workIconTest_list) {
            this.context = context;
            this.workIconTest_list = workIconTest_list;
        }

        @NonNull
        @Override
        public myViewHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            // Inflating with a null parent means the cell's root layout params are not applied
            // against the RecyclerView.
            View view = View.inflate(context, R.layout.item_colletion, null);
            myViewHodler hodler = new myViewHodler(view);
            return hodler;
        }

        @SuppressLint("DiscouragedApi")
        @Override
        public void onBindViewHolder(@NonNull myViewHodler hodler, int position) {
            try{
                workIconTest data = workIconTest_list.get(position);
                hodler.workName.setText(data.getMenuTitle());

                //加载icon问题
                Log.d(TAG, "onBindViewHolder: 2131231068");
                // The tile's own icon is set first, then replaced below for the check-in tile.
                hodler.workIcon.setImageResource(data.getMenuIcon());

                //我要签到的显示问题
                if(data.getMenuTitle().equals("我要签到")){
                    hodler.workIcon.setImageResource(R.drawable.ic_clock);
                }

                hodler.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //按页面类型跳转

                        if(data.getMenuTitle().equals("我要签到")){
                            Intent intent = new Intent(getActivity(), ClockActivity.class);
                            startActivity(intent);
                        }else {
                            Intent intent = null;
                            String content = data.getMenuContent();
                            // commonUtil.analysis_url_to_page turns the route string into a page
                            // type; a blank result means no page can be opened.
                            String type_page = commonUtil.analysis_url_to_page(content);

                            // Only the types single, list and alter are mapped to activities.
                            if (type_page.trim().length() > 0) {
                                switch (type_page) {
                                    case "single":
                                        intent = new Intent(context, ModelSinglePage.class);
                                        break;
                                    case "list":
                                        intent = new Intent(context, ModelListPage.class);
                                        break;
                                    case "alter":
                                        intent = new Intent(context, ModelAlterPage.class);
                                        break;
                                }
                                // The whole menuContent string is passed unchanged as the url
                                // extra for the target page to read.
                                intent.putExtra("url", content);
                                context.startActivity(intent);
                            } else {
                                // A blank page type shows a short toast instead of opening
                                // anything.
                                Toast.makeText(context, "当前功能无bid，请联系工作人员处理", Toast.LENGTH_SHORT).show();
                            }
                        }


                    }
                });
            }catch (Exception e){
                // An exception while binding is printed, and the cell may be left partly filled.
                e.printStackTrace();
            }


        }

        @Override
        public int getItemCount() {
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

    //动态区
    public void get_dynamic() {

        // The same bid drives the request here and, through dynamic_show, every row's
        // ModelSinglePage link.
        String dynamic_bid = SharePreHelper.getTrends(getActivity());

        MyApplication myApplication = (MyApplication) getActivity().getApplication();
        // user_data is parsed as JSON and must hold UserCode and OrgID; if either key is missing,
        // the JSONException is caught below and no request is sent.
        String user_data = myApplication.getUser_data();
        JSONObject user_json = null;
        try {
            Map<String, Object> paras = new HashMap<>();

            user_json = new JSONObject(user_data);
            // Adds the user's code and org id to the page request, e.g.
            // {bid:9,usercode:"u1",OID:"o2",PageCount:1,PageIndex:1,PageSize:10}.
            String spara = "{bid:" + dynamic_bid + ",usercode:\"" + user_json.getString("UserCode") + "\",OID:\"" + user_json.getString("OrgID") + "\",PageCount:1,PageIndex:1,PageSize:10}";
            paras.put("deviceID", deviceId);
            paras.put("userid", userId);
            paras.put("datatype", "BizListDataSource");
            paras.put("spara", spara);

            WebServiceUtils.callWebService(getActivity(), "getSystemDataWithParams", paras, new WebServiceUtils.WebServiceCallBack() {
                @Override
                public void callBack(String result) {
                    ArrayList<dynamic_DB> dynamic_dbs = new ArrayList<>();
                    JSONObject jsonObject;
                    JSONObject json;
                    try {
                        jsonObject = new JSONObject(result);
                        String status = jsonObject.getString("Status");
                        if (status.equals("0")) {
                            String data = jsonObject.getString("Data");
                            json = new JSONObject(data);

                            String datasource = json.getString("datasource");
                            dynamic_list = commonUtil.analysis_jsonarray(datasource);

                            for (int i = 0; i < dynamic_list.size(); i++) {
                                Map<String, String> stringStringMap = dynamic_list.get(i);
                                // Each row keeps Content as its text and DRID as its key, with an
                                // empty image string.
                                dynamic_dbs.add(new dynamic_DB("", stringStringMap.get("Content"), stringStringMap.get("DRID")));
                            }
                            // A new adapter is built from the parsed rows on each successful
                            // reply.
                            dynamic_show(dynamic_dbs, dynamic_bid);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //展示动态卡片
    public void dynamic_show(ArrayList<dynamic_DB> da, String bid) {
        // Rows are shown in a single vertical column in server order.
        dynamic_adapter dynamic_adapter = new dynamic_adapter(getActivity(), da, bid);
        dynamic_rc.setAdapter(dynamic_adapter);
        dynamic_rc.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
    }

    //动态片适配器
    class dynamic_adapter extends RecyclerView.Adapter<dynamic_adapter.myViewHodler> {
        private Context context;
        private ArrayList<dynamic_DB> dynamic_dbs;

        /**
         * One bid is shared by every row; only the per-row pkvalue differs.
         */
        String bid;


        CommonUtil commonUtil = new CommonUtil();

        public dynamic_adapter(Context context, ArrayList<dynamic_DB> dynamic_dbs, String bid) {
            this.bid = bid;
            this.context = context;
            this.dynamic_dbs = dynamic_dbs;
        }

        @Override
        public myViewHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            View view = View.inflate(context, R.layout.item_dynamic_card, null);
            myViewHodler hodler = new myViewHodler(view);
            return hodler;
        }

        @SuppressLint("DiscouragedApi")
        @Override
        public void onBindViewHolder(@NonNull myViewHodler hodler, int position) {
            dynamic_DB data = dynamic_dbs.get(position);
            hodler.dynamic_info.setText(data.getDynamic_info());

            // Every card shows the same ic_dynamic_bg image.
            hodler.dynamic_img.setImageResource(R.drawable.ic_dynamic_bg);

            hodler.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.d(TAG, "onClick: " + data.getDynamic_info());

                    // Opens the record by bid and the row's DRID, e.g. {bid:9,pkvalue:"31"}.
                    String pvalue = "{bid:" + bid + ",pkvalue:\"" + data.getPkvalue() + "\"}";
                    Intent intent = new Intent(getActivity(), ModelSinglePage.class);
                    intent.putExtra("url", pvalue);
                    startActivity(intent);
                }
            });


        }

        @Override
        public int getItemCount() {
            return dynamic_dbs.size();
        }

        public class myViewHodler extends RecyclerView.ViewHolder {
            ImageView dynamic_img;
            TextView dynamic_info;

            public myViewHodler(@NonNull View itemView) {
                super(itemView);
                dynamic_img = itemView.findViewById(R.id.item_dynamic_iv);
                dynamic_info = itemView.findViewById(R.id.item_dynamic_tv);
            }
        }


    }

    /**
     * One recent-item row: an image string, its display text and the record key used when it is
     * tapped.
     */
    class dynamic_DB {
        String dynamic_img;
        String dynamic_info;

        String pkvalue;

        public dynamic_DB(String dynamic_img, String dynamic_info, String pkvalue) {
            this.dynamic_img = dynamic_img;
            this.dynamic_info = dynamic_info;
            this.pkvalue = pkvalue;
        }

        public String getDynamic_img() {
            return dynamic_img;
        }

        public void setDynamic_img(String dynamic_img) {
            this.dynamic_img = dynamic_img;
        }

        public String getDynamic_info() {
            return dynamic_info;
        }

        public void setDynamic_info(String dynamic_info) {
            this.dynamic_info = dynamic_info;
        }

        public String getPkvalue() {
            return pkvalue;
        }

        public void setPkvalue(String pkvalue) {
            this.pkvalue = pkvalue;
        }
    }

    //停止公告滚动
    @Override
    public void onDestroyView() {
        // Auto-scroll is stopped before the view is torn down; vrtv was cached in initViews, so it
        // is set by then.
        vrtv.stopAutoScroll();
        super.onDestroyView();

    }

    /**
     * Returns null for null input or input shorter than 10 characters; otherwise it decodes the
     * Base64 text and wraps the decoded bitmap in a drawable. Being static synchronized, calls
     * lock on the class.
     */
    public static synchronized Drawable StringToDrawable(String str) {
        if (str == null)
            return null;

        if (str.length() < 10)
            return null;

        Drawable drawable = null;
        byte[] input = Base64.decode(str.getBytes(), Base64.DEFAULT);
        if (input != null) {
            Bitmap bitmap = BitmapFactory.decodeByteArray(input, 0, input.length);
            drawable = new BitmapDrawable(bitmap);
        }
        return drawable;
    }


    /**
     * Same decoding as StringToDrawable but with no null or length checks, and it locks on this
     * fragment instance instead.
     */
    public synchronized Drawable byteToDrawable(String str) {
        Drawable drawable = null;
        byte[] input = Base64.decode(str.getBytes(), Base64.DEFAULT);
        if (input != null) {
            Bitmap bitmap = BitmapFactory.decodeByteArray(input, 0, input.length);
            drawable = new BitmapDrawable(bitmap);
        }
        return drawable;
    }


    private void UploadTokenInfo(String userid) {
        // The token is read from the private "PushToken" preferences, defaulting to an empty
        // string.
        SharedPreferences sp = getActivity().getSharedPreferences("PushToken", Context.MODE_PRIVATE);
        String Id = sp.getString("token", "");
        // With no stored token, nothing is sent.
        if (!Id.equals("")) {
            // Sends the token with the device brand and a fixed Android system name, e.g.
            // {DeviceToken:"abc",PhoneFacturer:"Brand",PhoneSystem:"Android"}.
            String spara = String.format("{DeviceToken:\"%s\",PhoneFacturer:\"%s\",PhoneSystem:\"Android\"}", Id, BaseUtil.getDeviceBrand());

            Map<String, Object> paras = new HashMap<>();
            paras.put("deviceid", deviceId);
            paras.put("userid", userid);
            paras.put("spara", spara);

            WebServiceUtils.callWebService(getActivity(), "AppPushTokenBind", paras, new WebServiceUtils.WebServiceCallBack() {
                @Override
                public void callBack(String result) {
                    // The bind reply is only logged, so a failed bind does not change the screen.
                    Log.d(TAG, "callBack: " + result);
                }
            });
        }
    }


}
