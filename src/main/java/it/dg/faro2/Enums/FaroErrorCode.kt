package it.dg.faro2.Enums

/**
 * Codes are plain Int constants, not an enum, so they pass directly as errorCode to the listeners'
 * onError callbacks.
 */
object FaroErrorCode {

    /** Unknown error */
    const val GENERIC_ERROR: Int = 0

    /** Error parsing or serializing requests */
    const val SERIALIZATION_ERROR: Int = 1

    /** A required parameter is missing or invalid */
    const val MISSING_PARAMETER: Int = 100

    /** An error occurred while communicating with the server */
    const val NETWORK_ERROR: Int = 2010

    /** The server returned a response but data is missing or malformed */
    const val INVALID_RESPONSE: Int = 2000

    /** A required runtime permission has not been granted by the user. */
    const val PERMISSION_NEEDED: Int = 2100
}
