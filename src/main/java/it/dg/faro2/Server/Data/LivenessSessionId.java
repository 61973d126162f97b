/*
 * Holds one liveness session identifier in a public, mutable field.
 */
package it.dg.faro2.Server.Data;

public class LivenessSessionId {

    public String sessionId;

}
