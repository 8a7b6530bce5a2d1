/*
 * Entry screen that either forwards a returning user or collects a sign-in. onCreate requests
 * storage write permission, stores the library category JSON, and wires the skip, Facebook, Google
 * and privacy-policy controls. It then keeps the login layout if the "login" extra is set, or if
 * neither the logged-in flag nor the registered-device flag is set. Otherwise it hides the layout
 * and moves to MainActivity after a delay. Google sign-in feeds sendFacebookLogin, whose reply in
 * onResult marks the user logged in and opens the profile editor. Facebook results pass through
 * callbackManager to FacebookLoginCallback.
 */
package com.rentarel.smartkrishi.home;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.rentarel.smartkrishi.R;
import com.rentarel.smartkrishi.base.network.ApiClient;
import com.rentarel.smartkrishi.base.network.ResponseCallback;
import com.rentarel.smartkrishi.storage.PreferenceStore;
import com.rentarel.smartkrishi.storage.UnitData;
import com.rentarel.smartkrishi.util.Utils;
import com.rentarel.smartkrishi.home.profile.EditProfileActivity;
import com.rentarel.smartkrishi.marketprice.GeneralWebViewActivity;

import java.util.Arrays;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends AppCompatActivity implements ResponseCallback, GoogleApiClient.OnConnectionFailedListener {

    /**
     * Requests a single permission through ActivityCompat. The user's answer arrives later in the
     * activity's onRequestPermissionsResult under the given request code.
     */
    public static void requestPermission(String permissionName, int permissionRequestCode, Context context, Activity activity){
        ActivityCompat.requestPermissions(activity,
                new String[]{permissionName}, permissionRequestCode);
    }

    /**
     * Checks the current grant through the context and returns true only for PERMISSION_GRANTED.
     */
    public static boolean hasPermission(String permission, Context context, Activity activity){

        if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED){
            return true;
        }
        return false;
    }

    PreferenceStore prefs;
    CallbackManager callbackManager;
    /**
     * Created only in the login branch of onCreate. sendFacebookLogin and onResult both use it, so
     * they depend on that branch having run.
     */
    ProgressDialog progressDialog;
    ApiClient apiClient;
    LinearLayout loginLayout;
    Button facebookButton, skipButton, googleButton;
    String fbData;
    String facebookId;
    GoogleApiClient googleApiClient;

    /**
     * Posts a social login profile. The reply arrives in onResult. An empty email is replaced with
     * a fixed placeholder address.
     */
    void sendFacebookLogin(String email, String name, String avatarUrl) {
        // The dialog is shown before the post and made non-cancelable, so the user waits until
        // onResult dismisses it.
        progressDialog.show();
        email = TextUtils.isEmpty(email) ? "app@mail.example" : email;
        String token = FirebaseInstanceId.getInstance().getToken();
        String deviceId = Settings.Secure.getString(this.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        progressDialog.setCancelable(false);
        HashMap<String, String> data = new HashMap<>();
        data.put("reg_id", token);
        data.put("device_id", deviceId);
        data.put("email", email);
        data.put("name", name);
        data.put("avatar", avatarUrl);
        apiClient.post("https://service.example/service_v3/fb_login", data);

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    /**
     * Used when the user skips login on an unregistered device. A separate progress dialog and
     * ApiClient send the reply to RegistrationCallback, not to this activity's onResult. The
     * Firebase token and Android id go as query parameters.
     */
    void registerDevice() {
        String token = FirebaseInstanceId.getInstance().getToken();
        ProgressDialog progressDialog = new ProgressDialog(SplashActivity.this);
        progressDialog.setMessage("Registering device");
        progressDialog.show();
        new ApiClient(SplashActivity.this, new RegistrationCallback(SplashActivity.this, progressDialog))
                .fetch("https://service.example/service_v2/user_device_registration?reg_id=" + token
                        + "&device_id=" + Utils.getAndroidId(this));
    }

    @Override
    public void onResult(String urlKey, String result) {
        Utils.log("Response  - " + result);
        // Dismissed before parsing, so a malformed reply cannot leave the screen blocked behind
        // the dialog.
        progressDialog.dismiss();
        try {
            JSONObject object = new JSONObject(result);
            if (object.getString("status").equals("success")) {
                prefs.putBoolean("isLoggedIn", true);
                // optString keeps the details object as its raw JSON text.
                prefs.putString("details", object.optString("details"));
                openNextScreen(false);
            } else
                Utils.showToast(SplashActivity.this, "Unable to login.");
        } catch (JSONException e) {
            Utils.log("Something went wrong.");
            e.printStackTrace();
        }
    }

    /**
     * Navigates after a 2000 ms delay through a Handler tied to the calling thread's looper.
     * toMain true opens MainActivity; false opens EditProfileActivity after a new login. Both pass
     * "force" true, start with NEW_TASK and CLEAR_TOP, and finish this activity.
     */
    void openNextScreen(boolean toMain) {
        Handler handler = new Handler();
        handler.postDelayed(() -> {

            if (toMain) {
                startActivity(new Intent(SplashActivity.this, MainActivity.class)
                        .putExtra("force", true)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
                finish();

            } else {
                startActivity(new Intent(SplashActivity.this, EditProfileActivity.class)
                        .putExtra("force", true)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
                finish();

            }
        }, 2000);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Asks for storage write access under request code 112 whenever it is not granted. The
        // rest of onCreate continues without waiting for the answer.
        if(!hasPermission("android.permission.WRITE_EXTERNAL_STORAGE", getApplicationContext(), SplashActivity.this)){
            requestPermission("android.permission.WRITE_EXTERNAL_STORAGE", 112, SplashActivity.this, SplashActivity.this);
        }

        loginLayout = (LinearLayout) findViewById(R.id.ll_login);
        skipButton = (Button) findViewById(R.id.skip);
        facebookButton = (Button) findViewById(R.id.login_facebook);
        googleButton = (Button) findViewById(R.id.login_google);
        findViewById(R.id.tv_privacy).setOnClickListener((v) -> {
            Intent intent = new Intent(SplashActivity.this, GeneralWebViewActivity.class);
            intent.putExtra("title", "Privacy Policy");
            intent.putExtra("link", "https://www.service.example/privacy_policy");
            intent.putExtra("source", "");
            startActivity(intent);

        });

        prefs = new PreferenceStore(SplashActivity.this);
        apiClient = new ApiClient(this, this);
        // Writes the built-in category JSON on every launch, overwriting any earlier "library_CAT"
        // value.
        prefs.putString("library_CAT", UnitData.categoriesJson);
        Utils.log("libcat " +UnitData.categoriesJson);
        // Skip goes straight to MainActivity when the device was registered before. Otherwise it
        // starts registration, and RegistrationCallback takes over from there.
        skipButton.setOnClickListener((v) -> {
            if (prefs.getFlag("isDeviceRegistered")) {
                startActivity(new Intent(SplashActivity.this, MainActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
                finish();
            } else {
                registerDevice();
            }

        });

        // requestIdToken uses the web client id from resources, and requestEmail makes the account
        // email readable in onActivityResult.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build();

        // Build a GoogleApiClient with access to the Google Sign-In API and the
        // options specified by gso.
        googleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this /* FragmentActivity */, this /* OnConnectionFailedListener */)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();


        googleButton.setOnClickListener((View view) -> {
            Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(googleApiClient);
            // onActivityResult tells this result apart from Facebook's by its request code.
            startActivityForResult(signInIntent, 116);

        });


        // Created before the branch so onActivityResult can always forward non-Google results to
        // it, even when the login layout is hidden.
        callbackManager = CallbackManager.Factory.create();

        // Example: a fresh install has both flags false, so the login layout stays. A user who
        // skipped earlier is registered but not logged in; with no extra, the app moves straight
        // to MainActivity. A logged-in user also moves straight on.
        if ((getIntent().getBooleanExtra("login", false)) || (!prefs.getFlag("isLoggedIn") && !prefs.getFlag("isDeviceRegistered"))) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Registering Device...");
            facebookButton.setOnClickListener((View v) -> {
                // Logging out first drops any current Facebook access token before asking again
                // for user_photos, email and public_profile.
                LoginManager.getInstance().logOut();
                LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("user_photos", "email",
                        "public_profile"));
            });

            // Facebook results reach FacebookLoginCallback through callbackManager, which
            // onActivityResult feeds.
            LoginManager.getInstance().registerCallback(callbackManager, new FacebookLoginCallback(this));

        } else {
            loginLayout.setVisibility(View.GONE);
            openNextScreen(true);

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 116 is the Google sign-in request code
        if(requestCode == 116){
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            // A cancelled or failed Google sign-in has no account. It shows a snackbar and sends
            // no login post.
            if(result.getSignInAccount() != null){
                try {
                    // The Google profile goes through the same login post as Facebook. Prefixing
                    // "" turns a null name or email into the text "null"; an account without a
                    // photo sends an empty avatar.
                    Uri photo = result.getSignInAccount().getPhotoUrl();
                    String image_url = photo == null ? "" : photo.toString();
                    // The avatar URL is also stored locally under "user_image" before the post is
                    // sent.
                    prefs.putString("user_image", image_url);
                    String first_name = "" + result.getSignInAccount().getDisplayName();
                    String email = "" + result.getSignInAccount().getEmail();
                    sendFacebookLogin(email, first_name, image_url);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else {
                Utils.log("Account is null "+new Gson().toJson(result));
                Snackbar.make(facebookButton, "Something went wrong.", Snackbar.LENGTH_LONG).show();
            }

        }else {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }
}
