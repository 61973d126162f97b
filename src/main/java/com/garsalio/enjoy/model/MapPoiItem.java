/*
 * Map point for the clustering library. It holds a position plus whichever of reservation POI,
 * car, parking layer or city data fits its type, and turns that into MarkerOptions.
 * createMarkerOptions switches on the int type code to pick the icon: MapMarkerIcons for cars and
 * parkings, a generated bitmap for cities, and fixed drawables for the other codes. For parkings
 * it first tries a badge showing free bays from createParkingIcon and falls back to the plain
 * drawable. EnjoyClusterRenderer reads the icon from these options when an item is drawn on its
 * own.
 */
package com.garsalio.enjoy.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import app.support.MapMarkerIcons;
import com.garsalio.enjoy.R;
import com.garsalio.enjoy.service.reservation.model.CarData;
import com.garsalio.enjoy.service.reservation.model.ReservationPoiAttributeData;
import com.garsalio.enjoy.service.reservation.model.ReservationPoiData;
import com.garsalio.enjoy.service.reservation.model.SystemParkingPoiLayerData;
import com.garsalio.enjoy.service.system.model.SystemActiveCityData;
import com.garsalio.enjoy.utility.CommonUtility;
import com.google.android.m4b.maps.model.BitmapDescriptor;
import com.google.android.m4b.maps.model.BitmapDescriptorFactory;
import com.google.android.m4b.maps.model.LatLng;
import com.google.android.m4b.maps.model.Marker;
import com.google.android.m4b.maps.model.MarkerOptions;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.ui.IconGenerator;

public class MapPoiItem implements ClusterItem {

    private Marker marker;

    private ReservationPoiData poiData;
    private CarData carData;
    private SystemParkingPoiLayerData parkingLayer;

    private String title;

    /**
     * Code read by createMarkerOptions: 10001 draws a car, 10002 a parking, 10003 a city, and
     * 10004 to 10014 fixed drawables.
     */
    private int type;

    private LatLng position;

    private LatLng anchor;

    /**
     * Needed when type is 10003, because createMarkerOptions reads its context to choose the city
     * icon and dereferences it without a check.
     */
    private SystemActiveCityData city;

    public SystemActiveCityData getCity() {
        return city;
    }

    public String getTitle() {
        return title;
    }

    public Marker getMarker() {
        return marker;
    }

    /**
     * Returns options carrying the item's position and an icon chosen by type; a type code outside
     * the listed cases leaves bitmapFB null, and that null is what is passed to icon.
     */
    public MarkerOptions createMarkerOptions(Context context) {

        BitmapDescriptor bitmapFB=null;


        switch(getType()){

            // car
            case 10001:
                bitmapFB = BitmapDescriptorFactory
                        .fromResource(MapMarkerIcons.getCarMarkerIcon(this));
                break;
            // parking
            case 10002:

                // The parking drawable id is computed once and used both to try the badge and as
                // the fallback; for example, a paid parking whose POI has no freeCarBay attribute
                // gets the plain drawable.
                int idDrawablePark = MapMarkerIcons.getPoiMarkerIcon(this);

                bitmapFB = createParkingIcon(context,idDrawablePark);

                if (bitmapFB == null)
                bitmapFB = BitmapDescriptorFactory
                        .fromResource(idDrawablePark);


                break;

            // Both codes share the destination marker.
            case 10004:
            case 10005:

                bitmapFB = BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_destination);

                break;

            case 10006:
                bitmapFB = BitmapDescriptorFactory.fromResource(R.drawable.marker_icon_enjoy_point_round_trip);
                break;

            case 10007:
                bitmapFB = BitmapDescriptorFactory.fromResource(R.drawable.marker_icon_enjoy_point_round_trip_reserved);
                break;

            case 10008:
                bitmapFB = BitmapDescriptorFactory.fromResource(R.drawable.marker_icon_enjoy_point_tnm);
                break;

            case 10009:
                bitmapFB = BitmapDescriptorFactory.fromResource(R.drawable.marker_icon_enjoy_point_corporate_sharing_reserved);
                break;

            case 10010:
                bitmapFB = BitmapDescriptorFactory.fromResource(R.drawable.marker_icon_enjoy_point_corporate_sharing_rented);
                break;

            case 10011:
                bitmapFB = BitmapDescriptorFactory.fromResource(R.drawable.marker_icon_enjoy_point_one_way);
                break;

            case 10012:
                bitmapFB = BitmapDescriptorFactory.fromResource(R.drawable.marker_icon_enjoy_point_one_way_reserved);
                break;

            case 10013:
                bitmapFB = BitmapDescriptorFactory.fromResource(R.drawable.marker_icon_ep_plus_oneway);
                break;

            case 10014:
                bitmapFB = BitmapDescriptorFactory.fromResource(R.drawable.marker_icon_ep_plus_roundtrip);
                break;

            // city
            case 10003:

                // City markers are drawn from a layout at 48dp with an empty label, so the bitmap
                // is only the city-type icon, the same choice the renderer makes for a lone
                // zoomed-out cluster.
                IconGenerator iconFactory = new IconGenerator(context);
                View viewClaster = LayoutInflater.from(context).inflate(R.layout.layout_map_city, null);
                ImageView imageCity = (ImageView) viewClaster.findViewById(R.id.image);
                imageCity.setLayoutParams(CommonUtility.setImageSizeDp(context, 48, 48, imageCity));

                imageCity.setImageResource(CommonUtility.getClusterIcon(CommonUtility.parseCityType(city.getContext())));


                iconFactory.setContentView(viewClaster);
                iconFactory.setBackground(null);
                String text = "";
                bitmapFB = BitmapDescriptorFactory.fromBitmap(iconFactory.makeIcon(text));

                break;

        }

        return new MarkerOptions()
                .position(getPosition())
                .icon(bitmapFB);
    }

    /**
     * Returns a badge only for the three parking drawables, and only when poiData has a freeCarBay
     * attribute with a non-null value; every other case returns null so the caller uses the plain
     * drawable. For those three drawables poiData must be non-null.
     */
    private BitmapDescriptor createParkingIcon(Context context, int idDrawablePark) {

        if (idDrawablePark == R.drawable.marker_icon_parking_free
                || idDrawablePark == R.drawable.marker_icon_parking_pay
                || idDrawablePark == R.drawable.marker_icon_public_parking){

            View v =  LayoutInflater.from(context).inflate(R.layout.layout_map_parking,null);

            ImageView imageView = (ImageView) v.findViewById(R.id.image);

                imageView.setImageResource(idDrawablePark);

      IconGenerator lfc = new IconGenerator(context);

            lfc.setContentView(v);

            lfc.setBackground(null);

            Bitmap bm = null;

            String freeBays = null;

            // A freeCarBay entry with a null value is skipped so a later one can still match; the
            // first one with a value returns at once.
            if (poiData.getAttributes() != null)
            for (ReservationPoiAttributeData reservationParkingAttributeData : poiData.getAttributes()) {

                if (reservationParkingAttributeData.getName() != null && reservationParkingAttributeData.getName().equals("freeCarBay")) {
                    freeBays = reservationParkingAttributeData.getValue();

                    if (freeBays != null){
                        // The text view is made visible only when there is a value to print.
                        v.findViewById(R.id.text).setVisibility(View.VISIBLE);

                        // The value is compared as text: exactly "0" shows the full-parking string
                        // on the full shape, and any other value, such as "7", is printed as given
                        // on the number shape.
                        if(freeBays.equals("0")) {
                            v.findViewById(R.id.text).setBackgroundResource(R.drawable.pushpin_parking_full_shape);
                            bm = lfc.makeIcon(context.getResources().getString(R.string.pushpin_parking_full));
                        }
                        else {
                            v.findViewById(R.id.text).setBackgroundResource(R.drawable.pushpin_parking_num_shape);
                            bm = lfc.makeIcon(freeBays);
                        }

                        return BitmapDescriptorFactory.fromBitmap(bm);
                    }
                }
            }

        }

        return null;
    }


    public ReservationPoiData getPoiData() {
        return poiData;
    }

    public SystemParkingPoiLayerData getParkingLayer() {
        return parkingLayer;
    }

    @Override
    public LatLng getPosition() {
        return position;
    }

    public int getType() {
        return type;
    }

    public CarData getCarData() {
        return carData;
    }

    public void setCity(SystemActiveCityData city) {
        this.city = city;
    }


    public void setTitle(String title) {
        this.title = title;
    }

    public void setMarker(com.google.android.m4b.maps.model.Marker marker) {
        this.marker = marker;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public void setPoiData(ReservationPoiData poiData) {
        this.poiData = poiData;
    }

    public void setParkingLayer(SystemParkingPoiLayerData parkingLayer) {
        this.parkingLayer = parkingLayer;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setAnchor(LatLng anchor) {
        this.anchor = anchor;
    }

    public void setCarData(CarData carData) {
        this.carData = carData;
    }
}
