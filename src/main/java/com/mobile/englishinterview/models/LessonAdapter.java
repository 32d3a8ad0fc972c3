/*
 * Shows lessons as numbered rows in "01. " style, with the lesson name in the app font. A tap goes
 * to LessonListener.click_play unless the tapped row is already the selected one. The full data
 * set sits in items, which the case-insensitive name filter searches. Each filter result replaces
 * the rows ArrayAdapter displays while items stays whole, and row ids come from each lesson's ID
 * field.
 */
package com.mobile.englishinterview.models;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.mobile.englishinterview.R;
import com.mobile.englishinterview.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class LessonAdapter extends ArrayAdapter<Lesson> {
    /**
     * Complete lesson list that the filter searches, changed only by setListData.
     */
    public ArrayList<Lesson> items = null;
    private ArrayList<Lesson> filtered = null;
    /**layout resource for each cellview*/
    private int resource;
    public int indexSelected = -1;
    public Context context = null;
    private LessonListener listener = null;
    private LayoutInflater li;
    private Filter filter;

    private static class ViewHolder {
        TextView name;
        TextView number;
    }


    public LessonAdapter(final Context context, int resource, List<Lesson> lstData,LessonListener _listener) {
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
     * Copies listData into items and filtered without changing the displayed rows or notifying the
     * view.
     */
    public void setListData(List<Lesson> listData){
        items.clear();
        filtered.clear();
        items.addAll(listData);
        filtered.addAll(items);
    }

    @Override
    public View getView(final int position, View convertView,
                        ViewGroup parent) {
        final Lesson item = getItem(position);
        ViewHolder holder;
        if (convertView == null) {
            convertView = li.inflate(resource, parent, false);
            holder = new ViewHolder();
            holder.name = convertView.findViewById(R.id.item_lesson_name);
            holder.name.setTypeface(BaseActivity.font);
            holder.number = convertView.findViewById(R.id.item_lesson_number);
            holder.number.setTypeface(BaseActivity.font);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (item != null) {
            // The number is the 1-based row position, padded to two digits below 10: position 0
            // gives "01. " and position 11 gives "12. ".
            int number = position + 1;

            holder.number.setText(number < 10 ? "0" + number + ". " : number + ". ");
            holder.name.setText(item.name);

            // Only the row at indexSelected gets a selected name, and -1 selects none.
            holder.name.setSelected(this.indexSelected == position);
        }
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on the row at indexSelected are ignored. This adapter never changes
                // indexSelected, so the guard depends on callers setting it.
                if (indexSelected != position)
                    listener.click_play(item,position);

            }
        });
        return convertView;
    }

    @Override
    public long getItemId(int i) {
        // The row id is the ID of the lesson at that displayed position, not the position itself.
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
                    retval.values = new ArrayList<Lesson>(items);
                    retval.count = items.size();
                }
            } else {
                ArrayList<Lesson> result = new ArrayList<>();
                // Both sides are upper-cased, so "intro" matches a lesson named "Introduction".
                final String s = constraint.toString().toUpperCase();
                final int len = items.size();

                for (int i = 0; i < len; i++) {
                    Lesson it = items.get(i);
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
            // The results list becomes filtered, then clear and add rebuild the displayed rows
            // from it, leaving items intact for the next search.
            filtered = (ArrayList<Lesson>) results.values;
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
     * Callback for row taps, given the lesson and its displayed position.
     */
    abstract public static class LessonListener {
        abstract public void click_play(Lesson item, int pos);
    }
}
