package com.google.android.m4b.maps.panorama;

import com.google.android.m4b.maps.bw.am;

/**
 * Stateless package-private am implementation for PanoramaProto.Imagery.ProjectionType; it
 * declares only a constructor.
 */
final class ProjectionVerifier implements am<PanoramaProto.Imagery.ProjectionType> {
    ProjectionVerifier() {
    }
}
