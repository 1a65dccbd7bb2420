/*
 * A video item; its downloadable file is the inherited url.
 */
package com.obvizo.v2.core.data.models.content;

import org.json.JSONObject;

public class GBVideo extends GBItem {

    public GBVideo(JSONObject json) {
        super(json);
    }
}
