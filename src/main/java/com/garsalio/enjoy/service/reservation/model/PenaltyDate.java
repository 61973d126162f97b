/*
 * Empty class; PenalsUsedData keeps penalty dates as java.util.Date.
 */
package com.garsalio.enjoy.service.reservation.model;

public class PenaltyDate {
}
