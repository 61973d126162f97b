package com.google.android.m4b.maps.panorama;

import com.google.android.m4b.maps.bw.am;

/**
 * Stateless package-private am implementation for PanoramaProto.Imagery.Encoding.Format; it
 * declares only a constructor.
 */
final class ShapeVerifier implements am<PanoramaProto.Imagery.Encoding.Format> {
    ShapeVerifier() {
    }
}
