/*
 * Room database for two tables, DbFoodCounter and DbMenuItem, where counterId refers to a
 * counter's id. createOpenHelper builds a RoomOpenHelper delegate that creates, drops, opens and
 * validates those tables, then hands it to the configured SQLite helper factory. clearAllTables
 * empties both tables in one transaction. getMenuDao lazily builds one MenuDaoImpl that all
 * callers of this instance share.
 */
package com.library.tonguestun.faworderingsdk.menu.api.models.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class MenuDB_Impl extends MenuDB {
  /**
   * Written once, under the lock in getMenuDao. volatile lets the unsynchronized first read see a
   * fully built instance.
   */
  private volatile MenuDao _menuDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The integer passed to Delegate is the schema version. The first hash string is the same one
    // createAllTables writes into room_master_table, and RoomOpenHelper compares it with the
    // stored value when the database opens.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(30025000) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DbFoodCounter` (`id` TEXT NOT NULL, `counterName` TEXT NOT NULL, `imageUrl` TEXT, `vendorName` TEXT, `cgst` REAL NOT NULL, `sgst` REAL NOT NULL, PRIMARY KEY(`id`))");
        // Each DbMenuItem row must name an existing counter. Deleting that counter deletes its
        // items (ON DELETE CASCADE), while a change to a referenced counter id is not cascaded (NO
        // ACTION).
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DbMenuItem` (`itemId` TEXT NOT NULL, `counterId` TEXT NOT NULL, `itemName` TEXT NOT NULL, `category` TEXT NOT NULL, `itemRank` INTEGER NOT NULL, `vegTagImageUrl` TEXT NOT NULL, `quantity` INTEGER NOT NULL, `price` REAL NOT NULL, `shouldApplyTax` INTEGER NOT NULL, `calories` TEXT NOT NULL, PRIMARY KEY(`itemId`), FOREIGN KEY(`counterId`) REFERENCES `DbFoodCounter`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE overwrites the one fixed-id row, so re-running creation leaves a
        // single stored hash.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '32f5a1bb440177d46c3e1d76898847e5')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `DbFoodCounter`");
        _db.execSQL("DROP TABLE IF EXISTS `DbMenuItem`");
        // Callbacks hear of the destructive migration only after both tables are gone. With no
        // callbacks registered, the loop is skipped.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        _db.execSQL("PRAGMA foreign_keys = ON");
        // The tracker is set up before the callbacks below run, so it is ready by the time they
        // see the database.
        MenuDB_Impl.this.internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Builds the expected shape of each table and compares it with TableInfo.read from the
        // live database. DbFoodCounter is checked first, and a mismatch there returns at once
        // without checking DbMenuItem.
        final HashMap<String, TableInfo.Column> _columnsDbFoodCounter = new HashMap<String, TableInfo.Column>(6);
        // Column arguments are name, type, not-null, primary-key position and default. For
        // example, id is not null at key position 1, while imageUrl and vendorName are the only
        // nullable columns, as in the CREATE statement.
        _columnsDbFoodCounter.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsDbFoodCounter.put("counterName", new TableInfo.Column("counterName", "TEXT", true, 0, null, 1));
        _columnsDbFoodCounter.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, 1));
        _columnsDbFoodCounter.put("vendorName", new TableInfo.Column("vendorName", "TEXT", false, 0, null, 1));
        _columnsDbFoodCounter.put("cgst", new TableInfo.Column("cgst", "REAL", true, 0, null, 1));
        _columnsDbFoodCounter.put("sgst", new TableInfo.Column("sgst", "REAL", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDbFoodCounter = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDbFoodCounter = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDbFoodCounter = new TableInfo("DbFoodCounter", _columnsDbFoodCounter, _foreignKeysDbFoodCounter, _indicesDbFoodCounter);
        final TableInfo _existingDbFoodCounter = TableInfo.read(_db, "DbFoodCounter");
        if (! _infoDbFoodCounter.equals(_existingDbFoodCounter)) {
          // The message prints the expected and found descriptions side by side, so the mismatched
          // column or key can be spotted.
          return new RoomOpenHelper.ValidationResult(false, "DbFoodCounter(com.library.tonguestun.faworderingsdk.menu.api.models.db.DbFoodCounter).\n"
                  + " Expected:\n" + _infoDbFoodCounter + "\n"
                  + " Found:\n" + _existingDbFoodCounter);
        }
        final HashMap<String, TableInfo.Column> _columnsDbMenuItem = new HashMap<String, TableInfo.Column>(10);
        _columnsDbMenuItem.put("itemId", new TableInfo.Column("itemId", "TEXT", true, 1, null, 1));
        _columnsDbMenuItem.put("counterId", new TableInfo.Column("counterId", "TEXT", true, 0, null, 1));
        _columnsDbMenuItem.put("itemName", new TableInfo.Column("itemName", "TEXT", true, 0, null, 1));
        _columnsDbMenuItem.put("category", new TableInfo.Column("category", "TEXT", true, 0, null, 1));
        _columnsDbMenuItem.put("itemRank", new TableInfo.Column("itemRank", "INTEGER", true, 0, null, 1));
        _columnsDbMenuItem.put("vegTagImageUrl", new TableInfo.Column("vegTagImageUrl", "TEXT", true, 0, null, 1));
        _columnsDbMenuItem.put("quantity", new TableInfo.Column("quantity", "INTEGER", true, 0, null, 1));
        _columnsDbMenuItem.put("price", new TableInfo.Column("price", "REAL", true, 0, null, 1));
        _columnsDbMenuItem.put("shouldApplyTax", new TableInfo.Column("shouldApplyTax", "INTEGER", true, 0, null, 1));
        _columnsDbMenuItem.put("calories", new TableInfo.Column("calories", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDbMenuItem = new HashSet<TableInfo.ForeignKey>(1);
        // Must match the CREATE clause exactly: onDelete CASCADE, onUpdate NO ACTION, and
        // counterId referencing DbFoodCounter.id. Any difference fails validation.
        _foreignKeysDbMenuItem.add(new TableInfo.ForeignKey("DbFoodCounter", "CASCADE", "NO ACTION", Arrays.asList("counterId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesDbMenuItem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDbMenuItem = new TableInfo("DbMenuItem", _columnsDbMenuItem, _foreignKeysDbMenuItem, _indicesDbMenuItem);
        final TableInfo _existingDbMenuItem = TableInfo.read(_db, "DbMenuItem");
        if (! _infoDbMenuItem.equals(_existingDbMenuItem)) {
          return new RoomOpenHelper.ValidationResult(false, "DbMenuItem(com.library.tonguestun.faworderingsdk.menu.api.models.db.DbMenuItem).\n"
                  + " Expected:\n" + _infoDbMenuItem + "\n"
                  + " Found:\n" + _existingDbMenuItem);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "32f5a1bb440177d46c3e1d76898847e5", "ad96215240b93404544d005b78628ed4");
    // The helper is built under the configured database name with the RoomOpenHelper above as its
    // callback, so the delegate methods run on create, upgrade and open.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openHelper)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // Rejects calls on the main thread unless main-thread queries were allowed for this database.
    super.assertNotMainThread();
    final androidx.sqlite.db.SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction. endTransaction in finally rolls them back if either
      // throws before setTransactionSuccessful.
      super.beginTransaction();
      // With foreign keys on, deleting counters first already cascades to their menu items. The
      // second DELETE clears whatever rows remain.
      _db.execSQL("DELETE FROM `DbFoodCounter`");
      _db.execSQL("DELETE FROM `DbMenuItem`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables or views, so the tracker watches only the two base tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "DbFoodCounter","DbMenuItem");
  }

  @Override
  public MenuDao getMenuDao() {
    // Double-checked locking: once a DAO exists, the fast path skips the lock. The second null
    // check under the lock stops two threads from each creating one.
    if (_menuDao != null) {
      return _menuDao;
    } else {
      synchronized(this) {
        if(_menuDao == null) {
          _menuDao = new MenuDaoImpl(this);
        }
        return _menuDao;
      }
    }
  }
}
