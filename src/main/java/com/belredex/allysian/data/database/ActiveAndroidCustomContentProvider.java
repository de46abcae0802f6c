/*
 * Sets up the ActiveAndroid database when the provider starts and can rebuild it from scratch. It
 * registers the model classes and the type serializers that store nested objects as JSON text.
 * onCreate gets its configuration from getConfiguration, which delegates to the static
 * buildConfiguration, so normal startup and recreateDB share one database name, version and model
 * list. If initialization throws, recreateDB releases ActiveAndroid's cache and connection,
 * deletes the database file and initializes again on an empty file, losing all stored rows. The
 * file name is written both in the builder and in the delete call, so the two must change
 * together.
 */
package com.belredex.allysian.data.database;

import android.content.Context;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Configuration;
import com.activeandroid.content.ContentProvider;
import com.belredex.allysian.data.database.activity.AudiencesSerializer;
import com.belredex.allysian.data.database.activity.CompletableActionSerializer;
import com.belredex.allysian.data.database.activity.ConnectionsSerializer;
import com.belredex.allysian.data.database.activity.LinkToSerializer;
import com.belredex.allysian.data.database.activity.NotesSerializer;
import com.belredex.allysian.data.database.activity.ObjectIdSerializer;
import com.belredex.allysian.data.database.activity.RelatedObjectSerializer;
import com.belredex.allysian.data.database.activity.TaskCategorySerializer;
import com.belredex.allysian.data.database.activity.UserTasksSerializer;
import com.belredex.allysian.data.database.auth.Auth;
import com.belredex.allysian.data.database.channel.CAuthors;
import com.belredex.allysian.data.database.channel.CChannel;
import com.belredex.allysian.data.database.channel.CComment;
import com.belredex.allysian.data.database.channel.CContent;
import com.belredex.allysian.data.database.channel.CPost;
import com.belredex.allysian.data.database.channel.CUser;
import com.belredex.allysian.data.database.chat.ChatDBEntity;
import com.belredex.allysian.data.database.chat.TChatMessageNotSend;
import com.belredex.allysian.data.database.selfie_contest.PopupSelfie;
import com.belredex.allysian.data.database.training.TComment;
import com.belredex.allysian.data.database.training.TContent;
import com.belredex.allysian.data.database.training.TLevel;
import com.belredex.allysian.data.database.training.TPost;
import com.belredex.allysian.data.database.training.TRating;
import com.belredex.allysian.data.database.training.TUser;
import com.belredex.allysian.data.database.training.Tier;
import com.belredex.allysian.data.database.user.Notification;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.ActivityItem;

public class ActiveAndroidCustomContentProvider extends ContentProvider {
    @Override
    public boolean onCreate() {
        Configuration c = getConfiguration();

        // Throwable is caught, not just Exception, so errors raised while opening or upgrading the
        // existing file also lead to a rebuild rather than a failed provider start.
        try {
            ActiveAndroid.initialize(c);
        } catch (Throwable e) {
            // Start over with an empty database if the existing one can't be opened
            recreateDB(getContext());
        }

        // Reached on both the normal path and the rebuilt path; the result is whatever the base
        // class reports.
        return super.onCreate();
    }

    /**
     * Public and static so other code can reset the database with only a Context. The caller gets
     * an empty schema built from the same configuration that onCreate uses.
     */
    public static void recreateDB(Context appContext){
        // The cache is cleared and the connection disposed before the delete, so no cached model
        // objects or open handle still point at the old file. The name given to deleteDatabase
        // must match setDatabaseName below, or the stale file survives the reset.
        ActiveAndroid.clearCache();
        ActiveAndroid.dispose();
        appContext.deleteDatabase("skylab_v8.db");
        Configuration conf = buildConfiguration(appContext);
        ActiveAndroid.initialize(conf, true);
    }

    /**
     * Overridden so the base ContentProvider uses the same model and serializer list as recreateDB
     * instead of the base class's default configuration.
     */
    @Override
    protected Configuration getConfiguration() {
        return buildConfiguration(getContext());
    }

    public static Configuration buildConfiguration(Context context){

        // Each model class maps to a table. Each serializer lets fields of its deserialized type
        // be stored as its serialized type, which is JSON text in the serializers here. When an
        // existing file has a lower version than the one set here, SQLite's upgrade path runs the
        // next time it is opened.
        return new Configuration.Builder(context)
                .setDatabaseName("skylab_v8.db")
                .setDatabaseVersion(22)
                .addModelClass(TComment.class)
                .addModelClass(TContent.class)
                .addModelClass(TLevel.class)
                .addModelClass(TPost.class)
                .addModelClass(Tier.class)
                .addModelClass(TUser.class)
                .addModelClass(CChannel.class)
                .addModelClass(CComment.class)
                .addModelClass(CContent.class)
                .addModelClass(CPost.class)
                .addModelClass(CUser.class)
                .addModelClass(TRating.class)
                .addModelClass(UserDBEntity.class)
                .addModelClass(Auth.class)
                .addModelClass(CAuthors.class)
                .addModelClass(Notification.class)
                .addModelClass(PopupSelfie.class)
                .addModelClass(TChatMessageNotSend.class)
                .addModelClass(ActivityItem.class)
                .addModelClass(ChatDBEntity.class)
                .addTypeSerializer(ObjectIdSerializer.class)
                .addTypeSerializer(LinkToSerializer.class)
                .addTypeSerializer(ConnectionsSerializer.class)
                .addTypeSerializer(RelatedObjectSerializer.class)
                .addTypeSerializer(UserTasksSerializer.class)
                .addTypeSerializer(TaskCategorySerializer.class)
                .addTypeSerializer(AudiencesSerializer.class)
                .addTypeSerializer(CompletableActionSerializer.class)
                .addTypeSerializer(NotesSerializer.class)
                .create();
    }
}
