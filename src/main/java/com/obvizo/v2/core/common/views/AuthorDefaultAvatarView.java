/*
 * Plain TextView subclass with only the layout-inflation constructor, so it can be named in
 * layouts; it adds no behaviour.
 */
package com.obvizo.v2.core.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The author's avatar when there is no picture: a text on the layout's background.
 */
public class AuthorDefaultAvatarView extends TextView {

    public AuthorDefaultAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
