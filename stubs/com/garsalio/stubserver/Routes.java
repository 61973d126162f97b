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
        com.garsalio.stubserver.document.DocumentRoute document = new com.garsalio.stubserver.document.DocumentRoute();
        for (String host : new String[]{"prod.backend.example", "test.backend.example", "dev.backend.example"}) {
            StubServer.route(host, document);
        }
        // end document
        // liveness
        com.garsalio.stubserver.liveness.LivenessRoute.register();
        // end liveness
        // bluetooth
        StubServer.route(com.garsalio.stubserver.bluetooth.BluecarBackend.HOST, new com.garsalio.stubserver.bluetooth.BluecarBackend());
        // end bluetooth
    }
}
