/*
 * Pages video rows from the device's external MediaStore for the paging library, optionally
 * limited to one folder by its bucket display name. loadInitial first counts the matching rows
 * with countAll, clamps the requested window to that count, then fetches the window with the
 * private loadRange; later pages go through the public loadRange. Both queries use the same
 * filter, so the count and the pages describe the same rows. The source invalidates itself
 * whenever a page comes back short or empty. The context and bucket are fixed at construction.
 */
package com.velsazo.mixv.animport.datasource;

import android.arch.paging.PositionalDataSource;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.velsazo.mixv.animport.entities.VideoMediaEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TargetFolderVideosDataSource extends PositionalDataSource<VideoMediaEntity> {
    /**
     * Bound to each "> ?" placeholder, so a row only matches when its size, width and height are
     * above zero.
     */
    private static final String ZERO_STRING = "0";
    private Context context;
    /**
     * Matched against BUCKET_DISPLAY_NAME; when null or empty, TextUtils.isEmpty drops that
     * condition and videos from every folder are counted and loaded.
     */
    private String bucket;

    public TargetFolderVideosDataSource(Context context, String bucket) {
        this.context = context;
        this.bucket = bucket;
    }

    /**
     * 获取目标查询的数目
     *
     * @return 数目
     */
    private int countAll() {
        // 数目
        int count = 0;
        ContentResolver cr = context.getContentResolver();

        String columnName = "_size";

        // The aggregate projection makes the provider return a single row holding the count, so
        // only column 0 of the first row is read.
        String[] projection = new String[]{
                "COUNT(_id)"
        };

        String selection;
        String[] selectionArgs;
        // This selection must stay in step with the one in loadRange; if the two differ, the size
        // check in loadInitial may fail and the source invalidates instead of delivering data.
        if (!TextUtils.isEmpty(bucket)) {
            selection = MediaStore.Video.Media.BUCKET_DISPLAY_NAME + " = ? AND " + columnName + " > ? AND " +
                    MediaStore.Video.Media.WIDTH + " > ? AND " + MediaStore.Video.Media.HEIGHT + " > ? ";
            selectionArgs = new String[]{bucket, ZERO_STRING, ZERO_STRING, ZERO_STRING};
        } else {
            selection = columnName + " > ? AND " + MediaStore.Video.Media.WIDTH + " > ? AND " + MediaStore.Video.Media.HEIGHT + " > ? ";
            selectionArgs = new String[]{ZERO_STRING, ZERO_STRING, ZERO_STRING};
        }

        Cursor cursor = cr.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, selection,
                selectionArgs, null);
        // A null cursor, or a cursor with no row, leaves the count at 0, and loadInitial then
        // reports an empty list.
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                count = cursor.getInt(0);
            }
            if (cursor.isClosed()) {
                return count;
            }
            try {
                cursor.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return count;
    }

    /**
     * 获取分页查询的数据列表
     *
     * @param startPosition 开始位置
     * @param loadSize      加载数据数量
     * @return 视频素材数据列表
     */
    private List<VideoMediaEntity> loadRange(int startPosition, int loadSize) {
        // 结果
        List<VideoMediaEntity> videoMediaEntities = Collections.emptyList();

        String bucketName = MediaStore.Video.Media.BUCKET_DISPLAY_NAME;
        String videoSize = "_size";

        ContentResolver cr = context.getContentResolver();
        // The order of these columns fixes the indexes read below: 0 id, 1 file path, 2 title, 3
        // duration, 4 width, 5 height.
        String[] projection = new String[]{
                MediaStore.Video.Media._ID,
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.TITLE,
                MediaStore.Video.Media.DURATION,
                MediaStore.Video.Media.WIDTH,
                MediaStore.Video.Media.HEIGHT
        };

        String selection;
        String[] selectionArgs;
        if (!TextUtils.isEmpty(bucket)) {
            selection = bucketName + " =? AND " + videoSize + " >? AND " + MediaStore.Video.Media.WIDTH + " >? AND " + MediaStore.Video.Media.HEIGHT + " >? ";
            selectionArgs = new String[]{bucket, ZERO_STRING, ZERO_STRING, ZERO_STRING};
        } else {
            selection = videoSize + " >? AND " + MediaStore.Video.Media.WIDTH + " >? AND " + MediaStore.Video.Media.HEIGHT + " >? ";
            selectionArgs = new String[]{ZERO_STRING, ZERO_STRING, ZERO_STRING};
        }

        // LIMIT is appended to the sort order, so rows come newest-modified first. For
        // startPosition 40 and loadSize 20 the clause ends in "limit 40,20", which skips 40 rows
        // and returns at most 20.
        String sortOrder = MediaStore.Video.Media.DATE_MODIFIED + "  desc limit " + startPosition + "," + loadSize;

        Cursor cursor = cr.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, selection,
                selectionArgs, sortOrder);
        try {
            if (cursor != null && cursor.moveToFirst()) {
                // Replaces the shared empty list, which cannot be added to.
                videoMediaEntities = new ArrayList<>(cursor.getCount());
                do {
                    // 创建视频素材实体
                    VideoMediaEntity videoMediaEntity = new VideoMediaEntity();
                    // 获取视频id
                    long id = cursor.getLong(0);
                    // 获取视频地址
                    String path = cursor.getString(1);
                    // 获取视频标题
                    String title = cursor.getString(2);
                    // 获取视频时长
                    long duration = cursor.getLong(3);
                    // 获取视频宽度
                    int width = cursor.getInt(4);
                    // 获取视频高度
                    int height = cursor.getInt(5);
                    videoMediaEntity.setId(id);
                    videoMediaEntity.setData(path);
                    videoMediaEntity.setTitle(title);
                    videoMediaEntity.setDuration(duration);
                    videoMediaEntity.setWidth(width);
                    videoMediaEntity.setHeight(height);
                    // Rotation is set to 0 for every row rather than read from the store.
                    videoMediaEntity.setRotate(0);

                    videoMediaEntities.add(videoMediaEntity);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            // A failure while reading is logged, and the rows built so far are still returned,
            // possibly fewer than requested.
            e.printStackTrace();
        } finally {
            // The cursor is closed on every path, including after a failure.
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return videoMediaEntities;
    }

    @Override
    public void loadInitial(@NonNull LoadInitialParams params, @NonNull LoadInitialCallback<VideoMediaEntity> callback) {
        // The count comes from a separate query run before the page is read, so rows added or
        // removed in between make the two sizes disagree.
        int totalCount = countAll();
        if (totalCount == 0) {
            // With no matching videos, an empty list at position 0 with a total of 0 ends loading
            // without running the page query.
            callback.onResult(Collections.emptyList(), 0, 0);
            return;
        }
        // Clamp the requested start position and load size to the total count.
        final int firstLoadPosition = computeInitialLoadPosition(params, totalCount);
        // computeInitialLoadSize takes the smaller of the requested size and the rows left after
        // the position. With 30 rows, position 20 and a requested 30, it yields 10.
        final int firstLoadSize = computeInitialLoadSize(params, firstLoadPosition, totalCount);

        List<VideoMediaEntity> videoMediaEntities = loadRange(firstLoadPosition, firstLoadSize);
        // The callback receives totalCount, so the list must fill exactly the positions it claims;
        // a shorter list from loadRange would break that.
        if (videoMediaEntities != null && videoMediaEntities.size() == firstLoadSize) {
            callback.onResult(videoMediaEntities, firstLoadPosition, totalCount);
        } else {
            // The loaded size does not match the expected size, so invalidate the data.
            invalidate();
        }
    }

    @Override
    public void loadRange(@NonNull LoadRangeParams params, @NonNull LoadRangeCallback<VideoMediaEntity> callback) {
        // Called for later pages, with positions inside the total that loadInitial reported.
        List<VideoMediaEntity> videoMediaEntities = loadRange(params.startPosition, params.loadSize);
        if (videoMediaEntities != null) {
            // An empty page means the store changed after counting, so the source invalidates itself.
            if (!videoMediaEntities.isEmpty()) {
                callback.onResult(videoMediaEntities);
            } else {
                invalidate();
            }
        } else {
            invalidate();
        }
    }
}
