/* Stand-in server (stubs/): every host's routes, one block an area. */
package com.garsalio.stubserver;

final class Routes {
    private Routes() {
    }

    static void registerAll() {
        // server (the app's backend)
        // end server
        // news
        // end news
        // document
        // end document
        // liveness
        // end liveness
        // bluetooth
        StubServer.route(com.garsalio.stubserver.bluetooth.BluecarBackend.HOST, new com.garsalio.stubserver.bluetooth.BluecarBackend());
        // end bluetooth
    }
}
