/*
 * Starts asynchronous Retrofit requests for the app's screens and gives each reply to a
 * per-request Callback class, which answers through one of the listener interfaces declared below.
 * Each request method, once past any early check, creates an ApiInterface from RetrofitClient,
 * passes Utils.getAndroidId as an argument, and enqueues the call, so the network result always
 * arrives later through a callback. The preferences field is shared with the callbacks:
 * loadShreeKisan and loadSliders answer from cached JSON at once, before the network reply.
 */
package com.rentarel.smartkrishi.datamanager;

import com.google.gson.Gson;
import com.rentarel.smartkrishi.MainApplication;
import com.rentarel.smartkrishi.storage.PreferenceStore;
import com.rentarel.smartkrishi.pojo.Ads;
import com.rentarel.smartkrishi.pojo.BankResponse;
import com.rentarel.smartkrishi.pojo.DistrictDetailResponse;
import com.rentarel.smartkrishi.pojo.DistrictResponse;
import com.rentarel.smartkrishi.pojo.KarjaQuestionResponse;
import com.rentarel.smartkrishi.pojo.LoanResponse;
import com.rentarel.smartkrishi.pojo.OrgRogkiraResponse;
import com.rentarel.smartkrishi.pojo.OrganizationsResponse;
import com.rentarel.smartkrishi.pojo.ShreeKisanResponse;
import com.rentarel.smartkrishi.pojo.SliderResponse;
import com.rentarel.smartkrishi.util.Utils;

import java.util.HashMap;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class DataManager {

    /**
     * Package-private so callbacks can reach it; ShreeKisanCallback writes the "shreekisan" entry
     * that loadShreeKisan reads back. It is built from MainApplication.appContext when a
     * DataManager is constructed.
     */
    PreferenceStore preferences = new PreferenceStore(MainApplication.appContext);
    /**
     * Replaced by every request method instead of being built once, and each method uses the
     * instance it just created.
     */
    private ApiInterface apiService;

    public void loadDistricts(DistrictListener listener) {
        apiService = RetrofitClient.getRetrofit().create(ApiInterface.class);
        Call<DistrictResponse> method = apiService.getDistricts(Utils.getAndroidId(MainApplication.appContext));
        method.enqueue(new DistrictCallback(this, listener));
    }

    public void loadDistrictDetail(DistrictListener listener, String districtId) {
        apiService = RetrofitClient.getRetrofit().create(ApiInterface.class);
        Call<DistrictDetailResponse> method = apiService.getDistrictDetail(Utils.getAndroidId(MainApplication.appContext), districtId);
        method.enqueue(new DistrictDetailCallback(this, listener));
    }

    public void saveProfile(DistrictListener listener, String name,
            String email, String phone, String districtId, String municipality, String organizationId) {
        apiService = RetrofitClient.getRetrofit().create(ApiInterface.class);
        // The service takes districtId, email, name, municipality, phone, organizationId in that
        // order, unlike this method's parameters, so keep the mapping right when either signature
        // changes.
        Call<ResponseBody> method = apiService.saveProfile(Utils.getAndroidId(MainApplication.appContext), districtId, email, name, municipality, phone, organizationId);
        method.enqueue(new ResponseBodyCallback(this, listener));
    }

    public void loadBankAds(ResultListener listener) {
        apiService = RetrofitClient.getRetrofit().create(ApiInterface.class);
        Call<Ads> method = apiService.getBankAds(Utils.getAndroidId(MainApplication.appContext));
        method.enqueue(new BankAdsCallback(this, listener));
    }

    public void loadBanks(ResultListener listener, String stateId, String districtId) {
        apiService = RetrofitClient.getRetrofit().create(ApiInterface.class);
        Call<BankResponse> method = apiService.getBanks(Utils.getAndroidId(MainApplication.appContext), stateId, districtId);
        method.enqueue(new BankCallback(this, listener));
    }

    public void saveKarjaQuestion(ResultListener listener, String bankId, String name, String email, String phone, String districtId, String municipality, HashMap<String, String> answers) {
        apiService = RetrofitClient.getRetrofit().create(ApiInterface.class);
        // The answers map is passed as given, and SaveKarjaQuestionCallback reports both saved and
        // rejected requests through onMessage.
        Call<ResponseBody> method = apiService.saveKarjaQuestion(Utils.getAndroidId(MainApplication.appContext), bankId, name, email, phone, districtId, municipality, answers);
        method.enqueue(new SaveKarjaQuestionCallback(this, listener));
    }

    public void loadOrganizations(OrganizationsListener listener) {
        // Only this method checks connectivity first; with no network the listener gets onError
        // before this method returns and no request is sent.
        if (!Utils.isNetworkAvailable(MainApplication.appContext)) {
            listener.onError("No internet connection");
            return;
        }
        apiService = RetrofitClient.getRetrofit().create(ApiInterface.class);
        Utils.log("Device id " + Utils.getAndroidId(MainApplication.appContext));
        Call<OrganizationsResponse> method = apiService.getOrgByDevice(Utils.getAndroidId(MainApplication.appContext));
        method.enqueue(new OrganizationsCallback(this, listener));
    }

    public void loadOrganizationRogkira(OrgRogkiraListener listener, String orgId) {
        apiService = RetrofitClient.getRetrofit().create(ApiInterface.class);
        Call<OrgRogkiraResponse> method = apiService.getOrganizationRogkira(orgId, Utils.getAndroidId(MainApplication.appContext));
        method.enqueue(new OrgRogkiraCallback(this, listener));
    }

    public void loadShreeKisan(ShreeKisanListener listener) {
        apiService = RetrofitClient.getRetrofit().create(ApiInterface.class);
        // A cached copy is parsed and delivered at once, yet the request is still sent, so a
        // listener can get onSuccess twice (cached then fresh) or cached data followed by onError.
        if (preferences.hasKey("shreekisan")) {
            listener.onSuccess(new Gson().fromJson(preferences.getString("shreekisan"), ShreeKisanResponse.class));
        }
        Call<ShreeKisanResponse> method = apiService.getShreeKisan(Utils.getAndroidId(MainApplication.appContext));
        method.enqueue(new ShreeKisanCallback(this, listener));
    }

    public void loadSliders(SliderListener listener, String organizationId) {
        apiService = RetrofitClient.getRetrofit().create(ApiInterface.class);
        // Same cache-then-network order as loadShreeKisan, keyed per organization: id "7" reads
        // key "org_slider_7".
        if (preferences.hasKey("org_slider_" + organizationId)) {
            listener.onSuccess(new Gson().fromJson(preferences.getString("org_slider_" + organizationId), SliderResponse.class));
        }
        Call<SliderResponse> method = apiService.getOrganizationSliders(organizationId, Utils.getAndroidId(MainApplication.appContext));
        method.enqueue(new SliderCallback(this, listener, organizationId));
    }

    public void loadKarjaQuestions(ResultListener listener) {
        apiService = RetrofitClient.getRetrofit().create(ApiInterface.class);
        Call<KarjaQuestionResponse> method = apiService.getKarjaQuestion(Utils.getAndroidId(MainApplication.appContext));
        method.enqueue(new KarjaQuestionCallback(this, listener));
    }

    public void loadLoanRequests(ResultListener listener) {
        apiService = RetrofitClient.getRetrofit().create(ApiInterface.class);
        Call<LoanResponse> method = apiService.getLoanRequests(Utils.getAndroidId(MainApplication.appContext));
        method.enqueue(new LoanCallback(this, listener));
    }

    /**
     * Shared by loadDistricts, loadDistrictDetail and saveProfile, so one implementer may receive
     * results from several requests.
     */
    public interface DistrictListener {

        void onDistrictsLoaded(DistrictResponse response);

        void onDistrictDetailLoaded(DistrictDetailResponse response);

        void onMessage(String message);

        void onError(String message);
    }

    public static interface ShreeKisanListener {

        public void onSuccess(ShreeKisanResponse component);

        public void onError(String error);
    }

    public static interface SliderListener {

        public void onSuccess(SliderResponse component);

        public void onError(String error);
    }

    public static interface OrganizationsListener {

        public void onSuccess(OrganizationsResponse component);

        public void onError(String error);
    }

    public static interface OrgRogkiraListener {

        public void onSuccess(OrgRogkiraResponse component);

        public void onError(String error);
    }

    /**
     * Shared by the bank, ads, loan and karja question requests. onError carries short text that
     * differs by callback, such as "No banks available." for an empty bank reply against
     * "Connection failed." for a network failure.
     */
    public interface ResultListener {

        void onMessage(String message);

        void onError(String error);

        void onKarjaQuestionsLoaded(KarjaQuestionResponse response);

        void onAdsLoaded(Ads response);

        void onBanksLoaded(BankResponse response);

        void onLoanRequestsLoaded(LoanResponse response);
    }
}
