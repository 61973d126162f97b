package it.dg.faro2.Listeners

/**
 * Interface definition for callbacks to be invoked when an operation of
 * FARO is completed.
 */
interface FaroResultListener<T> {

    /**
     * Invoked when an operation of FARO is completed successfully.
     */
    fun onSuccess(data: T)

    /**
     * Invoked when an error occurs during a FARO operation.
     *
     * @param errorCode Error code that indicates the reason for the failure.
     * @param message Detailed error message.
     */
    fun onError(errorCode: Int, message: String?)

    /**
     * Invoked when a FARO operation is canceled.
     */
    fun onCanceled()
}
