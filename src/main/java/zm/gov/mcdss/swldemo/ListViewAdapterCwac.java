/*
 * A list adapter that shows CWAC names, one per row, and narrows them with a case-insensitive name
 * search. It keeps the caller's list, which it displays and rewrites in place while filtering, and
 * a private copy taken at construction. That copy is the full set every filter starts from.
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

public class ListViewAdapterCwac extends BaseAdapter {

    // Declare Variables
    Context mContext;
    LayoutInflater inflater;
    /**
     * This is the caller's list object, not a copy, so filter changes the caller's list too.
     */
    private List<CwacName> CwacNameList = null;
    private ArrayList<CwacName> arraylist;

    public ListViewAdapterCwac(Context context, List<CwacName> CwacNameList) {
        mContext = context;
        this.CwacNameList = CwacNameList;
        inflater = LayoutInflater.from(mContext);
        this.arraylist = new ArrayList<CwacName>();
        // The snapshot is taken once, so CWACs added to the list afterwards are dropped by the
        // next filter call.
        this.arraylist.addAll(CwacNameList);
    }

    public class ViewHolder {
        TextView cwacid;
        TextView name;
    }

    @Override
    public int getCount() {
        return CwacNameList.size();
    }

    @Override
    public CwacName getItem(int position) {
        return CwacNameList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        final ViewHolder holder;
        // Only the name view is looked up and filled, so a row shows the CWAC name alone.
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.cwac_list, null);
            holder.name = (TextView) view.findViewById(R.id.name);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Set the results into TextViews
        holder.name.setText(CwacNameList.get(position).getcwacName());

        return view;
    }

    // Keeps only CWACs whose name contains the text, ignoring case
    public void filter(String charText) {
        // Both sides are lowercased in the default locale. Example: "Ab" keeps any CWAC whose name
        // contains "ab" in any case.
        charText = charText.toLowerCase(Locale.getDefault());
        CwacNameList.clear();
        // Empty text restores every CWAC from the snapshot.
        if (charText.length() == 0) {
            CwacNameList.addAll(arraylist);
        } else {
            for (CwacName cwac : arraylist) {
                if (cwac.getcwacName().toLowerCase(Locale.getDefault())
                        .contains(charText)) {
                    CwacNameList.add(cwac);
                }
            }
        }
        notifyDataSetChanged();
    }
}
