/*
 * Receives time report responses and discards them without acting on them.
 */
package it.dg.faro2

import it.dg.faro2.Server.Data.ServerResponse

internal object SendTimeReportCallback : (ServerResponse<Boolean>) -> Unit {
    override fun invoke(response: ServerResponse<Boolean>) {
        // Do nothing
    }
}
