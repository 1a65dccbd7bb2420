/*
 * A maps item; every field comes from GBItem's JSON constructor.
 */
package com.obvizo.v2.core.data.models.content;

import org.json.JSONObject;

public class GBMaps extends GBItem {

    public GBMaps(JSONObject json) {
        super(json);
    }
}
