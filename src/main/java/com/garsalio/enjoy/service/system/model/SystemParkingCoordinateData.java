/*
 * Turns the inherited coordinates string into a list of map points. Pairs are split on ";", and
 * each pair holds longitude then latitude split on "*". For example, "9.1*45.4;9.2*45.5" gives two
 * points, the first at latitude 45.4 and longitude 9.1.
 */
package com.garsalio.enjoy.service.system.model;

import com.google.android.m4b.maps.model.LatLng;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class SystemParkingCoordinateData extends SystemParkingCoordinateDataCommon implements Serializable {


    public List<LatLng> getCoordinateList() {
        List<LatLng> coordinateList = new ArrayList<>();
        StringTokenizer tokens = new StringTokenizer(coordinates, ";");
        while (tokens.hasMoreElements()) // cicla sulle coppie
        {
            String pair = tokens.nextToken();
            // A pair without "*", or one that does not split into exactly two parts, is skipped. A
            // part that is not a number makes parseDouble throw NumberFormatException.
            if(pair.contains("*"))
            {
                StringTokenizer pairToken = new StringTokenizer(pair, "*");
                if (pairToken.countTokens() == 2) {
                    String longitude = pairToken.nextToken();
                    String latitude = pairToken.nextToken();
                    coordinateList.add(new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude)));
                }
            }

        }
        return coordinateList;


    }
}
