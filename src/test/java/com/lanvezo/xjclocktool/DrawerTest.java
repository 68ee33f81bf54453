/*
 * Robolectric tests of the main screen's drawer and side actions. They cover opening the drawer,
 * the thanks button and its hiding when ADSDK.mIsGDT is set, and the feedback mail with its
 * no-mail-app toast. They also cover the privacy and service pages in WebViewActivity, and the
 * update, uninstall and exit buttons. ADSDK.mIsGDT is static, so the test that sets it resets it
 * in finally.
 */
package com.lanvezo.xjclocktool;

import static com.lanvezo.xjclocktool.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.lanvezo.xjclocktool.AD.ADSDK;
import com.lanvezo.xjclocktool.Activity.LockMainActivity;
import com.lanvezo.xjclocktool.Activity.WebViewActivity;
import com.lanvezo.xjclocktool.App.AdminReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

    @Test
    public void menuOpensTheDrawerAndSupportThanks() {
        ActivityController<LockMainActivity> controller = launch();
        LockMainActivity activity = controller.get();
        DrawerLayout drawer = activity.findViewById(R.id.id_drawlayout);
        click(activity.findViewById(R.id.id_menu));
        // The drawer slides in as frames are drawn; nothing draws here, so the last frame is asked for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // computeScroll moves the drawer's scroller to its final position, as a draw pass would;
        // idle then runs whatever that posts.
        drawer.computeScroll();
        idle();
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        click(activity.findViewById(R.id.id_bt_zan));
        assertEquals("感谢支持！", ShadowToast.getTextOfLatestToast());

        // A pause and resume makes the screen re-read the flag, after which the thanks button must
        // be GONE.
        ADSDK.mIsGDT = true;
        try {
            controller.pause().resume();
            assertEquals(View.GONE, activity.findViewById(R.id.id_bt_zan).getVisibility());
        } finally {
            ADSDK.mIsGDT = false;
        }
    }

    @Test
    public void feedbackMailCarriesThePhoneAndVersionOrToastsWithoutAMailApp() {
        LockMainActivity activity = launch().get();
        click(activity.findViewById(R.id.id_bt_quetion));
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        // The subject joins the version name from PhoneUtil.getAPPVersion.
        assertEquals("意见反馈 版本：1.0", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).startsWith("手机品牌：" + Build.BRAND + "\n手机型号：" + Build.MODEL));

        // With activity checking on, startActivity fails when nothing resolves the mail intent, so
        // the screen's no-mail-app branch runs.
        shadowOf(app()).checkActivities(true);
        click(activity.findViewById(R.id.id_bt_quetion));
        assertEquals("没有找到邮件应用！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void servicePageOpensInTheWebViewWithALoadingDialog() {
        LockMainActivity activity = launch().get();
        click(activity.findViewById(R.id.id_private));
        // Each page URL is ADSDK.HOST plus a fixed path, passed to the page in the "url" extra.
        assertEquals(ADSDK.HOST + "/private.html", shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
        click(activity.findViewById(R.id.id_server));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());

        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        // The title bar's first child is the back control tapped at the end, and its second child
        // shows the page title.
        ViewGroup titleBar = page.findViewById(R.id.id_yideng168_title_bar);
        assertEquals("《服务协议》", ((TextView) titleBar.getChildAt(1)).getText().toString());
        WebView webView = page.findViewById(R.id.webView);
        assertEquals(ADSDK.HOST + "/server.html", shadowOf(webView).getLastLoadedUrl());
        // The loading dialog stays up until the WebViewClient reports the page finished; the
        // shadow WebView loads nothing, so onPageFinished is called by hand.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        shadowOf(webView).getWebViewClient().onPageFinished(webView, ADSDK.HOST + "/server.html");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        click(titleBar.getChildAt(0));
        assertTrue(page.isFinishing());
    }

    @Test
    public void updateUninstallAndExit() {
        setAdmin();
        LockMainActivity activity = launch().get();
        // The update button is only checked for not throwing.
        click(activity.findViewById(R.id.id_bt_update));

        // Uninstalling first drops device admin, because Android will not uninstall an app whose
        // admin is active, and then opens this app's details page.
        click(activity.findViewById(R.id.id_uninstall));
        DevicePolicyManager dpm = (DevicePolicyManager) app().getSystemService(Context.DEVICE_POLICY_SERVICE);
        assertFalse(dpm.isAdminActive(new ComponentName(app(), AdminReceiver.class)));
        Intent settings = nextStarted();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + app().getPackageName(), settings.getDataString());

        click(activity.findViewById(R.id.id_bt_exit));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您是否要退出APP?", shadowOf(dialog).getMessage().toString());
        // The negative button closes the exit dialog and leaves the activity running.
        click(dialog.getButton(AlertDialog.BUTTON_NEGATIVE));
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
    }
}
