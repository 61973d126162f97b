/*
 * Stateless package-private am implementation for PanoramaProto.Feature.Source2; it declares only
 * a constructor.
 */
package com.google.android.m4b.maps.panorama;

import com.google.android.m4b.maps.bw.am;

final class FeatureTypeVerifier implements am<PanoramaProto.Feature.Source2> {
    FeatureTypeVerifier() {
    }
}
