package com.android.sdk.agiprima.enums

/**
 * Defines API error codes.
 */
enum class ApiError {
    /**
     * name() and valueOf() use these lowerCamel names exactly, so renaming a constant changes
     * those strings.
     */
    unknownError,
    wrongPassword,
    notFound,
    parsingError,
    tokenExpired,
    emailNotValid,
    passwordNotValid,
    emailAlreadyExist,
    codeNotValid,
    codeExpired,
    genderNotValid,
    deviceIDMissing,
    deviceAlreadyActivatedTrial,
    emailRequired,
    passwordRequired,
    emailOrPasswordNotValid,
    userAlreadyLoggedOnOtherDevice,
    subscriptionNotValid,
    noInternetConnection,
    invalidSdkKey,
    platformPushIsMandatory;

    companion object {
        /**
         * The constant named by the code, or unknownError for any other code.
         */
        fun convert(code: String): ApiError = values().firstOrNull { it.name == code } ?: unknownError
    }
}
