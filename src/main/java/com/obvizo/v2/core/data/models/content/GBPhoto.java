/*
 * A photo item whose image is reached through a PhotoImage object that reads the photo's own url
 * on each call, so the two always match.
 */
package com.obvizo.v2.core.data.models.content;

import org.json.JSONObject;

public class GBPhoto extends GBItem {

    private final PhotoImage mPhotoImage = new PhotoImage();

    public GBPhoto(JSONObject json) {
        super(json);
    }

    public PhotoImage getPhotoImage() {
        return mPhotoImage;
    }

    public class PhotoImage {

        public String getUrl() {
            return GBPhoto.this.getUrl();
        }
    }
}
