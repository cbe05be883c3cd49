/*
 * Checks the related-app screen against packages put into Robolectric's package manager: three are
 * installed, one flagged as a system app and one named in the filter file, and only the remaining
 * user app may be listed. The first test opens the screen twice in a loop. The first pass adds the
 * app and the second removes it, and the only state carried between passes is the addedAppList
 * shared preference. The second test only checks that AppAddActivity inflates its titled page.
 */
package com.ixvivel.adw.main.mvp.ui.appList;

import static com.ixvivel.adw.UiWait.pull;
import static com.ixvivel.adw.UiWait.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvivel.adw.App;
import com.ixvivel.adw.R;
import com.ixvivel.adw.utils.SharedPreferencesUtil;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** 关联应用：只列用户安装的应用，添加/取消关联保存在 addedAppList；AppAddActivity 的页面。 */
@RunWith(RobolectricTestRunner.class)
public class ProgramManagerTest {
    private final App app = App.getInstance();

    /**
     * Builds the smallest PackageInfo the screen reads: package name, label and flags, where 0
     * makes a user app and FLAG_SYSTEM a system app.
     */
    private void install(String pkg, String label, int flags) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.flags = flags;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    @Test
    public void listsUserAppsAndTogglesRelatedAppBothWays() throws Exception {
        install("com.example.notes", "记事本", 0);
        // The FLAG_SYSTEM package must be left out of the list.
        install("com.example.settings", "系统设置", ApplicationInfo.FLAG_SYSTEM);
        install("com.example.filtered", "已过滤", 0);
        // Packages named in the filter file are hidden. com.example.other is not installed, so its
        // entry must not add a row either, and the count stays 1.
        Files.write(new File(app.getFilesDir(), "filter_uninstall_package").toPath(),
                "com.example.other\ncom.example.filtered\n".getBytes(StandardCharsets.UTF_8));

        // Each step is {toast after the click, button text after the click, package expected in
        // the saved list or null}. Pass one starts with nothing saved, so the button reads 添加关联app
        // and the click adds. Pass two starts from that saved entry, so the button reads 已关联 and
        // the click removes, leaving "[]".
        for (String[] step : new String[][]{{"添加成功", "已添加", "com.example.notes"}, {"取消添加", "添加为关联app", null}}) {
            try (ActivityController<ProgramManagerActivity> c = Robolectric.buildActivity(ProgramManagerActivity.class).setup()) {
                ListView list = c.get().findViewById(R.id.program_manager_listview);
                // The first scan runs when the screen is set up, and the adapter appears only once
                // it finishes.
                until(() -> list.getAdapter() != null);
                Object firstScan = list.getAdapter();
                pull(c.get().findViewById(R.id.refresh));
                // The rescan installs a new adapter object rather than refilling the old one, so a
                // changed reference is how the test knows the pull finished.
                until("the pulled rescan", () -> list.getAdapter() != firstScan);
                assertEquals(1, list.getAdapter().getCount());
                // Robolectric's ListView has no child rows until populateItems, so without this
                // getChildAt(0) would be null.
                shadowOf(list).populateItems();
                View row = list.getChildAt(0);
                assertEquals("记事本", ((TextView) row.findViewById(R.id.item_name)).getText().toString());
                Button toggle = row.findViewById(R.id.item_uninstall);
                assertEquals(step[2] == null ? "已关联" : "添加关联app", toggle.getText().toString());

                // A plain performClick with no looper idle: the toast, the button text and the
                // saved preference are all expected to change before it returns.
                toggle.performClick();
                assertEquals(step[0], ShadowToast.getTextOfLatestToast());
                assertEquals(step[1], toggle.getText().toString());
                String saved = SharedPreferencesUtil.getString(app, "addedAppList", "");
                // The saved string is passed as the message, so a failure shows the stored JSON.
                assertTrue(saved, step[2] == null ? saved.equals("[]") : saved.contains("\"packageName\":\"com.example.notes\""));
            }
        }
    }

    @Test
    public void appAddScreenShowsItsLayout() {
        try (ActivityController<AppAddActivity> c = Robolectric.buildActivity(AppAddActivity.class).setup()) {
            // Reaches the title by position (first child of the inflated page), so it depends on
            // the layout's child order.
            ViewGroup page = (ViewGroup) ((ViewGroup) c.get().findViewById(android.R.id.content)).getChildAt(0);
            assertEquals("添加关联App", ((TextView) page.getChildAt(0)).getText().toString());
        }
    }
}
