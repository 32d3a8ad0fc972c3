/*
 * Shows topics as rows with a name in the app font and an icon read from the app's assets. A tap
 * goes to TopicListener.click_play unless the row is already selected. Icons are chosen by row
 * position, not by topic, and are loaded fresh on every bind. items keeps the full list for the
 * case-insensitive name filter, and each result replaces the rows ArrayAdapter displays while
 * items stays whole.
 */
package com.mobile.englishinterview.models;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mobile.englishinterview.R;
import com.mobile.englishinterview.activity.BaseActivity;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class TopicAdapter extends ArrayAdapter<Topics> {
    /**
     * Complete topic list that the filter searches, changed only by setListData.
     */
    public ArrayList<Topics> items = null;
    private ArrayList<Topics> filtered = null;
    /**layout resource for each cellview*/
    private int resource;
    public int indexSelected = -1;
    public Context context = null;
    private TopicListener listener = null;
    private LayoutInflater li;
    private Filter filter;

    private static class ViewHolder {
        TextView name;
        ImageView icon;
    }


    public TopicAdapter(final Context context, int resource, List<Topics> lstData,TopicListener _listener) {
        super(context, resource, lstData);
        this.items = new ArrayList<>();
        this.filtered = new ArrayList<>();

        setListData(lstData);
        this.resource = resource;
        this.context = context;
        this.listener = _listener;
        li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Copies listData into items and filtered, so displayed rows change only through a filter
     * pass.
     */
    public void setListData(List<Topics> listData){
        items.clear();
        filtered.clear();
        items.addAll(listData);
        filtered.addAll(items);
    }

    @Override
    public View getView(final int position, View convertView,
                        ViewGroup parent) {
        final Topics item = getItem(position);
        ViewHolder holder;
        // First use inflates the row and caches its views in a ViewHolder, and recycled rows read
        // it back from the tag.
        if (convertView == null) {
            convertView = li.inflate(resource, parent, false);
            holder = new ViewHolder();
            holder.name = convertView.findViewById(R.id.item_topic_name);
            holder.name.setTypeface(BaseActivity.font);

            holder.icon = convertView.findViewById(R.id.item_topic_icon);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (item != null) {
            holder.name.setText(item.name);
            holder.name.setSelected(this.indexSelected == position);
            // The asset name comes from the 1-based position: position 0 loads t1.png and position
            // 4 loads t5.png. When the file is missing, the icon view keeps whatever it showed
            // before.
            Drawable d = loadImage("t" + (position + 1) + ".png");
            if (d!= null)
                holder.icon.setImageDrawable(d);
        }
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the row at indexSelected does nothing, and the adapter itself never
                // sets indexSelected.
                if (indexSelected != position)
                    listener.click_play(item,position);

            }
        });
        return convertView;
    }

    /**
     * Opens the named file from assets and decodes it as a Drawable. An IOException, as for a
     * missing file, is swallowed and null is returned.
     */
    private Drawable loadImage(String name)
    {

        Drawable drawable = null;
        try{
            InputStream ims = this.context.getAssets().open(name);
            drawable = Drawable.createFromStream(ims, null);
            ims.close();
        }
        catch(IOException ex)
        {
        }
        return drawable;
    }

    @Override
    public long getItemId(int i) {
        // The row id is the ID of the topic at that displayed position.
        return this.getItem(i).ID;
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
                    retval.values = new ArrayList<Topics>(items);
                    retval.count = items.size();
                }
            } else {
                ArrayList<Topics> result = new ArrayList<>();
                // Both the constraint and the names are upper-cased, so "job" matches "Job
                // Interview".
                final String s = constraint.toString().toUpperCase();
                final int len = items.size();

                for (int i = 0; i < len; i++) {
                    Topics it = items.get(i);
                    if (it.name.toUpperCase().contains(s)) {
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
            // The result list becomes filtered, then clear and add refill the displayed rows from
            // it, keeping items whole for the next search.
            filtered = (ArrayList<Topics>) results.values;
            notifyDataSetChanged();
            clear();
            final int len = filtered.size();
            for (int i = 0; i < len; i++) {
                add(filtered.get(i));
            }
            notifyDataSetInvalidated();
        }
    }

    /**
     * Callback for row taps, given the topic and its displayed position.
     */
    abstract public static class TopicListener {
        abstract public void click_play(Topics item, int pos);
    }
}
