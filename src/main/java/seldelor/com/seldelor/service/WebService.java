package seldelor.com.seldelor.service;

import seldelor.com.seldelor.model.PredictiveStrengthSubmitAnswerRequest;
import seldelor.com.seldelor.model.request.AlertLikeRequest;
import seldelor.com.seldelor.model.request.AlertTaskReadRequest;
import seldelor.com.seldelor.model.request.BaseRequest;
import seldelor.com.seldelor.model.request.CommunityDiscussionRequest;
import seldelor.com.seldelor.model.request.CommunityReplyRequest;
import seldelor.com.seldelor.model.request.CreateNotiTokenRequest;
import seldelor.com.seldelor.model.request.DailyLogSettingEditRequest;
import seldelor.com.seldelor.model.request.EmailNotiEditRequest;
import seldelor.com.seldelor.model.request.FacebookLoginRequest;
import seldelor.com.seldelor.model.request.ForgotPasswordRequest;
import seldelor.com.seldelor.model.request.JoinValidateRequest;
import seldelor.com.seldelor.model.request.LoginRequest;
import seldelor.com.seldelor.model.request.NotificationScheduleEditRequest;
import seldelor.com.seldelor.model.request.ScreenNameRequest;
import seldelor.com.seldelor.model.request.SendConfirmationRequest;
import seldelor.com.seldelor.model.request.TodayProgressEditRequest;
import seldelor.com.seldelor.model.request.ToggleFavoriteRequest;
import seldelor.com.seldelor.model.request.ToggleUnitTypeRequest;
import seldelor.com.seldelor.model.request.UserDetailsEditRequest;
import seldelor.com.seldelor.model.request.UserPeriodEditRequest;
import seldelor.com.seldelor.model.request.UserRegisterRequest;
import seldelor.com.seldelor.model.response.AlertNotifResponse;
import seldelor.com.seldelor.model.response.ArticleResponse;
import seldelor.com.seldelor.model.response.BaseResponse;
import seldelor.com.seldelor.model.response.CommunitiesResponse;
import seldelor.com.seldelor.model.response.CommunityCategoryResponse;
import seldelor.com.seldelor.model.response.CommunityCommentsResponse;
import seldelor.com.seldelor.model.response.CommunityCreateDiscussionResponse;
import seldelor.com.seldelor.model.response.CommunityResponse;
import seldelor.com.seldelor.model.response.CommunitySearchsResponse;
import seldelor.com.seldelor.model.response.CountriesResponse;
import seldelor.com.seldelor.model.response.DailyDataResponse;
import seldelor.com.seldelor.model.response.DailyLogSettingsResponse;
import seldelor.com.seldelor.model.response.FacebookResponse;
import seldelor.com.seldelor.model.response.FertileWindowResponse;
import seldelor.com.seldelor.model.response.JoinFactResponse;
import seldelor.com.seldelor.model.response.LoginResponse;
import seldelor.com.seldelor.model.response.MyJourneyResponse;
import seldelor.com.seldelor.model.response.NotificationScheduleResponse;
import seldelor.com.seldelor.model.response.PredictiveStrengthResponse;
import seldelor.com.seldelor.model.response.SaveTimezoneResponse;
import seldelor.com.seldelor.model.response.StatesResponse;
import seldelor.com.seldelor.model.response.SubscriptionSettingsResponse;
import seldelor.com.seldelor.model.response.TodayProgressEditResponse;
import seldelor.com.seldelor.model.response.TodayProgressResponse;
import seldelor.com.seldelor.model.response.UserCalendarResponse;
import seldelor.com.seldelor.model.response.UserCycleChartResponse;
import seldelor.com.seldelor.model.response.UserCyclesResponse;
import seldelor.com.seldelor.model.response.UserCyclesViewResponse;
import seldelor.com.seldelor.model.response.UserDetailsViewResponse;
import seldelor.com.seldelor.model.response.UserPeriodsAddResponse;
import seldelor.com.seldelor.model.response.UserPeriodsResponse;
import seldelor.com.seldelor.model.response.UserRegisterResponse;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

public interface WebService {

    /**
     *
     * URL: /api/user_cycles/
     * Parameters: None
     * Method: GET
     *
     * @return UserCyclesResponse
     */
    @GET("/api/user_cycles/")
    rx.Observable<UserCyclesResponse> userCycles();

    /**
     *
     *
     * URL: /api/questions/random/
     * Parameters: None
     * Method: GET
     *
     * @return PredictiveStrengthResponse
     */
    @GET("/api/questions/random/")
    rx.Observable<PredictiveStrengthResponse> randomQuestion();

    /**
     *
     * @param request PredictiveStrengthSubmitAnswerRequest
     * @return BaseResponse
     */
    @POST("/api/question_answers/add/")
    rx.Observable<BaseResponse> predictiveStrengthSubmitAnswer(@Body PredictiveStrengthSubmitAnswerRequest request);

    /**
     *
     *
     * URL: /api/auth/logout/
     * Parameters: None
     * Method: POST
     *
     * @param request LoginRequest
     * @return BaseResponse
     */
    @POST("/api/auth/logout/")
    rx.Observable<BaseResponse> logout(@Body LoginRequest request);

    /**
     *
     *
     * URL: /api/dailydata/view/{date}/
     * Parameters: date
     * Method: GET
     *
     * @return TodayProgressResponse
     */
    @GET("/api/dailydata/view/{date}/")
    rx.Observable<TodayProgressResponse> todayProgress(@Path("date") String date);


    /**
     *
     *
     * URL: /api/dailydata/edit/
     * Parameters: None
     * Method: POST
     *
     * @param request TodayProgressEditRequest
     * @return TodayProgressEditResponse
     */
    @POST("/api/dailydata/edit/")
    rx.Observable<TodayProgressEditResponse> todayProgressEdit(@Body TodayProgressEditRequest request);

    /**
     * URL: /api/user_details/data_preferences/
     * Parameters: None
     * Method: GET
     *
     * @return DailyLogSettingsResponse
     */
    @GET("/api/user_details/data_preferences/")
    rx.Observable<DailyLogSettingsResponse> dailyLogSetting();


    /**
     * URL: /api/notification_schedule/edit/
     * Parameters: None
     * Method: POST
     *
     * @param request NotificationScheduleEditRequest
     * @return BaseResponse
     */
    @POST("/api/notification_schedule/edit/")
    rx.Observable<BaseResponse> notificationScheduleEdit(@Body NotificationScheduleEditRequest request);

    /**
     * URL: /api/notification_schedule/
     * Parameters: None
     * Method: GET
     *
     * @return NotificationScheduleResponse
     */
    @GET("/api/notification_schedule/")
    rx.Observable<NotificationScheduleResponse> notificationSchedule();

    /**
     * URL: /api/subscriptions/edit/
     * Parameters:  None
     * Method: POST
     *
     * @param request EmailNotiEditRequest
     * @return BaseResponse
     */
    @POST("/api/subscriptions/edit/")
    rx.Observable<BaseResponse> subscriptionEdit(@Body EmailNotiEditRequest request);

    /**
     * URL: /api/subscriptions/edit_alert_settings/
     * Parameters:  None
     * Method: POST
     *
     * @param request EmailNotiEditRequest
     * @return BaseResponse
     */
    @POST("/api/subscriptions/edit_alert_settings/")
    rx.Observable<BaseResponse> subscriptionEditAlertSettings(@Body EmailNotiEditRequest request);

    /**
     * URL: /api/subscriptions/settings/
     * Parameters:  None
     * Method: GET
     *
     * @return SubscriptionSettingsResponse
     */
    @GET("/api/subscriptions/settings/")
    rx.Observable<SubscriptionSettingsResponse> subscriptionSettings();


    /**
     * @param month Integer
     * @param year Integer
     * @return UserCalendarResponse
     */
    @GET("/api/users/calendar/{month}/{year}/")
    rx.Observable<UserCalendarResponse> calendar(@Path("month") Integer month, @Path("year") Integer year);

    /**
     *
     * @param index int
     * @return DailyDataResponse
     */
    @GET("/api/dailydata/index/{index}/")
    rx.Observable<DailyDataResponse> dailyData(@Path("index") int index);

    /**
     *
     * @param index int
     * @param startDate String
     * @return DailyDataResponse
     */
    @GET("/api/dailydata/index/{index}/{startDate}/")
    rx.Observable<DailyDataResponse> dailyDataWithStartDate(@Path("index") int index, @Path("startDate") String startDate);

    /**
     *
     * @param request DailyLogSettingEditRequest
     * @return BaseResponse
     */
    @POST("/api/user_details/edit_data_preferences/")
    rx.Observable<BaseResponse> dailyLogSettingEdit(@Body DailyLogSettingEditRequest request);

    /**
     *
     * @return CountriesResponse
     */
    @GET("/api/countries/")
    rx.Observable<CountriesResponse> countries();

    /**
     *
     * @return StatesResponse
     */
    @GET("/api/states/index/{id}/")
    rx.Observable<StatesResponse> statesForCountry(@Path("id") String id);


    /**
     *
     * @return PredictiveStrengthResponse
     */
    @GET("/api/user_details/predictive_strength/")
    rx.Observable<PredictiveStrengthResponse> predictiveStrength();

    /**
     *
     * @param page Integer
     * @return UserCycleChartResponse
     */
    @GET("/api/user_cycles/chart/{page}/")
    rx.Observable<UserCycleChartResponse> userCyclesChart(@Path("page") Integer page);

    /**
     *
     * @param page Integer
     * @return UserCyclesViewResponse
     */
    @GET("/api/user_cycles/view/{page}/")
    rx.Observable<UserCyclesViewResponse> userCyclesView(@Path("page") Integer page);

    /**
     *
     * @return UserDetailsViewResponse
     */
    @GET("/api/user_details/view/")
    rx.Observable<UserDetailsViewResponse> userDetailsView();

    /**
     *
     * @param request UserDetailsEditRequest
     * @return BaseResponse
     */
    @POST("/api/user_details/edit/")
    rx.Observable<BaseResponse> userDetailsEdit(@Body UserDetailsEditRequest request);

    /**
     *
     * @param request UserPeriodEditRequest
     * @return UserPeriodsAddResponse
     */
    @POST("/api/user_periods/add/")
    rx.Observable<UserPeriodsAddResponse> userPeriodsAdd(@Body UserPeriodEditRequest request);

    /**
     *
     * @param request UserPeriodEditRequest
     * @return UserPeriodsAddResponse
     */
    @POST("/api/user_periods/edit/")
    rx.Observable<UserPeriodsAddResponse> userPeriodsEdit(@Body UserPeriodEditRequest request);

    /**
     *
     * @param request UserPeriodEditRequest
     * @return BaseResponse
     */
    @POST("/api/user_periods/delete/")
    rx.Observable<BaseResponse> userPeriodsDelete(@Body UserPeriodEditRequest request);

    /**
     *
     * @return UserPeriodsResponse
     */
    @GET("/api/user_periods/")
    rx.Observable<UserPeriodsResponse> userPeriods();

    /**
     *
     * @param timezone String
     * @return SaveTimezoneResponse
     */
    @GET("/api/users/save_timezone/{timezone}/")
    rx.Observable<SaveTimezoneResponse> saveTimezone(@Path("timezone") String timezone);

    /**
     *
     * @param date String
     * @return MyJourneyResponse
     */
    @GET("/api/users/myjourney/{date}/")
    rx.Observable<MyJourneyResponse> myJourney(@Path("date") String date);

    /**
     *
     * @param request JoinValidateRequest
     * @return BaseResponse
     */
    @POST("/api/user_details/validate_data/")
    rx.Observable<BaseResponse> joinValidate(@Body JoinValidateRequest request);

    /**
     *
     * @return JoinFactResponse
     */
    @GET("/api/users/random_facts/")
    rx.Observable<JoinFactResponse> joinFact();

    /**
     *
     * @param request UserRegisterRequest
     * @return UserRegisterResponse
     */
    @POST("/api/users/register/")
    rx.Observable<UserRegisterResponse> register(@Body UserRegisterRequest request);

    /**
     *
     * @return AlertNotifResponse
     */
    @GET("/api/users/notifications/")
    rx.Observable<AlertNotifResponse> alertNotif();

    /**
     *
     * @param request AlertLikeRequest
     * @return AlertNotifResponse
     */
    @POST("/api/user_tips/like/")
    rx.Observable<AlertNotifResponse> alertLike(@Body AlertLikeRequest request);

    /**
     *
     * @param request AlertLikeRequest
     * @return AlertNotifResponse
     */
    @POST("/api/user_tips/read/")
    rx.Observable<AlertNotifResponse> alertRead(@Body AlertLikeRequest request);

    /**
     *
     * @param request AlertTaskReadRequest
     * @return BaseResponse
     */
    @POST("/api/users/read_task/")
    rx.Observable<BaseResponse> readTask(@Body AlertTaskReadRequest request);

    /**
     *
     * @param request UserRegisterRequest
     * @return UserRegisterResponse
     */
    @POST("/api/users/facebook_register/")
    rx.Observable<UserRegisterResponse> facebookRegister(@Body UserRegisterRequest request);

    /**
     *
     * @param request LoginRequest
     * @return LoginResponse
     */
    @POST("/api/auth/login/")
    rx.Observable<LoginResponse> login(@Body LoginRequest request);

    /**
     *
     * @param request FacebookLoginRequest
     * @return FacebookResponse
     */
    @POST("/api/auth/facebook_login/")
    rx.Observable<FacebookResponse> facebookLogin(@Body FacebookLoginRequest request);

    /**
     *
     * @param request ForgotPasswordRequest
     * @return BaseResponse
     */
    @POST("/api/users/forgot_password/")
    rx.Observable<BaseResponse> forgotPassword(@Body ForgotPasswordRequest request);

    /**
     *
     * @param request SendConfirmationRequest
     * @return BaseResponse
     */
    @POST("/api/users/send_confirmation/")
    rx.Observable<BaseResponse> sendConfirmation(@Body SendConfirmationRequest request);

    /**
     *
     * @param date String
     * @return FertileWindowResponse
     */
    @GET("/api/users/fertile_window/{date}/")
    rx.Observable<FertileWindowResponse> fertileWindow(@Path("date") String date);

    /**
     *
     * @param request BaseRequest
     * @return BaseResponse
     */
    @POST("/api/users/save_pregnant/")
    rx.Observable<BaseResponse> savePregnant(@Body BaseRequest request);

    /**
     *
     * @param request BaseRequest
     * @return BaseResponse
     */
    @POST("/api/users/remove_pregnant/")
    rx.Observable<BaseResponse> removePregnant(@Body BaseRequest request);

    /**
     *
     * @param request CreateNotiTokenRequest
     * @return BaseResponse
     */
    @POST("/api/auth/create_notification_token/")
    rx.Observable<BaseResponse> createNotificationToken(@Body CreateNotiTokenRequest request);

    /**
     * The reply has the same type as userDetailsView(), so the caller gets the user details back
     * from this call. The other toggle returns only a BaseResponse.
     */
    @POST("/api/user_details/toggle_unit_type/")
    rx.Observable<UserDetailsViewResponse> toggleUnitType(@Body ToggleUnitTypeRequest request);

    /**
     * Favourites, videos and the paged list all parse into ArticleResponse, so a change to that
     * model affects all three. The URL keeps the "favourites" spelling even though the method
     * names use "Favorite".
     */
    @GET("/api/article_favourites/")
    rx.Observable<ArticleResponse> knowledgeFavorite();

    /**
     * This route takes no paging argument, unlike article(int).
     */
    @GET("/api/articles/videos/")
    rx.Observable<ArticleResponse> knowledgeVideo();

    /**
     * The reply is only a BaseResponse. To see the resulting favourite state, fetch it again
     * through knowledgeFavorite().
     */
    @POST("/api/article_favourites/toggle/")
    rx.Observable<BaseResponse> toggleFavorite(@Body ToggleFavoriteRequest request);

    /**
     * Because index is a primitive int it can never be null. It is sent as a plain decimal
     * segment, like dailyData().
     */
    @GET("/api/articles/index/{index}/")
    rx.Observable<ArticleResponse> article(@Path("index") int index);

    /**
     * Uses the same request and response types as todayProgressEdit(). The upper-case segment is
     * sent exactly as written.
     */
    @POST("/api/dailydata/confirm_log_BBT/")
    rx.Observable<TodayProgressEditResponse> confirmLogBBT(@Body TodayProgressEditRequest request);

    /**
     * Same shape as confirmLogBBT(); only the path differs.
     */
    @POST("/api/dailydata/confirm_log_OPK/")
    rx.Observable<TodayProgressEditResponse> confirmLogOPK(@Body TodayProgressEditRequest request);

    /**
     *
     * URL: /api/community/categories/
     * Parameters: None
     * Method: GET
     *
     * @return CommunityCategoryResponse
     */
    @GET("/api/community/categories/")
    rx.Observable<CommunityCategoryResponse> communityCategories();

    /**
     * One page (20 per page) of the discussions of a category.
     */
    @GET("/api/community/discussions/index/{category_id}/{page}/")
    rx.Observable<CommunitiesResponse> communityDiscussions(@Path("category_id") String categoryId, @Path("page") int page);

    /**
     * One discussion with its first page of comments and its number of comment pages.
     */
    @GET("/api/community/discussions/view/{id}/")
    rx.Observable<CommunityResponse> communityDiscussion(@Path("id") String id);

    /**
     * One page (20 per page) of the comments of a discussion.
     */
    @GET("/api/community/comments/index/{discussion_id}/{page}/")
    rx.Observable<CommunityCommentsResponse> communityComments(@Path("discussion_id") String discussionId, @Path("page") int page);

    /**
     * URL: /api/community/search/{page}/?text=
     * One page (20 per page) of the discussions matching text.
     */
    @GET("/api/community/search/{page}/")
    rx.Observable<CommunitySearchsResponse> communitySearch(@Query("text") String text, @Path("page") int page);

    @POST("/api/community/comments/add/")
    rx.Observable<BaseResponse> communityReply(@Body CommunityReplyRequest request);

    @POST("/api/community/discussions/add/")
    rx.Observable<CommunityCreateDiscussionResponse> communityCreateDiscussion(@Body CommunityDiscussionRequest request);

    @POST("/api/community/save_screen_name/")
    rx.Observable<BaseResponse> communitySaveScreenName(@Body ScreenNameRequest request);

}
