package it.jaldenor.faro.flow;

import it.jaldenor.faro.models.FaroConfiguration;
import it.jaldenor.faro.server.IServerComm;

/**
 * The session a FaroActivity runs: configure gives it the configuration, after which its screens talk
 * to the server through getServerComm.
 */
public interface FaroFlow {

    void configure(FaroConfiguration configuration);

    IServerComm getServerComm();
}
