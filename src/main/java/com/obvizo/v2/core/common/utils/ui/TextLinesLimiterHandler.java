/*
 * Shares a line budget among text views inside one observed view. The builder collects text views
 * by order with their own line caps and a shared total; build applies the caps at once, then after
 * the observed view's next layout walks the views in order, giving each at most the lines it has
 * and what remains of the total. setObservedView must be called before build.
 */
package com.obvizo.v2.core.common.utils.ui;

import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Once the observed view is laid out, gives each text view its lines in rule order: at most its
 * own maximum, and at most what the shared maximum leaves.
 */
public class TextLinesLimiterHandler {

    public static class TextLinesLimiterBuilder {

        private View mObservedView;
        private final List<TextView> mTextViews = new ArrayList<>();
        private final List<Integer> mRuleMaxLines = new ArrayList<>();
        private int mMaxLines = Integer.MAX_VALUE;

        public TextLinesLimiterBuilder setObservedView(View observedView) {
            mObservedView = observedView;
            return this;
        }

        /** The text view takes its lines at position order, up to maxLines. */
        public TextLinesLimiterBuilder addRule(TextView textView, int order, int maxLines) {
            // Inserts at index order, shifting later entries, so order must lie within 0 to the
            // current count; both lists shift alike and stay aligned.
            mTextViews.add(order, textView);
            mRuleMaxLines.add(order, maxLines);
            return this;
        }

        public TextLinesLimiterBuilder setMaxLines(int maxLines) {
            mMaxLines = maxLines;
            return this;
        }

        public void build() {
            for (int i = 0; i < mTextViews.size(); i++) {
                mTextViews.get(i).setMaxLines(mRuleMaxLines.get(i));
            }
            mObservedView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int l, int t, int r, int b, int oldL, int oldT, int oldR, int oldB) {
                    // Runs only once: the listener is removed at the first layout, so later
                    // layouts keep the lines first given.
                    v.removeOnLayoutChangeListener(this);
                    int linesLeft = mMaxLines;
                    for (TextView textView : mTextViews) {
                        // Example: total 3, a title with 2 lines then infos with 4 gives the title
                        // 2 and the infos 1; a view reached with 0 left gets 0 lines.
                        int lines = Math.min(textView.getLineCount(), linesLeft);
                        textView.setMaxLines(lines);
                        linesLeft -= lines;
                    }
                }
            });
        }
    }
}
