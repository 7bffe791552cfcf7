package net.evmedor.androidbaseconfig.decoration;

import android.content.Context;

/**
 * A DividerDecoration for spacing between the items of a short row or column, such as tags or
 * thumbnails: the gap is usually the background color and often has edges.
 */
public class SpacingItemDecoration extends DividerDecoration {

    protected SpacingItemDecoration(Builder builder) {
        super(builder);
    }

    public static class Builder extends DividerDecoration.Builder<Builder> {

        public Builder(Context context) {
            super(context);
            color = 0;
        }

        @Override
        public SpacingItemDecoration build() {
            return new SpacingItemDecoration(this);
        }
    }
}
