/*
 * Full-screen dialog that lists languages, filters them as the user types and saves the chosen
 * one. The list comes from the arguments, and a second list keeps the full set so that each search
 * can rebuild the displayed list from it. Picking a language stores its code in the preferences,
 * dismisses the dialog and asks MainActivity to refresh.
 */
package com.alsalor.mathformulars.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alsalor.mathformulars.R;
import com.alsalor.mathformulars.common.Constant;
import com.alsalor.mathformulars.helper.Convert;
import com.alsalor.mathformulars.objects.Language;
import com.alsalor.mathformulars.utils.PrefUtils;
import com.alsalor.mathformulars.view.activity.MainActivity;
import com.alsalor.mathformulars.view.adapter.LanguageAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LanguageDialogFragment extends DialogFragment implements LanguageAdapter.LanguageListener {
    @BindView(R.id.revLanguage)
    RecyclerView revLanguage;
    Unbinder unbinder;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.edSearch)
    EditText edSearch;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    private LanguageAdapter adapter;
    private Convert mConvert = new Convert();

    /**
     * Displayed list handed to the adapter; search clears and refills it in place before notifying
     * the adapter.
     */
    private List<Language> mLanguages = new ArrayList<>();
    /**
     * Full copy of the arguments' list, taken in onViewCreated; search only reads it.
     */
    private List<Language> languages = new ArrayList<>();

    public static LanguageDialogFragment newInstance(Bundle bundle) {
        LanguageDialogFragment dialog = new LanguageDialogFragment();
        if(bundle != null) dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fr_dialog_language, container, false);
        unbinder = ButterKnife.bind(this, view);

        Bundle bundle = getArguments();
        // Requires arguments holding the language list under Constant.MAIN_TO; newInstance(null)
        // sets no arguments.
        mLanguages = bundle.getParcelableArrayList(Constant.MAIN_TO);
        String language = PrefUtils.getInstance().get(Constant.PREF_LANGUAGE, String.class);

        revLanguage.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new LanguageAdapter(getActivity(),mLanguages, language, this);
        revLanguage.setAdapter(adapter);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Copied after onCreateView has filled mLanguages and before any search can clear it.
        languages.addAll(mLanguages);

        edSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trimmed and lowercased here, so search compares it against lowercased names.
                search(s.toString().trim().toLowerCase());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Done in onStart, once the dialog window exists, so the dialog fills the screen.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        getDialog().getWindow().setAttributes(params);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    private void search(String s) {
        mLanguages.clear();
        // An empty query restores the full list, shows it and hides the no-data text.
        if (s.isEmpty() || s.equals("")) {
            mLanguages.addAll(languages);
            adapter.notifyDataSetChanged();
            revLanguage.setVisibility(View.VISIBLE);
            tvNoData.setVisibility(View.GONE);
            return;
        }
        for (Language language : languages) {
            // Matches on the lowercased name or on its ConvertString form, so a query of "en"
            // keeps "English".
            if (language.getLanguageName().toLowerCase(Locale.getDefault()).trim().contains(s)
                    || mConvert
                    .ConvertString(language.getLanguageName().toLowerCase()).trim().contains(s)) {

                mLanguages.add(language);
            }
            // Visibility is reset after each language is checked, so the state after the last one
            // reflects the whole result; if languages is empty this never runs and visibility
            // stays as it was.
            if (mLanguages.isEmpty()) {
                tvNoData.setVisibility(View.VISIBLE);
                revLanguage.setVisibility(View.GONE);
            } else {
                tvNoData.setVisibility(View.GONE);
                revLanguage.setVisibility(View.VISIBLE);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Restores the full list so the shared list is complete again once the view is gone.
        mLanguages.clear();
        mLanguages.addAll(languages);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClickLanguage(String languageCode) {
        // Saved first; the dialog is then dismissed and the host, which must be a MainActivity, is
        // told to refresh.
        PrefUtils.getInstance().put(Constant.PREF_LANGUAGE, languageCode);
        dismissAllowingStateLoss();
        ((MainActivity)getActivity()).refreshLanguage();
    }
}
