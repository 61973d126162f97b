/*
 * Empty response type with no fields or methods to read.
 */
package com.telnono.bluecarenjoy2.response;

public final class SendTunnellingResponse {
}
