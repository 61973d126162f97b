/*
 * Stateless package-private am implementation for PanoramaProto.Imagery.SearchFilter; it declares
 * only a constructor.
 */
package com.google.android.m4b.maps.panorama;

import com.google.android.m4b.maps.bw.am;

final class ZoomVerifier implements am<PanoramaProto.Imagery.SearchFilter> {
    ZoomVerifier() {
    }
}
