/*
 * Records one savings-group meeting. The fragment shows a form prefilled with today's date and
 * lets the user pick a week from 1 to 4 and, optionally, another date. On Save it validates every
 * field, parses the figures and writes one activity row through DatabaseHelper.addSGActivity under
 * a fresh random UUID. Group, device and CWAC identifiers come from default SharedPreferences when
 * the view is built. The week choice lives in weekNo and wkset, which the radio listeners set and
 * the save listener reads. After a successful write, or on Back, it starts SelectedSG with the
 * group name and UUID as extras.
 */
package zm.gov.mcdss.swldemo;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.TextView;

import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.basgeekball.awesomevalidation.ValidationStyle;

import java.util.Calendar;
import java.util.UUID;

public class Savings extends Fragment {

    /**
     * Created anew inside each Save click rather than when the view is built.
     */
    private DatabaseHelper db;

    EditText edactvityDate;

    DatePickerDialog datePickerDialog;

    private int mYear, mMonth, mDay, mHour, mMinute;

    ImageButton imDate;

    String activityMonth;

    Calendar dateAndTime;

    DatePickerDialog d;

    /**
     * Stays false until a week radio button is clicked, and nothing in this class sets it back to
     * false; Save writes nothing while it is false.
     */
    private boolean wkset = false;

    EditText etWKN;

    private AwesomeValidation awesomeValidation;

    String SelectedSG;

    String SelectedSGuuid;

    String PREF_SavingsGroupName = "SavingsGroupName";

    String PREF_SavingsGroupUuid = "SavingsGroupUuid";

    /**
     * The date picker sets this, but Save overwrites it from the date text field, so the text
     * field's content is what gets stored.
     */
    String actvityDate;

    /**
     * Holds 1 to 4 from the radio listeners and has meaning only once wkset is true.
     */
    private int weekNo;

    int noMembersPresent;

    int sessionNo;

    int howManySaved;

    int howManyTookLoans;

    int howManyRepaid;

    Double totalSavings;

    Double totalLoansTaken;

    Double totalLoansRepaid;

    /**
     * Every row this fragment writes carries this same activity type.
     */
    String activityType = "Savings";

    String deviceId;

    public static final String PREF_CWAC_ID = "cwacid";

    String PREF_deviceId = "deviceId";

    String Storedcwacid;

    public Savings() {
        // Required empty public constructor
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        final View rootView = inflater.inflate(R.layout.fragment_savings, container, false);

        // Read once per view creation; a missing key yields the literal "Non", which is then
        // passed unchanged into the intent extras and the database row.
        SharedPreferences SP = PreferenceManager.getDefaultSharedPreferences(getActivity());
        SelectedSG = SP.getString(PREF_SavingsGroupName,"Non");
        SelectedSGuuid = SP.getString(PREF_SavingsGroupUuid,"Non");
        deviceId = SP.getString(PREF_deviceId,"Non");
        Storedcwacid = SP.getString(PREF_CWAC_ID,"Non");

        Calendar sysDate = Calendar.getInstance();

        // These locals shadow the fields of the same names, which is why the date picker listener
        // writes through Savings.this.
        int  mYear = sysDate.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based
        int  mMonth = sysDate.get(Calendar.MONTH) + 1;
        int  mDay = sysDate.get(Calendar.DAY_OF_MONTH);
        // Holds the unpadded month here, e.g. "3"; Save replaces it with the padded month taken
        // from the date text.
        activityMonth = String.valueOf(mMonth);

        // The four ifs below cover every combination of one- or two-digit month and day, so this
        // initial value is always replaced. Month 3 and day 5 give "-03-05", month 11 and day 5
        // give "-11-05", and month 11 and day 25 give "-11-25". The zero padding is needed because
        // the date validation pattern requires two-digit months and days.
        String today = mYear + "-" + mMonth + "-0" + mDay;

        if (mDay <= 9 && mMonth <= 9) {

            today = mYear + "-0" + mMonth + "-0" + mDay;

        }

        if (mDay <= 9 && mMonth > 9) {

            today = mYear + "-" + mMonth + "-0" + mDay;

        }

        if (mMonth <= 9 && mDay > 9) {

            today = mYear + "-0" + mMonth + "-" + mDay;

        }

        if (mMonth > 9 && mDay > 9) {

            today = mYear + "-" + mMonth + "-" + mDay;

        }

        edactvityDate = (EditText)rootView.findViewById(R.id.edActivityDate);

        edactvityDate.setText(today);

        RadioButton rb1 = (RadioButton)rootView.findViewById(R.id.radioW1);

        // Each of the four week buttons stores its week number and sets wkset, which is what lets
        // Save proceed.
        rb1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                weekNo = 1;
                wkset = true;
                ((TextView)rootView.findViewById(R.id.textView1)).setTextColor(Color.BLACK);

            }

        }) ;

        RadioButton rb2 = (RadioButton)rootView.findViewById(R.id.radioW2);

        rb2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                weekNo = 2;
                wkset = true;
                ((TextView)rootView.findViewById(R.id.textView1)).setTextColor(Color.BLACK);

            }

        }) ;

        RadioButton rb3 = (RadioButton)rootView.findViewById(R.id.radioW3);

        rb3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                weekNo = 3;
                wkset = true;
                ((TextView)rootView.findViewById(R.id.textView1)).setTextColor(Color.BLACK);

            }

        }) ;

        RadioButton rb4 = (RadioButton)rootView.findViewById(R.id.radioW4);

        rb4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                weekNo = 4;
                wkset = true;

                // Each week turns the week label back to black after save has marked it red for a
                // missing week.
                TextView textView = (TextView)rootView.findViewById(R.id.textView1);
                textView.setTextColor(Color.BLACK);

            }

        }) ;

        Button buttonBack = (Button)rootView.findViewById(R.id.buttonBack);

        buttonBack.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {


                // Back starts a new SelectedSG activity carrying the group name and UUID from
                // preferences.
                Intent myIntent = new Intent(getContext(), SelectedSG.class);

                myIntent.putExtra("SavingsGroupName", SelectedSG);
                myIntent.putExtra("SavingsGroupUuid", SelectedSGuuid);

                startActivity(myIntent);

            }
        });

        Button buttonSave = (Button)rootView.findViewById(R.id.buttonSave);
        buttonSave.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                db = new DatabaseHelper(getActivity());

                // Each click that passes validation inserts a new row under a new random key, so
                // saving twice stores two rows.
                UUID ID = UUID.randomUUID();

                String sgAuuid = ID.toString();

                // The rules are rebuilt on every click. The date must be yyyy-MM-dd with month
                // 01–12 and day 01–31. Session number, members present and how many saved must be
                // 1 or more with no leading zero. The three totals take digits with an optional
                // one- or two-digit decimal part. The other counts and the four fund fields take
                // digits, zero included.
                awesomeValidation = new AwesomeValidation(ValidationStyle.BASIC);
                awesomeValidation.addValidation(getActivity(), R.id.edActivityDate, "\\d{4}-(0[1-9]|1[012])-(0[1-9]|[12][0-9]|[3][01])", R.string.errMsgActivityDate);
                awesomeValidation.addValidation(getActivity(), R.id.etSessionNumber, "^[1-9][0-9]*$", R.string.errFigure);
                awesomeValidation.addValidation(getActivity(), R.id.etMembersPresent, "^[1-9][0-9]*$", R.string.errFigure);
                awesomeValidation.addValidation(getActivity(), R.id.etTotalSavings, "[0-9]{1,}|[0-9]{1,}\\.[0-9]{1,2}", R.string.errFigure);
                awesomeValidation.addValidation(getActivity(), R.id.etHowManySaved, "^[1-9][0-9]*$", R.string.errFigure);
                awesomeValidation.addValidation(getActivity(), R.id.etTotalLoansTaken, "[0-9]{1,}|[0-9]{1,}\\.[0-9]{1,2}", R.string.errFigure);
                awesomeValidation.addValidation(getActivity(), R.id.etHowManyToolLoans, "^[0-9][0-9]*$", R.string.errFigure);
                awesomeValidation.addValidation(getActivity(), R.id.etTotalLoansRepaid, "[0-9]{1,}|[0-9]{1,}\\.[0-9]{1,2}", R.string.errFigure);
                awesomeValidation.addValidation(getActivity(), R.id.etHowManyRepaid, "^[0-9][0-9]*$", R.string.errFigure);
                awesomeValidation.addValidation(getActivity(), R.id.etTotalSocialFundSaved, "^[0-9][0-9]*$", R.string.errFigure);
                awesomeValidation.addValidation(getActivity(), R.id.etsocialfundused, "^[0-9][0-9]*$", R.string.errFigure);
                awesomeValidation.addValidation(getActivity(), R.id.eteducationfundsaved, "^[0-9][0-9]*$", R.string.errFigure);
                awesomeValidation.addValidation(getActivity(), R.id.eteducationfundused, "^[0-9][0-9]*$", R.string.errFigure);

                EditText txtActvityDate = (EditText)rootView.findViewById(R.id.edActivityDate);
                EditText etSessionNumber = (EditText)rootView.findViewById(R.id.etSessionNumber);
                EditText etHowManyRepaid = (EditText)rootView.findViewById(R.id.etHowManyRepaid);
                EditText etMembersPresent = (EditText)rootView.findViewById(R.id.etMembersPresent);
                EditText etTotalSavings = (EditText)rootView.findViewById(R.id.etTotalSavings);
                EditText etHowManySaved = (EditText)rootView.findViewById(R.id.etHowManySaved);
                EditText etTotalLoansTaken = (EditText)rootView.findViewById(R.id.etTotalLoansTaken);
                EditText etTotalLoansRepaid = (EditText)rootView.findViewById(R.id.etTotalLoansRepaid);
                EditText etHowManyToolLoans  = (EditText)rootView.findViewById(R.id.etHowManyToolLoans);
                EditText etTotalSocialFundSaved  = (EditText)rootView.findViewById(R.id.etTotalSocialFundSaved);
                EditText etsocialfundused  = (EditText)rootView.findViewById(R.id.etsocialfundused);
                EditText eteducationfundsaved  = (EditText)rootView.findViewById(R.id.eteducationfundsaved);
                EditText eteducationfundused  = (EditText)rootView.findViewById(R.id.eteducationfundused);


                // validate() runs first and flags every invalid field; wkset is checked only when
                // all fields pass, and the else branch runs for either failure.
                if (awesomeValidation.validate() && wkset) {

                    actvityDate  = txtActvityDate.getText().toString();

                    actvityDate = txtActvityDate.getText().toString();

                    // The validated yyyy-MM-dd form guarantees that dateParts[1] exists and is the
                    // two-digit month, e.g. "03".
                    String[] dateParts = actvityDate.split("-");

                    activityMonth = dateParts[1];

                    // The patterns have already passed at this point, so the text being parsed is
                    // numeric; the four fund fields hold whole digits only, parsed as Double.
                    noMembersPresent = Integer.parseInt(etMembersPresent.getText().toString());
                    sessionNo = Integer.parseInt(etSessionNumber.getText().toString());
                    howManySaved = Integer.parseInt(etHowManySaved.getText().toString());
                    howManyTookLoans = Integer.parseInt(etHowManyToolLoans.getText().toString());
                    howManyRepaid = Integer.parseInt(etHowManyRepaid.getText().toString());
                    totalSavings = Double.parseDouble(etTotalSavings.getText().toString());
                    totalLoansTaken = Double.parseDouble(etTotalLoansTaken.getText().toString());
                    totalLoansRepaid = Double.parseDouble(etTotalLoansRepaid.getText().toString());
                    Double totalSocialFundSaved = Double.parseDouble(etTotalSocialFundSaved.getText().toString());
                    Double socialfundused = Double.parseDouble(etsocialfundused.getText().toString());
                    Double educationfundsaved = Double.parseDouble(eteducationfundsaved.getText().toString());
                    Double educationfundused = Double.parseDouble(eteducationfundused.getText().toString());

                    // Navigation happens only when the helper returns true; on false no message is
                    // shown and the form stays open.
                    if (db.addSGActivity(sgAuuid, SelectedSGuuid, actvityDate, weekNo, activityMonth, activityType, noMembersPresent, sessionNo, totalSavings, howManySaved,
                            totalLoansTaken, howManyTookLoans, totalLoansRepaid, howManyRepaid, deviceId,0,Storedcwacid,totalSocialFundSaved,socialfundused,educationfundsaved,educationfundused) ) {

                        Intent myIntent = new Intent(getContext(), SelectedSG.class);

                        myIntent.putExtra("SavingsGroupName", SelectedSG);
                        myIntent.putExtra("SavingsGroupUuid", SelectedSGuuid);

                        startActivity(myIntent);

                    }

                } else {

                    // The red label is the only feedback for a missing week; any week button turns
                    // it back to black.
                    if (wkset == false) {

                        TextView tv3 = (TextView)rootView.findViewById(R.id.textView1);

                        tv3.setTextColor(Color.RED);

                    }

                }


            }
        });

        ImageButton buttonActivityDate = (ImageButton)rootView.findViewById(R.id.ImbuttonActivityDate);

        buttonActivityDate.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                final Calendar c = Calendar.getInstance();
                // Savings.this is required because the locals declared in onCreateView shadow
                // these fields.
                Savings.this.mYear = c.get(Calendar.YEAR);
                Savings.this.mMonth = c.get(Calendar.MONTH);
                Savings.this.mDay = c.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog.OnDateSetListener myCallBack = new DatePickerDialog.OnDateSetListener() {

                    public void onDateSet(DatePicker view, int year, int month, int day) {

                        StringBuffer strBuf = new StringBuffer();

                        strBuf.append(year);
                        strBuf.append("-");

                        // DatePicker months are zero-based, so adding one gives a calendar month,
                        // and activityMonth is stored unpadded, e.g. "3".
                        month = month + 1;

                        activityMonth = String.valueOf(month);

                        // Pads to two digits so the text passes validation, e.g. month 3 becomes
                        // "03" and day 7 becomes "07".
                        if (month <= 9) {

                            String Mt = "0" + month;

                            strBuf.append(Mt);

                        } else {

                            strBuf.append(month);

                        }

                        strBuf.append("-");

                        if (day < 10) {

                            String DayM = "0" + day;
                            strBuf.append(DayM);

                        } else {

                            strBuf.append(day);

                        }

                        actvityDate = strBuf.toString();

                        // Only the text field matters for saving, because Save reads the date back
                        // from it.
                        edactvityDate.setText(actvityDate);

                    }
                };

                final Calendar sysDateSB = Calendar.getInstance();

                int  yearStart = sysDateSB.get(Calendar.YEAR);
                int  monthStart = sysDateSB.get(Calendar.MONTH);
                int dayStart = sysDateSB.get(Calendar.DAY_OF_MONTH);

                // The dialog always opens on the current date, not on the date already in the text
                // field.
                DatePickerDialog dpd = new DatePickerDialog(getActivity(), myCallBack, yearStart, monthStart, dayStart);

                dpd.setTitle("Please select date.");

                dpd.show();


            }

        });


        return rootView;

    }



}
