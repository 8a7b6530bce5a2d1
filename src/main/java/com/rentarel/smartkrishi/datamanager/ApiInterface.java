/*
 * Declares the app's HTTP endpoints as a Retrofit service interface; Retrofit generates the
 * implementation, and each method returns a Call that does nothing until it is executed or
 * enqueued. Every endpoint except the market price lookup sends a device_id. The service_v2 GETs
 * send it as a query parameter, and the POSTs send it as a form or multipart field. Typed results
 * are parsed by the converter the Retrofit instance was built with, while ResponseBody returns
 * leave parsing to the caller. List endpoints page with an int start offset, and many narrow by
 * category, subcategory, district or organization id.
 */
package com.rentarel.smartkrishi.datamanager;

import com.google.gson.JsonObject;
import com.rentarel.smartkrishi.pojo.AboutResponse;
import com.rentarel.smartkrishi.pojo.Ads;
import com.rentarel.smartkrishi.pojo.ArticleResponse;
import com.rentarel.smartkrishi.pojo.BankResponse;
import com.rentarel.smartkrishi.pojo.CategoryResponse;
import com.rentarel.smartkrishi.pojo.CommentsResponse;
import com.rentarel.smartkrishi.pojo.ContactCategoryResponse;
import com.rentarel.smartkrishi.pojo.ContactsResponse;
import com.rentarel.smartkrishi.pojo.DistrictDetailResponse;
import com.rentarel.smartkrishi.pojo.DistrictResponse;
import com.rentarel.smartkrishi.pojo.DocumentCategoryResponse;
import com.rentarel.smartkrishi.pojo.DocumentResponse;
import com.rentarel.smartkrishi.pojo.ForumDetailResponse;
import com.rentarel.smartkrishi.pojo.ForumResponse;
import com.rentarel.smartkrishi.pojo.HomeResponse;
import com.rentarel.smartkrishi.pojo.KarjaQuestionResponse;
import com.rentarel.smartkrishi.pojo.LoanResponse;
import com.rentarel.smartkrishi.pojo.MyQuestionResponse;
import com.rentarel.smartkrishi.pojo.OrgRogkiraResponse;
import com.rentarel.smartkrishi.pojo.OrganizationsResponse;
import com.rentarel.smartkrishi.pojo.RadioResponse;
import com.rentarel.smartkrishi.pojo.RimsMessageResponse;
import com.rentarel.smartkrishi.pojo.RogKiraResponse;
import com.rentarel.smartkrishi.pojo.ShreeKisanResponse;
import com.rentarel.smartkrishi.pojo.SliderResponse;
import com.rentarel.smartkrishi.pojo.StakeHolderResponse;
import com.rentarel.smartkrishi.pojo.SubCategoryResponse;
import com.rentarel.smartkrishi.pojo.TalimCategoryResponse;
import com.rentarel.smartkrishi.pojo.TalimQuestionResponse;
import com.rentarel.smartkrishi.pojo.TopicResponse;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface ApiInterface {

    /**
     * The parameter named token is what fills the device_id query parameter.
     */
    @GET("service_v2/check_version")
    Call<HomeResponse> getConfig(@Query("device_id") String token);

    /**
     * This overload has two arguments and hits get_forum_quries. The three-argument overload below
     * adds a topic_id and hits get_forum_queries_by_topics, and Java picks between them by
     * argument list.
     */
    @GET("service_v2/get_forum_quries")
    Call<ForumResponse> getQueries(@Query("device_id") String token, @Query("start") int start);

    /**
     * Takes the same device_id and start pair as getQueries and parses into the same ForumResponse
     * type.
     */
    @GET("service_v2/get_my_forum")
    Call<ForumResponse> getMyQuestions(@Query("device_id") String token, @Query("start") int start);

    /**
     * Retrofit leaves out a query parameter whose value is null, so a null topicId sends no
     * topic_id at all.
     */
    @GET("service_v2/get_forum_queries_by_topics")
    Call<ForumResponse> getQueries(@Query("device_id") String token, @Query("topic_id") String topicId, @Query("start") int start);

    @GET("service_v2/get_forum_topics")
    Call<TopicResponse> getTopics(@Query("device_id") String device_id);

    /**
     * Here start is a String, not the int offset used elsewhere, so the caller formats it.
     * queries_id selects the query.
     */
    @GET("service_v2/get_selected_queries")
    Call<ForumDetailResponse> getForumDetail(@Query("device_id") String device_id, @Query("start") String start, @Query("queries_id") String query_id);

    @POST
    @FormUrlEncoded
    Call<ResponseBody> getMarketPrice(@Url String url, @Field("pricetype") String type, @Field("cdate") String cdate);

    /**
     * The caller must wrap each text part in a RequestBody. The file part carries its own name and
     * filename, can be built around a ProgressRequestBody to report upload progress, and is
     * skipped by Retrofit when null.
     */
    @POST("service_v2/forum_queries_post")
    @Multipart
    Call<ResponseBody> postQueries(@Part("device_id") RequestBody device_id, @Part("topics") RequestBody topics, @Part("queries") RequestBody queries, @Part MultipartBody.Part file);

    /**
     * id is URL-encoded into the {id} path segment, while type and likes_dislikes travel in the
     * form body.
     */
    @POST("service_v2/forum_likes_dislikes/{id}")
    @FormUrlEncoded
    Call<ResponseBody> likedislike(@Path("id") String id, @Field("device_id") String device, @Field("type") String type, @Field("likes_dislikes") int like);

    /**
     * A reply attaches to a query by queries_id, while postSubReply attaches to a reply by
     * reply_id. Both send the text in the reply field.
     */
    @POST("service_v2/forum_queries_reply")
    @FormUrlEncoded
    Call<ResponseBody> postReply(@Field("device_id") String device, @Field("queries_id") String id, @Field("reply") String body);

    @POST("service_v2/forum_queries_subreply")
    @FormUrlEncoded
    Call<ResponseBody> postSubReply(@Field("device_id") String device, @Field("reply_id") String id, @Field("reply") String body);

    // Version 3
    @POST("service_v3/getThisMessage")
    @FormUrlEncoded
    Call<JsonObject> getThisMessage(@Field("device_id") String device_id, @Field("message_id") String id);

    /**
     * This call and the next two narrow step by step: categories, then subcategories by cat_id,
     * then stakeholders by subcat_id.
     */
    @POST("service_v3/get_stakeholders_category")
    @FormUrlEncoded
    Call<CategoryResponse> getStakeHolderCategory(@Field("device_id") String device_id);

    @POST("service_v3/get_selected_stakeholders_subcat")
    @FormUrlEncoded
    Call<SubCategoryResponse> getStakeHolderSubcategory(@Field("device_id") String device_id, @Field("cat_id") String cat_id);

    /**
     * start pages through results, and district is sent under the district field, unlike getBanks,
     * which uses dcode.
     */
    @POST("service_v3/get_stakeholders")
    @FormUrlEncoded
    Call<StakeHolderResponse> getStakeholder(@Field("device_id") String device_id, @Field("subcat_id") String subcat_id, @Field("start") int start, @Field("district") String district);


    /**
     * dcode and muni are the same field names that saveKarjaQuestion sends.
     */
    @POST("service_v3/get_banks")
    @FormUrlEncoded
    Call<BankResponse> getBanks(@Field("device_id") String device_id, @Field("dcode") String district, @Field("muni") String municode);

    @POST("service_v3/get_districts")
    @FormUrlEncoded
    Call<DistrictResponse> getDistricts(@Field("device_id") String device_id);

    @POST("service_v3/get_details_byDistrict")
    @FormUrlEncoded
    Call<DistrictDetailResponse> getDistrictDetail(@Field("device_id") String device_id, @Field("district") String district);

    /**
     * getBankAds and getAds hit different endpoints but parse into the same Ads type.
     */
    @POST("service_v3/get_bank_ads")
    @FormUrlEncoded
    Call<Ads> getBankAds(@Field("device_id") String device_id);

    @POST("service_v3/get_ads")
    @FormUrlEncoded
    Call<Ads> getAds(@Field("device_id") String device_id);

    // rims
    @POST("service_v3/get_rims_message")
    @FormUrlEncoded
    Call<RimsMessageResponse> getRimsMessages(@Field("device_id") String device_id, @Field("start") int start);

    @POST("service_v3/get_rims_aboutus")
    @FormUrlEncoded
    Call<AboutResponse> getAboutUs(@Field("device_id") String device_id);

    @POST("service_v3/get_comments")
    @FormUrlEncoded
    Call<CommentsResponse> getComments(@Field("device_id") String device_id);

    // Helvetas News
    @POST("service_v3/get_helvetas_news")
    @FormUrlEncoded
    Call<RimsMessageResponse> getHelvetasMessages(@Field("device_id") String device_id, @Field("start") int start);

    @POST("service_v3/get_helvetas_aboutus")
    @FormUrlEncoded
    Call<AboutResponse> getHelvetasAboutUs(@Field("device_id") String device_id);

    /**
     * start pages and category_id filters. The matching category list comes from
     * getHelvetasContactCategory, which returns ContactCategoryResponse.
     */
    @POST("service_v3/get_helvetas_contacts")
    @FormUrlEncoded
    Call<ContactsResponse> getHelvetasContacts(@Field("device_id") String device_id, @Field("start") int start, @Field("category_id") String category_id);

    @POST("service_v3/get_helvetas_contacts_category")
    @FormUrlEncoded
    Call<ContactCategoryResponse> getHelvetasContactCategory(@Field("device_id") String device_id);

    @POST("service_v3/get_helvetas_document")
    @FormUrlEncoded
    Call<DocumentResponse> getHelvetasDocuments(@Field("device_id") String device_id, @Field("start") int start, @Field("category_id") String category_id);

    @POST("service_v3/get_helvetas_document_category")
    @FormUrlEncoded
    Call<DocumentCategoryResponse> getHelvetasDocumentCategory(@Field("device_id") String device_id);

    /**
     * newsId fills {id} in the URL, and device_id goes in the form body.
     */
    @POST("service_v3/get_this_helvetas_news/{id}")
    @FormUrlEncoded
    Call<ResponseBody> getHelvetasNewsDetail(@Field("device_id") String device_id, @Path("id") String newsId);

    /**
     * Unpaged: only device_id is sent, so the whole list comes back in one reply.
     */
    @POST("service_v3/get_helvetas_questions")
    @FormUrlEncoded
    Call<MyQuestionResponse> getMyQuestionsHelvetas(@Field("device_id") String device_id);

    /**
     * Returns OrganizationsResponse, the type OrganizationsCallback accepts.
     */
    @POST("service_v3/get_org_byDevice")
    @FormUrlEncoded
    Call<OrganizationsResponse> getOrgByDevice(@Field("device_id") String device_id);

    // Sampurna
    @POST("service_v3/get_sampurna_aboutus")
    @FormUrlEncoded
    Call<AboutResponse> getSampurnaAboutUs(@Field("device_id") String device_id);

    @POST("service_v3/get_sampurna_contacts")
    @FormUrlEncoded
    Call<ContactsResponse> getSampurnaContacts(@Field("device_id") String device_id, @Field("start") int start, @Field("category_id") String category_id);

    @POST("service_v3/get_sampurna_contacts_category")
    @FormUrlEncoded
    Call<ContactCategoryResponse> getSampurnaContactCategory(@Field("device_id") String device_id);

    /**
     * Despite its name, this posts to the article endpoint and returns ArticleResponse, while its
     * category call below returns DocumentCategoryResponse like the Helvetas one.
     */
    @POST("service_v3/get_sampurna_article")
    @FormUrlEncoded
    Call<ArticleResponse> getSampurnaDocuments(@Field("device_id") String device_id, @Field("start") int start, @Field("category_id") String category_id);

    @POST("service_v3/get_sampurna_article_category")
    @FormUrlEncoded
    Call<DocumentCategoryResponse> getSampurnaDocumentCategory(@Field("device_id") String device_id);

    @POST("service_v3/get_sampurna_news")
    @FormUrlEncoded
    Call<RimsMessageResponse> getSampurnaMessages(@Field("device_id") String device_id, @Field("start") int start);

    @POST("service_v3/get_this_sampurna_news/{id}")
    @FormUrlEncoded
    Call<ResponseBody> getSampurnaNewsDetail(@Field("device_id") String device_id, @Path("id") String newsId);

    @POST("service_v3/get_sampurna_questions")
    @FormUrlEncoded
    Call<MyQuestionResponse> getMyQuestionsSampurna(@Field("device_id") String device_id);

    /**
     * org_id comes before device_id here and in the other organization calls. Swapping the two
     * String arguments still compiles but sends each value under the wrong field.
     */
    @POST("service_v3/get_org_questions")
    @FormUrlEncoded
    Call<MyQuestionResponse> getMyOrganizationQuestions(@Field("org_id") String org_id, @Field("device_id") String device_id);

    // Organization
    @POST("service_v3/get_org_aboutus")
    @FormUrlEncoded
    Call<AboutResponse> getOrganizationAboutUs(@Field("org_id") String org_id, @Field("device_id") String device_id);

    /**
     * Same org_id and device_id order, plus an int start offset for paging.
     */
    @POST("service_v3/get_org_message")
    @FormUrlEncoded
    Call<RimsMessageResponse> getOrganizationMessages(@Field("org_id") String org_id, @Field("device_id") String device_id, @Field("start") int start);

    /**
     * Returns SliderResponse, which SliderCallback caches per organization id.
     */
    @POST("service_v3/get_org_slider")
    @FormUrlEncoded
    Call<SliderResponse> getOrganizationSliders(@Field("org_id") String org_id, @Field("device_id") String device_id);

    @POST("service_v3/krishi_talim_category")
    @FormUrlEncoded
    Call<TalimCategoryResponse> getKrishiTalimCategory(@Field("device_id") String device_id);

    @POST("service_v3/get_talim_questions")
    @FormUrlEncoded
    Call<TalimQuestionResponse> getTalimQuestions(@Field("device_id") String device_id);

    /**
     * This one-argument getMyQuestions is a service_v3 POST returning MyQuestionResponse. The
     * two-argument overload is the service_v2 GET returning ForumResponse.
     */
    @POST("service_v3/get_rims_questions")
    @FormUrlEncoded
    Call<MyQuestionResponse> getMyQuestions(@Field("device_id") String device_id);

    /**
     * Form-encoded with no image part. postQuestionOrganization is multipart so that it can carry
     * one.
     */
    @POST("service_v3/krishi_rims_questions")
    @FormUrlEncoded
    Call<ResponseBody> postQuestionRIMS(@Field("device_id") String device_id, @Field("question") String question, @Field("category") String category, @Field("phone_number") String phone_number);

    /**
     * Every text field must be passed as a RequestBody. A null image part is skipped, so a
     * question can be sent without a picture.
     */
    @POST("service_v3/krishi_org_questions")
    @Multipart
    Call<ResponseBody> postQuestionOrganization(@Part("org_id") RequestBody org_id, @Part("device_id") RequestBody device_id, @Part("question") RequestBody question, @Part("category") RequestBody category, @Part("phone_number") RequestBody phone_number, @Part MultipartBody.Part image);

    @POST("service_v3/krishi_helvetas_questions")
    @FormUrlEncoded
    Call<ResponseBody> postQuestionHelvetas(@Field("device_id") String device_id, @Field("question") String question, @Field("category") String category, @Field("phone_number") String phone_number);

    @POST("service_v3/krishi_sampurna_questions")
    @FormUrlEncoded
    Call<ResponseBody> postQuestionSampurna(@Field("device_id") String device_id, @Field("question") String question, @Field("category") String category, @Field("phone_number") String phone_number);

    /**
     * The reply is a JSON object with success, handed back as a raw body. The FieldMap entries are
     * sent as extra form fields, and Retrofit throws if the map, a key or a value is null.
     */
    @POST("service_v3/krishi_talim")
    @FormUrlEncoded
    Call<ResponseBody> saveTalimQuestion(@Field("device_id") String device_id, @Field("category") String category, @Field("phone_number") String phone_number, @Field("other_category") String other_category, @FieldMap Map<String, String> names);

    /**
     * Seven String form fields, with phone_number sent as phone_no. Retrofit leaves out any field
     * whose value is null.
     */
    @POST("service_v3/user_profile")
    @FormUrlEncoded
    Call<ResponseBody> saveProfile(@Field("device_id") String device_id, @Field("district") String district, @Field("mail") String mail, @Field("name") String name, @Field("municipality") String municipality, @Field("phone_no") String phone_number, @Field("org") String org);

    // shree kisan
    @POST("service_v3/get_shreekisan")
    @FormUrlEncoded
    Call<ShreeKisanResponse> getShreeKisan(@Field("device_id") String device_id);

    // radios
    @POST("service_v3/get_radio")
    @FormUrlEncoded
    Call<RadioResponse> getRadios(@Field("device_id") String device_id, @Field("start") int start);

    // Ros Kira
    @POST("service_v3/get_rogkira_category")
    @FormUrlEncoded
    Call<CategoryResponse> getRogkiraCategory(@Field("device_id") String id);

    /**
     * Here the parameter named id fills cat_id and device_id is the first argument. In
     * getRogkiraCategory above, id is the device_id.
     */
    @POST("service_v3/get_selected_rogkira_subcat")
    @FormUrlEncoded
    Call<SubCategoryResponse> getRogkiraSubCategory(@Field("device_id") String device_id, @Field("cat_id") String id);

    /**
     * Pages with start and filters by subcat_id only. No district is sent, unlike getStakeholder.
     */
    @POST("service_v3/get_rogkira")
    @FormUrlEncoded
    Call<RogKiraResponse> getRogkira(@Field("device_id") String device_id, @Field("subcat_id") String sub_cat, @Field("start") int start);

    @POST("service_v3/get_org_rogkira")
    @FormUrlEncoded
    Call<OrgRogkiraResponse> getOrganizationRogkira(@Field("org_id") String org_id, @Field("device_id") String device_id);

    @POST("service_v3/get_karja_questions")
    @FormUrlEncoded
    Call<KarjaQuestionResponse> getKarjaQuestion(@Field("device_id") String device_id);

    /**
     * Returns CategoryResponse, the same type the stakeholder and rogkira category calls use.
     */
    @POST("service_v3/get_talim_questions_answers")
    @FormUrlEncoded
    Call<CategoryResponse> getTalimQuestionsAnswers(@Field("device_id") String device_id);

    /**
     * The answers map follows the same FieldMap rule: no null map, key or value. It must be passed
     * as a HashMap, not just any Map.
     */
    @POST("service_v3/save_karja_request")
    @FormUrlEncoded
    Call<ResponseBody> saveKarjaQuestion(
            @Field("device_id") String device_id,
            @Field("bank_id") String bankId,
            @Field("name") String name,
            @Field("email") String email,
            @Field("phone_no") String phone_no,
            @Field("dcode") String dcode,
            @Field("muni") String muni,
            @FieldMap HashMap<String, String> answers);

    /**
     * Returns LoanResponse, the type LoanCallback hands to its listener.
     */
    @POST("service_v3/get_requests_byDevice")
    @FormUrlEncoded
    Call<LoanResponse> getLoanRequests(@Field("device_id") String device_id);
}
