/*
 * Stores and reads food counters and their menu items in two SQLite tables through Room. The
 * constructor builds reusable insert statements, delete-by-entity statements and raw delete
 * statements. Each write method runs one of them in its own transaction. The find methods bind an
 * id, read at most the first matching row and map its columns into an entity. getAllMenus reads
 * every counter, then calls populateItems to load the items whose counterId matches those counters
 * in one IN query, or in batches of 999 keys, and pairs each counter with its list. Every method
 * checks that no suspending transaction is active before it touches the database.
 */
package com.library.tonguestun.faworderingsdk.menu.api.models.db;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Every adapter and shared statement below is bound to the database passed to the constructor, and
 * none is rebuilt later, so one instance serves exactly one RoomDatabase.
 */
public final class MenuDaoImpl implements MenuDao {
    private final RoomDatabase database;

    /**
     * Writes one counter row; because the SQL is INSERT OR REPLACE, a row that conflicts on the
     * table's key is replaced rather than causing an error.
     */
    private final EntityInsertionAdapter<CounterEntity> foodCounterInsertionAdapter;

    /**
     * Same replace-on-conflict behaviour as the counter adapter, for the item table.
     */
    private final EntityInsertionAdapter<ItemEntity> menuItemInsertionAdapter;

    /**
     * Deletes by the entity's id alone; every other field of the passed entity is ignored.
     */
    private final EntityDeletionOrUpdateAdapter<CounterEntity> foodCounterDeletionAdapter;

    /**
     * Deletes by itemId alone; the remaining fields of the item are not consulted.
     */
    private final EntityDeletionOrUpdateAdapter<ItemEntity> menuItemDeletionAdapter;

    /**
     * A single compiled statement reused across calls through acquire and release; deleteCounter
     * binds its one id argument each time.
     */
    private final SharedSQLiteStatement deleteFoodCounterByIdStatement;

    /**
     * Reused the same way as the counter statement; it takes one argument matched against itemId.
     */
    private final SharedSQLiteStatement deleteMenuItemByIdStatement;

    /**
     * Takes no argument, because its SQL has no WHERE clause.
     */
    private final SharedSQLiteStatement deleteAllFoodCountersStatement;

    /**
     * Only creates statement objects here; the SQL is compiled when each adapter or shared
     * statement is first acquired, so construction does no database work.
     */
    public MenuDaoImpl(RoomDatabase database) {
        this.database = database;
        this.foodCounterInsertionAdapter = new EntityInsertionAdapter<CounterEntity>(database) {
            @Override
            public String createQuery() {
                // Six placeholders filled by position in bind() below, so the order of the bind
                // calls must follow this column list exactly.
                return "INSERT OR REPLACE INTO `DbFoodCounter` (`id`,`counterName`,`imageUrl`,`vendorName`,`cgst`,`sgst`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CounterEntity value) {
                // Null strings go through bindNull because the platform's bindString rejects a
                // null value; every nullable string field below follows this pattern.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                if (value.getCounterName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getCounterName());
                }
                if (value.getTagline() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getTagline());
                }
                if (value.getPhotoUrl() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getPhotoUrl());
                }
                // Positions 5 and 6 take primitive doubles, which cannot be null, so they need no
                // null branch.
                stmt.bindDouble(5, value.getLatitude());
                stmt.bindDouble(6, value.getLongitude());
            }
        };
        this.menuItemInsertionAdapter = new EntityInsertionAdapter<ItemEntity>(database) {
            @Override
            public String createQuery() {
                // Ten placeholders; positions 5, 7, 8 and 9 receive primitives and the rest
                // receive nullable strings.
                return "INSERT OR REPLACE INTO `DbMenuItem` (`itemId`,`counterId`,`itemName`,`category`,`itemRank`,`vegTagImageUrl`,`quantity`,`price`,`shouldApplyTax`,`calories`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ItemEntity value) {
                if (value.getItemId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getItemId());
                }
                if (value.getCounterId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getCounterId());
                }
                if (value.getItemName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getItemName());
                }
                if (value.getCategory() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getCategory());
                }
                // A primitive int is widened to long for binding, so it is never NULL in the row.
                stmt.bindLong(5, value.getVegType());
                if (value.getVegTagImageUrl() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getVegTagImageUrl());
                }
                stmt.bindLong(7, value.getQuantity());
                stmt.bindDouble(8, value.getPrice());
                final int _tmp;
                // Booleans are stored as integers, true as 1 and false as 0; findItem and
                // populateItems turn any non-zero value back into true.
                _tmp = value.isAvailable() ? 1 : 0;
                stmt.bindLong(9, _tmp);
                if (value.getCalories() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getCalories());
                }
            }
        };
        this.foodCounterDeletionAdapter = new EntityDeletionOrUpdateAdapter<CounterEntity>(database) {
            @Override
            public String createQuery() {
                // Binds only the key column; a row with that key is removed, and no row is removed
                // when none matches.
                return "DELETE FROM `DbFoodCounter` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CounterEntity value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
            }
        };
        this.menuItemDeletionAdapter = new EntityDeletionOrUpdateAdapter<ItemEntity>(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `DbMenuItem` WHERE `itemId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ItemEntity value) {
                if (value.getItemId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getItemId());
                }
            }
        };
        this.deleteFoodCounterByIdStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // The lowercase table name still reaches DbFoodCounter because SQLite compares
                // table names case-insensitively.
                final String _query = "DELETE FROM dbfoodcounter WHERE id=?";
                return _query;
            }
        };
        this.deleteMenuItemByIdStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM dbmenuitem WHERE itemId=?";
                return _query;
            }
        };
        this.deleteAllFoodCountersStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // No WHERE clause, so every counter row is removed in one statement.
                final String _query = "DELETE FROM dbfoodcounter";
                return _query;
            }
        };
    }

    @Override
    public void insertCounter(CounterEntity foodCounter) {
        // Fails fast when a suspending Room transaction is active on this thread, instead of
        // running blocking work inside it.
        this.database.assertNotSuspendingTransaction();
        // If insert throws, setTransactionSuccessful is skipped and endTransaction in finally
        // rolls the write back, leaving the table unchanged.
        this.database.beginTransaction();
        try {
            this.foodCounterInsertionAdapter.insert(foodCounter);
            this.database.setTransactionSuccessful();
        } finally {
            // Must run on both paths; without it the transaction would stay open on this
            // connection and block later writes.
            this.database.endTransaction();
        }
    }

    /**
     * Same transaction pattern as insertCounter: a failed insert is rolled back and a conflicting
     * row is replaced.
     */
    @Override
    public void insertItem(ItemEntity menuItem) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.menuItemInsertionAdapter.insert(menuItem);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteItem(ItemEntity menuItem) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Deletes by itemId only; when no row has that id nothing is removed, and this is not
            // treated as an error.
            this.menuItemDeletionAdapter.handle(menuItem);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteCounter(String counterId) {
        this.database.assertNotSuspendingTransaction();
        // The shared statement is acquired and bound before the transaction begins, and released
        // in finally after endTransaction, so it returns to reuse even when the delete throws.
        final SupportSQLiteStatement _stmt = this.deleteFoodCounterByIdStatement.acquire();
        if (counterId == null) {
            // A null id binds NULL, and id=NULL is never true in SQL, so a null argument deletes
            // nothing.
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, counterId);
        }
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // Releasing after endTransaction keeps the statement in hand until the transaction is
            // fully closed.
            this.deleteFoodCounterByIdStatement.release(_stmt);
        }
    }

    @Override
    public void deleteItemsForCounter(String itemId) {
        this.database.assertNotSuspendingTransaction();
        // The argument is matched against the itemId column, so exactly the rows whose itemId
        // equals it are removed; a null argument removes none.
        final SupportSQLiteStatement _stmt = this.deleteMenuItemByIdStatement.acquire();
        if (itemId == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, itemId);
        }
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteMenuItemByIdStatement.release(_stmt);
        }
    }

    @Override
    public void deleteAll() {
        this.database.assertNotSuspendingTransaction();
        // Only the counter table is emptied; rows in dbmenuitem are left in place by this
        // statement.
        final SupportSQLiteStatement _stmt = this.deleteAllFoodCountersStatement.acquire();
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteAllFoodCountersStatement.release(_stmt);
        }
    }

    @Override
    public CounterEntity findCounter(String counterId) {
        // At most one row is used; if several rows matched, only the first one returned would
        // become the result.
        final String _sql = "SELECT * FROM dbfoodcounter WHERE id=?";
        // Pooled query object sized for one argument; it is handed back to the pool by release()
        // in finally.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (counterId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, counterId);
        }
        this.database.assertNotSuspendingTransaction();
        // No copy of the cursor is requested; it is read in place and closed in finally.
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            // Columns are looked up by name so the mapping does not depend on column order, and a
            // missing column throws instead of reading the wrong field.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfCounterName = CursorUtil.getColumnIndexOrThrow(_cursor, "counterName");
            final int _cursorIndexOfPhotoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
            final int _cursorIndexOfVendorName = CursorUtil.getColumnIndexOrThrow(_cursor, "vendorName");
            final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "cgst");
            final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "sgst");
            final CounterEntity _result;
            // An empty result gives null rather than an exception, so callers must check for null.
            if(_cursor.moveToFirst()) {
                final String _tmpCounterId;
                _tmpCounterId = _cursor.getString(_cursorIndexOfId);
                final String _tmpCounterName;
                _tmpCounterName = _cursor.getString(_cursorIndexOfCounterName);
                final String _tmpPhotoUrl;
                _tmpPhotoUrl = _cursor.getString(_cursorIndexOfPhotoUrl);
                final String _tmpTagline;
                _tmpTagline = _cursor.getString(_cursorIndexOfVendorName);
                final double _tmpLatitude;
                _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                final double _tmpLongitude;
                _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                _result = new CounterEntity(_tmpCounterId, _tmpCounterName, _tmpPhotoUrl, _tmpTagline, _tmpLatitude, _tmpLongitude);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed before the query object is released, on both the normal and the
            // exceptional path.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public ItemEntity findItem(String itemId) {
        // Same single-row lookup as findCounter, against the item table and its itemId column.
        final String _sql = "SELECT * FROM dbmenuitem WHERE itemId=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (itemId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, itemId);
        }
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
            final int _cursorIndexOfCounterId = CursorUtil.getColumnIndexOrThrow(_cursor, "counterId");
            final int _cursorIndexOfItemName = CursorUtil.getColumnIndexOrThrow(_cursor, "itemName");
            final int _cursorIndexOfFoodType = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
            final int _cursorIndexOfRank = CursorUtil.getColumnIndexOrThrow(_cursor, "itemRank");
            final int _cursorIndexOfVegTagImage = CursorUtil.getColumnIndexOrThrow(_cursor, "vegTagImageUrl");
            final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
            final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
            // The boolean field is read back from this integer column, the same column bind()
            // writes at position 9.
            final int _cursorIndexOfIsVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "shouldApplyTax");
            final int _cursorIndexOfCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "calories");
            final ItemEntity _result;
            if(_cursor.moveToFirst()) {
                final String _tmpItemId;
                _tmpItemId = _cursor.getString(_cursorIndexOfItemId);
                final String _tmpCounterId;
                _tmpCounterId = _cursor.getString(_cursorIndexOfCounterId);
                final String _tmpItemName;
                _tmpItemName = _cursor.getString(_cursorIndexOfItemName);
                final String _tmpFoodType;
                _tmpFoodType = _cursor.getString(_cursorIndexOfFoodType);
                final int _tmpRank;
                _tmpRank = _cursor.getInt(_cursorIndexOfRank);
                final String _tmpVegTagImageUrl;
                _tmpVegTagImageUrl = _cursor.getString(_cursorIndexOfVegTagImage);
                final int _tmpQuantity;
                _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
                final double _tmpPrice;
                _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
                final boolean _tmpIsVisible;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsVisible);
                // Any non-zero value counts as true: stored 1 or 2 reads as true, and only 0 reads
                // as false.
                _tmpIsVisible = _tmp != 0;
                final String _tmpCalories;
                _tmpCalories = _cursor.getString(_cursorIndexOfCalories);
                _result = new ItemEntity(_tmpItemId, _tmpCounterId, _tmpItemName, _tmpFoodType, _tmpRank, _tmpVegTagImageUrl, _tmpQuantity, _tmpPrice, _tmpIsVisible, _tmpCalories);
            } else {
                // No matching item returns null, the same contract as findCounter.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<CounterWithItems> getAllMenus() {
        final String _sql = "SELECT * FROM dbfoodcounter";
        // Zero arguments, so nothing needs binding before the query runs.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.database.assertNotSuspendingTransaction();
        // Unlike the find methods, this passes true, which lets DBUtil return a copied cursor; the
        // cursor is walked twice below.
        final Cursor _cursor = DBUtil.query(this.database, _statement, true, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfCounterName = CursorUtil.getColumnIndexOrThrow(_cursor, "counterName");
            final int _cursorIndexOfPhotoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
            final int _cursorIndexOfTagline = CursorUtil.getColumnIndexOrThrow(_cursor, "vendorName");
            final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "cgst");
            final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "sgst");
            // Keyed by counter id; each value is the list populateItems fills, and that same list
            // object is later handed to the matching CounterWithItems.
            final ArrayMap<String, ArrayList<ItemEntity>> _collectionItems = new ArrayMap<String, ArrayList<ItemEntity>>();
            // The first pass only collects keys; when an id repeats, the first list is kept, so
            // rows sharing an id would share one list.
            while (_cursor.moveToNext()) {
                final String _tmpKey;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpKey = null;
                } else {
                    _tmpKey = _cursor.getString(_cursorIndexOfId);
                }
                // A row with a NULL id gets no map entry and receives an empty list in the second
                // pass.
                if (_tmpKey != null) {
                    if (_collectionItems.get(_tmpKey) == null) {
                        _collectionItems.put(_tmpKey, new ArrayList<ItemEntity>());
                    }
                }
            }
            // Rewinds to before the first row so the next moveToNext lands on row 0; without it
            // the second loop would see no rows at all.
            _cursor.moveToPosition(-1);
            // Has to run between the two passes, because the second pass reads the lists that this
            // call fills.
            populateItems(_collectionItems);
            // Pre-sized to the row count; the result holds one entry per counter row, in cursor
            // order.
            final List<CounterWithItems> _result = new ArrayList<CounterWithItems>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final CounterWithItems _item;
                final CounterEntity _tmpCounter;
                // The counter is null only when all six columns are NULL; if any one is set, a
                // CounterEntity is built with its NULL strings read as null.
                if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfCounterName) && _cursor.isNull(_cursorIndexOfPhotoUrl) && _cursor.isNull(_cursorIndexOfTagline) && _cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude))) {
                    final String _tmpCounterId;
                    _tmpCounterId = _cursor.getString(_cursorIndexOfId);
                    final String _tmpCounterName;
                    _tmpCounterName = _cursor.getString(_cursorIndexOfCounterName);
                    final String _tmpPhotoUrl;
                    _tmpPhotoUrl = _cursor.getString(_cursorIndexOfPhotoUrl);
                    final String _tmpTagline;
                    _tmpTagline = _cursor.getString(_cursorIndexOfTagline);
                    final double _tmpLatitude;
                    _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                    final double _tmpLongitude;
                    _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                    _tmpCounter = new CounterEntity(_tmpCounterId, _tmpCounterName, _tmpPhotoUrl, _tmpTagline, _tmpLatitude, _tmpLongitude);
                } else {
                    _tmpCounter = null;
                }
                final ArrayList<ItemEntity> _tmpItemsCollection;
                final String _tmpKey_1;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpKey_1 = null;
                } else {
                    _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
                }
                if (_tmpKey_1 != null) {
                    // Looks up the list filled by populateItems for this row's id.
                    _tmpItemsCollection = _collectionItems.get(_tmpKey_1);
                } else {
                    _tmpItemsCollection = null;
                }
                ArrayList<ItemEntity> _tmpItemsCollection_1;
                // Keeps items non-null: a NULL id or an absent key gives a fresh empty list rather
                // than null.
                if (_tmpItemsCollection == null) {
                    _tmpItemsCollection_1 = new ArrayList<ItemEntity>();
                } else {
                    _tmpItemsCollection_1 = _tmpItemsCollection;
                }
                // Built through setters, so CounterWithItems must offer a no-argument constructor.
                _item = new CounterWithItems();
                _item.setCounter(_tmpCounter);
                _item.setItems(_tmpItemsCollection_1);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Fills each counter's list in the map with the menu items stored for that counter id
    private void populateItems(final ArrayMap<String, ArrayList<ItemEntity>> _map) {
        final Set<String> __mapKeySet = _map.keySet();
        // An empty map means there are no counters to match, so no query is built or run.
        if (__mapKeySet.isEmpty()) {
            return;
        }
        // 999 matches SQLite's long-standing default limit on bound parameters per statement, and
        // each key takes one parameter.
        if (_map.size() > 999) {
            // Large key sets are fetched in batches of 999 keys
            ArrayMap<String, ArrayList<ItemEntity>> _tmpInnerMap = new ArrayMap<String, ArrayList<ItemEntity>>(999);
            final int _limit = _map.size();
            int _mapIndex = 0;
            int _tmpIndex = 0;
            // Worked example: 2,500 keys lead to recursive calls with 999, 999 and 502 keys; each
            // batch holds the same list objects as _map, so filling a batch fills the caller's
            // map.
            while (_mapIndex < _limit) {
                _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
                _mapIndex++;
                _tmpIndex++;
                // A fresh map is started after each full batch so that no batch ever exceeds 999
                // keys.
                if (_tmpIndex == 999) {
                    populateItems(_tmpInnerMap);
                    _tmpInnerMap = new ArrayMap<String, ArrayList<ItemEntity>>(999);
                    _tmpIndex = 0;
                }
            }
            // Flushes the last partial batch; when the size is an exact multiple of 999, this is
            // skipped because _tmpIndex has just been reset to 0.
            if (_tmpIndex > 0) {
                populateItems(_tmpInnerMap);
            }
            // Stops here so that the full map is not queried again by the code below after the
            // batches.
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // There is no ORDER BY, so the order of items inside each list is whatever order SQLite
        // returns.
        _stringBuilder.append("SELECT `itemId`,`counterId`,`itemName`,`category`,`itemRank`,`vegTagImageUrl`,`quantity`,`price`,`shouldApplyTax`,`calories` FROM `DbMenuItem` WHERE `counterId` IN (");
        final int _inputSize = __mapKeySet.size();
        // Appends one placeholder per key, comma-separated; 3 keys give ?,?,?.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // The key set's iteration order decides the placeholder order; IN ignores order, so any
        // order gives the same rows.
        for (String _item : __mapKeySet) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex ++;
        }
        final Cursor _cursor = DBUtil.query(this.database, _stmt, false, null);
        try {
            // getColumnIndex returns -1 instead of throwing; without the key column no row can be
            // matched to a counter, so nothing is added.
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "counterId");
            if (_itemKeyIndex == -1) {
                return;
            }
            // Each lookup may return -1, in which case the field below falls back to null, 0 or
            // false instead of failing.
            final int _cursorIndexOfItemId = CursorUtil.getColumnIndex(_cursor, "itemId");
            final int _cursorIndexOfCounterId = CursorUtil.getColumnIndex(_cursor, "counterId");
            final int _cursorIndexOfItemName = CursorUtil.getColumnIndex(_cursor, "itemName");
            final int _cursorIndexOfFoodType = CursorUtil.getColumnIndex(_cursor, "category");
            final int _cursorIndexOfRank = CursorUtil.getColumnIndex(_cursor, "itemRank");
            final int _cursorIndexOfVegTagImage = CursorUtil.getColumnIndex(_cursor, "vegTagImageUrl");
            final int _cursorIndexOfQuantity = CursorUtil.getColumnIndex(_cursor, "quantity");
            final int _cursorIndexOfPrice = CursorUtil.getColumnIndex(_cursor, "price");
            final int _cursorIndexOfIsVisible = CursorUtil.getColumnIndex(_cursor, "shouldApplyTax");
            final int _cursorIndexOfCalories = CursorUtil.getColumnIndex(_cursor, "calories");
            while (_cursor.moveToNext()) {
                // Rows with a NULL counterId cannot match any key and are skipped.
                if (!_cursor.isNull(_itemKeyIndex)) {
                    final String _tmpKey = _cursor.getString(_itemKeyIndex);
                    // Exact string lookup; a row whose counterId is not a key in this map adds
                    // nothing.
                    final ArrayList<ItemEntity> _tmpRelation = _map.get(_tmpKey);
                    if (_tmpRelation != null) {
                        final ItemEntity _item_1;
                        final String _tmpItemId;
                        if (_cursorIndexOfItemId == -1) {
                            _tmpItemId = null;
                        } else {
                            _tmpItemId = _cursor.getString(_cursorIndexOfItemId);
                        }
                        final String _tmpCounterId;
                        if (_cursorIndexOfCounterId == -1) {
                            _tmpCounterId = null;
                        } else {
                            _tmpCounterId = _cursor.getString(_cursorIndexOfCounterId);
                        }
                        final String _tmpItemName;
                        if (_cursorIndexOfItemName == -1) {
                            _tmpItemName = null;
                        } else {
                            _tmpItemName = _cursor.getString(_cursorIndexOfItemName);
                        }
                        final String _tmpFoodType;
                        if (_cursorIndexOfFoodType == -1) {
                            _tmpFoodType = null;
                        } else {
                            _tmpFoodType = _cursor.getString(_cursorIndexOfFoodType);
                        }
                        final int _tmpRank;
                        if (_cursorIndexOfRank == -1) {
                            _tmpRank = 0;
                        } else {
                            _tmpRank = _cursor.getInt(_cursorIndexOfRank);
                        }
                        final String _tmpVegTagImageUrl;
                        if (_cursorIndexOfVegTagImage == -1) {
                            _tmpVegTagImageUrl = null;
                        } else {
                            _tmpVegTagImageUrl = _cursor.getString(_cursorIndexOfVegTagImage);
                        }
                        final int _tmpQuantity;
                        if (_cursorIndexOfQuantity == -1) {
                            _tmpQuantity = 0;
                        } else {
                            _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
                        }
                        final double _tmpPrice;
                        if (_cursorIndexOfPrice == -1) {
                            _tmpPrice = 0;
                        } else {
                            _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
                        }
                        final boolean _tmpIsVisible;
                        if (_cursorIndexOfIsVisible == -1) {
                            _tmpIsVisible = false;
                        } else {
                            final int _tmp;
                            _tmp = _cursor.getInt(_cursorIndexOfIsVisible);
                            _tmpIsVisible = _tmp != 0;
                        }
                        final String _tmpCalories;
                        if (_cursorIndexOfCalories == -1) {
                            _tmpCalories = null;
                        } else {
                            _tmpCalories = _cursor.getString(_cursorIndexOfCalories);
                        }
                        _item_1 = new ItemEntity(_tmpItemId, _tmpCounterId, _tmpItemName, _tmpFoodType, _tmpRank, _tmpVegTagImageUrl, _tmpQuantity, _tmpPrice, _tmpIsVisible, _tmpCalories);
                        // Appends to the list shared with the caller's map, which is how the
                        // loaded items reach getAllMenus.
                        _tmpRelation.add(_item_1);
                    }
                }
            }
        } finally {
            // The cursor is closed even when mapping a row throws part-way through the loop.
            _cursor.close();
        }
    }
}
