/*
 * Turns server error codes into user-facing Italian messages in two steps: getErrorType maps a
 * code string to an ApiError value, and getError maps that value to text. Unrecognized codes fall
 * back to unknownError, so getError returns a message for any input string.
 */
package com.android.sdk.agiprima.utils

import com.android.sdk.agiprima.enums.ApiError

object ErrorStrings {

    /**
     * Matching is exact and case-sensitive: letter-prefixed codes such as "l1003" and bare numeric
     * codes such as "102" are separate keys, so "G1000" or " g1000" are not matched by any listed
     * code.
     */
    fun getErrorType(errorCode:String):ApiError {
        return when(errorCode) {
            "g1000" -> ApiError.unknownError
            "g1001" -> ApiError.wrongPassword
            "s1001" -> ApiError.emailNotValid
            "s1002" -> ApiError.passwordNotValid
            "s1003" -> ApiError.emailAlreadyExist
            "s1004" -> ApiError.codeNotValid
            "s1005" -> ApiError.codeExpired
            "s1006" -> ApiError.genderNotValid
            "s1007" -> ApiError.deviceIDMissing
            "s1008" -> ApiError.deviceAlreadyActivatedTrial
            "l1001" -> ApiError.emailRequired
            "l1002" -> ApiError.passwordRequired
            "l1003" -> ApiError.emailOrPasswordNotValid
            "l1004" -> ApiError.userAlreadyLoggedOnOtherDevice
            "p1000" -> ApiError.subscriptionNotValid
            "k1001" -> ApiError.invalidSdkKey
            "k1002" -> ApiError.platformPushIsMandatory
            "100" -> ApiError.notFound
            "101" -> ApiError.parsingError
            "102" -> ApiError.tokenExpired
            "103" -> ApiError.noInternetConnection
            else -> {
                // Any code not listed above yields the same unknownError as "g1000", so callers
                // cannot tell the two apart from the result.
                ApiError.unknownError
            }
        }
    }

    /**
     * Example: "l1004" maps to userAlreadyLoggedOnOtherDevice, which returns the message asking
     * the user to log out from the other device first.
     */
    fun getError(errorCode:String): String {

        // This when is used as an expression with no else branch, so it must cover every ApiError
        // constant; adding a constant to the enum without a branch here stops compilation.
        return when (getErrorType(errorCode)) {
            ApiError.unknownError -> "Errore sconosciuto."
            ApiError.wrongPassword -> "Password corrente errata."
            ApiError.emailNotValid -> "Email non valida."
            ApiError.passwordNotValid -> "Password non valida."
            ApiError.emailAlreadyExist -> "Questa email è già stata utilizzata in precedenza."
            ApiError.codeNotValid -> "Codice non valido."
            ApiError.codeExpired -> "Codice scaduto."
            ApiError.genderNotValid -> "Sesso non valido."
            ApiError.deviceIDMissing -> "Errore device ID."
            ApiError.deviceAlreadyActivatedTrial -> "Hai già attivato il periodo di prova su questo device."
            ApiError.emailRequired -> "Non hai inserito il tuo indirizzo email."
            ApiError.passwordRequired -> "Non hai inserito la tua password."
            ApiError.emailOrPasswordNotValid -> "Verifica le tue credenziali d'accesso."
            ApiError.userAlreadyLoggedOnOtherDevice -> "Sei già loggato in un altro dispositivo, effettua prima il logout."
            ApiError.subscriptionNotValid -> "Abbonamento non valido."
            ApiError.invalidSdkKey -> "SDK key non valida."
            ApiError.platformPushIsMandatory -> "Per abilitare/disabilitare le notifiche push il parametro platform è obbligatorio."
            ApiError.notFound -> "404 Not Found."
            ApiError.parsingError -> "Parsing error."
            ApiError.tokenExpired -> "Token expired"
            ApiError.noInternetConnection -> "Nessuna connessione internet"
        }
    }

}
