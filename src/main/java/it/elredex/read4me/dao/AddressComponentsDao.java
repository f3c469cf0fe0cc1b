/*
 * Maps AddressComponents entities to the ADDRESS_COMPONENTS table through greenDAO's AbstractDao.
 * createTable and dropTable manage the table. bindValues writes an entity's sixteen fields into a
 * statement, and the two readEntity methods read them back from a cursor row that starts at a
 * given offset. The column order in createTable, the Properties ordinals, the bind indexes and the
 * cursor offsets must all agree: column n is read at offset + n and bound at index n + 1. After an
 * insert, updateKeyAfterInsert copies the new row id into the entity, so getKey returns it from
 * then on.
 */
package it.elredex.read4me.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "ADDRESS_COMPONENTS".
*/
public class AddressComponentsDao extends AbstractDao<AddressComponents, Long> {

    /**
     * This must match the quoted table name in createTable and dropTable, because queries built
     * from Properties refer to it.
     */
    public static final String TABLENAME = "ADDRESS_COMPONENTS";

    /**
     * Properties of entity AddressComponents.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Order follows AddressComponents' 16-argument constructor: each ordinal is the cursor
         * offset in readEntity, and ordinal + 1 is the bind index.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ADDRESS_COMPONENTS_PK");
        /**
         * Every column except the key holds a nullable String; the false flag marks it as not the
         * primary key.
         */
        public final static Property Route = new Property(1, String.class, "route", false, "ROUTE");
        public final static Property Intersection = new Property(2, String.class, "intersection", false, "INTERSECTION");
        public final static Property Political = new Property(3, String.class, "political", false, "POLITICAL");
        public final static Property Country = new Property(4, String.class, "country", false, "COUNTRY");
        public final static Property AdministrativeAreaLevel1 = new Property(5, String.class, "administrativeAreaLevel1", false, "ADMINISTRATIVE_AREA_LEVEL1");
        public final static Property AdministrativeAreaLevel2 = new Property(6, String.class, "administrativeAreaLevel2", false, "ADMINISTRATIVE_AREA_LEVEL2");
        public final static Property AdministrativeAreaLevel3 = new Property(7, String.class, "administrativeAreaLevel3", false, "ADMINISTRATIVE_AREA_LEVEL3");
        public final static Property ColloquialArea = new Property(8, String.class, "colloquialArea", false, "COLLOQUIAL_AREA");
        public final static Property Locality = new Property(9, String.class, "locality", false, "LOCALITY");
        public final static Property Sublocality = new Property(10, String.class, "sublocality", false, "SUBLOCALITY");
        public final static Property Neighborhood = new Property(11, String.class, "neighborhood", false, "NEIGHBORHOOD");
        public final static Property PostalCode = new Property(12, String.class, "postalCode", false, "POSTAL_CODE");
        public final static Property Airport = new Property(13, String.class, "airport", false, "AIRPORT");
        public final static Property Park = new Property(14, String.class, "park", false, "PARK");
        /**
         * StreetNumber has the last ordinal, 15, so it binds at index 16 and is read from column
         * offset + 15.
         */
        public final static Property StreetNumber = new Property(15, String.class, "streetNumber", false, "STREET_NUMBER");
    };

    /**
     * Takes only the table config; the other constructor also passes the DaoSession that owns this
     * DAO.
     */
    public AddressComponentsDao(DaoConfig config) {
        super(config);
    }
    
    public AddressComponentsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The key column is named ADDRESS_COMPONENTS_PK, and AUTOINCREMENT keeps SQLite from
        // reusing the ids of deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "'ADDRESS_COMPONENTS' (" + //
                "'ADDRESS_COMPONENTS_PK' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'ROUTE' TEXT," + // 1: route
                "'INTERSECTION' TEXT," + // 2: intersection
                "'POLITICAL' TEXT," + // 3: political
                "'COUNTRY' TEXT," + // 4: country
                "'ADMINISTRATIVE_AREA_LEVEL1' TEXT," + // 5: administrativeAreaLevel1
                "'ADMINISTRATIVE_AREA_LEVEL2' TEXT," + // 6: administrativeAreaLevel2
                "'ADMINISTRATIVE_AREA_LEVEL3' TEXT," + // 7: administrativeAreaLevel3
                "'COLLOQUIAL_AREA' TEXT," + // 8: colloquialArea
                "'LOCALITY' TEXT," + // 9: locality
                "'SUBLOCALITY' TEXT," + // 10: sublocality
                "'NEIGHBORHOOD' TEXT," + // 11: neighborhood
                "'POSTAL_CODE' TEXT," + // 12: postalCode
                "'AIRPORT' TEXT," + // 13: airport
                "'PARK' TEXT," + // 14: park
                "'STREET_NUMBER' TEXT);"); // 15: streetNumber
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL throw an
        // SQLException.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'ADDRESS_COMPONENTS'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, AddressComponents entity) {
        // The statement can be reused, so it is cleared first. A null field is skipped below, and
        // without the clear it would keep the previous entity's value instead of binding NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves parameter 1 NULL, and on insert SQLite then assigns the next key
            // for the INTEGER PRIMARY KEY column.
            stmt.bindLong(1, id);
        }
 
        String route = entity.getRoute();
        if (route != null) {
            // SQLite parameters count from 1, so each index is the ordinal plus one: route,
            // ordinal 1, binds at 2.
            stmt.bindString(2, route);
        }
 
        String intersection = entity.getIntersection();
        if (intersection != null) {
            stmt.bindString(3, intersection);
        }
 
        String political = entity.getPolitical();
        if (political != null) {
            stmt.bindString(4, political);
        }
 
        String country = entity.getCountry();
        if (country != null) {
            stmt.bindString(5, country);
        }
 
        String administrativeAreaLevel1 = entity.getAdministrativeAreaLevel1();
        if (administrativeAreaLevel1 != null) {
            stmt.bindString(6, administrativeAreaLevel1);
        }
 
        String administrativeAreaLevel2 = entity.getAdministrativeAreaLevel2();
        if (administrativeAreaLevel2 != null) {
            stmt.bindString(7, administrativeAreaLevel2);
        }
 
        String administrativeAreaLevel3 = entity.getAdministrativeAreaLevel3();
        if (administrativeAreaLevel3 != null) {
            stmt.bindString(8, administrativeAreaLevel3);
        }
 
        String colloquialArea = entity.getColloquialArea();
        if (colloquialArea != null) {
            stmt.bindString(9, colloquialArea);
        }
 
        String locality = entity.getLocality();
        if (locality != null) {
            stmt.bindString(10, locality);
        }
 
        String sublocality = entity.getSublocality();
        if (sublocality != null) {
            stmt.bindString(11, sublocality);
        }
 
        String neighborhood = entity.getNeighborhood();
        if (neighborhood != null) {
            stmt.bindString(12, neighborhood);
        }
 
        String postalCode = entity.getPostalCode();
        if (postalCode != null) {
            stmt.bindString(13, postalCode);
        }
 
        String airport = entity.getAirport();
        if (airport != null) {
            stmt.bindString(14, airport);
        }
 
        String park = entity.getPark();
        if (park != null) {
            stmt.bindString(15, park);
        }
 
        String streetNumber = entity.getStreetNumber();
        if (streetNumber != null) {
            // streetNumber, ordinal 15, binds at 16, the highest index bound here and the last
            // column in createTable.
            stmt.bindString(16, streetNumber);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column. The isNull check keeps a NULL key as null instead of turning
        // it into a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public AddressComponents readEntity(Cursor cursor, int offset) {
        // The offset lets this entity's columns start anywhere in the row: with offset 3, id comes
        // from column 3 and streetNumber from column 18.
        AddressComponents entity = new AddressComponents( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // route
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // intersection
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // political
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // country
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // administrativeAreaLevel1
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // administrativeAreaLevel2
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // administrativeAreaLevel3
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // colloquialArea
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // locality
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // sublocality
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // neighborhood
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // postalCode
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // airport
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // park
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15) // streetNumber
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AddressComponents entity, int offset) {
        // Fills an existing instance instead of making a new one. Every field is overwritten, so a
        // NULL column resets its field to null rather than leaving the old value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRoute(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIntersection(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPolitical(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCountry(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAdministrativeAreaLevel1(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAdministrativeAreaLevel2(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setAdministrativeAreaLevel3(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setColloquialArea(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setLocality(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setSublocality(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setNeighborhood(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setPostalCode(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setAirport(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setPark(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setStreetNumber(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(AddressComponents entity, long rowId) {
        // rowId is the id SQLite returned for the insert. Writing it into the entity makes getKey
        // return it, so a later update reaches the same row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(AddressComponents entity) {
        // A null entity gives a null key instead of throwing; an unsaved entity also gives null,
        // since its id is not yet set.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true tells the base DAO that existing instances may be changed in place, which
        // the setter-based readEntity above supports.
        return true;
    }
    
}
