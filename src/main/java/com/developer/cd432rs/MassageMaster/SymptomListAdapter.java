/*
 * ListView adapter over a list of DownloadDataObj. Each entry is drawn as a single
 * AutoResizeTextView that shows the index, a dot and the title on a deep green box. Row views are
 * reused through an ItemViewHolder stored in the view's tag, and each time a row is bound it gets
 * a new ExplicateClickListener for that row's item.
 */
package com.developer.cd432rs.MassageMaster;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import component.AutoResizeTextView;

import java.util.ArrayList;

import sqlite.DownloadDataObj;

public class SymptomListAdapter extends BaseAdapter{

    private Context context;
    private LayoutInflater inflater;
    private ArrayList<DownloadDataObj> items;

    public SymptomListAdapter(Context context, ArrayList<DownloadDataObj> items) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }
    @Override
    public int getCount() {
        return items.size();
    }
    @Override
    public Object getItem(int position) {
        return items.get(position);
    }
    @Override
    public long getItemId(int position) {
        // indexOf returns the position of the first equal element, so duplicate items share the
        // first one's id. For distinct items the id equals position.
        return items.indexOf(getItem(position));
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ItemViewHolder viewHolder;

        // A null convertView means no row is available for reuse, so a new one is inflated and its
        // holder is saved in the tag for later calls.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listview_item, null);
            viewHolder = new ItemViewHolder((AutoResizeTextView)convertView.findViewById(R.id.symptom_name));
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ItemViewHolder) convertView.getTag();
        }
        DownloadDataObj item = (DownloadDataObj) getItem(position);
        // For example, index "3" with title "Neck" is shown as "3. Neck".
        viewHolder.titleView.setText(item.getIndex()+". "+item.getTitle());
        viewHolder.titleView.setBackground(new DrawableFactory(context).createDeepGreenBox());
        // The listener is replaced on every bind because a reused row may now show a different
        // item.
        ExplicateClickListener clickListener = new ExplicateClickListener(context, viewHolder.titleView, item);
        viewHolder.titleView.setOnClickListener(clickListener);
        return convertView;
    }

    /**
     * Caches the row's title view so reused rows skip findViewById.
     */
    private class ItemViewHolder {
        AutoResizeTextView titleView;
        public ItemViewHolder(AutoResizeTextView titleView) {
            this.titleView = titleView;
        }
    }
}
