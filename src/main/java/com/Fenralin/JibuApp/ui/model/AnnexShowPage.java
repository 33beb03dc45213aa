/*
 * Shows one attachment whose details arrive in the intent's "annex_map" and lets its uploader
 * download, rename or delete it. init runs getinfo, initview, getviewinfo and onclick in that
 * order, because each later step reads fields the earlier ones fill. getviewinfo picks a display
 * from the file's suffix and MIME type: images go through Glide with a blurred backdrop and a
 * rotate button, PDFs go to a bundled HTML page in a WebView, Office formats go to the server's
 * /wopi/viewfile/ page, and anything else shows a "cannot open" panel. When the stored net type is
 * "java", URLs are built through the API mapping and a JWT "token" header is added. Rename and
 * delete results set listChange, which backActivity turns into RESULT_OK for the caller.
 */
package com.Fenralin.JibuApp.ui.model;

import static com.bumptech.glide.request.RequestOptions.bitmapTransform;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;

import com.Fenralin.JibuApp.Common.Util.ApiMappingAdapter;
import com.Fenralin.JibuApp.Common.Util.ApiMappingManager;
import com.Fenralin.JibuApp.Common.Util.CommonUtil;
import com.Fenralin.JibuApp.Common.Util.CommonViewUtil;
import com.Fenralin.JibuApp.Common.Util.ConvertUtils;
import com.Fenralin.JibuApp.Common.Util.File_Util;
import com.Fenralin.JibuApp.Common.Util.LogsUtil;
import com.Fenralin.JibuApp.Common.Util.OkHttpUtil;
import com.Fenralin.JibuApp.R;
import com.Fenralin.JibuApp.databinding.ActivityAnnexShowBinding;
import com.Fenralin.JibuApp.plug_In_unit.MediaStoreUtils;
import com.Fenralin.JibuApp.plug_In_unit.SharePreHelper;
import com.Fenralin.JibuApp.statement.MyApplication;
import com.Fenralin.JibuApp.ui.BaseActivity;
import com.Fenralin.JibuApp.ui.model.fragment.RotateTransformation;
import com.Fenralin.JibuApp.ui.other.NoticeDialogSureCancel;
import com.Fenralin.JibuApp.ui.other.ZoomImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import jp.wasabeef.glide.transformations.BlurTransformation;

import org.json.JSONObject;

public class AnnexShowPage extends BaseActivity {
    /**
     * Set true only after a server-confirmed rename or delete; backActivity calls
     * setResult(RESULT_OK) only when it is true.
     */
    boolean listChange = false;
    WebView file_web;
    ActivityAnnexShowBinding binding;


    /**
     * Filled by getinfo from the intent map keys; uptime holds AddDate after
     * commonUtil.date_format has reformatted it.
     */
    String annexcode, humancode, originalname, username, uptime, imgurl;
    /**
     * is_alter comes from the "alter" extra and defaults to true. DownloadingFlag blocks repeat
     * download clicks; only changeDownloadUi sets or clears it.
     */
    boolean is_alter = true, DownloadingFlag = false;
    /**
     * Written by open_url and read by getviewinfo, so open_url must run before the switch that
     * uses it.
     */
    String open_type = "";
    Map<String, String> annex_map = new HashMap<>();
    CommonUtil commonUtil = new CommonUtil();
    CommonViewUtil commonViewUtil = new CommonViewUtil();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void init() {
        binding = ActivityAnnexShowBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ActionBar mab = this.getSupportActionBar();
        // 判断父类引用对象是否为空
        if (mab != null) {
            mab.hide(); // 隐藏掉头部布局
        }
        // Must run first: initview and getviewinfo read humancode, originalname and annexcode,
        // which only getinfo fills.
        getinfo();
        initview();
        getviewinfo();
        onclick();
    }

    private void getinfo() {
        Intent it = this.getIntent();
        // The extra is cast without a check. If it is absent, annex_map becomes null and the get
        // calls below throw NullPointerException.
        annex_map = (Map<String, String>) it.getSerializableExtra("annex_map");
        is_alter = it.getBooleanExtra("alter", true);
        annexcode = annex_map.get("AnnexCode");
        humancode = annex_map.get("HumanCode");
        originalname = annex_map.get("OriginalName");
        username = annex_map.get("UserName");
        imgurl = annex_map.get("ImgUrl");
        uptime = annex_map.get("AddDate");
        uptime = commonUtil.date_format(uptime);
    }



    private void initview() {
        file_web = findViewById(R.id.annex_show_web);
        // Rename and delete are hidden unless the uploader's HumanCode equals the current userCode
        // and editing is allowed. A null humancode makes equals return false, so the buttons are
        // hidden in that case too.
        if (!userCode.equals(humancode) || !is_alter) {
            binding.annexShowRenameTv.setVisibility(View.GONE);
            binding.annexShowDeleteTv.setVisibility(View.GONE);
        }
        binding.annexShowUploadmanTv.setText(username);
        binding.annexShowFilenameTv.setText(originalname);
        binding.upTimeTv.setText(uptime);
    }

    /**
     * Returns one of exactly four tags: "image", "pdf", "oos" or "no". The MIME type is derived
     * from the name's suffix and tested by substring, image before pdf. Otherwise the suffix is
     * compared to cvf_type with case-sensitive equals. For example, a suffix of ".pptx" with a
     * non-image, non-pdf MIME gives "oos", while ".PPTX" gives "no".
     */
    private String analysis_type() {
        String file_type, mime_type;
        boolean use_html_cvf = false;
        // Most entries carry a leading dot, so a match depends on get_file_suffix returning the
        // suffix in that same form.
        String cvf_type[] = {".docx", ".doc", ".xlsx", ".xlsm", ".pptx", ".docm", ".dotx", ".dotm", ".xltx", "xltm", ".xlsb",
                ".xlam", ".pptm", ".potx", ".potm", ".ppam", ".ppsx", ".ppsm", ".sldx", ".sldm", ".thmx"};
        file_type = commonUtil.get_file_suffix(originalname);
        mime_type = File_Util.AndroidFileUtil.getMIMEtype(file_type);
        if (mime_type.contains("image")) {
            return "image";
        } else if (mime_type.contains("pdf")) {
            return "pdf";
        } else {
            for (String s : cvf_type) {
                if (file_type.equals(s)) {
                    use_html_cvf = true;
                    break;
                }
            }
            if (use_html_cvf) {
                return "oos";
            } else {
                return "no";
            }
        }

    }

    /**
     * Shows exactly one of the three panels (image, web view, unable) for the chosen type, then
     * returns the URL to load. For "no" it returns the empty string.
     */
    private String open_url() {
        open_type = analysis_type();
        Map<String, String> map = new HashMap<>();

        String result = "";
        String netType = SharePreHelper.getNetType(this);
        switch (open_type) {
            case "image":
                binding.imageRl.setVisibility(View.VISIBLE);
                binding.webviewLl.setVisibility(View.GONE);
                binding.showUnableLl.setVisibility(View.GONE);
                map.put("annexcode", annexcode);
                //将要向服务器进行加注名的本地网址
                result = commonUtil.concat_annex_url("getfile", deviceid, userid, map);
                //此处做java适配
                if("java".equalsIgnoreCase(netType)) {
                    result = OkHttpUtil.buildUrl(ApiMappingManager.apiMapping.get("getfile").get("method") + "", ApiMappingAdapter.replaceParByAnnex(map, "getfile"));
                }
                Log.d("tag", "open_url: 图片网址" + result);
                break;
            case "pdf":
                binding.imageRl.setVisibility(View.GONE);
                binding.webviewLl.setVisibility(View.VISIBLE);
                binding.showUnableLl.setVisibility(View.GONE);
                map.put("annexcode", annexcode);
                //将要向服务器进行加注名的本地网址
                result = commonUtil.concat_annex_url("getfile", deviceid, userid, map);

                //此处做java适配
                if("java".equalsIgnoreCase(netType)) {
                    result = OkHttpUtil.buildUrl(ApiMappingManager.apiMapping.get("getfile").get("method") + "", ApiMappingAdapter.replaceParByAnnex(map, "getfile"));
                }

                Log.d("tag", "open_url: 图片网址" + result);
                break;
            case "oos":
                binding.imageRl.setVisibility(View.GONE);
                binding.webviewLl.setVisibility(View.VISIBLE);
                binding.showUnableLl.setVisibility(View.GONE);

                String viewUrl = "";
                // The base is OkHttpUtil.getIp() under "java" and SharePreHelper.getHttpUrl()
                // otherwise. For example, annexcode "A1" and userid "U7" give base +
                // "/wopi/viewfile/A1?userid=U7".
                viewUrl = "java".equalsIgnoreCase(netType)?OkHttpUtil.getIp()+"/wopi/viewfile/":SharePreHelper.getHttpUrl() + "/wopi/viewfile/";
                //将url地址和文件code拼接，
                result = viewUrl + annexcode + "?userid=" + userid;
                Log.d("TAG", "open_url: oos查看");
                Log.d("TAG", "open_url: result: " + result);
                break;
            // No URL is built, so result stays "". getviewinfo only logs for this case.
            case "no":
                binding.imageRl.setVisibility(View.GONE);
                binding.webviewLl.setVisibility(View.GONE);
                binding.showUnableLl.setVisibility(View.VISIBLE);
                break;
        }
        return result;
    }

    /**
     * Calls open_url before switching on open_type because open_url is what sets open_type.
     */
    private void getviewinfo() {
        String url = open_url();

        switch (open_type) {
            case "image":
                Log.d("TAG", "getviewinfo: 图片");
                image_show(url);
                break;
            case "pdf":
                Log.d("TAG", "getviewinfo: PDF");
                pdf_show(url);
                break;
            case "oos":
                Log.d("TAG", "getviewinfo: 网页");
                web_show(url);
                break;
            case "no":
                Log.d("TAG", "getviewinfo: 打不开");
                break;
            // Not reached in practice: open_type always comes from analysis_type, which returns
            // only the four values handled above.
            default:
                Log.d("TAG", "getviewinfo: 啥也不是");
                break;
        }
    }

    /**
     * Counts quarter turns, from 0 to 3. It is kept as a field so each click of the rotate button
     * builds on the last one.
     */
    int rotateIndex = 0;

    private void image_show(String tempurl) {
        // The bottom info bar gets a translucent white tint and darker text so it stays readable
        // over the image.
        binding.bottomInfoLl.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#A6FFFFFF")));
        binding.upTimeTv.setTextColor(Color.parseColor("#666666"));
        ZoomImageView annex_im = binding.annexIm;
        MyApplication app = (MyApplication) getApplication();
        //显示图片
        boolean isJava = false;
        GlideUrl glideUrl = null;
        String netType = SharePreHelper.getNetType(this);
        //此处做java适配
        if("java".equalsIgnoreCase(netType)) {
            //此处添加token
            glideUrl = new GlideUrl(tempurl, new LazyHeaders.Builder().addHeader("token", app.getJwtToken()).build());
            isJava = true;
        }

        // Effectively final copies are needed because the anonymous click listener below captures
        // them.
        boolean finalIsJava = isJava;
        GlideUrl finalGlideUrl = glideUrl;
        Glide.with(AnnexShowPage.this).load(isJava?glideUrl:tempurl).into(annex_im);
        //旋转
        binding.rotate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Pre-increments and then wraps modulo 4, so clicks step through 1, 2, 3, 0. The
                // angle is index times 90: 90, 180, 270, then 0.
                rotateIndex=++rotateIndex%4;
                Log.d("TAG", "onClick: i"+rotateIndex);
                float rotateAngle=rotateIndex*90;
                Log.d("TAG", "onClick: i"+rotateAngle);
                ZoomImageView annex_im = binding.annexIm;
                // Reloads from the source with the absolute angle each time, rather than rotating
                // the bitmap already shown, so rotations never compound.
                Glide.with(AnnexShowPage.this).load(finalIsJava?finalGlideUrl:tempurl).apply(bitmapTransform(new RotateTransformation(rotateAngle))).into(annex_im);
            }
        });
        //显示模糊背景
        ImageView annex_bgim = binding.annexBgIm;
        // The screen size in pixels becomes Glide's override size, so the blurred backdrop (radius
        // 25, sampling 25) is produced at full-screen dimensions.
        Display dp = getWindowManager().getDefaultDisplay();
        Point outSize = new Point();//点数
        dp.getSize(outSize);
        int heightPixels = outSize.y;
        int widthPixels = outSize.x;
        Glide.with(AnnexShowPage.this).load(isJava?glideUrl:tempurl).apply(bitmapTransform(new BlurTransformation(25, 25))).override(widthPixels, heightPixels).into(annex_bgim);
    }

    /**
     * Loads the bundled pdf.html with the file URL appended raw after "?". The URL is not encoded,
     * so any "&" or "#" in it becomes part of the asset page's own query or fragment.
     */
    private void pdf_show(String url){
        binding.imageRl.setVisibility(View.GONE);
        binding.webviewLl.setVisibility(View.VISIBLE);
        binding.showUnableLl.setVisibility(View.GONE);
        String ComplateURL = String.format("file:///android_asset/pdf.html?%s", url);
        MyApplication app = (MyApplication) AnnexShowPage.this.getApplication();
        String netType = SharePreHelper.getNetType(AnnexShowPage.this);
        WebSettings settings = binding.annexShowWeb.getSettings();
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);   //去掉缩放按钮
        settings.setSupportZoom(true);
        settings.setAllowUniversalAccessFromFileURLs(true);//允许webview 的js代码访问本地的资源
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setAllowFileAccessFromFileURLs(true);
        settings.setAllowUniversalAccessFromFileURLs(true);
        // The token header goes only with this first load of the asset page.
        if("java".equalsIgnoreCase(netType)) {
            Map<String, String> header = new HashMap<>();
            header.put("token", app.getJwtToken());
            binding.annexShowWeb.loadUrl(ComplateURL, header);
        }else {
            binding.annexShowWeb.loadUrl(ComplateURL);
        }
        // Returning true keeps every followed link inside this WebView instead of handing it to
        // another app.
        binding.annexShowWeb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if("java".equalsIgnoreCase(netType)) {
                    Map<String, String> header = new HashMap<>();
                    header.put("token", app.getJwtToken());
                    view.loadUrl(url);
                }else {
                    view.loadUrl(url);
                }
                return true;
            }
        });
    }

    //网页显示
    private void web_show(String url){
        MyApplication app = (MyApplication) AnnexShowPage.this.getApplication();
        String netType = SharePreHelper.getNetType(AnnexShowPage.this);

        if("java".equalsIgnoreCase(netType)) {
            Map<String, String> header = new HashMap<>();
            header.put("token", app.getJwtToken());
            file_web.loadUrl(url,header);
        }else {
            file_web.loadUrl(url);
        }
        file_web.getSettings().setDomStorageEnabled(true);
        WebSettings s = file_web.getSettings();
        s.setUseWideViewPort(true);
        s.setLoadWithOverviewMode(true);
        s.setBuiltInZoomControls(true);
        s.setDisplayZoomControls(false);   //去掉缩放按钮
        s.setSupportZoom(true);
        // Followed links are reloaded with the same token header under the "java" net type, so
        // pages reached by navigation also stay authorised. Returning true keeps them in this
        // WebView.
        file_web.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if("java".equalsIgnoreCase(netType)) {
                    Map<String, String> header = new HashMap<>();
                    header.put("token", app.getJwtToken());
                    view.loadUrl(url,header);
                }else {
                    view.loadUrl(url);
                }
                return true;
            }

        });
    }

    /**
     * Builds a download-style URL without touching the UI. Image or text MIME types get the
     * getfile URL. Office suffixes, plus ".pdf" here, get the wopi view URL on
     * SharePreHelper.getHttpUrl(). Any other suffix gets a single space. There is no "java"
     * branch.
     */
    private String annex_load_url() {
        String thisType = commonUtil.get_file_suffix(originalname);
        String file_type = File_Util.AndroidFileUtil.getMIMEtype(thisType);
        if (file_type.contains("image") || file_type.contains("txt")) {
            //图片和txt都是这种呈现方法
            Map<String, String> map = new HashMap<>();
            map.put("annexcode", annexcode);
            return commonUtil.concat_annex_url("getfile", deviceid, userid, map);
        } else {
            String suffix[] = {".docx", ".doc", ".pdf", ".xlsx", ".xlsm", ".pptx", ".docm", ".dotx", ".dotm", ".xltx", "xltm", ".xlsb",
                    ".xlam", ".pptm", ".potx", ".potm", ".ppam", ".ppsx", ".ppsm", ".sldx", ".sldm", ".thmx"};
            boolean result = false;
            for (String s : suffix) {
                if (thisType.equals(s)) {
                    result = true;
                    break;
                }
            }
            if (result) {
                String url = SharePreHelper.getHttpUrl() + "/wopi/viewfile/";
                //将url地址和文件code拼接，
                String ComplateURL = url + annexcode + "?userid=" + userid;
                return ComplateURL;
            } else {
                return " ";
            }
        }

    }


    /**
     * Reports RESULT_OK only if a rename or delete succeeded, then finishes. The back button and
     * onDestroy both route through here.
     */
    private void backActivity() {

        if (listChange) {
            setResult(RESULT_OK);
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        backActivity();
        super.onDestroy();
    }

    private void onclick() {
        binding.backLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backActivity();
            }
        });

        binding.annexShowDownloadTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores clicks while a download is in flight, or after one has completed,
                // because state 2 leaves the flag set.
                if (!DownloadingFlag) {
                    annex_getfile();
                }
            }
        });

        binding.annexShowRenameTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeats the permission test from initview, so the action is refused even if the
                // button is visible.
                if (is_alter) {
                    if (humancode.equals(userCode)) {
                        rename();
                    } else {
                        commonViewUtil.onlinetextdialog(AnnexShowPage.this, "您不是上传人。\n无修改权限");
                    }
                }
            }
        });

        binding.annexShowDeleteTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (is_alter) {
                    if (humancode.equals(userCode)) {
                        NoticeDialogSureCancel noticeDialog = new NoticeDialogSureCancel(AnnexShowPage.this, "请问您是否确认删除\n" + originalname);
                        // The delete request is sent only from the dialog's confirm callback.
                        noticeDialog.setSureClickLisener(new NoticeDialogSureCancel.sureClick() {
                            @Override
                            public void click() {
                                annex_delete();
                            }
                        });
                    } else {
                        commonViewUtil.onlinetextdialog(AnnexShowPage.this, "您不是上传人。\n无删除权限");
                    }
                }
            }
        });
    }



    //修改下载按钮的显示（1下载中，2下载完成，3下载中断）
    public void changeDownloadUi(int type) {
        switch (type) {
            case 1:
                DownloadingFlag = true;
                binding.annexShowDownloadTv.setText("下载中");
                binding.annexShowDownloadTv.setTextColor(Color.parseColor("#999999"));
                break;
            case 2:
                binding.annexShowDownloadTv.setText("下载完成");
                binding.annexShowDownloadTv.setTextColor(Color.parseColor("#333333"));
                break;
            case 3:
                DownloadingFlag = false;
                binding.annexShowDownloadTv.setText("重新下载");
                binding.annexShowDownloadTv.setTextColor(Color.parseColor("#333333"));
                break;
        }
    }


    private void annex_getfile() {
        // Called on the click thread before the request starts. This marks the download as running
        // at once, so a second click is ignored.
        changeDownloadUi(1);
        //下面是Okhttp3的使用
        Map<String, String> map = new HashMap<>();
        map.put("annexcode", annexcode);
        String url = commonUtil.concat_annex_url("getfile", deviceid, userid, map);
        // Result handlers post UI work through runOnUiThread rather than touching views directly.
        OkHttpUtil.sendOkHttpRequest(this,url, "", "getfile", map, new OkHttpUtil.OkHttp3Callback() {
            @Override
            public void onFailure(IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        commonViewUtil.onlinetextdialog(AnnexShowPage.this, "网络请求失败，请重试").show();
                        changeDownloadUi(3);
                    }
                });
            }

            @Override
            public void result(String myResponse) {
                try {
                    // The response body is treated as Base64 of the whole file and decoded into
                    // bytes, then both branches save it with save_download_files under
                    // originalname.
                    byte[] file_b = Base64.decode(myResponse, Base64.DEFAULT);
                    boolean mytype = true;
                    String savefile_path="";
                    if (File_Util.AndroidFileUtil.getMIMEtype(originalname).contains("image")) {
                        ConvertUtils.bytes2Bitmap(file_b);
                        // mytype only selects the success message: images say to look in the photo
                        // album, while other files show the returned save path.
                        mytype = true;
                        savefile_path = MediaStoreUtils.save_download_files(AnnexShowPage.this,file_b,originalname);
                    }else{
                        mytype = false;
                        savefile_path = MediaStoreUtils.save_download_files(AnnexShowPage.this,file_b,originalname);
                    }
                    boolean finalMytype = mytype;
                    String finalSavefile_path = savefile_path;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (finalMytype) {
                                commonViewUtil.onlinetextdialog(AnnexShowPage.this, "文件下载成功，可在相册中进行查看").show();
                            } else {
                                commonViewUtil.onlinetextdialog(AnnexShowPage.this, "文件下载成功，存储路径为："+ finalSavefile_path).show();
                            }
                            changeDownloadUi(2);
                        }
                    });
                }catch (Exception e){
                    LogsUtil.dolog("annex_getfile附件下载请求失败:"+e.getMessage());
                }

            }
        });
    }


    //    附件重命名
    private void annex_rename(String new_annex_name) {
        Map<String, String> map = new HashMap<>();
        map.put("annexcode", annexcode);
        map.put("fileName", new_annex_name);
        String url = commonUtil.concat_annex_url("rename", deviceid, userid, map);
        Log.d("TAG", "show_detailinfo: " + url);
        OkHttpUtil.sendOkHttpRequest(this,url, "", "rename", map, new OkHttpUtil.OkHttp3Callback() {
            @Override
            public void onFailure(IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LogsUtil.dolog("annex_rename方法接口失败 " + e.getMessage());
                    }
                });
            }

            @Override
            public void result(String myResponse) {
                JSONObject jo = null;
                try {
                    jo = new JSONObject(myResponse);
                    String status = jo.getString("Status");
                    if ("0".equals(status)) {
                        Log.d("fafa", "result: 改名成功");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(AnnexShowPage.this, "修改成功", Toast.LENGTH_SHORT).show();
                                // originalname is updated too, so a later rename dialog prefills
                                // the new base name and a later download saves under it.
                                binding.annexShowFilenameTv.setText(new_annex_name);
                                originalname = new_annex_name;
                                listChange = true;
                                // Setting the result now means a system back-key exit, which skips
                                // backActivity, still tells the list to refresh.
                                setResult(RESULT_OK);// 系统返回键离开时也告知列表刷新
                            }
                        });
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(AnnexShowPage.this, "修改失败", Toast.LENGTH_SHORT).show();
                                // listChange is cleared, but a RESULT_OK already set by an earlier
                                // successful rename stays in place.
                                listChange = false;
                            }
                        });
                    }
                } catch (Exception e) {
                    Log.d("dolog", "result: 改名失败" + e.getMessage());
                }
            }
        });
    }
//    删除附件
private void annex_delete() {
    Map<String, String> map = new HashMap<>();
    map.put("annexcode", annexcode);
    String url = commonUtil.concat_annex_url("delete", deviceid, userid, map);
    Log.d("TAG", "show_detailinfo: " + url);
    OkHttpUtil.sendOkHttpRequest(this,url, "", "delete", map, new OkHttpUtil.OkHttp3Callback() {
        @Override
        public void onFailure(IOException e) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LogsUtil.dolog("annex_delete方法接口失败 " + e.getMessage());
                }
            });
        }

        @Override
        public void result(String myResponse) {
            JSONObject jo = null;
            try {
                jo = new JSONObject(myResponse);
                String status = jo.getString("Status");
                if ("0".equals(status)) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(AnnexShowPage.this, "删除成功", Toast.LENGTH_SHORT).show();
                            listChange = true;
                            setResult(RESULT_OK);
                            // finish triggers onDestroy, which runs backActivity again with
                            // listChange already true.
                            finish();
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(AnnexShowPage.this, "删除失败", Toast.LENGTH_SHORT).show();
                            listChange = false;
                        }
                    });
                }
            } catch (Exception e) {
                Log.e("dolog", "annex_delete出现异常：" + e.getMessage());
            }

        }
    });
}

    /* 使用dialog弹出输入框 */
    private void rename() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.RoundCornerDialog);
        View tl_view = LayoutInflater.from(this).inflate(R.layout.dialog_annex_changename, null);
        TextView sure_name = tl_view.findViewById(R.id.dialog_annex_rename_sure);
        TextView cancel_name = tl_view.findViewById(R.id.dialog_annex_rename_cancel);
        EditText file_newname = tl_view.findViewById(R.id.dialog_annex_newfilename);
        // replace removes every occurrence of the suffix, not just the last one. For example,
        // "plan.txt.txt" with suffix ".txt" prefills as "plan".
        String file_oldname = originalname.replace(commonUtil.get_file_suffix(originalname), "");
        file_newname.setText(file_oldname);
        Dialog dialog = builder.create();
        // show comes before getWindow().setContentView so the dialog window already exists when
        // its content is swapped for the custom layout.
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(tl_view);
        window.setGravity(Gravity.CENTER);
        // AlertDialog can set these flags when it sees no focusable input. Clearing them lets the
        // EditText receive focus and open the soft keyboard.
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        sure_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //此处添加改名操作
                //拿到修改内容
                String new_annex_name = file_newname.getText().toString() + commonUtil.get_file_suffix(originalname);
                Toast.makeText(AnnexShowPage.this, "正在修改，请稍候", Toast.LENGTH_SHORT).show();
                annex_rename(new_annex_name);
                // The dialog closes right away. The server's answer arrives later as a toast from
                // annex_rename.
                dialog.dismiss();
            }
        });

        cancel_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

}
