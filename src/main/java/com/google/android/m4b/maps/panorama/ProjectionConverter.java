package com.google.android.m4b.maps.panorama;

import com.google.android.m4b.maps.bw.ao;

final class ProjectionConverter implements ao {
    ProjectionConverter() {
    }

    // Maps a number to its projection type, falling back to SPHERICAL for unknown numbers.
    public final Object a(Object obj) {
        PanoramaProto.Imagery.ProjectionType type = PanoramaProto.Imagery.ProjectionType.forNumber(((Integer) obj).intValue());
        return type == null ? PanoramaProto.Imagery.ProjectionType.SPHERICAL : type;
    }
}
