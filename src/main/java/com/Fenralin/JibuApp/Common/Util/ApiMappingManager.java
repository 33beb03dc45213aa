/*
 * Holds the static table that maps each app-side method name to its server call. Each entry stores
 * the HTTP request type, the server path, and optional instructions that ApiMappingAdapter applies
 * to the parameters. The table is filled by initApiMapping from the static initializer, so it is
 * populated the first time the class is used. Each entry is a map keyed by the strings in the
 * private fields below plus the literal keys replace and delete. The inner maps use double-brace
 * initialization, so every one is an anonymous HashMap subclass.
 */
package com.Fenralin.JibuApp.Common.Util;

import com.Fenralin.JibuApp.Common.Enum.RequestType;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

// 接口映射类
public class ApiMappingManager {

    /**
     * Looked up with HashMap.get, so method names must match exactly in case, even where
     * resultConvertToCSharp compares names ignoring case; the map is public and mutable, so any
     * class can change entries at runtime.
     */
    public static Map<String, Map<String, Object>> apiMapping = new HashMap<>();
    /**
     * Entry key for the request type string from RequestType.getMethod(); it has the same text as
     * the type parameter some newProperties add, but it sits in the outer entry map, so the two
     * never meet.
     */
    private static String requestType = "type";
    /**
     * Neither ApiMappingAdapter method reads this key or the request type key.
     */
    private static String method = "method";
    /**
     * Entry key for the rename map: each inner key is the parameter name the app passes in, and
     * each value is the name it is renamed to.
     */
    private static String oldProperties = "oldProperties";
    /**
     * Entry key for constants merged after renaming; both adapter methods add them just before
     * deletion, so they overwrite any caller value with the same name.
     */
    private static String newProperties = "newProperties";
    static {
        // Runs once when the class is first initialized, so the table is full before any read of
        // apiMapping returns.
        initApiMapping();
    }

    /**
     * Public, so it can be called again; each call re-puts every key below with newly built maps,
     * replacing those entries along with any runtime changes to them, while entries under other
     * keys stay.
     */
    public static void initApiMapping() {
        // -----------基础其他模块-----------
        apiMapping.put("getAppShowSystem", new HashMap<String, Object>() {{
            // An entry with only type and path carries no parameter instructions, so
            // convertParameters hands back the caller's map; getAppShowSystem also gets its own
            // lowercase reply format in resultConvertToCSharp.
            put(requestType, RequestType.GET.getMethod());
            put(method, "/other/getAppShowSystem");
        }});
        apiMapping.put("GetWorkbench", new HashMap<String, Object>() {{
            put(requestType, RequestType.GET.getMethod());
            put(method, "/other/getWorkbench");
        }});
        apiMapping.put("GetAppFuncSet", new HashMap<String, Object>() {{
            put(requestType, RequestType.GET.getMethod());
            put(method, "/other/getAppFuncSet");
        }});
        apiMapping.put("AppPushTokenBind", new HashMap<String, Object>() {{
            put(requestType, RequestType.POST.getMethod());
            put(method, "/other/appPushTokenBind");
        }});
        apiMapping.put("getSystemMes", new HashMap<String, Object>() {{
            put(requestType, RequestType.GET.getMethod());
            put(method, "/other/getSystemMes");
        }});


        // -----------登录模块-----------
        apiMapping.put("AppUserLoginByID", new HashMap<String, Object>() {{
            put(requestType, RequestType.POST.getMethod());
            put(method, "/login/doLoginSystem");
            // Renames three login fields and adds two constants, e.g. deviceid=d, userid=u,
            // userpwd=p becomes browserID=d, userName=u, userPwd=p, systemType=0, loginType=0; a
            // key spelled differently, such as userID, is copied unrenamed.
            put(oldProperties, new HashMap<String, Object>() {
                {
                    put("deviceid", "browserID");
                    put("userid", "userName");
                    put("userpwd", "userPwd");
                }
            });
            put(newProperties, new HashMap<String, Object>() {
                {
                    put("systemType", "0");
                    put("loginType", "0");
                }
            });
        }});
        // Has no parameter instructions, yet its reply keys are still capitalized, because
        // resultConvertToCSharp picks login replies by method name, not by this entry.
        apiMapping.put("AppUserLoginByPhoneNum", new HashMap<String, Object>() {{
            put(requestType, RequestType.POST.getMethod());
            put(method, "/login/userLoginByPhoneNum");
        }});
        apiMapping.put("AppUserLoginVerificationCode", new HashMap<String, Object>() {{
            put(requestType, RequestType.POST.getMethod());
            put(method, "/login/phoneCheckCode");
        }});

        // -----------流水表单模块-----------
        apiMapping.put("AppBizListDataSource", new HashMap<String, Object>() {{
            put(requestType, RequestType.GET.getMethod());
            put(method, "/model/bizListDataSource");
            // The constant type 0 is added to every call of this method and replaces any type the
            // caller passes.
            put(newProperties, new HashMap<String, Object>() {
                {
                    put("type", "0");
                }
            });
        }});
        apiMapping.put("AppBizModuleSetting", new HashMap<String, Object>() {{
            put(requestType, RequestType.GET.getMethod());
            put(method, "/model/bizModuleSetting");
            // Lowercase app names become camelCase server names, e.g. bizid becomes bizId, and
            // type 0 is added after.
            put(oldProperties, new HashMap<String, Object>() {
                {
                    put("deviceid", "deviceId");
                    put("userid", "userId");
                    put("bizid", "bizId");
                }
            });
            put(newProperties, new HashMap<String, Object>() {
                {
                    put("type", "0");
                }
            });
        }});
        apiMapping.put("AppUserCanncelCacheData", new HashMap<String, Object>() {{
            put(requestType, RequestType.POST.getMethod());
            put(method, "/model/appUserCanncelCacheData");
        }});
        apiMapping.put("AppBizAlterDataValue", new HashMap<String, Object>() {{
            put(requestType, RequestType.GET.getMethod());
            put(method, "/model/appBizAlterDataValue");
            put(newProperties, new HashMap<String, Object>() {
                {
                    put("type", "0");
                }
            });
        }});
        apiMapping.put("AppBizAlterItemDataSource", new HashMap<String, Object>() {{
            put(requestType, RequestType.GET.getMethod());
            put(method, "/model/appBizAlterItemDataSource");
            put(newProperties, new HashMap<String, Object>() {
                {
                    put("type", "0");
                }
            });
        }});
        apiMapping.put("AppBizDataSaving", new HashMap<String, Object>() {{
            put(requestType, RequestType.POST.getMethod());
            put(method, "/model/appBizDataSaving");
            // Renames only deviceid; every other parameter of the save request passes through
            // under its own name.
            put(oldProperties, new HashMap<String, Object>() {
                {
                    put("deviceid", "deviceID");
                }
            });
        }});
        apiMapping.put("AppBizSingleDataSource", new HashMap<String, Object>() {{
            put(requestType, RequestType.GET.getMethod());
            put(method, "/model/appBizSingleDataSource");
            put(newProperties, new HashMap<String, Object>() {
                {
                    put("type", "0");
                }
            });
        }});
        apiMapping.put("AppUserOperateFunctions", new HashMap<String, Object>() {{
            put(requestType, RequestType.POST.getMethod());
            put(method, "/model/appUserOperateFunctions");
        }});
        apiMapping.put("AppBizQuoteData", new HashMap<String, Object>() {{
            put(requestType, RequestType.GET.getMethod());
            put(method, "/model/appBizQuoteData");
            // Here spara is an output name produced by renaming paras; it is unrelated to the
            // spara value that replaceParByAnnex builds from a replace spec.
            put(oldProperties, new HashMap<String, Object>() {
                {
                    put("paras", "spara");
                    put("bid", "bizid");
                }
            });
            put(newProperties, new HashMap<String, Object>() {
                {
                    put("type", "0");
                }
            });
        }});
        apiMapping.put("AppBizAlterDataSource", new HashMap<String, Object>() {{
            put(requestType, RequestType.GET.getMethod());
            put(method, "/model/appBizAlterDataSource");
            put(newProperties, new HashMap<String, Object>() {
                {
                    put("type", "0");
                }
            });
        }});
        apiMapping.put("AppBizAlterDefaultValue", new HashMap<String, Object>() {{
            put(requestType, RequestType.GET.getMethod());
            put(method, "/model/appBizAlterDefaultValue");
        }});

        // -----------工作流程模块-----------
        apiMapping.put("AppUserSubmitWorkFlow", new HashMap<String, Object>() {{
            put(requestType, RequestType.POST.getMethod());
            put(method, "/wf/doUserSubmitWorkFlow");
            // The submit, cancel and action entries rename deviceID with a capital ID, while the
            // other workflow entries rename deviceid; since map keys are case-sensitive, a caller
            // using the other spelling keeps its key unrenamed.
            put(oldProperties, new HashMap<String, Object>() {
                {
                    put("deviceID", "deviceId");
                    put("userid", "userId");
                }
            });
            put(newProperties, new HashMap<String, Object>() {
                {
                    put("systemType", "0");
                }
            });
        }});
        apiMapping.put("AppUserCancelWorkFlow", new HashMap<String, Object>() {{
            put(requestType, RequestType.POST.getMethod());
            put(method, "/wf/doUserCancelWorkFlow");
            put(oldProperties, new HashMap<String, Object>() {
                {
                    put("deviceID", "deviceId");
                    put("userid", "userId");
                }
            });
            put(newProperties, new HashMap<String, Object>() {
                {
                    put("systemType", "0");
                }
            });
        }});
        apiMapping.put("AppUserGetSingleWorkFlowData", new HashMap<String, Object>() {{
            put(requestType, RequestType.GET.getMethod());
            put(method, "/wf/appUserGetSingleWorkFlowData");
            put(oldProperties, new HashMap<String, Object>() {
                {
                    put("deviceid", "deviceId");
                    put("userid", "userId");
                }
            });
        }});
        apiMapping.put("AppUserWaittingWorkflowSummary", new HashMap<String, Object>() {{
            put(requestType, RequestType.GET.getMethod());
            put(method, "/wf/appUserWaittingWorkflowSummary");
            put(oldProperties, new HashMap<String, Object>() {
                {
                    put("deviceid", "deviceId");
                    put("userid", "userId");
                }
            });
            put(newProperties, new HashMap<String, Object>() {
                {
                    put("systemType", "0");
                }
            });
        }});
        apiMapping.put("AppUsergetSingleTemplateWorkSummary", new HashMap<String, Object>() {{
            put(requestType, RequestType.GET.getMethod());
            put(method, "/wf/userGetSingleTemplateWorkSummary");
            put(oldProperties, new HashMap<String, Object>() {
                {
                    put("deviceid", "deviceId");
                    put("userid", "userId");
                }
            });
            put(newProperties, new HashMap<String, Object>() {
                {
                    put("systemType", "0");
                }
            });
        }});
        apiMapping.put("AppUserSingleTemplateWorks", new HashMap<String, Object>() {{
            put(requestType, RequestType.GET.getMethod());
            put(method, "/wf/appUserSingleTemplateWorks");
            put(oldProperties, new HashMap<String, Object>() {
                {
                    put("deviceid", "deviceId");
                    put("userid", "userId");
                }
            });
        }});
        apiMapping.put("AppUserActionWork", new HashMap<String, Object>() {{
            put(requestType, RequestType.POST.getMethod());
            put(method, "/wf/doUserActionWork");
            put(oldProperties, new HashMap<String, Object>() {
                {
                    put("deviceID", "deviceId");
                    put("userid", "userId");
                }
            });
            put(newProperties, new HashMap<String, Object>() {
                {
                    put("systemType", "0");
                }
            });
        }});
        apiMapping.put("GetWorkFormExampleFlow", new HashMap<String, Object>() {{
            put(requestType, RequestType.GET.getMethod());
            put(method, "/wf/getWorkFormExampleFlow");
        }});

        // -----------用户相关-----------
        apiMapping.put("getUserInfo", new HashMap<String, Object>() {{
            put(requestType, RequestType.GET.getMethod());
            put(method, "/user/appGetUserInfo");
            // Adds systemType 0; the reply for this method, matched ignoring case, has each data
            // key capitalized like the login replies.
            put(newProperties, new HashMap<String, Object>() {
                {
                    put("systemType", "0");
                }
            });
        }});
        apiMapping.put("updatePwd", new HashMap<String, Object>() {{
            put(requestType, RequestType.POST.getMethod());
            put(method, "/user/updateUserPwd");
            // Renames the two password fields to oldpassword and newpassword and adds type 0.
            put(oldProperties, new HashMap<String, Object>() {
                {
                    put("mdoldpwd", "oldpassword");
                    put("mdnewpwd", "newpassword");
                }
            });
            put(newProperties, new HashMap<String, Object>() {
                {
                    put("type", "0");
                }
            });
        }});
        apiMapping.put("doLogOffAccount", new HashMap<String, Object>() {{
            put(requestType, RequestType.POST.getMethod());
            put(method, "/user/doLogOffAccount");
        }});

        // -----------考勤相关-----------
        apiMapping.put("AppOfficeAttendanceSetting", new HashMap<String, Object>() {{
            put(requestType, RequestType.GET.getMethod());
            put(method, "/attendance/appOfficeAttendanceSetting");
            // Each attendance entry renames deviceid to deviceID; only the record submission below
            // also adds systemType 0.
            put(oldProperties, new HashMap<String, Object>() {
                {
                    put("deviceid", "deviceID");
                }
            });
        }});
        apiMapping.put("AppUserAttendanceRecord", new HashMap<String, Object>() {{
            put(requestType, RequestType.POST.getMethod());
            put(method, "/attendance/doUserAttendanceRecord");
            put(oldProperties, new HashMap<String, Object>() {
                {
                    put("deviceid", "deviceID");
                }
            });
            put(newProperties, new HashMap<String, Object>() {
                {
                    put("systemType", "0");
                }
            });
        }});
        apiMapping.put("AppUserAttendanceDayRecord", new HashMap<String, Object>() {{
            put(requestType, RequestType.GET.getMethod());
            put(method, "/attendance/appUserAttendanceDayRecord");
            put(oldProperties, new HashMap<String, Object>() {
                {
                    put("deviceid", "deviceID");
                }
            });
        }});
        apiMapping.put("AppUserAttendanceMonthRecord", new HashMap<String, Object>() {{
            put(requestType, RequestType.GET.getMethod());
            put(method, "/attendance/appUserAttendanceMonthRecord");
            put(oldProperties, new HashMap<String, Object>() {
                {
                    put("deviceid", "deviceID");
                }
            });
        }});
        apiMapping.put("AppUserAttendanceSummary", new HashMap<String, Object>() {{
            put(requestType, RequestType.GET.getMethod());
            put(method, "/attendance/appUserAttendanceSummary");
            put(oldProperties, new HashMap<String, Object>() {
                {
                    put("deviceid", "deviceID");
                }
            });
        }});

        // -----------附件相关-----------
        apiMapping.put("getAnnexList", new HashMap<String, Object>() {{
            put(requestType, RequestType.GET.getMethod());
            put(method, "/annex/appAnnexList");
        }});
        apiMapping.put("upload", new HashMap<String, Object>() {{
            put(requestType, RequestType.POST.getMethod());
            put(method, "/annex/appUserUploadFiles");
            // The replace spec is read only by replaceParByAnnex, which packs the listed
            // parameters into one spara value, e.g. modulecode=M, recordCode=R, fileName=f becomes
            // spara={modulecode:"M",recordCode:"R",fileName:"f"}; the names must stay separated by
            // the full-width comma the adapter splits on.
            put("replace", new HashMap<String, Object>() {
                {
                    put("spara", "modulecode，recordCode，fileName");
                }
            });
            put(newProperties, new HashMap<String, Object>() {
                {
                    put("type", "0");
                }
            });
        }});
        apiMapping.put("getlist", new HashMap<String, Object>() {{
            put(requestType, RequestType.GET.getMethod());
            put(method, "/annex/doGetFileList");
            // getlist has a delete list but no rename or constants, so convertParameters returns
            // its input unchanged while replaceParByAnnex removes deviceID; the list from
            // Arrays.asList is only iterated, never changed.
            put("delete", Arrays.asList("deviceID"));
        }});
        apiMapping.put("getfile", new HashMap<String, Object>() {{
            put(requestType, RequestType.GET.getMethod());
            put(method, "/annex/getFileContent");
            put("delete", Arrays.asList("deviceID"));
            // Both adapter methods add type 0 first and then remove deviceID, so a constant also
            // named in the delete list would not survive.
            put(newProperties, new HashMap<String, Object>() {
                {
                    put("type", "0");
                }
            });
        }});
        apiMapping.put("rename", new HashMap<String, Object>() {{
            put(requestType, RequestType.POST.getMethod());
            put(method, "/annex/changeFileName");
            put("delete", Arrays.asList("deviceID"));
            put(newProperties, new HashMap<String, Object>() {
                {
                    put("type", "0");
                }
            });
        }});
        // This method name is delete; it is unrelated to the delete key inside entries.
        apiMapping.put("delete", new HashMap<String, Object>() {{
            put(requestType, RequestType.POST.getMethod());
            put(method, "/annex/doDeleteFile");
            put("delete", Arrays.asList("deviceID"));
        }});

        // -----------模块相关-----------
        apiMapping.put("getSystemDataWithParams", new HashMap<String, Object>() {{
            put(requestType, RequestType.GET.getMethod());
            put(method, "/model/getModuleData");
            put(oldProperties, new HashMap<String, Object>() {
                {
                    put("deviceid", "deviceID");
                    // Trace with convertParameters: deviceid=d, spara=s, userid=u becomes
                    // deviceID=d, para=s, userid=u, then systemType=0 is added and userid is
                    // deleted, leaving deviceID, para and systemType.
                    put("spara", "para");
                }
            });
            put(newProperties, new HashMap<String, Object>() {
                {
                    put("systemType", "0");
                }
            });
            // Deletion matches output names, and userid is not renamed here, so it is removed;
            // Collections.singletonList is immutable but only iterated.
            put("delete", Collections.singletonList("userid"));
        }});
        apiMapping.put("doOperationBizData", new HashMap<String, Object>() {{
            put(requestType, RequestType.POST.getMethod());
            put(method, "/model/doOperationBizData");
            put(oldProperties, new HashMap<String, Object>() {
                {
                    put("deviceid", "deviceID");
                    // Unlike the entry above, spara becomes paras rather than para.
                    put("spara", "paras");
                }
            });
            put(newProperties, new HashMap<String, Object>() {
                {
                    put("systemType", "0");
                }
            });
            put("delete", Collections.singletonList("userid"));
        }});
    }


}
