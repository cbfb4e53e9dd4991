/*
 * Feeds an ExpandableListView with a fixed array of group titles and, for each title, a list of
 * child titles kept in a map keyed by that title. Groups start with no children. setDataChild
 * later replaces one group's children on the UI thread and calls notifyDataSetChanged so the list
 * redraws. Group and child rows are inflated from row layouts and reused, and each shows one title
 * in a TextView. Child ids are flat counts across all groups, so they shift whenever an earlier
 * group's children change.
 */
package com.alsalor.mathformulars.view.adapter;

import android.content.Context;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.alsalor.mathformulars.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MenuAdapter extends BaseExpandableListAdapter {

    /**
     * Used only to get the LayoutInflater when a row view must be inflated.
     */
    private Context context;

    /**
     * Group titles in display order; a group's position is its index here, and its title is its
     * key in subMenus.
     */
    private String[] groupMenus;

    /**
     * Children per group title; this is the same map object the constructor received, so the
     * caller sees the entries added here.
     */
    private HashMap<String, List<String>> subMenus;
    /**
     * Last positions passed to setDataChild; groupPosition is what getGroupPosition returns.
     */
    private int childPosition = 0, groupPosition = 0;

    public MenuAdapter(Context context, String[] groupMenus, HashMap<String, List<String>> subMenus) {

        this.context = context;

        this.groupMenus = groupMenus;

        // Every title gets an empty list, replacing any list the caller had put there, so
        // getChildrenCount and getChildId can call size() for any group in the array without a
        // null check.
        for (String group : groupMenus) {
            subMenus.put(group, new ArrayList<String>());
        }

        this.subMenus = subMenus;

    }

    @Override
    public int getGroupCount() {
        return groupMenus.length;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Looks up by title, so two groups with the same title share one child list.
        return subMenus.get(groupMenus[groupPosition]).size();
    }

    @Override
    public Object getGroup(int position) {
        return groupMenus[position];
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {

        Object child;
        try {

            if (groupMenus.length < groupPosition) groupPosition -= 1;

            List<String> list = subMenus.get(groupMenus[groupPosition]);

            if (list.size() < childPosition) childPosition -= 1;

            child = list.get(childPosition);
        } catch (Exception ex) {
            ex.printStackTrace();
            child = "";
        }

        return child;

    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {

        // Counts the children of every earlier group, then adds childPosition. With 3 children in
        // group 0 and 2 in group 1, child 1 of group 2 gets id 3 + 2 + 1 = 6.
        int childrenBefore = 0;

        if (groupPosition > 0) {
            for (int i = 0; i < groupPosition; i++) {
                childrenBefore += subMenus.get(groupMenus[i]).size();
            }
        }

        return childrenBefore + childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are positions, not bound to the titles, so they change whenever children are added
        // or removed.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup viewGroup) {

        String headerTitle = (String) getGroup(groupPosition);

        // A new row is built only when there is no recycled view; a reused row just has its text
        // replaced.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with no parent, so the root layout attributes in the row XML are not
            // applied against the list.
            convertView = inflater.inflate(R.layout.row_group_menu, null);
        }

        TextView tvMenu = convertView.findViewById(R.id.tvMenu);

        tvMenu.setText(headerTitle);

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition,
                             boolean isLastChild, View view, ViewGroup viewGroup) {

        // Relies on getChild returning a String; an out-of-range position gives empty text.
        String childText = (String) getChild(groupPosition, childPosition);

        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.row_sub_menu, null);
        }

        TextView tvSubMenu = view.findViewById(R.id.tvSubMenu);

        tvSubMenu.setText(childText);

        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    private boolean isLoading = false;

    public void setDataChild(final int groupPosition, final List<String> data, boolean isLoading) {
        // Recorded before the task runs, so getGroupPosition names this group at once.
        this.groupPosition = groupPosition;
        this.isLoading = isLoading;
        // The background step does nothing; the task only defers the list update to onPostExecute
        // on the UI thread, after setDataChild has returned.
        new AsyncTask<List<String>, Void, Void>() {
            @Override
            protected Void doInBackground(List<String>... lists) {
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                // Runs on the UI thread, which draws the rows. The existing list is cleared and
                // refilled in place, so the map keeps the same list object for the group. A null
                // data list leaves the group with no children.
                try {
                    List<String> list = data;
                    if (list == null) list = new ArrayList<String>();
                    // An out-of-range groupPosition throws here; the exception is caught below and
                    // the adapter is still notified.
                    String group = groupMenus[groupPosition];
                    List<String> children = subMenus.get(group);
                    if (children != null) children.clear();
                    else {
                        children = new ArrayList<>();
                        subMenus.put(group, list);
                    }
                    children.addAll(list);

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // The list view redraws with the new children.
                notifyDataSetChanged();
                super.onPostExecute(aVoid);
            }
        }.execute(data);
    }

    /**
     * Replaces the children of the given group and also records the selected child position.
     *
     * @param groupPosition
     * @param childPosition
     * @param data
     * @param isLoading
     */
    public void setDataChild(final int groupPosition, final int childPosition, final List<String> data, boolean isLoading) {
        this.groupPosition = groupPosition;
        // Recorded for later reads; the children update that follows works like the one in the
        // other overload.
        this.childPosition = childPosition;
        this.isLoading = isLoading;
        new AsyncTask<List<String>, Void, Void>() {
            @Override
            protected Void doInBackground(List<String>... lists) {
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                // Same replacement as the other overload: the group's list is cleared and refilled
                // in place, and null data counts as an empty list.
                try {
                    List<String> list = data;
                    if (list == null) list = new ArrayList<String>();
                    String group = groupMenus[groupPosition];
                    List<String> children = subMenus.get(group);
                    if (children != null) children.clear();
                    else {
                        children = new ArrayList<>();
                        subMenus.put(group, list);
                    }
                    children.addAll(list);

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                notifyDataSetChanged();
                super.onPostExecute(aVoid);
            }
        }.execute(data);
    }

    /**
     * Group whose children were last set through setDataChild.
     */
    public int getGroupPosition() {
        return groupPosition;
    }

}
