/*
 * Shifts a latitude/longitude pair by a fixed nonlinear offset and shifts it back. LocationUtils
 * uses bdEncrypt before it reports positions.
 */
package com.ixvivel.adw.utils;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

/**
 * 地图偏移量
 */
public class MapUtils {

    static double x_pi=52.35987755982988;

    /**
     * Longitude is x and latitude is y. The point is moved to polar form, its radius and angle are
     * nudged by small sine and cosine terms, and fixed offsets are added. Example: lat 0, lon 0
     * gives lon 0.0065, lat 0.006, rounded to float.
     */
    public static Map<String,Float> bdEncrypt(double lat,double lon){

        Map<String,Float> map=new HashMap<>();
        double x = lon,y = lat;
        double  z = Math.sqrt(x * x + y * y) + 0.00002* Math.sin(y * x_pi);
        double   theta = Math.atan2(y, x) +  0.000003* Math.cos(x * x_pi);
        double gg_lng = z * Math.cos(theta) + 0.0065;
        double gg_lat = z * Math.sin(theta) + 0.006;
        System.out.println(gg_lng+","+gg_lat);
        System.out.println(new BigDecimal(String.valueOf(gg_lng)).floatValue()+","+ new BigDecimal(String.valueOf(gg_lat)).floatValue());
        map.put("lon",new BigDecimal(String.valueOf(gg_lng)).floatValue());
        map.put("lat",new BigDecimal(String.valueOf(gg_lat)).floatValue());

        return map;

    }

    /**
     * Applies the same steps in reverse order, so lat 0.006, lon 0.0065 gives back 0, 0.
     */
    public static Map<String,Double> bd_decrypt(double lat,double lon){
        double x = lon - 0.0065;
        double y = lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * x_pi);
        double theta = Math.atan2(y, x) - 0.000003  * Math.cos(x * x_pi);
        double lng = z * Math.cos(theta);
        double lats = z * Math.sin(theta);

        Map<String,Double> map=new HashMap<>();
        map.put("lon",lng);
        map.put("lat",lats);
        return map;

    }

}
