/*
 * Shows a two-level category tree beside a course list. On creation it requests category rows from
 * the web service, builds parent and child entries, picks the selected category and requests its
 * courses. The left list and the pull-down top list share the choicePosition pair of root index
 * and child index. A click in either list sets the selected category id, requests its courses
 * again and pushes the new position into the other list. Course loading switches between the
 * loading, no-data and normal views through changeCourseUi, and a course click opens a video or
 * audio screen depending on its type.
 */
package com.Fenralin.JibuApp.TH;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.Fenralin.JibuApp.Common.Adapter.CategoryLeftAdapter;
import com.Fenralin.JibuApp.Common.Adapter.CategoryTopAdapter;
import com.Fenralin.JibuApp.Common.Adapter.RightCourseAdapter;
import com.Fenralin.JibuApp.Common.DB.CategoryDB;
import com.Fenralin.JibuApp.Common.DB.CommonDB;
import com.Fenralin.JibuApp.Common.Enum.ShowType;
import com.Fenralin.JibuApp.Common.Util.CommonUtil;
import com.Fenralin.JibuApp.Common.Util.EmptyUtils;
import com.Fenralin.JibuApp.Common.Util.WebServiceUtils;
import com.Fenralin.JibuApp.databinding.FragmentCategoryBinding;
import com.Fenralin.JibuApp.plug_In_unit.SharePreHelper;
import com.Fenralin.JibuApp.ui.BaseFragment;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.json.JSONException;
import org.json.JSONObject;

public class CategoryFragment extends BaseFragment {

    FragmentCategoryBinding binding;
    Context context;
    //课程信息id
    int categoryBid = 29506;
    //课程详细信息
    int courseBid = 29526;
    /**
     * CategoryID sent with the course request. It holds the selected child's id, or the root's own
     * id when that root has no children.
     */
    String choiceCategoryId = "";
    /**
     * Sent as searchindex in both request strings.
     */
    String searchIndex = "";
    CommonUtil commonUtil = new CommonUtil();
    /**
     * Selected [root index, child index]. It starts at the first child of the first root and is
     * replaced by the array each adapter click hands back.
     */
    int[] choicePosition = new int[]{0, 0};

    /**
     * Rows parsed from the datasource field of the category response. Roots have an empty vpindex.
     */
    List<Map<String, String>> categoryList = new ArrayList<>();
    /**
     * Rows for the selected category. They are reset to an empty list each time a course load
     * starts.
     */
    List<Map<String, String>> courseList = new ArrayList<>();

    /**
     * Mandatory constructor for instantiating the fragment.
     */
    public CategoryFragment() {
    }

    /**
     * Hides the activity's action bar, inflates the layout, starts the category request and wires
     * up the panel buttons.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ActionBar actionBar = getActivity().getActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        binding = FragmentCategoryBinding.inflate(inflater, container, false);
        LinearLayout root = binding.getRoot();


        getCategoryInfo();

        onclick();

        context = getActivity();
        return root;
    }

    /**
     * The more button shows the top category panel and the close control hides it. A click in the
     * top list also hides it.
     */
    private void onclick() {
        binding.categoryMoreBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.topll.setVisibility(View.VISIBLE);
            }
        });
        binding.closell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.topll.setVisibility(View.GONE);
            }
        });
    }

    /**
     * With categoryBid 29506 and searchIndex "", the spara string becomes
     * {bid:29506,searchindex:""}.
     */
    private void getCategoryInfo() {
        //目录结构
        String spara = "{bid:" + categoryBid + ",searchindex:\"" + searchIndex + "\"}";
        Map<String, Object> paramHashMap = new HashMap<>();
        paramHashMap.put("deviceID", deviceId);
        paramHashMap.put("userid", userId);
        paramHashMap.put("datatype", "BizListDataSource");
        paramHashMap.put("spara", spara);

        // Only Status "0" goes on. Data is itself a JSON string and is parsed a second time. A
        // reply without datasource keeps the previous categoryList, while any other status or a
        // parse error leaves the screen unchanged.
        WebServiceUtils.callWebService(getActivity(), "getSystemDataWithParams", paramHashMap, new WebServiceUtils.WebServiceCallBack() {
            @Override
            public void callBack(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getString("Status").equals("0")) {
                        String v = jsonObject.getString("Data");
                        JSONObject jsonObject2 = new JSONObject(v);
                        if (jsonObject2.has("datasource")) {
                            categoryList = commonUtil.analysis_jsonarray(jsonObject2.getString("datasource"));
                        }
                        initCategoryInfo();
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        });
    }

    /**
     * Builds the tree. Roots are rows whose vpindex is empty, and children are rows whose vpindex
     * equals a root's vindex. InfoOrder goes through Integer.parseInt, so a missing or non-numeric
     * value throws NumberFormatException.
     */
    private void initCategoryInfo() {
        List<CategoryDB> categoryDB_top_list = new ArrayList<>();
        if (EmptyUtils.isEmpty(categoryList)) {
            return;
        }
        // A row with no vpindex key is not taken as a root, because Objects.equals(null, "") is
        // false.
        List<Map<String, String>> maps = categoryList.stream().filter(item -> Objects.equals(item.get("vpindex"), "")).collect(Collectors.toList());
        if (EmptyUtils.isEmpty(maps)) {
            return;
        }
        maps.forEach(item -> {
            String indexId = item.get("vindex");
            CategoryDB categoryDB_top = new CategoryDB(item.get("CategoryName"), CategoryDB.TYPE_PARENT, item.get("CategoryID"), 0, Integer.parseInt(item.get("InfoOrder")));

            // Children are matched on vpindex equal to the root's vindex; an entry with no vpindex
            // is skipped here.
            List<Map<String, String>> maps2 = categoryList.stream().filter(item2 -> item2.get("vpindex") != null && item2.get("vpindex").equals(indexId)).collect(Collectors.toList());

            // Only roots that have at least one matching child get a child list set.
            List<CategoryDB> categoryDB_second_list = new ArrayList<>();
            if (EmptyUtils.isNotEmpty(maps2)) {
                maps2.forEach(item2 -> categoryDB_second_list.add(new CategoryDB(item2.get("CategoryName"), CategoryDB.TYPE_CHILD, item2.get("CategoryID"), 0, Integer.parseInt(item2.get("InfoOrder")))));

                // Sorts ascending by InfoOrder. For example, with 2 and 1 the difference 2-1=1 is
                // greater than 0, so 1 comes first.
                categoryDB_second_list.sort(new Comparator<CategoryDB>() {
                    @Override
                    public int compare(CategoryDB o1, CategoryDB o2) {
                        if (o1.getIndex() - o2.getIndex() > 0) {
                            return 1;
                        } else {
                            return -1;
                        }
                    }
                });
                categoryDB_top.setChildList(categoryDB_second_list);
            }
            categoryDB_top_list.add(categoryDB_top);
        });

        // Roots are sorted by InfoOrder in the same ascending way.
        categoryDB_top_list.sort(new Comparator<CategoryDB>() {
            @Override
            public int compare(CategoryDB o1, CategoryDB o2) {
                if (o1.getIndex() - o2.getIndex() > 0) {
                    return 1;
                } else {
                    return -1;
                }
            }
        });

        // Uses the chosen child of the first root; a root without children is chosen itself.
        CategoryDB choiceTop = categoryDB_top_list.get(choicePosition[0]);
        if (choiceTop.getChildList() != null) {
            choiceCategoryId = choiceTop.getChildList().get(choicePosition[1]).getIdStrings();
        } else {
            choiceCategoryId = choiceTop.getIdStrings();
        }
        // Courses for the chosen category are requested before the two adapters are built.
        getCourseInfo();
        // Both adapters get the same root list and the same choicePosition array.
        CategoryLeftAdapter categoryLeftAdapter = new CategoryLeftAdapter(getActivity(), categoryDB_top_list, choicePosition);
        binding.leftCategoryRV.setAdapter(categoryLeftAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        binding.leftCategoryRV.setLayoutManager(linearLayoutManager);

        CategoryTopAdapter categoryTopAdapter = new CategoryTopAdapter(context, categoryDB_top_list, choicePosition);
        binding.categoryTopRc.setAdapter(categoryTopAdapter);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        binding.categoryTopRc.setLayoutManager(linearLayoutManager2);

        // A left-list click loads courses for the clicked entry and updates the top list's
        // selection to match.
        categoryLeftAdapter.setOnItemClickListener(new CategoryLeftAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, CategoryDB data, int[] choicePosition) {
                choiceCategoryId = data.getIdStrings();
                getCourseInfo();

                CategoryFragment.this.choicePosition = choicePosition;
                categoryTopAdapter.setChoicePostion(CategoryFragment.this.choicePosition);
            }
        });

        // A top-list click does the same, closes the panel and updates the left list's selection.
        categoryTopAdapter.setOnItemClickListener(new CategoryTopAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, CategoryDB data, int[] choicePosition) {
                choiceCategoryId = data.getIdStrings();
                getCourseInfo();

                binding.topll.setVisibility(View.GONE);
                CategoryFragment.this.choicePosition = choicePosition;
                //刷新列表
                categoryLeftAdapter.setChoicePostion(CategoryFragment.this.choicePosition);

            }
        });

    }

    /**
     * 获取相应课程种类信息
     */
    private void getCourseInfo() {
        // Shows the loading view and clears courseList before the request.
        changeCourseUi(ShowType.loading);
        // With courseBid 29526 and choiceCategoryId "12", spara becomes
        // {bid:29526,CategoryID:"12",searchindex:""}.
        String spara = "{bid:" + courseBid + ",CategoryID:\"" + choiceCategoryId + "\",searchindex:\"" + searchIndex + "\"}";
        Map<String, Object> paramHashMap = new HashMap<>();
        paramHashMap.put("deviceID", deviceId);
        paramHashMap.put("userid", userId);
        paramHashMap.put("datatype", "BizListDataSource");
        paramHashMap.put("spara", spara);

        // A status other than "0", or unparsable JSON, shows the no-data view. A success without
        // datasource leaves courseList as the empty list set during loading, so initCourselist
        // also shows no-data.
        WebServiceUtils.callWebService(context, "getSystemDataWithParams", paramHashMap, new WebServiceUtils.WebServiceCallBack() {
            @Override
            public void callBack(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getString("Status").equals("0")) {
                        String v = jsonObject.getString("Data");
                        JSONObject jsonObject2 = new JSONObject(v);
                        Log.d(TAG, "callBack: " + result);
                        if (jsonObject2.has("datasource")) {
                            courseList = commonUtil.analysis_jsonarray(jsonObject2.getString("datasource"));
                        }
                        initCourselist();

                    } else {
                        changeCourseUi(ShowType.noData);

                    }
                } catch (JSONException e) {
                    changeCourseUi(ShowType.noData);
                    e.printStackTrace();
                }
            }

        });
    }

    /**
     * 加载所有课程信息
     */
    private void initCourselist() {

        if (EmptyUtils.isEmpty(courseList)) {
            changeCourseUi(ShowType.noData);
            return;
        }
        // Hides both the loading view and the no-data view.
        changeCourseUi(ShowType.normal);
        String imageUrl;
        ArrayList<CommonDB> lessionDBS = new ArrayList<>();
        for (Map<String, String> item : courseList) {
            // Builds the cover image URL from the base URL stored in preferences, the row's
            // CoverAnnexCode and the user id.
            imageUrl = SharePreHelper.getHttpUrl() + "/Service/JiAnnexReadAction.ashx?annexcode=" + item.get("CoverAnnexCode") + "&userid=" + userId;
            // CourseOrder must be present and numeric. requireNonNull throws when it is missing,
            // and parseInt throws on a non-number.
            lessionDBS.add(new CommonDB(item.get("CourseName"), item.get("frequency"), item.get("CourseID"), item.get("Fin_CID"), imageUrl, item.get("CourseType"), item.get("pmgressbar"), Integer.parseInt(Objects.requireNonNull(item.get("CourseOrder")))));
        }

        // Each load attaches a new adapter, replacing the list shown before.
        RightCourseAdapter adapter = new RightCourseAdapter(context, lessionDBS);
        binding.rightCourseRV.setAdapter(adapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        binding.rightCourseRV.setLayoutManager(linearLayoutManager);

        adapter.setOnItemClickListener(new RightCourseAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, CommonDB data, int position) {
                // "shipin" opens VideoActivity and "yinpin" opens VoiceActivity. Both pass
                // getIdString as courseId and getPrimaryInfo as childId, and any other type is
                // ignored.
                switch (data.getShowType()) {
                    case "shipin":
                        Intent intent = new Intent(context, VideoActivity.class);
                        intent.putExtra("courseId", data.getIdString());
                        intent.putExtra("childId", data.getPrimaryInfo());
                        startActivity(intent);
                        break;
                    case "yinpin":
                        Intent intent2 = new Intent(context, VoiceActivity.class);
                        intent2.putExtra("courseId", data.getIdString());
                        intent2.putExtra("childId", data.getPrimaryInfo());
                        startActivity(intent2);
                        break;
                    default:
                        break;

                }

            }
        });

    }

    /**
     * Maps a ShowType to view visibility. Loading shows the progress view but does not hide the
     * no-data view, and any other state also shows the progress view.
     */
    private void changeCourseUi(ShowType state) {

        switch (state) {
            case loading:
                //加载中页面
                binding.processll.getRoot().setVisibility(View.VISIBLE);
                courseList = new ArrayList<>();
                break;
            case noData:
                //无数据页面
                binding.processll.getRoot().setVisibility(View.GONE);
                binding.nodata.getRoot().setVisibility(View.VISIBLE);
                break;
            case normal:
                binding.processll.getRoot().setVisibility(View.GONE);
                binding.nodata.getRoot().setVisibility(View.GONE);
                break;
            default:
                binding.processll.getRoot().setVisibility(View.VISIBLE);
                break;
        }

    }

}
