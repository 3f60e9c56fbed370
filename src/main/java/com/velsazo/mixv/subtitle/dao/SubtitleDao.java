package com.velsazo.mixv.subtitle.dao;

import android.arch.persistence.room.Dao;

/**
 * Data access object of the subtitle tables of SubtitleDatabase.
 */
@Dao
public interface SubtitleDao {
}
