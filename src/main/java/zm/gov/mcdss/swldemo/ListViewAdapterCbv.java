/*
 * A list adapter that shows Cbv entries, each row holding the entry's details text and its serial,
 * and narrows the rows by a search over the details text. It keeps the caller's list, which it
 * displays and rewrites in place while filtering, and a private copy taken at construction. That
 * copy is the full set every filter starts from.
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

public class ListViewAdapterCbv extends BaseAdapter {

    // Declare Variables
    Context mContext;
    LayoutInflater inflater;
    /**
     * This is the caller's list object, so filtering changes what the caller holds as well.
     */
    private List<Cbv> CbvList = null;
    private ArrayList<Cbv> arraylist;

    public ListViewAdapterCbv(Context context, List<Cbv> CbvList) {
        mContext = context;
        this.CbvList = CbvList;
        inflater = LayoutInflater.from(mContext);
        this.arraylist = new ArrayList<Cbv>();
        // The snapshot is fixed at construction, so entries added to the list afterwards are lost
        // on the next filter call.
        this.arraylist.addAll(CbvList);
    }

    public class ViewHolder {
        TextView cbvid;
        TextView name;
    }

    @Override
    public int getCount() {
        return CbvList.size();
    }

    @Override
    public Cbv getItem(int position) {
        return CbvList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        final ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.cbv_list, null);
            holder.name = (TextView) view.findViewById(R.id.name);
            // The serial is shown in the view whose id is nameLabel.
            holder.cbvid = (TextView) view.findViewById(R.id.nameLabel);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Set the results into TextViews

        holder.name.setText(CbvList.get(position).getcbvdet());
        // String.valueOf turns whatever getCbvserial returns into text for the label.
        holder.cbvid.setText(String.valueOf(CbvList.get(position).getCbvserial()));

        return view;
    }

    // Keeps only entries whose details contain the text, ignoring case
    public void filter(String charText) {
        // The filter text and each entry's details are lowercased in the same default locale, so
        // the match ignores case. Example: "Ab" keeps any entry whose details contain "ab".
        charText = charText.toLowerCase(Locale.getDefault());
        CbvList.clear();
        // Empty text puts every entry from the snapshot back.
        if (charText.length() == 0) {
            CbvList.addAll(arraylist);
        } else {
            for (Cbv cbv : arraylist) {
                if (cbv.getcbvdet().toLowerCase(Locale.getDefault())
                        .contains(charText)) {
                    CbvList.add(cbv);
                }
            }
        }
        notifyDataSetChanged();
    }
}
