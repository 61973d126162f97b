/*
 * Sends errors and diagnostic events to crash and monitoring services. Plain exceptions go
 * straight to Firebase Crashlytics. Server error codes are wrapped in a ServiceRequestException
 * whose stack trace gets an extra first frame carrying the code. Two event types are sent to New
 * Relic as custom events when the session settings allow it. Every method is static, and the class
 * has no fields.
 */
package app.support;

import android.content.Context;

import com.garsalio.enjoy.UserSessionManager;
import com.garsalio.enjoy.service.ServiceRequestException;
import com.garsalio.enjoy.utility.CommonUtility;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.newrelic.agent.android.NewRelic;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public abstract class ErrorLogger extends BaseLogger
{

    public static void logException(Exception ex)
    {
        FirebaseCrashlytics.getInstance().recordException(ex);
    }

    public static void logExceptionWithTag(String tag, Exception ex)
    {
        FirebaseCrashlytics.getInstance().recordException(ex);
    }


    /**
     * Metodo per scrivere errori provenienti dal server, al fine di rilevarne possibili problemi.
     * @param errCod errore restituito dal server
     * @param errDesc descrizione errore
     */
    public static void logServiceError(String errCod, String errDesc)
    {
        try
        {
            ServiceRequestException serviceException = new ServiceRequestException(errCod, errDesc);
            StackTraceElement customStackTraceElement = new StackTraceElement(errCod, "ISSUE_PIN_TIMEOUT", errCod, 0);
            StackTraceElement[] backtrace = serviceException.getStackTrace();
            // One extra slot is added: a 5-frame backtrace gives a 6-frame trace, with the
            // original frames shifted down by one.
            StackTraceElement[] trace = new StackTraceElement[backtrace.length + 1];
            trace[0] = customStackTraceElement;
            for (int i = 0; i < backtrace.length; i++)
            {
                trace[i + 1] = backtrace[i];
            }

            serviceException.setStackTrace(trace);
            FirebaseCrashlytics.getInstance().recordException(serviceException);
        } catch (Exception ex)
        {
            // Any failure while building the report is recorded as a plain exception instead of
            // reaching the caller.
            ErrorLogger.logException(ex);
        }
    }

    /**
     * Only "enjoyPinLog" and "enjoyPhotoVehicleLog" can be sent, each behind its own setting, and
     * only when app logging and the New Relic setting are both on. Any other type returns without
     * recording.
     */
    public static void recordEvent(Context context, String eventType, String eventName, String dataMap)
    {
        if (UserSessionManager.getAppSession().isLoggingEnabled())
        {
            if (UserSessionManager.getSessionData().getSystemSettings().NEW_RELIC_LOG)
            {
                if ((eventType.equals("enjoyPinLog") && UserSessionManager.getSessionData().getSystemSettings().NEW_RELIC_LOG_PIN)
                        ||
                        (eventType.equals("enjoyPhotoVehicleLog") && UserSessionManager.getSessionData().getSystemSettings().NEW_RELIC_LOG_PHOTO_VEHICLE))
                {
                    try
                    {
                        // The user id is set before each event so the event is attached to the
                        // current session's user identifier.
                        NewRelic.setUserId(UserSessionManager.getAppSession().getUserIdentifier());

                        Map<String, Object> booking = new HashMap<>();
                        booking.put("eventName", eventName);
                        if(dataMap != null)
                        {
                            // dataMap must be the text of a JSON object. The battery level is
                            // added to it, and the whole object goes into "data" as a string.
                            // Invalid JSON throws and falls through to the catch.
                            JSONObject json = new JSONObject(dataMap);
                            json.put("battery", CommonUtility.getBatteryLevel(context));
                            booking.put("data", JSONObjectInstrumentation.toString(json));
                        }
                        else
                        {
                            // Without dataMap, the data is an object holding only the battery
                            // level.
                            JSONObject json = new JSONObject();
                            json.put("battery", CommonUtility.getBatteryLevel(context));
                            booking.put("data", JSONObjectInstrumentation.toString(json));
                        }
                        booking.put("message", "SUCCESS");
                        NewRelic.recordCustomEvent(eventType, booking);
                    } catch (Exception ex)
                    {
                        // On failure, an event of the same type is still recorded, carrying the
                        // exception message in place of "SUCCESS" and no data.
                        Map<String, Object> error = new HashMap<>();
                        error.put("eventName", eventName);
                        error.put("message", ex.getMessage());
                        NewRelic.recordCustomEvent(eventType, error);
                    }
                }
            }
        }
    }


    /**
     * Metodo per scrivere errori provenienti dal server, al fine di rilevarne possibili problemi.
     *
     * @param errCod  errore restituito dal server
     * @param errDesc descrizione errore
     */
    public static void logServiceRequestError(String errCod, String errDesc)
    {
        try
        {
            ServiceRequestException serviceException = new ServiceRequestException(errCod, errDesc);
            // Same steps as logServiceError, except that the extra frame's method name is empty.
            StackTraceElement customStackTraceElement = new StackTraceElement(errCod, "", errCod, 0);
            StackTraceElement[] backtrace = serviceException.getStackTrace();
            StackTraceElement[] trace = new StackTraceElement[backtrace.length + 1];
            trace[0] = customStackTraceElement;
            for (int i = 0; i < backtrace.length; i++)
            {
                trace[i + 1] = backtrace[i];
            }

            serviceException.setStackTrace(trace);
            FirebaseCrashlytics.getInstance().recordException(serviceException);
        } catch (Exception ex)
        {
            ErrorLogger.logException(ex);
        }
    }


}
