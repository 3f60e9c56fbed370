/*
 * Caches spare upload tokens in SQLite and hands them back later, one token bean at a time.
 * saveExtraToken stores every bean after the first under its own new group id, one row per
 * provider item, with a sequence taken from the bean's order list. getTokenBeanFromDB reads the
 * rows matching an upload key, file type and suffix in group and sequence order. It rebuilds the
 * first group whose items are still within their ttl and deletes every group it has read, whether
 * expired or returned. Both paths go through MTUploadDBUtil and the token table created by
 * MtUploadSQLiteOpenHelper.
 */
package com.renvozo.mtuploader.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.renvozo.mtuploader.bean.MtBusinessBean;
import com.renvozo.mtuploader.bean.MtTokenBean;
import com.renvozo.mtuploader.bean.MtTokenItem;
import com.renvozo.mtuploader.bean.MtUploadBean;
import com.renvozo.mtuploader.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class MTUploadTokenDBCacher {

    private static final String TAG = "MTUploadTokenDBCacher";
    private static final String TOKEN_ORDER_QINIU = "qiniu";
    private static final String TOKEN_ORDER_MTYUN = "mtyun";

    /**
     * These column names must match the CREATE statement in MtUploadSQLiteOpenHelper, because they
     * are used both to write rows and to read them back by name.
     */
    public static final String COLUMN_ORDERS = "orders";
    public static final String COLUMN_GROUPID = "groupid";
    public static final String COLUMN_SEQUENCE = "sequence";
    public static final String COLUMN_STARTTIME = "starttime";
    public static final String COLUMN_TOKEN = "token";
    public static final String COLUMN_KEY = "key";
    public static final String COLUMN_URL = "url";
    public static final String COLUMN_BACKUP_URL = "backup_url";
    public static final String COLUMN_TTL = "ttl";
    public static final String COLUMN_CHUNK_SIZE = "chunk_size";
    public static final String COLUMN_CONNECT_TIMEOUT = "connect_timeout";
    public static final String COLUMN_SOCKET_TIMEOUT = "socket_timeout";
    public static final String COLUMN_UPLOADKEY = "uploadkey";
    public static final String COLUMN_FILETYPE = "filetype";
    public static final String COLUMN_SUFFIX = "suffix";

    /**
     * Needs at least two beans, because the first one is skipped. Example: if the highest stored
     * group id is 3 and three beans arrive, beans 1 and 2 become groups 4 and 5, and they share
     * one starttime.
     */
    public void saveExtraToken(Context context, List<MtTokenBean> tokenBeans, MtBusinessBean businessBean) {
        if (tokenBeans != null && tokenBeans.size() > 1) {
            long starttime = System.currentTimeMillis();
            int groupid = getLastGroupId(context, MtUploadSQLiteOpenHelper.DB_TOKEN_TABLE_NAME) + 1;
            List<ContentValues> contentValues = new ArrayList<>();
            // The first token is used right away; only the extra ones are cached.
            for (int i = 1; i < tokenBeans.size(); i++) {
                MtTokenBean tokenBean = tokenBeans.get(i);
                addContentValues(contentValues, tokenBean, starttime, groupid, businessBean);
                groupid++;
            }
            MTUploadDBUtil.insert(context, MtUploadSQLiteOpenHelper.DB_TOKEN_TABLE_NAME, contentValues);
        }
    }

    /**
     * The provider named first in the bean's order list gets sequence 0 and the other gets 1, so
     * reads sorted by sequence rebuild the same order. Example: order [qiniu, mtyun] gives qiniu 0
     * and mtyun 1, while a first entry matching neither name gives both 1. order.get(0) needs a
     * non-empty list.
     */
    private void addContentValues(List<ContentValues> contentValues, MtTokenBean tokenBean, long starttime, int grouId, MtBusinessBean businessBean) {
        List<String> order = tokenBean.getOrder();
        int sequenceQiniu = TOKEN_ORDER_QINIU.equals(order.get(0)) ? 0 : 1;
        int sequenceMtyun = TOKEN_ORDER_MTYUN.equals(order.get(0)) ? 0 : 1;
        MtTokenItem mtyun = tokenBean.getMtyun();
        if (mtyun != null) {
            contentValues.add(constructContentValues(mtyun, TOKEN_ORDER_MTYUN, starttime, grouId, sequenceMtyun, businessBean));
        }
        MtTokenItem qiniu = tokenBean.getQiniu();
        if (qiniu != null) {
            contentValues.add(constructContentValues(qiniu, TOKEN_ORDER_QINIU, starttime, grouId, sequenceQiniu, businessBean));
        }
    }

    /**
     * The business fields are written into every row so that getTokenBeanFromDB can filter on
     * them. The table declares every data column NOT NULL, so a null value here makes
     * SQLiteDatabase.insert return -1, and that row is not stored.
     */
    private ContentValues constructContentValues(MtTokenItem tokenItem, String order, long starttime, int groupid, int sequence, MtBusinessBean businessBean) {
        String backupUrl = tokenItem.getBackupUrl();
        String key = tokenItem.getKey();
        String token = tokenItem.getToken();
        String url = tokenItem.getUrl();
        int chunkSize = tokenItem.getChunkSize();
        int connectTimeout = tokenItem.getConnectTimeout();
        int socketTimeout = tokenItem.getSocketTimeout();
        int ttl = tokenItem.getTtl();
        String uploadKey = businessBean.getUploadKey();
        String filetype = businessBean.getFileType();
        String suffix = businessBean.getSuffix();

        ContentValues contentValues = new ContentValues();
        contentValues.put(COLUMN_ORDERS, order);
        contentValues.put(COLUMN_GROUPID, groupid);
        contentValues.put(COLUMN_SEQUENCE, sequence);
        contentValues.put(COLUMN_STARTTIME, starttime);
        contentValues.put(COLUMN_BACKUP_URL, backupUrl);
        contentValues.put(COLUMN_KEY, key);
        contentValues.put(COLUMN_TOKEN, token);
        contentValues.put(COLUMN_URL, url);
        contentValues.put(COLUMN_CHUNK_SIZE, chunkSize);
        contentValues.put(COLUMN_CONNECT_TIMEOUT, connectTimeout);
        contentValues.put(COLUMN_SOCKET_TIMEOUT, socketTimeout);
        contentValues.put(COLUMN_TTL, ttl);
        contentValues.put(COLUMN_UPLOADKEY, uploadKey);
        contentValues.put(COLUMN_FILETYPE, filetype);
        contentValues.put(COLUMN_SUFFIX, suffix);
        return contentValues;
    }

    /**
     * Reads the single highest group id by sorting in descending order with a limit of 1. Returns
     * 0 when the table is empty or cannot be opened, so the first group ever saved is 1.
     */
    private int getLastGroupId(Context context, String tableName) {
        Cursor cursorGroupId = MTUploadDBUtil.query(context, tableName, new String[]{MTUploadTokenDBCacher.COLUMN_GROUPID}, null, null, COLUMN_GROUPID + " DESC", "1");
        if (cursorGroupId != null && cursorGroupId.moveToFirst()) {
            Logger.d(TAG, "groupid:" + cursorGroupId.getInt(0));
            return cursorGroupId.getInt(0);
        }
        return 0;
    }

    /**
     * Null upload fields become empty strings before binding, because the selection args are
     * strings and stored rows always hold non-null values.
     */
    public MtTokenBean getTokenBeanFromDB(Context context, String tableName, MtUploadBean uploadBean) {
        List<DeleteBean> deleteBeans = new ArrayList<>();
        String uploadKey = uploadBean.getUploadKey() == null ? "" : uploadBean.getUploadKey();
        String fileType = uploadBean.getFileType() == null ? "" : uploadBean.getFileType();
        String suffix = uploadBean.getSuffix() == null ? "" : uploadBean.getSuffix();
        Cursor cursor = MTUploadDBUtil.query(context, tableName, null, COLUMN_UPLOADKEY + "=? AND "
                + COLUMN_FILETYPE + "=? AND "
                + COLUMN_SUFFIX + "=?", new String[]{uploadKey, fileType, suffix}, COLUMN_GROUPID + " ASC, "
                + COLUMN_SEQUENCE + " ASC", null);
        Logger.d(TAG, "token amount before get:" + (cursor != null ? cursor.getCount() : 0));
        // id starts as the lowest group id present and advances by one whenever the current row
        // belongs to a later group.
        int id = 0;
        if (cursor != null && cursor.moveToFirst()) {
            id = cursor.getInt(cursor.getColumnIndex(COLUMN_GROUPID));
            MtTokenBean tokenBean = new MtTokenBean();
            if (tokenBean.getOrder() == null) {
                tokenBean.setOrder(new ArrayList<>());
            }
            // Walk the rows group by group and return the first group holding a valid token;
            // every row read is queued for deletion.
            for (int i = 0; i < cursor.getCount(); i++) {
                if (cursor.getInt(cursor.getColumnIndex(COLUMN_GROUPID)) == id) {
                    int ttl = cursor.getInt(cursor.getColumnIndex(COLUMN_TTL));
                    long start = cursor.getLong(cursor.getColumnIndex(COLUMN_STARTTIME));
                    MtTokenItem mtTokenItem = constructMtTokenItem(cursor, ttl);
                    // An expired item is not added; its group is still queued for deletion, and
                    // the bean is cleared before the next row is read.
                    if (isTokenExpired(start, ttl)) {
                        Logger.d(TAG, "token expire:" + mtTokenItem.toString());
                        deleteBeans.add(constructDeleteBean(cursor));
                        boolean next = cursor.moveToNext();
                        // If the expired row was the last one, the whole table is wiped, not only
                        // the matching rows, and null is returned.
                        if (!next) {
                            MTUploadDBUtil.clearData(context, tableName);
                            returnAndClear(context, cursor, deleteBeans);
                            return null;
                        }
                        tokenBean.clearBean();
                    } else {
                        addTokenItemToBean(cursor, tokenBean, mtTokenItem);
                        deleteBeans.add(constructDeleteBean(cursor));
                        boolean next = cursor.moveToNext();
                        // Reaching the end right after adding a fresh item returns the bean built
                        // so far.
                        if (!next) {
                            if (verifyTokenBean(tokenBean)) {
                                returnAndClear(context, cursor, deleteBeans);
                                Logger.d(TAG, "get token from db:" + tokenBean.toString());
                                return tokenBean;
                            }
                        }
                    }
                } else {
                    // A row from a later group ends the current one, and a bean holding at least
                    // one fresh item is returned while that row and its group stay in the table.
                    // Example: groups 5 (mtyun and qiniu, both fresh) and 6 yield a bean with
                    // order [mtyun, qiniu], and only group 5 is deleted.
                    if (verifyTokenBean(tokenBean)) {
                        returnAndClear(context, cursor, deleteBeans);
                        Logger.d(TAG, "get token from db:" + tokenBean.toString());
                        return tokenBean;
                    }
                    // The cursor has not moved here, so i-- keeps the counter aligned and the same
                    // row is compared again against the next group id. A gap of several ids takes
                    // several passes.
                    i--;
                    id++;
                }
            }
        }
        // Reached when the cursor is null or empty. Closing and deleting still run.
        returnAndClear(context, cursor, deleteBeans);
        return null;
    }

    /**
     * Each return in getTokenBeanFromDB goes through here, so the cursor is closed before the
     * queued groups are deleted.
     */
    private void returnAndClear(Context context, Cursor cursor, List<DeleteBean> deleteBeans) {
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        removeDeleteToken(context, deleteBeans);
    }

    /**
     * Any orders value other than mtyun is treated as qiniu.
     */
    private void addTokenItemToBean(Cursor cursor, MtTokenBean tokenBean, MtTokenItem mtTokenItem) {
        String orders = cursor.getString(cursor.getColumnIndex(COLUMN_ORDERS));
        if (TOKEN_ORDER_MTYUN.equals(orders)) {
            tokenBean.setMtyun(mtTokenItem);
            tokenBean.getOrder().add(TOKEN_ORDER_MTYUN);
        } else {
            tokenBean.setQiniu(mtTokenItem);
            tokenBean.getOrder().add(TOKEN_ORDER_QINIU);
        }
    }

    private DeleteBean constructDeleteBean(Cursor cursor) {
        int groupid = cursor.getInt(cursor.getColumnIndex(COLUMN_GROUPID));
        int sequence = cursor.getInt(cursor.getColumnIndex(COLUMN_SEQUENCE));
        return new DeleteBean(groupid, sequence);
    }

    /**
     * ttl is passed in because the caller has already read it to test expiry.
     */
    private MtTokenItem constructMtTokenItem(Cursor cursor, int ttl) {
        MtTokenItem mtTokenItem = new MtTokenItem();
        mtTokenItem.setBackupUrl(cursor.getString(cursor.getColumnIndex(COLUMN_BACKUP_URL)));
        mtTokenItem.setKey(cursor.getString(cursor.getColumnIndex(COLUMN_KEY)));
        mtTokenItem.setToken(cursor.getString(cursor.getColumnIndex(COLUMN_TOKEN)));
        mtTokenItem.setUrl(cursor.getString(cursor.getColumnIndex(COLUMN_URL)));
        mtTokenItem.setChunkSize(cursor.getInt(cursor.getColumnIndex(COLUMN_CHUNK_SIZE)));
        mtTokenItem.setConnectTimeout(cursor.getInt(cursor.getColumnIndex(COLUMN_CONNECT_TIMEOUT)));
        mtTokenItem.setSocketTimeout(cursor.getInt(cursor.getColumnIndex(COLUMN_SOCKET_TIMEOUT)));
        mtTokenItem.setTtl(ttl);
        return mtTokenItem;
    }

    /**
     * starttime is in milliseconds and ttl in seconds, hence the factor of 1000. Example: with ttl
     * 60, a row saved 60,000 ms ago counts as expired, because the test is >=.
     */
    private boolean isTokenExpired(long start, int ttl) {
        if ((System.currentTimeMillis() - start) >= ttl * 1000) {
            return true;
        }
        return false;
    }

    /**
     * A bean is usable when its order list is non-empty and at least one of the two provider items
     * is set. A null bean is rejected.
     */
    public boolean verifyTokenBean(MtTokenBean tokenBean) {
        if (tokenBean == null || tokenBean.getOrder() == null || tokenBean.getOrder().isEmpty()
                || (tokenBean.getMtyun() == null && tokenBean.getQiniu() == null)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Deletes by group id alone, so each queued entry removes every row of its group, whatever
     * filter found it. Repeated entries for one group just repeat the delete.
     */
    private void removeDeleteToken(Context context, List<DeleteBean> deleteBeans) {
        if (deleteBeans != null && !deleteBeans.isEmpty()) {
            for (DeleteBean bean : deleteBeans) {
                MTUploadDBUtil.delete(context, MtUploadSQLiteOpenHelper.DB_TOKEN_TABLE_NAME, COLUMN_GROUPID + "=?", new String[]{String.valueOf(bean.getGroupid())});
            }
        }
    }

    /**
     * Holds the group id and sequence of a row that getTokenBeanFromDB has read.
     */
    private class DeleteBean {
        int groupid;
        int sequence;

        public DeleteBean(int groupid, int sequence) {
            this.groupid = groupid;
            this.sequence = sequence;
        }

        public int getGroupid() {
            return groupid;
        }

        public void setGroupid(int groupid) {
            this.groupid = groupid;
        }

        public int getSequence() {
            return sequence;
        }

        public void setSequence(int sequence) {
            this.sequence = sequence;
        }
    }

}
