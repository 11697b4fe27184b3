/*
 * Backs a ListView of ForSelfRegistration entries with one TextView row each, showing the entry's
 * toString, and narrows them by a search string. The live list is the caller's own list, and
 * filter draws from a snapshot copy made in the constructor. The view is refreshed through
 * notifyDataSetChanged after each rebuild.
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

public class ListViewAdapterForSelfRegMain extends BaseAdapter {

    // Declare Variables
    Context mContext;
    LayoutInflater inflater;
    private List<ForSelfRegistration> ForSelfRegMainList = null;
    /**
     * Filled once in the constructor and only read afterwards, so later additions to the caller's
     * list are lost at the next filter.
     */
    private ArrayList<ForSelfRegistration> arraylist;

    public ListViewAdapterForSelfRegMain(Context context, List<ForSelfRegistration> ForSelfRegMainList) {
        mContext = context;
        this.ForSelfRegMainList = ForSelfRegMainList;
        inflater = LayoutInflater.from(mContext);
        this.arraylist = new ArrayList<ForSelfRegistration>();
        this.arraylist.addAll(ForSelfRegMainList);
    }

    public class ViewHolder {

        TextView name;
    }

    @Override
    public int getCount() {
        return ForSelfRegMainList.size();
    }

    @Override
    public ForSelfRegistration getItem(int position) {
        return ForSelfRegMainList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View view, ViewGroup parent) {
        final ViewHolder holder;
        // The row is inflated and its TextView looked up only for a new row. Recycled rows carry
        // their ViewHolder in the tag, which avoids a findViewById call on every bind.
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

        holder.name.setText(ForSelfRegMainList.get(position).toString());

        return view;
    }

    // Filter the list by the given text
    public void filter(String charText) {
        // Lower-casing both sides with the default locale makes the substring test
        // case-insensitive, e.g. the query "Ed" matches an entry whose toString is "Shed".
        charText = charText.toLowerCase(Locale.getDefault());
        ForSelfRegMainList.clear();
        // An empty query shows all snapshot entries again.
        if (charText.length() == 0) {
            ForSelfRegMainList.addAll(arraylist);
        } else {
            for (ForSelfRegistration registration : arraylist) {
                if (registration.toString().toLowerCase(Locale.getDefault())
                        .contains(charText)) {
                    ForSelfRegMainList.add(registration);
                }
            }
        }
        notifyDataSetChanged();
    }

}
