/*
 * Response type for the click monitoring call; it adds no fields, so it carries only what
 * GenericResponseBody defines.
 */
package com.garsalio.enjoy.service.system.model;

import com.garsalio.enjoy.service.GenericResponseBody;

import java.io.Serializable;

public class ClickMonitoringResponseBody extends GenericResponseBody implements Serializable {
}
