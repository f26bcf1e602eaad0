/*
 * Robolectric tests of the main menu and the screens it opens. main() builds MainActivity and
 * drains the looper; click() performs a click and takes the intent it recorded; open() asserts the
 * target class and builds that activity from the intent, so screens are checked one hop at a time.
 * The update tests use the fake update manager reached through appUpdateManager: they simulate a
 * download, find the snackbar by its text, and count completeUpdate calls. Every test resets the
 * factory's static instance first, so each MainActivity gets its own manager.
 */
package com.obrizo.card.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.obrizo.card.maker.activity.AppInfo_Activity;
import com.obrizo.card.maker.activity.CreateActivity;
import com.obrizo.card.maker.activity.MainActivity;
import com.obrizo.card.maker.activity.PanidholListActivity;
import com.obrizo.card.maker.activity.RipListActivity;
import com.obrizo.card.maker.activity.SettingActivity;
import com.obrizo.card.maker.activity.SquatListActivity;
import com.obrizo.card.maker.activity.TemplateActivity;
import com.obrizo.card.maker.activity.TributeListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The main menu, the update notice, and the create, settings and app-info screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class HomeMenuTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void freshUpdateManager() {
        // Without this reset, a manager and its listeners from an earlier test would reach the new
        // activity.
        AppUpdateManagerFactory.instance = null;
    }

    private MainActivity main() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the work posted during setup, such as the update manager's callbacks, before the
        // test starts clicking.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** Clicks the view and returns the intent it started. */
    private static Intent click(Activity activity, View view) {
        view.performClick();
        // Only the most recent start is returned, so each click must be followed by its own read.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // Fails fast with a clear class mismatch before building the activity.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static TextView findText(View view, String text) {
        // contentEquals compares by characters, so styled or spanned TextView text still matches a
        // plain string.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        // Depth-first over all children, returning the first match in child order, or null when
        // nothing matches.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void menuButtonsOpenTheirScreensAndBackClosesTheApp() {
        MainActivity main = main();
        // Each menu button is checked by building the screen it starts, which would fail on a
        // wrong target class.
        open(CreateActivity.class, click(main, main.createLayout));
        open(TemplateActivity.class, click(main, main.templateLayout));
        open(SettingActivity.class, click(main, main.settingLayout));
        open(AppInfo_Activity.class, click(main, main.appInfoView));

        // Back on the menu finishes the activity, and with it the app.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void rateMoreAppsAndShareSendIntentsForThisPackage() {
        MainActivity main = main();
        String pkg = app.getPackageName();

        Intent rate = click(main, main.rateLayout);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // The rate and more-apps URIs are both built from this package's name.
        assertEquals(Uri.parse("market://details?id=" + pkg), rate.getData());

        Intent more = click(main, main.moreAppLayout);
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertEquals(Uri.parse("market://search?q=" + pkg), more.getData());

        Intent share = click(main, main.shareAppLayout);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // The share text ends with the store link for this package.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("market://details?id=" + pkg));
    }

    @Test
    public void downloadedUpdateShowsRestartSnackbarThatCompletesTheUpdate() {
        MainActivity main = main();
        View content = main.findViewById(android.R.id.content);
        assertNull("no update by default", findText(content, "Update Downloaded"));

        // The fake reports a finished download to the registered install listener.
        main.appUpdateManager.simulateDownloaded();
        shadowOf(Looper.getMainLooper()).idle();
        // The listener shows a snackbar with the Update Downloaded text and a restart action.
        assertNotNull(findText(content, "Update Downloaded"));
        findText(content, "restart").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The restart action calls completeUpdate exactly once.
        assertEquals(1, main.appUpdateManager.completeUpdateRequests);
        assertNull("the action dismisses", findText(content, "Update Downloaded"));

        // The install listener was dropped with the notice: a second download is not heard
        main.appUpdateManager.simulateDownloaded();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(findText(content, "Update Downloaded"));
    }

    @Test
    public void updateDownloadedWhileAwayShowsOnResumeAndCancelledFlowDropsTheListener() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        MainActivity main = controller.get();
        // The download is simulated while the activity is stopped.
        controller.pause().stop();
        main.appUpdateManager.simulateDownloaded();
        shadowOf(Looper.getMainLooper()).idle();
        // Coming back through restart, start and resume must show the notice on resume.
        controller.restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        View content = main.findViewById(android.R.id.content);
        TextView notice = findText(content, "Update Downloaded");
        assertNotNull(notice);
        findText(content, "restart").performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // A cancelled update flow (request 530) drops the install listener
        AppUpdateManagerFactory.instance = null;
        MainActivity second = main();
        // 530 is the request code of the update flow; a cancelled result removes the install
        // listener.
        second.onActivityResult(530, Activity.RESULT_CANCELED, null);
        second.appUpdateManager.simulateDownloaded();
        shadowOf(Looper.getMainLooper()).idle();
        // No notice appears, which proves no listener was left to hear the download.
        assertNull(findText(second.findViewById(android.R.id.content), "Update Downloaded"));
    }

    @Test
    public void createOpensTheFourSavedListsAndBackReturnsToTheMenu() {
        MainActivity main = main();
        CreateActivity create = open(CreateActivity.class, click(main, main.createLayout));
        // Each of the four entries opens its own saved-list screen.
        open(TributeListActivity.class, click(create, create.TextView_Tribute));
        open(SquatListActivity.class, click(create, create.TextView_Squat));
        open(PanidholListActivity.class, click(create, create.TextView_Panidhol));
        open(RipListActivity.class, click(create, create.TextView_Rip));

        Intent back = click(create, create.Button_BackArrow);
        // Back here starts the menu explicitly and finishes the create screen.
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        assertTrue(create.isFinishing());
    }

    @Test
    public void settingsShowTheSavedLanguageAndSaveAppliesTheNewOne() {
        SharedPreferences prefs = app.getSharedPreferences("ShradhanjliApp", Context.MODE_PRIVATE);
        MainActivity main = main();
        SettingActivity unset = open(SettingActivity.class, click(main, main.settingLayout));
        // With no saved language, the English button is checked by default.
        assertTrue("no saved language: English", unset.englishButton.isChecked());

        prefs.edit().putString("CLanguage", "hi").commit();
        SettingActivity setting = open(SettingActivity.class, click(main, main.settingLayout));
        // The saved code hi checks the Hindi button when the screen is created.
        assertTrue(setting.hindiButton.isChecked());

        setting.marathiButton.performClick();
        Intent next = click(setting, setting.saveText);
        // Save stores the code of the checked button, applies it to the resources, and restarts
        // the menu with CLEAR_TOP.
        assertEquals("mr", prefs.getString("CLanguage", ""));
        assertEquals("mr", setting.getResources().getConfiguration().locale.getLanguage());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, next.getFlags());
        assertTrue(setting.isFinishing());
    }

    @Test
    public void appInfoShowsTheVersionAndOpensThePolicyPage() {
        MainActivity main = main();
        AppInfo_Activity info = open(AppInfo_Activity.class, click(main, main.appInfoView));
        // The version line is the text Version followed by the app's version name.
        assertEquals("Version 5.0.0.6", info.TextView_VersionName.getText().toString());

        Intent policy = click(info, info.TextView_Policy);
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        // The policy link opens the policy_url string resource.
        assertEquals(Uri.parse(app.getString(R.string.policy_url)), policy.getData());
    }
}
