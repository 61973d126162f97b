package it.jaldenor.faro.server.data;

import android.graphics.PointF;

import java.util.HashMap;
import java.util.List;

/**
 * What the server read on each side of a document. The corners are in pixels of the image it
 * received; width, height and the picture areas are in the document's own frame.
 */
public class ValidationResultData {

    public SideData front;
    public SideData rear;

    /**
     * The fields of both sides in one map; a rear field replaces a front field of the same name.
     */
    public HashMap<String, String> getMergedFields() {
        HashMap<String, String> merged = new HashMap<>();
        if (front != null && front.fields != null) {
            merged.putAll(front.fields);
        }
        if (rear != null && rear.fields != null) {
            merged.putAll(rear.fields);
        }
        return merged;
    }

    public static class SideData {
        public int width;
        public int height;
        public PointF topLeft;
        public PointF topRight;
        public PointF bottomRight;
        public PointF bottomLeft;
        /** Areas of the side that hold a picture (the holder's photo). */
        public List<FieldData> images;
        public HashMap<String, String> fields;
    }

    public static class FieldData {
        public int x;
        public int y;
        public int width;
        public int height;
    }
}
