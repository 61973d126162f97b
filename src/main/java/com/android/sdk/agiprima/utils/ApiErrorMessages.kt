/*
 * Turns an API error code string into a message for the user, mostly in Italian: ApiError.convert
 * maps the code to an ApiError value and a when picks the text for that value.
 */
package com.android.sdk.agiprima.utils

import com.android.sdk.agiprima.enums.ApiError

object ApiErrorMessages {

    fun getErrorMessage(errorCode: String): String {
        // The when has no else branch, so it compiles only while every ApiError value has a
        // message here; adding a value to ApiError needs a new line.
        return when (ApiError.convert(errorCode)) {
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
            ApiError.noInternetConnection -> "Nessuna connessione internet"
            ApiError.invalidSdkKey -> "SDK key non valida."
            ApiError.platformPushIsMandatory -> "Per abilitare/disabilitare le notifiche push il parametro platform è obbligatorio."
            ApiError.notFound -> "404 Not Found."
            ApiError.parsingError -> "Parsing error."
            ApiError.tokenExpired -> "Token expired"
        }
    }
}
