package it.dg.faro2

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import it.dg.faro2.Enums.FaroEnvironment
import it.dg.faro2.Enums.FaroErrorCode
import it.dg.faro2.Listeners.FaroConfigurationListener
import it.dg.faro2.Listeners.FaroResultListener
import it.dg.faro2.Model.FaroConfiguration
import it.dg.faro2.Model.FaroLivenessResult
import it.dg.faro2.Server.IServerComm
import it.dg.faro2.Server.ProductionServer
import java.util.Locale

/**
 * A wrapper for the [FaroLivenessFragment]. It ask for configuration from server, returning an
 * eventual error (view documentation for details),
 * then it builds a [FaroLivenessFragment] for use on your app
 *
 * @constructor Obtained by a [Builder]
 */
class FaroFragmentHelper(
    private val tenantId: String,
    private val secret: String,
    private val userId: String?,
    private val uuid: String,
    private val environment: FaroEnvironment,
) {

    companion object {
        /**
         * SDK Version
         */
        internal const val VERSION = "1.0.7"
    }

    /**
     * Stays null until requestConfiguration() receives a successful response.
     */
    private var configuration: FaroConfiguration? = null

    /**
     * Builder for [FaroFragmentHelper]. Set params and build to obtain
     */
    class Builder {
        private var tenantId: String? = null
        private var secret: String? = null
        private var userId: String? = null
        private var uuid: String? = null
        /**
         * DEVELOPMENT is used unless setEnvironment is called.
         */
        private var environment: FaroEnvironment = FaroEnvironment.DEVELOPMENT

        /**
         * Optional environment.
         *
         * @param environment to request check in.
         * - DEVELOPMENT by default
         * - PRODUCTION
         */
        fun setEnvironment(environment: FaroEnvironment) = apply { this.environment = environment }

        /**
         * Optional, if not provided a check is not bound to a person
         *
         * @param personId to be bound to check.
         */
        fun setPersonId(personId: String) = apply { this.userId = personId }

        /**
         * Mandatory
         *
         * @param secret of the tenant.
         */
        fun setSecret(secret: String) = apply { this.secret = secret }

        /**
         * Mandatory
         *
         * @param tenantId of the tenant.
         */
        fun setTenantId(tenantId: String) = apply { this.tenantId = tenantId }

        /**
         * Mandatory
         *
         * @param uuid unique identifier for checks made with this device.
         */
        fun setUuid(uuid: String) = apply { this.uuid = uuid }

        /**
         * Creates a wrapper helper
         *
         * @exception if any mandatory params is not set
         */
        fun build(): FaroFragmentHelper {
            // We currently allow null userId
            if(null == uuid) throw Exception("Missing uuid")
            if(null == tenantId) throw Exception("Missing tenantId")
            if(null == secret) throw Exception("Missing secret")
            // The checks above make these assertions hold; userId stays null when setPersonId was
            // never called.
            return FaroFragmentHelper(tenantId!!, secret!!, userId, uuid!!, environment)
        }
    }

    /**
     * Retrieves a [FaroLivenessFragment] to include it in your UI
     *
     * @param callback for result analysis
     *
     * @exception if requestConfiguration() was not called or failed
     */
    fun getLivenessFragment(callback: FaroResultListener<FaroLivenessResult>): FaroLivenessFragment {
        // Throws unless requestConfiguration() has succeeded.
        if(!isConfigured())
            throw Exception("Faro not configured")

        return FaroLivenessFragment.Builder()
            .setConfiguration(configuration!!)
            .setCallback(callback)
            .build()
    }

    private fun getCurrentLocale(context: Context): Locale {
        // The first entry of the locale list is the user's most preferred locale.
        return context.resources.configuration.locales[0]!!
    }

    private fun sendInitTimeReport(
        communicator: IServerComm,
        success: Boolean,
        startTime: Long,
        error: String
    ) {
        communicator.sendTimeReport(uuid, configuration!!, null, success, error, startTime,
            System.currentTimeMillis(), SendTimeReportCallback)
    }

    /**
     * Returns true if requestConfiguration() succeeded
     * @return true if configured with no errors
     */
    fun isConfigured(): Boolean {
        // Configured means a response was stored and is not flagged as an error.
        return configuration != null && configuration != null && !configuration!!.isError
    }

    /**
     * Should be called as soon as possibile
     *
     * Required INTERNET permission in manifest
     *
     * @param context Preferably applicationContext
     * @param listener for result callback
     */
    fun requestConfiguration(context: Context, listener: FaroConfigurationListener) {
        // Taken before the permission check and the network call, so the init report covers the
        // whole request.
        val startTime = System.currentTimeMillis()

        // Without INTERNET the server is never contacted; the listener gets error 2100 and
        // configuration stays unchanged.
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.INTERNET
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            listener.onError(FaroErrorCode.PERMISSION_NEEDED, "INTERNET permission must be provided")
            return
        }

        // The same server class is used for every environment; the environment travels only as a
        // request parameter.
        val communicator = ProductionServer(context)

        // Sends the most prioritary language Client-Side
        var language = getCurrentLocale(context).language
        // Keep this guard: splitting an empty string gives one empty element, dropLastWhile
        // removes it, and [0] would then throw. For a tag like "en_US" only "en" is sent.
        if (language.isNotEmpty()) {
            language = language
                .split(Regex("_")).dropLastWhile { it.isEmpty() }
                .toTypedArray()[0]
        }

        communicator.getConfiguration(
            this.tenantId,
            this.secret,
            this.uuid,
            this.environment,
            language
        ) { response ->
            if (response.isSuccess()) {
                // The credentials and ids are copied into the configuration because the liveness
                // fragment later reads tenantId, secret and udid from it alone.
                this.configuration = response.value!!
                this.configuration!!.tenantId = tenantId
                this.configuration!!.secret = secret
                this.configuration!!.userId = userId
                this.configuration!!.udid = uuid
                communicator.setConfiguration(this.configuration!!)

                sendInitTimeReport(communicator, true, startTime, "")

                listener.onSuccess()
            } else {
                // A failure leaves any configuration stored by an earlier success in place, so
                // isConfigured() keeps its earlier answer.
                listener.onError(FaroErrorCode.NETWORK_ERROR, response.message)
            }
        }
    }

}
