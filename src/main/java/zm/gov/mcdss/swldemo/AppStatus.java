package zm.gov.mcdss.swldemo;

import android.app.Application;
import android.content.Context;

/**
 * The application class (android:name=".AppStatus" in the manifest). It keeps the application's
 * context where screens without one at hand can reach it, e.g. AddPaymentEnrollement and
 * AddCBVPaymentEnrollement loading the photo just taken. onCreate runs before any Activity, so
 * the field is set by the time a screen reads it.
 */
public class AppStatus extends Application {

    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }
}
