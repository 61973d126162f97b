package com.google.android.m4b.maps.panorama;

import com.google.android.m4b.maps.bw.am;

/**
 * Stateless package-private am implementation for PanoramaProto.Feature.Projection2; it declares
 * only a constructor.
 */
final class StyleVerifier implements am<PanoramaProto.Feature.Projection2> {
    StyleVerifier() {
    }
}
