/*
 * Backs the search-result list, holding the current results, the checked rows and the addresses
 * shown as locked. Checks are kept by result id with the address as value, so setResults can carry
 * them over to a new result list by matching addresses. Row button taps go through
 * ItemClickListener to the ResultCallback. A lock tap records the row's position and icon, and
 * setLocked later completes it, so only one lock request is pending at a time. A null item list
 * counts as empty.
 */
package org.weltedex.gamehack;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.game.master.R;

public class ResultAdapter extends BaseAdapter {

    private Context context;

    /**
     * Null until setResults is called and again after clear; getCount and getItem treat null as
     * empty.
     */
    private List items;

    ResultCallback listener;

    /**
     * Position of the row with a pending lock request, or -1 when none is pending.
     */
    int lockedPosition = -1;

    /**
     * Icon of the pending lock row, updated by setLocked once the result is known.
     */
    ImageView lockedView;

    /**
     * Addresses drawn with the closed lock icon, matched with exact string equality.
     */
    List lockedAddresses;

    private LayoutInflater inflater;

    /**
     * Maps result id to address for each checked row, so checks follow ids rather than positions.
     */
    private SparseArray checkedItems;

    public ResultAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        checkedItems = new SparseArray();
        lockedAddresses = new ArrayList();
    }

    /**
     * Drops the check of the row at position; used before removal while the position still
     * resolves.
     */
    private void uncheckItem(int position) {
        SearchResult r = (SearchResult) getItem(position);
        if (r != null) {
            if (checkedItems.get(r.id) != null) {
                checkedItems.delete(r.id);
            }
        }
    }

    /**
     * Does nothing when there are no results. Otherwise it drops checks, locks, results and any
     * pending lock position.
     */
    public void clear() {
        if (this.items != null) {
            checkedItems.clear();
            lockedAddresses.clear();
            this.items.clear();
            this.items = null;
            lockedPosition = -1;
            notifyDataSetChanged();
        }
    }

    /**
     * Brings lockedAddresses in line with the row's locked flag. A true flag adds the address once
     * and any other value removes it.
     */
    public void toggleLock(int position) {
        SearchResult r = (SearchResult) getItem(position);
        if(r != null) {
            if(r.locked != null && r.locked == true) {
                if(!lockedAddresses.contains(r.address))
                    lockedAddresses.add(r.address);
                r.locked = true;
            } else {
                lockedAddresses.remove(r.address);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Flips the row's checkbox and keeps checkedItems in step. The position must hold a result,
     * since r is read without a null check.
     */
    public void toggleCheck(int position, View view) {
        CheckBox c = (CheckBox) view.findViewById(R.id.checked_box);
        c.toggle();
        SearchResult r = (SearchResult) getItem(position);
        if (c.isChecked()) {
            if (checkedItems.get(r.id) == null)
                checkedItems.put(r.id, r.address);
        } else {
            checkedItems.delete(r.id);
        }
    }

    /**
     * Sets value on every result whose id is checked. Nothing happens when no row is checked, and
     * the rows stay checked afterwards.
     */
    public void setDescription(String text) {
        int max = checkedItems.size();
        if (max <= 0) {
            return;
        }

        // Each checked id is compared with every row, e.g. 3 checks over 200 rows make 600
        // comparisons.
        for (int i = 0; i < max; i++) {
            int key = checkedItems.keyAt(i);
            for (SearchResult result : (List<SearchResult>) items) {
                if (result.id == key) {
                    result.value = text; // set up description
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * A null list is ignored and the current results stay.
     */
    public void setResults(List list, boolean next) {
        if (list != null) {
            this.items = list;
            // The checks are read from a copy, since moving one reorders checkedItems.
            SparseArray old = checkedItems.clone();
            int count = old.size();
            for (SearchResult res : (List<SearchResult>) items) {
                // With next, every new result is checked. Otherwise old checks move to the new ids
                // of rows whose address matches ignoring case, e.g. old {5: "0x1A"} and a new row
                // 9 at "0x1a" leave {9: "0x1a"}. Old checks with no matching address stay under
                // their old ids.
                if (next) {
                    checkedItems.put(res.id, res.address);
                } else {
                    // if address exists - then remove and add again with current id
                    for (int i = 0; i < count; i++) {
                        if (res.address.equalsIgnoreCase((String) old.valueAt(i))) {
                            int id = old.keyAt(i);
                            // Unless a new row has taken that id already.
                            if (checkedItems.get(id) == old.valueAt(i))
                                checkedItems.delete(id);
                            checkedItems.put(res.id, res.address);
                        }
                    }
                }
            }
            notifyDataSetChanged();
        }
    }

    public void setListener(ResultCallback listener) {
        this.listener = listener;
    }

    /**
     * Finishes the request started by ItemClickListener. A row still at lockedPosition gets its
     * icon, lockedAddresses entry and locked flag set, with null rather than false for unlocked.
     */
    public void setLocked(boolean flag) {
        SearchResult res = (SearchResult) getItem(lockedPosition);
        if (res != null) {
            int resId = flag ? R.drawable.pgh_ic_stock_lock : R.drawable.pgh_ic_stock_lock_open;
            lockedView.setImageResource(resId);
            if(flag) {
                lockedAddresses.add(res.address);
            } else {
                lockedAddresses.remove(res.address);
            }
            res.locked = flag ? true : null;
        }
        // The pending state is cleared even when the row has gone, so a new lock request can
        // start.
        lockedView = null;
        lockedPosition = -1;
    }

    /**
     * Returns the checked ids in ascending order, since SparseArray keeps its keys sorted.
     */
    public List getCheckedIds() {
        int count = checkedItems.size();
        List result = new ArrayList(count);
        for (int i = 0; i < count; i++) {
            result.add(checkedItems.keyAt(i));
        }
        return result;
    }

    /**
     * Out-of-range positions are ignored. The check is removed first because uncheckItem finds the
     * row by position.
     */
    public void removeItem(int position) {
        if (position >= 0 && getCount() > position) {
            uncheckItem(position);
            items.remove(position);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return (items == null) ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return (items != null && position >= 0 && position < items.size()) ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        SearchResult r = (SearchResult) getItem(position);
        // Rows that no longer exist report id -1.
        return (r != null) ? r.id : -1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated without a parent, so the row's root layout parameters from the XML are not
            // applied.
            convertView = inflater.inflate(R.layout.search_list_item, null);
            holder.resultText = (TextView) convertView.findViewById(R.id.result_txt);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.checked_box);
            holder.deleteButton = (ImageButton) convertView.findViewById(R.id.delete);
            holder.lockView = (ImageView) convertView.findViewById(R.id.lock_box);
            holder.typeText = (TextView) convertView.findViewById(R.id.result_type);
            holder.clickListener = new ItemClickListener(this);

            holder.deleteButton.setOnClickListener(holder.clickListener);
            holder.lockView.setOnClickListener(holder.clickListener);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Rows are recycled, so the shared listener's position is updated on every bind.
        holder.clickListener.position = position;
        // The checkbox label shows the 1-based row number, e.g. position 0 shows "1".
        holder.checkBox.setText(String.valueOf(position + 1));

        SearchResult r = (SearchResult) getItem(position);
        holder.resultText.setText(context.getString(R.string.result_split, r.address, r.value));

        if (checkedItems.get(r.id) != null) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }
        holder.typeText.setText(r.type);
        // The lock icon comes from lockedAddresses, not from the result's own locked flag.
        int resId = lockedAddresses.contains(r.address) ? R.drawable.pgh_ic_stock_lock : R.drawable.pgh_ic_stock_lock_open;
        holder.lockView.setImageResource(resId);
        return convertView;
    }

}
