/*
 * A list adapter that shows beneficiaries as rows with a household id, a name and a checkbox, and
 * narrows the rows with a name search. It keeps two lists: the caller's list, which it displays
 * and rewrites while filtering, and a private copy taken at construction. The copy is the full set
 * that every filter starts from.
 */
package zm.gov.mcdss.swldemo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ListViewAdapterBeneficiary extends BaseAdapter {

    // Declare Variables
    Context mContext;
    LayoutInflater inflater;
    /**
     * This is the caller's own list object, not a copy, so filter clears and refills it in place
     * and the caller sees the same change.
     */
    private List<Beneficiary> BeneficiaryList = null;
    private ArrayList<Beneficiary> arraylist;

    public ListViewAdapterBeneficiary(Context context, List<Beneficiary> BeneficiaryList) {
        mContext = context;
        this.BeneficiaryList = BeneficiaryList;
        inflater = LayoutInflater.from(mContext);
        this.arraylist = new ArrayList<Beneficiary>();
        // The snapshot is taken once. Items added to the caller's list later are missing from it,
        // and the next filter call drops them.
        this.arraylist.addAll(BeneficiaryList);
    }

    public class ViewHolder {
        TextView Beneficiaryid;
        TextView name;
        CheckBox checkBoxBen;
    }

    @Override
    public int getCount() {
        return BeneficiaryList.size();
    }

    @Override
    public Beneficiary getItem(int position) {
        return BeneficiaryList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the item id, so ids change whenever filtering reorders the
        // rows.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        final ViewHolder holder;
        // Recycled row views keep their ViewHolder in the tag, so the findViewById lookups run
        // only when a row is first inflated.
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.beneficiary_list, null);
            holder.Beneficiaryid = (TextView) view.findViewById(R.id.benehhid);
            holder.name = (TextView) view.findViewById(R.id.name);
            holder.checkBoxBen = (CheckBox) view.findViewById(R.id.checkBoxBen);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Set the results into the row views
        holder.Beneficiaryid.setText(String.valueOf(BeneficiaryList.get(position)
                .getHhid()));
        holder.name.setText(BeneficiaryList.get(position).getBeneficiary());
        // The checkbox is set from the model on every bind, so a recycled row never keeps the
        // previous row's tick. Ticking the box is not written back to the model here.
        holder.checkBoxBen.setChecked(BeneficiaryList.get(position)
                .isSelected());
        return view;
    }

    // Keeps only beneficiaries whose name contains the text, ignoring case
    public void filter(String charText) {
        // Example: "AB" becomes "ab" and keeps every beneficiary whose name contains "ab" in any
        // case. Empty text restores the full snapshot.
        charText = charText.toLowerCase(Locale.getDefault());
        BeneficiaryList.clear();
        if (charText.length() == 0) {
            BeneficiaryList.addAll(arraylist);
        } else {
            for (Beneficiary beneficiary : arraylist) {
                if (beneficiary.getBeneficiary().toLowerCase(Locale.getDefault()).contains(charText)) {
                    BeneficiaryList.add(beneficiary);
                }
            }
        }
        notifyDataSetChanged();
    }
}
