/*
 * Loads a three-level region table into flat arrays and maps for province, city and district
 * pickers. initProvinceData must run before the fields are read. It parses the JSON with Gson into
 * LinkedHashMaps so the arrays keep file order, fills the maps, and then picks the first entry at
 * each level.
 */
package com.almenia.almenia.view.wheel.widget.activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Base of screens with a province / city / district picker. initProvinceData reads the regions
 * from the asset region/regions.json, shaped {province: {city: {district: zip code}}} in display
 * order, and starts on the first of each.
 */
public class BaseActivity extends com.almenia.almenia.base.BaseActivity {

    public String[] provinceNames;
    /** Province to its cities. */
    public Map<String, String[]> cityMap = new HashMap<>();
    /** City to its districts; city names are unique across provinces. */
    public Map<String, String[]> districtMap = new HashMap<>();
    /** District to its zip code. */
    public Map<String, String> districtCodeMap = new HashMap<>();
    public String currentProvince;
    public String currentCity;
    public String currentDistrict;
    public String currentDistrictCode;

    protected void initProvinceData() {
        Map<String, Map<String, Map<String, String>>> regions;
        // A missing or unreadable asset becomes an IllegalStateException, so the screen fails at
        // once instead of showing empty wheels.
        try (Reader reader = new InputStreamReader(getAssets().open("region/regions.json"), "UTF-8")) {
            regions = new Gson().fromJson(reader,
                    new TypeToken<LinkedHashMap<String, LinkedHashMap<String, LinkedHashMap<String, String>>>>() { }.getType());
        } catch (IOException e) {
            throw new IllegalStateException("region data missing", e);
        }
        provinceNames = regions.keySet().toArray(new String[0]);
        for (Map.Entry<String, Map<String, Map<String, String>>> province : regions.entrySet()) {
            cityMap.put(province.getKey(), province.getValue().keySet().toArray(new String[0]));
            for (Map.Entry<String, Map<String, String>> city : province.getValue().entrySet()) {
                districtMap.put(city.getKey(), city.getValue().keySet().toArray(new String[0]));
                // Districts from every city share one map, so a district name met twice keeps the
                // code read last.
                districtCodeMap.putAll(city.getValue());
            }
        }
        // Needs at least one province, and a first city and district under it; an empty level
        // throws here.
        currentProvince = provinceNames[0];
        currentCity = cityMap.get(currentProvince)[0];
        currentDistrict = districtMap.get(currentCity)[0];
        currentDistrictCode = districtCodeMap.get(currentDistrict);
    }
}
