/*
 * Tests SelectVideoViewModel on the real MediaRepositoryImpl and MediaStoreDao, which read an
 * in-memory media provider that this class registers. setUp fills that provider with three videos
 * in two folders, with date_modified 300, 200 and 100, so newest first means beach, short, city.
 * The paged list arrives through LiveData: videos() observes it and pumps the main looper until a
 * value is posted, and readAll() calls loadAround on every position until no unloaded null is
 * left. The clip test needs no paging: it fetches one video by path and turns it into a Clip.
 */
package com.velsazo.mixv.animport.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.arch.paging.PagedList;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import com.velsazo.mixv.animport.dao.MediaStoreDao;
import com.velsazo.mixv.animport.entities.BucketEntity;
import com.velsazo.mixv.animport.entities.VideoMediaEntity;
import com.velsazo.mixv.animport.repository.Impl.MediaRepositoryImpl;
import com.velsazo.mixv.common.executor.impl.AppTaskExecutorImpl;
import com.velsazo.mixv.data.vo.Clip;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Picking a video to import: the device's video list (made here), paged newest first by folder,
 * and the clip made of the picked video with its trim and crop.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SelectVideoViewModelTest {

  /** The device's media store: videos in an in-memory table, queried as the platform does. */
  public static class DeviceMediaStore extends ContentProvider {
    /**
     * Set in onCreate, which Robolectric.setupContentProvider calls; every query and insert of
     * this provider uses this one connection.
     */
    SQLiteDatabase db;

    @Override public boolean onCreate() {
      // create(null) opens an in-memory database with no cursor factory, so nothing reaches disk
      // and each newly registered provider starts from an empty table.
      db = SQLiteDatabase.create(null);
      // The columns carry the MediaStore video column names (_id, _data, bucket_display_name,
      // date_modified and so on), so a DAO that queries the platform provider by those names reads
      // them here unchanged.
      db.execSQL("CREATE TABLE video (_id INTEGER PRIMARY KEY, _data TEXT, title TEXT,"
          + " duration INTEGER, width INTEGER, height INTEGER, _size INTEGER,"
          + " bucket_display_name TEXT, date_modified INTEGER)");
      return true;
    }

    @Override public Cursor query(Uri uri, String[] projection, String selection,
        String[] selectionArgs, String sortOrder) {
      // The uri is ignored and every query reads the one video table. A null selection stays null,
      // which gives no WHERE clause and so all rows; a non-null selection is wrapped in
      // parentheses as one unit.
      return db.query("video", projection, selection == null ? null : "(" + selection + ")",
          selectionArgs, null, null, sortOrder);
    }

    @Override public Uri insert(Uri uri, ContentValues values) {
      // SQLiteDatabase.insert returns the new row id, or -1 on failure, and that number becomes
      // the uri's last segment; for example, id 3 gives .../3.
      return Uri.withAppendedPath(uri, String.valueOf(db.insert("video", null, values)));
    }

    @Override public String getType(Uri uri) {
      return "vnd.android.cursor.dir/video";
    }

    /**
     * delete and update change nothing and report zero rows; these tests only insert and query.
     */
    @Override public int delete(Uri uri, String selection, String[] selectionArgs) {
      return 0;
    }

    @Override public int update(Uri uri, ContentValues values, String selection, String[] args) {
      return 0;
    }
  }

  private SelectVideoViewModel viewModel;

  /**
   * Inserts one row through the provider. The title is the part after the last '/', so
   * "/sdcard/DCIM/Camera/beach.mp4" gives "beach.mp4". Width and height are fixed at 1920x1080 and
   * the size is 1000 plus the id (1003 for id 3), so the rows differ only in path, duration,
   * folder and date.
   */
  private static void video(DeviceMediaStore store, long id, String path, long duration,
      String bucket, long modified) {
    ContentValues values = new ContentValues();
    values.put("_id", id);
    values.put("_data", path);
    values.put("title", path.substring(path.lastIndexOf('/') + 1));
    values.put("duration", duration);
    values.put("width", 1920);
    values.put("height", 1080);
    values.put("_size", 1000 + id);
    values.put("bucket_display_name", bucket);
    values.put("date_modified", modified);
    store.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
  }

  @Before
  public void setUp() {
    // Registers the provider under the "media" authority, the one MediaStore content uris use, so
    // the DAO's ContentResolver queries land in this table.
    DeviceMediaStore store = Robolectric.setupContentProvider(DeviceMediaStore.class, "media");
    // Two Camera videos and one Holiday video give two folders. The dates 300, 200 and 100 fix the
    // expected order beach, short, city, and the first test expects all three, including the 600
    // ms one.
    video(store, 1, "/sdcard/DCIM/Camera/beach.mp4", 8_000, "Camera", 300);
    video(store, 2, "/sdcard/DCIM/Camera/short.mp4", 600, "Camera", 200);
    video(store, 3, "/sdcard/Movies/Holiday/city.mp4", 12_000, "Holiday", 100);
    // The view model runs on the real repository, DAO and the app's task executor, so queries go
    // through the ContentResolver just as on a device.
    viewModel = new SelectVideoViewModel(new MediaRepositoryImpl(
        new MediaStoreDao(RuntimeEnvironment.getApplication()), new AppTaskExecutorImpl()));
  }

  private PagedList<VideoMediaEntity> videos() throws InterruptedException {
    // A one-element array lets the lambda store the observed value, because a captured local must
    // be effectively final.
    PagedList<VideoMediaEntity>[] list = new PagedList[1];
    // observeForever needs no lifecycle owner. The value is delivered through the main looper, so
    // nothing arrives until that looper is idled below.
    viewModel.getVideoMediaVideos().observeForever(l -> list[0] = l);
    // Waits at most 10 s of wall time and then returns whatever was observed, possibly null.
    long end = System.currentTimeMillis() + 10_000;
    while (list[0] == null && System.currentTimeMillis() < end) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(10);
    }
    return list[0];
  }

  /** Reads every item as a list shows it, letting the pages load. */
  private static void readAll(PagedList<VideoMediaEntity> list) throws InterruptedException {
    long end = System.currentTimeMillis() + 10_000;
    // A PagedList can report its full size while holding null at positions not yet loaded. The
    // loop stops once no null is left or after 10 s.
    while (list.contains(null) && System.currentTimeMillis() < end) {
      for (int i = 0; i < list.size(); i++) {
        // loadAround on each position asks the list to load the pages around it, as scrolling
        // through a list would.
        list.loadAround(i);
      }
      // Idling runs whatever the page loads posted to the main looper, so their results land in
      // the list.
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(10);
    }
  }

  @Test
  public void foldersAndPagedVideosComeFromTheDevice() throws Exception {
    // The two folders, Camera and Holiday, give 2 buckets.
    List<BucketEntity> buckets = viewModel.getVideoBuckets();
    assertEquals(2, buckets.size());

    // A null folder applies no folder filter, so all three videos are listed.
    viewModel.setTargetBucket(null);
    PagedList<VideoMediaEntity> all = videos();
    assertNotNull(all);
    assertEquals(3, all.size());
    readAll(all);
    // The order follows date_modified from highest to lowest: 300, 200, 100.
    assertEquals("/sdcard/DCIM/Camera/beach.mp4", all.get(0).getData());
    assertEquals("/sdcard/DCIM/Camera/short.mp4", all.get(1).getData());
    assertEquals("/sdcard/Movies/Holiday/city.mp4", all.get(2).getData());
  }

  @Test
  public void aFolderListsOnlyItsVideos() throws Exception {
    // Only one row, city.mp4 with duration 12000, is in Holiday.
    viewModel.setTargetBucket("Holiday");
    PagedList<VideoMediaEntity> holiday = videos();
    readAll(holiday);
    assertEquals(1, holiday.size());
    assertEquals(12_000, holiday.get(0).getDuration());
  }

  @Test
  public void thePickedVideoBecomesAClipWithItsTrimAndCrop() throws Exception {
    VideoMediaEntity picked = viewModel.getVideoByPath("/sdcard/DCIM/Camera/beach.mp4");
    assertNotNull(picked);
    // The trim is in milliseconds: 1500 to 6500 inside the 8000 ms video.
    picked.setStart(1_500);
    picked.setEnd(6_500);

    // The crop array is read as left, top, right, bottom. Here 420, 0, 1500, 1080 is a 1080x1080
    // square (1500 - 420 = 1080) cut from the 1920x1080 frame.
    Clip clip = viewModel.getVideoClip(picked, new int[] {420, 0, 1500, 1080});

    assertEquals("/sdcard/DCIM/Camera/beach.mp4", clip.getData());
    // The clip keeps the full duration and the source size; the trim and crop are carried beside
    // them rather than changing them.
    assertEquals(8_000, clip.getDuration());
    assertEquals(1_500, clip.getStart());
    assertEquals(6_500, clip.getEnd());
    assertEquals(1920, clip.getWidth());
    assertEquals(1080, clip.getHeight());
    assertEquals(420, clip.getTransform().getCropLeft());
    assertEquals(0, clip.getTransform().getCropTop());
    assertEquals(1500, clip.getTransform().getCropRight());
    assertEquals(1080, clip.getTransform().getCropBottom());
  }
}
