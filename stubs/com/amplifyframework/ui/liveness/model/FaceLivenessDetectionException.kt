/* Stand-in (stubs/) for Amplify UI Liveness's detector error (not served): the error and the user's cancel. */
package com.amplifyframework.ui.liveness.model

open class FaceLivenessDetectionException(
    override val message: String,
) : Exception(message) {

    class UserCancelledException : FaceLivenessDetectionException("User cancelled the face liveness check.")
}
