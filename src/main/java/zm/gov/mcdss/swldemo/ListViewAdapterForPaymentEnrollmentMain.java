/*
 * Feeds ForSelfPaymentEnrollment items into a ListView, one text row each showing the item's
 * toString, and narrows them with a search string. The constructor keeps the caller's list as the
 * live list that getCount, getItem and getView read, and copies its contents into a private
 * snapshot. filter rebuilds the live list from that snapshot and then calls notifyDataSetChanged
 * so the view redraws with the result.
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

public class ListViewAdapterForPaymentEnrollmentMain extends BaseAdapter {

    // Declare Variables
    Context mContext;
    LayoutInflater inflater;
    /**
     * This is the object the caller passed in, not a copy, so filter clears and refills the
     * caller's list too.
     */
    private List<ForSelfPaymentEnrollment> ForSelfPaymentEnrollmentList = null;
    /**
     * Snapshot taken once at construction; items added to the caller's list later are dropped on
     * the next filter call.
     */
    private ArrayList<ForSelfPaymentEnrollment> arraylist;

    public ListViewAdapterForPaymentEnrollmentMain(Context context, List<ForSelfPaymentEnrollment> ForSelfPaymentEnrollmentList) {
        mContext = context;
        this.ForSelfPaymentEnrollmentList = ForSelfPaymentEnrollmentList;
        inflater = LayoutInflater.from(mContext);
        this.arraylist = new ArrayList<ForSelfPaymentEnrollment>();
        this.arraylist.addAll(ForSelfPaymentEnrollmentList);
    }

    public class ViewHolder {

        TextView name;
    }

    @Override
    public int getCount() {
        return ForSelfPaymentEnrollmentList.size();
    }

    @Override
    public ForSelfPaymentEnrollment getItem(int position) {
        return ForSelfPaymentEnrollmentList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the row position, so after filtering the same enrollment can get a
        // different id.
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

        holder.name.setText(ForSelfPaymentEnrollmentList.get(position).toString());

        return view;
    }

    // Filter the list by the given text
    public void filter(String charText) {
        // A null query throws NullPointerException here. Matching is a case-insensitive substring
        // test on toString using the default locale, e.g. "AL" becomes "al" and keeps an entry
        // whose toString is "Palm".
        charText = charText.toLowerCase(Locale.getDefault());
        ForSelfPaymentEnrollmentList.clear();
        // An empty query restores every snapshot entry in its original order.
        if (charText.length() == 0) {
            ForSelfPaymentEnrollmentList.addAll(arraylist);
        } else {
            for (ForSelfPaymentEnrollment enrollment : arraylist) {
                if (enrollment.toString().toLowerCase(Locale.getDefault())
                        .contains(charText)) {
                    ForSelfPaymentEnrollmentList.add(enrollment);
                }
            }
        }
        notifyDataSetChanged();
    }

}
