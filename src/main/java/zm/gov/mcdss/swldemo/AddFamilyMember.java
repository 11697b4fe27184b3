/*
 * Records one household member on a household roster, either as a new member or as an edit of an
 * existing one, depending on whether the launching intent carries a non-zero member number.
 * onCreate reads the household from the intent and the area settings from default shared
 * preferences, loads location fields and household size through DatabaseHelper, and wires the date
 * picker, two spinners and the buttons. Radio button clicks and spinner selections fill shared
 * fields with coded answers and answered flags. Save runs validateTextboxes and then
 * validateCheckboxes, builds a summary and shows MemberConfirmationDialog. doPositiveClick writes
 * the coded fields to the database and opens either the member list or the roster main screen,
 * depending on how many members are still unupdated.
 */
package zm.gov.mcdss.swldemo;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.basgeekball.awesomevalidation.ValidationStyle;

import java.util.Calendar;

/**
 * Activity behind the add_member layout. Its answers live in instance fields that the listeners
 * set and doPositiveClick later reads, so they must be filled before the save runs.
 */
@SuppressWarnings("deprecation")
public class AddFamilyMember extends AppCompatActivity {
	
	@SuppressWarnings("unused")
	private int cbvState;
	
	/**
	 * Database access used in onCreate for member counts and locations, and in doPositiveClick for
	 * the write and the follow-up counts.
	 */
	private DatabaseHelper db;
	/**
	 * Rebuilt by every validateTextboxes call, so its rules always match the current NRC and phone
	 * answers.
	 */
	private AwesomeValidation awesomeValidation;
	
	String CBVfullid;
	public String HighestGrade_val;
	
	/**
	 * Text of the selected relationship item. It is shown in the summary and matched to
	 * relationvalue.
	 */
	public String selected_val; 
	
	/**
	 * Household identifier from the launching intent. It is shown under the head's name and
	 * forwarded to every screen this activity starts.
	 */
	public String Hhid;
	
	/**
	 * CWAC id from preferences, used as the key when counting members to derive a new member
	 * number.
	 */
	String Storedcwacid;
	String fStoredcwacid;	
	String StoredcwacName;	
	String StoreddistrictName;
	String Storeddistrictid;	
	String StoredDeviceId;
	
	String cwacid;
	String cwacname;
	String cwac_key;
	String districtname;
	String districtid;	
	String provincename;
	String wardname;
	String phase;
	String memberno;	
	
	int cbvNo;	
	int intPhase;	
	
	long noCBVs;
	/**
	 * Age in whole years from the picked date of birth. It stays 0 until a date is picked.
	 */
	int ageOfPben=0;  
	/**
	 * Member number taken from the intent's memberno extra. When that extra is 0 or absent, it is
	 * one more than the member count for the stored CWAC id.
	 */
	int fmemberno;
	
	/**
	 * Cleared by validateCheckboxes when a required answer is missing, and set back to true by any
	 * checked radio button or spinner selection. Save goes ahead only while it is true.
	 */
	boolean boocheckboxesOk = true;	
	boolean genderSelected = false;
	boolean booqNRCSelected = false;
	boolean booqPhone = false;
	boolean booqMarrital = false;
	boolean booqfitforwork = false;
	boolean booqOnsct = false;
	boolean booqhowlong = false;	
	boolean boovalidationDone = false;
	
	/**
	 * 1 when the respondent holds an NRC. It selects the validation rule set and decides whether
	 * doPositiveClick parses the NRC field.
	 */
	int hasNRC = 0;;
	int hasPhone = 0;	
	/**
	 * Position of the selected relationship item. Position 0 counts as unanswered, and position 14
	 * reveals the extra free-text field.
	 */
	int indexValueWorkStatusOther = 0;
	/**
	 * 1 for male, 2 for female, and 0 until a gender radio button is checked.
	 */
	int gender = 0;
	int maritalStatus = 0;
	int fitforwork = 0;
	int onsct = 0;
	int howlongstay = 0;   
	/**
	 * True when this screen adds a new member rather than editing one. doPositiveClick uses it to
	 * choose between addscthhroster and updatescthhroster.
	 */
	boolean addMember = false;

	
	/**
	 * Keys read from default shared preferences in onCreate.
	 */
	public static final String PREF_UNIQUE_ID = "PREF_UNIQUE_ID";
	
	public static final String PREF_DISTRICT_ID = "districtId";
	
	public static final String PREF_DISTRICT_NAME = "districtName";	
	
	public static final String PREF_CWAC_ID = "cwacid";
	
	boolean booqworkstatus;
	
	public static final String PREF_CWAC_NAME = "cwacname";
	
	String Uniquehouseholdid;
	String Householdname;
	EditText etNRC;
	EditText etfname;
	EditText etlname;
	EditText etworkStatusOther;
	Spinner spinnerWorkStatusOther;
	
	/**
	 * Reads the household and member from the intent, pulls district, CWAC and phase from shared
	 * preferences, resolves the member number and location, and attaches all listeners. Nothing is
	 * saved here.
	 */
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_member);		

        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        
		db = new DatabaseHelper(this);
		// Starts empty, so the summary holds no text until Save builds it.
		detailConformationMsg = ""; 
	    
		final Intent intent = getIntent();
		
		Householdname  = intent.getStringExtra("Householdname");
		fname  = intent.getStringExtra("fname");
		lname = intent.getStringExtra("lname");
		Uniquehouseholdid = intent.getStringExtra("Uniquehouseholdid");
		Hhid  = intent.getStringExtra("Hhid");
		// A value of 0, which is also the default when the extra is missing, marks a new member.
		fmemberno  = intent.getIntExtra("memberno", 0);
		
		final TextView tvHouseholdName = (TextView)findViewById(R.id.textViewHouseholdName);			
		tvcbvage = (TextView)findViewById(R.id.textViewdob);
				
		etNRC = (EditText)findViewById(R.id.etnrc);			
		etphone = (EditText)findViewById(R.id.etphone);
		etworkStatusOther = (EditText)findViewById(R.id.etWorkstatusOther);	
		
		etNRC.setVisibility(View.GONE);	
		etworkStatusOther.setVisibility(View.GONE);
		etfname = (EditText)findViewById(R.id.etfname);
		etlname = (EditText)findViewById(R.id.etlname);
		
		// Head's name and household id on two lines, joined with the platform line separator.
		StringBuilder strB = new StringBuilder();
		strB.append(Householdname);
		strB.append(System.getProperty("line.separator"));
		strB.append(Hhid);			
		tvHouseholdName.setText("HouseholdHead: " + strB);
		etfname.setText(fname);
		etlname.setText(lname);		
		
		final Spinner spinnerWorkStatus = (Spinner) findViewById(R.id.spinnerWorkStatus);			
		// The spinner with id spinnerWorkStatus is filled from the relationship array. The
		// listener attached below maps its labels to relationship codes.
		ArrayAdapter<CharSequence> adapterWorkStatus = ArrayAdapter.createFromResource(this,
		R.array.arrayrelationship, android.R.layout.simple_spinner_item);
		
		adapterWorkStatus.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinnerWorkStatus.setAdapter(adapterWorkStatus);
		
		final Spinner spinnerHighestGrade = (Spinner) findViewById(R.id.spinnerHighestGrade);			
		ArrayAdapter<CharSequence> adapterHighestGrade = ArrayAdapter.createFromResource(this,
		R.array.arrayhighestgrade, android.R.layout.simple_spinner_item);
		
		adapterHighestGrade.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinnerHighestGrade.setAdapter(adapterHighestGrade);

        SharedPreferences SP = PreferenceManager
				.getDefaultSharedPreferences(getBaseContext());				
        
		// Missing preferences fall back to the placeholder strings, so these fields are not null
		// after this point.
		Storeddistrictid = SP.getString(PREF_DISTRICT_ID, "Non");			
		StoreddistrictName = SP.getString(PREF_DISTRICT_NAME, "Non");
		StoredDeviceId = SP.getString(PREF_UNIQUE_ID, "NotSet");
		
		phase = SP.getString("phase", "2");		
		Storedcwacid = SP.getString(PREF_CWAC_ID, "Non");
		fStoredcwacid = SP.getString(PREF_CWAC_ID, "Non");
		StoredcwacName = SP.getString(PREF_CWAC_NAME, "Non");	
		
		// The phase preference is parsed as an integer. A missing preference yields 2, and a
		// stored value that is not a number throws NumberFormatException here.
		intPhase = Integer.parseInt(phase);
		addMember = false;		
		
		Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
		
		// A zero member number means add mode, and the new number is one past the current member
		// count for the stored CWAC.
		if(fmemberno == 0){
			addMember = true;	
			fmemberno = (int) db.CountFMembers(Storedcwacid) + 1;			
		}
		
   		// Each row overwrites the location fields, so with several rows the last one wins. With no
   		// rows the fields stay null and hholdsize stays 0.
   		Cursor c = db.getMemberLocations(Uniquehouseholdid);
		if (c.moveToFirst()) {

			do {
				provincename = c.getString(0);
				districtname = c.getString(1);
				districtid = c.getString(2);
				wardname= c.getString(3);
				cwacname= c.getString(4);
				cwacid= c.getString(5);
				cwac_key= c.getString(6);
				hholdsize = c.getInt(7);
			} while (c.moveToNext());
		}
		
		// In add mode the member number is taken again after the query, and the household size
		// read from the cursor grows by one to count the new member; for example, a stored size of
		// 4 becomes 5.
		if(addMember){
			addMember = true;
			fmemberno = (int) db.CountFMembers(Storedcwacid) + 1;
			hholdsize = hholdsize + 1;				
		}		
		
		final TextInputLayout InputLayoutDateOfBirth = (TextInputLayout) findViewById(R.id.dobWrapper);
		final EditText txtDateDOB = (EditText) findViewById(R.id.etdob);
		
		final TextInputLayout InputLayoutDateRegistration = (TextInputLayout) findViewById(R.id.DateRegistrationWrapper);
		final EditText txtDTHDateRegistration = (EditText) findViewById(R.id.etDateRegistration);
		
		ImageButton buttonDTHDateRegistration = (ImageButton) findViewById(R.id.buttonDateRegistration);		
		ImageButton buttondob = (ImageButton) findViewById(R.id.buttondob);	
		
		// The picker opens on today's date and writes the chosen birth date into etdob as
		// yyyy-MM-dd.
		buttondob.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				final Calendar c = Calendar.getInstance();
				mYear = c.get(Calendar.YEAR);
				mMonth = c.get(Calendar.MONTH);
				mDay = c.get(Calendar.DAY_OF_MONTH);

				DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
					@Override
					public void onDateSet(DatePicker view, int y, int m, int d) {

						StringBuffer strBuf = new StringBuffer();						
						// getAge expects a 1-based month; the picker delivers a 0-based one
						ageOfPben = getAge(y, m + 1, d);						
						// Month and day are zero-padded to two digits; a picked month index 2 and
						// day 7 give "-03-07". This keeps the text matching the etdob pattern in
						// validateTextboxes.
						strBuf.append(y);
						strBuf.append("-");
						m = m + 1;							
						
						if(m <= 9){	
							String MonthM = "0" + m;
							strBuf.append(MonthM);
						}
						else
						{
							strBuf.append(m);	
						}
						
						strBuf.append("-");
						
						if(d < 10){	
							String DayM = "0" + d;
							strBuf.append(DayM);
						}
						else
						{
							strBuf.append(d);	
						}
						
						dateOfBirth = strBuf.toString();
						txtDateDOB.setText(dateOfBirth);
						EditText etDOB;						
						// Ages under 10 or over 64 only turn the age label red as a warning.
						// Neither case blocks saving.
						if(ageOfPben < 10){
							etDOB = (EditText)findViewById(R.id.etdob);
							tvcbvage.setBackgroundColor(Color.RED);
							tvcbvage.setText("Age :" + ageOfPben);
						}						
						else if(ageOfPben > 64){
							etDOB = (EditText)findViewById(R.id.etdob);
							tvcbvage.setBackgroundColor(Color.RED);
							tvcbvage.setText("Age :" + ageOfPben);
						}
						else{
							EditText etDOBB = (EditText)findViewById(R.id.etdob);
							etDOBB.setTextColor(Color.GRAY);
							tvcbvage.setBackgroundColor(Color.WHITE);
							tvcbvage.setText("Age :" + ageOfPben);				
						}						

					}
				};

				DatePickerDialog dpd = new DatePickerDialog(AddFamilyMember.this, listener, mYear, mMonth, mDay);
				dpd.setTitle("Please select date.");
				// Future dates cannot be picked, so getAge never returns a negative age.
				dpd.getDatePicker().setMaxDate(System.currentTimeMillis());
				dpd.show();
			}
		});

		Button buttonSave = (Button) findViewById(R.id.buttonSave);
		// validateTextboxes must run first, because it creates the AwesomeValidation instance in
		// every branch and validate() below needs it.
		buttonSave.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				validateTextboxes();
				validateCheckboxes();				

				// Both the text rules and the answer flags must pass before the summary is built.
				// validate() also marks any invalid text fields.
				if (awesomeValidation.validate() && boocheckboxesOk == true){	
					
					final TextInputLayout InputLayoutDateOfBirth = (TextInputLayout) findViewById(R.id.dobWrapper);
					final EditText txtDateDOB = (EditText) findViewById(R.id.etdob);
					
					final TextInputLayout InputLayoutFname = (TextInputLayout) findViewById(R.id.fnameWrapper);
					final EditText txtfname = (EditText) findViewById(R.id.etfname);
					
					final TextInputLayout InputLayoutLname = (TextInputLayout) findViewById(R.id.lnameWrapper);
					final EditText txtlname = (EditText) findViewById(R.id.etlname);
					
					final TextInputLayout InputLayoutNRC = (TextInputLayout) findViewById(R.id.WrapperNRC);
					TextInputLayout textInputNRC = (TextInputLayout) findViewById(R.id.WrapperNRC);
					final EditText txtnrc = (EditText) findViewById(R.id.etnrc);
					
					String  gen;
					// Any gender code other than 1 is shown as Female in the summary.
					if (gender == 1) {
						gen = "Male";
					}
					else {
						gen = "Female";
					}

					String fNames = "Full Names :" + txtfname.getText().toString() + " " + txtlname.getText().toString();
					String newLineFnames = System.getProperty("line.separator");	
					
					String StringDOB = "DOB :" + txtDateDOB.getText().toString();
					String newLineDOB = System.getProperty("line.separator");		
					
					String Gender = "Gender :" + gen;
					String newLineGender = System.getProperty("line.separator");		
					
					String Age = "Age: " + ageOfPben;		
					String newLineAge = System.getProperty("line.separator");	
					
					
					String NRC = "NRC :" + txtnrc.getText().toString();
					String newLineNRC = System.getProperty("line.separator");
					
					String newLineRelation = System.getProperty("line.separator");
					String Relation = "Relation:" + selected_val;
					
					String newLineGrade = System.getProperty("line.separator");
					String Grade = "Highest Grade :" + HighestGrade_val;

					// One line each for names, DOB, gender, age, NRC, relation and grade, which
					// the confirmation dialog displays. The database write happens in
					// doPositiveClick, not here.
					detailConformationMsg = fNames + newLineFnames + StringDOB + newLineDOB + Gender + newLineGender + Age + newLineAge + NRC + newLineNRC + Relation + newLineRelation + Grade;									
					showAlertDialog();
				}
			}
		});
		
		final Button buttonBack = (Button) findViewById(R.id.buttonBack);
		// Returns to the member list for this household without saving, passing the household
		// extras that screen reads.
		buttonBack.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
		        Intent myIntent = new Intent(AddFamilyMember.this, ForRosterUpdateMembers.class);
		        myIntent.putExtra("Uniquehouseholdid", Uniquehouseholdid);
		        myIntent.putExtra("Hhid", Hhid);
		        myIntent.putExtra("Householdname", Householdname);
		        myIntent.putExtra("Uniquehouseholdid", Uniquehouseholdid);
		        startActivity(myIntent);
			}
		});
		
		spinnerWorkStatusOther = (Spinner) findViewById(R.id.spinnerWorkStatus);		
		// spinnerWorkStatusOther is the same view as spinnerWorkStatus, so this listener handles
		// relationship choices.
		spinnerWorkStatusOther.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {		        		                      		        	             
				indexValueWorkStatusOther = spinnerWorkStatusOther.getSelectedItemPosition();				
				selected_val = spinnerWorkStatusOther.getSelectedItem().toString(); 
				
            	// String.matches tests the whole label, and these labels contain no regex special
            	// characters, so each check acts as an exact comparison. Codes run from 1 for Head
            	// to 17 for Domestic worker. A label with no match leaves relationvalue unchanged.
            	if(selected_val.matches("Wife / husband")){
        			relationvalue = 2;        					
        		}
            	
            	if(selected_val.matches("Son / daughter")){
        			relationvalue = 3;        					
        		}
            	
            	if(selected_val.matches("Step child")){
        			relationvalue = 4;        					
        		}
            	
            	if(selected_val.matches("Brother / sister")){
        			relationvalue = 5;        					
        		}
            	
            	if(selected_val.matches("Brother-in-law / sister-in-law")){
        			relationvalue = 6;        					
        		}
            	
            	 if(selected_val.matches("Grandchild")){
         			relationvalue = 7;        					
         		}
            	 
            	 if(selected_val.matches("Nephew / niece")){
          			relationvalue = 8;        					
          		}
            	 
            	 if(selected_val.matches("Cousin")){
           			relationvalue = 9;        					
           		}
            	 
            	 if(selected_val.matches("Father / mother")){
            			relationvalue = 10;        					
            		}
            	 if(selected_val.matches("Father-in-law / mother-in-law")){
           			relationvalue = 11;        					
           		}
            	 if(selected_val.matches("Uncle / aunt")){
           			relationvalue = 12;        					
           		}
            	 if(selected_val.matches("Grandparent")){
           			relationvalue = 13;        					
           		}
            	 if(selected_val.matches("Son-in-law / daughter-in-law")){
           			relationvalue = 14;        					
           		}
            	 if(selected_val.matches("Other relative")){
           			relationvalue = 15;        					
           		}
            	 if(selected_val.matches("Non-relative")){
           			relationvalue = 16;        					
           		}
            	 if(selected_val.matches("Domestic worker")){
           			relationvalue = 17;        					
           		}
            	 if(selected_val.matches("Head")){
           			relationvalue = 1;        					
           		}
            	 
				
				// Position 14 shows the free-text field, and any other position hides it.
				if (indexValueWorkStatusOther == 14) {
					etworkStatusOther.setVisibility(View.VISIBLE);
				} else {
					etworkStatusOther.setVisibility(View.GONE);
				}
				// Every selection, including position 0, counts as answered here.
				// validateCheckboxes separately rejects position 0.
				booqworkstatus = true;
				boocheckboxesOk = true;
				
				TextView tvWorkStatus = (TextView) findViewById(R.id.textViewWorkStatus);
				tvWorkStatus.setTextColor(Color.BLACK);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
			
		});
		
		// Maps the highest-grade label to the numeric school code that doPositiveClick stores.
		spinnerHighestGrade.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {		        		                      		        	             
				spinnerHighestGrade.getSelectedItemPosition();				
				HighestGrade_val = spinnerHighestGrade.getSelectedItem().toString(); 			
				
				if(HighestGrade_val.matches("No formal education / no schooling completed / pre-school / baby class")){
					school = 0;  					
        		}				
            	
            	if(HighestGrade_val.matches("Grade 1 / sub-standard")){
            		school = 1;  	        					
        		}
            	
            	if(HighestGrade_val.matches("Grade 2 / Standard 1")){
            		school = 2;        					
        		}
            	
            	if(HighestGrade_val.matches("Grade 3 / Standard 2")){
            		school = 3;          					
        		} 
            	
            	if(HighestGrade_val.matches("Grade 4 / Standard 3")){
            		school = 4;          					
        		}
            	
            	if(HighestGrade_val.matches("Grade 5 / Standard 4")){
            		school = 5;          					
        		}
            	
            	// Labels that contain parentheses are compared with equals, because matches would
            	// read the parentheses as a regex group and fail on the literal text.
            	if(HighestGrade_val.equals("Grade 6 / Standard 5 / (1956-1965) Lower standard 6 / (Before 1956) Standard 6")){
            		school = 6;          					
        		}
            	
            	if(HighestGrade_val.equals("Grade 7 / Standard 6 / (1956-1965) Upper standard 6 / (Before 1956) Standard 6")){
            		school = 7;          					
        		}
            	
            	if(HighestGrade_val.matches("Grade 8 / Form 1")){
            		school = 8;          					
        		}
            	
            	if(HighestGrade_val.matches("Grade 9 / Form 2")){
            		school = 9;         					
        		}
            	
            	if(HighestGrade_val.matches("Grade 10 / Form 3")){
            		school = 10;          					
        		}
            	
            	if(HighestGrade_val.equals("Grade 11 / Form 4 GCE / Form 4 GCE (O-level) / Form 4")){
            		school = 11;           					
        		}
            	
            	if(HighestGrade_val.equals("Grade 12 GCE (O-level) / Form 5 GCE (O-level) / Form 5")){
            		school = 12;         					
        		}
            	
            	// Several labels share a code. Form 6 lower and the A-level item also give 12, and
            	// Certificate, Diploma and Undergraduate all give 14.
            	if(HighestGrade_val.matches("Form 6 lower")){
            		school = 12;        					
        		}
            	
            	if(HighestGrade_val.equals("Grade 12 GCE (A-level) / Form 5 GCE (A-level) / Form 6 upper")){
            		school = 12;             					
        		}
            	
            	if(HighestGrade_val.matches("Certificate")){
            		school = 14;          					
        		}
            	if(HighestGrade_val.matches("Diploma")){
            		school = 14;        				
        		}
            	
            	if(HighestGrade_val.matches("Undergraduate")){
            		school = 14;        					
        		}
            	
            	if(HighestGrade_val.matches("Bachelors degree")){
            		school = 15;              					
        		}
            	
            	if(HighestGrade_val.matches("Post-graduate certificate / diploma")){
            		school = 16;               					
        		}
            	
            	if(HighestGrade_val.matches("Masters degree")){
            		school = 17;               					
        		}
            	
            	if(HighestGrade_val.matches("Doctoral-level and above")){
            		school = 18;                					
        		}            	
            	
				// Choosing a grade also sets booqworkstatus, the flag validateCheckboxes reads for
				// the relationship answer.
				booqworkstatus = true;
				boocheckboxesOk = true;
				
				TextView tvHighestGrade = (TextView) findViewById(R.id.textViewHighestGrade);
				tvHighestGrade.setTextColor(Color.BLACK);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
			
		});	

		db.close();
	}    
	
	/**
	 * Rebuilds the rules on each call, picking a set from the NRC and phone answers. First name,
	 * last name and DOB are always checked. The NRC field is checked only when hasNRC is 1, and
	 * the free-text field only when there is no NRC, there is a phone and position 14 is selected.
	 */
	public void validateTextboxes(){		
		if (hasNRC == 0 && hasPhone == 1) {

			awesomeValidation = new AwesomeValidation(ValidationStyle.BASIC);
			// A name is letters and spaces with at most one dot after the first letter; "Ann"
			// passes, while "A.B." has two dots and fails.
			awesomeValidation.addValidation(this, R.id.etfname,"^[A-Za-z\\s]{1,}[\\.]{0,1}[A-Za-z\\s]{0,}$", R.string.errMsgFname);			
			awesomeValidation.addValidation(this, R.id.etlname,"^[A-Za-z\\s]{1,}[\\.]{0,1}[A-Za-z\\s]{0,}$", R.string.errMsgLname);		
			// DOB must look like yyyy-MM-dd, with month 01 to 12 and day 01 to 31. The pattern
			// does not check the day against the month.
			awesomeValidation.addValidation(this, R.id.etdob,"\\d{4}-(0[1-9]|1[012])-(0[1-9]|[12][0-9]|[3][01])", R.string.errMsgDOB);			
			if(indexValueWorkStatusOther == 14){
				awesomeValidation.addValidation(this, R.id.etWorkstatusOther,"[a-zA-Z_0-9\\s]{1,}", R.string.errworkstatusother);		
			}	
		}
		else if(hasNRC == 1)
		{
			awesomeValidation = new AwesomeValidation(ValidationStyle.BASIC); 
			// The NRC pattern is nine digits, the first of them non-zero.
			awesomeValidation.addValidation(this, R.id.etnrc,"([1-9][0-9][0-9][0-9][0-9][0-9][0-9][0-9][0-9])", R.string.errMsgNRC);	
			awesomeValidation.addValidation(this, R.id.etfname,"^[A-Za-z\\s]{1,}[\\.]{0,1}[A-Za-z\\s]{0,}$", R.string.errMsgFname);			
			awesomeValidation.addValidation(this, R.id.etlname,"^[A-Za-z\\s]{1,}[\\.]{0,1}[A-Za-z\\s]{0,}$", R.string.errMsgLname);		
			awesomeValidation.addValidation(this, R.id.etdob,"\\d{4}-(0[1-9]|1[012])-(0[1-9]|[12][0-9]|[3][01])", R.string.errMsgDOB);		
			
		}
	    else
	    {
	    	awesomeValidation = new AwesomeValidation(ValidationStyle.BASIC);
			awesomeValidation.addValidation(this, R.id.etfname,"^[A-Za-z\\s]{1,}[\\.]{0,1}[A-Za-z\\s]{0,}$", R.string.errMsgFname);			
			awesomeValidation.addValidation(this, R.id.etlname,"^[A-Za-z\\s]{1,}[\\.]{0,1}[A-Za-z\\s]{0,}$", R.string.errMsgLname);		
			awesomeValidation.addValidation(this, R.id.etdob,"\\d{4}-(0[1-9]|1[012])-(0[1-9]|[12][0-9]|[3][01])", R.string.errMsgDOB);		
		}		
	}
	
	/**
	 * Only ever clears boocheckboxesOk, turning each unanswered question's label red. It checks
	 * gender, the NRC answer, the relationship answer, the stay answer, and that the relationship
	 * position is not 0. Marital status, phone, fitness for work and SCT answers are not checked
	 * here.
	 */
	public void validateCheckboxes(){
		if (genderSelected == false) {
			TextView tvgender = (TextView) findViewById(R.id.textView1);
			tvgender.setTextColor(Color.RED);
			boocheckboxesOk = false;
		}
		if (booqNRCSelected == false) {
			TextView tvqnrc = (TextView) findViewById(R.id.textView2);
			tvqnrc.setTextColor(Color.RED);
			boocheckboxesOk = false;
		}
		
		if (booqworkstatus == false) {			
			TextView tvqworkstatus = (TextView) findViewById(R.id.textViewWorkStatus);
			tvqworkstatus.setTextColor(Color.RED);
			boocheckboxesOk = false;
		}
		
		if (booqhowlong == false) {
			TextView tvqhowlong = (TextView) findViewById(R.id.textView7);
			tvqhowlong.setTextColor(Color.RED);
			boocheckboxesOk = false;
		}
		
		if (indexValueWorkStatusOther == 0) {			
			TextView tvWorkStatus = (TextView) findViewById(R.id.textViewWorkStatus);
			tvWorkStatus.setTextColor(Color.RED);
			boocheckboxesOk = false;
		}
	}

	/**
	 * Today's date, which the birth date picker opens on.
	 */
	private int mYear;
	private int mMonth;
	private int mDay;
	private int mHour;
	private int mMinute;

	/**
	 * Relationship code set by the relationship listener. A value of 1 marks the household head
	 * and is passed as the head flag in doPositiveClick.
	 */
	private int relationvalue;
	/**
	 * Schooling code from the grade listener, ranging from 0 to 18.
	 */
	int school;
	/**
	 * Subtracts the birth year from the current year, then takes one off if this year's birthday
	 * has not come yet, comparing 1-based months and then days. With a 30-year gap, birth month 8
	 * and current month 6 give 29. In the same month, birth day 20 and today 15 also give 29.
	 */
	public int getAge (int DOByear, int DOBmonth, int DOBday) {
		int age;
		
		final Calendar calenderToday = Calendar.getInstance();
		int currentYear = calenderToday.get (Calendar.YEAR);
		int currentMonth = 1 + calenderToday.get (Calendar.MONTH);
		int todayDay = calenderToday.get (Calendar.DAY_OF_MONTH);		
		
		
		age = currentYear - DOByear;		
		if(DOBmonth > currentMonth) {
			--age;
		} else if(DOBmonth == currentMonth) {			
			if (DOBday > todayDay) {
				--age;
			}
		}		
		return age;
	}

	/**
	 * Age label that the date picker recolours and rewrites.
	 */
	TextView tvcbvage;
	
	public String confirmationMsg = "";
	String dateOfBirth;
	String dateEngaged;
	String randomCBVuuid;
	EditText txtDateDOB;
	EditText txtDateDOE;
	RadioButton rbcbvActive;
	RadioButton rbcvbInActive;

	/**
	 * Plays the raw notification sound through RingtoneManager. Any exception, including a
	 * NullPointerException when no ringtone is returned, is printed and swallowed, so the save
	 * flow continues.
	 */
	public void playNotificationSound() {
		try {
			Uri alarmSound = Uri.parse("android.resource://" + getApplicationContext().getPackageName()
			+ "/raw/insight.mp3");
			Ringtone r = RingtoneManager.getRingtone(getApplicationContext(), alarmSound);
			r.play();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Inflates the menu that holds the home item.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater menuInflater = getMenuInflater();
		menuInflater.inflate(R.menu.menu_backhome, menu);
		return true;
	}

  	/**
  	 * The home item starts MainActivity, and other items fall through to the default handling.
  	 */
  	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == R.id.gohome) {
			Intent homeIntent = new Intent(this, MainActivity.class);
			startActivity(homeIntent);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Handles every radio button by view id, and unchecked events do nothing. For a checked button
	 * it stores the coded answer, marks the question answered, restores its label to black and
	 * sets boocheckboxesOk back to true.
	 */
	public void onRadioButtonClicked(View view) {
		boolean checked = ((RadioButton) view).isChecked();

		TextView tvgender = (TextView) findViewById(R.id.textView1);
		TextView tvqNRC = (TextView) findViewById(R.id.textView2);
		TextView tvqphone = (TextView) findViewById(R.id.textView4);
		TextView tvqmarital = (TextView) findViewById(R.id.textView5);
		TextView tvqfitfwork = (TextView) findViewById(R.id.textViewFitforwork);
		TextView tvqonsct = (TextView) findViewById(R.id.textViewQOnSCT);
		TextView tvqhowlongstay = (TextView) findViewById(R.id.textView7);					

		switch (view.getId()) {
			
			// Fitness for work is coded 0 for no and 1 for yes.
			case R.id.radioButtonFitforworkNo:
				if (checked) {
					booqfitforwork = true;
					tvqfitfwork.setTextColor(Color.BLACK);	
					fitforwork = 0;
					boocheckboxesOk = true;
				}
				break;

			case R.id.radioButtonFitforworkYes:
				if (checked) {
					booqfitforwork = true;
					tvqfitfwork.setTextColor(Color.BLACK);
					fitforwork =1;
					boocheckboxesOk = true;
				}
				break;

			// Marital codes are 1 married, 2 single, 3 divorced and 4 widowed. The four stay
			// buttons code 1 to 4.
			case R.id.radioDivorced3:
				if (checked) {
					booqMarrital = true;
					boocheckboxesOk = true;
					tvqmarital.setTextColor(Color.BLACK);
					maritalStatus = 3;
				}
				break;				
				
			case R.id.radioFemale:
				if (checked) {
					boocheckboxesOk = true;
					genderSelected = true;
					tvgender.setTextColor(Color.BLACK);
					gender = 2;
				}
				break;

			case R.id.radioLivingDeceased3:
				if (checked) {
					booqhowlong = true;
					tvqhowlongstay.setTextColor(Color.BLACK);
					howlongstay = 3;
					boocheckboxesOk = true;
				}
				break;

			case R.id.radioLivingOther4:
				if (checked) {
					booqhowlong = true;
					tvqhowlongstay.setTextColor(Color.BLACK);
					howlongstay = 4;
					boocheckboxesOk = true;
				}
				break;

			case R.id.radioMale:
				if (checked) {
					boocheckboxesOk = true;
					genderSelected = true;
					tvgender.setTextColor(Color.BLACK);
					gender = 1;
				}
				break;

			case R.id.radioMarried1:
				if (checked) {
					boocheckboxesOk = true;
					booqMarrital = true;
					tvqmarital.setTextColor(Color.BLACK);
					maritalStatus = 1;
				}
				break;

			// Hides the NRC field and sets hasNRC to 0, so validateTextboxes stops checking that
			// field and doPositiveClick skips parsing it.
			case R.id.radioNRCNo2:
				if (checked) {
					booqNRCSelected = true;
					tvqNRC.setTextColor(Color.BLACK);
					etNRC.setVisibility(View.GONE);
					hasNRC = 0;
					boocheckboxesOk = true;
				}
				break;

			// Shows the NRC field and moves focus to it so it can be filled straight away.
			case R.id.radioNRCYes1:
				if (checked) {
					etNRC.setVisibility(View.VISIBLE);
					etNRC.requestFocus();
					hasNRC = 1;
					booqNRCSelected = true;
					tvqNRC.setTextColor(Color.BLACK);
					boocheckboxesOk = true;
				}
				break;

			// The phone answers only toggle the phone field and hasPhone. hasPhone affects which
			// rule set validateTextboxes picks.
			case R.id.radioPhoneNo2:
				if (checked) {					
					boocheckboxesOk = true;
					booqPhone = true;
					etphone.setVisibility(View.GONE);
					hasPhone = 0;
					tvqphone.setTextColor(Color.BLACK);
				}
				break;

			case R.id.radioPhoneYes1:
				if (checked) {					
					boocheckboxesOk = true;
					booqPhone = true;
					etphone.setVisibility(View.VISIBLE);
					etphone.requestFocus();
					hasPhone = 1;
					tvqphone.setTextColor(Color.BLACK);
				}
				break;

			case R.id.radioSCTNo2:
				if (checked) {
					booqOnsct = true;					
					tvqonsct.setTextColor(Color.BLACK);
					onsct = 0;
					boocheckboxesOk = true;
				}
				break;

			case R.id.radioSCTYes1:
				if (checked) {
					booqOnsct = true;					
					tvqonsct.setTextColor(Color.BLACK);
					onsct = 1;
					boocheckboxesOk = true;
				}
				break;

			case R.id.radioSingle2:
				if (checked) {
					
					boocheckboxesOk = true;
					booqMarrital = true;
					maritalStatus = 2;
					tvqmarital.setTextColor(Color.BLACK);
				}
				break;

			case R.id.radioStayLivingYes1:
				if (checked) {
					booqhowlong = true;
					tvqhowlongstay.setTextColor(Color.BLACK);
					howlongstay = 1;
					boocheckboxesOk = true;
				}
				break;

			case R.id.radioWidows4:
				if (checked) {
					booqMarrital = true;
					tvqmarital.setTextColor(Color.BLACK);
					maritalStatus = 4;
					boocheckboxesOk = true;
				}
				break;

			case R.id.radiostayLivingRelocated2:
				if (checked) {
					booqhowlong = true;
					tvqhowlongstay.setTextColor(Color.BLACK);
					howlongstay = 2;
					boocheckboxesOk = true;
				}
				break;
		}
	}
	
	EditText etphone;
	/**
	 * Summary built on Save and handed to the confirmation dialog.
	 */
	String detailConformationMsg;
	
	/**
	 * Shows the confirmation dialog with the Save summary, tagged fragment_alert in the support
	 * fragment manager.
	 */
	private void showAlertDialog() {		
		FragmentManager fm = getSupportFragmentManager();		
		MemberConfirmationDialog alertDialog = MemberConfirmationDialog
		.newInstance("Read Aloud and Confirm Details with the Respondent", detailConformationMsg);
		alertDialog.show(fm, "fragment_alert");
	}
	
	/**
	 * Household size from the location query, plus one in add mode. It is stored with the member.
	 */
	int hholdsize;
	
	String lname;
	String fname;	
	
	/**
	 * Writes the member from the fields the listeners collected, then routes. While members of the
	 * household remain unupdated it returns to the member list; otherwise it marks the household
	 * updated and opens the roster main screen. Nothing further happens if the database call
	 * returns false.
	 */
	public void doPositiveClick() { 
		
		final TextInputLayout InputLayoutDateOfBirth = (TextInputLayout) findViewById(R.id.dobWrapper);
		final EditText txtDateDOB = (EditText) findViewById(R.id.etdob);
		
		final TextInputLayout InputLayoutFname = (TextInputLayout) findViewById(R.id.fnameWrapper);
		final EditText txtfname = (EditText) findViewById(R.id.etfname);
		
		final TextInputLayout InputLayoutLname = (TextInputLayout) findViewById(R.id.lnameWrapper);
		final EditText txtlname = (EditText) findViewById(R.id.etlname);
		
		final TextInputLayout InputLayoutNRC = (TextInputLayout) findViewById(R.id.WrapperNRC);
		TextInputLayout textInputNRC = (TextInputLayout) findViewById(R.id.WrapperNRC);
		final EditText txtnrc = (EditText) findViewById(R.id.etnrc);	
		final EditText txtworkstatusother = (EditText) findViewById(R.id.etWorkstatusOther); 
		int nrc = 0;
		
		// Under the nine-digit NRC pattern, the largest value, 999999999, still fits below int's
		// maximum of 2147483647.
		if(hasNRC != 0){
			nrc = Integer.parseInt(txtnrc.getText().toString());
		}		
		
		if(addMember)
		{			
			// The NRC is passed as text, and relationvalue == 1 ? 1 : 0 passes 1 only for the
			// household head.
			if (db.addscthhroster(fmemberno, provincename, districtname, districtid, wardname,
			cwacname, cwacid, cwac_key, Uniquehouseholdid, Hhid, Householdname, hholdsize, txtfname.getText().toString(),
			txtlname.getText().toString(), gender, txtDateDOB.getText().toString(),
			txtnrc.getText().toString(),  school, relationvalue, ageOfPben, relationvalue == 1 ? 1 : 0, howlongstay)) 			
			
			{
				playNotificationSound();
				// A count above zero sends the user back to the member list, with a toast showing
				// how many remain.
				int remainingMember = db.CountUnupdatedMemberInFamily(Uniquehouseholdid);
				
				if (remainingMember > 0) {

					Toast.makeText(getApplicationContext(),
					"Updated Succesfully remaining " + remainingMember, Toast.LENGTH_LONG).show();

					Intent myIntent = new Intent(AddFamilyMember.this, ForRosterUpdateMembers.class);
					myIntent.putExtra("Hhid", Hhid);
					myIntent.putExtra("Householdname", Householdname);
					myIntent.putExtra("Uniquehouseholdid", Uniquehouseholdid);
					startActivity(myIntent);

				} else {

					// With no members left, the head's record number is fetched so updatedHH can
					// mark the household done before the roster main screen opens.
					int hhRec = db.getHHeadRecNo(Uniquehouseholdid);

					if (db.updatedHH(Uniquehouseholdid, hhRec)) {									

						Intent myIntent = new Intent(AddFamilyMember.this,
								HouseholdRosterMain.class);
						startActivity(myIntent);
					}
				}
			}
		}
		else{
			
			// Edit mode passes the same arguments to updatescthhroster and keeps the member number
			// from the intent.
			if (db.updatescthhroster(fmemberno, provincename, districtname, districtid, wardname,
			cwacname, cwacid, cwac_key, Uniquehouseholdid, Hhid, Householdname, hholdsize, txtfname.getText().toString(),
			txtlname.getText().toString(), gender, txtDateDOB.getText().toString(),
			txtnrc.getText().toString(),  school, relationvalue, ageOfPben, relationvalue == 1 ? 1 : 0, howlongstay)) 			
			
			{
				playNotificationSound();
				int remainingMember = db.CountUnupdatedMemberInFamily(Uniquehouseholdid);
				
				if (remainingMember > 0) {

					Toast.makeText(getApplicationContext(),
					"Updated Succesfully remaining " + remainingMember, Toast.LENGTH_LONG).show();

					Intent myIntent = new Intent(AddFamilyMember.this, ForRosterUpdateMembers.class);
					myIntent.putExtra("Hhid", Hhid);
					myIntent.putExtra("Householdname", Householdname);
					myIntent.putExtra("Uniquehouseholdid", Uniquehouseholdid);
					startActivity(myIntent);

				} else {

					int hhRec = db.getHHeadRecNo(Uniquehouseholdid);

					if (db.updatedHH(Uniquehouseholdid, hhRec)) {									

						Intent myIntent = new Intent(AddFamilyMember.this,
								HouseholdRosterMain.class);
						startActivity(myIntent);
					}
				}
			}
		}
	}
}
