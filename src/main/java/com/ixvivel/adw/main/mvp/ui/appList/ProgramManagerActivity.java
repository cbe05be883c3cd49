/*
 * Lists installed non-system apps other than this one and lets the user mark each one as an
 * associated app. The marked set is saved as JSON in shared preferences under the key
 * addedAppList. onCreate loads that set, then starts a MyThread that scans installed packages off
 * the main thread. The scan skips system apps, this app and package names read from a filter file,
 * then posts its result back to build the ListView. Each row's button adds or removes its package
 * in addedAppList and rewrites the stored JSON, and a swipe refresh runs the scan again.
 */
package com.ixvivel.adw.main.mvp.ui.appList;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixvivel.adw.App;
import com.ixvivel.adw.R;
import com.ixvivel.adw.main.mvp.model.entity.AppInfoEntity;
import com.ixvivel.adw.utils.GsonUtil;
import com.ixvivel.adw.utils.SharedPreferencesUtil;
import com.ixvivel.adw.utils.ToastUtil;
import com.jaeger.library.StatusBarUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("ALL")
public class ProgramManagerActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = ProgramManagerActivity.class.getSimpleName();
    private ListView listView;
    /**
     * Rows currently shown. Each finished scan replaces this list on the main thread, and the
     * adapter built from it holds the same list object.
     */
    private List<ItemValue> list;
    private RelativeLayout homeLayout;
    private ItemAdapter adapter;
    private SwipeRefreshLayout refreshLayout;
    /**
     * One listener instance serves every row; each row's click handler writes its position into it
     * just before calling onClick.
     */
    private MyOnClickListener uninstallListener;
    /**
     * Row whose button was pressed most recently; set at the start of each click.
     */
    private ItemValue curUninstallItem = null;
    /**
     * Packages marked as associated. getView reads it to label rows, and the click listener reads
     * it to choose between add and remove.
     */
    private List<AppInfoEntity> addedAppList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.stateColor));
        setContentView(initLayout());
        // The set is loaded before initView starts the scan, so rows built later already see which
        // packages are marked; an empty or missing preference gives an empty list.
        String addedAppListStr=SharedPreferencesUtil.getString(App.getInstance(),"addedAppList","");
        if (!TextUtils.isEmpty(addedAppListStr)){
            addedAppList = GsonUtil.jsonToList(addedAppListStr,AppInfoEntity.class);
        } else {
            addedAppList = new ArrayList<>();
        }
        // initList posts initListView to the main thread, which is still running onCreate, so
        // initContent below has set uninstallListener before any adapter receives it.
        initView();
        //绑定回调
        initContent();
    }

    public void initView() {
        TextView title = findViewById(R.id.title_text);
        title.setText("添加关联App");
        findViewById(R.id.title_back).setOnClickListener(this);
        refreshLayout = findViewById(R.id.refresh);
        homeLayout = findViewById(R.id.srl_home);
        list = new ArrayList<>();
        // The spinner stays on until initListView calls stopRefreshing after the first scan.
        refreshLayout.setRefreshing(true);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Each pull starts a fresh scan thread; the finished scan replaces the list and
                // rebuilds the adapter.
                new MyThread(ProgramManagerActivity.this).start();
            }
        });
        new MyThread(this).start();
    }

    /**
     * 初始化页面的监听事件
     */
    public void initContent() {
        // Toggles the clicked row. If its package is already in addedAppList, the entry is removed
        // and the button relabelled; otherwise a new entity with package name, icon id and label
        // is appended. Both paths serialize the whole list to JSON again and store it, so the
        // saved copy matches addedAppList.
        uninstallListener = new MyOnClickListener() {
            @Override
            public void onClick(View v) {
                curUninstallItem = list.get(position);
                for (int i=0;i<addedAppList.size();i++){
                    if (addedAppList.get(i).getPackageName().equals(curUninstallItem.appInfo.packageName)){
                        ToastUtil.showToast(ProgramManagerActivity.this,"取消添加");
                        ((Button)v).setText("添加为关联app");
                        // The return that follows ends the loop, so shifted indices are never read
                        // and at most one matching entry is removed.
                        addedAppList.remove(i);
                        SharedPreferencesUtil.setString(App.getInstance(),"addedAppList", GsonUtil.GsonString(addedAppList));
                        return;
                    }
                }
                AppInfoEntity appInfoEntity = new AppInfoEntity();
                appInfoEntity.setPackageName(curUninstallItem.appInfo.packageName);
                // ApplicationInfo.icon is the icon's int resource id, unlike the Drawable held in
                // ItemValue.
                appInfoEntity.setIcon(curUninstallItem.appInfo.icon);
                appInfoEntity.setName(curUninstallItem.appInfo.loadLabel(getPackageManager()).toString());
                addedAppList.add(appInfoEntity);
                ToastUtil.showToast(ProgramManagerActivity.this,"添加成功");
                ((Button)v).setText("已添加");
                SharedPreferencesUtil.setString(App.getInstance(),"addedAppList", GsonUtil.GsonString(addedAppList));
            }
        };
    }


    /**
     * Runs on the MyThread worker. It queries installed applications, keeps those that pass all
     * three skip checks, and hands the new list to the main thread, where the ListView and adapter
     * are touched.
     */
    private void initList() {
        PackageManager pm = getPackageManager();

        // 通过PackageManager类获得所有已安装包的AppInfo类信息
        List<ApplicationInfo> apps = pm.getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES);
        List<String> installedApps = filterPackageName();
        List<ItemValue> found = new ArrayList<>();
        for (ApplicationInfo app : apps) { // 遍历所有包的AppInfo信息
            // System apps are never listed.
            if ((app.flags & ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM) { // 系统应用程序
                continue; // 跳过
            } else if (app.packageName.equals(getPackageName())) { // 本应用程序
                continue; // 跳过
            } else if (installedApps.contains(app.packageName)) {// 需要过滤的应用包名
                continue; // 跳过
            } else {
                ItemValue itemValue = new ItemValue();
                // Label and icon are loaded here on the worker, so getView only binds values that
                // are ready.
                itemValue.name = app.loadLabel(pm).toString(); // 应用程序的应用名
                itemValue.pkgname = app.packageName;// 应用程序的包名
                itemValue.icon = pm.getApplicationIcon(app); // 应用程序的图标
                itemValue.appInfo = app;// 安装应用程序的辅助类
                found.add(itemValue);
                Log.e(TAG, "可卸载应用名: " + itemValue.name + "  包名: " + itemValue.pkgname);
            }
        }
        // The list is built in a local variable and swapped in only on the main thread, so the
        // adapter never sees a half-filled list.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                list = found;
                initListView();
            }
        });
    }

    /**
     * 初始化ListView
     */
    private void initListView() {
        // A new adapter is created on every scan. It holds the same list object, so later edits to
        // list show through it.
        adapter = new ItemAdapter(getApplication(), R.layout.listview_program_item, list);
        listView = findViewById(R.id.program_manager_listview);
        listView.setAdapter(adapter);
        // Each rebuilt adapter starts with no listener, so the shared one must be attached again
        // here.
        adapter.setOnClickListener(uninstallListener);
        adapter.notifyDataSetChanged();
        stopRefreshing();
    }

    //取出存储的过滤包名
    private List<String> filterPackageName() {
        List<String> list = new ArrayList<String>();
        String path = getFilesDir().getAbsolutePath() + File.separator + "filter_uninstall_package";
        File saveFile = new File(path);
        // A missing path, or a path that is a directory, gives an empty list, so no package is
        // filtered.
        if (!saveFile.exists() || !saveFile.isFile()) return list;
        BufferedReader bufferedReader = null;
        try {
            bufferedReader = new BufferedReader(new FileReader(saveFile));
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                list.add(line);
            }
        } catch (Exception e) {
            // 读取失败时返回已读取的包名
        } finally {
            try {
                // The reader is closed in finally after both success and failure; it is still null
                // if opening the file threw.
                if (bufferedReader != null) bufferedReader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return list;
    }


    /**
     * onClick receives only the button view, so position is the only way the shared instance
     * learns which row fired.
     */
    public abstract class MyOnClickListener { // 定义一个方法监听的抽象类

        protected int position; // 每一项Item唯一标识

        protected abstract void onClick(View v);
    }

    /**
     * Raw ArrayAdapter that keeps its own reference to the row list, so getItem and getView read
     * ItemValue entries directly.
     */
    public class ItemAdapter extends ArrayAdapter {
        private MyOnClickListener listener;
        private int layoutId;
        private List<ItemValue> list;

        public void setOnClickListener(MyOnClickListener listener) {
            this.listener = listener;
        }

        @Override
        public Object getItem(int id) {
            return list.get(id);
        }

        public ItemAdapter(Context context, int text_view_resourceID, List<ItemValue> objects) {
            super(context, text_view_resourceID, objects);
            layoutId = text_view_resourceID;
            list = objects;
        }

        /**
         * Reuses the recycled row's ProgramItem holder when convertView is given, otherwise
         * inflates a row and tags it with a new holder. Every bind resets the button label before
         * the marked check, because a recycled view still carries the previous row's text.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ItemValue item = (ItemValue) getItem(position);
            View view;
            ProgramItem programItem;
            if (convertView == null) {
                view = LayoutInflater.from(getContext()).inflate(layoutId, parent, false);
                programItem = new ProgramItem();
                programItem.icon = view.findViewById(R.id.item_image);
                programItem.name = view.findViewById(R.id.item_name);
                programItem.uninstall = view.findViewById(R.id.item_uninstall);
                view.setTag(programItem);
            } else {
                view = convertView;
                programItem = (ProgramItem) view.getTag();
            }
            programItem.icon.setImageDrawable(item.icon);
            programItem.name.setText(item.name);
            // Each bind creates a new handler that captures this row's position and writes it into
            // the shared listener before delegating.
            programItem.uninstall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.position = position;
                    listener.onClick(v);
                }
            });
            programItem.uninstall.setText("添加关联app");
            // Example: if addedAppList holds this row's package, the default label set above is
            // replaced with the associated text; otherwise the default stays.
            for (int i=0;i<addedAppList.size();i++){
                if (addedAppList.get(i).getPackageName().equals(list.get(position).appInfo.packageName)){
                    TextView textView = view.findViewById(R.id.item_uninstall);
                    textView.setText("已关联");
                }
            }
            return view;
        }
    }

    /**
     * Holds the activity through a weak reference so the running scan does not keep a finished
     * activity reachable; run calls initList on this worker thread.
     */
    static class MyThread extends Thread {
        private WeakReference<ProgramManagerActivity> mActivity;

        public MyThread(ProgramManagerActivity activity) {
            mActivity = new WeakReference<ProgramManagerActivity>(activity);
        }

        @Override
        public void run() {
            super.run();
            mActivity.get().initList();
        }
    }

    /**
     * One installed app as shown in a row; appInfo is kept so a click can read its package name,
     * icon id and label.
     */
    public class ItemValue {
        public String name;
        public String pkgname;
        public Drawable icon;
        public ApplicationInfo appInfo;
    }

    /**
     * View holder stored as the row's tag so recycled rows skip findViewById; uninstall is the
     * row's add/remove button.
     */
    public class ProgramItem {
        private ImageView icon;
        private TextView name;
        private Button uninstall;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_back) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Removes the first row whose package name matches, then refreshes. Because the adapter holds
     * the same list object, the row also leaves the ListView.
     */
    private void deleteAppInfo(ItemValue item) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).pkgname.equals(item.pkgname)) {
                list.remove(i);
                break;
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Does nothing until initView has looked up homeLayout.
     */
    private void stopRefreshing() {
        if (homeLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopRefreshing();
    }

    /**
     * Layout id passed to setContentView in onCreate. It must contain the title, refresh and list
     * views that initView and initListView look up.
     */
    public int initLayout() {
        return R.layout.activity_program_manager;
    }
}
