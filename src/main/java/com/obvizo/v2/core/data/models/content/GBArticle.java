/*
 * An article item that adds nothing to GBItem's JSON parsing.
 */
package com.obvizo.v2.core.data.models.content;

import org.json.JSONObject;

public class GBArticle extends GBItem {

    public GBArticle(JSONObject json) {
        super(json);
    }
}
