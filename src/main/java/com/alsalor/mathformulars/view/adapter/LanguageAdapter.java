/*
 * Shows a list of Language objects as checkable rows and reports the tapped row's code through
 * LanguageListener, leaving the caller to act on it. The adapter reads the list it was given on
 * every bind and count, so any change the caller makes appears only after the caller notifies the
 * adapter.
 */
package com.alsalor.mathformulars.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import com.alsalor.mathformulars.R;
import com.alsalor.mathformulars.objects.Language;

import java.util.List;

/**
 * Rows of the language dialog over the caller's list, which the dialog filters in place; the
 * stored language's row is checked.
 */
public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.LanguageHolder> {

    private Context context;
    private List<Language> languages;
    /**
     * The code that earns a check mark. No method changes it, so a different selection shows only
     * through a new adapter.
     */
    private String languageCode;
    private LanguageListener listener;

    public LanguageAdapter(Context context, List<Language> languages, String languageCode, LanguageListener listener) {
        this.context = context;
        this.languages = languages;
        this.languageCode = languageCode;
        this.listener = listener;
    }

    @Override
    public LanguageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false, RecyclerView attaches the row itself, while parent still
        // supplies the layout params that the row's XML sizes refer to.
        return new LanguageHolder(LayoutInflater.from(context).inflate(R.layout.row_language, parent, false));
    }

    @Override
    public void onBindViewHolder(LanguageHolder holder, int position) {
        final Language language = languages.get(position);
        holder.tvLanguage.setText(language.getLanguageName());
        // The row's code is the receiver of equals, so a null selected code leaves every row
        // unchecked, but a Language with a null code would throw here.
        holder.tvLanguage.setChecked(language.getLanguageCode().equals(languageCode));
        // A fresh listener on every bind captures this position's Language, so a recycled row
        // reports the language it now shows and not the one it first held.
        holder.tvLanguage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClickLanguage(language.getLanguageCode());
            }
        });
    }

    @Override
    public int getItemCount() {
        return languages.size();
    }

    public interface LanguageListener {
        void onClickLanguage(String languageCode);
    }

    /**
     * findViewById runs once per holder, and recycled rows reuse the looked-up view.
     */
    static class LanguageHolder extends RecyclerView.ViewHolder {
        CheckedTextView tvLanguage;

        LanguageHolder(View itemView) {
            super(itemView);
            tvLanguage = itemView.findViewById(R.id.tvLanguage);
        }
    }
}
