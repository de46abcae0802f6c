package com.belredex.allysian.data.api;

import com.belredex.allysian.data.api.models.NextOpenLessonResponse;
import com.belredex.allysian.data.api.models.NotificationCountResponse;
import com.belredex.allysian.data.api.models.WidgetResponse;
import com.belredex.allysian.data.api.models.WhiteLabelSettingResponse;
import com.belredex.allysian.data.api.models.selfiecontest.SelfieContestPhoto;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import rx.Observable;

/**
 * The app's own REST server (beside the SDK's backend, at the same address). Every request
 * carries the logged-in user's id (see Dependencies.getServerAPI).
 */
public interface ServerAPI {

    @GET("notifications/count")
    Observable<NotificationCountResponse> getCountNotificationUnseen(@Query("unseen") boolean unseen);

    @GET("widget")
    Observable<WidgetResponse> getWidget();

    @GET("white_label/settings")
    Observable<WhiteLabelSettingResponse> getWhiteLabelSettings();

    @GET("training/lessons/next")
    Observable<NextOpenLessonResponse> getNextOpenLesson();

    @FormUrlEncoded
    @POST("activities/delete")
    Observable<StatusResponse> deleteActivity(@Field("activity_id") String activityId, @Field("user_id") String userId);

    /** Completes the tasks (hashkeys, comma-separated) for the user. */
    @FormUrlEncoded
    @POST("tasks/complete")
    Observable<StatusResponse> postTaskSelfie(@Field("user_id") String userId, @Field("tasks") String tasks);

    /** Uploads a selfie for a task; the server completes the task. */
    @Multipart
    @POST("tasks/selfie")
    Observable<StatusResponse> uploadTaskSelfie(@Part MultipartBody.Part image,
                                                @Part("task_type_id") RequestBody taskTypeId,
                                                @Part("task_hashkey_id") RequestBody taskHashkey);

    @FormUrlEncoded
    @POST("contests/vote")
    Observable<StatusResponse> voteSelfiePhoto(@Field("tournament_id") String tournamentId, @Field("photo_id") String photoId);

    @FormUrlEncoded
    @POST("contests/unvote")
    Observable<StatusResponse> unvoteSelfiePhoto(@Field("tournament_id") String tournamentId, @Field("photo_id") String photoId);

    /** A voting contest's photos, each with whether the user voted for it. */
    @GET("contests/photos")
    Observable<SelfiePhotosResponse> getSelfiePhotos(@Query("tournament_id") String tournamentId);

    /** The server's answer to an action. */
    class StatusResponse {
        public boolean valid;
        public String message;
    }

    /** A contest's photos. */
    class SelfiePhotosResponse extends StatusResponse {
        public List<SelfieContestPhoto> items;
    }
}
