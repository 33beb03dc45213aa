/*
 * Loads a course and its ordered track list from a web service, turns the rows into CommonDB items
 * and publishes them on LiveDataBus channels for listeners. initdata binds the channels, then
 * either replays cached state for the same course or starts a chain: getCourseInfo fetches the
 * header and viewer rows, its callback calls getCourseDetailInfo for the tracks, and that callback
 * calls analysisData, which ends in dealViewRecordList. Track lists, parsed rows, the header and
 * the play index live in static fields, so every instance shares the last loaded course. Listeners
 * get "init" on the musicData channel after a full load or a cache replay.
 */
package com.Fenralin.JibuApp.TH;

import com.Fenralin.JibuApp.Common.DB.CommonDB;
import com.Fenralin.JibuApp.Common.DB.CommonList;
import com.Fenralin.JibuApp.Common.DB.PlayInfoDB;
import com.Fenralin.JibuApp.Common.Util.EmptyUtils;
import com.Fenralin.JibuApp.Common.Util.WebServiceUtils;
import com.Fenralin.JibuApp.Manage.BaseViewModel;
import com.Fenralin.JibuApp.plug_In_unit.SharePreHelper;
import com.Fenralin.JibuApp.statement.MyApplication;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MusicModel extends BaseViewModel {
    private LiveDataBus.BusMutableLiveData<String> dataChange;
    /**
     * Sent as the bid value in the two request payloads: courseBid for the course header view,
     * coursedetailbid for the track list.
     */
    private int courseBid = 29505;
    private int coursedetailbid = 29542;
    /**
     * Static, so both ids outlive the instance; initdata compares the incoming course id with
     * courseId to choose replay or reload, and an incoming empty id matches the starting value and
     * takes the replay path.
     */
    private static String currCDIID = "";
    private static String courseId = "";

    public static List<CommonDB> musicList;
    public static List<CommonDB> viewlist;
    private LiveDataBus.BusMutableLiveData<CommonList> musicListLiveD;
    private LiveDataBus.BusMutableLiveData<CommonDB> mainInfoLiceD;
    private static CommonDB mainInfoDB;
    LiveDataBus.BusMutableLiveData<PlayInfoDB> playInfoLiveD;

    /**
     * Position in the sorted musicList of the track to play; 0 when no track id matched.
     */
    public static int playIndex = 0;

    public static List<Map<String, String>> mainDataList;
    public static List<Map<String, String>> subDataList;

    public static List<Map<String, String>> viewRecordList;

    /**
     * addObserver runs first because both branches post to the channels it binds.
     */
    public void initdata(String userid, String courseID, String currCDIID) {
        this.addObserver();
        this.userid = userid;

        MusicModel.currCDIID = currCDIID;

        // Reopening the same course reposts the cached header and an "init" signal instead of
        // reloading, and switches to the picked track if another one is current; a different
        // course id reloads everything.
        if (courseId != null && courseId.equals(courseID)) {
            mainInfoLiceD.postValue(mainInfoDB);
            if (musicList != null) {
                // The scan does not stop at a hit, so with duplicate ids the last match wins;
                // changeMusic is posted only when the match differs from the current index.
                int found = -1;
                for (int i = 0; i < musicList.size(); i++) {
                    if (MusicModel.currCDIID.equals(musicList.get(i).getIdString())) {
                        found = i;
                    }
                }
                if (found >= 0 && found != playIndex) {
                    playIndex = found;
                    playInfoLiveD.postValue(new PlayInfoDB("changeMusic", playIndex));
                }
            }
            dataChange.postValue("init");
        } else {
            courseId = courseID;
            getCourseInfo();
        }
    }

    /**
     * Each channel handle is fetched once per instance and kept on later calls; the string keys
     * are the names listeners must subscribe with.
     */
    private void addObserver() {
        if (dataChange == null) {
            dataChange = LiveDataBus.getInstance().with("musicData", String.class);
        }
        if (musicListLiveD == null) {
            musicListLiveD = LiveDataBus.getInstance().with("musicList", CommonList.class);
        }
        if (mainInfoLiceD == null) {
            mainInfoLiceD = LiveDataBus.getInstance().with("musicMainInfo", CommonDB.class);
        }
        if (playInfoLiveD == null) {
            playInfoLiveD = LiveDataBus.getInstance().with("musicPlayInfo", PlayInfoDB.class);
        }
    }

    private void getCourseInfo() {
        // The lists are replaced before the empty-id check, so an empty course id leaves them
        // empty and posts nothing.
        musicList = new ArrayList<CommonDB>();
        viewlist = new ArrayList<CommonDB>();
        mainDataList = new ArrayList<Map<String, String>>();
        subDataList = new ArrayList<>();

        viewRecordList = new ArrayList<>();

        if (courseId.equals("")) {
            return;
        }

        // For course id 7 this builds {"bid":"29505",pkvalue:"7"}.
        String spara_data = "{\"bid\":\"" + courseBid + "\",pkvalue:\"" + courseId + "\"}";
        Map<String, Object> params = new HashMap<>();
        params.put("deviceID", deviceid);
        params.put("userid", userid);
        params.put("datatype", "BizSingleView");
        params.put("spara", spara_data);
        // The reply is handled in the callback; only Status "0" continues the chain, while any
        // other status or any exception stops it with nothing posted.
        WebServiceUtils.callWebService(MyApplication.getContext(), "getSystemDataWithParams", params, new WebServiceUtils.WebServiceCallBack() {
            @Override
            public void callBack(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String status = jsonObject.getString("Status");
                    if (status.equals("0")) {
                        JSONObject Datajo = new JSONObject(jsonObject.getString("Data"));
                        mainDataList = commonUtil.analysis_jsonarray(Datajo.getString("svdata"));
                        // The refData29515 rows are kept for dealViewRecordList, which runs at the
                        // end of the chain.
                        viewRecordList = commonUtil.analysis_jsonarray(Datajo.getString("refData29515"));
                        getCourseDetailInfo();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void getCourseDetailInfo() {
        // For course id 7 this builds {bid:29542,CourseID:"7"}.
        String spara_data = "{bid:" + coursedetailbid + ",CourseID:\"" + courseId + "\"}";

        Map<String, Object> params = new HashMap<>();
        params.put("deviceID", deviceid);
        params.put("userid", userid);
        params.put("datatype", "BizListDataSource");
        params.put("spara", spara_data);
        WebServiceUtils.callWebService(MyApplication.getContext(), "getSystemDataWithParams", params, new WebServiceUtils.WebServiceCallBack() {
            @Override
            public void callBack(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String status = jsonObject.getString("Status");
                    if (status.equals("0")) {
                        JSONObject Datajo = new JSONObject(jsonObject.getString("Data"));
                        // Without a datasource key subDataList stays the empty list set in
                        // getCourseInfo, so analysisData returns early.
                        if (Datajo.has("datasource")) {
                            subDataList = commonUtil.analysis_jsonarray(Datajo.getString("datasource"));
                        }
                        analysisData();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void analysisData() {
        // Both row lists must be non-empty; otherwise nothing is posted, not even "init".
        if (EmptyUtils.isEmpty(mainDataList) || EmptyUtils.isEmpty(subDataList)) {
            return;
        }
        // Only the first svdata row feeds the header.
        mainInfoDB = new CommonDB(
                mainDataList.get(0).get("CourseName"),
                mainDataList.get(0).get("CourseInfo"),
                commonUtil.datetime_format(mainDataList.get(0).get("RegisterDate")),
                Integer.parseInt(mainDataList.get(0).get("rnum"))
        );
        mainInfoLiceD.postValue(mainInfoDB);

        CommonDB needPlayDB = null;
        try {
            for (Map<String, String> map : subDataList) {
                // Each annex code becomes a read URL on the host from SharePreHelper, e.g. code A1
                // and user u9 give host +
                // "/Service/JiAnnexReadAction.ashx?annexcode=A1&userid=u9".
                CommonDB musicDB = new CommonDB(
                        map.get("SourceName"),
                        map.get("fatime"),
                        map.get("CDIID"),
                        SharePreHelper.getHttpUrl() + "/Service/JiAnnexReadAction.ashx?annexcode=" + map.get("ResourcesAnnexCode") + "&userid=" + userid,
                        SharePreHelper.getHttpUrl() + "/Service/JiAnnexReadAction.ashx?annexcode=" + map.get("CoverResAnnexCode") + "&userid=" + userid,
                        Integer.parseInt(map.get("InNumber")), map.get("L_status"),
                        map.get("VideoRecordID"), map.get("CurrentTime")
                );

                musicList.add(musicDB);

                // The matching item is kept by reference so it can still be found after the sort
                // moves it.
                if (currCDIID.equals(musicDB.getIdString())) {
                    needPlayDB = musicDB;
                }
            }

            // Tracks are put in ascending order of getIndex.
            musicList.sort(new Comparator<CommonDB>() {
                @Override
                public int compare(CommonDB o1, CommonDB o2) {
                    if (o1.getIndex() - o2.getIndex() > 0)
                        return 1;
                    return -1;
                }
            });

            // playIndex is taken after sorting so it points into the sorted list; without a match
            // it falls back to the first item.
            if (needPlayDB != null) {
                playIndex = musicList.indexOf(needPlayDB);
            } else {
                playIndex = 0;
            }
            // Play info is posted before the track list, so listeners receive the index first.
            playInfoLiveD.postValue(new PlayInfoDB("init", playIndex));

            if (EmptyUtils.isNotEmpty(musicList))
                putMusicListLiveData();

            // A bad row anywhere above jumps to the catch, which skips the track list post, the
            // viewer list and the "init" signal.
            dealViewRecordList();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Builds the viewer list and posts "init".
     */
    private void dealViewRecordList() {
        if (EmptyUtils.isNotEmpty(viewRecordList)) {
            for (Map<String, String> item : viewRecordList) {
                CommonDB viewd = new CommonDB(item.get("uname"), item.get("finishNum"), item.get("Sex"), item.get("L_read"));
                viewlist.add(viewd);
            }
            viewlist.sort(new Comparator<CommonDB>() {
                @Override
                public int compare(CommonDB o1, CommonDB o2) {
                    // Descending by the parsed getPrimaryInfo value, e.g. 5 sorts before 2.
                    return Integer.compare(Integer.parseInt(o2.getPrimaryInfo()), Integer.parseInt(o1.getPrimaryInfo()));
                }
            });
        }
        // Posted even when there are no viewer rows.
        dataChange.postValue("init");
    }

    /**
     * Wraps the list in a CommonList for the musicList channel; an empty list posts nothing.
     */
    private void putMusicListLiveData() {
        if (EmptyUtils.isEmpty(musicList)) {
            return;
        }
        CommonList commonList = new CommonList(musicList);
        musicListLiveD.postValue(commonList);
    }
}
