/*
 * Maps a FaroEnvironment to its configuration endpoint URL, one fixed address per listed value.
 */
package it.jaldenor.faro.server;

import it.dg.faro2.Enums.FaroEnvironment;

class ProductionServerEnvironment {
	static String GetConfigurationUrl(FaroEnvironment environment) {
		switch (environment) {
		case DEVELOPMENT:
			return "https://dev.backend.example/api/frontend/init";
		case TEST:
			return "https://test.backend.example/evm/uat/dgfe/api/frontend/init";
		case PRODUCTION:
			return "https://prod.backend.example/evm/prod/dgfe/api/frontend/init";
		}
		// Reached only for an enum value with no case above, so callers must handle a null URL.
		return null;
	}
}
