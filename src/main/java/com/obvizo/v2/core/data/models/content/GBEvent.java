/*
 * An event item, parsed entirely by GBItem, with no extra fields.
 */
package com.obvizo.v2.core.data.models.content;

import org.json.JSONObject;

public class GBEvent extends GBItem {

    public GBEvent(JSONObject json) {
        super(json);
    }
}
