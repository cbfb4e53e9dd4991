/*
 * Shows one formula page in a WebView and links it to the host activity through page JavaScript.
 * newInstance stores the position in the arguments and puts the page URLs in a static array shared
 * by all instances. onCreateView sets up the WebView and loads the URL at that position. When a
 * page finishes loading, the page's translate function runs with the saved language and position,
 * and the HtmlViewer bridge accepts a JSON list of chapters, parses it off the UI thread and hands
 * it to the host's RespondSubMenu. updateData(position, id) either loads another page or jumps
 * inside the current one with the page's goto function.
 */
package com.alsalor.mathformulars.view.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ZoomButtonsController;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.alsalor.mathformulars.R;
import com.alsalor.mathformulars.common.Constant;
import com.alsalor.mathformulars.utils.PrefUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

public class ContentFragment extends BaseFragment implements View.OnLongClickListener {
    /**
     * Static, so each newInstance call replaces the URLs seen by every ContentFragment.
     */
    protected static String[] mPaths;
    @BindView(R.id.wvContent)
    WebView wvContent;
    private WVEvent wvEvent;
    /**
     * URL last loaded by updateData(int); compared with mPaths to choose between loading a new
     * page and jumping within the current one.
     */
    private String mFileName;

    private int mPosition;

    public static ContentFragment newInstance(int position, String[] formulasUrls) {
        ContentFragment frag = new ContentFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(Constant.BUNDLE_POSITION_KEY, position);
        frag.setArguments(bundle);
        mPaths = formulasUrls;
        return frag;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fr_content, container, false);
        ButterKnife.bind(this, view);
        initWebView();
        Bundle bundle = getArguments();
        if (bundle != null)
            mPosition = bundle.getInt(Constant.BUNDLE_POSITION_KEY);
        // Without arguments mPosition keeps its current value, 0 for a new fragment.
        updateData(mPosition);
        return view;
    }


    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public boolean onLongClick(View view) {
        return false;
    }

    @SuppressLint("SetJavaScriptEnabled")
    protected void initWebView() {
        registerForContextMenu(wvContent);
        WebSettings ws = wvContent.getSettings();
        ws.setSupportZoom(true);
        ws.setLoadWithOverviewMode(true);
        ws.setUseWideViewPort(false);
        ws.setBuiltInZoomControls(true);
        ws.setJavaScriptEnabled(true);
        ws.setDomStorageEnabled(true);
        wvContent.setWebChromeClient(new WebChromeClient());
        wvContent.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Stays 0 when there is no activity or the saved position cannot be read.
                int id = 0;
                if (getActivity() != null)
                    try {
                        id = PrefUtils.getInstance().get(Constant.PREF_MAIN_POSITION_C, Integer.class);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                // URLs that contain a '#' are skipped, so in-page anchor jumps do not run
                // translate again; otherwise translate gets the language, the name getChapters and
                // the saved position.
                if (url.lastIndexOf("#") < 0) {
                    wvContent.loadUrl("javascript:translate('" + PrefUtils.getInstance().get(Constant.PREF_LANGUAGE, String.class)
                            + "',getChapters,"
                            + id + ")");
                }
            }
        });
        ws.setDisplayZoomControls(false);
        try {
            Method method;
            // The zoom button controller is reached by reflection and its container hidden; each
            // failure is only logged.
            method = wvContent.getClass().getMethod("getZoomButtonsController");
            if (method != null) {
                ((ZoomButtonsController) method.invoke(wvContent, new Object[0])).getContainer().setVisibility(View.GONE);

            }
        } catch (IllegalArgumentException e) {

            Log.e("formulas", "initWebView" + e);
        } catch (IllegalAccessException e) {
            Log.e("formulas", "initWebView" + e);
        } catch (InvocationTargetException e) {
            Log.e("formulas", "initWebView" + e);
        } catch (NoSuchMethodException e) {
            Log.e("formulas", "initWebView" + e);
        }
        wvContent.setOnLongClickListener(this);
        // Exposes the bridge to page scripts under the name HtmlViewer; only methods marked
        // @JavascriptInterface can be called.
        wvContent.addJavascriptInterface(new MyJavaScriptInterface(getActivity()), "HtmlViewer");
        // The last setting wins, so the wide viewport ends up on despite the earlier false.
        wvContent.getSettings().setUseWideViewPort(true);
    }

    /**
     * Implemented by the host activity, which onAttach casts its context to.
     */
    public interface WVEvent {
        void RespondSubMenu(List<String> chapters);
    }

    /**
     * Reloads the page when the position points to another file, otherwise jumps to the given id.
     *
     * @param position
     * @param id
     */
    public void updateData(int position, int id) {
        try {
            mPosition = position;
            // Same file: only the anchor jump runs. Another file: refreshData loads it and jumps
            // after a delay. Any exception is logged and nothing else happens.
            if (!mFileName.equals(mPaths[position]))
                refreshData(position, id);
            else

                wvContent.loadUrl("javascript:goto(" + id + ")");
        } catch (Exception e) {
            Log.e("FormulaDev", "WVfragment/updateData\n" + e);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement WVEvent makes this cast throw ClassCastException.
        wvEvent = (WVEvent) context;
    }

    public void refreshData(int position, final int id) {
        updateData(position);
        // Sleeps 600 ms off the UI thread, then calls goto on the UI thread, so the jump is sent
        // only after the new page has had that time to load.
        new AsyncTask<String, Void, Void>() {
            @Override
            protected Void doInBackground(String... strings) {
                try {
                    Thread.sleep(600);
                } catch (InterruptedException e) {
                    Log.e("formulas", e.getMessage());
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                wvContent.loadUrl("javascript:goto(" + id + ")");
            }
        }.execute("");


    }


    protected void updateData(int position) {

        // Does nothing until newInstance has set the URLs.
        if (mPaths != null) {

            // Out-of-range positions fall back to the first page: with 5 URLs, position 7 loads
            // mPaths[0].
            if (mPaths.length <= position) position = 0;
            mFileName = mPaths[position];
            wvContent.loadUrl(mFileName);

        }
    }

    public void updateData() {
        updateData(mPosition);
    }

    /**
     * Bridge called from page JavaScript; the WebView runs these methods on a background thread,
     * not the UI thread.
     */
    class MyJavaScriptInterface {
        private Context ctx;

        MyJavaScriptInterface(Context ctx) {
            this.ctx = ctx;
        }


        @JavascriptInterface
        public void getHTML(String html) {
        }

        @JavascriptInterface
        public void getAllHTML(String html) {
        }

        @JavascriptInterface
        public void getChapters(String htmlChapters) {
            // Parsing and delivery go through ChapterAsync so that the host receives the list on
            // the UI thread.
            new ChapterAsync().execute(htmlChapters);
        }

        @JavascriptInterface
        public void getContentEditFavorite(String data) {
        }

        @JavascriptInterface
        public void showHTML(String html) {
            // Shows the given HTML as plain text in a dialog that only its button can close.
            new AlertDialog.Builder(ctx).setTitle("HTML").setMessage(html)
                    .setPositiveButton(getString(R.string.app_name), null).setCancelable(false).create().show();
        }

        class ChapterAsync extends AsyncTask<String, Void, List<String>> {
            @Override
            protected List<String> doInBackground(String... strings) {
                String data = strings[0];
                // Expects a JSON array of strings, so ["Limits","Derivatives"] gives a two-item
                // list; null input gives null.
                return data != null ? Arrays.asList(new Gson().fromJson(data, String[].class)) : null;
            }

            @Override
            protected void onPostExecute(List<String> chapters) {
                // Missing or empty lists are dropped, so the host is called only when there is at
                // least one chapter.
                if (wvEvent != null && chapters != null && chapters.size() > 0) {
                    wvEvent.RespondSubMenu(chapters);
                }
            }
        }
    }

}
