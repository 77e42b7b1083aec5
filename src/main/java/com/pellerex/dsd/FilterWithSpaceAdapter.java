/*
 * Keeps the full list in allItems while the ArrayAdapter shows a working copy. The Filter scans
 * allItems in performFiltering, which the Filter framework runs on a worker thread. publishResults
 * then replaces the copy's contents on the UI thread. The Filter is built once and reused, and
 * items are matched by their toString text, so T must return the text the user types against.
 */
package com.pellerex.dsd;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

/**
 * ArrayAdapter for AutoCompleteTextViews whose filter matches across spaces: an item is offered
 * when every space-separated word typed is found somewhere in its text, case-insensitive
 * ("cola 600" finds "SKU1 Coca Cola 600ml").
 */
public class FilterWithSpaceAdapter<T> extends ArrayAdapter<T> {

    private final List<T> allItems;
    private Filter filter;

    public FilterWithSpaceAdapter(Context context, int resource, List<T> objects) {
        // The adapter works on its own copy, so filtering never empties the caller's list.
        super(context, resource, new ArrayList<T>(objects));
        // Held by reference, not copied: later changes to the caller's list count at the next
        // filtering pass but do not change the shown items before then.
        this.allItems = objects;
    }

    @Override
    public Filter getFilter() {
        // Built lazily and cached, so every caller, including the AutoCompleteTextView, gets the
        // same Filter.
        if (filter == null) {
            filter = new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    // A null constraint yields no words, so every item matches and the full list
                    // comes back. Example: " Cola  600" becomes "cola" and "600".
                    String[] words = constraint == null ? new String[0]
                            : constraint.toString().toLowerCase().trim().split("\\s+");
                    List<T> matches = new ArrayList<T>();
                    for (T item : allItems) {
                        String text = item.toString().toLowerCase();
                        boolean isMatch = true;
                        // Every word must be found, in any order: "la co" also matches "Coca
                        // Cola".
                        for (String word : words) {
                            if (!text.contains(word)) {
                                isMatch = false;
                                break;
                            }
                        }
                        if (isMatch) {
                            matches.add(item);
                        }
                    }
                    FilterResults results = new FilterResults();
                    results.values = matches;
                    results.count = matches.size();
                    return results;
                }

                @Override
                @SuppressWarnings("unchecked")
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    // Notification is paused while the copy is cleared and refilled, so the view
                    // redraws once, on the notifyDataSetChanged that follows.
                    setNotifyOnChange(false);
                    clear();
                    addAll((List<T>) results.values);
                    notifyDataSetChanged();
                }
            };
        }
        return filter;
    }
}
