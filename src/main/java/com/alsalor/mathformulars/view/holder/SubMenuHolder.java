/*
 * Wraps one child row under a group in the expandable list; construction binds tvSubMenu, which is
 * public so the adapter can set the submenu text.
 */
package com.alsalor.mathformulars.view.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;
import com.alsalor.mathformulars.R;

public class SubMenuHolder extends ChildViewHolder {

    @BindView(R.id.tvSubMenu)
    public TextView tvSubMenu;

    public SubMenuHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
