/*
 * Hosts the formula browser: a drawer holding an expandable section menu, a content fragment
 * beside it, and a banner and an interstitial ad. Expanding a group runs onGroupExpand. That
 * collapses the previously open group, swaps in a ContentFragment for the section, records the
 * group in preferences and counts toward the interstitial. Clicking a child instead hands the
 * group and child to the fragment already shown, which reports chapter titles back through
 * RespondSubMenu to fill the adapter. The language is applied by changing the resource
 * configuration and then reloading the menu and formula string arrays, so changeLanguage has to
 * run before initAdapter reads menus.
 */
package com.alsalor.mathformulars.view.activity;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.alsalor.mathformulars.R;
import com.alsalor.mathformulars.common.Constant;
import com.alsalor.mathformulars.objects.Language;
import com.alsalor.mathformulars.utils.IntentUtils;
import com.alsalor.mathformulars.utils.PrefUtils;
import com.alsalor.mathformulars.view.adapter.MenuAdapter;
import com.alsalor.mathformulars.view.fragment.ContentFragment;
import com.alsalor.mathformulars.view.fragment.LanguageDialogFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class MainActivity extends BaseActivity implements ContentFragment.WVEvent, ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupExpandListener,
        InterstitialAdListener {

    @BindView(R.id.expandListMenu)
    ExpandableListView expandListMenu;
    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;
    @BindView(R.id.navMenu)
    NavigationView navMenu;
    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.imgMenu)
    ImageView imgMenu;
    @BindView(R.id.imgLanguage)
    ImageView imgLanguage;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.adViewContainer)
    RelativeLayout adViewContainer;

    private AdView adView;
    private InterstitialAd interstitialAd;
    /**
     * Counts non-store group expansions; an interstitial load is requested on every second one.
     */
    private int countAds = 0;
    private MenuAdapter adapter;
    private String[] menus;
    /**
     * Passed to the adapter empty; children arrive later through setDataChild.
     */
    private HashMap<String, List<String>> subMenus = new HashMap<>();
    /**
     * Index of the group currently open, used to collapse it when another opens and to reselect it
     * when the drawer closes.
     */
    private int mPosition;
    private String[] mFormulaUrls;
    /**
     * Group whose title is shown in the toolbar; refreshLanguage reuses it after the menu strings
     * reload.
     */
    private int position;
    private List<Language> mLanguages = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        initView();
        initFragment();
        initLanguage();
        // On a first launch the device language is adopted and stored, so later launches and
        // refreshLanguage read PREF_LANGUAGE instead.
        boolean isNotFirstOpenApp = PrefUtils.getInstance().get(Constant.PREF_NOT_FIRST_OPEN_APP, Boolean.class);
        if (!isNotFirstOpenApp) {
            changeLanguage(Locale.getDefault().getLanguage());
            Log.e(getLocalClassName() + "1--->", Locale.getDefault().getLanguage());
            PrefUtils.getInstance().put(Constant.PREF_NOT_FIRST_OPEN_APP, true);
            PrefUtils.getInstance().put(Constant.PREF_LANGUAGE, Locale.getDefault().getLanguage());
        } else {
            changeLanguage(getLanguageCode());
        }
        initAdapter();
        // Fires onGroupExpand, which replaces the content fragment and counts toward the
        // interstitial cadence. A recreated activity, as on rotation, reopens the section on show.
        expandListMenu.expandGroup(savedInstanceState == null ? 0 : PrefUtils.getInstance().get(Constant.PREF_MAIN_POSITION_G, Integer.class));
        initAds();
        loadInterstitialAd();
        onMenuClicked();
        drawerLayout.closeDrawer(Gravity.START);
    }

    private void initLanguage() {
        // Each entry pairs the code that changeLanguage hands to Locale with a label for the
        // dialog; "iw" and "in" are the older codes java.util.Locale uses for Hebrew and
        // Indonesian.
        mLanguages.add(new Language("", "English - Anglais"));
        mLanguages.add(new Language("ar", "Arabic - العربية"));
        mLanguages.add(new Language("az", "Azərbaycan-Azerbaijani"));
        mLanguages.add(new Language("bn", "বাংলা - Bengali"));
        mLanguages.add(new Language("bg", "Български - Bulgarian"));
        mLanguages.add(new Language("zh", "简体中文 - Simp. Chinese"));
        mLanguages.add(new Language("cs", "Čeština - Czech"));
        mLanguages.add(new Language("nl", "Nederlands - Dutch"));
        mLanguages.add(new Language("fr", "Français - French"));
        mLanguages.add(new Language("de", "Deutsch - German"));
        mLanguages.add(new Language("el", "Ελληνικά - Greek"));
        mLanguages.add(new Language("iw", "Hebrew - עברית"));
        mLanguages.add(new Language("hi", "हिन्दी - Hindi"));
        mLanguages.add(new Language("hu", "Magyar - Hungarian"));
        mLanguages.add(new Language("in", "Bahasa - Indonesian"));
        mLanguages.add(new Language("it", "Italiano - Italian"));
        mLanguages.add(new Language("ja", "日本語 - Japanese"));
        mLanguages.add(new Language("kk", "Қазақша - Kazakh"));
        mLanguages.add(new Language("km", "ភាសាខ្មែរ - Khmer"));
        mLanguages.add(new Language("ko", "한국어 - Korean"));
        mLanguages.add(new Language("ms", "Bahasa Melayu - Malay"));
        mLanguages.add(new Language("fa", "Persian - فارسی"));
        mLanguages.add(new Language("pl", "Polski - Polish"));
        mLanguages.add(new Language("pt", "Português - Portuguese"));
        mLanguages.add(new Language("ro", "Română - Romanian"));
        mLanguages.add(new Language("ru", "Pусский - Russian"));
        mLanguages.add(new Language("sr", "Српски/srpski - Serbian"));
        mLanguages.add(new Language("es", "Español - Spanish"));
        mLanguages.add(new Language("sv", "Svenska - Swedish"));
        mLanguages.add(new Language("th", "ไทย - Thai"));
        mLanguages.add(new Language("tr", "Türkçe - Turkish"));
        mLanguages.add(new Language("uk", "Українська - Ukrainian"));
        mLanguages.add(new Language("ug", "Uyghur - ئۇيغۇرچە"));
        mLanguages.add(new Language("uz", "Oʻzbekcha - Uzbekistan"));
        mLanguages.add(new Language("vi", "Tiếng Việt - Vietnamese"));
    }

    /**
     * Mutates the shared Resources configuration in place, so strings loaded from now on come from
     * the chosen locale; views already inflated keep their old text.
     */
    private void changeLanguage(String key) {
        Resources res = getResources();
        // Change locale settings in the app.
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.setLocale(new Locale(key.toLowerCase()));
        res.updateConfiguration(conf, dm);
        // Both arrays are re-read here because they are locale-dependent; the adapter and any new
        // ContentFragment take them from these fields.
        mFormulaUrls = getResources().getStringArray(R.array.path_image_formulas);
        menus = getResources().getStringArray(R.array.menu_items_free);
    }

    private String getLanguageCode() {
        return PrefUtils.getInstance().get(Constant.PREF_LANGUAGE, String.class);
    }

    private void showDialogLanguage() {
        Bundle bundle = new Bundle();
        // The cast holds because mLanguages is initialised as an ArrayList; the dialog reads the
        // list back under the MAIN_TO key.
        bundle.putParcelableArrayList(Constant.MAIN_TO, (ArrayList<? extends Parcelable>) mLanguages);
        LanguageDialogFragment dialogFragment = LanguageDialogFragment.newInstance(bundle);
        dialogFragment.show(getSupportFragmentManager(), LanguageDialogFragment.class.getSimpleName());
    }

    /**
     * Only builds the interstitial and sets its listener; nothing is loaded until
     * expandGroupHandler asks on an even count.
     */
    private void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(this, getString(R.string.inters));
        interstitialAd.setAdListener(this);
        AdSettings.addTestDevice("ab77c22e7b49f75fbdd5b92186376a7a");
    }

    /**
     * The banner, unlike the interstitial, is loaded right away and stays in its container for the
     * activity's lifetime.
     */
    private void initAds() {
        adView = new AdView(this, getString(R.string.banner), AdSize.BANNER_HEIGHT_50);
        AdSettings.addTestDevice("ab77c22e7b49f75fbdd5b92186376a7a");
        adViewContainer.addView(adView);
        adView.loadAd();
    }

    @Override
    protected void onDestroy() {
        // The ads hold this activity's views and listeners.
        adView.destroy();
        interstitialAd.destroy();
        super.onDestroy();
    }

    /**
     * Built with the current menus array, so it is rebuilt after each language change to pick up
     * the translated titles.
     */
    private void initAdapter() {
        adapter = new MenuAdapter(this, menus, subMenus);
        expandListMenu.setAdapter(adapter);
    }

    private void initView() {
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(MainActivity.this, drawerLayout, toolBar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(toggle);
        // Hides the toggle's own hamburger icon; imgMenu opens the drawer instead, while the
        // toggle still follows drawer state.
        toggle.setDrawerIndicatorEnabled(false);
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {

            }

            @Override
            public void onDrawerClosed(View drawerView) {
                // Scrolls the menu back to the open section, so reopening the drawer shows it.
                expandListMenu.setSelectedGroup(mPosition);
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
        expandListMenu.setOnChildClickListener(this);
        expandListMenu.setOnGroupExpandListener(this);
    }

    private void initFragment() {
        // Show the content fragment if none is attached yet.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        if (fragment == null) {
            // Created only when the container is empty, so a fragment restored by the framework
            // after recreation is kept.
            startFragment(ContentFragment.newInstance(0, mFormulaUrls), R.id.fragmentContainer);
        }
    }

    @OnClick(R.id.imgMenu)
    public void onMenuClicked() {
        drawerLayout.openDrawer(Gravity.START);
    }

    @OnClick(R.id.imgLanguage)
    public void onLanguageClicked() {
        showDialogLanguage();
    }

    @Override
    public void RespondSubMenu(List<String> chapters) {
        // Fills the open group's children with the chapter titles the fragment reports, marking
        // the child saved in preferences.
        adapter.setDataChild(adapter.getGroupPosition(), PrefUtils.getInstance().get(Constant.PREF_MAIN_POSITION_C, Integer.class), chapters, false);
    }

    @Override
    public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long id) {
        // Persisting both indexes lets later expansions and RespondSubMenu know which chapter is
        // current.
        PrefUtils.getInstance().put(Constant.PREF_MAIN_POSITION_G, groupPosition);
        PrefUtils.getInstance().put(Constant.PREF_MAIN_POSITION_C, childPosition);
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        ((ContentFragment) fragment).updateData(groupPosition, childPosition);
        drawerLayout.closeDrawers();
        // Returning false leaves the click unconsumed, so the list's default child handling still
        // runs.
        return false;
    }

    @Override
    public void onGroupExpand(int groupPosition) {
        // Stored before the handler runs, so the title below matches the tapped group even when
        // handling fails.
        position = groupPosition;
        try {
            expandGroupHandler(groupPosition);
        } catch (IllegalStateException e) {
            Log.e("CHIEN", "MainActivity/expandGroupHandler (IllegalStateException)\n" + e);
        } catch (Exception e) {
            Log.e("CHIEN", "MainActivity/expandGroupHandler\n" + e);
            // Any other failure falls back to the first group, which re-enters onGroupExpand for
            // group 0.
            expandListMenu.expandGroup(0);
        }

        tvTitle.setText(menus[position]);
        drawerLayout.closeDrawers();
    }

    private void expandGroupHandler(int groupPosition) {
        // Collapsing the previous group keeps at most one section open.
        if (mPosition != groupPosition) {
            expandListMenu.collapseGroup(mPosition);
        }
        mPosition = groupPosition;
        updateData(groupPosition);
        switch (groupPosition) {
            // Group 11 opens the app's store page through updateData; it skips preference updates
            // and ad counting.
            case 11:
                drawerLayout.closeDrawers();
                break;
            default:
                // Switching to a different section resets the saved chapter to 0, so it opens at
                // its first chapter; re-expanding the same one keeps it.
                if (PrefUtils.getInstance().get(Constant.PREF_MAIN_POSITION_G, Integer.class) != groupPosition) {
                    PrefUtils.getInstance().put(Constant.PREF_MAIN_POSITION_C, 0);
                }
                PrefUtils.getInstance().put(Constant.PREF_MAIN_POSITION_G, groupPosition);
                // Clears the group's children until the new fragment reports its chapters through
                // RespondSubMenu.
                adapter.setDataChild(groupPosition, null, false);
                countAds++;
                if (interstitialAd != null) {
                    // Trace: the expansion in onCreate makes countAds 1 (no load), the next
                    // section picked makes it 2 and requests an interstitial, which onAdLoaded
                    // then shows.
                    if (countAds % 2 == 0) {
                        interstitialAd.loadAd();
                    }
                }
                break;
        }
    }

    protected void updateData(int position) {
        mPosition = position;
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        switch (position) {
            case 11:
                // Leaves the transaction empty; the commit below then changes nothing.
                IntentUtils.view(this, "https://play.google.com/store/apps/details?id=" + getPackageName());
                break;
            default:
                // A fresh ContentFragment per section, built with the formula paths from the
                // current locale.
                ft.replace(R.id.fragmentContainer, ContentFragment.newInstance(position, mFormulaUrls));
                break;
        }
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Only the interstitial is given this activity as listener, so this shows it as soon as
        // its load completes.
        if (interstitialAd != null) {
            if (interstitialAd.isAdLoaded()) {
                interstitialAd.show();
            }
        }
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    /**
     * Reads the language from PREF_LANGUAGE, so the new code must be stored there before this is
     * called.
     */
    public void refreshLanguage() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        ((ContentFragment) fragment).updateData();
        changeLanguage(getLanguageCode());
        initAdapter();
        // Uses the saved group index so the title shows the current section in the newly loaded
        // language.
        tvTitle.setText(menus[position]);
    }
}
