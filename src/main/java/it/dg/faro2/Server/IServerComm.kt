package it.dg.faro2.Server

import it.dg.faro2.Enums.FaroEnvironment
import it.dg.faro2.LivenessEventCallback
import it.dg.faro2.Model.FaroConfiguration
import it.dg.faro2.Server.Data.ServerResponse

/**
 * Every operation reports through a listener instead of a return value, with the result wrapped in
 * ServerResponse.
 */
internal interface IServerComm {

    fun setConfiguration(configuration: FaroConfiguration)

    fun getConfiguration(
        tenantId: String,
        secret: String,
        uuid: String,
        environment: FaroEnvironment,
        locale: String,
        onFinishListener: (ServerResponse<FaroConfiguration>) -> Unit
    )

    /**
     * Asks the liveness server for a new session; the listener gets its id as value.
     */
    fun requestLivenessEvent(configuration: FaroConfiguration, onFinishListener: LivenessEventCallback)

    /**
     * The listener gets the server's result of the session as value.
     */
    fun getLivenessResults(
        tenantId: String,
        secret: String,
        sessionId: String?,
        onFinishListener: (ServerResponse<String?>) -> Unit
    )

    fun sendTimeReport(
        udid: String,
        configuration: FaroConfiguration,
        receivedEvent: Long?,
        success: Boolean,
        errorMsg: String?,
        startTime: Long?,
        endTime: Long,
        onFinishListener: (ServerResponse<Boolean>) -> Unit
    )
}
