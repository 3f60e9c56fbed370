/*
 * Declares media-store access: listing buckets, paging a named bucket's videos through an
 * Integer-keyed provider, and finding one video by file path.
 */
package com.velsazo.mixv.animport.repository;

import android.arch.paging.LivePagedListProvider;

import com.velsazo.mixv.animport.entities.BucketEntity;
import com.velsazo.mixv.animport.entities.VideoMediaEntity;

import java.util.List;

public interface MediaRepository {
  List<BucketEntity> getBuckets();

  LivePagedListProvider<Integer, VideoMediaEntity> findVideoMediasByBucket(String bucketName);

  VideoMediaEntity findVideoByPath(String videoPath);
}
