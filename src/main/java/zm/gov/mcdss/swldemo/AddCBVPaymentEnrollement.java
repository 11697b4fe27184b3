/*
 * Collects and confirms a CBV's payment-enrollment details before passing them on to
 * SignatureActivity. The details are name, NRC, phone, registration date and place, a scanned
 * code, the chosen payment service provider (PSP), an account number and PAN for the PSPs that
 * need them, and photos of both sides of the NRC. onCreate fills the form from intent extras, and
 * the same values leave again as extras for the barcode scanner or SignatureActivity, so the
 * screen refills itself from whatever it is started with. The confirm button runs
 * validateTextboxes, requires a PSP and both photo paths, and shows the typed details in a
 * confirmation dialog; doPositiveClick then reads the fields again and starts SignatureActivity.
 * Each capture sets REQUEST_IMAGE_CAPTURE to 1 (front) or 2 (back) before createImageFile records
 * currentPhotoPath, and onActivityResult uses both values to store NrcFrontPath or NrcBackPath,
 * which onSaveInstanceState keeps across a rebuild.
 */
package zm.gov.mcdss.swldemo;

import android.app.DatePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.basgeekball.awesomevalidation.ValidationStyle;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Extends AppCompatActivity so the layout's toolbar can serve as the action bar and the
 * confirmation dialog can use the support FragmentManager.
 */
public class AddCBVPaymentEnrollement extends AppCompatActivity {
	
	/**
	 * Created at the start of onCreate and closed at its end; GetCwacLocation queries it through
	 * getCWACLocation.
	 */
	private DatabaseHelper db;    
	private RadioButton radioAIRTEL;
	private RadioButton radioMTN;
	private RadioButton radioZAMTEL;
	private RadioButton radioZOONA;
	private RadioButton radioNATSAVE;
	private RadioButton radioUBA;
	private RadioButton radioATLASMARA;
	/**
	 * Form fields; etAccNumber is shown for PSP codes 2 and 3 and etAccPAN for code 3, otherwise
	 * both stay hidden.
	 */
	EditText etfname;
	EditText etlname;
	EditText etphone;
	EditText etAccPAN;
	EditText etAccNumber;
	EditText etRegPlace;
	EditText etDateRegistration;

	/**
	 * Received as extras in onCreate; fname, lname, nrc and several others below are overwritten
	 * from the form before they are passed on.
	 */
	String Householdname;
	public String Hhid;
	String Uniquehouseholdid;
	String fname;
	String lname;
	String memberno;
	String scannedcode;
	long noCBVs;
	int cbvNo;
	public String confirmationMsg="";
	
	/**
	 * Answered-question flags read by validateCheckboxes; boocheckboxesOk starts true and any
	 * missing answer sets it false.
	 */
	boolean boocheckboxesOk = true,genderSelected=false,booqNRCSelected=false,booqPhone=false,booqMarrital=false,booqfitforwork=false,booqOnsct=false,
			booqworkstatus=false,booqhowlong=false,boovalidationDone=false;
	
	int gender = 0,maritalStatus=0,fitforwork,intPhase,onsct,howlongstay=0;

	int hasNRC=0,hasPhone=0;

	int indexValueWorkStatusOther=0;
	
	RadioButton rbcbvActive,rbcvbInActive;	
		
	String nrc;
	String dateEngaged;
	String dateOfBirth;
	String phase;
	String beneficiaryUuid;
	String CBVfullid;
	String randomCBVuuid;
	/**
	 * Photo paths and payment details carried in and out as intent extras; psp is replaced in
	 * onCreate by its extra, which is null when absent, until saved state or a radio click sets
	 * it.
	 */
	private String signaturepath=null,NrcFrontPath=null,NrcBackPath=null,accountNumber=null,phoneNumber=null,panNumber=null,psp="",enrollmentPlace=null,enrollmentDate=null;

	/**
	 * Sent with both outgoing intents under the enrollmenttype key.
	 */
	private String enrollmenttype = "CBV";
	private int updateenroll = 0; // 1 when an enrollment is corrected rather than added
	
	TextView tvcbvage;
	
	Spinner spinnerWorkStatusOther;
	int ageOfPben=0; 	

	/**
	 * Read from the default SharedPreferences in onCreate, falling back to "Non" or "NotSet" when
	 * a key is missing.
	 */
	String StoredDeviceId, StoredcwacName, StoreddistrictName, Storeddistrictid, Storedcwacid,fStoredcwacid;
	
	private int cbvState;	
	
	/**
	 * Keys into the default SharedPreferences.
	 */
	public static final String PREF_CWAC_NAME = "cwacname";
	public static final String PREF_DISTRICT_NAME = "districtName";
	public static final String PREF_UNIQUE_ID = "PREF_UNIQUE_ID";
	public static final String PREF_DISTRICT_ID = "districtId";
	public static final String PREF_CWAC_ID = "cwacid";
	
	/**
	 * Rebuilt by every validateTextboxes call, then validated by the confirm button.
	 */
	private AwesomeValidation awesomeValidation;

	private String enumeratorName;
	private String enumeratorPhone;

	/**
	 * Filled with today's date each time the registration date button is pressed.
	 */
	private int mYear;
	private int mMonth;
	private int mDay;
	private int mHour;
	private int mMinute;
	
	/**
	 * Set by GetCwacLocation from the last row its query returns.
	 */
	String cwaclatitude,cwaclongitude;

	//Camera stuff	
	ImageView imageViewNRCFront, imageViewNRCBack,imageViewSignature;
	/**
	 * currentPhotoPath is the file made for the capture in progress; it becomes NrcFrontPath or
	 * NrcBackPath only when the camera returns RESULT_OK.
	 */
	String currentPhotoPath,nrcFront, nrcBack;
	/**
	 * 0 before any capture, 1 for the NRC front, 2 for the back; it is also the activity request
	 * code and picks the ImageView that setPic fills.
	 */
	int REQUEST_IMAGE_CAPTURE = 0;	

    /**
     * PSP code: 0 none chosen, 1 needs no account fields, 2 needs an account number, 3 needs an
     * account number and a PAN; confirmation requires a value above 0.
     */
    private int checkPSP=0;
    /**
     * Built by the confirm button and shown by showAlertDialog.
     */
    String detailConformationMsg;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Every view id looked up here and in the listeners must exist in this layout, or
		// findViewById returns null and the later calls throw.
		setContentView(R.layout.add_payment_enrollment);
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

		db = new DatabaseHelper(this);
		radioAIRTEL = (RadioButton) findViewById(R.id.radioAIRTEL);
		radioMTN = (RadioButton) findViewById(R.id.radioMTN);
		radioNATSAVE = (RadioButton) findViewById(R.id.radioNATSAVE);
		radioUBA = (RadioButton) findViewById(R.id.radioUBA);		
		radioZOONA = (RadioButton) findViewById(R.id.radioZOONA);
		radioZAMTEL = (RadioButton) findViewById(R.id.radioZAMTEL);
		radioATLASMARA = (RadioButton) findViewById(R.id.radioATLASMARA);
		etphone = (EditText) findViewById(R.id.etphone);


		// Camera stuff
		tvcbvage = (TextView) findViewById(R.id.textViewdob);
		imageViewNRCFront = (ImageView) findViewById(R.id.imageViewNRCFront);
		imageViewNRCBack = (ImageView) findViewById(R.id.imageViewNRCBack);

		TextView tvHouseholdName;
		tvHouseholdName = (TextView) findViewById(R.id.textViewHouseholdName);
		// txtscannedcode and etNRC are fields declared further down the class; they must be bound
		// before the setText calls below.
		txtscannedcode = (EditText) findViewById(R.id.edittextIMEI);

		etNRC = (EditText) findViewById(R.id.etnrc);
		etDateRegistration = (EditText) findViewById(R.id.etDateRegistration);
		etRegPlace= (EditText) findViewById(R.id.etRegPlace);


		// Reset on each creation, then overwritten by the extras that follow.
		enrollmenttype = "CBV";
		signaturepath=null;
		NrcFrontPath=null;
		NrcBackPath=null;
		detailConformationMsg="";

		Intent intent = getIntent();
		Householdname = intent.getStringExtra("Householdname");
		Hhid = intent.getStringExtra("Hhid");
		Uniquehouseholdid = intent.getStringExtra("Uniquehouseholdid");
		fname = intent.getStringExtra("fname");
		lname = intent.getStringExtra("lname");
		memberno = intent.getStringExtra("memberno");
		scannedcode = intent.getStringExtra("scannedcode");
		nrc = intent.getStringExtra("nrc");
		signaturepath=intent.getStringExtra("signaturepath");
		NrcBackPath=intent.getStringExtra("NrcBackPath");
		NrcFrontPath=intent.getStringExtra("NrcFrontPath");
		beneficiaryUuid=intent.getStringExtra("beneficiaryUuid");
		accountNumber=intent.getStringExtra("accountNumber");
		phoneNumber=intent.getStringExtra("phoneNumber");
		panNumber=intent.getStringExtra("panNumber");
		psp=intent.getStringExtra("psp");
		enrollmentPlace=intent.getStringExtra("enrollmentPlace");
		enrollmentDate=intent.getStringExtra("enrollmentDate");		
		// Defaults to 0, an ordinary add, when the extra is absent.
		updateenroll = intent.getIntExtra("UpdateEnrollment",0);
		// A screen rebuilt while the camera app was open gets back the capture and the choices.
		if(savedInstanceState != null)
		{
			currentPhotoPath = savedInstanceState.getString("currentPhotoPath");
			REQUEST_IMAGE_CAPTURE = savedInstanceState.getInt("REQUEST_IMAGE_CAPTURE");
			NrcFrontPath = savedInstanceState.getString("NrcFrontPath");
			NrcBackPath = savedInstanceState.getString("NrcBackPath");
			psp = savedInstanceState.getString("psp");
		}
		
		// Paths from the extras or from saved state redisplay the captured photos straight from
		// their files.
		if(NrcFrontPath!=null)
			presetImageNrc(NrcFrontPath);
		
		if(NrcBackPath!=null)
			presetImageNrcback(NrcBackPath);	
		
		
		etfname = (EditText) findViewById(R.id.etfname);
		etlname = (EditText) findViewById(R.id.etlname);
		etNRC.setText(nrc);
		etDateRegistration.setText(enrollmentDate);
		etRegPlace.setText(enrollmentPlace);
		etphone.setText(phoneNumber);		
		txtscannedcode.setText(scannedcode);
		
		etAccNumber = (EditText) findViewById(R.id.etAccNumber);
		// The account fields start hidden; the PSP check below reveals them for the PSPs that need
		// them.
		etAccNumber.setVisibility(View.GONE);
		etAccPAN = (EditText) findViewById(R.id.etAccPAN);
		etAccPAN.setVisibility(View.GONE);
		
		etworkStatusOther = (EditText) findViewById(R.id.etWorkstatusOther);
		// line.separator puts the household name and Hhid on separate lines of the heading.
		StringBuilder sb= new StringBuilder();
		sb.append(Householdname).append(System.getProperty("line.separator"));
		sb.append(Hhid);
		
		tvHouseholdName.setText("CBV: "+sb);
		etfname.setText(fname);
		etlname.setText(lname);


		// matches tests the whole string as a regex, so each plain PSP name selects only its own
		// button and code; an unknown name leaves checkPSP at 0, which blocks confirmation.
		if(psp !=null)
		{
			if(psp.matches("AIRTEL"))
			{
				checkPSP = 1;			
				radioAIRTEL.setChecked(true);			
			}
			if(psp.matches("UBA"))
			{
				checkPSP = 3;				
				radioUBA.setChecked(true);
				etAccNumber.setVisibility(View.VISIBLE);
				etAccNumber.setText(accountNumber);

				etAccPAN.setVisibility(View.VISIBLE);
				etAccPAN.setText(panNumber);
			}
			if(psp.matches("MTN"))
			{
				checkPSP = 1;			
				radioMTN.setChecked(true);			
			}
			if(psp.matches("ZAMTEL"))
			{
				checkPSP = 1;			
				radioZAMTEL.setChecked(true);			
			}
			if(psp.matches("ZOONA"))
			{
				checkPSP = 1;			
				radioZOONA.setChecked(true);			
			}
			if(psp.matches("NATSAVE"))
			{
				checkPSP = 2;			
				radioNATSAVE.setChecked(true);			
				etAccNumber.setVisibility(View.VISIBLE);
				etAccNumber.setText(accountNumber);
			}
			if(psp.matches("ATLASMARA"))
			{
				checkPSP = 1;
				radioATLASMARA.setChecked(true);
			}

		}
          

		// Location, device, phase and enumerator values all come from the default
		// SharedPreferences.
		SharedPreferences SP = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		 Storeddistrictid = SP.getString(PREF_DISTRICT_ID, "Non");
		 StoreddistrictName = SP.getString(PREF_DISTRICT_NAME, "Non");
	    	StoredDeviceId = SP.getString(PREF_UNIQUE_ID, "NotSet");
	    	phase = SP.getString("phase", "2");
	    	Storedcwacid = SP.getString(PREF_CWAC_ID, "Non");
	    	fStoredcwacid = SP.getString(PREF_CWAC_ID, "Non");
	    	StoredcwacName = SP.getString(PREF_CWAC_NAME, "Non");
	    	// phase defaults to "2"; Integer.parseInt throws NumberFormatException if a stored
	    	// phase is not a whole number.
	    	intPhase = Integer.parseInt(phase);

			enumeratorName = SP.getString("fUserName","");
			enumeratorPhone=SP.getString("userPhone","");


		Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);

		
		TextInputLayout dobWrapper = (TextInputLayout)findViewById(R.id.dobWrapper);
		EditText etdob = (EditText)findViewById(R.id.etdob);
		
		TextInputLayout DateRegistrationWrapper = (TextInputLayout)findViewById(R.id.DateRegistrationWrapper);
		// A final local bound to the same view as the field, so the date listener below can write
		// into it.
		final EditText etDateRegistration = (EditText)findViewById(R.id.etDateRegistration);
        ImageButton buttonDateRegistration = (ImageButton) findViewById(R.id.buttonDateRegistration);
        // Opens a date picker that starts on today and allows no later date.
        buttonDateRegistration.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
              // Use the current date as the default date in the picker
              final Calendar c = Calendar.getInstance();
              mYear = c.get(Calendar.YEAR);
              mMonth = c.get(Calendar.MONTH);
              mDay = c.get(Calendar.DAY_OF_MONTH); 
              DatePickerDialog.OnDateSetListener onDateSetListener = new DatePickerDialog.OnDateSetListener() {               
                 @Override
                 public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {                 
                  // Write the chosen date as yyyy-MM-dd into the registration date field

                	StringBuffer strBuf=new StringBuffer();
                	strBuf.append(year);
                	strBuf.append("-");

          	      	// DatePicker months start at 0, so 1 is added; picking the third month and
          	      	// fifth day writes "-03-05" after the year, which is the yyyy-MM-dd form the
          	      	// date rule in validateTextboxes checks.
          	      	int displayMonth=month+1;
          	      	if(displayMonth<=9)
      				{
          	      		String MonthM = String.valueOf("0"+displayMonth);
          	      		strBuf.append(MonthM);
      				}
          	      	else
          	      	{
          	      		strBuf.append(displayMonth);
          	      	}
          	      	strBuf.append("-");
          	      	if(dayOfMonth<10)
      				{
          	      		String DayM = String.valueOf("0"+dayOfMonth);
          	      		strBuf.append(DayM);
      				}
          	      	else
      				{
          	      		strBuf.append(dayOfMonth);
      				}
          	      	// dateEngaged keeps the same text, but confirmation reads the field again
          	      	// rather than this value.
          	      	dateEngaged=strBuf.toString();
          	      	etDateRegistration.setText(strBuf.toString());
                 }
              };                
            // Use the current date as the default date in the dialog
            final Calendar calendar = Calendar.getInstance();              
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            DatePickerDialog datePickerDialog = new DatePickerDialog(AddCBVPaymentEnrollement.this,
                                              onDateSetListener,
                                              year, month, day);
            
            datePickerDialog.setTitle("Please select date.");
            // Dates after the current moment cannot be chosen.
            datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
              datePickerDialog.show();              
            }
          }); 		
		Button buttonConfirmation = (Button) findViewById(R.id.buttonConfirmation);
		buttonConfirmation.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {						
				// The rules are rebuilt first so the account rules match the PSP chosen at the
				// moment of the press.
				validateTextboxes();

				// The non-short-circuit & evaluates every part; validate() runs first and marks
				// all field errors, while a missing PSP or photo fails the check with no message
				// of its own.
				boolean booqTotalValidation = awesomeValidation.validate() & checkPSP>0 & (NrcFrontPath !=null) & (NrcBackPath !=null) ;
					if(booqTotalValidation==true)
					{																
						// Field text is copied into the class fields so the summary shows exactly
						// what is on screen.
						EditText txtnrc = (EditText) findViewById(R.id.etnrc);
						nrc= txtnrc.getText().toString();																	

						EditText txtRegDate = (EditText) findViewById(R.id.etDateRegistration);
						enrollmentDate= txtRegDate.getText().toString();

						enrollmentPlace= etRegPlace.getText().toString();
						fname= etfname.getText().toString();
						lname= etlname.getText().toString();
						phoneNumber = etphone.getText().toString();
						accountNumber = etAccNumber.getText().toString();
						panNumber = etAccPAN.getText().toString();

						StringBuilder detConfirmation = new StringBuilder();

						detConfirmation.append("Enrollment Date :" + enrollmentDate);
						detConfirmation.append(System.getProperty("line.separator"));

						detConfirmation.append("Place of Enrollment :" + enrollmentPlace);
						detConfirmation.append(System.getProperty("line.separator"));

						detConfirmation.append("Full Names :" + fname + " " + lname);
						detConfirmation.append(System.getProperty("line.separator"));
						detConfirmation.append("Your NRC: " + nrc);
						detConfirmation.append(System.getProperty("line.separator"));
						detConfirmation.append("Your Phone Number :"+phoneNumber);
						detConfirmation.append(System.getProperty("line.separator"));
						detConfirmation.append("Your PSP :"+psp);
						detConfirmation.append(System.getProperty("line.separator"));
						// Account lines are added only for the PSPs that show account fields: the
						// code-2 PSP gets an account number line, and the code-3 PSP also gets a
						// PAN line.
						if(psp != null)
						{
							if(psp.matches("NATSAVE"))
							{
								detConfirmation.append("Account Number :"+accountNumber);
								detConfirmation.append(System.getProperty("line.separator"));
							}
							if(psp.matches("UBA"))
							{
								detConfirmation.append("Account Number :"+accountNumber);
								detConfirmation.append(System.getProperty("line.separator"));
								detConfirmation.append("Pan Number :"+panNumber);
								detConfirmation.append(System.getProperty("line.separator"));
							}
						}
						detConfirmation.append(System.getProperty("line.separator"));
						detConfirmation.append(System.getProperty("line.separator"));
						detConfirmation.append("I confirm that the information above is correct, and can be passed on to my PSP for SWL grant processing");
						detConfirmation.append(System.getProperty("line.separator"));

						detailConformationMsg = detConfirmation.toString();
						showAlertDialog();
					}
			}
		});

		

		
		// Starts ForPaymentEnrollmentCBVMain without finishing this activity, so this screen stays
		// on the back stack.
		Button buttonBack = (Button) findViewById(R.id.buttonBack);
		buttonBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {				
								
				Intent myIntent = new Intent(AddCBVPaymentEnrollement.this, ForPaymentEnrollmentCBVMain.class);				
				startActivity(myIntent);
			}
		});	

		Button buttonScanimei = (Button) findViewById(R.id.buttonScanimei);
		buttonScanimei.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {				
				
				// Current field text is captured first, so the scanner receives what was typed
				// rather than the values this screen was started with.
				EditText txtnrc = (EditText) findViewById(R.id.etnrc);
				nrc= txtnrc.getText().toString();		
				
				EditText txtRegDate = (EditText) findViewById(R.id.etDateRegistration);
				enrollmentDate= txtRegDate.getText().toString();

				enrollmentPlace= etRegPlace.getText().toString();
				fname= etfname.getText().toString();
				lname= etlname.getText().toString();
				phoneNumber = etphone.getText().toString();
				accountNumber = etAccNumber.getText().toString();
				panNumber = etAccPAN.getText().toString();
				
				// Carries every extra that onCreate reads, plus enrollmenttype.
				Intent myIntent = new Intent(AddCBVPaymentEnrollement.this, ScannedBarcodeActivity.class);
				
				myIntent.putExtra("Householdname", Householdname);			
				myIntent.putExtra("Hhid", Hhid);
				myIntent.putExtra("Uniquehouseholdid", Uniquehouseholdid);	
				myIntent.putExtra("fname", fname);
				myIntent.putExtra("lname", lname);
				myIntent.putExtra("nrc", nrc);

				// These keys repeat ones set above; each putExtra replaces the earlier value with
				// the same one.
				myIntent.putExtra("Householdname", Householdname);			
				myIntent.putExtra("Hhid", Hhid);
				myIntent.putExtra("Uniquehouseholdid", Uniquehouseholdid);	
				myIntent.putExtra("fname", fname);
				myIntent.putExtra("lname", lname);
				myIntent.putExtra("memberno", memberno);
				// scannedcode here is the value this screen received, not the text in the
				// scanned-code field.
				myIntent.putExtra("scannedcode", scannedcode);
				myIntent.putExtra("signaturepath",signaturepath);
				myIntent.putExtra("NrcBackPath",NrcBackPath);
				myIntent.putExtra("NrcFrontPath",NrcFrontPath);
				myIntent.putExtra("beneficiaryUuid",beneficiaryUuid);

				myIntent.putExtra("accountNumber", accountNumber);
				myIntent.putExtra("phoneNumber", phoneNumber);
				myIntent.putExtra("panNumber", panNumber);
				myIntent.putExtra("psp", psp);

				myIntent.putExtra("enrollmentPlace", enrollmentPlace);
				myIntent.putExtra("enrollmenttype", enrollmenttype);
				myIntent.putExtra("enrollmentDate", enrollmentDate);
				myIntent.putExtra("UpdateEnrollment", updateenroll);

				startActivity(myIntent);
			}
		});

	
//Camera stuff
	
	Button buttonCaptureNRCFront = (Button) findViewById(R.id.buttonCaptureNRCFront);
	buttonCaptureNRCFront.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// The side is set before dispatch because createImageFile, onActivityResult and setPic
			// all read it.
			REQUEST_IMAGE_CAPTURE = 1;
			dispatchTakePictureIntentTest();
		}
	});

	Button buttonCaptureNRCBack = (Button) findViewById(R.id.buttonCaptureNRCBack);
	buttonCaptureNRCBack.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			REQUEST_IMAGE_CAPTURE = 2;
			dispatchTakePictureIntentTest();
		}
	});	

	db.close();
	}	

	
	//Camera stuff		
	
	private void dispatchTakePictureIntentTest() {
		// resolveActivity returns null when no app can take a picture, in which case nothing
		// starts.
		Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
	    // Ensure that there's a camera activity to handle the intent
	    if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
	        // Create the File where the photo should go
	        File photoFile = null;
	        // If the file cannot be created, the IOException is dropped, photoFile stays null and
	        // the camera is not started.
	        try {
	            photoFile = createImageFile();
	        } catch (IOException ex) {
	            // Error occurred while creating the File
	            
	        }
	        // Continue only if the File was successfully created
	        if (photoFile != null) {
	            // The authority must match a FileProvider declared for the app; the camera app
	            // writes the full photo through this content URI instead of returning it.
	            Uri photoURI = FileProvider.getUriForFile(this,
	                    "zm.gov.mcdss.swldemo.fileprovider",
	                    photoFile);
	            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
	            // The request code is the side, 1 or 2, which onActivityResult compares against
	            // REQUEST_IMAGE_CAPTURE.
	            startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
	        }
	    }
	}
	
	
	private void dispatchTakePictureIntent() {
	    // Without EXTRA_OUTPUT a camera app returns at most a small bitmap in the "data" extra; a
	    // device with no camera app throws ActivityNotFoundException, which is caught here.
	    Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
	    try {
	        startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
	    } catch (ActivityNotFoundException e) {
	        // No camera activity available; ignored
	    }
	}
	
	/**
	 * requestCode matches REQUEST_IMAGE_CAPTURE because that field was the request code when the
	 * camera started, and it is restored from saved state if the screen was rebuilt meanwhile.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) { 
		
		
	    // This block runs only when resultCode is 1 or more, which neither RESULT_OK (-1) nor
	    // RESULT_CANCELED (0) is; the RESULT_OK part further down is what shows the photo and
	    // records its path.
	    if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode >= 1) {
	        Bundle extras = data.getExtras();
	        Bitmap imageBitmap = (Bitmap) extras.get("data");	        	
	        
	        if(REQUEST_IMAGE_CAPTURE == 1)
	        {
	        	imageViewNRCFront.setImageBitmap(imageBitmap);	
	        	
	        	File f = new File(currentPhotoPath);
		        imageViewNRCFront.setImageURI(Uri.fromFile(f));	        
		        Log.d("tag", "ABsolute Url of Image is " 
		                + Uri.fromFile(f));	      
		        File file = new File(currentPhotoPath); 
		        try {
		            MediaStore.Images.Media.getBitmap(AppStatus.context.getContentResolver(), Uri.fromFile(file));
		            setPic();
		            imageViewNRCBack.setImageURI(Uri.fromFile(file));	        
		            Log.d("tag", "ABsolute Url of Image is " 
		                    + Uri.fromFile(file));
		            
		            // The media-scan broadcast asks the system to index the new file for the
		            // gallery.
		            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		            Uri contentUri = Uri.fromFile(file);
		            mediaScanIntent.setData(contentUri);
		            sendBroadcast(mediaScanIntent);
		            
		        }
		        catch (IOException e) {
					e.printStackTrace();
				}
	        	
	        }
	        else if(REQUEST_IMAGE_CAPTURE == 2)
	        {  
	        	File file = new File(currentPhotoPath); 
	        try {
				MediaStore.Images.Media.getBitmap(AppStatus.context.getContentResolver(), Uri.fromFile(file));
				setPic();
			} catch (IOException e) {
				e.printStackTrace();
			}
	        	
	        	imageViewNRCBack.setImageBitmap(imageBitmap);		        	
	        }
	      
	    }
	    
	    // A cancelled capture leaves only the empty file made for it, so no path is kept.
	    if (resultCode != RESULT_OK)
	        return;
	    File f = new File(currentPhotoPath);
        
        // requestCode 1 stores the front path and 2 the back; setPic picks the same view because
        // REQUEST_IMAGE_CAPTURE equals requestCode.
        if(requestCode == 1)
        {
            setPic();
            imageViewNRCFront.setImageURI(Uri.fromFile(f));	        
            // From here the photo counts for confirmation, which needs both paths non-null.
            NrcFrontPath=currentPhotoPath;
            
        }
        else if(requestCode == 2)
        {
	       setPic();
	       imageViewNRCBack.setImageURI(Uri.fromFile(f));
	       NrcBackPath=currentPhotoPath;
        }
        Log.d("tag", "Absolute Url of Image is "
                + Uri.fromFile(f));
	   
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Keys match those read back in onCreate; currentPhotoPath and REQUEST_IMAGE_CAPTURE must
		// survive so onActivityResult can match the request and find the file.
		super.onSaveInstanceState(outState);
		outState.putString("currentPhotoPath", currentPhotoPath);
		outState.putInt("REQUEST_IMAGE_CAPTURE", REQUEST_IMAGE_CAPTURE);
		outState.putString("NrcFrontPath", NrcFrontPath);
		outState.putString("NrcBackPath", NrcBackPath);
		outState.putString("psp", psp);
	}
	
	private void setSignature() 
	{
		// Decodes the file at signaturepath, scaled down toward 333 by 333 pixels.
		File imgFileSign = new File(signaturepath);
        int targetW = 333;
        int targetH = 333;		

        // Get the dimensions of the bitmap
        BitmapFactory.Options bmOptions = new BitmapFactory.Options();
        // The first decode reads only the image size and allocates no pixels.
        bmOptions.inJustDecodeBounds = true;        
        BitmapFactory.decodeFile(signaturepath, bmOptions);
        int photoW = bmOptions.outWidth;
        int photoH = bmOptions.outHeight;			        
        // Determine how much to scale down the image
        int scaleFactor = Math.min(photoW/targetW, photoH/targetH);        
		// Decode the image file into a Bitmap sized to fill the view
        bmOptions.inJustDecodeBounds = false;
        // Integer division: a 1000 by 666 image gives min(3, 2) = 2, so the bitmap is decoded at
        // half size each way; an image smaller than 333 gives 0, which the decoder treats as 1.
        bmOptions.inSampleSize = scaleFactor;
        bmOptions.inPurgeable = true;        
        Bitmap bitmap = BitmapFactory.decodeFile(signaturepath, bmOptions);
        
        imageViewSignature.setImageBitmap(bitmap);
		
	}
	
	/**
	 * This uses the same sampling as setSignature, but the target size comes from the ImageView of
	 * the side being captured. A view not laid out yet (a screen rebuilt while the camera app was
	 * open) has no size to scale to, and is left to the caller's setImageURI.
	 */
	private void setPic() 
	{
        // Get the dimensions of the View
    	int targetW = 0;
        int targetH = 0;	

        // The target size comes from the ImageView of the side being captured.
        if(REQUEST_IMAGE_CAPTURE == 1)
        {
	        targetW = imageViewNRCFront.getWidth();
	        targetH = imageViewNRCFront.getHeight();
        }
        if(REQUEST_IMAGE_CAPTURE == 2)
        {
	        targetW = imageViewNRCBack.getWidth();
	        targetH = imageViewNRCBack.getHeight();
        }     
        // Besides the unlaid-view case, this return keeps the divisions below from dividing by
        // zero.
        if(targetW == 0 || targetH == 0)
        	return;

        // Get the dimensions of the bitmap
        BitmapFactory.Options bmOptions = new BitmapFactory.Options();
        bmOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(currentPhotoPath, bmOptions);
        int photoW = bmOptions.outWidth;
        int photoH = bmOptions.outHeight;			
        
        // Determine how much to scale down the image
        int scaleFactor = Math.min(photoW/targetW, photoH/targetH);        

	    // Decode the image file into a Bitmap sized to fill the view
        bmOptions.inJustDecodeBounds = false;
        // Example: a 3264 by 2448 photo into a 408 by 306 view gives min(8, 8) = 8, so the decode
        // yields about 408 by 306 pixels.
        bmOptions.inSampleSize = scaleFactor;
        bmOptions.inPurgeable = true;        

        Bitmap bitmap = BitmapFactory.decodeFile(currentPhotoPath, bmOptions);
        
        // The sampled bitmap goes to the same view whose size was used for scaling.
        if(REQUEST_IMAGE_CAPTURE == 1)
        {
        	imageViewNRCFront.setImageBitmap(bitmap);
        }
        else if(REQUEST_IMAGE_CAPTURE == 2)
        {
        	imageViewNRCBack.setImageBitmap(bitmap);
        }
        
	}
	
	/**
	 * Shows a saved front photo straight from its path, without scaling.
	 */
	private void presetImageNrc(String myPhotoPath) 
	{
		
		File f = new File(myPhotoPath);
		imageViewNRCFront.setImageURI(Uri.fromFile(f));

	}
	
	/**
	 * Shows a saved back photo straight from its path, without scaling.
	 */
	private void presetImageNrcback(String myPhotoPathb) 
	{
		
		File f = new File(myPhotoPathb);
		imageViewNRCBack.setImageURI(Uri.fromFile(f));

	}
	
	/**
	 * A folder named "My Image" at the root of external storage; testsave creates it when it is
	 * missing.
	 */
	private File getdisc()
	{
		File file = Environment.getExternalStorageDirectory();
		return  new File(file,"My Image");
	}
	
	/**
	 * Writes the bitmap as a quality-100 JPEG. From API 29 the resolver inserts a Pictures entry
	 * and supplies the stream; below that, a file in the public Pictures folder is opened. The
	 * stream is closed after compress, and IOExceptions reach the caller.
	 */
	private void saveImageToStorage(Bitmap bitmap) throws IOException {
        OutputStream imageOutStream = null;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, "image_screenshot.jpg");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
            Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            imageOutStream = getContentResolver().openOutputStream(uri);
        } else {
            String imagesDir = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES).toString();
            File image = new File(imagesDir, "image_screenshot" + "jpg");
            imageOutStream = new FileOutputStream(image);
        }

        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, imageOutStream);
        imageOutStream.close();
    }
	
	/**
	 * Walks every row of the location query for Storedcwacid; each row overwrites both fields, so
	 * the last row's columns 1 and 2 win, and an empty result leaves them unchanged.
	 */
	private void GetCwacLocation() 
	{		
		
		Cursor c =db.getCWACLocation(Storedcwacid);		
		

		if ( c.moveToFirst() ) { 

			do{       	
				
				
				cwaclatitude = c.getString(1);
				cwaclongitude = c.getString(2);

			}while(c.moveToNext());
		}
		
	}		
	
	
	
	/**
	 * Saves the bitmap as img plus Uniquehouseholdid plus .jpeg in the getdisc folder, replacing
	 * an earlier file of the same household, then shows a toast and asks the media scanner to
	 * index the folder. A failed mkdirs only shows a toast, and write exceptions are dropped.
	 */
	public void testsave(Bitmap pics){
		File file = getdisc();
		if (!file.exists() && !file.mkdirs())
		{
			Toast.makeText(getApplicationContext(), "sorry can not make dir", Toast.LENGTH_LONG).show();
			
		}
		SimpleDateFormat mSDateFormat = new SimpleDateFormat("yyyymmsshhmmss");
		String name = "img"+Uniquehouseholdid+".jpeg";
		String file_name = file.getAbsolutePath()+ "/"+ name;
		File new_file = new File(file_name);
		try {
			FileOutputStream fileOutputStream =new FileOutputStream(new_file);
			Bitmap  bitmap = pics;
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
			Toast.makeText(getApplicationContext(), "succuss", Toast.LENGTH_LONG).show();
			 fileOutputStream.flush();
			 fileOutputStream.close();
			
			} catch (FileNotFoundException e) {
				
			} catch (IOException e) {
			}
		refreshGallary(file);
		
	}
	/**
	 * Broadcasts a media-scan request for the given file or folder.
	 */
	private void refreshGallary(File file)
	{
	Intent i = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
	i.setData(Uri.fromFile(file));
	sendBroadcast(i);
	}
	
	/**
	 * Maps the resolver's MIME type for a content URI to a file extension, such as jpg for
	 * image/jpeg; the result is null when the type is absent or unknown.
	 */
	private String getFileExt(Uri contentUri) {
        ContentResolver c = getContentResolver();
        MimeTypeMap mime = MimeTypeMap.getSingleton();
        return mime.getExtensionFromMimeType(c.getType(contentUri));
    }
	
	/**
	 * Names the photo from the NRC text at capture time plus _NRCfront or _NRCBack, and keeps that
	 * name in nrcFront or nrcBack.
	 */
	private File createImageFile() throws IOException {
		String imageFileName = "";
		EditText txtnrc = (EditText) findViewById(R.id.etnrc);
		nrc = txtnrc.getText().toString();
		if(REQUEST_IMAGE_CAPTURE == 1)
		{
			imageFileName = nrc + "_NRCfront";
			nrcFront = imageFileName;
		}
		if(REQUEST_IMAGE_CAPTURE == 2)
		{
			imageFileName = nrc + "_NRCBack";
			nrcBack = imageFileName;
		}
		// The app's own pictures folder on external storage.
		File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
		// createTempFile puts a random number between the prefix and .jpg, so repeat captures of
		// one side make new files; the prefix needs at least three characters, so a
		// REQUEST_IMAGE_CAPTURE other than 1 or 2 leaves it empty and throws
		// IllegalArgumentException.
		File image = File.createTempFile(imageFileName, ".jpg", storageDir);
		// Recorded before the camera starts, since the path is needed again when the result comes
		// back.
		currentPhotoPath = image.getAbsolutePath();
		System.out.println("Picture" + currentPhotoPath);
		return image;
	}
	
	/**
	 * Bound in onCreate and filled from the nrc extra; createImageFile and the buttons read the
	 * same view by id.
	 */
	EditText etNRC;
	
	EditText etworkStatusOther,txtscannedcode;
	
	public void validateTextboxes()
	{		 
		 // A new instance on each call drops the rules of earlier presses, so the account rules
		 // follow the PSP chosen now.
		 awesomeValidation = new AwesomeValidation(ValidationStyle.BASIC);

		// NRC: nine digits, the first not zero.
		awesomeValidation.addValidation(this, R.id.etnrc, "([1-9][0-9][0-9][0-9][0-9][0-9][0-9][0-9][0-9])", R.string.errMsgNRC);

		// Names: letters and spaces, with at most one full stop.
		awesomeValidation.addValidation(this, R.id.etfname, "^[A-Za-z\\s]{1,}[\\.]{0,1}[A-Za-z\\s]{0,}$", R.string.errMsgFname);
		awesomeValidation.addValidation(this, R.id.etlname, "^[A-Za-z\\s]{1,}[\\.]{0,1}[A-Za-z\\s]{0,}$", R.string.errMsgLname);
		// yyyy-MM-dd with month 01 to 12 and day 01 to 31, the form the date picker writes.
		awesomeValidation.addValidation(this, R.id.etDateRegistration,"\\d{4}-(0[1-9]|1[012])-(0[1-9]|[12][0-9]|[3][01])", R.string.errMsgDateOfRegistration);
		// Place: letters, digits, underscores and spaces.
		awesomeValidation.addValidation(this, R.id.etRegPlace, "[a-zA-Z_0-9\\s]{1,}", R.string.errMsgAddress);
		// Phone: ten digits, starting with 0 followed by a non-zero digit.
		awesomeValidation.addValidation(this, R.id.etphone,"(0[1-9][0-9][0-9][0-9][0-9][0-9][0-9][0-9][0-9])", R.string.errMsgPhone);
		// Scanned code: fifteen digits, the first not zero.
		awesomeValidation.addValidation(this, R.id.edittextIMEI,"([1-9][0-9][0-9][0-9][0-9][0-9][0-9][0-9][0-9][0-9][0-9][0-9][0-9][0-9][0-9])", R.string.errIMEINo);
		// Code 3 adds an account number rule and a four-digit PAN rule, code 2 only the account
		// number rule (two or more digits, not starting with 0); code 1 adds neither, so the
		// hidden fields go unchecked.
		if(checkPSP == 3)
		{			
          awesomeValidation.addValidation(this, R.id.etAccNumber, "(^[1-9][0-9]{1,})", R.string.errAccountNo);
          awesomeValidation.addValidation(this, R.id.etAccPAN, "([1-9][0-9][0-9][0-9])", R.string.errPanNo);
		}
		else if(checkPSP == 2)
		{	
          awesomeValidation.addValidation(this, R.id.etAccNumber, "(^[1-9][0-9]{1,})", R.string.errAccountNo);
		}
	}
	
/**
 * Turns the label of each unanswered question red and sets boocheckboxesOk false; labels are not
 * reset here once answered.
 */
public void validateCheckboxes(){
	
	if(genderSelected==false)
		{		
			TextView tvgender = (TextView) findViewById(R.id.textView1);		
			tvgender.setTextColor(Color.RED);
			boocheckboxesOk = false;
		}
		if(booqNRCSelected==false)
		{	
			TextView tvqnrc = (TextView) findViewById(R.id.textView2);		
			tvqnrc.setTextColor(Color.RED);
			boocheckboxesOk = false;
		}
		if(booqPhone==false)
		{
			TextView tvqphone = (TextView) findViewById(R.id.textView4);		
			tvqphone.setTextColor(Color.RED);
			boocheckboxesOk = false;
		}
		if(booqMarrital==false)
		{
			TextView tvqMaritalStatus = (TextView) findViewById(R.id.textView5);		
			tvqMaritalStatus.setTextColor(Color.RED);
			boocheckboxesOk = false;
		}
		if(booqfitforwork==false)
		{
			TextView tvqfitwork = (TextView) findViewById(R.id.textViewFitforwork);		
			tvqfitwork.setTextColor(Color.RED);
			boocheckboxesOk = false;
		}
		if(booqOnsct==false)
		{
			TextView tvqonsct = (TextView) findViewById(R.id.textViewQOnSCT);		
			tvqonsct.setTextColor(Color.RED);
			boocheckboxesOk = false;
		}
		if(booqworkstatus==false)
		{
			TextView tvqworkstatus = (TextView) findViewById(R.id.textViewWorkStatus);		
			tvqworkstatus.setTextColor(Color.RED);
			boocheckboxesOk = false;
		}	
		if(booqhowlong==false)
		{
			TextView tvqhowlong = (TextView) findViewById(R.id.textView7);		
			tvqhowlong.setTextColor(Color.RED);
			boocheckboxesOk = false;
		}
		
		// Index 0 of the other-work-status choice counts as no answer and also marks the work
		// status label.
		if(indexValueWorkStatusOther==0)
		{
			TextView tvWorkStatus = (TextView) findViewById(R.id.textViewWorkStatus);		
			tvWorkStatus.setTextColor(Color.RED);
			boocheckboxesOk = false;
		}	
}



/**
 * Plays the raw resource through a Ringtone built from an android.resource URI; any exception is
 * printed and ignored.
 */
public void playNotificationSound() {    
    try {
        Uri alarmSound = Uri.parse("android.resource://" +
        		getApplicationContext().getPackageName()
                + "/raw/insight.mp3");

        Ringtone r = RingtoneManager.getRingtone(getApplicationContext(), alarmSound);
        r.play();
    } catch (Exception e) {
        e.printStackTrace();
    }
}

///// Options Menu	
@Override
public boolean onCreateOptionsMenu(Menu menu) {
    // Inflate the menu; this adds items to the action bar if it is present.
    getMenuInflater().inflate(R.menu.menu_backhome, menu);
    return true;
}

@Override
public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();

    // The home item starts MainActivity; every other item falls through to the default handling.
    if (id == R.id.gohome) {
    Intent homeIntent = new Intent(AddCBVPaymentEnrollement.this,MainActivity.class);
    startActivity(homeIntent);
        return true;
    }

    return super.onOptionsItemSelected(item);
}
////// End Options Menu

public void onRadioButtonClicked(View view) {
    // Is the button now checked?
    boolean checked = ((RadioButton) view).isChecked();

    // Check which radio button was clicked
    switch(view.getId()) {	
    
	// Each PSP button sets psp, the checkPSP code and the visibility of the account fields, the
	// same mapping onCreate applies to a psp extra; a button reporting itself unchecked changes
	// nothing.
	case R.id.radioAIRTEL:
        if (checked)
        {       	
        	checkPSP = 1;
        	boocheckboxesOk = true;
        	etAccNumber.setVisibility(View.GONE);
      		etAccPAN.setVisibility(View.GONE);
        	psp = "AIRTEL";
        	
        }
            break;
			
	case R.id.radioATLASMARA:
		if (checked)
		{
			checkPSP = 1;
			boocheckboxesOk = true;
			etAccNumber.setVisibility(View.GONE);
			etAccPAN.setVisibility(View.GONE);
			psp = "ATLASMARA";

		}
		break;


	case R.id.radioMTN:
    if (checked)
    {
    	checkPSP = 1;
    	boocheckboxesOk = true;
    	etAccNumber.setVisibility(View.GONE);
  		etAccPAN.setVisibility(View.GONE);
    	psp = "MTN";
   
    }
    break;
    
	case R.id.radioNATSAVE:
    if (checked)
    {       	
    	boocheckboxesOk = true;
    	checkPSP = 2;
    	
    	// The account views are looked up again by the same ids, giving the views bound in
    	// onCreate.
    	etAccNumber = (EditText) findViewById(R.id.etAccNumber);
		etAccNumber.setVisibility(View.VISIBLE);
		
		etAccPAN = (EditText) findViewById(R.id.etAccPAN);
		etAccPAN.setVisibility(View.GONE);
    	psp = "NATSAVE";
    	
    }
        break;
	case R.id.radioUBA:
    if (checked)
    {        	
    	boocheckboxesOk = true;
    	
    	
    	checkPSP = 3;

    	// Both account fields show for code 3, and validateTextboxes then requires both.
    	etAccNumber.setVisibility(View.VISIBLE);
    	
    	etAccPAN.setVisibility(View.VISIBLE);
    	psp = "UBA";
    	
    }
        break;
	case R.id.radioZAMTEL:
    	if (checked)
    	{       	
    		checkPSP = 1;
    		booqMarrital = true;
    		
    		etAccNumber.setVisibility(View.GONE);
      		etAccPAN.setVisibility(View.GONE);
    		psp = "ZAMTEL";
    	
    	}
        	break;
	case R.id.radioZOONA:
    	if (checked)
    	{       	
    		checkPSP = 1;
    		booqMarrital = true;
    		boocheckboxesOk = true;
    		
    		etAccNumber.setVisibility(View.GONE);
      	    etAccPAN.setVisibility(View.GONE);
    		psp = "ZOONA";
    	
    	}
        	break;
        // This stay-duration button marks the how-long question as answered.
        case R.id.radiostayDurationmorethan5y4:
            if (checked){
            	booqhowlong = true;
            	boocheckboxesOk = true;
            	}
       
        	break;
			
    	}
}

	/**
	 * The title and the text built by the confirm button go to PaymentDetailConfirmationDialog,
	 * shown under the tag fragment_alert.
	 */
	private void showAlertDialog()
	{
		FragmentManager fm = getSupportFragmentManager();
		PaymentDetailConfirmationDialog alertDialog = PaymentDetailConfirmationDialog.newInstance("Read Aloud and Confirm Details with the CBV", detailConformationMsg);
		alertDialog.show(fm, "fragment_alert");
	}
	
	/**
	 * Reads every field again from its view, so the values sent are what the form holds when this
	 * runs, then starts SignatureActivity with the same keys the scan button sends.
	 */
	public void doPositiveClick() {		
		EditText txtenrollmentDate = (EditText) findViewById(R.id.etDateRegistration);
		enrollmentDate= txtenrollmentDate.getText().toString();
		
		EditText etRegPlace = (EditText) findViewById(R.id.etRegPlace);
		enrollmentPlace= etRegPlace.getText().toString();
		
		EditText txtfname = (EditText) findViewById(R.id.etfname);
		fname= txtfname.getText().toString();
		
		EditText txtlname = (EditText) findViewById(R.id.etlname);
		lname= txtlname.getText().toString();		

		EditText txtnrc = (EditText) findViewById(R.id.etnrc);
		nrc= txtnrc.getText().toString();

		EditText etphone = (EditText) findViewById(R.id.etphone);
		phoneNumber= etphone.getText().toString();
		
		// Unlike the scan button, this takes the scanned code from the field rather than from the
		// received extra.
		txtscannedcode = (EditText) findViewById(R.id.edittextIMEI);
		scannedcode= txtscannedcode.getText().toString();
		
		psp= psp;
		etAccNumber = (EditText) findViewById(R.id.etAccNumber);
		accountNumber = etAccNumber.getText().toString();
		etAccPAN = (EditText) findViewById(R.id.etAccPAN);
		panNumber =etAccPAN.getText().toString();
		NrcBackPath= NrcBackPath;
		NrcFrontPath= NrcFrontPath;
	
		Intent myIntent = new Intent(AddCBVPaymentEnrollement.this,
				SignatureActivity.class);

		myIntent.putExtra("Householdname", Householdname);
		myIntent.putExtra("Uniquehouseholdid", Uniquehouseholdid);
		myIntent.putExtra("fname", fname);
		myIntent.putExtra("lname", lname);
		myIntent.putExtra("nrc", nrc);
		
		myIntent.putExtra("Hhid", Hhid);
		myIntent.putExtra("fname", fname);
		myIntent.putExtra("lname", lname);
		myIntent.putExtra("memberno", memberno);
		myIntent.putExtra("scannedcode", scannedcode);
		myIntent.putExtra("signaturepath",signaturepath);
		myIntent.putExtra("NrcBackPath",NrcBackPath);
		myIntent.putExtra("NrcFrontPath",NrcFrontPath);
		myIntent.putExtra("beneficiaryUuid",beneficiaryUuid);
		
		myIntent.putExtra("phoneNumber", phoneNumber);
		myIntent.putExtra("panNumber", panNumber);
		myIntent.putExtra("psp", psp);
		
		myIntent.putExtra("enrollmentPlace", enrollmentPlace);
		myIntent.putExtra("enrollmentDate", enrollmentDate);
		myIntent.putExtra("enrollmenttype", enrollmenttype);
		myIntent.putExtra("UpdateEnrollment", updateenroll);
		
		// Bank PSPs use the account number; mobile PSPs use the phone number
		if(psp.matches("UBA") || psp.matches("NATSAVE"))
		{
			myIntent.putExtra("accountNumber", accountNumber);
		}else
			myIntent.putExtra("accountNumber", phoneNumber);
		startActivity(myIntent);		
	}
}
