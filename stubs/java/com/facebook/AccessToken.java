package com.facebook;

/** Stand-in for a Facebook access token (not served here): the token and the profile it was issued for. */
public class AccessToken {
    private final String token;
    /**
     * The SDK's token holds no profile; this stub does.
     */
    private final String profileJson;

    public AccessToken(String token, String profileJson) {
        this.token = token;
        this.profileJson = profileJson;
    }

    public String getToken() {
        return token;
    }

    String getProfileJson() {
        return profileJson;
    }
}
