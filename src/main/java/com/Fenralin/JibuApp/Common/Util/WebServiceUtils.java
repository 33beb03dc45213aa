/*
 * Sends named API calls to the backend through one of two transports, chosen by the stored network
 * type: a JSON REST call over OkHttp for "java", or a SOAP 1.2 call through ksoap2 for "csharp".
 * The REST path maps the method name through ApiMappingManager and ApiMappingAdapter, stores any
 * new token from the response headers in MyApplication, and answers code "402" with a
 * login-expired dialog instead of a result. The dialog's button clears the user fields and
 * restarts at LoginPage. SOAP calls run on a three-thread pool and report back through a Handler.
 * Several failure paths call back with "", and others only write a log line.
 */
package com.Fenralin.JibuApp.Common.Util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Fenralin.JibuApp.R;
import com.Fenralin.JibuApp.plug_In_unit.SharePreHelper;
import com.Fenralin.JibuApp.statement.MyApplication;
import com.Fenralin.JibuApp.ui.Login.LoginPage;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpResponseException;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class WebServiceUtils {


    // WebService服务的命名空间
    private static final String NAMESPACE = "http://tempuri.org/";

    // WebService服务提供的地址
     private static String url= "/Service/JiServiceForApp.asmx";

    // 创建一个线程池
    private static final ExecutorService executorService = Executors.newFixedThreadPool(3);
    // 请求结果回调
    public static interface WebServiceCallBack {
        /**
         * Receives the response text, or "" on the failure paths that report one. The REST path
         * calls it on the main thread, and the SOAP path calls it on the thread that called
         * WebServiceApi.
         */
        public void callBack(String result);
    }

    /**
     * The instance created here is replaced before any request is sent, because OkHttpClientApi
     * builds a new client with 60-second timeouts on every call.
     */
    private static OkHttpClient client = new OkHttpClient();
    /**
     * Fallback base address passed to SharePreHelper.getHost when the "api_host" setting has no
     * value.
     */
    static String ip = "http://api.host.example/server"; // default of the "api_host" setting
    /**
     * Content type used for the Gson-serialized POST bodies.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * @param context 调用此方法的activity
     * @param methodName 调用webService类中的方法名
     * @param properties 访问webService时候提供的参数
     * @param callback   回调函数
     */
    public static void callWebService(Context context, String methodName, Map<String, Object> properties ,WebServiceCallBack callback) {
        String getNetType;
        MyApplication myApplication;
        // The context is cast to an Activity first. A non-Activity context makes the cast throw,
        // and the catch then falls back to the application context.
        try{
             myApplication = (MyApplication) ((Activity) context).getApplication();
            getNetType = SharePreHelper.getNetType((Activity) context);
        }catch (Exception e){
            Log.e("dolog",e.getMessage());
             myApplication = (MyApplication)context.getApplicationContext();
            getNetType = SharePreHelper.getNetType(context);
        }
        // An empty or unrecognised network type sends nothing and never calls back.
        if (EmptyUtils.isNotEmpty(getNetType)){
            if ("java".equalsIgnoreCase(getNetType)){
                if (EmptyUtils.isNotEmpty(myApplication)){
                    //新的okhttp3访问java后台
                 OkHttpClientApi(context,methodName,properties, myApplication.getJwtToken(),callback);
                }
            }else if ("csharp".equalsIgnoreCase(getNetType)){
                //原c# webService调用方式
                WebServiceApi(methodName, properties ,callback);
            }
        }
    }

    /**
     * okhttp3的调用方式
     * @param methodName c#里面api的名称
     *  @param token token
     * @param params 需要传递的参数
     *  @param webServiceCallBack 回调
     *  @param context context
     */
    private  static  void OkHttpClientApi(Context context,String methodName ,  Map<String, Object> params,String token, WebServiceCallBack webServiceCallBack){
        // A new client with 60-second connect and read timeouts is built on every call and stored
        // in the shared static field.
        client = new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS) // 设置连接超时时间
                .readTimeout(60, TimeUnit.SECONDS)    // 设置读取超时时间
                .build();
        // apiMapping must hold an entry for methodName with "type" and "method". The mapped method
        // is appended to the host as the path, and the parameters are first converted by
        // ApiMappingAdapter.
        Request.Builder builder =new Request.Builder();
        //获取请求类型
      Object  type = ApiMappingManager.apiMapping.get(methodName).get("type");
        //获取api的名称
        String method = String.valueOf(ApiMappingManager.apiMapping.get(methodName).get("method"));
        //参数的转化
        Map<String, Object> processedParams = ApiMappingAdapter.convertParameters(methodName, params);
        // Only a type equal to "GET", in any case, builds a query string. Every other value,
        // including a missing one that becomes "null" through String.valueOf, is sent as a JSON
        // POST.
        if ("GET".equalsIgnoreCase(String.valueOf(type))){
            // The host comes from the "api_host" setting or from ip, followed directly by the
            // method; for example, host "H" and method "/list" give "H/list".
            HttpUrl.Builder urlBuilder = HttpUrl.parse(SharePreHelper.getHost("api_host", ip) + method).newBuilder();
            if (!EmptyUtils.isEmpty(processedParams)) {
                for (Map.Entry<String, Object> entry : processedParams.entrySet()) {
                    // Values are turned into text with String.valueOf, so a null value is sent as
                    // "null" and a nested object is sent as its toString.
                    urlBuilder.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
            builder.url(urlBuilder.build());
        }else {
            // Gson serializes the whole converted map as the request body.
            String json = new Gson().toJson(processedParams);
            RequestBody body = RequestBody.create(JSON, json);
            builder.url(SharePreHelper.getHost("api_host", ip) + method).post( body);

        }
        // The "token" header is added only when a token is present.
        if (EmptyUtils.isNotEmpty(token)){
            builder.addHeader("token", token);
        }
        Request request = builder.build();
        // enqueue runs these callbacks on OkHttp's background threads, which is why results are
        // posted to the main looper.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Failures are logged and reach the caller as an empty result.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        LogsUtil.dolog(method + "请求失败: " + e.getMessage());
                        // A network failure reaches the caller as "" on the main thread.
                        webServiceCallBack.callBack("");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (response.isSuccessful() && response.body() != null) {
                    try {
                        // Any token in the header is stored before the body is read, so even a 402
                        // response can replace the saved token.
                        isNewTokenExist(context,response);
                        //处理请求结果
                        String backBody = response.body().string();
                        // The caller receives this converted text, not the raw JSON body.
                        String s = ApiMappingAdapter.resultConvertToCSharp(backBody, methodName);
                        System.out.println(s);
                         // The body must have a top-level "code" field. Otherwise getString
                         // throws, the catch logs the error, and the callback is not called.
                         JSONObject jsonObject = new JSONObject(backBody);
                        String code = jsonObject.getString("code");
                        // Code "402" shows the login-expired dialog and returns without calling
                        // back.
                        if ("402".equals(code)){
                            jumpToLoginPage(context);
                            return;
                        }
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                webServiceCallBack.callBack(s);
                            }
                        });
                    } catch (Exception e) {
                        // An error while handling the body is only logged, and no result is
                        // delivered.
                        LogsUtil.dolog(method + "处理response失败: " + e.getMessage());

                    }
                } else {
                    // A non-success status or a missing body is only logged, and the callback is
                    // not called.
                    LogsUtil.dolog(method + "请求失败: " + response.code() + "---" + response.toString());
                }

            }


        });

    }



    /**
     * 原c#接口api的调用方式
     * @param methodName c#里面api的名称
     * @param properties 需要传递的参数
     *  @param webServiceCallBack 回调
     */
    private static void WebServiceApi(String methodName ,  Map<String, Object> properties , WebServiceCallBack webServiceCallBack){
        String httpUrl = SharePreHelper.getHttpUrl();
        if("getAppShowSystem".equals(methodName))
        {
            // This one method goes to the "oa_host" setting (default a fixed host), because the
            // system list is needed before any server has been chosen.
            httpUrl=SharePreHelper.getHost("oa_host", "http://oa.host.example");
        }
        // The endpoint is the base address followed by the fixed service path, so a base "H" gives
        // "H/Service/JiServiceForApp.asmx".
        final String path=httpUrl.concat(url);
        final HttpTransportSE httpTransportSE = new HttpTransportSE(path);
        // 第2步：设置WebService方法
        SoapObject soapObject_request = new SoapObject(NAMESPACE, methodName);
        // 设置远程调用WebService方法时的参数，参数名字必须和WebService方法中的参数名相同
        // 比如：WebService方法参数为userName
        // 那么这里这是为userName
        // 但是如果WebService没有参数的话，那就不需要设置了
        if (properties != null) {
            // Each map entry becomes a SOAP parameter with the same name, added in the map's
            // iteration order.
            Iterator iterator = properties.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, Object> entry = (Map.Entry<String, Object>) iterator.next();
                soapObject_request.addProperty(entry.getKey(), entry.getValue());
            }
        }
        // 第3步：实例化SoapSerializationEnvelope，传入WebService的SOAP协议的版本号
        final SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER12);
        // 设置是否调用的是.Net开发的WebService
        // 也可以说是设置是否兼容.Net开发的WebService
        soapEnvelope.setOutputSoapObject(soapObject_request);
        soapEnvelope.dotNet = true;
        // With debug on, the transport keeps dumps of the raw request and response.
        httpTransportSE.debug=true;
        // 第4步：用HttpTransportSE访问WebService
        Handler   mHandler = new Handler() {
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // what is 1 when the worker caught an HTTP, IO or XML parsing error, and the
                // caller then receives "".
                if (msg.what == 1) {
                    // A failed call reaches the caller as an empty result.
                    webServiceCallBack.callBack("");
                    return;
                }
                try {
                    // 取出返回结果
                    String result = "" + soapEnvelope.getResponse();

                    // Every occurrence of "#x0D" is removed before the text is delivered.
                    String s = result.replace("#x0D", "");
                    webServiceCallBack.callBack(s);
                } catch (SoapFault e) {
                    // A SOAP fault reaches the caller as an empty result.
                    webServiceCallBack.callBack("");
                    e.printStackTrace();
                }

            }
        };

        // 用线程池技术提高效率
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                // so_object is attached to the message, but the handler does not read it.
                SoapObject so_object = null;
                // what stays 0 on success and on any exception not listed below, because the
                // finally block always posts the message.
                int what = 0;
                try {
                    // The SOAPAction is the namespace followed by the method name. The call blocks
                    // this pool thread until a response or a failure arrives.
                    httpTransportSE.call(NAMESPACE + methodName,soapEnvelope);
                    if(soapEnvelope.getResponse()!=null){
                        so_object = (SoapObject) soapEnvelope.bodyIn;
                    }
                } catch (HttpResponseException e) {
                    what = 1;
                    e.printStackTrace();
                } catch (IOException e) {
                    what = 1;
                    e.printStackTrace();
                } catch (XmlPullParserException e) {
                    what = 1;
                    e.printStackTrace();
                } finally {
                    // 更新UI
                    mHandler.sendMessage(mHandler.obtainMessage(what, so_object));
                }

            }
        });

    }






    /**
     * 在当前线程中同步调用WebService，调用方需自行处于子线程中
     * @param methodName
     * @param properties
     * @param callback
     */
    public static void callWebServiceInChildThread(String methodName, Map<String, Object> properties
            , WebServiceCallBack callback) {
        // Unlike WebServiceApi, this always uses the stored HTTP base address and has no oa_host
        // routing.
        final String path=SharePreHelper.getHttpUrl().concat(url);
        final HttpTransportSE httpTransportSE = new HttpTransportSE(path);
        // 第2步：设置WebService方法
        SoapObject soapObject_request = new SoapObject(NAMESPACE, methodName);
        // 设置远程调用WebService方法时的参数，参数名字必须和WebService方法中的参数名相同
        // 比如：WebService方法参数为userName
        // 那么这里这是为userName
        // 但是如果WebService没有参数的话，那就不需要设置了
        if (properties != null) {
            Iterator iterator = properties.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, Object> entry = (Map.Entry<String, Object>) iterator.next();
                soapObject_request.addProperty(entry.getKey(), entry.getValue());
            }
        }
        // 第3步：实例化SoapSerializationEnvelope，传入WebService的SOAP协议的版本号
        final SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER12);
        // 设置是否调用的是.Net开发的WebService
        // 也可以说是设置是否兼容.Net开发的WebService
        soapEnvelope.setOutputSoapObject(soapObject_request);
        soapEnvelope.dotNet = true;
        httpTransportSE.debug=true;
        try {
            // The call blocks the current thread, and Android throws NetworkOnMainThreadException
            // if this runs on the main thread.
            httpTransportSE.call(NAMESPACE + methodName,soapEnvelope);
            // The response is only logged: the callback parameter is never invoked, so callers get
            // nothing back through it.
            if(soapEnvelope.getResponse()!=null){
                Log.d("logZeng", "callWebServiceInChildThread: "+soapEnvelope.bodyIn);
            }
        } catch (HttpResponseException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
    }

    public static void jumpToLoginPage(Context context) {

        // Posting to the main looper lets OkHttp's worker thread call this method.
        new Handler(Looper.getMainLooper()).post(() -> {
            String s = "您的登录状态已过期，请重新登录";
            onlinetextdialog(context,s);
        });
    }
    public static Dialog onlinetextdialog(final Context context,String s) {
        try {
            // A non-Activity context, or an Activity that is finishing or destroyed, gets no
            // dialog, and the method returns null.
            if (context instanceof Activity && !((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.RoundCornerDialog);
                View mdialog = LayoutInflater.from(context).inflate(R.layout.dialog_notice, null);
                LinearLayout msure_ll = (LinearLayout) mdialog.findViewById(R.id.sure_ll);
                TextView notice_tv = (TextView) mdialog.findViewById(R.id.notice_tv);
                notice_tv.setText(s);

                Dialog dialog = builder.create();
                dialog.show();
                // The custom layout is set on the window after show(), replacing the builder's
                // default content.
                dialog.getWindow().setContentView(mdialog);
                dialog.getWindow().setGravity(Gravity.CENTER);
                // Clearing both flags lets the dialog window take focus and bring up the soft
                // keyboard.
                dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                msure_ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The user fields are cleared before LoginPage starts. NEW_TASK together
                        // with CLEAR_TASK removes the existing task, so Back cannot return to the
                        // expired screen.
                        resetApplicationData(context);
                        Intent intent = new Intent(context, LoginPage.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        context.startActivity(intent);
                    }
                });
                return dialog;
            }
        }catch (Exception e){
            LogsUtil.dolog("弹窗发生错误："+e.getMessage());
        }
        return null;
    }
    /**
     * Uses the same Activity-then-application lookup as callWebService, and clears five user
     * fields while leaving the JWT token as it is.
     */
    private static void resetApplicationData(Context context) {
        MyApplication myApplication;
        try {
            myApplication = (MyApplication) ((Activity) context).getApplication();
        }catch (Exception e){
            Log.w("dolog","调用Activity的是ApplicationContext"+e.getMessage());
            myApplication = (MyApplication) context.getApplicationContext();
        }
        myApplication.setUserCode("");
        myApplication.setUserName("");
        myApplication.setUserid("");
        myApplication.setUser_data("");
        myApplication.setUserSex("");
    }
    /**
     * When the response carries a "token" header, it replaces the JWT token held in MyApplication,
     * which the next REST call then sends.
     */
    private static  void isNewTokenExist(Context context,Response response){
        // 获取 Header 中的 Token
        String token = response.header("token");
        if (EmptyUtils.isNotEmpty(token)){
            MyApplication myApplication;
            try {
                 myApplication =  (MyApplication) ((Activity)context).getApplication();
            }catch (Exception e){
                Log.e("dolog",e.getMessage());
             myApplication = (MyApplication) context.getApplicationContext();
            }
            myApplication.setJwtToken(token);
        }
    }
}
