/*
 * Reads video data from the device media store through the Context's ContentResolver. getBuckets
 * runs one grouped query to summarise each folder, and findVideoMediasByBucket returns a
 * TargetFolderVideosDataSource that loads one folder's videos. findVideoByPath looks up a single
 * video and falls back to reading the file's own metadata when the media store has no matching
 * row. The injected Context is the only instance state, and the methods can be called in any
 * order.
 */
package com.velsazo.mixv.animport.dao;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.velsazo.mixv.animport.datasource.TargetFolderVideosDataSource;
import com.velsazo.mixv.animport.entities.BucketEntity;
import com.velsazo.mixv.animport.entities.VideoMediaEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class MediaStoreDao {

    /**
     * Bound as the lower limit for width and height, so only rows with positive dimensions match.
     */
    private static final String ZERO_STRING = "0";

    private Context context;

    @Inject
    public MediaStoreDao(Context context) {
        this.context = context;
    }

    /**
     * get all bucket in media store
     */
    public List<BucketEntity> getBuckets() {
        ContentResolver contentResolver = context.getContentResolver();
        String BUCKET_DISPLAY_NAME = MediaStore.Video.VideoColumns.BUCKET_DISPLAY_NAME;
        // number of videos in each bucket
        String BUCKET_COUNT = "COUNT(" + MediaStore.Video.VideoColumns._ID + ")";
        String BUCKET_COVER = MediaStore.Video.VideoColumns.DATA;

        String[] projection = new String[]{
                BUCKET_DISPLAY_NAME,
                BUCKET_COVER,
                BUCKET_COUNT
        };

        // 直接分组查询
        String bucketOrderBy = MediaStore.Video.Media.DATE_MODIFIED + "  desc";
        // The provider wraps the selection in parentheses, so this string becomes WHERE (1) GROUP
        // BY (bucket name). That gives one row per folder name, with COUNT taken over its videos;
        // which row's DATA becomes the cover is left to SQLite.
        String Group = "1) GROUP BY (" + BUCKET_DISPLAY_NAME;
        Cursor cursor = contentResolver.query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, Group, null, bucketOrderBy);

        List<BucketEntity> mediaBucketsList;
        if (cursor != null && cursor.moveToFirst()) {
            mediaBucketsList = new ArrayList<>(cursor.getCount());
            do {
                String videoName = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME));
                String imagePath = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
                // The count column has no plain column name, so it is read by its position, which
                // is third in the projection.
                int videoNum = cursor.getInt(2);

                BucketEntity bucketEntity = new BucketEntity();
                bucketEntity.setBucketDisplayName(videoName);
                bucketEntity.setCoverUri(imagePath);
                bucketEntity.setVideoCount(videoNum);
                mediaBucketsList.add(bucketEntity);
            } while (cursor.moveToNext());
        } else {
            // No rows, or a null cursor, give null rather than an empty list, so callers must
            // check for null.
            mediaBucketsList = null;
        }
        if (cursor != null) {
            cursor.close();
        }
        return mediaBucketsList;
    }

    /**
     * get all VideoMedia in the Bucket
     */
    public TargetFolderVideosDataSource findVideoMediasByBucket(String bucketDisplayName) {
        return new TargetFolderVideosDataSource(context, bucketDisplayName);
    }

    /**
     * get VideoMedia by VideoMedia path
     */
    public VideoMediaEntity findVideoByPath(String path) {
        VideoMediaEntity entity = null;
        Cursor cursor = null;
        ContentResolver resolver = context.getContentResolver();
        //视频的唯一ID
        String Id = MediaStore.Video.VideoColumns._ID;
        //视频文件的存储路径
        String DATA = MediaStore.Video.VideoColumns.DATA;
        //视频名
        String TITLE = MediaStore.Video.VideoColumns.TITLE;
        //视频时长
        String DURATION = MediaStore.Video.VideoColumns.DURATION;
        // 视频宽度
        String WIDTH = MediaStore.Video.VideoColumns.WIDTH;
        // 视频高度
        String HEIGHT = MediaStore.Video.VideoColumns.HEIGHT;

        String[] projection = new String[]{
                Id,
                DATA,
                TITLE,
                DURATION,
                WIDTH,
                HEIGHT
        };

        // An empty or null path skips both lookups and returns null.
        if (!TextUtils.isEmpty(path)) {
            // Rows with zero width or height do not match, so such files go down the metadata path
            // below.
            String selection = DATA + " =? AND " +
                    WIDTH + " >? AND " +
                    HEIGHT + " >? ";

            //查询我们需要的数据
            String[] selectionArgs = new String[]{
                    path,
                    ZERO_STRING,
                    ZERO_STRING
            };
            cursor = resolver.query(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    projection,
                    selection,
                    selectionArgs,
                    null);

            // The entity is made before reading; if the read throws, it is dropped and the caller
            // gets null.
            entity = new VideoMediaEntity();
            long id;
            String data;
            String title;
            long duration;
            int width;
            int height;
            try {
                if (cursor != null && cursor.moveToFirst()) {
                    // 此时判定为这个文件在媒体库
                    id = cursor.getLong(cursor.getColumnIndex(Id));
                    data = cursor.getString(cursor.getColumnIndex(DATA));
                    title = cursor.getString(cursor.getColumnIndex(TITLE));
                    duration = cursor.getLong(cursor.getColumnIndex(DURATION));
                    width = cursor.getInt(cursor.getColumnIndex(WIDTH));
                    height = cursor.getInt(cursor.getColumnIndex(HEIGHT));
                } else {
                    // 此时判定为这个文件不在媒体库
                    MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                    mediaMetadataRetriever.setDataSource(path);
                    // The file has no media store row, so the current time in milliseconds is used
                    // as its ID.
                    id = System.currentTimeMillis();
                    data = path;

                    // extractMetadata can return null for a missing key, and parsing null throws
                    // NumberFormatException; the catch below turns that into a null result.
                    duration = Long.parseLong(
                            mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                    width = Integer.parseInt(
                            mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                    height = Integer.parseInt(
                            mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));

                    String name = "";
                    int end = path.lastIndexOf(File.separator);
                    // The name is the text after the last separator. For /sdcard/a/b.mp4, end is 9
                    // and name is b.mp4. A path ending in a separator leaves name empty, and a
                    // path with no separator (end = -1) uses the whole path.
                    if (end < path.length() - 1) {
                        name = path.substring(end + 1);
                    }
                    title = TextUtils.isEmpty(name) ? String.valueOf(id) : name;
                }

                entity.setId(id);
                entity.setData(data);
                entity.setTitle(title);
                entity.setDuration(duration);
                entity.setWidth(width);
                entity.setHeight(height);
                // Rotation is set to 0 on both branches.
                entity.setRotate(0);
            } catch (Exception e) {
                Timber.e(e);
                entity = null;
            } finally {
                // Closed in finally so the cursor is released whether the read succeeds or throws.
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return entity;
    }

}
