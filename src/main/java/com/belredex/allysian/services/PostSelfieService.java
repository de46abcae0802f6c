/*
 * Started service that sends one selfie upload per start to the server as a multipart request. It
 * reads the intent extras, builds the parts, uploads on an io thread and stops that start once the
 * upload succeeds, is refused or fails.
 */
package com.belredex.allysian.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.data.api.ServerAPI;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import rx.schedulers.Schedulers;
import timber.log.Timber;

/**
 * Uploads a task's selfie in the background (action "upload_image": the photo's file_path, the
 * task's task_type_id and task_hashkey_id); the server completes the task. Stops when the upload
 * ends.
 */
public class PostSelfieService extends Service {

    public static final String ACTION_UPLOAD_IMAGE = "upload_image";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, a different action or no file_path ends this start at once without
        // uploading.
        if (intent == null || !ACTION_UPLOAD_IMAGE.equals(intent.getAction()) || intent.getStringExtra("file_path") == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        File file = new File(intent.getStringExtra("file_path"));
        // A missing task_type_id is sent as the text "-1".
        long taskTypeId = intent.getLongExtra("task_type_id", -1);
        // A missing hashkey is sent as an empty text part.
        String hashkey = intent.getStringExtra("task_hashkey_id");
        // The part is typed image/jpeg whatever the file really holds.
        MultipartBody.Part image = MultipartBody.Part.createFormData("image", file.getName(),
                RequestBody.create(MediaType.parse("image/jpeg"), file));
        // Success, refusal and error each call stopSelf with this startId; the service only stops
        // when that id is the latest start, so overlapping uploads keep it running until the last
        // one ends.
        Dependencies.getServerAPI().uploadTaskSelfie(image,
                RequestBody.create(MediaType.parse("text/plain"), String.valueOf(taskTypeId)),
                RequestBody.create(MediaType.parse("text/plain"), hashkey == null ? "" : hashkey))
                .subscribeOn(Schedulers.io())
                .subscribe(response -> {
                    if (response == null || !response.valid) {
                        Timber.e("Selfie upload refused: " + (response == null ? null : response.message));
                    }
                    stopSelf(startId);
                }, e -> {
                    Timber.e(e);
                    stopSelf(startId);
                });
        // START_NOT_STICKY, so a killed service is not restarted and that upload is not retried.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
