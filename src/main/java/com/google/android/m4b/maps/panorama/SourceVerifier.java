package com.google.android.m4b.maps.panorama;

import com.google.android.m4b.maps.bw.am;

/**
 * Stateless package-private am implementation for SourceProto.Source.SourceType; it declares only
 * a constructor.
 */
final class SourceVerifier implements am<SourceProto.Source.SourceType> {
    SourceVerifier() {
    }
}
