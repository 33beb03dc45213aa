/*
 * Shows the user's workflow templates that are waiting for approval, grouped into one card per
 * workflow category, and lets the user filter them with a search keyword. onCreate wires the click
 * handlers, binds the views and reads the user and device ids, then requests the summary. The web
 * service callback parses a category list and a template list, groups the templates by WFTCID, and
 * rebuilds the cards, each holding a RecyclerView of its templates. Tapping a template opens
 * WorkFlowApproveList for a result, and a RESULT_OK return reloads the summary with the current
 * keyword.
 */
package com.Fenralin.JibuApp.ui.flow;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Fenralin.JibuApp.Common.Util.CommonUtil;
import com.Fenralin.JibuApp.Common.Util.CommonViewUtil;
import com.Fenralin.JibuApp.Common.Util.EmptyUtils;
import com.Fenralin.JibuApp.Common.Util.WebServiceUtils;
import com.Fenralin.JibuApp.R;
import com.Fenralin.JibuApp.databinding.ActivityHomeApproveWorkflowBinding;
import com.Fenralin.JibuApp.statement.MyApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.json.JSONException;
import org.json.JSONObject;

public class WorkFlowApproveHome extends AppCompatActivity {
    ActivityHomeApproveWorkflowBinding binding;

    LinearLayout mainll;
    TextView noinfo_tv;

    /**
     * Maps each category id (WFTCID) to its template rows and is rebuilt on every successful
     * response; addview gives a category with no key an empty list, so its card still appears.
     */
    Map<String, List<workdflowTempt_DB>> baseManageMap;

    //关键字
    String sIndex;
    String userid, deviceId;
    /**
     * Both lists stay null until the first response with Status "0" arrives, and each later
     * successful response replaces them.
     */
    List<Map<String, String>> class_summary_list;
    List<Map<String, String>> tempt_summary_list;

    boolean back_refresh = false;

    CommonUtil commonUtil = new CommonUtil();
    CommonViewUtil commonViewUtil = new CommonViewUtil();


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//由ActivityHomeApproveWorkflowBinding生成布局
		binding = ActivityHomeApproveWorkflowBinding.inflate(getLayoutInflater());
		View rootView = binding.getRoot();
		//将整个布局作为内容界面
		setContentView(rootView);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }

        // Set before the first request so that spara always carries a string value.
        sIndex = "";

        //设置点击事件
        onclick();

		// initview and getinfo must run before the request, because the callback draws into mainll
		// and noinfo_tv and the request sends userid and deviceId.
		initview();

		getinfo();

		con_get_wait_workflow_summary();
	}

	/**
	 *  描述：返回上个界面
	 */
	private void back_activity() {
		// The caller receives RESULT_OK only when back_refresh is true; otherwise it gets the
		// default result.
		if (back_refresh) setResult(RESULT_OK);
		finish();
	}

	private void onclick() {
		binding.searchBt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The typed text becomes the new filter, and each search reloads the whole summary
				// rather than filtering the rows already shown.
				sIndex = binding.searchInfoEt.getText().toString();
				if (EmptyUtils.isEmpty(sIndex)) {
					sIndex = "";
				}
				con_get_wait_workflow_summary();
			}
		});

		binding.backLl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				back_activity();
			}
		});

	}

	private void getinfo() {
		MyApplication app = (MyApplication) getApplication();
		userid = app.getUserid();
		deviceId = ((MyApplication) getApplication()).getDeviceId_2();
	}


	private void con_get_wait_workflow_summary() {
		Map<String, Object> hm = new HashMap<>();
		hm.put("deviceid", deviceId);
		hm.put("userid", userid);
		hm.put("datatype", "SummaryWaittingWorks");
		// JSONObject.quote escapes the keyword, so a keyword such as ab"c is sent as
		// {sIndex:"ab\"c"} and cannot break the literal; the key itself is left unquoted.
		hm.put("spara", "{sIndex:" + JSONObject.quote(sIndex) + "}");

		WebServiceUtils.callWebService(WorkFlowApproveHome.this, "getSystemDataWithParams", hm, new WebServiceUtils.WebServiceCallBack() {
			@Override
			public void callBack(String result) {
				try {
					JSONObject jsonObject0 = new JSONObject(result);
					String status = jsonObject0.getString("Status");
					// Only Status "0" updates the screen; any other status, or a JSONException,
					// leaves the previous cards in place.
					if (status.equals("0")) {
						// Data holds JSON text rather than a nested object, so it is parsed a
						// second time.
						JSONObject jsonObject = new JSONObject(jsonObject0.getString("Data"));
						String classListS = jsonObject.getString("ClassSummary");
						class_summary_list = commonUtil.analysis_jsonarray(classListS);
						String temptListS = jsonObject.getString("TemptSummary");
						tempt_summary_list = commonUtil.analysis_jsonarray(temptListS);
						analysis_info();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		});

	}

	private void analysis_info() {
		// Only hides the hint here; addview decides again, on the same list, whether the no-info
		// view is shown or hidden.
		if (class_summary_list.size() > 0) {
			noinfo_tv.setVisibility(View.GONE);
		}
		List<workdflowTempt_DB> list = new ArrayList<>();
		for (Map<String, String> mapI : tempt_summary_list) {
			String menuIcon = mapI.get("menuIcon");
			String NoticeNum = mapI.get("NoticeNum");
			String WFT_Title = mapI.get("WFT_Title");
			String WFTCID = mapI.get("WFTCID");
			String WaitNum = mapI.get("WaitNum");
			String SuperNum = mapI.get("SuperNum");
			String WFT_ID = mapI.get("WFT_ID");
			workdflowTempt_DB temptDB = new workdflowTempt_DB(WFT_Title, WFTCID, WaitNum, SuperNum, NoticeNum, menuIcon, WFT_ID);
			list.add(temptDB);
		}
		// For example, rows a(WFTCID 1), b(1) and c(2) group into {1:[a,b], 2:[c]}; every template
		// row must carry a WFTCID, because groupingBy rejects a null key.
		baseManageMap = list.stream().collect(Collectors.groupingBy(workdflowTempt_DB::getWFTCID));

		addview();
	}

	private void addview() {
		// Clears the cards from the previous response so that repeated searches or reloads do not
		// stack duplicate cards.
		mainll.removeAllViews();
		if (EmptyUtils.isNotEmpty(class_summary_list)) {
			binding.noInfo.setVisibility(View.GONE);
			for (Map<String, String> mapI : class_summary_list) {
				String WFTCTITLE = mapI.get("WFTCTITLE");
				String WFTCID = mapI.get("WFTCID");
				CardView cd = commonViewUtil.creatCd(WorkFlowApproveHome.this);
				LinearLayout vertical_ll = commonViewUtil.createLl_VERTICAL(WorkFlowApproveHome.this);
				LinearLayout title_ll = commonViewUtil.createLl_HORIZONTAL(WorkFlowApproveHome.this);
				title_ll.setGravity(Gravity.CENTER_VERTICAL);
				TextView title = commonViewUtil.create_workflow_approve_title_Tv(WorkFlowApproveHome.this, WFTCTITLE, 16);
				LinearLayout spacer_ll = commonViewUtil.createLl_HORIZONTAL(WorkFlowApproveHome.this);
				title_ll.addView(title);
				title_ll.addView(spacer_ll);
				vertical_ll.addView(title_ll);
				RecyclerView rv = commonViewUtil.createRV(WorkFlowApproveHome.this, 5);
				vertical_ll.addView(rv);
				cd.addView(vertical_ll);
				mainll.addView(cd);


				// Each category card gets its own adapter instance over that category's templates
				// only.
				initRecycleview(rv, baseManageMap.getOrDefault(WFTCID, new ArrayList<>()));

			}
		} else {
			binding.noInfo.setVisibility(View.VISIBLE);
		}
	}

	//流程模板数据
	class workdflowTempt_DB {

		String menuIcon;
		String NoticeNum;
		String WFT_Title;
		String WFTCID;
		String WaitNum;
		String SuperNum;
		String WFT_ID;

		/**
		 * The parameter order differs from the field order, and analysis_info passes its values in
		 * this constructor order.
		 */
		public workdflowTempt_DB(String WFT_Title, String WFTCID, String WaitNum,
								 String SuperNum, String NoticeNum, String menuIcon, String WFT_ID) {
			this.menuIcon = menuIcon;
			this.NoticeNum = NoticeNum;
			this.WFT_Title = WFT_Title;
			this.WFTCID = WFTCID;
			this.WaitNum = WaitNum;
			this.SuperNum = SuperNum;
			this.WFT_ID = WFT_ID;
		}

		public String getMenuIcon() {
			return menuIcon;
		}

		public String getNoticeNum() {
			return NoticeNum;
		}

		public String getSuperNum() {
			return SuperNum;
		}

		public String getWaitNum() {
			return WaitNum;
		}

		public String getWFT_Title() {
			return WFT_Title;
		}

		public String getWFTCID() {
			return WFTCID;
		}

		public String getWFT_ID() {
			return WFT_ID;
		}
	}

	/**
	 * Binds a category's template rows, and each row opens that template's pending-approval list.
	 */
	class workdflowTempt_Adapter extends RecyclerView.Adapter<workdflowTempt_Adapter.myViewHodler> {
		CommonUtil commonUtil = new CommonUtil();

		private Context context;

		private ArrayList<workdflowTempt_DB> workdflowTempt_list;

		public workdflowTempt_Adapter(Context context, ArrayList<workdflowTempt_DB> workdflowTempt_list) {
			this.context = context;
			this.workdflowTempt_list = workdflowTempt_list;
		}

		@Override
		public myViewHodler onCreateViewHolder(ViewGroup parent, int viewType) {
			// Inflating with a null parent means the item root's layout_* attributes are not
			// resolved against the RecyclerView.
			View inflate = View.inflate(context, R.layout.item_workflow_tempt, null);

			myViewHodler viewHodler = new myViewHodler(inflate);

			return viewHodler;
		}

		@Override
		public void onBindViewHolder(myViewHodler holder, int position) {
			workdflowTempt_DB item = workdflowTempt_list.get(position);
			//数据绑定
			holder.title.setText(item.getWFT_Title());
			// The surrounding spaces pad the counts inside their text views.
			holder.notice.setText(" " + item.getNoticeNum() + " ");
			holder.wait.setText(" " + item.getWaitNum() + " ");

			holder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(WorkFlowApproveHome.this, WorkFlowApproveList.class);
					intent.putExtra("WFT_ID", item.getWFT_ID());
					String WFT_Title = item.getWFT_Title();
					// Removes a trailing 流程 before appending 待审流程, so 请假流程 becomes 请假待审流程; a title
					// without that suffix is kept whole.
					if (WFT_Title.endsWith("流程"))
						WFT_Title = WFT_Title.substring(0, WFT_Title.length() - 2);
					intent.putExtra("title", WFT_Title + "待审流程");
					// onActivityResult does not check this request code, so any RESULT_OK return
					// triggers a reload.
					startActivityForResult(intent, 301);
				}
			});

		}

		@Override
		public int getItemCount() {
			return workdflowTempt_list.size();
		}

		class myViewHodler extends RecyclerView.ViewHolder {
			private TextView title;
			private TextView notice;
			private TextView wait;
			private ImageView workflowIcon;


			public myViewHodler(View inflate) {
				super(inflate);

				title = (TextView) inflate.findViewById(R.id.tempt_title);
				notice = (TextView) inflate.findViewById(R.id.tempt_notice);
				wait = (TextView) inflate.findViewById(R.id.tempt_wait);
				workflowIcon = (ImageView) inflate.findViewById(R.id.tempt_icon);
			}
		}
	}

	private void initRecycleview(RecyclerView rv, List<workdflowTempt_DB> workdflowTempt_list) {

		// The cast needs the grouped list to be an ArrayList; the getOrDefault fallback always is
		// one.
		workdflowTempt_Adapter workdflowMyAdapter = new workdflowTempt_Adapter(this, (ArrayList<workdflowTempt_DB>) workdflowTempt_list);
		rv.setAdapter(workdflowMyAdapter);
		rv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
		rv.setBackgroundColor(Color.WHITE);
	}

	private void initview() {
		mainll = (LinearLayout) findViewById(R.id.main_ll);
		noinfo_tv = (TextView) findViewById(R.id.no_info);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A RESULT_OK from the list screen means its data may have changed, so the summary is
		// fetched again using the current sIndex.
		if (resultCode == RESULT_OK) {
			con_get_wait_workflow_summary();
		}
	}

}
