/*
 * Binds ResponseBodyWrapper to RetrieveHeatmapsResponseBody for the heatmaps reply.
 */
package com.garsalio.enjoy.service.message;

import com.garsalio.enjoy.service.ResponseBodyWrapper;
import com.garsalio.enjoy.service.system.model.RetrieveHeatmapsResponseBody;

public class RetrieveHeatmapsResponse extends ResponseBodyWrapper<RetrieveHeatmapsResponseBody> {
}
