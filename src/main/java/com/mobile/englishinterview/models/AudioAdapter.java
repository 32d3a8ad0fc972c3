/*
 * Backs a list of audio tracks, showing each title in the app font. Taps on the row, the title or
 * the play button all go to AudioListener.click_play with the item and its row position. items
 * keeps the full data set that the filter searches, and publishResults rewrites only the list
 * ArrayAdapter displays, so filtering never shrinks items. Callers set indexSelected to mark which
 * row's title shows as selected.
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

public class AudioAdapter extends ArrayAdapter<AudioObj> {
    /**
     * Full list copied from the constructor data or from setListData. The filter always searches
     * this list, never the displayed rows.
     */
    public ArrayList<AudioObj> items = null;
    private ArrayList<AudioObj> filtered = null;
    /**layout resource for each cellview*/
    private int resource;
    public int indexSelected = -1;
    public Context context = null;
    private AudioListener listener;
    private LayoutInflater li;
    private Filter filter;

    private static class ViewHolder {
        TextView name;
        ImageView btnPlay;
    }

    public AudioAdapter(final Context context, int resource, List<AudioObj> lstData, AudioListener _listener) {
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
     * Replaces items and filtered with copies of listData. It does not touch the displayed list or
     * notify the view, so rows change only after the next filter pass.
     */
    public void setListData(List<AudioObj> listData){
        items.clear();
        filtered.clear();
        items.addAll(listData);
        filtered.addAll(items);
    }

    @Override
    public View getView(final int position, View convertView,
                        ViewGroup parent) {
        final AudioObj item = getItem(position);
        ViewHolder holder;
        // A new row is inflated and its views are cached in a ViewHolder tag, while a recycled row
        // reuses the cached views.
        if (convertView == null) {
            convertView = li.inflate(resource, parent, false);
            holder = new ViewHolder();
            holder.name = convertView.findViewById(R.id.item_audio_title);
            holder.name.setTypeface(BaseActivity.font);
            holder.btnPlay = convertView.findViewById(R.id.item_audio_play);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (item != null) {
            holder.name.setText(item.aTitle);
            // Only the row whose position equals indexSelected gets a selected title, and -1
            // selects none.
            holder.name.setSelected(this.indexSelected == position);
        }
        // Listeners are set again on every bind, so a recycled row always reports its current item
        // and position.
        holder.btnPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.click_play(item,position);
            }
        });
        holder.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.click_play(item,position);
            }
        });
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.click_play(item,position);
            }
        });
        return convertView;
    }

    @Override
    public long getItemId(int i) {
        return i;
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
                    retval.values = new ArrayList<AudioObj>(items);
                    retval.count = items.size();
                }
            } else {
                ArrayList<AudioObj> result = new ArrayList<AudioObj>();
                // The match is a case-insensitive substring test on the title: constraint "hello"
                // matches the title "Say Hello".
                final String s = constraint.toString().toUpperCase();
                final int len = items.size();

                for (int i = 0; i < len; i++) {
                    AudioObj it = items.get(i);
                    if (it.aTitle.toUpperCase().contains(s)) {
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
            // clear and add replace the rows ArrayAdapter displays, not items, so the next search
            // still covers the full set.
            filtered = (ArrayList<AudioObj>) results.values;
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
     * Receives row taps, where the position is the row index in the displayed, possibly filtered,
     * list.
     */
    abstract public static class AudioListener {
        abstract public void click_play(AudioObj item, int pos);
    }

}
