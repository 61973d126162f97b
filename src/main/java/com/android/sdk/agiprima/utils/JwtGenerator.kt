/*
 * Builds a compact HS256-signed JWT carrying the device id, the app package and the SDK key, valid
 * for two minutes. It is signed with an HMAC key read from a string resource chosen by the current
 * environment, and a signing failure is logged and returns an empty string.
 */
package com.android.sdk.agiprima.utils

import android.content.Context
import com.android.sdk.agiprima.EnvironmentConfig
import com.android.sdk.agiprima.R
import com.android.sdk.agiprima.enums.EnvEnum
import com.android.sdk.agiprima.sdk.SDKParams
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import java.nio.charset.Charset
import org.jose4j.jws.JsonWebSignature
import org.jose4j.jwt.JwtClaims
import org.jose4j.keys.HmacKey

@Instrumented
object JwtGenerator {
    fun generateJwt(context: Context): String {
        var jwt : String = ""
        val claims = JwtClaims()
        claims.issuer = "AGI"
        claims.subject = "device_id:"+UiUtils.getAndroidId(context)
        claims.setExpirationTimeMinutesInTheFuture(2f)
        claims.setAudience(context.packageName)
        claims.setClaim("sdk_key", SDKParams.key)
        var jwtToken = ""
        // Staging uses its own token resource, and every other environment falls through to the
        // production one.
        if (EnvironmentConfig.getEnvironment() == EnvEnum.STAGING)
            jwtToken = context.getString(R.string.mobile_jwt_token_staging)
        else
            jwtToken = context.getString(R.string.mobile_jwt_token_prod)
        val jws: JsonWebSignature = JsonWebSignature()
        jws.setPayload(claims.toJson())
        jws.setAlgorithmHeaderValue("HS256")
        // Key bytes come from the platform default charset, which is UTF-8 on Android.
        jws.key = HmacKey(jwtToken.toByteArray(Charset.defaultCharset()))
        jws.setDoKeyValidation(false)
        try {
            jwt = jws.getCompactSerialization()
        } catch (e: Exception) {
            e.printStackTrace()
            LogInstrumentation.e("Jwt", "generateJwt Error: ", e)
        }
        return jwt
    }
}
