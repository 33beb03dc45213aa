/*
 * A file picker screen that starts at the shared storage root, lists each folder's entries sorted
 * by name, and lets the user open folders, go up one level or close the screen. The path shown in
 * filePathTv is the screen's only record of the current folder. getlist writes it, and the back
 * button and the permission callback read it back. Tapping a folder lists that folder through
 * getlist. Tapping a file returns its absolute path to the caller under the "path" extra with
 * RESULT_OK and then finishes.
 */
package com.Fenralin.JibuApp.ui.other;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Fenralin.JibuApp.Common.Util.EmptyUtils;
import com.Fenralin.JibuApp.R;
import com.Fenralin.JibuApp.databinding.ActivityFileListBinding;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class file_list extends AppCompatActivity {
    /**
     * The view binding, assigned in onCreate before any method that touches the views runs.
     */
    ActivityFileListBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFileListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setTitle("文件存储");
        //设置状态栏颜色
        getWindow().setStatusBarColor(getResources().getColor(R.color.light_gray));
        //使状态栏文字颜色为深色
        getWindow().getDecorView().setSystemUiVisibility((View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR));
        //隐藏顶部标题栏
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        //sdk>=23，android需要动态获取权限访问sd卡
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //请求获取访问存储权限
            String[] pes = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};
            // Only one request is made: as soon as any permission is found missing, the whole
            // array is requested and the loop stops, so the user is not asked once per permission.
            for (String pe : pes) {
                int checkPermission = ContextCompat.checkSelfPermission(this, pe);
                Log.d("---", String.format("%s - %d", pe, checkPermission));
                if (checkPermission != PackageManager.PERMISSION_GRANTED) {
                    // The request code 207 is matched in onRequestPermissionsResult to reload the
                    // listing.
                    requestPermissions(pes, 207);
                    break;//请求权限，跳出该循环
                }
            }
        }
        // The listing runs right away, even while the permission request is still pending. If the
        // folder can't be read yet, the empty view is shown until the permission result arrives.
        getlist("/storage/emulated/0/");
        onclick();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Re-lists the folder named in filePathTv whatever the grant results are, so a folder that
        // showed the empty view before the grant fills in once reading is allowed.
        if (requestCode == 207) {
            getlist(binding.filePathTv.getText().toString());
        }
    }

    private void onclick() {
        binding.closeImbt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                file_list.this.finish();
            }
        });
        binding.backImbt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String cur_path = binding.filePathTv.getText().toString();
                // Both spellings of the root are treated as the top, because the start path has a
                // trailing slash and paths built by going up do not.
                if(cur_path.equals("/storage/emulated/0/") || cur_path.equals("/storage/emulated/0")){
                    Toast.makeText(file_list.this, "当前为可访问文件最低目录", Toast.LENGTH_SHORT).show();
                }else{
                    // Cuts off the last segment. For example, "/storage/emulated/0/Download"
                    // becomes "/storage/emulated/0", which the check above then stops at.
                    String new_path=cur_path.substring(0,cur_path.lastIndexOf("/"));
                    file_list.this.getlist(new_path);
                }
            }
        });
    }

    private void getlist(String path) {
        // The label is set before reading, so the path is kept even when the listing fails and the
        // back button can still move up from it.
        binding.filePathTv.setText(path);
        // The result is null when the folder cannot be read, and can also be an empty list. The
        // check below picks the list or the empty view from it.
        ArrayList<file_db> file_dbs = getFilesAllName(path);
        //列表不为空的话创建列表添加到RecyclerView
        if(EmptyUtils.isNotEmpty(file_dbs)){
            //文件列表不为空
            Log.d("tag", "getlist: 列表不为空");
            binding.fileListRv.setVisibility(View.VISIBLE);
            binding.noDataLl.setVisibility(View.GONE);
            initRecycleview(file_dbs);
        }else{
            //文件列表为空
            binding.fileListRv.setVisibility(View.GONE);
            binding.noDataLl.setVisibility(View.VISIBLE);
        }
    }
    private void initRecycleview(ArrayList<file_db> file_dbs) {
        // Sorts in place by String.compareTo, which compares UTF-16 code units, so "B" comes
        // before "a". Folders and files are mixed in one order.
        Collections.sort(file_dbs, new Comparator<file_db>() {
            @Override
            public int compare(file_db o1, file_db o2) {
                int r = 0;
                if (o1.getName().compareTo(o2.getName()) > 0) {
                    r = 1;
                } else {
                    r = -1;
                }
                return r;
            }
        });
        // A new adapter is built for every folder visited, so the old list is replaced rather than
        // changed.
        file_adapter file_adapter=new file_adapter(this,file_dbs);
        binding.fileListRv.setAdapter(file_adapter);
        binding.fileListRv.setLayoutManager(new LinearLayoutManager(this,RecyclerView.VERTICAL,false));
        file_adapter.setOnItemClickListener(new file_adapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, file_db data) {
                // Folders are opened in this same screen, while files end the picking.
                if (data.isDic) {
                    //是文件夹，继续遍历
                    file_list.this.getlist(data.getPath());
                }else{
                    //是文件
                    //返回文件路径，并关闭页面
                    Intent intent=new Intent();
                    // The caller reads the chosen file's absolute path from the "path" extra.
                    intent.putExtra("path",data.getPath());
                    Log.d("TAG", "OnItemClick: path"+data.getPath() );
                    setResult(RESULT_OK,intent);
                    file_list.this.finish();
                }
            }
        });
    }


    //获取文件列表
    public static ArrayList<file_db> getFilesAllName(String path) {
        File file = new File(path);
        // listFiles gives null when the path is not a readable folder, for example before storage
        // permission is granted.
        File[] files = file.listFiles();
        //无法读取文件夹时返回null
        if(files==null){
            return null;
        }
        Log.d("TAG", "getlist: " + files.length);
        ArrayList<file_db> filenames = new ArrayList<>();
        for (int i = 0; i < files.length; i++) {
            boolean isd = false;
            if (files[i].isDirectory()) {
                //文件夹
                isd = true;
            }
            // Stores the absolute path so that a tapped folder can be passed straight back to
            // getlist.
            file_db file_db=new file_db(files[i].getName(),files[i].getAbsolutePath(),isd);
            filenames.add(file_db);
        }
        return filenames;
    }

    //Adapter展示文件列表
    public static class file_adapter extends RecyclerView.Adapter<file_adapter.myViewHodler> {
        /**
         * Set after the adapter is attached. This works because clicks read the field at tap time.
         */
        private OnItemClickListener onItemClickListener;
        private Context context;
        private ArrayList<file_db> file_dbs;
        public file_adapter(Context context,ArrayList<file_db> file_dbs) {
            this.context=context;
            this.file_dbs=file_dbs;
        }

        @NonNull
        @Override
        public myViewHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = View.inflate(context, R.layout.item_file, null);
            myViewHodler myViewHodler = new myViewHodler(view);
            return myViewHodler;
        }

        @Override
        public void onBindViewHolder(@NonNull myViewHodler holder, int position) {
            file_db file_db = file_dbs.get(position);
            holder.name.setText(file_db.getName());
            // The right arrow marks entries that can be opened as folders and is hidden for files.
            if (!file_db.isDic) {
                holder.arrow_right.setVisibility(View.GONE);
            } else {
                holder.arrow_right.setVisibility(View.VISIBLE);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click with no listener set does nothing.
                    if(onItemClickListener!=null){
                        onItemClickListener.OnItemClick(v,file_db);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return file_dbs.size();
        }

        /**
         * Holds the row views looked up once per inflated row, for reuse by onBindViewHolder.
         */
        class myViewHodler extends RecyclerView.ViewHolder {
            private TextView name;
            private ImageView icon;
            private ImageView arrow_right;

            public myViewHodler(@NonNull View itemView) {
                super(itemView);
                name = itemView.findViewById(R.id.file_name);
                icon = itemView.findViewById(R.id.file_icon);
                arrow_right = itemView.findViewById(R.id.arrow_right_im);
            }
        }
        public interface OnItemClickListener{
            void OnItemClick(View view,file_db data);
        }
        public void setOnItemClickListener(OnItemClickListener onItemClickListener){
            this.onItemClickListener=onItemClickListener;
        }
    }

    //文件类
    static class file_db {
        /**
         * The absolute path, the display name and whether the entry was a directory when it was
         * listed.
         */
        String path;
        String name;
        boolean isDic;

        public file_db(String name, String path, boolean isDic) {
            this.path = path;
            this.name = name;
            this.isDic = isDic;
        }
        public String getPath(){
            return path;
        }
        public String getName(){
            return name;
        }
        public boolean isDic(){
            return isDic;
        }
    }
}
