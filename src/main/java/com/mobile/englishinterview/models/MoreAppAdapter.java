/*
 * Lists apps by name in the app font, with a bitmap icon when one has been loaded into the item.
 * It sets no click handling on rows. The full list lives in items, which the filter searches
 * case-insensitively by name. Each filter result replaces the rows ArrayAdapter displays while
 * items stays whole, and row ids come from appID.
 */
package com.mobile.englishinterview.models;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mobile.englishinterview.R;
import com.mobile.englishinterview.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class MoreAppAdapter extends ArrayAdapter<AppObj> {
    /**
     * Full app list that the filter searches, which publishResults never changes.
     */
    public ArrayList<AppObj> items = null;
    private ArrayList<AppObj> filtered = null;
    /**layout resource for each cellview*/
    private int resource;
    public int indexSelected = -1;
    public Context context = null;
    private LayoutInflater li;
    private Filter filter;

    private static class ViewHolder {
        TextView name;
        ImageView icon;
    }

    public MoreAppAdapter(final Context context, int resource, List<AppObj> lstData) {
        super(context, resource, lstData);
        this.items = new ArrayList<>();
        this.filtered = new ArrayList<>();
        setListData(lstData);
        this.resource = resource;
        this.context = context;

        li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    /**
     * Copies listData into items and filtered. The displayed rows stay as they were until a filter
     * pass.
     */
    public void setListData(List<AppObj> listData){
        items.clear();
        filtered.clear();
        items.addAll(listData);
        filtered.addAll(items);
    }

    @Override
    public View getView(final int position, View convertView,
                        ViewGroup parent) {
        // getItem reads the displayed, possibly filtered, list, so position indexes that list and
        // not items.
        final AppObj item = getItem(position);
        ViewHolder holder;
        // On first use the row is inflated and its name and icon views are cached, while recycled
        // rows reuse the ViewHolder tag.
        if (convertView == null) {
            convertView = li.inflate(resource, parent, false);
            holder = new ViewHolder();
            holder.name = convertView.findViewById(R.id.item_app_name);
            holder.name.setTypeface(BaseActivity.font);
            holder.icon = convertView.findViewById(R.id.item_app_icon);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (item != null) {
            holder.name.setText(item.appName);
            // Clearing the drawable when appIcon is null keeps a recycled row from showing another
            // app's icon.
            if (item.appIcon!= null)
                holder.icon.setImageBitmap(item.appIcon);
            else
                holder.icon.setImageDrawable(null);
        }
        return convertView;
    }

    @Override
    public long getItemId(int i) {
        // The row id is the item's appID, unboxed from Integer.
        return this.getItem(i).appID;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new ComplexFilter();
        }
        return filter;
    }
    private class ComplexFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults retval = new FilterResults();
            // Null or empty constraint returns a copy of the items list, so filtered never shares it.
            if (constraint == null || constraint.toString().length() <= 0) {
                synchronized (this) {
                    retval.values = new ArrayList<AppObj>(items);
                    retval.count = items.size();
                }
            } else {
                ArrayList<AppObj> result = new ArrayList<AppObj>();
                // Case-insensitive substring match on appName: "word" matches "Word Games".
                final String s = constraint.toString().toUpperCase();
                final int len = items.size();

                for (int i = 0; i < len; i++) {
                    AppObj it = items.get(i);
                    if (it.appName.toUpperCase().contains(s)) {
                        result.add(it);
                    }
                }
                retval.count = result.size();
                retval.values = result;
            }
            return retval;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // filtered takes the result list, then clear and add rebuild the displayed rows from
            // it. The final notifyDataSetInvalidated tells the list view to rebind every row.
            filtered = (ArrayList<AppObj>) results.values;
            notifyDataSetChanged();
            clear();
            final int len = filtered.size();
            for (int i = 0; i < len; i++) {
                add(filtered.get(i));
            }
            notifyDataSetInvalidated();
        }
    }
}
