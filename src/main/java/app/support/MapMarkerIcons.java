package app.support;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.model.MapPoiItem;

/**
 * The marker drawables of the map's items: a car by its model, a point of interest by its type.
 */
public final class MapMarkerIcons {

    private MapMarkerIcons() {
    }

    public static int getCarMarkerIcon(MapPoiItem item) {
        return AppUtils.getCarImageResource(item.getCarData() != null ? item.getCarData().getCarModel() : null);
    }

    /**
     * Point-of-interest types: 2 free parking, 4 paid parking, 5 fuel station, 6 public parking.
     */
    public static int getPoiMarkerIcon(MapPoiItem item) {
        Integer type = item.getPoiData() != null ? item.getPoiData().getPoiTypeId() : null;
        if (type == null) {
            return R.drawable.marker_icon_parking_free;
        }
        switch (type) {
            case 4:
                return R.drawable.marker_icon_parking_pay;
            case 5:
                return R.drawable.marker_icon_station_hvo;
            case 6:
                return R.drawable.marker_icon_public_parking;
            default:
                return R.drawable.marker_icon_parking_free;
        }
    }
}
