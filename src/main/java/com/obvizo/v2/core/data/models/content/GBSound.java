/*
 * A sound item; its media file is the url inherited from GBItem.
 */
package com.obvizo.v2.core.data.models.content;

import org.json.JSONObject;

public class GBSound extends GBItem {

    public GBSound(JSONObject json) {
        super(json);
    }
}
