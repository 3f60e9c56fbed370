package com.velsazo.mixv.subtitle.dao;

import android.arch.persistence.room.RoomDatabase;

/**
 * Room's implementation of SubtitleDao over the database that made it.
 */
public final class SubtitleDaoImpl implements SubtitleDao {
  /**
   * The database this DAO was created for. The interface declares no queries.
   */
  private final RoomDatabase __db;

  public SubtitleDaoImpl(RoomDatabase __db) {
    this.__db = __db;
  }
}
