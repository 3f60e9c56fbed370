/*
 * Backs video selection. The bucket list is read once when the model is built. A paged list of
 * videos follows whichever bucket name setTargetBucket last supplied. switchMap drops the previous
 * bucket's LiveData and subscribes to a fresh one created from the repository at key 0. The model
 * also turns an entity into an editing Clip and looks videos up by path.
 */
package com.velsazo.mixv.animport.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Transformations;
import android.arch.lifecycle.ViewModel;
import android.arch.paging.PagedList;

import com.velsazo.mixv.animport.entities.BucketEntity;
import com.velsazo.mixv.animport.entities.VideoMediaEntity;
import com.velsazo.mixv.animport.repository.MediaRepository;
import com.velsazo.mixv.data.vo.ArKt;
import com.velsazo.mixv.data.vo.Clip;
import com.velsazo.mixv.data.vo.FilterKt;
import com.velsazo.mixv.data.vo.SubtitleKt;
import com.velsazo.mixv.data.vo.Transform;
import com.velsazo.mixv.data.vo.ZoomKt;

import java.util.List;

import javax.inject.Inject;

public class SelectVideoViewModel extends ViewModel {

  private final MediaRepository mMediaRepository;

  private final List<BucketEntity> videoBuckets;
  private final LiveData<PagedList<VideoMediaEntity>> videoMediaVideos;

  private final MutableLiveData<String> bucketName = new MutableLiveData<>();

  private final int PAGE_SIZE = 1;
  private final boolean ENABLE_PLACEHOLDERS = true;

  @Inject public SelectVideoViewModel(MediaRepository mediaRepository) {
    mMediaRepository = mediaRepository;

    // Runs the bucket query synchronously in the constructor. The stored list is never reloaded
    // afterwards.
    videoBuckets = mMediaRepository.getBuckets();

    // One config shared by every bucket's list. Page size and initial load hint both equal
    // PAGE_SIZE, with placeholders enabled for rows not yet loaded.
    PagedList.Config config = new PagedList.Config.Builder().setPageSize(PAGE_SIZE)
        .setEnablePlaceholders(ENABLE_PLACEHOLDERS)
        .setInitialLoadSizeHint(PAGE_SIZE)
        .build();

    // Until setTargetBucket is first called, bucketName holds no value, so this LiveData emits
    // nothing.
    videoMediaVideos = Transformations.switchMap(bucketName, bucket -> {
      return mMediaRepository.findVideoMediasByBucket(bucket).create(0, config);
    });
  }

  public List<BucketEntity> getVideoBuckets() {
    return videoBuckets;
  }

  public LiveData<PagedList<VideoMediaEntity>> getVideoMediaVideos() {
    return videoMediaVideos;
  }

  public void setTargetBucket(String targetBucket) {
    // setValue must be called on the main thread. Every call, even with an unchanged name, makes
    // switchMap build a new provider and a new paged list.
    bucketName.setValue(targetBucket);
  }

  /**
   * The first four entries of realVideoWHYX go into the Transform in order, so the array needs at
   * least four. The clip's path, times and size come from the entity, with none-valued filter,
   * subtitle, zoom and AR.
   */
  public Clip getVideoClip(VideoMediaEntity videoMedia, int[] realVideoWHYX) {
    Transform transform =
        new Transform(realVideoWHYX[0], realVideoWHYX[1], realVideoWHYX[2], realVideoWHYX[3],
            videoMedia.getRotate(), videoMedia.getUseARCore(), 1f, false, false);
    return new Clip.Builder(videoMedia.getData(), videoMedia.getDuration(), videoMedia.getStart(),
        videoMedia.getEnd(), 30, false, "", false, transform, FilterKt.getNoneFilter(),
        SubtitleKt.getNoneSubtitle(), ZoomKt.getNoneZoom(), videoMedia.getWidth(),
        videoMedia.getHeight(), 1, ArKt.getNoneAr()).build();
  }

  public VideoMediaEntity getVideoByPath(String videoPath) {
    return mMediaRepository.findVideoByPath(videoPath);
  }
}
