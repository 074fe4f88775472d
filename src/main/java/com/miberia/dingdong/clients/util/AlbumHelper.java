/*
 * Queries the media store's external images, newest modified first, and turns each row into an
 * ImageItem with readItem. getAlbumBucket groups the rows by bucket id, in the order in which each
 * bucket is first met. getNewPicLists keeps only the first count rows. The singleton from
 * getHelper holds the resolver set by init, and only getNewPicLists uses that resolver.
 * getAlbumBucket uses the context it is given.
 */
package com.miberia.dingdong.clients.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.miberia.dingdong.module_common.mvp.bean.localbean.ImageBucket;
import com.miberia.dingdong.module_common.mvp.bean.localbean.ImageItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reads the device's pictures from the media store: grouped into albums (buckets), or the newest
 * ones. Both queries run on the caller's thread.
 */
public class AlbumHelper {

    /**
     * Both queries share these columns, so readItem can read rows from either one.
     */
    private static final String[] PROJECTION = new String[]{
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.BUCKET_ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME
    };
    /**
     * Both methods depend on this order: it decides bucket order, each bucket's first picture and
     * which pictures count as newest.
     */
    private static final String NEWEST_FIRST = MediaStore.Images.Media.DATE_MODIFIED + " DESC";

    private static AlbumHelper instance;

    /**
     * Null until init runs, so init must come before getNewPicLists.
     */
    private ContentResolver contentResolver;

    private AlbumHelper() {
    }

    public static synchronized AlbumHelper getHelper() {
        if (instance == null) {
            instance = new AlbumHelper();
        }
        return instance;
    }

    public void init(Context context) {
        contentResolver = context.getContentResolver();
    }

    /**
     * One bucket per album, albums in the order of their newest picture, pictures newest first;
     * each bucket's first picture is its newest.
     */
    public ArrayList<ImageBucket> getAlbumBucket(Context context) {
        // Keeps buckets in the order they are first met. For rows A1 in X, B1 in Y, A2 in X, the
        // result is X holding A1 and A2, then Y holding B1.
        Map<String, ImageBucket> buckets = new LinkedHashMap<>();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                PROJECTION, null, null, NEWEST_FIRST);
        // A null cursor leaves the map empty, so an empty list is returned.
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    ImageItem item = readItem(cursor);
                    String bucketId = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_ID));
                    ImageBucket bucket = buckets.get(bucketId);
                    if (bucket == null) {
                        bucket = new ImageBucket();
                        bucket.setAlbumID(bucketId);
                        bucket.setAlbumName(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)));
                        // Given the newest-first sort, the first row met for a bucket is its
                        // newest picture.
                        bucket.setFirstPicPath(item.getImagePath());
                        bucket.setFileImageList(new ArrayList<ImageItem>());
                        buckets.put(bucketId, bucket);
                    }
                    bucket.getFileImageList().add(item);
                    // Updated after every add, so picCount always equals the list size.
                    bucket.setPicCount(bucket.getFileImageList().size());
                }
            } finally {
                // Closed in finally, so the cursor is released even when a column lookup throws.
                cursor.close();
            }
        }
        return new ArrayList<>(buckets.values());
    }

    /**
     * The newest pictures of all albums, at most count of them, newest first.
     */
    public ArrayList<ImageItem> getNewPicLists(int count) {
        ArrayList<ImageItem> list = new ArrayList<>();
        Cursor cursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                PROJECTION, null, null, NEWEST_FIRST);
        if (cursor != null) {
            try {
                // The size is checked before moveToNext, so no row beyond count is read; a count
                // of 0 or less gives an empty list.
                while (list.size() < count && cursor.moveToNext()) {
                    list.add(readItem(cursor));
                }
            } finally {
                cursor.close();
            }
        }
        return list;
    }

    private ImageItem readItem(Cursor cursor) {
        ImageItem item = new ImageItem();
        item.setImageId(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID)));
        item.setImagePath(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)));
        return item;
    }
}
