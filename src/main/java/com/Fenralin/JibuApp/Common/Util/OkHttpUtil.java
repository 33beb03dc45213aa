package com.Fenralin.JibuApp.Common.Util;

import android.app.Activity;
import android.util.Base64;

import com.Fenralin.JibuApp.plug_In_unit.SharePreHelper;
import com.Fenralin.JibuApp.statement.MyApplication;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * Annex requests (getfile, rename, delete, ...). On the "java" net type they go, like
 * WebServiceUtils, to the api host + the ApiMappingManager path, with the parameters packed by
 * ApiMappingAdapter.replaceParByAnnex and the token header; otherwise to the given C# url
 * (CommonUtil.concat_annex_url). Callbacks run on OkHttp's thread.
 */
public class OkHttpUtil {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * One shared client so calls reuse its connection pool, with 60-second connect and read
     * limits.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .build();

    public interface OkHttp3Callback {
        void onFailure(IOException e);

        /** getfile: the file as Base64 text; other methods: the C#-shaped JSON text. */
        void result(String result);
    }

    /** Base of the java backend. */
    public static String getIp() {
        return SharePreHelper.getHost("api_host", WebServiceUtils.ip);
    }

    public static String buildUrl(String path, Map<String, String> params) {
        // getIp() + path must form a valid URL; HttpUrl.parse returns null otherwise and
        // newBuilder then throws.
        HttpUrl.Builder builder = HttpUrl.parse(getIp() + path).newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        return builder.build().toString();
    }

    /**
     * @param url    the C# annex url, used when the net type is not "java"
     * @param json   a JSON body to POST to that url; "" sends a GET
     * @param method the ApiMappingManager name (getfile, rename, delete, ...)
     * @param params the annex parameters (annexcode, fileName, userid, ...)
     */
    public static void sendOkHttpRequest(Activity activity, String url, String json, String method,
                                         Map<String, String> params, OkHttp3Callback callback) {
        boolean isJava = "java".equalsIgnoreCase(SharePreHelper.getNetType(activity));
        MyApplication app = (MyApplication) activity.getApplication();
        Request.Builder builder = new Request.Builder();
        if (isJava) {
            // method must be a key of ApiMappingManager.apiMapping; its entry gives the path
            // ("method") and verb ("type").
            Map<String, Object> mapping = ApiMappingManager.apiMapping.get(method);
            String path = String.valueOf(mapping.get("method"));
            Map<String, String> javaParams = ApiMappingAdapter.replaceParByAnnex(params, method);
            // Any type other than GET is sent as a POST with the packed parameters as a JSON body.
            if ("GET".equalsIgnoreCase(String.valueOf(mapping.get("type")))) {
                builder.url(buildUrl(path, javaParams));
            } else {
                builder.url(getIp() + path).post(RequestBody.create(JSON, new Gson().toJson(javaParams)));
            }
            // No token header is sent while the app holds no token.
            if (EmptyUtils.isNotEmpty(app.getJwtToken())) {
                builder.addHeader("token", app.getJwtToken());
            }
        } else {
            builder.url(url);
            if (EmptyUtils.isNotEmpty(json)) {
                builder.post(RequestBody.create(JSON, json));
            }
        }
        client.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // try-with-resources closes the body on every path, including the early returns.
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        callback.onFailure(new IOException(method + "请求失败: " + response.code()));
                        return;
                    }
                    // A token in the reply replaces the stored one, so each java reply can renew
                    // the session.
                    if (isJava && EmptyUtils.isNotEmpty(response.header("token"))) {
                        app.setJwtToken(response.header("token"));
                    }
                    // getfile replies are raw bytes, so they are handled before any JSON parsing;
                    // NO_WRAP keeps the Base64 on one line.
                    if ("getfile".equals(method)) {
                        callback.result(Base64.encodeToString(body.bytes(), Base64.NO_WRAP));
                        return;
                    }
                    String text = body.string();
                    // Code 402 sends the user to login, and the callback then gets neither a
                    // result nor a failure.
                    if (isJava && "402".equals(new JSONObject(text).optString("code"))) {
                        WebServiceUtils.jumpToLoginPage(activity);
                        return;
                    }
                    // java replies are reshaped into the C# form so callers handle one format.
                    callback.result(isJava ? ApiMappingAdapter.resultConvertToCSharp(text, method) : text);
                } catch (org.json.JSONException e) {
                    callback.onFailure(new IOException(method + "返回内容无法解析", e));
                }
            }
        });
    }
}
