package com.talbevia.treasure.network.utils;

/**
 * HTTP constants and the API base address (System property treasure.api.url).
 */
public interface HTTP {

    String BASE_URL = System.getProperty("treasure.api.url", "https://www.treasure-api.example/CMS/public/");
    String USER_AGENT_VALUE = "AdventureTreasure-Android";
    String BOUNDARY = "AdventureTreasureBoundary7MA4YWxkTrZu0gW";
    String DELIMITER = "--";
}
