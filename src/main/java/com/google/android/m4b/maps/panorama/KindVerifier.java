/*
 * Stateless package-private am implementation for PanoramaProto.Rendering.Face; it declares only a
 * constructor.
 */
package com.google.android.m4b.maps.panorama;

import com.google.android.m4b.maps.bw.am;

final class KindVerifier implements am<PanoramaProto.Rendering.Face> {
    KindVerifier() {
    }
}
