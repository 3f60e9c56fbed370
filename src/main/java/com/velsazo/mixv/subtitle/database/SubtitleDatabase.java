/*
 * Declares the Room database type whose one abstract accessor returns the subtitle DAO.
 */
package com.velsazo.mixv.subtitle.database;

import android.arch.persistence.room.RoomDatabase;

import com.velsazo.mixv.subtitle.dao.SubtitleDao;

public abstract class SubtitleDatabase extends RoomDatabase {
    public abstract SubtitleDao subtitleDao();
}
