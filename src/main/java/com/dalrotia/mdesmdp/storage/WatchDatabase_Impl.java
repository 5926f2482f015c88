/*
 * Room database implementation for one table, baseStringEntity: it lazily builds one shared DAO,
 * empties the table on request, registers the table for change tracking, and builds the SQLite
 * open helper from Room's configuration.
 */
package com.dalrotia.mdesmdp.storage;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import core.app.data.local.storage.dao.BaseStringDao_Impl;
import core.app.data.storage.watch.db.WatchDao;

import java.util.HashMap;
import java.util.Set;

public final class WatchDatabase_Impl extends WatchDatabase {
  /**
   * Volatile so that a DAO set under the lock is visible to threads taking the unlocked fast path.
   */
  private volatile WatchDao baseStringDao;

  @Override
  public WatchDao getDao() {
    if (baseStringDao != null) {
      return baseStringDao;
    } else {
      synchronized(this) {
        // Checked again inside the lock so that two racing threads create only one DAO.
        if(baseStringDao == null) {
          baseStringDao = new BaseStringDao_Impl(this);
        }
        return baseStringDao;
      }
    }
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `baseStringEntity`");
      super.setTransactionSuccessful();
    } finally {
      // Runs in finally so the transaction closes even if the delete throws.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM is skipped while an outer transaction is still open, because SQLite rejects it
      // inside one.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The shadow-table and view maps are empty, so only baseStringEntity is observed.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "baseStringEntity");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The open delegate is given schema version 1.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new WatchDatabaseOpenDelegate(this, 1), "92d4d5ccdb6393195854738b426b8e54", "88387af3479b3d150d7e0392761efd2c");
    final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
    _sqliteConfigBuilder.name(configuration.name);
    _sqliteConfigBuilder.callback(_openCallback);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.build();
    // The configured factory creates the helper, using only the name and callback set above.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }
}
