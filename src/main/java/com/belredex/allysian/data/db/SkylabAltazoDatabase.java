/*
 * Builds and hands out one shared Room database holding the UserDBEntity and ActivityItem tables,
 * with Date and enum columns mapped through the two converter classes; callers get their DAOs from
 * it. getDatabase creates the instance lazily and later calls reuse it until destroyInstance
 * clears it.
 */
package com.belredex.allysian.data.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.db.dao.ActivityItemDAO;
import com.belredex.allysian.data.db.dao.UserDBEntityDAO;
import com.belredex.allysian.data.db.type_converters.Converters;
import com.belredex.allysian.data.db.type_converters.EnumConverters;
import com.belredex.allysian.data.entities.ActivityItem;

@Database(entities = {UserDBEntity.class, ActivityItem.class}, version = 1, exportSchema = false)
@TypeConverters({Converters.class, EnumConverters.class})
public abstract class SkylabAltazoDatabase extends RoomDatabase {

    public abstract UserDBEntityDAO userDBEntityDAO();
    public abstract ActivityItemDAO activityItemDAO();

    // Null until the first getDatabase call and again after destroyInstance, so the next call
    // builds a fresh database.
    private static SkylabAltazoDatabase INSTANCE;

    public static synchronized SkylabAltazoDatabase getDatabase(final Context context) {
        if (INSTANCE == null) {
            // The application context keeps the database from holding on to an Activity;
            // allowMainThreadQueries turns off Room's check that otherwise throws when a query
            // runs on the main thread.
            INSTANCE =
                    Room.databaseBuilder(context.getApplicationContext(), SkylabAltazoDatabase.class, "skylab-room-database.db")
                    .allowMainThreadQueries().build();
        }
        return INSTANCE;
    }

    public static void destroyInstance() {
        INSTANCE = null;
    }
}
