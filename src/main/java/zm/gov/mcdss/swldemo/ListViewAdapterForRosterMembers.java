/*
 * Shows ForRosterUpdate members in a ListView and highlights those whose member status is above
 * zero; a search string narrows the list. The caller's list is used as the live list, and a copy
 * is kept as a snapshot at construction. filter rebuilds the live list from the snapshot and calls
 * notifyDataSetChanged so the view rereads getCount and getView.
 */
package zm.gov.mcdss.swldemo;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ListViewAdapterForRosterMembers extends BaseAdapter {

    // Declare Variables
    Context mContext;
    LayoutInflater inflater;
    /**
     * Shared with the caller; filter mutates it in place.
     */
    private List<ForRosterUpdate> ForRosterUpdateList = null;
    /**
     * Unchanged after the constructor, so it is the source for every filter result.
     */
    private ArrayList<ForRosterUpdate> arraylist;

    public ListViewAdapterForRosterMembers(Context context, List<ForRosterUpdate> ForRosterUpdateList) {
        mContext = context;
        this.ForRosterUpdateList = ForRosterUpdateList;
        inflater = LayoutInflater.from(mContext);
        this.arraylist = new ArrayList<ForRosterUpdate>();
        this.arraylist.addAll(ForRosterUpdateList);
    }

    public class ViewHolder {

        TextView name;
        // Background from the layout, restored when a recycled row is reused
        Drawable defaultBackground;
    }

    @Override
    public int getCount() {
        return ForRosterUpdateList.size();
    }

    @Override
    public ForRosterUpdate getItem(int position) {
        return ForRosterUpdateList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View view, ViewGroup parent) {
        final ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.forselfregmain_list, null);
            // Locate the TextView in forselfregmain_list.xml
            holder.name = (TextView) view.findViewById(R.id.name);
            // Captured before any colour change so that a recycled row can be returned to its
            // layout background.
            holder.defaultBackground = holder.name.getBackground();

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Set the results into TextViews

        holder.name.setText(ForRosterUpdateList.get(position).toString());

        // Highlight members whose details have been updated
        int memberupdated=ForRosterUpdateList.get(position).getMemberstatus();
        // A status of 1 paints the row green, while 0 or a negative value restores the saved
        // background. The restore is needed because a recycled view may still be green from an
        // earlier member.
        if (memberupdated > 0) {
            holder.name.setBackgroundColor(Color.GREEN);

        } else {
            ViewCompat.setBackground(holder.name, holder.defaultBackground);
        }


        return view;
    }

    // Filter the list by the given text
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        ForRosterUpdateList.clear();
        // For an empty query every snapshot member is shown again. Otherwise a member is kept when
        // its lower-cased toString contains the lower-cased query.
        if (charText.length() == 0) {
            ForRosterUpdateList.addAll(arraylist);
        } else {
            for (ForRosterUpdate member : arraylist) {
                if (member.toString().toLowerCase(Locale.getDefault())
                        .contains(charText)) {
                    ForRosterUpdateList.add(member);
                }
            }
        }
        // Without this call the ListView keeps showing stale rows and counts.
        notifyDataSetChanged();
    }

}
