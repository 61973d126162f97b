/* Stand-in server (stubs/): what answers the requests for one host (or part of it). */
package com.garsalio.stubserver;

public interface Route {
    /** The answer, or null when this route does not serve the request's path. */
    StubResponse handle(StubRequest request) throws Exception;
}
