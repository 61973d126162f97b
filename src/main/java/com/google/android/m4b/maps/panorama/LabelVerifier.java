/*
 * Stateless package-private am implementation for PanoramaProto.Feature.PlaceType; it declares
 * only a constructor.
 */
package com.google.android.m4b.maps.panorama;

import com.google.android.m4b.maps.bw.am;

final class LabelVerifier implements am<PanoramaProto.Feature.PlaceType> {
    LabelVerifier() {
    }
}
