/*
 * Wraps one group row of an expandable list; construction has ButterKnife find tvMenu inside the
 * row view, so the adapter can set its title.
 */
package com.alsalor.mathformulars.view.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder;
import com.alsalor.mathformulars.R;

public class GroupMenuHolder extends GroupViewHolder {

    @BindView(R.id.tvMenu)
    TextView tvMenu;

    public GroupMenuHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
    }
}
