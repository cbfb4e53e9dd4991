/*
 * Robolectric tests that drive MainActivity the way a user would. Each test starts the activity
 * through an ActivityController, then clicks icons and menu rows, feeds the page's JavaScript
 * bridge, or types in the language search, and checks the stored preferences, the last URL the
 * WebView was given, the title and the menu. The helpers share the controller and activity fields.
 * After each action idle runs, so posted work and the drawer animation finish before anything is
 * asserted. The InterstitialAd and AdView seen here load without the network, so ad state can be
 * asserted.
 */
package com.alsalor.mathformulars.view.activity;

import android.content.Intent;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckedTextView;
import android.widget.ExpandableListAdapter;
import android.widget.TextView;

import com.alsalor.mathformulars.R;
import com.alsalor.mathformulars.common.Constant;
import com.alsalor.mathformulars.utils.PrefUtils;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

/**
 * What the app does, through MainActivity as it starts, each as a user meets it.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Kept so a test can recreate the activity, as turning the device would.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() {
        // AsyncTask work runs on the calling thread; its results still reach the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    private void start() {
        // setup runs create, start, postCreate, resume and visible in turn, so the activity is
        // laid out and showing, as at a real launch.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
    }

    /** A second of frames: the host draws none by itself, and the drawer slides only as it is drawn. */
    private void idle() {
        // 50 frames of 20 ms make the second. Drawing before each idle step gives the drawer
        // animation a frame to advance on.
        for (int frame = 0; frame < 50; frame++) {
            // A Canvas with no bitmap is enough to run the draw pass and the animation steps it
            // triggers.
            activity.getWindow().getDecorView().draw(new Canvas());
            shadowMainLooper().idleFor(Duration.ofMillis(20));
        }
    }

    private WebView page() {
        return activity.findViewById(R.id.wvContent);
    }

    private String lastUrl() {
        // Robolectric records every loadUrl call, javascript: URLs included, so this shows script
        // calls as well as page loads.
        return shadowOf(page()).getLastLoadedUrl();
    }

    private ExpandableListAdapter menu() {
        return activity.expandListMenu.getExpandableListAdapter();
    }

    private void clickMenuRow(int flatPosition) {
        // getChildAt counts only rows on screen, so flatPosition must be visible. Its meaning
        // depends on which groups are expanded and how many chapters they hold.
        View row = activity.expandListMenu.getChildAt(flatPosition);
        // performItemClick goes through ExpandableListView's own handling, so it expands a group
        // or reaches onChildClick just as a tap would.
        activity.expandListMenu.performItemClick(row, flatPosition, activity.expandListMenu.getItemIdAtPosition(flatPosition));
        idle();
    }

    /** What the page's script does once it has its chapter titles. */
    private void pageReportsChapters(String json) throws Exception {
        // The activity registers this object with addJavascriptInterface under the name
        // HtmlViewer, and Robolectric's shadow returns it.
        Object htmlViewer = shadowOf(page()).getJavascriptInterface("HtmlViewer");
        Method getChapters = htmlViewer.getClass().getMethod("getChapters", String.class);
        // setAccessible lets invoke work even when the object's class is not public.
        getChapters.setAccessible(true);
        // Called from the test thread, much as WebView calls a bridge off the main thread; idle
        // then delivers what the activity posts back.
        getChapters.invoke(htmlViewer, json);
        idle();
    }

    private String title() {
        return activity.tvTitle.getText().toString();
    }

    @Test
    public void firstLaunchAdoptsDeviceLanguageAndOpensFirstSection() {
        start();
        // Each test starts with empty preferences, so this is a first launch. The activity marks
        // it and stores the device language, en under Robolectric's default locale.
        assertTrue(PrefUtils.getInstance().get(Constant.PREF_NOT_FIRST_OPEN_APP, Boolean.class));
        assertEquals("en", PrefUtils.getInstance().get(Constant.PREF_LANGUAGE, String.class));
        // Twelve groups, the last one being the rate entry rather than a section.
        assertEquals(12, menu().getGroupCount());
        assertEquals("Rate the app", menu().getGroup(11));
        // The first section opens on launch, so group 0 is expanded and its page loaded.
        assertTrue(activity.expandListMenu.isGroupExpanded(0));
        assertEquals("file:///android_asset/algebra.html", lastUrl());
        assertEquals("Algebra", title());
        assertFalse(activity.drawerLayout.isDrawerOpen(Gravity.START));
        // The AdView used here shows its placement id only after loadAd, so this text proves the
        // banner was added and loaded.
        assertEquals("Ad: standin_banner", ((AdView) activity.adViewContainer.getChildAt(0)).getText().toString());
    }

    @Test
    public void laterLaunchReusesStoredLanguage() {
        // With both keys set before start, the activity skips its first-launch branch and takes vi
        // from storage, so the title and the menu come out in that language.
        PrefUtils.getInstance().put(Constant.PREF_NOT_FIRST_OPEN_APP, true);
        PrefUtils.getInstance().put(Constant.PREF_LANGUAGE, "vi");
        start();
        assertEquals("Đại số", title());
        assertEquals("Đánh giá ứng dụng", menu().getGroup(11));
    }

    @Test
    public void menuIconOpensDrawer() {
        start();
        activity.imgMenu.performClick();
        // The drawer slides over several frames and reports open only after idle has drawn them.
        idle();
        assertTrue(activity.drawerLayout.isDrawerOpen(Gravity.START));
    }

    @Test
    public void openingSectionShowsItsPageAndCollapsesThePrevious() {
        start();
        // A nonzero chapter position set beforehand shows that opening a section resets it to 0.
        PrefUtils.getInstance().put(Constant.PREF_MAIN_POSITION_C, 1);
        activity.imgMenu.performClick();
        idle();
        // Group 0 is expanded but has no chapters yet, so flat row 2 is group 2, the third
        // section.
        clickMenuRow(2);
        assertFalse(activity.expandListMenu.isGroupExpanded(0));
        assertTrue(activity.expandListMenu.isGroupExpanded(2));
        assertEquals("file:///android_asset/trigonometry.html", lastUrl());
        assertEquals("Trigonometry", title());
        assertFalse(activity.drawerLayout.isDrawerOpen(Gravity.START));
        assertEquals(0, (int) PrefUtils.getInstance().get(Constant.PREF_MAIN_POSITION_C, Integer.class));

        // Turning the device keeps the section on show.
        activity = controller.recreate().get();
        // After idle the rebuilt activity has restored its state, and the URL and title must match
        // the section that was open before recreation.
        idle();
        assertEquals("file:///android_asset/trigonometry.html", lastUrl());
        assertEquals("Trigonometry", title());
    }

    @Test
    public void finishedPageIsAskedForItsChaptersUnlessUrlHasFragment() {
        start();
        PrefUtils.getInstance().put(Constant.PREF_MAIN_POSITION_C, 1);
        WebView page = page();
        // With a fragment, here #1, nothing more is loaded, so lastUrl is still the page from
        // launch.
        shadowOf(page).getWebViewClient().onPageFinished(page, "file:///android_asset/algebra.html#1");
        assertEquals("file:///android_asset/algebra.html", lastUrl());
        // Without a fragment the activity loads a javascript: URL that calls translate with the
        // stored language, getChapters, and the chapter position set above, 1.
        shadowOf(page).getWebViewClient().onPageFinished(page, "file:///android_asset/algebra.html");
        assertEquals("javascript:translate('en',getChapters,1)", lastUrl());
    }

    @Test
    public void reportedChaptersBecomeChildrenOfOpenGroup() throws Exception {
        start();
        // A JSON array of titles becomes group 0's children, in order.
        pageReportsChapters("[\"Quadratic equation\",\"Identities\"]");
        assertEquals(2, menu().getChildrenCount(0));
        assertEquals("Identities", menu().getChild(0, 1));
        // A page that reports nothing, or an empty list, leaves the chapters as they are.
        pageReportsChapters(null);
        pageReportsChapters("[]");
        assertEquals(2, menu().getChildrenCount(0));
        // The list the menu draws changes on the main thread, with the notice, not in the background.
        activity.RespondSubMenu(Arrays.asList("Sets", "Functions", "Logic"));
        assertEquals(2, menu().getChildrenCount(0));
        idle();
        assertEquals(3, menu().getChildrenCount(0));
    }

    @Test
    public void chapterJumpsOnSamePageOrReloadsOtherPage() throws Exception {
        start();
        pageReportsChapters("[\"Quadratic equation\",\"Identities\"]");
        // With two chapters under the expanded group 0, flat row 2 is its second chapter, index 1.
        clickMenuRow(2);
        assertEquals(1, (int) PrefUtils.getInstance().get(Constant.PREF_MAIN_POSITION_C, Integer.class));
        // On the page already shown, a chapter click stores its index and scrolls by script
        // instead of reloading.
        assertEquals("javascript:goto(1)", lastUrl());

        // A child of group 3, another section, loads that section's page first.
        activity.onChildClick(activity.expandListMenu, null, 3, 1, 0);
        assertEquals("file:///android_asset/sequences.html", lastUrl());
        idle();
        // Once idle has let that page load, the stored chapter is reached with the same goto call,
        // and group 3 is stored as the main position.
        assertEquals("javascript:goto(1)", lastUrl());
        assertEquals(3, (int) PrefUtils.getInstance().get(Constant.PREF_MAIN_POSITION_G, Integer.class));
    }

    @Test
    public void rateGroupOpensStorePage() throws Exception {
        start();
        pageReportsChapters("[\"Quadratic equation\",\"Identities\"]");
        // Group 11 has no children to show; expanding it starts a view intent for the app's store
        // page instead.
        activity.expandListMenu.expandGroup(11);
        assertEquals(0, menu().getChildrenCount(11));
        // Robolectric records the started intent instead of launching anything, and
        // getNextStartedActivity returns it.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.alsalor.mathformulars", intent.getDataString());
    }

    @Test
    public void languageDialogSearchesAndChangesLanguage() {
        PrefUtils.getInstance().put(Constant.PREF_NOT_FIRST_OPEN_APP, true);
        PrefUtils.getInstance().put(Constant.PREF_LANGUAGE, "vi");
        start();
        // The dialog is added under the tag LanguageDialogFragment, which the lookup below depends
        // on.
        activity.imgLanguage.performClick();
        idle();
        View dialog = activity.getSupportFragmentManager().findFragmentByTag("LanguageDialogFragment").getView();
        RecyclerView languages = dialog.findViewById(R.id.revLanguage);
        TextView search = dialog.findViewById(R.id.edSearch);
        View noData = dialog.findViewById(R.id.tvNoData);
        // The full list holds 35 languages.
        assertEquals(35, languages.getAdapter().getItemCount());

        // Unaccented input still finds the accented name, because the filter compares text with
        // accents removed.
        search.setText("tieng viet");
        idle();
        assertEquals(1, languages.getAdapter().getItemCount());
        // The only row left is the stored language, so it carries the check mark.
        CheckedTextView vietnamese = (CheckedTextView) languages.getChildAt(0);
        assertEquals("Tiếng Việt - Vietnamese", vietnamese.getText().toString());
        assertTrue(vietnamese.isChecked());
        // The count updates as soon as the text changes, without idle; accented input gives the
        // same single row.
        search.setText("Tiếng");
        assertEquals(1, languages.getAdapter().getItemCount());

        // With no match the list is hidden and the no-data text shown. Clearing the search
        // restores all 35 rows and hides the text again.
        search.setText("xyz");
        assertEquals(View.VISIBLE, noData.getVisibility());
        assertEquals(View.GONE, languages.getVisibility());
        search.setText("");
        assertEquals(35, languages.getAdapter().getItemCount());
        assertEquals(View.GONE, noData.getVisibility());

        // Picking another language stores fr, closes the dialog, and rebuilds the screen in
        // English on its first section.
        search.setText("french");
        idle();
        CheckedTextView french = (CheckedTextView) languages.getChildAt(0);
        assertFalse(french.isChecked());
        french.performClick();
        idle();
        assertEquals("fr", PrefUtils.getInstance().get(Constant.PREF_LANGUAGE, String.class));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("LanguageDialogFragment"));
        assertEquals("Algebra", title());
        assertEquals("Rate the app", menu().getGroup(11));
        assertEquals("file:///android_asset/algebra.html", lastUrl());
    }

    @Test
    public void interstitialLoadsOnEverySecondSectionOpened() throws Exception {
        start();
        // interstitialAd is private, so reflection reads it.
        Field field = MainActivity.class.getDeclaredField("interstitialAd");
        field.setAccessible(true);
        InterstitialAd interstitial = (InterstitialAd) field.get(activity);
        assertFalse(interstitial.isAdLoaded());
        // Expanding group 1 opens a second section after the one opened at launch. isAdLoaded
        // turns true only when the posted load callback runs, hence the idle.
        activity.expandListMenu.expandGroup(1);
        idle();
        assertTrue(interstitial.isAdLoaded());
    }
}
