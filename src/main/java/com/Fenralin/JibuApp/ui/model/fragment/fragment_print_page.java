/*
 * Shows a print page inside a WebView. The fragment takes a URL and rewrites its path from the
 * print module to the other module. It then passes the result as the query of the bundled asset
 * page pdf.html. onCreateView inflates and binds the layout, hides the empty-text and progress
 * views, builds the URL, then calls web_show to configure the WebView and load it.
 */
package com.Fenralin.JibuApp.ui.model.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.Fenralin.JibuApp.R;
import com.Fenralin.JibuApp.databinding.FragmentPrintPageBinding;

import java.io.UnsupportedEncodingException;

public class fragment_print_page extends Fragment {


    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    FragmentPrintPageBinding binding;
    String bindingurl;
    public fragment_print_page(String url) {
        bindingurl = url;
    }
    public fragment_print_page() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        View view = inflater.inflate(R.layout.fragment_print_page, container, false);
        binding = FragmentPrintPageBinding.bind(view);
        binding.noInfoTv.setVisibility(View.GONE);
        binding.loadPb.setVisibility(View.GONE);

        // The local copy shadows the field, so the rewrites below leave the stored URL unchanged.
        String bindingurl = this.bindingurl;
        // With a query, only the part before "?" is lowercased, so parameter values keep their
        // case: ".../Print/FormPrintView?id=Ab" becomes ".../othermodule/formprintview?id=Ab".
        if(bindingurl.contains("formprintView") && bindingurl.contains("?")){
            String url = bindingurl.substring(0, bindingurl.indexOf("?")).toLowerCase();
            String pwrst = bindingurl.substring(bindingurl.indexOf("?"));
            bindingurl = url.replace("/print/formprintview", "/othermodule/formprintview") + pwrst;
        }else{
            // Without "?", or without "formprintView" in that exact case, the whole URL is
            // lowercased before the path is replaced.
            bindingurl = bindingurl.toLowerCase().replace("/print/formprintview", "/othermodule/formprintview");
        }

        // The target URL is appended unencoded after "?", so pdf.html receives it as its query
        // string.
        bindingurl = "file:///android_asset/pdf.html?" + bindingurl;
        web_show(bindingurl);
        return view;
    }

    private void web_show(String url) {

        try {
            // Re-decodes the default-charset bytes as UTF-8; since Android's default charset is
            // UTF-8, the string normally comes back unchanged.
            url = new String(url.getBytes(), "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // 加载网页
        binding.noInfoTv.setVisibility(View.GONE);
        binding.loadPb.setVisibility(View.GONE);
        binding.printWeb.setVisibility(View.VISIBLE);

        WebSettings webSettings = binding.printWeb.getSettings();
        // 自适应屏幕
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(true); //设置使用内置的放大缩小控件
        webSettings.setDisplayZoomControls(false);//不显示webview缩放按钮
        //缩放
        webSettings.setSupportZoom(true);
        webSettings.setAllowUniversalAccessFromFileURLs(true);

        webSettings.setDomStorageEnabled(true);  // 支持 `localStorage`
        webSettings.setJavaScriptEnabled(true);// 支持javascript
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(true);
        webSettings.setAllowUniversalAccessFromFileURLs(true);


        binding.printWeb.loadUrl(url);
        // 链接在当前 WebView 内打开
        binding.printWeb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets this WebView load clicked links itself rather than handing
                // them to another app.
                return false;
            }
        });
    }
}
