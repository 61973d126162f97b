/*
 * Stateless package-private am implementation for PanoramaProto.Imagery.CubeFace; it declares only
 * a constructor.
 */
package com.google.android.m4b.maps.panorama;

import com.google.android.m4b.maps.bw.am;

final class GeometryVerifier implements am<PanoramaProto.Imagery.CubeFace> {
    GeometryVerifier() {
    }
}
