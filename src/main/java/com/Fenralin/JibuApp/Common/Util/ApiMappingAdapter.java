/*
 * Rewrites request parameters and server replies for each method, using the entries of
 * ApiMappingManager.apiMapping. convertParameters and replaceParByAnnex look up the entry by its
 * exact method name. They apply its instructions in a fixed order: pack or rename, then add
 * constants, then delete. resultConvertToCSharp works on the reply instead, turning a
 * code/msg/data object into Status/Message/Data, with status "0" only for code 200. When
 * EmptyUtils reports the entry empty, the caller's own map is returned.
 */
package com.Fenralin.JibuApp.Common.Util;

import android.util.Log;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiMappingAdapter {
    //转换参数
    public static Map<String, Object> convertParameters(String method, Map<String, Object> params) {
        Map<String, Object> resultMap = new HashMap<>();
        Map<String, Object> info = ApiMappingManager.apiMapping.get(method);
        if (EmptyUtils.isNotEmpty(info)) {
            // Only entries with oldProperties or newProperties reach the rename, add and delete
            // steps; an entry holding just a delete list, such as getlist, returns the input
            // unchanged.
            if (info.containsKey("newProperties") || info.containsKey("oldProperties")) {
                Map<String, Object> oldProperties = (Map<String, Object>) info.get("oldProperties");
                for (Map.Entry<String, Object> entry : params.entrySet()) {
                    String key = entry.getKey();
                    Object value = entry.getValue();
                    //更换老属性名
                    if (EmptyUtils.isNotEmpty(oldProperties) && oldProperties.containsKey(key)) {
                        // Keys of oldProperties are the incoming names and its values the outgoing
                        // ones, e.g. for AppBizDataSaving deviceid="d" becomes deviceID="d";
                        // matching is case-sensitive.
                        resultMap.put((String) oldProperties.get(key), value);
                    } else {
                        resultMap.put(key, value);
                    }
                }
                //添加新属性
                Map<String, Object> newProperties = (Map<String, Object>) info.get("newProperties");
                if (EmptyUtils.isNotEmpty(newProperties)) {
                    // Runs after the copy, so a constant overwrites a caller value of the same
                    // key, e.g. a caller type of "2" becomes "0".
                    resultMap.putAll(newProperties);
                }

                //删除属性
                if (info.containsKey("delete")) {
                    // Deletion comes last and matches output names, so a renamed key must be
                    // listed by its new name.
                    List<String> deleteKeys = (List<String>) info.get("delete");
                    for (String deleteKey : deleteKeys) {
                        resultMap.remove(deleteKey);
                    }
                }
            } else {
                return params;
            }

        } else {
            return params;
        }

        return resultMap;
    }


    //将result转换为和C#一样的json数据，字段首字母大写
    public static String resultConvertToCSharp(String resultStr, String method) {
        JSONObject csharpResult = new JSONObject();
        try {
            JSONObject result = new JSONObject(resultStr);
            //已经是C#格式的json直接返回
            if (result.has("Status") && result.has("Message")) {
                return resultStr;
            }

            // getString throws when code, msg or data is absent, which lands in the catch and
            // yields Status "1" with the exception message.
            String code = result.getString("code");
            String msg = result.getString("msg");
            String data = result.getString("data");
            if ("getAppShowSystem".equalsIgnoreCase(method)) {
                // This method keeps lowercase keys and maps code 200 to "0" and anything else to
                // "1".
                String cCode = "200".equalsIgnoreCase(code) ? "0" : "1";
                csharpResult.put("code", cCode);
                csharpResult.put("message", msg);
                csharpResult.put("data", data);
                return csharpResult.toString();
            }

            switch (code) {
                case "200":
                    csharpResult.put("Status", "0");
                    csharpResult.put("Message", msg);
                    //登录相关的将data的每个键首字母改为大写再进行返回
                    if ("AppUserLoginByID".equalsIgnoreCase(method) ||
                            "AppUserLoginByPhoneNum".equalsIgnoreCase(method) ||
                            "getUserInfo".equalsIgnoreCase(method)) {
                        // data must be a JSON object here; each key gets a capital first letter,
                        // e.g. {"userName":"a"} becomes {"UserName":"a"}, and the result is stored
                        // as a string. An empty key makes substring throw, which the catch below
                        // handles.
                        JSONObject oldData = new JSONObject(data);
                        JSONObject newData = new JSONObject();
                        Iterator<String> dataIterator = oldData.keys();
                        while (dataIterator.hasNext()) {
                            String key = dataIterator.next();
                            newData.put(key.substring(0, 1).toUpperCase() + key.substring(1), oldData.get(key));
                        }
                        csharpResult.put("Data", newData.toString());
                    } else {
                        csharpResult.put("Data", data);
                    }
                    break;
                default:
                    // Any code other than the string 200 is reported as Status "1", with the
                    // server message and data kept.
                    csharpResult.put("Status", "1");
                    csharpResult.put("Message", msg);
                    csharpResult.put("Data", data);
                    break;
            }
            return csharpResult.toString();

        } catch (Exception e) {
            // Any parse or conversion failure ends here, returning Status "1", the exception
            // message and a JSON null Data.
            Log.e("dolog", "result转换为JSONObject失败：" + e.getMessage());
            try {
                csharpResult.put("Status", "1");
                csharpResult.put("Message", e.getMessage());
                csharpResult.put("Data", JSONObject.NULL);
            } catch (JSONException ex) {
                Log.e("dolog", "csharpResult在进行put时候报错：" + e.getMessage());
            }
            return csharpResult.toString();
        }
    }

    //替换spara参数
    public static Map<String, String> replaceParByAnnex(Map<String, String> params, String method) {
        // The packed spara and the remaining parameters go into a new map, but packed names are
        // removed from the caller's map itself, which keeps putAll below from copying them again.
        Map<String, String> resultMap = new HashMap<>();
        Map<String, Object> info = ApiMappingManager.apiMapping.get(method);
        if (EmptyUtils.isEmpty(info)) {
            return params;
        }
        Map<String, Object> replaceList;
        //替换spara参数
        if (info.containsKey("replace")) {
            replaceList = (Map<String, Object>) info.get("replace");

            if (replaceList.containsKey("spara")) {
                String spara = (String) replaceList.get("spara");
                // Names in the replace spec are split on the full-width comma, so a half-width
                // separator would leave one unsplit name.
                String[] replaceParArray = spara.split("，");
                StringBuilder replaceString = new StringBuilder("{");
                // For upload with modulecode=M, recordCode=R, fileName=a.txt the loop builds
                // {modulecode:"M",recordCode:"R",fileName:"a.txt"}; names absent from params are
                // skipped.
                for (int i = 0; i < replaceParArray.length; i++) {
                    String par = replaceParArray[i].trim();
                    String parValue = params.get(par);
                    if (parValue != null) {
                        replaceString.append(par).append(":\"").append(parValue).append("\"");
                        if (i < replaceParArray.length - 1) {
                            replaceString.append(",");
                        }
                        params.remove(par);
                    }
                }
                replaceString.append("}");
                resultMap.put("spara", replaceString.toString());
            }
        }
        //加入参数
        if (EmptyUtils.isNotEmpty(params)) {
            resultMap.putAll(params);
        }

        //添加新属性
        if (info.containsKey("newProperties")) {
            Map<String, String> newProperties = (Map<String, String>) info.get("newProperties");
            if (EmptyUtils.isNotEmpty(newProperties)) {
                resultMap.putAll(newProperties);
            }
        }

        //删除属性
        if (info.containsKey("delete")) {
            // Unlike in convertParameters, the delete list applies here even when the entry has no
            // rename or constants, so getlist drops deviceID.
            List<String> deleteKeys = (List<String>) info.get("delete");
            for (String deleteKey : deleteKeys) {
                resultMap.remove(deleteKey);
            }
        }


        return resultMap;
    }
}
