package com.amap.api.location;

import android.location.Location;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.annotations.JsonAdapter;

import java.lang.reflect.Type;

/**
 * Stand-in for the AMap location SDK's AMapLocation (not served by any registry here): a fix from
 * android.location.LocationManager. The SDK's address comes from its own web service, which is
 * not to be had, so getAddress is empty.
 */
@JsonAdapter(AMapLocation.Json.class)
public class AMapLocation extends Location {

    public AMapLocation(Location location) {
        super(location);
    }

    public String getAddress() {
        return "";
    }

    /** Gson 只写位置本身（Location 的 Bundle 字段不能按反射转 JSON） */
    public static class Json implements JsonSerializer<AMapLocation> {
        @Override
        public JsonElement serialize(AMapLocation src, Type type, JsonSerializationContext context) {
            JsonObject json = new JsonObject();
            json.addProperty("provider", src.getProvider());
            json.addProperty("latitude", src.getLatitude());
            json.addProperty("longitude", src.getLongitude());
            json.addProperty("accuracy", src.getAccuracy());
            json.addProperty("time", src.getTime());
            json.addProperty("address", src.getAddress());
            return json;
        }
    }
}
