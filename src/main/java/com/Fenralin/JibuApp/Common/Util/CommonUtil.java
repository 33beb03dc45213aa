/*
 * Utility methods for converting JSON text, URL query strings and maps into one another, building
 * the MAINDATA request bodies and service URLs, formatting numbers and times, comparing condition
 * values, checking the network, and opening screens from a page URL. Most methods are independent
 * string helpers, but several chain together: ParaToParaMap and analysis_url_to_para parse through
 * analysis_url_to_map or jsToMap, and the getparentpara_* methods merge parent and current
 * parameters and serialise them with map_to_Js_String. urlToPage extracts the page name and query
 * from a URL, merges parent parameters through getParaWithUrl and getparentpara_ms, then hands off
 * to toPage to start the matching activity. The only instance state is the script engine that
 * eval_string uses.
 */
package com.Fenralin.JibuApp.Common.Util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.Fenralin.JibuApp.TH.THMainActivity;
import com.Fenralin.JibuApp.main;
import com.Fenralin.JibuApp.plug_In_unit.SharePreHelper;
import com.Fenralin.JibuApp.ui.clock.ClockActivity;
import com.Fenralin.JibuApp.ui.flow.WorkFlowDetailPage;
import com.Fenralin.JibuApp.ui.model.ModelAlterPage;
import com.Fenralin.JibuApp.ui.model.ModelListPage;
import com.Fenralin.JibuApp.ui.model.ModelSinglePage;
import com.Fenralin.JibuApp.ui.setting.ChangePwd;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.script.ScriptEngine;
import javax.script.ScriptEngineManager;
import javax.script.ScriptException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：通用方法类
 */
public class CommonUtil {

    /**
     * Looked up once per CommonUtil instance and reused by every eval_string call; getEngineByName
     * returns null when the runtime has no engine registered under that name.
     */
    ScriptEngine scriptEngine = new ScriptEngineManager().getEngineByName("javascript");

    /**
     * JSONArray转 List<Map<String, String>>
     * @param jsonArrayStr
     * @return
     */
    public List<Map<String, String>> analysis_jsonarray(String jsonArrayStr) {
        // Each element is turned back into text and reparsed as a JSONObject, so an element that
        // is not an object raises JSONException and the whole call ends at the catch. getString
        // turns non-string values into text, e.g. {"n":1} gives "n" -> "1".
        List<Map<String, String>> mlist = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(jsonArrayStr);
            //循环遍历
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObj = new JSONObject(jsonArray.get(i).toString());
                Map<String, String> m = new HashMap<>();
                Iterator<String> itKey = jsonObj.keys();
                while (itKey.hasNext()) {
                    String key = itKey.next();
                    String value = jsonObj.getString(key);
                    m.put(key, value);
                }
                mlist.add(m);
            }
            return mlist;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached only after a JSONException, so malformed input gives null while "[]" gives an
        // empty list; callers must tell these two apart.
        return null;
    }

    /**
     * True only when the list is non-null and has at least one map; the maps themselves are not
     * inspected.
     */
    public static boolean isNotNUllListMap(List<Map<String, String>> mapList) {
        boolean result = false;
        if (mapList != null && mapList.size() > 0)
            result = true;
        return result;
    }

    /**
     * JSONArray转 List<LinkedHashMap<String, String>>
     * @param jsonArrayStr
     * @return
     */
    public List<LinkedHashMap<String, String>> analysis_jsonarray_linkedhshmap(String jsonArrayStr) {
        List<LinkedHashMap<String, String>> mlist = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(jsonArrayStr);
            //循环遍历
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObj = new JSONObject(jsonArray.get(i).toString());
                // A LinkedHashMap keeps keys in the order keys() yields them, which
                // url_placeholder_changge_info depends on to fill {0}, {1}, ... by position.
                LinkedHashMap<String, String> m = new LinkedHashMap<>();
                Iterator<String> itKey = jsonObj.keys();
                while (itKey.hasNext()) {
                    String key = itKey.next();
                    String value = jsonObj.getString(key);
                    m.put(key, value);
                }
                mlist.add(m);
            }
            return mlist;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 字符串中获取整数
     * @param s
     * @return
     */
    public int string_get_integer(String s) {
        String regEx = "[^0-9]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(s);
        // Every non-digit is removed and the remaining digits are joined, so "a1b2" gives 12, not
        // 1. When no digit is left the method returns 1, and more than ten digits overflow int,
        // making parseInt throw NumberFormatException, which is not caught here.
        String d = m.replaceAll("").trim();
        if (d.length() > 0)
            return Integer.parseInt(d);
        return 1;
    }
    /**
     * 正则表达式过滤字符串
     * @param reg
     * @param content
     * @return
     */
    public String get_regEx_string(String reg, String content) {
        // reg describes what to delete: every match is removed and the remainder is trimmed. The
        // pattern is compiled on each call and an invalid one throws PatternSyntaxException.
        Pattern p = Pattern.compile(reg);
        Matcher m = p.matcher(content);
        return m.replaceAll("").trim();
    }

    /**
     * 金额格式化为带¥和千分位的字符串
     * @param number
     * @return
     */
    public String money_format(String number) {
        number = get_regEx_string("[0-9]+([.]{1}[0-9]+){0,1}", number);
        //前不带小数点的整数
        String integer_t = number;
        //后面带小数点的
        String float_t = "";
        if (number.contains(".")) {
            integer_t = number.substring(0, number.indexOf("."));
            // With "12.34", integer_t is "12" and float_t becomes ".34", so the decimal point
            // stays with the fraction part.
            float_t = number.replace(integer_t, "");
        }
        //整数转换为带,符号
        int i = 0;
        char[] integer_array = integer_t.toCharArray();
        String result = "¥";
        for (i = 0; i < integer_array.length; i++) {
            // A comma goes before each digit whose distance from the end is a multiple of three,
            // but never before the first. For "1234567" (length 7) commas go before i=1 (6) and
            // i=4 (3), giving "¥1,234,567".
            if (i != 0 && (integer_array.length - i) % 3 == 0)
                result = result + ",";
            result = result + integer_array[i];
        }
        result = result + float_t;
        return result;
    }

    /**
     * 时间格式化
     * @param date
     * @return
     */
    public String datetime_format(String date) {
        // new Date(String) uses the legacy Date.parse rules and throws IllegalArgumentException
        // for text it cannot parse.
        Date d = new Date(date);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String thatday = sdf.format(d);
        LocalDate localDate = null;
        String today = "";
        localDate = LocalDate.now();
        today = localDate.toString();
        // LocalDate.toString is ISO yyyy-MM-dd, the same shape as the pattern above, so equal
        // strings mean the date falls on the device's current day and only HH:mm:ss is shown.
        if (thatday.equals(today))
            return new SimpleDateFormat("HH:mm:ss").format(d);
        return thatday;
    }

    /**
     * 格式化时间为yyyy-MM-dd
     * @param date_string
     * @return
     */
    public String date_format(String date_string) {
        String result = date_string;
        try {
            // If parsing or formatting throws, the exception is printed and the input string is
            // returned unchanged.
            Date d = DateUtil.dateFormat(date_string);
            result = new SimpleDateFormat("yyyy-MM-dd").format(d);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }

    /**
     * 格式化时间为时:分
     * @param date_string
     * @return
     */
    public String date_format_get_hm(String date_string) {
        String result = "";
        if (EmptyUtils.isNotEmpty(date_string)) {
            if (date_string.contains(" "))
                date_string = date_string.substring(date_string.indexOf(" ") + 1);
            // Everything after the last colon is cut off, e.g. "08:30:15" gives "08:30". A
            // non-empty string with no colon makes substring(0, -1) throw
            // StringIndexOutOfBoundsException.
            result = date_string.substring(0, date_string.lastIndexOf(":"));
        }
        return result;
    }

    /**
     * 执行js语句
     * @param jscript
     * @return
     */
    public Object eval_string(String jscript) {
        Object result = null;
        try {
            // The result type depends on the engine. A ScriptException is printed and null
            // returned, so a null result may also mean the script failed.
            result = this.scriptEngine.eval(jscript);
        } catch (ScriptException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * json格式化
     * @param json
     * @return
     */
    public String json_format(String json) {
        // Besides line and paragraph separators and no-break spaces, every ordinary space is
        // removed, including spaces inside string values: {"a": "b c"} becomes {"a":"bc"}.
        return json.replace("\u2028", "").replace("\u2029", "").replace("\u00a0", "").replace(" ", "");
    }

    /**
     * json转协议数据结构*/
    public String json_to_Jiformat_String(String json) {
        String result = "";
        // An empty string gives "". Invalid JSON reaches map_to_Jiformat_String as an empty map,
        // because jsToMap does not return null.
        if (json.length() > 0)
            result = map_to_Jiformat_String(jsToMap(json));
        return result;
    }

    /**
     * map转协议json字符串
     * @param map
     * @return
     */
    public String map_to_Jiformat_String(Map<String, String> map) {
        String result = "{\"MAINDATA\":[{";
        for (Map.Entry<String, String> entry : map.entrySet()) {
            String key = entry.getKey();
            // Each key gets a JIDATA_ prefix. Values EmptyUtils.isNotEmpty accepts are quoted, and
            // the rest are written as a bare JSON null, e.g. {name=a, age=} gives
            // {"MAINDATA":[{"JIDATA_name":"a","JIDATA_age":null}]}. Values are inserted as they
            // are, without JSON escaping.
            if (EmptyUtils.isNotEmpty(entry.getValue()))
                result = result + "\"JIDATA_" + key + "\":\"" + entry.getValue() + "\",";
            else
                result = result + "\"JIDATA_" + key + "\":" + null + ",";
        }
        // Dropping the last character removes the trailing comma; for an empty map it removes the
        // opening brace instead, giving {"MAINDATA":[}]}.
        result = result.substring(0, result.length() - 1);
        result = result + "}]}";
        Log.d("TAG", "map_to_formatString: " + result);
        return result;
    }

    /**
     * map转json字符串
     * @param map
     * @return
     */
    public static String map_to_Js_String(Map<String, String> map) {
        String result = "{";
        for (Map.Entry<String, String> entry : map.entrySet()) {
            String key = entry.getKey();
            // Every value is quoted, so a null value becomes the text "null" in quotes. Key order
            // follows the map's iteration order.
            result = result + "\"" + key + "\":\"" + entry.getValue() + "\",";
        }
        // For an empty map this strips the opening brace, so the result is just "}".
        result = result.substring(0, result.length() - 1);
        result = result + "}";
        return result;
    }

    /**
     * map转json字符串
     * @param map
     * @return
     */
    public String map_to_addmain_js_String(Map<String, String> map) {
        String result = "{\"MAINDATA\":[{";
        for (Map.Entry<String, String> entry : map.entrySet()) {
            String key = entry.getKey();
            // Same shape as map_to_Jiformat_String but keys are used without the JIDATA_ prefix
            // and empty values stay quoted strings.
            result = result + "\"" + key + "\":\"" + entry.getValue() + "\",";
        }
        result = result.substring(0, result.length() - 1);
        result = result + "}]}";
        return result;
    }

    /**
     * 通过url分析对应的MethodName
     * @param url
     * @return
     */
    public String analysis_url_to_methodname(String url) {
        url = url.toLowerCase();
        String methodname = "";
        // The URL is lower-cased first, so the markers match regardless of case. Without "bid" the
        // result is always "", and the first marker found wins, e.g. "WebCommonItem.aspx?bid=7"
        // gives "AppBizAlterDataSource".
        if (url.contains("bid")) {
            if (url.contains("webcommonframe") || url.contains("webcommonlist"))
                methodname = "AppBizListDataSource";
            else if (url.contains("webcommonitem"))
                methodname = "AppBizAlterDataSource";
            else if (url.contains("singlepageview"))
                methodname = "AppBizSingleDataSource";
        }
        return methodname;
    }

    /**
     * url转page
     * @param url
     * @return
     */
    public String analysis_url_to_page(String url) {
        url = url.toLowerCase();
        String page = "";
        // No bid is needed here. Checks run in order, so a URL containing both "webcommonlist" and
        // "print" maps to "list"; an unmatched URL gives "".
        if (url.contains("webcommonframe") || url.contains("webcommonlist"))
            page = "list";
        else if (url.contains("webcommonitem"))
            page = "alter";
        else if (url.contains("singlepageview"))
            page = "single";
        else if (url.contains("print"))
            page = "print";
        return page;
    }

    /**
     * 通过url分析bid
     * @param url
     * @return
     */
    public String analysis_url_to_bid(String url) {
        url = url.toLowerCase();
        // The +4 covers "bid" plus the following separator. For "list.aspx?bid=12&x=1" the prefix
        // "list.aspx?bid=" is removed, leaving "12&x=1", which is cut at "&" to "12". The result
        // is lower-cased like the whole URL.
        String bid = url.substring(0, url.indexOf("bid") + 4);
        bid = url.replace(bid, "");
        if (bid.contains("&"))
            bid = bid.substring(0, bid.indexOf("&"));
        return bid;
    }

    /**
     * 通过url解析参数集
     * @param url
     * @return
     */
    private Map<String, String> analysis_url_to_map(String url) {
        try {
            if (EmptyUtils.isNotEmpty(url)) {
                // Spaces and separators are stripped first (see json_format), and "PkValue" is
                // normalised so callers can look up "pkvalue".
                url = json_format(url);
                //统一将PkValue转换为pkvalue
                url = url.replace("PkValue", "pkvalue");
                // Takes everything up to and including the first "?". With no "?" this is empty,
                // so the whole string is parsed as the query, which ParaToParaMap relies on when
                // it prepends "?".
                String url_para_valus = url.substring(0, url.indexOf("?") + 1);
                String para_values = url.replace(url_para_valus, "");
                Map<String, String> m = new HashMap<>();
                // Each pass splits off one name=value pair: "bid=3&pkvalue=9" gives bid=3, then
                // pkvalue=9, then stops when nothing is left. A pair without "=" makes substring
                // throw, and the catch below turns that into a null result.
                while (para_values.trim().length() > 0) {
                    String para_name = para_values.substring(0, para_values.indexOf("="));
                    String para_value = para_values.replace(para_values.substring(0, para_values.indexOf("=") + 1), "");
                    if (para_value.contains("&")) {
                        String temp_value = para_value.substring(0, para_value.indexOf("&"));
                        para_values = para_value.replace(para_value.substring(0, para_value.indexOf("&") + 1), "");
                        para_value = temp_value;
                    } else
                        para_values = "";
                    m.put(para_name, para_value);
                }
                return m;
            }
        } catch (Exception ex) {

        }
        // Reached for an empty URL or after any exception, so callers such as ParaToParaMap must
        // handle null.
        return null;
    }

    /**
     * 通过url分析para
     * @param url
     * @return
     */
    public String analysis_url_to_para(String url) {
        try {
            if (EmptyUtils.isNotEmpty(url)) {
                Map<String, String> paramap = analysis_url_to_map(url);
                // A non-empty URL becomes a JSON-style string through map_to_Js_String. An empty
                // URL, or one that failed to parse, gives "".
                if (paramap != null)
                    return map_to_Js_String(paramap);
            }
        } catch (Exception e) {
            LogsUtil.dolog("解析url，返回参数集出错了" + e.getMessage());
        }
        return "";
    }

    /**
     * 从json前端条件中,找到bid*/
    public String para_to_bid(String para) {
        String bid = "";
        if (para.contains("bid")) {
            // temp starts at the first "bid". The +4 below skips "bid" plus one character, so it
            // works for both bid= and "bid": forms.
            String temp = para.replace(para.substring(0, para.indexOf("bid")), "");
            if (temp.contains(","))
                bid = temp.substring(temp.indexOf("bid") + 4, temp.indexOf(","));
            else if (temp.contains("}"))
                bid = temp.substring(temp.indexOf("bid") + 4, temp.indexOf("}"));
            else {
                bid = temp.replace(temp.substring(0, temp.indexOf("bid") + 4), "");
                Log.d("TAG", "para_to_bid: " + bid);
            }
        }
        return bid.replace("\"", "").replace(":", "");
    }

    /*从json前端条件中,找到pkvalue*/
    public String para_get_pkvalue(String para) {
        String result = "";
        // The whole input is lower-cased, so both the key lookup and the returned value are lower
        // case.
        para = para.toLowerCase();
        if (para.contains("{")) {
            try {
                JSONObject jsObj = new JSONObject(para);
                result = jsObj.getString("pkvalue");
            } catch (JSONException e) {
                // Unlike most parsers here, invalid JSON or a missing "pkvalue" key throws a
                // RuntimeException instead of returning "".
                throw new RuntimeException(e);
            }
        } else {
            if (para.contains("=")) {
                para = para.replace(" ", "");
                // For "bid=3&pkvalue=AB9&x=1" this yields "ab9&x=1", which the next step cuts at
                // "&" to "ab9".
                result = para.substring(para.indexOf("pkvalue=") + "pkvalue=".length());
                if (result.contains("&"))
                    result = result.substring(0, result.indexOf("&"));
            }
        }
        return result;
    }

    /**
     * url或者是机脚本条件集，转为map集
     * @param s_para
     * @return
     */
    public Map<String, String> ParaToParaMap(String s_para) {
        Map<String, String> paramap = new HashMap<>();
        try {
            if (EmptyUtils.isNotEmpty(s_para)) {
                // Format is chosen by precedence: "?" means a URL, "{" means JSON, and "=" means a
                // bare query, which gets a "?" so analysis_url_to_map parses all of it. Any other
                // non-empty text leaves the map empty.
                if (s_para.contains("?")) {
                    paramap = analysis_url_to_map(s_para);
                } else if (s_para.contains("{")) {
                    paramap = jsToMap(s_para);
                } else if (s_para.contains("=")) {
                    paramap = analysis_url_to_map("?" + s_para);
                }
            }
            if (paramap != null) {
                //全部变为小写
                Map<String, String> m = new HashMap<>();
                for (Map.Entry<String, String> entry : paramap.entrySet()) {
                    // Keys are lower-cased but values are left as they are. Keys that differ only
                    // in case collapse into one entry, and which value survives depends on HashMap
                    // iteration order.
                    m.put(entry.getKey().toLowerCase(), entry.getValue());
                }
                return m;
            }
        } catch (Exception ex) {
            LogsUtil.dolog("传递路径或参数转换为paramap出错了" + ex.getMessage());
        }
        // Null is returned when analysis_url_to_map gave null or an exception was caught; empty
        // input returns an empty map instead.
        return null;
    }

    /**
     * positon格式化*/
    public int back_positon(String pos) {
        int result = 0;
        // Only the number before the first colon is used, e.g. "3:1" gives 3 and "7" gives 7.
        // Non-numeric text throws NumberFormatException to the caller.
        if (pos.contains(":"))
            result = Integer.parseInt(pos.substring(0, pos.indexOf(":")));
        else
            result = Integer.parseInt(pos);
        return result;
    }

    /**
     * 字符串实例化转变为文字
     * @param value_map
     * @param value
     * @return
     */
    public String getmobilestring(Map<String, String> value_map, String value) {
        String text = "";
        // Each pass moves the text before the next "[" into the result, then replaces the
        // bracketed key with value_map's value for it. For a[x]b[y] with x=1 and y=2 this gives
        // "a1b2". A key missing from the map adds "null", text after the last "]" is not added,
        // and input without "[" gives "".
        while (value.contains("[")) {
            if (value.contains("\""))
                value = value.replace("\"", "");
            text = text + value.substring(0, value.indexOf("["));
            // The prefix 266 is added so that the substring removed on the next line always starts
            // with it.
            value = "266" + value;
            String padid = value.replace(value.substring(0, value.indexOf("[") + 1), "");
            text = text + value_map.get(padid.substring(0, padid.indexOf("]")));
            value = padid.replace(padid.substring(0, padid.indexOf("]") + 1), "");
        }
        return text;
    }

    /**
     * 比较字符串大小
     * @param text_from
     * @param text_to
     * @param relationship
     * @return
     */
    public Boolean compare(String text_from, String text_to, String relationship) {
        boolean result = true;
        try {
            // result starts as true and is only set to false on a failed check. The comparison
            // runs only when all three arguments are non-empty.
            if (EmptyUtils.isNotEmpty(text_from) && EmptyUtils.isNotEmpty(text_to) && EmptyUtils.isNotEmpty(relationship)) {
                int a, b;
                text_from = text_from.trim();
                text_to = text_to.trim();
                // Numeric mode is chosen by text_from alone. A non-numeric text_to then makes
                // parseInt throw, and the catch returns false.
                if (text_from.length() != 0 && text_to.length() != 0 && isNumeric(text_from)) {
                    if (isNumeric(text_from) && text_to.length() > 0) {
                        a = Integer.parseInt(text_from);
                        b = Integer.parseInt(text_to);
                        switch (relationship) {
                            case "=":
                                // In numeric mode, "=", "!=" and "<>" compare the text ignoring
                                // case, not the parsed numbers, so "05" = "5" is false. Only ">",
                                // "<" and ">=" use a and b.
                                result = text_from.equalsIgnoreCase(text_to);
                                break;
                            case "!=":
                                result = !text_from.equalsIgnoreCase(text_to);
                                break;
                            case "<>":
                                result = !text_from.equalsIgnoreCase(text_to);
                                break;
                            case ">":
                                if (a <= b)
                                    result = false;
                                break;
                            case "<":
                                if (a >= b)
                                    result = false;
                                break;
                            case ">=":
                                if (a < b)
                                    result = false;
                                break;
                            // Any relationship not listed, such as "<=", gives false.
                            default:
                                result = false;
                                break;
                        }
                    } else
                        result = false;
                } else {
                    // Otherwise the strings are compared lexicographically, so "a10" > "a9" is
                    // false because '1' sorts before '9'.
                    int t_order = text_from.compareTo(text_to);
                    switch (relationship) {
                        case "=":
                            if (t_order != 0)
                                result = false;
                            break;
                        case "!=":
                            if (t_order == 0)
                                result = false;
                            break;
                        case "<>":
                            if (t_order == 0)
                                result = false;
                            break;
                        case ">":
                            if (t_order <= 0)
                                result = false;
                            break;
                        case "<":
                            if (t_order >= 0)
                                result = false;
                            break;
                        case ">=":
                            if (!(t_order > 0 || t_order == 0))
                                result = false;
                            break;
                        default:
                            result = false;
                            break;
                    }
                }
            } else if (EmptyUtils.isEmpty(text_to) && EmptyUtils.isNotEmpty(text_from) && (relationship.equals("!=") || relationship.equals("<>")))
                result = true;
            else
                result = false;
        } catch (Exception e) {
            result = false;
            LogsUtil.dolog(e.getMessage());
        }
        return result;
    }

    /**
     * 正则匹配是否是数字
     * @param str
     * @return
     */
    public static boolean isNumeric(String str) {
        // The pattern allows zero digits, so "" is numeric while "-1" and "1.5" are not. A null
        // argument throws NullPointerException.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher mm = pattern.matcher(str);
        if (mm.matches()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * jsonString转Map*/
    public static Map<String, String> jsToMap(String json) {
        Map<String, String> data = new HashMap<String, String>();
        JSONObject jsonObject;
        try {
            // Malformed JSON is printed and leaves the map empty, so callers get an empty map and
            // never null.
            jsonObject = new JSONObject(json);
            Iterator<String> it = jsonObject.keys();
            while (it.hasNext()) {
                String key = String.valueOf(it.next());
                String value = jsonObject.getString(key);
                data.put(key, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * 上一个单元格json加当前单元格条件*/
    public String getparentpara_ss(String paras, String parentparas) {
        // Parent conditions are the base with pkvalue removed, so the parent row's key is not
        // passed on to the child.
        Map<String, String> parammap = jsToMap(parentparas);
        if (parammap.size() > 0 && parammap.containsKey("pkvalue"))
            parammap.remove("pkvalue");
        if (EmptyUtils.isNotEmpty(paras)) {
            // Non-JSON conditions are converted through analysis_url_to_para. If they still fail
            // as JSON, the exception is printed and only the parent values remain.
            if (!(paras.contains("{") && paras.contains("}"))) {
                if (EmptyUtils.isNotEmpty(analysis_url_to_para(paras)))
                    paras = analysis_url_to_para(paras);
            }
            try {
                JSONObject jsObj = new JSONObject(paras);
                Iterator<String> it = jsObj.keys();
                while (it.hasNext()) {
                    String key = String.valueOf(it.next());
                    String value = jsObj.getString(key);
                    // Current conditions overwrite parent ones with the same key, e.g. parent
                    // {"bid":"1","pkvalue":"9"} plus "bid=2&x=3" gives bid=2 and x=3.
                    parammap.put(key, value);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return map_to_Js_String(parammap);
    }

    /**
     * 上一个单元格json加当前单元格条件
     * @param parentparas_map
     * @param parentpara_json
     * @return
     */
    public static String getparentpara_ms(Map<String, String> parentparas_map, String parentpara_json) {
        // Same merge as getparentpara_ss, but the current conditions arrive as a map and win over
        // parent keys; urlToPage uses this form.
        Map<String, String> parammap = jsToMap(parentpara_json);
        if (parammap.size() > 0 && parammap.containsKey("pkvalue"))
            parammap.remove("pkvalue");
        if (!parentparas_map.isEmpty()) {
            for (Map.Entry<String, String> entry : parentparas_map.entrySet()) {
                parammap.put(entry.getKey(), entry.getValue());
            }
        }
        return map_to_Js_String(parammap);
    }

    /**
     * 字符串MD5加密
     * @param data
     * @return
     */
    public static String md5(String data) {
        StringBuilder result = new StringBuilder();
        try {
            // Each byte is appended as Integer.toHexString of its unsigned value, so 0x0a adds "a"
            // and 0xff adds "ff".
            byte[] hash = MessageDigest.getInstance("md5").digest(data.getBytes(StandardCharsets.UTF_8));
            for (byte b : hash) {
                result.append(Integer.toHexString((b & 0xFF)));
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return result.toString();
    }

    /**
     * 判断是否是手机号码
     * @param telNumber
     * @return
     */
    public static boolean isMobileNO(String telNumber) {
        if (TextUtils.isEmpty(telNumber)) return false;
        // Accepts exactly 11 digits starting with 1 followed by 3, 5, 7 or 8; null or empty input
        // returns false.
        return telNumber.matches("[1][3578]\\d{9}");
    }

    /**
     * 从路径中获取文件名
     * @param Uri
     * @return
     */
    public String fromPathGetFileName(String Uri) {
        String filepath = Uri;
        String filename = "";
        if (filepath.contains("/")) {
            // Everything after the last "/" is kept, e.g. "a/b/c.txt" gives "c.txt". Without "/",
            // the whole string is returned.
            filepath = filepath.substring(0, filepath.lastIndexOf("/") + 1);
            filename = Uri.replace(filepath, "");
        } else
            filename = filepath;
        return filename;
    }

    /**
     * 获取UUID
     * @return
     */
    public static String getUUID() {
        return UUID.randomUUID().toString();
    }

    /**
     * Returns the named value as text, or "" when the JSON is malformed or the key is absent.
     */
    public String jsString_getvalue(String jsString, String value_name) {
        try {
            JSONObject jsonObject = new JSONObject(jsString);
            return jsonObject.getString(value_name);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 下载附件路径*/
    public String concat_download_annex_url(String userid, String annexcode) {
        String url = SharePreHelper.getHttpUrl() + "/Service/JiAnnexReadAction.ashx";
        // The base address comes from SharePreHelper.getHttpUrl(). userid and annexcode are
        // appended without URL encoding.
        url = url + "?userid=" + userid + "&annexcode=" + annexcode;
        return url;
    }

    /**
     * 获取文件后缀*/
    public String get_file_suffix(String filename) {
        String suffix = ".txt";
        if (filename.contains("."))
            suffix = filename.substring(filename.lastIndexOf("."), filename.length());
        return suffix;
    }

    /**
     * 附件下载上传URL
     * @param method
     * @param deviceid
     * @param userid
     * @param para
     * @return
     */
    public String concat_annex_url(String method, String deviceid, String userid, Map<String, String> para) {
        // para is changed in place, so it must be a mutable map. An unlisted method adds no method
        // parameter.
        switch (method) {
            case "upload":
                para.put("method", "Upload");
                break;
            case "getlist":
                para.put("method", "GetList");
                break;
            case "getfile":
                para.put("method", "GetFile");
                break;
            case "delete":
                para.put("method", "Delete");
                break;
            case "rename":
                para.put("method", "Rename");
                break;
        }
        String url = SharePreHelper.getHttpUrl() + "/Service/JiAnnexForApp.ashx";
        url = url + "?deviceID=" + deviceid + "&userid=" + userid;
        for (Map.Entry<String, String> entry : para.entrySet()) {
            url = url + "&" + entry.getKey() + "=" + entry.getValue();
        }
        // These entries are added after the URL is built, so they are not repeated in the query.
        // method is then removed, leaving para holding userid and deviceID for the caller.
        para.put("userid", userid);
        para.put("deviceID", deviceid);
        para.remove("method");
        return url;
    }

    /**
     * 语音上传路径
     * @param method
     * @param deviceid
     * @param userid
     * @param para
     * @return
     */
    public String concat_voice_url(String method, String deviceid, String userid, Map<String, String> para) {
        // Only "upload" sets method, and unlike concat_annex_url the entry stays in para
        // afterwards.
        switch (method) {
            case "upload":
                para.put("method", "uploadVioce");
                break;
        }
        String url = SharePreHelper.getHttpUrl() + "/Service/JiAiVoice.ashx";
        url = url + "?deviceID=" + deviceid + "&userid=" + userid;
        for (Map.Entry<String, String> entry : para.entrySet()) {
            url = url + "&" + entry.getKey() + "=" + entry.getValue();
        }
        return url;
    }

    /**
     * 平台为更够更好使用参数,对参数进行格式化*/
    public String format_Platform_parameter_name(String param_name) {
        // After lower-casing and removing "@", "dep" is checked before "user", so "@DepID" gives
        // "orgid" and "@UserName" gives "username". Unmatched names pass through, e.g. "@Code"
        // gives "code".
        String result = param_name.toLowerCase().replace("@", "");
        if (result.contains("dep")) {
            if (result.contains("id")) {
                result = "orgid";
            } else if (result.contains("name")) {
                result = "orgname";
            }
        } else if (result.contains("user")) {
            if (result.contains("id")) {
                result = "userid";
            } else if (result.contains("code")) {
                result = "usercode";
            } else if (result.contains("name")) {
                result = "username";
            }
        }
        return result;
    }

    /**
     * 以当前时分秒生成文件名*/
    public String randomFileName() {
        Date date = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
        //获取当前时间
        String number = simpleDateFormat.format(date).replace(":", "");
        return number;
    }

    /**
     * 根据功能名称获取功能ID
     * @param flowUnitMap
     * @param function_name
     * @return
     */
    public String getfuncitonid(List<Map<String, String>> flowUnitMap, String function_name) {
        String function_id = "";
        for (Map<String, String> m : flowUnitMap) {
            // The stored name is lower-cased but function_name is not, so the caller must pass
            // lower case. The last matching row wins, and a row without FunctionName throws
            // NullPointerException.
            if (m.get("FunctionName").toLowerCase().equals(function_name))
                function_id = m.get("FunctionID");
        }
        return function_id;
    }

    /**
     * 流程调用使用,查询当前单元格数据实例*/
    public String url_placeholder_changge_info(String url, List<LinkedHashMap<String, String>> mlist) {
        // Only the first row is used, so an empty list throws IndexOutOfBoundsException.
        LinkedHashMap<String, String> m = mlist.get(0);
        List<String> v_list = new ArrayList<>();
        for (String key : m.keySet()) {
            v_list.add(m.get(key));
        }
        for (int i = 0; i < v_list.size(); i++) {
            String placeholder = "{" + i + "}";
            // Values fill {0}, {1}, ... in key order, e.g. "x?id={0}&n={1}" with row ID=5, Name=a
            // gives "x?id=5&n=a".
            url = url.replace(placeholder, v_list.get(i));
        }
        return url;
    }

    /**
     * 判断网络连接情况
     * @param context
     * @return
     */
    public boolean isNetConnection(Context context) {
        ConnectivityManager connectivityManager = null;
        NetworkInfo networkInfo = null;
        boolean flag = false;
        try {
            if (EmptyUtils.isNotEmpty(context)) {
                connectivityManager = (ConnectivityManager) context
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                // When no network is active, getActiveNetworkInfo returns null and the call on it
                // throws; the catch turns that into false.
                networkInfo = connectivityManager.getActiveNetworkInfo();
                flag = networkInfo.isConnected();
                if (networkInfo != null && flag) {
                    if (networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                        flag = true;
                    } else {
                        flag = false;
                    }
                }
            }
        } catch (Exception e) {
            flag = false;
            e.printStackTrace();
        }
        return flag;
    }

    public boolean isNetSystemUsable(Context context) {
        boolean isNetUsable = false;
        ConnectivityManager connectivityManager;
        try {
            connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // Below Android M the result is always false. VALIDATED means the system has confirmed
            // internet access on the active network.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                NetworkCapabilities networkCapabilities =
                        connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
                if (EmptyUtils.isNotEmpty(networkCapabilities)) {
                    isNetUsable = networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isNetUsable;
    }

    public boolean isNetOk(Context context) {
        // Both checks must pass, so this is false on every device below Android M.
        if (isNetConnection(context) && isNetSystemUsable(context))
            return true;
        return false;
    }

    /**
     * 得到url中的参数封装Map方法
     * @param url
     * @return
     */
    public static Map<String, String> getParaWithUrl(String url) {
        Map<String, String> map = new HashMap<>();
        //获取url分隔符
        if (url.contains("?")) {
            // Only the text after the first "?" is parsed. A string without "?" is treated as a
            // bare query.
            url = url.substring(url.indexOf("?") + 1);
        }
        //有参数
        if (url.contains("=")) {
            String value;
            while (url.contains("=")) {
                int index = url.indexOf("=");
                String key = url.substring(0, index).trim();
                // Each pass takes the key before the next "=" and a value up to the next "&",
                // trimming both; "bid=3&x=1" gives bid=3 and x=1. A later duplicate key overwrites
                // the earlier one.
                url = url.substring(index + 1);
                //如果后面还有&，则截取前面部分
                if (url.contains("&")) {
                    value = url.substring(0, url.indexOf("&")).trim();
                    url = url.substring(url.indexOf("&") + 1);
                } else {
                    value = url.trim();
                }
                map.put(key, value);
            }
        }
        return map;
    }

    /*字符串格式化*/
    public static String stringFormat(String format, Object... params) {
        for (int i = 0; i < params.length; i++) {
            String placeholder = "{" + i + "}";
            // Each parameter is cast to String, so a non-String argument throws ClassCastException
            // and a null argument throws NullPointerException. stringFormat("{0}-{1}", "a", "b")
            // gives "a-b".
            format = format.replace(placeholder, (String) params[i]);
        }
        return format;
    }

    public static String getTimeFromNow(String time_string) {
        String nowtime = "";
        Date d = DateUtil.dateFormat(time_string);
        //now - s_time获取天数
        String now_s = DateUtil.dateToStr(DateUtil.getNow());
        String day = DateUtil.getTwoDay(d, now_s);
        // The day difference chooses the format: under 1 gives zero-padded HH:mm, 1 to 6 gives the
        // week string, 7 to 364 gives month-day without padding, and anything else adds the year.
        // A time later than now also has a difference under 1.
        if (Integer.parseInt(day) < 1) {
            String s_hours = (d.getHours() < 10) ? "0" + String.valueOf(d.getHours()) : String.valueOf(d.getHours());
            String s_minutes = (d.getMinutes() < 10) ? "0" + String.valueOf(d.getMinutes()) : String.valueOf(d.getMinutes());
            nowtime = String.format("%s:%s", s_hours, s_minutes);
        } else if (Integer.parseInt(day) >= 1 && Integer.parseInt(day) < 7)
            nowtime = DateUtil.getWeekStr(time_string);
        else if (Integer.parseInt(day) >= 7 && Integer.parseInt(day) < 365)
            nowtime = (d.getMonth() + 1) + "-" + d.getDate();
        else
            nowtime = (d.getYear() + 1900) + "-" + (d.getMonth() + 1) + "-" + d.getDate();
        return nowtime;
    }

    public static void urlToPage(Activity activity, String url, String parentParam) {
        // The page type is the file name between the last "/" and ".aspx", e.g.
        // "Mobile/WebCommonList.aspx?bid=5" gives "WebCommonList". A URL without ".aspx" makes
        // substring throw.
        String page_type = url.substring(url.lastIndexOf("/") + 1, url.indexOf(".aspx"));
        if (url.contains("?"))
            url = url.substring(url.indexOf("?") + 1);
        String param = url;
        if (EmptyUtils.isNotEmpty(parentParam)) {
            // With parent parameters the target receives a merged JSON-style string; without them
            // it receives the raw query text, so the extra can arrive in either form.
            param = getparentpara_ms(getParaWithUrl(url), parentParam);
        }
        toPage(activity, param, page_type);
    }

    /**
     * 跳转页面*/
    private static void toPage(Activity activity, String param, String page_type) {
        // An empty page type starts nothing.
        if (EmptyUtils.isEmpty(page_type))
            return;
        // Matching ignores case. Model pages get the parameters in the "url" extra, while the
        // workflow page reads "para".
        switch (page_type.toLowerCase()) {
            case "updatepwd":
                activity.startActivity(new Intent(activity, ChangePwd.class));
                break;
            case "mobile_viewpage":
            case "singlepageview":
                Intent singlepage_intent = new Intent(activity, ModelSinglePage.class);
                singlepage_intent.putExtra("url", param);
                activity.startActivity(singlepage_intent);
                break;
            case "webcommonframe":
            case "webcommonlist":
            case "mobileapp":
                Intent listpage_intent = new Intent(activity, ModelListPage.class);
                listpage_intent.putExtra("url", param);
                activity.startActivity(listpage_intent);
                break;
            case "webcommonitem":
                //单据详情页
                Intent alterpage_intent = new Intent(activity, ModelAlterPage.class);
                alterpage_intent.putExtra("url", param);
                activity.startActivity(alterpage_intent);
                break;
            case "workflowinfo":
                //流程调用详情页
                Intent flowInfoPage = new Intent(activity, WorkFlowDetailPage.class);
                flowInfoPage.putExtra("para", param);
                activity.startActivity(flowInfoPage);
                break;
            case "mobile_sign":
                activity.startActivity(new Intent(activity, ClockActivity.class));
                break;
            case "print":
                activity.startActivity(new Intent(activity, ChangePwd.class));
                break;
            // Unknown types are logged with their parameters and open the main screen.
            default:
                LogsUtil.dolog("没能成功识别当前Url传输类别: " + page_type + "   参数   " + param);
                activity.startActivity(new Intent(activity, main.class));
                break;
        }
    }

    /**
     * 跳转首页
     * @param activity
     * @param page_type
     */
    public static void toMainPage(Activity activity, String page_type) {
        // Only "tonghang" opens THMainActivity; "oa" and any other value open main. A null
        // page_type makes the string switch throw NullPointerException.
        switch (page_type) {
            case "tonghang":
                activity.startActivity(new Intent(activity, THMainActivity.class));
                break;
            case "oa":
                activity.startActivity(new Intent(activity, main.class));
                break;
            default:
                activity.startActivity(new Intent(activity, main.class));
                break;
        }
    }

}
