/*
 * Room database implementation that opens the SQLite file through the configured helper factory
 * and tracks changes on the saved_recordings and scheduled_recordings tables. It hands out one
 * shared RecordingDao and registers that DAO's required type converters. It declares no
 * auto-migrations, and clearAllTables goes through the same DAO.
 */
package com.dortazo.voicememos.audiorecorder.voice.database

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.recording.RecordingDao
import app.recording.RecordingDao as RecordingDao_Impl
import app.recording.RecordingUpdateQuery
import delegates.OpenDelegate

@Suppress("UNCHECKED_CAST", "DEPRECATION")
class AppDatabaseYakin_Impl : AppDatabaseYakin() {
  /**
   * Built on the first recordingDao call and reused; Kotlin lazy is synchronized by default, so
   * concurrent first calls share one instance.
   */
  private val _recordingDao: Lazy<RecordingDao> = lazy {
    RecordingDao_Impl(this)
  }

  protected override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // The open callback wraps an OpenDelegate built for this database together with the two
    // identity hash strings. The configuration built next names the file config.name and attaches
    // this callback.
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, OpenDelegate(this, 2, 1),
        "dc3c258255e2d2ad75546c192134eaa2", "fcad7703bde8257d3f6f20d121c98dd7")
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build()
    // The helper comes from config.sqliteOpenHelperFactory, so the database builder decides which
    // concrete SQLite implementation is used.
    return config.sqliteOpenHelperFactory.create(_sqliteConfig)
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    // The empty maps mean no shadow tables and no views, so only the two named tables raise
    // invalidations.
    return InvalidationTracker(this, HashMap<String, String>(0), HashMap<String, Set<String>>(0), "saved_recordings", "scheduled_recordings")
  }

  protected override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
    // The map is keyed by the DAO class, and the converter list comes from the DAO itself.
    _typeConvertersMap.put(RecordingDao::class.java, RecordingDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * Both auto-migration hooks return empty collections, so no automatic migration runs between
   * schema versions.
   */
  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet<Class<out AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    val _autoMigrations: ArrayList<Migration> = ArrayList<Migration>()
    return _autoMigrations
  }

  /** Empties both tables through the DAO's delete-all queries (types 3 and 4). */
  public override fun clearAllTables() {
    recordingDao().update(RecordingUpdateQuery(this, 3))
    recordingDao().update(RecordingUpdateQuery(this, 4))
  }

  public override fun recordingDao(): RecordingDao = _recordingDao.value
}
