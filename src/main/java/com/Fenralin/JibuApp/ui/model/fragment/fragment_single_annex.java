/*
 * Lists, uploads and opens the attachments of one document record, identified by bizid and
 * pkvalue. getlist fetches the list through OkHttpUtil and posts it to the UI thread, where
 * show_list swaps the adapter's backing list. When canAlter is set, a bottom dialog offers folder,
 * album or camera. Each choice comes back through onActivityResult as a file path, upload sends
 * the file Base64-encoded, and a successful upload reloads the list. Tapping an item opens
 * AnnexShowPage with request code SHOW, and an OK reply from it reloads the list too.
 */
package com.Fenralin.JibuApp.ui.model.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Fenralin.JibuApp.Common.Util.CommonUtil;
import com.Fenralin.JibuApp.Common.Util.EmptyUtils;
import com.Fenralin.JibuApp.Common.Util.File_Util;
import com.Fenralin.JibuApp.Common.Util.LogsUtil;
import com.Fenralin.JibuApp.Common.Util.OkHttpUtil;
import com.Fenralin.JibuApp.Common.Util.PermissionUtil;
import com.Fenralin.JibuApp.R;
import com.Fenralin.JibuApp.databinding.DialogAnnexAlterBinding;
import com.Fenralin.JibuApp.databinding.FragmentAnnexBinding;
import com.Fenralin.JibuApp.databinding.ItemAnnexBinding;
import com.Fenralin.JibuApp.ui.BaseFragment;
import com.Fenralin.JibuApp.ui.model.AnnexShowPage;
import com.Fenralin.JibuApp.ui.other.file_list;
import com.bumptech.glide.Glide;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 单据附件：列表（GetList / getAnnexList），可修改时上传（文件夹、相册、拍照），点击打开 AnnexShowPage，
 * 其返回 -1（改名或删除）时刷新列表。
 */
public class fragment_single_annex extends BaseFragment {
    /**
     * Request codes that tell onActivityResult which picker or page replied; they must stay
     * distinct.
     */
    static final int FOLDER = 33, ALBUM = 34, CAMERA = 35, SHOW = 36;
    FragmentAnnexBinding binding;
    CommonUtil commonUtil = new CommonUtil();
    /**
     * Shows the upload row and is passed to AnnexShowPage as its alter flag.
     */
    boolean canAlter;
    String bizid, pkvalue;
    /**
     * Starts empty so no rows appear before the first response; show_list replaces the reference
     * rather than editing it.
     */
    List<Map<String, String>> annex_list = new ArrayList<>();
    /**
     * Kept so choose can dismiss it once a source is picked.
     */
    Dialog up_dialog;

    public fragment_single_annex(boolean canAlter, String bizid, String annexTypeId, String pkvalue, String para) {
        this.canAlter = canAlter;
        this.bizid = bizid;
        this.pkvalue = pkvalue;
    }

    /**
     * Sets nothing, so canAlter stays false and bizid and pkvalue stay null; a fragment built this
     * way shows no upload row.
     */
    public fragment_single_annex() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentAnnexBinding.inflate(inflater, container, false);
        binding.annexUpLl.setVisibility(canAlter ? View.VISIBLE : View.GONE);
        binding.annexUpLl.setOnClickListener(v -> show_up_dialog());
        binding.fragmentAnnexListRc.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        // The adapter is created once and reads annex_list on every bind, so swapping the list and
        // notifying refreshes it.
        binding.fragmentAnnexListRc.setAdapter(new annex_adapter());
        getlist();
        return binding.getRoot();
    }

    /**
     * 附件所属：业务对象与单据主键
     */
    private Map<String, String> annex_para() {
        // A new map on each call, so upload's fileName and fileContent never reach a list request.
        Map<String, String> map = new HashMap<>();
        map.put("modulecode", bizid);
        map.put("recordCode", pkvalue);
        return map;
    }

    private void getlist() {
        Map<String, String> map = annex_para();
        String url = commonUtil.concat_annex_url("getlist", deviceId, userId, map);
        OkHttpUtil.sendOkHttpRequest(getActivity(), url, "", "getAnnexList", map, new OkHttpUtil.OkHttp3Callback() {
            @Override
            public void onFailure(IOException e) {
                // A network failure only logs, leaving the shown list unchanged.
                LogsUtil.dolog("附件列表获取失败 " + e.getMessage());
            }

            @Override
            public void result(String myResponse) {
                // A non-zero Status or an unparsable reply leaves this empty, so the no-data text
                // replaces stale rows.
                List<Map<String, String>> list = new ArrayList<>();
                try {
                    JSONObject jo = new JSONObject(myResponse);
                    if ("0".equals(jo.getString("Status"))) {
                        list = commonUtil.analysis_jsonarray(jo.getString("Data"));
                    }
                } catch (Exception e) {
                    LogsUtil.dolog("附件列表解析失败 " + e.getMessage());
                }
                List<Map<String, String>> finalList = list;
                // getActivity is null once the fragment is detached; the result is then dropped.
                Activity activity = getActivity();
                if (activity != null) {
                    activity.runOnUiThread(() -> show_list(finalList));
                }
            }
        });
    }

    private void show_list(List<Map<String, String>> list) {
        // Skips the update while no view binding exists.
        if (binding == null) {
            return;
        }
        annex_list = list;
        binding.fragmentAnnexListRc.getAdapter().notifyDataSetChanged();
        binding.fragmentAnnexListRc.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
        binding.fragmentAnnexNodataTv.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * 上传方式选择：相册、拍照、文件夹
     */
    private void show_up_dialog() {
        DialogAnnexAlterBinding dialog_binding = DialogAnnexAlterBinding.inflate(getLayoutInflater());
        up_dialog = new AlertDialog.Builder(getActivity(), R.style.RoundCornerDialog).create();
        // The content view is set on the window after show, replacing the dialog's own layout, and
        // the window is pinned to the bottom.
        up_dialog.show();
        up_dialog.getWindow().setContentView(dialog_binding.getRoot());
        up_dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog_binding.closeImbt.setOnClickListener(v -> up_dialog.dismiss());
        dialog_binding.dialogAlterFolderImbt.setOnClickListener(v -> choose(new Intent(getActivity(), file_list.class), FOLDER));
        dialog_binding.dialogAlterAlbumImbt.setOnClickListener(v -> choose(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), ALBUM));
        dialog_binding.dialogAlterCameraImbt.setOnClickListener(v -> {
            // Without camera permission this only asks for it; the user must tap the camera again
            // after granting it.
            if (PermissionUtil.checkCAMERA(getActivity())) {
                choose(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), CAMERA);
            } else {
                PermissionUtil.askCamera(getActivity());
            }
        });
    }

    private void choose(Intent intent, int requestCode) {
        // The dialog closes before launching; a failed launch, such as no app for the intent,
        // shows a toast instead.
        up_dialog.dismiss();
        try {
            startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            Toast.makeText(getActivity(), "无法打开", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // SHOW is handled before the data check because AnnexShowPage's reply needs only its
        // result code; RESULT_OK, which is -1, means an attachment was renamed or deleted.
        if (requestCode == SHOW) {
            if (resultCode == Activity.RESULT_OK) {/*附件被改名或删除*/
                getlist();
            }
            return;
        }
        // Cancelled pickers and replies without an intent are ignored silently.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        String path = null;
        switch (requestCode) {
            case FOLDER:
                path = data.getStringExtra("path");
                break;
            case ALBUM:
                path = File_Util.getfilePathFromUriOnKitKat(getActivity(), data.getData());
                break;
            case CAMERA:
                // Without an output URI, ACTION_IMAGE_CAPTURE returns a thumbnail bitmap under the
                // extra "data", and that thumbnail is what gets saved and uploaded.
                path = save_photo(data.getExtras() == null ? null : (Bitmap) data.getExtras().get("data"));
                break;
        }
        // An unknown request code, or a picker that yields no path, ends in the unreadable-file
        // toast.
        if (EmptyUtils.isNotEmpty(path)) {
            upload(path);
        } else {
            Toast.makeText(getActivity(), "未能读取所选文件", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 相机返回的照片存为文件后上传
     */
    private String save_photo(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        // Written to the app cache as JIBU_ plus a random name, as JPEG at quality 90; a null
        // bitmap or a write error returns null.
        File file = new File(getActivity().getCacheDir(), "JIBU_" + commonUtil.randomFileName() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            LogsUtil.dolog("照片保存失败 " + e.getMessage());
            return null;
        }
    }

    /**
     * 上传：文件内容以Base64放在 fileContent 中（C#为POST的JSON体，java为参数）
     */
    private void upload(String path) {
        Map<String, String> map = annex_para();
        map.put("fileName", commonUtil.fromPathGetFileName(path));
        // The url is built while the map holds modulecode, recordCode and fileName only;
        // fileContent is added later.
        String url = commonUtil.concat_annex_url("upload", deviceId, userId, map);
        String json;
        try {
            // The whole file is read into one array sized by its length; any read error aborts
            // before a request is sent.
            byte[] bytes = new byte[(int) new File(path).length()];
            try (DataInputStream in = new DataInputStream(new FileInputStream(path))) {
                in.readFully(bytes);
            }
            // NO_WRAP keeps the Base64 text on one line, for example the bytes of "hi" become
            // aGk=; the same text goes into the map and into the JSON body.
            map.put("fileContent", Base64.encodeToString(bytes, Base64.NO_WRAP));
            json = new JSONObject().put("fileContent", map.get("fileContent")).toString();
        } catch (Exception e) {
            LogsUtil.dolog("附件读取失败 " + path + e.getMessage());
            Toast.makeText(getActivity(), "未能读取所选文件", Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(getActivity(), "正在上传，请稍候", Toast.LENGTH_SHORT).show();
        OkHttpUtil.sendOkHttpRequest(getActivity(), url, json, "upload", map, new OkHttpUtil.OkHttp3Callback() {
            @Override
            public void onFailure(IOException e) {
                LogsUtil.dolog("附件上传失败 " + e.getMessage());
                upload_back(false);
            }

            @Override
            public void result(String myResponse) {
                boolean ok = false;
                try {
                    // Only Status "0" counts as success; an unparsable reply is logged and treated
                    // as a failure.
                    ok = "0".equals(new JSONObject(myResponse).getString("Status"));
                } catch (Exception e) {
                    LogsUtil.dolog("附件上传失败 " + myResponse);
                }
                upload_back(ok);
            }
        });
    }

    private void upload_back(boolean ok) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        // Toast and list reload run on the UI thread; after detachment nothing happens.
        activity.runOnUiThread(() -> {
            Toast.makeText(activity, ok ? "上传成功" : "上传失败", Toast.LENGTH_SHORT).show();
            if (ok) {
                getlist();
            }
        });
    }

    private void open_annex(Map<String, String> annex) {
        Intent intent = new Intent(getActivity(), AnnexShowPage.class);
        // Copied into a HashMap because the extra must be Serializable.
        intent.putExtra("annex_map", new HashMap<>(annex));
        intent.putExtra("alter", canAlter);
        // SHOW routes the reply to the reload branch of onActivityResult.
        startActivityForResult(intent, SHOW);
    }

    class annex_adapter extends RecyclerView.Adapter<annex_adapter.holder> {
        @NonNull
        @Override
        public holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new holder(ItemAnnexBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull holder h, int position) {
            Map<String, String> annex = annex_list.get(position);
            h.item.itemAnnexName.setText(annex.get("OriginalName"));
            // Only rows with an ImgUrl load an image.
            if (EmptyUtils.isNotEmpty(annex.get("ImgUrl"))) {
                Glide.with(h.item.itemAnnexImg).load(annex.get("ImgUrl")).into(h.item.itemAnnexImg);
            }
            // The listener captures this row's map, so a tap opens the attachment bound here.
            h.itemView.setOnClickListener(v -> open_annex(annex));
        }

        @Override
        public int getItemCount() {
            return annex_list.size();
        }

        class holder extends RecyclerView.ViewHolder {
            ItemAnnexBinding item;

            holder(ItemAnnexBinding item) {
                super(item.getRoot());
                this.item = item;
            }
        }
    }
}
