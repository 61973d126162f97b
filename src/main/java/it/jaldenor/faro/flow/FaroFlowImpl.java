package it.jaldenor.faro.flow;

import it.jaldenor.faro.FaroActivity;
import it.jaldenor.faro.models.FaroConfiguration;
import it.jaldenor.faro.server.IServerComm;
import it.jaldenor.faro.server.ProductionServer;

public class FaroFlowImpl implements FaroFlow {

    private final FaroActivity activity;
    private IServerComm serverComm;

    public FaroFlowImpl(FaroActivity activity) {
        this.activity = activity;
    }

    /**
     * The server comm is built for the activity and takes the configuration's endpoints and
     * credentials, as FaroHelper's does.
     */
    @Override
    public void configure(FaroConfiguration configuration) {
        serverComm = new ProductionServer(activity);
        serverComm.setConfiguration(configuration);
    }

    @Override
    public IServerComm getServerComm() {
        return serverComm;
    }
}
