/*
 * Fills one bookmark cell from its GBItem: the title, an optional info line, a thumbnail and type
 * badge picked by the item's subclass, position-dependent borders and divider, and the edit-mode
 * overlay with its delete icon. A delete tap reports the item and the list position it was bound
 * at to the BookmarkRemoveItemListener. A video or sound that is in the download queue gets a new
 * Timer for each bind, and the cell's tag holds that timer. Each poll checks the tag, reads the
 * progress and posts view changes through the Activity. When it reschedules, the next poll runs
 * 800 ms later on the timer thread.
 */
package com.obvizo.v2.core.bookmarks.indicators;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.obvizo.findyourflat.R;
import com.obvizo.v2.core.bookmarks.adapters.BookmarkListClassicRecyclerAdapter.BookmarkRemoveItemListener;
import com.obvizo.v2.core.bookmarks.views.BookmarkListClassicCell;
import com.obvizo.v2.core.bookmarks.views.BookmarkListClassicCell.BookmarkListClassicCellUIParams;
import com.obvizo.v2.core.common.adapters.GBBaseRecyclerAdapter;
import com.obvizo.v2.core.common.indicators.GBRecyclerViewHolder;
import com.obvizo.v2.core.common.indicators.GBRecyclerViewIndicator;
import com.obvizo.v2.core.common.utils.ui.TextLinesLimiterHandler.TextLinesLimiterBuilder;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.core.data.downloads.GBDownloadManager;
import com.obvizo.v2.core.data.models.content.GBArticle;
import com.obvizo.v2.core.data.models.content.GBEvent;
import com.obvizo.v2.core.data.models.content.GBItem;
import com.obvizo.v2.core.data.models.content.GBMaps;
import com.obvizo.v2.core.data.models.content.GBPhoto;
import com.obvizo.v2.core.data.models.content.GBSound;
import com.obvizo.v2.core.data.models.content.GBVideo;
import com.obvizo.v2.data.Settings;
import com.obvizo.v2.data.SettingsConstants;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Binds one bookmarked GBItem to a cell. Edit mode is held per indicator and must be set before
 * the cell is refreshed. A timer polls download progress while the item downloads.
 */
public class BookmarkListClassicIndicator extends GBRecyclerViewIndicator<BookmarkListClassicCell, GBItem, BookmarkListClassicCellUIParams> {

    /**
     * Read at bind time and also inside the runnables posted when a download ends, so those
     * runnables use the mode current at that moment.
     */
    private boolean mIsEditMode = false;
    /**
     * Holds only the latest timer created by this indicator, while the cell's tag decides which
     * polling chain keeps running.
     */
    private Timer mTimer;
    /**
     * Receives delete taps together with the item and its bound position.
     */
    private BookmarkRemoveItemListener mRemoveListener;

    public BookmarkListClassicIndicator(GBItem gbItem, BookmarkRemoveItemListener listener) {
        super(gbItem);
        mRemoveListener = listener;
    }

    @Override
    public BookmarkListClassicCell getViewCell(Context context, ViewGroup parent) {
        return new BookmarkListClassicCell(context);
    }

    @Override
    public void initCell(final GBRecyclerViewHolder<BookmarkListClassicCell> gbRecyclerViewHolder, BookmarkListClassicCellUIParams uiParameters) {
        gbRecyclerViewHolder.getView().initUI(uiParameters);
    }

    @Override
    public void refreshCell(final GBRecyclerViewHolder<BookmarkListClassicCell> holder, GBBaseRecyclerAdapter recyclerAdapter, final BookmarkListClassicCellUIParams uiParameters, final int gbListPosition, int dataListPosition) {

        BookmarkListClassicCell cell = holder.getView();

        GBItem itemToBeManage = getObjectData();
        cell.getTitleView().setText(itemToBeManage.getTitle());

        // The info template comes from section settings for the item's posted date, and the item's
        // tags in it are replaced with the item's values.
        if (uiParameters.mShowInfos) {
            String infos = Settings.getGbsettingsSectionsInfoscontenttype(uiParameters.mSectionId, itemToBeManage.getPostedOnString());
            cell.getSubtitleView().setText(itemToBeManage.replaceTagsInString(infos));
            cell.getSubtitleView().setVisibility(View.VISIBLE);
        } else {
            cell.getSubtitleView().setVisibility(View.GONE);
        }

        // The title always gets a line rule, but the subtitle gets one only when it is visible.
        final TextLinesLimiterBuilder builder = new TextLinesLimiterBuilder().setObservedView(cell).addRule(cell.getTitleView(), 0, 3).setMaxLines(4);

        if (cell.getSubtitleView().getVisibility() != View.GONE) {
            builder.addRule(cell.getSubtitleView(), 1, 2);
        }

        builder.build();

        // Each known item subclass gives its own thumbnail URL and badge, articles clear the
        // badge, and any other type leaves imageUrl null.
        if (uiParameters.mShowThumb) {

            cell.getIconView().setVisibility(View.VISIBLE);

            String imageUrl = null;

            if (itemToBeManage instanceof GBArticle) {

                GBArticle article = (GBArticle) itemToBeManage;
                imageUrl = article.getThumbnail();
                cell.getIconMediaView().setImageDrawable(null);

            } else if (itemToBeManage instanceof GBPhoto) {

                GBPhoto photo = (GBPhoto) itemToBeManage;
                imageUrl = photo.getPhotoImage().getUrl();
                cell.getIconMediaView().setImageResource(R.drawable.bookmarks_type_photo);

            } else if (itemToBeManage instanceof GBVideo) {

                GBVideo video = (GBVideo) itemToBeManage;
                imageUrl = video.getThumbnail();
                cell.getIconMediaView().setImageResource(R.drawable.bookmarks_type_video);

            } else if (itemToBeManage instanceof GBSound) {

                GBSound sound = (GBSound) itemToBeManage;
                imageUrl = sound.getThumbnail();
                cell.getIconMediaView().setImageResource(R.drawable.bookmarks_type_son);

            } else if (itemToBeManage instanceof GBEvent) {

                GBEvent event = (GBEvent) itemToBeManage;
                imageUrl = event.getThumbnail();
                cell.getIconMediaView().setImageResource(R.drawable.bookmarks_type_event);

            } else if (itemToBeManage instanceof GBMaps) {

                GBMaps map = (GBMaps) itemToBeManage;
                imageUrl = map.getThumbnail();
                cell.getIconMediaView().setImageResource(R.drawable.bookmarks_type_map);

            }

            // A default bitmap is passed only for the SQUARE thumb format, otherwise null.
            DataManager.instance().loadItemImage(imageUrl, cell.getIconView(), uiParameters.mThumbFormat == SettingsConstants.ThumbFormat.SQUARE ? uiParameters.mDefaultBitmap : null);
        }

        // Left and right borders show on every row whose margin is positive, the top border only
        // on row 0, and the bottom only on the last row, e.g. with 5 items that is row 4.
        holder.getView().showBorders(uiParameters.mMarginLeft > 0, uiParameters.mMarginTop > 0 && gbListPosition == 0, uiParameters.mMarginRight > 0, uiParameters.mMarginBottom > 0 && gbListPosition == recyclerAdapter.getGBItemsCount() - 1);

        // Si c'est le dernier item, on ne met pas le border
        holder.getView().showDivider(gbListPosition != recyclerAdapter.getGBItemsCount() - 1);

        // The listener is reset on each bind and captures that bind's gbListPosition, while the
        // item is read at tap time.
        cell.getDeleteIconView().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mRemoveListener.onDeleteTap(getObjectData(), gbListPosition);
            }
        });

        // The overlay set here may still be changed by the download state handled after it.
        cell.getOverlayView().setVisibility(mIsEditMode ? View.VISIBLE : View.INVISIBLE);
        cell.getDeleteIconView().setVisibility(mIsEditMode ? View.VISIBLE : View.INVISIBLE);

        // Photos keep their icon container even when thumbnails are off.
        cell.getIconContainerView().setVisibility(uiParameters.mShowThumb || itemToBeManage instanceof GBPhoto ? View.VISIBLE : View.GONE);

        // This runs last so that an active download can force the overlay visible.
        manageDownloadUIWithItem(cell, itemToBeManage);

    }

    /**
     * The new mode only takes effect on the next refreshCell for this indicator.
     */
    public void setEditMode(boolean isEditMode) {
        mIsEditMode = isEditMode;
    }

    private void manageDownloadUIWithItem(BookmarkListClassicCell cell, GBItem item) {

        // The cell's tag holds the timer polling for it: a new bind ends the previous chain.
        cell.setTag(null);

        // Only videos and sounds show download UI, and every other type hides it.
        if (item instanceof GBVideo || item instanceof GBSound) {

            long downloadReference = GBDownloadManager.instance().getReferenceOfItemIfInQueue(item);

            // Any reference other than -1 shows the progress panel and starts polling.
            if (downloadReference != -1) {
                cell.getProgressContainerView().setVisibility(View.VISIBLE);
                cell.getOverlayView().setVisibility(View.VISIBLE);
                mTimer = new Timer("progress");
                // The tag is set before the first poll so that the tag check at the start of
                // refreshProgressBarWithDownloadReference passes.
                cell.setTag(mTimer);
                // The first poll runs on the calling thread, and later polls run on the timer's
                // thread.
                refreshProgressBarWithDownloadReference(downloadReference, cell, mTimer);
            } else {
                cell.getProgressContainerView().setVisibility(View.INVISIBLE);
                cell.getOverlayView().setVisibility(mIsEditMode ? View.VISIBLE : View.INVISIBLE);
            }

            // The download icon depends on the downloaded-or-downloading check, not on the queue
            // reference.
            if (GBDownloadManager.instance().isItemDownloadedOrDownloading(item)) {
                cell.getDownloadIconView().setVisibility(View.VISIBLE);
            } else {
                cell.getDownloadIconView().setVisibility(View.INVISIBLE);
            }

        } else {
            cell.getProgressContainerView().setVisibility(View.INVISIBLE);
            cell.getDownloadIconView().setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Polls one download. At 100 or -2 it hides the progress and restores the edit-mode
     * overlay. At -1 it changes nothing. Any other value shows the percentage and polls again.
     * The timer ends with the chain, or once the cell is bound again.
     */
    private void refreshProgressBarWithDownloadReference(final long reference, final BookmarkListClassicCell cell, final Timer timer) {

        // If the cell was rebound to another timer, or its tag was cleared, this chain cancels its
        // own timer and stops.
        if (cell.getTag() != timer) {
            timer.cancel();
            return;
        }

        final int progress = GBDownloadManager.instance().getDownloadProgress(reference);

        if (progress == 100) {

            // View changes are posted only when the cell's context is an Activity.
            if (cell.getContext() instanceof Activity) {

                ((Activity) cell.getContext()).runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        cell.getProgressContainerView().setVisibility(View.INVISIBLE);
                        cell.getOverlayView().setVisibility(mIsEditMode ? View.VISIBLE : View.INVISIBLE);
                    }
                });

            }

            // Cancelling ends the timer's thread, so there are no more polls.
            timer.cancel();

        } else if (progress == -2) {

            if (cell.getContext() instanceof Activity) {

                ((Activity) cell.getContext()).runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        cell.getProgressContainerView().setVisibility(View.INVISIBLE);
                        cell.getOverlayView().setVisibility(mIsEditMode ? View.VISIBLE : View.INVISIBLE);
                    }
                });

                timer.cancel();

            }

        } else if (progress != -1) {

            // The bar is updated here, while the percentage text is posted to the UI thread, e.g.
            // progress 40 gives a bar at 40 and the text "40%".
            cell.getProgressBarView().setProgress(progress);

            if (cell.getContext() instanceof Activity) {

                ((Activity) cell.getContext()).runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        cell.getProgressTextView().setText(progress + "%");
                    }
                });

            }

            // Each poll schedules at most one further poll, 800 ms later, which checks the tag
            // again before doing anything.
            timer.schedule(new TimerTask() {

                @Override
                public void run() {
                    refreshProgressBarWithDownloadReference(reference, cell, timer);
                }

            }, 800);
        } else {
            // Only -1 reaches this branch, so the timer is cancelled and the cell keeps whatever
            // it showed last.
            timer.cancel();
        }
    }

    @Override
    public BookmarkListClassicCellUIParams getUIParameters(String sectionId) {
        // Builds new parameters from the section's settings on each call.
        return new BookmarkListClassicCellUIParams().generateParameters(sectionId);
    }
}
