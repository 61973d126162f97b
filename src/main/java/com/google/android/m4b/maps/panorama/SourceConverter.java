package com.google.android.m4b.maps.panorama;

import com.google.android.m4b.maps.bw.ao;

final class SourceConverter implements ao {
    SourceConverter() {
    }

    // Maps a number to its source type, falling back to SOURCE_UNKNOWN for unknown numbers.
    public final Object a(Object obj) {
        SourceProto.Source.SourceType type = SourceProto.Source.SourceType.forNumber(((Integer) obj).intValue());
        return type == null ? SourceProto.Source.SourceType.SOURCE_UNKNOWN : type;
    }
}
