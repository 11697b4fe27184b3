/*
 * Lists households for roster updates in a ListView, showing each one's household name, and
 * narrows the list by a search string. The constructor shares the caller's list as the live list
 * and keeps a copy as the snapshot. filter refills the live list from that snapshot before calling
 * notifyDataSetChanged.
 */
package zm.gov.mcdss.swldemo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ListViewAdapterForRosterUpdateMain extends BaseAdapter {

    // Declare Variables
    Context mContext;
    LayoutInflater inflater;
    /**
     * This is the caller's list itself, so clearing it in filter empties it for the caller as
     * well.
     */
    private List<ForRosterUpdate> ForRosterUpdateList = null;
    private ArrayList<ForRosterUpdate> arraylist;

    public ListViewAdapterForRosterUpdateMain(Context context, List<ForRosterUpdate> ForRosterUpdateList) {
        mContext = context;
        this.ForRosterUpdateList = ForRosterUpdateList;
        inflater = LayoutInflater.from(mContext);
        this.arraylist = new ArrayList<ForRosterUpdate>();
        this.arraylist.addAll(ForRosterUpdateList);
    }

    public class ViewHolder {

        TextView name;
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
        // Position doubles as the id, so ids shift when filtering changes the list.
        return position;
    }

    public View getView(final int position, View view, ViewGroup parent) {
        final ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.forselfregmain_list, null);
            // Locate the TextView in forselfregmain_list.xml
            holder.name = (TextView) view.findViewById(R.id.name);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Set the results into TextViews

        holder.name.setText(ForRosterUpdateList.get(position).getHouseholdname());

        return view;
    }

    // Filter the list by the given text
    public void filter(String charText) {
        // Matching runs on toString, not on the getHouseholdname value shown in getView. Whether a
        // typed household name matches therefore depends on what toString returns. A null query
        // throws NullPointerException here.
        charText = charText.toLowerCase(Locale.getDefault());
        ForRosterUpdateList.clear();
        // An empty query puts back every household from the snapshot in its original order.
        if (charText.length() == 0) {
            ForRosterUpdateList.addAll(arraylist);
        } else {
            for (ForRosterUpdate household : arraylist) {
                if (household.toString().toLowerCase(Locale.getDefault())
                        .contains(charText)) {
                    ForRosterUpdateList.add(household);
                }
            }
        }
        notifyDataSetChanged();
    }

}
