/*
 * Wraps the outcome of a server call: an optional payload, a numeric result code and a message,
 * where success means exactly code 200.
 */
package it.dg.faro2.Server.Data;

//                  LIVENESS - DATA RESPONSE - GENERIC -                           //

public class ServerResponse<T> {

    //                  PUBLIC CONSTANTS                        //
    /*                      VALUES                          */
    public static final int RESULT_OK = 200;
    public static final int RESULT_FAILED = 400;
    public static final int RESULT_FORBIDDEN = 403;
    public static final int RESULT_UNAVAILABLE = 404;

    /**
     * 600 and 601 lie outside the standard HTTP status range, so they never coincide with a real
     * HTTP status code.
     */
    public static final int RESULT_NETWORK_ERROR = 600;
    public static final int RESULT_INVALID_RESPONSE = 601;

    //                      PUBLIC VARIABLES                    //
    public T value; // nullable
    public int resultCode;
    public String message;

    //                      INITIALIZER                         //
    public ServerResponse(T value, int resultCode, String message){
        this.value = value;
        this.resultCode = resultCode;
        this.message = message;
    }

    //                          METHODS                         //
    public Boolean isSuccess(){
        // Any other code, including other 2xx values, counts as failure; the boxed Boolean
        // returned is never null.
        return this.resultCode == RESULT_OK;
    }

}
