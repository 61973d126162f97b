/* Stand-in server (stubs/): every host's routes. */
package com.garsalio.stubserver;

final class Routes {
    private Routes() {
    }

    static void registerAll() {
        Backend.load();
        StubServer.route("services.example", OAuthServer::clientToken);
        StubServer.route("services.example", new UserPort());
        StubServer.route("services.example", new ReservationPort());
        StubServer.route("services.example", new SystemPort());
        StubServer.route("services.example", new LicencePort());
        StubServer.route("services.example", new CommandPort());
        StubServer.route("services.example", new AppServices("/evm/app2/rentalscoring/userscore"));
        StubServer.route("services.example", new AppServices("/evm/app2/rentalscoring/userrentals"));
        StubServer.route("services.example", new AppServices("/evm/app2/dynamicpricing/retrieveheatmaps"));
        StubServer.route("services.example", new AppServices("/evm/app2/marketing/initiatives/availableinitiatives"));
        StubServer.route("services.example", Extras::paymentPage);
        StubServer.route("portal.example", new Portal("/appmobile/systemParametersService"));
        StubServer.route("portal.example", new Portal("/appmobile/faq"));
        StubServer.route("portal.example", Portal::content);
        StubServer.route("idp.example", OAuthServer::idpToken);
        StubServer.route("idp.example", OAuthServer::idpLogin);
        StubServer.route("maps.googleapis.com", Maps::handle);
        try {
            com.garsalio.stubserver.news.NewsRoutes.register(StubServer::route);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        com.garsalio.stubserver.document.DocumentRoute document = new com.garsalio.stubserver.document.DocumentRoute();
        for (String host : new String[]{"prod.backend.example", "test.backend.example", "dev.backend.example"}) {
            StubServer.route(host, document);
        }
        com.garsalio.stubserver.liveness.LivenessRoute.register();
        StubServer.route(com.garsalio.stubserver.bluetooth.BluecarBackend.HOST, new com.garsalio.stubserver.bluetooth.BluecarBackend());
        com.garsalio.stubserver.login.GoogleOAuthRoute.register();
        com.garsalio.stubserver.assistance.AssistanceFormRoute.register();
        com.garsalio.stubserver.assistance.CompanyFormRoute.register();
    }
}
