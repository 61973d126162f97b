/*
 * Stateless package-private am implementation for SourceProto.Origin.OriginType; it declares only
 * a constructor.
 */
package com.google.android.m4b.maps.panorama;

import com.google.android.m4b.maps.bw.am;

final class OriginVerifier implements am<SourceProto.Origin.OriginType> {
    OriginVerifier() {
    }
}
