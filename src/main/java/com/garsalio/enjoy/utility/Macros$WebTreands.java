package com.garsalio.enjoy.utility;

/**
 * This interface declares no members, so implementing it adds nothing.
 */
public interface Macros$WebTreands {
}
