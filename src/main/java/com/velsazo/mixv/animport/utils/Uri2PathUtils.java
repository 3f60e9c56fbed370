/*
 * Turns a content, document or file Uri into a filesystem path string, and copies a Uri's content
 * into a file. getUriRealPath picks a branch by API level. On KitKat and later, document Uris are
 * resolved by provider authority. Media-store and download documents go through a content-resolver
 * query that reads the DATA column. External-storage documents join the primary storage directory
 * with the ID's path part. Unmatched or malformed inputs fall through to an empty string.
 */
package com.velsazo.mixv.animport.utils;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;

import timber.log.Timber;

public class Uri2PathUtils {
  private static final String TYPE_AUDIO = "audio";
  private static final String TYPE_IMAGE = "image";
  private static final String TYPE_VIDEO = "video";
  private static final String TYPE_DOC_EXTERNAL_STORAGE = "com.android.externalstorage.documents";
  private static final String TYPE_DOC_PROVIDERS_DOWNLOADS =
      "com.android.providers.downloads.documents";
  private static final String TYPE_DOC_PROVIDERS_MEDIA = "com.android.providers.media.documents";
  private static final String TYPE_DOC_GOOGLE_PHOTO = "com.google.android.apps.photos.content";
  private static final String TYPE_CONTENT = "content";
  private static final String TYPE_FILE = "file";
  private static final String TYPE_PRIMARY = "primary";

  /**
   * Logs the incoming Uri. Below KitKat the Uri is queried directly with no selection. From KitKat
   * on, the authority-aware branch handles it.
   */
  @SuppressLint("NewApi") public static String getUriRealPath(Context context, Uri uri) {
    Timber.d("uri2path uri:%s", uri.toString());
    return isAboveKitKat() ? getUriRealPathAboveKitkat(context, uri)
        : getImageRealPath(context.getContentResolver(), uri, null, null);
  }

  @RequiresApi(api = Build.VERSION_CODES.KITKAT)
  private static String getUriRealPathAboveKitkat(Context context, Uri uri) {
    // Result kept for null arguments, unknown authorities, non-primary volumes and IDs that do not
    // split into exactly two parts.
    String ret = "";
    if (context != null && uri != null) {
      if (isDocumentUri(context, uri)) {
        String docId = DocumentsContract.getDocumentId(uri);
        String authority = uri.getAuthority();
        if (isMediaDoc(authority)) {
          // Media document IDs look like type:id, so video:1234 gives type video and row ID 1234.
          // Any other number of parts leaves the result empty.
          String[] idArr = docId.split(":");
          if (idArr.length == 2) {
            String docType = idArr[0];
            String realDocId = idArr[1];
            // Types other than image, video or audio fall back to the images table.
            Uri mediaContentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            if (TYPE_IMAGE.equals(docType)) {
              mediaContentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            } else if (TYPE_VIDEO.equals(docType)) {
              mediaContentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            } else if (TYPE_AUDIO.equals(docType)) {
              mediaContentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            }

            // Selects the single row whose _id equals the numeric part of the document ID.
            String selection = "_id = ?";
            ret = getImageRealPath(context.getContentResolver(), mediaContentUri, selection,
                new String[] { realDocId });
          }
        } else if (isDownloadDoc(authority)) {
          // Download document IDs are parsed as numbers; a non-numeric ID yields "".
          try {
            Uri contentUri = ContentUris.withAppendedId(
                Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
            ret = getImageRealPath(context.getContentResolver(), contentUri, null, null);
          } catch (NumberFormatException ex) {
            Timber.w(ex.getMessage());
          }
        } else if (isExternalStoreDoc(authority)) {
          // External-storage IDs are volume:relative path. primary:DCIM/a.mp4 becomes the external
          // storage directory plus /DCIM/a.mp4. The type comparison ignores case.
          String[] idArr = docId.split(":");
          if (idArr.length == 2) {
            String type = idArr[0];
            String realDocId = idArr[1];
            if (TYPE_PRIMARY.equalsIgnoreCase(type)) {
              ret = Environment.getExternalStorageDirectory() + "/" + realDocId;
            }
          }
        }
      } else if (isContentUri(uri)) {
        // For this authority the last path segment is taken as the path itself, with no query
        // made.
        if (isGooglePhotoDoc(uri.getAuthority())) {
          ret = uri.getLastPathSegment();
        } else {
          ret = getImageRealPath(context.getContentResolver(), uri, null, null);
        }
      } else if (isFileUri(uri)) {
        // A file Uri already carries the path, so it is returned as is.
        ret = uri.getPath();
      }
    }
    return ret;
  }

  private static boolean isAboveKitKat() {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
  }

  @RequiresApi(api = 19) private static boolean isDocumentUri(Context ctx, Uri uri) {
    return ctx != null && uri != null && DocumentsContract.isDocumentUri(ctx, uri);
  }

  /**
   * Scheme checks ignore case, so CONTENT and content both match.
   */
  private static boolean isContentUri(Uri uri) {
    return uri != null && TYPE_CONTENT.equalsIgnoreCase(uri.getScheme());
  }

  private static boolean isFileUri(Uri uri) {
    return uri != null && TYPE_FILE.equalsIgnoreCase(uri.getScheme());
  }

  /**
   * Authority checks compare exactly and are case-sensitive, and a null authority matches none of
   * them.
   */
  private static boolean isExternalStoreDoc(String uriAuthority) {
    return TYPE_DOC_EXTERNAL_STORAGE.equals(uriAuthority);
  }

  private static boolean isDownloadDoc(String uriAuthority) {
    return TYPE_DOC_PROVIDERS_DOWNLOADS.equals(uriAuthority);
  }

  private static boolean isMediaDoc(String uriAuthority) {
    return TYPE_DOC_PROVIDERS_MEDIA.equals(uriAuthority);
  }

  private static boolean isGooglePhotoDoc(String uriAuthority) {
    return TYPE_DOC_GOOGLE_PHOTO.equals(uriAuthority);
  }

  /**
   * Queries all columns with the given selection and reads DATA from the first row. The cursor is
   * closed whether or not a row exists. No cursor or no rows gives an empty string, and an
   * exception while reading is logged and also leaves the empty string.
   */
  private static String getImageRealPath(ContentResolver contentResolver, Uri uri, String where,
      String[] whereArgs) {
    String ret = "";
    Cursor cursor = contentResolver.query(uri, null, where, whereArgs, null);
    if (cursor != null && cursor.moveToFirst()) {
      if (uri == MediaStore.Images.Media.EXTERNAL_CONTENT_URI
          || uri == MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
          || uri == MediaStore.Video.Media.EXTERNAL_CONTENT_URI) {
      }

      int colIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
      try {
        ret = cursor.getString(colIndex);
      } catch (Exception ex) {
        Timber.w(ex.getMessage());
      } finally {
        if (cursor != null) {
          cursor.close();
        }
      }
    } else if (cursor != null) {
      cursor.close();
    }
    return ret;
  }

  /**
   * Copies the Uri's stream into savePath, overwriting any existing file. Returns false for a null
   * context or uri, an empty path, or a stream or file that cannot be opened. Otherwise it returns
   * what copyAndClose reports.
   */
  public static boolean saveUriContent2File(Context context, Uri uri, String savePath) {
    boolean result = false;
    if (context != null && uri != null && !TextUtils.isEmpty(savePath)) {
      try {
        InputStream inputStream = context.getContentResolver().openInputStream(uri);
        result = StreamUtilsKt.copyAndClose(inputStream, new FileOutputStream(savePath, false));
      } catch (FileNotFoundException e) {
        e.printStackTrace();
      }
    }
    return result;
  }
}
