/*
 * Maps each FaroEnvironment value to the configuration init URL for that environment.
 */
package it.dg.faro2.Server;

import it.dg.faro2.Enums.FaroEnvironment;

class ProductionServerEnvironment {

    static String GetConfigurationUrl(FaroEnvironment environment){
        switch(environment){
            case DEVELOPMENT:
                return "https://dev.service.example/api/frontend/init";
            case TEST:
                return "https://test.service.example/api/frontend/init";
            case PRODUCTION:
                return "https://prod.service.example/api/frontend/init";
        }
        // Reached only for an enum constant not covered above; a null environment throws
        // NullPointerException at the switch instead.
        return null;
    }

}
